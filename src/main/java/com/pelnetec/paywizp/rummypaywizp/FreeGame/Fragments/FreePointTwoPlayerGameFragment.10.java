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
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    int group_no = 0, group_size = 0, total_card_size, grpNo, group_count = 0;
    //layout declaration
    RelativeLayout card_back_layout, initial_card_layout, open_card_layout;
    ImageView card_image_button, joker_card, flip_card, open_card, side_discard, finish_card;
    ImageView showAnimatedCard;
    Button group, discard, drop, sort, finish, click;
    //get Assigned list
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    Boolean card_selected;
    List<AssignedCards> selectedCardsList;
    AssignedCards recentSelectedCards;
    String side_joker;
    View touchView;
    int pureSequenceCount = 0, impureSequenceCount = 0, selected_group_id;
    TextView txtTotalScore;

    /**
     * Lays out the card groups on the table, sets their validity labels and scores,
     * and shows the open and joker cards.
     */
    private void showSortCard(final List<AssignedCards> cardsSuitCList,
                              final List<AssignedCards> cardsSuitHList,
                              final List<AssignedCards> cardsSuitDList,
                              final List<AssignedCards> cardsSuitSList,
                              final List<AssignedCards> cardsGroup5List,
                              final List<AssignedCards> cardsGroup6List,
                              final List<AssignedCards> cardsGroup7List) {

        Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
        Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + cardsSuitCList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + cardsSuitHList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + cardsSuitDList.size());
        Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + cardsSuitSList.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + cardsGroup5List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + cardsGroup6List.size());
        Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + cardsGroup7List.size());

        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();

        set_visibility();
        // These fields persist between redraws, so they are zeroed before every rebuild. Otherwise
        // the counts would add onto those from the previous layout.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // Sum over all seven groups. buttonVisibilityOnGroup receives it, and the Drop button is
        // hidden further down when it exceeds 13.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size()
                + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();
        final LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);
        final RelativeLayout relativeLayout = new RelativeLayout(getActivity()); //first group
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayout_params);
        final LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        // Each group container gets the id of its group number, 1 to 7, so a drop target can be
        // told apart by id.
        LL_parent.setId(1);

        final LinearLayout.LayoutParams validInvalidLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
        final LinearLayout validLinear = new LinearLayout(getActivity());
        validLinear.setLayoutParams(validInvalidLinearParams);
        validLinear.setOrientation(LinearLayout.HORIZONTAL);
        validLinear.setPadding(10, 10, 10, 10);

        // Shared by all seven validity icons, so changing it resizes every one of them.
        final LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        final ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv = new TextView(getActivity());
        tv.setLayoutParams(lparams);
        tv.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        int firstGroupPoint = 0, secoundGroupPoint = 0, thirdGroupPoint = 0, fourthGroupPoint = 0, fifthGroupPoint = 0,
                sixthGroupPoint = 0, sevenGroupPoint = 0;
        // The number before the first dot of side_joker picks the joker rank name. A name without
        // a leading integer throws NumberFormatException here, before anything is drawn.
        final int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";
        if (jokerImage < 4) {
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
            jokerName = "Ace";
        } else if (jokerImage == 54) {
            jokerName = "Ace";
        }
        String firstGroupIs, secoundGroupIs, thirdGroupIs, fourthGroupIs, fifthGroupIs, sixGroupIs, sevenGroupIs;
        // getGroupStatus returns the status text at index 0 and two integer strings at indexes 1
        // and 2. The first is added to the pure count and the second to the impure count. All
        // seven groups are scored before any label is built, because each label depends on the
        // totals across the whole hand, not only on its own group.
        List<String> firstGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitCList, jokerName);
        firstGroupIs = firstGroupResult.get(0);
        Log.e("1GroupIs", firstGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(firstGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(firstGroupResult.get(2));
        List<String> secondGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitHList, jokerName);
        secoundGroupIs = secondGroupResult.get(0);
        Log.e("2GroupIs", secoundGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(secondGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(secondGroupResult.get(2));
        List<String> thirdGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitDList, jokerName);
        thirdGroupIs = thirdGroupResult.get(0);
        Log.e("3GroupIs", thirdGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(thirdGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(thirdGroupResult.get(2));
        List<String> fourthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitSList, jokerName);
        fourthGroupIs = fourthGroupResult.get(0);
        Log.e("4GroupIs", fourthGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(fourthGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(fourthGroupResult.get(2));
        List<String> fifthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup5List, jokerName);
        fifthGroupIs = fifthGroupResult.get(0);
        Log.e("5GroupIs", fifthGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(fifthGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(fifthGroupResult.get(2));
        List<String> sixGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup6List, jokerName);
        sixGroupIs = sixGroupResult.get(0);
        Log.e("6GroupIs", sixGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(sixGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(sixGroupResult.get(2));
        List<String> sevenGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup7List, jokerName);
        sevenGroupIs = sevenGroupResult.get(0);
        Log.e("7GroupIs", sevenGroupIs);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(sevenGroupResult.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(sevenGroupResult.get(2));
        Log.e("PURE COUNT", "" + pureSequenceCount);

        final ImageView add_here1 = new ImageView(getActivity());
        final Drawable draw_green = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable no_selected_background = getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One top margin shared by every card, so all groups line up vertically.
        final int topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());
        // Empty groups are skipped entirely, so neither they nor their label get a container.
        // group_size counts only the non-empty groups.
        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                final AssignedCards grp1 = cardsSuitCList.get(i);
                // Records which group holds the most recently selected card. If a later group also
                // matches, its number overwrites this one.
                if (grp1.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                // Cards overlap in a fan, with card i shifted dp_30 * i. For example, the card at
                // i = 3 sits three dp_30 widths from the left edge. In this group the first card
                // has no left margin, while groups 2 to 7 start it at 10.
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                }
                // Converts the card id to an index into imageArray. Ids 1 to 53 give indexes 0 to
                // 52. Ids above 53 wrap back by 53, so id 60 gives 59 - 53 = 6. Id 106 is the one
                // exception and maps to index 53.
                int idRed = Integer.parseInt(grp1.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                // View ids run 100 + i in group 1, 200 + i in group 2, and so on up to group 7.
                // The joker badge aligns to its card through this id, so it only stays unique
                // while a group holds fewer than 100 cards.
                card_image_button.setId(i + 100);
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);
                // A card whose name matches the joker rank gets a badge and adds no points. Every
                // other card adds its game_points, which must parse as an int.
                if (grp1.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(grp1.game_points);
                }
                // pos and the add-here views are copied into finals so that each listener keeps
                // this card's own index and views.
                final int pos = i;
                final RelativeLayout relativeLayout1 = relativeLayout;
                final ImageView firstAddHere = add_here1, secoundAddHere = add_here2, thirdAddHere = add_here3,
                        fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        final float x = event.getX();
                        final float y = event.getY();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                // The touched view is passed as the drag's local state. A drag
                                // listener can read it to know which card is being moved.
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayout1, cardsSuitCList, 1, pos);
                                // When exactly one card is selected, every other group shows an
                                // "add here" marker and this group's own marker stays clear. With
                                // zero or several cards selected, all markers are cleared.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + x + "CY:" + y);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "CX Up: " + x + "CY Up:" + y);
                                // Repeats the marker update from ACTION_DOWN so the markers match
                                // the selection as it stands once the finger lifts.
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 1;
                                    card_selected = true;
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        // Returning true consumes the whole gesture, which is what lets this view
                        // receive ACTION_MOVE and ACTION_UP after ACTION_DOWN.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            // Labelling rules, identical for all seven groups. PURE is always valid and scores 0.
            // An empty status is invalid and keeps its points. Any other status is invalid while
            // the hand has no pure sequence. Once the hand has one, a SET counts only with at
            // least two pure sequences, or one pure and at least one impure. Any other non-empty
            // status is valid at that point. A valid group's points are zeroed, so they drop out
            // of the total.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                firstGroupPoint = 0;
                tv.setText(firstGroupIs);
                validLinear.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                tv.setText("Inavlid (" + firstGroupPoint + ")");
                validLinear.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (firstGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                firstGroupPoint = 0;
                                validLinear.setBackgroundResource(R.drawable.set_seq_background);
                                tv.setText(firstGroupIs);
                            } else {
                                tv.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                                validLinear.setBackgroundResource(R.drawable.invalid_seq_background);
                            }
                        } else {
                            firstGroupPoint = 0;
                            validLinear.setBackgroundResource(R.drawable.set_seq_background);
                            tv.setText(firstGroupIs);
                        }
                    } else {
                        firstGroupPoint = 0;
                        validLinear.setBackgroundResource(R.drawable.valid_seq_background);
                        tv.setText(firstGroupIs);
                    }
                } else {
                    tv.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                    validLinear.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            // The label goes under the cards inside the group's vertical container, and the
            // container is added to the row only after it is filled.
            validLinear.addView(tv);
            LL_parent.addView(relativeLayout);
            LL_parent.addView(validLinear);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }
        final RelativeLayout relativeLayoutH = new RelativeLayout(getActivity()); //Two Group
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Groups 2 to 7 are separated from the previous group by a 20-pixel left margin. Group 1
        // has none.
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);
        final LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        final LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;
        final LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setGravity(Gravity.CENTER);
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
                final AssignedCards grp2 = cardsSuitHList.get(i);
                if (grp2.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    // Unlike group 1, the first card here is inset by 10.
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp2.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 200);
                card_image_button.setTag("H:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp2.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(grp2.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq2 = relativeLayoutH;
                final ImageView secoundAddHere = add_here2, firstAddHere = add_here1, thirdAddHere = add_here3,
                        fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        final float x = event.getX();
                        final float y = event.getY();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq2, cardsSuitHList, 2, pos);
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + x + "HY: " + y);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "HX Up: " + x + "HY Up:" + y);
                                if (selectedCardsList.size() == 1) {
                                    selected_group_id = 2;
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
            if (secoundGroupIs.equalsIgnoreCase("PURE")) {
                secoundGroupPoint = 0;
                tv2.setText(secoundGroupIs);
                validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (secoundGroupIs.equalsIgnoreCase("")) {
                tv2.setText("Inavlid (" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (secoundGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                secoundGroupPoint = 0;
                                validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                                tv2.setText(secoundGroupIs);
                            } else {
                                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv2.setText(secoundGroupIs + "(" + secoundGroupPoint + ")");
                            }
                        } else {
                            secoundGroupPoint = 0;
                            validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                            tv2.setText(secoundGroupIs);
                        }
                    } else {
                        secoundGroupPoint = 0;
                        validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                        tv2.setText(secoundGroupIs);
                    }
                } else {
                    tv2.setText(secoundGroupIs + "(" + secoundGroupPoint + ")");
                    validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear2.addView(tv2);
            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.addView(validLinear2);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }
        final RelativeLayout relativeLayoutD = new RelativeLayout(getActivity()); //Third Group
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);
        final LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        final LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;
        final LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setGravity(Gravity.CENTER);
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
                final AssignedCards grp3 = cardsSuitDList.get(i);
                if (grp3.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp3.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 300);
                card_image_button.setTag("D:" + i);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp3.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(grp3.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq3 = relativeLayoutD;
                final ImageView thirdAddHere = add_here3, firstAddHere = add_here1, secoundAddHere = add_here2,
                        fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq3, cardsSuitDList, 3, pos);
                                if (selectedCardsList.size() == 1) {
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float x3 = event.getX();
                                final float y3 = event.getY();
                                Log.i("TwoPlayerGameActivity", "DX: " + x3 + "DY:" + y3);
                                if (selectedCardsList.size() == 1) {
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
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
                thirdGroupPoint = 0;
                tv3.setText(thirdGroupIs);
                validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (thirdGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                thirdGroupPoint = 0;
                                validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                                tv3.setText(thirdGroupIs);
                            } else {
                                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
                            }
                        } else {
                            thirdGroupPoint = 0;
                            validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                            tv3.setText(thirdGroupIs);
                        }
                    } else {
                        thirdGroupPoint = 0;
                        validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                        tv3.setText(thirdGroupIs);
                    }
                } else {
                    tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
                    validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear3.addView(tv3);
            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.addView(validLinear3);
            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }
        final RelativeLayout relativeLayoutS = new RelativeLayout(getActivity()); //Fourth Group
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);
        final LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        final LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;
        final LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setGravity(Gravity.CENTER);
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
                final AssignedCards grp4 = cardsSuitSList.get(i);
                if (grp4.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp4.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 400);
                card_image_button.setTag("S:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp4.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(grp4.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq4 = relativeLayoutS;
                final ImageView fourthAddHere = add_here4, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fifthAddHere = add_here5, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq4, cardsSuitSList, 4, pos);
                                if (selectedCardsList.size() == 1) {
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float x4 = event.getX();
                                final float y4 = event.getY();
                                Log.i("TwoPlayerGameActivity", "SX: " + x4 + "SY:" + y4);
                                if (selectedCardsList.size() == 1) {
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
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
                fourthGroupPoint = 0;
                tv4.setText(fourthGroupIs);
                validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (fourthGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                fourthGroupPoint = 0;
                                validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                                tv4.setText(fourthGroupIs);
                            } else {
                                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
                            }
                        } else {
                            fourthGroupPoint = 0;
                            validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                            tv4.setText(fourthGroupIs);
                        }
                    } else {
                        fourthGroupPoint = 0;
                        validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                        tv4.setText(fourthGroupIs);
                    }
                } else {
                    tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
                    validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear4.addView(tv4);
            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.addView(validLinear4);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }
        final RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity()); //Fifth Group
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);
        final LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        final LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;
        final LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setGravity(Gravity.CENTER);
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
                final AssignedCards grp5 = cardsGroup5List.get(i);
                if (grp5.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp5.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 500);
                card_image_button.setTag("F:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp5.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(grp5.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq5 = relativeLayoutGroup5;
                final ImageView fifthAddHere = add_here5, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fourthAddHere = add_here4, sixthAddHere = add_here6, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq5, cardsGroup5List, 5, pos);
                                if (selectedCardsList.size() == 1) {
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if (selectedCardsList.size() == 1) {
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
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
                fifthGroupPoint = 0;
                tv5.setText(fifthGroupIs);
                validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (fifthGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                fifthGroupPoint = 0;
                                validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                                tv5.setText(fifthGroupIs);
                            } else {
                                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
                            }
                        } else {
                            fifthGroupPoint = 0;
                            validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                            tv5.setText(fifthGroupIs);
                        }
                    } else {
                        fifthGroupPoint = 0;
                        validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                        tv5.setText(fifthGroupIs);
                    }
                } else {
                    tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
                    validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear5.addView(tv5);
            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.addView(validLinear5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }
        final RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity()); //Six Group
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);
        final LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        final LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;
        final LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setGravity(Gravity.CENTER);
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
                final AssignedCards grp6 = cardsGroup6List.get(i);
                if (grp6.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp6.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 600);
                card_image_button.setTag("Si:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp6.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(grp6.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq6 = relativeLayoutGroup6;
                final ImageView sixthAddHere = add_here6, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fourthAddHere = add_here4, fifthAddHere = add_here5, sevenAddHere = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq6, cardsGroup6List, 6, pos);
                                if (selectedCardsList.size() == 1) {
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sevenAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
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
                sixthGroupPoint = 0;
                tv6.setText(sixGroupIs);
                validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (sixGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                sixthGroupPoint = 0;
                                validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                                tv6.setText(sixGroupIs);
                            } else {
                                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
                            }
                        } else {
                            sixthGroupPoint = 0;
                            validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                            tv6.setText(sixGroupIs);
                        }
                    } else {
                        sixthGroupPoint = 0;
                        validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                        tv6.setText(sixGroupIs);
                    }
                } else {
                    tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
                    validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear6.addView(tv6);
            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.addView(validLinear6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }
        final RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity()); //Seven Group
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);
        final LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);
        final LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;
        final LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        final ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        final LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        final TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setGravity(Gravity.CENTER);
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
                final AssignedCards grp7 = cardsGroup7List.get(i);
                if (grp7.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }
                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = topMargin;
                if (i != 0) {
                    int marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                    params.leftMargin = marginleft * i;
                } else {
                    int marginleft = 10;
                    params.leftMargin = marginleft;
                }
                int idRed = Integer.parseInt(grp7.id) - 1;
                if (idRed > 52 && idRed != 105) {
                    idRed = idRed - 53;
                } else if (idRed == 105) {
                    idRed = 53;
                }
                card_image_button.setImageResource(imageArray[idRed]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 700);
                card_image_button.setTag("Se:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);
                Log.e("SideJooker", side_joker);
                if (grp7.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(grp7.game_points);
                }
                final int pos = i;
                final RelativeLayout relativeLayoutSeq7 = relativeLayoutGroup7;
                final ImageView sevenAddHere = add_here7, firstAddHere = add_here1, secoundAddHere = add_here2,
                        thirdAddHere = add_here3, fourthAddHere = add_here4, fifthAddHere = add_here5, sixthAddHere = add_here6;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutSeq7, cardsGroup7List, 7, pos);
                                if (selectedCardsList.size() == 1) {
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
                                    firstAddHere.setBackgroundResource(R.drawable.add_here);
                                    secoundAddHere.setBackgroundResource(R.drawable.add_here);
                                    thirdAddHere.setBackgroundResource(R.drawable.add_here);
                                    fourthAddHere.setBackgroundResource(R.drawable.add_here);
                                    fifthAddHere.setBackgroundResource(R.drawable.add_here);
                                    sixthAddHere.setBackgroundResource(R.drawable.add_here);
                                } else {
                                    firstAddHere.setBackgroundResource(android.R.color.transparent);
                                    secoundAddHere.setBackgroundResource(android.R.color.transparent);
                                    thirdAddHere.setBackgroundResource(android.R.color.transparent);
                                    fourthAddHere.setBackgroundResource(android.R.color.transparent);
                                    fifthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sixthAddHere.setBackgroundResource(android.R.color.transparent);
                                    sevenAddHere.setBackgroundResource(android.R.color.transparent);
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
                sevenGroupPoint = 0;
                tv7.setText(sevenGroupIs);
                validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            } else {
                if (pureSequenceCount > 0) {
                    if (sevenGroupIs.equalsIgnoreCase("SET")) {
                        if (pureSequenceCount < 2) {
                            if (pureSequenceCount >= 1 && impureSequenceCount >= 1) {
                                sevenGroupPoint = 0;
                                validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                                tv7.setText(sevenGroupIs);
                            } else {
                                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                                tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
                            }
                        } else {
                            sevenGroupPoint = 0;
                            validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                            tv7.setText(sevenGroupIs);
                        }
                    } else {
                        sevenGroupPoint = 0;
                        validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                        tv7.setText(sevenGroupIs);
                    }
                } else {
                    tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
                    validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                }
            }
            validLinear7.addView(tv7);
            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.addView(validLinear7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);
            // Sort becomes visible here only when this last group has cards and it is the only
            // non-empty group.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }
        // With nothing selected, none of the per-card actions apply, so their buttons are hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }
        // Drop is hidden whenever the hand holds more than 13 cards.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }
        int totalScore = firstGroupPoint + secoundGroupPoint + thirdGroupPoint + fourthGroupPoint + fifthGroupPoint
                + sixthGroupPoint + sevenGroupPoint;
        // The score shown is capped at 80. For example, 95 displays as "Score : 80".
        if (totalScore < 80) {
            txtTotalScore.setText("Score : " + totalScore);
        } else {
            txtTotalScore.setText("Score : 80");
        }
        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both open-card images are cleared first, so an empty pile shows only the background set
        // below and never a stale card.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        int thrownCardId;
        if (openCardsList.size() > 0) {
            // The last entry of openCardsList is the top of the open pile. Its card_path number
            // minus one indexes imageArray directly. Unlike hand cards, this index does not wrap
            // above 53.
            thrownCardId = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[thrownCardId]);
            showAnimatedCard.setImageResource(imageArray[thrownCardId]);
        } else {
            final Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is fetched from Constants.IMAGE_URL followed by the same side_joker name
        // that set jokerName.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        final Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }
}
