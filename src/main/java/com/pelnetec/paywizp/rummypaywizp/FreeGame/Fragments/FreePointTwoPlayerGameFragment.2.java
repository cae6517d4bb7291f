package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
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

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout initial_card_layout, user_one_layout, user_two_layout, opp_timer_layout, login_timer_layout, card_back_layout, card_back_layout_new;
    ImageView side_discard, delar, delar_top, open_card, card_image_button, flip_card, joker_card, first_opp_card, first_user_card,
            backImage, frontImage, progressBackImage, progressFrontImage, finish_card;
    Button group, finish, declare, drop, sort, click, btn_standUp, sit_up, sit_below, discard;

    ProgressBar progressBarCircleBack, progressBarCircleFront;
    Context context;
    TextView amount1, amount2, roundIdTxt, username1, username2, opp_timer, login_timer, status_message, popup_timer, username, txtFinish, poolamount1, poolamount2, close;
    PopupWindow popUp;
    Vibrator vibrator;
    SharedPreferences preference;
    View mView;
    private String mUsername, mUserId;
    String username_str;
    private Socket mSocket;
    private Boolean isConnected = false, is_sit_clicked = false, open_close_click = false, is_discarded = false, isFirst = false;
    Boolean is_dialog_button_clicked = false, is_sorted = false, is_grouped = false, initial_group = false, add_here_clicked = false, is_finished = false, is_declared = false, is_popup_open = false, is_final_finish = false, activity_timer_status = false;
    Boolean is_group_clicked = false, is_add_here_clicke = false, is_sort_clicked = false, is_finish_clicked = false, card_selected = false, is_declare_clicked = false, is_discard_clicked = false, is_drop_clicked = false, is_joker_card = false, is_audio_enable = true, is_vibrate_enable = true, play_first = true, disable_drop = false;
    ProgressDialog pdnew;
    String turn = "", turn_of_user = "", group_id = "1", side_joker, side_joker_name = "", pointValue = "", imageProfile = "";
    int join_user_count = 0, sit_value = 2, group_count = 0, group_no = 0, game_start = 0, group_size = 0, total_card_size = 0, poolamt = 0, player_poolamount = 0, poolamount = 0, grpNo = 0;
    double player_amount;
    double entered_amount;
    long round_no = 0;
    List<Integer> selected_parents = new ArrayList<>();
    List<AssignedCards> assignedCardsList = new ArrayList<>(), openCardsList = new ArrayList<>(),
            closeCardsList = new ArrayList<>(), selectedCardsList = new ArrayList<>(), CardsSuitCList = new ArrayList<>(),
            CardsSuitHList = new ArrayList<>(), CardsSuitDList = new ArrayList<>(), CardsSuitSList = new ArrayList<>(),
            CardsGroup5List = new ArrayList<>(), CardsGroup6List = new ArrayList<>(), CardsGroup7List = new ArrayList<>();
    AssignedCards recentSelectedCards = new AssignedCards();
    private boolean disselect = false;
    boolean dragdrop = false, backTimerStart = false, frontTimeStart = false, isTimerSet = false, isStandUp = false;
    PieProgressDrawable backPieProgressDrawable, frontPieProgressDrawable;
    private CountDownTimer backCountDownTimer, frontCountDownTimer;
    int gameTime = 0, miliSecond = 0;
    String min_table_value;
    Animation animation1, animation2, animation3, blinkAnimation;
    WebView loading1, loading2;
    String ipAddress = "", port = "", sound = "ON", game_type, vibrate = "ON";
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
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                    mp.start();
                                }

                                // The warning sound replays on every tick at or below 10 seconds,
                                // so a 10-second countdown plays it up to ten times.
                                if (game_time <= 10 && turn.equals("true") && is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                    mp.start();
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
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                                        mp.start();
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
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.pick_discard);
                                mp.start();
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
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                mp.start();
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
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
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
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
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
}
