package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
    ImageButton card_image_button;
    RelativeLayout card_back_layout,initial_card_layout;
    ImageView open_card,flip_card,joker_card,finish_card,side_discard;
    String side_joker;
    Button sort,drop,discard,group,click,finish;
    List<AssignedCards> openCardsList,selectedCardsList;
    List<Integer> selected_parents;
    Boolean card_selected;
    int selected_group_id,group_no,group_size,total_card_size;
    View touchView;
    AssignedCards recentSelectedCards;

    /**
     * Rebuilds the hand as up to seven card groups, each with an "add here" target above it,
     * and refreshes the open, joker and finish card views.
     */
    private void showSortCard(List<AssignedCards> cardsSuitCList,
                              List<AssignedCards> cardsSuitHList,
                              List<AssignedCards> cardsSuitDList,
                              List<AssignedCards> cardsSuitSList,
                              List<AssignedCards> cardsGroup5List,
                              List<AssignedCards> cardsGroup6List,
                              List<AssignedCards> cardsGroup7List) {
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps the previous hand from staying under the new one, since this method
        // builds every view again on each call.
        card_back_layout.removeAllViews();

        set_visibility();
        // group_no stays 0 when recentSelectedCards is in none of the groups. If the same id shows
        // up in more than one group, the last group checked wins.
        group_no = 0;
        // The total is taken from all seven lists before any listener exists. The touch listeners
        // read the field when they fire, so they see the value from the most recent rebuild.
        total_card_size = cardsSuitCList.size()+cardsSuitHList.size()+cardsSuitDList.size()+cardsSuitSList.size()+cardsGroup5List.size()+cardsGroup6List.size()+cardsGroup7List.size();

        final LinearLayout LL = new LinearLayout(this);
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        final RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        final LinearLayout LL_parent = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // The ids 1 to 7 on the column layouts match the group numbers passed to add_here and
        // onCardSelectGroup. Changing one without the other breaks that match.
        LL_parent.setId(1);

        final ImageView add_here1 = new ImageView(this);
        // The size is in raw pixels, 90 by 40, not density scaled. One params object is shared by
        // all seven add-here views.
        final LinearLayout.LayoutParams params_add_here=new LinearLayout.LayoutParams(90,40);
        params_add_here.gravity=Gravity.CENTER_HORIZONTAL;
        params_add_here.setMargins(0,0,0,5);
        final Drawable background = getResources().getDrawable(R.drawable.rounded_blue_button);
        final Drawable transperent_background = getResources().getDrawable(R.drawable.rounded_transperent_button);

        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(1,selectedCardsList,selected_parents);
            }
        });

        // All seven add-here views are created up front, before any group is built, so the touch
        // listener of any group can show or hide the targets of every other group. A target whose
        // group is empty is never attached to the screen, so changing its background has no
        // visible effect.
        final ImageView add_here2 = new ImageView(this);
        final ImageView add_here3 = new ImageView(this);
        final ImageView add_here4 = new ImageView(this);
        final ImageView add_here5 = new ImageView(this);
        final ImageView add_here6 = new ImageView(this);
        final ImageView add_here7 = new ImageView(this);

        if (cardsSuitCList.size()>0){
            // group_size is only ever incremented in this method, never reset, so its starting
            // value is whatever it held before the call.
            group_size++;
            for (int i =0;i< cardsSuitCList.size();i++) {
                AssignedCards currentItemCClubs = cardsSuitCList.get(i);
                // This records which column holds the card that was picked most recently.
                if (currentItemCClubs.id.equals(recentSelectedCards.id)){
                    group_no=1;
                }
                card_image_button = new ImageButton(this);
                // Each card is 100 px wide and laid over the one before it. Every card after the
                // first is shifted 40 px right, so only a 40 px strip of each covered card shows.
                // For example, 5 cards start at 0, 40, 80, 120 and 160 px, and the column is 160 +
                // 100 = 260 px wide.
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                // The anchor i - 1 is the id of the previous card in this same RelativeLayout.
                // That lookup depends on the card ids running 0, 1, 2 and so on in the order the
                // cards are added.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemCClubs.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                // Every group numbers its cards from 0 again. Ids repeat across groups, which is
                // fine because relative rules are only looked up among the children of the same
                // RelativeLayout.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);

                final ImageView finalAdd_here = add_here1;
                final ImageView finalAdd_here22 = add_here2;
                final ImageView finalAdd_here23 = add_here3;
                final ImageView finalAdd_here25 = add_here5;
                final ImageView finalAdd_here26 = add_here6;
                final ImageView finalAdd_here27 = add_here7;
                // One listener handles both dragging and selecting. Because it returns true it
                // consumes the whole gesture, so no click listener on the card ever fires.
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                // The dragged view itself is passed as the local state, and it is
                                // also kept in touchView, so a drop target can tell which card was
                                // moved.
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                // The selection is updated before the add-here targets are
                                // recoloured, because the branch below depends on the new size of
                                // selectedCardsList.
                                onCardSelectGroup(view,relativeLayout,cardsSuitCList,1);
                                // With exactly one card selected, every target except this card's
                                // own group shows the add-here image, since a card cannot be moved
                                // into the group it is already in. With no cards or several cards
                                // selected, all targets are hidden.
                                if (selectedCardsList.size()==1){
                                    selected_group_id=1;
                                    card_selected=true;
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here25.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here26.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here27.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here25.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here26.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here27.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // The same refresh runs on lift as on touch-down, so the targets match
                            // the selection even if the selection changed during the gesture.
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    selected_group_id=1;
                                    card_selected=true;
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here23.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here25.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here26.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here27.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here23.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here25.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here26.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here27.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            }
            // The target goes above the card stack in the vertical column. The drag listener is
            // set on the whole column, so a drop anywhere on it counts for this group.
            LL_parent.addView(add_here1, params_add_here);
            LL_parent.addView(relativeLayout);
            LL_parent.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent);
        }

        final RelativeLayout relativeLayoutH = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);

        final LinearLayout LL_parent_add_here2 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);

        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(2,selectedCardsList,selected_parents);
            }
        });

        if (cardsSuitHList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitHList.size();i++) {
                AssignedCards currentItemHearts = cardsSuitHList.get(i);
                if (currentItemHearts.id.equals(recentSelectedCards.id)){
                    group_no=2;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemHearts.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutH.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                final ImageView finalAdd_here22 = add_here2;
                final ImageView finalAdd_here31 = add_here1;
                final ImageView finalAdd_here32 = add_here3;
                final ImageView finalAdd_here33 = add_here5;
                final ImageView finalAdd_here34 = add_here6;
                final ImageView finalAdd_here35 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    // This does the same as the group 1 listener, with 2 as the group number and
                    // add_here2 as the target that stays hidden.
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutH,cardsSuitHList,2);
                                if (selectedCardsList.size()==1){
                                    selected_group_id=2;
                                    finalAdd_here31.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here35.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here31.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here35.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    selected_group_id=2;
                                    finalAdd_here31.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(R.drawable.add_here);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here33.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here35.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here31.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here22.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here32.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here33.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here35.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutD = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        final LinearLayout LL_parent_add_here3 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);

        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(3,selectedCardsList, selected_parents);
            }
        });

        if (cardsSuitDList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitDList.size();i++) {
                AssignedCards currentItemCDiamond = cardsSuitDList.get(i);
                if (currentItemCDiamond.id.equals(recentSelectedCards.id)){
                    group_no=3;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemCDiamond.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relativeLayoutD.addView(card_image_button);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                final ImageView finalAdd_here36 = add_here1;
                final ImageView finalAdd_here34 = add_here2;
                final ImageView finalAdd_here37 = add_here3;
                final ImageView finalAdd_here38 = add_here5;
                final ImageView finalAdd_here39 = add_here6;
                final ImageView finalAdd_here40 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    // This does the same as the group 1 listener for group 3, with add_here3 as
                    // the hidden target.
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutD,cardsSuitDList,3);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here36.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here38.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here39.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here40.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here36.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here38.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here39.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here40.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here36.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here34.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here38.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here39.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here40.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here36.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here34.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here37.setBackgroundResource(android.R.color.transparent);
                                    add_here4.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here38.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here39.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here40.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutS = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        final LinearLayout LL_parent_add_here4 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);

        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(4,selectedCardsList, selected_parents);
            }
        });

        if (cardsSuitSList.size()>0){
            group_size++;
            for (int i =0;i< cardsSuitSList.size();i++) {
                AssignedCards currentItemSpade = cardsSuitSList.get(i);
                if (currentItemSpade.id.equals(recentSelectedCards.id)){
                    group_no=4;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemSpade.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutS.addView(card_image_button);

                final ImageView finalAdd_here41 = add_here1;
                final ImageView finalAdd_here42 = add_here2;
                final ImageView finalAdd_here43 = add_here3;
                final ImageView finalAdd_here44 = add_here4;
                final ImageView finalAdd_here45 = add_here5;
                final ImageView finalAdd_here46 = add_here6;
                final ImageView finalAdd_here47 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutS,cardsSuitSList,4);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here43.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here46.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here47.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here46.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here47.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here41.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here42.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here43.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here46.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here47.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here41.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here42.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here43.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here44.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here45.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here46.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here47.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutGroup5 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        final LinearLayout LL_parent_add_here5 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);

        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(5,selectedCardsList, selected_parents);
            }
        });

        if (cardsGroup5List.size()>0){
            group_size++;
            for (int i =0;i< cardsGroup5List.size();i++) {
                AssignedCards currentItemGroup5 = cardsGroup5List.get(i);
                if (currentItemGroup5.id.equals(recentSelectedCards.id)){
                    group_no=5;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemGroup5.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup5.addView(card_image_button);

                final ImageView finalAdd_here48 = add_here1;
                final ImageView finalAdd_here49 = add_here2;
                final ImageView finalAdd_here50 = add_here3;
                final ImageView finalAdd_here51 = add_here4;
                final ImageView finalAdd_here52 = add_here5;
                final ImageView finalAdd_here53 = add_here6;
                final ImageView finalAdd_here54 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutGroup5,cardsGroup5List,5);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here49.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here50.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here48.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here54.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here49.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here50.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here48.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here49.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here50.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here51.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here48.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here54.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here49.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here50.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here51.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here48.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here52.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here53.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here54.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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


        final RelativeLayout relativeLayoutGroup6 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        final LinearLayout LL_parent_add_here6 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);

        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(6,selectedCardsList, selected_parents);
            }
        });

        if (cardsGroup6List.size()>0){
            group_size++;
            for (int i =0;i< cardsGroup6List.size();i++) {
                AssignedCards currentItemGroup6 = cardsGroup6List.get(i);
                if (currentItemGroup6.id.equals(recentSelectedCards.id)){
                    group_no=6;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemGroup6.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup6.addView(card_image_button);

                final ImageView finalAdd_here61 = add_here1;
                final ImageView finalAdd_here62 = add_here2;
                final ImageView finalAdd_here63 = add_here3;
                final ImageView finalAdd_here64 = add_here4;
                final ImageView finalAdd_here65 = add_here5;
                final ImageView finalAdd_here66 = add_here6;
                final ImageView finalAdd_here67 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutGroup6,cardsGroup6List,6);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here62.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here63.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here64.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here65.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here61.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(R.drawable.add_here);
                                }else {
                                    finalAdd_here62.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here63.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here64.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here65.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here61.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here66.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here67.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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

        final RelativeLayout relativeLayoutGroup7 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        final LinearLayout LL_parent_add_here7 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);

        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_here(7,selectedCardsList, selected_parents);
            }
        });

        if (cardsGroup7List.size()>0){
            group_size++;
            for (int i =0;i< cardsGroup7List.size();i++) {
                AssignedCards currentItemGroup7 = cardsGroup7List.get(i);
                if (currentItemGroup7.id.equals(recentSelectedCards.id)){
                    group_no=7;
                }
                card_image_button = new ImageButton(this);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 40;
                }
                Picasso.with(this).load(Constants.IMAGE_URL+currentItemGroup7.card_path).into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3,3,3,3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);
                relativeLayoutGroup7.addView(card_image_button);

                final ImageView finalAdd_here71 = add_here1;
                final ImageView finalAdd_here72 = add_here2;
                final ImageView finalAdd_here73 = add_here3;
                final ImageView finalAdd_here74 = add_here4;
                final ImageView finalAdd_here75 = add_here5;
                final ImageView finalAdd_here76 = add_here6;
                final ImageView finalAdd_here77 = add_here7;
                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                                view.startDrag(data, shadowBuilder, view, 0);
                                touchView=view;
                                onCardSelectGroup(view,relativeLayoutGroup7,cardsGroup7List,7);
                                if (selectedCardsList.size()==1){
                                    finalAdd_here72.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here73.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here74.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here75.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here76.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here71.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                }else {
                                    finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here74.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here75.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here76.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:
                                if (selectedCardsList.size()==1){
                                    finalAdd_here72.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here73.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here74.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here75.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here76.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here71.setBackgroundResource(R.drawable.add_here);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                }else {
                                    finalAdd_here72.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here73.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here74.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here75.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here76.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here77.setBackgroundResource(android.R.color.transparent);
                                    finalAdd_here71.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            default:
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
            // This check only runs when group 7 has cards. Sort becomes visible only when group 7
            // is the sole non-empty group counted so far.
            if (group_size==1){
                sort.setVisibility(View.VISIBLE);
            }
        }

        // With nothing selected, all action controls are hidden and then drop alone is shown
        // again. Hiding drop first and showing it last is what leaves it as the only visible one.
        if (selectedCardsList.size()==0){
            finish.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            click.setVisibility(View.GONE);
            side_discard.setVisibility(View.GONE);
            drop.setVisibility(View.VISIBLE);
        }

        // This runs after the block above, so a hand of more than 13 cards hides drop even when
        // nothing is selected. For example, 14 cards after a draw gives no drop button, while 13
        // or fewer keeps it.
        if (total_card_size>13){
            drop.setVisibility(View.GONE);
        }

        card_back_layout.addView(LL);
        open_card.setVisibility(View.VISIBLE);
        // Clearing the old image first keeps a stale open card from showing while the new one
        // loads, and keeps it gone when the list is empty.
        open_card.setImageDrawable(null);
        if (openCardsList.size()>0) {
            // Every open card is loaded into the same view. With Picasso, a newer request on the
            // same target replaces the earlier one, so the last card in the list is the one that
            // ends up shown.
            for (int i = 0; i < openCardsList.size(); i++) {
                AssignedCards currentOpenCards = openCardsList.get(i);
                Picasso.with(this).load(Constants.IMAGE_URL+currentOpenCards.card_path).into(open_card);
            }
        }else {
            // With an empty list, only a dark rounded placeholder is shown where the open card
            // would be.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // side_joker is a path relative to Constants.IMAGE_URL, in the same form as card_path.
        Picasso.with(this).load(Constants.IMAGE_URL+side_joker).into(joker_card);

        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }

}
