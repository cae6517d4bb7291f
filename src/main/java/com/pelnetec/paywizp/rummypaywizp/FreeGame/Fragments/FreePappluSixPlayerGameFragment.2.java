package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private Socket mSocket;

    RelativeLayout user1_layout, user2_layout, user3_layout,
            user4_layout, user5_layout, user6_layout, initial_card_layout,
            card_back_layout;
    LinearLayout user1, user2, user3, user4, user5, user6;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Button btn_play, btn_standUp, sit_here1, sit_here2, sit_here3, sit_here4,
            sit_here5, sit_here6, sort, group, discard, drop, declare, finish;
    ImageView joker_card, flip_card, open_card, side_discard, finish_card,
            card_image_button, back, declare_status_icon1, declare_status_icon2,
            declare_status_icon3, declare_status_icon4, declare_status_icon5,
            declare_status_icon6;
    TextView username1, username2, username3, username4, username5, username6,
            amount1, amount2, amount3, amount4, amount5, amount6, user1_waiting,
            user2_waiting, user3_waiting, user4_waiting, user5_waiting,
            user6_waiting, user1_disconnect, user2_disconnect, user3_disconnect,
            user4_disconnect, user5_disconnect, user6_disconnect,
            status_message, roundIdTxt, popup_timer, close , txtFinish;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    ImageView user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4,
            status_icon5, status_icon6;
    ProgressDialog pdnew;
    String group_id, game_type, min_table_value;
    Boolean is_sit_clicked = false;
    Boolean is_dialog_button_clicked = false;
    Boolean isConnected = false, is_sort_clicked = false, is_finished = false;
    private String mUserId, mUsername;
    double entered_amount;
    Boolean is_finish_clicked = false, is_discarded = false, is_discard_clicked = false,
            is_popup_open = false, is_final_finish = false, is_declare_clicked = false,
            is_declared = false, is_sorted = false, is_grouped = false, initial_group = false,
            activity_timer_status = false, dragdrop = false, open_close_click = false, disable_drop = false,
            is_group_clicked = false, add_here_clicked = false;
    private boolean disselect = false, is_joker_card = false, isPlayClicked = false,
            isStandUp = false;
    Button btnOk;
    PopupWindow popUp;
    int width, height;
    double player_amount;
    Boolean mUserDropped = false, mUserWrongDeclared = false;
    Boolean is_audio_enable = true, is_vibrate_enable = true;
    Vibrator vibrator;
    private CountDownTimer countDownTimerUser1, countDownTimerUser2,
            countDownTimerUser3, countDownTimerUser4, countDownTimerUser5,
            countDownTimerUser6;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2,
            progressBarCircleUser3, progressBarCircleUser4,
            progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2,
            progressImageUser3, progressImageUser4,
            progressImageUser5, progressImageUser6;
    boolean timerStartUser6 = false;
    boolean timerStartUser5 = false;
    boolean timerStartUser4 = false;
    boolean timerStartUser3 = false;
    boolean timerStartUser2 = false;
    boolean timerStartUser1 = false;
    boolean isJoined = false;
    boolean isWaiting = false;
    ImageView img_papplu_card;
    SharedPreferences preference;
    String side_joker;
    Context context;
    Animation animation3;

    public FreePappluSixPlayerGameFragment() {
        isTimerSet = false;
        sit_value = 2; // by Default sit value is 2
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
        papplu_Joker = "";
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
        freePointRummyTableList = new ArrayList<>();

        //sockets

        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                poolamt = poolamount;
                Log.e("POOLAMOUNT", "" + poolamt);
                // Pool and other game types use different server events to check whether this user
                // has already joined.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        // Only the named user at this table gets the dialog; the socket closes
                        // once it is shown.
                        if (mUsername.equals(username) && group_id.equals(group_no)) {
                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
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

        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        String group_no = args[1].toString();
                        // A disconnect is matched to a seat by the name shown there; a name that
                        // matches no seat is ignored.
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

        onPlayerConnectTable = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String players_joined = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // Seat loading indicators change only for a viewer who has not joined yet.
                        if (group_id.equals(group_no) && !isJoined) {
                            if (btn_clicked.equals("1")) {
                                onPlayerConnectTable_visibility(loading1, sit_here1);
                            } else if (btn_clicked.equals("2")) {
                                onPlayerConnectTable_visibility(loading2, sit_here2);
                            } else if (btn_clicked.equals("3")) {
                                onPlayerConnectTable_visibility(loading3, sit_here3);
                            } else if (btn_clicked.equals("4")) {
                                onPlayerConnectTable_visibility(loading4, sit_here4);
                            } else if (btn_clicked.equals("5")) {
                                onPlayerConnectTable_visibility(loading5, sit_here5);
                            } else if (btn_clicked.equals("6")) {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String player_not_connected = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // The local user's own failed connection does not change the seat buttons.
                        if (!mUsername.equals(player_not_connected)) {
                            if (group_id.equals(group_no) && !isJoined) {
                                if (btn_clicked.equals("1")) {
                                    onPlayerNotConnectTable_visibility(loading1, sit_here1);
                                } else if (btn_clicked.equals("2")) {
                                    onPlayerNotConnectTable_visibility(loading2, sit_here2);
                                } else if (btn_clicked.equals("3")) {
                                    onPlayerNotConnectTable_visibility(loading3, sit_here3);
                                } else if (btn_clicked.equals("4")) {
                                    onPlayerNotConnectTable_visibility(loading4, sit_here4);
                                } else if (btn_clicked.equals("5")) {
                                    onPlayerNotConnectTable_visibility(loading5, sit_here5);
                                } else if (btn_clicked.equals("6")) {
                                    onPlayerNotConnectTable_visibility(loading6, sit_here6);
                                }
                            }
                        }
                    }
                });

            }

        };

        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String amount = args[4].toString();
                        String is_restart_game = args[5].toString();

                        try {
                            if (group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    playerPositionArray.add(int_user_click);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());
                                }

                                // Works out the buy-in. bal is always ten times the table minimum,
                                // so the range check always passes and entered_amount becomes the
                                // smaller of that and the chips held. Example: minimum 5 gives bal
                                // 50; with 30 chips held, entered_amount is 30.
                                double play_chips = Double.parseDouble((preference.getString("PLAY_CHIPS", "0")));
                                double min_balance = Double.parseDouble(min_table_value);
                                double min_limit = min_balance;
                                double max_limit = min_balance * 10;
                                double avl_balance = play_chips;
                                double bal = min_limit * 10;

                                if (bal >= min_limit && bal <= max_limit) {
                                    if (bal <= avl_balance) {
                                        entered_amount = bal;
                                    } else {
                                        entered_amount = avl_balance;
                                    }
                                }

                                // Auto-seating runs only when the player has not already picked a
                                // seat and has not stood up.
                                if (!is_sit_clicked && !isStandUp) {
                                    try {
                                        if (pdnew != null)
                                            pdnew.dismiss();
                                    } catch (IllegalArgumentException ex) {
                                        ex.printStackTrace();
                                        pdnew.dismiss();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        pdnew.dismiss();
                                    }
                                    // Needs strictly more chips than the table minimum; with
                                    // exactly the minimum the not-enough-points dialog opens
                                    // instead.
                                    if (play_chips > Double.parseDouble(min_table_value)) {
                                        // Takes the lowest seat from 1 to 6 that no one holds, and
                                        // only when fewer than six are seated. Example: taken
                                        // seats [1, 2, 4] give sit_value 3.
                                        if (playerPositionArray.size() < 6) {
                                            if (playerPositionArray.contains(1)) {
                                                if (playerPositionArray.contains(2)) {
                                                    if (playerPositionArray.contains(3)) {
                                                        if (playerPositionArray.contains(4)) {
                                                            if (playerPositionArray.contains(5)) {
                                                                // When every seat from 1 to 6 is taken nothing
                                                                // happens; the size check above normally prevents
                                                                // this.
                                                                if (playerPositionArray.contains(6)) {

                                                                } else {
                                                                    sit_value = 6;
                                                                    is_sit_clicked = true;
                                                                    isStandUp = false;
                                                                    sitHere();
                                                                    // Clears the lobby flag 15 seconds after
                                                                    // auto-seating.
                                                                    new android.os.Handler().postDelayed(
                                                                            new Runnable() {
                                                                                public void run() {
                                                                                    // This method will be executed once the timer is over
                                                                                    Constants.onGameLoby = false;
                                                                                }
                                                                            }, 15000);
                                                                }
                                                            } else {
                                                                sit_value = 5;
                                                                is_sit_clicked = true;
                                                                isStandUp = false;
                                                                sitHere();
                                                                new android.os.Handler().postDelayed(
                                                                        new Runnable() {
                                                                            public void run() {
                                                                                // This method will be executed once the timer is over
                                                                                Constants.onGameLoby = false;
                                                                            }
                                                                        }, 15000);
                                                            }
                                                        } else {
                                                            sit_value = 4;
                                                            is_sit_clicked = true;
                                                            isStandUp = false;
                                                            sitHere();
                                                            new android.os.Handler().postDelayed(
                                                                    new Runnable() {
                                                                        public void run() {
                                                                            // This method will be executed once the timer is over
                                                                            Constants.onGameLoby = false;
                                                                        }
                                                                    }, 15000);
                                                        }
                                                    } else {
                                                        sit_value = 3;
                                                        is_sit_clicked = true;
                                                        isStandUp = false;
                                                        sitHere();
                                                        new android.os.Handler().postDelayed(
                                                                new Runnable() {
                                                                    public void run() {
                                                                        // This method will be executed once the timer is over
                                                                        Constants.onGameLoby = false;
                                                                    }
                                                                }, 15000);
                                                    }
                                                } else {
                                                    sit_value = 2;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new android.os.Handler().postDelayed(
                                                            new Runnable() {
                                                                public void run() {
                                                                    // This method will be executed once the timer is over
                                                                    Constants.onGameLoby = false;
                                                                }
                                                            }, 15000);
                                                }
                                            } else {
                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new android.os.Handler().postDelayed(
                                                        new Runnable() {
                                                            public void run() {
                                                                // This method will be executed once the timer is over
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String player_pool_amount = args[4].toString();
                        String amount = args[5].toString();
                        String is_restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                ArrayList<Integer> playerPositionArray = new ArrayList<>();
                                ArrayList<String> playerNameArray = new ArrayList<>();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerPositionArray.add(int_user_click);
                                    playerNameArray.add(str_username);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());
                                }

                                // Auto-seats only a viewer who is not already in the player list
                                // sent by the server.
                                if (!playerNameArray.contains(mUsername)) {

                                    // Same buy-in rule as userJoinGroupCheck: ten times the table
                                    // minimum, capped at the chips held.
                                    double play_chips = Double.parseDouble((preference.getString("PLAY_CHIPS", "0")));
                                    double min_balance = Double.parseDouble(min_table_value);
                                    double min_limit = min_balance;
                                    double max_limit = min_balance * 10;
                                    double avl_balance = play_chips;
                                    double bal = min_limit * 10;

                                    if (bal >= min_limit && bal <= max_limit) {
                                        if (bal <= avl_balance) {
                                            entered_amount = bal;
                                        } else {
                                            entered_amount = avl_balance;
                                        }
                                    }

                                    if (!is_sit_clicked && !isStandUp) {
                                        try {
                                            if (pdnew != null)
                                                pdnew.dismiss();
                                        } catch (IllegalArgumentException ex) {
                                            ex.printStackTrace();
                                            pdnew.dismiss();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            pdnew.dismiss();
                                        }
                                        if (play_chips > Double.parseDouble(min_table_value)) {
                                            // Same lowest-free-seat choice as userJoinGroupCheck.
                                            if (playerPositionArray.size() < 6) {
                                                if (playerPositionArray.contains(1)) {
                                                    if (playerPositionArray.contains(2)) {
                                                        if (playerPositionArray.contains(3)) {
                                                            if (playerPositionArray.contains(4)) {
                                                                if (playerPositionArray.contains(5)) {
                                                                    if (playerPositionArray.contains(6)) {

                                                                    } else {
                                                                        sit_value = 6;
                                                                        is_sit_clicked = true;
                                                                        isStandUp = false;
                                                                        sitHere();
                                                                        new android.os.Handler().postDelayed(
                                                                                new Runnable() {
                                                                                    public void run() {
                                                                                        // This method will be executed once the timer is over
                                                                                        Constants.onGameLoby = false;
                                                                                    }
                                                                                }, 15000);
                                                                    }
                                                                } else {
                                                                    sit_value = 5;
                                                                    is_sit_clicked = true;
                                                                    isStandUp = false;
                                                                    sitHere();
                                                                    new android.os.Handler().postDelayed(
                                                                            new Runnable() {
                                                                                public void run() {
                                                                                    // This method will be executed once the timer is over
                                                                                    Constants.onGameLoby = false;
                                                                                }
                                                                            }, 15000);
                                                                }
                                                            } else {
                                                                sit_value = 4;
                                                                is_sit_clicked = true;
                                                                isStandUp = false;
                                                                sitHere();
                                                                new android.os.Handler().postDelayed(
                                                                        new Runnable() {
                                                                            public void run() {
                                                                                // This method will be executed once the timer is over
                                                                                Constants.onGameLoby = false;
                                                                            }
                                                                        }, 15000);
                                                            }
                                                        } else {
                                                            sit_value = 3;
                                                            is_sit_clicked = true;
                                                            isStandUp = false;
                                                            sitHere();
                                                            new android.os.Handler().postDelayed(
                                                                    new Runnable() {
                                                                        public void run() {
                                                                            // This method will be executed once the timer is over
                                                                            Constants.onGameLoby = false;
                                                                        }
                                                                    }, 15000);
                                                        }
                                                    } else {
                                                        sit_value = 2;
                                                        is_sit_clicked = true;
                                                        isStandUp = false;
                                                        sitHere();
                                                        new android.os.Handler().postDelayed(
                                                                new Runnable() {
                                                                    public void run() {
                                                                        // This method will be executed once the timer is over
                                                                        Constants.onGameLoby = false;
                                                                    }
                                                                }, 15000);
                                                    }
                                                } else {
                                                    sit_value = 1;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new android.os.Handler().postDelayed(
                                                            new Runnable() {
                                                                public void run() {
                                                                    // This method will be executed once the timer is over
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount = args[3].toString();
                        String amount = args[4].toString();
                        String poolamount = args[5].toString();
                        String is_restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && is_restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(amount);
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("ARGUMENT", args.toString());
                        String group_no = args[3].toString();
                        int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());

                        Log.e("TIMER", String.valueOf(activity_timer));
                        Log.e("GORUPID", group_id);
                        Log.e("GORUPNO", group_no);
                        Log.e("restart_game", group_no);
                        Log.e("Is Joined", String.valueOf(isJoined));
                        GetUserDetails getUserDetails = new GetUserDetails();
                        getUserDetails.execute();
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                Log.e("INNNNN", "IFFFFFFFFFFFF");
                                // A timer of -1 means a single player is waiting at the table.
                                // Only the last seat and amount in the server's bracketed lists
                                // are used.
                                if (activity_timer == -1) {

                                    isWaiting = false;
                                    String username = args[0].toString();
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String amount = args[7].toString();
                                    // The lone player is drawn only while the status line is
                                    // empty, so repeated -1 events do not draw them again.
                                    if (status_message.getText().toString().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, 0, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (activity_timer != -2) {
                                    isWaiting = false;
                                    if (activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        Log.e("username", username);
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String gender = args[7].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {
                                            String str_username = jsonArray_username.optString(i);
                                            int int_user_click = jsonArray_user_click.optInt(i);
                                            double d_player_amount = jsonArray_player_amount.optDouble(i);
                                            String str_gender = jsonArray_gender.optString(i);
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
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    // Rotates joinedUsersList so the local user comes first. The
                                    // index never advances: each removal shifts the next user into
                                    // slot 0, and the loop stops at the local user or when the
                                    // list runs out.
                                    int i = 0;
                                    while (i < joinedUsersList.size()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(i);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        }
                                        // Users seated before the local user are collected here in
                                        // their original order, then appended after the local
                                        // user, so table order is kept. Example: [B, C, Me, D]
                                        // becomes [Me, D, B, C].
                                        tempJoinedUsersList.add(joinedUsers);
                                        joinedUsersList.remove(joinedUsers);
                                    }
                                    // If the local user is not in the list, every entry moves to
                                    // the temp list and back, so the order is unchanged.
                                    joinedUsersList.addAll(tempJoinedUsersList);
                                } else {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String amount = args[7].toString();
                                    // A timer of -2 means a game is already in progress. A player
                                    // who is already seated sees the newcomer in the first free
                                    // slot marked Waiting; a viewer sees them in the seat they
                                    // chose.
                                    if (isJoined) {
                                        isWaiting = true;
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
                                    } else {
                                        isWaiting = false;
                                        // Non-pool joins always show pool amount 0.
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1,
                                                    poolamount1, 0, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2,
                                                    poolamount2, 0, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3,
                                                    poolamount3, 0, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4,
                                                    poolamount4, 0, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5,
                                                    poolamount5, 0, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6,
                                                    poolamount6, 0, username, player_amount, user6_waiting, user6Image);
                                        }
                                    }
                                }
                            }
                            // Stand-up is hidden while waiting or during a game in progress;
                            // during a countdown the text shows the seconds left.
                            if (activity_timer == -1 || activity_timer == -2) {
                                btn_standUp.setVisibility(View.GONE);
                            } else {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                // The last second of the countdown marks the player as joined and
                                // closes the popup, so later join events take the in-game path.
                                if (activity_timer == 1) {
                                    isJoined = true;
                                    activity_timer_status = true;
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableid_listening = args[0].toString();
                        Log.e("tableId", tableid_listening);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Please wait untill game finish!");
                    }
                });
            }
        };

        onPlayerJoinTablePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String group_no = args[3].toString();
                        int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());
                        if (group_id.equals(group_no)) {
                            if (restart_game.equals("false")) {
                                if (activity_timer == -1) {

                                    String username = args[0].toString();
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    // Pool amounts come from args[7] and are shown next to the
                                    // chip amount in the same seat.
                                    player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", "" + player_amount);
                                    String amount = args[8].toString();
                                    if (status_message.getText().toString().equals("")) {
                                        playerJoinTable(0, Integer.parseInt(user_click), username, player_amount, player_poolamount, 1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }
                                } else if (activity_timer != -2) {
                                    if (activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#" + round_no);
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
                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {
                                            String str_username = jsonArray_username.optString(i);
                                            int int_user_click = jsonArray_user_click.optInt(i);
                                            double d_player_amount = jsonArray_player_amount.optDouble(i);
                                            int d_player_poolamount = jsonArray_player_pool_amount.optInt(i);
                                            String str_gender = jsonArray_gender.optString(i);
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
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount, d_player_poolamount, jsonArray_username.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // rotate the list so that the current user comes first
                                    tempJoinedUsersList.clear();
                                    // Same rotation as in the non-pool join: the local user moves
                                    // to index 0 and the earlier seats follow in their original
                                    // order.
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
                                } else {
                                    String username = args[0].toString();
                                    Log.e("username", username);
                                    String user_click = args[2].toString().replace("[", "");
                                    String[] userclicksplit = user_click.replace("]", "").split(",");
                                    user_click = userclicksplit[userclicksplit.length - 1];
                                    Log.e("User CLick", user_click);
                                    String playerAmount = args[6].toString().replace("[", "");
                                    String[] playeramountSplit = playerAmount.replace("]", "").split(",");
                                    Double player_amount = Double.parseDouble(playeramountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Amount", "" + player_amount);
                                    String playerPoolAmount = args[7].toString().replace("[", "");
                                    String[] playerpoolamountSplit = playerPoolAmount.replace("]", "").split(",");
                                    int player_poolamount = Integer.parseInt(playerpoolamountSplit[playeramountSplit.length - 1]);
                                    Log.e("Player Pool Amount", "" + player_amount);
                                    String amount = args[7].toString();
                                    if (isJoined) {
                                        isWaiting = true;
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
                                    } else {
                                        isWaiting = false;
                                        if (Integer.parseInt(user_click) == 1) {
                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1,
                                                    poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
                                        } else if (Integer.parseInt(user_click) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2,
                                                    poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
                                        } else if (Integer.parseInt(user_click) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3,
                                                    poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
                                        } else if (Integer.parseInt(user_click) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4,
                                                    poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
                                        } else if (Integer.parseInt(user_click) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5,
                                                    poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
                                        } else if (Integer.parseInt(user_click) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6,
                                                    poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
                                        }
                                    }
                                }
                            }
                            // Same countdown handling as onPlayerJoinTable.
                            if (activity_timer == -1 || activity_timer == -2) {
                                btn_standUp.setVisibility(View.GONE);
                            } else {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within " + activity_timer + " seconds..!");
                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within " + activity_timer + " seconds..!");
                                }

                                if (activity_timer == 1) {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card = jsonObject_cards.optString("card");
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
                            // rotate the turn cards so that this user's card comes first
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

                            // Pairs the k-th turn card with the k-th joined user. This needs both
                            // lists to have the same length and to be rotated the same way, with
                            // the local user and their own card at index 0.
                            for (int k = 0; k < joinedUsersTurnCard.size(); k++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(k);
                                JoinedUsers joinedUsers = joinedUsersList.get(k);
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }
                            // The third argument is true here and false in onRefresh; the
                            // difference lies in displayJoinedUser.
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
                        }
                    }
                });
            }
        };

        onSixplayerTurnCardPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card = jsonObject_cards.optString("card");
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
                            // rotate the turn cards so that this user's card comes first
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

                            // The pool version also carries each player's pool amount into the
                            // final list.
                            for (int k = 0; k < joinedUsersTurnCard.size(); k++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(k);
                                JoinedUsers joinedUsers = joinedUsersList.get(k);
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
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
                        }
                    }
                });
            }
        };

        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String btn_clicked = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int joined_player = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        if (!mUsername.equals(username) && group_id.equals(group_no)) {
                            playerLeft(username);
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
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            GetUserDetails getUserDetails = new GetUserDetails();
                            getUserDetails.execute();
                            // Turn order and cards are accepted only for this table's current
                            // round.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // Starts a 5-unit timer after the first-turn message; callTimer
                                // defines the unit.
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

                                // The open pile is cleared, but closed cards are appended to
                                // closeCardsList without clearing it first.
                                openCardsList.clear();
                                side_joker = jsonObject_turn.getString("sidejoker");
                                papplu_Joker = jsonObject_turn.getString("papplu_joker_card");
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int size_closecard = jsonArray_closecard.length();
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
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
                        boolean is_start_play= jsonObject_timer.optBoolean("player_start_play");
                        boolean player_play_btn= jsonObject_timer.optBoolean("player_play_btn");
                        boolean player_drop_btn= jsonObject_timer.optBoolean("player_drop_btn");
                        boolean player_turn_only_first= jsonObject_timer.optBoolean("player_turn_only_first");

                        boolean player_share_click= jsonObject_timer.optBoolean("player_share_click");
                        boolean share_btn_click_status= jsonObject_timer.optBoolean("share_btn_click_status");
                        boolean player_share_response= jsonObject_timer.optBoolean("player_share_response");
                        boolean share_btn_status= jsonObject_timer.optBoolean("share_btn_status");
                        boolean player_share_accept= jsonObject_timer.optBoolean("player_share_accept");

                        String game_display_status = jsonObject_timer.optString("game_display_status");
                        int share_timer=jsonObject_timer.optInt("share_timer");
                        papplu_Joker = jsonObject_timer.optString("papplu_joker_card");

                        // The papplu joker image is loaded before the group and round check, so it
                        // updates even for other tables.
                        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);

                        current_turn_of_user = turn_of_user;
                        turn = myturn;
                        Log.e("GroupId", group_id);
                        Log.e("table_group_id", table_group_id);
                        Log.e("round_no", "" + round_no);
                        Log.e("round_id", "" + round_id);
                        if (group_id.equals(table_group_id) && round_no == round_id) {

                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            boolean cont = false;
                            // On the player's own turn, an event flagged as discarded, declared or
                            // dropped skips the timer and button update.
                            if (myturn.equals("true")) {
                                if (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true")) {
                                    cont = true;
                                }
                            }
                            if (!cont) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {
                                        timerHideViews(i, timer, extraTimer);
                                    }
                                }

                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays only on the first tick, when the timer
                                // still equals the full turn length in gameTime.
                                if (game_time == gameTime) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                            mp.start();
                                        }
                                    }
                                }
                                // At 10 or fewer seconds a warning sound plays on each tick of the
                                // player's own turn.
                                if (game_time <= 10) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                            mp.start();
                                        }
                                    }
                                }
                                if (myturn.equals("true")) {
                                    if (game_time == gameTime) {
                                        disable_drop=false;
                                    }
                                }
                                // With no extra time, fewer than 3 seconds left ends the player's
                                // turn locally; with extra time, the extra-time count is used for
                                // the same cutoff.
                                if (extraTimer.equalsIgnoreCase("0")) {
                                    int game_time_extra = game_time;
                                    if (game_time_extra < 3) {
                                        turn = "false";
                                    }
                                } else {
                                    if (!extraTimer.equalsIgnoreCase("")) {
                                        int exTime = Integer.parseInt(extraTimer);
                                        if (exTime < 3) {
                                            turn = "false";
                                        }
                                    }
                                }

                                // Once grouped or sorted, the hand size comes from
                                // total_card_size, because assignedCardsList is no longer the
                                // displayed hand.
                                int card_size = 0;
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }
                                // Play and drop appear only on the player's own turn, with exactly
                                // 13 cards, before finishing or declaring, and never in Deal
                                // Rummy.
                                if (myturn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {
                                    if (game_type.equalsIgnoreCase("Papplu Rummy")) {
                                        isPlayClicked= is_start_play;
                                        // In Papplu Rummy the server flags decide: once play has
                                        // started both buttons are hidden, and when
                                        // player_turn_only_first is set the buttons are left as
                                        // they are.
                                        if (!player_turn_only_first){
                                            if (is_start_play){
                                                btn_play.setVisibility(View.GONE);
                                                drop.setVisibility(View.GONE);
                                            }else {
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

        onUpdateHandCards = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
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
                            showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                        }
                    }
                });
            }
        };

        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        if (mUsername.equals(username)) {

                            if (group_id.equals(group) && round_no == round_id) {
                                // After a refresh, 13 face-down cards are drawn first; each one
                                // sits dp_30 further right than the last.
                                if (isRefresh) {
                                    isRefresh = false;
                                    card_back_layout.setVisibility(View.GONE);
                                    initial_card_layout.setVisibility(View.VISIBLE);
                                    initial_card_layout.removeAllViews();
                                    set_visibility();
                                    List<AssignedCards> total_cards_list = new ArrayList<>();
                                    for (int i = 0; i < 13; i++) {
                                        card_image_button = new ImageView(getActivity());
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT);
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
                                    // Ticks every 500 ms: at tick 1 the backs animate, at tick 2
                                    // the real groups are drawn. The timer is never cancelled, so
                                    // later ticks run on with no effect.
                                    Timer t = new Timer();
                                    t.scheduleAtFixedRate(new TimerTask() {
                                        int TimeCounter = 0;

                                        @Override
                                        public void run() {
                                            if (getActivity() == null)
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
                                                        // After a drag and drop, the local group lists are
                                                        // already current and are redrawn as they are;
                                                        // otherwise all seven groups are reloaded from
                                                        // grp1_cards to grp7_cards.
                                                        if (dragdrop) {
                                                            selectedCardsList.clear();
                                                            selected_parents.clear();
                                                            is_group_clicked = false;
                                                            is_sort_clicked = false;
                                                            add_here_clicked = false;
                                                            dragdrop = false;
                                                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                                    CardsGroup6List, CardsGroup7List);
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
                                                            showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                                    CardsGroup6List, CardsGroup7List);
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
                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                CardsGroup6List, CardsGroup7List);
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
                                        showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List,
                                                CardsGroup6List, CardsGroup7List);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };

        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any pick result that reaches this handler clears the joker-pick flag;
                        // onPickOpenOrCloseCard sets it again when a pick is refused.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        // Events for another table or an earlier round are ignored, so a late
                        // message cannot change the current hand.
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
                                    // Removes every open-pile entry whose id matches the picked
                                    // card. Removing by index while moving forward skips the entry
                                    // that slides into the freed slot.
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
                            // Only a "close" pick carries the refreshed closed pile in "open_arr";
                            // when that array is empty the local closed list keeps what the
                            // per-card removal left.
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
                                // The server's hand_cards list replaces the local hand wholesale,
                                // and any card selection is cleared with it, so a selection never
                                // points at cards that have left the hand.
                                assignedCards.suit = jsonObject_hand_cards.optString("suit");
                                assignedCards.game_points = jsonObject_hand_cards.optString("game_points");
                                assignedCards.points = jsonObject_hand_cards.optString("points");
                                assignedCards.card_path = jsonObject_hand_cards.optString("card_path");
                                assignedCards.suit_id = jsonObject_hand_cards.optString("suit_id");
                                assignedCardsList.add(assignedCards);
                            }
                            // Once the player has grouped or sorted, the hand is drawn from the
                            // group lists, so only the open pile is redrawn; otherwise the flat
                            // hand is drawn again.
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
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
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];
                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");

                        // The finish card is shown and every seat's timer is reset to 45 seconds
                        // for the declare phase.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {
                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            isFinish = true;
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
                if (getActivity() == null)
                    return;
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
                                // contains() compares AssignedCards objects; whether two cards
                                // with the same id count as equal depends on how AssignedCards
                                // defines equals.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }
                            // The discard is finished, so the pick and discard controls are
                            // enabled again.
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                            }
                        }
                    }
                });
            }
        };

        onPickMultiCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no == round_id) {
                            Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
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
                            // Non-pool results carry no pool amounts, so an empty array goes to
                            // displayFinalPopup in its place.
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            if (group_id.equals(group_no)) {
                                // Rotates the parallel result arrays together so the local player
                                // comes first. JSONArray.remove shifts the later elements down, so
                                // p stays 0 and each array loses the same index on each pass.
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        final_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        final_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        final_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);

                                        final_players_score.put(players_score.get(p));
                                        players_score.remove(p);

                                        final_players_amount.put(players_amount.get(p));
                                        players_amount.remove(p);
                                    }
                                }
                                // Appends the removed leading entries back in their original
                                // order. Example: players [A, Me, B] become [Me, B, A], and every
                                // other array moves the same way.
                                for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i));
                                    group_status.put(final_group_status.get(i));
                                    players_cards.put(final_players_cards.get(i));
                                    players_score.put(final_players_score.get(i));
                                    players_amount.put(final_players_amount.get(i));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable && !isWinnerPlay) {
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

        onDroppedGamePool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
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
                                // Same lock-step rotation as in onDroppedGame, plus the
                                // pool-amount array, which must be as long as the players array.
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        final_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        final_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        final_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);

                                        final_players_score.put(players_score.get(p));
                                        players_score.remove(p);

                                        final_players_amount.put(players_amount.get(p));
                                        players_amount.remove(p);

                                        final_players_poolamount.put(players_poolamount.get(p));
                                        players_poolamount.remove(p);
                                    }
                                }
                                for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i));
                                    group_status.put(final_group_status.get(i));
                                    players_cards.put(final_players_cards.get(i));
                                    players_score.put(final_players_score.get(i));
                                    players_amount.put(final_players_amount.get(i));
                                    players_poolamount.put(final_players_poolamount.get(i));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner)) {
                                    if (is_audio_enable && !isWinnerPlay) {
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

        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {

                            // Only the top seat also sets mUserDropped; the other seats just show
                            // the dropped icon.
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

        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];
                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        double player_amount = jsonObject_onGameFinished.optDouble("player_amount");
                        double player_poolamount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int joined = jsonObject_onGameFinished.optInt("joined");

                        // All seat layouts are hidden for every finish event, even one meant for
                        // another user or table.
                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        if (mUsername.equals(username) && group_id.equals(group)) {
                            if (game_type.equalsIgnoreCase("Pool Rummy")) {
                                // The local player rejoins the same seat with the amounts the
                                // server sent; the trailing true marks the join as a restart.
                                mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, joined, player_amount,
                                        player_poolamount, "female", "mobile", "android", mUserId, true);
                            } else {
                                mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, joined, player_amount,
                                        "female", "mobile", "android", mUserId, true);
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            // Amounts are applied only when the local player is in the name list
                            // and the table matches.
                            if (checkPlayerExistInGame(mUsername, jsonArray_name) && group_id.equals(group_no)) {
                                for (int i = 0; i < jsonArray_name.length(); i++) {
                                    String name = jsonArray_name.getString(i);
                                    String amount = jsonArray_amount.getString(i);
                                    if (mUsername.equals(name)) {
                                        player_amount = Double.parseDouble(amount);
                                    }
                                    updateAmount(i, name, amount, "0");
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
                if (getActivity() == null)
                    return;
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

                            if (checkPlayerExistInGame(mUsername, jsonArray_name) && group_id.equals(group_no)) {
                                for (int i = 0; i < jsonArray_name.length(); i++) {
                                    String name = jsonArray_name.getString(i);
                                    String amount = jsonArray_amount.getString(i);
                                    String poolamount = jsonArray_poolamount.getString(i);
                                    if (mUsername.equals(name)) {
                                        player_amount = Double.parseDouble(amount);
                                        // Pool amounts are parsed as int, so a decimal value
                                        // throws NumberFormatException.
                                        player_poolamount = Integer.parseInt(poolamount);
                                    }
                                    updateAmount(i, name, amount, poolamount);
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
                if (getActivity() == null)
                    return;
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

                            // This handler does not check group or round before rotating and
                            // showing the result; every declare result that arrives is shown.
                            int p = 0;
                            while (p < jsonArray_player.length()) {
                                if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                    break;
                                } else {
                                    final_jsonArray_player.put(jsonArray_player.get(p));
                                    jsonArray_player.remove(p);

                                    final_group_status.put(group_status.get(p));
                                    group_status.remove(p);

                                    final_players_cards.put(players_cards.get(p));
                                    players_cards.remove(p);

                                    final_players_score.put(players_score.get(p));
                                    players_score.remove(p);

                                    final_players_amount.put(players_amount.get(p));
                                    players_amount.remove(p);
                                }
                            }
                            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                jsonArray_player.put(final_jsonArray_player.get(i));
                                group_status.put(final_group_status.get(i));
                                players_cards.put(final_players_cards.get(i));
                                players_score.put(final_players_score.get(i));
                                players_amount.put(final_players_amount.get(i));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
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
                if (getActivity() == null)
                    return;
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

                            // Pool variant of the declare rotation; all six arrays are rotated
                            // together by the same index.
                            int p = 0;
                            while (p < jsonArray_player.length()) {
                                if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                    break;
                                } else {
                                    final_jsonArray_player.put(jsonArray_player.get(p));
                                    jsonArray_player.remove(p);

                                    final_group_status.put(group_status.get(p));
                                    group_status.remove(p);

                                    final_players_cards.put(players_cards.get(p));
                                    players_cards.remove(p);

                                    final_players_score.put(players_score.get(p));
                                    players_score.remove(p);

                                    final_players_amount.put(players_amount.get(p));
                                    players_amount.remove(p);

                                    final_players_poolamount.put(players_poolamount.get(p));
                                    players_poolamount.remove(p);
                                }
                            }
                            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                jsonArray_player.put(final_jsonArray_player.get(i));
                                group_status.put(final_group_status.get(i));
                                players_cards.put(final_players_cards.get(i));
                                players_score.put(final_players_score.get(i));
                                players_amount.put(final_players_amount.get(i));
                                players_poolamount.put(final_players_poolamount.get(i));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner)) {
                                if (is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {
                            // A declaration from the top seat sets mUserWrongDeclared, which later
                            // stops onDeclare from asking this player to declare.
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
                            // After a player declares, the seat timers are reset to 30 seconds.
                            isTimerSet = true;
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
                if (getActivity() == null)
                    return;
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
                                // Rotates only players, group status and cards, because score and
                                // amount are not known until the round is settled.
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        temp_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        temp_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        temp_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);
                                    }
                                }
                                for (int i = 0; i < temp_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i));
                                    group_status.put(temp_group_status.get(i));
                                    players_cards.put(temp_players_cards.get(i));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Builds one row per seated player. Only index 0, the local
                                // player, gets real group status and cards; the other rows get a
                                // name and an empty status, so the popup shows the local
                                // declaration alone.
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

        onPlayerDeclareDataPool = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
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
                                int p = 0;
                                while (p < jsonArray_player.length()) {
                                    if (mUsername.equals(jsonArray_player.get(p).toString())) {
                                        break;
                                    } else {
                                        temp_jsonArray_player.put(jsonArray_player.get(p));
                                        jsonArray_player.remove(p);

                                        temp_group_status.put(group_status.get(p));
                                        group_status.remove(p);

                                        temp_players_cards.put(players_cards.get(p));
                                        players_cards.remove(p);
                                    }
                                }
                                for (int i = 0; i < temp_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i));
                                    group_status.put(temp_group_status.get(i));
                                    players_cards.put(temp_players_cards.get(i));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Pool variant: same layout, with only the local player's row
                                // filled in.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];
                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declared = jsonObject_onDeclared.optInt("declare");

                        // The group-and-declare prompt appears only for a player who has neither
                        // dropped nor declared wrongly.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id && !mUserWrongDeclared && !mUserDropped) {
                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game," + "group your cards and declare");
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_clicked = args[2].toString();
                        String amount = args[3].toString();
                        String gender = args[4].toString();

                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(amount);
                                JSONArray jsonArray_gender = new JSONArray(gender);
                                List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                finalJoinedUsersList.clear();
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    // Restores this player's seat from the server's list after a
                                    // reconnect; the name match ignores case.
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
                                // move the users before the current one to the end of the list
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
                                // joinedUsersList is rebuilt from the rotated final list, so both
                                // lists share the same order and index 0 is the local user.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String group_no = args[0].toString();
                        String username = args[1].toString();
                        String btn_clicked = args[2].toString();
                        String amount = args[3].toString();
                        String poolamount = args[4].toString();
                        String gender = args[5].toString();

                        try {
                            if (group_id.equals(group_no)) {
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(amount);
                                JSONArray jsonArray_player_poolamount = new JSONArray(poolamount);
                                JSONArray jsonArray_gender = new JSONArray(gender);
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
                                // move the users before the current one to the end of the list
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double player_amount = Double.parseDouble(args[2].toString());
                        String gender = args[3].toString();
                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {
                            // Seat 1 is not checked, so only seats 2 to 6 get their disconnect
                            // mark cleared.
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
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double player_amount = Double.parseDouble(args[2].toString());
                        double player_poolamount = Double.parseDouble(args[3].toString());
                        String gender = args[4].toString();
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

        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            is_sit_clicked = true;
                            isStandUp = false;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");
                            try {
                                if (pdnew != null)
                                    pdnew.dismiss();
                            } catch (IllegalArgumentException ex) {
                                ex.printStackTrace();
                                pdnew.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                pdnew.dismiss();
                            }
                            // The loading dialog is closed before the table check, so a refresh
                            // for another table also closes it.
                            if (!group_id.equals(group_num)) {
                                return;
                            } else {
                                round_no = round_id;
                                roundIdTxt.setText("#" + round_no);
                                isRefresh = true;
                                activity_timer_status = true;
                                // Seats are redrawn from finalJoinedUsersList, which
                                // onPlayerReconnected fills before this event.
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

                                // The open pile is read from the "close_cards" key.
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
                                int size_closecard = jsonArray_closecard.length();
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

                                boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                is_grouped = is_grouped_refresh;
                                // An ungrouped hand is drawn at once; a grouped hand waits for
                                // onUpdatePlayerGroupSort, which sees isRefresh still set.
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, true);
                                } else {
                                    is_sorted = false;
                                }
                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // A player who had finished before refreshing gets the declare
                                // prompt and the finish card back.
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
                                    Picasso.with(context).load(Constants.IMAGE_URL+path).into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable drawable = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(drawable);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        init(view);
        getIpAddress();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        Bundle arg = getArguments();
        // group_id must be in the arguments before any socket event is handled, because every
        // handler compares against it.
        group_id = arg.getString("Group_Id");
        int height = this.height;
        int half_height = height / 2;
        int big_circle_width = (int) (height / 2.6);
        // The joker card is turned -90 degrees to lie sideways on the table.
        joker_card.setRotation(-90);
        back.setOnClickListener(this);

        return view;
    }

}
