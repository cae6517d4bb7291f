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

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{

    RelativeLayout card_back_layout;
    ImageView card_image_button;
    Button click;
    Button discard;
    Button drop;
    Button finish;
    ImageView finish_card;
    ImageView flip_card;
    Button group;
    RelativeLayout initial_card_layout;
    ImageView joker_card;
    ImageView open_card;
    RelativeLayout open_card_layout;
    ImageView showAnimatedCard;
    ImageView side_discard;
    String side_joker;
    Button sort;
    View touchView;
    Boolean mUserDropped;
    Boolean mUserWrongDeclared;
    int group_no;
    int total_card_size;
    int group_size;
    int grpNo;
    String papplu_Joker;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    AssignedCards recentSelectedCards;
    int pureSequenceCount;
    int impureSequenceCount;

    // Lays out up to seven card groups with their validity marks and point totals,
    // then refreshes the open, joker and finish cards.
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();
        set_visibility();
        // The per-layout counters are reset on every redraw. group_size ends up as the number of
        // non-empty groups. grpNo ends up as the highest non-empty group number. group_no ends up
        // as the last group that holds recentSelectedCards, or 0 if none does.
        group_no = 0;
        grpNo = 0;
        group_size = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        // The total over all seven lists drives buttonVisibilityOnGroup and the rule further down
        // that hides drop when more than 13 cards are held.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout;
        relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;

        final LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;
        final ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        lparams1.leftMargin = 10;
        final TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);

        int firstGroupPoint = 0, secoundGroupPoint = 0, thirdGroupPoint = 0, fourthGroupPoint = 0,
                fifthGroupPoint = 0, sixthGroupPoint = 0, sevenGroupPoint = 0, jokerImage = 0, pappaluJokerImage = 0;
        String jokerName = "", pappaluJokerName = "", pappaluJokerSuit = "";
        // The side joker file name is expected as "<number>.<ext>"; only the part before the first
        // dot is parsed, so a non-numeric prefix throws NumberFormatException. Each rank covers
        // four consecutive numbers, from Ace (1-4) down to Two (49-52), and 53 and 54 are named
        // separately. Any other number leaves jokerName empty.
        jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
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

        // Same rank ranges as the side joker, but the papplu joker also takes a suit from its
        // place inside its block of four, in the order C, S, H, D. For example, 6 is the second
        // number of the King block, so it gives King of S. For 53 and 54 the suit stays empty.
        pappaluJokerImage = Integer.parseInt(papplu_Joker.split("\\.")[0]);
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

        // All seven statuses are computed before any group is drawn. So pureSequenceCount, reset
        // to zero above, holds whatever these calls leave in it when every label below is decided,
        // no matter which group is drawn first.
        String firstGroupIs = getGroupStatus(cardsSuitCList, jokerName);
        String secondGroupIs = getGroupStatus(cardsSuitHList, jokerName);
        String thirdGroupIs = getGroupStatus(cardsSuitDList, jokerName);
        String fourthGroupIs = getGroupStatus(cardsSuitSList, jokerName);
        String fifthGroupIs = getGroupStatus(cardsGroup5List, jokerName);
        String sixGroupIs = getGroupStatus(cardsGroup6List, jokerName);
        String sevenGroupIs = getGroupStatus(cardsGroup7List, jokerName);
        final ImageView add_here1, add_here2, add_here3, add_here4, add_here5, add_here6, add_here7;

        add_here1 = new ImageView(getActivity());
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        add_here2 = new ImageView(getActivity());

        add_here3 = new ImageView(getActivity());

        add_here4 = new ImageView(getActivity());

        add_here5 = new ImageView(getActivity());

        add_here6 = new ImageView(getActivity());

        add_here7 = new ImageView(getActivity());

        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                AssignedCards suitCCards = cardsSuitCList.get(i);
                // Ids are compared as strings, so recentSelectedCards must be set before this
                // method runs.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    // Cards in a group fan out to the right by dp_30 per position. For example,
                    // the card at index 3 starts at 3 × dp_30, and the cards overlap by the
                    // remainder of their width.
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }
                // Card ids map onto imageArray indexes. Ids 1-53 map to indexes 0-52. Higher ids,
                // except 106, drop back by 53 more, so 60 maps to 59 - 53 = 6. Id 106 maps to
                // index 53. The index must stay within imageArray or setImageResource throws.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }
                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // Card view ids are the group number times 100 plus the index, such as 100, 101,
                // and so on for group 1. The joker overlay uses this id to align its bottom-left
                // corner with the card.
                card_image_button.setId(i + 100);
                // The tag carries a group prefix and the card's index within its list. The
                // prefixes are C, H, D, S, F, Si and Se for groups 1 to 7.
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card is marked as a joker when its rank name alone matches the side joker,
                // whatever its suit. For the papplu joker both the rank name and the suit letter
                // must match. A joker gets an overlay icon and adds nothing to the group's points.
                if(suitCCards.name.equalsIgnoreCase(jokerName) || (suitCCards.name.equalsIgnoreCase(pappaluJokerName) && suitCCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    // game_points must parse as an int, or the redraw stops with
                    // NumberFormatException.
                    firstGroupPoint += Integer.parseInt(suitCCards.game_points);
                }
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                // Touching a card starts a drag right away, with the view itself
                                // as local state. Every card and group container gets a
                                // MyDragListener to receive the drop.
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                // Selection changes only while the user has neither dropped nor
                                // wrong-declared. The drag and the marker updates still run either
                                // way.
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayout, cardsSuitCList, 1, pos);
                                }
                                // With exactly one card selected, every other group shows the
                                // add_here marker and the card's own group hides it. With zero or
                                // several cards selected, all markers are cleared.
                                if (selectedCardsList.size() == 1) {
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
                            // ACTION_UP repeats the marker logic so that the markers match
                            // selectedCardsList after any change onCardSelectGroup made on
                            // ACTION_DOWN.
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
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
                        // Returning true consumes the touch so that the ACTION_UP for this card is
                        // delivered here.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            // The label depends on the group status. "PURE" is always shown as valid. An empty
            // status is shown as invalid with the group's points. Any other status is shown as
            // valid only if pureSequenceCount is above zero at this point, and as invalid with its
            // points otherwise.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validInavlidImage.setImageResource(R.drawable.valid);
            } else {
                if (firstGroupIs.equalsIgnoreCase("")) {
                    validInavlidImage.setImageResource(R.drawable.invalid);
                    tv1.setText(firstGroupPoint + " PTS.");
                } else {
                    if (pureSequenceCount > 0) {
                        validInavlidImage.setImageResource(R.drawable.valid);
                        tv1.setText(firstGroupIs);
                    } else {
                        validInavlidImage.setImageResource(R.drawable.invalid);
                        tv1.setText(firstGroupIs + " " + firstGroupPoint + " PTS.");
                    }
                }
            }
            validLinear1.addView(validInavlidImage);
            validLinear1.addView(tv1);

            // A group container is added to the row only when its list is non-empty, so an empty
            // group takes no space on screen.
            LL_parent.addView(relativeLayout);
             LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }


        RelativeLayout relativeLayoutH;
        relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsH.leftMargin = 10;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);


        final LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        lparams2.leftMargin = 10;
        final TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsSuitHList.size() > 0) {
            group_size++;
            grpNo = 2;
            for (int i = 0; i < cardsSuitHList.size(); i++) {
                AssignedCards suitHCards = cardsSuitHList.get(i);
                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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

                if(suitHCards.name.equalsIgnoreCase(jokerName) || (suitHCards.name.equalsIgnoreCase(pappaluJokerName) && suitHCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint += Integer.parseInt(suitHCards.game_points);
                }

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
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutH, cardsSuitHList, 2, pos);
                                }
                                if (selectedCardsList.size() == 1) {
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
                                if (selectedCardsList.size() == 1) {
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
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validInavlidImage2.setImageResource(R.drawable.valid);
            } else {
                if (secondGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear2.addView(validInavlidImage2);
            validLinear2.addView(tv2);

            LL_parent_add_here2.addView(relativeLayoutH);
             LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        RelativeLayout relativeLayoutD;
        relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 10;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);


        final LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        lparams3.leftMargin = 10;
        final TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsSuitDList.size() > 0) {
            group_size++;
            grpNo = 3;
            for (int i = 0; i < cardsSuitDList.size(); i++) {
                AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutD.addView(card_image_button);
                Log.e("SideJooker", side_joker);

                if(suitDCards.name.equalsIgnoreCase(jokerName) || (suitDCards.name.equalsIgnoreCase(pappaluJokerName) && suitDCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint += Integer.parseInt(suitDCards.game_points);
                }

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
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutD, cardsSuitDList, 3, pos);
                                }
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
                            case MotionEvent.ACTION_UP:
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
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validInavlidImage3.setImageResource(R.drawable.valid);
            } else {
                if (thirdGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear3.addView(validInavlidImage3);
            validLinear3.addView(tv3);

            LL_parent_add_here3.addView(relativeLayoutD);
             LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }

        RelativeLayout relativeLayoutS;
        relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 10;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);


        final LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        lparams4.leftMargin = 10;
        final TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsSuitSList.size() > 0) {
            group_size++;
            grpNo = 4;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                AssignedCards suitSCards = cardsSuitSList.get(i);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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

                if(suitSCards.name.equalsIgnoreCase(jokerName) || (suitSCards.name.equalsIgnoreCase(pappaluJokerName) && suitSCards.suit.equalsIgnoreCase(pappaluJokerSuit))) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint += Integer.parseInt(suitSCards.game_points);
                }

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
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutS, cardsSuitSList, 4, pos);
                                }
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
                            case MotionEvent.ACTION_UP:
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
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validInavlidImage4.setImageResource(R.drawable.valid);
            } else {
                if (fourthGroupIs.equalsIgnoreCase("")) {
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
            }
            validLinear4.addView(validInavlidImage4);
            validLinear4.addView(tv4);

             LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        RelativeLayout relativeLayoutGroup5;
        relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 10;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);


        final LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        lparams5.leftMargin = 10;
        final TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsGroup5List.size() > 0) {
            group_size++;
            grpNo = 5;
            for (int i = 0; i < cardsGroup5List.size(); i++) {
                AssignedCards suit5Cards = cardsGroup5List.get(i);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint += Integer.parseInt(suit5Cards.game_points);
                }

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
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutGroup5, cardsGroup5List, 5, pos);
                                }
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
                            case MotionEvent.ACTION_UP:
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
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validInavlidImage5.setImageResource(R.drawable.valid);
            } else {
                if (fifthGroupIs.equalsIgnoreCase("")) {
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
            }
            validLinear5.addView(validInavlidImage5);
            validLinear5.addView(tv5);

             LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        RelativeLayout relativeLayoutGroup6;
        relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 10;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        final LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        lparams6.leftMargin = 10;
        final TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsGroup6List.size() > 0) {
            group_size++;
            grpNo = 6;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                AssignedCards suit6Cards = cardsGroup6List.get(i);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint += Integer.parseInt(suit6Cards.game_points);
                }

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
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutGroup6, cardsGroup6List, 6, pos);
                                }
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
                            case MotionEvent.ACTION_UP:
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
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validInavlidImage6.setImageResource(R.drawable.valid);
            } else {
                if (sixGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear6.addView(validInavlidImage6);
            validLinear6.addView(tv6);

             LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        RelativeLayout relativeLayoutGroup7;
        relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 10;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);


        final LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        final ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);
        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        lparams7.leftMargin = 10;
        final TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (cardsGroup7List.size() > 0) {
            group_size++;
            grpNo = 7;
            for (int i = 0; i < cardsGroup7List.size(); i++) {
                AssignedCards suit7Cards = cardsGroup7List.get(i);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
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
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint += Integer.parseInt(suit7Cards.game_points);
                }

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
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, relativeLayoutGroup7, cardsGroup7List, 7, pos);
                                }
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
                            case MotionEvent.ACTION_UP:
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
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                tv7.setText(sevenGroupIs);
                validInavlidImage7.setImageResource(R.drawable.valid);
            } else {
                if (sevenGroupIs.equalsIgnoreCase("")) {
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
            }

            validLinear7.addView(validInavlidImage7);
            validLinear7.addView(tv7);

             LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

             // This check runs only inside the group 7 block, so sort is shown here only when
             // group 7 is non-empty and it is the only group.
             if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }
        // With nothing selected, all action buttons are hidden. The visibility of each button for
        // a non-empty selection is left to buttonVisibilityOnGroup.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }
        // Drop is hidden whenever more than 13 cards are held, even if an earlier step showed it.
        if (total_card_size > 13) {
             drop.setVisibility(View.GONE);
        }

        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // The open card is cleared first so that no image from an earlier redraw stays when the
        // open pile is empty.
        open_card.setImageDrawable(null);

        showAnimatedCard.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The top of the open pile is the last entry in the list. Its card_path "N.ext" maps
            // to imageArray[N - 1], so "12.png" shows index 11.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]);
            open_card.setImageResource(imageArray[openImage - 1]);
            showAnimatedCard.setImageResource(imageArray[openImage - 1]);

        } else {
            // When the open pile is empty, a dark rounded background takes the place of a card
            // image.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker card is loaded by URL from the side_joker file name appended to
        // Constants.IMAGE_URL.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }
}
