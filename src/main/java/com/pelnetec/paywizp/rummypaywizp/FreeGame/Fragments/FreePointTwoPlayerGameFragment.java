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
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import cz.msebera.android.httpclient.Header;
import android.view.animation.TranslateAnimation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.SyncHttpClient;
import io.socket.client.IO;
import java.net.URISyntaxException;
import android.content.ClipData;
import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import java.util.Collections;
import java.util.Comparator;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.annotation.SuppressLint;
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import android.content.BroadcastReceiver;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.DragEvent;

/**
 * Game screen for a free point-rummy table with two players. It handles its own clicks and
 * touches, and the card dragging depends on the touch callback.
 */
public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Fixed keys for the fragment's argument bundle. Whatever writes the bundle and whatever reads
     * it must use these same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag shared by every log line from this fragment.
     */
    private static final String TAG = "TwoPlayerGameActivity";
    private SharedPreferences MY_PREFS_NAME;
    TextView amount1;
    TextView amount2;
    String amount_str;
    ImageView animateCard;
    Animation animation1;
    Animation animation2;
    Animation animation3;
    Animation animation4;
    ImageView app_info;
    ImageView app_setting;
    ImageView back;
    private CountDownTimer backCountDownTimer;
    ImageView backImage;
    PieProgressDrawable backPieProgressDrawable;
    ImageView balanceImg;
    TextView balanceTxt;
    Animation blinkAnimation;
    RelativeLayout bottom_container_layout;
    Button btn_standUp;
    RelativeLayout card_back_layout;
    RelativeLayout card_back_layout_new;
    ImageView card_image_button;
    Dialog cdialog;
    Button click;
    TextView close;
    Context context;
    Button declare;
    ImageView delar;
    ImageView delar_top;
    Button discard;
    ImageView discardAnimationImage;
    Button drop;
    ImageView dropImage;
    SharedPreferences.Editor editor;
    double entered_amount;
    Button finish;
    ImageView finish_card;
    ImageView first_opp_card;
    ImageView first_user_card;
    ImageView flip_card;
    FrameLayout freeGameBackgroundFrame;
    private CountDownTimer frontCountDownTimer;
    ImageView frontImage;
    PieProgressDrawable frontPieProgressDrawable;
    TextView gameTypeTxt;
    String game_type;
    Button group;
    int height;
    RelativeLayout initial_card_layout;
    ImageView joker_card;
    ImageView leave_table;
    RelativeLayout leftDrag;
    WebView loading1;
    WebView loading2;
    TextView login_timer;
    RelativeLayout login_timer_layout;
    private String mParam1;
    private String mParam2;
    private Socket mSocket;
    private String mUserId;
    private String mUsername;
    View mView;
    RelativeLayout middle_container_layout;
    ImageView minEntryImg;
    TextView minEntryTxt;
    String min_table_value;
    ImageView open_card;
    RelativeLayout open_card_layout;
    ImageView open_deck;
    TextView opp_timer;
    RelativeLayout opp_timer_layout;
    ProgressDialog pd;
    ProgressDialog pdnew;
    double player_amount;
    TextView poolamount1;
    TextView poolamount2;
    PopupWindow popUp;
    TextView popup_timer;
    SharedPreferences preference;
    ImageView progressBackImage;
    ProgressBar progressBarCircleBack;
    ProgressBar progressBarCircleFront;
    ImageView progressFrontImage;
    private NetworkChangeReceiver receiver;
    ImageView refresh;
    RelativeLayout rightDrag;
    TextView roundIdTxt;
    View selectedView;
    int selected_group_id;
    ImageView showAnimatedCard;
    RelativeLayout showCardRealtive;
    ImageView side_discard;
    String side_joker;
    Button sit_below;
    Button sit_up;
    Button sort;
    TextView status_message;
    ImageView table;
    String table_name;
    RelativeLayout top_container_layout;
    View touchView;
    TextView txtFinish;
    TextView txtRummyType;
    TextView txtTotalScore;
    RelativeLayout user_one_layout;
    RelativeLayout user_two_layout;
    TextView username;
    TextView username1;
    TextView username2;
    String username_str;
    Vibrator vibrator;
    int width;

    /**
     * Only two entries, so any theme index read from settings must be 0 or 1, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] themeImageArray = new int[]{
            R.drawable.theme1, R.drawable.theme2
    };

    // Card drawables: four suits per rank from ace down to two, then the two jokers
    int[] imageArray = new int[]{R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad,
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
    private Emitter.Listener userJoinGroup;
    private Emitter.Listener firstCard;
    private Emitter.Listener gameTurn;
    private Emitter.Listener turnTimer;
    private Emitter.Listener updatePlayerGroupSort;
    private Emitter.Listener updateCardsUI;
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
    private Emitter.Listener onPlayerLeaveWatchTable;
    private Emitter.Listener onUserLowBalance;
    private Emitter.Listener onDroppedPoolGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdatePoolAmount;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdatePoolAmountOther;
    private Emitter.Listener onUpdateAmountOther;
    /**
     * Boolean like the flags above, so it is null until assigned.
     */
    Boolean test;
    private Emitter.Listener onShowPoolGameData;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;

    private Boolean isConnected = false, is_sit_clicked = false, open_close_click = false, is_discarded = false, isFirst = false;
    Boolean is_dialog_button_clicked = false, is_sorted = false, is_grouped = false, initial_group = false, add_here_clicked = false, is_finished = false, is_declared = false, is_popup_open = false, is_final_finish = false, activity_timer_status = false;
    Boolean is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false, is_finish_clicked = false, card_selected = false, is_declare_clicked = false, is_discard_clicked = false, is_drop_clicked = false, is_joker_card = false, is_audio_enable = true, is_vibrate_enable = true, play_first = true, disable_drop = false;
    String turn = "", turn_of_user = "", group_id = "1", side_joker_name = "", pointValue = "", imageProfile = "";
    int join_user_count = 0, sit_value = 2, group_count = 0, group_no = 0, game_start = 0, group_size = 0, total_card_size = 0, poolamt = 0, player_poolamount = 0, poolamount = 0, grpNo = 0;
    long round_no = 0;
    List<Integer> selected_parents = new ArrayList<>();
    List<AssignedCards> assignedCardsList = new ArrayList<>(), openCardsList = new ArrayList<>(),
            closeCardsList = new ArrayList<>(), selectedCardsList = new ArrayList<>(), CardsSuitCList = new ArrayList<>(),
            CardsSuitHList = new ArrayList<>(), CardsSuitDList = new ArrayList<>(), CardsSuitSList = new ArrayList<>(),
            CardsGroup5List = new ArrayList<>(), CardsGroup6List = new ArrayList<>(), CardsGroup7List = new ArrayList<>();
    AssignedCards recentSelectedCards = new AssignedCards();
    private boolean disselect = false;
    boolean dragdrop = false, backTimerStart = false, frontTimeStart = false, isTimerSet = false, isStandUp = false;
    int gameTime = 0, miliSecond = 0;
    String ipAddress = "", port = "", sound = "ON", vibrate = "ON";
    int pureSequenceCount = 0, impureSequenceCount = 0;
    boolean isDeclare = false, isFinish = false, isRefresh = false;
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // poolamt takes poolamount at each connect, so a reconnect resets it to the same
            // value.
            poolamt = poolamount;
            Log.e("POOLAMOUNT", "" + poolamt);
            // The join event differs by game type, and both are followed by a table-presence check
            // so the server can resend the seat state.
            if (game_type.equals("Pool Rummy")) {
                mSocket.emit("user_opened_pool_join_group", mUsername, group_id);
            } else {
                mSocket.emit("user_opened_join_group", mUsername, group_id);
            }
            mSocket.emit("player_exist_in_table", mUsername, group_id);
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
                    String args0 = args[0].toString();
                    String args1 = args[1].toString();

                    // Only our own not-enough-points notice for this table opens the dialog. The
                    // socket is closed at once, and the screen closes on OK.
                    if (mUsername.equals(args0) && group_id.equals(args1)) {
                        final Dialog d = new Dialog(getActivity());
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        d.setContentView(R.layout.dialog_not_enough_point);
                        d.setCancelable(false);

                        Button btnOk = (Button) d.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                d.dismiss();
                                getActivity().finish();
                            }
                        });

                        d.show();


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
                    String name = (String) args[0];
                    String group_no = args[1].toString();
                    // The disconnected player's seat is found by the displayed name; if neither
                    // seat matches, join_user_count is not reduced.
                    if (group_id.equals(group_no)) {
                        if (username2.getText().equals(name)) {
                            username2.setText("disconnected");
                            amount2.setText("");
                            join_user_count--;
                        } else if (username1.getText().equals(name)) {
                            username1.setText("disconnected");
                            amount1.setText("");
                            join_user_count--;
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
                    String name = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();
                    if (group_id.equals(group_no)) {
                        if (btn_clicked.equals("1")) {
                            loading1.setVisibility(View.VISIBLE);
                            sit_up.setVisibility(View.GONE);
                        } else if (btn_clicked.equals("2")) {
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
                    String name = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();
                    // Our own failed connection leaves the loading state as it is.
                    if (!mUsername.equals(name)) {
                        if (group_id.equals(group_no)) {
                            if (btn_clicked.equals("1")) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                            } else if (btn_clicked.equals("2")) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    };

    private Emitter.Listener userJoinGroupCheck = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("In THE ", "Check group join");
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The count goes up for every join event, even one for another table.
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String username = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = (String) args[5].toString();

                    // Our own join sets the seat and amount, even for another table.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }

                    if (group_id.equals(group_no) && restart_game.equals("false")) {
                        // The buy-in is ten times the table minimum, capped at the available
                        // chips. With a minimum of 5 and 30 chips, bal = 50 and entered_amount =
                        // 30.
                        double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = Double.parseDouble(min_table_value) * 10;
                        double avl_balance = play_chips;
                        double bal = Double.parseDouble(min_table_value) * 10;
                        if (bal >= min_balance && bal <= max_balance) {

                            if (bal <= avl_balance) {
                                entered_amount = bal;

                            } else {
                                entered_amount = avl_balance;

                            }
                        }
                        // user_click 1 puts the joiner in the top seat, so we take seat 2 at the
                        // bottom; user_click 2 does the reverse.
                        if (user_click == 1) {

                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(username_str);
                            amount2.setText("" + player_value);
                            getUserProfile(frontImage, username_str);

                            // The status text acts as a state marker. Any text other than empty,
                            // including the popup marker, clears the bottom seat for a new player.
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

                            // The auto-sit runs only when we are not seated and did not stand up.
                            // It needs chips strictly above the table minimum, so a balance
                            // exactly equal to the minimum opens the not-enough dialog.
                            if (!is_sit_clicked && !isStandUp) {

                                try {
                                    if (pdnew != null)
                                        pdnew.dismiss();
                                } catch (IllegalArgumentException illegal) {
                                    illegal.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 2;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                    sitHere();
                                    // onGameLoby is cleared 15 seconds after the auto-sit,
                                    // whatever happens to the seat in between.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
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
                            getUserProfile(backImage, username_str);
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
                                    if (pdnew != null)
                                        pdnew.dismiss();
                                } catch (IllegalArgumentException illegal) {
                                    illegal.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 1;
                                    is_sit_clicked = true;

                                    mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                    sitHere();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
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
                @Override
                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String username = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    // The pool join sends the pool amount at index 5, which shifts restart_game to
                    // index 6.
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = (String) args[6].toString();

                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }

                    if (group_id.equals(group_no) && restart_game.equals("false")) {
                        double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = Double.parseDouble(min_table_value) * 10;
                        double avl_balance = play_chips;
                        double bal = Double.parseDouble(min_table_value) * 10;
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
                            getUserProfile(frontImage, username_str);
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
                                    if (pdnew != null)
                                        pdnew.dismiss();
                                } catch (IllegalArgumentException illegal) {
                                    illegal.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {

                                    sit_value = 2;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                    sitHere();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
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
                            getUserProfile(backImage, username_str);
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
                                    if (pdnew != null)
                                        pdnew.dismiss();
                                } catch (IllegalArgumentException illegal) {
                                    illegal.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 1;
                                    is_sit_clicked = true;

                                    mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                    sitHere();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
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
                @Override
                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    // Watchers ignore their own join echo and never auto-sit.
                    if (!username_str.equals(mUsername)) {
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        String username = (String) args[3];
                        double player_value = Double.parseDouble(args[4].toString());
                        int player_poolvalue = Integer.parseInt(args[5].toString());
                        String restart_game = (String) args[6].toString();

                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                poolamount2.setText("" + player_poolvalue);
                                getUserProfile(frontImage, username_str);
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
                                poolamount1.setText("" + player_poolvalue);
                                getUserProfile(backImage, username_str);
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
                @Override
                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    if (!username_str.equals(mUsername)) {
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        String username = (String) args[3];
                        double player_value = Double.parseDouble(args[4].toString());
                        String restart_game = (String) args[5].toString();

                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                getUserProfile(frontImage, username_str);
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
                                getUserProfile(backImage, username_str);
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
                @Override
                public void run() {
                    String username = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    round_no = Long.parseLong(args[3].toString());
                    int activity_timer = Integer.parseInt(args[4].toString());
                    player_amount = Double.parseDouble(args[5].toString());
                    player_poolamount = Integer.parseInt(args[6].toString());
                    Log.e("POOL AMOUNT", "" + player_poolamount);
                    String extra = (String) args[7];
                    String restart_game = args[8].toString();
                    // Index 9 is parsed only so that a non-numeric value fails here, before the UI
                    // is changed.
                    Integer.parseInt(args[9].toString());
                    roundIdTxt.setText("#" + round_no);
                    new GetUserDetails().execute();
                    if (group_id.equals(group_no)) {
                        join_user_count++;
                        if (restart_game.equals("false")) {
                            if (status_message.getText().equals("")) {
                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
                                    poolamount2.setText("" + player_poolamount);
                                    getUserProfile(frontImage, username);
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                    poolamount1.setText("" + player_poolamount);
                                    getUserProfile(backImage, username);
                                }
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("Waiting for another user to join table")) {

                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
                                    poolamount2.setText("" + player_poolamount);
                                    getUserProfile(frontImage, username);
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                    poolamount1.setText("" + player_poolamount);
                                    getUserProfile(backImage, username);
                                }
                            }
                        }
                        // -1 means no start countdown. Any other value shows the countdown and
                        // fills in any empty seat with the joiner.
                        if (activity_timer != -1) {
                            activity_timer_status = false;
                            status_message.setVisibility(View.VISIBLE);
                            set_visibility();
                            status_message.setText("Game will start within "
                                    + activity_timer + " seconds" + "..!");
                            progressBarCircleFront.setVisibility(View.GONE);
                            opp_timer_layout.setVisibility(View.GONE);
                            progressFrontImage.setVisibility(View.GONE);
                            progressBarCircleFront.setProgress(0);
                            if (is_popup_open) {
                                popup_timer.setVisibility(View.VISIBLE);
                                popup_timer.setText("Game will start within "
                                        + activity_timer + " seconds" + "..!");
                            }
                            if (user_one_layout.getVisibility() == View.GONE) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username);
                                amount1.setText("" + player_amount);
                                poolamount1.setText("" + player_poolamount);
                            } else if (user_two_layout.getVisibility() == View.GONE) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username);
                                amount2.setText("" + player_amount);
                                poolamount2.setText("" + player_poolamount);
                            }
                            // On the last countdown second, the seats are swapped if needed so
                            // that we are always drawn in the bottom seat.
                            if (activity_timer == 1) {
                                if (!username1.getText().equals(mUsername)) {
                                    String opponent = username1.getText().toString();
                                    String opponent_amount = amount1.getText().toString();
                                    username2.setText(opponent);
                                    amount2.setText("" + opponent_amount);
                                    username1.setText(mUsername);
                                    // Our bottom seat shows entered_amount, not the amount the
                                    // server sent for the joiner.
                                    amount1.setText("" + entered_amount);
                                    if (!imageProfile.equalsIgnoreCase("")) {
                                        String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                        Picasso.with(getActivity())
                                                .load(filePath)
                                                .placeholder(R.drawable.man)
                                                .error(R.drawable.man)
                                                .into(backImage);
                                    }
                                    getUserProfile(frontImage, opponent);
                                }
                                activity_timer_status = true;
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

    // Builds the socket event listeners handled by this fragment.
    public FreePointTwoPlayerGameFragment() {
        // Same flow as userPoolJoinGroup without pool amounts, so extra and restart_game sit at
        // indices 6 and 7.
        userJoinGroup = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        round_no = Long.parseLong(args[3].toString());
                        int activity_timer = Integer.parseInt(args[4].toString());
                        player_amount = Double.parseDouble(args[5].toString());
                        String extra = (String) args[6];
                        String restart_game = args[7].toString();
                        Integer.parseInt(args[8].toString());

                        roundIdTxt.setText("#" + round_no);
                        new GetUserDetails().execute();
                        if (group_id.equals(group_no)) {
                            join_user_count++;
                            if (restart_game.equals("false")) {
                                if (status_message.getText().equals("")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                        getUserProfile(frontImage, username);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                        getUserProfile(backImage, username);
                                    }

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("Waiting for another user to join table")) {

                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username);
                                        amount2.setText("" + player_amount);
                                        getUserProfile(frontImage, username);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username);
                                        amount1.setText("" + player_amount);
                                        getUserProfile(backImage, username);
                                    }
                                }
                            }
                            if (activity_timer != -1) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within "
                                        + activity_timer + " seconds" + "..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within "
                                            + activity_timer + " seconds" + "..!");
                                }
                                if (user_one_layout.getVisibility() == View.GONE) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username);
                                    amount1.setText("" + player_amount);
                                } else if (user_two_layout.getVisibility() == View.GONE) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username);
                                    amount2.setText("" + player_amount);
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
                                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                            Picasso.with(getActivity())
                                                    .load(filePath)
                                                    .placeholder(R.drawable.man)
                                                    .error(R.drawable.man)
                                                    .into(backImage);
                                        }
                                        getUserProfile(frontImage, opponent);
                                    }
                                    activity_timer_status = true;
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
            public void call(Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards;
                        String group_no;
                        long round_id;
                        try {
                            jsonObject_cards = (JSONObject) args[0];
                            group_no = jsonObject_cards.optString("group_id");
                            round_id = jsonObject_cards.optLong("round_no");
                            Log.e("FreePointTwoFrag", "Group_id & Round_id :" + group_no + round_id);
                            System.out.println("firstCard" + jsonObject_cards);
                            // First-card events are matched on both table and round, so a stale
                            // deal from an earlier round is not animated.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                first_opp_card.setVisibility(View.VISIBLE);
                                first_user_card.setVisibility(View.VISIBLE);

                                first_opp_card.setImageResource(R.drawable.backcard);
                                first_user_card.setImageResource(R.drawable.backcard);

                                String user_card = jsonObject_cards.getString("card");
                                String opponent_card = jsonObject_cards.getString("opp_pl_card");


                                String s = Constants.IMAGE_URL + user_card;
                                // The card file name is cut at the first dot and the leading part
                                // is parsed as a number. For "14.png" that gives 14, and 14 - 1 =
                                // 13, the zero-based index into imageArray.
                                String[] splitUserCard = user_card.split("\\.");
                                String s21 = splitUserCard[0];
                                // A file name that does not start with digits throws
                                // NumberFormatException here, which the JSONException catch does
                                // not handle.
                                int userImage = Integer.parseInt(s21);
                                userImage = userImage - 1;


                                String s1 = Constants.IMAGE_URL + opponent_card;
                                String[] splitOpponentCard = opponent_card.split("\\.");
                                String s22 = splitOpponentCard[0];
                                int opponentImage = Integer.parseInt(s22);
                                opponentImage = opponentImage - 1;
                                final int finalOpponentImage = opponentImage;
                                final int finalUserImage = userImage;


                                // The task fires every 500 ms starting at once. Tick 0 does
                                // nothing, tick 1 starts the flip, and later ticks only advance
                                // the counter.
                                Timer t = new Timer();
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

                                                    first_opp_card.clearAnimation();
                                                    // Only the last setAnimation call stays attached.
                                                    // startAnimation(animation1) is what actually runs,
                                                    // and animation2 is chained from its end listener.
                                                    first_opp_card.setAnimation(animation1);
                                                    first_opp_card.setAnimation(animation2);
                                                    first_opp_card.setAnimation(blinkAnimation);
                                                    first_opp_card.startAnimation(animation1);
                                                    first_user_card.clearAnimation();
                                                    first_user_card.setAnimation(animation1);
                                                    first_user_card.setAnimation(animation2);
                                                    first_user_card.setAnimation(blinkAnimation);
                                                    first_user_card.startAnimation(animation1);
                                                    animation1.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(android.view.animation.Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(android.view.animation.Animation animation) {
                                                            // The real card faces replace the card backs only
                                                            // when the first half of the flip ends, so the face
                                                            // appears mid-turn.
                                                            first_user_card.setImageResource(imageArray[finalUserImage]);
                                                            first_opp_card.setImageResource(imageArray[finalOpponentImage]);
                                                            first_opp_card.startAnimation(animation2);
                                                            first_user_card.startAnimation(animation2);
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(android.view.animation.Animation animation) {

                                                        }
                                                    });

                                                    animation2.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(android.view.animation.Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(android.view.animation.Animation animation) {

                                                            first_opp_card.clearAnimation();
                                                            first_user_card.clearAnimation();
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(android.view.animation.Animation animation) {

                                                        }
                                                    });


                                                }
                                                TimeCounter++;
                                            }
                                        });
                                    }
                                }, 0, 500);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        };

        gameTurn = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_turn;
                        JSONArray jsonArray_assigned_cards = new JSONArray(), jsonArray_opencard, jsonArray_closecard;
                        try {
                            jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            new GetUserDetails().execute();
                            // Turn order and deal are applied only for this table's current round;
                            // stale deals from earlier rounds are dropped.
                            if (group_id.equals(group_no) && round_no == round_id) {

                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    System.out.println("gameTurn");
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    String opponent = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(opponent + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }

                                // The 5 passed to callTimer appears to be a duration in seconds,
                                // judging by the name.
                                callTimer(5);

                                // The server's deal replaces the hand and the open pile. The
                                // closed pile below is only appended to.
                                jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");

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


                                jsonArray_opencard = jsonObject_turn.getJSONArray("opencard1");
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

                                jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                jsonArray_closecard.length();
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

        turnTimer = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_timer;
                        jsonObject_timer = (JSONObject) args[0];
                        TurnTimer turnTimer = new TurnTimer();
                        turnTimer.id = jsonObject_timer.optString("id");
                        turn = jsonObject_timer.optString("myturn");
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");

                        // Ticks for another table or an older round are ignored, so a late tick
                        // from a finished round cannot restart the clocks.
                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            btn_standUp.setVisibility(View.GONE);
                            // After a declare, the status message must keep showing the declare
                            // prompt, so the per-tick clear is skipped.
                            if (!isDeclare) {
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }

                            // game_timer must be an integer string; an empty or non-numeric value
                            // throws NumberFormatException on the UI thread.
                            int game_time = Integer.parseInt(timer);

                            boolean cont = false;

                            // A timer tick for our own turn arrives after we have already
                            // discarded, declared or dropped. Such a tick sets cont, which skips
                            // all timer, sound and drop-button updates for that tick.
                            if (turn.equals("true") && (is_discard.equalsIgnoreCase("true")
                                    || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true"))) {

                                cont = true;

                            }

                            if (!cont) {
                                if (jsonObject_timer.optString("myturn").equals("true")) {

                                    login_timer_layout.setVisibility(View.VISIBLE);
                                    if (!isDeclare) {
                                        // backTimerStart guards against starting a second local
                                        // countdown on each server tick; the opponent's front
                                        // timer is cancelled at the same time.
                                        if (!backTimerStart) {
                                            startBackCountDownTimer();
                                        }
                                        progressBarCircleFront.setProgress(0);
                                        // After finishing, our pie image stays hidden while the
                                        // circle and label keep updating.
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
                                        progressBarCircleBack.setVisibility(View.VISIBLE);
                                    }

                                    // A "0" game_timer means the normal turn time has run out, so
                                    // the extra_time value drives the pie and the label gets an
                                    // "Ex : " prefix instead.
                                    if (!timer.equals("0")) {
                                        // The level grows with elapsed seconds, not remaining
                                        // ones. With gameTime 25 and a server timer of 10, the
                                        // level is (25 - 10) * 4 = 60, and a full turn at timer 0
                                        // never reaches this branch.
                                        int countDouwn = gameTime - Integer.parseInt(timer);

                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText(jsonObject_timer.optString("game_timer"));

                                    } else if (!extraTimer.equals("0")) {
                                        // Same scaling as the normal timer, but measured against
                                        // gameTime. With gameTime 25 and extra_time 20, the level
                                        // is (25 - 20) * 4 = 20.
                                        int countDouwn = gameTime - Integer.parseInt(extraTimer);
                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText("Ex : " + jsonObject_timer.optString("extra_time"));
                                    }
                                } else {

                                    login_timer_layout.setVisibility(View.GONE);

                                    if (!isDeclare) {
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }

                                        // The mirror of the branch above: our own back timer is
                                        // stopped and zeroed before the opponent's front timer
                                        // starts.
                                        progressBarCircleBack.setProgress(0);
                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);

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
                                        progressBarCircleFront.setVisibility(View.GONE);
                                        progressFrontImage.setVisibility(View.GONE);

                                    }

                                    if (!timer.equals("0")) {
                                        int countDouwn = gameTime - Integer.parseInt(timer);

                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText(jsonObject_timer.optString("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        int countDouwn = gameTime - Integer.parseInt(extraTimer);
                                        countDouwn = countDouwn * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText("Ex : " + jsonObject_timer.optString("extra_time"));

                                    }
                                }

                                // The turn sound plays only on the first tick of a turn, when the
                                // server timer still equals the full gameTime.
                                if (game_time == gameTime && turn.equals("true") && is_audio_enable) {
                                    Utility.playSound(context, R.raw.turn);
                                }

                                // The warning sound replays on every tick at or below 10 seconds,
                                // so a 10-second countdown plays it up to ten times.
                                if (game_time <= 10 && turn.equals("true") && is_audio_enable) {
                                    Utility.playSound(context, R.raw.player_timer);
                                }
                                // With under 3 seconds left on the active clock, turn is forced to
                                // "false" locally. The drop button below is then hidden for the
                                // final seconds, even though the server still reports it as our
                                // turn.
                                int exTime;
                                if (extraTimer.equalsIgnoreCase("0")) {
                                    // Only checked when no extra time is running; a blank
                                    // extra_time string skips both checks and leaves turn
                                    // unchanged.
                                    if (game_time < 3) {
                                        turn = "false";
                                    }
                                } else if (!extraTimer.equalsIgnoreCase("")) {
                                    exTime = Integer.parseInt(extraTimer);
                                    if (exTime < 3) {
                                        turn = "false";
                                    }
                                }

                                // disable_drop is reset only on the first tick of our turn, where
                                // the server timer equals gameTime.
                                if (turn.equals("true") && game_time == gameTime) {
                                    disable_drop = false;
                                }
                                // Once the hand has been grouped or sorted, the card count comes
                                // from total_card_size, because assignedCardsList is not kept in
                                // step with the grouped view.
                                int card_size;
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }

                                // Drop is offered only on our turn with exactly 13 cards in hand,
                                // before finishing or declaring, and never for Deal Rummy.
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
                Log.e("In", "Update Player");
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
                        // Only our own user's group or sort update for this table and round is
                        // applied.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // isRefresh is set by onRefresh when the server restores a grouped
                            // hand. The first group update afterwards replays the deal animation,
                            // and later updates redraw directly.
                            if (isRefresh) {
                                isRefresh = false;
                                card_back_layout.setVisibility(View.GONE);
                                card_back_layout_new.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();
                                set_visibility();
                                List<ImageView> distribute_cards_list = new ArrayList<>();
                                // The shuffle sound plays at most once per fragment instance,
                                // because play_first is never set back to true here.
                                if (play_first) {
                                    if (is_audio_enable) {
                                        Utility.playSound(context, R.raw.shuffle);
                                    }
                                    play_first = false;
                                }
                                // Exactly 13 card backs are laid out. Each one after the first is
                                // shifted left by dp_30 * i, so the last card sits 12 * dp_30 from
                                // the first.
                                for (int i = 0; i < 13; i++) {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params =
                                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    String suit_id = "A";
                                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                                    if (i != 0) {
                                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                                    }
                                    card_image_button.setClickable(true);
                                    // View ids start at 10, so the dealt backs use ids 10 to 22.
                                    card_image_button.setId(i + 10);
                                    card_image_button.setTag(suit_id + ":" + i);
                                    card_image_button.setLayoutParams(params);
                                    card_image_button.setImageResource(R.drawable.backcard);
                                    initial_card_layout.addView(card_image_button);
                                    distribute_cards_list.add(card_image_button);
                                }

                                // Tick 1 animates the dealt backs, tick 2 replaces them with the grouped hand.
                                Timer t = new Timer();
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
                                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {

                                                        View card_View = initial_card_layout.getChildAt(i);
                                                        card_View.clearAnimation();
                                                        card_View.setAnimation(animation3);
                                                        card_View.startAnimation(animation3);

                                                    }

                                                } else if (TimeCounter == 2) {

                                                    initial_card_layout.removeAllViews();

                                                    // After a drag and drop, the locally kept groups are
                                                    // redrawn as they are and the server's groups are
                                                    // not read.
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
                                                        // The seven group lists are emptied and then
                                                        // replaced with fresh lists built from grp1_cards to
                                                        // grp7_cards. Any other code holding the old list
                                                        // objects keeps seeing the emptied ones.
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
                                                TimeCounter++;
                                            }
                                        });
                                    }
                                }, 0, 500);
                            } else if (dragdrop) {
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
                });

            }
        };

        updateCardsUI = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Log.e("In", "Update");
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
                        String group_id_str = jsonObject_updatePlayerGroupSort.optString("id");

                        // Unlike updatePlayerGroupSort, this always replaces the grouped hand from
                        // the server, ignoring dragdrop and isRefresh.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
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

                        // The server caps a hand at seven groups, matching the seven group lists
                        // kept here.
                        if (username.equals(mUsername) && group_id.equals(group) && round_id == round_no) {
                            Toast.makeText(context, "You can make only 7 groups", Toast.LENGTH_SHORT).show();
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
                        // Any open or close pick clears the joker-pick flag that
                        // onPickOpenOrCloseCard set.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_no) && round_no == round_id) {
                            // An "open" pick sends card_data as an array and a "close" pick sends
                            // it as a single object. The picked cards are removed from the
                            // matching local pile by id.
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

                            // The closed pile is rebuilt from open_arr only after a close pick,
                            // and only when the array is not empty.
                            if (card.equals("close") && !jsonArray_close_cards.equals(null)) {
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

                            // The hand is always replaced from hand_cards, and any card selection
                            // is cleared, because selected cards may no longer be in the hand.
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

                            // A grouped or sorted hand keeps its layout and only the open pile is
                            // refreshed; otherwise the whole flat hand is redrawn.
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

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {
                            // The server rejected picking a joker from the open pile. Both piles
                            // are enabled again so the player can pick from the closed cards.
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
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");

                            if (is_audio_enable) {
                                Utility.playSound(context, R.raw.pick_discard);
                            }

                            if (is_vibrate_enable) {
                                // A 500 ms vibration marks each discard on this table, whoever
                                // made it.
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

                                // contains depends on AssignedCards equality; each parsed card is
                                // a new object, so a duplicate is only skipped if that class
                                // compares by content.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }

                            }


                            // Discard and pick controls are enabled again only once the server has
                            // confirmed the discard through this event.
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

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {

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


                            // After a discard the hand is always redrawn flat from hand_cards,
                            // even if it had been grouped.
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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            String s = Constants.IMAGE_URL + path;


                            // The finish card image is built from IMAGE_URL plus the path the
                            // server sent for this finish.
                            Picasso.with(context)
                                    .load(s)
                                    .into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);

                            // isFinish keeps later timer ticks from showing the pie images again.
                            isFinish = true;

                            // Both local countdowns are stopped and zeroed so neither keeps
                            // running into the 45-second finish phase.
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

                            // Finishing switches both clocks to a 45-second turn. The progress
                            // bars use milliseconds, so their max is 45 * 1000 = 45000.
                            gameTime = 45;
                            miliSecond = 45000;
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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // isDeclare changes how later timer ticks behave: the status message
                            // is kept and the pies stay hidden.
                            isDeclare = true;
                            // Once the other player declares, only the declare button remains
                            // available among the play actions.
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            click.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game," +
                                    "group your cards and declare");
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
                        int declared = jsonObject_onDeclaredData.optInt("declared");
                        int grp = jsonObject_onDeclaredData.optInt("group");

                        JSONArray jsonArray_group1 = jsonObject_onDeclaredData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                            Log.i("TwoPlayerGameActivity", "Group1List: " + group1List.toString());
                        }

                        JSONArray jsonArray_group2 = jsonObject_onDeclaredData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                            Log.i("TwoPlayerGameActivity", "Group2List: " + group2List.toString());
                        }

                        JSONArray jsonArray_group3 = jsonObject_onDeclaredData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                            Log.i("TwoPlayerGameActivity", "Group3List: " + group3List.toString());
                        }

                        JSONArray jsonArray_group4 = jsonObject_onDeclaredData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                            Log.i("TwoPlayerGameActivity", "Group4List: " + group4List.toString());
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


                        // The result popup is inflated only once; a second declare event reuses
                        // the open popup.
                        if (!is_popup_open) {
                            callPopUpInflater();
                        }

                        // These views come from mView, which callPopUpInflater is assumed to have
                        // filled with the result layout.
                        LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                        LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);
                        TextView txt_login_username = mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(username);

                        is_discard_clicked = false;
                        discard.setEnabled(true);
                        side_discard.setEnabled(true);

                        LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                        // The opponent's area is cleared and a loading gif is shown until the
                        // final declare arrives with their cards.
                        opponent_cards.removeAllViews();
                        LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                        opponent_cards2.removeAllViews();
                        TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText("");

                        WebView opponents_load_cards = mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.VISIBLE);
                        opponents_load_cards.loadUrl("file:///android_asset/loading_bar.gif");
                        opponents_load_cards.setBackgroundColor(0x00000000);
                        opponents_load_cards.getSettings().setLoadWithOverviewMode(true);
                        opponents_load_cards.getSettings().setUseWideViewPort(true);

                        ImageView joker_image = mView.findViewById(R.id.joker_card);
                        String s = Constants.IMAGE_URL + side_joker;
                        Picasso.with(context).load(s)
                                .into(joker_image);

                        ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                        // A resource id of 0 clears both winner badges from any earlier round.
                        login_status.setImageResource(0);
                        ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);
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
                        // is_final_finish marks that the round result has been shown.
                        is_final_finish = true;
                        String username = jsonObject_onFinalDeclareData.optString("user");
                        int declared = jsonObject_onFinalDeclareData.optInt("declared");
                        int grp = jsonObject_onFinalDeclareData.optInt("group");

                        String winner = jsonObject_onFinalDeclareData.optString("prev_pl");
                        String opp_username = jsonObject_onFinalDeclareData.optString("opp_user");

                        JSONArray jsonArray_group1 = jsonObject_onFinalDeclareData.optJSONArray("grp1_cards");
                        Log.i("TwoPlayerGameActivity", "grp1_cards :" + jsonArray_group1);

                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onFinalDeclareData.optJSONArray("grp2_cards");
                        Log.i("TwoPlayerGameActivity", "grp2_cards :" + jsonArray_group2);
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onFinalDeclareData.optJSONArray("grp3_cards");
                        Log.i("TwoPlayerGameActivity", "grp3_cards :" + jsonArray_group3);
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onFinalDeclareData.optJSONArray("grp4_cards");
                        Log.i("TwoPlayerGameActivity", "grp4_cards :" + jsonArray_group4);
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onFinalDeclareData.optJSONArray("grp5_cards");
                        Log.i("TwoPlayerGameActivity", "grp5_cards :" + jsonArray_group5);
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onFinalDeclareData.optJSONArray("grp6_cards");
                        Log.i("TwoPlayerGameActivity", "grp6_cards :" + jsonArray_group6);
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onFinalDeclareData.optJSONArray("grp7_cards");
                        Log.i("TwoPlayerGameActivity", "grp7_cards :" + jsonArray_group7);
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }


                        // Our own groups are drawn here only when this event is about us. If the
                        // popup was not open, the block below draws them again after inflating it.
                        if (username.equals(mUsername)) {
                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);
                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }
                        // Keys grp1 to grp7, without the _cards suffix, hold the opponent's
                        // groups, while grp1_cards to grp7_cards hold the event user's groups.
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
                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);
                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                        LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                        TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText(opp_username);

                        ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);

                        TextView login_user_score = mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_score = mView.findViewById(R.id.opponent_user_game_score);

                        TextView login_user_amount_won = mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = mView.findViewById(R.id.opponent_user_amount_won);

                        WebView open_card_load_icon = mView.findViewById(R.id.opponents_load_cards);
                        open_card_load_icon.setVisibility(View.GONE);

                        TextView declare_msg = mView.findViewById(R.id.txt_declare_msg);

                        // prev_pl names the winner. Scores and amounts are filled in the same way
                        // on both branches; only the badge, message and sound differ.
                        if (winner.equals(mUsername)) {
                            login_status.setImageResource(R.drawable.winner_rummy);
                            opponent_status.setImageResource(0);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare valid sequence");
                            if (is_audio_enable) {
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

                        ImageView joker_image = mView.findViewById(R.id.joker_card);
                        String s = Constants.IMAGE_URL + side_joker;
                        Picasso.with(context).load(s).fit()
                                .into(joker_image);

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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // When the round ends, the client rejoins the same seat and table for
                            // the next round. Pool Rummy also sends the pool amount, with the
                            // round number and the trailing true flag.
                            if (game_type.equals("Pool Rummy")) {
                                mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 0, player_amount, player_poolamount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 0, player_amount, "female", "mobile", "android", mUserId, true);
                            }
                            // Local round state is cleared only after the rejoin has been emitted.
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

                        // Any leave resets both seats, whichever player left, and shows both sit
                        // buttons again.
                        join_user_count--;
                        btn_standUp.setVisibility(View.GONE);

                        username1.setText("");
                        amount1.setText("");
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.VISIBLE);
                        user_one_layout.setVisibility(View.GONE);

                        username2.setText("");
                        amount2.setText("");
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.VISIBLE);
                        user_two_layout.setVisibility(View.GONE);

                        // The result popup is closed only when the other player left; if we left,
                        // it stays open.
                        if (!mUsername.equals(left_user) && is_popup_open) {
                            is_popup_open = false;
                            popUp.dismiss();
                        }

                        // The waiting message is toggled: it is cleared if it was already showing
                        // and set if it was not.
                        if (status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        } else {
                            status_message.setText("Waiting for another user to join table");
                        }
                    }
                });

            }
        };

        onPlayerLeaveWatchTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPlayerLeaveWatchTable = (JSONObject) args[0];
                        String left_user = jsonObject_onPlayerLeaveWatchTable.optString("left_user");
                        int btn = jsonObject_onPlayerLeaveWatchTable.optInt("btn");

                        join_user_count--;

                        // Watchers clear only the seat whose displayed name matches the player who
                        // left.
                        if (left_user.equals(username2.getText().toString())) {
                            username2.setText("");
                            amount2.setText("");
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.VISIBLE);
                            user_two_layout.setVisibility(View.GONE);
                        } else if (left_user.equals(username1.getText().toString())) {
                            username1.setText("");
                            amount1.setText("");
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.VISIBLE);
                            user_one_layout.setVisibility(View.GONE);
                        }

                        if (status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        } else {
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
                Log.e("Arguments", args.toString());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // Round state is cleared before the dropped-game result is parsed and
                        // shown.
                        clearOnFinishGame();
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];

                        JSONArray jsonArray_user_group1;
                        List<AssignedCards> userGroupList1;
                        JSONArray jsonArray_user_group2;
                        List<AssignedCards> userGroupList2;
                        JSONArray jsonArray_user_group3;
                        List<AssignedCards> userGroupList3;
                        JSONArray jsonArray_user_group4;
                        List<AssignedCards> userGroupList4;
                        JSONArray jsonArray_user_group5;
                        List<AssignedCards> userGroupList5;
                        JSONArray jsonArray_user_group6;
                        List<AssignedCards> userGroupList6;
                        JSONArray jsonArray_user_group7;
                        List<AssignedCards> userGroupList7;

                        JSONArray jsonArray_opp_user_group1;
                        List<AssignedCards> opponentGroupList1;
                        JSONArray jsonArray_opp_user_group2;
                        List<AssignedCards> opponentGroupList2;
                        JSONArray jsonArray_opp_user_group3;
                        List<AssignedCards> opponentGroupList3;
                        JSONArray jsonArray_opp_user_group4;
                        List<AssignedCards> opponentGroupList4;
                        JSONArray jsonArray_opp_user_group5;
                        List<AssignedCards> opponentGroupList5;
                        JSONArray jsonArray_opp_user_group6;
                        List<AssignedCards> opponentGroupList6;
                        JSONArray jsonArray_opp_user_group7;
                        List<AssignedCards> opponentGroupList7;

                        try {
                            jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }


                            // getString throws when prev_pl or opp_user is missing, and the catch
                            // then skips the whole result popup.
                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");

                            jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }


                            callPopUpInflater();
                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);
                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                            LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                            TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                            // If the server puts us in opp_user, the winner's name is shown as the
                            // opponent instead.
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else if (!mUsername.equals(winner)) {
                                txt_opponent_username.setText(winner);
                            }

                            ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = mView.findViewById(R.id.opponent_user_game_score);

                            TextView login_user_amount_won = mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = mView.findViewById(R.id.opponent_user_amount_won);

                            // These pool-amount views and values are looked up here but not
                            // written in this handler.
                            TextView loginPoolAmountWon = mView.findViewById(R.id.login_user_poolamount_won);
                            TextView oppPoolAmountWon = mView.findViewById(R.id.opponent_user_poolamount_won);

                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String poolamount_won = jsonObject_onDroppedGame.optString("poolamount_won");

                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");
                            String opp_poolamount_won = jsonObject_onDroppedGame.optString("opp_poolamount_won");

                            TextView declare_msg = mView.findViewById(R.id.txt_declare_msg);

                            WebView open_card_load_icon = mView.findViewById(R.id.opponents_load_cards);
                            open_card_load_icon.setVisibility(View.GONE);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if (is_audio_enable) {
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

                            ImageView joker_image = mView.findViewById(R.id.joker_card);
                            String s = Constants.IMAGE_URL + side_joker;
                            Picasso.with(context).load(s).fit().into(joker_image);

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


                        JSONArray jsonArray_user_group1;
                        List<AssignedCards> userGroupList1;
                        JSONArray jsonArray_user_group2;
                        List<AssignedCards> userGroupList2;
                        JSONArray jsonArray_user_group3;
                        List<AssignedCards> userGroupList3;
                        JSONArray jsonArray_user_group4;
                        List<AssignedCards> userGroupList4;
                        JSONArray jsonArray_user_group5;
                        List<AssignedCards> userGroupList5;
                        JSONArray jsonArray_user_group6;
                        List<AssignedCards> userGroupList6;
                        JSONArray jsonArray_user_group7;
                        List<AssignedCards> userGroupList7;

                        JSONArray jsonArray_opp_user_group1;
                        List<AssignedCards> opponentGroupList1;
                        JSONArray jsonArray_opp_user_group2;
                        List<AssignedCards> opponentGroupList2;
                        JSONArray jsonArray_opp_user_group3;
                        List<AssignedCards> opponentGroupList3;
                        JSONArray jsonArray_opp_user_group4;
                        List<AssignedCards> opponentGroupList4;
                        JSONArray jsonArray_opp_user_group5;
                        List<AssignedCards> opponentGroupList5;
                        JSONArray jsonArray_opp_user_group6;
                        List<AssignedCards> opponentGroupList6;
                        JSONArray jsonArray_opp_user_group7;
                        List<AssignedCards> opponentGroupList7;

                        try {
                            jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }


                            // Same as the pool variant: a missing prev_pl or opp_user leaves the
                            // popup unshown.
                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");

                            jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }


                            callPopUpInflater();
                            LinearLayout login_user_card = mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = mView.findViewById(R.id.login_user_cards2);
                            TextView txt_login_username = mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = mView.findViewById(R.id.opponent_cards);
                            LinearLayout opponent_cards2 = mView.findViewById(R.id.opponent_cards2);
                            TextView txt_opponent_username = mView.findViewById(R.id.opponent_user_name);
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else if (!mUsername.equals(winner)) {
                                txt_opponent_username.setText(winner);
                            }

                            ImageView login_status = mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = mView.findViewById(R.id.opponent_user_game_score);

                            TextView login_user_amount_won = mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = mView.findViewById(R.id.opponent_user_amount_won);

                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");

                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");

                            WebView open_card_load_icon = mView.findViewById(R.id.opponents_load_cards);
                            open_card_load_icon.setVisibility(View.GONE);

                            TextView declare_msg = mView.findViewById(R.id.txt_declare_msg);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if (is_audio_enable) {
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

                            ImageView joker_image = mView.findViewById(R.id.joker_card);
                            String s = Constants.IMAGE_URL + side_joker;
                            Picasso.with(context).load(s).fit()
                                    .into(joker_image);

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
                        String username = args[0].toString();
                        // Argument order: 0 user, 2 our amount, 3 our pool amount, 5 opponent
                        // amount, 6 opponent pool amount.
                        double login_user_amount = Double.parseDouble(args[2].toString());

                        int login_user_poolamount = 0;
                        double opponent_user_amount = 0;
                        int opponent_user_poolamount = 0;
                        // toString never returns null, so these checks always pass; a null
                        // argument throws NullPointerException instead.
                        if (args[3].toString() != null) {
                            login_user_poolamount = Integer.parseInt(args[3].toString());
                        }
                        if (args[5].toString() != null) {
                            opponent_user_amount = Double.parseDouble(args[5].toString());
                        }
                        if (args[6].toString() != null) {
                            opponent_user_poolamount = Integer.parseInt(args[6].toString());
                        }
                        // Only the named user updates, and that user always appears in seat 1 with
                        // the opponent in seat 2.
                        if (username.equals(mUsername)) {
                            player_amount = login_user_amount;
                            entered_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            poolamount1.setText("" + login_user_poolamount);
                            amount2.setText("" + opponent_user_amount);
                            poolamount2.setText("" + opponent_user_poolamount);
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
                        // Argument order: 0 user, 2 our amount, 4 opponent amount.
                        double opponent_user_amount = Double.parseDouble(args[4].toString());

                        if (username.equals(mUsername)) {
                            player_amount = login_user_amount;
                            entered_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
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


                        if (group_id.equals(group_num)) {
                            // Watchers only; seated players get their amounts through
                            // onUpdatePoolAmount instead.
                            if (!mUsername.equals(username) && !mUsername.equals(opp_player)) {
                                // The seat is found by matching the displayed name; if it is not
                                // seat 1, seat 2 is given the opponent's values.
                                if (username1.getText().equals(username)) {
                                    username1.setText(username);
                                    amount1.setText("" + user_amount);
                                    poolamount1.setText("" + user_poolamount);
                                } else {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opponent_user_amount);
                                    poolamount2.setText("" + opponent_user_poolamount);
                                }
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

                        if (group_id.equals(group_num)) {
                            if (!mUsername.equals(username) && !mUsername.equals(opp_player)) {
                                if (username1.getText().equals(username)) {
                                    username1.setText(username);
                                    amount1.setText("" + user_amount);
                                } else {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opponent_user_amount);
                                }
                            }
                        }

                    }
                });

            }
        };
        // test is set to true by either show-game-data handler once it has run.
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
                        String player1_name = args[1].toString(), player2_name = args[2].toString();
                        if (group_id.equals(tableid_from_server)) {
                            // Positions are 1 or 2. Position 1 fills the top seat
                            // (user_two_layout) and position 2 fills the bottom seat
                            // (user_one_layout).
                            int player1_pos = Integer.parseInt(args[7].toString());
                            int player2_pos = Integer.parseInt(args[8].toString());

                            // For a seated player only our own seat number is restored; the name
                            // matching here ignores case.
                            if (mUsername.equalsIgnoreCase(player1_name)) {

                                sit_value = player1_pos;
                                is_sit_clicked = true;

                            } else if (mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_pos;
                                is_sit_clicked = true;

                            }

                            // The exact-case check means a user matched only case-insensitively
                            // above also passes here and is drawn as a watcher would see the
                            // table.
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {

                                String player1_amt = args[3].toString();
                                String player1_poolamt = args[4].toString();
                                String player2_amt = args[5].toString();
                                String player2_poolamt = args[6].toString();
                                int player1_position = Integer.parseInt(args[7].toString());
                                int player2_position = Integer.parseInt(args[8].toString());
                                args[9].toString();
                                args[10].toString();

                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amt);
                                    poolamount2.setText("" + player1_poolamt);
                                    getUserProfile(frontImage, player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amt);
                                    poolamount1.setText("" + player1_poolamt);
                                    getUserProfile(backImage, player1_name);
                                }
                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amt);
                                    poolamount2.setText("" + player2_poolamt);
                                    getUserProfile(frontImage, player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amt);
                                    poolamount1.setText("" + player2_poolamt);
                                    getUserProfile(backImage, player2_name);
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


                        String player1_name = args[1].toString(), player2_name = args[2].toString();


                        if (group_id.equals(tableid_from_server)) {
                            // Non-pool layout: amounts are at 3 and 4 and positions at 5 and 6,
                            // two slots earlier than in the pool event.
                            int player1_pos = Integer.parseInt(args[5].toString());
                            int player2_pos = Integer.parseInt(args[6].toString());

                            if (mUsername.equalsIgnoreCase(player1_name)) {

                                sit_value = player1_pos;
                                is_sit_clicked = true;

                            } else if (mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_pos;
                                is_sit_clicked = true;

                            }

                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {


                                String player1_amt = args[3].toString();
                                String player2_amt = args[4].toString();
                                int player1_position = Integer.parseInt(args[5].toString());
                                int player2_position = Integer.parseInt(args[6].toString());
                                args[7].toString();
                                args[8].toString();

                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText(player1_amt);
                                    getUserProfile(frontImage, player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText(player1_amt);
                                    getUserProfile(backImage, player1_name);
                                }
                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText(player2_amt);
                                    getUserProfile(frontImage, player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText(player2_amt);
                                    getUserProfile(backImage, player2_name);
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
                        // btn_clicked must be numeric; the seat restored on reconnect comes
                        // straight from it.
                        sit_value = Integer.parseInt(btn_clicked);
                        double user_amount = Double.parseDouble(args[3].toString());
                        int user_poolamount = Integer.parseInt(args[4].toString());
                        String opp_player = args[5].toString();
                        double opp_player_amount = Double.parseDouble(args[6].toString());
                        double opp_player_poolamount = Double.parseDouble(args[7].toString());
                        String start_game = args[8].toString();


                        // A reconnect always counts as seated, and any pending progress dialog is
                        // closed before the seats are redrawn.
                        is_sit_clicked = true;
                        try {
                            if (pdnew != null)
                                pdnew.dismiss();
                        } catch (IllegalArgumentException illegal) {
                            illegal.printStackTrace();
                            pdnew.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }
                        // On reconnect we always take the bottom seat and the opponent the top
                        // one, whatever the server-side seat is.
                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                            poolamount2.setText("" + opp_player_poolamount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;
                            poolamount1.setText("" + user_poolamount);

                            if (!imageProfile.equalsIgnoreCase("")) {
                                // The profile path is made absolute by swapping every ".." for
                                // BASE_IMAGE_URL; an empty path keeps the default image.
                                String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(filePath)
                                        .placeholder(R.drawable.man)
                                        .error(R.drawable.man)
                                        .into(backImage);
                            }
                            getUserProfile(frontImage, opp_player);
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
                        String start_game = args[6].toString();

                        is_sit_clicked = true;
                        try {
                            if (pdnew != null)
                                pdnew.dismiss();
                        } catch (IllegalArgumentException illegal) {
                            illegal.printStackTrace();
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
                                String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(filePath)
                                        .placeholder(R.drawable.man)
                                        .error(R.drawable.man)
                                        .into(backImage);
                            }
                            getUserProfile(frontImage, opp_player);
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
                        String user_id = args[3].toString();
                        String third_player = args[4].toString();

                        if (group_id.equals(group_no)) {
                            // When we are the reconnecting player or the named third player, the
                            // reconnected player is always drawn in the top seat.
                            if (mUsername.equals(opp_player) || mUsername.equals(third_player)) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage, opp_player);

                            } else {

                                // Other viewers update whichever seat already shows that name. If
                                // neither seat matches, nothing changes.
                                if (opp_player.equals(username2.getText().toString())) {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opp_player_amount);
                                    getUserProfile(frontImage, opp_player);
                                } else if (opp_player.equals(username1.getText().toString())) {
                                    username1.setText(opp_player);
                                    amount1.setText("" + opp_player_amount);
                                    // entered_amount follows the bottom seat's player, even when
                                    // that player is not us.
                                    entered_amount = opp_player_amount;
                                    getUserProfile(backImage, opp_player);
                                }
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
                        // The pool variant carries an extra pool-amount argument, so user_id and
                        // third_player shift to 4 and 5.
                        int opp_player_poolamount = Integer.parseInt(args[3].toString());
                        String user_id = args[4].toString();
                        String third_player = args[5].toString();

                        if (group_id.equals(group_no)) {
                            if (mUsername.equals(opp_player) || mUsername.equals(third_player)) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage, opp_player);

                            } else {

                                if (opp_player.equals(username2.getText().toString())) {
                                    username2.setText(opp_player);
                                    amount2.setText("" + opp_player_amount);
                                    poolamount2.setText("" + opp_player_poolamount);
                                    getUserProfile(frontImage, opp_player);
                                } else if (opp_player.equals(username1.getText().toString())) {
                                    username1.setText(opp_player);
                                    amount1.setText("" + opp_player_amount);
                                    poolamount1.setText("" + opp_player_poolamount);
                                    entered_amount = opp_player_amount;
                                    getUserProfile(backImage, opp_player);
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onRefreshGame;
                        try {
                            jsonObject_onRefreshGame = (JSONObject) args[0];
                            JSONArray jsonArray_assigned_cards, jsonArray_opencard, jsonArray_closecard;
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            // is_sit_clicked takes the server's joined flag even for a refresh
                            // from another table.
                            is_sit_clicked = jsonObject_onRefreshGame.optBoolean("is_joined_table");

                            String dealar_name = jsonObject_onRefreshGame.optString("dealer");

                            if (group_id.equals(group_num)) {
                                // A refresh adopts the server's round number, so events for the
                                // restored round match again.
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);

                                isRefresh = true;

                                jsonArray_assigned_cards = jsonObject_onRefreshGame.getJSONArray("assigned_cards");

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

                                // The open pile is read from the close_cards key.
                                jsonArray_opencard = jsonObject_onRefreshGame.optJSONArray("close_cards");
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

                                // The closed pile is appended without being cleared first; a
                                // missing closedcards_path array throws NullPointerException.
                                jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                jsonArray_closecard.length();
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
                                // An ungrouped hand is drawn at once. A grouped hand waits for the
                                // next group update, which isRefresh turns into the deal
                                // animation.
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);

                                } else {
                                    is_sorted = false;
                                }

                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // A refresh in the finished state restores the declare prompt and
                                // the finish card; optJSONObject returns null if finish_obj is
                                // missing.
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

                                    String s = Constants.IMAGE_URL + path;


                                    Picasso.with(context)
                                            .load(s)
                                            .into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable finishBackground = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(finishBackground);
                                }
                                // The dealer marker goes next to our seat when we are the dealer,
                                // otherwise next to the opponent.
                                if (mUsername.equals(dealar_name)) {
                                    delar.setVisibility(View.VISIBLE);
                                } else {
                                    delar_top.setVisibility(View.VISIBLE);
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

    public static FreePointTwoPlayerGameFragment newInstance(String param1, String param2) {
        FreePointTwoPlayerGameFragment fragment = new FreePointTwoPlayerGameFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here; without them both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_point_two_player_game, container, false);
        init(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Card sizes are derived from screen height, for example on a 1080 pixel tall screen: 720,
        // 415 and 540 pixels.
        int cardheight = (int) (this.height / 1.5);

        int mycardheight = (int) (this.height / 2.6);
        int card_back_height = this.height / 2;

        // The joker card is turned a quarter turn counter-clockwise.
        joker_card.setRotation(-90);

        // The server address lookup runs before the connectivity receiver is registered, so the
        // first socket connection does not wait on a network change event.
        getIpAddress();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        // This receiver is registered on the activity, so it must be unregistered on that same
        // activity when the fragment goes away, or it will leak.
        getActivity().registerReceiver(receiver, intentFilter);
        return view;
    }

    private void init(View view) {

        context = view.getContext();
        freeGameBackgroundFrame = view.findViewById(R.id.freeGameBackgroundFrame);

        backImage = view.findViewById(R.id.backImage);
        frontImage = view.findViewById(R.id.frontImage);
        showCardRealtive = view.findViewById(R.id.showCardRealtive);
        card_back_layout = view.findViewById(R.id.card_back_layout);
        card_back_layout_new = view.findViewById(R.id.card_back_layout_new);
        initial_card_layout = view.findViewById(R.id.initial_card_layout);
        user_one_layout = view.findViewById(R.id.inner_back_chair_layout);
        user_two_layout = view.findViewById(R.id.front_chair_layout);
        login_timer_layout = view.findViewById(R.id.user1_timer_layout);
        opp_timer_layout = view.findViewById(R.id.user2_timer_layout);
        top_container_layout = view.findViewById(R.id.top_container_layout);
        middle_container_layout = view.findViewById(R.id.middle_container_layout);
        bottom_container_layout = view.findViewById(R.id.bottom_container_layout);
        top_container_layout = view.findViewById(R.id.top_container_layout);
        bottom_container_layout = view.findViewById(R.id.bottom_container_layout);
        open_card_layout = view.findViewById(R.id.layout_show_card);
        animation1 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        preference = context.getSharedPreferences("RummyStoreLogin", 0);
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");
        // Sound and vibration default to on when no preference was ever saved; any stored value
        // other than "ON" (any letter case) turns them off.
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
        // These arguments are read without a null check, so the fragment must be created with a
        // bundle that carries them.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");
        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty pool amount leaves poolamount at its default of 0; a non-numeric, non-empty
        // value throws NumberFormatException here.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }
        // The player's pool amount starts equal to the table's pool amount.
        player_poolamount = poolamount;
        table = view.findViewById(R.id.img_table);
        back = view.findViewById(R.id.img_back);
        refresh = view.findViewById(R.id.img_refresh);
        first_opp_card = view.findViewById(R.id.img_show_first_opp_card);
        first_user_card = view.findViewById(R.id.img_show_first_user_card);
        sit_up = view.findViewById(R.id.btn_sit_here_up);
        sit_below = view.findViewById(R.id.btn_sit_here_below);
        app_info = view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);
        open_card = view.findViewById(R.id.img_show_card);
        showAnimatedCard = view.findViewById(R.id.showAnimatedCard);
        flip_card = view.findViewById(R.id.img_flip_card);
        dropImage = view.findViewById(R.id.dropImage);
        animateCard = view.findViewById(R.id.animateCard);
        discardAnimationImage = view.findViewById(R.id.discardAnimationImage);
        joker_card = view.findViewById(R.id.img_joker);
        finish_card = view.findViewById(R.id.img_finish_card);
        leave_table = view.findViewById(R.id.btn_leave_table);
        side_discard = view.findViewById(R.id.btn_side_discard);
        delar = view.findViewById(R.id.img_delar_icon);
        delar_top = view.findViewById(R.id.img_delar_icon_top);
        joker_card = view.findViewById(R.id.img_joker);
        open_deck = view.findViewById(R.id.btn_open_deck);
        loading1 = view.findViewById(R.id.web_load1);
        loading2 = view.findViewById(R.id.web_load2);
        status_message = view.findViewById(R.id.status_message);
        username1 = view.findViewById(R.id.txt_username1);
        amount1 = view.findViewById(R.id.txt_amount1);
        poolamount1 = view.findViewById(R.id.txt_poolamount1);
        poolamount1.setVisibility(View.GONE);
        username2 = view.findViewById(R.id.txt_username2);
        amount2 = view.findViewById(R.id.txt_amount2);
        poolamount2 = view.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);
        login_timer = view.findViewById(R.id.txt_user1_timer);
        opp_timer = view.findViewById(R.id.txt_user2_timer);
        username = view.findViewById(R.id.username);
        txtFinish = view.findViewById(R.id.txtFinish);
        gameTypeTxt = view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = view.findViewById(R.id.minEntryTxt);
        balanceTxt = view.findViewById(R.id.balanceTxt);
        roundIdTxt = view.findViewById(R.id.roundIdTxt);
        txtTotalScore = view.findViewById(R.id.txtTotalScore);
        minEntryImg = view.findViewById(R.id.minEntryImg);
        balanceImg = view.findViewById(R.id.balanceImg);
        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);
        // Stored chips are kept as a string and shown with two decimals, for example "150" is
        // displayed as "150.00".
        double play_chips=Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips=String.format("%.2f",play_chips);
        balanceTxt.setText(playChips);

        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        progressBarCircleBack = view.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = view.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = view.findViewById(R.id.progressFrontImage);
        progressBackImage = view.findViewById(R.id.progressBackImage);
        isTimerSet = true;
        gameTime = 30;
        // The turn timer is 30 seconds, kept in milliseconds (30000) so both progress bars count
        // against the same maximum.
        miliSecond = gameTime * 1000;
        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);

        frontPieProgressDrawable=new PieProgressDrawable();
        backPieProgressDrawable=new PieProgressDrawable();

        // The colour has an alpha byte in front, so the pie overlays are drawn half transparent
        // over the progress images.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        drop = view.findViewById(R.id.btn_drop);
        finish=view.findViewById(R.id.btn_finish);
        sort = view.findViewById(R.id.btn_sort);
        discard = view.findViewById(R.id.btn_discard);
        btn_standUp = view.findViewById(R.id.btn_standUp);
        group = view.findViewById(R.id.btn_group);
        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);
        table = view.findViewById(R.id.img_table);
        card_back_layout = view.findViewById(R.id.card_back_layout);
        loading1 = view.findViewById(R.id.web_load1);
        loading2 = view.findViewById(R.id.web_load2);
        app_info = view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);
        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The result layout is inflated without a parent so it can be attached later, separate
        // from the fragment view.
        mView = inflater.inflate(R.layout.final_result_layout, null,
                false);
        set_visibility();
        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The loading animation is a GIF shown through a WebView; both start hidden and with a
        // transparent background so only the animation is drawn when shown.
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

        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);

        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        refresh.setOnClickListener(this);
        open_deck.setOnClickListener(this);

        // Each drop target gets its own listener instance, so no drag state is shared between
        // targets.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());


    }

    @Override
    public void onResume() {
        super.onResume();

        // Pool amounts are only shown for "Pool Rummy"; the match is exact and case sensitive, and
        // game_type must not be null.
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }

        // The theme is fetched again on every resume, so a theme changed elsewhere shows up when
        // the user returns.
        getUserTheme();
    }

    public void getUserTheme(){

        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes)
            {

                try
                {

                    String bank_details_response = new String(bytes);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        // The server sends the theme as a 1-based string; -1 means no choice and
                        // maps to the first theme, any other value n maps to index n-1 (for
                        // example "2" gives index 1). A value of 0 or above the array length
                        // throws an index error, and a non-numeric string throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle.
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        imageProfile = jsonObject.optString("user_avatar");
                        if(selectedTheme == -1){
                            selectedTheme = 0;
                        }else{
                            selectedTheme = selectedTheme-1;
                        }
                        freeGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeGameBackgroundFrame.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e)
                {
                    // The background frame is shown on parse errors and on request failure as
                    // well, so the table stays visible with its layout default even when the theme
                    // lookup fails.
                    freeGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The frame is made visible on failure too, so a failed theme request never leaves
                // the table background hidden.
                freeGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getUserProfile(final ImageView profileImageView, String username){

        RequestParams params = new RequestParams();
        params.put("username", username);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes)
            {

                try
                {

                    String bank_details_response = new String(bytes);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        String userAvatar = jsonObject.optString("user_avatar");
                        // An empty avatar path means the user has no picture, so the bundled
                        // default image is used without a network load.
                        if(userAvatar.equalsIgnoreCase("")){
                            profileImageView.setImageResource(R.drawable.man);
                        }else{
                            // The avatar path comes back relative, and every ".." in it is swapped
                            // for the image base URL to form a loadable address.
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            // The default image doubles as placeholder and error image, so the
                            // view always shows something while loading or after a failed
                            // download.
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                        }
                    }

                } catch (JSONException e)
                {
                    // Any malformed avatar response falls back to the default image rather than
                    // leaving the previous picture in place.
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    public void getIpAddress()
    {
        // The dialog cannot be cancelled, so the screen stays blocked until this request succeeds
        // or fails; both callbacks dismiss it first.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if (jsonArray.length() != 0) {
                            // Only the first entry of the returned list is used for the socket
                            // address; other entries are ignored.
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            // The socket connection starts only after both ip and port have been
                            // read, since it depends on them.
                            connectSocket();
                        } else {
                            // With an empty address list no connection is attempted and the dialog
                            // is already gone, so the table stays idle after the toast.
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());

            }
        });

    }

    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation arg0) {
            // clear the animation
            animateCard.clearAnimation();
            // hide the card that moved from the pack
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }
    }

    // ####################################### CONNECT SOCKET ##########################################
    private void connectSocket() {
        try {
            String URL = "http://" + ipAddress + ":" + port;
            Log.e("URL", URL);
            mSocket = IO.socket(URL);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("game_no_enough", onGameNoEnough);
            mSocket.on("player_disconnected", onDisconnect);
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
            mSocket.on("player_left_watch", onPlayerLeaveWatchTable);
            mSocket.on("low_balance", onUserLowBalance);
            mSocket.on("dropped_game", onDroppedGame);
            mSocket.on("update_amount", onUpdateAmount);
            mSocket.on("update_amount_other", onUpdateAmountOther);
            mSocket.on("show_game_data", onShowGameData);
            mSocket.on("player_reconnected", onPlayerReconnected);
            mSocket.on("other_player_reconnected", onOtherPlayerConnected);
            mSocket.on("refresh", onRefresh);
            mSocket.on("add_here", updateCardsUI);
            mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
            mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
            mSocket.on("update_poolamount", onUpdatePoolAmount);
            mSocket.on("dropped_pool_game", onDroppedPoolGame);
            mSocket.on("show_pool_game_data", onShowPoolGameData);
            mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
            mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
            mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
            mSocket.connect();

            //Progress Dialog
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
                        if (pdnew != null)
                            pdnew.dismiss();

                        if (!is_sit_clicked) {

                            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10.0;
                            double avl_balance = play_chips;
                            double bal = (min_balance * 10);

                            if (bal >= min_balance && bal <= max_balance) {
                                if (bal <= avl_balance) {
                                    entered_amount = bal;
                                } else {
                                    entered_amount = avl_balance;
                                }
                            }

                            if (play_chips > Double.parseDouble(min_table_value)) {

                                sit_value = 2;

                                is_sit_clicked = true;
                                // set the point for sitting on game
                                mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                sitHere();

                            } else {
                                openPointNotAvailableDialog();
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        pdnew.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        pdnew.dismiss();
                    }
                }
            }, 5000);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private void invokeUserLogin() {
        final String username = preference.getString("USERNAME", "");
        final String password = preference.getString("PASSWORD", "");
        RequestParams requestParams = new RequestParams();

        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient syncHttpClient = new SyncHttpClient();
        syncHttpClient.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    String response_status = json_object_user_details.optJSONObject("status").optString("user");
                    if (response_status.equals("valid")) {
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
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    // ############################################ POINT NOT AVAILABLE ###########################################
    public void openPointNotAvailableDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);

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

    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    // ############################## OPEN CARD SELECT ##############################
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
                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(), 0.0f, dropImage.getY());
                    animation.setRepeatMode(0);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(animation);

                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;
                    assignedCardsList.add(openCards);
                    disable_drop = true;

                    final Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    if (turn_of_user != null) {
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:open,"
                                + "card_data:[" + json_open_card + "]," + "path:" + open_card_src + "," + "round_id:" + round_no
                                + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;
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

    // ######################### CLOSE CARD SELECT ##############################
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

                    TranslateAnimation animation = new TranslateAnimation(0.0f, dropImage.getX(), 0.0f, dropImage.getY());
                    animation.setRepeatMode(0);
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

                    final Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);

                    if (turn_of_user != null) {
                        String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:close,"
                                + "card_data:[" + json_close_card + "]," + "path:" + close_card_src + "," + "round_id:" + round_no
                                + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;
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

    // ################################# DISCCARD SELECT ###########################
    private void discard_select() {
        if (!is_discard_clicked && turn.equals("true") && selectedCardsList.size() == 1 && (assignedCardsList.size() == 14 || total_card_size == 14)) {
            if (selectedCardsList.size() == 1) {
                is_discard_clicked = true;

                is_discarded = true;
                open_close_click = false;

                open_card.setEnabled(true);
                flip_card.setEnabled(true);

                AssignedCards selected_card = selectedCardsList.get(0);

                String selected_card_id = selected_card.id;
                String selected_card_path = selected_card.card_path;

                // map the card id onto its image index (second deck shares the first deck's images)
                int position = Integer.parseInt(selected_card_id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                discardAnimationImage.setImageResource(imageArray[position]);
                discardAnimationImage.setVisibility(View.VISIBLE);

                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -400.0f);
                animation.setRepeatMode(0);
                animation.setDuration(1000);
                animation.setFillAfter(true);
                animation.setAnimationListener(new MyAnimationListener());
                discardAnimationImage.startAnimation(animation);

                final Gson gson_selected_card = new GsonBuilder().create();
                String json_selected_card = gson_selected_card.toJson(selected_card);

                discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));

            }
        }
    }

    // ##################################### DISCARED CARD ###################################
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        JSONObject jsonObject_discard_fired = null, jsonObject_show_open_card = null;
        Boolean check = false;

        String discard_fired_str = "{discarded_user:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "}";
        String show_open_card_str = "{user:" + mUsername + "," + "group:" + group_id + "," + "open_card_src:" + selected_card_path + "," +
                "check:" + check + "," + "round_id:" + round_no + "," + "open_card_id:" + selected_card_id + "," +
                "discard_card_data:" + selected_card_id + "," + "discarded_open_data:[" + json_selected_card + "]," +
                "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "group_from_discarded:" + group_num + "," + "is_initial_group:" + initial_group + "}";

        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void finish_select() {
        if (turn.equals("true") && selectedCardsList.size() == 1 && (assignedCardsList.size() == 14 || total_card_size == 14)) {
            if (!is_finish_clicked) {
                is_finish_clicked = true;

                is_finished = true;
                finish.setEnabled(false);
                set_visibility();
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");
                declare.setVisibility(View.VISIBLE);
                declare.setEnabled(true);
                finish_game(selectedCardsList, selected_parents);
            }
        }
    }

    // ================================== FINISH GAME ==============================
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);

        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);

        final Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ","
                + "finish_card_obj:" + json_finish_card + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ","
                + "group_from_finished:" + parent_id + "," + "is_finished:" + is_finished + "}";

        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("show_finish_card", jsonObject_finish_card);
    }

    /**
     * Rebuilds the four suit buckets from scratch on every call, so a repeated sort never
     * duplicates cards in a bucket.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        // sortCard sorts the list in place, so assignedCardsList itself is reordered by suit_id
        // before it is split into buckets.
        assignedCardsList = sortCard(assignedCardsList);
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
            // The payload is built as plain text with unquoted keys and values; JSONObject's
            // lenient parser accepts this as long as mUsername and group_id contain no commas,
            // colons or braces.
            String str_obj = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "group1:" + cardsSuitC_jsonarray + "," + "group2:" + cardsSuitH_jsonarray + "," + "group3:" + cardsSuitD_jsonarray + "," + "group4:" + cardsSuitS_jsonarray + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed above, the stack trace is printed and this emits a null payload.
            mSocket.emit("update_player_groups_sort", obj_json_sort_group);
        }
    }

    /**
     * Orders cards by their numeric suit_id, ascending, and returns the same list it was given.
     * For example, ids "3" and "11" compare as 3 - 11 = -8, so "3" comes first. A suit_id that is
     * not a whole number makes parseInt throw during the sort.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(AssignedCards o1, AssignedCards o2) {
                int id1 = Integer.parseInt(o1.suit_id);
                int id2 = Integer.parseInt(o2.suit_id);
                return ((int) id1 - (int) id2);
            }
        });
        return oneList;
    }

    /**
     * Sends the selected cards as the first group of the hand, with an empty parent_group because
     * no earlier group exists yet.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "card_group:" + jsonArray_selectedCards + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",parent_group:[]}";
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
     * Sends the selected cards as a new group, listing the groups they were taken from in
     * parent_group.
     */
    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Joins the parent indexes with commas and no trailing comma. For example, [2, 5] becomes
        // "2,5" and is sent as parent_group:[2,5]; an empty list gives parent_group:[].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }
        if (mUsername != null) {
            String sub_group_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "card_group:" + jsonArray_selectedCards + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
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
     * Disables Declare before emitting, so a second tap cannot send a second declaration for the
     * same round.
     */
    private void declare_game() {
        declare.setEnabled(false);
        String declare_game_str = "{user: " + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "amount:" + player_amount + "," + "is_declared:" + is_declared + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",auto_declare:false}";
        // This is the same payload as above plus player_poolamount; only one of the two is sent.
        String declare_pool_game_str = "{user: " + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "amount:" + player_amount + "," + "player_poolamount:" + player_poolamount + "," + "is_declared:" + is_declared + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",auto_declare:false}";
        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pool Rummy declares on its own event; every other game type uses declare_game.
        if (game_type.equals("Pool Rummy")) {
            mSocket.emit("declare_pool_game", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game", jsonObject_declare_game);

        }
        callPopUpInflater();
    }

    @Override
    public void onClick(View v) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (v.getId()) {
            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.img_back:
                leave_table_message();
                break;

            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;

            case R.id.btn_discard:
                discard.setEnabled(false);
                // The button is disabled even when a discard is already in progress, so repeated
                // taps do nothing.
                if (!is_discard_clicked) {
                    discard_select();
                }
                break;

            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;

            case R.id.btn_sort:
                // is_sort_clicked latches, and the Sort button is hidden, so sorting is sent at
                // most once while the latch stays set.
                if (!is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    // An empty hand is flagged as sorted but nothing is emitted.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;

            case R.id.btn_group:
                Log.e("GROUP COUNT", "" + group_size);
                // group_size is checked first, so no new group is attempted once six groups exist.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    // The latch is set before the card-count check, so a tap with one or no
                    // selected cards still uses up the latch.
                    if (!is_group_clicked) {
                        is_group_clicked = true;
                        if (selectedCardsList.size() > 1) {
                            // A group counts as the initial grouping only when nothing has been
                            // grouped or sorted yet; any later group is a sub-group with its
                            // parents listed.
                            if (group_count == 0 && !is_sorted && !is_grouped) {
                                initial_group = true;
                                is_grouped = false;
                            } else {
                                initial_group = false;
                                is_grouped = true;
                            }
                            // Grouping replaces the sorted arrangement, so the sort flag is
                            // cleared before the payload is sent.
                            is_sorted = false;
                            if (initial_group) {
                                initial_group_card();
                            } else {
                                sub_group_card();
                            }
                            // group_count only rises when a group was actually sent, which is when
                            // at least two cards were selected.
                            group_count++;
                        }
                    }
                }
                break;

            case R.id.btn_declare:
                declareGameConfirmationDialog();
                break;

            case R.id.img_add_game: {
                Intent intent = new Intent();
                intent.putExtra("GAME_TYPE", "Free Game");
                // Result code 1 with GAME_TYPE "Free Game" tells the caller to open another free
                // game after this screen finishes.
                getActivity().setResult(1, intent);
                getActivity().finish();
                break;
            }

            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // Sizes the popup from the screen size. For example, on a 1080-pixel-high screen
                // the height is (int)(1080 / 1.2) = 900.
                int popup_width = width / 3;
                int popup_height = (int) (height / 1.2);
                PopupWindow popUp = new PopupWindow(mView, popup_width, popup_height, false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;

            case R.id.img_setting:
                LayoutInflater settings_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] settings_location = new int[2];
                app_setting.getLocationOnScreen(settings_location);
                View settings_view = settings_inflater.inflate(R.layout.app_setting_layout, null, false);
                int settings_popup_width = width / 2;
                int settings_popup_height = height / 2;
                final PopupWindow settings_popup = new PopupWindow(settings_view, settings_popup_width, settings_popup_height, false);
                settings_popup.setTouchable(true);
                settings_popup.setFocusable(true);
                settings_popup.setOutsideTouchable(true);
                int settings_color = ContextCompat.getColor(context, android.R.color.white);
                settings_popup.setBackgroundDrawable(new ColorDrawable(settings_color));
                // Offsets the popup by 50 pixels right and down from the settings icon so it does
                // not sit on the icon.
                settings_popup.showAtLocation(settings_view, Gravity.NO_GRAVITY, settings_location[0] + 50, settings_location[1] + 50);

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Button btnChangeTheme = settings_view.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = settings_view.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "ON");
                        // commit writes the preference synchronously, so the choice is saved
                        // before the listener returns.
                        editor.commit();
                        is_audio_enable = true;
                        // Sound on also sets the system stream to volume 10, without showing any
                        // UI; sound off sets it to 0.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });
                RadioButton radioSoundOff = settings_view.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });
                RadioButton radioVibrationOn = settings_view.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });
                RadioButton radioVibrationOff = settings_view.findViewById(R.id.radioVibrationOff);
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
                        settings_popup.dismiss();
                        Intent intent = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
                // Preselects the radio buttons from the current flags, because the popup is
                // inflated fresh each time it opens.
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
            case R.id.img_refresh:

                // Refreshing leaves the table first, so the server frees this seat (btnno) before
                // the activity is rebuilt.
                String leave_table_str = "{left_user:" + mUsername + "," + "group:" + group_id + "," + "joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException json_error) {
                    json_error.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                // Listeners are removed before disconnecting, so no late socket events reach this
                // fragment while it is being replaced.
                mSocket.off();
                mSocket.disconnect();
                FragmentActivity activity = getActivity();
                final ProgressDialog pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // Waits 4000 ms before rebuilding the activity, which gives the leave message time
                // to go out. The dialog is non-cancelable, so it blocks input during the wait.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (pdnew != null)
                                pdnew.dismiss();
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

            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.img_flip_card:
                System.out.println("img_flip_card");
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;

            case R.id.img_show_card:
                // The open card cannot be taken while is_joker_card is set.
                if (!is_joker_card) {
                    System.out.println("img_show_card");
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;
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
                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;

            case R.id.btn_sit_here_up:
                if (!is_sit_clicked) {
                    // Seat 1 is the upper seat and seat 2 the lower one. sit_value is later sent
                    // as btnno when leaving.
                    sit_value = 1;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    // Chips must be strictly greater than the table minimum; an equal balance
                    // opens the not-available dialog. A missing PLAY_CHIPS value is read as 0.
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    // The latch is set on both outcomes, so a second seat tap is ignored whichever
                    // dialog was shown.
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                }
                break;
            case R.id.btn_side_discard:
                if (!is_discard_clicked) {
                    is_discard_clicked = true;
                    side_discard.setEnabled(false);
                    // Only an exact selection of one card is discarded. The card's first parent
                    // group is sent with it, so the server knows which group to remove it from.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        // After a discard the player may draw again, so both deck images are
                        // re-enabled.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Detaching and then reattaching the same fragment makes it rebuild its view. This relies on a
     * fragment having been added with the tag "Your_Fragment_TAG".
     */
    public void refreshFragment() {
        Fragment frg = null;
        frg = getFragmentManager().findFragmentByTag("Your_Fragment_TAG");
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.detach(frg);
        ft.attach(frg);
        ft.commit();
    }

    private void app_info_inflate(View mView) {
        TextView tview_game_type = mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);
        TextView tview_point_value = mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);
        TextView tview_round_id = mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);
        TextView tview_game_id = mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);
        TextView tview_table_name = mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);
        TextView txtPointValue = mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);

    }

    private void updateOpenDeck(View v) {
        GridView gridView = v.findViewById(R.id.grid_view);
        // The grid shows openCardsList as it is at the moment the popup opens; it does not refresh
        // while the popup stays open.
        gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The clip data is empty because the drop target reads the dragged view from the
                // local state argument, not from the clip.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                // touchView remembers the view from ACTION_DOWN, and ACTION_UP relies on it being
                // set.
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                    System.out.println("ACTION_UP");
                    open_card_select();
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                } else if (touchView.getId() == R.id.img_flip_card) {
                    // Animates the face-down card from where it is toward the card_back_layout
                    // position, and fillAfter keeps it there when the animation ends.
                    TranslateAnimation animation = new TranslateAnimation(0, card_back_layout.getX(), 0, card_back_layout.getY()); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
                    animation.setRepeatMode(0);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    flip_card.startAnimation(animation);
                    close_card_select();
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                }
                break;
        }
        // Every touch is consumed, so these views never get a normal click from this listener
        // path.
        return true;
    }

    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);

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

                drop.setEnabled(false);

                JSONObject obj_json_drop = null, obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject();
                    obj_json_drop.put("user_who_dropped_game", mUsername);
                    obj_json_drop.put("group", group_id);
                    obj_json_drop.put("round_id", round_no);
                    obj_json_drop.put("amount", player_amount);
                    obj_json_drop.put("is_sort", is_sorted);
                    obj_json_drop.put("is_group", is_grouped);
                    obj_json_drop.put("is_initial_group", initial_group);
                    Log.e("PointDrop", obj_json_drop.toString());

                    obj_json_pooldrop = new JSONObject();
                    obj_json_pooldrop.put("user_who_dropped_game", mUsername);
                    obj_json_pooldrop.put("group", group_id);
                    obj_json_pooldrop.put("round_id", round_no);
                    obj_json_pooldrop.put("amount", player_amount);
                    obj_json_pooldrop.put("poolamount", player_poolamount);
                    obj_json_pooldrop.put("is_sort", is_sorted);
                    obj_json_pooldrop.put("is_group", is_grouped);
                    obj_json_pooldrop.put("is_initial_group", initial_group);
                    Log.e("PoolDrop", obj_json_pooldrop.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (game_type.equals("Pool Rummy")) {

                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                } else {
                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });
        d.show();
    }

    private void finishGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);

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

                finish.setEnabled(false);
            }
        });
        d.show();
    }

    private void leave_table_message() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);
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

    private void declareGameConfirmationDialog() {

        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle,txtDialogMessage;
        Button btnDialogNo,btnDialogYes;

        txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        txtDialogMessage=(TextView)d.findViewById(R.id.txtDialogMessage);
        btnDialogNo=(Button)d.findViewById(R.id.btnDialogNo);
        btnDialogYes=(Button)d.findViewById(R.id.btnDialogYes);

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
                    is_discard_clicked = false;
                    declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });
        d.show();
    }

    //  User Leave
    private void user_leave_table() {
        if (activity_timer_status) {
            return;
        }
            if (!is_sit_clicked) {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(false, 0);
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
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(true, entered_amount);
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

    private void stanUp() {
        if (activity_timer_status) {
            return;
        }
            if (!is_sit_clicked) {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(false, 0);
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
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(true, entered_amount);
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

    private void reconnectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port+"";
            Log.e("URL", url);
            mSocket = IO.socket(url);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        mSocket.on("connect", onConnect);
        mSocket.on("game_no_enough",onGameNoEnough);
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

        mSocket.on("player_reconnected_pool",onPlayerReconnectedPool);
        mSocket.on("user1_pooljoin_group",userPoolJoinGroup);
        mSocket.on("update_poolamount",onUpdatePoolAmount);
        mSocket.on("dropped_pool_game",onDroppedPoolGame);
        mSocket.on("show_pool_game_data",onShowPoolGameData);
        mSocket.on("update_pool_amount_other",onUpdatePoolAmountOther);
        mSocket.on("other_player_reconnected_pool",onOtherPlayerConnectedPool);
        mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

        mSocket.connect();
    }

    private JSONObject leaveTableJson(boolean joined, Object amount) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("left_user", mUsername);
        obj.put("group", group_id);
        obj.put("joined", joined);
        obj.put("btnno", sit_value);
        obj.put("amount", amount);
        return obj;
    }

     private void leaveAndJoin() {

        if (activity_timer_status) {
            return;
        }
            if (!is_sit_clicked) {
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(false, 0);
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
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = leaveTableJson(true, entered_amount);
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

    /**
     * Asks the server for a two-player free table at this point value and game type, then either
     * opens it or asks the player to join.
     */
    private void checkPointTableExist(){

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading..."); // Setting
        // Message
        pd.setCancelable(false);
        pd.show(); // Display Progress Dialog
        RequestParams params = new RequestParams();
        params.put("no_of_player","2");
        params.put("point",pointValue);
        params.put("game","Free Game");
        params.put("game_type",game_type);


        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL+"search_player_table.php?",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try
                {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(
                            bank_details_response);
                    String status = jsonObject.optString("status");


                    if(status.equals("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if(jsonArray.length()!=0){
                            // Any entry for the current group is dropped from the joined-table
                            // list before the found table is added, so the old table's slot is
                            // freed.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                                {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first table in table_details is used, and the list is
                            // cleared first so index 0 is always this table.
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


                           final String min_entry_str = gametable.min_entry;
                            final String table_capacity = gametable.player_capacity;
                            final String table_id = gametable.table_id;
                            final String game_type = gametable.game_type;
                            final String game = gametable.game;
                            final String table_name = gametable.table_name;
                            final String pool_amount = gametable.pool;
                            final String pointvalue = gametable.point_value;

                            Log.e("PoolAmount",pool_amount);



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
                            // object; "Join" goes straight in, anything else asks first.
                            String tableStatus = jsonObject.optString("table_status");
                            if(tableStatus.equalsIgnoreCase("Join")){
                                Boolean contains_in_list = false;
                                int position = 0;
                                // Reuses the existing slot when this table id is already joined,
                                // so Position points at that entry and no duplicate is added.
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
                                intent.putExtra("Pool_Amount",pool_amount);
                                intent.putExtra("pointValue",pointvalue);
                                // The current activity is finished before the game activity
                                // starts, so the result for request code 1 does not come back
                                // here.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            }else{

                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new
                                        ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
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
                                        intent.putExtra("Pool_Amount",pool_amount);
                                        intent.putExtra("pointValue",pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });
                                d.show();

                            }

                        }
                    }
                    else {
                        // With no matching table the socket is reconnected and the sit state is
                        // reset so the player can choose again.
                        Toast.makeText(getActivity(),"Table not found please select different value", Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog(
                        "Sorry,Unable to connect. Please check your internet connection.",
                        getActivity());
            }
        });
    }

    /**
     * Shows the buy-in dialog for the chosen seat, holds the seat on the server, and releases it
     * on cancel or after 15 seconds.
     */
    private void calldialog()
    {

        // Creating custom dialog
        cdialog = new Dialog(context);
        // Setting layout for that dialog
        cdialog.setContentView(R.layout.dialog_layout);
        //make custom dialog not cancelled on touch outside
        cdialog.setCanceledOnTouchOutside(false);
        // Getting References
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);

        TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView) cdialog.findViewById(R.id.txtType);

        min_bal.setText(min_table_value);


        final TextView avl_bal = (TextView) cdialog
                .findViewById(R.id.txt_available_balance);

        // Balance is read as a string pref and defaults to "0", so a missing value shows 0.00 and
        // blocks every positive entry.
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);

        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);


        final int min_balance = Integer.parseInt(min_table_value);
        // Max buy-in is ten times the minimum, e.g. min 100 gives max 1000; min_table_value must
        // parse as an int or this throws.
        max_bal.setText(""+(min_balance * 10));

        // Max and available balance are re-parsed from the text just set, so both limits match
        // what the player sees.
        final double max_balance= Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        // Displaying the dialog
        cdialog.show();

        // Tells the server this seat is being taken, so the other player cannot take it while the
        // buy-in dialog is open.
        mSocket.emit("player_connecting_to_table",mUsername,group_id,sit_value);

        // 15 second timer
        final Timer t = new Timer();
        // Ticks every second from 0; on the 15th tick, if neither dialog button has stopped it,
        // the seat is released.
        t.scheduleAtFixedRate(new TimerTask() {

            int TimeCounter =0;

            public void run() {
                // The timer runs on its own thread and may outlive the fragment; with no activity
                // attached there is no UI thread to post to.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    public void run()
                    {


                        // The timeout path frees the seat on the server and closes the dialog,
                        // like the cancel button does.
                        if (TimeCounter == 15) {

                            is_sit_clicked = false;

                            t.cancel();
                            //stop timer
                            // close dialog
                            cdialog.dismiss();

                            // logic for if not connected to player
                            mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);


                        }else {
                            if(is_dialog_button_clicked){
                                t.cancel();
                            }
                            System.out.print("timer:"+TimeCounter);
                            System.out.println("is_dialog_button_clicked:"+is_dialog_button_clicked);
                            TimeCounter++;
                        }
                    }
                });
            }
        }, 0, 1000);

        // Preparing fields for dialog

        final EditText amount = (EditText) cdialog
                .findViewById(R.id.etxt_amount);

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                int entered_bal=0;

                if(!s.toString().equals("")) {
                    // An empty field counts as 0, which is below any positive minimum and so shows
                    // the error while the box is cleared.
                    entered_bal = Integer.parseInt(s.toString());
                }


                // The error is only flagged here; the OK button checks the amount again and does
                // not rely on this.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");

                }
            }


        });

        // Preparing fields for dialog ENDS

        //DIALOG button ok
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The flag marks the lobby as busy and is cleared 15 seconds after a valid sit, or
                // at once on cancel.
                Constants.onGameLoby=true;
                // Setting this makes the 15-second timer cancel itself on its next tick instead of
                // emitting the not-connecting event.
                is_dialog_button_clicked = true;
                is_sit_clicked = true;

                amount_str = amount.getText().toString();
                player_poolamount=poolamt;
                // With no amount typed, the default is ten times the minimum, capped at the
                // available balance; e.g. min 100 and balance 600 gives 600.
                if(amount_str.equals("")) {

                    int bal = min_balance * 10;

                    // bal equals the maximum here, so this range test always passes whenever the
                    // minimum is not negative.
                    if (bal >= min_balance && bal <= max_balance) {
                        if (bal <= avl_balance) {
                            entered_amount =  bal;
                        } else {
                            entered_amount = avl_balance;
                        }

                    }
                }else {
                    entered_amount = Integer.parseInt(amount_str);
                }

                // Only the min/max range is checked on OK; the available balance is not compared
                // again at this point.
                if(entered_amount < min_balance || entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
                else {
                    sitHere();

                    // flag for 15 second
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Constants.onGameLoby=false;

                        }
                    }, 15000);

                }
            }
        });

        //DIALOG button cancel
        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Constants.onGameLoby=false;
                is_sit_clicked = false;

                // logic for if not connected to player
                mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);

                // close dialog
                cdialog.dismiss();
                // Seat 1 is the top seat and seat 2 the bottom; the spinner for the chosen seat is
                // swapped back for its sit button.
                if(sit_value ==1){
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);
                }else if(sit_value ==2){
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);
                }
                // Set after dismissing so the running timer stops on its next tick and does not
                // send a second not-connecting event.
                is_dialog_button_clicked=true;
            }
        });



    }

    /**
     * Sends the join request for the seat in sit_value and fills in this user's panel. If the
     * socket is not connected, it shows a blocking progress dialog and hands the retry to
     * reconnect() after two seconds.
     */
    @SuppressLint("SetTextI18n")
    public void sitHere() {
        // Pool Rummy uses its own event, "user1_pooljoin_group", which carries player_poolamount
        // as an extra argument after entered_amount. Every other game type uses "user1_join_group"
        // without it, so the argument order differs between the two branches.
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
          
                // This is the first player at the table. The fifth emit argument is 1, and the
                // waiting message is set here so the next call takes the second branch.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    // The seats map across: sit_value 1 fills the user-two layout and frontImage,
                    // and sit_value 2 fills the user-one layout and backImage. Both seat buttons
                    // are hidden so the user cannot sit twice.
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);
                        // With an empty imageProfile, no image load is started. Otherwise every
                        // ".." in the stored path is replaced by Constants.BASE_IMAGE_URL to form
                        // the full image URL. For example, "../img/a.png" becomes BASE_IMAGE_URL +
                        // "/img/a.png". The "man" drawable is shown while loading and if the load
                        // fails.
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                       
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                       
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                  
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // Errors from dismissing a dialog whose window is already gone are swallowed. The
                // finally block clears cdialog either way, so a later call never dismisses it
                // twice.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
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
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                // The retry is posted on a Handler created on the calling thread, so this method
                // must be called from a thread that has a Looper, normally the UI thread.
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
                        amount2.setText(""+entered_amount);
                      
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                      
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                    
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                      
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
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
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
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
     * This repeats the join logic of sitHere() once the socket is connected. It dismisses pd
     * rather than cdialog, because pd is the dialog sitHere() opened while waiting.
     */
    @SuppressLint("SetTextI18n")
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
             
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                       
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                  
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }

                       
                    }
                }

                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    pd = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // While Constants.onGameLoby is true, this keeps retrying every two seconds with
                // no limit. The progress dialog stays up for that whole time.
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // Outside the lobby it gives up: is_sit_clicked is reset so the user can try
                    // to sit again, and the blocking dialog is removed.
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                    } catch (Exception e) {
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
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                       
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }

                       
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                  
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);


                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                      
                    }
                }

                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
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
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                    } catch (Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

    /**
     * Deals the hand into initial_card_layout. When isFirst is true, it lays out face-down backs
     * and animates them before showFlipCard draws the real faces. Otherwise it calls showFlipCard
     * straight away. It also refreshes the open pile, the joker and the finish slot.
     */
    private void showCards(final List<AssignedCards> assignedCardsList, final List<AssignedCards> openCardsList, String side_joker, final boolean isFirst) {
        AssignedCards assignedCards = new AssignedCards();

        new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        card_back_layout_new.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        // Old card views are removed first, so dealing again never stacks a second hand on top of
        // the first.
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();


        final ArrayList<ImageView> imagess = new ArrayList<ImageView>();

        // With an empty hand, no cards are dealt and no sound plays, but the open pile, the joker
        // and the finish slot are still refreshed below.
        if (assignedCardsList.size() > 0) {

            if (game_start == 0)
                game_start = game_start + 1;

            // The shuffle sound plays only on the first deal. play_first is cleared even when
            // audio is off, so the sound never plays later.
            if (play_first) {
                if (is_audio_enable) {
                    Utility.playSound(context, R.raw.shuffle);
                }
                play_first = false;
            }

            if (isFirst) {
               int marginleft = 0;


                for (int i = 0; i < assignedCardsList.size(); i++) {

                    assignedCards = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Each card sits at the bottom with a 15dp top margin. From the second card
                    // on, the left margin is 30dp times the index, so the cards overlap in a fan.
                    // For example, card 3 (i = 2) starts at 60dp.
                    rp.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                    if (i != 0) {
                        marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                        rp.leftMargin = marginleft * i;
                    }

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);

                    // Card ids are turned into a 0-based index. Any id above 53, other than 106,
                    // is shifted down by 53 to fold the second deck onto the first. For example,
                    // id 60 gives 59, then 6. Id 106 stays at 105.
                    int card_id = Integer.parseInt(assignedCards.id) - 1;

                    if (card_id > 52) {
                        if (card_id != 105)
                            card_id = card_id - 53;
                    }
                    card_image_button.setClickable(true);
                    // View ids start at 10 and tags take the form "A:<index>", so each card view
                    // can be matched back to its position in the hand.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag(("A:") + i);
                    card_image_button.setLayoutParams(rp);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // Animate the face-down cards on the second tick, then flip them on the third
                final Timer t = new Timer();
               // The timer fires every 500 ms on a background thread, so view changes go through
               // runOnUiThread. The tick at 0 ms only advances the counter. The animation starts
               // at about 500 ms, and the flip happens at about 1000 ms, when the timer also
               // cancels itself.
               t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                       // If the fragment is no longer attached, the tick does nothing, because the
                       // views and activity cannot be touched.
                       if(getActivity()==null)
                           return;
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
                                           showFlipCard(assignedCardsList, isFirst);
                                           t.cancel();
                                       }
                                       TimeCounter++;
                                   }
                               });

                    }
                }, 0, 500);

            } else {
               showFlipCard(assignedCardsList, isFirst);
            }
        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // card_path is expected to look like "<number>.<extension>". The number minus one
            // indexes imageArray, so "14.png" shows imageArray[13]. The last entry of the list is
            // the top of the open pile.
            String[] listArray = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int img_id = Integer.parseInt(listArray[0]) - 1;
            open_card.setImageResource(imageArray[img_id]);
            showAnimatedCard.setImageResource(imageArray[img_id]);
        } else {
            Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(background);
            showAnimatedCard.setBackground(background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded from Constants.IMAGE_URL with side_joker appended exactly as
        // given.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(background);

        // A hand of more than 13 cards hides the drop button.
        if (assignedCardsList.size() > 13)
            drop.setVisibility(View.GONE);
    }

    public void showFlipCard(List<AssignedCards> assignedCardsList,boolean isFirst){
        AssignedCards[] temp = {new AssignedCards()};
        for (int j=0;j<assignedCardsList.size();j++)
        {
            temp[0] = assignedCardsList.get(j);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            if(j!=0)
                params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30)*j;

            Log.e("Id",temp[0].id);
            Log.e("Name",temp[0].name);
            Log.e("suit",temp[0].suit);


            // Card ids are 1-based, so subtracting 1 gives the imageArray index. Any index above
            // 52 except 105 is shifted down by 53, so a second deck reuses the first deck's
            // images. For example, id 60 gives index 59, which becomes 6. Index 105 (id 106) maps
            // to 53.
            int index = Integer.parseInt(temp[0].id) - 1;
            if (index > 52 && index != 105)
                index = index - 53;
            else if (index == 105) {
                index = 53;
            }
            card_image_button.setClickable(true);
            // The id j+10 is the anchor that the joker badge aligns to, and onCardSelectInitial
            // uses it to find the touched card. Card ids in one layout must therefore stay unique.
            card_image_button.setId(j+10);
            card_image_button.setTag("A:"+j);
            card_image_button.setLayoutParams(params);
            card_image_button.setImageResource(imageArray[index]);

            initial_card_layout.addView(card_image_button);

            if(isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker",side_joker);
            // side_joker is read as a leading number before the first dot. Only that number
            // decides the joker rank.
            String[] temp1 = side_joker.split("\\.");
            int jokerValue = Integer.parseInt(temp1[0]);
            String cardType = "";
            // Each rank covers four consecutive values, starting at Ace. For example, 1 to 4 is
            // Ace, 9 to 12 is Queen and 49 to 52 is Two. The values 53 and 54 are the two jokers.
            if (jokerValue <= 4) {
                cardType = "Ace";
            }
            else if(jokerValue > 4 && jokerValue <= 8)
            {
                cardType = "King";
            }
            else if (jokerValue > 8 && jokerValue <= 12) {
                cardType = "Queen";
            }
            else if (jokerValue > 12 && jokerValue <= 16) {
                cardType = "Jack";
            }
            else if (jokerValue > 16 && jokerValue <= 20) {
                cardType = "Ten";
            }
            else if (jokerValue > 20 && jokerValue <= 24) {
                cardType = "Nine";
            }
            else if (jokerValue > 24 && jokerValue <= 28) {
                cardType = "Eight";
            }
            else if (jokerValue > 28 && jokerValue <= 32) {
                cardType = "Seven";
            }
            else if (jokerValue > 32 && jokerValue <= 36) {
                cardType = "Six";
            }
            else if (jokerValue > 36 && jokerValue <= 40) {
                cardType = "Five";
            }
            else if (jokerValue > 40 && jokerValue <= 44) {
                cardType = "Four";
            }
            else if (jokerValue > 44 && jokerValue <= 48) {
                cardType = "Three";
            }
            else if (jokerValue > 48 && jokerValue <= 52) {
                cardType = "Two";
            }
            else if (jokerValue == 53) {
                cardType = "Black Joker";
            }else if (jokerValue == 54) {
                cardType = "Red Joker";
            }
            // A card whose name matches the joker rank, ignoring case, gets a 50x50 joker badge.
            // The badge is pinned to the card's bottom-left corner through its id.
            if (temp[0].name.equalsIgnoreCase(cardType)) {
                ImageView add = new ImageView(getActivity());
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        50, 50
                );
                params1.addRule(RelativeLayout.ALIGN_BOTTOM, j+10);
                params1.addRule(RelativeLayout.ALIGN_LEFT, j+10);
                add.setLayoutParams(params1);
                add.setImageResource(R.drawable.joker);
                initial_card_layout.addView(add);
            }

            // The loop index is copied into a final local so each listener keeps its own card
            // position.
            final int pos = j;
            card_image_button.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    int dragevent = event.getAction();
                    switch(dragevent){
                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            // The touched view is passed as the drag's local state, so
                            // MyDragListener can tell which card is being moved.
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            onCardSelectInitial(v,pos);
                            break;
                    }

                    // Returning true consumes every touch event on the card, not just ACTION_DOWN.
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            // The sort button shows only while the hand is neither sorted nor grouped, including
            // the initial grouping.
            if(!is_sorted && !is_grouped && !initial_group){
                sort.setVisibility(View.VISIBLE);
            }
            // When nothing is selected, all action buttons stay hidden. This check runs again for
            // every card in the loop.
            if(selectedCardsList.size() ==0){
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
     * Touching a card toggles its selection. A selected card is raised by dp_15 and added to
     * selectedCardsList. Deselecting it drops the margin and removes it again.
     */
    private void onCardSelectInitial(View v, int pos){
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                View card_View = initial_card_layout.getChildAt(i);

                selectedView =  card_View;
                if(card_View.getId() == v.getId()){
                    AssignedCards temp = assignedCardsList.get(pos);
                    if (selectedCardsList.contains(temp)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = 0;
                        card_View.setLayoutParams(params);
                        selectedCardsList.remove(temp);
                        for(int j=0;j<selected_parents.size();j++){
                            // On deselect, only entries equal to 0 are removed. Selecting a card
                            // always appends 1.
                            if(selected_parents.get(j).equals(0)){
                                selected_parents.remove(j);
                            }
                        }

                    } else {
                        Drawable horizontalSeparatorDrawable = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(params);
                        selectedCardsList.add(temp);
                        selected_parents.add(1);
                    }
                    break;
                }
            }

            String turn = this.turn;
            if(selectedCardsList.size()==0){
                set_visibility();
            }
            else if(this.turn.equals("true") && selectedCardsList.size() ==1 && assignedCardsList.size()==14 ){
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                finish.setVisibility(View.VISIBLE);
                finish.setEnabled(true);
                side_discard.setEnabled(true);
            }
            else if(selectedCardsList.size()>1 ) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }
        }catch(IndexOutOfBoundsException e ){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateCards(List<AssignedCards> openCardsList){
        if(openCardsList.size()>0){
            // The last element is the top of the open pile. Its image index is the leading number
            // of card_path minus 1.
            AssignedCards temp = openCardsList.get(openCardsList.size()-1);
            int index = Integer.parseInt(temp.card_path.split("\\.")[0])-1;
            open_card.setImageResource(imageArray[index]);
            showAnimatedCard.setImageResource(imageArray[index]);
        }else{
            Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(background);
            showAnimatedCard.setBackground(background);
        }
    }

    private void callTimer(int timer){
        Timer t = new Timer();
        final int tickLimit = timer;

        //Set the schedule function and rate
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                // A tick that arrives after the fragment has lost its activity does nothing. The
                // timer itself keeps running.
                if(getActivity()==null){
                    return;
                }
                // Handle each tick on the UI thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling here stops further ticks, so showCards runs once per
                        // callTimer call.
                        if (TimeCounter == tickLimit) {
                            t.cancel();
                            first_user_card.clearAnimation();
                            first_opp_card.clearAnimation();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList,openCardsList,side_joker,true);
                        }
                        //Increase the clock counter
                        TimeCounter++;
                    }

                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer(){
        backTimerStart = true;
        // A 1ms interval makes the ring update as often as CountDownTimer allows.
        backCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed milliseconds. For example, with miliSecond 30000 and
                // 12000 left, progress is 18000.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleBack.setProgress(progress);

            }

            @Override
            public void onFinish() {
                // On finish, the flag, the ring and the pie level are all reset, and the image is
                // redrawn.
                backTimerStart = false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();
        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer(){
        frontTimeStart = true;
        int progress[] = new int[1];
        progress[0] = 2;
        frontCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is computed the same way as on the back timer: elapsed milliseconds
                // since the start.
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
        frontCountDownTimer.start();
    }

    /**
     * Lays out the card groups on the table, sets their validity labels and scores,
     * and shows the open and joker cards.
     */
    private void showSortCard(final List<AssignedCards> cardsSuitCList,
                              final List<AssignedCards> cardsSuitHList,
                              final List<AssignedCards> cardsSuitDList,
                              final List<AssignedCards> cardsSuitSList,
                              final List<AssignedCards> cardsGroup5List,
                              final List<AssignedCards> cardsGroup6List,
                              final List<AssignedCards> cardsGroup7List) {

        Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
        Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + cardsSuitCList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + cardsSuitHList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + cardsSuitDList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + cardsSuitSList.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + cardsGroup5List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + cardsGroup6List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + cardsGroup7List.size());

        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();

        set_visibility();
        // These fields persist between redraws, so they are zeroed before every rebuild. Otherwise
        // the counts would add onto those from the previous layout.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // Sum over all seven groups. buttonVisibilityOnGroup receives it, and the Drop button is
        // hidden further down when it exceeds 13.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size()
                + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();
        final LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);
        final RelativeLayout relativeLayout = new RelativeLayout(getActivity()); //first group
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayout_params);
        final LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        // Each group container gets the id of its group number, 1 to 7, so a drop target can be
        // told apart by id.
        LL_parent.setId(1);

        final LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        final LinearLayout validLinear = new LinearLayout(getActivity());
        validLinear.setLayoutParams(validInvalidLinearParams);
        validLinear.setOrientation(LinearLayout.HORIZONTAL);
        validLinear.setPadding(10, 10, 10, 10);

        // Shared by all seven validity icons, so changing it resizes every one of them.
        final LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        final ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv = new TextView(getActivity());
        tv.setLayoutParams(lparams);
        tv.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        int firstGroupPoint = 0, secoundGroupPoint = 0, thirdGroupPoint = 0, fourthGroupPoint = 0, fifthGroupPoint = 0,
                sixthGroupPoint = 0, sevenGroupPoint = 0;
        // The number before the first dot of side_joker picks the joker rank name. A name without
        // a leading integer throws NumberFormatException here, before anything is drawn.
        final int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";
        if (jokerImage < 4) {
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
        String firstGroupIs, secoundGroupIs, thirdGroupIs, fourthGroupIs, fifthGroupIs, sixGroupIs, sevenGroupIs;
        // getGroupStatus returns the status text at index 0 and two integer strings at indexes 1
        // and 2. The first is added to the pure count and the second to the impure count. All
        // seven groups are scored before any label is built, because each label depends on the
        // totals across the whole hand, not only on its own group.
        List<String> firstGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitCList, jokerName);
        firstGroupIs = firstGroupResult.get(0);
        Log.e("1GroupIs", firstGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(firstGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(firstGroupResult.get(2));
        List<String> secondGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitHList, jokerName);
        secoundGroupIs = secondGroupResult.get(0);
        Log.e("2GroupIs", secoundGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(secondGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(secondGroupResult.get(2));
        List<String> thirdGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitDList, jokerName);
        thirdGroupIs = thirdGroupResult.get(0);
        Log.e("3GroupIs", thirdGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(thirdGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(thirdGroupResult.get(2));
        List<String> fourthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitSList, jokerName);
        fourthGroupIs = fourthGroupResult.get(0);
        Log.e("4GroupIs", fourthGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(fourthGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(fourthGroupResult.get(2));
        List<String> fifthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup5List, jokerName);
        fifthGroupIs = fifthGroupResult.get(0);
        Log.e("5GroupIs", fifthGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(fifthGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(fifthGroupResult.get(2));
        List<String> sixGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup6List, jokerName);
        sixGroupIs = sixGroupResult.get(0);
        Log.e("6GroupIs", sixGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(sixGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(sixGroupResult.get(2));
        List<String> sevenGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup7List, jokerName);
        sevenGroupIs = sevenGroupResult.get(0);
        Log.e("7GroupIs", sevenGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(sevenGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(sevenGroupResult.get(2));
        Log.e("PURE COUNT", "" + pureSequenceCount);

        final ImageView add_here1 = new ImageView(getActivity());
        final Drawable draw_green = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable no_selected_background = getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One top margin shared by every card, so all groups line up vertically.
        final int topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());
        // Empty groups are skipped entirely, so neither they nor their label get a container.
        // group_size counts only the non-empty groups.
        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                final AssignedCards grp1 = cardsSuitCList.get(i);
                // Records which group holds the most recently selected card. If a later group also
                // matches, its number overwrites this one.
                if (grp1.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                // Cards overlap in a fan, with card i shifted dp_30 * i. For example, the card at
                // i = 3 sits three dp_30 widths from the left edge. In this group the first card
                // has no left margin, while groups 2 to 7 start it at 10.
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                }
                // Converts the card id to an index into imageArray. Ids 1 to 53 give indexes 0 to
                // 52. Ids above 53 wrap back by 53, so id 60 gives 59 - 53 = 6. Id 106 is the one
                // exception and maps to index 53.
                int idRed = Integer.parseInt(grp1.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                // View ids run 100 + i in group 1, 200 + i in group 2, and so on up to group 7.
                // The joker badge aligns to its card through this id, so it only stays unique
                // while a group holds fewer than 100 cards.
                card_image_button.setId(i + 100);
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);
                // A card whose name matches the joker rank gets a badge and adds no points. Every
                // other card adds its game_points, which must parse as an int.
                if (grp1.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(grp1.game_points);
                }
                // pos and the add-here views are copied into finals so that each listener keeps
                // this card's own index and views.
                final int pos = i;
                final RelativeLayout relativeLayout1 = relativeLayout;
                final ImageView firstAddHere = add_here1, secoundAddHere = add_here2, thirdAddHere = add_here3,
                        fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        final float x = event.getX();
                        final float y = event.getY();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                // The touched view is passed as the drag's local state. A drag
                                // listener can read it to know which card is being moved.
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayout1, cardsSuitCList, 1, pos);
                                // When exactly one card is selected, every other group shows an
                                // "add here" marker and this group's own marker stays clear. With
                                // zero or several cards selected, all markers are cleared.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + x + "CY:" + y);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "CX Up: " + x + "CY Up:" + y);
                                // Repeats the marker update from ACTION_DOWN so the markers match
                                // the selection as it stands once the finger lifts.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        // Returning true consumes the whole gesture, which is what lets this view
                        // receive ACTION_MOVE and ACTION_UP after ACTION_DOWN.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            // Labelling rules, identical for all seven groups. PURE is always valid and scores 0.
            // An empty status is invalid and keeps its points. Any other status is invalid while
            // the hand has no pure sequence. Once the hand has one, a SET counts only with at
            // least two pure sequences, or one pure and at least one impure. Any other non-empty
            // status is valid at that point. A valid group's points are zeroed, so they drop out
            // of the total.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                firstGroupPoint = 0;
                tv.setText(firstGroupIs);
                validLinear.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                tv.setText("Inavlid (" + firstGroupPoint + ")");
                validLinear.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (firstGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                firstGroupPoint = 0;
                                validLinear.setBackgroundResource(R.drawable.set_seq_background);
                                tv.setText(firstGroupIs);
                            } else {
                                tv.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                                validLinear.setBackgroundResource(R.drawable.invalid_seq_background);
                            }
                        } else {
                            firstGroupPoint = 0;
                            validLinear.setBackgroundResource(R.drawable.set_seq_background);
                            tv.setText(firstGroupIs);
                        }
                    } else {
                        firstGroupPoint = 0;
                        validLinear.setBackgroundResource(R.drawable.valid_seq_background);
                        tv.setText(firstGroupIs);
                    }
                } else {
                    tv.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                    validLinear.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            // The label goes under the cards inside the group's vertical container, and the
            // container is added to the row only after it is filled.
            validLinear.addView(tv);
            LL_parent.addView(relativeLayout);
            LL_parent.addView(validLinear);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }
        final RelativeLayout relativeLayoutH = new RelativeLayout(getActivity()); //Two Group
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Groups 2 to 7 are separated from the previous group by a 20-pixel left margin. Group 1
        // has none.
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);
        final LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        final LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;
        final LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
            grpNo = 2;
            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final AssignedCards grp2 = cardsSuitHList.get(i);
                if (grp2.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    // Unlike group 1, the first card here is inset by 10.
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp2.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 200);
                card_image_button.setTag("H:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp2.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(grp2.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq2 = relativeLayoutH;
                final ImageView secoundAddHere = add_here2, firstAddHere = add_here1, thirdAddHere = add_here3,
                        fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        final float x = event.getX();
                        final float y = event.getY();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq2, cardsSuitHList, 2, pos);
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + x + "HY: " + y);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "HX Up: " + x + "HY Up:" + y);
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (secoundGroupIs.equalsIgnoreCase("PURE")) {
                secoundGroupPoint = 0;
                tv2.setText(secoundGroupIs);
                validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (secoundGroupIs.equalsIgnoreCase("")) {
                tv2.setText("Inavlid (" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (secoundGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                secoundGroupPoint = 0;
                                validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                                tv2.setText(secoundGroupIs);
                            } else {
                                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv2.setText(secoundGroupIs + "(" + secoundGroupPoint + ")");
                            }
                        } else {
                            secoundGroupPoint = 0;
                            validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                            tv2.setText(secoundGroupIs);
                        }
                    } else {
                        secoundGroupPoint = 0;
                        validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                        tv2.setText(secoundGroupIs);
                    }
                } else {
                    tv2.setText(secoundGroupIs + "(" + secoundGroupPoint + ")");
                    validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear2.addView(tv2);
            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.addView(validLinear2);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }
        final RelativeLayout relativeLayoutD = new RelativeLayout(getActivity()); //Third Group
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);
        final LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        final LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;
        final LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
            grpNo = 3;
            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final AssignedCards grp3 = cardsSuitDList.get(i);
                if (grp3.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp3.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 300);
                card_image_button.setTag("D:" + i);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp3.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(grp3.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq3 = relativeLayoutD;
                final ImageView thirdAddHere = add_here3, firstAddHere = add_here1, secoundAddHere = add_here2,
                        fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq3, cardsSuitDList, 3, pos);
                                if (selectedCardsList.size() == 1) {
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float x3 = event.getX();
                                final float y3 = event.getY();
                                Log.i("TwoPlayerGameActivity", "DX: " + x3 + "DY:" + y3);
                                if (selectedCardsList.size() == 1) {
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                thirdGroupPoint = 0;
                tv3.setText(thirdGroupIs);
                validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (thirdGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                thirdGroupPoint = 0;
                                validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                                tv3.setText(thirdGroupIs);
                            } else {
                                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
                            }
                        } else {
                            thirdGroupPoint = 0;
                            validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                            tv3.setText(thirdGroupIs);
                        }
                    } else {
                        thirdGroupPoint = 0;
                        validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                        tv3.setText(thirdGroupIs);
                    }
                } else {
                    tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
                    validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear3.addView(tv3);
            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.addView(validLinear3);
            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }
        final RelativeLayout relativeLayoutS = new RelativeLayout(getActivity()); //Fourth Group
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);
        final LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        final LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;
        final LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
            grpNo = 4;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final AssignedCards grp4 = cardsSuitSList.get(i);
                if (grp4.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp4.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 400);
                card_image_button.setTag("S:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp4.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(grp4.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq4 = relativeLayoutS;
                final ImageView fourthAddHere = add_here4, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq4, cardsSuitSList, 4, pos);
                                if (selectedCardsList.size() == 1) {
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float x4 = event.getX();
                                final float y4 = event.getY();
                                Log.i("TwoPlayerGameActivity", "SX: " + x4 + "SY:" + y4);
                                if (selectedCardsList.size() == 1) {
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                fourthGroupPoint = 0;
                tv4.setText(fourthGroupIs);
                validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (fourthGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                fourthGroupPoint = 0;
                                validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                                tv4.setText(fourthGroupIs);
                            } else {
                                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
                            }
                        } else {
                            fourthGroupPoint = 0;
                            validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                            tv4.setText(fourthGroupIs);
                        }
                    } else {
                        fourthGroupPoint = 0;
                        validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                        tv4.setText(fourthGroupIs);
                    }
                } else {
                    tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
                    validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear4.addView(tv4);
            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.addView(validLinear4);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }
        final RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity()); //Fifth Group
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);
        final LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        final LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;
        final LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
            grpNo = 5;
            for (int i = 0; i < cardsGroup5List.size(); i++) {
                final AssignedCards grp5 = cardsGroup5List.get(i);
                if (grp5.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp5.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 500);
                card_image_button.setTag("F:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp5.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(grp5.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq5 = relativeLayoutGroup5;
                final ImageView fifthAddHere = add_here5, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fourthAddHere = add_here4, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq5, cardsGroup5List, 5, pos);
                                if (selectedCardsList.size() == 1) {
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if (selectedCardsList.size() == 1) {
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                fifthGroupPoint = 0;
                tv5.setText(fifthGroupIs);
                validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (fifthGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                fifthGroupPoint = 0;
                                validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                                tv5.setText(fifthGroupIs);
                            } else {
                                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
                            }
                        } else {
                            fifthGroupPoint = 0;
                            validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                            tv5.setText(fifthGroupIs);
                        }
                    } else {
                        fifthGroupPoint = 0;
                        validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                        tv5.setText(fifthGroupIs);
                    }
                } else {
                    tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
                    validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear5.addView(tv5);
            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.addView(validLinear5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }
        final RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity()); //Six Group
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);
        final LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        final LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;
        final LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
            grpNo = 6;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final AssignedCards grp6 = cardsGroup6List.get(i);
                if (grp6.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp6.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 600);
                card_image_button.setTag("Si:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp6.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(grp6.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq6 = relativeLayoutGroup6;
                final ImageView sixthAddHere = add_here6, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fourthAddHere = add_here4, fifthAddHere = add_here5, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq6, cardsGroup6List, 6, pos);
                                if (selectedCardsList.size() == 1) {
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                sixthGroupPoint = 0;
                tv6.setText(sixGroupIs);
                validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (sixGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                sixthGroupPoint = 0;
                                validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                                tv6.setText(sixGroupIs);
                            } else {
                                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
                            }
                        } else {
                            sixthGroupPoint = 0;
                            validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                            tv6.setText(sixGroupIs);
                        }
                    } else {
                        sixthGroupPoint = 0;
                        validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                        tv6.setText(sixGroupIs);
                    }
                } else {
                    tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
                    validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear6.addView(tv6);
            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.addView(validLinear6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }
        final RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity()); //Seven Group
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);
        final LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);
        final LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;
        final LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
            grpNo = 7;
            for (int i = 0; i < cardsGroup7List.size(); i++) {
                final AssignedCards grp7 = cardsGroup7List.get(i);
                if (grp7.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp7.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 700);
                card_image_button.setTag("Se:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp7.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(grp7.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq7 = relativeLayoutGroup7;
                final ImageView sevenAddHere = add_here7, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq7, cardsGroup7List, 7, pos);
                                if (selectedCardsList.size() == 1) {
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                sevenGroupPoint = 0;
                tv7.setText(sevenGroupIs);
                validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (sevenGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                sevenGroupPoint = 0;
                                validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                                tv7.setText(sevenGroupIs);
                            } else {
                                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
                            }
                        } else {
                            sevenGroupPoint = 0;
                            validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                            tv7.setText(sevenGroupIs);
                        }
                    } else {
                        sevenGroupPoint = 0;
                        validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                        tv7.setText(sevenGroupIs);
                    }
                } else {
                    tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
                    validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear7.addView(tv7);
            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.addView(validLinear7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);
            // Sort becomes visible here only when this last group has cards and it is the only
            // non-empty group.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }
        // With nothing selected, none of the per-card actions apply, so their buttons are hidden.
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
        int totalScore = firstGroupPoint + secoundGroupPoint + thirdGroupPoint + fourthGroupPoint + fifthGroupPoint
                + sixthGroupPoint + sevenGroupPoint;
        // The score shown is capped at 80. For example, 95 displays as "Score : 80".
        if (totalScore < 80) {
            txtTotalScore.setText("Score : " + totalScore);
        } else {
            txtTotalScore.setText("Score : 80");
        }
        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both open-card images are cleared first, so an empty pile shows only the background set
        // below and never a stale card.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        int thrownCardId;
        if (openCardsList.size() > 0) {
            // The last entry of openCardsList is the top of the open pile. Its card_path number
            // minus one indexes imageArray directly. Unlike hand cards, this index does not wrap
            // above 53.
            thrownCardId = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[thrownCardId]);
            showAnimatedCard.setImageResource(imageArray[thrownCardId]);
        } else {
            final Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is fetched from Constants.IMAGE_URL followed by the same side_joker name
        // that set jokerName.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        final Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }

    /**
     * Classifies a group of cards as "PURE" or "IMPURE" sequence or "SET",
     * or returns an empty string when the group is none of these.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {

        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>();
        oneList.addAll(cardsSuitCList);

        // Sorting by the numeric suit_id puts the cards in ascending rank order, which every
        // isConsecutive check and gap count below depends on. suit_id must parse as an int, or
        // this throws NumberFormatException.
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(AssignedCards assignedCards, AssignedCards t1) {
                AssignedCards c1 = assignedCards;
                AssignedCards c2 = t1;
                int suit1 = Integer.parseInt(c1.suit_id);
                int suit2 = Integer.parseInt(c2.suit_id);
                return suit1 - suit2;
            }
        });

        for (AssignedCards assignedCards : oneList) {
        }

        // A group of fewer than three cards is never classified and always returns "".
        if (oneList.size() >= 3) {

            if (isSameSuit(oneList)) {

                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount += 1;

                } else {

                    int jokerPos = -1;
                    int jokerCount = 0;

                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount += 1;
                        }
                    }

                    // Only a group with exactly one card named jokerName is tried as a joker
                    // sequence. With zero or two or more such cards, only the ace-high check below
                    // is tried.
                    if (jokerCount == 1) {
                        oneList.remove(jokerPos);

                        if (isSameSuit(oneList) && oneList.size() >= 2) {

                            // With a joker and two real cards, the pair must be one or two ranks
                            // apart, so the joker fills the end or the middle gap. For example, 5
                            // and 7 give 7 - 5 = 2. An ace and a king (1 and 13) also count,
                            // because the joker can stand in for the queen.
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

                            } else if (jokerPos != 0 && jokerPos != oneList.size() - 1) {

                                int missingCount = 0;

                                for (int i = Integer.parseInt(oneList.get(0).suit_id); i < Integer.parseInt(oneList.get(oneList.size() - 1).suit_id); i++) {
                                    if (!(i == Integer.parseInt(oneList.get(i).suit_id))) {
                                        missingCount += 1;
                                    }
                                }

                                if (missingCount == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;
                                } else {

                                    Integer.parseInt(oneList.get(0).suit_id);
                                    AssignedCards selectedCard;

                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();

                                    for (int i = 0; i < jokerPos; i++) {
                                        selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }

                                    for (int i = jokerPos; i < listOne.size(); i++) {
                                        selectedCard = oneList.get(i);
                                        listTwo.add(selectedCard);
                                    }

                                    if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13 &&
                                            (listOne.size() == 1 && isContainAce(listOne) && isConsecutive(listTwo))) {

                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    }

                                }

                            } else {

                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                } else {
                                    int missingCount = 0;
                                    int positionTracker = 0;

                                    // Walks every rank from the lowest card up to the highest and
                                    // counts the ranks no card holds. For example, 5, 6, 8 skips
                                    // only 7, so missingCount is 1 and the one joker fills it.
                                    for (int i = Integer.parseInt(oneList.get(0).suit_id); i < Integer.parseInt(oneList.get(oneList.size() - 1).suit_id); i++) {
                                        if (i == Integer.parseInt(oneList.get(positionTracker).suit_id)) {
                                            positionTracker += 1;
                                        } else {
                                            missingCount += 1;
                                        }
                                    }

                                    if (missingCount == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;
                                    }
                                }
                            }
                        }

                    } else {

                        // Without a wild card, a same-suit run can still be pure when the ace
                        // plays high. Sorted, Q-K-A is 1, 12, 13. The highest card is 13, so the
                        // single ace is removed, and 12, 13 is consecutive.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;

                        int count = 0, pos = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                count += 1;
                                pos = i;
                            }
                        }

                        if (lastSuitId.equalsIgnoreCase("13") && count == 1) {
                            oneList.remove(pos);
                            if (oneList.size() >= 2 && isConsecutive(oneList)) {
                                firstGroupIs = "PURE";
                                pureSequenceCount += 1;
                                Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                            }
                        }
                    }
                }

            } else {

                // This branch handles mixed suits, where a sequence is possible only after taking
                // out a joker. Cards named "Black Joker" or "Red Joker" are counted separately
                // from the wild jokerName. pureJokerPos is read only when exactly one was found,
                // so its starting value of 1 is never used.
                int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPos = i;
                        jokerCount += 1;
                    }

                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount += 1;
                        pureJokerPos = i;
                    }
                }

                // The wild joker takes priority. If one is present, a printed joker in the same
                // group is not removed, and isSameSuit then has to pass with it still in the list.
                if (jokerCount == 1) {

                    oneList.remove(jokerPos);

                    if (isSameSuit(oneList) && oneList.size() >= 2) {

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

                        } else if (jokerPos != 0 && jokerPos != oneList.size() - 1) {

                            // Gaps are counted from rank 1 upward, including the ranks below the
                            // lowest card. For example, 1, 2, 4 gives 1, but 3, 4, 6 gives 3: the
                            // missing 1, 2 and 5. After each card, currentValue moves to one past
                            // that card's rank.
                            int currentValue = 1;
                            int missingCount = 0;

                            for (int i = 0; i < oneList.size(); i++) {

                                if (!(Integer.parseInt(oneList.get(i).suit_id) == currentValue)) {

                                    for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                        missingCount += 1;
                                    }
                                }

                                currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;

                            }

                            if (missingCount == 1) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else {

                                Integer.parseInt(oneList.get(0).suit_id);
                                AssignedCards selectedCard;

                                List<AssignedCards> listOne = new ArrayList<>();
                                List<AssignedCards> listTwo = new ArrayList<>();

                                for (int i = 0; i < jokerPos; i++) {
                                    selectedCard = oneList.get(i);
                                    listOne.add(selectedCard);
                                }

                                for (int i = jokerPos; i < listOne.size(); i++) {
                                    selectedCard = oneList.get(i);
                                    listTwo.add(selectedCard);
                                }

                                if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13
                                        && (listOne.size() == 1 && isContainAce(listOne) && isConsecutive(listTwo))) {

                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;
                                }

                            }

                        } else {
                            if (isConsecutive(oneList)) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else {
                                int currentValue = 1;
                                int missingCount = 0;

                                for (int i = 0; i < oneList.size(); i++) {

                                    if (!(Integer.parseInt(oneList.get(i).suit_id) == currentValue)) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount += 1;
                                        }
                                    }

                                    currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missingCount == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;
                                }
                            }
                        }
                    }

                } else {
                    // The printed joker is used only when no wild joker is present, and exactly
                    // one printed joker is required.
                    if (pureJokerCount == 1) {

                        oneList.remove(pureJokerPos);

                        if (isSameSuit(oneList) && oneList.size() >= 2) {

                            // Once the printed joker is removed, already-consecutive cards are
                            // still reported "IMPURE", because the group held a joker.
                            if (isConsecutive(oneList)) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else if (oneList.size() == 2) {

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
                                int currentValue = 1;
                                int missingCount = 0;

                                for (int i = 0; i < oneList.size(); i++) {

                                    if (!(Integer.parseInt(oneList.get(i).suit_id) == currentValue)) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount += 1;
                                        }
                                    }

                                    currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missingCount == 1) {

                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                } else {
                                    // As a last try for the printed-joker case, the ace may play
                                    // high. The single ace is dropped when the highest card is a
                                    // king, and the remaining cards must then run consecutively.
                                    String lastSuitId = oneList.get(oneList.size() - 1).suit_id;

                                    int count = 0;
                                    int pos = -1;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                            count += 1;
                                            pos = i;
                                        }
                                    }

                                    if (lastSuitId.equalsIgnoreCase("13") && count == 1) {
                                        oneList.remove(pos);
                                        if (oneList.size() >= 2 && isConsecutive(oneList)) {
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

            // A set is checked only when no sequence matched, so a group that qualifies as both is
            // reported as a sequence.
            if (firstGroupIs.equalsIgnoreCase("")) {

                // A set needs every card to share one name, and no other card may share the first
                // card's suit. isDifferentSuit compares each card only with the first one. A match
                // here does not change either sequence counter.
                if (isSameName(oneList)) {

                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }

                } else {

                    int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount += 1;
                        }

                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount += 1;
                            pureJokerPos = i;
                        }
                    }

                    // In a set, one wild joker or one printed joker may stand in for a missing
                    // card. As with sequences, the wild joker is tried first.
                    if (jokerCount == 1) {

                        oneList.remove(jokerPos);

                        if (isSameName(oneList) && isDifferentSuit(oneList)) {
                            Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                            firstGroupIs = "SET";
                        }

                    } else {

                        if (pureJokerCount == 1) {

                            oneList.remove(pureJokerPos);

                            if (isSameName(oneList) && isDifferentSuit(oneList)) {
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
     * Precondition: the list is non-empty, because get(0) throws IndexOutOfBoundsException on an
     * empty list. Suits are compared case-insensitively.
     */
    public boolean isSameSuit(List<AssignedCards> list) {

        boolean isSame = true;
        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    /**
     * Returns true for an empty or single-card list. Otherwise each rank must be exactly one more
     * than the card before it, so the list must already be sorted. Duplicates fail, and an ace (1)
     * never follows a king (13).
     */
    public boolean isConsecutive(List<AssignedCards> list) {

        boolean isConsecutive = true;
        for (int i = 0; i < list.size() - 1; i++) {
            if (Integer.parseInt(list.get(i).suit_id) != (Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                isConsecutive = false;
                break;
            }
        }
        return isConsecutive;
    }

    /**
     * Precondition: the list is non-empty. Card names are compared case-insensitively.
     */
    public boolean isSameName(List<AssignedCards> list) {
        boolean isSame = true;
        String firstGroupCard = list.get(0).name;
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    /**
     * Only checks that no later card repeats the first card's suit. Two later cards may still
     * share a suit with each other. Precondition: the list is non-empty.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {
        boolean isDifferent = true;
        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                isDifferent = false;
                break;
            }
        }
        return isDifferent;
    }

    public boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Returns true if any card's name matches jokerName, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String jokerName) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    /**
     * A 14-card hand with exactly one card selected on this player's turn shows discard and
     * finish. With more than one card selected, group is shown instead. set_visibility runs first
     * in every branch that changes buttons. turn must be non-null, and is_sorted, is_grouped and
     * initial_group must be non-null, or unboxing them throws NullPointerException.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {

        if (selectedCardsList.size() == 0) {
            set_visibility();
        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            finish.setEnabled(true);
        } else if (selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        } else if (turn.equals("true") && total_card_size == 13) {
            set_visibility();
        }

        // Sort stays available only while the hand has not been sorted, grouped by the player, or
        // grouped at the start.
        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles selection of the card at pos in cardsSuitCList when its view matches v by id. A
     * selected card is raised to a top margin of 0. A deselected card drops back to dp_15, and the
     * entry for its group is removed from selected_parents. selectedCardsList and selected_parents
     * are kept in step, one parent entry per selected card. Index errors and other exceptions are
     * caught and only printed, so a bad pos leaves the selection unchanged.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {

        Log.i("TwoPlayerGameActivity", "onCardSelectGroup: " + relativeLayout.getChildCount());
        try {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                View card_View = relativeLayout.getChildAt(i);
                selectedView = card_View;
                if (card_View.getId() != v.getId()) {
                    continue;
                }

                AssignedCards selectedCard = cardsSuitCList.get(pos);

                // Card ids start at 1, so position is id - 1. Positions above 52, other than 105,
                // are reduced by 53. For example, id 60 gives 59, then 6.
                int position = (Integer.parseInt(selectedCard.id) - 1);

                if (position > 52 && position != 105) {
                    position = position - 53;
                }

                // contains relies on AssignedCards equality, so the same card object must be used
                // for selecting and deselecting.
                if (selectedCardsList.contains(selectedCard)) {

                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.remove(selectedCard);
                    disselect = true;

                    for (int ii = 0; ii < selected_parents.size(); ii++) {
                        if (selected_parents.get(ii).equals(group)) {
                            selected_parents.remove(ii);
                        }
                    }
                } else {
                    getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.topMargin = (int) (0);
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(group);
                }
                break;
            }

            for (int i = 0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);
            }

            for (int i = 0; i < selected_parents.size(); i++) {
                Log.e("SELECTED : ", "Parent - " + String.valueOf(selected_parents.get(i)));
            }
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "add_here" to move only the first selected card from the group in the first
     * selected_parents entry into add_to_group_id. Nothing is sent when no card is selected.
     */
    private void add_here1(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selectedCardsList1) {
        if (selectedCardsList.size() > 0) {

            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selectedCardsList1.get(0);
            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);

            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            // The payload is built as text with unquoted keys and values, which org.json reads
            // leniently. A username, group id or card field containing a comma, colon or brace
            // changes how it parses.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + "}";
            JSONObject jsonObject_add_here = null;
            try {
                // If parsing fails, the exception is only printed, and emit is still called with
                // null.
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here", jsonObject_add_here);
        }
    }

    /**
     * Same as add_here1, but emits "add_here_two_drop" and adds the target position within the
     * destination group. add_here_clicked is set before the emit whether or not the payload
     * parsed.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {

            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);

            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + ",position:" + position + "}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_two_drop", jsonObject_add_here);
        }
    }

    // Sends the selected card to the server as the open card and clears the current selection
    private void auto_discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        String s = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // json_selected_card is placed inside square brackets, so it must be one complete JSON
        // value. The embedded "\n" is only whitespace to the parser and does not reach the
        // payload.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "],\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_show_open_card = null;
        // If parsing throws, jsonObject_show_open_card stays null and the emit below still runs
        // with it.
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card", jsonObject_show_open_card);
        // The selection, its parent indexes and the initial card views are cleared only after the
        // emit, so the next pick starts from an empty selection.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Turns a server card array into AssignedCards in the same order. optString gives "" for a
     * missing key, so absent fields become empty strings rather than null. An empty array gives an
     * empty list.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null when an entry is not an object, and the field reads below
            // rely on every entry being one.
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }

    /**
     * Shows mView as a centred popup at the current width. mView must already hold txt_timer,
     * txtRummyType and pop_up_close.
     */
    private void callPopUpInflater() {
        popUp = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        // The popup is touchable but not focusable and ignores outside touches, so the table stays
        // usable underneath. Only the close text dismisses it.
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // The hint and the click button are shown only while the final finish has not happened
        // yet.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        txtRummyType = (TextView) mView.findViewById(R.id.txtRummyType);
        close = (TextView) mView.findViewById(R.id.pop_up_close);
        txtRummyType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismissing, so is_popup_open reflects that the popup
                // is gone.
                is_popup_open = false;
                popUp.dismiss();

            }
        });

    }

    /**
     * Redraws the final hand with one RelativeLayout per non-empty group, in order group 1 to 7.
     * Empty groups add nothing. clearOnFinishGame runs first, so timers and table views are reset
     * before the cards are drawn. login_user_card2 is only emptied here.
     */
    private void showfinalCards(LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List, List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List) {
        clearOnFinishGame();
        int groupc = 0;
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        if (group1List.size() > 0) {

            //Take one Relative layout
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // groupc counts the groups that were drawn.
            groupc += 1;

            //Add Cards
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                // Each card aligns its top and left with the card before it, whose id is i - 1
                // (see setId below). The dp_16 left margin then shifts it right. With dp_30 wide
                // cards this gives a fan where each card overlaps the previous by about 14 dp.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                // Card images load asynchronously from Constants.IMAGE_URL plus the card path.
                // fit() scales them to the dp_30 by dp_40 view size.
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // Ids restart at 0 in every group. This is allowed because each group has its own
                // RelativeLayout, and alignment rules only look up siblings.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                //add card button image into RelativeLayout
                relative_layout.addView(card_image_button);
            }
            //add RelativeLayout into linear layout
            login_user_card.addView(relative_layout);
        }
        if (group2List.size() > 0) {
            groupc += 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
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
            groupc += 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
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
            groupc += 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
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
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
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
            groupc += 1;
        }
        if (group6List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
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
            groupc += 1;
        }
        if (group7List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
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
    }

    @Override
    public void onDetach() {
        // The leave message is emitted before the listeners are removed and the socket is
        // disconnected, so it is sent while the connection is still open.
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    //  Called when user left the table
    private void user_detach_table() {
        JSONObject obj_json_leave_table;
        // activity_timer_status and is_sit_clicked are Boolean objects, so both must have been
        // assigned before this runs. Unboxing null throws.
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // This uses the same unquoted string-to-JSON convention as auto_discard_card. A
                // parse failure leaves the object null, and null is emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            }
        }
    }

    // This method is called when finish game or leave game that  time clear all Values and Views with initial value
    private void clearOnFinishGame() {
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
        card_back_layout_new.removeAllViews();
        txtTotalScore.setText("");
        // clearBooleanValues also sets play_first back to true and re-enables open and flip card
        // taps for the next deal.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;
        isFinish = isDeclare = false;
        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        // The start flag is cleared along with cancelling the timer, so a new back countdown can
        // be started later. The front timer is handled the same way below.
        backTimerStart = false;
        // A timer may never have been created if no turn has started yet, hence the null checks
        // before cancel.
        if (backCountDownTimer != null) {
            backCountDownTimer.cancel();
        }
        opp_timer_layout.setVisibility(View.GONE);
        progressBarCircleFront.setProgress(0);
        frontPieProgressDrawable.setLevel(0);
        progressFrontImage.invalidate();
        progressBarCircleBack.setVisibility(View.GONE);
        progressBackImage.setVisibility(View.GONE);
        progressBarCircleFront.setVisibility(View.GONE);
        progressFrontImage.setVisibility(View.GONE);
        frontTimeStart = false;
        if (frontCountDownTimer != null) {
            frontCountDownTimer.cancel();
        }
        set_visibility();
        delar.setVisibility(View.GONE);
        delar_top.setVisibility(View.GONE);
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // gameTime is in seconds and miliSecond is the same span in ms: 30 × 1000 = 30000. The
        // progress bars use milliseconds, so their maximum is 30000 and setProgress(0) means an
        // empty bar.
        gameTime = 30;
        miliSecond = 30 * 1000;

        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);
    }

    // This method is called to clear boolean Value in clearOnFinishGame
    private void clearBooleanValues() {
        // The chained assignment sets all six Boolean fields to false together, including
        // open_close_click, which guards card opening and closing.
        is_finished = is_declared = initial_group = is_grouped = is_sorted = open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        play_first = true;
        isTimerSet = false;
    }

    //  call Simple Dialog
    private void callSimpledialog(String s) {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        // set the custom dialog components - text and button
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up after setContentView, because findViewById on the dialog only
        // sees the inflated simple_dialog_layout.
        final TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing OK also clears is_sit_clicked, so a later leave is reported as not
                // joined, with amount 0.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });

    }

    /**
     * Removes every listener before closing so no handler runs on a socket that is going away. The
     * per-event removals after it need the same listener instances that were registered, since
     * Emitter matches by reference.
     */
    private void disconnect() {
        mSocket.off();
        mSocket.disconnect();
        mSocket.off("connect", onConnect);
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
        mSocket.off("player_left_watch", onPlayerLeaveWatchTable);
        mSocket.off("low_balance", onUserLowBalance);
        mSocket.off("dropped_game", onDroppedGame);
        mSocket.off("update_amount", onUpdateAmount);
        mSocket.off("update_amount_other", onUpdateAmountOther);
        mSocket.off("show_game_data", onShowGameData);
        mSocket.off("player_reconnected", onPlayerReconnected);
        mSocket.off("other_player_reconnected", onOtherPlayerConnected);
        mSocket.off("refresh", onRefresh);
        mSocket.off("add_here", updateCardsUI);
        mSocket.off("player_reconnected_pool", onPlayerReconnectedPool);
        mSocket.off("user1_pooljoin_group", userPoolJoinGroup);
        mSocket.off("update_poolamount", onUpdatePoolAmount);
        mSocket.off("dropped_pool_game", onDroppedPoolGame);
        mSocket.off("show_pool_game_data", onShowPoolGameData);
        mSocket.off("update_pool_amount_other", onUpdatePoolAmountOther);
        mSocket.off("other_player_reconnected_pool", onOtherPlayerConnectedPool);
        mSocket.off("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
    }

    /**
     * Refreshes the stored user details off the main thread, then shows the chip balance on the UI
     * thread once that finishes.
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

            // A missing PLAY_CHIPS entry falls back to "0", which shows as 0.00.
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            // Always two decimals, e.g. 12.5 becomes "12.50". The default locale picks the decimal
            // separator.
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }

    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true as soon as any network reports CONNECTED. isFirst is cleared only on the
         * path where no network is connected.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Logs the reconnect message only when the fragment was not connected
                            // and this is not the first check.
                            if (!isConnected && !isFirst) {
                                Log.v("Play Channel Activity", "Now you are connected to Internet!");
                            }
                            return true;
                        }
                    }
                }
            }
            isFirst = false;
            Log.v("Play Channel Activity", "You are not connected to Internet!");
            return false;
        }
    }

    /**
     * Drawables are loaded when the listener is created, so it must be built while the fragment is
     * attached. getResources() throws otherwise.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Only ACTION_DROP does any work. Every event still returns true, because a listener
            // that returns false for ACTION_DRAG_STARTED gets no further events for that drag.
            switch (event.getAction()) {

                case DragEvent.ACTION_DROP:
                    int viewId = v.getId();
                    View view = (View) event.getLocalState();
                    int[] myLocation1 = new int[2];
                    int[] myLocation2 = new int[2];


                    // Screen positions of the dragged view and the drop target. touchView must
                    // already hold the view being dragged.
                    touchView.getLocationOnScreen(myLocation1);
                    int X1 = myLocation1[0];
                    int Y1 = myLocation1[1];

                    v.getLocationOnScreen(myLocation2);
                    int X2 = myLocation2[0];
                    int Y2 = myLocation2[1];


                    String sourceTag = "";
                    // The labelled block lets each early exit skip the rest of the drop handling
                    // and still reach the disselect reset below.
                    dropHandling:
                    try {
                        // Default tag for group containers whose ids are 1 to 7. Any other target
                        // must carry a tag in the form "Prefix:index".
                        String targerTag = "Num:1";

                        boolean match = (v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout);
                        Boolean m = match;
                        Log.e("SSSSSSSSS", "" + v.getId());
                        Log.e("FINISH ID", "2131296628");
                        Log.e("INITIAL ID", "2131296655");
                        Log.e("BACK ID", "2131296428");

                        // A drop on the discard area discards the card. This is checked before the
                        // finish area and before disselect, so those two targets act even while
                        // disselect is set.
                        if (v.getId() == R.id.img_show_card || v.getId() == R.id.showAnimatedCard || v.getId() == R.id.showCardRealtive) {
                            discard_select();
                            break dropHandling;
                        }

                        if (v.getId() == R.id.img_finish_card) {
                            finishGameConfirmationDialog();
                            break dropHandling;
                        }

                        // While disselect is set, a drop on any other target changes nothing. The
                        // flag is reset after every drop.
                        if (disselect) {
                            break dropHandling;
                        }

                        // Group containers (ids 1-7) keep the default target tag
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
                                targerTag = (String) v.getTag();

                                Log.e("target", "target :" + targerTag);
                        }

                        if ((view != null) && (targerTag != null)) {

                            sourceTag = (String) view.getTag();

                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", targerTag);

                            // Both tags are "Prefix:index". Prefix A is the ungrouped hand, and C,
                            // H, D, S, F, Si and Se are groups 1 to 7. Index is the card's
                            // position in that list. A tag without ':' throws here and is caught
                            // below.
                            String[] targerTagArray = targerTag.split(":");
                            String[] sourceTagArray = sourceTag.split(":");

                            Log.e("sourceTagZero", sourceTagArray[0]);
                            Log.e("sourceTagOne", sourceTagArray[1]);

                            Log.e("targerTagZero", targerTagArray[0]);
                            Log.e("targerTagOne", targerTagArray[1]);

                            // Moves a card only when exactly one card is selected and it is
                            // dropped somewhere other than its own slot.
                            if ((selectedCardsList.size() == 1) && !targerTag.equals(sourceTag)) {

                                List<AssignedCards> sourceList = new ArrayList<>();
                                int target_id = Integer.parseInt(targerTagArray[1]);
                                // Reorders inside the ungrouped hand. The card is removed first
                                // and then inserted at the target index of the shortened list.
                                // Moving index 2 to index 5 in an 8-card hand leaves it at
                                // position 5 of the 8 cards, and the cards that were at 3 to 5
                                // each shift down one.
                                if (sourceTagArray[0].equals("A")) {

                                    sourceList.add(assignedCardsList.get(Integer.parseInt(sourceTagArray[1]))); //get source
                                    assignedCardsList.remove(Integer.parseInt(sourceTagArray[1])); //remove source

                                    assignedCardsList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));  //add where stop

                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    // Selection is cleared before redrawing so the moved card does
                                    // not show as still selected.
                                    showCards(assignedCardsList, openCardsList, side_joker, false);


                                } else {
                                    // Takes the card out of its source group. An unknown prefix
                                    // leaves sourceList empty, so the later sourceList.get(0)
                                    // throws IndexOutOfBoundsException and the drop is dropped by
                                    // the catch below.
                                    if (sourceTagArray[0].equals("C")) {
                                        sourceList.add(CardsSuitCList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitCList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("H")) {
                                        sourceList.add(CardsSuitHList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitHList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("D")) {
                                        sourceList.add(CardsSuitDList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitDList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("S")) {
                                        sourceList.add(CardsSuitSList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitSList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("F")) {
                                        sourceList.add(CardsGroup5List.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsGroup5List.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("Si")) {
                                        sourceList.add(CardsGroup6List.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsGroup6List.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("Se")) {
                                        sourceList.add(CardsGroup7List.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsGroup7List.remove(Integer.parseInt(sourceTagArray[1]));

                                    }

                                    Log.e("SOURCE LIST : ", "size - " + sourceList.size());

                                    // Inserts the card into the target group list and tells
                                    // add_here which group received it. The ids follow the prefix
                                    // order C=1, H=2, D=3, S=4, F=5, Si=6, Se=7. target_id is the
                                    // index taken from the target tag.
                                    if (targerTagArray[0].equals("C")) {
                                        // Set before add_here so code that reads dragdrop sees
                                        // this change as a drag-and-drop move.
                                        dragdrop = true;

                                        CardsSuitCList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 1;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("H")) {
                                        dragdrop = true;

                                        CardsSuitHList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 2;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("D")) {
                                        dragdrop = true;
                                        CardsSuitDList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 3;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("S")) {
                                        dragdrop = true;
                                        CardsSuitSList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 4;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("F")) {
                                        dragdrop = true;
                                        CardsGroup5List.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 5;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("Si")) {
                                        dragdrop = true;
                                        CardsGroup6List.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 6;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("Se")) {
                                        dragdrop = true;
                                        CardsGroup7List.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 7;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);
                                    }

                                }


                            }
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every drop, including early exits and caught exceptions, so
                    // disselect only ever blocks a single drop.
                    disselect = false;
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }
}
