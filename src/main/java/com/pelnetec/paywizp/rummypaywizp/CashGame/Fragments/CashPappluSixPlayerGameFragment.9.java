package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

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
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment for the six-player cash Papplu table: lays out the player's hand, the open pile, the
 * side joker and the Papplu joker, and keeps the action buttons in line with the current card
 * selection.
 */
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener
{
    ImageView open_card, side_discard, flip_card, img_papplu_card, card_image_button, finish_card, joker_card, showAnimatedCard;
    RelativeLayout open_card_layout, initial_card_layout, card_back_layout;
    Button sort, drop, group, discard, finish, click;
    Animation animation3, animation4;
    Boolean is_sorted, is_grouped, initial_group, mUserDropped, mUserWrongDeclared, is_audio_enable;
    Context context;
    View selectedView, touchView;
    List<AssignedCards> selectedCardsList, openCardsList, assignedCardsList;
    List<Integer> selected_parents;
    String turn, side_joker, papplu_Joker;
    TextView txtPappluJoker, txtFinish;
    int total_card_size;
    boolean play_first;


    /**
     * Redraws the whole table from the given hand and open pile. With isFirst set, the hand is
     * first shown face down and flipped after a short timed sequence; otherwise it is drawn face
     * up at once. An empty hand skips all card drawing but still refreshes the open pile and the
     * jokers.
     */
    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String side_joker, final boolean isFirst) {
        AssignedCards assignedCard = new AssignedCards();
        AssignedCards Card = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();
        List<AssignedCards> list = new ArrayList<>();
        if (assignedCardsList.size() > 0) {

            // The shuffle sound plays only once, because play_first is cleared right after it
            // starts.
            if (play_first && is_audio_enable) {
                MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                mp.start();
                play_first = false;
            }
            total_card_size = assignedCardsList.size();
            if (isFirst) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCard = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    if (i == 0) {
                    } else {
                        // Cards overlap by a fixed step, so card i sits i times dp_30 from the
                        // left; with a dp_30 of 30px, the fourth card (i = 3) starts at 90px.
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                    }
                    Log.e("Id", assignedCard.id);
                    Log.e("Name", assignedCard.name);
                    Log.e("suit", assignedCard.suit);

                    // Card ids start at 1 and imageArray is indexed from 0, so id 1 maps to index
                    // 0.
                    int position = Integer.parseInt(assignedCard.id) - 1;

                    // ids of the second deck reuse the images of the first one
                    if (position > 52) {
                        if (position == 105) {
                            position = 53;
                        } else {
                            // Ids 55 to 105 fold back onto the first deck's images; id 60 gives
                            // position 59, and 59 - 53 = 6. Id 106 is handled separately and maps
                            // to 53.
                            position = position - 53;
                        }
                    }
                    card_image_button.setImageResource(imageArray[position]);
                    card_image_button.setClickable(true);
                    // View ids start at 10, so card i has id i + 10. The joker badges and the
                    // touch lookup in onCardSelectInitial rely on this offset.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    // This replaces the face image set just above, so every card starts out
                    // showing its back.
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // The timer fires every 500 ms. Tick 0 does nothing, tick 1 starts the hide
                // animation on every card back, and tick 2 swaps in the face-up hand and cancels
                // the timer. The flip therefore lands about one second after the deal.
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                        // The timer thread can outlive the fragment, so each tick stops once the
                        // fragment is no longer attached to an activity.
                        if (getActivity() == null)
                            return;
                        // View changes must run on the UI thread, and the timer runs on its own
                        // thread.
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
                                    showFlipCard(assignedCardsList,isFirst);
                                    t.cancel();
                                }
                                TimeCounter = TimeCounter + 1;
                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList,isFirst);
            }

        }

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The top of the open pile is the last list entry. Its card_path starts with a number
            // before the first dot, and that number, minus one, is the image index.
            String openName = openCardsList.get(openCardsList.size() - 1).card_path;
            String[] splitOpenCard = openName.split("\\.");
            int openImage = Integer.parseInt(splitOpenCard[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

        // The drop button is hidden while the hand holds more than 13 cards.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the hand face up, adds the flip animation when isFirst is set, marks cards that match
     * the side joker, and attaches touch and drag handling to each card.
     */
    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean isFirst){

        AssignedCards assignedCard=new AssignedCards();
        for(int i=0;i<assignedCardsList.size();i++) {
            assignedCard = assignedCardsList.get(i);
            card_image_button=new ImageView(getActivity());
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin=(int)getActivity().getResources().getDimension(R.dimen.dp_15);
            if(i==0){
            }else{
                params.leftMargin=(int)getActivity().getResources().getDimension(R.dimen.dp_30)*i;
            }
            Log.e("Id",assignedCard.id);
            Log.e("Name",assignedCard.name);
            Log.e("suit",assignedCard.suit);
            int position=Integer.parseInt(assignedCard.id)-1;
            if(position>52) {
                if (position == 105) {
                    position = 53;
                } else {
                    position = position - 53;
                }
            }
            card_image_button.setImageResource(imageArray[position]);
            card_image_button.setClickable(true);
            card_image_button.setId(i+10);
            card_image_button.setTag("A:"+i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);
            if(isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker",side_joker);
            String jokerName="";
            // The side joker path begins with a number from 1 to 54. Each rank takes four numbers,
            // in order from Ace down to Two, so 1 to 4 is Ace and 5 to 8 is King. 53 and 54 are
            // the two printed jokers.
            int jokerImage= Integer.parseInt((side_joker.split("\\."))[0]);

            if(jokerImage<=4){
                jokerName="Ace";
            }else if(jokerImage>4 && jokerImage<=8){
                jokerName="King";
            }else if(jokerImage>8 && jokerImage<=12){
                jokerName="Queen";
            }else if(jokerImage>12 && jokerImage<=16){
                jokerName="Jack";
            }else if(jokerImage>16 && jokerImage<=20){
                jokerName="Ten";
            }else if(jokerImage>20 && jokerImage<=24){
                jokerName="Nine";
            }else if(jokerImage>24 && jokerImage<=28){
                jokerName="Eight";
            }else if(jokerImage>28 && jokerImage<=32){
                jokerName="Seven";
            }else if(jokerImage>32 && jokerImage<=36){
                jokerName="Six";
            }else if(jokerImage>36 && jokerImage<=40){
                jokerName="Five";
            }else if(jokerImage>40 && jokerImage<=44){
                jokerName="Four";
            }else if(jokerImage>44 && jokerImage<=48){
                jokerName="Three";
            }else if(jokerImage>48 && jokerImage<=52){
                jokerName="Two";
            }else if(jokerImage==53){
                jokerName="Black Joker";
            }else if(jokerImage==54){
                jokerName="Red Joker";
            }
            // A card whose name matches the side joker's rank gets a 50x50 joker badge pinned to
            // its lower left corner. This matching uses the rank only and ignores the suit.
            if(assignedCard.name.equalsIgnoreCase(jokerName)){
                ImageView jokerImg=new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams=new RelativeLayout.LayoutParams(50,50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM,i+10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT,i+10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            // The loop index is copied into a final variable so the touch listener keeps this
            // card's position in the hand.
            final int pos=i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            // Every press starts a drag, with the touched view passed as the local
                            // state for MyDragListener.
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            // Once the user has dropped or declared wrongly, touches still start
                            // drags but no longer change the selection.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                    }
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            if (!is_sorted && !is_grouped && !initial_group) {
                sort.setVisibility(View.VISIBLE);
            }
            // With nothing selected, all action buttons stay hidden.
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
     * Toggles the selection of the touched card and then updates the buttons. Views are matched by
     * id, and pos must be that card's index in assignedCardsList. A selected card is raised by
     * dp_15 through its bottom margin, and deselecting it resets that margin to 0.
     */
    private void onCardSelectInitial(View v, int pos) {
        try {
            View card_View;
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;
                if (card_View.getId() != v.getId()) {
                    continue;
                }
                // contains and remove use AssignedCards.equals, so the outcome depends on how that
                // class defines equality.
                AssignedCards selectedCard = assignedCardsList.get(pos);

                if (selectedCardsList.contains(selectedCard)) {

                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.remove(selectedCard);
                    for (int ii = 0; ii < selected_parents.size(); ii++) {
                        if (selected_parents.get(ii).equals(0))
                            selected_parents.remove(ii);
                    }
                } else {
                    Drawable initial_background = this.getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.add(selectedCard);
                    // Each selection appends a 0 to selected_parents, and deselecting removes the
                    // 0 entries.
                    selected_parents.add(0);

                }
                break;
            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
                return;
            }
            // Discard and finish are offered only on the player's turn, with exactly one card
            // selected and a 14-card hand, which is the hand after drawing.
            if (turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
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
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
