package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button drop, discard, finish, sort, group, click;
    RelativeLayout card_back_layout, initial_card_layout, open_card_layout;
    ImageView card_image_button;
    ImageView side_discard, open_card, flip_card, joker_card, finish_card;
    ImageView showAnimatedCard;
    View touchView;
    String side_joker;
    int group_no, group_size, group_count, selected_group_id, total_card_size;

    int grpNo, pureSequenceCount, impureSequenceCount;
    String papplu_Joker;
    Boolean card_selected;

    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;

    AssignedCards recentSelectedCards;

    /**
     * Rebuilds the player's hand from seven card groups. Each non-empty list becomes one column
     * with its cards overlapped, joker badges, point totals and a validity label. The method then
     * refreshes the open card, the joker card and the button visibility. side_joker, papplu_Joker,
     * recentSelectedCards, selectedCardsList and openCardsList must all be non-null before the
     * call.
     */
    private void showSortCard(final List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        Log.i("TwoPlayerGameActivity", "assignedCardsList: " + String.valueOf(assignedCardsList.size()));
        Log.i("TwoPlayerGameActivity", "selectedCardsList: " + String.valueOf(selectedCardsList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + String.valueOf(cardsSuitCList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + String.valueOf(cardsSuitHList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + String.valueOf(cardsSuitDList.size()));
        Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + String.valueOf(cardsSuitSList.size()));
        Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + String.valueOf(cardsGroup5List.size()));
        Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + String.valueOf(cardsGroup6List.size()));
        Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + String.valueOf(cardsGroup7List.size()));

        // Hide the undealt layout and show the hand area before rebuilding it.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);

        // Old group views are removed first. Without this, every redraw would stack a new row of
        // groups onto the previous one.
        card_back_layout.removeAllViews();

        // set_visibility runs before the new views are built, so later visibility changes in this
        // method override it.
        set_visibility();

        {
            // These counters are reset before each rebuild. group_size then counts only the groups
            // that are not empty. pureSequenceCount starts at 0 for every redraw, so any value
            // read later depends on getGroupStatus.
            group_no = 0;
            group_size = 0;
            group_count = 0;
            grpNo = 0;
            pureSequenceCount = 0;
            impureSequenceCount = 0;
        }
        // total_card_size is the sum of all seven lists. It is used later to hide drop when there
        // are more than 13 cards, and it is passed to buttonVisibilityOnGroup on each touch.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size()
                + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();
        LinearLayout LL; // Linear Layout
        LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        final RelativeLayout relativeLayout; // Relative Layout
        relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        final LinearLayout LL_parent; // Parent Linear Layout
        LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);

        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Column ids 1 to 7 match the group numbers. The drag listener can use them to tell which
        // group received a drop.
        LL_parent.setId(1);

        // One params object is shared by all seven validLinear rows. Changing it affects all of
        // them.
        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        final LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);

        // The status icon is a fixed 30 x 30 px. It is not scaled by density.
        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        lparams1.leftMargin = 10;

        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);

        int firstGroupPoint = 0, secoundGroupPoint = 0, thirdGroupPoint = 0, fourthGroupPoint = 0, fifthGroupPoint = 0, sixthGroupPoint = 0, sevenGroupPoint = 0;

        // The side joker's rank comes from the numeric part of its file name, before the first
        // dot. Each rank takes four consecutive numbers: 1-4 give "Ace", 5-8 give "King", and so
        // on down to 49-52, which give "Two". 53 and 54 give the two jokers. Any other value
        // leaves jokerName empty.
        int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";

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

        // The papplu joker is decoded the same way, and its suit is decoded as well. Within each
        // block of four, the order is C, S, H, D. For example, 30 falls in 29-32, so it is "Seven"
        // of suit "S". 53 and 54 leave the suit empty.
        int pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);
        String pappaluJokerName = "", pappaluJokerSuit = "";

        if (pappaluJokerImage <= 4) {
            pappaluJokerName = "Ace";
            switch (pappaluJokerImage) {
                case 1:
                    pappaluJokerSuit = "C";
                    break;
                case 2:
                    pappaluJokerSuit = "S";
                    break;
                case 3:
                    pappaluJokerSuit = "H";
                    break;
                case 4:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 4 && pappaluJokerImage <= 8) {
            pappaluJokerName = "King";
            switch (pappaluJokerImage) {
                case 5:
                    pappaluJokerSuit = "C";
                    break;
                case 6:
                    pappaluJokerSuit = "S";
                    break;
                case 7:
                    pappaluJokerSuit = "H";
                    break;
                case 8:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 8 && pappaluJokerImage <= 12) {
            pappaluJokerName = "Queen";
            switch (pappaluJokerImage) {
                case 9:
                    pappaluJokerSuit = "C";
                    break;
                case 10:
                    pappaluJokerSuit = "S";
                    break;
                case 11:
                    pappaluJokerSuit = "H";
                    break;
                case 12:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 12 && pappaluJokerImage <= 16) {
            pappaluJokerName = "Jack";
            switch (pappaluJokerImage) {
                case 13:
                    pappaluJokerSuit = "C";
                    break;
                case 14:
                    pappaluJokerSuit = "S";
                    break;
                case 15:
                    pappaluJokerSuit = "H";
                    break;
                case 16:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 16 && pappaluJokerImage <= 20) {
            pappaluJokerName = "Ten";
            switch (pappaluJokerImage) {
                case 17:
                    pappaluJokerSuit = "C";
                    break;
                case 18:
                    pappaluJokerSuit = "S";
                    break;
                case 19:
                    pappaluJokerSuit = "H";
                    break;
                case 20:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 20 && pappaluJokerImage <= 24) {
            pappaluJokerName = "Nine";
            switch (pappaluJokerImage) {
                case 21:
                    pappaluJokerSuit = "C";
                    break;
                case 22:
                    pappaluJokerSuit = "S";
                    break;
                case 23:
                    pappaluJokerSuit = "H";
                    break;
                case 24:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 24 && pappaluJokerImage <= 28) {
            pappaluJokerName = "Eight";
            switch (pappaluJokerImage) {
                case 25:
                    pappaluJokerSuit = "C";
                    break;
                case 26:
                    pappaluJokerSuit = "S";
                    break;
                case 27:
                    pappaluJokerSuit = "H";
                    break;
                case 28:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 28 && pappaluJokerImage <= 32) {
            pappaluJokerName = "Seven";
            switch (pappaluJokerImage) {
                case 29:
                    pappaluJokerSuit = "C";
                    break;
                case 30:
                    pappaluJokerSuit = "S";
                    break;
                case 31:
                    pappaluJokerSuit = "H";
                    break;
                case 32:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 32 && pappaluJokerImage <= 36) {
            pappaluJokerName = "Six";
            switch (pappaluJokerImage) {
                case 33:
                    pappaluJokerSuit = "C";
                    break;
                case 34:
                    pappaluJokerSuit = "S";
                    break;
                case 35:
                    pappaluJokerSuit = "H";
                    break;
                case 36:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 36 && pappaluJokerImage <= 40) {
            pappaluJokerName = "Five";
            switch (pappaluJokerImage) {
                case 37:
                    pappaluJokerSuit = "C";
                    break;
                case 38:
                    pappaluJokerSuit = "S";
                    break;
                case 39:
                    pappaluJokerSuit = "H";
                    break;
                case 40:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 40 && pappaluJokerImage <= 44) {
            pappaluJokerName = "Four";
            switch (pappaluJokerImage) {
                case 41:
                    pappaluJokerSuit = "C";
                    break;
                case 42:
                    pappaluJokerSuit = "S";
                    break;
                case 43:
                    pappaluJokerSuit = "H";
                    break;
                case 44:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 44 && pappaluJokerImage <= 48) {
            pappaluJokerName = "Three";
            switch (pappaluJokerImage) {
                case 45:
                    pappaluJokerSuit = "C";
                    break;
                case 46:
                    pappaluJokerSuit = "S";
                    break;
                case 47:
                    pappaluJokerSuit = "H";
                    break;
                case 48:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage > 48 && pappaluJokerImage <= 52) {
            pappaluJokerName = "Two";
            switch (pappaluJokerImage) {
                case 49:
                    pappaluJokerSuit = "C";
                    break;
                case 50:
                    pappaluJokerSuit = "S";
                    break;
                case 51:
                    pappaluJokerSuit = "H";
                    break;
                case 52:
                    pappaluJokerSuit = "D";
                    break;
            }
        } else if (pappaluJokerImage == 53) {
            pappaluJokerName = "Black Joker";
        } else if (pappaluJokerImage == 54) {
            pappaluJokerName = "Red Joker";
        }

        // Every group's status is computed before any views are built. The checks below compare it
        // to "PURE", to the empty string, or to any other label.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName), secondGroupIs = getGroupStatus(cardsSuitHList, jokerName), thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName),
                fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName), fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName), sixGroupIs = getGroupStatus(cardsGroup6List, jokerName),
                sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);
        //Group 1
        final ImageView add_here1 = new ImageView(getActivity());
        // These drawable lookups discard their results, so they have no visible effect.
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        // These click listeners do nothing; the add_here views only change background during a
        // touch.
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());

        if (cardsSuitCList.size() > 0) {
            group_size++;

            grpNo = 1;

            for (int i = 0; i < cardsSuitCList.size(); i++) {

                final int pos = i;
                final AssignedCards suitCCards = cardsSuitCList.get(i);

                // group_no records which group holds recentSelectedCards. If that card appears in
                // several groups, the last group wins. recentSelectedCards must not be null here,
                // because every card compares against it.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                // All cards align to the bottom edge, so the fixed-size joker badges, which align
                // with ALIGN_BOTTOM, sit on the card's lower-left corner.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                // Cards overlap. Each card after the first is shifted right by dp_30 times its
                // index, so 13 cards span 12 * dp_30 plus one card width.
                if (i != 0)
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;

                // Integer.parseInt throws NumberFormatException if the card id is null-free but
                // not numeric; the whole layout build stops at that card.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // Each group's view ids start at group number * 100: 100, 200 and so on up to 700.
                // This keeps the ids distinct as long as no group holds 100 or more cards.
                card_image_button.setId(i + 100);
                // The tag holds the group letter and the card's index in its list. MyDragListener
                // and onCardSelectGroup can read it to locate the card.
                card_image_button.setTag("C:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card counts as a joker if its rank matches the side joker in any suit, or if
                // both its rank and suit match the papplu joker. Joker cards get a badge and add
                // nothing to the group's points. All other cards add their game_points.
                if (suitCCards.name.equalsIgnoreCase(jokerName) || (suitCCards.name.equalsIgnoreCase(pappaluJokerName) && suitCCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    final ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    // The badge is pinned to the card by its view id, 100 + i. That id must stay
                    // unique within this RelativeLayout, or the badge will anchor to the wrong
                    // card.
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 100 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 100 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(suitCCards.game_points);
                }

                //Touch & Drag Here

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {

                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        switch (action) {
                            // Pressing a card does three things: it starts a platform drag with
                            // the card view as local state, it records touchView, and it updates
                            // the selection through onCardSelectGroup.
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayout, cardsSuitCList, 1, pos);

                                // When exactly one card is selected, every other group shows its
                                // add_here marker as a drop target and the card's own group stays
                                // transparent. With zero or several cards selected, all markers
                                // are cleared.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                // Move events are only logged; the platform drag started on
                                // ACTION_DOWN draws the shadow.
                                Log.i("TwoPlayerGameActivity", "CX:" + x + "CY:" + y);
                                break;
                            // ACTION_UP repeats the marker update from ACTION_DOWN, so the markers
                            // reflect the selection after any change made during the touch.
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "CX Up: " + x + "CY Up:" + y);
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        // Returning true consumes every touch event. This keeps ACTION_MOVE and
                        // ACTION_UP arriving at this listener. It also means the card's own click
                        // handling never fires.
                        return true;
                    }

                });
                // Each card is also a drop target, so a dragged card can land on another card.
                card_image_button.setOnDragListener(new MyDragListener());
            }
            // "PURE" is always shown as valid. An empty status shows only the group's points and
            // is marked invalid. Any other label counts as valid only when pureSequenceCount is
            // above 0. Otherwise it shows the label together with the points.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText("" + firstGroupPoint + " PTS.");
            } else {
                if (pureSequenceCount > 0) {
                    validInavlidImage.setImageResource(R.drawable.valid);
                    tv1.setText(firstGroupIs);
                } else {
                    validInavlidImage.setImageResource(R.drawable.invalid);
                    tv1.setText(firstGroupIs + " " + firstGroupPoint + " PTS.");
                }
            }
            validLinear1.addView(validInavlidImage);
            validLinear1.addView(tv1);
            // The column joins the row only when its list is not empty. Empty groups add no view
            // to LL.
            LL_parent.addView(relativeLayout);

            // The column also accepts drops, so a card can be dropped onto the group's area as
            // well as onto another card.
            LL_parent.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent);
        }

        //Group 2

        final RelativeLayout relativeLayoutH; // Relative Layout for Group 2
        relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // Groups 2 to 7 sit 20 px right of the group before them.
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        final LinearLayout LL_parent_add_here2; // Parent Linear Layout
        LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);

        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);

        final LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        lparams2.leftMargin = 10;

        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size++;
            grpNo = 2;

            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final int pos = i;
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                // The first card in groups 2 to 7 gets a fixed 10 px left margin.
                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }
                int position = Integer.parseInt(suitHCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 200);
                card_image_button.setTag("H:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suitHCards.name.equalsIgnoreCase(jokerName) || (suitHCards.name.equalsIgnoreCase(pappaluJokerName) && suitHCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 200 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 200 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(suitHCards.game_points);
                }

                //Touch Drag on card group2
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutH, cardsSuitHList, 2, pos);

                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + x + "HY: " + y);
                                break;
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "HX Up: " + x + "HY Up:" + y);
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else if (secondGroupIs.equalsIgnoreCase("")) {
                tv2.setText("" + secoundGroupPoint + " PTS.");
                validInavlidImage2.setImageResource(R.drawable.invalid);
            } else {
                if (pureSequenceCount > 0) {
                    tv2.setText(secondGroupIs);
                    validInavlidImage2.setImageResource(R.drawable.valid);
                } else {
                    validInavlidImage2.setImageResource(R.drawable.invalid);
                    tv2.setText(secondGroupIs + " " + secoundGroupPoint + " PTS.");
                }
            }
            validLinear2.addView(validInavlidImage2);
            validLinear2.addView(tv2);
            LL_parent_add_here2.addView(relativeLayoutH);

            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        //Group 3

        final RelativeLayout relativeLayoutD; // Relative Layout for Group 3
        relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        final LinearLayout LL_parent_add_here3; // Parent Linear Layout
        LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);

        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);

        final LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;

        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitDList.size() > 0) {
            group_size++;
            grpNo = 3;

            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final int pos = i;
                final AssignedCards suitDCards = cardsSuitDList.get(i);

                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suitDCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 300);
                card_image_button.setTag("D:" + i);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suitDCards.name.equalsIgnoreCase(jokerName) || (suitDCards.name.equalsIgnoreCase(pappaluJokerName) && suitDCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 300 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 300 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(suitDCards.game_points);
                }

                //Touch Drag on card group3
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutD, cardsSuitDList, 3, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "DX: " + x + "DY:" + y);
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText("" + thirdGroupPoint + " PTS.");
                validInavlidImage3.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv3.setText(thirdGroupIs);
                    validInavlidImage3.setImageResource(R.drawable.valid);
                } else {
                    tv3.setText(thirdGroupIs + " " + thirdGroupPoint + " PTS.");
                    validInavlidImage3.setImageResource(R.drawable.invalid);
                }
            }
            validLinear3.addView(validInavlidImage3);
            validLinear3.addView(tv3);
            LL_parent_add_here3.addView(relativeLayoutD);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }

        //Group 4

        final RelativeLayout relativeLayoutS; // Relative Layout for Group 4
        relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        final LinearLayout LL_parent_add_here4; // Parent Linear Layout
        LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);

        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);

        final LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;

        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitSList.size() > 0) {
            group_size++;
            grpNo = 4;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final int pos = i;
                final AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suitSCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 400);
                card_image_button.setTag("S:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suitSCards.name.equalsIgnoreCase(jokerName) || (suitSCards.name.equalsIgnoreCase(pappaluJokerName) && suitSCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 400 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 400 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(suitSCards.game_points);
                }

                //Touch Drag on card group4
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutS, cardsSuitSList, 4, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                Log.i("TwoPlayerGameActivity", "SX: " + x + "SY:" + y);
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText("" + fourthGroupPoint + " PTS.");
                validInavlidImage4.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv4.setText(fourthGroupIs);
                    validInavlidImage4.setImageResource(R.drawable.valid);
                } else {
                    tv4.setText(fourthGroupIs + " " + fourthGroupPoint + " PTS.");
                    validInavlidImage4.setImageResource(R.drawable.invalid);
                }
            }
            validLinear4.addView(validInavlidImage4);
            validLinear4.addView(tv4);
            LL_parent_add_here4.addView(relativeLayoutS);

            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        //Group 5

        final RelativeLayout relativeLayoutGroup5; // Relative Layout for Group 5
        relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        final LinearLayout LL_parent_add_here5; // Parent Linear Layout
        LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);

        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        final LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;

        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsGroup5List.size() > 0) {
            group_size++;
            grpNo = 5;

            for (int i = 0; i < cardsGroup5List.size(); i++) {
                final int pos = i;
                final AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suit5Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 500);
                card_image_button.setTag("F:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);


                Log.e("SideJooker", side_joker);

                if (suit5Cards.name.equalsIgnoreCase(jokerName) || (suit5Cards.name.equalsIgnoreCase(pappaluJokerName) && suit5Cards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 500 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 500 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(suit5Cards.game_points);
                }

                //Touch Drag on card group5
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup5, cardsGroup5List, 5, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                // This log line prints fixed text, not the touch coordinates.
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText("" + fifthGroupPoint + " PTS.");
                validInavlidImage5.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv5.setText(fifthGroupIs);
                    validInavlidImage5.setImageResource(R.drawable.valid);
                } else {
                    tv5.setText(fifthGroupIs + " " + fifthGroupPoint + " PTS.");
                    validInavlidImage5.setImageResource(R.drawable.invalid);
                }
            }
            validLinear5.addView(validInavlidImage5);
            validLinear5.addView(tv5);
            LL_parent_add_here5.addView(relativeLayoutGroup5);

            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        //Group 6

        final RelativeLayout relativeLayoutGroup6; // Relative Layout for Group 6
        relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        final LinearLayout LL_parent_add_here6; // Parent Linear Layout
        LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);

        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        final LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;

        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsGroup6List.size() > 0) {
            group_size++;
            grpNo = 6;

            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final int pos = i;
                final AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suit6Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 600);
                card_image_button.setTag("Si:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suit6Cards.name.equalsIgnoreCase(jokerName) || (suit6Cards.name.equalsIgnoreCase(pappaluJokerName) && suit6Cards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 600 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 600 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(suit6Cards.game_points);
                }

                //Touch Drag on card group6
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup6, cardsGroup6List, 6, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText("" + sixthGroupPoint + " PTS.");
                validInavlidImage6.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv6.setText(sixGroupIs);
                    validInavlidImage6.setImageResource(R.drawable.valid);
                } else {
                    tv6.setText(sixGroupIs + " " + sixthGroupPoint + " PTS.");
                    validInavlidImage6.setImageResource(R.drawable.invalid);
                }
            }
            validLinear6.addView(validInavlidImage6);
            validLinear6.addView(tv6);
            LL_parent_add_here6.addView(relativeLayoutGroup6);

            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        //Group 7

        final RelativeLayout relativeLayoutGroup7; // Relative Layout for Group 7
        relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        final LinearLayout LL_parent_add_here7; // Parent Linear Layout
        LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);

        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        final LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;

        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        if (cardsGroup7List.size() > 0) {
            group_size++;
            grpNo = 7;

            for (int i = 0; i < cardsGroup7List.size(); i++) {
                final int pos = i;
                final AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                params.topMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_15));

                if (i != 0) {
                    params.leftMargin = (int) (getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                } else {
                    params.leftMargin = 10;
                }

                int position = Integer.parseInt(suit7Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 700);
                card_image_button.setTag("Se:" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);

                Log.e("SideJooker", side_joker);

                if (suit7Cards.name.equalsIgnoreCase(jokerName) || (suit7Cards.name.equalsIgnoreCase(pappaluJokerName) && suit7Cards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, 700 + i);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, 700 + i);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(suit7Cards.game_points);
                }

                //Touch Drag on card group7
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup7, cardsGroup7List, 7, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            }
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP: {
                                if (selectedCardsList.size() == 1) {
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                } else {
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                            }
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText("" + sevenGroupPoint + " PTS.");
                validInavlidImage7.setImageResource(R.drawable.invalid);
            } else {

                if (pureSequenceCount > 0) {
                    tv7.setText(sevenGroupIs);
                    validInavlidImage7.setImageResource(R.drawable.valid);
                } else {
                    tv7.setText(sevenGroupIs + " " + sevenGroupPoint + " PTS.");
                    validInavlidImage7.setImageResource(R.drawable.invalid);
                }
            }
            validLinear7.addView(validInavlidImage7);
            validLinear7.addView(tv7);
            LL_parent_add_here7.addView(relativeLayoutGroup7);

            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // This check runs only inside group 7's branch. It shows sort only when group 7 is not
            // empty and is the only non-empty group.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected, every action button is hidden. buttonVisibilityOnGroup brings
        // them back on the next touch.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }

        // More than 13 cards hides drop, even if it was visible before.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        //initiate card back layout , set visibility and add group of cards
        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // The open card images are cleared first, so an empty pile never shows the previous card.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (this.openCardsList.size() > 0) {
            List<AssignedCards> openCardsList = this.openCardsList;
            // The top of the open pile is the last element of the list. Its file number minus 1
            // indexes imageArray directly, with no folding above 52, so that number must be 1 to
            // 54.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            // With an empty pile, a dark rounded background stands in for the open card. The same
            // drawable instance is set on both views.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded asynchronously from IMAGE_URL plus the side_joker file name,
        // so joker_card may briefly show its previous image.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }
}
