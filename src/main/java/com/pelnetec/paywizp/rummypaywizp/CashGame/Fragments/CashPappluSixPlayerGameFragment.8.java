package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Seats are fixed at six: each seat index 1..6 has its own layout, image, dealer marker, status
 * icon, first-card view, name, amounts, sit-here button and waiting label, and every method here
 * maps list position or username onto those six sets by hand.
 */
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    ImageView user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;
    TextView username1, username2, username3, username4, username5, username6;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;

    TextView status_message;
    double entered_amount, player_amount;
    String game_type, side_joker;
    int player_poolamount;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;

    Animation animation1, animation2;

    List<JoinedUsers> joinedUsersList;
    List<FinalJoinedUsers> finalJoinedUsersList;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;




    /**
     * Redraws all seats from finalJoinedUsersList in list order: entry 0 goes to seat 1, entry 1
     * to seat 2, and so on; entries past the sixth are ignored. When isFirst is true it also shows
     * back cards and starts the timed first-card reveal; otherwise only the seat details are
     * refreshed.
     */
    private void displayJoinedUser(final List<FinalJoinedUsers> finalJoinedUsersList, final String dealer, final boolean isFirst) {

        // Every seat, sit-here button and dealer marker is hidden first, so seats with no matching
        // list entry stay empty and a dealer marker from an earlier deal never lingers.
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

        // Both branches fill the seats the same way; only the isFirst branch also shows and
        // animates the first card, so a change to seat filling has to be made in both.
        if (isFirst){
            for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                final FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

                if (i == 0) {

                    user1_layout.setVisibility(View.VISIBLE);
                    user1_waiting.setVisibility(View.GONE);
                    user1_waiting.setText("");
                    username1.setText(joinedUser.username);
                    amount1.setText("" + joinedUser.player_amount);
                    // entered_amount is taken only from the first list entry, and it is set again
                    // on every redraw.
                    entered_amount = joinedUser.player_amount;

                    // Pool amounts are written only for the exact game_type text "Pool Rummy"; for
                    // other types the pool labels keep whatever text they already had. game_type
                    // must not be null here.
                    if (game_type.equals("Pool Rummy")) {
                        poolamount1.setText("" + joinedUser.player_poolamount);
                    }

                    // The dealer is matched by exact username, so at most the seats whose name
                    // equals dealer get the marker; a null dealer throws.
                    if (dealer.equals(joinedUser.username)) {
                        dealar1.setVisibility(View.VISIBLE);
                    }
                    first_card1.setVisibility(View.VISIBLE);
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

            // Every 500 ms: on tick 1 animate the back cards, on tick 2 reveal each player's first card
            final Timer t = new Timer();
            t.scheduleAtFixedRate(new TimerTask() {
                int TimeCounter = 0;

                @Override
                public void run() {

                    // The timer runs on its own background thread, so the fragment may already be
                    // detached when it fires; returning here skips the tick without stopping the
                    // timer.
                    if (getActivity() == null){
                        return;
                    }

                    // View updates must run on the main thread, so each tick is posted there;
                    // TimeCounter is read and incremented only inside this runnable, which keeps
                    // the count on one thread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            // Tick 0 does nothing, so the first animation starts about 500 ms
                            // after scheduling; tick 1 animates the back cards and tick 2, about
                            // 1000 ms in, swaps in each player's real first card.
                            if (TimeCounter == 1){

                                for (int i = 0; i < finalJoinedUsersList.size(); i++){

                                    if (i == 0){
                                        first_card1.clearAnimation();
                                        first_card1.setAnimation(animation1);
                                        first_card1.startAnimation(animation1);
                                    }else if (i == 1){
                                        first_card2.clearAnimation();
                                        first_card2.setAnimation(animation1);
                                        first_card2.startAnimation(animation1);
                                    }else if (i == 2){
                                        first_card3.clearAnimation();
                                        first_card3.setAnimation(animation1);
                                        first_card3.startAnimation(animation1);
                                    }else if (i == 3){
                                        first_card4.clearAnimation();
                                        first_card4.setAnimation(animation1);
                                        first_card4.startAnimation(animation1);
                                    }else if (i == 4){
                                        first_card5.clearAnimation();
                                        first_card5.setAnimation(animation1);
                                        first_card5.startAnimation(animation1);
                                    }else if (i == 5){
                                        first_card6.clearAnimation();
                                        first_card6.setAnimation(animation1);
                                        first_card6.startAnimation(animation1);
                                    }

                                }

                            }else if (TimeCounter == 2) {

                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                                    final FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);

                                    // Players with no card_path keep the back card shown on tick
                                    // 1; only players with a card get the reveal animation.
                                    if (joinedUser.card_path != null) {
                                        String card_splitter[] = joinedUser.card_path.split("\\.");
                                        // card_path is expected to start with a 1-based number
                                        // before the first dot, so "5.png" selects imageArray[4];
                                        // a leading "0", a non-numeric prefix or a number past the
                                        // array length throws here on the UI thread.
                                        int opponentImage = Integer.parseInt(card_splitter[0]) - 1;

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

                            // The counter keeps rising after tick 2 and this timer is never
                            // cancelled, so it keeps posting work to the UI thread every 500 ms
                            // while the activity exists; only ticks 1 and 2 have any effect.
                            TimeCounter++;

                        }
                    });
                }
            }, 0, 500);

        }else{

            for (int i = 0; i < finalJoinedUsersList.size(); i++) {

                final FinalJoinedUsers joinedUser = finalJoinedUsersList.get(i);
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


    /**
     * Frees the seat whose shown name matches username, drops that user from joinedUsersList, and
     * resets the table when one player is left.
     */
    private void playerLeft(final String username) {

        // Seats are found by the text in the name labels, so this only works if displayJoinedUser
        // has already written the names; an unknown username frees no seat but still reaches the
        // list step below.
        if (username.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (username.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (username.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (username.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (username.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (username.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }

        // Only the first match is removed; the loop breaks right away, so a removal never shifts
        // the index of an entry still to be checked.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (username.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }

        // With a single player remaining no game can go on, so every seat, including the one that
        // player still holds, is reset to sit-here and a waiting message is shown. With zero or
        // two or more players the message is hidden instead.
        if (joinedUsersList.size() == 1) {

            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);

            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);

            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);

            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);

            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);

            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);

            status_message.setText("Waiting for another Player to join Table!");

        } else {
            status_message.setText("");
            status_message.setVisibility(View.GONE);
        }

    }

    /**
     * Fires once a second on a background timer; when the tick count reaches targetCount it
     * cancels itself, hides the first-card views and the status message, and deals the hands
     * through showCards.
     */
    private void callTimer(final int targetCount) {
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {

                // If the fragment is detached, the tick is skipped but the counter does not
                // advance, so the deal waits until an activity is available again.
                if (getActivity() == null){
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Tick 0 runs right away, so targetCount = 3 gives about 3 seconds before
                        // the cards are shown; targetCount = 0 deals on the first tick. A negative
                        // targetCount is never reached, and the timer keeps running.
                        if (TimeCounter == targetCount) {
                            // Cancelling before the views change stops further ticks, so showCards
                            // runs only once per callTimer call.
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
                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

}
