package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Fragment for a six-player points cash table. It draws the player's hand as draggable card
 * groups, labels each group's validity and points, and keeps the action buttons in step with the
 * current selection.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout initial_card_layout,open_card_layout;
    ImageView flip_card,joker_card,finish_card,card_image_button,side_discard,open_card,showAnimatedCard;
    RelativeLayout card_back_layout;
    String side_joker;
    View touchView;

    Button sort,group,finish,discard,drop,click;

    TextView txtTotalScore;


    int group_no, group_size, grpNo, total_card_size, pureSequenceCount, impureSequenceCount;
    int group_count;

    List<AssignedCards> selectedCardsList,openCardsList;

    AssignedCards recentSelectedCards;

    // Lays out the hand as up to seven card groups, each with a validity label and its points,
    // then shows the total score, the open card and the joker.
    private void showSortCard(List<AssignedCards> cardsSuitCList,List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList,List<AssignedCards> cardsSuitSList,
                              List<AssignedCards> cardsGroup5List,List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {

        // The hand is rebuilt from scratch on every call. Clearing card_back_layout first keeps an
        // earlier layout from stacking under the new one.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();


        set_visibility();
        // These are fields, so they are reset here. Otherwise counts from the previous redraw
        // would carry over into this one.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // Total cards across all seven groups. It is passed to buttonVisibilityOnGroup on every
        // touch and checked against 13 further down.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size()
                + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        LinearLayout LL = new LinearLayout(getActivity());
        ViewGroup.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        // card on 1 row added into array
        LinearLayout LL_parent = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        validInvalidLinearParams1.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams1);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        validLinear1.setPadding(10, 10, 10, 10);
        int h = 30;
        int w = 30;

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(
                w, h);

        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10L);
        tv1.setGravity(Gravity.CENTER);
        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;
        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;


        // the joker image number gives its rank, four images per rank
        int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String jokerName = "";

        // The range checks run in order, so anything at or below 4, including 0 or negatives,
        // becomes "Ace". Numbers above 54 match no branch and leave jokerName at its initial
        // value.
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


        // Each status list is read by position: index 0 is the group's status text, index 1 is the
        // pure-sequence count and index 2 is the impure-sequence count. Indexes 1 and 2 must parse
        // as ints.
        List<String> firstGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitCList, jokerName);
        String firstGroupIs = firstGroupResult.get(0);
        Log.e("1GroupIs", firstGroupIs);
        // All seven groups are validated, and both counts are summed, before any label is drawn.
        // That way a SET in an early group is judged against sequences in later groups too. Moving
        // these calls into the per-group blocks would change the labels.
        pureSequenceCount += Integer.parseInt(firstGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(firstGroupResult.get(2));

        List<String> secondGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitHList, jokerName);
        String secondGroupIs = secondGroupResult.get(0);
        Log.e("2GroupIs", secondGroupIs);
        pureSequenceCount += Integer.parseInt(secondGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(secondGroupResult.get(2));

        List<String> thirdGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitDList, jokerName);
        String thirdGroupIs = thirdGroupResult.get(0);
        Log.e("3GroupIs", thirdGroupIs);
        pureSequenceCount += Integer.parseInt(thirdGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(thirdGroupResult.get(2));

        List<String> fourthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsSuitSList, jokerName);
        String fourthGroupIs = fourthGroupResult.get(0);
        Log.e("4GroupIs", fourthGroupIs);
        pureSequenceCount += Integer.parseInt(fourthGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(fourthGroupResult.get(2));

        List<String> fifthGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup5List, jokerName);
        String fifthGroupIs = fifthGroupResult.get(0);
        Log.e("5GroupIs", fifthGroupIs);
        pureSequenceCount += Integer.parseInt(fifthGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(fifthGroupResult.get(2));

        List<String> sixGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup6List, jokerName);
        String sixGroupIs = sixGroupResult.get(0);
        Log.e("6GroupIs", sixGroupIs);
        pureSequenceCount += Integer.parseInt(sixGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(sixGroupResult.get(2));

        List<String> sevenGroupResult = ValidateCard.getInstance().getGroupStatus(cardsGroup7List, jokerName);
        String sevenGroupIs = sevenGroupResult.get(0);
        Log.e("7GroupIs", sevenGroupIs);
        pureSequenceCount += Integer.parseInt(sevenGroupResult.get(1));
        impureSequenceCount += Integer.parseInt(sevenGroupResult.get(2));

        ImageView add_here1 = new ImageView(getActivity());
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ImageView add_here2 = new ImageView(getActivity());
        ImageView add_here3 = new ImageView(getActivity());
        ImageView add_here4 = new ImageView(getActivity());
        ImageView add_here5 = new ImageView(getActivity());
        ImageView add_here6 = new ImageView(getActivity());
        ImageView add_here7 = new ImageView(getActivity());


        if (cardsSuitCList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 1;

            for (int i = 0; i < cardsSuitCList.size(); i++) {
                AssignedCards suitCCards = cardsSuitCList.get(i);
                // group_no records which group holds recentSelectedCards. If the same id appeared
                // in several groups, the last matching group would win.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                // Cards in a group overlap: card i is shifted i times dp_30 from the left. With
                // dp_30 at 30px, for example, the fourth card (i = 3) sits at 90px.
                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                }
                // ids of the second deck map onto the same images; id 106 is the second deck's last joker
                int position = Integer.parseInt(suitCCards.id) - 1;
                // Worked mapping: id 60 gives position 59, which becomes 6. Id 106 gives position
                // 105, which becomes 53. Ids 1..53 keep position id - 1. The result indexes
                // imageArray directly.
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // View ids are the group's hundred plus the card index (100s for group 1, 200s for
                // group 2, and so on). The joker badge below aligns to the card through this same
                // id.
                card_image_button.setId(i + 100);
                // The tag encodes the group letter and the card index. onCardSelectGroup also
                // receives the index as pos.
                card_image_button.setTag("C:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);

                // A card whose name matches the joker rank gets the joker badge and adds no
                // points. Every other card adds its game_points to the group total.
                if (suitCCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                } else {
                    firstGroupPoint = firstGroupPoint + Integer.parseInt(suitCCards.game_points);
                }
                // Final copies let the anonymous touch listener capture these locals.
                final RelativeLayout relativeLayout1 = relativeLayout;
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;


                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        float currentXPosition = event.getX();
                        float currentYPosition = event.getY();
                        switch (action) {

                            case MotionEvent.ACTION_DOWN:
                                // The drag starts on ACTION_DOWN with the card view as local
                                // state. MyDragListener on the cards and on the group containers
                                // receives it.
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                // touchView remembers the last card pressed, for use outside this
                                // listener.
                                touchView = view;
                                onCardSelectGroup(view, relativeLayout1, cardsSuitCList, 1, pos);
                                // With exactly one card selected, every other group shows the
                                // add_here marker as a drop target and the card's own group stays
                                // transparent. With zero or several selected, all markers are
                                // cleared.
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                // Button visibility is recomputed after each selection change,
                                // based on the full hand size.
                                buttonVisibilityOnGroup(total_card_size);


                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + currentXPosition + "CY:" + currentYPosition);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "CX Up: " + currentXPosition + "CY Up:" + currentYPosition);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        // Returning true consumes every touch event on the card, including moves.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            // A PURE group is always valid and scores 0, whatever the other groups hold.
            if (firstGroupIs.equalsIgnoreCase("PURE")) {
                tv1.setText(firstGroupIs);
                validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                firstGroupPoint = 0;
            } else if (firstGroupIs.equalsIgnoreCase("")) {
                tv1.setText("Inavlid (" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (firstGroupIs.equalsIgnoreCase("SET")) {
                    // A SET only scores 0 when the hand also has two pure sequences, or one pure
                    // and one impure.
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        firstGroupPoint = 0;
                        validLinear1.setBackgroundResource(R.drawable.set_seq_background);
                        tv1.setText(firstGroupIs);
                    } else {
                        validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv1.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                    }
                } else {
                    // Any non-SET status, such as an impure sequence, is valid once any pure
                    // sequence exists.
                    firstGroupPoint = 0;
                    validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                    tv1.setText(firstGroupIs);
                }
            } else {
                tv1.setText(firstGroupIs + "(" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear1.addView(tv1);

            LL_parent.addView(relativeLayout);
            // The label is added only while the container holds just the card row. This keeps it
            // as the single line under the cards.
            if (LL_parent.getChildCount() == 1) {
                LL_parent.addView(validLinear1);
            }
            // The group container is also a drop target, so a card can land on the group as well
            // as on another card.
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }
        // card on 2 row added into array LL
        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_paramsH)).leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;
        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams2.gravity = Gravity.CENTER_HORIZONTAL;

        TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(10L);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 2;

            for (int i = 0; i < cardsSuitHList.size(); i++) {
                AssignedCards suitHCards = cardsSuitHList.get(i);
                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("H:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitHCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                } else {
                    secoundGroupPoint = secoundGroupPoint + Integer.parseInt(suitHCards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;

                final RelativeLayout relativeLayoutH1 = relativeLayoutH;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        float currentXPosition = event.getX();
                        float currentYPosition = event.getY();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView = view;
                                onCardSelectGroup(view, relativeLayoutH1, cardsSuitHList, 2, pos);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + currentXPosition + "HY: " + currentYPosition);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "HX Up: " + currentXPosition + "HY Up:" + currentYPosition);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (secondGroupIs.equalsIgnoreCase("PURE")) {
                tv2.setText(secondGroupIs);
                validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                secoundGroupPoint = 0;
            } else if (secondGroupIs.equalsIgnoreCase("")) {
                tv2.setText("Inavlid (" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (secondGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        secoundGroupPoint = 0;
                        validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                        tv2.setText(secondGroupIs);
                    } else {
                        validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv2.setText(secondGroupIs + "(" + secoundGroupPoint + ")");
                    }
                } else {
                    secoundGroupPoint = 0;
                    validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                    tv2.setText(secondGroupIs);
                }
            } else {
                tv2.setText(secondGroupIs + "(" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear2.addView(tv2);


            LL_parent_add_here2.addView(relativeLayoutH);
            if (LL_parent_add_here2.getChildCount() == 1) {
                LL_parent_add_here2.addView(validLinear2);
            }

            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        // card on 3 row added into array LL
        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_paramsD)).leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;
        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams3.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setGravity(Gravity.CENTER);
        tv3.setTextSize(10L);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsSuitDList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 3;

            for (int i = 0; i < cardsSuitDList.size(); i++) {
                AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("D:" + String.valueOf(i));
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitDCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                } else {
                    thirdGroupPoint = thirdGroupPoint + Integer.parseInt(suitDCards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final int pos = i;

                final RelativeLayout relativeLayoutD1 = relativeLayoutD;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView = view;
                                onCardSelectGroup(view, relativeLayoutD1, cardsSuitDList, 3, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                float currentXPosition = event.getX();
                                float currentYPosition = event.getY();

                                Log.i("TwoPlayerGameActivity", "DX: " + currentXPosition + "DY:" + currentYPosition);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (thirdGroupIs.equalsIgnoreCase("PURE")) {
                tv3.setText(thirdGroupIs);
                validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                thirdGroupPoint = 0;
            } else if (thirdGroupIs.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (thirdGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        thirdGroupPoint = 0;
                        validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                        tv3.setText(thirdGroupIs);
                    } else {
                        validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv3.setText(thirdGroupIs + "(" + thirdGroupPoint + ")");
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
            validLinear3.addView(tv3);

            LL_parent_add_here3.addView(relativeLayoutD);
            if (LL_parent_add_here3.getChildCount() == 1) {
                LL_parent_add_here3.addView(validLinear3);
            }

            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }


        // card on 4 row added into array LL
        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_paramsS)).leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;
        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams4.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setGravity(Gravity.CENTER);
        tv4.setTextSize(10L);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsSuitSList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 4;

            for (int i = 0; i < cardsSuitSList.size(); i++) {
                AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("S:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitSCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                } else {
                    fourthGroupPoint = fourthGroupPoint + Integer.parseInt(suitSCards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutS1 = relativeLayoutS;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;

                                onCardSelectGroup(view, relativeLayoutS1, cardsSuitSList, 4, pos);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                float currentXPosition = event.getX();
                                float currentYPosition = event.getY();
                                Log.i("TwoPlayerGameActivity", "SX: " + currentXPosition + "SY:" + currentYPosition);
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (fourthGroupIs.equalsIgnoreCase("PURE")) {
                tv4.setText(fourthGroupIs);
                validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                fourthGroupPoint = 0;
            } else if (fourthGroupIs.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (fourthGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        fourthGroupPoint = 0;
                        validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                        tv4.setText(fourthGroupIs);
                    } else {
                        validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv4.setText(fourthGroupIs + "(" + fourthGroupPoint + ")");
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
            validLinear4.addView(tv4);

            LL_parent_add_here4.addView(relativeLayoutS);
            if (LL_parent_add_here4.getChildCount() == 1) {
                LL_parent_add_here4.addView(validLinear4);
            }

            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }


        // card on 5 row added into array LL
        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_params_group5)).leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;
        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams5.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setGravity(Gravity.CENTER);
        tv5.setTextSize(10L);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (cardsGroup5List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 5;

            for (int i = 0; i < cardsGroup5List.size(); i++) {
                AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("F:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit5Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                } else {
                    fifthGroupPoint = fifthGroupPoint + Integer.parseInt(suit5Cards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutGroup51 = relativeLayoutGroup5;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;

                                onCardSelectGroup(view, relativeLayoutGroup51, cardsGroup5List, 5, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }
            if (fifthGroupIs.equalsIgnoreCase("PURE")) {
                tv5.setText(fifthGroupIs);
                validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                fifthGroupPoint = 0;
            } else if (fifthGroupIs.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (fifthGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        fifthGroupPoint = 0;
                        validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                        tv5.setText(fifthGroupIs);
                    } else {
                        validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv5.setText(fifthGroupIs + "(" + fifthGroupPoint + ")");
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
            validLinear5.addView(tv5);

            LL_parent_add_here5.addView(relativeLayoutGroup5);
            if (LL_parent_add_here5.getChildCount() == 1) {
                LL_parent_add_here5.addView(validLinear5);
            }

            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }


        // card on 6 row added into array LL
        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_params_group6)).leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;
        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams6.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setGravity(Gravity.CENTER);
        tv6.setTextSize(10L);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsGroup6List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 6;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("Si:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit6Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                } else {
                    sixthGroupPoint = sixthGroupPoint + Integer.parseInt(suit6Cards.game_points);
                }
                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutGroup61 = relativeLayoutGroup6;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;

                                onCardSelectGroup(view, relativeLayoutGroup61, cardsGroup6List, 6, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(R.drawable.add_here);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (sixGroupIs.equalsIgnoreCase("PURE")) {
                tv6.setText(sixGroupIs);
                validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                sixthGroupPoint = 0;
            } else if (sixGroupIs.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (sixGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        sixthGroupPoint = 0;
                        validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                        tv6.setText(sixGroupIs);
                    } else {
                        validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv6.setText(sixGroupIs + "(" + sixthGroupPoint + ")");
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
            validLinear6.addView(tv6);

            LL_parent_add_here6.addView(relativeLayoutGroup6);
            if (LL_parent_add_here6.getChildCount() == 1) {
                LL_parent_add_here6.addView(validLinear6);
            }

            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        // card on 7 row added into array LL
        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) (relativeLayout_params_group7)).leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        ViewGroup.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);

        LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;
        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lparams7.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setGravity(Gravity.CENTER);
        tv7.setTextSize(10L);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (cardsGroup7List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 7;

            for (int i = 0; i < cardsGroup7List.size(); i++) {
                AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }


                card_image_button = new ImageView(getActivity());
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ((RelativeLayout.LayoutParams) (params)).topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    ((RelativeLayout.LayoutParams) (params)).leftMargin = 10;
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
                card_image_button.setTag("Se:" + String.valueOf(i));
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit7Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    ViewGroup.LayoutParams jparams = new RelativeLayout.LayoutParams(
                            50, 50);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jparams;
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(layoutParams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                } else {
                    sevenGroupPoint = sevenGroupPoint + Integer.parseInt(suit7Cards.game_points);
                }

                final ImageView add_here11 = add_here1;
                final ImageView add_here21 = add_here2;
                final ImageView add_here31 = add_here3;
                final ImageView add_here41 = add_here4;
                final ImageView add_here51 = add_here5;
                final ImageView add_here61 = add_here6;
                final ImageView add_here71 = add_here7;
                final RelativeLayout relativeLayoutGroup71 = relativeLayoutGroup7;
                final int pos = i;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        final int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        view);
                                view.startDrag(data, shadowBuilder, view, 0);

                                touchView = view;
                                onCardSelectGroup(view, relativeLayoutGroup71, cardsGroup7List, 7, pos);

                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(android.R.color.transparent);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size() == 1) {
                                    add_here11.setBackgroundResource(R.drawable.add_here);
                                    add_here21.setBackgroundResource(R.drawable.add_here);
                                    add_here31.setBackgroundResource(R.drawable.add_here);
                                    add_here41.setBackgroundResource(R.drawable.add_here);
                                    add_here51.setBackgroundResource(R.drawable.add_here);
                                    add_here61.setBackgroundResource(R.drawable.add_here);
                                    add_here71.setBackgroundResource(android.R.color.transparent);

                                } else {
                                    add_here11.setBackgroundResource(android.R.color.transparent);
                                    add_here21.setBackgroundResource(android.R.color.transparent);
                                    add_here31.setBackgroundResource(android.R.color.transparent);
                                    add_here41.setBackgroundResource(android.R.color.transparent);
                                    add_here51.setBackgroundResource(android.R.color.transparent);
                                    add_here61.setBackgroundResource(android.R.color.transparent);
                                    add_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }

            if (sevenGroupIs.equalsIgnoreCase("PURE")) {
                tv7.setText(sevenGroupIs);
                validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                sevenGroupPoint = 0;
            } else if (sevenGroupIs.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (sevenGroupIs.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        sevenGroupPoint = 0;
                        validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                        tv7.setText(sevenGroupIs);
                    } else {
                        validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv7.setText(sevenGroupIs + "(" + sevenGroupPoint + ")");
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
            validLinear7.addView(tv7);

            LL_parent_add_here7.addView(relativeLayoutGroup7);
            if (LL_parent_add_here7.getChildCount() == 1) {
                LL_parent_add_here7.addView(validLinear7);
            }

            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);
            // This check sits inside the group 7 block, so sort is only shown when group 7 is the
            // single non-empty group.
            if (group_size == 1) {
                sort.setVisibility(Button.VISIBLE);
            }
        }


        // With nothing selected, every selection-driven action is hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(Button.GONE);
            drop.setVisibility(Button.GONE);
            discard.setVisibility(Button.GONE);
            group.setVisibility(Button.GONE);
            click.setVisibility(Button.GONE);
            side_discard.setVisibility(Button.GONE);
        }

        // Drop is hidden whenever the hand holds more than 13 cards.
        if (total_card_size > 13) {

            drop.setVisibility(Button.GONE);


        }

        // Groups counted valid were zeroed above, so this sums only the points of invalid groups.
        int totalScore = firstGroupPoint + secoundGroupPoint + thirdGroupPoint + fourthGroupPoint + fifthGroupPoint + sixthGroupPoint + sevenGroupPoint;
        // The shown score is capped at 80. For example, a sum of 95 displays as "Score : 80".
        if (totalScore < 80)
            txtTotalScore.setText("Score : " + String.valueOf(totalScore));
        else
            txtTotalScore.setText("Score : 80");

        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so an empty open pile doesn't keep showing the previous
        // card.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The top of the open pile is the last list entry. A path "12.png" gives index 11.
            // Unlike the hand cards, no second-deck remapping is applied here.
            int openImage = Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            // With no open card, a plain background is shown in both views instead.
            final Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded from the server by its path, not from local resources.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);
        final Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }
}
