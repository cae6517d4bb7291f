package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import java.util.Collections;
import java.util.Comparator;
import android.content.ClipData;
import android.view.MotionEvent;
import android.widget.GridView;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.WindowManager;
import android.os.AsyncTask;
import android.view.DragEvent;

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    View mView;
    private Socket mSocket;
    String username_str;
    double entered_amount;
    Boolean isPlayClicked = false;
    TextView opp_timer, roundIdTxt;
    WebView loading1, loading2;
    private Boolean is_sit_clicked = false;
    private Boolean open_close_click = false;
    TextView poolamount1, poolamount2, txtFinish;
    int pureSequenceCount = 0, impureSequenceCount = 0;
    Button sit_up, click, sit_below, btn_standUp, discard, group, declare, finish, drop, btn_play, sort;
    private String mUsername;
    private String mUserId;
    String side_joker;
    String side_joker_name = "";
    String pointValue = "";
    String papplu_Joker = "";
    PieProgressDrawable frontPieProgressDrawable, backPieProgressDrawable;
    TextView username1, username2, amount1, amount2, login_timer, popup_timer, close;
    ImageView open_card, flip_card, img_papplu_card, side_discard, delar, delar_top, backImage, frontImage, card_image_button, first_user_card, first_opp_card, finish_card, progressBackImage, progressFrontImage, joker_card;
    Boolean is_dialog_button_clicked = false, is_sorted = false, is_grouped = false, initial_group = false, add_here_clicked = false, is_finished = false, is_declared = false;
    private Boolean isConnected = false;
    RelativeLayout user_one_layout, user_two_layout, card_back_layout, initial_card_layout, login_timer_layout, opp_timer_layout;
    Boolean is_popup_open = false, is_declare_clicked = false, is_finish_clicked = false, is_joker_card = false;
    long round_no = 0;
    List<Integer> selected_parents = new ArrayList<>();
    String min_table_value, ipAddress = "", port = "", turn = "", turn_of_user = "";
    int join_user_count = 0, sit_value = 2, group_count = 0, grpNo = 0, group_no = 0, game_start = 0, group_size = 0, miliSecond = 0, gameTime = 0, total_card_size = 0, poolamt = 0, player_poolamount = 0, poolamount = 0;
    double player_amount;
    List<AssignedCards> assignedCardsList = new ArrayList<>(), openCardsList = new ArrayList<>(), closeCardsList = new ArrayList<>(), selectedCardsList = new ArrayList<>(), CardsSuitCList = new ArrayList<>(), CardsSuitHList = new ArrayList<>(),
            CardsSuitDList = new ArrayList<>(), CardsSuitSList = new ArrayList<>(), CardsGroup5List = new ArrayList<>(), CardsGroup6List = new ArrayList<>(), CardsGroup7List = new ArrayList<>();
    String game_type;
    String group_id = "1";
    String imageProfile = "";
    AssignedCards recentSelectedCards = new AssignedCards();
    TextView status_message, username;
    Boolean play_first = true;
    Boolean disable_drop = false;
    //Progress Bar Varibale
    ProgressBar progressBarCircleFront;
    ProgressBar progressBarCircleBack;
    boolean frontTimeStart = false;
    boolean backTimerStart = false;
    boolean isTimerSet = false;
    boolean isStandUp = false;
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;
    Vibrator vibrator;
    PopupWindow popUp;
    ProgressDialog pdnew;
    SharedPreferences preference;
    //Sound Effect
    String sound = "ON", vibrate = "ON";
    Boolean is_audio_enable = true;
    Boolean is_vibrate_enable = true;

    boolean dragdrop = false;
    Boolean is_sort_clicked = false;
    Boolean is_group_clicked = false;
    Boolean is_add_here_clicke = false;
    Boolean is_discard_clicked = false;
    Boolean is_drop_clicked = false;
    private boolean disselect = false;
    Boolean activity_timer_status = false;

    boolean isDeclare = false;
    boolean isFinish = false;
    boolean isRefresh = false;
    Boolean card_selected = false, is_final_finish = false;
    Animation animation1, animation2, animation3, blinkAnimation;
    private Boolean is_discarded = false;
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            poolamt = poolamount;
            Log.e("POOLAMOUNT", "" + poolamt);
            // Pool tables join through their own event name. Every type then asks whether this
            // user is already at the table.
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
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    String username = args[i++].toString();
                    String groupId = (String) args[i++].toString();

                    if (mUsername.equals(username) && group_id.equals(groupId)) {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_not_enough_point);
                        dialog.setCancelable(false);
                        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        });

                        dialog.show();
                        // The socket is closed right after the dialog shows, so no more table
                        // events arrive while it is open.
                        mSocket.close();

                    }

                }
            });
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    String user_name = (String) args[i++];
                    String group_no = args[i++].toString();
                    // A disconnect only relabels the matching seat. Its layout stays visible.
                    if (group_id.equals(group_no)) {
                        if (username2.getText().equals(user_name)) {
                            username2.setText("disconnected");
                            amount2.setText("");
                            join_user_count--;
                        } else if (username1.getText().equals(user_name)) {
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
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    String user_name = (String) args[i++];
                    String group_no = args[i++].toString();
                    String btn_clicked = args[i++].toString();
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
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    String user_name = (String) args[i++];
                    String group_no = args[i++].toString();
                    String btn_clicked = args[i++].toString();
                    // The loading indicator is reverted only on other clients. This user's own
                    // seat view is left unchanged.
                    if (!mUsername.equals(user_name)) {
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
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    int i = 0;
                    join_user_count++;
                    username_str = (String) args[i++];
                    int user_click = Integer.parseInt(args[i++].toString());
                    String group_no = args[i++].toString();
                    String userId = (String) args[i++];
                    double values = Double.parseDouble(args[i++].toString());
                    String restart_game = args[i++].toString();

                    // A join event about this user records the seat and amount, which also stops
                    // the auto-sit below.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = values;
                    }

                    if (group_id.equals(group_no)) {
                        if (restart_game.equals("false")) {
                            // Chips come from preferences as a string. "0" is used when none are
                            // stored.
                            double avl_balance = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            // bal is always min * 10, so the range check passes for any
                            // non-negative minimum. The stake becomes ten times the minimum,
                            // capped by the available chips: minimum 50 and 300 chips gives 300.
                            double max_balance = min_balance * 10;

                            double bal = min_balance * 10;

                            if ((bal >= min_balance) && (bal <= max_balance)) {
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
                                amount2.setText("" + values);
                                getUserProfile(frontImage, username_str);

                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);

                                    entered_amount = values;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);

                                    entered_amount = values;
                                }

                                // The user has not sat yet, so they are auto-seated in the
                                // opposite seat, 2 here, when their chips exceed the table
                                // minimum. Otherwise the low-balance dialog is shown.
                                if (!is_sit_clicked) {
                                    try {
                                        if (pdnew != null) {
                                            pdnew.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }

                                    if (avl_balance > Double.parseDouble(min_table_value)) {
                                        sit_value = 2;
                                        is_sit_clicked = true;
                                        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                        sitHere();
                                        // Constants.onGameLoby is cleared 15 seconds after the
                                        // auto-sit.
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
                                amount1.setText("" + values);
                                getUserProfile(backImage, username_str);

                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = values;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = values;
                                }


                                // Mirror of the seat-1 case: the user is auto-seated in seat 1
                                // when chips exceed the minimum.
                                if (!is_sit_clicked) {

                                    try {
                                        if (pdnew != null) {
                                            pdnew.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }

                                    if (avl_balance > Double.parseDouble(min_table_value)) {
                                        sit_value = 1;
                                        is_sit_clicked = true;
                                        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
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
                }
            });
        }
    };

    private Emitter.Listener userJoinGroupCheckPool = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    int i = 0;
                    join_user_count++;
                    username_str = (String) args[i++];
                    int user_click = Integer.parseInt(args[i++].toString());
                    String group_no = args[i++].toString();
                    String userId = (String) args[i++];
                    double values = Double.parseDouble(args[i++].toString());
                    int p = Integer.parseInt(args[i++].toString());
                    String restart_game = args[i++].toString();

                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = values;
                    }

                    if (group_id.equals(group_no)) {
                        if (restart_game.equals("false")) {
                            double avl_balance = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                            double min_balance = Double.parseDouble(min_table_value);
                            double max_balance = min_balance * 10;

                            double bal = min_balance * 10;

                            if ((bal >= min_balance) && (bal <= max_balance)) {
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
                                amount2.setText("" + values);
                                poolamount2.setText("" + p);
                                getUserProfile(frontImage, username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = values;
                                    player_poolamount = p;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = values;
                                    player_poolamount = p;
                                }

                                if (!is_sit_clicked) {
                                    try {
                                        if (pdnew != null) {
                                            pdnew.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    if (avl_balance > Double.parseDouble(min_table_value)) {
                                        sit_value = 2;
                                        is_sit_clicked = true;
                                        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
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
                                amount1.setText("" + values);
                                poolamount1.setText("" + p);
                                getUserProfile(backImage, username_str);

                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = values;
                                    player_poolamount = p;
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = values;
                                    player_poolamount = p;
                                }


                                if (!is_sit_clicked) {
                                    try {
                                        if (pdnew != null) {
                                            pdnew.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    if (avl_balance > Double.parseDouble(min_table_value)) {
                                        sit_value = 1;
                                        is_sit_clicked = true;
                                        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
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
                }
            });
        }

    };

    private Emitter.Listener userJoinGroupCheckWatchPool = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    int i = 0;
                    join_user_count++;
                    username_str = (String) args[i++];
                    // Watch events about this user are ignored, since that path only draws other
                    // players.
                    if (!username_str.equals(mUsername)) {
                        int user_click = Integer.parseInt(args[i++].toString());
                        String group_no = args[i++].toString();
                        String userId = (String) args[i++];
                        double values = Double.parseDouble(args[i++].toString());
                        int p = Integer.parseInt(args[i++].toString());
                        String restart_game = args[i++].toString();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + values);
                                    poolamount2.setText("" + p);
                                    getUserProfile(frontImage, username_str);

                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    } else {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    }
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + values);
                                    poolamount1.setText("" + p);
                                    getUserProfile(backImage, username_str);

                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_two_layout.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    } else {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_two_layout.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    }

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
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    int i = 0;
                    join_user_count++;
                    username_str = (String) args[i++];
                    if (!username_str.equals(mUsername)) {
                        int user_click = Integer.parseInt(args[i++].toString());
                        String group_no = args[i++].toString();
                        String userId = (String) args[i++];
                        double values = Double.parseDouble(args[i++].toString());
                        String restart_game = args[i++].toString();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + values);
                                    getUserProfile(frontImage, username_str);

                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    } else {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_one_layout.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    }
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + values);
                                    getUserProfile(backImage, username_str);

                                    if (status_message.getText().equals("")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    } else if (status_message.getText().equals("To see Popup detail")) {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_two_layout.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    } else {
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                        user_two_layout.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.VISIBLE);
                                        entered_amount = values;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

    };

    /**
     * All socket listeners below are built in the constructor and capture this fragment's fields,
     * which are read when each event arrives.
     */
    public FreePappluTwoPlayerGameFragment() {
        // The remaining socket listeners are fields of this class assigned at construction
        userPoolJoinGroup = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        String username = (String) args[i++];
                        int user_click = Integer.parseInt(args[i++].toString());
                        String group_no = args[i++].toString();
                        round_no = Long.parseLong(args[i++].toString());
                        int activity_timer = Integer.parseInt(args[i++].toString());
                        player_amount = Double.parseDouble(args[i++].toString());
                        player_poolamount = Integer.parseInt(args[i++].toString());
                        Log.e("POOL AMOUNT", "" + player_poolamount);
                        String game_timer = (String) args[i++];
                        String restart_game = args[i++].toString();
                        Integer exJoker = Integer.parseInt(args[i++].toString());

                        roundIdTxt.setText("#" + round_no);
                        if (group_id.equals(group_no)) {
                            join_user_count++;
                            if (restart_game.equals("false")) {
                                // Seats are filled only while the table is empty or waiting. Other
                                // status texts leave the seats as they are.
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

                            // An activity_timer of -1 means no start countdown. In that case only
                            // the stand-up button is hidden.
                            if (activity_timer != -1) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                // Whichever seat is still empty gets the joining user, so both
                                // seats are shown when the countdown starts.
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

                                // At one second before the start, the display is rearranged so
                                // this user is in slot 1 and the opponent in slot 2, with their
                                // images swapped to match.
                                if (activity_timer == 1) {
                                    if (!username1.getText().equals(mUsername)) {
                                        String temp_username = username1.getText().toString();
                                        String temp_amount = amount1.getText().toString();
                                        username2.setText(temp_username);
                                        amount2.setText("" + temp_amount);
                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                        if (!imageProfile.equalsIgnoreCase("")) {
                                            String url = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                            Picasso.with(getActivity()).load(url).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                                        }
                                        getUserProfile(frontImage, temp_username);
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

        userJoinGroup = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        String username = (String) args[i++];
                        int user_click = Integer.parseInt(args[i++].toString());
                        String group_no = args[i++].toString();
                        round_no = Long.parseLong(args[i++].toString());
                        int activity_timer = Integer.parseInt(args[i++].toString());
                        player_amount = Double.parseDouble(args[i++].toString());
                        String game_timer = (String) args[i++];
                        String restart_game = args[i++].toString();
                        Integer poolamount = Integer.parseInt(args[i++].toString());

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
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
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
                                        String temp_username = username1.getText().toString();
                                        String temp_amount = amount1.getText().toString();
                                        username2.setText(temp_username);
                                        amount2.setText("" + temp_amount);
                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                        if (!imageProfile.equalsIgnoreCase("")) {
                                            String url = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                            Picasso.with(getActivity()).load(url).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                                        }
                                        getUserProfile(frontImage, temp_username);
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
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        try {
                            JSONObject jsonObject_cards = (JSONObject) args[i];
                            String group_no = jsonObject_cards.optString("group_id");
                            long round_id = jsonObject_cards.optLong("round_no");
                            Log.e("FreePointTwoFrag", "Group_id & Round_id :" + group_no + round_id);
                            // The group and round filters drop events for other tables and late
                            // events from a previous round. round_no is set by the join and
                            // refresh events.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                first_opp_card.setVisibility(View.VISIBLE);
                                first_user_card.setVisibility(View.VISIBLE);
                                first_opp_card.setImageResource(R.drawable.backcard);
                                first_user_card.setImageResource(R.drawable.backcard);

                                String user_card = jsonObject_cards.getString("card");
                                String opponent_card = jsonObject_cards.getString("opp_pl_card");
                                String user_card_path = Constants.IMAGE_URL + user_card;
                                String[] str_user = user_card.split("\\.");
                                // The card field is a file name such as "14.png". The part before
                                // the first dot, minus one, is the index into imageArray, so
                                // "14.png" gives index 13. A name without a leading integer throws
                                // NumberFormatException here.
                                final int userImage = Integer.parseInt(str_user[0]) - 1;
                                String opp_card_path = Constants.IMAGE_URL + opponent_card;
                                String[] str_opp = opponent_card.split("\\.");
                                final int opponentImage = Integer.parseInt(str_opp[0]) - 1;
                                // The timer fires every 500 ms. The flip animation starts on the
                                // second tick (counter 1), about 500 ms after the cards are shown
                                // face down.
                                Timer cardTimer = new Timer();
                                cardTimer.scheduleAtFixedRate(new TimerTask() {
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
                                                    first_opp_card.setAnimation(animation1);
                                                    first_opp_card.setAnimation(animation2);
                                                    first_opp_card.setAnimation(blinkAnimation);
                                                    first_opp_card.startAnimation(animation1);
                                                    first_user_card.clearAnimation();
                                                    first_user_card.setAnimation(animation1);
                                                    first_user_card.setAnimation(animation2);
                                                    first_user_card.setAnimation(blinkAnimation);
                                                    first_user_card.startAnimation(animation1);
                                                    animation1.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        // The real faces are swapped in between the two
                                                        // animations, so the image changes while the first
                                                        // animation has the card hidden.
                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            first_user_card.setImageResource(imageArray[userImage]);
                                                            first_opp_card.setImageResource(imageArray[opponentImage]);
                                                            first_opp_card.startAnimation(animation2);
                                                            first_user_card.startAnimation(animation2);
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
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[i];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            new GetUserDetails().execute();
                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    String opp_name = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("" + opp_name + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }
                                callTimer(5);

                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");
                                // The hand is replaced on every turn event, never appended.
                                assignedCardsList.clear();
                                for (int ii = 0; ii < jsonArray_assigned_cards.length(); ii++) {
                                    JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(ii);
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

                                openCardsList.clear();
                                // getString throws if sidejoker or papplu_joker_card is missing,
                                // and the catch then skips reading the closed cards.
                                side_joker = jsonObject_turn.getString("sidejoker");
                                papplu_Joker = jsonObject_turn.getString("papplu_joker_card");
                                Log.e("PappaluJoker", papplu_Joker);
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                // optJSONArray returns null when closedcards_path is missing, so
                                // length() throws NullPointerException.
                                jsonArray_closecard.length();
                                for (int ic = 0; ic < jsonArray_closecard.length(); ic++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(ic);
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
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        JSONObject jsonObject_timer = (JSONObject) args[i];

                        TurnTimer turnTimer = new TurnTimer();

                        turnTimer.id = jsonObject_timer.optString("id");
                        String myTurn = jsonObject_timer.optString("myturn");
                        turn = myTurn;
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String turned_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        Boolean is_start_play = jsonObject_timer.optBoolean("player_start_play");
                        Boolean player_turn_only_first = jsonObject_timer.optBoolean("player_turn_only_first");
                        papplu_Joker = jsonObject_timer.optString("papplu_joker_card");

                        Picasso.with(getActivity())
                                .load(Constants.IMAGE_URL + papplu_Joker)
                                .into(img_papplu_card);
                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            btn_standUp.setVisibility(View.GONE);
                            int game_time = Integer.parseInt(timer);
                            // While declaring, the status message with the declare instruction is
                            // kept.
                            if (!isDeclare) {
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }
                            boolean cont = false;
                            if (turn.equals("true")) {
                                // When it is our turn but the server says we already discarded,
                                // declared or dropped, the whole timer and button update below is
                                // skipped. This keeps a stale tick from re-enabling actions.
                                if (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true")) {
                                    cont = true;
                                }
                            }
                            if (cont == false) {
                                System.out.println("==================turn in turnTimer=" + turn);
                                if (turn.equals("true")) {
                                    login_timer_layout.setVisibility(View.VISIBLE);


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
                                        progressBarCircleBack.setVisibility(View.VISIBLE);
                                    }

                                    if (!timer.equals("0")) {
                                        // Converts the remaining turn seconds into a level for the
                                        // pie drawable. The elapsed seconds are multiplied by 4,
                                        // so with gameTime 30 and 20 seconds left the level is (30
                                        // - 20) * 4 = 40.
                                        int countDouwn = (gameTime - Integer.parseInt(timer));
                                        countDouwn = (countDouwn * 4);
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText(jsonObject_timer.optString("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        // In extra time the same formula uses the extra seconds
                                        // left. The base is still gameTime, so with gameTime 30
                                        // and 25 extra seconds left the level is (30 - 25) * 4 =
                                        // 20.
                                        int countDouwn = (gameTime - Integer.parseInt(extraTimer));
                                        countDouwn = (countDouwn * 4);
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
                                        int countDouwn = (gameTime - Integer.parseInt(timer));
                                        countDouwn = (countDouwn * 4);
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText(jsonObject_timer.optString("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(extraTimer));
                                        countDouwn = (countDouwn * 4);
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText("Ex : " + jsonObject_timer.optString("extra_time"));
                                    }

                                }

                                // The turn sound plays once, on the tick where the remaining time
                                // equals the full turn time, which is the start of our turn.
                                if (game_time == gameTime && turn.equals("true")) {
                                    if (is_audio_enable) {
                                        Utility.playSound(context, R.raw.turn);
                                    }
                                }

                                // The warning sound plays on every one of our ticks from 10
                                // seconds down, not just once.
                                if (game_time <= 10 && turn.equals("true")) {
                                    if (is_audio_enable) {
                                        Utility.playSound(context, R.raw.player_timer);
                                    }
                                }


                                // With fewer than 3 seconds left, in either normal or extra time,
                                // the turn is treated locally as over. The play and drop buttons
                                // below are then hidden before the server ends the turn.
                                if (extraTimer.equalsIgnoreCase("0")) {
                                    if (game_time < 3) {
                                        turn = "false";
                                    }
                                } else if (!extraTimer.equalsIgnoreCase("")) {
                                    int exTime = Integer.parseInt(extraTimer);
                                    if (exTime < 3) {
                                        turn = "false";

                                    }
                                }

                                // disable_drop is cleared only on the first tick of our turn, when
                                // game_time still equals the full gameTime.
                                if (turn.equals("true")) {
                                    if (game_time == gameTime) {
                                        disable_drop = false;
                                    }
                                }

                                int card_size = 0;

                                // After a group, sort or initial group, the hand lives in the
                                // group lists and total_card_size holds its size. Otherwise
                                // assignedCardsList is the hand. The play/drop check needs exactly
                                // 13 cards, which means the player has not drawn yet.
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }

                                if (turn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {
                                    // In Papplu Rummy, play and drop stay visible only until the
                                    // server reports player_start_play. When
                                    // player_turn_only_first is true, their visibility is left as
                                    // it was.
                                    if (game_type.equalsIgnoreCase("Papplu Rummy")) {
                                        isPlayClicked = is_start_play;
                                        if (!player_turn_only_first) {
                                            if (is_start_play) {
                                                btn_play.setVisibility(View.GONE);
                                                drop.setVisibility(View.GONE);
                                            } else {
                                                btn_play.setVisibility(View.VISIBLE);
                                                drop.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {
                                        drop.setVisibility(View.VISIBLE);
                                        drop.setEnabled(true);
                                    }
                                } else {
                                    btn_play.setVisibility(View.GONE);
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String user_id = jsonObject_updatePlayerGroupSort.optString("user");
                        String group_id_from_server = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");

                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {
                            // isRefresh is set by onRefresh when the hand was already grouped.
                            // Only then is the deal animation played before the groups are drawn,
                            // and the flag is cleared so it runs once.
                            if (isRefresh) {
                                isRefresh = false;

                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();
                                set_visibility();
                                // The shuffle sound plays only the first time this fragment deals.
                                if (play_first) {
                                    if (is_audio_enable) {
                                        Utility.playSound(context, R.raw.shuffle);
                                    }
                                    play_first = false;
                                }
                                // Builds 13 face-down placeholders with ids 10 to 22. Each card is
                                // offset by dp_30 times its index, so they overlap left to right.
                                for (int i = 0; i < 13; i++) {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                                    if (i != 0) {
                                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                                    }
                                    card_image_button.setClickable(true);
                                    card_image_button.setId(i + 10);
                                    card_image_button.setTag("A:" + i);
                                    card_image_button.setLayoutParams(params);
                                    card_image_button.setImageResource(R.drawable.backcard);
                                    initial_card_layout.addView(card_image_button);
                                }

                                Timer cardTimer = new Timer();
                                cardTimer.scheduleAtFixedRate(new TimerTask() {
                                    int TimeCounter = 0;

                                    @Override
                                    public void run() {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Tick 1 (about 500 ms) animates the placeholders.
                                                // Tick 2 (about 1000 ms) removes them and draws the
                                                // real groups.
                                                if (TimeCounter == 1) {
                                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                                        View card_View = initial_card_layout.getChildAt(i);
                                                        card_View.clearAnimation();
                                                        card_View.setAnimation(animation3);
                                                        card_View.startAnimation(animation3);
                                                    }
                                                } else if (TimeCounter == 2) {
                                                    initial_card_layout.removeAllViews();

                                                    // After a drag-drop the local group lists are
                                                    // already up to date and are redrawn as they are.
                                                    // Otherwise all seven lists are rebuilt from the
                                                    // server arrays grp1_cards to grp7_cards.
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
                                                TimeCounter++;
                                            }
                                        });
                                    }
                                }, 0, 500);
                            } else {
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
                });
            }
        };

        updateCardsUI = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Log.e("In", "Update");

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;

                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[i];
                        String user_id = jsonObject_updatePlayerGroupSort.optString("user");
                        String group_id_from_server = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        String card_id = jsonObject_updatePlayerGroupSort.optString("id");

                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        JSONObject jsonObject_groupLimitShow = (JSONObject) args[i];
                        String user_id = jsonObject_groupLimitShow.optString("user");
                        String group_id_from_server = jsonObject_groupLimitShow.optString("group");
                        long round_id = jsonObject_groupLimitShow.optLong("round_id");

                        if (user_id.equals(mUsername) && group_id.equals(group_id_from_server) && round_id == round_no) {
                            Toast.makeText(context, "You can make only 7 groups", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };

        openCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        // Each pick result clears the joker-pick flag that onPickOpenOrCloseCard
                        // sets.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[i];
                        String user_id = jsonObject_openCloseClickCount.optString("user");
                        String group_id_from_server = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String type = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_id_from_server) && round_no == round_id) {

                            if (type.equals("open")) {

                                JSONArray jsonArray_card_data = jsonObject_openCloseClickCount.optJSONArray("card_data");
                                for (int ii = 0; ii < jsonArray_card_data.length(); ii++) {
                                    JSONObject jsonObject_open_cards = jsonArray_card_data.optJSONObject(ii);
                                    AssignedCards assignedCards = new AssignedCards();
                                    assignedCards.id = jsonObject_open_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_open_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_open_cards.optString("name");
                                    assignedCards.suit = jsonObject_open_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_open_cards.optString("game_points");
                                    assignedCards.points = jsonObject_open_cards.optString("points");
                                    assignedCards.card_path = jsonObject_open_cards.optString("card_path");
                                    assignedCards.suit_id = jsonObject_open_cards.optString("suit_id");

                                    for (int iii = 0; iii < openCardsList.size(); iii++) {
                                        if (openCardsList.get(iii).id.equals(assignedCards.id)) {
                                            openCardsList.remove(iii);
                                        }
                                    }

                                }
                            } else if (type.equals("close")) {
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

                            // For a close pick, a non-empty open_arr replaces closeCardsList
                            // entirely. An empty or missing array leaves it as it was.
                            if (type.equals("close")) {

                                if (jsonArray_close_cards != null && jsonArray_close_cards.length() > 0) {
                                    closeCardsList.clear();
                                    for (int ii = 0; ii < jsonArray_close_cards.length(); ii++) {

                                        JSONObject jsonObject_updated_close_cards = jsonArray_close_cards.optJSONObject(ii);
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
                            selectedCardsList.clear();
                            selected_parents.clear();
                            assignedCardsList.clear();
                            for (int ii = 0; ii < jsonArray_hand_cards.length(); ii++) {
                                JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(ii);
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

                            // Grouped hands are redrawn through updateCards. Ungrouped hands are
                            // redrawn through showCards from assignedCardsList.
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;

                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[i];
                        String user_id = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_id_from_server = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {
                            // The server refused a joker from the open pile. Both piles are
                            // re-enabled so the player can pick from the closed pile.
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[i];
                        String group_id_from_server = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");

                        if (group_id.equals(group_id_from_server) && round_no == round_id) {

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

                            // A discard by either player re-enables discard and both piles.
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;

                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[i];
                        String user_id = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_id_from_server = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");

                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {

                            JSONArray jsonArray_hand_cards = jsonObject_updateHandCardsAfterDiscard.optJSONArray("hand_cards");
                            assignedCardsList.clear();
                            for (int ii = 0; ii < jsonArray_hand_cards.length(); ii++) {
                                JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(ii);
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;

                        JSONObject jsonObject_finishCard = (JSONObject) args[i];
                        String user_id = jsonObject_finishCard.optString("user");
                        String group_id_from_server = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");

                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + path)
                                    .into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;

                            // Both players' timers are stopped and reset, so no countdown from the
                            // previous turn keeps running into the declare phase.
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
                            // Once a card is finished, every later countdown runs on a 45 second
                            // window. Both progress bars get a max of 45000 ms to match.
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        JSONObject jsonObject_onDeclared = (JSONObject) args[i];
                        String user_id = jsonObject_onDeclared.optString("user");
                        String group_id_from_server = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declareStatus = jsonObject_onDeclared.optInt("declare");

                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {

                            // isDeclare keeps the turn timer from hiding the status message or
                            // restarting the countdowns while the player groups and declares.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        JSONObject jsonObject_onDeclaredData = (JSONObject) args[i];
                        String user_id = jsonObject_onDeclaredData.optString("user");
                        int declareStatus = jsonObject_onDeclaredData.optInt("declared");
                        int group_id_from_server = jsonObject_onDeclaredData.optInt("group");
                        JSONArray jsonArray_group1 = jsonObject_onDeclaredData.optJSONArray("grp1_cards");
                        List<AssignedCards> Group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            Group1List = setAssignedCardsList(jsonArray_group1);
                            Log.i("TwoPlayerGameActivity", "Group1List: " + Group1List.toString());
                        }

                        JSONArray jsonArray_group2 = jsonObject_onDeclaredData.optJSONArray("grp2_cards");
                        List<AssignedCards> Group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            Group2List = setAssignedCardsList(jsonArray_group2);
                            Log.i("TwoPlayerGameActivity", "Group2List: " + Group2List.toString());
                        }

                        JSONArray jsonArray_group3 = jsonObject_onDeclaredData.optJSONArray("grp3_cards");
                        List<AssignedCards> Group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            Group3List = setAssignedCardsList(jsonArray_group3);
                            Log.i("TwoPlayerGameActivity", "Group3List: " + Group3List.toString());
                        }

                        JSONArray jsonArray_group4 = jsonObject_onDeclaredData.optJSONArray("grp4_cards");
                        List<AssignedCards> Group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            Group4List = setAssignedCardsList(jsonArray_group4);
                            Log.i("TwoPlayerGameActivity", "Group4List: " + Group4List.toString());
                        }

                        JSONArray jsonArray_group5 = jsonObject_onDeclaredData.optJSONArray("grp5_cards");
                        List<AssignedCards> Group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            Group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onDeclaredData.optJSONArray("grp6_cards");
                        List<AssignedCards> Group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            Group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onDeclaredData.optJSONArray("grp7_cards");
                        List<AssignedCards> Group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            Group7List = setAssignedCardsList(jsonArray_group7);
                        }

                        // The result popup is opened only once. A second declare event reuses the
                        // open popup and only refreshes its contents.
                        if (!is_popup_open) {
                            callPopUpInflater();
                        }

                        LinearLayout user1_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                        LinearLayout user2_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                        TextView txt_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_username.setText(user_id);
                        is_discard_clicked = false;
                        discard.setEnabled(true);
                        side_discard.setEnabled(true);
                        LinearLayout opp_user1_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                        opp_user1_layout.removeAllViews();
                        LinearLayout opp_user2_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                        opp_user2_layout.removeAllViews();
                        TextView txt_opp_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                        txt_opp_username.setText("");
                        WebView opp_load = (WebView) mView.findViewById(R.id.opponents_load_cards);
                        opp_load.setVisibility(View.VISIBLE);
                        opp_load.loadUrl("file:///android_asset/loading_bar.gif");
                        opp_load.setBackgroundColor(0);
                        opp_load.getSettings().setLoadWithOverviewMode(true);
                        opp_load.getSettings().setUseWideViewPort(true);
                        ImageView side_joker_show = (ImageView) mView.findViewById(R.id.joker_card);
                        ImageView papplu_joker_show = (ImageView) mView.findViewById(R.id.pappalu_joker_card);
                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + side_joker)
                                .into(side_joker_show);
                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + papplu_Joker)
                                .into(papplu_joker_show);
                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        login_status.setImageResource(0);
                        ImageView opp_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);
                        opp_status.setImageResource(0);
                        showfinalCards(user1_layout, user2_layout, Group1List, Group2List, Group3List, Group4List, Group5List, Group6List, Group7List);


                    }

                });

            }
        };

        onFinalDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        JSONObject jsonObject_onFinalDeclareData = (JSONObject) args[i];
                        is_final_finish = true;
                        String user_id = jsonObject_onFinalDeclareData.optString("user");
                        int declareStatus = jsonObject_onFinalDeclareData.optInt("declared");
                        int group_id_from_server = jsonObject_onFinalDeclareData.optInt("group");
                        String winner_user = jsonObject_onFinalDeclareData.optString("prev_pl");
                        String opp_user = jsonObject_onFinalDeclareData.optString("opp_user");
                        JSONArray jsonArray_group1 = jsonObject_onFinalDeclareData.optJSONArray("grp1_cards");
                        Log.i("TwoPlayerGameActivity", "grp1_cards :" + jsonArray_group1);
                        List<AssignedCards> Group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            Group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onFinalDeclareData.optJSONArray("grp2_cards");
                        Log.i("TwoPlayerGameActivity", "grp2_cards :" + jsonArray_group2);
                        List<AssignedCards> Group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            Group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onFinalDeclareData.optJSONArray("grp3_cards");
                        Log.i("TwoPlayerGameActivity", "grp3_cards :" + jsonArray_group3);
                        List<AssignedCards> Group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            Group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onFinalDeclareData.optJSONArray("grp4_cards");
                        Log.i("TwoPlayerGameActivity", "grp4_cards :" + jsonArray_group4);
                        List<AssignedCards> Group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            Group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onFinalDeclareData.optJSONArray("grp5_cards");
                        Log.i("TwoPlayerGameActivity", "grp5_cards :" + jsonArray_group5);
                        List<AssignedCards> Group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            Group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onFinalDeclareData.optJSONArray("grp6_cards");
                        Log.i("TwoPlayerGameActivity", "grp6_cards :" + jsonArray_group6);
                        List<AssignedCards> Group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            Group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onFinalDeclareData.optJSONArray("grp7_cards");
                        Log.i("TwoPlayerGameActivity", "grp7_cards :" + jsonArray_group7);
                        List<AssignedCards> Group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            Group7List = setAssignedCardsList(jsonArray_group7);
                        }

                        // Only a payload for this user fills the user's own card rows. The
                        // opponent rows are filled below from grp1 to grp7.
                        if (user_id.equals(mUsername)) {
                            LinearLayout user1_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout user2_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                            TextView txt_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_username.setText(mUsername);
                            showfinalCards(user1_layout, user2_layout, Group1List, Group2List, Group3List, Group4List, Group5List, Group6List, Group7List);
                        }

                        JSONArray jsonArray_WinnerGroup1 = jsonObject_onFinalDeclareData.optJSONArray("grp1");
                        List<AssignedCards> WinnerGroup1List = new ArrayList<>();
                        if (jsonArray_WinnerGroup1 != null) {
                            WinnerGroup1List = setAssignedCardsList(jsonArray_WinnerGroup1);
                        }

                        JSONArray jsonArray_WinnerGroup2 = jsonObject_onFinalDeclareData.optJSONArray("grp2");
                        List<AssignedCards> WinnerGroup2List = new ArrayList<>();
                        if (jsonArray_WinnerGroup2 != null) {
                            WinnerGroup2List = setAssignedCardsList(jsonArray_WinnerGroup2);
                        }

                        JSONArray jsonArray_WinnerGroup3 = jsonObject_onFinalDeclareData.optJSONArray("grp3");
                        List<AssignedCards> WinnerGroup3List = new ArrayList<>();
                        if (jsonArray_WinnerGroup3 != null) {
                            WinnerGroup3List = setAssignedCardsList(jsonArray_WinnerGroup3);
                        }

                        JSONArray jsonArray_WinnerGroup4 = jsonObject_onFinalDeclareData.optJSONArray("grp4");
                        List<AssignedCards> WinnerGroup4List = new ArrayList<>();
                        if (jsonArray_WinnerGroup4 != null) {
                            WinnerGroup4List = setAssignedCardsList(jsonArray_WinnerGroup4);
                        }

                        JSONArray jsonArray_WinnerGroup5 = jsonObject_onFinalDeclareData.optJSONArray("grp5");
                        List<AssignedCards> WinnerGroup5List = new ArrayList<>();
                        if (jsonArray_WinnerGroup5 != null) {
                            WinnerGroup5List = setAssignedCardsList(jsonArray_WinnerGroup5);
                        }

                        JSONArray jsonArray_WinnerGroup6 = jsonObject_onFinalDeclareData.optJSONArray("grp6");
                        List<AssignedCards> WinnerGroup6List = new ArrayList<>();
                        if (jsonArray_WinnerGroup6 != null) {
                            WinnerGroup6List = setAssignedCardsList(jsonArray_WinnerGroup6);
                        }

                        JSONArray jsonArray_WinnerGroup7 = jsonObject_onFinalDeclareData.optJSONArray("grp7");
                        List<AssignedCards> WinnerGroup7List = new ArrayList<>();
                        if (jsonArray_WinnerGroup7 != null) {
                            WinnerGroup7List = setAssignedCardsList(jsonArray_WinnerGroup7);
                        }

                        String game_score = jsonObject_onFinalDeclareData.optString("game_score");
                        String amount_won = jsonObject_onFinalDeclareData.optString("amount_won");
                        String opp_game_score = jsonObject_onFinalDeclareData.optString("opp_game_score");
                        String opp_amount_won = jsonObject_onFinalDeclareData.optString("opp_amount_won");

                        // If the popup was not open yet, it is opened here and the user's own rows
                        // are filled as well, so both sides show.
                        if (!is_popup_open) {
                            callPopUpInflater();
                            LinearLayout user1_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout user2_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                            TextView txt_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_username.setText(mUsername);
                            showfinalCards(user1_layout, user2_layout, Group1List, Group2List, Group3List, Group4List, Group5List, Group6List, Group7List);
                        }

                        LinearLayout opp_user1_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                        LinearLayout opp_user2_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                        TextView txt_opp_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                        txt_opp_username.setText(opp_user);
                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opp_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);
                        TextView login_user_game_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_game_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                        TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);
                        WebView opp_load = (WebView) mView.findViewById(R.id.opponents_load_cards);
                        opp_load.setVisibility(View.GONE);
                        TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);
                        // prev_pl is the winner. Scores are always written to the same rows, and
                        // only the winner badge, message and sound depend on who won.
                        if (winner_user.equals(mUsername)) {
                            login_status.setImageResource(R.drawable.winner_rummy);
                            opp_status.setImageResource(0);
                            login_user_game_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_game_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare valid sequence");
                            if (is_audio_enable) {
                                Utility.playSound(context, R.raw.winner);
                            }

                        } else {
                            opp_status.setImageResource(R.drawable.winner_rummy);
                            login_status.setImageResource(0);
                            login_user_game_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_game_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare wrong sequence");
                        }

                        ImageView side_joker_show = (ImageView) mView.findViewById(R.id.joker_card);
                        ImageView papplu_joker_show = (ImageView) mView.findViewById(R.id.pappalu_joker_card);
                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + side_joker).fit()
                                .into(side_joker_show);

                        Picasso.with(context)
                                .load(Constants.IMAGE_URL + papplu_Joker).fit()
                                .into(papplu_joker_show);
                        showfinalCards(opp_user1_layout, opp_user2_layout, WinnerGroup1List, WinnerGroup2List, WinnerGroup3List, WinnerGroup4List, WinnerGroup5List, WinnerGroup6List, WinnerGroup7List);


                    }

                });
            }
        };


        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;

                        JSONObject jsonObject_onGameFinished = (JSONObject) args[i];
                        String user_id = jsonObject_onGameFinished.optString("user");
                        String group_id_from_server = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");


                        if (mUsername.equals(user_id) && group_id.equals(group_id_from_server) && round_no == round_id) {

                            if (game_type.equals("Pool Rummy")) {
                                // After a round ends, this user is re-sent into the same seat with
                                // the current amounts, flagged true, before the local state is
                                // cleared.
                                mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 0, player_amount, player_poolamount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 0, player_amount, "female", "mobile", "android", mUserId, true);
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        JSONObject jsonObject_onPlayerLeaveTable = (JSONObject) args[i];
                        String left_user = jsonObject_onPlayerLeaveTable.optString("left_user");
                        int btnClicked = jsonObject_onPlayerLeaveTable.optInt("btn");

                        // join_user_count drops by one even when the leaver is not shown in a
                        // seat.
                        join_user_count--;

                        btn_standUp.setVisibility(View.GONE);

                        // Both seats are cleared on a leave, whoever left. Watchers use
                        // onPlayerLeaveWatchTable to clear only the leaver's seat.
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

                        // The result popup is closed only on the remaining player's client.
                        if (!mUsername.equals(left_user)) {
                            if (is_popup_open) {
                                is_popup_open = false;
                                popUp.dismiss();
                            }
                        }

                        // The status text toggles: a waiting message is cleared, and any other
                        // text becomes the waiting message.
                        if (status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        } else
                            status_message.setText("Waiting for another user to join table");
                    }
                });
            }
        };

        onPlayerLeaveWatchTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        JSONObject jsonObject_onPlayerLeaveWatchTable = (JSONObject) args[i];
                        String left_user = jsonObject_onPlayerLeaveWatchTable.optString("left_user");
                        int btnClicked = jsonObject_onPlayerLeaveWatchTable.optInt("btn");
                        join_user_count--;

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
                        } else
                            status_message.setText("Waiting for another user to join table");

                    }
                });
            }

        };

        onUserLowBalance = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        // The board state is cleared before the result popup is built from the
                        // payload.
                        clearOnFinishGame();

                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[i];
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

                            // getString throws when prev_pl or opp_user is missing. The catch
                            // below then skips the whole result popup.
                            String winner_user = jsonObject_onDroppedGame.getString("prev_pl");

                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");
                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> OppUserGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                OppUserGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> OppUserGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                OppUserGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> OppUserGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                OppUserGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> OppUserGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                OppUserGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> OppUserGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                OppUserGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> OppUserGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                OppUserGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> OppUserGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                OppUserGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();

                            LinearLayout user1_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout user2_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                            TextView txt_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_username.setText(mUsername);

                            LinearLayout opp_user1_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                            LinearLayout opp_user2_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                            TextView txt_opp_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            // The opponent label uses opp_user unless that is this user, in which
                            // case the winner's name is used. If neither differs from this user,
                            // the label stays unchanged.
                            if (!mUsername.equals(opp_user)) {
                                txt_opp_username.setText(opp_user);
                            } else if (!mUsername.equals(winner_user)) {
                                txt_opp_username.setText(winner_user);
                            }
                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opp_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);
                            TextView login_user_game_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_game_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);
                            TextView login_user_poolamount_won = (TextView) mView.findViewById(R.id.login_user_poolamount_won);
                            TextView opponent_user_poolamount_won = (TextView) mView.findViewById(R.id.opponent_user_poolamount_won);
                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String poolamount_won = jsonObject_onDroppedGame.optString("poolamount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");
                            String opp_poolamount_won = jsonObject_onDroppedGame.optString("opp_poolamount_won");
                            WebView opp_load = (WebView) mView.findViewById(R.id.opponents_load_cards);
                            opp_load.setVisibility(View.GONE);
                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            if (winner_user.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opp_status.setImageResource(0);
                                login_user_game_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                login_user_poolamount_won.setText(poolamount_won);
                                opponent_user_game_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                opponent_user_poolamount_won.setText(opp_poolamount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if (is_audio_enable) {
                                    Utility.playSound(context, R.raw.winner);
                                }
                            } else {
                                opp_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);
                                login_user_game_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                login_user_poolamount_won.setText(poolamount_won);
                                opponent_user_game_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                opponent_user_poolamount_won.setText(opp_poolamount_won);
                                declare_msg.setText("You have declare wrong sequence");
                            }

                            ImageView side_joker_show = (ImageView) mView.findViewById(R.id.joker_card);
                            ImageView papplu_joker_show = (ImageView) mView.findViewById(R.id.pappalu_joker_card);
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + side_joker).fit()
                                    .into(side_joker_show);

                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + papplu_Joker).fit()
                                    .into(papplu_joker_show);
                            showfinalCards(user1_layout, user2_layout, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opp_user1_layout, opp_user2_layout, OppUserGroupList1, OppUserGroupList2, OppUserGroupList3, OppUserGroupList4, OppUserGroupList5, OppUserGroupList6, OppUserGroupList7);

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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;

                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[i];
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

                            String winner_user = jsonObject_onDroppedGame.getString("prev_pl");

                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");
                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> OppUserGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                OppUserGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> OppUserGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                OppUserGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> OppUserGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                OppUserGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> OppUserGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                OppUserGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> OppUserGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                OppUserGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> OppUserGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                OppUserGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> OppUserGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                OppUserGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();

                            LinearLayout user1_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout user2_layout = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                            TextView txt_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_username.setText(mUsername);

                            LinearLayout opp_user1_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards);
                            LinearLayout opp_user2_layout = (LinearLayout) mView.findViewById(R.id.opponent_cards2);
                            TextView txt_opp_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            if (!mUsername.equals(opp_user)) {
                                txt_opp_username.setText(opp_user);
                            } else if (!mUsername.equals(winner_user)) {
                                txt_opp_username.setText(winner_user);
                            }
                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opp_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);
                            TextView login_user_game_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_game_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);
                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");
                            WebView opp_load = (WebView) mView.findViewById(R.id.opponents_load_cards);
                            opp_load.setVisibility(View.GONE);
                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            if (winner_user.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opp_status.setImageResource(0);
                                login_user_game_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_game_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if (is_audio_enable) {
                                    Utility.playSound(context, R.raw.winner);
                                }
                            } else {
                                opp_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);
                                login_user_game_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_game_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare wrong sequence");
                            }

                            ImageView side_joker_show = (ImageView) mView.findViewById(R.id.joker_card);
                            ImageView papplu_joker_show = (ImageView) mView.findViewById(R.id.pappalu_joker_card);
                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + side_joker).fit()
                                    .into(side_joker_show);

                            Picasso.with(context)
                                    .load(Constants.IMAGE_URL + papplu_Joker).fit()
                                    .into(papplu_joker_show);

                            showfinalCards(user1_layout, user2_layout, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opp_user1_layout, opp_user2_layout, OppUserGroupList1, OppUserGroupList2, OppUserGroupList3, OppUserGroupList4, OppUserGroupList5, OppUserGroupList6, OppUserGroupList7);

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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String winner = args[0].toString();
                        double user1_amount = Double.parseDouble(args[2].toString());
                        int user1_amountpoint = 0;
                        double user2_amount = 0;
                        // Optional slots are guarded only by toString() being non-null. A missing
                        // slot still throws, and a non-numeric one fails to parse.
                        if (args[3].toString() != null) {
                            user1_amountpoint = Integer.parseInt(args[3].toString());
                        }
                        if (args[5].toString() != null) {
                            user2_amount = Double.parseDouble(args[5].toString());
                        }
                        int user2_amountpoint = 0;
                        if (args[6].toString() != null) {
                            user2_amountpoint = Integer.parseInt(args[6].toString());
                        }

                        // Only the listed winner's client updates its own amounts and writes both
                        // players' displays.
                        if (winner.equals(mUsername)) {
                            player_amount = user1_amount;
                            entered_amount = user1_amount;
                            amount1.setText("" + user1_amount);
                            poolamount1.setText("" + user1_amountpoint);
                            amount2.setText("" + user2_amount);
                            poolamount2.setText("" + user2_amountpoint);
                        }
                    }
                });
            }
        };

        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String winner = args[0].toString();
                        double user1_amount = Double.parseDouble(args[2].toString());
                        double user2_amount = Double.parseDouble(args[4].toString());
                        if (winner.equals(mUsername)) {
                            player_amount = user1_amount;
                            entered_amount = user1_amount;
                            amount1.setText("" + user1_amount);
                            amount2.setText("" + user2_amount);
                        }
                    }
                });
            }
        };

        onUpdatePoolAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        String user_id = args[i++].toString();
                        String group_no = args[i++].toString();
                        double user_amount = Double.parseDouble(args[i++].toString());
                        int user_poolamount = Integer.parseInt(args[i++].toString());
                        String player = args[i++].toString();
                        double player_amount = Double.parseDouble(args[i++].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[i++].toString());

                        if (group_id.equals(group_no)) {
                            // This is for watchers only. Events about either seated player are
                            // ignored on their own clients.
                            if (!mUsername.equals(user_id) && !mUsername.equals(player)) {
                                if (username1.getText().equals(user_id)) {
                                    username1.setText(user_id);
                                    amount1.setText("" + user_amount);
                                    poolamount1.setText("" + opponent_user_poolamount);
                                } else {
                                    username2.setText(player);
                                    amount2.setText("" + player_amount);
                                    poolamount2.setText("" + user_poolamount);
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        String user_id = args[i++].toString();
                        String group_no = args[i++].toString();
                        double user_amount = Double.parseDouble(args[i++].toString());
                        String player = args[i++].toString();
                        double player_amount = Double.parseDouble(args[i++].toString());

                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(user_id) && !mUsername.equals(player)) {
                                if (username1.getText().equals(user_id)) {
                                    username1.setText(user_id);
                                    amount1.setText("" + user_amount);
                                } else {
                                    username2.setText(player);
                                    amount2.setText("" + player_amount);
                                }


                            }

                        }
                    }
                });
            }
        };

        test = false;

        onShowPoolGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        String tableid_from_server = args[i++].toString();
                        String player1_name = args[i++].toString();
                        String player2_name = args[i++].toString();
                        if (group_id.equals(tableid_from_server)) {
                            // Seat positions are read from fixed slots 7 and 8. For a watcher, the
                            // sequential reads below reach those same slots at player1_pos and
                            // player2_pos.
                            int player1_position = Integer.parseInt(args[7].toString());
                            int player2_position = Integer.parseInt(args[8].toString());
                            if (mUsername.equalsIgnoreCase(player1_name)) {
                                sit_value = player1_position;
                            } else if (mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_position;
                            }

                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                // Reading continues from slot 3, after the table id and the two
                                // names.
                                String player1_amount = args[i++].toString();
                                String player1_poolamount = args[i++].toString();
                                String player2_amount = args[i++].toString();
                                String player2_poolamount = args[i++].toString();
                                int player1_pos = Integer.parseInt(args[i++].toString());
                                int player2_pos = Integer.parseInt(args[i++].toString());
                                String player1_img = args[i++].toString();
                                String player2_img = args[i++].toString();
                                if (player1_pos == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amount);
                                    poolamount2.setText("" + player1_poolamount);
                                    getUserProfile(frontImage, player1_name);
                                } else if (player1_pos == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amount);
                                    poolamount1.setText("" + player1_poolamount);
                                    getUserProfile(backImage, player1_name);
                                }

                                if (player2_pos == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amount);
                                    poolamount2.setText("" + player2_poolamount);
                                    getUserProfile(frontImage, player2_name);

                                } else if (player2_pos == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amount);
                                    poolamount1.setText("" + player2_poolamount);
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

                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int i = 0;
                        String tableid_from_server = args[i++].toString();
                        String player1_name = args[i++].toString();
                        String player2_name = args[i++].toString();
                        if (group_id.equals(tableid_from_server)) {
                            // Seat positions are read from fixed slots 5 and 6, the same slots the
                            // sequential reads below use for player1_pos and player2_pos.
                            int player1_position = Integer.parseInt(args[5].toString());
                            int player2_position = Integer.parseInt(args[6].toString());
                            if (mUsername.equalsIgnoreCase(player1_name)) {
                                // A reconnecting seated player is marked as seated, so the join
                                // listeners do not try to seat them again.
                                is_sit_clicked = true;
                                sit_value = player1_position;
                            } else if (mUsername.equalsIgnoreCase(player2_name)) {
                                is_sit_clicked = true;
                                sit_value = player2_position;
                            }

                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amount = args[i++].toString();
                                String player2_amount = args[i++].toString();
                                int player1_pos = Integer.parseInt(args[i++].toString());
                                int player2_pos = Integer.parseInt(args[i++].toString());
                                String player1_img = args[i++].toString();
                                String player2_img = args[i++].toString();
                                if (player1_pos == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText(player1_amount);
                                    getUserProfile(frontImage, player1_name);
                                } else if (player1_pos == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText(player1_amount);
                                    getUserProfile(backImage, player1_name);
                                }

                                if (player2_pos == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText(player2_amount);
                                    getUserProfile(frontImage, player2_name);

                                } else if (player2_pos == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText(player2_amount);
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;

                        String user1_name = args[i++].toString();
                        String group_no = args[i++].toString();
                        String btn_clicked = args[i++].toString();
                        double user1_amount = Double.parseDouble(args[i++].toString());
                        int user1_amountpoint = Integer.parseInt(args[i++].toString());
                        String user2_name = args[i++].toString();
                        double user2_amount = Double.parseDouble(args[i++].toString());
                        double user2_poolamount = Double.parseDouble(args[i++].toString());
                        String user2_pool = args[i++].toString();

                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(user2_name);
                            amount2.setText("" + user2_amount);
                            poolamount2.setText("" + user2_poolamount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(user1_name);
                            amount1.setText("" + user1_amount);
                            entered_amount = user1_amount;
                            poolamount1.setText("" + user1_amountpoint);
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String url = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity()).load(url).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                            }
                            getUserProfile(frontImage, user2_name);
                        }
                    }
                });
            }
        };

        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        String user1_name = args[i++].toString();
                        String group_no = args[i++].toString();
                        String btn_clicked = args[i++].toString();
                        // The reconnect slot btn_clicked is taken as this user's seat.
                        sit_value = Integer.parseInt(btn_clicked);
                        double user1_amount = Double.parseDouble(args[i++].toString());
                        String user2_name = args[i++].toString();
                        double user2_amount = Double.parseDouble(args[i++].toString());
                        String user2_pool = args[i++].toString();
                        is_sit_clicked = true;
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        } catch (final Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }
                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(user2_name);
                            amount2.setText("" + user2_amount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(user1_name);
                            amount1.setText("" + user1_amount);
                            entered_amount = user1_amount;
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String url = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity()).load(url).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                            }
                            getUserProfile(frontImage, user2_name);
                        }

                    }
                });
            }
        };

        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        String username = args[i++].toString();
                        String group_no = args[i++].toString();
                        double user_amount = Double.parseDouble(args[i++].toString());
                        String user_id = args[i++].toString();
                        String player = args[i++].toString();
                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(username) && !mUsername.equals(player)) {
                                if (username.equals(username2.getText().toString())) {
                                    username2.setText(username);
                                    amount2.setText("" + user_amount);
                                    getUserProfile(frontImage, username);
                                } else if (username.equals(username1.getText().toString())) {
                                    username1.setText(username);
                                    amount1.setText("" + user_amount);
                                    entered_amount = user_amount;
                                    getUserProfile(backImage, username);
                                }

                            } else {
                                username2.setText(username);
                                amount2.setText("" + user_amount);
                                getUserProfile(frontImage, username);
                            }

                        }
                    }
                });
            }
        };

        onOtherPlayerConnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        String username = args[i++].toString();
                        String group_no = args[i++].toString();
                        double user_amount = Double.parseDouble(args[i++].toString());
                        int amountpoint = Integer.parseInt(args[i++].toString());
                        String user_id = args[i++].toString();
                        String player = args[i++].toString();
                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(username) && !mUsername.equals(player)) {
                                if (username.equals(username2.getText().toString())) {
                                    username2.setText(username);
                                    amount2.setText("" + user_amount);
                                    poolamount2.setText("" + amountpoint);
                                    getUserProfile(frontImage, username);
                                } else if (username.equals(username1.getText().toString())) {
                                    username1.setText(username);
                                    amount1.setText("" + user_amount);
                                    poolamount1.setText("" + amountpoint);
                                    entered_amount = user_amount;
                                    getUserProfile(backImage, username);
                                }

                            } else {
                                username2.setText(username);
                                amount2.setText("" + user_amount);
                                getUserProfile(frontImage, username);
                            }

                        }
                    }
                });
            }
        };

        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[i];
                            String group_no = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            is_sit_clicked = jsonObject_onRefreshGame.optBoolean("is_joined_table");
                            String dealar_user = jsonObject_onRefreshGame.optString("dealer");
                            if (group_id.equals(group_no)) {
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);
                                isRefresh = true;
                                JSONArray jsonArray_assigned_cards = jsonObject_onRefreshGame.getJSONArray("assigned_cards");
                                assignedCardsList.clear();
                                for (int ii = 0; ii < jsonArray_assigned_cards.length(); ii++) {
                                    JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(ii);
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

                                // The server's close_cards array fills openCardsList. The key name
                                // and the list name refer to the same pile.
                                JSONArray jsonArray_opencard = jsonObject_onRefreshGame.optJSONArray("close_cards");
                                openCardsList.clear();
                                for (int ii = 0; ii < jsonArray_opencard.length(); ii++) {
                                    JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(ii);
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
                                papplu_Joker = jsonObject_onRefreshGame.getString("papplujoker");

                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                jsonArray_closecard.length();
                                for (int ic = 0; ic < jsonArray_closecard.length(); ic++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(ic);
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
                                // On refresh, an ungrouped hand is drawn at once and isRefresh is
                                // cleared. A grouped hand waits for the next group update, which
                                // plays the deal animation because isRefresh stays true.
                                Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                is_grouped = is_grouped_refresh;
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);
                                } else {
                                    is_sorted = false;
                                }

                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // A player who had already finished is restored straight into the
                                // declare state, with the finish card shown.
                                if (is_finish_refresh) {

                                    JSONObject jsonObject_closecard = jsonObject_onRefreshGame.optJSONObject("finish_obj");
                                    String finish_path = jsonObject_closecard.optString("card_path");
                                    set_visibility();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Group your cards and declare.");
                                    declare.setVisibility(View.VISIBLE);
                                    declare.setEnabled(true);
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Picasso.with(context)
                                            .load(Constants.IMAGE_URL + finish_path)
                                            .into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);

                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable drawable = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(drawable);

                                }

                                // The dealer marker goes on this user's side when they are the
                                // dealer, and on the top side otherwise.
                                if (mUsername.equals(dealar_user)) {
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

    /**
     * Game, user, network, screen, and timer state.
     */
    int height;
    int width;
    FrameLayout freeGameBackgroundFrame;
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad, R.drawable.kc, R.drawable.ks, R.drawable.kh, R.drawable.kd, R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd, R.drawable.jc, R.drawable.js, R.drawable.jh, R.drawable.jd, R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td, R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd, R.drawable.ec, R.drawable.es, R.drawable.eh, R.drawable.ed, R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd, R.drawable.sic, R.drawable.sis, R.drawable.sih, R.drawable.sid, R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd, R.drawable.foc, R.drawable.fos, R.drawable.foh, R.drawable.fod, R.drawable.thc, R.drawable.ths, R.drawable.thh,
            R.drawable.thd, R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd, R.drawable.joo, R.drawable.jot};
    Boolean test;
    ProgressDialog pd;

    String table_name;
    TextView gameTypeTxt,minEntryTxt,balanceTxt;
    ImageView minEntryImg,balanceImg;

    Animation animation4;

    //Layout binding
    RelativeLayout middle_container_layout,
            top_container_layout, bottom_container_layout, open_card_layout,
            showCardRealtive;
    ImageView table, open_deck, leave_table;
    ImageView showAnimatedCard,dropImage;
    ImageView back,refresh;
    SharedPreferences.Editor editor;

    ImageView app_info,app_setting,animateCard,discardAnimationImage;
    TextView txtPappluJoker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_free_point_two_player_game, container, false);
        init(view);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int finish_layout_height,deal_card_height;
        double deal_card_height_devider = 1.5;
        double finish_card_hieght_devider = 2.6;

        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // Sizes come from the screen height. With 1080 px, the deal area is 720 px, the finish
        // layout is 415 px, and cards are 540 px.
        deal_card_height = (int) (height / deal_card_height_devider);

        finish_layout_height = (int) (height / finish_card_hieght_devider);

        int cards_height = height / 2;
        // This runs after init() because joker_card is bound there. The -90 rotation turns the
        // joker card sideways.
        joker_card.setRotation(-90);
        // The server address is fetched once per view creation, and connectSocket() runs only
        // after it arrives. The non-cancelable dialog blocks the screen until the request answers.
        getIpAddress();

        return view;
    }

    private void init(View view) {


        context = view.getContext();

        freeGameBackgroundFrame = view.findViewById(R.id.freeGameBackgroundFrame);

        backImage = view.findViewById(R.id.backImage);
        frontImage = view.findViewById(R.id.frontImage);

        card_back_layout = view.findViewById(R.id.card_back_layout);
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
        showCardRealtive = view.findViewById(R.id.showCardRealtive);

        // Login data, sound and vibration settings are all read from the "RummyStoreLogin"
        // preference file.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");


        // The group, table and type values come from the fragment arguments, so getArguments()
        // must be non-null here.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");

        // Minimum entry arrives as a string and must parse as an integer, or a
        // NumberFormatException is thrown here. The label shows four times the entry, so "50" is
        // displayed as "200".
        int entryAmount = Integer.parseInt(min_table_value);
        int totalAmount = entryAmount*4;
        min_table_value = String.valueOf(totalAmount);


        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // pointValue is read from the host activity's intent, not from the fragment arguments.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty POOL_AMOUNT leaves poolamount at its default of 0. The argument itself must be
        // present, because equals is called on it.
        if (!getArguments().getString("POOL_AMOUNT").equals(""))
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));

        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);

        blinkAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.blink);
        // These 500 ms durations override whatever the anim resources declare. Both flip halves
        // therefore last the same time.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        table = view.findViewById(R.id.img_table);
        back = view.findViewById(R.id.img_back);

        refresh= view.findViewById(R.id.img_refresh);

        first_opp_card = view.findViewById(R.id.img_show_first_opp_card);
        first_user_card = view.findViewById(R.id.img_show_first_user_card);
        sit_up = view.findViewById(R.id.btn_sit_here_up);
        sit_below = view.findViewById(R.id.btn_sit_here_below);
        btn_standUp =  view.findViewById(R.id.btn_standUp);
        app_info =  view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);
        open_card = view.findViewById(R.id.img_show_card);
        showAnimatedCard = view.findViewById(R.id.showAnimatedCard);
        flip_card = view.findViewById(R.id.img_flip_card);
        dropImage = view.findViewById(R.id.dropImage);
        animateCard = view.findViewById(R.id.animateCard);
        discardAnimationImage = view.findViewById(R.id.discardAnimationImage);

        joker_card = view.findViewById(R.id.img_joker);
        img_papplu_card  = view.findViewById(R.id.img_papplu_card);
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
        username1 =  view.findViewById(R.id.txt_username1);
        amount1 =  view.findViewById(R.id.txt_amount1);
        poolamount1 = view.findViewById(R.id.txt_poolamount1);
        poolamount1.setVisibility(View.GONE);
        username2 = view.findViewById(R.id.txt_username2);
        amount2 =  view.findViewById(R.id.txt_amount2);
        poolamount2 = view.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);
        login_timer = view.findViewById(R.id.txt_user1_timer);
        opp_timer = view.findViewById(R.id.txt_user2_timer);
        username = view.findViewById(R.id.username);
        txtFinish = view.findViewById(R.id.txtFinish);
        txtPappluJoker = view.findViewById(R.id.txtPappluJoker);
        gameTypeTxt = view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = view.findViewById(R.id.minEntryTxt);
        balanceTxt = view.findViewById(R.id.balanceTxt);
        roundIdTxt = view.findViewById(R.id.roundIdTxt);
        minEntryImg = view.findViewById(R.id.minEntryImg);
        balanceImg = view.findViewById(R.id.balanceImg);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);

        // Play chips default to "0", which shows as "0.00". A stored "125.5" shows as "125.50".
        // The decimal separator follows the device's default locale.
        double amount = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String amountFormate = String.format("%.2f", amount);
        balanceTxt.setText(amountFormate);

        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        progressBarCircleBack = (ProgressBar) view.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = (ProgressBar) view.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = (ImageView) view.findViewById(R.id.progressFrontImage);
        progressBackImage = (ImageView) view.findViewById(R.id.progressBackImage);
        isTimerSet = true;
        // Timer bars count in milliseconds, so a 30-second turn is a max of 30000. Keep gameTime
        // and miliSecond in step.
        gameTime = 30;
        miliSecond = 30000;
        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);
        frontPieProgressDrawable = new PieProgressDrawable();
        backPieProgressDrawable = new PieProgressDrawable();

        // The colour is ARGB with alpha 0x80, which gives a roughly half-transparent green pie
        // over the avatar.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));

        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        // A half-transparent black backdrop keeps the status text readable over any theme.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);


        drop = view.findViewById(R.id.btn_drop);
        btn_play = view.findViewById(R.id.btn_play);
        finish = view.findViewById(R.id.btn_finish);
        sort = view.findViewById(R.id.btn_sort);
        discard = view.findViewById(R.id.btn_discard);
        group = view.findViewById(R.id.btn_group);
        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);
        table = view.findViewById(R.id.img_table);

        card_back_layout = view.findViewById(R.id.card_back_layout);
        loading1 = view.findViewById(R.id.web_load1);
        loading2 = view.findViewById(R.id.web_load2);
        app_info =  view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);


        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);

        // This result layout is inflated with no parent, so it is not attached to the fragment's
        // view until it is placed elsewhere.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.final_result_layout, null, false);

        // Initial visibility is applied here, before the seat layouts are hidden below, so those
        // GONE settings take effect last.
        set_visibility();

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Only "ON", compared without case, enables sound. Any other stored value turns it off. A
        // missing key defaults to "ON".
        if(sound.equalsIgnoreCase("ON")){
            is_audio_enable = true;
        }else{

            is_audio_enable = false;
        }

        // Vibration follows the same rule as sound: only "ON" in any case enables it.
        if(vibrate.equalsIgnoreCase("ON")){
            is_vibrate_enable = true;
        }else{

            is_vibrate_enable = false;
        }

        // Each loading GIF is loaded into its WebView now but kept hidden. The wide viewport and
        // overview mode scale the image to fit the view.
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

        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        refresh.setOnClickListener(this);
        open_deck.setOnClickListener(this);

        // Each drop target gets its own MyDragListener instance. The drop zones are the deck, the
        // open card, the flip card and the finish card areas.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pool amounts are shown only for the exact game type "Pool Rummy". This is re-checked on
        // every resume.
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }
        // The theme is requested again each time the fragment resumes, so a theme changed
        // elsewhere shows on return.
        getUserTheme();
    }

    public void getUserTheme() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String theme_response = new String(response);
                    Log.e("Response", theme_response);
                    JSONObject jsonObject = new JSONObject(theme_response);
                    // Any status other than "success" leaves the background frame unchanged.
                    if (jsonObject.optString("status").equals("success")) {
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        imageProfile = jsonObject.optString("user_avatar");
                        // Server themes are 1-based; -1 means none selected
                        if (selectedTheme == -1) {
                            selectedTheme = 0;
                        } else {
                            selectedTheme--;
                        }
                        // The theme index must fall inside the two-entry themeImageArray. Server
                        // value 1 maps to 0, 2 maps to 1, and -1 maps to 0. Any other number has
                        // no matching entry.
                        freeGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // The background frame is made visible even when parsing fails, so the table
                    // never stays hidden.
                    freeGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On network failure the frame is still shown, using whatever background it
                // already had.
                freeGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The avatar is looked up by username and loaded into the given image view. Every failure path
     * ends on the default man image.
     */
    public void getUserProfile(ImageView profileImageView, String username) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String avatar_response = new String(response);
                    Log.e("Response", avatar_response);
                    JSONObject jsonObject = new JSONObject(avatar_response);
                    if (jsonObject.optString("status").equals("success")) {
                        String userAvatar = jsonObject.optString("user_avatar");
                        // An empty avatar string means the user has no uploaded picture, so the
                        // bundled image is used.
                        if (!userAvatar.equalsIgnoreCase("")) {
                            // Relative avatar paths are turned into full URLs by replacing "..",
                            // so "../img/a.png" becomes BASE_IMAGE_URL followed by "/img/a.png".
                            // Picasso falls back to the default man image while loading and on
                            // error.
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                        } else {
                            profileImageView.setImageResource(R.drawable.man);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON falls back to the default avatar instead of leaving the
                    // previous image.
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Network failure also resets the view to the default avatar.
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    /**
     * This request has no parameters. The server decides which address the Papplu game uses.
     */
    public void getIpAddress() {
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_papplu_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON. A JSON error after that only logs the trace.
                pd.dismiss();
                try {
                    String ip_response = new String(response);
                    Log.e("Response", ip_response);
                    JSONObject jsonObject = new JSONObject(ip_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        // Only the first entry of ip_details is used. The socket connects only
                        // when the list is non-empty and the status is "success".
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        } else {
                            // An empty address list shows a toast and never connects.
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The dialog is dismissed on failure too. Otherwise the non-cancelable dialog
                // would stay on screen.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",
                        getActivity());
            }
        });
    }

    private Emitter.Listener
            userPoolJoinGroup,
            userJoinGroup,
            firstCard,
            gameTurn,
            turnTimer,
            updatePlayerGroupSort,
            updateCardsUI,
            groupLimit,
            openCloseClickCount,
            onPickOpenOrCloseCard,
            openCardOnDiscard,
            updateHandCardsAfterDiscard,
            onFinishCard,
            onDeclared,
            onDeclaredData,
            onFinalDeclare,
            onGameFinished,
            onPlayerLeaveTable,
            onPlayerLeaveWatchTable,
            onUserLowBalance,
            onDroppedPoolGame,
            onDroppedGame,
            onUpdatePoolAmount,
            onUpdateAmount,
            onUpdatePoolAmountOther,
            onUpdateAmountOther,
            onShowPoolGameData,
            onShowGameData,
            onPlayerReconnectedPool,
            onPlayerReconnected,
            onOtherPlayerConnected,
            onOtherPlayerConnectedPool,
            onRefresh;

    // alert shown when there are not enough play game chips for this table
    public void openPointNotAvailableDialog(){
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_not_enough_point);
        d.setCancelable(false);
        Button
                btnOk = d.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                is_sit_clicked = false;
                d.dismiss();
            }
        });
        d.show();

    }

    // connects the socket to the configured ip address and port and registers all the socket listeners

    private void connectSocket()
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
            mSocket.on("pick_close_card",onPickOpenOrCloseCard);
            mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);
            mSocket.on("finish_card", onFinishCard);
            mSocket.on("declared", onDeclared);
            mSocket.on("declared_data", onDeclaredData);
            mSocket.on("declared_final", onFinalDeclare);
            mSocket.on("game_finished", onGameFinished);
            mSocket.on("player_left",onPlayerLeaveTable);
            mSocket.on("player_left_watch",onPlayerLeaveWatchTable);
            mSocket.on("low_balance",onUserLowBalance);
            mSocket.on("dropped_game",onDroppedGame);
            mSocket.on("update_amount",onUpdateAmount);
            mSocket.on("update_amount_other",onUpdateAmountOther);
            mSocket.on("show_game_data",onShowGameData);
            mSocket.on("player_reconnected",onPlayerReconnected);
            mSocket.on("other_player_reconnected",onOtherPlayerConnected);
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

            pdnew = new ProgressDialog(getActivity());
            pdnew.setIcon(R.drawable.logo);
            pdnew.setTitle("Game Connecting Please Wait");
            pdnew.setMessage("Loading...");
            pdnew.setCancelable(false);
            pdnew.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try{

                        if (pdnew != null) {

                            pdnew.dismiss();
                        }

                        if (!is_sit_clicked) {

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

                            if (play_chips > (Double.parseDouble(min_table_value))) {

                                sit_value = 2;
                                is_sit_clicked = true;

                                mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                                sitHere();

                            } else {
                                openPointNotAvailableDialog();
                            }
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        pdnew.dismiss();

                    }
                    catch (Exception e) {

                        e.printStackTrace();
                        pdnew.dismiss();
                    }
                }
            }, 5000);


        } catch (URISyntaxException e) {
            throw new RuntimeException(e);

        }
    }

    // fetches the user details and stores the user's real and play chips


    private void invokeUserLogin(){

        String username = preference.getString("USERNAME", "");
        String password = preference.getString("PASSWORD", "");

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {

                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);

                    if(json_object_user_details.optJSONObject("status").optString("user").equals("valid")){

                        JSONObject
                                json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");

                        String
                                play_chips = json_user_account_detail.optString("play_chips"),
                                real_chips = json_user_account_detail.optString("real_chips");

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

    private void set_visibility() {

        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    private void open_card_select() {

        if (turn.equals("true")) {

            if (openCardsList.size() > 0) {

                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {

                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);
                } else {
                    if (open_close_click) {

                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);

                    } else {
                        //---------------------------------- Code to play sound when a card is picked -----------------------------------//

                        if (is_audio_enable) {

                            Utility.playSound(getActivity(), R.raw.pick_discard);
                        }

                        //--------------------------------- Code to vibrate the phone when a card is picked ---------------------------------//

                        if (is_vibrate_enable) {

                            vibrator.vibrate(500);
                        }

                        //---------------------------------------- Code for animating the selected card ----------------------------------------//

                        showAnimatedCard.setVisibility(View.VISIBLE);
                        TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                        animation.setRepeatMode(Animation.ABSOLUTE);
                        animation.setDuration(1000);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MyAnimationListener());
                        showAnimatedCard.startAnimation(animation);

                        int
                                open_size = openCardsList.size(),
                                open_index = open_size - 1;

                        AssignedCards
                                openCards = openCardsList.get(open_index);

                        recentSelectedCards = openCards;

                        String open_card_src = openCards.card_path;
                        assignedCardsList.add(openCards);

                        disable_drop = true;
                        Gson gson_open_card = new GsonBuilder().create();
                        String json_open_card = gson_open_card.toJson(openCards);

                        JSONObject jsonObject_open_card_str = null;

                        if (turn_of_user != null) {

                            String open_card_str = "{user:" + turn_of_user+","
                                    + "group:"+ group_id
                                    + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src
                                    + ",round_id:" + round_no + "," +
                                    "is_sort:" + is_sorted +","+
                                    "is_group:"+ is_grouped+ ","+
                                    "is_initial_group:" + initial_group + "}";

                            try {

                                jsonObject_open_card_str = new JSONObject(open_card_str);

                            } catch (org.json.JSONException e) {

                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count",jsonObject_open_card_str);

                            open_close_click = true;
                            is_discarded = false;
                        }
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

    private void close_card_select() {

        if (turn.equals("true")) {

            if (closeCardsList.size() > 0) {

                if (game_type.equalsIgnoreCase("Papplu Rummy") && !isPlayClicked) {

                    Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                } else {

                    if (open_close_click) {

                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);

                    } else {

                        //---------------------------------- Code to play sound when a card is picked -----------------------------------//

                        if (is_audio_enable) {

                            Utility.playSound(getActivity(), R.raw.pick_discard);
                        }

                        //--------------------------------- Code to vibrate the phone when a card is picked ---------------------------------//

                        if (is_vibrate_enable) {

                            vibrator.vibrate(500);
                        }

                        //---------------------------------------- Code for animating the selected card ----------------------------------------//

                        animateCard.setVisibility(View.VISIBLE);
                        TranslateAnimation animation = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                        animation.setRepeatMode(Animation.ABSOLUTE);
                        animation.setDuration(1000);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MyAnimationListener());
                        animateCard.startAnimation(animation);

                        AssignedCards
                                closeCards = closeCardsList.get(0);
                        recentSelectedCards = closeCards;

                        String close_card_src = closeCards.card_path;
                        assignedCardsList.add(closeCards);
                        closeCardsList.remove(closeCards);

                        disable_drop = true;
                        Gson gson_close_card = new GsonBuilder().create();
                        String json_close_card = gson_close_card.toJson(closeCards);

                        JSONObject jsonObject_open_card_str = null;

                        if (turn_of_user != null) {

                            String open_card_str = "{user:" + turn_of_user
                                    +","+ "group:"+ group_id
                                    + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src
                                    + ",round_id:" + round_no+","+
                                    "is_sort:" + is_sorted +","+
                                    "is_group:"+ is_grouped+","+
                                    "is_initial_group:" + initial_group + "}";
                            try {

                                jsonObject_open_card_str = new JSONObject(open_card_str);

                            } catch (org.json.JSONException e) {

                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count",jsonObject_open_card_str);

                            open_close_click = true;
                            is_discarded = false;

                        }
                    }
                }

            }  else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select(){

        if (!is_discard_clicked){

            if (turn.equals("true") && selectedCardsList.size() == 1
                    && (assignedCardsList.size() == 14 || total_card_size == 14)){

                if (selectedCardsList.size() == 1){

                    is_discard_clicked = true;
                    is_discarded = true;
                    open_close_click = false;

                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    AssignedCards
                            selected_card = selectedCardsList.get(0);

                    String
                            selected_card_id = selected_card.id,
                            selected_card_path = selected_card.card_path;

                    // maps the card id of either deck onto the image index
                    int card_position = Integer.parseInt(selected_card_id);
                    card_position = card_position - 1;

                    if (card_position > 52 && card_position !=105) {
                        card_position = card_position - 53;
                    } else if (card_position == 105) {
                        card_position = 53;
                    }

                    discardAnimationImage.setImageResource(imageArray[card_position]);
                    discardAnimationImage.setVisibility(View.VISIBLE);

                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -400);
                    animation.setRepeatMode(Animation.ABSOLUTE);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MyAnimationListener());
                    discardAnimationImage.startAnimation(animation);

                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card = gson_selected_card.toJson(selected_card);

                    discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));
                }
            }
        }
    }

    //socket emits to discard the card

    private void discard_card(String selected_card_id, String selected_card_path,
                              String json_selected_card, int group_num){

        String discard_fired_str;
        String show_open_card_str;
        org.json.JSONObject jsonObject_discard_fired = null;
        org.json.JSONObject jsonObject_show_open_card = null;
        Boolean check = false;

        discard_fired_str = "{discarded_user:" + mUsername
                +            ",group:"+ group_id
                +            ",round_id:"+ round_no+"}";

        show_open_card_str = "{user:"+mUsername
                +             ",group:"+group_id
                +             ",open_card_src:"+selected_card_path
                +             ",check:"+check
                +             ",\nround_id:"+round_no
                +             ",open_card_id:"+selected_card_id
                +             ",discard_card_data:"+selected_card_id
                +             ",discarded_open_data:["+json_selected_card+"]," +
                "\nis_sort:" + is_sorted+","+
                "is_group:"+ is_grouped+","+
                "group_from_discarded:"+group_num+","+
                "is_initial_group:" + initial_group +"}";

        try {
            jsonObject_discard_fired = new org.json.JSONObject(discard_fired_str);
            jsonObject_show_open_card = new org.json.JSONObject(show_open_card_str);

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();
    }

    private void finish_select(){

        if (turn.equals("true") && selectedCardsList.size() == 1
                && (assignedCardsList.size() == 14 || total_card_size == 14)){

            if (!is_finish_clicked){

                is_finish_clicked = true;
                is_finished = true;
                finish.setEnabled(false);
                set_visibility();

                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");

                declare.setVisibility(View.VISIBLE);
                declare.setEnabled(true);

                finish_game(selectedCardsList,selected_parents);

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

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Sends the chosen finish card to the server. Only the first selected card and the first
     * parent group are used, so both lists must be non-empty or get(0) throws.
     */
    private void finish_game( List<AssignedCards> selectedCardsList,List<Integer> selected_parents)
    {
        AssignedCards finish_card_obj;
        String finish_card_id;
        int parent_id;

        finish_card_obj  = selectedCardsList.get(0);
        finish_card_id   = finish_card_obj.id;
        parent_id        = selected_parents.get(0);

        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        // The payload is built by string concatenation with unquoted keys and values. It relies on
        // org.json's lenient parsing, so a username or id containing a comma, colon or brace would
        // change the structure or fail to parse.
        String finish_card_str = "{player:"+ mUsername +",group:"+group_id+",round_id:"+round_no+",finish_card_id:"+finish_card_id+",finish_card_obj:"+json_finish_card+",is_sort:"+ is_sorted +",is_group:"+ is_grouped+",is_initial_group:"+ initial_group +",group_from_finished:"+ parent_id + ",is_finished:"+is_finished+"}";

        JSONObject jsonObject_finish_card = null;

        // If parsing fails, the exception is only printed and the emit below sends null instead of
        // an object.
        try
        {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        mSocket.emit("show_finish_card",jsonObject_finish_card);

    }

    /**
     * Splits the whole hand into four suit groups and sends them to the server as group1 to
     * group4.
     */
    private void sort_cards()
    {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        // sortCard sorts the same list in place, so assignedCardsList is reordered even before
        // this assignment.
        assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++)
        {
            AssignedCards assignedCards = assignedCardsList.get(i);

            if(assignedCards.suit.equals("C"))
            {
                CardsSuitCList.add(assignedCards);
            }
            else if (assignedCards.suit.equals("H"))
            {
                CardsSuitHList.add(assignedCards);
            }
            else if(assignedCards.suit.equals("D"))
            {
                CardsSuitDList.add(assignedCards);
            }
            else if(assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") || assignedCards.suit.equals("Black_Joker"))
            {
                CardsSuitSList.add(assignedCards);
            }

        }

        Gson gson = new GsonBuilder().create();

        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        if(mUsername != null)
        {
            // parent_group receives the heart array rather than a list of parent indices. The
            // server gets the same data this code produces, so keep it unchanged unless the server
            // side changes too.
            String str_obj = "{player:"+ mUsername +",group:"+ group_id +",round_id:"+round_no+",group1:"+cardsSuitC_jsonarray+",group2:"+cardsSuitH_jsonarray+",group3:"+cardsSuitD_jsonarray+",group4:"+cardsSuitS_jsonarray+",is_sort:"+ is_sorted +",is_group:"+ is_grouped +",is_initial_group:"+ initial_group +",parent_group:"+cardsSuitH_jsonarray+"}";
            JSONObject obj_json_sort_group = null;

            try
            {
                obj_json_sort_group = new JSONObject(str_obj);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", obj_json_sort_group);
        }
    }

    /**
     * Orders cards by the numeric value of suit_id in ascending order and returns the list that
     * was passed in. A suit_id that is not an integer throws NumberFormatException from inside the
     * sort.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList)
    {
        Collections.sort(oneList, new Comparator<AssignedCards>()
        {
            @Override
            public int compare(AssignedCards o1, AssignedCards t1)
            {
                int id1 = Integer.parseInt(o1.suit_id);
                int id2 = Integer.parseInt(t1.suit_id);
                // Subtraction works as a comparator here only while the ids are small enough not
                // to overflow int.
                return id1-id2;
            }
        });

        return oneList;
    }

    /**
     * Sent for the very first group made from an unsorted, ungrouped hand, so parent_group is
     * always empty.
     */
    private void initial_group_card()
    {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        if(mUsername!= null)
        {
            String initial_group_str = "{player:"+ mUsername +",group:"+ group_id +",round_id:"+round_no+",card_group:"+ jsonArray_selectedCards+",is_sort:"+ is_sorted +",is_group:"+ is_grouped+",is_initial_group:"+ initial_group +",parent_group:[]}";
            JSONObject jsonObject_initial_group = null;

            try
            {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_initial_group);
        }

    }

    /**
     * Sent for every later group. The server is told which existing groups the selected cards came
     * from.
     */
    private void sub_group_card()
    {
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String selected_parents_str ="";

        // Joins the parent indices with commas and no trailing comma, for example [2, 0, 3]
        // becomes "2,0,3". An empty list gives "[]".
        for(int i=0; i<selected_parents.size();i++)
        {
            if(i<selected_parents.size()-1)
            {
                selected_parents_str =  selected_parents_str.concat(selected_parents.get(i)+",");

            }
            else
            {
                selected_parents_str =  selected_parents_str.concat(""+selected_parents.get(i));
            }
        }

        if(mUsername!= null)
        {
            String sub_group_str = "{player:"+ mUsername +",group:"+ group_id +",round_id:"+round_no+",card_group:"+ jsonArray_selectedCards+",is_sort:"+ is_sorted+",is_group:"+ is_grouped+",is_initial_group:"+ initial_group +",parent_group:["+selected_parents_str+"]}";
            JSONObject jsonObject_sub_group_card = null;

            try
            {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
        }
    }

    @Override
    public void onClick(View v)
    {

        Drawable highlight_drawble = getResources().getDrawable(R.drawable.highlight);//highlight backgroud image
        Drawable hightlight_remove_drawble = getResources().getDrawable(R.drawable.hightlight_remove);//white backgroud image
        LayoutInflater inflater;


        switch (v.getId())
        {
            case R.id.btn_sort:
                // Sorting is allowed only once. The latch and the hidden button stop a second sort
                // request.
                if(is_sort_clicked == false)
                {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);

                    is_sorted  = true;

                    // With an empty hand, nothing is sent, but is_sorted still becomes true.
                    if(assignedCardsList.size()>0)
                    {
                        sort_cards();
                    }

                }
                break;

            case R.id.btn_group:
                Log.e("GROUP COUNT",""+group_size);
                // At most six groups are allowed. group_size is checked here, while group_count is
                // what this handler increments.
                if(group_size>=6)
                {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();

                }
                else if(is_group_clicked == false)
                {

                    // The latch is set before the size check, so a click with fewer than two
                    // selected cards still blocks further group clicks until something else resets
                    // the flag.
                    is_group_clicked = true;


                    if(selectedCardsList.size() > 1)
                    {

                        // A group counts as the initial one only for the first group made when the
                        // hand has not been sorted or grouped before.
                        if(group_count == 0 && is_sorted == false && is_grouped == false)
                        {
                            initial_group = true;
                        }
                        else
                        {
                            initial_group = false;
                            is_sorted     = false;
                            is_grouped    = true;
                        }

                        if(initial_group)
                        {
                            initial_group_card();
                        }
                        else
                        {
                            sub_group_card();
                        }

                        // After either kind of group, the state is forced to "grouped, not sorted,
                        // not initial", so every later group goes through sub_group_card.
                        group_count++;
                        initial_group = false;
                        is_sorted     = false;
                        is_grouped    = true;
                    }


                }
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

             case R.id.btn_play:
                playGameConfirmationDialog();
                break;

            case R.id.img_back:
                leave_table_message();
                break;

            case R.id.img_info:

                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                {
                    int[] locationOfView = new int[2];
                    back.getLocationOnScreen(locationOfView);
                    View mView = inflater.inflate(R.layout.app_info_layout, null, false);

                    // Popup size is derived from the stored screen size, for example 1080 by 1920
                    // gives 360 by 1600.
                    PopupWindow popUp = new PopupWindow(mView, width/3, (int) (height / 1.2), false);
                    popUp.setTouchable(true);
                    popUp.setFocusable(true);
                    popUp.setOutsideTouchable(true);
                    int color  = ContextCompat.getColor(context,android.R.color.white);
                    popUp.setBackgroundDrawable(new ColorDrawable(color));
                    popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0],locationOfView[1] );

                    app_info_inflate(mView);
                }
                break;

            case R.id.img_setting:

                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater.inflate(R.layout.app_setting_layout, null, false);

                final PopupWindow popUp_ = new PopupWindow(mView_, width/2, height/2, false);

                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int color  = ContextCompat.getColor(context,android.R.color.white);

                popUp_.setBackgroundDrawable(new ColorDrawable(color));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, locationOfView_[0] +50, locationOfView_[1] +50);

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // commit writes the preference synchronously, so the setting is saved
                        // before the volume changes.
                        editor.putString("Sound", "ON");
                        editor.commit();

                        is_audio_enable = true;
                        // Sets the system stream to a fixed volume index of 10, not a fraction of
                        // the device maximum.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);

                    }
                });

                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Sound", "OFF");
                        editor.commit();

                        is_audio_enable = false;

                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Vibrate", "ON");
                        editor.commit();

                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }

                });

                RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);

                radioVibrationOff.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();

                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                btnChangeTheme.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        popUp_.dismiss();

                        Intent intent=new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });

                // Pre-checks the radio buttons from the in-memory flags, not from the saved
                // preferences.
                if(is_audio_enable)
                {
                    radioSoundOn.setChecked(true);
                }
                else
                {
                    radioSoundOff.setChecked(true);
                }

                if(is_vibrate_enable)
                {
                    radioVibrationOn.setChecked(true);
                }
                else
                {
                    radioVibrationOff.setChecked(true);
                }
                break;

            case R.id.img_refresh:
                // Refreshing tells the server that this player left, then drops all listeners and
                // the connection before the activity is rebuilt.
                String leave_table_str = "{left_user:"+ mUsername +",group:"+ group_id +",joined:true,btnno:"+sit_value+",amount:"+ entered_amount +"}";

                JSONObject obj_json_leave_table =null;

                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                // The emit must come before off and disconnect, or the leave message would not be
                // sent.
                mSocket.emit("player_left", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();

                final ProgressDialog pdnew = new ProgressDialog(getActivity());
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();

                // The activity is refreshed after a fixed 4000 ms delay while a non-cancelable
                // dialog blocks input.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        try
                        {

                            if (pdnew != null)
                            {
                                pdnew.dismiss();
                            }

                            ((FreePlayerBaseActivity) context).refreshActivity();
                        }
                        catch (IllegalArgumentException ex)
                        {
                            pdnew.dismiss();
                            ex.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, 4000);
                break;

            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.img_show_card:
                // The open card cannot be taken while it is a joker. Both pick buttons are
                // disabled so only one pick is sent.
                if(is_joker_card == false)
                {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;

            case R.id.img_flip_card:
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;

            case R.id.btn_discard:

                // The button is disabled before the latch check, so it stays disabled even when
                // discard_select is not called.
                discard.setEnabled(false);

                if(is_discard_clicked == false)
                {
                    discard_select();
                }

                break;

            case R.id.btn_side_discard:

                if(is_discard_clicked == false)
                {
                    // The latch is set before the size check. A click with zero or several cards
                    // selected does nothing, but it still blocks later side-discard clicks.
                    is_discard_clicked = true;

                    side_discard.setEnabled(false);

                    if(selectedCardsList.size() ==1)
                    {
                        // After a discard, both deck buttons are enabled again so the next pick
                        // can be made.
                        is_discarded   = true;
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


            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;

            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;

            case R.id.btn_declare:
                declareGameConfirmationDialog();
                break;

            case R.id.img_add_game:

                Intent intent = new Intent();
                intent.putExtra("GAME_TYPE","Free Game");
                // Result code 1 with GAME_TYPE tells the calling activity to open another free
                // game.
                getActivity().setResult(1, intent);
                getActivity().finish();

                break;

            case R.id.btn_open_deck:

                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                {
                    int[] locationOfView_open_deck = new int[2];
                    open_deck.getLocationOnScreen(locationOfView_open_deck);
                    View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);

                    PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, width/3, height/2, false);
                    popUp_open_deck.setTouchable(true);
                    popUp_open_deck.setFocusable(true);
                    popUp_open_deck.setOutsideTouchable(true);
                    int color_open_deck  = ContextCompat.getColor(context,android.R.color.white);
                    popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                    popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);

                    updateOpenDeck(mView_open_deck);
                }
                break;

            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.btn_sit_here_up:
                if(!is_sit_clicked)
                {
                    sit_value =1;
                    // Chips are stored as a string preference and default to "0". min_table_value
                    // must parse as a double, or this throws.
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));

                    // Seating needs strictly more chips than the table minimum. Holding exactly
                    // the minimum shows the not-available dialog.
                    if(play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    }
                    else
                    {
                        openPointNotAvailableDialog();
                    }
                    // The sit latch is set on both branches, so a player without enough chips
                    // cannot try again in this fragment.
                    is_sit_clicked  = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if(!is_sit_clicked)
                {
                    sit_value =2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));
                    if(play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    }
                    else
                    {
                        openPointNotAvailableDialog();
                    }

                    is_sit_clicked  = true;
                }
                break;

            default:
                break;

        }
    }

    /**
     * Sends the declaration and then opens the popup. The declare button is disabled first so the
     * player cannot declare twice.
     */
    private void declare_game()
    {
        declare.setEnabled(false);

        // Both payloads are always built. The pool version adds player_poolamount, and game_type
        // decides which one is sent.
        String declare_game_str = "{user: "+ mUsername +",group:"+ group_id +",round_id:"+round_no+",amount:"+ player_amount +",is_declared:"+ is_declared +",is_sort:"+ is_sorted +",is_group:"+ is_grouped+",is_initial_group:"+ initial_group+",auto_declare:false}";
        String declare_pool_game_str = "{user: "+ mUsername +",group:"+ group_id +",round_id:"+round_no+",amount:"+ player_amount +",player_poolamount:"+player_poolamount+",is_declared:"+ is_declared +",is_sort:"+ is_sorted +",is_group:"+ is_grouped +",is_initial_group:"+ initial_group +",auto_declare:false}";

        JSONObject jsonObject_declare_game  = null;
        JSONObject jsonObject_pooldeclare_game  = null;

        try
        {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // game_type must not be null here. Any value other than "Pool Rummy" sends the normal
        // declare_game event.
        if(game_type.equals("Pool Rummy"))
        {
            mSocket.emit("declare_pool_game",jsonObject_pooldeclare_game);
        }
        else
        {
            mSocket.emit("declare_game",jsonObject_declare_game);
        }

        callPopUpInflater();
    }

    View touchView;

    @Override
    public boolean onTouch(View v, MotionEvent event){
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ClipData dragData = ClipData.newPlainText("", "");
                View.DragShadowBuilder myshadow = new View.DragShadowBuilder(v);
                v.startDrag(dragData, myshadow, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                if (touchView.getId() == R.id.img_show_card&&!is_joker_card) {
                    open_card_select();
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                } else {
                    if (touchView.getId() == R.id.img_flip_card) {
                        close_card_select();
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                    }
                }
                break;
            default:break;
        }
        return true;
    }

    private void dropGameConfirmationDialog(){
        // custom dialog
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
            public void onClick(View v) {
                d.dismiss();
                if (is_audio_enable == true) {
                    Utility.playSound(getActivity(), R.raw.pick_discard);
                }
                if (is_vibrate_enable == true) {
                    vibrator.vibrate(500);
                }
                drop.setEnabled(false);
                String drop_game_str = "{user_who_dropped_game: "+ mUsername +",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" +initial_group+"}";
                Log.e("PointDrop",drop_game_str);
                String drop_poolgame_str = "{user_who_dropped_game:"+mUsername+",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" +initial_group+"}";
                Log.e("PoolDrop",drop_poolgame_str);
                JSONObject obj_json_drop = null,obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                    obj_json_pooldrop = new JSONObject(drop_poolgame_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(game_type.equals("Pool Rummy")){
                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                }else {
                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });
        d.show();
    }

    private void finishGameConfirmationDialog(){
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
            public void onClick(View v) {
                d.dismiss();
                drop.setVisibility(View.GONE);
                finish_select();
                finish.setEnabled(false);
            }
        });
        d.show();
    }

    private void leave_table_message(){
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
            public void onClick(View v) {
                d.dismiss();
                leaveAndJoin();
            }
        });
        d.show();
    }

    private void declareGameConfirmationDialog(){
        // custom dialog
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
            public void onClick(View v) {
                d.dismiss();
                if (!is_declare_clicked)
                {
                    is_discard_clicked = false;
                    declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });
        d.show();
    }

    private void playGameConfirmationDialog(){
        // custom dialog
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to play this game ?");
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
                playGame();
            }
        });
        d.show();
    }

    private void playGame() {
        if (turn.equals("true")) {

            String temp_game_type = game_type.replace(" ", "%20");
            String discard_fired_str = "{user_who_play_game:" +mUsername+",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
            Log.e("PLAY EMIIIIIT",discard_fired_str);
            JSONObject jsonObject_discard_fired = null;
            try {
                jsonObject_discard_fired = new JSONObject(discard_fired_str);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            mSocket.emit("play_btn_click_player_two", jsonObject_discard_fired);

        }
    }

    /* Method to add data in app info view*/
    private void app_info_inflate(View mView){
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
        GridView gridView = (GridView)v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context,openCardsList));

    }

    //Method to leave the table
    private void user_leave_table(){
        if (!activity_timer_status) {

            if(!is_sit_clicked){
                String leave_table_str = "{left_user:" +mUsername+",group:" + group_id + ",joined:false,btnno:"+sit_value+",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for(int i=0;i<Constants.number_of_table_joined.size();i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }else{
                String leave_table_str = "{left_user:" +mUsername+",group:" + group_id + ",joined:true,btnno:"+sit_value+",amount:"+entered_amount+"}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for(int i=0;i<Constants.number_of_table_joined.size();i++){
                    if(group_id.equals(Constants.number_of_table_joined.get(i).table_id)){
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }
        } else {

            leave_table.setEnabled(false);
        }
    }
    private  void stanUp(){
        if (!activity_timer_status) {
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
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);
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
        try {
            String url = "http://"+ipAddress+":"+port;
            Log.e("URL",url);
            mSocket = IO.socket(url);
            {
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
                mSocket.on("refresh",onRefresh);

                /* Pool Rummy Events */
                mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
                mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
                mSocket.on("update_poolamount", onUpdatePoolAmount);
                mSocket.on("dropped_pool_game", onDroppedPoolGame);
                mSocket.on("show_pool_game_data", onShowPoolGameData);
                mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
                mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
                mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

            }
            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    Dialog cdialog;
    String amount_str;
    private void leaveAndJoin() {

        // Leaving is skipped entirely while activity_timer_status is true. When the player has not
        // sat, the leave message reports joined:false and amount 0. When the player has sat, it
        // reports joined:true and the buy-in amount.
        if(activity_timer_status == false) {

            if (is_sit_clicked == false) {

                //----------------- Start - Leave Table-----------------------------------------------

                /*When a player left the room*/
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false" + ",btnno:"+sit_value+",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event must be emitted before off() and disconnect(), or it would never
                // reach the server.
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                // A replacement table search starts here while the socket is being torn down. Its
                // result decides whether the player is sent straight to a new table or asked
                // first.
                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();

                clearOnFinishGame();

                status_message.setVisibility(View.GONE);
                sit_below.setVisibility(View.VISIBLE);
                sit_up.setVisibility(View.VISIBLE);
                user_one_layout.setVisibility(View.GONE);
                user_two_layout.setVisibility(View.GONE);

                //------------------------End - Leave Table ----------------------

            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true" + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";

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

    private void checkPointTableExist() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("no_of_player", "2");
        params.put("point", pointValue);
        params.put("game", "Free Game");
        params.put("game_type", game_type);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if(jsonArray.length() != 0){
                            // Check Group id and if it contains delete it
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first table in table_details is used. Any other entries are
                            // ignored.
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
                            // entry. "Join" opens the table directly, and any other value asks the
                            // player first.
                            String tableStatus = jsonObject.optString("table_status");
                            if(tableStatus.equalsIgnoreCase("Join"))
                            {
                                Boolean contains_in_list = false;
                                int position = 0;
                                // The table is reused at its existing index if it is already in
                                // the joined list. Otherwise it is appended, and the Position
                                // extra points to its slot.
                                if(Constants.number_of_table_joined.size() > 0)
                                {

                                for(int i=0;i<Constants.number_of_table_joined.size();i++)
                                {
                                    if(Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                    {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }
                                    if(!contains_in_list)
                                    {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size()-1;
                                    }
                                }
                                else
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size()-1;
                                }

                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new table activity
                                // starts, so the game screen that was left is not kept on the back
                                // stack.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            }
                            else
                            {
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);
                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                    }
                                });
                                final String table_id1 = table_id;
                                final String table_name1 = table_name;
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();
                                        Boolean contains_in_list = false;
                                        int position = 0;
                                        if(Constants.number_of_table_joined.size() > 0)
                                        {

                                            for(int i=0;i<Constants.number_of_table_joined.size();i++)
                                            {
                                                if(Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                                {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if(!contains_in_list)
                                            {
                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size()-1;
                                            }
                                        }
                                        else
                                        {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size()-1;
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
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();

                        // When no table is found, the socket is reconnected and the player is
                        // treated as standing, not seated.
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
                // The progress dialog is dismissed on both outcomes, because it was made
                // non-cancelable.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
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

        final EditText amount = (EditText) cdialog.findViewById(R.id.etxt_amount);

        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        double plChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f", plChips);
        avl_bal.setText(playChips);

        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);

        // min_table_value must hold a whole number, or parseInt throws before the dialog can be
        // used. The maximum buy-in is ten times the minimum; for example, a minimum of 100 gives a
        // maximum of 1000.
        int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText((min_balance * 10) + "");
        // Both limits are read back from the text just set on the views. Available chips come from
        // PLAY_CHIPS, formatted to two decimals, and default to 0 when the key is absent.
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

        cdialog.show();


        // This tells the server the seat is being taken. Every exit path from the dialog (timeout,
        // Cancel) sends the matching player_not_connecting_to_table so the seat is released.
        mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);

        // Gives the player 15 seconds to confirm before the seat is released
        final Timer t = new Timer();
        // The first tick runs at once and then every second on the UI thread, so the 15-tick check
        // fires about 15 seconds after the dialog opens. If either dialog button sets
        // is_dialog_button_clicked first, the timer stops before then.
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                // The timer thread can outlive the fragment. Once the fragment is detached,
                // getActivity() is null and the tick is skipped instead of posting to a missing
                // activity.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // After 15 ticks with no confirmation, the seat request is withdrawn with
                        // player_not_connecting_to_table, using the same user, group and seat
                        // number that were sent in player_connecting_to_table.
                        if (TimeCounter == 15) {
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();

                            mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);
                        } else {

                            // Cancel only takes effect on the next tick, so one more count can run
                            // after a button is pressed. Either button stops the countdown, so the
                            // timeout release is never sent after OK or Cancel.
                            if (is_dialog_button_clicked) {
                                t.cancel();
                            }
                            System.out.print("timer:" + TimeCounter);
                            System.out.println("is_dialog_button_clicked:" + is_dialog_button_clicked);

                            TimeCounter++;

                        }
                    }
                });
            }
        }, 0, 1000);


        final TextWatcher o1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int entered_bal = 0;
                // An empty field counts as 0, which is always below the minimum, so the error is
                // shown as soon as the field is cleared.
                if (!editable.toString().equals("")) {
                    entered_bal = Integer.parseInt(editable.toString());
                }
                if (entered_bal < min_balance ||
                        entered_bal > max_balance ||
                        entered_bal > avl_balance) {
                    amount.setError("Please Enter Valid Amount");
                }
            }
        };
        amount.addTextChangedListener(o1);

        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;

                is_sit_clicked = true;
                amount_str = amount.getText().toString();
                player_poolamount = poolamt;
                if (amount_str.equals("")) {
                    // An empty field means the default buy-in is used: ten times the minimum,
                    // lowered to the available chips when they are short. For example, a minimum
                    // of 100 with 600 chips available gives 600.
                    int i = min_balance * 10;
                    if (i >= min_balance && i <= max_balance) {
                        if (i <= avl_balance) {
                            entered_amount = i;
                        }
                        else
                            entered_amount = avl_balance;
                    }
                }
                else {
                    // A typed amount is taken as it is. Only the minimum and maximum are checked
                    // below, and non-digit text would make parseInt throw.
                    entered_amount = Integer.parseInt(amount_str);
                }

                if (entered_amount < min_balance ||
                        entered_amount > max_balance) {
                    amount.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    final Handler handler = new Handler();
                    // onGameLoby stays true for 15 seconds after a valid sit. After that it is
                    // reset, whatever happens with the seat.
                    handler.postDelayed(new Runnable() {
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

                mSocket.emit("player_not_connecting_to_table",mUsername,group_id,sit_value);
                cdialog.dismiss();
                // Cancel hides the loading view and shows the seat button again for the seat that
                // was tapped. Seat 1 maps to sit_up and seat 2 to sit_below.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_up.setVisibility(View.VISIBLE);

                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_below.setVisibility(View.VISIBLE);

                }
                is_dialog_button_clicked = true;
            }
        });
    }

    public void sitHere() {
        // Only the exact text "Pool Rummy" takes the pool branch, which sends player_poolamount
        // too. Any other value, including a different case, takes the plain branch. A null
        // game_type throws here.
        if (game_type.equals("Pool Rummy")) {
            // The join events are sent only while the socket is connected. Otherwise the join is
            // retried through reconnect after a delay.
            if (mSocket.connected()) {
                isConnected = true;
                // With an empty status, this is the first join: send step 1 and show the waiting
                // text. Once set, that text sends the next call through the step-2 branch.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // Argument order is positional and must match what the server expects. In the
                    // pool event, player_poolamount comes between entered_amount and the fixed
                    // "female"/"mobile"/"android" values. The fifth argument is the join step, 1
                    // here and 2 in the second branch.
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    // Seat 1 fills user_two_layout and frontImage, and seat 2 fills
                    // user_one_layout and backImage. Any other sit_value still sends the event but
                    // leaves the seat views unchanged.
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        // A double shown by concatenation keeps its decimal part, so an amount of
                        // 100 shows as "100.0".
                        amount2.setText(entered_amount + "");
                        poolamount2.setText(player_poolamount + "");
                        // An empty imageProfile skips the load, so the view keeps whatever image
                        // it already has. A null imageProfile throws here.
                        if (!imageProfile.equalsIgnoreCase("")) {
                            // Every ".." in the stored path is replaced with the base image URL.
                            // For example, "../img/a.png" becomes BASE_IMAGE_URL followed by
                            // "/img/a.png".
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            // The drawable is shown while the image loads and also when the load
                            // fails.
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        poolamount1.setText(player_poolamount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                // Dismiss errors are swallowed, for example when the dialog's window is already
                // gone. The finally block clears the reference either way, so a later call never
                // dismisses the same dialog twice.
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (IllegalArgumentException ex) {

                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }
                // This toast is shown whenever the socket is connected, even if neither join
                // branch matched.
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            } else {
                // Here the connection attempt is handed off: the old dialog is closed and a
                // progress dialog that the user cannot cancel is opened. Only reconnect dismisses
                // that progress dialog, through pd.
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {

                } catch (final Exception e) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }

                // pd is overwritten without dismissing an earlier one. reconnect clears only the
                // dialog it finds in pd.
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                // new Handler() binds to the calling thread's Looper, so sitHere must run on a
                // thread that has one, such as the main thread. The first retry runs after 2000
                // ms.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        } else {
            // Same flow as the pool branch, but it sends "user1_join_group" with no pool amount,
            // and no pool amount field is filled in.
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
                        amount2.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (IllegalArgumentException ex) {

                } catch (final Exception ex) {
                    /* Ignore */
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

                } catch (final Exception e) {
                    /* Ignore */
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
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
     * Retry target for sitHere. On a connection, it performs the same join steps and closes the
     * progress dialog pd instead of cdialog. Without a connection, it schedules itself again or
     * gives up.
     */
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
                        amount2.setText(entered_amount + "");
                        poolamount2.setText(player_poolamount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        poolamount1.setText(player_poolamount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                // pd is cleared even when dismiss throws, so a later reconnect finding no dialog
                // simply skips this step.
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (IllegalArgumentException ex) {
                    /* Ignore */
                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // While Constants.onGameLoby stays true, this retries every 2000 ms with no limit.
                // The progress dialog stays open until the socket connects or the flag becomes
                // false.
                if (Constants.onGameLoby) {
                    // Keep retrying while the lobby is still shown
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // Giving up resets is_sit_clicked, so that value is sent as false on the next
                    // join attempt. The status text is left unchanged, so the next join continues
                    // from the same step.
                    isConnected = false;
                    is_sit_clicked = false;
                    // The two joined strings contain no space, so the message reads "Game.Please".
                    Toast.makeText(context, "We couldn't connect to Game." + "Please try again", Toast.LENGTH_LONG).show();

                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (IllegalArgumentException ex) {
                        /* Ignore */
                    } catch (final Exception ex) {
                        /* Ignore */
                    } finally {
                        pd = null;
                    }
                }

            }


        } else {
            // Plain-game counterpart of the pool branch above: "user1_join_group" without
            // player_poolamount, with the same step logic driven by status_message.
            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // This argument list has one fewer value than the pool event. Keep the two
                    // lists separate when editing.
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(entered_amount + "");
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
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
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String uriImage = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity())
                                    .load(uriImage)
                                    .placeholder(R.drawable.man)
                                    .error(R.drawable.man)
                                    .into(backImage);
                        }
                    }
                }
                // Closes the progress dialog opened in sitHere. The reference is cleared even if
                // dismiss fails.
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (IllegalArgumentException ex) {
                    /* Ignore */
                } catch (final Exception ex) {
                    /* Ignore */
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // Same unlimited 2000 ms retry as the pool branch, stopped only when the lobby
                // flag becomes false or the socket connects.
                if (Constants.onGameLoby) {
                    // Keep retrying while the lobby is still shown
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // After the final failure, isConnected and is_sit_clicked are both false and
                    // the progress dialog is closed, so the user can press sit again.
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game." + "Please try again", Toast.LENGTH_LONG).show();

                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (IllegalArgumentException ex) {
                        /* Ignore */
                    } catch (final Exception ex) {
                        /* Ignore */
                    } finally {
                        pd = null;
                    }
                }

            }

        }
    }

    private void showCards(final List<AssignedCards> assignedCards,
                           final List<AssignedCards> openCardsList, String sideJoker,
                           final boolean isFirst) {

        AssignedCards assignedCard = new AssignedCards();
        AssignedCards openCard = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);

        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);

        set_visibility();
        List<ImageView> cardImageViews = new ArrayList<>();

        // Nothing is dealt for an empty hand, though the open card and the jokers are still drawn
        // below.
        if (assignedCards.size() > 0) {
            if (game_start == 0) {

                game_start++;
            }

            // The shuffle sound plays at most once, until play_first is set again.
            if (play_first) {
                if (is_audio_enable) {
                    Utility.playSound(context, R.raw.shuffle);
                }
                play_first = false;
            }

            // On the first deal the cards show face down and animate before the faces appear.
            // Later calls draw the faces at once.
            if (isFirst) {

                // lay the cards out face down first
                for (int j = 0; j < assignedCards.size(); j++) {

                    assignedCard = assignedCards.get(j);

                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Params.topMargin = (int) getActivity().getResources()
                            .getDimension(R.dimen.dp_15);
                    // Each card sits dp_30 further right than the one before, so the cards overlap
                    // in a fan. Card 3 sits at 3 × dp_30.
                    if (j != 0)
                        Params.leftMargin = j
                                * ((int) getActivity().getResources()
                                .getDimension(R.dimen.dp_30));

                    Log.e("Id", assignedCard.id);
                    Log.e("Name", assignedCard.name);
                    Log.e("suit", assignedCard.suit);

                    // Card ids run past one deck: ids above 53 (pos above 52) are shifted down by
                    // 53 onto the same image slot, so id 54 gives pos 53 and then 0. Here pos is
                    // computed but never used, because every card in this pass shows the back
                    // image.
                    int pos = Integer.parseInt(assignedCard.id) - 1;
                    if (pos > 52 && pos != 105) {
                        pos = pos - 53;
                    }

                    card_image_button.setClickable(true);
                    // Ids start at 10 so card views do not take id 0 or small ids.
                    // onCardSelectInitial finds the touched card by comparing these ids, so the
                    // ids must stay unique within initial_card_layout.
                    card_image_button.setId(j + 10);
                    card_image_button.setTag("A:" + j);

                    card_image_button.setLayoutParams(Params);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                final Timer t = new Timer();

                // animate the face-down cards, then replace them with the real faces
                t.scheduleAtFixedRate(new TimerTask() {

                    int TimeCounter = 0;

                    @Override
                    public void run() {

                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (TimeCounter == 1) {

                                    for (int i = 0; i < initial_card_layout
                                            .getChildCount(); i++) {

                                        View card_View = initial_card_layout
                                                .getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }

                                } else if (TimeCounter == 2) {
                                    initial_card_layout.removeAllViews();
                                    showFlipCard(assignedCards, isFirst);
                                    // Without cancel the timer thread would keep ticking after the
                                    // cards are drawn.
                                    t.cancel();
                                }

                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);
            } else
                showFlipCard(assignedCards, isFirst);
        }

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        // Only the top of the open pile, its last element, is shown. An empty pile shows a plain
        // rounded background.
        if (openCardsList.size() > 0) {

            openCard = openCardsList.get(openCardsList.size() - 1);
            // card_path is read as "<number>.<ext>". The number is 1-based, so image 1 uses
            // imageArray[0]. A path without a leading number throws NumberFormatException.
            String[] openImg = openCard.card_path.split("\\.");

            int opencardimg = Integer.parseInt(openImg[0]);

            open_card.setImageResource(imageArray[opencardimg - 1]);
            showAnimatedCard.setImageResource(imageArray[opencardimg - 1]);

        } else {

            Drawable open_card_background = getResources().getDrawable(
                    R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + sideJoker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);


        Drawable finish_card_background = getResources().getDrawable(
                R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);


        // Dropping is hidden once the hand holds more than 13 cards, meaning after the player has
        // drawn.
        if (assignedCards.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    public void showFlipCard(final List<AssignedCards> assignedCards, final boolean isFirst) {

        AssignedCards[]assignedCard = {new AssignedCards()};

        for (int j = 0; j < assignedCards.size(); j++) {

            assignedCard[0] = assignedCards.get(j);

            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            Params.topMargin = (int) getActivity().getResources()
                    .getDimension(R.dimen.dp_15);
            if (j != 0)
                Params.leftMargin = j
                        * ((int) getActivity().getResources()
                        .getDimension(R.dimen.dp_30));

            Log.e("Id", assignedCard[0].id);
            Log.e("Name", assignedCard[0].name);
            Log.e("suit", assignedCard[0].suit);

            // map the card id onto the single-deck image index
            int pos = Integer.parseInt(assignedCard[0].id) - 1;
            // Card ids cover two decks. An id above 53 maps onto its single-deck image: id 60
            // gives pos 59, minus 53, so 6. Id 106 (pos 105) is kept apart and always shows image
            // slot 53.
            if (pos > 52 && pos != 105) {
                pos = pos - 53;
            } else if (pos == 105) {
                pos = 53;
            }

            card_image_button.setClickable(true);
            card_image_button.setId(j + 10);
            card_image_button.setTag("A:" + j);

            card_image_button.setLayoutParams(Params);
            card_image_button.setImageResource(imageArray[pos]);
            initial_card_layout.addView(card_image_button);

            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }

            Log.e("SideJooker", side_joker);
            String[] str = side_joker.split("\\.");

            // derive the joker rank name from the side joker image number
            int p1 = Integer.parseInt(str[0]);
            String joker = "";
            if (p1 <= 4) {
                joker = "Ace";
            } else if (p1 > 4 && p1 <= 8) {
                joker = "King";
            } else if (p1 > 8 && p1 <= 12) {
                joker = "Queen";
            } else if (p1 > 12 && p1 <= 16) {
                joker = "Jack";
            } else if (p1 > 16 && p1 <= 20) {
                joker = "Ten";
            } else if (p1 > 20 && p1 <= 24) {
                joker = "Nine";
            } else if (p1 > 24 && p1 <= 28) {
                joker = "Eight";
            } else if (p1 > 28 && p1 <= 32) {
                joker = "Seven";
            } else if (p1 > 32 && p1 <= 36) {
                joker = "Six";
            } else if (p1 > 36 && p1 <= 40) {
                joker = "Five";
            } else if (p1 > 40 && p1 <= 44) {
                joker = "Four";
            } else if (p1 > 44 && p1 <= 48) {
                joker = "Three";
            } else if (p1 > 48 && p1 <= 52) {
                joker = "Two";
            } else if (p1 == 53) {
                joker = "Black Joker";
            } else if (p1 == 54) {
                joker = "Red Joker";
            }

            // The badge is matched on rank name only, ignoring case, so every card of the joker's
            // rank in any suit is marked. It uses the card's id (j + 10) as its anchor, so it must
            // be added after that card.
            if (assignedCard[0].name.equalsIgnoreCase(joker)) {

                ImageView iv = new ImageView(getActivity());
                RelativeLayout.LayoutParams Params1 = new RelativeLayout.LayoutParams(
                        50, 50);
                Params1.addRule(RelativeLayout.ALIGN_BOTTOM, j + 10);
                Params1.addRule(RelativeLayout.ALIGN_LEFT, j + 10);
                iv.setLayoutParams(Params1);

                iv.setImageResource(R.drawable.joker);
                initial_card_layout.addView(iv);
            }

            // A copy of j is kept because the anonymous listener needs an effectively final value.
            // It indexes assignedCardsList, so this relies on assignedCards and assignedCardsList
            // being in the same order.
            final int pos2 = j;

            card_image_button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // ACTION_DOWN and ACTION_UP both call onCardSelectInitial. The toggle can
                    // therefore run once on press and again on release. Returning true takes the
                    // whole gesture, so the view's own click handling does not run.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {

                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                    v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            onCardSelectInitial(v, pos2);

                        }
                        break;

                        case MotionEvent.ACTION_UP:
                            onCardSelectInitial(v, pos2);

                            break;

                        default:

                            break;
                    }
                    return true;
                }
            });

            card_image_button.setOnDragListener(new MyDragListener());

            // Sort is offered only while the hand is unsorted, ungrouped and not in the initial
            // grouping.
            if (is_sorted == false)
                if (is_grouped == false)
                    if (initial_group == false)
                        sort.setVisibility(View.VISIBLE);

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

    View selectedView;

    @SuppressLint("UseRequireInsteadOfGet")
    private void onCardSelectInitial(View v, int pos) {

        try {

            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {

                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;

                // Views are matched by id, not by reference. The joker badge views have no id set,
                // so they never match and are skipped.
                if (card_View.getId() == v.getId()) {
                    AssignedCards assignedCard11 = assignedCardsList.get(pos);

                    // toggle the card's selection and raise or lower it
                    if (selectedCardsList.contains(assignedCard11)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View
                                .getLayoutParams();
                        params.bottomMargin = 0;
                        card_View.setLayoutParams(params);
                        selectedCardsList.remove(assignedCard11);

                        // Removing by index inside the forward loop skips the element right after
                        // each one removed.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0))
                                selected_parents.remove(ii);
                        }
                    } else {

                        getResources().getDrawable(R.drawable.highlight);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View
                                .getLayoutParams();
                        params.bottomMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(params);
                        selectedCardsList.add(assignedCard11);
                        selected_parents.add(1);
                    }

                    break;
                }
            }

            String str = turn;

            if (selectedCardsList.size() != 0) {
                if (turn.equals("true")) {
                    // Discard and finish appear only on the player's turn, with exactly one card
                    // selected and 14 cards held, meaning after a draw. Two or more selected cards
                    // offer group, whoever's turn it is.
                    if (selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                        set_visibility();

                        discard.setVisibility(View.VISIBLE);
                        discard.setEnabled(true);

                        finish.setVisibility(View.VISIBLE);
                        finish.setEnabled(true);

                        side_discard.setEnabled(true);
                    } else if (selectedCardsList.size() > 1) {
                        set_visibility();
                        group.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (selectedCardsList.size() > 1) {
                        set_visibility();
                        group.setVisibility(View.VISIBLE);
                    }
                }
            } else
                set_visibility();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCards(List<AssignedCards> openCardsList) {

        AssignedCards openCard;

        if (openCardsList.size() > 0) {

            openCard = openCardsList.get(openCardsList.size() - 1);
            String[] openImg = openCard.card_path.split("\\.");

            int opencardimg = Integer.parseInt(openImg[0]);


            open_card.setImageResource(imageArray[opencardimg - 1]);
            showAnimatedCard.setImageResource(imageArray[opencardimg - 1]);
        } else {
            Drawable open_card_background = getResources().getDrawable(
                    R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);

        }
    }

    /**
     * Waits `ticks` seconds, at one tick per second starting at 0, then hides the card-drawing
     * display and deals the hand with the first-deal animation. ticks = 0 deals at once.
     */
    private void callTimer(final int ticks) {


        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {

            int TimeCounter = 0;

            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (TimeCounter == ticks) {

                            t.cancel();
                            first_user_card.clearAnimation();
                            first_opp_card.clearAnimation();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);

                            showCards(FreePappluTwoPlayerGameFragment.this.assignedCardsList, openCardsList, side_joker, true);
                        }

                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer() {
        backTimerStart = true;
        int interval = 1;
        backCountDownTimer = new CountDownTimer(miliSecond, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress counts up in milliseconds elapsed. This assumes the bar's max equals
                // miliSecond.
                int progress = miliSecond - (int) millisUntilFinished;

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
        // start() was already called on the new timer. Calling it again restarts the countdown.
        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer() {
        frontTimeStart = true;
        // controlSpeed is set but never read.
        int[] controlSpeed = new int[1];
        controlSpeed[0] = 2;
        int interval = 1;
        frontCountDownTimer = new CountDownTimer(miliSecond, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = miliSecond - (int) millisUntilFinished;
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
        // As with the back timer, this second start() restarts the countdown.
        frontCountDownTimer.start();
    }

    int selected_group_id;

    // Lays out every non-empty card group with touch/drag handling, computes each group's points
    // and refreshes the open card, joker card and action buttons.
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList,
                              List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List,
                              List<AssignedCards> cardsGroup7List) {
        // Sizes are logged before any layout work, so the counts show up even if a later parse or
        // array lookup throws.
        Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
        Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + cardsSuitCList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + cardsSuitHList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + cardsSuitDList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + cardsSuitSList.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + cardsGroup5List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + cardsGroup6List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + cardsGroup7List.size());

        // The initial card layout is hidden and the card-back layout cleared first, because every
        // call rebuilds all group views from scratch; without removeAllViews the old groups would
        // stay stacked under the new ones.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();

        set_visibility();

        // These counters are reset on every call and rebuilt from the lists passed in. group_size
        // ends as the number of non-empty groups, grpNo as the number of the last non-empty group,
        // and group_no as the group holding recentSelectedCards, or 0 if no group holds it.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // Total card count over all seven groups. Further down, more than 13 cards hides the drop
        // button, and buttonVisibilityOnGroup receives this count from every touch handler.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() +
                cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();


        // LL is the horizontal row that gets one vertical column per non-empty group. It is added
        // to card_back_layout only once, after all seven groups have been built.
        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);


        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);


        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Group columns take the ids 1 to 7 in group order. Card views use 100-based ranges, so
        // the two kinds of id do not clash while a group holds fewer than 100 cards.
        LL_parent.setId(1);


        // These layout params are shared by all seven label rows. Changing a field here changes
        // every group's label row.
        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        // The valid/invalid badge is a fixed 30 x 30 pixel square, not scaled by density.
        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        lparams1.leftMargin = 10;
        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);

        // Each group's points add up game_points for its non-joker cards only. Example: cards
        // worth 10, 5 and a joker give 15.
        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;

        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;


        Log.e("PappaluJoker", papplu_Joker);

        // The side joker's index is the part of its file name before the first dot, so "13.png"
        // gives 13. A name without a leading integer throws NumberFormatException here.
        int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";
        // Indices go in blocks of four per rank, from Ace (1-4) down to Two (49-52). 53 and 54 are
        // the two printed jokers. Any other value leaves jokerName empty, so no card is marked as
        // the side joker.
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

        // The second joker is parsed the same way as the side joker. Unlike the side joker, it
        // matches one exact card, so the suit is also taken from the index.
        int pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);

        String pappaluJokerName = "";
        String pappaluJokerSuit = "";

        // Inside each block of four the suit order is C, S, H, D. Example: 7 is the third card of
        // the King block, giving King of H. For 53 and 54 the suit stays empty.
        if (pappaluJokerImage <= 4) {
            pappaluJokerName = "Ace";
            switch (pappaluJokerImage) {
                case 1:
                    pappaluJokerSuit = "C";
                    break;
                case 2:
                    pappaluJokerSuit = "S";
                    break;
                case 3:
                    pappaluJokerSuit = "H";
                    break;
                case 4:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 4 && pappaluJokerImage <= 8) {
            pappaluJokerName = "King";
            switch (pappaluJokerImage) {
                case 5:
                    pappaluJokerSuit = "C";
                    break;
                case 6:
                    pappaluJokerSuit = "S";
                    break;
                case 7:
                    pappaluJokerSuit = "H";
                    break;
                case 8:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 8 && pappaluJokerImage <= 12) {
            pappaluJokerName = "Queen";
            switch (pappaluJokerImage) {
                case 9:
                    pappaluJokerSuit = "C";
                    break;
                case 10:
                    pappaluJokerSuit = "S";
                    break;
                case 11:
                    pappaluJokerSuit = "H";
                    break;
                case 12:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 12 && pappaluJokerImage <= 16) {
            pappaluJokerName = "Jack";

            switch (pappaluJokerImage) {
                case 13:
                    pappaluJokerSuit = "C";
                    break;
                case 14:
                    pappaluJokerSuit = "S";
                    break;
                case 15:
                    pappaluJokerSuit = "H";
                    break;
                case 16:
                    pappaluJokerSuit = "D";
                    break;

            }
        } else if (pappaluJokerImage > 16 && pappaluJokerImage <= 20) {
            pappaluJokerName = "Ten";
            switch (pappaluJokerImage) {
                case 17:
                    pappaluJokerSuit = "C";
                    break;
                case 18:
                    pappaluJokerSuit = "S";
                    break;
                case 19:
                    pappaluJokerSuit = "H";
                    break;
                case 20:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 20 && pappaluJokerImage <= 24) {
            pappaluJokerName = "Nine";
            switch (pappaluJokerImage) {
                case 21:
                    pappaluJokerSuit = "C";
                    break;
                case 22:
                    pappaluJokerSuit = "S";
                    break;
                case 23:
                    pappaluJokerSuit = "H";
                    break;
                case 24:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 24 && pappaluJokerImage <= 28) {
            pappaluJokerName = "Eight";
            switch (pappaluJokerImage) {
                case 25:
                    pappaluJokerSuit = "C";
                    break;
                case 26:
                    pappaluJokerSuit = "S";
                    break;
                case 27:
                    pappaluJokerSuit = "H";
                    break;
                case 28:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 28 && pappaluJokerImage <= 32) {
            pappaluJokerName = "Seven";
            switch (pappaluJokerImage) {
                case 29:
                    pappaluJokerSuit = "C";
                    break;
                case 30:
                    pappaluJokerSuit = "S";
                    break;
                case 31:
                    pappaluJokerSuit = "H";
                    break;
                case 32:
                    pappaluJokerSuit = "D";
                    break;

            }
        } else if (pappaluJokerImage > 32 && pappaluJokerImage <= 36) {
            pappaluJokerName = "Six";
            switch (pappaluJokerImage) {
                case 33:
                    pappaluJokerSuit = "C";
                    break;
                case 34:
                    pappaluJokerSuit = "S";
                    break;
                case 35:
                    pappaluJokerSuit = "H";
                    break;
                case 36:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 36 && pappaluJokerImage <= 40) {
            pappaluJokerName = "Five";
            switch (pappaluJokerImage) {
                case 37:
                    pappaluJokerSuit = "C";
                    break;
                case 38:
                    pappaluJokerSuit = "S";
                    break;
                case 39:
                    pappaluJokerSuit = "H";
                    break;
                case 40:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 40 && pappaluJokerImage <= 44) {
            pappaluJokerName = "Four";
            switch (pappaluJokerImage) {
                case 41:
                    pappaluJokerSuit = "C";
                    break;
                case 42:
                    pappaluJokerSuit = "S";
                    break;
                case 43:
                    pappaluJokerSuit = "H";
                    break;
                case 44:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 44 && pappaluJokerImage <= 48) {
            pappaluJokerName = "Three";
            switch (pappaluJokerImage) {
                case 45:
                    pappaluJokerSuit = "C";
                    break;
                case 46:
                    pappaluJokerSuit = "S";
                    break;
                case 47:
                    pappaluJokerSuit = "H";
                    break;
                case 48:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 48 && pappaluJokerImage <= 52) {
            pappaluJokerName = "Two";
            switch (pappaluJokerImage) {
                case 49:
                    pappaluJokerSuit = "C";
                    break;
                case 50:
                    pappaluJokerSuit = "S";
                    break;
                case 51:
                    pappaluJokerSuit = "H";
                    break;
                case 52:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage == 53) {
            pappaluJokerName = "Black Joker";
        } else if (pappaluJokerImage == 54) {
            pappaluJokerName = "Red Joker";
        }


        // Each group's status is computed before any views are built. The label branches further
        // down then read both these strings and pureSequenceCount, which was reset to 0 at the top
        // of this method.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName);
        String secondGroupIs = getGroupStatus(cardsSuitHList, jokerName);
        String thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName);
        String fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName);

        String fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName);
        String sixGroupIs = getGroupStatus(cardsGroup6List, jokerName);
        String sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);

        // The seven add_here views are created up front because every card's touch handler
        // switches the backgrounds of all seven, including those of groups that come later in this
        // method.
        ImageView add_here1 = new ImageView(getActivity());
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);


        add_here1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        ImageView add_here2 = new ImageView(getActivity());

        ImageView add_here3 = new ImageView(getActivity());

        ImageView add_here4 = new ImageView(getActivity());

        ImageView add_here5 = new ImageView(getActivity());

        ImageView add_here6 = new ImageView(getActivity());

        ImageView add_here7 = new ImageView(getActivity());

        // Groups with no cards are skipped completely. They add no column, no card views and no
        // label, and they leave group_size unchanged.
        if (cardsSuitCList.size() > 0) {

            group_size++;
            grpNo = 1;

            for (int i = 0; i < cardsSuitCList.size(); i++) {
                AssignedCards card = cardsSuitCList.get(i);

                // If the same id appears in more than one group, the last matching group wins.
                // recentSelectedCards must be non-null here, or the comparison throws.
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Cards are pinned to the bottom of the group and fanned to the right by dp_30 per
                // position. Each card overlaps the one before it, and later views are drawn on
                // top.
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                // The first card of this group keeps a zero left margin. The other six groups give
                // their first card a 10 px margin instead.
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }


                // Card ids are 1-based, while imageArray is 0-based. Ids from 54 upward belong to
                // a second deck and fold back onto the same 53 images; id 106 is special-cased to
                // index 53. Examples: id 60 gives 59, then 6. Id 106 gives 105, then 53.
                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                // The view id is 100 plus the card's position in this group. The joker badge uses
                // ALIGN_BOTTOM and ALIGN_LEFT against this id, so the two offsets must stay equal.
                card_image_button.setId(100 + i);

                final int pos = i;

                // The tag is a group prefix plus the position. The prefixes used across the groups
                // are C, H, D, S, F, Si and Se.
                final String tag = "C:" + pos;
                card_image_button.setTag(tag);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);

                // A card counts as a joker if its rank matches the side joker, in any suit, or if
                // it is exactly the second joker, matching both rank and suit. Joker cards get a
                // 50 px badge and add nothing to the group's points.
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName)&& card.suit.equalsIgnoreCase(pappaluJokerSuit))) {

                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);

                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(card.game_points);
                }


                // A final local copy of the field is captured, because the field card_image_button
                // is overwritten on each pass of the loop.
                final ImageView card_image_button = this.card_image_button;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float X = event.getX();
                        final float Y = event.getY();

                        // DOWN starts the drag and selects the card. UP only repeats the highlight
                        // logic. The handler returns true, so it consumes every touch event and no
                        // click listener on the card ever fires.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                // The dragged view itself is passed as local state, so drop
                                // listeners can find the source card.
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                // onCardSelectGroup runs before selectedCardsList is read, so the
                                // highlight below reflects the selection after this touch.
                                onCardSelectGroup(v, relativeLayout, cardsSuitCList, 1, pos);
                                // With exactly one card selected, every group except the card's
                                // own shows the add_here target. With zero or several cards
                                // selected, all targets are cleared.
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
                            case MotionEvent.ACTION_UP:

                                Log.i("TwoPlayerGameActivity", "CX Up: " + X + "CY Up:" + Y);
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
                                Log.i("TwoPlayerGameActivity", "CX:" + X + "CY:" + Y);
                                break;
                        }
                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }


            // PURE is always shown as valid. An empty status shows only the points as invalid. Any
            // other status is shown as valid if pureSequenceCount is above 0; otherwise it is
            // shown as invalid with its points.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else if (firstGroupIs.equalsIgnoreCase("")) {

                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText(firstGroupPoint + " PTS.");

            } else if (pureSequenceCount > 0) {

                validInavlidImage.setImageResource(R.drawable.valid);
                tv1.setText(firstGroupIs + "");

            } else {

                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText(firstGroupIs + " " + firstGroupPoint + " PTS.");

            }


            validLinear1.addView(validInavlidImage);
            validLinear1.addView(tv1);


            LL_parent.addView(relativeLayout);
            // The column also listens for drops, so a card can be dropped on empty space in the
            // group as well as on another card.
            LL_parent.setOnDragListener(new MyDragListener());


            LL.addView(LL_parent);

        }


        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Groups 2 to 7 sit 20 px to the right of the previous column. Group 1 has no such margin.
        relativeLayout_paramsH.leftMargin = 20;

        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);


        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);


        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        lparams2.leftMargin = 10;
        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setTextSize(10);


        add_here2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsSuitHList.size() > 0) {

            group_size++;
            grpNo = 2;

            for (int j = 0; j < cardsSuitHList.size(); j++) {
                AssignedCards card = cardsSuitHList.get(j);

                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (j != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * j;
                } else {
                    params.leftMargin = 10;
                }

                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(200 + j);
                final int pos = j;


                final String tag = "H:" + j;
                card_image_button.setTag(tag);


                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, j + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, j + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);

                } else {

                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(card.game_points);

                }

                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutH;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float X = event.getX();
                        final float Y = event.getY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsSuitHList, 2, pos);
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
                            case MotionEvent.ACTION_UP:

                                Log.i("TwoPlayerGameActivity", "HX Up: " + X + "HY Up:" + Y);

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
                                Log.i("TwoPlayerGameActivity", "HX: " + X + "HY: " + Y);
                                break;
                        }
                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }


            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else if (secondGroupIs.equalsIgnoreCase("")) {
                tv2.setText(secoundGroupPoint + " PTS.");
                validInavlidImage2.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv2.setText(secondGroupIs + "");
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else {
                validInavlidImage2.setImageResource(R.drawable.invalid);
                tv2.setText(secondGroupIs + " " + secoundGroupPoint + " PTS.");
            }


            validLinear2.addView(validInavlidImage2);
            validLinear2.addView(tv2);


            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here2);

        }


        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 20;

        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);


        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);


        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;
        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setTextSize(10);


        add_here3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        if (cardsSuitDList.size() > 0) {

            group_size++;
            grpNo = 3;

            for (int l = 0; l < cardsSuitDList.size(); l++) {
                AssignedCards card = cardsSuitDList.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }

                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(300 + l);


                final String tag = "D:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);

                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);

                } else {

                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutD;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsSuitDList, 3, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:
                                final float X = event.getX();
                                final float Y = event.getY();
                                Log.i("TwoPlayerGameActivity", "DX: " + X + "DY:" + Y);
                                if (selectedCardsList.size() == 1) {

                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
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


            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText(thirdGroupPoint + " PTS.");
                validInavlidImage3.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else {
                tv3.setText(thirdGroupIs + " " + thirdGroupPoint + " PTS.");
                validInavlidImage3.setImageResource(R.drawable.invalid);
            }


            validLinear3.addView(validInavlidImage3);
            validLinear3.addView(tv3);


            LL_parent_add_here3.addView(relativeLayoutD);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here3);
        }


        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 20;

        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);


        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);


        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;
        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setTextSize(10);


        add_here4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsSuitSList.size() > 0) {

            group_size++;
            grpNo = 4;

            for (int l = 0; l < cardsSuitSList.size(); l++) {
                AssignedCards card = cardsSuitSList.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }


                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(400 + l);

                final String tag = "S:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);

                } else {

                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(card.game_points);

                }

                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutS;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsSuitSList, 4, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            case MotionEvent.ACTION_UP:
                                final float X = event.getX();
                                final float Y = event.getY();
                                Log.i("TwoPlayerGameActivity", "SX: " + X + "SY:" + Y);

                                if (selectedCardsList.size() == 1) {

                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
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


            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText(fourthGroupPoint + " PTS.");
                validInavlidImage4.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else {
                tv4.setText(fourthGroupIs + " " + fourthGroupPoint + " PTS.");
                validInavlidImage4.setImageResource(R.drawable.invalid);
            }


            validLinear4.addView(validInavlidImage4);
            validLinear4.addView(tv4);


            LL_parent_add_here4.addView(relativeLayoutS);

            LL_parent_add_here4.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here4);

        }


        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 20;

        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);


        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);


        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;
        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setTextSize(10);


        add_here5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsGroup5List.size() > 0) {

            group_size++;
            grpNo = 5;

            for (int l = 0; l < cardsGroup5List.size(); l++) {
                AssignedCards card = cardsGroup5List.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }


                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(500 + l);

                final String tag = "F:" + l;
                card_image_button.setTag(tag);


                final int pos = l;

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup5.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);

                } else {

                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutGroup5;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsGroup5List, 5, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:
                                // This log line prints fixed text, not the touch coordinates.
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");

                                if (selectedCardsList.size() == 1) {

                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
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


            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText(fifthGroupPoint + " PTS.");
                validInavlidImage5.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else {
                tv5.setText(fifthGroupIs + " " + fifthGroupPoint + " PTS.");
                validInavlidImage5.setImageResource(R.drawable.invalid);
            }


            validLinear5.addView(validInavlidImage5);
            validLinear5.addView(tv5);


            LL_parent_add_here5.addView(relativeLayoutGroup5);

            LL_parent_add_here5.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here5);

        }


        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 20;

        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);


        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);


        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;
        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setTextSize(10);


        add_here6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsGroup6List.size() > 0) {

            group_size++;
            grpNo = 6;

            for (int l = 0; l < cardsGroup6List.size(); l++) {
                AssignedCards card = cardsGroup6List.get(l);

                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }


                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(600 + l);

                final String tag = "Si:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup6.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);

                } else {

                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutGroup6;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsGroup6List, 6, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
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


            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText(sixthGroupPoint + " PTS.");
                validInavlidImage6.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else {
                tv6.setText(sixGroupIs + " " + sixthGroupPoint + " PTS.");
                validInavlidImage6.setImageResource(R.drawable.invalid);
            }


            validLinear6.addView(validInavlidImage6);
            validLinear6.addView(tv6);


            LL_parent_add_here6.addView(relativeLayoutGroup6);

            LL_parent_add_here6.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here6);

        }


        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 20;

        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);


        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;
        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setTextSize(10);


        add_here7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsGroup7List.size() > 0) {

            group_size++;
            grpNo = 7;

            for (int l = 0; l < cardsGroup7List.size(); l++) {
                AssignedCards card = cardsGroup7List.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }

                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(700 + l);

                final String tag = "Se:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup7.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);

                } else {

                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutGroup7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsGroup7List, 7, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {

                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);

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
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText(sevenGroupPoint + " PTS.");
                validInavlidImage7.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else {
                tv7.setText(sevenGroupIs + " " + sevenGroupPoint + " PTS.");
                validInavlidImage7.setImageResource(R.drawable.invalid);
            }


            validLinear7.addView(validInavlidImage7);
            validLinear7.addView(tv7);


            LL_parent_add_here7.addView(relativeLayoutGroup7);

            LL_parent_add_here7.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here7);

            // The sort button is only made visible here, when group 7 is non-empty and is the only
            // non-empty group. In every other case its visibility is left as it was.
            if (group_size == 1) {

                sort.setVisibility(View.VISIBLE);
            }

        }


        // With no card selected, every action button is hidden, whatever the group state.
        if (selectedCardsList.size() == 0) {

            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);

        }

        // A hand of more than 13 cards cannot use drop, so the button is hidden even if a card is
        // selected.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);

        }


        card_back_layout.addView(LL);

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so an empty open pile does not keep the previous card's
        // image.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        if(openCardsList.size()>0) {
            // The top of the open pile is the last list element. Its index is the number before
            // the dot in card_path, minus 1, with no second-deck folding. Example: "12.png" gives
            // index 11.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);

        }
        else
        {
            // With an empty open pile, only a background is set and the image stays null.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // The joker card image is loaded by URL from the side joker's file name, not from
        // imageArray.
        Picasso.with(getActivity())
                .load(Constants.IMAGE_URL + side_joker)
                .into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);


    }

    /**
     * Classifies one group of cards. It returns "PURE", "IMPURE", "SET", or "" when the group is
     * none of these or has fewer than 3 cards. Each pure or impure result also increments
     * pureSequenceCount or impureSequenceCount. Nothing here resets those counters, so calling
     * this twice on the same group counts it twice. A suit_id that is not an integer makes this
     * method throw NumberFormatException.
     */
    public String getGroupStatus(List<AssignedCards> assignedCardsList,String jokerType){
        String groupIs = "";

        // Work on a copy because the steps below sort it and remove cards from it. The caller's
        // list keeps its order.
        List<AssignedCards> temporaryList=new ArrayList<AssignedCards>();

        //----Tempory List Add Here For Helping So That Real Sequence Is Not Disturbed----//
        temporaryList.addAll(assignedCardsList);

        //----Group Is Sorting Ascending By Suit ID For Reality Check----//

        Collections.sort(temporaryList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // suit_id is used as the card's rank number. Here 1 is the ace and 13 is the king,
                // as the later 1/13 checks show. Sorting by it lets isConsecutive compare only
                // neighbouring cards.
                int id1=Integer.parseInt((((AssignedCards) o1).suit_id));
                int id2=Integer.parseInt((((AssignedCards) o2).suit_id));
                return id1-id2;
            }
        });
        System.out.println("**** After sorting id ascending ***");
        for(AssignedCards employee: temporaryList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // Groups of 0, 1 or 2 cards skip every check and return "".
        if(temporaryList.size()>=3){

            //--------This Is Check PURE SEQUENCE-----------//
            if(isSameSuit(temporaryList)){
                //**Check if In Right Sequence
                if(isConsecutive(temporaryList)){
                    //**if true then it is Pure Sequence

                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                    groupIs = "PURE";
                    pureSequenceCount++;
                } else{
                    //*Check if It is Sequence with Joker
                    int jokerPos=-1, jokerCount=0;

                    for(int i=0;i<temporaryList.size();i++){
                        if(temporaryList.get(i).name.equalsIgnoreCase(jokerType)){
                            jokerPos = i;
                            jokerCount++;
                        }
                    }


                    if(jokerCount==1){

                        //**if Group has a joker
                        //**if true then remove joker from group
                        temporaryList.remove(jokerPos);
                        //**check if is same suit any card is present
                        if(isSameSuit(temporaryList) && temporaryList.size()>=2){
                            //**if Two Cards Are Left Then Check Their Gap
                            if(temporaryList.size()==2){
                                // Only the two remaining ranks decide the result. A difference of
                                // 1 or 2 lets the joker sit beside them or between them. For
                                // example, 5 and 7 with a joker fill in as 5-6-7.
                                int firstPoint = Integer.parseInt(temporaryList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(temporaryList.get(1).suit_id);
                                int resultNumber = lastPoint - firstPoint;

                                // Ace (1) with king (13) is accepted as the top end, so the joker
                                // stands in for the queen.
                                if(firstPoint==1 && lastPoint==13) {
                                    //sequence is here and joker inside it.
                                    groupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if(resultNumber==2 || resultNumber==1){
                                    groupIs = "IMPURE";
                                    impureSequenceCount++;
                                }


                            } else{
                                //**If size is Greater Than Two
                                //if then there may be a chance for gap between sequence
                                if(jokerPos==0 || jokerPos==temporaryList.size()){
                                    //***if true then joker is in right position then just check consecutive sequence
                                    if(isConsecutive(temporaryList)){

                                        groupIs = "IMPURE";
                                        impureSequenceCount++;

                                    } else{
                                        // Counts the missing ranks from 1 up to the highest card.
                                        // For 1,2,4 the count is 1 (the 3 is missing). For 2,3,4
                                        // it is also 1 (the 1 is missing). For 4,5,7 it is 4 (1,
                                        // 2, 3 and 6). A group passes only when the count is
                                        // exactly 1, the one gap the joker can fill.
                                        int initialNumberToCheck = 1;
                                        int countToCompare = 0;
                                        for(int i=0;i<temporaryList.size();i++){
                                            if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                                for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                                    countToCompare++;
                                                }
                                            }
                                            // The next expected rank is the one just after the
                                            // current card. Duplicate ranks therefore add no gap.
                                            initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                        }

                                        if(countToCompare==1) {
                                            groupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }

                                } else{
                                    //*else then check what is the case.
                                    //**and gap sequence are in immpure seq or not
                                    //*there may be a gap or need to check the joker is valid or not
                                    int initialNumberToCheck = 1;
                                    int countToCompare = 0;
                                    for(int i=0;i<temporaryList.size();i++){
                                        if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                            for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                                countToCompare++;
                                            }
                                        }
                                        initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                    }

                                    if(countToCompare==1) {
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else{

                                        //** have to check Ace Is Valid Behind Joker Or Not.
                                        Integer.parseInt(temporaryList.get(0).suit_id);
                                        List<AssignedCards> tempList = new ArrayList<AssignedCards>();
                                        List<AssignedCards> tempList2 = new ArrayList<AssignedCards>();
                                        for(int i=0; i<jokerPos;i++){
                                            AssignedCards listItem = temporaryList.get(i);
                                            tempList.add(listItem);
                                        }

                                        for(int i=jokerPos; i<tempList.size();i++){
                                            AssignedCards listItem = temporaryList.get(i);
                                            tempList2.add(listItem);
                                        }


                                        int lastSeq = Integer.parseInt(temporaryList.get(temporaryList.size() - 1).suit_id);
                                        if(lastSeq==13 && tempList.size()==1 && isContainAce(tempList) &&
                                                isConsecutive(tempList2)){
                                            //**have to check before joker there one ace and sequence is consecutive.
                                            groupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }
                            }
                        }

                    } else{
                        //*joker count is not one
                        //*check last sequence ace is exists or not
                        String lastSeq = temporaryList.get(temporaryList.size() - 1).suit_id;
                        int aceCount = 0;
                        int acePos = -1;
                        for(int i=0;i<temporaryList.size();i++){
                            if(temporaryList.get(i).name.equalsIgnoreCase("Ace")){
                                aceCount++;
                                acePos = i;
                            }
                        }
                        //**if Last Sequence Number Is 13 then also have one ace then remove it
                        //And check else other sequence is consecutive or not.
                        if(lastSeq.equalsIgnoreCase("13") && aceCount == 1){
                            // acePos points into the sorted copy. Because the list is sorted by
                            // rank, the ace is at index 0.
                            temporaryList.remove(acePos);

                            // Both the ace and the king are needed, which is why at least 2 cards
                            // must remain.
                            if(temporaryList.size()>=2){
                                //**after removing aces
                                //**check consecutive sequence
                                if(isConsecutive(temporaryList)){
                                    //**it is right sequence with ace
                                    groupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                                }
                            }
                        }
                    }
                }
            } else{
                //**If Cards Are Not All Of Same Suit
                //**Then Check Sequence After Removing One Joker

                int jokerPos = -1, jokerCount = 0;
                // pureJokerPos is only read when pureJokerCount is 1, and by then the loop has set
                // it. Its starting value of 1 is never used.
                int pureJokerCount=0,pureJokerPos=1;

                for(int i=0;i<temporaryList.size();i++){
                    if(temporaryList.get(i).name.equalsIgnoreCase(jokerType)){
                        jokerPos = i;
                        jokerCount++;
                    }
                    // Printed jokers are matched by the names "Black Joker" and "Red Joker". They
                    // are counted separately from the wild card named by jokerType.
                    if((temporaryList.get(i).name.equalsIgnoreCase("Black Joker") ||
                            temporaryList.get(i).name.equalsIgnoreCase("Red Joker"))){
                        pureJokerCount++;
                        pureJokerPos=i;
                    }
                }

                // The jokerType card takes priority. The printed joker branch runs only when the
                // jokerType card count is not 1.
                if(jokerCount==1){

                    temporaryList.remove(jokerPos);
                    //**check if is same suit any card is present
                    if(isSameSuit(temporaryList) && temporaryList.size()>=2){
                        //**if Two Cards Are Left Then Check Their Gap
                        if(temporaryList.size()==2){
                            int firstPoint = Integer.parseInt(temporaryList.get(0).suit_id);
                            int lastPoint = Integer.parseInt(temporaryList.get(1).suit_id);
                            int resultNumber = lastPoint - firstPoint;

                            if(firstPoint==1 && lastPoint==13) {
                                //sequence is here and joker inside it.
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            } else if(resultNumber==2 || resultNumber==1){
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                        } else{
                            //**If size is Greater Than Two
                            //if then there may be a chance for gap between sequence
                            if(jokerPos==0 || jokerPos==temporaryList.size()){
                                //***if true then joker is in right position then just check consecutive sequence
                                if(isConsecutive(temporaryList)){

                                    groupIs = "IMPURE";
                                    impureSequenceCount++;

                                } else{
                                    int initialNumberToCheck = 1;
                                    int countToCompare = 0;
                                    for(int i=0;i<temporaryList.size();i++){
                                        if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                            for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                                countToCompare++;
                                            }
                                        }
                                        initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                    }

                                    if(countToCompare==1) {
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }

                            } else{
                                //*else then check what is the case.
                                //**and gap sequence are in immpure seq or not
                                //*there may be a gap or need to check the joker is valid or not
                                int initialNumberToCheck = 1;
                                int countToCompare = 0;
                                for(int i=0;i<temporaryList.size();i++){
                                    if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                        for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                            countToCompare++;
                                        }
                                    }
                                    initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                }

                                if(countToCompare==1) {
                                    groupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else{

                                    //** have to check Ace Is Valid Behind Joker Or Not.
                                    Integer.parseInt(temporaryList.get(0).suit_id);
                                    List<AssignedCards> tempList = new ArrayList<AssignedCards>();
                                    List<AssignedCards> tempList2 = new ArrayList<AssignedCards>();
                                    for(int i=0; i<jokerPos;i++){
                                        AssignedCards listItem = temporaryList.get(i);
                                        tempList.add(listItem);
                                    }

                                    for(int i=jokerPos; i<tempList.size();i++){
                                        AssignedCards listItem = temporaryList.get(i);
                                        tempList2.add(listItem);
                                    }


                                    int lastSeq = Integer.parseInt(temporaryList.get(temporaryList.size() - 1).suit_id);
                                    if(lastSeq==13 && (tempList.size()==1 && isContainAce(tempList) &&
                                            isConsecutive(tempList2))){
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }
                        }
                    }

                } else if(pureJokerCount==1){
                    temporaryList.remove(pureJokerPos);
                    //**check if is same suit any card is present
                    if(isSameSuit(temporaryList) && temporaryList.size()>=2){
                        // With the printed joker removed, an already consecutive remainder is
                        // accepted as impure. In that case the joker extends the run at one end.
                        if(isConsecutive(temporaryList)){
                            groupIs = "IMPURE";
                            impureSequenceCount++;
                        }else if(temporaryList.size()==2){
                            int firstPoint = Integer.parseInt(temporaryList.get(0).suit_id);
                            int lastPoint = Integer.parseInt(temporaryList.get(1).suit_id);
                            int resultNumber = lastPoint - firstPoint;

                            if(firstPoint==1 && lastPoint==13) {
                                //sequence is here and joker inside it.
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            } else if(resultNumber==2 || resultNumber==1){
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                        } else{
                            int initialNumberToCheck = 1;
                            int countToCompare = 0;
                            for(int i=0;i<temporaryList.size();i++){
                                if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                    for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                        countToCompare++;
                                    }
                                }
                                initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                            }

                            if(countToCompare==1) {
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            } else{
                                //*there may be a gap or need to check the joker is valid or not
                                //** have to check Ace Is Valid After King Or Not.
                                String lastSeq = temporaryList.get(temporaryList.size() - 1).suit_id;
                                int aceCount = 0;
                                int acePos = -1;
                                for(int i=0;i<temporaryList.size();i++){
                                    if(temporaryList.get(i).name.equalsIgnoreCase("Ace")){
                                        aceCount++;
                                        acePos = i;
                                    }
                                }
                                if(lastSeq.equalsIgnoreCase("13") && aceCount == 1) {
                                    temporaryList.remove(acePos);
                                    if(temporaryList.size()>=2 && isConsecutive(temporaryList)) {
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }
                        }
                    }

                }
            }

            //--------This Is Check SET+IMPURE And COLOR MATCH ----------//
            //**check All Names are Same Then It IS Set
            if(groupIs.equalsIgnoreCase("")) {
                if(isSameName(temporaryList)){

                    // A set needs the same name on every card with different suits. For example,
                    // three 7s of clubs, hearts and spades form a set.
                    if(isDifferentSuit(temporaryList)){
                        Log.e("GROUP ONE IS-----","SEEEEEEEET");
                        groupIs = "SET";
                    }

                } else{

                    //----For Joker In SET----//
                    int jokerPos = -1, jokerCount = 0;
                    int pureJokerCount=0,pureJokerPos=1;

                    for(int i=0;i<temporaryList.size();i++){
                        if(temporaryList.get(i).name.equalsIgnoreCase(jokerType)){
                            jokerPos = i;
                            jokerCount++;
                        }
                        if(temporaryList.get(i).name.equalsIgnoreCase("Black Joker") ||
                                temporaryList.get(i).name.equalsIgnoreCase("Red Joker")){
                            pureJokerCount++;
                            pureJokerPos=i;
                        }
                    }

                    // As with sequences, at most one joker is taken out. A group with two
                    // jokerType cards is not treated as a set here.
                    if(jokerCount==1)
                    {
                        //**if Group has a joker
                        //**if true then remove jokerer from group
                        temporaryList.remove(jokerPos);
                        //**check after joker removing all names are same or not
                        if(isSameName(temporaryList) && isDifferentSuit(temporaryList)){
                            Log.e("GROUP ONE IS-----","SEEEEEEEET");
                            groupIs = "SET";
                        }

                    } else if(pureJokerCount==1){
                        //----For Joker In SET----//
                        temporaryList.remove(pureJokerPos);
                        //**check after joker removing all names are same or not
                        if(isSameName(temporaryList) && isDifferentSuit(temporaryList)){
                            Log.e("GROUP ONE IS-----","SEEEEEEEET");
                            groupIs = "SET";
                        }
                    }

                }

            }

        }

        return groupIs;
    }

    /**---for Check Suit IS Same or Not----*/
    public boolean isSameSuit(List<AssignedCards> group){
        String firstGroupCard = group.get(0).suit;
        for(int i = 1; i<group.size() ;i++){
            if(!firstGroupCard.equalsIgnoreCase(group.get(i).suit)){
                return false;
            }
        }
        return true;
    }

    /**---for Check Suit IDs Are Consecutive or Not----*/
    public boolean isConsecutive(List<AssignedCards> group){

        for(int i = 0; i<group.size()-1 ;i++){
            if(Integer.parseInt(group.get(i).suit_id) !=  (Integer.parseInt(group.get(i+1).suit_id) -1)){

                return false;
            }
        }

        return true;

    }

    /**---for Check Name IS Same or Not----*/
    public boolean isSameName(List<AssignedCards> group){

        String firstGroupCard = group.get(0).name;

        for(int i = 1; i<group.size() ;i++){
            if(!firstGroupCard.equalsIgnoreCase(group.get(i).name)){
                return false;
            }
        }

        return true;
    }

    /**
     * Compares each card only with the first card. For example, hearts, clubs, clubs returns true
     * because the two clubs are never compared with each other. An empty list throws
     * IndexOutOfBoundsException.
     */
    public boolean isDifferentSuit(List<AssignedCards> group){

        String firstGroupCard = group.get(0).suit;

        for(int i = 1; i<group.size() ;i++){
            if(firstGroupCard.equalsIgnoreCase(group.get(i).suit)){
                return false;
            }
        }

        return true;
    }

    /**---for Check Ace Is In Group or Not-----**/
    public boolean isContainAce(List<AssignedCards> groupList){
        boolean dummy = false;

        for(int i=0;i<groupList.size();i++){
            if(groupList.get(i).name.equalsIgnoreCase("Ace")){
                dummy = true;
            }
        }

        return dummy;
    }

    public int aceCount(List<AssignedCards> groupList){
        int dummy = 0;

        for(int i=0;i<groupList.size();i++){
            if(groupList.get(i).name.equalsIgnoreCase("Ace")){
                dummy++;
            }
        }

        return dummy;
    }

    /**---for Check Joker Is In Group or Not-----**/
    public boolean isContainJoker(List<AssignedCards> groupList,String jokerType){
        boolean dummy = false;

        for(int i=0;i<groupList.size();i++){
            if(groupList.get(i).name.equalsIgnoreCase(jokerType)){
                dummy = true;
            }
        }

        return dummy;
    }

    /**----Handle Visibility----**/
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
        } else if(turn.equals("true") && total_card_size == 13) {

            set_visibility();
        }

        // Sort is offered only while the hand has not been sorted or grouped and no initial
        // grouping has been applied.
        if (!is_sorted && !is_grouped && !initial_group) {

            sort.setVisibility(View.VISIBLE);
        }

    }

    /**----Handle select/deselect card while clieck-----**/
    private void onCardSelectGroup(View imageview, RelativeLayout layout, List<AssignedCards> suitList, int suit, int offset) {

        Log.i("TwoPlayerGameActivity", "onCardSelectGroup: "+layout.getChildCount());

        try{
            for(int childIndex = 0 ;childIndex < layout.getChildCount() ;childIndex++){
                final View card_View = layout.getChildAt(childIndex);
                // After the loop, selectedView holds the matched child if one was found. Otherwise
                // it holds the last child visited.
                selectedView = card_View;

                if(card_View.getId() == imageview.getId()){

                    AssignedCards selectedCard = suitList.get(offset);

                    // Card ids appear to cover two decks. For example, id 60 gives 59 and then 6,
                    // which is the same slot as id 7. The value 105 is left unchanged.
                    int reverseIndex = Integer.parseInt(selectedCard.id)-1;
                    if (reverseIndex > 52 && reverseIndex != 105) {
                        reverseIndex = reverseIndex - 53;
                    }

                    // The list's contains check decides between select and deselect, using
                    // AssignedCards equality.
                    if(selectedCardsList.contains(selectedCard)) {

                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams p =
                                (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        p.bottomMargin=0;
                        card_View.setLayoutParams(p);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;

                        for(int i = 0; i < selected_parents.size(); i++){
                            if(selected_parents.get(i).equals(suit)){
                                // remove(i) removes by index here because i is an int, not by the
                                // Integer value.
                                selected_parents.remove(i);
                            }
                        }

                    }else{

                        Resources mResource = getResources();
                        Drawable highlight = mResource.getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams p =
                                (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        p.bottomMargin=(int) getActivity().getResources()
                                .getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(p);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(suit);
                    }
                    break;
                }
            }

            for (int i=0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);

            }
            for(int i = 0; i < selected_parents.size(); i++){
                Log.e("SELECTED : ", "Parent - "+ String.valueOf(selected_parents.get(i)));
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**----click event for add cards after group **/
    private void add_here1(int add_to_group_id,List<AssignedCards> selectedCardsList,List<Integer> selected_parents) {
        if(selectedCardsList.size()>0) {
            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            final AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            // The payload is built as text with unquoted keys and values, and org.json parses it
            // leniently. If parsing fails, the exception is only printed, and null is emitted as
            // the payload.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" +
                    selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" +
                    add_to_group_id + ",remove_from_group:" + parent_group_id + "}";

            JSONObject jsonObject_add_here = null;
            try
            {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            mSocket.emit("add_here", jsonObject_add_here);

        }
    }

    TextView txtRummyType;

    private void auto_discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        // Built but never emitted; only the show_open_card payload below goes to the socket.
        String pick_open_card_str = "{discarded_user:" + mUsername + "," +
                "group:" + group_id + "," +
                "round_id:" + round_no + "" +
                "}";
        // Values are spliced in without quotes, so this relies on org.json's lenient parser
        // accepting unquoted keys and values. A value holding a comma, colon, brace or bracket,
        // such as a path or card id with one, will split or break the object.
        String show_open_card_str = "{user:" + mUsername + "," +
                "group:" + group_id + "," +
                "open_card_src:" + selected_card_path + "," +
                "check:" + check + "," + "\n" +
                "round_id:" + round_no + "," +
                "open_card_id:" + selected_card_id + "," +
                "discard_card_data:" + selected_card_id + "," +
                "discarded_open_data:[" + json_selected_card + "]," + "\n" +
                "is_sort:" + is_sorted + "," +
                "is_group:" + is_grouped + "," +
                "group_from_discarded:" + group_num + "," +
                "is_initial_group:" + initial_group + "}";

        // If parsing fails, obj stays null and null is still emitted. The local selection below is
        // cleared either way.
        JSONObject obj = null;
        try {
            obj = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card", obj);

        // The selection, the parent groups it came from, and the drawn hand are cleared right
        // after the emit. The hand is then redrawn from whatever the server sends back, not from
        // local state.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Sends one card from its current group to add_to_group_id at the given position.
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
            // Assumes selected_parents has at least one entry whenever a card is selected. If it
            // is empty, get(0) throws IndexOutOfBoundsException.
            int parent_group_id = selected_parents.get(0);

            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            // The same unquoted-string approach as the discard payload. selected_card_src carries
            // the Gson object inline, while selected_card carries only the id.
            String add_here_str = "{player:" + mUsername + "," +
                    "group:" + group_id + "," +
                    "round_id:" + round_no + "," +
                    "selected_card:" + selected_card_id + "," +
                    "selected_card_src:" + json_selected_card + "," +
                    "add_to_group:" + add_to_group_id + "," +
                    "remove_from_group:" + parent_group_id + "," +
                    "position:" + position + "}";

            // On a parse error, null is emitted as the add_here_drop payload.
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_drop", jsonObject_add_here);

        }
    }

    /**
     * Turns a server array of card objects into AssignedCards, keeping server order.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null for a non-object element, and the following optString
            // call would then throw. Every element must therefore be an object.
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
     * Shows the popup built from mView, centred, with a width of the field width and a wrapped
     * height.
     */
    private void callPopUpInflater() {
        // A new PopupWindow is created on every call. An earlier one that is still showing is not
        // dismissed here.
        popUp = new PopupWindow(mView, width, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        // A background drawable is set so the window draws an opaque white background.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        is_popup_open = true;

        declare.setVisibility(View.GONE);
        // is_final_finish must be non-null before this runs, because unboxing a null Boolean
        // throws.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        txtRummyType = mView.findViewById(R.id.txtRummyType);
        close = mView.findViewById(R.id.pop_up_close);
        txtRummyType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }

    /**
     * Redraws the final hand, one overlapped row per non-empty group. Everything is added to
     * login_user_card.
     */
    private void showfinalCards(LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List,
                                List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List,
                                List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List) {
        clearOnFinishGame();
        // groupc counts only non-empty groups and is never read after this method.
        int groupc = 0;
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();

        if (group1List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            groupc = groupc + 1;
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                // Every card aligns to the view whose id is i - 1, which is the previous card in
                // the same RelativeLayout. A fresh layout per group keeps ids 0..n-1 unique within
                // that layout.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                // Each following card starts at the previous card's left edge plus dp_16. Since
                // the card is dp_30 wide, roughly half of each card stays covered by the next one.
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                // Picasso loads the image asynchronously. fit() scales it to the dp_30 x dp_40
                // view size after layout.
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // Ids start at 0, and View.NO_ID is -1. Reusing these ids across groups is
                // harmless only because each group has its own parent layout.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }

        if (group2List.size() > 0) {
            groupc = groupc + 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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


        // Groups 5 to 7 also go into login_user_card, not login_user_card2.
        if (group5List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
        }

        if (group6List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
        }

        // groupc is not incremented for group 7, which makes no difference because the count is
        // unused.
        if (group7List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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

    /**
     * Returns the table to its between-rounds state. It hides the play controls, empties the drawn
     * card layouts, resets flags, and cancels both turn timers.
     */
    private void clearOnFinishGame() {
        Boolean false_boolen = false;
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
        img_papplu_card.setVisibility(View.GONE);
        txtPappluJoker.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // clearBooleanValues touches open_card and flip_card, so those views must already be bound
        // when this runs.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false_boolen;
        isPlayClicked = false_boolen;
        isDeclare = false;
        isFinish = false;

        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        backTimerStart = false;
        // Progress is zeroed before the cancel, so the bar shows empty even if a last tick is
        // still queued.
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
        // Both timers may be null if no turn has started yet. Each is cancelled only when it
        // exists.
        if (frontCountDownTimer != null) {
            frontCountDownTimer.cancel();
        }


        // set_visibility runs after both timers are stopped and their layouts hidden, so any
        // visibility it applies is not overwritten by the resets above.
        set_visibility();

        delar.setVisibility(View.GONE);
        delar_top.setVisibility(View.GONE);
        // Drop, finish and declare are re-enabled here, since earlier turn actions may have
        // disabled them.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // gameTime is in seconds and miliSecond is in milliseconds. They must agree, 30 s = 30000
        // ms, so that the progress max matches the countdown length.
        gameTime = 30;
        miliSecond = 30000;
        progressBarCircleBack.setMax(30000);
        progressBarCircleFront.setMax(miliSecond);
    }

    /**
     * Resets the per-round flags. play_first is set back to true, unlike the other flags, which
     * are all set to false.
     */
    private void clearBooleanValues() {
        Boolean false_boolen = false;
        is_finished = false_boolen;
        isTimerSet = false;
        open_close_click = false_boolen;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false_boolen;
        is_grouped = false_boolen;
        initial_group = false_boolen;
        is_declared = false_boolen;
        play_first = true;
    }

    /**
     * Handles drops on the discard and finish targets and on card slots. Both drawables are loaded
     * when the listener is built, so the fragment must be attached to an activity at that point or
     * getResources() fails.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources()
                .getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(
                R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Only ACTION_DROP does any work. Every event returns true, so the view keeps
            // receiving the rest of the drag sequence.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    card_image_button = new ImageView(getActivity());
                    int viewId = v.getId();

                    View view = (View) event.getLocalState();

                    int location[] = new int[2];
                    int location_target[] = new int[2];

                    touchView.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];

                    v.getLocationOnScreen(location_target);
                    int xx = location_target[0];
                    int xxx = location_target[1];

                    String sourceValue, targetValue;
                    try {

                        v.getId();
                        Boolean bo = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout;
                        // Discard and finish drops are handled before the disselect check, so they
                        // still run when a deselect is pending.
                        if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                            discard_select();//this for discard function
                            return true;
                        } else if (v.getId() == R.id.img_finish_card) {
                            drop.setVisibility(View.GONE);
                            finish_select();//this for finish function
                            return true;
                        }
                        // A pending deselect cancels the reorder. The finally block clears the
                        // flag either way, so it only affects one drop.
                        if (disselect) {
                            return true;
                        }


                        // Dropping on a layout or action view uses the target "Num:1". The split
                        // below then reads it as insert position 1, and "Num" matches no group.
                        switch (viewId) {
                            case R.id.initial_card_layout:
                            case R.id.card_back_layout:
                            case R.id.img_show_card:
                            case R.id.img_finish_card:
                            case R.id.showAnimatedCard:
                            case R.id.animateCard:
                            case R.id.showCardRealtive:
                                targetValue = "Num:1";
                                break;
                            default:
                                targetValue = (String) v.getTag();

                                Log.e("target", "target :" + targetValue);
                                break;
                        }

                        // Nothing moves when the dragged view has no tag source or the target view
                        // carries no tag.
                        if (view != null && targetValue != null) {

                            // tags have the form "<group>:<position>"
                            sourceValue = (String) view.getTag();
                            Log.e("sourceTag", sourceValue);
                            Log.e("targerTag", targetValue);
                            String word = targetValue;
                            String sourceTag = sourceValue;
                            // After splitting on ":", index 0 is the group code and index 1 is the
                            // position in that group's list. For example, "H:3" means position 3
                            // of CardsSuitHList.
                            String[] arrSplitTarget = word.split(":");
                            String[] arrSplitSource = sourceTag.split(":");

                            Log.e("sourceTagZero", arrSplitSource[0]);
                            Log.e("sourceTagOne", arrSplitSource[1]);
                            Log.e("targerTagZero", arrSplitTarget[0]);
                            Log.e("targerTagOne", arrSplitTarget[1]);


                            // Only a single selected card is moved, and a drop back onto its own
                            // slot is ignored.
                            if (selectedCardsList.size() == 1 && !targetValue.equals(sourceValue)) {

                                List<AssignedCards> changeableList = new ArrayList<>();

                                // "A" is the ungrouped hand. The card is removed first and then
                                // inserted, so the target index refers to the shortened list. For
                                // example, with 5 cards, moving from 1 to 3 removes it (4 left)
                                // and inserts it at 3, where it ends up as the fourth card. The
                                // whole hand is then redrawn.
                                if (arrSplitSource[0].equals("A")) {
                                    changeableList.add(assignedCardsList.get(Integer.parseInt(arrSplitSource[1]))); //picked the card object
                                    assignedCardsList.remove(Integer.parseInt(arrSplitSource[1]));    //picked card is removed from its old position
                                    assignedCardsList.add(Integer.parseInt(arrSplitTarget[1]), changeableList.get(0)); //then at the position which user wants card is added
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    showCards(assignedCardsList, openCardsList, side_joker, false);
                                } else {
                                    // Group codes map to lists as follows: C, H, D, S are the suit
                                    // lists, and F, Si, Se are groups 5, 6, 7. An unknown code
                                    // leaves changeableList empty, so get(0) below throws, and the
                                    // catch stops the insert.
                                    if (arrSplitSource[0].equals("C")) {
                                        changeableList.add(CardsSuitCList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitCList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("H")) {
                                        changeableList.add(CardsSuitHList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitHList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("D")) {
                                        changeableList.add(CardsSuitDList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitDList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("S")) {
                                        changeableList.add(CardsSuitSList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitSList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("F")) {
                                        changeableList.add(CardsGroup5List.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsGroup5List.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("Si")) {
                                        changeableList.add(CardsGroup6List.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsGroup6List.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("Se")) {
                                        changeableList.add(CardsGroup7List.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsGroup7List.remove(Integer.parseInt(arrSplitSource[1]));
                                    }

                                    try {
                                        Log.e("SOURCE LIST : ", "size - " + changeableList.size());
                                        // The card is taken out of its source list before this
                                        // insert. If the insert fails, for example because the
                                        // position is past the end of the target list, the card
                                        // stays out of both lists.
                                        int selectedGroupPosition = Integer.parseInt(arrSplitTarget[1]);
                                        // The number passed to add_here matches the group code:
                                        // C=1, H=2, D=3, S=4, F=5, Si=6, Se=7. dragdrop is set
                                        // before each call.
                                        if(arrSplitTarget[0].equals("C")) {
                                            dragdrop = true;
                                            CardsSuitCList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(1, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("H")) {
                                            dragdrop = true;
                                            CardsSuitHList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(2, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("D")){
                                            dragdrop = true;
                                            CardsSuitDList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(3, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("S")){
                                            dragdrop = true;
                                            CardsSuitSList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(4, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("F")){
                                            dragdrop = true;
                                            CardsGroup5List.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(5, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("Si")){
                                            dragdrop = true;
                                            CardsGroup6List.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(6, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("Se")){
                                            dragdrop = true;
                                            CardsGroup7List.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(7, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        disselect = false;
                    }

                default:
                    break;

            }

            return true;

        }


    }

    /**
     * Shows a one-button message that cannot be dismissed by touching outside. Pressing OK also
     * clears is_sit_clicked, so a later detach reports the player as not joined.
     */
    private void callSimpledialog(String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);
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
     * player_left has to be emitted before the socket's listeners are removed and it is
     * disconnected, otherwise the message never goes out.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Sends player_left only while activity_timer_status is false. Otherwise it just disables the
     * leave button.
     */
    private void user_detach_table() {
        if (!activity_timer_status) {
            // A player who never sat is reported with joined:false and amount 0. A seated player
            // is reported with joined:true and the entered amount.
            if (!is_sit_clicked) {
                // The payload is built as unquoted text, and JSONObject's lenient parser turns it
                // into keys and values. If parsing fails, the caught exception leaves the object
                // null, and null is what gets emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            }
        }else{
            leave_table.setEnabled(false);
        }
    }

    /**
     * Runs invokeUserLogin off the UI thread, then updates the balance text on the UI thread once
     * it finishes.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The balance defaults to "0" when PLAY_CHIPS is not stored. It is shown with two
            // decimals, so 125.5 becomes "125.50", formatted in the device's default locale.
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);

        }
    }
}
