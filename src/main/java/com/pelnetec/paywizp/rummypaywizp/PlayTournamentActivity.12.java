package com.pelnetec.paywizp.rummypaywizp;
import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.squareup.picasso.Picasso;
import java.util.List;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    String side_joker;

    View touchView;

    int group_no;
    int total_card_size;
    int group_size;
    int grpNo;



    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;

    AssignedCards recentSelectedCards;

    Button drop, finish, group, discard, sort, click;

    RelativeLayout card_back_layout, initial_card_layout, open_card_layout;
    ImageView side_discard;

    ImageView card_image_button, open_card, joker_card, flip_card, showAnimatedCard,finish_card;

    Boolean mUserDropped, mUserWrongDeclared;

    private void showSortCard(List<AssignedCards> cardsSuitCList, List<AssignedCards> cardsSuitHList, List<AssignedCards> cardsSuitDList,
                              List<AssignedCards> cardsSuitSList, List<AssignedCards> cardsGroup5List, List<AssignedCards> cardsGroup6List,
                              List<AssignedCards> cardsGroup7List) {
        initial_card_layout.setVisibility(View.GONE);
        card_back_layout.setVisibility(View.VISIBLE);

        // Old card views are removed first, because this method rebuilds the whole hand from the
        // lists every time.
        card_back_layout.removeAllViews();


        set_visibility();

        // The group counters are reset before the groups are counted again. group_size ends up as
        // the number of non-empty groups, and grpNo as the highest non-empty group number.
        group_no = 0;

        grpNo = 0;

        group_size = 0;

        // The total of all seven groups is computed up front. The touch handlers and the drop
        // check at the end both read it.
        total_card_size = (cardsSuitCList.size() + cardsSuitHList.size() + cardsSuitDList.size() + cardsSuitSList.size() +
                cardsGroup5List.size() + cardsGroup6List.size() + cardsGroup7List.size());

        LinearLayout LL = new LinearLayout(this);
        LinearLayout.LayoutParams li_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL.setLayoutParams(li_Layout_params);

        // create clubs group RelativeLayout
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayout_params);

        //Linear Parent

        final LinearLayout LL_parent = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent.setLayoutParams(LL_parent_Layout_params);
        LL_parent.setOrientation(LinearLayout.VERTICAL);
        // The container ids 1 to 7 match the group numbers passed to onCardSelectGroup, and they
        // sit below the card ids, which start at 100.
        LL_parent.setId(1);


        final ImageView add_here1 = new ImageView(this);

        getResources().getDrawable(R.drawable.rounded_blue_button);

        getResources().getDrawable(R.drawable.rounded_transperent_button);

        add_here1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });




        final ImageView add_here2 = new ImageView(this);
        final ImageView add_here3 = new ImageView(this);
        final ImageView add_here4 = new ImageView(this);
        final ImageView add_here5 = new ImageView(this);
        final ImageView add_here6 = new ImageView(this);
        final ImageView add_here7 = new ImageView(this);





        if (cardsSuitCList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 1;
            for (int i = 0; i < cardsSuitCList.size(); i++) {
                final AssignedCards suitCCards = cardsSuitCList.get(i);

                // group_no records which group holds the most recently selected card. It stays 0
                // if that card is in none of the seven lists. recentSelectedCards must be non-null
                // before this method runs.
                if (suitCCards.id.equals(recentSelectedCards.id)) {
                    group_no = 1;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    // Cards overlap by a fixed step: card i starts i * dp_30 from the left, so
                    // card 3 sits at three times that dimension. The first card in this group gets
                    // no left margin, while every other group gives its first card 10 px.
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }

                // Card ids are 1-based, so subtracting 1 gives the imageArray index. Indices above
                // 52 come from a second set of ids and are shifted back by 53 so both sets share
                // the same 53 images. For example, id 60 gives 59, then 59 - 53 = 6, the same
                // image as id 7. Index 105 is the one exception and maps to image 53.
                int position = Integer.parseInt(suitCCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                // View ids are the group base (100 for clubs, up to 700 for group 7) plus the
                // card's index. They stay unique while a group holds fewer than 100 cards, and the
                // joker badge finds its card by this id.
                card_image_button.setId(i + 100);

                // The tag holds a group letter code and the card's index within its list. The
                // codes are C, H, D, S, F, Si and Se for groups 1 to 7.
                card_image_button.setTag("C" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayout.addView(card_image_button);

                String jokerName = "";

                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                // The card name is compared to the rank ignoring case, so every card of the
                // joker's rank in this group gets the badge, whatever its suit.
                if (suitCCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    // The badge is pinned to the bottom-left of the card by the card's view id, so
                    // that id must be set before these rules are added. The 50x50 size is in raw
                    // pixels, not dp.
                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 100);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 100);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayout.addView(jokerImg);
                }
                // Final copies are made so the touch listener keeps its own group layout, its
                // index and the seven drop targets for this pass of the loop.
                final RelativeLayout layout = relativeLayout;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;





                card_image_button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // On press, a drag is started with an empty clip, and the dragged view
                        // itself is passed as local state, so drop listeners can find the card
                        // from the event.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                ClipData data = ClipData.newPlainText("", "");
                                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                                v.startDrag(data, shadowBuilder, v, 0);
                                touchView = v;

                                // Selection changes only while the player has neither dropped nor
                                // wrongly declared. Drag and highlight still run in those states.
                                // Both flags are Boolean objects, so they must be set before any
                                // touch arrives.
                                if (!mUserWrongDeclared && !mUserDropped) {
                                    onCardSelectGroup(v, layout, cardsSuitCList, 1, pos);
                                }


                                // With exactly one card selected, every other group's add-here
                                // target is highlighted and this group's own target is cleared.
                                // With zero or several cards selected, all seven targets are
                                // cleared.
                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }


                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            // On release the highlights are set again from the current selection
                            // count. The rule is the same as on press, because the selection may
                            // have changed in between.
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }
                                buttonVisibilityOnGroup(total_card_size);

                                break;
                            default:
                                break;
                        }
                        // Returning true consumes the touch, so the card's own click handling
                        // never fires.
                        return true;
                    }
                });

                card_image_button.setOnDragListener(new MyDragListener());
            }

            LL_parent.addView(relativeLayout);

            // Both the group container and each card take a drag listener, so a drop lands whether
            // it hits a card or the gap around it.
            LL_parent.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent);
        }


        // create hearts group RelativeLayout
        RelativeLayout relativeLayoutH = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsH = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsH.leftMargin = 10;
        relativeLayoutH.setLayoutParams(relativeLayout_paramsH);


        //Linear Parent

        final LinearLayout LL_parent_add_here2 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here2_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here2.setLayoutParams(LL_parent_add_here2_Layout_params);
        LL_parent_add_here2.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here2.setId(2);




        add_here2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (cardsSuitHList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 2;

            for (int i = 0; i < cardsSuitHList.size(); i++) {
                final AssignedCards suitHCards = cardsSuitHList.get(i);

                if (suitHCards.id.equals(recentSelectedCards.id)) {
                    group_no = 2;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                } else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the clubs group: subtract 1, fold indices above 52
                // back by 53, and send 105 to 53. For example, id 54 gives 53, then 53 - 53 = 0,
                // the same image as id 1.
                int position = Integer.parseInt(suitHCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 200);

                card_image_button.setTag("H" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutH.addView(card_image_button);


                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                if (suitHCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 200);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 200);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutH.addView(jokerImg);
                }

                final RelativeLayout layout = relativeLayoutH;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;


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
                                    onCardSelectGroup(v, layout, cardsSuitHList, 2, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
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

            LL_parent_add_here2.addView(relativeLayoutH);

            LL_parent_add_here2.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here2);
        }


        // create diamonds group RelativeLayout
        RelativeLayout relativeLayoutD = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsD = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsD.leftMargin = 10;
        relativeLayoutD.setLayoutParams(relativeLayout_paramsD);

        //Linear Parent

        final LinearLayout LL_parent_add_here3 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here3_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here3.setLayoutParams(LL_parent_add_here3_Layout_params);
        LL_parent_add_here3.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here3.setId(3);


        add_here3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        if (cardsSuitDList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 3;

            for (int i = 0; i < cardsSuitDList.size(); i++) {
                final AssignedCards suitDCards = cardsSuitDList.get(i);

                if (suitDCards.id.equals(recentSelectedCards.id)) {
                    group_no = 3;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups. Any id whose folded index falls
                // outside imageArray throws here while the hand is being laid out.
                int position = Integer.parseInt(suitDCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 300);

                card_image_button.setTag("D" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutD.addView(card_image_button);


                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                if (suitDCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 300);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 300);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutD.addView(jokerImg);
                }

                final RelativeLayout layout = relativeLayoutD;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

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
                                    onCardSelectGroup(v, layout, cardsSuitDList, 3, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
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

            LL_parent_add_here3.addView(relativeLayoutD);

            LL_parent_add_here3.setOnDragListener(new MyDragListener());

            LL.addView(LL_parent_add_here3);
        }

        // create spade group RelativeLayout
        RelativeLayout relativeLayoutS = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_paramsS = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_paramsS.leftMargin = 10;
        relativeLayoutS.setLayoutParams(relativeLayout_paramsS);

        //Linear Parent

        final LinearLayout LL_parent_add_here4 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here4_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here4.setLayoutParams(LL_parent_add_here4_Layout_params);
        LL_parent_add_here4.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here4.setId(4);


        add_here4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        if (cardsSuitSList.size() > 0) {
            group_size = group_size + 1;
            grpNo = 4;

            for (int i = 0; i < cardsSuitSList.size(); i++) {
                final AssignedCards suitSCards = cardsSuitSList.get(i);

                if (suitSCards.id.equals(recentSelectedCards.id)) {
                    group_no = 4;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups, so both sets of ids resolve to one
                // shared image table.
                int position = Integer.parseInt(suitSCards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 400);

                card_image_button.setTag("S" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutS.addView(card_image_button);


                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                if (suitSCards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 400);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 400);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutS.addView(jokerImg);
                }

                final RelativeLayout layout = relativeLayoutS;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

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
                                    onCardSelectGroup(v, layout, cardsSuitSList, 4, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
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

            LL_parent_add_here4.addView(relativeLayoutS);
            LL_parent_add_here4.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here4);
        }



        // create group 5 RelativeLayout
        RelativeLayout relativeLayoutGroup5 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group5 = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group5.leftMargin = 10;
        relativeLayoutGroup5.setLayoutParams(relativeLayout_params_group5);

        //Linear Parent

        final LinearLayout LL_parent_add_here5 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here5_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here5.setLayoutParams(LL_parent_add_here5_Layout_params);
        LL_parent_add_here5.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here5.setId(5);


        add_here5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });





        if (cardsGroup5List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 5;

            for (int i = 0; i < cardsGroup5List.size(); i++) {
                final AssignedCards suit5Cards = cardsGroup5List.get(i);

                if (suit5Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 5;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups. Id 106 is the only value that
                // lands on image 53 through the special case.
                int position = Integer.parseInt(suit5Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 500);

                card_image_button.setTag("F" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup5.addView(card_image_button);

                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                if (suit5Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 500);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 500);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup5.addView(jokerImg);
                }


                final RelativeLayout layout = relativeLayoutGroup5;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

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
                                    onCardSelectGroup(v, layout, cardsGroup5List, 5, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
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

            LL_parent_add_here5.addView(relativeLayoutGroup5);
            LL_parent_add_here5.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here5);
        }

        // create group 6 RelativeLayout
        RelativeLayout relativeLayoutGroup6 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group6 = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group6.leftMargin = 10;
        relativeLayoutGroup6.setLayoutParams(relativeLayout_params_group6);

        //Linear Parent

        final LinearLayout LL_parent_add_here6 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here6_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here6.setLayoutParams(LL_parent_add_here6_Layout_params);
        LL_parent_add_here6.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here6.setId(6);


        add_here6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });






        if (cardsGroup6List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 6;

            for (int i = 0; i < cardsGroup6List.size(); i++) {
                final AssignedCards suit6Cards = cardsGroup6List.get(i);

                if (suit6Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 6;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups.
                int position = Integer.parseInt(suit6Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 600);

                card_image_button.setTag("Si" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup6.addView(card_image_button);

                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                if (suit6Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 600);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 600);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup6.addView(jokerImg);
                }


                final RelativeLayout layout = relativeLayoutGroup6;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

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
                                    onCardSelectGroup(v, layout, cardsGroup6List, 6, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(R.drawable.add_here);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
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

            LL_parent_add_here6.addView(relativeLayoutGroup6);
            LL_parent_add_here6.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here6);
        }

        // create group 7 RelativeLayout
        RelativeLayout relativeLayoutGroup7 = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeLayout_params_group7 = new RelativeLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_params_group7.leftMargin = 10;
        relativeLayoutGroup7.setLayoutParams(relativeLayout_params_group7);

        //Linear Parent

        final LinearLayout LL_parent_add_here7 = new LinearLayout(this);
        LinearLayout.LayoutParams LL_parent_add_here7_Layout_params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LL_parent_add_here7.setLayoutParams(LL_parent_add_here7_Layout_params);
        LL_parent_add_here7.setOrientation(LinearLayout.VERTICAL);
        LL_parent_add_here7.setId(7);


        add_here7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        if (cardsGroup7List.size() > 0) {
            group_size = group_size + 1;
            grpNo = 7;


            for (int i = 0; i < cardsGroup7List.size(); i++) {
                final AssignedCards suit7Cards = cardsGroup7List.get(i);

                if (suit7Cards.id.equals(recentSelectedCards.id)) {
                    group_no = 7;
                }

                card_image_button = new ImageView(PlayTournamentActivity.this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);

                if (i != 0) {
                    params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                }  else {
                    params.leftMargin = 10;
                }

                // Same id-to-image mapping as the other groups.
                int position = Integer.parseInt(suit7Cards.id) - 1;
                if (position > 52 && position != 105) {
                    position = position - 53;
                } else if (position == 105) {
                    position = 53;
                }

                card_image_button.setImageResource(imageArray[position]);
                card_image_button.setClickable(true);
                card_image_button.setId(i + 700);

                card_image_button.setTag("Se" + ":" + i);

                card_image_button.setLayoutParams(params);
                card_image_button.setScaleType(ImageView.ScaleType.FIT_XY);

                relativeLayoutGroup7.addView(card_image_button);

                String jokerName = "";

                Log.e("SideJooker",side_joker);
                // work out the joker's rank from the side joker's file number
                int jokerImage = Integer.parseInt(side_joker.split("\\.")[0]);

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

                if (suit7Cards.name.equalsIgnoreCase(jokerName)) {
                    ImageView jokerImg = new ImageView(this);


                    RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                    jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 700);
                    jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 700);

                    jokerImg.setLayoutParams(jparams);

                    jokerImg.setImageResource(R.drawable.joker);
                    relativeLayoutGroup7.addView(jokerImg);
                }


                final RelativeLayout layout = relativeLayoutGroup7;
                final int pos = i;
                final ImageView view1 = add_here1;
                final ImageView view2 = add_here2;
                final ImageView view3 = add_here3;
                final ImageView view4 = add_here4;
                final ImageView view5 = add_here5;
                final ImageView view6 = add_here6;
                final ImageView view7 = add_here7;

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
                                    onCardSelectGroup(v, layout, cardsGroup7List, 7, pos);
                                }

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }

                                buttonVisibilityOnGroup(total_card_size);
                                break;
                            case MotionEvent.ACTION_UP:

                                if(selectedCardsList.size() == 1){
                                    view1.setBackgroundResource(R.drawable.add_here);
                                    view2.setBackgroundResource(R.drawable.add_here);
                                    view3.setBackgroundResource(R.drawable.add_here);
                                    view4.setBackgroundResource(R.drawable.add_here);
                                    view5.setBackgroundResource(R.drawable.add_here);
                                    view6.setBackgroundResource(R.drawable.add_here);
                                    view7.setBackgroundResource(android.R.color.transparent);
                                }else{
                                    view1.setBackgroundResource(android.R.color.transparent);
                                    view2.setBackgroundResource(android.R.color.transparent);
                                    view3.setBackgroundResource(android.R.color.transparent);
                                    view4.setBackgroundResource(android.R.color.transparent);
                                    view5.setBackgroundResource(android.R.color.transparent);
                                    view6.setBackgroundResource(android.R.color.transparent);
                                    view7.setBackgroundResource(android.R.color.transparent);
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

            LL_parent_add_here7.addView(relativeLayoutGroup7);
            LL_parent_add_here7.setOnDragListener(new MyDragListener());
            LL.addView(LL_parent_add_here7);

            // display sort button
            if (group_size == 1) {
                sort.setVisibility(View.VISIBLE);
            }
        }



        // if no card is selected then hide finish, drop, discard, group, click and side discard buttons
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

        card_back_layout.addView(LL);

        open_card_layout.setVisibility(View.VISIBLE);

        // clear open card in image view
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        // show open card in image view
        if (openCardsList.size() > 0) {
            // Every open card is drawn into the same view in turn, so only the last one in the
            // list stays shown. Its index is the number before the first dot of its path, minus 1.
            for (int i = 0; i < openCardsList.size(); i++) {

                int openImage = Integer.parseInt(openCardsList.get(i).card_path.split("\\.")[0]) - 1;

                open_card.setImageResource(imageArray[openImage]);
                showAnimatedCard.setImageResource(imageArray[openImage]);

            }


        } else {
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);

        // The joker image is loaded from the server by appending the side joker's file name to the
        // image base URL.
        Picasso.with(PlayTournamentActivity.this).load(Constants.IMAGE_URL + side_joker).into(joker_card);


        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);

    }
}
