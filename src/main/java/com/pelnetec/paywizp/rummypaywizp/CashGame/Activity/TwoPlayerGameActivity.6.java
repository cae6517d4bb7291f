package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    ImageView side_discard;
    List<AssignedCards> openCardsList;
    View touchView;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    String side_joker;
    //button
    Button click, finish, discard, drop, group, sort;
    int selected_group_id;
    AssignedCards recentSelectedCards;
    ImageButton card_image_button;
    Boolean card_selected;


    ImageView open_card, flip_card, joker_card, finish_card;
    RelativeLayout card_back_layout;
    RelativeLayout initial_card_layout;


    int total_card_size;
    int group_no;
    int group_size;

    /**
     * Lays out up to seven card groups side by side, each with an "add here" target above it,
     * and refreshes the open, flip, joker and finish card views.
     */
    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList, List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List, List<AssignedCards> cardsGroup7List) {
        // Rebuilds the whole hand from scratch on every call, so the old layout is removed first;
        // otherwise each call would stack another row of groups under the previous one.
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        card_back_layout.removeAllViews();
        set_visibility();

        // Zero means the most recently selected card was found in none of the seven lists; a later
        // loop overwrites it with 1 to 7 when its id matches.
        group_no = 0;
        // Total cards across all seven groups, passed on to buttonVisibilityOnGroup and used below
        // to hide drop. For example, groups of 4, 3, 3 and 3 give 13.
        total_card_size = cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() + cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size();

        // Horizontal row that holds one vertical column per non-empty group, in group order 1 to
        // 7.
        LinearLayout LL = new LinearLayout(this);
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);


        final LinearLayout LL_parent = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // Column ids 1 to 7 match the group number that each add-here target passes to add_here,
        // so each column can be told apart by id.
        LL_parent.setId(1);
        final ImageView add_here1 = new ImageView(this);
        // One set of params is shared by all seven add-here targets, so a change here resizes
        // every target at once.
        LinearLayout.LayoutParams params_add_here = new LinearLayout.LayoutParams(90, 40);
        params_add_here.gravity = Gravity.CENTER_HORIZONTAL;
        params_add_here.setMargins(0, 0, 0, 5);
        getResources().getDrawable(R.drawable.rounded_blue_button);
        getResources().getDrawable(R.drawable.rounded_transperent_button);
        add_here1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Adds the current selection to group 1. The field values are read at click time,
                // not when this listener is created.
                add_here(1,selectedCardsList,selected_parents);
            }
        });

        // All seven targets are created up front, even for empty groups, because every card's
        // touch handler toggles all seven of them.
        final ImageView add_here2 = new ImageView(this);
        final ImageView add_here3 = new ImageView(this);
        final ImageView add_here4 = new ImageView(this);
        final ImageView add_here5 = new ImageView(this);
        final ImageView add_here6 = new ImageView(this);
        final ImageView add_here7 = new ImageView(this);


        // Empty groups get no column at all, so an empty group leaves no gap and shows no add-here
        // target.
        if (cardsSuitCList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitCList.size(); i++) {

                AssignedCards suitCCards = cardsSuitCList.get(i);
                // recentSelectedCards must be non-null here, or this comparison throws for the
                // first card in the list.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;

                }
                // The field is reassigned for every card, so after this method it refers only to
                // the last card built.
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Each card is placed against the card before it, using its index as the id. Ids
                // restart at 0 in every group, which works because each group has its own
                // RelativeLayout and ids are resolved within that layout.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                // The 40 px left margin lets each 110 px card overlap the one before it, leaving a
                // 40 px strip visible. For example, five cards span 4 × 40 + 110 = 270 px.
                if (i != 0) {
                    params.leftMargin = 40;

                }
                // The image loads asynchronously into the button, so the card can appear blank for
                // a moment after the layout is built.
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitCCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // The id must equal i, because the next card's alignment rules refer to i - 1.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayout.addView(card_image_button);

                // The touch handler starts a drag and also toggles the selection. It returns true
                // to consume the event, so this view still receives ACTION_UP.
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                // The touched view is passed as the drag's local state, so the
                                // drop listener on a column can tell which card is being moved.
                                v.startDrag(data, shadowBuilder, v, 0);
                                // Keeps the touched card for code that runs after the drag; it is
                                // set before the selection changes.
                                touchView = v;
                                // The selection must be updated before selectedCardsList.size() is
                                // read just below.
                                onCardSelectGroup(v, relativeLayout, cardsSuitCList,
                                        1);
                                // With exactly one selected card, every other group shows an
                                // add-here target and the card's own group stays blank. With none,
                                // or with several, all seven targets are hidden.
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
                                // Refreshes the action buttons after every selection change, based
                                // on the total card count.
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // ACTION_UP repeats the target toggling without changing the
                            // selection, so the targets match whatever state the down event left.
                            case MotionEvent.ACTION_UP:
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
            }
            // The add-here target is added above the cards, so it sits at the top of the vertical
            // column.
            LL_parent.addView(add_here1, params_add_here);
            LL_parent.addView(relativeLayout);
            // Every non-empty column accepts drops; an empty group has no column to drop onto.
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);

        }

        RelativeLayout relativeLayoutH = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsH =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        final LinearLayout LL_parent_add_here2 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);


        add_here2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                add_here(2,selectedCardsList,selected_parents) ;
            }
        });
        // The same layout pattern as group 1; only the list, the layout and the group number 2
        // differ.
        if (cardsSuitHList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitHList.size(); i++) {

                AssignedCards suitHCards = cardsSuitHList.get(i);
                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitHCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutH.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                card_image_button.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:

                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;


                                onCardSelectGroup(v, relativeLayoutH, cardsSuitHList, 2);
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
            }
            LL_parent_add_here2.addView(add_here2, params_add_here);
            LL_parent_add_here2.addView(relativeLayoutH);
            LL_parent_add_here2.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here2);
        }

        RelativeLayout relativeLayoutD = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsD =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        final LinearLayout LL_parent_add_here3 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);
        add_here3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(3,selectedCardsList,selected_parents) ;
            }
        });
        // The same layout pattern as group 1, for group 3.
        if (cardsSuitDList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitDList.size(); i++) {

                AssignedCards suitDCards = cardsSuitDList.get(i);
                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitDCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutD, cardsSuitDList, 3);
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
            }
            LL_parent_add_here3.addView(add_here3, params_add_here);
            LL_parent_add_here3.addView(relativeLayoutD);
            LL_parent_add_here3.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here3);
        }

        RelativeLayout relativeLayoutS = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsS =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        final LinearLayout LL_parent_add_here4 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);
        add_here4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(4,selectedCardsList,selected_parents) ;
            }
        });
        // The same layout pattern as group 1, for group 4.
        if (cardsSuitSList.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsSuitSList.size(); i++) {

                AssignedCards suitSCards = cardsSuitSList.get(i);
                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }

                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suitSCards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutS, cardsSuitSList, 4);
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
            }
            LL_parent_add_here4.addView(add_here4, params_add_here);
            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }

        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group5 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);
        final LinearLayout LL_parent_add_here5 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        add_here5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(5,selectedCardsList,selected_parents) ;
            }
        });
        // The same layout pattern as group 1, for group 5.
        if (cardsGroup5List.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsGroup5List.size(); i++) {

                AssignedCards suit5Cards = cardsGroup5List.get(i);
                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }

                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suit5Cards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutGroup5.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);

                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup5, cardsGroup5List, 5);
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
            }
            LL_parent_add_here5.addView(add_here5, params_add_here);
            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);

        }

        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group6 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);
        final LinearLayout LL_parent_add_here6 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);


        add_here6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(6,selectedCardsList,selected_parents) ;
            }
        });
        // The same layout pattern as group 1, for group 6.
        if (cardsGroup6List.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsGroup6List.size(); i++) {

                AssignedCards suit6Cards = cardsGroup6List.get(i);
                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;

                }
                card_image_button = new ImageButton(this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }


                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suit6Cards.card_path)
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutGroup6.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;
                                onCardSelectGroup(v, relativeLayoutGroup6, cardsGroup6List, 6);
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
            }
            LL_parent_add_here6.addView(add_here6, params_add_here);
            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);

        }

        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group7 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);
        final LinearLayout LL_parent_add_here7 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);


        add_here7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                add_here(7,selectedCardsList,selected_parents);
            }
        });
        // The same layout pattern as group 1, for group 7.
        if (cardsGroup7List.size() > 0) {
            group_size++;
            for (int i = 0; i < cardsGroup7List.size(); i++) {

                AssignedCards suit7Cards = cardsGroup7List.get(i);
                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;

                }
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(110, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;

                }

                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + suit7Cards.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);


                relativeLayoutGroup7.addView(card_image_button);

                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, final MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");

                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                        v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;


                                onCardSelectGroup(v, relativeLayoutGroup7, cardsGroup7List, 7);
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
            }
            LL_parent_add_here7.addView(add_here7, params_add_here);
            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // Sort becomes visible here only when group 7 has cards and the counter equals 1.
            if(group_size==1){sort.setVisibility(View.VISIBLE);}

        }

        // With nothing selected, every action button is hidden and then drop is shown again, so
        // drop is the only one left visible.
        if (selectedCardsList.size() == 0) {
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
            drop.setVisibility(View.VISIBLE);

        }

        // Drop is hidden whenever more than 13 cards are held. This check runs after the block
        // above, so it wins over it.
        if (total_card_size > 13) {
            drop.setVisibility(View.GONE);
        }

        // The row is attached only after all columns are filled, so the screen gets the complete
        // hand in a single add.
        card_back_layout.addView(LL);


        open_card.setVisibility(View.VISIBLE);
        // Clears the last open card image, so an empty open list does not keep showing an old
        // card.
        open_card.setImageDrawable(null);
        if(openCardsList.size()> 0){
            // Each image is loaded into the same view, so the card shown is the last one in the
            // list.
            for (int i = 0; i < openCardsList.size(); i++) {

                AssignedCards openCards = openCardsList.get(i);
                Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + openCards.card_path)
                        .into(open_card);
            }

        }
        else{
            // With no open card, a dark rounded background marks the empty slot.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // side_joker is a path appended to the image base URL, in the same way as each card's
        // card_path.
        Picasso.with(TwoPlayerGameActivity.this).load(Constants.IMAGE_URL + side_joker)
                .into(joker_card);
        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }

}
