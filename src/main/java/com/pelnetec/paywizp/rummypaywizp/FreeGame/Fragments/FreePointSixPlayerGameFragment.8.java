package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Table screen for a six-seat free points game: seats, the dealt hand, open and joker cards, and
 * card selection that drives which action buttons show.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener , View.OnTouchListener {

    RelativeLayout card_back_layout;
    String side_joker;
    String turn;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;
    List<JoinedUsers> joinedUsersList;
    TextView username1, username2, username3, username4, username5, username6;
    boolean play_first;
    Animation animation3, animation4;

    Boolean is_audio_enable, initial_group, is_sorted, is_grouped;
    Context context;
    View selectedView;
    ImageView joker_card, flip_card, open_card, dealar1, dealar2,
            dealar3, dealar4, dealar5, dealar6, status_icon1, status_icon2, status_icon3, status_icon4,
            status_icon5, status_icon6,side_discard,showAnimatedCard,finish_card;
    ImageView card_image_button;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6,
            finish, drop, sort, group, click, discard;
    List<Integer> selected_parents;
    int total_card_size;
    Boolean mUserDropped, mUserWrongDeclared;
    View touchView;
    TextView txtFinish;
    TextView status_message;
    RelativeLayout initial_card_layout,user1_layout,user2_layout,user3_layout,user4_layout,user5_layout,user6_layout,
    open_card_layout;

    /**
     * Frees the seat whose label matches the leaving user, then removes that user from
     * joinedUsersList. Only the first matching seat and the first matching list entry are
     * affected; an unknown name changes no seat and no list entry, though the status message below
     * is still updated.
     */
    private void playerLeft(String username) {
        if(username.equals(username1.getText().toString())){
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if(username.equals(username2.getText().toString())){
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        }  else if(username.equals(username3.getText().toString())){
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if(username.equals(username4.getText().toString())){
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if(username.equals(username5.getText().toString())){
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if(username.equals(username6.getText().toString())){
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }

        for (int i = 0; i < joinedUsersList.size(); i++) {
            if(username.equals(joinedUsersList.get(i).username)){
                joinedUsersList.remove(i);
                break;
            }
        }

        // With one player left, every seat is cleared, including the remaining player's own, and
        // the table falls back to a waiting state.
        if(joinedUsersList.size() == 1){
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
     * Ticks once a second on a background Timer and does all view work on the UI thread. After
     * targetCount ticks it hides the first-card markers and deals the hand; with targetCount 3
     * that happens about 3 seconds after the call.
     */
    private void callTimer(final int targetCount) {
        Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;


            @Override
            public void run() {
                // The fragment may already be detached when the timer fires; without this check
                // getActivity() would be null and the tick would crash.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tick count and the cancel are handled on the UI thread, so the hand
                        // is dealt once, even if more background ticks were already queued.
                        if (TimeCounter == targetCount) {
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

    /**
     * Rebuilds the hand area from scratch. With is_first it shows face-down cards, plays a short
     * flip animation and then shows the faces; otherwise the faces are shown at once. The open and
     * joker cards are refreshed either way.
     */
    private void showCards(final List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, boolean is_first) {
        AssignedCards assignedCards = new AssignedCards();
        AssignedCards nextassignedCards = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        // Old card views are removed first, since card views use ids 10 + index and stale children
        // would clash with the new ones.
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);

        set_visibility();
        List<String> assignedUserCard = new ArrayList<>();

        int card = 0;

        if (assignedCardsList.size() > 0) {
            // The shuffle sound plays only once per deal, because play_first is cleared after it
            // starts.
            if (play_first && is_audio_enable) {
                MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                mp.start();
                play_first = false;
            }

            // Kept so other code can compare the current hand size with the size at dealing time.
            total_card_size = assignedCardsList.size();

            if (is_first) {
                // Deal face-down cards first; they are flipped by the timer below
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    // Cards overlap from left to right: each is shifted by dp_30 times its index,
                    // so card 3 starts at 3 × dp_30 and the first card has no margin.
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);
                    // This index is computed but not used here, because every card in this loop
                    // shows the back image.
                    card = Integer.parseInt(assignedCards.id) - 1;
                    if (card > 52&&card != 105)
                        card=card-53;
                    card_image_button.setClickable(true);
                    // The id 10 + i is what joker badges and selection use to find a card, so it
                    // must match the card's position in assignedCardsList.
                    card_image_button.setId(10 + i);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                Timer t = new Timer();
                // Runs at 0, 500 and 1000 ms. The second tick starts animation3 on the backs, and
                // the third swaps them for the faces and stops the timer.
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;


                    @Override
                    public void run() {
                        if (getActivity() == null) return;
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
                                    showFlipCard(assignedCardsList, is_first);
                                    t.cancel();
                                }
                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList, is_first);
            }
        }

       open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The top of the open pile is the last entry. Its card_path number before the first
            // dot is 1-based, so "12.png" uses imageArray[11].
            String[] spliteOpenCard=openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int openImage=Integer.parseInt(spliteOpenCard[0])-1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);

        } else {
            // An empty open pile shows a plain rounded background instead of a card image.
            final Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        final Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // Once the player holds more than 13 cards, the drop button is hidden.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }

    }

    /**
     * Lays out the face-up hand in list order, marks wild cards with a badge and wires touch and
     * drag on every card. The is_first flag only decides whether animation4 plays.
     */
    public void showFlipCard(final List<AssignedCards> assignedCardsList, boolean is_first){
        AssignedCards assignedCards = new AssignedCards();
        int card = 0;

        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);


            if (i != 0)
                params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;

            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            // Map card id of the second deck onto the same image index
            card = Integer.parseInt(assignedCards.id) - 1;
            if(card > 52 && card!=105)
                card = card - 53;
            else if(card==105)
                card = 53;
            card_image_button.setImageResource(imageArray[card]);

            card_image_button.setClickable(true);
            card_image_button.setId(10 + i);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);

            initial_card_layout.addView(card_image_button);

            if (is_first) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }

            Log.e("SideJooker", side_joker);
            // The side joker's file number sets the wild rank. Each rank covers four numbers, one
            // per suit, in order Ace, King, down to Two; 53 and 54 are the printed jokers. For
            // example, "10.png" gives 10, which falls in 9–12 and means Queen.
            int jokerCard = Integer.parseInt(side_joker.split("\\.")[0]);

            String name = "";
            if (jokerCard <= 4)
                name = "Ace";
            else if (jokerCard > 4 && jokerCard <= 8)
                name = "King";
            else if (jokerCard > 8 && jokerCard <= 12)
                name = "Queen";
            else if (jokerCard > 12 && jokerCard <= 16)
                name = "Jack";
            else if (jokerCard > 16 && jokerCard <= 20)
                name = "Ten";
            else if (jokerCard > 20 && jokerCard <= 24)
                name = "Nine";
            else if (jokerCard > 24 && jokerCard <= 28)
                name = "Eight";
            else if (jokerCard > 28 && jokerCard <= 32)
                name = "Seven";
            else if (jokerCard > 32 && jokerCard <= 36)
                name = "Six";
            else if (jokerCard > 36 && jokerCard <= 40)
                name = "Five";
            else if (jokerCard > 40 && jokerCard <= 44)
                name = "Four";
            else if (jokerCard > 44 && jokerCard <= 48)
                name = "Three";
            else if (jokerCard > 48 && jokerCard <= 52)
                name = "Two";
            else if (jokerCard == 53)
                name = "Black Joker";
            else if (jokerCard == 54)
                name = "Red Joker";

            // Every card whose name matches the wild rank, ignoring case, gets a 50×50 joker badge
            // pinned to its bottom-left corner. The badge is placed through the 10 + i id.
            if (assignedCards.name.equalsIgnoreCase(name)) {


                final ImageView jokerImg = new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);

            }

            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {

                    // A press starts a drag that carries the card view as local state and also
                    // toggles its selection. After a wrong declaration or a drop, cards can still
                    // be dragged but not selected.
                    switch (motionEvent.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                    v);

                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            if(!mUserWrongDeclared && !mUserDropped){
                               onCardSelectInitial(v,pos);
                            }
                            break;
                        // A release toggles the selection again, so a plain tap toggles it twice.
                        case MotionEvent.ACTION_UP:
                            if(!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);

                                break;
                            }

                    }
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            if (!is_sorted && !is_grouped && !initial_group) {
                sort.setVisibility(View.VISIBLE);
            }

            // With nothing selected, all action buttons stay hidden until a card is chosen.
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

    /**
     * Toggles selection of the card at pos. A selected card is raised by a dp_15 bottom margin and
     * added to selectedCardsList; tapping it again lowers it and removes it. The buttons are then
     * set from the selection size.
     */
    private void onCardSelectInitial(View v,int pos) {

        int i = 0;
        try {
            while (i < initial_card_layout.getChildCount()) {
                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;

                // The view is matched by id, but the card is taken by pos, so ids and list order
                // must stay aligned at 10 + index.
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = assignedCardsList.get(pos);

                    // contains and remove use AssignedCards equality, so two equal entries in the
                    // hand count as one selection.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.remove(selectedCard);
                        for (int k = 0; k < selected_parents.size(); k++) {
                            if (selected_parents.get(k).equals(0)) {
                                selected_parents.remove(k);
                            }
                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(1);
                    }
                    break;
                }
                i++;
            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
                return;
            }
            // Discard and finish are offered only on the player's turn, with exactly one card
            // selected and a 14-card hand, meaning a card has been drawn.
            if (turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);
                return;
            }
            // Selecting two or more cards offers grouping.
            if (selectedCardsList.size() > 1) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
