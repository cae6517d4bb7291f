package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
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
 * Six-seat free point/pool rummy table screen. All state lives in fields and every socket event is
 * routed to the UI thread before it touches views or lists. Most events are ignored unless their
 * group id (and, for in-round events, round number) match this table.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener,View.OnTouchListener {

    private String mParam1;
    private String mParam2;

    ImageView side_discard,joker_card,open_card,flip_card,finish_card,back;
    Button sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6,sort,declare,finish,drop,btn_standUp,discard,group;
    LinearLayout user1,user2,user3,user4,user5,user6;
    TextView username1,username2,username3,username4,username5,username6,amount1,amount2,amount3,amount4,amount5,amount6,close,poolamount1,poolamount2,poolamount3,poolamount4,poolamount5,poolamount6;
    RelativeLayout user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout,user5_timer_layout,user6_timer_layout;
    RelativeLayout user1_layout,user2_layout,user3_layout,user4_layout,user5_layout,user6_layout;
    ProgressBar progressBarCircleUser1,progressBarCircleUser2,progressBarCircleUser3,progressBarCircleUser4,progressBarCircleUser5,progressBarCircleUser6;
    ImageView progressImageUser1,progressImageUser2,progressImageUser3,progressImageUser4,progressImageUser5,progressImageUser6;
    ImageView user1Image,user2Image,user3Image,user4Image,user5Image,user6Image;
    ImageView status_icon1,status_icon2,status_icon3,status_icon4,status_icon5,status_icon6;
    ImageView declare_status_icon1,declare_status_icon2,declare_status_icon3,declare_status_icon4,declare_status_icon5,declare_status_icon6;
    PopupWindow popUp;
    TextView user1_waiting,user2_waiting,user3_waiting,user4_waiting,user5_waiting,user6_waiting;
    TextView user1_disconnect,user2_disconnect,user3_disconnect,user4_disconnect,user5_disconnect,user6_disconnect;

    Animation animation3;
    TextView roundIdTxt,txtFinish;
    private CountDownTimer countDownTimerUser1,countDownTimerUser2,countDownTimerUser3,countDownTimerUser4,countDownTimerUser5,countDownTimerUser6;
    TextView status_message,popup_timer;
    int width,height;
    WebView loading1,loading2,loading3,loading4,loading5,loading6;

    boolean timerStartUser6=false,timerStartUser5=false,timerStartUser4=false,timerStartUser3=false,timerStartUser2=false,timerStartUser1=false;
    boolean isJoined=false,isWaiting=false;
    Boolean is_sit_clicked=false,is_dialog_button_clicked=false,isConnected=false,is_sort_clicked=false,is_finished=false,is_finish_clicked=false,is_discarded=false,is_discard_clicked=false,is_popup_open = false,
            is_final_finish=false,is_declare_clicked=false,is_declared=false,isFirst=true,is_sorted=false,is_grouped=false,initial_group=false,activity_timer_status=false,dragdrop=false
    ,open_close_click = false,disable_drop = false,is_group_clicked=false,add_here_clicked=false;

    ImageView card_image_button;
    RelativeLayout initial_card_layout,card_back_layout;
    SharedPreferences preference;
    Context context;
    private NetworkChangeReceiver receiver;
    private boolean disselect=false,is_joker_card=false;
    private Socket mSocket;
    private String mUserId;
    private String mUsername;

    ProgressDialog pdnew;
    String group_id,side_joker,min_table_value,game_type;
    double player_amount;
    double entered_amount;
    Vibrator vibrator;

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
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                        mp.start();
                                    }
                                }
                                // From 10 seconds down, a warning sound plays on each of this
                                // user's ticks.
                                if (game_time <= 10) {
                                    if (myTurn.equals("true") && is_audio_enable) {
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                        mp.start();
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

}
