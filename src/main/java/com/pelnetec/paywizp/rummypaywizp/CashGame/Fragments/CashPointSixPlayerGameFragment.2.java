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
 * A simple {@link Fragment} subclass.
 * Use the {@link CashPointSixPlayerGameFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener {
    private String mParam1;
    private String mParam2;
    private String mUserId,mUsername;
    private Socket mSocket;
    Context context;
    String game_type;
    ProgressDialog pdnew;
    int height;
    int width;
    LinearLayout user1,user2,user3,user4,user5,user6;
    RelativeLayout card_back_layout,initial_card_layout;

    ImageView side_discard,card_image_button,flip_card,open_card,joker_card,declare_status_icon1,declare_status_icon2,declare_status_icon3,declare_status_icon4,declare_status_icon5,declare_status_icon6;
    Button sort,discard,group,drop,declare,finish,btn_standUp;
    TextView roundIdTxt,amount1,poolamount1,amount2,poolamount2,amount3,poolamount3,amount4,poolamount4,amount5,poolamount5,amount6,poolamount6,username1,username2,username3,username4,username5,username6,close,txtFinish;
    WebView loading1,loading2,loading3,loading4,loading5,loading6;
    Button sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6;
    String min_table_value;
    double entered_amount,player_amount;
    ImageView leave_table,back,finish_card,user1Image,user2Image,user3Image,user4Image,user5Image,user6Image,status_icon1,status_icon2,status_icon3,status_icon4,status_icon5,status_icon6;
    RelativeLayout user1_layout,user2_layout,user3_layout,user4_layout,user5_layout,user6_layout;
    TextView user1_disconnect,user2_disconnect,user3_disconnect,user4_disconnect,user5_disconnect,user6_disconnect;
    TextView user1_waiting,user2_waiting,user3_waiting,user4_waiting,user5_waiting,user6_waiting,status_message,popup_timer;
    RelativeLayout user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout,user5_timer_layout,user6_timer_layout;
    ProgressBar progressBarCircleUser1,progressBarCircleUser2,progressBarCircleUser3,progressBarCircleUser4,progressBarCircleUser5,progressBarCircleUser6;
    ImageView progressImageUser1,progressImageUser2,progressImageUser3,progressImageUser4,progressImageUser5,progressImageUser6;
    Animation animation3;
    private CountDownTimer countDownTimerUser1,countDownTimerUser2,countDownTimerUser3,countDownTimerUser4,countDownTimerUser5,countDownTimerUser6;
    boolean timerStartUser6,timerStartUser5,timerStartUser4,timerStartUser3,timerStartUser2,timerStartUser1;
    boolean isJoined = false;
    Boolean is_sit_clicked = false,is_dialog_button_clicked = false,isConnected = false,activity_timer_status = false,open_close_click = false,is_sorted = false,is_grouped = false,initial_group = false,is_finished= false,is_sort_clicked = false,is_discarded = false,is_discard_clicked = false,is_finish_clicked = false,is_popup_open = false,is_final_finish = false,is_declare_clicked = false,is_declared= false,disable_drop = false,is_group_clicked = false,add_here_clicked = false;
    SharedPreferences preference;
    private boolean disselect = false;
    private boolean is_joker_card = false;
    private boolean isFirst = false;
    private boolean isStandUp = false;
    Boolean mUserDropped = false;
    PopupWindow popUp;
    Vibrator vibrator;
    String group_id;
    String side_joker;

    /**
     * The constructor only sets defaults and creates the socket listeners. No listener touches
     * views until an event arrives, by which time onCreateView has bound them through init.
     */
    public CashPointSixPlayerGameFragment() {
        mUserWrongDeclared = false;
        is_vibrate_enable = is_audio_enable = true;
        dragdrop = false;
        isTimerSet = false;
        sit_value = 2;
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

        // On (re)connect the client asks the server whether this user already sits at the table.
        // The answer arrives through the join-check listeners below, which may seat the user
        // automatically.
        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The pool amount is copied into poolamt before asking the server, so later pool
                // events start from the value held at connect time.
                poolamt = poolamount;
                Log.e("POOLAMOUNT",""+poolamt);
                // Pool tables use their own event name. game_type must already be set when the
                // socket connects, because it is read here without a null check.
                if(game_type.equalsIgnoreCase("Pool Rummy")){
                    mSocket.emit("check_if_joined_player_pool",mUsername,group_id);
                }else{
                    mSocket.emit("check_if_joined_player", mUsername,group_id);
                }
            }
        };

        onGameNoEnough = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket callbacks run off the UI thread and can outlive the fragment. Each
                // listener bails out when the fragment is detached and posts its view work to the
                // UI thread.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();

                        // Only the player named in the event, at this table, gets the dialog.
                        // Closing the socket means no further table events reach this screen; OK
                        // then finishes the activity.
                        if (mUsername.equals(username) && group_id.equals(group_no)) {

                            final Dialog d = new Dialog(getActivity());
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_not_enough_point);
                            // The dialog cannot be cancelled, so the only way out is OK, which
                            // ends the activity.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = (String) args[0];
                        String count = args[1].toString();

                        // The seat is found by comparing against the names shown in the six seat
                        // labels. A player not shown in any seat is ignored.
                        if (group_id.equals(count)) {
                            if(username.equals(username1.getText().toString())){

                                user1_disconnect.setVisibility(View.VISIBLE);
                                user1.setVisibility(View.GONE);

                            }else if(username.equals(username2.getText().toString())){

                                user2_disconnect.setVisibility(View.VISIBLE);
                                user2.setVisibility(View.GONE);

                            }else if(username.equals(username3.getText().toString())){

                                user3_disconnect.setVisibility(View.VISIBLE);
                                user3.setVisibility(View.GONE);

                            }else if(username.equals(username4.getText().toString())){

                                user4_disconnect.setVisibility(View.VISIBLE);
                                user4.setVisibility(View.GONE);

                            }else if(username.equals(username5.getText().toString())){

                                user5_disconnect.setVisibility(View.VISIBLE);
                                user5.setVisibility(View.GONE);

                            }else if(username.equals(username6.getText().toString())){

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

                        args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // Once this user has joined, seat spinners for other players are no longer
                        // updated from here.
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
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();

                        // Unlike the connect event, the user's own "not connected" event is
                        // ignored, so their own seat state is left as it is.
                        if (!mUsername.equals(username)) {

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

        userJoinGroupCheck = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username =args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount_array = args[3].toString();
                        args[4].toString();
                        String restart_game = args[5].toString();

                        try {
                            // The payload carries parallel JSON arrays: entry i of names, seat
                            // numbers and amounts describes one player. A restart_game value other
                            // than "false" skips the whole update.
                            if (group_id.equals(group_no) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount_array);
                                ArrayList<Integer> player_positionList = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    player_positionList.add(int_user_click);

                                    // Pool amount is always 0 here because this is the non-pool
                                    // check.
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());

                                }

                                String DEFAULT = "0";
                                double real_amount = Double.parseDouble(preference.getString("REAL_CHIPS", DEFAULT));
                                double min_table_value_double = Double.parseDouble(min_table_value);
                                // Buy-in is ten times the table minimum, capped by the stored real
                                // balance. Example: a minimum of 5 gives 50; with a balance of 30,
                                // entered_amount becomes 30.
                                double play_point = min_table_value_double * 10;

                                double avl_balance = real_amount;
                                double bal = play_point;
                                // bal is always exactly ten times the minimum, so for a
                                // non-negative minimum this range check holds and only the balance
                                // cap matters.
                                if(bal >= min_table_value_double && bal <= (min_table_value_double*10)) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (double) bal;
                                    } else {
                                        entered_amount = (double) avl_balance;
                                    }
                                }

                                // Auto-seating runs only once: not after a seat has been taken or
                                // after the user chose to stand up.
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

                                    // The balance must be strictly greater than the table minimum.
                                    // A balance equal to the minimum opens the not-enough-points
                                    // dialog.
                                    if(real_amount > Double.parseDouble(min_table_value)) {
                                        // Seat numbers run from 1 to 6. With six positions
                                        // reported, the table is full and nothing happens.
                                        if (player_positionList.size() < 6) {

                                            // Take the first free seat
                                            if (!player_positionList.contains(1)) {

                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                // Fifteen seconds after seating, the shared lobby
                                                // flag is cleared.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(2)) {

                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(3)) {

                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(4)) {

                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(5)) {

                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(6)) {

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
                                    }else{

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
                        Log.e("userName",username);
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount_array = args[3].toString();
                        String player_pool_amount_array = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && restart_game.equals("false")) {

                                is_finished = false;

                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount_array);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount_array);

                                ArrayList<Integer> player_positionList = new ArrayList<>();
                                ArrayList<String> player_nameList = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    // Pool amounts are read as integers, so a fractional pool
                                    // value is truncated.
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    player_positionList.add(int_user_click);
                                    player_nameList.add(str_username);

                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());

                                }

                                // Checking whether player is in list or not
                                if(!player_nameList.contains(mUsername)){

                                    String DEFAULT = "0";
                                    double real_amount = Double.parseDouble(preference.getString("REAL_CHIPS", DEFAULT));
                                    double min_table_value_double = Double.parseDouble(min_table_value);
                                    double play_point = min_table_value_double * 10;

                                    double avl_balance = real_amount;
                                    double bal = play_point;
                                    if(bal >= min_table_value_double && bal <= (min_table_value_double*10)) {
                                        if (bal <= avl_balance) {
                                            entered_amount = (double) bal;
                                        } else {
                                            entered_amount = (double) avl_balance;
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

                                        if(real_amount > Double.parseDouble(min_table_value)) {
                                            if (player_positionList.size() < 6) {

                                                // Take the first free seat
                                                if (!player_positionList.contains(1)) {

                                                    sit_value = 1;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(2)) {

                                                    sit_value = 2;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(3)) {

                                                    sit_value = 3;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(4)) {

                                                    sit_value = 4;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(5)) {

                                                    sit_value = 5;
                                                    is_sit_clicked = true;
                                                    isStandUp = false;
                                                    sitHere();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            Constants.onGameLoby = false;
                                                        }
                                                    }, 15000);
                                                } else if (!player_positionList.contains(6)) {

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
                                        }else{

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

        userJoinGroupCheckPool = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String username =args[0].toString();
                        String btn_clicked = args[1].toString();
                        String group_no = args[2].toString();
                        String player_amount_array = args[3].toString();
                        String player_pool_amount_array = args[4].toString();
                        args[5].toString();
                        String restart_game = args[6].toString();

                        try {
                            if (group_id.equals(group_no) && restart_game.equals("false")) {
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount_array);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount_array);
                                ArrayList<Integer> player_positionList = new ArrayList<>();

                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    player_positionList.add(int_user_click);

                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());

                                }

                                String DEFAULT = "0";
                                double real_amount = Double.parseDouble(preference.getString("REAL_CHIPS", DEFAULT));
                                double min_table_value_double = Double.parseDouble(min_table_value);
                                double play_point = min_table_value_double * 10;

                                double avl_balance = real_amount;
                                double bal = play_point;
                                if(bal >= min_table_value_double && bal <= (min_table_value_double*10)) {
                                    if (bal <= avl_balance) {
                                        entered_amount = (double) bal;
                                    } else {
                                        entered_amount = (double) avl_balance;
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

                                    if(real_amount > Double.parseDouble(min_table_value)) {
                                        if (player_positionList.size() < 6) {

                                            // Take the first free seat
                                            if (!player_positionList.contains(1)) {

                                                sit_value = 1;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(2)) {

                                                sit_value = 2;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(3)) {

                                                sit_value = 3;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(4)) {

                                                sit_value = 4;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(5)) {

                                                sit_value = 5;
                                                is_sit_clicked = true;
                                                isStandUp = false;
                                                sitHere();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Constants.onGameLoby = false;
                                                    }
                                                }, 15000);
                                            } else if (!player_positionList.contains(6)) {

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
                                    }else{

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

        onPlayerJoinTable = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("ARGUMENT",args.toString());
                        // Argument positions are fixed. 3 is the group, 5 the activity timer, 8
                        // the restart flag and 9 the client timer; 0, 2 and 6 change meaning with
                        // the timer value.
                        final String group_no = args[3].toString();
                        final int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[8].toString();
                        int activity_timer_client = Integer.parseInt(args[9].toString());
                        Log.e("TIMER",String.valueOf(activity_timer));
                        GetUserDetails details = new GetUserDetails();
                        details.execute();

                        if (group_id.equals(group_no)) {
                            if(restart_game.equals("false")){
                                // An activity timer of -1 means this user is alone and waiting. -2
                                // means another player joined before the countdown. Any other
                                // value is the seconds left before the game starts.
                                if(activity_timer == -1){
                                    final String username = args[0].toString();

                                    // The seat list arrives as a bracketed text list, and only its
                                    // last entry is used. Example: "[1,3]" becomes "1,3", then
                                    // "3".
                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    // The same bracket stripping is applied to amounts, and the
                                    // last value becomes this player's amount. A non-numeric value
                                    // throws NumberFormatException.
                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    player_amount = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount);

                                    args[7].toString();

                                    // The empty status text acts as a guard: the single waiting
                                    // seat is drawn only the first time.
                                    if(status_message.getText().equals("")){

                                        playerJoinTable(0,Integer.parseInt(user_click_text),username,player_amount,0,1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }

                                }else if(activity_timer == -2){
                                    final String username = args[0].toString();

                                    Log.e("username",username);

                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    final Double player_amount_final = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount_final);

                                    args[7].toString();

                                    // Once joined, the new player goes into the first seat that is
                                    // not visible, counting from 1. Before joining, the seat
                                    // number the player clicked is used.
                                    if(isJoined) {

                                        if (user1_layout.getVisibility() != View.VISIBLE) {

                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText(""+player_amount_final);
                                            poolamount1.setText("0");
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image,username);

                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText(""+player_amount_final);
                                            poolamount2.setText("0");
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image,username);

                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText(""+player_amount_final);
                                            poolamount3.setText("0");
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image,username);

                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText(""+player_amount_final);
                                            poolamount4.setText("0");
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image,username);

                                        }else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText(""+player_amount_final);
                                            poolamount5.setText("0");
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image,username);

                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText(""+player_amount_final);
                                            poolamount6.setText("0");
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image,username);


                                        }

                                    }else{

                                        if (Integer.parseInt(user_click_text) == 1) {

                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, 0, username, player_amount_final, user1_waiting, user1Image);

                                        } else if (Integer.parseInt(user_click_text) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, 0, username, player_amount_final, user2_waiting, user2Image);

                                        } else if (Integer.parseInt(user_click_text) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, 0, username, player_amount_final, user3_waiting, user3Image);

                                        } else if (Integer.parseInt(user_click_text) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, 0, username, player_amount_final, user4_waiting, user4Image);

                                        } else if (Integer.parseInt(user_click_text) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, 0, username, player_amount_final, user5_waiting, user5Image);

                                        } else if (Integer.parseInt(user_click_text) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, 0, username, player_amount_final, user6_waiting, user6Image);

                                        }

                                    }
                                }
                                else{
                                    // The round number is taken only at the last second of the
                                    // countdown. The turn-card, timer and card events match on
                                    // round_no, so until then those events are dropped.
                                    if(activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());

                                        roundIdTxt.setText("#"+round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String gender = args[7].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);

                                        // joinedUsersList is rebuilt from the server arrays on
                                        // every countdown tick. Its order must match the turn-card
                                        // order used later.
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
                                            joinedUsers.activity_timer =activity_timer;
                                            joinedUsers.player_amount = d_player_amount;
                                            joinedUsers.gender = str_gender;
                                            joinedUsers.restart_game = restart_game;
                                            joinedUsers.activity_timer_client = activity_timer_client;
                                            joinedUsersList.add(joinedUsers);

                                            // A fixed index of 1 is passed here, unlike the
                                            // join-check path, which passes the loop index.
                                            playerJoinTable(1, int_user_click, str_username, d_player_amount, 0, jsonArray_username.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Arrange List: rotate so the current user comes first
                                    tempJoinedUsersList.clear();
                                    // Rotates the list so this user comes first while keeping the
                                    // seating order. Example: [a, b, me, c] becomes [me, c, a, b].
                                    // If the user is absent, everyone moves to temp and is
                                    // re-added, leaving the order unchanged.
                                    while (!joinedUsersList.isEmpty()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(0);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        } else {
                                            tempJoinedUsersList.add(joinedUsers);
                                            joinedUsersList.remove(joinedUsers);
                                        }
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }
                            }

                            // While waiting (-1 or -2), stand-up is hidden. During the countdown
                            // the status text and any open popup show the seconds left.
                            if(activity_timer == -1 || activity_timer == -2){

                                btn_standUp.setVisibility(View.GONE);

                            }else{

                                activity_timer_status = false;

                                status_message.setVisibility(View.VISIBLE);

                                set_visibility();

                                status_message.setText("Game will start within "+activity_timer+" seconds..!");

                                if (is_popup_open) {

                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within "+activity_timer+" seconds..!");

                                }

                                // A value of 1 marks the last countdown second. The user counts as
                                // joined from here, and the popup is closed.
                                if(activity_timer == 1){

                                    activity_timer_status = true;
                                    isJoined = true;

                                    status_message.setVisibility(View.GONE);

                                    if(is_popup_open) {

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
                        String tableId_listening = args[0].toString();
                        Log.e("tableId", tableId_listening);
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

                        // In the pool variant, the restart flag and client timer sit one position
                        // later (9 and 10) because pool amounts occupy position 7.
                        final String group_no = args[3].toString();
                        final int activity_timer = Integer.parseInt(args[5].toString());
                        String restart_game = args[9].toString();
                        int activity_timer_client = Integer.parseInt(args[10].toString());

                        GetUserDetails details = new GetUserDetails();
                        details.execute();

                        if (group_id.equals(group_no)) {
                            if(restart_game.equals("false")){
                                if(activity_timer == -1){
                                    final String username = args[0].toString();
                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    player_amount = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount);

                                    final String playerPoolAmount = args[7].toString().replace("[", "");
                                    String playerPoolAmount1 = playerPoolAmount.replace("]","");
                                    String player_poolamount_array[] = playerPoolAmount1.split(",");
                                    player_poolamount = Integer.parseInt(player_poolamount_array[player_amount_array.length-1]);

                                    Log.e("Player Pool Amount",""+ player_amount);

                                    args[8].toString();

                                    if(status_message.getText().equals("")){

                                        playerJoinTable(0,Integer.parseInt(user_click_text),username,player_amount,player_poolamount,1);
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Waiting for another user to join table");
                                    }

                                }else if(activity_timer == -2){
                                    final String username = args[0].toString();

                                    Log.e("username",username);

                                    final String user_click = args[2].toString().replace("[", "");
                                    String user_click1 = user_click.replace("]","");
                                    final String user_click_array[] = user_click1.split(",");
                                    final String user_click_text = user_click_array[user_click_array.length-1];
                                    Log.e("User CLick",user_click_text);

                                    final String playerAmount = args[6].toString().replace("[", "");
                                    String playerAmount1 = playerAmount.replace("]","");
                                    String player_amount_array[] = playerAmount1.split(",");
                                    final Double player_amount_final = Double.parseDouble(player_amount_array[player_amount_array.length-1]);

                                    Log.e("Player Amount",""+ player_amount_final);

                                    final String playerPoolAmount = args[7].toString().replace("[", "");
                                    String playerPoolAmount1 = playerPoolAmount.replace("]","");
                                    String player_poolamount_array[] = playerPoolAmount1.split(",");
                                    final int player_poolamount = Integer.parseInt(player_poolamount_array[player_amount_array.length-1]);

                                    Log.e("Player Pool Amount",""+ player_amount_final);

                                    args[7].toString();

                                    if(isJoined){
                                        if (user1_layout.getVisibility() != View.VISIBLE) {

                                            loading1.setVisibility(View.GONE);
                                            sit_here1.setVisibility(View.GONE);
                                            user1_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username);
                                            amount1.setText(""+player_amount_final);
                                            poolamount1.setText(""+player_poolamount);
                                            user1_waiting.setVisibility(View.VISIBLE);
                                            user1_waiting.setText("Waiting");
                                            getUserProfile(user1Image,username);

                                        } else if (user2_layout.getVisibility() != View.VISIBLE) {
                                            loading2.setVisibility(View.GONE);
                                            sit_here2.setVisibility(View.GONE);
                                            user2_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username);
                                            amount2.setText(""+player_amount_final);
                                            poolamount2.setText(""+ player_poolamount);
                                            user2_waiting.setVisibility(View.VISIBLE);
                                            user2_waiting.setText("Waiting");
                                            getUserProfile(user2Image,username);

                                        } else if (user3_layout.getVisibility() != View.VISIBLE) {
                                            loading3.setVisibility(View.GONE);
                                            sit_here3.setVisibility(View.GONE);
                                            user3_layout.setVisibility(View.VISIBLE);
                                            username3.setText(username);
                                            amount3.setText(""+player_amount_final);
                                            poolamount3.setText(""+ player_poolamount);
                                            user3_waiting.setVisibility(View.VISIBLE);
                                            user3_waiting.setText("Waiting");
                                            getUserProfile(user3Image,username);

                                        } else if (user4_layout.getVisibility() != View.VISIBLE) {
                                            loading4.setVisibility(View.GONE);
                                            sit_here4.setVisibility(View.GONE);
                                            user4_layout.setVisibility(View.VISIBLE);
                                            username4.setText(username);
                                            amount4.setText(""+player_amount_final);
                                            poolamount4.setText(""+ player_poolamount);
                                            user4_waiting.setVisibility(View.VISIBLE);
                                            user4_waiting.setText("Waiting");
                                            getUserProfile(user4Image,username);

                                        }else if (user5_layout.getVisibility() != View.VISIBLE) {
                                            loading5.setVisibility(View.GONE);
                                            sit_here5.setVisibility(View.GONE);
                                            user5_layout.setVisibility(View.VISIBLE);
                                            username5.setText(username);
                                            amount5.setText(""+player_amount_final);
                                            poolamount5.setText(""+ player_poolamount);
                                            user5_waiting.setVisibility(View.VISIBLE);
                                            user5_waiting.setText("Waiting");
                                            getUserProfile(user5Image,username);

                                        } else if (user6_layout.getVisibility() != View.VISIBLE) {
                                            loading6.setVisibility(View.GONE);
                                            sit_here6.setVisibility(View.GONE);
                                            user6_layout.setVisibility(View.VISIBLE);
                                            username6.setText(username);
                                            amount6.setText(""+player_amount_final);
                                            poolamount6.setText(""+ player_poolamount);
                                            user6_waiting.setVisibility(View.VISIBLE);
                                            user6_waiting.setText("Waiting");
                                            getUserProfile(user6Image,username);


                                        }


                                    }else{

                                        if (Integer.parseInt(user_click_text) == 1) {

                                            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount_final, user1_waiting, user1Image);

                                        } else if (Integer.parseInt(user_click_text) == 2) {
                                            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount_final, user2_waiting, user2Image);

                                        } else if (Integer.parseInt(user_click_text) == 3) {
                                            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount_final, user3_waiting, user3Image);

                                        } else if (Integer.parseInt(user_click_text) == 4) {
                                            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount_final, user4_waiting, user4Image);

                                        } else if (Integer.parseInt(user_click_text) == 5) {
                                            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount_final, user5_waiting, user5Image);

                                        } else if (Integer.parseInt(user_click_text) == 6) {
                                            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount_final, user6_waiting, user6Image);

                                        }

                                    }
                                }
                                else{
                                    if(activity_timer == 1) {
                                        round_no = Long.parseLong(args[4].toString());
                                        roundIdTxt.setText("#"+round_no);
                                    }
                                    try {
                                        String username = args[0].toString();
                                        String user_click = args[2].toString();
                                        String player_amount = args[6].toString();
                                        String player_poolamount = args[7].toString();
                                        String gender = args[8].toString();
                                        JSONArray jsonArray_username = new JSONArray(username);
                                        JSONArray jsonArray_user_click = new JSONArray(user_click);
                                        JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                        JSONArray jsonArray_player_poolamount = new JSONArray(player_poolamount);
                                        JSONArray jsonArray_gender = new JSONArray(gender);

                                        joinedUsersList.clear();
                                        for (int i = 0; i < jsonArray_username.length(); i++) {

                                            String str_username = jsonArray_username.optString(i);
                                            int int_user_click = jsonArray_user_click.optInt(i);
                                            double d_player_amount = jsonArray_player_amount.optDouble(i);
                                            int d_player_poolamount = jsonArray_player_poolamount.optInt(i);
                                            String str_gender = jsonArray_gender.optString(i);

                                            JoinedUsers joinedUsers = new JoinedUsers();
                                            joinedUsers.username = str_username;
                                            joinedUsers.user_click = int_user_click;
                                            joinedUsers.group_no = group_no;
                                            joinedUsers.round_num = round_no;
                                            joinedUsers.activity_timer =activity_timer;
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

                                    // Arrange List: rotate so the current user comes first
                                    tempJoinedUsersList.clear();
                                    while (!joinedUsersList.isEmpty()) {
                                        JoinedUsers joinedUsers = joinedUsersList.get(0);
                                        if (mUsername.equals(joinedUsers.username)) {
                                            break;
                                        } else {
                                            tempJoinedUsersList.add(joinedUsers);
                                            joinedUsersList.remove(joinedUsers);
                                        }
                                    }

                                    joinedUsersList.addAll(tempJoinedUsersList);
                                }

                            }

                            if(activity_timer == -1 || activity_timer == -2){

                                btn_standUp.setVisibility(View.GONE);

                            }else {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                // Before the countdown text is shown, every seat's turn ring is
                                // hidden and reset to 0, so no leftover turn progress shows.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_id = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");

                        // Turn cards are accepted only for the current table and round. round_no
                        // must already have been set by the countdown or a refresh.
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

                            // Arrange List: rotate so the given card comes first
                            while (!joinedUsersTurnCard.isEmpty()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(0);
                                if (turnCard.card_no == card_no) {
                                    break;
                                } else {
                                    tempJoinedUsersTurnCard.add(turnCard);
                                    joinedUsersTurnCard.remove(turnCard);
                                }
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            for (int i = 0; i < joinedUsersTurnCard.size(); i++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                // joinedUsersList must hold at least as many entries as there are
                                // turn cards, or get(i) throws.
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

                            // The third argument is true here and false on refresh.
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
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
                        jsonObject_cards.optString("card");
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

                            // Arrange List: rotate so the given card comes first
                            while (!joinedUsersTurnCard.isEmpty()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(0);
                                if (turnCard.card_no == card_no) {
                                    break;
                                } else {
                                    tempJoinedUsersTurnCard.add(turnCard);
                                    joinedUsersTurnCard.remove(turnCard);
                                }
                            }

                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);

                            for (int i = 0; i < joinedUsersTurnCard.size(); i++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                JoinedUsers joinedUsers = joinedUsersList.get(i);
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");

                        if (!mUsername.equals(username) && group_id.equals(group_no)) {
                            playerLeft(username);

                            status_message.setVisibility(View.GONE);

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
                            // getString is used here, so a missing "myturn" skips the whole event
                            // through the JSONException handler.
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");

                            GetUserDetails details = new GetUserDetails();
                            details.execute();

                            if (group_id.equals(group_no) && round_no == round_id) {

                                btn_standUp.setVisibility(View.GONE);

                                if(user_trun.equals("true")){

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");

                                }else{

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                // A five-second local timer is started when the first player is
                                // announced.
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

                                // The closed-card list is appended to, not cleared, on every turn
                                // event.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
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
                        jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");

                        // Turn state is stored before the table and round check, so events for
                        // another table still overwrite it.
                        current_turn_of_user = turn_of_user;

                        turn = myturn;

                        if (group_id.equals(table_group_id) && round_no == round_id) {

                            if(!isDeclare){
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }

                            // When it is this user's turn and they have already discarded,
                            // declared or dropped, the turn-ring update for this tick is skipped.
                            boolean cont = false;
                            if(myturn.equals("true") && (is_discard.equalsIgnoreCase("true") || is_declared.equalsIgnoreCase("true")|| is_dropped.equalsIgnoreCase("true"))){
                                cont = true;
                            }

                            if(!cont) {
                                // The ring is drawn for the seat at this user's index in
                                // finalJoinedUsersList, which is seat-rotated with this user at
                                // index 0.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {

                                        timerHideViews(i, timer, extraTimer);
                                    }
                                }

                                // game_timer must be an integer string, or parseInt throws on the
                                // UI thread.
                                int game_time = Integer.parseInt(timer);

                                // gameTime holds the full turn length, so the turn sound plays
                                // only on the first tick of this user's turn. The warning sound
                                // plays on every tick at 10 seconds or less.
                                if (game_time == gameTime && myturn.equals("true") && is_audio_enable) {

                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                    mp.start();
                                }
                                if (game_time <= 10 && myturn.equals("true") && is_audio_enable) {

                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                    mp.start();
                                }
                                // An extra time of "0" means the main timer is running. Under 3
                                // seconds left on whichever timer applies, turn is forced to
                                // "false", so late moves are blocked. An empty extra time leaves
                                // turn unchanged.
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

                                if(myturn.equals("true")){
                                    if(game_time == gameTime){
                                        disable_drop = false;
                                    }
                                }

                                int card_size;
                                // After grouping or sorting, the hand size comes from
                                // total_card_size, because assignedCardsList may no longer reflect
                                // the grouped view.
                                if(is_grouped || is_sorted ||  initial_group) {
                                    card_size = total_card_size; // After Server response
                                }else{
                                    card_size = assignedCardsList.size(); // First Time
                                }

                                // Drop is offered only on this user's turn with exactly 13 cards
                                // in hand, before finishing or declaring, and never in Deal Rummy.
                                if(myturn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare){

                                    drop.setVisibility(View.VISIBLE);
                                    drop.setEnabled(true);

                                }else{

                                    drop.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        };

        onUpdateHandCards = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {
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


                        if (mUsername.equals(username) && group_id.equals(group)&& round_no == round_id ) {

                            // After a refresh, the grouped hand is first shown as 13 face-down
                            // cards. isRefresh is reset first, so later group updates skip the
                            // animation.
                            if(isRefresh){

                                isRefresh = false;

                                AssignedCards assignedCards = new AssignedCards();

                                AssignedCards assignedCards_open = new AssignedCards();

                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();

                                set_visibility();

                                ArrayList<ImageView> listOfCards=new ArrayList<ImageView>();

                                // Lay out 13 face-down cards before the grouped hand is shown
                                for (int i = 0; i < 13; i++)
                                {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams card_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                    card_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    card_params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                                    if(i != 0) {
                                        card_params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                                    }

                                    card_image_button.setClickable(true);
                                    // View ids start at 10, so the face-down placeholders get ids
                                    // 10 to 22.
                                    card_image_button.setId(i + 10);
                                    card_image_button.setTag("A:"+i);
                                    card_image_button.setLayoutParams(card_params);
                                    card_image_button.setImageResource(R.drawable.backcard);

                                    initial_card_layout.addView(card_image_button);


                                }

                                Timer t = new Timer();
                                // Runs every 500 ms. Tick 0 does nothing, tick 1 (500 ms) animates
                                // the backs, tick 2 (1000 ms) replaces them with the grouped hand.
                                // Later ticks only increase the counter.
                                t.scheduleAtFixedRate(new TimerTask() {
                                    int TimeCounter = 0;
                                    @Override
                                    public void run()
                                    {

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

                                                }
                                                else if(TimeCounter ==2)

                                                {

                                                    initial_card_layout.removeAllViews();

                                                    // After a drag-and-drop, the locally held groups are
                                                    // redrawn as they are. Otherwise all seven groups
                                                    // are replaced from the server's grp1 to grp7
                                                    // arrays.
                                                    if(dragdrop){

                                                        selectedCardsList.clear();

                                                        selected_parents.clear();
                                                        is_group_clicked = false;
                                                        is_sort_clicked = false;
                                                        add_here_clicked = false;

                                                        dragdrop = false;

                                                        showSortCard(CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);
                                                    }
                                                    else {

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

                                                        // The suit-named lists are used as groups 1 to 4 and
                                                        // hold whatever the server put in each group, not
                                                        // one suit each.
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
                                }, 0, 500);
                            }
                            else
                            {
                                if(dragdrop){

                                    selectedCardsList.clear();

                                    selected_parents.clear();
                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;

                                    dragdrop = false;

                                    showSortCard(CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList,CardsGroup5List,CardsGroup6List,CardsGroup7List);


                                }else{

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

        onOpenCloseClickCount = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any later pick result clears the joker-pick flag set by
                        // onPickOpenOrCloseCard.
                        is_joker_card = false;

                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];

                        jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            // For "open", card_data is an array and each listed card is removed
                            // from the open pile by id. For "close", it is a single object removed
                            // from the closed pile.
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

                                    for(int ii = 0; ii<openCardsList.size();ii++){
                                        if(openCardsList.get(ii).id.equals(assignedCards.id)){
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

                                for(int ii = 0; ii<closeCardsList.size();ii++){
                                    if(closeCardsList.get(ii).id.equals(assignedCards.id)){
                                        closeCardsList.remove(ii);
                                    }
                                }

                            }

                            jsonObject_openCloseClickCount.optString("path");

                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // The closed pile is replaced from open_arr only for a "close" pick
                            // with a non-empty array. An empty array keeps the current pile.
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
                            // The hand is always replaced from hand_cards and any card selection
                            // is cleared, because the old selection may refer to cards no longer
                            // held.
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

                            // Grouped or sorted hands keep their layout, and only the open pile is
                            // redrawn. Otherwise the whole flat hand is redrawn.
                            if(is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            }else{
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

                            // The server refused a joker pick. The pick controls are re-enabled so
                            // the user can take a closed card instead.
                            is_joker_card = true;

                            Toast.makeText(context,"You are trying to pick Joker Card, Please pick your Card From Closed Cards.",Toast.LENGTH_LONG).show();

                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                        }
                    }
                });
            }
        };

        onFinishCard = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {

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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id)
                        {

                            // The finish card image path is relative to Constants.IMAGE_URL.
                            Picasso.with(context).load(Constants.IMAGE_URL+path).into(finish_card);

                            is_finish_clicked = false;
                            finish.setEnabled(true);

                            isFinish  = true;

                            // All six turn rings are stopped and reset, because the turn cycle
                            // ends once a player finishes.
                            progressBarCircleUser1.setProgress(0);
                            timerStartUser1 = false;
                            if(countDownTimerUser1 != null) {
                                countDownTimerUser1.cancel();
                            }

                            progressBarCircleUser2.setProgress(0);
                            timerStartUser2 = false;
                            if(countDownTimerUser2 != null) {
                                countDownTimerUser2.cancel();
                            }

                            progressBarCircleUser3.setProgress(0);
                            timerStartUser3 = false;
                            if(countDownTimerUser3 != null) {
                                countDownTimerUser3.cancel();
                            }

                            progressBarCircleUser4.setProgress(0);
                            timerStartUser4 = false;
                            if(countDownTimerUser4 != null) {
                                countDownTimerUser4.cancel();
                            }

                            progressBarCircleUser5.setProgress(0);
                            timerStartUser5 = false;
                            if(countDownTimerUser5 != null) {
                                countDownTimerUser5.cancel();
                            }

                            progressBarCircleUser6.setProgress(0);
                            timerStartUser6 = false;
                            if(countDownTimerUser6 != null) {
                                countDownTimerUser6.cancel();
                            }

                            progressImageUser1.invalidate();
                            progressImageUser2.invalidate();
                            progressImageUser3.invalidate();
                            progressImageUser4.invalidate();
                            progressImageUser5.invalidate();
                            progressImageUser6.invalidate();

                            isTimerSet = true;

                            // After a finish, the rings switch to a 45-second phase. The ring max
                            // is in milliseconds: 45 s becomes 45000.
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

        openCardOnDiscard = new Emitter.Listener()
        {
            @Override
            public void call(final Object... args)
            {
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

                            if(is_audio_enable){

                                MediaPlayer mp = MediaPlayer.create(context,R.raw.pick_discard);
                                mp.start();
                            }

                            if(is_vibrate_enable){
                                vibrator.vibrate(500);
                            }

                            // Sound and vibration fire for every discard at the table, even when
                            // the event carries no card.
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

                                if(!openCardsList.contains(discareded_open_card)){
                                    openCardsList.add(discareded_open_card);
                                }

                            }
                            // The discard and pick controls are re-enabled only after the server
                            // confirms the discard, preventing a double discard.
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);

                            if(is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            }else{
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

                            Toast.makeText(context,"You can pick only 1 card at a time from open/close cards!",Toast.LENGTH_LONG).show();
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
                            String group_no = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            // The non-pool result sends an empty pool array, so displayFinalPopup
                            // always receives all eight arguments.
                            JSONArray players_poolamount = new JSONArray();

                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();

                            if (group_id.equals(group_no)) {

                                // Rotate so the current user comes first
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

                                for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(final_jsonArray_player.get(j));
                                    group_status.put(final_group_status.get(j));
                                    players_cards.put(final_players_cards.get(j));
                                    players_score.put(final_players_score.get(j));
                                    players_amount.put(final_players_amount.get(j));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                // isWinnerPlay keeps the winner sound to once per game.
                                // onGameFinished resets it.
                                if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
                                    isWinnerPlay = true;
                                    MediaPlayer mp = MediaPlayer.create(context,R.raw.winner);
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

                                // Rotate so the current user comes first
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
                                    final_players_poolamount.put(players_poolamount.get(0));
                                    players_poolamount.remove(0);
                                }

                                for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(final_jsonArray_player.get(j));
                                    group_status.put(final_group_status.get(j));
                                    players_cards.put(final_players_cards.get(j));
                                    players_score.put(final_players_score.get(j));
                                    players_amount.put(final_players_amount.get(j));
                                    players_poolamount.put(final_players_poolamount.get(j));
                                }

                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                                if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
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
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {
                            // Seat 1 is this user's own seat, so mUserDropped is set only when the
                            // first seat drops.
                            if(username.equals(username1.getText().toString())){
                                mUserDropped = true;
                                status_icon1.setVisibility(View.VISIBLE);
                            }else if(username.equals(username2.getText().toString())){
                                status_icon2.setVisibility(View.VISIBLE);
                            }else if(username.equals(username3.getText().toString())){
                                status_icon3.setVisibility(View.VISIBLE);
                            }else if(username.equals(username4.getText().toString())){
                                status_icon4.setVisibility(View.VISIBLE);
                            }else if(username.equals(username5.getText().toString())){
                                status_icon5.setVisibility(View.VISIBLE);
                            }else if(username.equals(username6.getText().toString())){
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
                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        jsonObject_onGameFinished.optLong("round_id");
                        double player_amount = jsonObject_onGameFinished.optDouble("player_amount");
                        double player_pool_amount = jsonObject_onGameFinished.optDouble("player_poolamount");
                        int joined = jsonObject_onGameFinished.optInt("joined");

                        // All seats are hidden for every finished-game event, even one for another
                        // user or table.
                        user1_layout.setVisibility(View.GONE);
                        user2_layout.setVisibility(View.GONE);
                        user3_layout.setVisibility(View.GONE);
                        user4_layout.setVisibility(View.GONE);
                        user5_layout.setVisibility(View.GONE);
                        user6_layout.setVisibility(View.GONE);

                        // For this user, the client re-sends its join for the same seat with
                        // updated amounts. The final true flags the join as a restart.
                        if (mUsername.equals(username) && group_id.equals(group)) {

                            if(game_type.equalsIgnoreCase("Pool Rummy")) {
                                mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, joined, player_amount, player_pool_amount,"female", "mobile", "android", mUserId,true);
                            }else{
                                mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, joined, player_amount, "female", "mobile", "android", mUserId,true);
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
                        String name_array = args[1].toString();
                        String amount_array = args[2].toString();

                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);

                            // Amounts are applied only if this user appears in the name list.
                            // Entry i of the name and amount arrays belongs to the same player.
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

                if (getActivity() == null) {
                    return;
                }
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
                                        // Pool amounts must be integer strings, or parseInt throws
                                        // on the UI thread.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        // Unlike the drop result, the declare result has no group check, so every
                        // declare result received on the socket is shown.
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

                            // Rotate so the current user comes first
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

                            for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                jsonArray_player.put(final_jsonArray_player.get(j));
                                group_status.put(final_group_status.get(j));
                                players_cards.put(final_players_cards.get(j));
                                players_score.put(final_players_score.get(j));
                                players_amount.put(final_players_amount.get(j));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
                                isWinnerPlay = true;
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                mp.start();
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

                            // Rotate so the current user comes first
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
                                final_players_poolamount.put(players_poolamount.get(0));
                                players_poolamount.remove(0);
                            }

                            for (int j = 0; j < final_jsonArray_player.length(); j++) {

                                jsonArray_player.put(final_jsonArray_player.get(j));
                                group_status.put(final_group_status.get(j));
                                players_cards.put(final_players_cards.get(j));
                                players_score.put(final_players_score.get(j));
                                players_amount.put(final_players_amount.get(j));
                                players_poolamount.put(final_players_poolamount.get(j));
                            }

                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            if (mUsername.equalsIgnoreCase(winner) && is_audio_enable && !isWinnerPlay) {
                                isWinnerPlay = true;
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                mp.start();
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
                        String group_no = args[1].toString();

                        if (group_id.equals(group_no)) {

                            if (username.equals(username1.getText().toString())) {
                                // Seat 1 declaring sets mUserWrongDeclared. Any declare at the
                                // table then starts a 30-second phase: 30 s becomes a ring max of
                                // 30000.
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
                            String group_no = jsonObject_onDeclareGame.optString("group");
                            // No winner, scores or amounts are known at this point, so empty
                            // values are passed to the popup.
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

                                // Rotate so the current user comes first
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    temp_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    temp_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                }

                                for (int j = 0; j < temp_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(temp_jsonArray_player.get(j));
                                    group_status.put(temp_group_status.get(j));
                                    players_cards.put(temp_players_cards.get(j));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Only this user's row keeps real status and cards. Other players
                                // get their name from finalJoinedUsersList and an empty status,
                                // and no card entry.
                                for (int k = 0; k < finalJoinedUsersList.size(); k++) {

                                    if (k == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(k));
                                        final_group_status.put(group_status.get(k));
                                        final_players_cards.put(players_cards.get(k));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(k).username);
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

                                // Rotate so the current user comes first
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    temp_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    temp_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                }

                                for (int j = 0; j < temp_jsonArray_player.length(); j++) {

                                    jsonArray_player.put(temp_jsonArray_player.get(j));
                                    group_status.put(temp_group_status.get(j));
                                    players_cards.put(temp_players_cards.get(j));
                                }

                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                for (int k = 0; k < finalJoinedUsersList.size(); k++) {

                                    if (k == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(k));
                                        final_group_status.put(group_status.get(k));
                                        final_players_cards.put(players_cards.get(k));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(k).username);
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

                        if (mUsername.equals(username) && group_id.equals(group) && round_no == round_id) {

                            // isDeclare keeps the timer listener from clearing the status text
                            // that tells this user to group and declare.
                            isDeclare = true;

                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);

                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player "+declared_user+" has declared game,group your cards and declare");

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
                                for (int i = 0; i < jsonArray_username.length(); i++) {

                                    // sit_value is matched ignoring case, but the rotation below
                                    // uses exact equals.
                                    if(jsonArray_username.getString(i).equalsIgnoreCase(mUsername)){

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

                                // Rotate so the current user comes first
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

                                // joinedUsersList is rebuilt from the rotated list so the next
                                // turn-card pairing lines up with seat order.
                                joinedUsersList.clear();

                                for (int i = 0; i < refreshJoinedUsersList.size(); i++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i));
                                }

                                for(int i=0;i<finalJoinedUsersList.size(); i++) {
                                    JoinedUsers joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i).player_amount;
                                    joinedusers.gender = finalJoinedUsersList.get(i).gender;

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
                                for (int i = 0; i < jsonArray_username.length(); i++) {

                                    if(jsonArray_username.getString(i).equalsIgnoreCase(mUsername)){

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

                                // Rotate so the current user comes first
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

                                joinedUsersList.clear();

                                for (int i = 0; i < refreshJoinedUsersList.size(); i++) {
                                    finalJoinedUsersList.add(refreshJoinedUsersList.get(i));
                                }

                                for(int i=0;i<finalJoinedUsersList.size(); i++) {
                                    JoinedUsers joinedusers = new JoinedUsers();
                                    joinedusers.username = finalJoinedUsersList.get(i).username;
                                    joinedusers.user_click = finalJoinedUsersList.get(i).user_click;
                                    joinedusers.group_no = finalJoinedUsersList.get(i).group_no;
                                    joinedusers.player_amount = finalJoinedUsersList.get(i).player_amount;
                                    joinedusers.player_poolamount = finalJoinedUsersList.get(i).player_poolamount;
                                    joinedusers.gender = finalJoinedUsersList.get(i).gender;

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

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        Double.parseDouble(args[2].toString());
                        args[3].toString();

                        if (group_id.equals(group_no) && !mUsername.equals(opp_player)) {

                            // Only seats 2 to 6 are restored. The event is ignored for this user,
                            // whose seat is never marked disconnected here.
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

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        Double.parseDouble(args[2].toString());
                        Double.parseDouble(args[3].toString());
                        args[4].toString();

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

                            // A refresh marks the user as seated, so the join-check listeners will
                            // not auto-seat them again.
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
                                roundIdTxt.setText("#"+round_no);

                                isRefresh = true;
                                activity_timer_status = true;

                                // The seats are redrawn from the list stored by the last reconnect
                                // event, so that event must arrive before this one.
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

                                // The "close_cards" array fills the open pile list.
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

                                // An ungrouped hand is drawn immediately. A grouped hand waits for
                                // the group-sort event, which sees isRefresh still true and plays
                                // the face-down deal first.
                                if (!is_grouped_refresh) {


                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);

                                } else {

                                    is_sorted = false;
                                }

                                Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // If the user had already finished, the finish card and declare
                                // button come back so they can group and declare. Otherwise the
                                // finish slot shows an empty rounded background.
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
                                    Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(background);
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
     * @return A new instance of fragment CashPointSixPlayerGameFragment.
     */
    public static CashPointSixPlayerGameFragment newInstance(String param1, String param2) {
        // Builds the fragment with its two string arguments in a Bundle, so they are restored by
        // the framework and read back in onCreate.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_point_six_player_game, container, false);
        init(view);
        getIpAddress();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Every listener compares incoming group ids against group_id, so the "Group_Id" argument
        // must be present before any socket event is handled, or those comparisons fail on a null.
        group_id = getArguments().getString("Group_Id");

        int middleheight = height / 2;
        double middleHeight = height;
        middleHeight = middleHeight / 2.6;
        int middle = (int) middleHeight;

        joker_card.setRotation(-90);
        back.setOnClickListener(this);
        leave_table.setOnClickListener(this);

        return view;
    }

}
