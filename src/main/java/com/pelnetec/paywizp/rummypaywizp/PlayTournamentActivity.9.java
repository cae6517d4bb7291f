package com.pelnetec.paywizp.rummypaywizp;

import android.content.ClipData;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import java.util.ArrayList;
import java.util.List;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    ImageView side_discard;
    Animation animation4;
    Boolean mUserDropped = false, mUserWrongDeclared = false;
    // Initial Deal
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    String turn = "";
    // Selected cards
    List<Integer> selected_parents = new ArrayList<>();
    String side_joker = "";
    ImageView card_image_button;
    RelativeLayout initial_card_layout;
    Boolean initial_group, is_grouped, is_sorted;
    Button sort, group, click, drop, discard, finish;
    View touchView;

    public void showFlipCard(List<AssignedCards> assignedCards, boolean isFirst) {
        AssignedCards assignedCard = new AssignedCards();

        for (int i = 0; i < assignedCards.size(); i++) {
            assignedCard = assignedCards.get(i);
            // code to generate the face of the cards
            card_image_button = new ImageView(this);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

            if (i != 0)
                params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;

            Log.e("Id", assignedCard.id);
            Log.e("Name", assignedCard.name);
            Log.e("suit", assignedCard.suit);

            // Card ids are 1-based, so subtracting 1 gives a 0-based index into imageArray; a
            // non-numeric id throws NumberFormatException, which nothing here catches.
            int position = Integer.parseInt(assignedCard.id) - 1;

            // cards of the second deck reuse the images of the first one
            if ((position > 52) && (position != 105))
                position = position - 53;
            else if (position == 105)
                position = 53;
            // After the remap every index falls in 0..53, so for example id 60 gives position 59,
            // then 6, reusing the first deck's image.
            card_image_button.setImageResource(imageArray[position]);
            card_image_button.setClickable(true);
            // The offset of 10 keeps these ids apart from small ids; the joker badge rules and
            // onCardSelectInitial find a card by this id, so both must use the same i + 10.
            card_image_button.setId(i + 10);

            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);

            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }

            int jokerImage;
            Log.e("SideJooker", side_joker);
            // Only the part of side_joker before the first dot is parsed, so "17.png" gives 17; an
            // empty or non-numeric side_joker throws here on every card.
            jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

            String jokerName = "";
            // Each rank spans four consecutive numbers, one per suit, from Ace at 1 to 4 down to
            // Two at 49 to 52; 53 and 54 are the two jokers, and any other value leaves jokerName
            // empty.
            if (jokerImage <= 4) {
                jokerName = "Ace";
            } else if (jokerImage > 4 && jokerImage <= 8) {
                jokerName = "King";
            } else if (jokerImage > 8 && jokerImage <= 12) {
                jokerName = "Queen";
            } else if (jokerImage > 12 && jokerImage <= 16) {
                jokerName = "Jack";
            } else if (jokerImage > 16 && jokerImage <= 20) {
                jokerName = "Ten";
            } else if (jokerImage > 20 && jokerImage <= 24) {
                jokerName = "Nine";
            } else if (jokerImage > 24 && jokerImage <= 28) {
                jokerName = "Eight";
            } else if (jokerImage > 28 && jokerImage <= 32) {
                jokerName = "Seven";
            } else if (jokerImage > 32 && jokerImage <= 36) {
                jokerName = "Six";
            } else if (jokerImage > 36 && jokerImage <= 40) {
                jokerName = "Five";
            } else if (jokerImage > 40 && jokerImage <= 44) {
                jokerName = "Four";
            } else if (jokerImage > 44 && jokerImage <= 48) {
                jokerName = "Three";
            } else if (jokerImage > 48 && jokerImage <= 52) {
                jokerName = "Two";
            } else if (jokerImage == 53) {
                jokerName = "Black Joker";
            } else if (jokerImage == 54) {
                jokerName = "Red Joker";
            }

            // mark cards of the joker's rank with a joker badge
            if (assignedCard.name.equalsIgnoreCase(jokerName)) {
                ImageView jokerImg = new ImageView(this);
                // The badge is a fixed 50 by 50 pixels, not a dimension resource, so its size does
                // not scale with screen density.
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            // The listener captures this copy of i, which must equal the card's index in
            // assignedCardsList, because onCardSelectInitial looks the card up by it.
            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            // Once the user has dropped or declared wrongly, a card can still be
                            // dragged but its selection no longer changes.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // ACTION_DOWN and ACTION_UP both call onCardSelectInitial, so a full
                            // tap toggles the card twice when both events arrive.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                    }
                    return true;
                }
            });

            card_image_button.setOnDragListener(new MyDragListener());

            // is_sorted, is_grouped and initial_group are boxed Booleans; unboxing throws if any
            // is still null when this runs.
            if (!is_sorted && !is_grouped && !initial_group)
                sort.setVisibility(View.VISIBLE);

            // When nothing is selected, every action button is hidden again after a redraw.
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
     * This toggles the selection of the card at pos: it is lowered and removed if already
     * selected, otherwise raised and added. The button state is then refreshed from the new
     * selection size.
     */
    private void onCardSelectInitial(View v, int pos) {
        View card_View;
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                card_View = initial_card_layout.getChildAt(i);
                if (card_View.getId() == v.getId()) {
                    AssignedCards initialCardCard = assignedCardsList.get(pos);
                    // contains relies on AssignedCards equality, so a duplicate card object in the
                    // list counts as selected.
                    if (selectedCardsList.contains(initialCardCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.remove(initialCardCard);

                        // Each selection adds a 0 to selected_parents, and this loop drops 0
                        // entries again on deselection.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);

                        // raise the selected card
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = 0;
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.add(initialCardCard);
                        selected_parents.add(0);

                    }
                    // Only the first child whose id matches is handled; the joker badges have no
                    // id set.
                    break;
                }
            }

            if (selectedCardsList.size() == 0) {
                set_visibility();
                return;
            } else if (turn.equals("true") && (selectedCardsList.size() == 1) && (assignedCardsList.size() == 14)) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);
                return;
            } else if (selectedCardsList.size() > 1) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }

            return;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
