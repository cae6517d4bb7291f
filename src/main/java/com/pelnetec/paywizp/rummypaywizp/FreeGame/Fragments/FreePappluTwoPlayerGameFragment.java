package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                        mp.start();
                                    }
                                }

                                // The warning sound plays on every one of our ticks from 10
                                // seconds down, not just once.
                                if (game_time <= 10 && turn.equals("true")) {
                                    if (is_audio_enable) {
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                        mp.start();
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
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                                        mp.start();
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
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.pick_discard);
                                mp.start();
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
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                mp.start();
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
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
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
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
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

}
