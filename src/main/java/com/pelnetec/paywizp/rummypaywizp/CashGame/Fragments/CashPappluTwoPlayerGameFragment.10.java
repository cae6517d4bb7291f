package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{


    Button drop,discard,finish,group,sort,click;
    ImageView side_discard;

    ImageView first_user_card;
    ImageView first_opp_card;
    ImageView card_image_button;
    ImageView joker_card;
    ImageView flip_card;
    ImageView open_card;
    ImageView finish_card;
    ImageView img_papplu_card;
    ImageView showAnimatedCard;
    RelativeLayout initial_card_layout;
    RelativeLayout open_card_layout;
    RelativeLayout card_back_layout;


    View touchView;
    String turn;
    String side_joker;
    String papplu_Joker;
    boolean frontTimeStart;
    boolean backTimerStart;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;

    Boolean is_joker_card;
    Boolean is_audio_enable;
    Boolean play_first;
    Context context;
    Animation animation3;
    Animation animation4;
    ProgressBar progressBarCircleBack;
    ProgressBar progressBarCircleFront;
    ImageView progressBackImage;
    ImageView progressFrontImage;
    PieProgressDrawable backPieProgressDrawable;
    PieProgressDrawable frontPieProgressDrawable;
    private CountDownTimer backCountDownTimer;
    private CountDownTimer frontCountDownTimer;
    int miliSecond;
    TextView status_message;
    int game_start;
    TextView txtPappluJoker;
    TextView txtFinish;
    View selectedView;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    private void showCards(List<AssignedCards> assignedCardsList,List<AssignedCards> openCardsList,String side_joker, final boolean is_first) {

        AssignedCards assignedCards=new AssignedCards();
        AssignedCards userReceivedCard= new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);

        set_visibility();
        List<Integer> parents_Id=new ArrayList<Integer>();

        if(assignedCardsList.size()>0) {

            if(game_start==0){
                game_start+=1;
            }
            if(play_first){
                if(is_audio_enable){
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                    mp.start();
                }
                play_first=false;
            }
            if(is_first){
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);
                    card_image_button= new ImageView(getActivity());
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.topMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_15);

                    //move card to left side by left margin
                    if (i != 0) {
                        params1.leftMargin =(int) getActivity().getResources().getDimension(R.dimen.dp_30)*i;
                    }
                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);
                    int imgcode = Integer.parseInt(assignedCards.id) -1;// get the id( position) of the card
                    if ( imgcode > 52 && imgcode !=105) {
                        imgcode -=53;
                    }
                     card_image_button.setClickable(true);
                     card_image_button.setId(i+10);
                    card_image_button.setTag("A:"+i);
                    card_image_button.setLayoutParams(params1);
                    card_image_button.setImageResource(R.drawable.backcard);// show the card face down

                    initial_card_layout.addView(card_image_button); // add this card to main layout

                }
                  final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;
                    @Override
                    public void run() {
                        if(getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(TimeCounter==1) {
                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                        final View card_View = initial_card_layout.getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }
                                }else if(TimeCounter==2){
                                    initial_card_layout.removeAllViews();
                                    showFlipCard(assignedCardsList,is_first);
                                    t.cancel();
                                }
                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);
            }
            else{
                showFlipCard(assignedCardsList,is_first);
            }
        }

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        if(openCardsList.size()>0) {
            // show the last thrown card on the open pile
            String[] splitOpenCard = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int openImage = Integer.parseInt(splitOpenCard[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        }

        else{
            Drawable open_card_background=getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL+side_joker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL+papplu_Joker).into(img_papplu_card);

        Drawable finish_card_background=getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);
        if(assignedCardsList.size()>13){
            drop.setVisibility(View.GONE);
        }
    }

    public void showFlipCard(List<AssignedCards> assignedCardsList,boolean is_first){
        AssignedCards assignedCards=new AssignedCards();
        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            //move card to left side by left margin
            if (i != 0) {
                params2.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
            }

            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            int imgcode = Integer.parseInt(assignedCards.id) - 1;
            if ( imgcode > 52 && imgcode !=105) {
                imgcode -=53;
            }
            else if(imgcode==105){
                imgcode=53;
            }
            card_image_button.setClickable(true);

            card_image_button.setId(i+10);
            card_image_button.setTag("A:"+i);

            card_image_button.setLayoutParams(params2);
            card_image_button.setImageResource(imageArray[imgcode]);

            initial_card_layout.addView(card_image_button);

            if(is_first){
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker",side_joker);
            String[] joker=side_joker.split("\\.");
            int joker_card_image = Integer.parseInt(joker[0]);

            String joker_card_name="";
            if (joker_card_image <= 4) {
                joker_card_name = "Ace";
            } else if (joker_card_image > 4 && joker_card_image <= 8) {
                joker_card_name = "King";
            } else if (joker_card_image > 8 && joker_card_image <= 12) {
                joker_card_name = "Queen";
            } else if (joker_card_image > 12 && joker_card_image <= 16) {
                joker_card_name = "Jack";
            } else if (joker_card_image > 16 && joker_card_image <= 20) {
                joker_card_name = "Ten";
            } else if (joker_card_image > 20 && joker_card_image <= 24) {
                joker_card_name = "Nine";
            } else if (joker_card_image > 24 && joker_card_image <= 28) {
                joker_card_name = "Eight";
            } else if (joker_card_image > 28 && joker_card_image <= 32) {
                joker_card_name = "Seven";
            } else if (joker_card_image > 32 && joker_card_image <= 36) {
                joker_card_name = "Six";
            } else if (joker_card_image > 36 && joker_card_image <= 40) {
                joker_card_name = "Five";
            } else if (joker_card_image > 40 && joker_card_image <= 44) {
                joker_card_name = "Four";
            } else if (joker_card_image > 44 && joker_card_image <= 48) {
                joker_card_name = "Three";
            } else if (joker_card_image > 48 && joker_card_image <= 52) {
                joker_card_name = "Two";
            }
            else if(joker_card_image == 53){
                joker_card_name = "Black Joker";
            }
            else if(joker_card_image == 54){
                joker_card_name = "Red Joker";
            }

            if(assignedCards.name.equalsIgnoreCase(joker_card_name)){
                ImageView jokerImg= new ImageView(getActivity());
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(50,50);
                params3.addRule(RelativeLayout.ALIGN_BOTTOM,i+10);
                params3.addRule(RelativeLayout.ALIGN_LEFT, i+10);
                jokerImg.setLayoutParams(params3);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            final int pos=i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Start the drag
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView=v;
                            onCardSelectInitial(v,pos);

                            break;
                        case MotionEvent.ACTION_UP:
                            onCardSelectInitial(v,pos);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());


            if (is_sorted == false && is_grouped == false && initial_group==false) {
                sort.setVisibility(View.VISIBLE);
            }
            if(selectedCardsList.size()==0){
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);
            }

        }
    }

    private void onCardSelectInitial(View v,int pos){
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;
                //getting selected card
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = assignedCardsList.get(pos);
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = 0;
                        card_View.setLayoutParams(params);
                        selectedCardsList.remove(selectedCard);
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        Drawable highlightedCard = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(params);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(0);
                    }
                    break;
                }
            }
            String turn=this.turn;
            if(selectedCardsList.size()==0){
                set_visibility();
            }
            else {
                if (this.turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                    set_visibility();
                    discard.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.VISIBLE);

                    discard.setEnabled(true);
                    side_discard.setEnabled(true);
                    finish.setEnabled(true);
                } else if (selectedCardsList.size() > 1) {
                    set_visibility();
                    group.setVisibility(View.VISIBLE);
                }
            }
        }catch (IndexOutOfBoundsException es){
            es.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateCards(List<AssignedCards> openCardsList){
        if(openCardsList.size()>0) {
            // show the last thrown card on the open pile
            AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
            String imagePath = openCards.card_path;
            String[] splitOpenCard = imagePath.split("\\.");
            int openImage = Integer.parseInt(splitOpenCard[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        }
        else{
            Drawable open_card_background=getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Start the drag
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                touchView=v;
                break;
            case MotionEvent.ACTION_UP:
                if(touchView.getId()==R.id.img_show_card && is_joker_card==false) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                        open_card_select();
                } else if(touchView.getId()==R.id.img_flip_card){
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);

                        close_card_select();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void callTimer(final int I){

        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                if(getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            if(TimeCounter==I) {
                                t.cancel();
                                first_opp_card.clearAnimation();
                                first_user_card.clearAnimation();
                                first_user_card.setVisibility(View.GONE);
                                first_opp_card.setVisibility(View.GONE);
                                status_message.setVisibility(View.GONE);
                                showCards(assignedCardsList, openCardsList, side_joker, true);
                            }
                            TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }

    private void startBackCountDownTimer() {
        backTimerStart=true;
        backCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

               int progress = (int) (miliSecond-(int) millisUntilFinished);
                progressBarCircleBack.setProgress(progress);
            }

            @Override
            public void onFinish() {
                backTimerStart=false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();

        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer() {

        frontTimeStart=true;
        int levels[]={2};
        frontCountDownTimer = new CountDownTimer(miliSecond, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (miliSecond-(int) millisUntilFinished);
                progressBarCircleFront.setProgress(progress);
            }

            @Override
            public void onFinish() {
                frontTimeStart=false;
                progressBarCircleFront.setProgress(0);
                frontPieProgressDrawable.setLevel(0);
                progressFrontImage.invalidate();
            }
        }.start();
        frontCountDownTimer.start();
    }
}
