package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

/**
 * Six-seat free game screen: shows players who join or sit at the table, declares a game
 * over the socket, and animates the dealt cards.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private Socket mSocket;
    private String mUsername;
    Vibrator vibrator;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;
    private boolean isStandUp;

    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6, declare;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting, status_message;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    TextView username1, username2, username3, username4, username5, username6;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;


    ImageView user1Image,user2Image,user3Image,user4Image,user5Image,user6Image;

    private void declare_game() {

        // is_audio_enable and is_vibrate_enable are Boolean objects, so they are unboxed here and
        // must be set before a declare.
        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // Disabled before the emit so a second tap cannot send a second declare for the same
        // round.
        declare.setEnabled(false);
        // Spaces in the game type are sent as %20, so "Pool Rummy" goes out as Pool%20Rummy. The
        // server side has to match that exact form.
        String temp_game_type = game_type.replace(" ", "%20");
        String declare_game = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount +
                ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        // Same fields as the plain payload plus poolamount. Only the pool event uses this one.
        String declare_game_pool = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + "," +
                "poolamount:" + player_poolamount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        // Both payloads are parsed on every call, whichever one is emitted. If parsing throws, the
        // exception is only printed and the object stays null.
        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game);
            jsonObject_pooldeclare_game = new JSONObject(declare_game_pool);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Case-insensitive here, but displayJoinedUser uses a case-sensitive equals for the same
        // check. A game type of "pool rummy" would emit the pool event but would not show pool
        // amounts.
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game_six", jsonObject_declare_game);
        }


    }

    /**
     * Puts a seat into its connecting state: the loading view replaces the sit button.
     */
    private void onPlayerConnectTable_visibility(WebView loading_user, Button sit_here_user) {

        loading_user.setVisibility(View.VISIBLE);
        sit_here_user.setVisibility(View.GONE);
    }

    /**
     * Reverses onPlayerConnectTable_visibility and offers the seat again.
     */
    private void onPlayerNotConnectTable_visibility(WebView loading_user, Button sit_here_user) {

        loading_user.setVisibility(View.GONE);
        sit_here_user.setVisibility(View.VISIBLE);
    }

    /**
     * which_joined is a 1-based seat number from 1 to 6. Any other value fills no seat but still
     * reaches the status check below.
     */
    private void playerJoinTable(int is_you_chal_raha, int which_joined, String username_playerjoin, double playeramount_joinTable, int playerPoolAmountJoinTable, int joined_player_count_number) {


        if (which_joined == 1) {
            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user1_waiting,user1Image);
        } else if (which_joined == 2) {
            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user2_waiting,user2Image);
        } else if (which_joined == 3) {
            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user3_waiting,user3Image);
        } else if (which_joined == 4) {
            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user4_waiting,user4Image);
        } else if (which_joined == 5) {
            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user5_waiting,user5Image);
        } else if (which_joined == 6) {
            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, playerPoolAmountJoinTable, username_playerjoin, playeramount_joinTable, user6_waiting,user6Image);
        }

        // The waiting message is shown only when this is the first player at the table and
        // is_you_chal_raha is 0. Nothing in this method hides it again.
        if (joined_player_count_number == 1 && is_you_chal_raha == 0) {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }
    }

    /**
     * Fills one seat with a joined player and loads that player's profile picture into
     * profImageView.
     */
    private void onPlayerJoinTable_user_display(WebView loading_user, Button sit_here_user, RelativeLayout user_layout,
                                                TextView user_name, TextView user_amount, TextView user_pool_amount,
                                                int player_poolamount_joined, String username_to_join, double player_amount_joined, TextView waitingText,ImageView profImageView) {

        loading_user.setVisibility(View.GONE);
        sit_here_user.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);

        user_layout.setVisibility(View.VISIBLE);
        user_name.setText(username_to_join);
        waitingText.setText("");
        // The amount is a double, so it shows with a decimal part, for example 500.0. The pool
        // amount is an int and shows as 500.
        user_amount.setText("" + player_amount_joined);
        user_pool_amount.setText("" + player_poolamount_joined);

        // Unless the local user has stood up, any join hides every sit button, not just this
        // seat's. Taking one seat therefore removes the option to pick another.
        if (isStandUp == false) {
            sit_here1.setVisibility(View.GONE);
            sit_here2.setVisibility(View.GONE);
            sit_here3.setVisibility(View.GONE);
            sit_here4.setVisibility(View.GONE);
            sit_here5.setVisibility(View.GONE);
            sit_here6.setVisibility(View.GONE);
        }

        getUserProfile(profImageView,username_to_join);
    }

    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;

    double player_amount, entered_amount;
    int player_poolamount;
    String group_id, game_type;

    Boolean is_declared, is_grouped, is_sorted, initial_group;

    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;

    Animation animation1, animation2;

    long round_no;

    List<FinalJoinedUsers> finalJoinedUsersList;

    /**
     * Rebuilds all six seats from finalJoinedUsers. List index g maps to seat g + 1. Entries past
     * the sixth are ignored, and an empty list leaves every seat hidden. dealar_username must be
     * non-null because equals is called on it.
     */
    private void displayJoinedUser(List<FinalJoinedUsers> finalJoinedUsers, String dealar_username, final boolean isInitial_load) {

        // Every seat, sit button and dealer marker is hidden first, so a player missing from the
        // new list does not keep a stale seat on screen.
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

        // On initial load each player's first card is also shown face down and then animated by
        // the timer below. Otherwise only the seat details are refreshed.
        if (isInitial_load) {
            for (int g = 0; g < finalJoinedUsers.size(); g++) {
                FinalJoinedUsers finalJoinedUser = finalJoinedUsers.get(g);
                if (g == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUser.username);
                    amount1.setText("" + finalJoinedUser.player_amount);
                    // entered_amount is taken only from the first list entry.
                    entered_amount = finalJoinedUser.player_amount;
                    // Pool amounts are written only for an exact, case-sensitive "Pool Rummy". For
                    // other game types the pool text keeps whatever it held before.
                    if (game_type.equals("Pool Rummy"))
                        poolamount1.setText("" + finalJoinedUser.player_poolamount);

                    // Only the seat whose username equals the dealer's shows the dealer marker. If
                    // no name matches, no marker is shown.
                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }


                    // Starts each dealt card face down. The backcard image is replaced when the
                    // timer reveals the real card.
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);


                    getUserProfile(user1Image, finalJoinedUser.username);


                } else if (g == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUser.username);
                    amount2.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount2.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }

                    first_card2.setVisibility(View.VISIBLE);
                    first_card2.setImageResource(R.drawable.backcard);

                    getUserProfile(user2Image, finalJoinedUser.username);


                } else if (g == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUser.username);
                    amount3.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount3.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }

                    first_card3.setVisibility(View.VISIBLE);
                    first_card3.setImageResource(R.drawable.backcard);

                    getUserProfile(user3Image, finalJoinedUser.username);


                } else if (g == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUser.username);
                    amount4.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount4.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }

                    first_card4.setVisibility(View.VISIBLE);
                    first_card4.setImageResource(R.drawable.backcard);
                    getUserProfile(user4Image, finalJoinedUser.username);


                } else if (g == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUser.username);
                    amount5.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount5.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }

                    first_card5.setVisibility(View.VISIBLE);
                    first_card5.setImageResource(R.drawable.backcard);
                    getUserProfile(user5Image, finalJoinedUser.username);


                } else if (g == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUser.username);
                    amount6.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount6.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }

                    first_card6.setVisibility(View.VISIBLE);
                    first_card6.setImageResource(R.drawable.backcard);

                    getUserProfile(user6Image, finalJoinedUser.username);

                }

            }


            // Runs every 500 ms starting at once. Tick 0 does nothing, tick 1 at about 500 ms
            // starts animation1, and tick 2 at about 1000 ms swaps in the real card with
            // animation2. The timer is not cancelled in the code shown, so it keeps firing and
            // later ticks do nothing.
            final Timer t = new Timer();

            // Tick 1 flips the face-down cards, tick 2 reveals each player's drawn card.
            t.scheduleAtFixedRate(new TimerTask() {
                // Read and incremented only inside the runOnUiThread block, so the count advances
                // only when a posted runnable actually runs on the UI thread.
                int TimeCounter = 0;

                @Override
                public void run() {
                    // Once the fragment is detached, getActivity() is null and the tick is
                    // skipped, so no UI work is posted to a missing activity.
                    if (getActivity() == null) {

                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (TimeCounter == 1) {
                                // Uses the list captured at call time, not finalJoinedUsersList. A
                                // newer list seen by a later call does not change this animation.
                                for (int h = 0; h < finalJoinedUsers.size(); h++) {
                                    if (h == 0) {
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);
                                    } else if (h == 1) {

                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    } else if (h == 2) {
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    } else if (h == 3) {
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    } else if (h == 4) {
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    } else if (h == 5) {
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }
                                }

                            } else if (TimeCounter == 2) {
                                // Entries with a null card_path keep the face-down card and get no
                                // second animation.
                                for (int h = 0; h < finalJoinedUsers.size(); h++) {
                                    FinalJoinedUsers finalJoinedUser = finalJoinedUsers.get(h);
                                    String opponentCardImage = finalJoinedUser.card_path;
                                    if (opponentCardImage != null) {
                                        // Only the part before the first dot is used. For example
                                        // "14.png" becomes "14", then 14 after parsing, then index
                                        // 13 into imageArray. A name that is not a number throws
                                        // NumberFormatException, and a number outside the array
                                        // length throws an index exception on the UI thread.
                                        String[] splitImageName = opponentCardImage.split("\\.");
                                        String imageName = splitImageName[0];
                                        // card file names are numbered from 1
                                        int opponentImage = Integer.parseInt(imageName);
                                        --opponentImage;

                                        if (h == 0) {
                                            // clearAnimation stops the first flip animation before
                                            // the image is swapped and the second animation starts
                                            // on the same view.
                                            first_card1.clearAnimation();
                                            first_card1.setImageResource(imageArray[opponentImage]);
                                            first_card1.setAnimation(animation2);
                                            first_card1.startAnimation(animation2);

                                        } else if (h == 1) {
                                            first_card2.clearAnimation();
                                            first_card2.setImageResource(imageArray[opponentImage]);
                                            first_card2.setAnimation(animation2);
                                            first_card2.startAnimation(animation2);

                                        } else if (h == 2) {
                                            first_card3.clearAnimation();
                                            first_card3.setImageResource(imageArray[opponentImage]);
                                            first_card3.setAnimation(animation2);
                                            first_card3.startAnimation(animation2);

                                        } else if (h == 3) {
                                            first_card4.clearAnimation();
                                            first_card4.setImageResource(imageArray[opponentImage]);
                                            first_card4.setAnimation(animation2);
                                            first_card4.startAnimation(animation2);

                                        } else if (h == 4) {
                                            first_card5.clearAnimation();
                                            first_card5.setImageResource(imageArray[opponentImage]);
                                            first_card5.setAnimation(animation2);
                                            first_card5.startAnimation(animation2);

                                        } else if (h == 5) {
                                            first_card6.clearAnimation();
                                            first_card6.setImageResource(imageArray[opponentImage]);
                                            first_card6.setAnimation(animation2);
                                            first_card6.startAnimation(animation2);

                                        }
                                    }
                                }

                            }
                            ++TimeCounter;
                        }
                    });

                }
            }, 0, 500);


        } else {
            // The refresh path fills the same seat fields as the initial load. It does not touch
            // first_card views or start a timer, so any cards already shown stay as they are.
            for (int g = 0; g < finalJoinedUsers.size(); g++) {
                FinalJoinedUsers finalJoinedUser = finalJoinedUsers.get(g);
                if (g == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUser.username);
                    amount1.setText("" + finalJoinedUser.player_amount);
                    // As on initial load, entered_amount follows whoever is first in the list.
                    entered_amount = finalJoinedUser.player_amount;
                    if (game_type.equals("Pool Rummy"))
                        poolamount1.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user1Image, finalJoinedUser.username);

                } else if (g == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUser.username);
                    amount2.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount2.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user2Image, finalJoinedUser.username);

                } else if (g == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUser.username);
                    amount3.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount3.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user3Image, finalJoinedUser.username);

                } else if (g == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUser.username);
                    amount4.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount4.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user4Image, finalJoinedUser.username);

                } else if (g == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUser.username);
                    amount5.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount5.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user5Image, finalJoinedUser.username);

                } else if (g == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUser.username);
                    amount6.setText("" + finalJoinedUser.player_amount);
                    if (game_type.equals("Pool Rummy"))
                        poolamount6.setText("" + finalJoinedUser.player_poolamount);

                    if (dealar_username.equals(finalJoinedUser.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }

                    getUserProfile(user6Image, finalJoinedUser.username);

                }

            }
        }
    }

}
