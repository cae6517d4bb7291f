package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Seat views come in six numbered sets; list entry 0 fills seat 1, entry 1 fills seat 2, and so on
 * up to entry 5.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ImageView dealar1, first_card1, user1Image,
            dealar2, first_card2, user2Image,
            dealar3, first_card3, user3Image,
            dealar4, first_card4, user4Image,
            dealar5, first_card5, user5Image,
            dealar6, first_card6, user6Image;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;

    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6, username1, username2, username3, username4, username5, username6,
            amount1, amount2, amount3, amount4, amount5, amount6, user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;

    String game_type;
    Animation animation1, animation2;
    double player_amount, entered_amount;
    int player_poolamount;
    List<FinalJoinedUsers> finalJoinedUsersList;

    // Fills the six seats from the joined user list; on the first display it also shows
    // each player's card and flips it on a timer.
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList, final String dealer, boolean isFirst) {
        // Every seat, sit-here button and dealer marker is hidden first, so a shorter list than
        // last time leaves no stale seats showing.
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

        // Only the first display shows and flips the cards; later calls refresh names and amounts
        // and leave the card views as they were.
        if (isFirst) {
            // Entries past index 5 match no branch and get no seat.
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    // entered_amount is taken only from the first list entry.
                    entered_amount = joinedUser.player_amount;
                    // The pool amount text is set only when game_type is exactly "Pool Rummy";
                    // otherwise it keeps its earlier text. game_type must be non-null here.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }
                    // The dealer is matched by username, so dealer must be non-null. A player with
                    // the same username in two seats would show two markers.
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }

                    first_card1.setVisibility(View.VISIBLE);
                    // Every joined seat starts with the back of a card, until the timer reveals
                    // it.
                    first_card1.setImageResource(R.drawable.backcard);

                    getUserProfile(user1Image, joinedUser.username);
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

                    getUserProfile(user2Image, joinedUser.username);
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

                    getUserProfile(user3Image, joinedUser.username);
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

                    getUserProfile(user4Image, joinedUser.username);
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

                    getUserProfile(user5Image, joinedUser.username);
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

                    getUserProfile(user6Image, joinedUser.username);
                }
            }

            // Tick every 500 msec: on tick 1 animate the backs, on tick 2 show each player's card

            Timer t = new Timer();
            // The task runs at once and then every 500 ms: tick 0 at 0 ms does nothing, tick 1 at
            // 500 ms plays animation1 on the backs, and tick 2 at 1000 ms swaps in each real card
            // with animation2. Later ticks do nothing.
            t.scheduleAtFixedRate(new TimerTask() {
                int TimeCounter = 0;

                @Override
                public void run() {
                    // A fragment detached from its activity has no UI thread to post to, so that
                    // tick is dropped. TimeCounter is not advanced, so the next tick re-runs the
                    // same step once an activity is back.
                    if (getActivity() == null) return;
                    // TimerTask runs on the timer's own thread, while views may only be changed on
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // TimeCounter is read and advanced only inside the UI runnable, so the
                            // steps follow the order in which the UI thread runs them.
                            if (TimeCounter == 1) {
                                // The loop reads the list passed to this method, as it stands when
                                // the tick runs, not the field of the same name.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                                    if (i == 0) {

                                        // Any animation still on the view is cleared before the
                                        // new one starts, so the two do not overlap.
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
                            } else if (TimeCounter == 2) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
                                    // A player with no card_path keeps showing the card back.
                                    if (joinedUser.card_path != null) {
                                        // Only the text before the first dot is used. It must be a
                                        // whole number starting at 1; for example "5.png" gives 5
                                        // - 1 = 4, which is the index into imageArray. Text that
                                        // is not a number throws NumberFormatException on the UI
                                        // thread.
                                        String[] card_path = joinedUser.card_path.split("\\.");
                                        int opponentImage = Integer.parseInt(card_path[0]) - 1;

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
                            // The counter also advances on ticks that do nothing, so each step
                            // runs at most once.
                            TimeCounter++;
                        }
                    });

                }

            }, 0, 500);
        } else {
            // This path sets the same seat text as the first display, but shows no card and starts
            // no timer.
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

                    getUserProfile(user1Image, joinedUser.username);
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

                    getUserProfile(user2Image, joinedUser.username);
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

                    getUserProfile(user3Image, joinedUser.username);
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

                    getUserProfile(user4Image, joinedUser.username);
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

                    getUserProfile(user5Image, joinedUser.username);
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

                    getUserProfile(user6Image, joinedUser.username);
                }
            }
        }
    }


}
