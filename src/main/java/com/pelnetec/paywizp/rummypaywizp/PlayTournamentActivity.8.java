package com.pelnetec.paywizp.rummypaywizp;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    String game_type;

    TextView txtFinish;

    RelativeLayout card_back_layout, initial_card_layout;
    TextView status_message;
    ImageView card_image_button, finish_card;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    RelativeLayout open_card_layout;
    ImageView joker_card, flip_card;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    ImageView open_card;

    Context context;
    Animation animation1, animation2, animation3;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<FinalJoinedUsers> finalJoinedUsersList;

    boolean play_first;
    Boolean is_audio_enable;
    String side_joker;
    int total_card_size;

    double entered_amount;

    TextView amount1, amount2, amount3, amount4, amount5, amount6,
            poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6,
            username1, username2, username3, username4, username5, username6,
            user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;

    double player_amount;
    int player_poolamount;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;

    Button drop;
    ImageView showAnimatedCard;
    
    ImageView user1Image,user2Image, user3Image,user4Image, user5Image,user6Image ;

    // Ticks once a second; after stopTick ticks hides the first-card previews and deals the hand
    private void callTimer(final int stopTick) {
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TimeCounter starts at 0 and the first tick runs at once, so the hand is
                        // dealt about stopTick seconds after the call. If stopTick is negative,
                        // the counter never matches and the timer is never cancelled.
                        if (TimeCounter == stopTick) {
                            t.cancel();
                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);

                            status_message.setVisibility(View.GONE);


                            showCards(assignedCardsList, openCardsList, side_joker, true);


                        }
                        // The counter also increments on the tick that cancels the timer. That is
                        // harmless, because no later ticks run.
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * This shows the player's hand, the open pile top and the joker. When is_timer is true, the
     * hand is first laid out face-down and then flipped through a 500 ms timer. When is_timer is
     * false, showFlipCard runs at once. If assignedCardsList is empty, no hand is drawn, but the
     * open and joker cards are still shown.
     */
    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, boolean is_timer) {
        AssignedCards temp_card = new AssignedCards();
        AssignedCards assignedCards = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();
        ArrayList<Integer> previous_value = new ArrayList<>();
        if (assignedCardsList.size() > 0) {
            // The shuffle sound plays once. Clearing play_first stops later redraws from playing
            // it again. Because is_audio_enable is a Boolean, unboxing it throws if it is still
            // null at this point.
            if (play_first && is_audio_enable) {
                MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                mp.start();
                play_first = false;
            }
            // This records the hand size before any layout, so other code reading total_card_size
            // sees the current count.
            total_card_size = assignedCardsList.size();
            if (is_timer) {
                // Lay out face-down cards first, then animate and flip them
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);

                    card_image_button = new ImageView(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                    if (i != 0) {
                        // Each face-down card is offset by dp_30 times its position, so cards
                        // overlap in a fan. The first card keeps the default left margin of zero.
                        params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                    }

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);

                    // Card ids arrive one-based; subtracting 1 gives a zero-based index. Ids above
                    // 52 other than 105 are shifted down by 53, so a second-deck card lands on the
                    // same index as its first-deck twin, e.g. id 60 becomes 59, then 6. This id is
                    // computed here but not used inside this loop.
                    int id = Integer.parseInt(assignedCards.id) - 1;
                    if (id > 52 && id != 105) {
                        id = id - 53;
                    }

                    card_image_button.setClickable(true);
                    // View ids start at 10 and tags use the form "A:index". Both encode the card's
                    // position in assignedCardsList.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + String.valueOf(i));
                    card_image_button.setLayoutParams(params);
                    card_image_button.setImageResource(R.drawable.backcard);


                    initial_card_layout.addView(card_image_button);

                }
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The timer runs every 500 ms starting at once. Tick 0 does
                                // nothing, so the face-down cards get one frame on screen. Tick 1
                                // starts animation3 on each of them, and tick 2 replaces them with
                                // the face-up hand, about one second after the deal begins.
                                if (TimeCounter == 1) {
                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                        View card_View = initial_card_layout.getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }


                                } else if (TimeCounter == 2) {
                                    // The face-down placeholders must be removed before
                                    // showFlipCard adds the real cards. Otherwise both sets would
                                    // sit on top of each other in initial_card_layout.
                                    initial_card_layout.removeAllViews();

                                    showFlipCard(assignedCardsList, true);

                                    t.cancel();

                                }
                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);


            } else {
                showFlipCard(assignedCardsList, false);
            }


        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // The previous image is cleared first, so an empty open pile does not keep showing an
        // older card. In that case only the rounded background is set.
        open_card.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The open pile's top card is its last element. Its card_path is split on the literal
            // dot, and the part before the first dot is read as a one-based number, e.g. "14.png"
            // gives index 13 into imageArray. A path whose first part is not a number throws
            // NumberFormatException.
            String card_path[] = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int id = Integer.parseInt(card_path[0]) - 1;
            open_card.setImageResource(imageArray[id]);
            showAnimatedCard.setImageResource(imageArray[id]);
        } else {
            Drawable drawable_open_card = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(drawable_open_card);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // The side joker image is loaded from Constants.IMAGE_URL with side_joker appended as the
        // file name.
        Picasso.with(getApplicationContext()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        Drawable drawable_finish_card = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(drawable_finish_card);

        // The drop button is hidden once the hand holds more than 13 cards. It is never made
        // visible again here.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    /**
     * This shows up to six seated players by list position. It first hides every seat, sit-here
     * button and dealer marker, then reveals only the occupied seats. When is_flip is true, each
     * seat also gets a face-down first card that is animated and then revealed.
     */
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList, String dealer_username, boolean is_flip) {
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

        if (is_flip) {
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);

                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUsers.username);
                    amount1.setText(finalJoinedUsers.player_amount+"");
                    // Only the player in seat 1 sets entered_amount. The other seats display their
                    // amount but do not store it.
                    entered_amount = finalJoinedUsers.player_amount;
                    // Pool amounts are written only when game_type equals "Pool Rummy". For other
                    // game types the pool fields keep whatever text they already had.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText(finalJoinedUsers.player_poolamount+"");
                       

                    }

                    // dealer_username must not be null, because equals is called on it. The dealer
                    // marker shows on every seat whose username matches it.
                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    first_card1.setVisibility(View.VISIBLE);
                    first_card1.setImageResource(R.drawable.backcard);

                    getUserProfile(user1Image, finalJoinedUsers.username);
                } else if (i == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUsers.username);
                    amount2.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText(finalJoinedUsers.player_poolamount+"");
                        

                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    first_card2.setVisibility(View.VISIBLE);
                    first_card2.setImageResource(R.drawable.backcard);

                    getUserProfile(user2Image, finalJoinedUsers.username);
                } else if (i == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUsers.username);
                    amount3.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    first_card3.setVisibility(View.VISIBLE);
                    first_card3.setImageResource(R.drawable.backcard);

                    getUserProfile(user3Image, finalJoinedUsers.username);
                } else if (i == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUsers.username);
                    amount4.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText(finalJoinedUsers.player_poolamount+"");
                      
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    first_card4.setVisibility(View.VISIBLE);
                    first_card4.setImageResource(R.drawable.backcard);

                    getUserProfile(user4Image, finalJoinedUsers.username);
                } else if (i == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUsers.username);
                    amount5.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    first_card5.setVisibility(View.VISIBLE);
                    first_card5.setImageResource(R.drawable.backcard);

                    getUserProfile(user5Image, finalJoinedUsers.username);
                } else if (i == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUsers.username);
                    amount6.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    first_card6.setVisibility(View.VISIBLE);
                    first_card6.setImageResource(R.drawable.backcard);

                    getUserProfile(user6Image, finalJoinedUsers.username);
                }
            }
            // Tick 1 animates the face-down first cards, tick 2 reveals each player's drawn card
            final Timer t = new Timer();
            t.scheduleAtFixedRate(new TimerTask() {
                int TimeCounter = 0;

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tick 0 is skipped so the back images set in the seat loop are drawn
                            // before any animation starts. Seats map by list position: index 0 to
                            // first_card1, up to index 5 to first_card6. Entries past the sixth
                            // are ignored.
                            if (TimeCounter == 1) {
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

                            } else if (TimeCounter == 2) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);

                                    if (finalJoinedUsers.card_path != null) {
                                        String card_path[] = finalJoinedUsers.card_path.split("\\.");
                                        // Same conversion as for the open card: the part of
                                        // card_path before the dot, minus one, is the index into
                                        // imageArray. Players with a null card_path keep showing
                                        // the face-down back.
                                        int id = Integer.parseInt(card_path[0]) - 1;

                                        if (i == 0) {
                                            first_card1.clearAnimation();
                                            first_card1.setImageResource(imageArray[id]);

                                            first_card1.setAnimation(animation2);
                                            first_card1.startAnimation(animation2);
                                        } else if (i == 1) {
                                            first_card2.clearAnimation();
                                            first_card2.setImageResource(imageArray[id]);

                                            first_card2.setAnimation(animation2);
                                            first_card2.startAnimation(animation2);
                                        } else if (i == 2) {
                                            first_card3.clearAnimation();
                                            first_card3.setImageResource(imageArray[id]);

                                            first_card3.setAnimation(animation2);
                                            first_card3.startAnimation(animation2);
                                        } else if (i == 3) {
                                            first_card4.clearAnimation();
                                            first_card4.setImageResource(imageArray[id]);

                                            first_card4.setAnimation(animation2);
                                            first_card4.startAnimation(animation2);
                                        } else if (i == 4) {
                                            first_card5.clearAnimation();
                                            first_card5.setImageResource(imageArray[id]);

                                            first_card5.setAnimation(animation2);
                                            first_card5.startAnimation(animation2);
                                        } else if (i == 5) {
                                            first_card6.clearAnimation();
                                            first_card6.setImageResource(imageArray[id]);

                                            first_card6.setAnimation(animation2);
                                            first_card6.startAnimation(animation2);
                                        }
                                    }
                                }
                                // The timer is cancelled only after tick 2, so it fires exactly
                                // three times. Each call to displayJoinedUser with is_flip true
                                // starts its own Timer.
                                t.cancel();
                            }
                            TimeCounter++;
                        }
                    });
                }
            }, 0, 500);

        } else {
            // Without the flip, seats are filled the same way, but the first-card previews are
            // neither shown nor animated.
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(i);

                if (i == 0) {
                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(finalJoinedUsers.username);
                    amount1.setText(finalJoinedUsers.player_amount+"");
                    entered_amount = finalJoinedUsers.player_amount ;
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText(finalJoinedUsers.player_poolamount+"");
                      

                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                  getUserProfile(user1Image, finalJoinedUsers.username);
                } else if (i == 1) {
                    user2_layout.setVisibility(View.VISIBLE);
                    user2_waiting.setVisibility(View.GONE);
                    user2_waiting.setText("");
                    username2.setText(finalJoinedUsers.username);
                    amount2.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount2.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar2.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user2Image, finalJoinedUsers.username);
                } else if (i == 2) {
                    user3_layout.setVisibility(View.VISIBLE);
                    user3_waiting.setVisibility(View.GONE);
                    user3_waiting.setText("");
                    username3.setText(finalJoinedUsers.username);
                    amount3.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount3.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar3.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user3Image, finalJoinedUsers.username);
                } else if (i == 3) {
                    user4_layout.setVisibility(View.VISIBLE);
                    user4_waiting.setVisibility(View.GONE);
                    user4_waiting.setText("");
                    username4.setText(finalJoinedUsers.username);
                    amount4.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount4.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar4.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user4Image, finalJoinedUsers.username);
                } else if (i == 4) {
                    user5_layout.setVisibility(View.VISIBLE);
                    user5_waiting.setVisibility(View.GONE);
                    user5_waiting.setText("");
                    username5.setText(finalJoinedUsers.username);
                    amount5.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount5.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar5.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user5Image, finalJoinedUsers.username);
                } else if (i == 5) {
                    user6_layout.setVisibility(View.VISIBLE);
                    user6_waiting.setVisibility(View.GONE);
                    user6_waiting.setText("");
                    username6.setText(finalJoinedUsers.username);
                    amount6.setText(finalJoinedUsers.player_amount+"");
                    if (game_type.equals("Pool Rummy")) {
                        poolamount6.setText(finalJoinedUsers.player_poolamount+"");
                       
                    }

                    if (dealer_username.equals(finalJoinedUsers.username)) {
                        dealar6.setVisibility(View.VISIBLE);
                    }
                    getUserProfile(user6Image, finalJoinedUsers.username);
                }
            }
        }


    }

}
