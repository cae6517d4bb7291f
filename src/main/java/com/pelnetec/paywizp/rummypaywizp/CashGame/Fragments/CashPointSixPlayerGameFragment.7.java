package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    Animation animation1;
    Animation animation2;
    TextView status_message;

    Button declare,sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6;
    WebView loading1,loading2,loading3,loading4,loading5,loading6;
    RelativeLayout user1_layout;
    TextView user1_waiting;
    TextView username1;
    TextView amount1;
    ImageView dealar1;
    ImageView user1Image;
    RelativeLayout user2_layout;
    TextView user2_waiting;
    TextView username2;
    TextView amount2;
    ImageView dealar2;
    ImageView user2Image;
    RelativeLayout user3_layout;
    TextView user3_waiting;
    TextView username3;
    TextView amount3;
    ImageView dealar3;
    ImageView user3Image;
    RelativeLayout user4_layout;
    TextView user4_waiting;
    TextView username4;
    TextView amount4;
    ImageView dealar4;
    ImageView user4Image;
    RelativeLayout user5_layout;
    TextView user5_waiting;
    TextView username5;
    TextView amount5;
    ImageView dealar5;
    ImageView user5Image;
    RelativeLayout user6_layout;
    TextView user6_waiting;
    TextView username6;
    TextView amount6;
    ImageView dealar6;
    ImageView user6Image;
    TextView poolamount1;
    TextView poolamount2;
    TextView poolamount3;
    TextView poolamount4;
    TextView poolamount5;
    TextView poolamount6;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_declared;

    ImageView first_card1;
    ImageView first_card2;
    ImageView first_card3;
    ImageView first_card4;
    ImageView first_card5;
    ImageView first_card6;

    private Socket mSocket;
    private String mUsername;
    String group_id,game_type;
    long round_no;
    int player_poolamount;
    double player_amount;

    Vibrator vibrator;
    Boolean is_audio_enable,is_vibrate_enable;
    private boolean isStandUp;
    List<FinalJoinedUsers> finalJoinedUsersList;


    /**
     * Plays the sound and vibrates only when those settings are on, locks the declare button, and
     * sends a manual declare (auto_declare:false) on the socket event that matches the game type.
     */
    private void declare_game()
    {
        if (is_audio_enable){
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }

        if(is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // The button is disabled before anything is emitted, so a second tap cannot send another
        // declare for this round.
        declare.setEnabled(false);
        String declare_game_str="";
        String declare_pool_game_str="";
        // The game type is sent with %20 in place of each space, so "Pool Rummy" goes out as
        // Pool%20Rummy.
        String temp_game_type=game_type.replace(" ","%20");
        // The payload is built as text with unquoted keys and values and is then parsed by
        // org.json. The pool version below is the same, plus poolamount.
        declare_game_str ="{"+"user: " + mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",is_declared:"+is_declared+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",auto_declare:false"+",game_type:"+temp_game_type+"}";
        declare_pool_game_str ="{"+"user: " + mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",poolamount:"+player_poolamount+",is_declared:"+is_declared+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",auto_declare:false"+",game_type:"+temp_game_type+"}";
        JSONObject jsonObject_declare_game= null;
        JSONObject jsonObject_pooldeclare_game= null;
        // Both payloads are parsed, but only the one that matches the game type is emitted. If
        // parsing throws, the emitted value is whatever was assigned before the failure, which may
        // still be null.
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check ignores case, while the seat display checks "Pool Rummy" with case-sensitive
        // equals.
        if(game_type.equalsIgnoreCase("Pool Rummy"))
        {
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        }else
        {
            mSocket.emit("declare_game_six", jsonObject_declare_game);
        }

    }


    /**
     * Shows the loading view in place of the sit-here button while a seat is being connected.
     */
    private void onPlayerConnectTable_visibility(WebView loading,Button sit_here)
    {
        loading.setVisibility(View.VISIBLE);
        sit_here.setVisibility(View.GONE);
    }

    /**
     * Restores the sit-here button and hides the loading view for a seat that did not connect.
     */
    private void onPlayerNotConnectTable_visibility(WebView loading,Button sit_here)
    {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.VISIBLE);
    }


    /**
     * user_click picks the seat from 1 to 6; any other value fills no seat but can still show the
     * waiting message. The message appears only when this is the sole player and i is 0.
     */
    private void playerJoinTable(int i,int user_click,String username,double player_amount,int player_poolamount,int totalPlayer) {

        if(user_click==1)
        {
            onPlayerJoinTable_user_display(loading1,sit_here1,user1_layout,username1,amount1,poolamount1,player_poolamount,username,player_amount,user1_waiting,user1Image);
        }
        else if(user_click==2)
        {
            onPlayerJoinTable_user_display(loading2,sit_here2,user2_layout,username2,amount2,poolamount2,player_poolamount,username,player_amount,user2_waiting,user2Image);
        }
        else if(user_click==3)
        {
            onPlayerJoinTable_user_display(loading3,sit_here3,user3_layout,username3,amount3,poolamount3,player_poolamount,username,player_amount,user3_waiting,user3Image);
        }
        else if(user_click==4)
        {
            onPlayerJoinTable_user_display(loading4,sit_here4,user4_layout,username4,amount4,poolamount4,player_poolamount,username,player_amount,user4_waiting,user4Image);
        }
        else if(user_click==5)
        {
            onPlayerJoinTable_user_display(loading5,sit_here5,user5_layout,username5,amount5,poolamount5,player_poolamount,username,player_amount,user5_waiting,user5Image);
        }
        else if(user_click==6)
        {
            onPlayerJoinTable_user_display(loading6,sit_here6,user6_layout,username6,amount6,poolamount6,player_poolamount,username,player_amount,user6_waiting,user6Image);
        }
        if(totalPlayer==1 && i==0)
        {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }


    }

    /**
     * Fills one seat with the player's name and amounts and clears its waiting text.
     */
    private void onPlayerJoinTable_user_display(WebView loading,Button sit_here,RelativeLayout user_layout,TextView txt_username,TextView amount,TextView poolAmount,int player_poolamount,String str_username,double player_amount,TextView waitingText,ImageView profileImage)
    {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        user_layout.setVisibility(View.VISIBLE);
        txt_username.setText(str_username);
        waitingText.setText("");
        amount.setText(""+player_amount);
        poolAmount.setText(""+player_poolamount);
        // While the user is not standing up, every sit-here button is hidden, not just this
        // seat's, so a seated user cannot pick a second seat.
        if(!isStandUp)
        {
            sit_here1.setVisibility(View.GONE);
            sit_here2.setVisibility(View.GONE);
            sit_here3.setVisibility(View.GONE);
            sit_here4.setVisibility(View.GONE);
            sit_here5.setVisibility(View.GONE);
            sit_here6.setVisibility(View.GONE);
        }
        getUserProfile(profileImage,str_username);
    }

    double entered_amount;

    /**
     * Clears every seat, sit-here button and dealer marker, then refills seats from the list in
     * order, so a seat not covered by the list stays hidden. Only positions 0 to 5 map to seats;
     * any later entries are ignored. dealer is compared with equals, so it must not be null.
     */
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList,String dealer,boolean isFirst) {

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

        // On the first display each seat also gets a face-down card, which the timer below
        // animates and then turns over.
        if(isFirst)
        {
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers joinedUser=finalJoinedUsersList.get(i);
                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    // Only the first list entry sets entered_amount.
                    entered_amount = joinedUser.player_amount;
                    // Pool amounts are written only for "Pool Rummy" (exact case). For other game
                    // types the pool text keeps whatever it showed before.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);

                    getUserProfile(user1Image,joinedUser.username);

                } else if (i == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(joinedUser.username);
                    amount2.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    first_card2.setVisibility(View.VISIBLE);
                    first_card2.setImageResource(R.drawable.backcard);

                    getUserProfile(user2Image,joinedUser.username);
                } else if (i == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(joinedUser.username);
                    amount3.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    first_card3.setVisibility(View.VISIBLE);
                    first_card3.setImageResource(R.drawable.backcard);
                    getUserProfile(user3Image,joinedUser.username);
                } else if (i == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(joinedUser.username);
                    amount4.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    first_card4.setVisibility(View.VISIBLE);
                    first_card4.setImageResource(R.drawable.backcard);
                    getUserProfile(user4Image,joinedUser.username);
                } else if (i == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(joinedUser.username);
                    amount5.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    first_card5.setVisibility(View.VISIBLE);
                    first_card5.setImageResource(R.drawable.backcard);
                    getUserProfile(user5Image,joinedUser.username);
                } else if (i == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(joinedUser.username);
                    amount6.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    first_card6.setVisibility(View.VISIBLE);
                    first_card6.setImageResource(R.drawable.backcard);
                    getUserProfile(user6Image,joinedUser.username);
                }
            }
            // Every 500 ms: on tick 1 animate the back cards, on tick 2 reveal each player's drawn card
            Timer t = new Timer();
            // Fixed rate with no initial delay: tick 0 runs at once and does nothing, tick 1 (500
            // ms) starts animation1, tick 2 (1000 ms) shows the drawn cards. Later ticks match no
            // branch and do nothing.
            t.scheduleAtFixedRate(new TimerTask(){

                int TimeCounter = 0;

                @Override
                public void run(){
                    // The fragment can be detached while the timer thread keeps firing; without an
                    // activity there is no UI thread to post to, so the tick is skipped.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            if(TimeCounter == 1) {
                                // The list passed into this method shadows the field of the same
                                // name, so the animation and the reveal use the same seat order as
                                // the layout above.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);
                                    } else if (i == 1) {
                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    } else if (i == 2) {
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    } else if (i == 3) {
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    } else if (i == 4) {
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    } else if (i == 5) {
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }
                                }
                            }
                            else if(TimeCounter == 2) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
                                    // Entries without a card_path keep the back card, because
                                    // neither the image nor the animation is changed for them.
                                    if (joinedUser.card_path != null) {

                                        // card file names start at 1, imageArray at 0
                                        int opponentImage = Integer.parseInt(joinedUser.card_path.split("\\.")[0]) - 1;

                                        if (i == 0) {
                                            first_card1.clearAnimation();
                                            first_card1.setImageResource(imageArray[opponentImage]);
                                            first_card1.setAnimation(animation2);
                                            first_card1.startAnimation(animation2);
                                        } else if (i == 1) {
                                            first_card2.clearAnimation();
                                            first_card2.setImageResource(imageArray[opponentImage]);
                                            first_card2.setAnimation(animation2);
                                            first_card2.startAnimation(animation2);
                                        } else if (i == 2) {
                                            first_card3.clearAnimation();
                                            first_card3.setImageResource(imageArray[opponentImage]);
                                            first_card3.setAnimation(animation2);
                                            first_card3.startAnimation(animation2);
                                        } else if (i == 3) {
                                            first_card4.clearAnimation();
                                            first_card4.setImageResource(imageArray[opponentImage]);
                                            first_card4.setAnimation(animation2);
                                            first_card4.startAnimation(animation2);
                                        } else if (i == 4) {
                                            first_card5.clearAnimation();
                                            first_card5.setImageResource(imageArray[opponentImage]);
                                            first_card5.setAnimation(animation2);
                                            first_card5.startAnimation(animation2);
                                        } else if (i == 5) {
                                            first_card6.clearAnimation();
                                            first_card6.setImageResource(imageArray[opponentImage]);
                                            first_card6.setAnimation(animation2);
                                            first_card6.startAnimation(animation2);
                                        }
                                    }
                                }
                            }
                            // The counter only advances inside the UI runnable, so a tick skipped
                            // because there is no activity does not count towards the tick 1 or
                            // tick 2 steps.
                            TimeCounter++;
                        }
                    });
                }
            }, 0, 500);
        }
        else
        {

            // This is the same seat filling as the first display, but without the face-down cards
            // or the timer.
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    entered_amount = joinedUser.player_amount;
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user1Image,joinedUser.username);
                } else if (i == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(joinedUser.username);
                    amount2.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user2Image,joinedUser.username);
                } else if (i == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(joinedUser.username);
                    amount3.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user3Image,joinedUser.username);
                } else if (i == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(joinedUser.username);
                    amount4.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user4Image,joinedUser.username);
                } else if (i == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(joinedUser.username);
                    amount5.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user5Image,joinedUser.username);
                } else if (i == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(joinedUser.username);
                    amount6.setText("" + joinedUser.player_amount);
                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText("" + joinedUser.player_poolamount);
                    }
                    if (dealer.equals(joinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user6Image,joinedUser.username);
                }
            }

        }

    }


}
