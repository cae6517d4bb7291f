package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{

    ImageView card_image_button, showAnimatedCard, open_card, flip_card, side_discard, finish_card, joker_card;
    String side_joker;
    RelativeLayout open_card_layout, card_back_layout, initial_card_layout;
    Button group, sort, finish, drop, discard, click;
    View touchView;
    TextView txtTotalScore;

    int group_no, total_card_size, group_size, group_count;
    List<AssignedCards> openCardsList, selectedCardsList;
    AssignedCards recentSelectedCards;
    int pureSequenceCount, impureSequenceCount,grpNo;

    // Rebuilds the hand as up to seven card groups, each with its validity label,
    // then updates the score and the open, joker and finish cards.
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        // The hand area is cleared and built again on every call, so views from the last layout
        // never remain.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();
        set_visibility();
        // The counters are reset here because each group block below only increments them.
        group_no = 0;
        group_size = 0;grpNo=0;
        int sizeOfAllCardGroups;
        pureSequenceCount = 0;
        impureSequenceCount = 0;

        group_count = 0;
        // total_card_size is the sum of all seven groups and drives the button visibility checks.
        sizeOfAllCardGroups = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();
        total_card_size = sizeOfAllCardGroups;

        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams1.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams1);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        validLinear1.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);

        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);
        tv1.setGravity(Gravity.CENTER);

        // Points of the non-joker cards in each group
        int first_group_point = 0;
        int second_group_point = 0;
        int third_group_point = 0;
        int four_group_point = 0;
        int five_group_point = 0;
        int six_group_point = 0;
        int seven_group_point = 0;

        // Rank name of the side joker, four card numbers per rank
        int joker = Integer.parseInt(side_joker.split("\\.")[0]);
        String joker_card_name = "";
        if (joker <= 4) {
            joker_card_name = "Ace";
        } else if (joker > 4 && joker <= 8) {
            joker_card_name = "King";
        } else if (joker > 8 && joker <= 12) {
            joker_card_name = "Queen";
        } else if (joker > 12 && joker <= 16) {
            joker_card_name = "Jack";
        } else if (joker > 16 && joker <= 20) {
            joker_card_name = "Ten";
        } else if (joker > 20 && joker <= 24) {
            joker_card_name = "Nine";
        } else if (joker > 24 && joker <= 28) {
            joker_card_name = "Eight";
        } else if (joker > 28 && joker <= 32) {
            joker_card_name = "Seven";
        } else if (joker > 32 && joker <= 36) {
            joker_card_name = "Six";
        } else if (joker > 36 && joker <= 40) {
            joker_card_name = "Five";
        } else if (joker > 40 && joker <= 44) {
            joker_card_name = "Four";
        } else if (joker > 44 && joker <= 48) {
            joker_card_name = "Three";
        } else if (joker > 48 && joker <= 52) {
            joker_card_name = "Two";
        } else if (joker == 53) {
            joker_card_name = "Ace";
        } else if (joker == 54) {
            joker_card_name = "Ace";
        }

        // All seven groups are checked before any label is drawn, so pureSequenceCount and
        // impureSequenceCount already hold totals for the whole hand. A SET in group 1 can
        // therefore count as valid because of a sequence in group 7. Index 0 of each result is the
        // label, and indexes 1 and 2 must parse as ints, which are added to the pure and impure
        // counts.
        List<String> groupStatus1 = ValidateCard.getInstance().getGroupStatus(cardsSuitCList, joker_card_name);
        String first_group = groupStatus1.get(0);
        Log.e("1GroupIs", first_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus1.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus1.get(2));

        List<String> groupStatus2 = ValidateCard.getInstance().getGroupStatus(cardsSuitHList, joker_card_name);
        String second_group = groupStatus2.get(0);
        Log.e("2GroupIs", second_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus2.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus2.get(2));

        List<String> groupStatus3 = ValidateCard.getInstance().getGroupStatus(cardsSuitDList, joker_card_name);
        String third_group = groupStatus3.get(0);
        Log.e("3GroupIs", third_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus3.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus3.get(2));

        List<String> groupStatus4 = ValidateCard.getInstance().getGroupStatus(cardsSuitSList, joker_card_name);
        String four_group = groupStatus4.get(0);
        Log.e("4GroupIs", four_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus4.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus4.get(2));

        List<String> groupStatus5 = ValidateCard.getInstance().getGroupStatus(cardsGroup5List, joker_card_name);
        String five_group = groupStatus5.get(0);
        Log.e("5GroupIs", five_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus5.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus5.get(2));

        List<String> groupStatus6 = ValidateCard.getInstance().getGroupStatus(cardsGroup6List, joker_card_name);
        String six_group = groupStatus6.get(0);
        Log.e("6GroupIs", six_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus6.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus6.get(2));

        List<String> groupStatus7 = ValidateCard.getInstance().getGroupStatus(cardsGroup7List, joker_card_name);
        String seven_group = groupStatus7.get(0);
        Log.e("7GroupIs", seven_group);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(groupStatus7.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(groupStatus7.get(2));

        final ImageView add_here1 = new ImageView(getActivity());
        final ImageView add_here2 = new ImageView(getActivity());
        final ImageView add_here3 = new ImageView(getActivity());
        final ImageView add_here4 = new ImageView(getActivity());
        final ImageView add_here5 = new ImageView(getActivity());
        final ImageView add_here6 = new ImageView(getActivity());
        final ImageView add_here7 = new ImageView(getActivity());

        Drawable add_here_background = getResources().getDrawable(R.drawable.rounded_blue_button);
        Drawable add_here_background7 = getResources().getDrawable(R.drawable.rounded_transperent_button);

        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Empty groups are skipped entirely. They get no column, no label and no drop target, and
        // group_size counts only non-empty groups.
        if (cardsSuitCList.size() > 0) {
            group_size++;
            grpNo=1;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitCList.size(); i++) {

                final AssignedCards suitCCards = cardsSuitCList.get(i);

                // group_no ends up as the number of the last group that holds recentSelectedCards,
                // or 0 if none does. recentSelectedCards must be set before this runs, or this
                // line throws.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(getActivity());
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                // The first card of group 1 keeps leftMargin 0. Later cards step right by dp_30
                // each, so cards overlap. For example, card 3 sits at 3 × dp_30.
                if (i != 0) {
                    params.leftMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_30)) * i;
                }

                // Cards of the second deck reuse the first deck's images
                int imageposition = Integer.parseInt(suitCCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }

                card_image_button.setImageResource(imageArray[imageposition]);
                card_image_button.setClickable(true);
                // The id is the group's base (100 for group 1, up to 700 for group 7) plus the
                // card's position. The joker badge below aligns to this id inside the same
                // RelativeLayout, so ids must stay unique within a group.
                card_image_button.setId((i + 100));
                // The tag prefix (C, H, D, S, F, Si, Se) plus the position identifies the card's
                // group and slot for the drag code.
                card_image_button.setTag("C:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);
                // The joker is matched by rank name only, ignoring case, so every card of the
                // joker's rank gets the badge and adds no points.
                if (suitCCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);

                } else {
                    first_group_point = first_group_point + Integer.parseInt(suitCCards.game_points);
                }

                final int finalI = i;
                final ImageView finalAdd_here = add_here1;
                final ImageView finalAdd_here6 = add_here2;
                final ImageView finalAdd_here61 = add_here3;
                final ImageView finalAdd_here62 = add_here4;
                final ImageView finalAdd_here63 = add_here5;
                final ImageView finalAdd_here64 = add_here6;
                final ImageView finalAdd_here65 = add_here7;
                final RelativeLayout finalRelativeLayout = relativeLayout;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        final float curX = event.getX();
                        final float curY = event.getY();
                        switch (event_action) {

                            // A press starts a platform drag with the card view as local state,
                            // and also updates the selection. onCardSelectGroup must run before
                            // the checks below, because they read the new selectedCardsList size.
                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, finalRelativeLayout, cardsSuitCList, 1, finalI);
                                 // With exactly one card selected, every group's "add here" target
                                 // is highlighted except this card's own group, which is cleared.
                                 // With zero or several cards selected, all targets are cleared.
                                 if(selectedCardsList.size()==1){
                                         finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                 }
                                 else{
                                         finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                 }
                                // Button visibility is worked out again from the total card count
                                // after each change of selection.
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "CX:" + (curX) + "CY:" + (curY));
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "CX Up: " + (curX) + "CY Up:" + (curY));
                                if(selectedCardsList.size()==1){
                                        finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        // Returning true consumes the whole gesture, so this view gets the MOVE
                        // and UP events that follow.
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            // Label rules, in this order. PURE is always valid and scores 0. An empty label is
            // shown as invalid with its points. When the hand has at least one pure sequence, a
            // SET is valid only with two pure sequences, or one pure and one impure. Any other
            // label is valid when the hand has at least one pure sequence. With no pure sequence
            // in the whole hand, every non-PURE group is shown with its points.
            if (first_group.equalsIgnoreCase("PURE")) {
                tv1.setText(first_group);
                    validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                // A valid group's points are zeroed after the loop, so they drop out of the total
                // score.
                first_group_point = 0;

            } else if (first_group.equalsIgnoreCase("")) {
                // An empty status label is shown as invalid, with the summed points of the group's
                // non-joker cards.
                tv1.setText("Inavlid (" + first_group_point + ")");
                    validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);

            } else if (pureSequenceCount > 0) {
                if (first_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        first_group_point = 0;
                        tv1.setText(first_group);
                            validLinear1.setBackgroundResource(R.drawable.set_seq_background);

                    } else {
                        tv1.setText(first_group + "(" + first_group_point + ")");
                            validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    first_group_point = 0;
                    tv1.setText(first_group);
                        validLinear1.setBackgroundResource(R.drawable.valid_seq_background);

                }

            } else {
                tv1.setText(first_group + "(" + first_group_point + ")");
                    validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear1.addView(tv1);

            LL_parent.addView(relativeLayout);
            LL_parent.addView(validLinear1);
            // Each group column and each card accept drops through MyDragListener, so a card can
            // be dropped onto a whole group or onto a single card.
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);

        }

        RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;

        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            grpNo=2;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    // From group 2 on, the first card gets a 10 px left margin. Later cards use
                    // dp_30 times their position.
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suitHCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 200));
                card_image_button.setTag("H:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutH.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitHCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());

                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);

                } else {
                    second_group_point = second_group_point + Integer.parseInt(suitHCards.game_points);
                }

                final int finalI1 = i;
                final ImageView finalAdd_here11 = add_here1;
                final ImageView finalAdd_here21 = add_here2;
                final ImageView finalAdd_here7 = add_here7;
                final ImageView finalAdd_here3 = add_here3;
                final ImageView finalAdd_here41 = add_here4;
                final ImageView finalAdd_here5 = add_here5;
                final ImageView finalAdd_here6 = add_here6;
                final RelativeLayout finalRelativeLayout1 = relativeLayoutH;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        final float curX = event.getX();
                        final float curY = event.getY();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout1, cardsSuitHList, 2, finalI1);

                                if(selectedCardsList.size()==1){
                                         finalAdd_here11.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here3.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here5.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                         finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                 }
                                 else{
                                         finalAdd_here11.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here3.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here5.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                         finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                 }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.i("TwoPlayerGameActivity", "HX: " + curX + "HY: " + curY);
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity", "HX Up: " + curX + "HY Up:" + curY);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here11.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here3.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here5.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here6.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here11.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here21.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here3.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here5.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here6.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (second_group.equalsIgnoreCase("PURE")) {
                tv2.setText(second_group);
                    validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                second_group_point = 0;

            } else if (second_group.equalsIgnoreCase("")) {
                tv2.setText("Inavlid (" + second_group_point + ")");
                    validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (second_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        second_group_point = 0;
                        tv2.setText(second_group);
                            validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv2.setText(second_group + "(" + second_group_point + ")");
                            validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    second_group_point = 0;
                    tv2.setText(second_group);
                        validLinear2.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv2.setText(second_group + "(" + second_group_point + ")");
                    validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear2.addView(tv2);
            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.addView(validLinear2);

            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }


        RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;

        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            grpNo=3;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final AssignedCards suitDCards = cardsSuitDList.get(i);

                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);


                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suitDCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 300));
                card_image_button.setTag("D:" + i);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);

                relativeLayoutD.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitDCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);

                } else {
                    third_group_point = third_group_point + Integer.parseInt(suitDCards.game_points);
                }

                final int finalI2 = i;
                final ImageView finalAdd_here12 = add_here1;
                final ImageView finalAdd_here22 = add_here2;
                final ImageView finalAdd_here32 = add_here3;
                final ImageView finalAdd_here42 = add_here4;
                final ImageView finalAdd_here51 = add_here5;
                final ImageView finalAdd_here52 = add_here6;
                final ImageView finalAdd_here72 = add_here7;
                final RelativeLayout finalRelativeLayout2 = relativeLayoutD;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, finalRelativeLayout2, cardsSuitDList, 3, finalI2);

                                if(selectedCardsList.size()==1){
                                        finalAdd_here12.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here52.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here72.setBackgroundResource(R.drawable.add_here);

                                }
                                else{
                                        finalAdd_here12.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float curX = event.getX();
                                final float curY = event.getY();

                                Log.i("TwoPlayerGameActivity", "DX: " + curX + "DY:" + curY);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here12.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here52.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here72.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here12.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (third_group.equalsIgnoreCase("PURE")) {
                tv3.setText(third_group);
                    validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                third_group_point = 0;

            } else if (third_group.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + third_group_point + ")");
                    validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (third_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        third_group_point = 0;
                        tv3.setText(third_group);
                            validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv3.setText(third_group + "(" + third_group_point + ")");
                            validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    third_group_point = 0;
                    tv3.setText(third_group);
                        validLinear3.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv3.setText(third_group + "(" + third_group_point + ")");
                    validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear3.addView(tv3);
            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.addView(validLinear3);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }


        RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;

        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            grpNo=4;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }
                int imageposition = Integer.parseInt(suitSCards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 400));
                card_image_button.setTag("S:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suitSCards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);

                } else {
                    four_group_point = four_group_point + Integer.parseInt(suitSCards.game_points);
                }

                final int finalI3 = i;
                final ImageView finalAdd_here13 = add_here1;
                final ImageView finalAdd_here23 = add_here2;
                final ImageView finalAdd_here33 = add_here3;
                final ImageView finalAdd_here43 = add_here4;
                final ImageView finalAdd_here53 = add_here5;
                final ImageView finalAdd_here61 = add_here6;
                final ImageView finalAdd_here73 = add_here7;
                final RelativeLayout finalRelativeLayout3 = relativeLayoutS;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout3, cardsSuitSList, 4, finalI3);

                                if(selectedCardsList.size()==1){
                                        finalAdd_here13.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here73.setBackgroundResource(R.drawable.add_here);

                                }
                                else{
                                        finalAdd_here13.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                final float curX = event.getX();
                                final float curY = event.getY();

                                Log.i("TwoPlayerGameActivity", "SX: " + curX + "SY:" + curY);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here13.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here73.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here13.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (four_group.equalsIgnoreCase("PURE")) {
                tv4.setText(four_group);
                    validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                four_group_point = 0;

            } else if (four_group.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + four_group_point + ")");
                    validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);

            } else if (pureSequenceCount > 0) {
                if (four_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        four_group_point = 0;
                        tv4.setText(four_group);
                            validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv4.setText(four_group + "(" + four_group_point + ")");
                            validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);

                    }
                } else {
                    four_group_point = 0;
                        validLinear4.setBackgroundResource(R.drawable.valid_seq_background);

                    tv4.setText(four_group);
                }
            } else {
                tv4.setText(four_group + "(" + four_group_point + ")");
                    validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear4.addView(tv4);
            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.addView(validLinear4);

            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }



        RelativeLayout relativeLayout_group5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayout_group5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;

        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            grpNo=5;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsGroup5List.size(); i++) {

                final AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suit5Cards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 500));
                card_image_button.setTag("F:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout_group5.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit5Cards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout_group5.addView(jokerImg);

                } else {
                    five_group_point = five_group_point + Integer.parseInt(suit5Cards.game_points);
                }

                final int finalI14 = i;
                final ImageView finalAdd_here14 = add_here1;
                final ImageView finalAdd_here24 = add_here2;
                final ImageView finalAdd_here34 = add_here3;
                final ImageView finalAdd_here44 = add_here4;
                final ImageView finalAdd_here54 = add_here5;
                final ImageView finalAdd_here64 = add_here6;
                final ImageView finalAdd_here7 = add_here7;
                final RelativeLayout finalRelativeLayout5 = relativeLayout_group5;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout5, cardsGroup5List, 5, finalI14);


                                if(selectedCardsList.size()==1){
                                        finalAdd_here14.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here24.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here44.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here14.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here24.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                // This UP handler logs fixed text and not the touch position.
                                Log.i("TwoPlayerGameActivity", "5X: 168429245Y:16842925");
                                if(selectedCardsList.size()==1){
                                        finalAdd_here14.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here24.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here44.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here7.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here14.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here24.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (five_group.equalsIgnoreCase("PURE")) {
                tv5.setText(five_group);
                    validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                five_group_point = 0;
            } else if (five_group.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + five_group_point + ")");
                    validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (five_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        five_group_point = 0;
                        tv5.setText(five_group);
                            validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv5.setText(five_group + "(" + five_group_point + ")");
                            validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    five_group_point = 0;
                    tv5.setText(five_group);
                        validLinear5.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv5.setText(five_group + "(" + five_group_point + ")");
                    validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);

            }
            validLinear5.addView(tv5);
            LL_parent_add_here5.addView(relativeLayout_group5);
            LL_parent_add_here5.addView(validLinear5);

            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }


        RelativeLayout relativeLayout_group6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayout_group6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;

        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            grpNo=6;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suit6Cards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 600));
                card_image_button.setTag("Si:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout_group6.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit6Cards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout_group6.addView(jokerImg);

                } else {
                    six_group_point = six_group_point + Integer.parseInt(suit6Cards.game_points);
                }


                final int finalI15 = i;
                final ImageView finalAdd_here15 = add_here1;
                final ImageView finalAdd_here110 = add_here2;
                final ImageView finalAdd_here120 = add_here3;
                final ImageView finalAdd_here130 = add_here4;
                final ImageView finalAdd_here141 = add_here5;
                final ImageView finalAdd_here151 = add_here6;
                final ImageView finalAdd_here16 = add_here7;
                final RelativeLayout finalRelativeLayout6 = relativeLayout_group6;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout6, cardsGroup6List, 6, finalI15);

                                if(selectedCardsList.size()==1){
                                        finalAdd_here15.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here110.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here120.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here130.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here141.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here15.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here110.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here120.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here130.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here141.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size()==1){
                                        finalAdd_here15.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here110.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here120.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here130.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here141.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(R.drawable.add_here);
                                }
                                else{
                                        finalAdd_here15.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here110.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here120.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here130.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here141.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here151.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here16.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (six_group.equalsIgnoreCase("PURE")) {
                tv6.setText(six_group);
                    validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                six_group_point = 0;
            } else if (six_group.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + six_group_point + ")");
                    validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (six_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        six_group_point = 0;
                        tv6.setText(six_group);
                            validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv6.setText(six_group + "(" + six_group_point + ")");
                            validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);

                    }
                } else {
                    six_group_point = 0;
                    tv6.setText(six_group);
                        validLinear6.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv6.setText(six_group + "(" + six_group_point + ")");
                    validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear6.addView(tv6);
            LL_parent_add_here6.addView(relativeLayout_group6);
            LL_parent_add_here6.addView(validLinear6);

            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }


        RelativeLayout relativeLayout_group7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayout_group7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);

        LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;

        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            grpNo=7;
            final String joker_card = joker_card_name;
            for (int i = 0; i < cardsGroup7List.size(); i++) {

                final AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);


                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                int imageposition = Integer.parseInt(suit7Cards.id) - 1;

                if (imageposition > 52 && imageposition != 105) {
                    imageposition=imageposition-53;
                } else if (imageposition == 105) {
                    imageposition=53;
                }
                card_image_button.setImageResource(imageArray[imageposition]);

                card_image_button.setClickable(true);
                card_image_button.setId((i + 700));
                card_image_button.setTag("Se:" + i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout_group7.addView(card_image_button);

                Log.e("SideJooker", side_joker);
                if (suit7Cards.name.equalsIgnoreCase(joker_card)) {
                    ImageView jokerImg = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);
                    jokerImg.setLayoutParams(jparams);
                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout_group7.addView(jokerImg);

                } else {
                    seven_group_point = seven_group_point + Integer.parseInt(suit7Cards.game_points);
                }

                final int finalI16 = i;
                final ImageView finalAdd_here17 = add_here1;
                final ImageView finalAdd_here111 = add_here2;
                final ImageView finalAdd_here121 = add_here3;
                final ImageView finalAdd_here131 = add_here4;
                final ImageView finalAdd_here142 = add_here5;
                final ImageView finalAdd_here152 = add_here6;
                final ImageView finalAdd_here161 = add_here7;
                final RelativeLayout finalRelativeLayout7 = relativeLayout_group7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int event_action = event.getAction();
                        switch (event_action) {

                            case MotionEvent.ACTION_DOWN:

                                final ClipData data = ClipData.newPlainText("", "");
                                final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, finalRelativeLayout7, cardsGroup7List, 7, finalI16);
                                if(selectedCardsList.size()==1){
                                        finalAdd_here17.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here111.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here121.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here131.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here142.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here152.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }
                                else{
                                        finalAdd_here17.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here111.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here121.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here131.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here142.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here152.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                if(selectedCardsList.size()==1){
                                        finalAdd_here17.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here111.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here121.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here131.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here142.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here152.setBackgroundResource(R.drawable.add_here);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }
                                else{
                                        finalAdd_here17.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here111.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here121.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here131.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here142.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here152.setBackgroundResource(android.R.color.transparent);
                                        finalAdd_here161.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                        }
                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());
            }

            if (seven_group.equalsIgnoreCase("PURE")) {
                tv7.setText(seven_group);
                    validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                seven_group_point = 0;
            } else if (seven_group.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + seven_group_point + ")");
                    validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            } else if (pureSequenceCount > 0) {
                if (seven_group.equalsIgnoreCase("SET")) {
                    if (pureSequenceCount >= 2 || (pureSequenceCount >= 1 && impureSequenceCount >= 1)) {
                        seven_group_point = 0;
                        tv7.setText(seven_group);
                            validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                    } else {
                        tv7.setText(seven_group + "(" + seven_group_point + ")");
                            validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                    }
                } else {
                    seven_group_point = 0;
                    tv7.setText(seven_group);
                        validLinear7.setBackgroundResource(R.drawable.valid_seq_background);

                }
            } else {
                tv7.setText(seven_group + "(" + seven_group_point + ")");
                    validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear7.addView(tv7);
            LL_parent_add_here7.addView(relativeLayout_group7);
            LL_parent_add_here7.addView(validLinear7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);
            // Sort is shown only when group 7 has cards and it is the only group that does.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }

        // Checked after all groups are built. With nothing selected, every action button and the
        // side discard are hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }

        // Drop is hidden while the hand holds more than 13 cards, for example 14 after a draw.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        // The displayed score is capped at 80. Only invalid groups add points, and jokers are
        // never counted.
        int totalScorePoint = first_group_point + second_group_point + third_group_point + four_group_point + five_group_point + six_group_point +seven_group_point;
        if (totalScorePoint < 80) {
            txtTotalScore.setText("Score : " + totalScorePoint);
        } else {
            txtTotalScore.setText("Score : 80");
        }
        card_back_layout.addView(LL);
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The open pile shows its last card. The leading number of card_path minus 1 is the
            // image index. For example, "5.png" gives index 4. This mapping does not fold
            // second-deck ids the way the hand cards do.
            int pos = Integer.parseInt(openCardsList.get((openCardsList.size() - 1)).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[pos]);
            showAnimatedCard.setImageResource(imageArray[pos]);
        } else {
                // With an empty open pile, both views get a plain background in place of a card
                // image.
                Drawable open_card_det_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                open_card.setBackground(open_card_det_background);
                showAnimatedCard.setBackground(open_card_det_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded from the image URL constant joined with side_joker as given.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL+side_joker).into(joker_card);

            Drawable card_det_background7 = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            finish_card.setBackground(card_det_background7);
    }
}
