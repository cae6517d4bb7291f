package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout initial_card_layout;

    int miliSecond;
    PieProgressDrawable frontPieProgressDrawable,backPieProgressDrawable;

    ProgressBar progressBarCircleBack,progressBarCircleFront;

    ImageView progressBackImage, progressFrontImage,open_card,showAnimatedCard,side_discard;

    TextView status_message;


    Button finish,drop,discard,group,sort,click;


    View selectedView;

    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList,openCardsList,selectedCardsList;



    String side_joker;

    private CountDownTimer backCountDownTimer;
    private CountDownTimer frontCountDownTimer;
    View touchView;

    ImageView first_user_card,first_opp_card;

    boolean frontTimeStart, backTimerStart;


    String turn;
    Boolean is_sorted,is_grouped,initial_group;



    Animation animation4;



    ImageView card_image_button;



    public void showFlipCard(List<AssignedCards> assignedCardsList,boolean isFirst){
        AssignedCards[] temp = {new AssignedCards()};
        for (int j=0;j<assignedCardsList.size();j++)
        {
            temp[0] = assignedCardsList.get(j);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            if(j!=0)
                params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30)*j;

            Log.e("Id",temp[0].id);
            Log.e("Name",temp[0].name);
            Log.e("suit",temp[0].suit);


            // Card ids are 1-based, so subtracting 1 gives the imageArray index. Any index above
            // 52 except 105 is shifted down by 53, so a second deck reuses the first deck's
            // images. For example, id 60 gives index 59, which becomes 6. Index 105 (id 106) maps
            // to 53.
            int index = Integer.parseInt(temp[0].id) - 1;
            if (index > 52 && index != 105)
                index = index - 53;
            else if (index == 105) {
                index = 53;
            }
            card_image_button.setClickable(true);
            // The id j+10 is the anchor that the joker badge aligns to, and onCardSelectInitial
            // uses it to find the touched card. Card ids in one layout must therefore stay unique.
            card_image_button.setId(j+10);
            card_image_button.setTag("A:"+j);
            card_image_button.setLayoutParams(params);
            card_image_button.setImageResource(imageArray[index]);

            initial_card_layout.addView(card_image_button);

            if(isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker",side_joker);
            // side_joker is read as a leading number before the first dot. Only that number
            // decides the joker rank.
            String[] temp1 = side_joker.split("\\.");
            int jokerValue = Integer.parseInt(temp1[0]);
            String cardType = "";
            // Each rank covers four consecutive values, starting at Ace. For example, 1 to 4 is
            // Ace, 9 to 12 is Queen and 49 to 52 is Two. The values 53 and 54 are the two jokers.
            if (jokerValue <= 4) {
                cardType = "Ace";
            }
            else if(jokerValue > 4 && jokerValue <= 8)
            {
                cardType = "King";
            }
            else if (jokerValue > 8 && jokerValue <= 12) {
                cardType = "Queen";
            }
            else if (jokerValue > 12 && jokerValue <= 16) {
                cardType = "Jack";
            }
            else if (jokerValue > 16 && jokerValue <= 20) {
                cardType = "Ten";
            }
            else if (jokerValue > 20 && jokerValue <= 24) {
                cardType = "Nine";
            }
            else if (jokerValue > 24 && jokerValue <= 28) {
                cardType = "Eight";
            }
            else if (jokerValue > 28 && jokerValue <= 32) {
                cardType = "Seven";
            }
            else if (jokerValue > 32 && jokerValue <= 36) {
                cardType = "Six";
            }
            else if (jokerValue > 36 && jokerValue <= 40) {
                cardType = "Five";
            }
            else if (jokerValue > 40 && jokerValue <= 44) {
                cardType = "Four";
            }
            else if (jokerValue > 44 && jokerValue <= 48) {
                cardType = "Three";
            }
            else if (jokerValue > 48 && jokerValue <= 52) {
                cardType = "Two";
            }
            else if (jokerValue == 53) {
                cardType = "Black Joker";
            }else if (jokerValue == 54) {
                cardType = "Red Joker";
            }
            // A card whose name matches the joker rank, ignoring case, gets a 50x50 joker badge.
            // The badge is pinned to the card's bottom-left corner through its id.
            if (temp[0].name.equalsIgnoreCase(cardType)) {
                ImageView add = new ImageView(getActivity());
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        50, 50
                );
                params1.addRule(RelativeLayout.ALIGN_BOTTOM, j+10);
                params1.addRule(RelativeLayout.ALIGN_LEFT, j+10);
                add.setLayoutParams(params1);
                add.setImageResource(R.drawable.joker);
                initial_card_layout.addView(add);
            }

            // The loop index is copied into a final local so each listener keeps its own card
            // position.
            final int pos = j;
            card_image_button.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    int dragevent = event.getAction();
                    switch(dragevent){
                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            // The touched view is passed as the drag's local state, so
                            // MyDragListener can tell which card is being moved.
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            onCardSelectInitial(v,pos);
                            break;
                    }

                    // Returning true consumes every touch event on the card, not just ACTION_DOWN.
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            // The sort button shows only while the hand is neither sorted nor grouped, including
            // the initial grouping.
            if(!is_sorted && !is_grouped && !initial_group){
                sort.setVisibility(View.VISIBLE);
            }
            // When nothing is selected, all action buttons stay hidden. This check runs again for
            // every card in the loop.
            if(selectedCardsList.size() ==0){
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Touching a card toggles its selection. A selected card is raised by dp_15 and added to
     * selectedCardsList. Deselecting it drops the margin and removes it again.
     */
    private void onCardSelectInitial(View v, int pos){
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                View card_View = initial_card_layout.getChildAt(i);

                selectedView =  card_View;
                if(card_View.getId() == v.getId()){
                    AssignedCards temp = assignedCardsList.get(pos);
                    if (selectedCardsList.contains(temp)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = 0;
                        card_View.setLayoutParams(params);
                        selectedCardsList.remove(temp);
                        for(int j=0;j<selected_parents.size();j++){
                            // On deselect, only entries equal to 0 are removed. Selecting a card
                            // always appends 1.
                            if(selected_parents.get(j).equals(0)){
                                selected_parents.remove(j);
                            }
                        }

                    } else {
                        Drawable horizontalSeparatorDrawable = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(params);
                        selectedCardsList.add(temp);
                        selected_parents.add(1);
                    }
                    break;
                }
            }

            String turn = this.turn;
            if(selectedCardsList.size()==0){
                set_visibility();
            }
            else if(this.turn.equals("true") && selectedCardsList.size() ==1 && assignedCardsList.size()==14 ){
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                finish.setVisibility(View.VISIBLE);
                finish.setEnabled(true);
                side_discard.setEnabled(true);
            }
            else if(selectedCardsList.size()>1 ) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }
        }catch(IndexOutOfBoundsException e ){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void updateCards(List<AssignedCards> openCardsList){
        if(openCardsList.size()>0){
            // The last element is the top of the open pile. Its image index is the leading number
            // of card_path minus 1.
            AssignedCards temp = openCardsList.get(openCardsList.size()-1);
            int index = Integer.parseInt(temp.card_path.split("\\.")[0])-1;
            open_card.setImageResource(imageArray[index]);
            showAnimatedCard.setImageResource(imageArray[index]);
        }else{
            Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(background);
            showAnimatedCard.setBackground(background);
        }
    }

    private void callTimer(int timer){
        Timer t = new Timer();
        final int tickLimit = timer;

        //Set the schedule function and rate
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                // A tick that arrives after the fragment has lost its activity does nothing. The
                // timer itself keeps running.
                if(getActivity()==null){
                    return;
                }
                // Handle each tick on the UI thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling here stops further ticks, so showCards runs once per
                        // callTimer call.
                        if (TimeCounter == tickLimit) {
                            t.cancel();
                            first_user_card.clearAnimation();
                            first_opp_card.clearAnimation();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);
                            showCards(assignedCardsList,openCardsList,side_joker,true);
                        }
                        //Increase the clock counter
                        TimeCounter++;
                    }

                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer(){
        backTimerStart = true;
        // A 1ms interval makes the ring update as often as CountDownTimer allows.
        backCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the elapsed milliseconds. For example, with miliSecond 30000 and
                // 12000 left, progress is 18000.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleBack.setProgress(progress);

            }

            @Override
            public void onFinish() {
                // On finish, the flag, the ring and the pie level are all reset, and the image is
                // redrawn.
                backTimerStart = false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();
        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer(){
        frontTimeStart = true;
        int progress[] = new int[1];
        progress[0] = 2;
        frontCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is computed the same way as on the back timer: elapsed milliseconds
                // since the start.
                int progress = (int) (miliSecond - millisUntilFinished);
                progressBarCircleFront.setProgress(progress);

            }

            @Override
            public void onFinish() {
                frontTimeStart = false;
                progressBarCircleFront.setProgress(0);
                frontPieProgressDrawable.setLevel(0);
                progressFrontImage.invalidate();
            }
        }.start();
        frontCountDownTimer.start();
    }


}
