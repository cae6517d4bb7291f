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
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

/**
 * Fragment for a two-player points cash game. It draws the player's hand as up to seven draggable
 * card groups, and it handles clicks and touches itself.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener,View.OnTouchListener {


    ImageView card_image_button, open_card, finish_card, joker_card, showAnimatedCard, flip_card,side_discard;
    Button drop, discard, click, finish, group, sort;
    RelativeLayout initial_card_layout, card_back_layout, open_card_layout;
    String side_joker;
    View touchView;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    int group_no, selected_group_id, group_count, total_card_size, pureSequenceCount, impureSequenceCount;
    TextView txtTotalScore;
    Boolean card_selected;
    int group_size, grpNo;
    AssignedCards recentSelectedCards;


    // Rebuilds the hand as up to seven card groups, labels each group's validity and score,
    // and refreshes the open, joker and finish cards.
    private void showSortCard(List<AssignedCards> CardsSuitCList, List<AssignedCards> CardsSuitHList, List<AssignedCards> CardsSuitDList,
                              List<AssignedCards> CardsSuitSList, List<AssignedCards> CardsGroup5List,
                              List<AssignedCards> CardsGroup6List, List<AssignedCards> CardsGroup7List) {
        Log.i("TwoPlayerGameActivity","assignedCardsList: "+assignedCardsList.size());
        Log.i("TwoPlayerGameActivity","selectedCardsList: "+selectedCardsList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitCList: "+CardsSuitCList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitHList: "+CardsSuitHList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitDList: "+CardsSuitDList.size());
        Log.i("TwoPlayerGameActivity","CardsSuitSList: "+CardsSuitSList.size());
        Log.i("TwoPlayerGameActivity","CardsGroup5List: "+CardsGroup5List.size());
        Log.i("TwoPlayerGameActivity","CardsGroup6List: "+CardsGroup6List.size());
        Log.i("TwoPlayerGameActivity","CardsGroup7List: "+CardsGroup7List.size());
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        // Old group views are removed first. Otherwise every redraw would stack a new row on top
        // of the last one.
        card_back_layout.removeAllViews();
        set_visibility();
        // These fields are reset on every rebuild, because the code below only increments or
        // overwrites them.
        group_no = 0;
        group_size = 0;
        grpNo = 0;
        pureSequenceCount = 0;
        impureSequenceCount = 0;
        group_count = 0;
        // The total of all seven groups. Later it is passed to buttonVisibilityOnGroup and
        // compared with 13.
        total_card_size = (CardsSuitCList.size() + CardsSuitHList.size() + CardsSuitDList.size() + CardsSuitSList.size() +
                CardsGroup5List.size() + CardsGroup6List.size() + CardsGroup7List.size());

        LinearLayout LL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        relativeLayout.setLayoutParams(relativeLayout_params);

        LinearLayout LL_parent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        LL_parent.setGravity(android.R.attr.bottom);
        // Each group column gets id 1–7, matching its group number.
        LL_parent.setId(1);

        LinearLayout.LayoutParams validInvalidLinearParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams1.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout validLinear1 = new LinearLayout(getActivity());
        validLinear1.setLayoutParams(validInvalidLinearParams1);
        validLinear1.setOrientation(LinearLayout.HORIZONTAL);
        validLinear1.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams viparams = new LinearLayout.LayoutParams(30, 30);
        viparams.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView validInavlidImage = new ImageView(getActivity());
        validInavlidImage.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv1 = new TextView(getActivity());
        tv1.setLayoutParams(lparams1);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv1.setTextSize(10);
        tv1.setGravity(Gravity.CENTER);

        int firstGroupPoint = 0;
        int secoundGroupPoint = 0;
        int thirdGroupPoint = 0;
        int fourthGroupPoint = 0;
        int fifthGroupPoint = 0;
        int sixthGroupPoint = 0;
        int sevenGroupPoint = 0;

        // side_joker is a file name whose part before the first dot is a number. Each block of
        // four numbers maps to one rank, from Ace down to Two, so "7.png" gives 7, which is
        // "King". The value 53 gives "Black Joker" and 54 gives "Red Joker". Any other number
        // leaves JokerName empty, and then no card in the hand is marked as a joker. A prefix that
        // is not numeric throws NumberFormatException.
        int JokerImage = Integer.parseInt(side_joker.split("\\.")[0]);
        String JokerName = "";
        if (JokerImage <= 4) {
            JokerName = "Ace";
        } else if (JokerImage > 4 && JokerImage <= 8) {
            JokerName = "King";
        } else if (JokerImage > 8 && JokerImage <= 12) {
            JokerName = "Queen";
        } else if (JokerImage > 12 && JokerImage <= 16) {
            JokerName = "Jack";
        } else if (JokerImage > 16 && JokerImage <= 20) {
            JokerName = "Ten";
        } else if (JokerImage > 20 && JokerImage <= 24) {
            JokerName = "Nine";
        } else if (JokerImage > 24 && JokerImage <= 28) {
            JokerName = "Eight";
        } else if (JokerImage > 28 && JokerImage <= 32) {
            JokerName = "Seven";
        } else if (JokerImage > 32 && JokerImage <= 36) {
            JokerName = "Six";
        } else if (JokerImage > 36 && JokerImage <= 40) {
            JokerName = "Five";
        } else if (JokerImage > 40 && JokerImage <= 44) {
            JokerName = "Four";
        } else if (JokerImage > 44 && JokerImage <= 48) {
            JokerName = "Three";
        } else if (JokerImage > 48 && JokerImage <= 52) {
            JokerName = "Two";
        } else if (JokerImage == 53) {
            JokerName = "Black Joker";
        } else if (JokerImage == 54) {
            JokerName = "Red Joker";
        }


        // getGroupStatus returns [status label, pure count, impure count]. Elements 1 and 2 are
        // parsed as ints, so a non-numeric value throws NumberFormatException. Each group is
        // checked even when its list is empty.
        final List<String> group1 = ValidateCard.getInstance().getGroupStatus(CardsSuitCList, JokerName);
        final String group1Is = group1.get(0);
        Log.e("1GroupIs",group1Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group1.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group1.get(2));

        final List<String> group2 = ValidateCard.getInstance().getGroupStatus(CardsSuitHList, JokerName);
        final String group2Is = group2.get(0);
        Log.e("2GroupIs",group2Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group2.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group2.get(2));

        final List<String> group3 = ValidateCard.getInstance().getGroupStatus(CardsSuitDList,JokerName);
        final String group3Is = group3.get(0);
        Log.e("3GroupIs",group3Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group3.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group3.get(2));

        final List<String> group4 = ValidateCard.getInstance().getGroupStatus(CardsSuitSList,JokerName);
        final String group4Is = group4.get(0);
        Log.e("4GroupIs",group4Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group4.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group4.get(2));

        final List<String> group5 = ValidateCard.getInstance().getGroupStatus(CardsGroup5List,JokerName);
        final String group5Is = group5.get(0);
        Log.e("5GroupIs",group5Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group5.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group5.get(2));

        final List<String> group6 = ValidateCard.getInstance().getGroupStatus(CardsGroup6List,JokerName);
        final String group6Is = group6.get(0);
        Log.e("6GroupIs",group6Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group6.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group6.get(2));

        final List<String> group7 = ValidateCard.getInstance().getGroupStatus(CardsGroup7List,JokerName);
        final String group7Is = group7.get(0);
        Log.e("7GroupIs",group7Is);
        pureSequenceCount = pureSequenceCount + Integer.parseInt(group7.get(1));
        impureSequenceCount = impureSequenceCount + Integer.parseInt(group7.get(2));

        final ImageView add_here1 = new ImageView(getActivity());
        final Drawable add_here_blue = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable add_here_trans = getResources().getDrawable(R.drawable.rounded_transperent_button);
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

        if (CardsSuitCList.size() > 0) {

            // group_size counts non-empty groups. grpNo ends as the number of the last non-empty
            // group.
            group_size++;
            grpNo = 1;

            for (int i1 = 0; i1 < CardsSuitCList.size(); i1++) {
                final AssignedCards suitCCards = CardsSuitCList.get(i1);
                // group_no records which group holds recentSelectedCards. If ids repeat, the last
                // group that matches wins. It stays 0 when no card matches. recentSelectedCards
                // must be non-null here.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Cards in a group overlap. Each card is shifted right by dp_30 times its
                // position: with dp_30 at 30px, the card at position 3 sits 90px in.
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i1 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i1;
                }
                // This maps a card id to an index in imageArray. p = id - 1. A p of 53–104 other
                // than 105 is shifted down by 53, so the second deck reuses the first deck's
                // images. A p of exactly 105 becomes 53. Examples: id 60 gives p = 59, then 6. Id
                // 53 gives 52 unchanged. Id 106 gives 53.
                int p = Integer.parseInt(suitCCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                // The id is the group's base (100, 200, … 700) plus the card's position. The joker
                // badge's ALIGN_BOTTOM and ALIGN_LEFT rules use this id to sit on the card's
                // corner. Ids only need to be unique within the group's own RelativeLayout.
                card_image_button.setId(i1 + 100);
                card_image_button.setTag("C:" + i1);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayout.addView(card_image_button);
                // A card whose name matches the joker rank gets a small joker badge and adds no
                // points. Any other card adds its game_points, which must be a numeric string.
                if (suitCCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i1 + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i1 + 100);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayout.addView(ji);
                } else {
                    firstGroupPoint += Integer.parseInt(suitCCards.game_points);
                }

                final int pos = i1;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN starts a platform drag with the card view as local state and
                        // keeps it in touchView for the drop listeners. The handler returns true
                        // for every action, so later MOVE and UP events keep reaching this
                        // listener.
                        final int eX = (int) event.getAction();
                        float cx = event.getX();
                        float cy = event.getY();

                        switch (eX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                // The group number and the card position passed here tell
                                // onCardSelectGroup which list and index were touched. The "add
                                // here" markers below read selectedCardsList after that call has
                                // updated it.
                                onCardSelectGroup(v, relativeLayout, CardsSuitCList, 1,pos);
                                // With exactly one card selected, every other group shows the "add
                                // here" marker and the card's own group stays transparent. Any
                                // other selection count clears all markers. In groups 1 and 2 this
                                // branch also sets selected_group_id.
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
                                Log.i("TwoPlayerGameActivity", "CX:" +cx + "" + "CY:" + cy +"");
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity","CX Up: "+cx + "" + "CY Up:"+cy +"");

                                // The same marker update is repeated on ACTION_UP, so the markers
                                // reflect the selection after the gesture ends.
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

                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());

            }
            // Labelling uses pureSequenceCount and impureSequenceCount summed over all seven
            // groups, so every getGroupStatus call must run before any group is labelled. A PURE
            // group is always valid and scores 0. An empty status is shown as invalid with its
            // points. A SET counts as valid only when there are at least two pure sequences, or
            // one pure and at least one impure sequence. Any other status is valid once at least
            // one pure sequence exists. With no pure sequence, every non-PURE group keeps its
            // points.
            if (group1Is.equalsIgnoreCase("PURE")) {
                tv1.setText(group1Is);
                validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                firstGroupPoint = 0;
            } else if (group1Is.equalsIgnoreCase("")){
                tv1.setText("Inavlid (" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group1Is.equalsIgnoreCase("SET")) {
                    // Example: with pure=1 and impure=0 the condition is true, so the set stays
                    // invalid. With pure=1 and impure=1, or with pure=2, it is false, and the
                    // set's points are zeroed.
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv1.setText(group1Is + "(" + firstGroupPoint + ")");
                    } else {
                        firstGroupPoint = 0;
                        validLinear1.setBackgroundResource(R.drawable.set_seq_background);
                        tv1.setText(group1Is);
                    }
                } else {
                    firstGroupPoint = 0;
                    validLinear1.setBackgroundResource(R.drawable.valid_seq_background);
                    tv1.setText(group1Is);
                }
            }else{
                tv1.setText(group1Is + "(" + firstGroupPoint + ")");
                validLinear1.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear1.addView(tv1);

            LL_parent.addView(relativeLayout);
            LL_parent.addView(validLinear1);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }

        final RelativeLayout relativeLayoutH = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 20px spacing separates this group from the previous one. The label row below uses the
        // same margin so it lines up.
        relativeLayout_paramsH.leftMargin = 20;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        LinearLayout LL_parent_add_here2 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setGravity(android.R.attr.bottom);
        LL_parent_add_here2.setId(2);

        LinearLayout.LayoutParams validInvalidLinearParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams2.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams2.leftMargin = 20;

        LinearLayout validLinear2 = new LinearLayout(getActivity());
        validLinear2.setLayoutParams(validInvalidLinearParams2);
        validLinear2.setOrientation(LinearLayout.HORIZONTAL);
        validLinear2.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage2 = new ImageView(getActivity());
        validInavlidImage2.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams2.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv2 = new TextView(getActivity());
        tv2.setLayoutParams(lparams2);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(10);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsSuitHList.size() > 0) {
            group_size++;
            grpNo = 2;

            for (int i2 = 0; i2 < CardsSuitHList.size(); i2++) {
                AssignedCards suitHCards = CardsSuitHList.get(i2);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                // Unlike group 1, the first card of groups 2–7 gets an explicit 10px left margin.
                if (i2 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i2);
                } else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suitHCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i2 + 200);
                card_image_button.setTag("H:" + i2);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutH.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suitHCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i2 + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i2 + 200);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(ji);
                } else {
                    secoundGroupPoint += Integer.parseInt(suitHCards.game_points);
                }

                final int posi = i2;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int eX = (int) event.getAction();
                        float cxh = event.getX();
                        float cyh = event.getY();

                        switch (eX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutH, CardsSuitHList, 2,posi);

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
                                Log.i("TwoPlayerGameActivity", "HX: "+cxh + "" + "HY: " +cyh);
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.i("TwoPlayerGameActivity","HX Up: "+cxh + "HY Up:" +cyh);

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

                        return true;
                    }
                });
                card_image_button.setOnDragListener(new MyDragListener());

            }
         if (group2Is.equalsIgnoreCase("PURE")) {
                tv2.setText(group2Is);
                validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                secoundGroupPoint = 0;
            } else if (group2Is.equalsIgnoreCase("")){
             tv2.setText("Inavlid (" + secoundGroupPoint + ")");
             validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group2Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv2.setText(group2Is + "(" + secoundGroupPoint + ")");
                    } else {
                        secoundGroupPoint = 0;
                        validLinear2.setBackgroundResource(R.drawable.set_seq_background);
                        tv2.setText(group2Is);
                    }
                } else {
                    secoundGroupPoint = 0;
                    validLinear2.setBackgroundResource(R.drawable.valid_seq_background);
                    tv2.setText(group2Is);
                }
            }else{
                tv2.setText(group2Is + "(" + secoundGroupPoint + ")");
                validLinear2.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear2.addView(tv2);

            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.addView(validLinear2);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }
        final RelativeLayout relativeLayoutD = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        relativeLayout_paramsD.leftMargin = 20;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        LinearLayout LL_parent_add_here3 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setGravity(android.R.attr.bottom);
        LL_parent_add_here3.setId(3);

        LinearLayout.LayoutParams validInvalidLinearParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams3.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams3.leftMargin = 20;

        LinearLayout validLinear3 = new LinearLayout(getActivity());
        validLinear3.setLayoutParams(validInvalidLinearParams3);
        validLinear3.setOrientation(LinearLayout.HORIZONTAL);
        validLinear3.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage3 = new ImageView(getActivity());
        validInavlidImage3.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams3.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv3 = new TextView(getActivity());
        tv3.setLayoutParams(lparams3);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv3.setGravity(Gravity.CENTER);
        tv3.setTextSize(10);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsSuitDList.size() > 0) {
            group_size++;
            grpNo = 3;

            for (int i3 = 0; i3 < CardsSuitDList.size(); i3++) {

                final AssignedCards suitDCards = CardsSuitDList.get(i3);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                if (i3 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i3);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suitDCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i3 + 300);
                card_image_button.setTag("D:" + i3);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suitDCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i3 + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i3 + 300);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(ji);
                } else {
                    thirdGroupPoint += Integer.parseInt(suitDCards.game_points);
                }

                final int posi = i3;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eDX = (int) event.getAction();

                        switch (eDX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutD, CardsSuitDList, 3,posi);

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

                                float cxD = event.getX();
                                float cyD = event.getY();
                                Log.i("TwoPlayerGameActivity","DX: "+cxD + "DY:" +cyD);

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
            if (group3Is.equalsIgnoreCase("PURE")) {
                tv3.setText(group3Is);
                validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                thirdGroupPoint = 0;
            } else if (group3Is.equalsIgnoreCase("")) {
                tv3.setText("Inavlid (" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group3Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv3.setText(group3Is + "(" + thirdGroupPoint + ")");
                    } else {
                        thirdGroupPoint = 0;
                        validLinear3.setBackgroundResource(R.drawable.set_seq_background);
                        tv3.setText(group3Is);
                    }
                } else {
                    thirdGroupPoint = 0;
                    validLinear3.setBackgroundResource(R.drawable.valid_seq_background);
                    tv3.setText(group3Is);
                }
            }else{
                tv3.setText(group3Is + "(" + thirdGroupPoint + ")");
                validLinear3.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear3.addView(tv3);

            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.addView(validLinear3);
            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }


        final RelativeLayout relativeLayoutS = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_paramsS.leftMargin = 20;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        LinearLayout LL_parent_add_here4 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setGravity(android.R.attr.bottom);
        LL_parent_add_here4.setId(4);

        LinearLayout.LayoutParams validInvalidLinearParams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams4.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams4.leftMargin = 20;

        LinearLayout validLinear4 = new LinearLayout(getActivity());
        validLinear4.setLayoutParams(validInvalidLinearParams4);
        validLinear4.setOrientation(LinearLayout.HORIZONTAL);
        validLinear4.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage4 = new ImageView(getActivity());
        validInavlidImage4.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams4.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv4 = new TextView(getActivity());
        tv4.setLayoutParams(lparams4);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv4.setGravity(Gravity.CENTER);
        tv4.setTextSize(10);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsSuitSList.size() > 0) {
            group_size++;
            grpNo = 4;

            for (int i4 = 0; i4 < CardsSuitSList.size(); i4++) {
                final AssignedCards suitSCards = CardsSuitSList.get(i4);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i4 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i4);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suitSCards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i4 + 400);
                card_image_button.setTag("S:" + i4);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suitSCards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i4 + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i4 + 400);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(ji);
                } else {
                    fourthGroupPoint += Integer.parseInt(suitSCards.game_points);
                }

                final int posi = i4;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eSX = (int) event.getAction();

                        switch (eSX) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutS, CardsSuitSList, 4,posi);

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

                                float cxS = event.getX();
                                float cyS = event.getY();
                                Log.i("TwoPlayerGameActivity","SX: "+cxS + "SY:" +cyS);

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
            if (group4Is.equalsIgnoreCase("PURE")) {
                tv4.setText(group4Is);
                validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                fourthGroupPoint = 0;
            } else if (group4Is.equalsIgnoreCase("")) {
                tv4.setText("Inavlid (" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group4Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv4.setText(group4Is + "(" + fourthGroupPoint + ")");
                    } else {
                        fourthGroupPoint = 0;
                        validLinear4.setBackgroundResource(R.drawable.set_seq_background);
                        tv4.setText(group4Is);
                    }
                } else {
                    fourthGroupPoint = 0;
                    validLinear4.setBackgroundResource(R.drawable.valid_seq_background);
                    tv4.setText(group4Is);
                }
            }else{
                tv4.setText(group4Is + "(" + fourthGroupPoint + ")");
                validLinear4.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear4.addView(tv4);

            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.addView(validLinear4);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        final RelativeLayout relativeLayoutGroup5 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group5.leftMargin = 20;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        LinearLayout LL_parent_add_here5 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setGravity(android.R.attr.bottom);
        LL_parent_add_here5.setId(5);

        LinearLayout.LayoutParams validInvalidLinearParams5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams5.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams5.leftMargin = 20;

        LinearLayout validLinear5 = new LinearLayout(getActivity());
        validLinear5.setLayoutParams(validInvalidLinearParams5);
        validLinear5.setOrientation(LinearLayout.HORIZONTAL);
        validLinear5.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage5 = new ImageView(getActivity());
        validInavlidImage5.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams5.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv5 = new TextView(getActivity());
        tv5.setLayoutParams(lparams5);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv5.setGravity(Gravity.CENTER);
        tv5.setTextSize(10);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsGroup5List.size() > 0) {
            group_size++;
            grpNo = 5;

            for (int i5 = 0; i5 < CardsGroup5List.size(); i5++) {
                final AssignedCards suit5Cards = CardsGroup5List.get(i5);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i5 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i5);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suit5Cards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i5 + 500);
                card_image_button.setTag("F:" + i5);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suit5Cards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i5 + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i5 + 500);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(ji);
                } else {
                    fifthGroupPoint += Integer.parseInt(suit5Cards.game_points);
                }

                final int posi = i5;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eX5 = (int) event.getAction();

                        switch (eX5) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutGroup5, CardsGroup5List, 5,posi);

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

                                Log.i("TwoPlayerGameActivity","5X: 168429245Y:16842925");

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
            if (group5Is.equalsIgnoreCase("PURE")) {
                tv5.setText(group5Is);
                validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                fifthGroupPoint = 0;
            } else if (group5Is.equalsIgnoreCase("")) {
                tv5.setText("Inavlid (" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group5Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv5.setText(group5Is + "(" + fifthGroupPoint + ")");
                    } else {
                        fifthGroupPoint = 0;
                        validLinear5.setBackgroundResource(R.drawable.set_seq_background);
                        tv5.setText(group5Is);
                    }
                } else {
                    fifthGroupPoint = 0;
                    validLinear5.setBackgroundResource(R.drawable.valid_seq_background);
                    tv5.setText(group5Is);
                }
            }else{
                tv5.setText(group5Is + "(" + fifthGroupPoint + ")");
                validLinear5.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear5.addView(tv5);

            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.addView(validLinear5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        final RelativeLayout relativeLayoutGroup6 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group6.leftMargin = 20;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        LinearLayout LL_parent_add_here6 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setGravity(android.R.attr.bottom);
        LL_parent_add_here6.setId(6);

        LinearLayout.LayoutParams validInvalidLinearParams6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams6.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams6.leftMargin = 20;

        LinearLayout validLinear6 = new LinearLayout(getActivity());
        validLinear6.setLayoutParams(validInvalidLinearParams6);
        validLinear6.setOrientation(LinearLayout.HORIZONTAL);
        validLinear6.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage6 = new ImageView(getActivity());
        validInavlidImage6.setLayoutParams(viparams);

        LinearLayout.LayoutParams lparams6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams6.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv6 = new TextView(getActivity());
        tv6.setLayoutParams(lparams6);
        tv6.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv6.setGravity(Gravity.CENTER);
        tv6.setTextSize(10);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsGroup6List.size() > 0) {
            group_size++;
            grpNo = 6;

            for (int i6 = 0; i6 < CardsGroup6List.size(); i6++) {
                final AssignedCards suit6Cards = CardsGroup6List.get(i6);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i6 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i6);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suit6Cards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i6 + 600);
                card_image_button.setTag("Si:" + i6);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suit6Cards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i6 + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i6 + 600);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(ji);
                } else {
                    sixthGroupPoint += Integer.parseInt(suit6Cards.game_points);
                }
                final int posi = i6;

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eX6 = (int) event.getAction();

                        switch (eX6) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutGroup6, CardsGroup6List, 6,posi);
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
            if (group6Is.equalsIgnoreCase("PURE") ) {
                tv6.setText(group6Is);
                validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                sixthGroupPoint = 0;
            } else if (group6Is.equalsIgnoreCase("")) {
                tv6.setText("Inavlid (" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group6Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv6.setText(group6Is + "(" + sixthGroupPoint + ")");
                    } else {
                        sixthGroupPoint = 0;
                        validLinear6.setBackgroundResource(R.drawable.set_seq_background);
                        tv6.setText(group6Is);
                    }
                } else {
                    sixthGroupPoint = 0;
                    validLinear6.setBackgroundResource(R.drawable.valid_seq_background);
                    tv6.setText(group6Is);
                }
            }else{
                tv6.setText(group6Is + "(" + sixthGroupPoint + ")");
                validLinear6.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear6.addView(tv6);

            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.addView(validLinear6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }
        final RelativeLayout relativeLayoutGroup7 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout_params_group7.leftMargin = 20;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        LinearLayout LL_parent_add_here7 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setGravity(android.R.attr.bottom);
        LL_parent_add_here7.setId(7);

        LinearLayout.LayoutParams validInvalidLinearParams7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        validInvalidLinearParams7.gravity = Gravity.CENTER_HORIZONTAL;
        validInvalidLinearParams7.leftMargin = 20;

        LinearLayout validLinear7 = new LinearLayout(getActivity());
        validLinear7.setLayoutParams(validInvalidLinearParams7);
        validLinear7.setOrientation(LinearLayout.HORIZONTAL);
        validLinear7.setPadding(10, 10, 10, 10);

        ImageView validInavlidImage7 = new ImageView(getActivity());
        validInavlidImage7.setLayoutParams(viparams);

        // Group 7's label is WRAP_CONTENT wide, while the other groups' labels use MATCH_PARENT.
        LinearLayout.LayoutParams lparams7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams7.gravity = Gravity.CENTER_HORIZONTAL;

        final TextView tv7 = new TextView(getActivity());
        tv7.setLayoutParams(lparams7);
        tv7.setTextColor(getActivity().getResources().getColor(R.color.white));
        tv7.setGravity(Gravity.CENTER);
        tv7.setTextSize(10);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (CardsGroup7List.size() > 0) {
            group_size++;
            grpNo = 7;

            for (int i7 = 0; i7 < CardsGroup7List.size(); i7++) {
                final AssignedCards suit7Cards = CardsGroup7List.get(i7);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no =7;
                }
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                if (i7 != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * (i7);
                }else {
                    params.leftMargin = 10;
                }
                int p = Integer.parseInt(suit7Cards.id) - 1;
                if (p > 52 && p != 105) {
                    p = p - 53;
                } else if (p == 105) {
                    p = 53;
                }
                card_image_button.setImageResource(imageArray[p]);
                card_image_button.setClickable(true);
                card_image_button.setId(i7 + 700);
                card_image_button.setTag("Se:" + i7);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);
                Log.e("SideJooker",side_joker);
                if (suit7Cards.name.equalsIgnoreCase(JokerName)) {
                    ImageView ji = new ImageView(getActivity());
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i7 + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i7 + 700);
                    ji.setLayoutParams(jparams);
                    ji.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(ji);
                } else {
                    sevenGroupPoint += Integer.parseInt(suit7Cards.game_points);
                }
                final int posi = i7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int eX7 = (int) event.getAction();

                        switch (eX7) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, dragShadowBuilder, v, 0);
                                touchView = v;

                                onCardSelectGroup(v, relativeLayoutGroup7, CardsGroup7List, 7,posi);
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
            if (group7Is.equalsIgnoreCase("PURE")) {
                tv7.setText(group7Is);
                validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                sevenGroupPoint = 0;
            } else if (group7Is.equalsIgnoreCase("")) {
                tv7.setText("Inavlid (" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }else if (pureSequenceCount>0) {
                if (group7Is.equalsIgnoreCase("SET")) {
                    if ((pureSequenceCount<2) && ((pureSequenceCount<1) || (impureSequenceCount<1))) {
                        validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
                        tv7.setText(group7Is + "(" + sevenGroupPoint + ")");
                    } else {
                        sevenGroupPoint = 0;
                        validLinear7.setBackgroundResource(R.drawable.set_seq_background);
                        tv7.setText(group7Is);
                    }
                } else {
                    sevenGroupPoint = 0;
                    validLinear7.setBackgroundResource(R.drawable.valid_seq_background);
                    tv7.setText(group7Is);
                }
            }else{
                tv7.setText(group7Is + "(" + sevenGroupPoint + ")");
                validLinear7.setBackgroundResource(R.drawable.invalid_seq_background);
            }
            validLinear7.addView(tv7);

            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.addView(validLinear7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // The sort button is shown only when group 7 is non-empty and is the only non-empty
            // group, because this check sits inside group 7's block.
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected, all card action buttons are hidden.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
        }

        // With more than 13 cards in hand, drop is hidden even if a card is selected.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        int totalScore = firstGroupPoint+secoundGroupPoint+thirdGroupPoint+fourthGroupPoint+fifthGroupPoint+sixthGroupPoint+sevenGroupPoint;
        // The displayed score is capped at 80. A raw total of 95 shows "Score : 80", while 79
        // shows as is. Joker cards and groups counted as valid add nothing to the total.
        if (totalScore < 80) {
            txtTotalScore.setText("Score : " + totalScore);
        } else {
            txtTotalScore.setText("Score : 80");
        }
        // The groups are attached only after every group and the score are built, so the row is
        // added in one step.
        card_back_layout.addView(LL);

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        // Both images are cleared first, so a card from the previous draw does not stay visible
        // when the open pile is empty.
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // The open card's image index comes from the number before the dot in card_path, minus
            // 1, not from the id mapping used for the hand. The last element of openCardsList is
            // taken as the top card. Example: "12.png" gives index 11.
            int openImage= Integer.parseInt(openCardsList.get(openCardsList.size() - 1).card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        } else {
            // An empty open pile shows a plain rounded background in place of a card.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
            showAnimatedCard.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // side joker card image
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        // finish card placeholder
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
    }
}
