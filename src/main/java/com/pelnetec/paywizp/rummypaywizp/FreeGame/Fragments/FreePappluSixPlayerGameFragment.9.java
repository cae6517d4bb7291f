package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

// Free-game six-player Papplu table screen.
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    Context context;

    RelativeLayout card_back_layout, initial_card_layout, open_card_layout;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;

    ImageView card_image_button, finish_card, flip_card, joker_card, img_papplu_card, open_card, showAnimatedCard, side_discard;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;

    Button click, discard, drop, finish, group, sort;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;

    TextView username1, username2, username3, username4, username5, username6;
    TextView status_message, txtFinish, txtPappluJoker;

    private void playerLeft(String player_name) {

        // Seats are matched by the displayed name, so the first seat whose label equals the name
        // is cleared.
        if (player_name.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (player_name.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (player_name.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (player_name.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (player_name.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (player_name.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }

        // Only the first user with a matching name is removed; the break also keeps removal from
        // skipping the following index.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (player_name.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }

        // Once only one joined user is left, every seat is cleared and the table goes back to
        // waiting.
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
     * Ticks once per second from zero; at tick targetCount the first cards are hidden and the hand
     * is dealt with the flip animation. targetCount must be at least 0, or the timer never stops.
     */
    private void callTimer(final int targetCount) {
        final Timer t = new Timer();
        //Set the schedule function and rate
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {

                // Timer ticks come off the UI thread and can outlive the fragment; without an
                // activity the tick is skipped, while the count only moves on inside the UI
                // runnable.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (TimeCounter == targetCount) {

                            t.cancel();

                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, true);

                        }

                        TimeCounter++;

                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Lays out the hand, the open card, the side joker and the papplu joker. With isFirst set, the
     * hand is first dealt face down and then flipped.
     */
    private void showCards(final List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, String papplu_Joker, boolean isFirst) {

        AssignedCards assignedCards = new AssignedCards();
        AssignedCards flipCard = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();


        if (assignedCardsList.size() > 0) {

            // The shuffle sound plays once per play_first cycle, and only when audio is on.
            if (play_first && is_audio_enable) {
                MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                mp.start();
                play_first = false;
            }

            total_card_size = assignedCardsList.size();

            if (isFirst) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);

                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    if (i != 0) {
                        // Each card overlaps the one before it by a fixed step: card i sits at
                        // dp_30 times i.
                        params.leftMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_30)) * i;

                    }

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);

                    int position = Integer.parseInt(assignedCards.id);
                    position = position - 1;
                    if (position > 52 && position != 105) {
                        int position_joker = position - 53;
                    }
                    card_image_button.setClickable(true);
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);

                    // Cards are dealt face down first, then flipped by the timer below
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // Half-second ticks: tick 1 runs animation3 on the face-down cards, tick 2 swaps
                // them for the real faces and stops the timer, so the flip lasts about a second.
                final Timer t = new Timer();
                //Set the schedule function and rate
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
                                    for (int i = 0; i < (initial_card_layout).getChildCount(); i++) {
                                        View card_View = (initial_card_layout).getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }


                                } else if (TimeCounter == 2) {
                                    initial_card_layout.removeAllViews();
                                    showFlipCard(assignedCardsList, isFirst);

                                    t.cancel();
                                }


                                TimeCounter++;

                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList, isFirst);
            }

        }
        // The open pile is cleared first, so an image from an earlier hand never stays when the
        // list is empty.
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The last card in openCardsList is the one shown on the open pile. Its path has the
            // same "number.ext" form, and the number, minus 1, indexes imageArray directly.
            AssignedCards open_card_path = openCardsList.get(openCardsList.size() - 1);

            String open_card_string[] = open_card_path.card_path.split("\\.");
            int position_open = Integer.parseInt(open_card_string[0]);
            position_open = position_open - 1;
            open_card.setImageResource(imageArray[position_open]);
            showAnimatedCard.setImageResource(imageArray[position_open]);
        } else {


            // An empty open pile shows a plain dark background instead of a card.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);

        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);

        // Both joker images are loaded by name from Constants.IMAGE_URL.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // With more than 13 cards the player holds a drawn card, so drop is hidden.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }

    }

    View touchView;

    /**
     * Rebuilds the face-up hand, putting the badge on side-joker cards and wiring up touch and
     * drag for each card. With isFirst set, animation4 plays on each card.
     */
    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean isFirst) {
        AssignedCards assignedCards;
        assignedCards = new AssignedCards();


        for (int i = 0; i < assignedCardsList.size(); i++) {

            assignedCards = assignedCardsList.get(i);

            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            if (i != 0) {
                params.leftMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_30)) * i;

            }

            Log.e("Id", assignedCards.id);
            // Log.e throws on a null message, so each of id, name and suit must be non-null here,
            // or the deal stops partway.
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);

            // Ids beyond the first deck map back onto the same card images
            int position = Integer.parseInt(assignedCards.id);
            position = position - 1;
            if (position > 52 && position != 105) {
                position = position - 53;
            } else if (position == 105) {
                position = 53;
            }
            card_image_button.setImageResource(imageArray[position]);

            card_image_button.setClickable(true);
            card_image_button.setId(i + 10);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);


            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }


            //Side joker
            Log.e("SideJooker", side_joker);
            // The side joker arrives as a file name such as "10.png"; the part before the first
            // dot is parsed as its number, so a value with no leading digits throws
            // NumberFormatException here.
            String side_joker_path_final[] = side_joker.split("\\.");
            int position_side_joker = Integer.parseInt(side_joker_path_final[0]);

            String side_Joker_name = "";

            // Ranks come in blocks of four numbers from Ace downwards: 1-4 is Ace, 5-8 King, and
            // so on down to 49-52 for Two; for example "10.png" gives Queen. Only 53 and 54 name
            // the two jokers. Any other number leaves the name empty, so no card gets the joker
            // badge.
            if (position_side_joker <= 4) {
                side_Joker_name = "Ace";
            } else if (position_side_joker > 4 && position_side_joker <= 8) {
                side_Joker_name = "King";
            } else if (position_side_joker > 8 && position_side_joker <= 12) {
                side_Joker_name = "Queen";
            } else if (position_side_joker > 12 && position_side_joker <= 16) {
                side_Joker_name = "Jack";
            } else if (position_side_joker > 16 && position_side_joker <= 20) {
                side_Joker_name = "Ten";
            } else if (position_side_joker > 20 && position_side_joker <= 24) {
                side_Joker_name = "Nine";
            } else if (position_side_joker > 24 && position_side_joker <= 28) {
                side_Joker_name = "Eight";
            } else if (position_side_joker > 28 && position_side_joker <= 32) {
                side_Joker_name = "Seven";
            } else if (position_side_joker > 32 && position_side_joker <= 36) {
                side_Joker_name = "Six";
            } else if (position_side_joker > 36 && position_side_joker <= 40) {
                side_Joker_name = "Five";
            } else if (position_side_joker > 40 && position_side_joker <= 44) {
                side_Joker_name = "Four";
            } else if (position_side_joker > 44 && position_side_joker <= 48) {
                side_Joker_name = "Three";
            } else if (position_side_joker > 48 && position_side_joker <= 52) {
                side_Joker_name = "Two";
            } else if (position_side_joker == 53) {
                side_Joker_name = "Black Joker";
            } else if (position_side_joker == 54) {
                side_Joker_name = "Red Joker";
            }

            // Matching is by rank name only, ignoring case, so every card of the side joker's rank
            // gets the badge, whatever its suit.
            if (assignedCards.name.equalsIgnoreCase(side_Joker_name)) {
                ImageView joker_img = new ImageView(getActivity());
                // The badge is anchored to the card through the view id i + 10 set above, so it
                // has to be added after that card and its id must not change.
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(50, 50);
                params2.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                params2.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                joker_img.setLayoutParams(params2);
                joker_img.setImageResource(R.drawable.joker);
                initial_card_layout.addView(joker_img);
            }

            final int pos = i;
            // pos is captured per card and used to index assignedCardsList, so the views must keep
            // the same order as that list.
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();

                    switch (action) {

                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            // The drag starts on every touch-down, and selection still toggles on
                            // both down and up while the user has neither dropped nor declared
                            // wrongly.
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        default:
                            //Any unknown OR irrelevant events
                            break;
                    }

                    // Returning true consumes the event, so the view's own click handling never
                    // runs for these cards.
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());

            // Sort is offered only while the hand is unsorted, ungrouped and not in its initial
            // grouping.
            if (is_sorted || is_grouped || initial_group) {
            } else {
                sort.setVisibility(View.VISIBLE);
            }


            // With nothing selected, every action button is hidden on each card pass.
            if (selectedCardsList.size() == 0) {
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);
            }

        }

    }

    View selectedView;
    Animation animation4, animation3;
    List<Integer> selected_parents;

    private void onCardSelectInitial(View v, int pos) {
        try {
            for (int i = 0; i < (initial_card_layout).getChildCount(); i++) {
                View card_View = (initial_card_layout).getChildAt(i);
                selectedView = card_View;

                // The touched view is found by its id (i + 10); badge views have no such id, so
                // only card views can match.
                if (card_View.getId() == v.getId()) {
                    AssignedCards assignedCards = assignedCardsList.get(pos);
                    // The tap toggles selection: a selected card is put back and removed from the
                    // list, otherwise it is raised by dp_15 and added.
                    if (selectedCardsList.contains(assignedCards)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams paramCards = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        paramCards.bottomMargin = 0;
                        card_View.setLayoutParams(paramCards);
                        selectedCardsList.remove(assignedCards);
                        for (int j = 0; j < selected_parents.size(); j++) {
                            if (selected_parents.get(j).equals(0)) {
                                selected_parents.remove(j);

                            }
                        }

                    } else {

                        Drawable highlight_background = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams paramCards = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        paramCards.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(paramCards);
                        selectedCardsList.add(assignedCards);
                        selected_parents.add(1);

                    }
                    break;
                }


            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
            } else if (turn.equals("true")) {
                // Discard and finish are offered only on this player's turn, with exactly one card
                // selected and a full hand of 14.
                if (selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                    set_visibility();
                    discard.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.VISIBLE);
                    discard.setEnabled(true);
                    side_discard.setEnabled(true);
                    finish.setEnabled(true);
                } else if (selectedCardsList.size() > 1) {
                    set_visibility();
                    group.setVisibility(View.VISIBLE);
                }
            } else {
                if (selectedCardsList.size() > 1) {
                    set_visibility();
                    group.setVisibility(View.VISIBLE);
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    String turn, papplu_Joker;
    String side_joker;

    Boolean is_grouped, is_sorted, mUserWrongDeclared, initial_group, mUserDropped;
    Boolean is_audio_enable;
    boolean play_first;


    int total_card_size;


    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;
    List<JoinedUsers> joinedUsersList;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;
}
