package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    Button click;
    Button discard;
    Button sort;
    Button group;
    RelativeLayout initial_card_layout;
    RelativeLayout card_back_layout;
    RelativeLayout open_card_layout;
    Button finish;
    ImageView open_card;
    ImageView joker_card;
    ImageView finish_card;
    ImageView flip_card;
    Button drop;
    ImageView side_discard;
    ImageView card_image_button;

    String side_joker;
    String papplu_Joker;

    int total_card_size;
    int group_size;
    int group_count;
    int grpNo;

    Boolean card_selected;

    int group_no;

    AssignedCards recentSelectedCards;

    int selected_group_id;

    View touchView;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;

    int pureSequenceCount;
    int impureSequenceCount;

    ImageView showAnimatedCard;

    // Lays out every non-empty card group with touch/drag handling, computes each group's points
    // and refreshes the open card, joker card and action buttons.
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList,
                              List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List,
                              List<AssignedCards> cardsGroup7List) {
        // Sizes are logged before any layout work, so the counts show up even if a later parse or
        // array lookup throws.
        Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
        Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + cardsSuitCList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + cardsSuitHList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + cardsSuitDList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + cardsSuitSList.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + cardsGroup5List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + cardsGroup6List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + cardsGroup7List.size());

        // The initial card layout is hidden and the card-back layout cleared first, because every
        // call rebuilds all group views from scratch; without removeAllViews the old groups would
        // stay stacked under the new ones.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();

        set_visibility();

        // These counters are reset on every call and rebuilt from the lists passed in. group_size
        // ends as the number of non-empty groups, grpNo as the number of the last non-empty group,
        // and group_no as the group holding recentSelectedCards, or 0 if no group holds it.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // Total card count over all seven groups. Further down, more than 13 cards hides the drop
        // button, and buttonVisibilityOnGroup receives this count from every touch handler.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() +
                cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();


        // LL is the horizontal row that gets one vertical column per non-empty group. It is added
        // to card_back_layout only once, after all seven groups have been built.
        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);


        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);


        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Group columns take the ids 1 to 7 in group order. Card views use 100-based ranges, so
        // the two kinds of id do not clash while a group holds fewer than 100 cards.
        LL_parent.setId(1);


        // These layout params are shared by all seven label rows. Changing a field here changes
        // every group's label row.
        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        // The valid/invalid badge is a fixed 30 x 30 pixel square, not scaled by density.
        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        lparams1.leftMargin = 10;
        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);

        // Each group's points add up game_points for its non-joker cards only. Example: cards
        // worth 10, 5 and a joker give 15.
        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;

        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;


        Log.e("PappaluJoker", papplu_Joker);

        // The side joker's index is the part of its file name before the first dot, so "13.png"
        // gives 13. A name without a leading integer throws NumberFormatException here.
        int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";
        // Indices go in blocks of four per rank, from Ace (1-4) down to Two (49-52). 53 and 54 are
        // the two printed jokers. Any other value leaves jokerName empty, so no card is marked as
        // the side joker.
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

        // The second joker is parsed the same way as the side joker. Unlike the side joker, it
        // matches one exact card, so the suit is also taken from the index.
        int pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);

        String pappaluJokerName = "";
        String pappaluJokerSuit = "";

        // Inside each block of four the suit order is C, S, H, D. Example: 7 is the third card of
        // the King block, giving King of H. For 53 and 54 the suit stays empty.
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


        // Each group's status is computed before any views are built. The label branches further
        // down then read both these strings and pureSequenceCount, which was reset to 0 at the top
        // of this method.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName);
        String secondGroupIs = getGroupStatus(cardsSuitHList, jokerName);
        String thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName);
        String fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName);

        String fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName);
        String sixGroupIs = getGroupStatus(cardsGroup6List, jokerName);
        String sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);

        // The seven add_here views are created up front because every card's touch handler
        // switches the backgrounds of all seven, including those of groups that come later in this
        // method.
        ImageView add_here1 = new ImageView(getActivity());
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);


        add_here1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        ImageView add_here2 = new ImageView(getActivity());

        ImageView add_here3 = new ImageView(getActivity());

        ImageView add_here4 = new ImageView(getActivity());

        ImageView add_here5 = new ImageView(getActivity());

        ImageView add_here6 = new ImageView(getActivity());

        ImageView add_here7 = new ImageView(getActivity());

        // Groups with no cards are skipped completely. They add no column, no card views and no
        // label, and they leave group_size unchanged.
        if (cardsSuitCList.size() > 0) {

            group_size++;
            grpNo = 1;

            for (int i = 0; i < cardsSuitCList.size(); i++) {
                AssignedCards card = cardsSuitCList.get(i);

                // If the same id appears in more than one group, the last matching group wins.
                // recentSelectedCards must be non-null here, or the comparison throws.
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Cards are pinned to the bottom of the group and fanned to the right by dp_30 per
                // position. Each card overlaps the one before it, and later views are drawn on
                // top.
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                // The first card of this group keeps a zero left margin. The other six groups give
                // their first card a 10 px margin instead.
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }


                // Card ids are 1-based, while imageArray is 0-based. Ids from 54 upward belong to
                // a second deck and fold back onto the same 53 images; id 106 is special-cased to
                // index 53. Examples: id 60 gives 59, then 6. Id 106 gives 105, then 53.
                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                // The view id is 100 plus the card's position in this group. The joker badge uses
                // ALIGN_BOTTOM and ALIGN_LEFT against this id, so the two offsets must stay equal.
                card_image_button.setId(100 + i);

                final int pos = i;

                // The tag is a group prefix plus the position. The prefixes used across the groups
                // are C, H, D, S, F, Si and Se.
                final String tag = "C:" + pos;
                card_image_button.setTag(tag);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);

                // A card counts as a joker if its rank matches the side joker, in any suit, or if
                // it is exactly the second joker, matching both rank and suit. Joker cards get a
                // 50 px badge and add nothing to the group's points.
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName)&& card.suit.equalsIgnoreCase(pappaluJokerSuit))) {

                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);

                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(card.game_points);
                }


                // A final local copy of the field is captured, because the field card_image_button
                // is overwritten on each pass of the loop.
                final ImageView card_image_button = this.card_image_button;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float X = event.getX();
                        final float Y = event.getY();

                        // DOWN starts the drag and selects the card. UP only repeats the highlight
                        // logic. The handler returns true, so it consumes every touch event and no
                        // click listener on the card ever fires.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                // The dragged view itself is passed as local state, so drop
                                // listeners can find the source card.
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                // onCardSelectGroup runs before selectedCardsList is read, so the
                                // highlight below reflects the selection after this touch.
                                onCardSelectGroup(v, relativeLayout, cardsSuitCList, 1, pos);
                                // With exactly one card selected, every group except the card's
                                // own shows the add_here target. With zero or several cards
                                // selected, all targets are cleared.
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
                            case MotionEvent.ACTION_UP:

                                Log.i("TwoPlayerGameActivity", "CX Up: " + X + "CY Up:" + Y);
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

                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + X + "CY:" + Y);
                                break;
                        }
                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }


            // PURE is always shown as valid. An empty status shows only the points as invalid. Any
            // other status is shown as valid if pureSequenceCount is above 0; otherwise it is
            // shown as invalid with its points.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else if (firstGroupIs.equalsIgnoreCase("")) {

                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText(firstGroupPoint + " PTS.");

            } else if (pureSequenceCount > 0) {

                validInavlidImage.setImageResource(R.drawable.valid);
                tv1.setText(firstGroupIs + "");

            } else {

                validInavlidImage.setImageResource(R.drawable.invalid);
                tv1.setText(firstGroupIs + " " + firstGroupPoint + " PTS.");

            }


            validLinear1.addView(validInavlidImage);
            validLinear1.addView(tv1);


            LL_parent.addView(relativeLayout);
            // The column also listens for drops, so a card can be dropped on empty space in the
            // group as well as on another card.
            LL_parent.setOnDragListener(new MyDragListener());


            LL.addView(LL_parent);

        }


        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Groups 2 to 7 sit 20 px to the right of the previous column. Group 1 has no such margin.
        relativeLayout_paramsH.leftMargin = 20;

        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);


        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);


        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        lparams2.leftMargin = 10;
        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setTextSize(10);


        add_here2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsSuitHList.size() > 0) {

            group_size++;
            grpNo = 2;

            for (int j = 0; j < cardsSuitHList.size(); j++) {
                AssignedCards card = cardsSuitHList.get(j);

                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (j != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * j;
                } else {
                    params.leftMargin = 10;
                }

                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(200 + j);
                final int pos = j;


                final String tag = "H:" + j;
                card_image_button.setTag(tag);


                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, j + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, j + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);

                } else {

                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(card.game_points);

                }

                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutH;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float X = event.getX();
                        final float Y = event.getY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsSuitHList, 2, pos);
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
                            case MotionEvent.ACTION_UP:

                                Log.i("TwoPlayerGameActivity", "HX Up: " + X + "HY Up:" + Y);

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

                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + X + "HY: " + Y);
                                break;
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
                tv2.setText(secoundGroupPoint + " PTS.");
                validInavlidImage2.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv2.setText(secondGroupIs + "");
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else {
                validInavlidImage2.setImageResource(R.drawable.invalid);
                tv2.setText(secondGroupIs + " " + secoundGroupPoint + " PTS.");
            }


            validLinear2.addView(validInavlidImage2);
            validLinear2.addView(tv2);


            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here2);

        }


        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 20;

        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);


        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);


        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;
        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setTextSize(10);


        add_here3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        if (cardsSuitDList.size() > 0) {

            group_size++;
            grpNo = 3;

            for (int l = 0; l < cardsSuitDList.size(); l++) {
                AssignedCards card = cardsSuitDList.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }

                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(300 + l);


                final String tag = "D:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);

                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);

                } else {

                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutD;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsSuitDList, 3, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:
                                final float X = event.getX();
                                final float Y = event.getY();
                                Log.i("TwoPlayerGameActivity", "DX: " + X + "DY:" + Y);
                                if (selectedCardsList.size() == 1) {

                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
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
                tv3.setText(thirdGroupPoint + " PTS.");
                validInavlidImage3.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else {
                tv3.setText(thirdGroupIs + " " + thirdGroupPoint + " PTS.");
                validInavlidImage3.setImageResource(R.drawable.invalid);
            }


            validLinear3.addView(validInavlidImage3);
            validLinear3.addView(tv3);


            LL_parent_add_here3.addView(relativeLayoutD);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here3);
        }


        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 20;

        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);


        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);


        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;
        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setTextSize(10);


        add_here4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsSuitSList.size() > 0) {

            group_size++;
            grpNo = 4;

            for (int l = 0; l < cardsSuitSList.size(); l++) {
                AssignedCards card = cardsSuitSList.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }


                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(400 + l);

                final String tag = "S:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);

                } else {

                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(card.game_points);

                }

                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutS;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsSuitSList, 4, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            case MotionEvent.ACTION_UP:
                                final float X = event.getX();
                                final float Y = event.getY();
                                Log.i("TwoPlayerGameActivity", "SX: " + X + "SY:" + Y);

                                if (selectedCardsList.size() == 1) {

                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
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
                tv4.setText(fourthGroupPoint + " PTS.");
                validInavlidImage4.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else {
                tv4.setText(fourthGroupIs + " " + fourthGroupPoint + " PTS.");
                validInavlidImage4.setImageResource(R.drawable.invalid);
            }


            validLinear4.addView(validInavlidImage4);
            validLinear4.addView(tv4);


            LL_parent_add_here4.addView(relativeLayoutS);

            LL_parent_add_here4.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here4);

        }


        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 20;

        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);


        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);


        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;
        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setTextSize(10);


        add_here5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsGroup5List.size() > 0) {

            group_size++;
            grpNo = 5;

            for (int l = 0; l < cardsGroup5List.size(); l++) {
                AssignedCards card = cardsGroup5List.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }


                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(500 + l);

                final String tag = "F:" + l;
                card_image_button.setTag(tag);


                final int pos = l;

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup5.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);

                } else {

                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutGroup5;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsGroup5List, 5, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:
                                // This log line prints fixed text, not the touch coordinates.
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");

                                if (selectedCardsList.size() == 1) {

                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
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
                tv5.setText(fifthGroupPoint + " PTS.");
                validInavlidImage5.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else {
                tv5.setText(fifthGroupIs + " " + fifthGroupPoint + " PTS.");
                validInavlidImage5.setImageResource(R.drawable.invalid);
            }


            validLinear5.addView(validInavlidImage5);
            validLinear5.addView(tv5);


            LL_parent_add_here5.addView(relativeLayoutGroup5);

            LL_parent_add_here5.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here5);

        }


        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 20;

        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);


        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);


        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;
        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setTextSize(10);


        add_here6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsGroup6List.size() > 0) {

            group_size++;
            grpNo = 6;

            for (int l = 0; l < cardsGroup6List.size(); l++) {
                AssignedCards card = cardsGroup6List.get(l);

                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }


                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(600 + l);

                final String tag = "Si:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup6.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);

                } else {

                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutGroup6;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsGroup6List, 6, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here7.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here6.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here7.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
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
                tv6.setText(sixthGroupPoint + " PTS.");
                validInavlidImage6.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else {
                tv6.setText(sixGroupIs + " " + sixthGroupPoint + " PTS.");
                validInavlidImage6.setImageResource(R.drawable.invalid);
            }


            validLinear6.addView(validInavlidImage6);
            validLinear6.addView(tv6);


            LL_parent_add_here6.addView(relativeLayoutGroup6);

            LL_parent_add_here6.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here6);

        }


        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 20;

        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);


        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);


        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);


        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;
        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setTextSize(10);


        add_here7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        if (cardsGroup7List.size() > 0) {

            group_size++;
            grpNo = 7;

            for (int l = 0; l < cardsGroup7List.size(); l++) {
                AssignedCards card = cardsGroup7List.get(l);
                if(card.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (l != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * l;
                } else {
                    params.leftMargin = 10;
                }

                int imageID = Integer.parseInt(card.id) - 1;

                if (imageID > 52 && imageID != 105) {
                    imageID = imageID - 53;
                } else if (imageID == 105) {
                    imageID = 53;
                }

                card_image_button.setImageResource(imageArray[imageID]);
                card_image_button.setClickable(true);
                card_image_button.setId(700 + l);

                final String tag = "Se:" + l;
                card_image_button.setTag(tag);


                final int pos = l;
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup7.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (card.name.equalsIgnoreCase(jokerName) || (card.name.equalsIgnoreCase(pappaluJokerName) && card.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, l + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, l + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);

                } else {

                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(card.game_points);

                }


                final ImageView card_image_button = this.card_image_button;
                final RelativeLayout layout = relativeLayoutGroup7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, layout, cardsGroup7List, 7, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);

                                }

                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_UP:

                                if (selectedCardsList.size() == 1) {

                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(R.drawable.add_here);
                                    add_here2.setBackgroundResource(R.drawable.add_here);
                                    add_here3.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    add_here5.setBackgroundResource(R.drawable.add_here);
                                    add_here6.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here7.setBackgroundResource(android.R.color.transparent);
                                    add_here1.setBackgroundResource(android.R.color.transparent);
                                    add_here2.setBackgroundResource(android.R.color.transparent);
                                    add_here3.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    add_here5.setBackgroundResource(android.R.color.transparent);
                                    add_here6.setBackgroundResource(android.R.color.transparent);

                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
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
                tv7.setText(sevenGroupPoint + " PTS.");
                validInavlidImage7.setImageResource(R.drawable.invalid);

            } else if (pureSequenceCount > 0) {
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else {
                tv7.setText(sevenGroupIs + " " + sevenGroupPoint + " PTS.");
                validInavlidImage7.setImageResource(R.drawable.invalid);
            }


            validLinear7.addView(validInavlidImage7);
            validLinear7.addView(tv7);


            LL_parent_add_here7.addView(relativeLayoutGroup7);

            LL_parent_add_here7.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here7);

            // The sort button is only made visible here, when group 7 is non-empty and is the only
            // non-empty group. In every other case its visibility is left as it was.
            if (group_size == 1) {

                sort.setVisibility(View.VISIBLE);
            }

        }


        // With no card selected, every action button is hidden, whatever the group state.
        if (selectedCardsList.size() == 0) {

            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);

        }

        // A hand of more than 13 cards cannot use drop, so the button is hidden even if a card is
        // selected.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);

        }


        card_back_layout.addView(LL);

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so an empty open pile does not keep the previous card's
        // image.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        if(openCardsList.size()>0) {
            // The top of the open pile is the last list element. Its index is the number before
            // the dot in card_path, minus 1, with no second-deck folding. Example: "12.png" gives
            // index 11.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);

        }
        else
        {
            // With an empty open pile, only a background is set and the image stays null.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // The joker card image is loaded by URL from the side joker's file name, not from
        // imageArray.
        Picasso.with(getActivity())
                .load(Constants.IMAGE_URL + side_joker)
                .into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);


    }

}
