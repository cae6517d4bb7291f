package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnCard;
import com.pelnetec.paywizp.rummypaywizp.R;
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

/**
 * Six-seat rummy table screen. Each server event updates the seats, hand, timers or result popup,
 * and only when its group id (and usually its round number) matches this table.
 */
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    private String mParam1;
    private String mParam2;
    private Socket mSocket;
    private String mUserId;
    private String mUsername;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Vibrator vibrator;
    ProgressDialog pdnew;
    SharedPreferences preference;
    String side_joker;
    String min_table_value;
    double player_amount, entered_amount;
    int sit_value = 2;
    int height, width;
    ImageView back, leave_table;
    Button group, drop, finish, sort, discard;
    ImageView side_discard;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6, declare, btnOk, btn_play;
    String group_id, game_type;
    ImageView user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;

    RelativeLayout initial_card_layout, card_back_layout;
    ImageView open_card;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    TextView roundIdTxt, txtFinish;
    TextView username1, username2, username3, username4, username5, username6;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    TextView user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect, user6_disconnect;
    LinearLayout user1, user2, user3, user4, user5, user6;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2, countDownTimerUser3, countDownTimerUser4, countDownTimerUser5, countDownTimerUser6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    boolean timerStartUser1, timerStartUser2, timerStartUser3, timerStartUser4, timerStartUser5, timerStartUser6;
    TextView popup_timer;
    ImageView img_papplu_card, joker_card, flip_card, finish_card;
    boolean isJoined = false;
    Boolean is_sit_clicked = false, is_dialog_button_clicked = false, isConnected = false, activity_timer_status = false, open_close_click = false, is_sorted = false, is_grouped = false, initial_group = false;
    Boolean is_finished = false, is_sort_clicked = false, is_discarded = false, is_discard_clicked = false, is_finish_clicked = false, is_popup_open = false, is_final_finish = false, is_declare_clicked = false, is_declared = false, disable_drop = false, is_group_clicked = false, add_here_clicked = false, isPlayClicked = false;
    private boolean disselect = false;
    private boolean is_joker_card = false;
    private boolean isStandUp = false;
    Boolean mUserDropped = false, mUserWrongDeclared = false, is_audio_enable = true, is_vibrate_enable = true, dragdrop = false, isTimerSet = false;
    TextView status_message, close;
    PopupWindow popUp;
    ImageView card_image_button;
    Animation animation3;

    /**
     * All list and counter fields are reset here, and every socket listener is built in the
     * constructor, so the listeners exist before any view is bound. The listener bodies still read
     * views and group_id, so they must not fire before onCreateView has run.
     */
    public CashPappluSixPlayerGameFragment() {
        total_card_size = 0;
        group_size = 0;
        group_no = 0;
        group_count = 0;
        poolamt = 0;
        player_poolamount = 0;
        poolamount = 0;
        grpNo = 0;
        miliSecond = 0;
        gameTime = 0;
        turn = "";
        current_turn_of_user = "";
        side_joker_name = "";
        pointValue = "";
        papplu_Joker = "";
        round_no = 0L;
        joinedUsersList = new ArrayList<>();
        joinedUsersTurnCard = new ArrayList<>();
        tempJoinedUsersList = new ArrayList<>();
        tempJoinedUsersTurnCard = new ArrayList<>();
        finalJoinedUsersList = new ArrayList<>();
        assignedCardsList = new ArrayList<>();
        openCardsList = new ArrayList<>();
        closeCardsList = new ArrayList<>();
        selectedCardsList = new ArrayList<>();
        selected_parents = new ArrayList<>();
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
        selected_image_count = 0;
        ipAddress = "";
        port = "";
        sound = "ON";
        vibrate = "ON";
        isDeclare = false;
        isFinish = false;
        isRefresh = false;
        isWinnerPlay = false;
        play_first = true;
        pureSequenceCount = 0;
        impureSequenceCount = 0;

        onConnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // The pool amount is copied before the join check, so later handlers see the value
                // held at connect time.
                poolamt = poolamount;
                Log.e("POOLAMOUNT", "" + poolamt);
                // Pool Rummy tables use their own set of "_pool" events, and the other game types
                // share the plain ones.
                if (game_type.equalsIgnoreCase("Pool Rummy")) {
                    mSocket.emit("check_if_joined_player_pool", mUsername, group_id);
                } else {
                    mSocket.emit("check_if_joined_player", mUsername, group_id);
                }

            }
        };

        onGameNoEnough = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                // Socket.IO delivers events on its own thread, so every view change is posted to
                // the UI thread, and the listener returns early once the fragment is detached.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_name = args[1].toString();
                        // The dialog is shown only to this user at this table. The OK button is
                        // the only way out because the dialog cannot be cancelled, and it ends the
                        // activity.
                        if (mUsername.equals(username) && group_id.equals(group_name)) {
                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_not_enough_point);
                            d.setCancelable(false);

                            Button btnOk = (Button) d.findViewById(R.id.btnOk);

                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                    getActivity().finish();
                                }
                            });
                            d.show();
                            // The socket is closed as soon as the dialog appears, so no further
                            // table events arrive while it is on screen.
                            mSocket.close();
                        }
                    }
                });
            }
        };

        onDisconnect = new Emitter.Listener() {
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
                        // The seat is found by comparing the shown username text, so a seat whose
                        // name text does not match is left unchanged.
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
                                user1_disconnect.setVisibility(View.VISIBLE);
                                user1.setVisibility(View.GONE);
                            } else if (username.equals(username2.getText().toString())) {
                                user2_disconnect.setVisibility(View.VISIBLE);
                                user2.setVisibility(View.GONE);
                            } else if (username.equals(username3.getText().toString())) {
                                user3_disconnect.setVisibility(View.VISIBLE);
                                user3.setVisibility(View.GONE);
                            } else if (username.equals(username4.getText().toString())) {
                                user4_disconnect.setVisibility(View.VISIBLE);
                                user4.setVisibility(View.GONE);
                            } else if (username.equals(username5.getText().toString())) {
                                user5_disconnect.setVisibility(View.VISIBLE);
                                user5.setVisibility(View.GONE);
                            } else if (username.equals(username6.getText().toString())) {
                                user6_disconnect.setVisibility(View.VISIBLE);
                                user6.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        };

        onPlayerConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String current_group = args[1].toString();
                        String seat_no = args[2].toString();
                        // Seat placeholders are changed only while this user has not joined,
                        // because a joined user's seat views already hold player data.
                        if (group_id.equals(current_group) && !isJoined) {
                            if (seat_no.equals("1")) {
                                onPlayerConnectTable_visibility(loading1, sit_here1);
                            } else if (seat_no.equals("2")) {
                                onPlayerConnectTable_visibility(loading2, sit_here2);
                            } else if (seat_no.equals("3")) {
                                onPlayerConnectTable_visibility(loading3, sit_here3);
                            } else if (seat_no.equals("4")) {
                                onPlayerConnectTable_visibility(loading4, sit_here4);
                            } else if (seat_no.equals("5")) {
                                onPlayerConnectTable_visibility(loading5, sit_here5);
                            } else if (seat_no.equals("6")) {
                                onPlayerConnectTable_visibility(loading6, sit_here6);
                            }
                        }
                    }
                });
            }
        };

        onPlayerNotConnectTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String current_group = args[1].toString();
                        String seat_no = args[2].toString();
                        // The user's own event is ignored, so this user's seat keeps its state
                        // while other seats change.
                        if (!mUsername.equals(username) && group_id.equals(current_group) && !isJoined) {
                            if (seat_no.equals("1")) {
                                onPlayerNotConnectTable_visibility(loading1, sit_here1);
                            } else if (seat_no.equals("2")) {
                                onPlayerNotConnectTable_visibility(loading2, sit_here2);
                            } else if (seat_no.equals("3")) {
                                onPlayerNotConnectTable_visibility(loading3, sit_here3);
                            } else if (seat_no.equals("4")) {
                                onPlayerNotConnectTable_visibility(loading4, sit_here4);
                            } else if (seat_no.equals("5")) {
                                onPlayerNotConnectTable_visibility(loading5, sit_here5);
                            } else if (seat_no.equals("6")) {
                                onPlayerNotConnectTable_visibility(loading6, sit_here6);
                            }
                        }
                    }
                });
            }
        };

        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String btn_click = args[1].toString();
                        String group_id_new = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_poolamount = args[4].toString();
                        String restart_game = args[5].toString();
                        try {
                            // A restart_game value of "true" means the seat data belongs to a
                            // restart and is skipped.
                            if (group_id.equals(group_id_new) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                List<Integer> playerPositionArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String player_name = jsonArray_username.optString(i);
                                    int position_of_player = jsonArray_user_click.optInt(i);
                                    double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                    playerPositionArray.add(position_of_player);
                                    // Every listed player is drawn into the seat numbered by the
                                    // matching entry of the click array. Both arrays are read by
                                    // the same index, so they must be in the same order.
                                    playerJoinTable(i, position_of_player, player_name, playerWiseAmount, 0, jsonArray_username.length());
                                }
                                double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                                double min_balance = Double.parseDouble(min_table_value);
                                // Worked example of the buy-in: a minimum of 50 gives bal = 500.
                                // With 300 real chips, entered_amount becomes 300, and with 800
                                // chips it becomes 500.
                                double max_amount = min_balance * 10;

                                double bal = min_balance * 10;

                                if (bal >= min_balance && bal <= max_amount) {
                                    if (bal <= play_chips) {
                                        entered_amount = bal;
                                    } else {
                                        entered_amount = play_chips;
                                    }
                                }
                                // Auto-seating runs only once: is_sit_clicked is set on success,
                                // and isStandUp blocks it after the user stands up.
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
                                    // The user needs strictly more chips than the table minimum.
                                    // An amount equal to the minimum opens the "not available"
                                    // dialog.
                                    if (play_chips > Double.parseDouble(min_table_value)) {
                                        // The lowest free seat from 1 to 6 is taken. With six
                                        // players listed, nothing is done.
                                        if (playerPositionArray.size() < 6) {
                                            if (!playerPositionArray.contains(1)) {
                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                // The lobby flag is cleared 15 seconds after sitting
                                                // down, whatever happens to the seat in the
                                                // meantime.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(2)) {
                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(3)) {
                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(4)) {
                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(5)) {
                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!playerPositionArray.contains(6)) {
                                                sit_value = 6;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            }
                                        }
                                    } else {
                                        openPointNotAvailableDialog();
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

        showSixGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_click = args[1].toString();
                        String group_id_new = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_poolamount = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();
                        try {
                            if (group_id.equals(group_id_new) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_poolamount);
                                List<Integer> playerPositionArray = new ArrayList<>();
                                List<String> playerNameArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String user_name = jsonArray_username.optString(i);
                                    int position_of_player = jsonArray_user_click.optInt(i);
                                    double amount = jsonArray_player_amount.optDouble(i);
                                    int pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerPositionArray.add(position_of_player);
                                    playerNameArray.add(user_name);
                                    playerJoinTable(i, position_of_player, user_name, amount, pool_amount, jsonArray_username.length());
                                }
                                // Here auto-seating is also skipped when this user is already
                                // listed among the players.
                                if (!playerNameArray.contains(mUsername)) {
                                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                                    double min_balance = Double.parseDouble(min_table_value);
                                    double max_amount = min_balance * 10;

                                    double bal = min_balance * 10;

                                    if (bal >= min_balance && bal <= max_amount) {
                                        if (bal <= play_chips) {
                                            entered_amount = bal;
                                        } else {
                                            entered_amount = play_chips;
                                        }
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
                                            if (playerPositionArray.size() < 6) {
                                                if (!playerPositionArray.contains(1)) {
                                                    sit_value = 1;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(2)) {
                                                    sit_value = 2;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(3)) {
                                                    sit_value = 3;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(4)) {
                                                    sit_value = 4;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(5)) {
                                                    sit_value = 5;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!playerPositionArray.contains(6)) {
                                                    sit_value = 6;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                }
                                            }
                                        } else {
                                            openPointNotAvailableDialog();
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

        userJoinGroupCheckPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String btn_click = args[1].toString();
                        String group_id_new = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();
                        try {
                            if (group_id.equals(group_id_new) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);

                                // The pool variant only redraws the seats, with pool amounts, and
                                // never auto-seats.
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String player_name = jsonArray_username.optString(i);
                                    int position_of_player = jsonArray_user_click.optInt(i);
                                    double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                    int pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerJoinTable(i, position_of_player, player_name, playerWiseAmount, pool_amount, jsonArray_username.length());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onPlayerJoinTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ARGUMENT", args.toString());
                        String group_id_new = args[3].toString();
                        // timer carries the table state. A value of -1 means only this player is
                        // waiting, -2 means another player has joined while waiting, and other
                        // values are seconds left before the start, where 1 is the last tick.
                        int timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());
                        Log.e("TIMER", String.valueOf(timer));
                        new GetUserDetails().execute();
                        if (group_id.equals(group_id_new)) {
                            if (restart_game.equals("false")) {
                                if (timer == -1) {
                                    String username = args[0].toString();
                                    String user_click = args[2].toString();
                                    // The click and amount arguments arrive as bracketed lists,
                                    // and only the last entry is used. For example "[2,4]" gives
                                    // seat "4".
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String amount = args[7].toString();
                                    // The waiting seat is drawn only the first time, while the
                                    // status message is still empty.
                                    if (status_message.getText().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, 0, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (timer == -2) {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString();
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String amount = args[7].toString();
                                    if (!isJoined) {
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, 0, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, 0, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, 0, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, 0, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, 0, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, 0, username, player_amount, user6_waiting, user6Image);
                                        }
                                    } else {

                                        // Once joined, the newcomer goes into the first seat whose
                                        // layout is not visible, not into the seat number the
                                        // server sent.
                                        if (user1_layout.getVisibility() != View.VISIBLE) {
                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText("" + player_amount);
                                            poolamount1.setText("0");
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image, username);
                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText("" + player_amount);
                                            poolamount2.setText("0");
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image, username);
                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText("" + player_amount);
                                            poolamount3.setText("0");
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image, username);
                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText("" + player_amount);
                                            poolamount4.setText("0");
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image, username);
                                        } else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText("" + player_amount);
                                            poolamount5.setText("0");
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image, username);
                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText("" + player_amount);
                                            poolamount6.setText("0");
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image, username);
                                        }
                                    }
                                } else {
                                    // The round number is taken only on the last countdown tick.
                                    // Turn, timer and hand events compare against this value.
                                    if (timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_wise_amount = args[6].toString();
                                        String gender = args[7].toString();

                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_wise_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        // joinedUsersList is rebuilt in server order and then
                                        // rotated so this user is at index 0. The turn-card
                                        // pairing by index relies on that.
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {

                                            String user_name = jsonArray_username.optString(i);
                                            int position_of_player = jsonArray_user_click.optInt(i);
                                            double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                            String player_gender = jsonArray_gender.optString(i);

                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = user_name;
                                            joinedUsers.user_click = position_of_player;
                                            joinedUsers.group_no = group_id_new;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = timer;
                                            joinedUsers.player_amount = playerWiseAmount;
                                            joinedUsers.gender = player_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;

                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, position_of_player, user_name, playerWiseAmount, 0, jsonArray_username.length());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    // The index stays 0 while the head is moved to the end, until
                                    // this user is at the head. If this user is absent, every
                                    // entry is moved and re-added in the original order.
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {

                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        }
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }
                            }
                            // Only countdown values reach this point. Reaching 1 marks the user as
                            // joined, hides the message and closes an open popup.
                            if (timer != -1 && timer != -2) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + timer + " seconds..!");
                                }

                                if (timer == 1) {
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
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

        playerJoinTableWait = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableId = args[0].toString();
                        Log.e("tableId", tableId);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Please wait untill game finish!");
                    }
                });
            }
        };

        onPlayerJoinTablePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_id_new = args[3].toString();
                        int timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());
                        if (group_id.equals(group_id_new)) {
                            if (restart_game.equals("false")) {
                                if (timer == -1) {
                                    String username = args[0].toString();
                                    String user_click = args[2].toString();
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    // The pool entry is read with the amount array's last index,
                                    // so the amount and pool lists must have the same number of
                                    // entries.
                                    player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", player_amount + "");
                                    String amount = args[8].toString();
                                    if (status_message.getText().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, player_poolamount, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (timer == -2) {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString();
                                    user_click = user_click.replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);

                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", player_amount + "");

                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    int player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", player_amount + "");

                                    // The pool amount string is read again into amount, and only
                                    // player_poolamount is shown.
                                    String amount = args[7].toString();

                                    if (!isJoined) {
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
                                        }
                                    } else {

                                        if (user1_layout.getVisibility() != View.VISIBLE) {
                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText("" + player_amount);
                                            poolamount1.setText("" + player_poolamount);
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image, username);
                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText("" + player_amount);
                                            poolamount2.setText("" + player_poolamount);
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image, username);
                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText("" + player_amount);
                                            poolamount3.setText("" + player_poolamount);
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image, username);
                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText("" + player_amount);
                                            poolamount4.setText("" + player_poolamount);
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image, username);
                                        } else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText("" + player_amount);
                                            poolamount5.setText("" + player_poolamount);
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image, username);
                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText("" + player_amount);
                                            poolamount6.setText("" + player_poolamount);
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image, username);
                                        }
                                    }
                                } else {
                                    if (timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_wise_amount = args[6].toString();
                                        String player_wise_poolamount = args[7].toString();
                                        String gender = args[8].toString();

                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_wise_amount);
                                        JSONArray jsonArray_player_poolamount = new JSONArray(player_wise_poolamount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {

                                            String user_name = jsonArray_username.optString(i);
                                            int position_of_player = jsonArray_user_click.optInt(i);
                                            double playerWiseAmount = jsonArray_player_amount.optDouble(i);
                                            int playerWisePoolAmount = jsonArray_player_poolamount.optInt(i);
                                            String player_gender = jsonArray_gender.optString(i);

                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = user_name;
                                            joinedUsers.user_click = position_of_player;
                                            joinedUsers.group_no = group_id_new;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer = timer;
                                            joinedUsers.player_amount = playerWiseAmount;
                                            joinedUsers.player_poolamount = playerWisePoolAmount;
                                            joinedUsers.gender = player_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;

                                            joinedUsersList.add(joinedUsers);
                                            playerJoinTable(1, position_of_player, user_name, playerWiseAmount, playerWisePoolAmount, jsonArray_username.length());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {

                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        }
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }
                            }
                            if (timer != -1 && timer != -2) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + timer + " seconds..!");
                                }

                                if (timer == 1) {
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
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

        onSixplayerTurnCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String path = jsonObject_cards.optString("card");
                        String group_no_turn_card = jsonObject_cards.optString("group_id");
                        long round_no_turn_card = jsonObject_cards.optLong("round_no");
                        String dealer_name = jsonObject_cards.optString("dealer");
                        // Turn cards from another table or an older round are ignored.
                        if (group_id.equals(group_no_turn_card) && round_no == round_no_turn_card) {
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

                            // Rotate the turn cards so that the current user's card comes first
                            int i = 0;
                            while (i < joinedUsersTurnCard.size()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                if (turnCard.card_no == card_no) {
                                    break;
                                }
                                tempJoinedUsersTurnCard.add(turnCard);
                                joinedUsersTurnCard.remove(turnCard);
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            // Card i is paired with player i by position. joinedUsersList needs at
                            // least as many entries as there are turn cards.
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
                            displayJoinedUser(finalJoinedUsersList, dealer_name, true);
                        }
                    }
                });
            }
        };

        onSixplayerTurnCardPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String path = jsonObject_cards.optString("card");
                        String group_no_turn_card = jsonObject_cards.optString("group_id");
                        long round_no_turn_card = jsonObject_cards.optLong("round_no");
                        String dealer_name = jsonObject_cards.optString("dealer");
                        if (group_id.equals(group_no_turn_card) && round_no == round_no_turn_card) {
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

                            // Rotate the turn cards so that the current user's card comes first
                            int i = 0;
                            while (i < joinedUsersTurnCard.size()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                if (turnCard.card_no == card_no) {
                                    break;
                                }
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
                            displayJoinedUser(finalJoinedUsersList, dealer_name, true);
                        }
                    }
                });
            }
        };

        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String left_user = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String sit_here = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int joined_player = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        if (!mUsername.equals(left_user) && group_id.equals(group)) {
                            playerLeft(left_user);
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
                            // getString throws when "myturn" is missing, and the catch then skips
                            // the whole deal.
                            String mturn = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_no_select = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            new GetUserDetails().execute();
                            if (group_id.equals(group_no) && round_no == round_no_select) {
                                if (mturn.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // The play-first message is followed by a 5-second timer before
                                // the deal continues.
                                callTimer(5);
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

                                openCardsList.clear();
                                side_joker = jsonObject_turn.getString("sidejoker");
                                papplu_Joker = jsonObject_turn.getString("papplu_joker_card");
                                // closeCardsList is not cleared here, so close cards are added to
                                // whatever the list already holds.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int cards_length = jsonArray_closecard.length();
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        String id = jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extra_timer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declare = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        boolean player_start_play = jsonObject_timer.optBoolean("player_start_play");
                        boolean player_play_btn = jsonObject_timer.optBoolean("player_play_btn");
                        boolean player_drop_btn = jsonObject_timer.optBoolean("player_drop_btn");
                        boolean player_turn_only_first = jsonObject_timer.optBoolean("player_turn_only_first");
                        boolean player_share_click = jsonObject_timer.optBoolean("player_share_click");
                        boolean share_btn_click_status = jsonObject_timer.optBoolean("share_btn_click_status");
                        boolean player_share_response = jsonObject_timer.optBoolean("player_share_response");
                        boolean share_btn_status = jsonObject_timer.optBoolean("share_btn_status");
                        boolean player_share_accept = jsonObject_timer.optBoolean("player_share_accept");
                        String game_status_display = jsonObject_timer.optString("game_display_status");
                        int shareTimer = jsonObject_timer.optInt("share_timer");
                        papplu_Joker = jsonObject_timer.optString("papplu_joker_card");
                        // The papplu joker image is reloaded on every timer tick, before the table
                        // and round check.
                        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);
                        current_turn_of_user = turn_of_user;
                        turn = myturn;
                        if (group_id.equals(table_group_id) && round_no == round_id) {
                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            boolean show_data = false;
                            if (myturn.equals("true")) {
                                // If this user's turn has already ended in a discard, declare or
                                // drop, no timer is drawn for the tick.
                                if (is_discard.equalsIgnoreCase("true") || is_declare.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true")) {
                                    show_data = true;
                                }
                            }
                            if (!show_data) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {
                                        timerHideViews(i, timer, extra_timer);
                                    }
                                }
                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays when the timer equals gameTime, which is
                                // the first tick of a full turn. The ticking sound plays for this
                                // user once 10 or fewer seconds remain.
                                if (game_time == gameTime && is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                    mp.start();
                                }
                                if (game_time <= 10) {
                                    if (myturn.equals("true") && is_audio_enable) {
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                        mp.start();
                                    }
                                }

                                // The local turn is switched off when fewer than 3 seconds remain:
                                // from the main timer when no extra time is left, otherwise from
                                // the extra timer.
                                if (extra_timer.equalsIgnoreCase("0")) {
                                    if (game_time < 3) {
                                        turn = "false";
                                    }
                                } else if (!extra_timer.equalsIgnoreCase("")) {
                                    int exTime = Integer.parseInt(extra_timer);
                                    if (exTime < 3) {
                                        turn = "false";
                                    }
                                }
                                if (myturn.equals("true") && game_time == gameTime) {
                                    disable_drop = false;
                                }

                                int card_size = 0;
                                // When the hand has not been sorted or grouped, it is counted from
                                // the dealt list. Otherwise total_card_size is used, which the
                                // grouping code keeps.
                                if (!is_grouped && !is_sorted && !initial_group) {
                                    card_size = assignedCardsList.size();
                                } else {
                                    card_size = total_card_size;
                                }

                                // A hand of 13 cards means this user has not drawn yet this turn,
                                // so play or drop can still be offered. Deal Rummy and a declare
                                // in progress never show them.
                                if (myturn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare)
                                {
                                    if(game_type.equalsIgnoreCase("Papplu Rummy"))
                                    {
                                        isPlayClicked = player_start_play;

                                        // In Papplu Rummy the buttons depend on the server's
                                        // player_start_play flag. When player_turn_only_first is
                                        // set, their visibility is left as it was.
                                        if(!player_turn_only_first)
                                        {
                                            if(player_start_play)
                                            {
                                                btn_play.setVisibility(View.GONE);
                                                drop.setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                btn_play.setVisibility(View.VISIBLE);
                                                drop.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        drop.setVisibility(View.VISIBLE);
                                        drop.setEnabled(true);
                                    }
                                }
                                else
                                {
                                    btn_play.setVisibility(View.GONE);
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];
                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");
                        // Only this user's hand is replaced, and the cards are redrawn ungrouped.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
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
                            showCards(assignedCardsList, openCardsList, side_joker, false);
                        }
                    }
                });
            }
        };

        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        if (mUsername.equals(username) && (group_id.equals(group) && round_no == round_id)) {
                            // After a refresh, 13 face-down cards are shown first, each 30dp
                            // further right than the previous one, with view ids 10 to 22.
                            if (isRefresh) {
                                isRefresh = false;
                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();
                                set_visibility();
                                ArrayList<AssignedCards> cardArray = new ArrayList<>();
                                for (int i = 0; i < 13; i++) {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
                                Timer t = new Timer();
                                // The timer ticks every 500 ms. Tick 0 does nothing, tick 1 (500
                                // ms) starts the flip animation, and tick 2 (1 s) clears the backs
                                // and draws the groups.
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
                                                    // After a drag and drop the local groups are kept
                                                    // and redrawn, because they already hold the moved
                                                    // card. Otherwise the seven groups are reloaded from
                                                    // grp1_cards to grp7_cards.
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

        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any open or close pick clears the joker-pick flag set by
                        // onPickOpenOrCloseCard.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card_type = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group) && round_no == round_id) {
                            // An "open" pick sends an array, and a "close" pick sends one object.
                            // The picked card is removed from the matching pile by id.
                            if (card_type.equals("open")) {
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
                            } else if (card_type.equals("close")) {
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
                            // A non-empty open_arr replaces the close pile completely after a
                            // close pick.
                            if (card_type.equals("close") && jsonArray_close_cards.length() > 0) {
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
                            // An unsorted hand is rebuilt from assignedCardsList, and a grouped
                            // hand only has its open pile updated so the groups are kept.
                            if (!is_grouped && !is_sorted && !initial_group) {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            } else {
                                updateCards(openCardsList);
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
                        String group = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            // The server refused a joker pick from the open pile. The pile
                            // controls are enabled again so the user can pick from the closed
                            // pile.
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

                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;
                            // After finishing, every seat timer is stopped and reset, and the next
                            // phase is timed at 45 s, shown in milliseconds (45000) as the
                            // progress maximum.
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

                            progressImageUser1.invalidate();
                            progressImageUser2.invalidate();
                            progressImageUser3.invalidate();
                            progressImageUser4.invalidate();
                            progressImageUser5.invalidate();
                            progressImageUser6.invalidate();

                            isTimerSet = true;
                            gameTime = 45;
                            miliSecond = 45000;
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
                        long round_no_update = jsonObject_openCardOnDiscard.optLong("round_id");

                        if (group_id.equals(group_no) && round_no == round_no_update) {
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
                                // contains relies on AssignedCards equality, so a new object with
                                // the same fields is only treated as already present if that class
                                // compares by content.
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

                            if (!is_grouped && !is_sorted && !initial_group) {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            } else {
                                updateCards(openCardsList);
                            }
                        }
                    }
                });
            }
        };

        onPickMultiCard = new Emitter.Listener() {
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
                        String group = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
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
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            // Non-pool results pass an empty pool array to the popup.
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            // The result arrays are rotated in parallel so this user's row comes
                            // first in the popup.
                            if (group_id.equals(group)) {

                                // Move the players before the current user to the end so the current user comes first
                                int i = 0;
                                // Index i stays 0 because JSONArray.remove shifts the remaining
                                // entries. Each removed entry is kept in order and appended at the
                                // end afterwards.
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
                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable) {
                                        // isWinnerPlay stops the winner sound from playing twice
                                        // in one game. onGameFinished resets it.
                                        if (!isWinnerPlay) {
                                            isWinnerPlay = true;
                                            MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                            mp.start();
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

        onDroppedGamePool = new Emitter.Listener() {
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
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group = jsonObject_onDroppedGame.optString("group");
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

                            if (group_id.equals(group)) {

                                // Move the players before the current user to the end so the current user comes first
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
                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable) {
                                        if (!isWinnerPlay) {
                                            isWinnerPlay = true;
                                            MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                            mp.start();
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

        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group = args[1].toString();
                        if (group_id.equals(group)) {
                            if (username.equals(username1.getText().toString())) {
                                // Only seat 1 sets mUserDropped, which matches this user where the
                                // seats are rotated so the current user is first.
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
                        String user = jsonObject_onGameFinished.optString("user");
                        String group_no_finish = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        double getPlayerAmount = jsonObject_onGameFinished.optDouble("player_amount");
                        double getPlayerPoolAmount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int joined = jsonObject_onGameFinished.optInt("joined");

                        // All seats are hidden before the rejoin, and the following join events
                        // draw them again.
                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        if (mUsername.equals(user) && group_id.equals(group_no_finish)) {
                            if (game_type.equalsIgnoreCase("Pool Rummy")) {
                                // The rejoin uses the same seat, the server's updated amounts and
                                // a true restart flag.
                                mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, joined, getPlayerAmount, getPlayerPoolAmount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, joined, getPlayerAmount, "female", "mobile", "android", mUserId, true);
                            }
                            isWinnerPlay = false;
                            clearOnFinishGame();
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
                        String group_no = args[0].toString();
                        String group_table_player_name = args[1].toString();
                        String group_table_player_amount = args[2].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(group_table_player_name);
                            JSONArray jsonArray_amount = new JSONArray(group_table_player_amount);
                            // Amounts are applied only when this user is still listed at the
                            // table.
                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (group_id.equals(group_no)) {
                                    for (int i = 0; i < jsonArray_name.length(); i++) {
                                        String username = jsonArray_name.getString(i);
                                        String amount = jsonArray_amount.getString(i);
                                        if (mUsername.equals(username)) {
                                            player_amount = Double.parseDouble(amount);
                                        }
                                        updateAmount(i, username, amount, "0");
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

        onUpdateAmountPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String group_table_player_name = args[1].toString();
                        String group_table_player_amount = args[2].toString();
                        String group_table_player_pool_amount = args[3].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(group_table_player_name);
                            JSONArray jsonArray_amount = new JSONArray(group_table_player_amount);
                            JSONArray jsonArray_pool_amount = new JSONArray(group_table_player_pool_amount);
                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (group_id.equals(group_no)) {
                                    for (int i = 0; i < jsonArray_name.length(); i++) {
                                        String username = jsonArray_name.getString(i);
                                        String amount = jsonArray_amount.getString(i);
                                        String pool_amount = jsonArray_pool_amount.getString(i);
                                        if (mUsername.equals(username)) {
                                            player_amount = Double.parseDouble(amount);
                                            player_poolamount = Integer.parseInt(pool_amount);
                                        }
                                        updateAmount(i, username, amount, pool_amount);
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
                if (getActivity() == null) {
                    return;
                }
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

                            // Move the players before the current user to the end so the current user comes first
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
                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable) {
                                    if (!isWinnerPlay) {
                                        isWinnerPlay = true;
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                        mp.start();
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

        onDeclareGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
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

                            // Move the players before the current user to the end so the current user comes first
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
                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable) {
                                    if (!isWinnerPlay) {
                                        isWinnerPlay = true;
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                        mp.start();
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

        onPlayerDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username = args[0].toString();
                        String group = args[1].toString();
                        if (group_id.equals(group)) {
                            if (username.equals(username1.getText().toString())) {
                                // Seat 1 is this user's seat, so only it sets mUserWrongDeclared.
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
                            // After a declare, the remaining players are timed at 30 s (30000 ms).
                            gameTime = 30;
                            miliSecond = 30000;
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

        onPlayerDeclareData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no_declared_data = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();

                            if (group_id.equals(group_no_declared_data)) {
                                // Move the players before the current user to the end so the current user comes first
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
                                // Only this user's row carries a status and cards. The other seats
                                // show their names with an empty status, so the popup lists every
                                // joined player before the full result arrives.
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
                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount, players_poolamount);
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no_declared_data = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();

                            if (group_id.equals(group_no_declared_data)) {
                                // Move the players before the current user to the end so the current user comes first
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
                        // Other players are told to group and declare. Every turn action is hidden
                        // except declare.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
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

        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_click = args[2].toString();
                        String private_player_amount = args[3].toString();
                        String player_gender = args[4].toString();
                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(private_player_amount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    // The saved seat is matched without case, while the rotation
                                    // below compares usernames exactly.
                                    if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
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

                                // Rotate the list so that the current user comes first
                                int i = 0;
                                // The list is rotated so this user is first. entered_amount is
                                // reset from this user's stored amount.
                                while (i < finalJoinedUsersList.size()) {
                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);
                                    if (mUsername.equals(finalJoinedUsersList.get(i).username)) {
                                        entered_amount = finalJoinedUsersList.get(i).player_amount;
                                        break;
                                    }
                                    finalJoinedUsersList.remove(i);
                                    refreshJoinedUsersList.add(finalJoinedUsers);
                                }
                                joinedUsersList.clear();
                                for (int i1 = 0; i1 < refreshJoinedUsersList.size(); i1++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i1));
                                }
                                // joinedUsersList is rebuilt from the rotated list, keeping the
                                // same index order the turn-card pairing expects.
                                for (int i1 = 0; i1 < finalJoinedUsersList.size(); i1++) {
                                    JoinedUsers joinedusers = new JoinedUsers();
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

        onPlayerReconnectedPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_click = args[2].toString();
                        String private_player_amount = args[3].toString();
                        String private_player_poolamount = args[4].toString();
                        String player_gender = args[5].toString();
                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_click);
                                JSONArray jsonArray_player_amount = new JSONArray(private_player_amount);
                                JSONArray jsonArray_player_poolamount = new JSONArray(private_player_poolamount);
                                JSONArray jsonArray_gender = new JSONArray(player_gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                        sit_value = jsonArray_user_click.getInt(i);
                                    }
                                    FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                    finalJoinedUsers.username = jsonArray_username.getString(i);
                                    finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                    finalJoinedUsers.group_no = group_no;
                                    finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                    finalJoinedUsers.player_poolamount = jsonArray_player_poolamount.getInt(i);
                                    finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                    finalJoinedUsersList.add(finalJoinedUsers);
                                }

                                // Rotate the list so that the current user comes first
                                int i = 0;
                                while (i < finalJoinedUsersList.size()) {
                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);
                                    if (mUsername.equals(finalJoinedUsersList.get(i).username)) {
                                        entered_amount = finalJoinedUsersList.get(i).player_amount;
                                        break;
                                    }
                                    finalJoinedUsersList.remove(i);
                                    refreshJoinedUsersList.add(finalJoinedUsers);
                                }
                                joinedUsersList.clear();
                                for (int i1 = 0; i1 < refreshJoinedUsersList.size(); i1++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i1));
                                }
                                for (int i1 = 0; i1 < finalJoinedUsersList.size(); i1++) {

                                    JoinedUsers joinedusers = new JoinedUsers();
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

        onOtherPlayerConnected = new Emitter.Listener() {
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
                        Double playerAmount = Double.parseDouble(args[2].toString());
                        String player_gender = args[3].toString();
                        if (group_id.equals(group_no)) {
                            // Seat 1 is never restored here, because it holds this user.
                            if (!mUsername.equals(username)) {
                                if (username.equals(username2.getText().toString())) {
                                    user2_disconnect.setVisibility(View.GONE);
                                    user2.setVisibility(View.VISIBLE);

                                } else if (username.equals(username3.getText().toString())) {
                                    user3_disconnect.setVisibility(View.GONE);
                                    user3.setVisibility(View.VISIBLE);
                                } else if (username.equals(username4.getText().toString())) {
                                    user4_disconnect.setVisibility(View.GONE);
                                    user4.setVisibility(View.VISIBLE);
                                } else if (username.equals(username5.getText().toString())) {
                                    user5_disconnect.setVisibility(View.GONE);
                                    user5.setVisibility(View.VISIBLE);
                                } else if (username.equals(username6.getText().toString())) {
                                    user6_disconnect.setVisibility(View.GONE);
                                    user6.setVisibility(View.VISIBLE);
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
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        Double playerAmount = Double.parseDouble(args[2].toString());
                        Double playerPoolAmount = Double.parseDouble(args[3].toString());
                        String player_gender = args[4].toString();
                        if (group_id.equals(group_no)) {
                            if (!mUsername.equals(username)) {
                                if (username.equals(username2.getText().toString())) {
                                    user2_disconnect.setVisibility(View.GONE);
                                    user2.setVisibility(View.VISIBLE);

                                } else if (username.equals(username3.getText().toString())) {
                                    user3_disconnect.setVisibility(View.GONE);
                                    user3.setVisibility(View.VISIBLE);
                                } else if (username.equals(username4.getText().toString())) {
                                    user4_disconnect.setVisibility(View.GONE);
                                    user4.setVisibility(View.VISIBLE);
                                } else if (username.equals(username5.getText().toString())) {
                                    user5_disconnect.setVisibility(View.GONE);
                                    user5.setVisibility(View.VISIBLE);
                                } else if (username.equals(username6.getText().toString())) {
                                    user6_disconnect.setVisibility(View.GONE);
                                    user6.setVisibility(View.VISIBLE);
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
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            // A refresh means this user is already seated, so the later seat data
                            // skips auto-seating.
                            is_sit_clicked = true;
                            isStandUp = false;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");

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
                            if (group_id.equals(group_num)) {
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);
                                activity_timer_status = true;
                                isRefresh = true;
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
                                papplu_Joker = jsonObject_onRefreshGame.getString("papplujoker");
                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                int cards_length = jsonArray_closecard.length();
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
                                // A grouped hand is not drawn here. isRefresh stays true so that
                                // onUpdatePlayerGroupSort runs the card-back animation and draws
                                // the groups.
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
                                // If this user had already finished, the finish card is shown
                                // again and only declare remains.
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
                                    Drawable finishCardBackground = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(finishCardBackground);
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

    public static CashPointSixPlayerGameFragment newInstance(String param1, String param2) {
        CashPointSixPlayerGameFragment fragment = new CashPointSixPlayerGameFragment();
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
        View view = inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        init(view);
        getIpAddress();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size is read once, when the view is created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        group_id = getArguments().getString("Group_Id");

        int step1 = height / 2;
        double a = height;
        int height1 = (int) (a / 2.6);
        joker_card.setRotation(-90);

        back.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        return view;
    }
}
