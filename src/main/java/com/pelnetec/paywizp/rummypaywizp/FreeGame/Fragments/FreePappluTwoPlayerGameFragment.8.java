package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Two-player Papplu free game screen.
 */
public class FreePappluTwoPlayerGameFragment extends Fragment implements
        View.OnClickListener, View.OnTouchListener {

    RelativeLayout initial_card_layout, open_card_layout, card_back_layout;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;
    ImageView card_image_button;
    ImageView open_card, side_discard, joker_card, finish_card,
            flip_card, first_opp_card, first_user_card, progressBackImage, progressFrontImage, img_papplu_card;
    TextView status_message;
    TextView txtPappluJoker, txtFinish;
    Button drop, discard, finish, sort, group, click;
    String side_joker;
    String turn;
    Context context;
    int miliSecond, game_start;


    Boolean initial_group, is_sorted, is_grouped, is_audio_enable, play_first;

    Animation animation3, animation4;
    List<Integer> selected_parents;
    ImageView showAnimatedCard;
    private CountDownTimer frontCountDownTimer;
    PieProgressDrawable frontPieProgressDrawable;
    boolean frontTimeStart;
    ProgressBar progressBarCircleFront;
    private CountDownTimer backCountDownTimer;
    PieProgressDrawable backPieProgressDrawable;
    boolean backTimerStart;
    ProgressBar progressBarCircleBack;
    String papplu_Joker;


    private void showCards(final List<AssignedCards> assignedCards,
                           final List<AssignedCards> openCardsList, String sideJoker,
                           final boolean isFirst) {

        AssignedCards assignedCard = new AssignedCards();
        AssignedCards openCard = new AssignedCards();

        card_back_layout.setVisibility(View.GONE);

        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);

        set_visibility();
        List<ImageView> cardImageViews = new ArrayList<>();

        // Nothing is dealt for an empty hand, though the open card and the jokers are still drawn
        // below.
        if (assignedCards.size() > 0) {
            if (game_start == 0) {

                game_start++;
            }

            // The shuffle sound plays at most once, until play_first is set again.
            if (play_first) {
                if (is_audio_enable) {
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                    mp.start();
                }
                play_first = false;
            }

            // On the first deal the cards show face down and animate before the faces appear.
            // Later calls draw the faces at once.
            if (isFirst) {

                // lay the cards out face down first
                for (int j = 0; j < assignedCards.size(); j++) {

                    assignedCard = assignedCards.get(j);

                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Params.topMargin = (int) getActivity().getResources()
                            .getDimension(R.dimen.dp_15);
                    // Each card sits dp_30 further right than the one before, so the cards overlap
                    // in a fan. Card 3 sits at 3 × dp_30.
                    if (j != 0)
                        Params.leftMargin = j
                                * ((int) getActivity().getResources()
                                .getDimension(R.dimen.dp_30));

                    Log.e("Id", assignedCard.id);
                    Log.e("Name", assignedCard.name);
                    Log.e("suit", assignedCard.suit);

                    // Card ids run past one deck: ids above 53 (pos above 52) are shifted down by
                    // 53 onto the same image slot, so id 54 gives pos 53 and then 0. Here pos is
                    // computed but never used, because every card in this pass shows the back
                    // image.
                    int pos = Integer.parseInt(assignedCard.id) - 1;
                    if (pos > 52 && pos != 105) {
                        pos = pos - 53;
                    }

                    card_image_button.setClickable(true);
                    // Ids start at 10 so card views do not take id 0 or small ids.
                    // onCardSelectInitial finds the touched card by comparing these ids, so the
                    // ids must stay unique within initial_card_layout.
                    card_image_button.setId(j + 10);
                    card_image_button.setTag("A:" + j);

                    card_image_button.setLayoutParams(Params);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                final Timer t = new Timer();

                // animate the face-down cards, then replace them with the real faces
                t.scheduleAtFixedRate(new TimerTask() {

                    int TimeCounter = 0;

                    @Override
                    public void run() {

                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (TimeCounter == 1) {

                                    for (int i = 0; i < initial_card_layout
                                            .getChildCount(); i++) {

                                        View card_View = initial_card_layout
                                                .getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }

                                } else if (TimeCounter == 2) {
                                    initial_card_layout.removeAllViews();
                                    showFlipCard(assignedCards, isFirst);
                                    // Without cancel the timer thread would keep ticking after the
                                    // cards are drawn.
                                    t.cancel();
                                }

                                TimeCounter++;
                            }
                        });
                    }
                }, 0, 500);
            } else
                showFlipCard(assignedCards, isFirst);
        }

        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        // Only the top of the open pile, its last element, is shown. An empty pile shows a plain
        // rounded background.
        if (openCardsList.size() > 0) {

            openCard = openCardsList.get(openCardsList.size() - 1);
            // card_path is read as "<number>.<ext>". The number is 1-based, so image 1 uses
            // imageArray[0]. A path without a leading number throws NumberFormatException.
            String[] openImg = openCard.card_path.split("\\.");

            int opencardimg = Integer.parseInt(openImg[0]);

            open_card.setImageResource(imageArray[opencardimg - 1]);
            showAnimatedCard.setImageResource(imageArray[opencardimg - 1]);

        } else {

            Drawable open_card_background = getResources().getDrawable(
                    R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }

        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        img_papplu_card.setVisibility(View.VISIBLE);
        txtPappluJoker.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + sideJoker).into(joker_card);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(img_papplu_card);


        Drawable finish_card_background = getResources().getDrawable(
                R.drawable.rounded_black_background_layout);
        finish_card.setBackground(finish_card_background);


        // Dropping is hidden once the hand holds more than 13 cards, meaning after the player has
        // drawn.
        if (assignedCards.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    public void showFlipCard(final List<AssignedCards> assignedCards, final boolean isFirst) {

        AssignedCards[]assignedCard = {new AssignedCards()};

        for (int j = 0; j < assignedCards.size(); j++) {

            assignedCard[0] = assignedCards.get(j);

            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            Params.topMargin = (int) getActivity().getResources()
                    .getDimension(R.dimen.dp_15);
            if (j != 0)
                Params.leftMargin = j
                        * ((int) getActivity().getResources()
                        .getDimension(R.dimen.dp_30));

            Log.e("Id", assignedCard[0].id);
            Log.e("Name", assignedCard[0].name);
            Log.e("suit", assignedCard[0].suit);

            // map the card id onto the single-deck image index
            int pos = Integer.parseInt(assignedCard[0].id) - 1;
            // Card ids cover two decks. An id above 53 maps onto its single-deck image: id 60
            // gives pos 59, minus 53, so 6. Id 106 (pos 105) is kept apart and always shows image
            // slot 53.
            if (pos > 52 && pos != 105) {
                pos = pos - 53;
            } else if (pos == 105) {
                pos = 53;
            }

            card_image_button.setClickable(true);
            card_image_button.setId(j + 10);
            card_image_button.setTag("A:" + j);

            card_image_button.setLayoutParams(Params);
            card_image_button.setImageResource(imageArray[pos]);
            initial_card_layout.addView(card_image_button);

            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }

            Log.e("SideJooker", side_joker);
            String[] str = side_joker.split("\\.");

            // derive the joker rank name from the side joker image number
            int p1 = Integer.parseInt(str[0]);
            String joker = "";
            if (p1 <= 4) {
                joker = "Ace";
            } else if (p1 > 4 && p1 <= 8) {
                joker = "King";
            } else if (p1 > 8 && p1 <= 12) {
                joker = "Queen";
            } else if (p1 > 12 && p1 <= 16) {
                joker = "Jack";
            } else if (p1 > 16 && p1 <= 20) {
                joker = "Ten";
            } else if (p1 > 20 && p1 <= 24) {
                joker = "Nine";
            } else if (p1 > 24 && p1 <= 28) {
                joker = "Eight";
            } else if (p1 > 28 && p1 <= 32) {
                joker = "Seven";
            } else if (p1 > 32 && p1 <= 36) {
                joker = "Six";
            } else if (p1 > 36 && p1 <= 40) {
                joker = "Five";
            } else if (p1 > 40 && p1 <= 44) {
                joker = "Four";
            } else if (p1 > 44 && p1 <= 48) {
                joker = "Three";
            } else if (p1 > 48 && p1 <= 52) {
                joker = "Two";
            } else if (p1 == 53) {
                joker = "Black Joker";
            } else if (p1 == 54) {
                joker = "Red Joker";
            }

            // The badge is matched on rank name only, ignoring case, so every card of the joker's
            // rank in any suit is marked. It uses the card's id (j + 10) as its anchor, so it must
            // be added after that card.
            if (assignedCard[0].name.equalsIgnoreCase(joker)) {

                ImageView iv = new ImageView(getActivity());
                RelativeLayout.LayoutParams Params1 = new RelativeLayout.LayoutParams(
                        50, 50);
                Params1.addRule(RelativeLayout.ALIGN_BOTTOM, j + 10);
                Params1.addRule(RelativeLayout.ALIGN_LEFT, j + 10);
                iv.setLayoutParams(Params1);

                iv.setImageResource(R.drawable.joker);
                initial_card_layout.addView(iv);
            }

            // A copy of j is kept because the anonymous listener needs an effectively final value.
            // It indexes assignedCardsList, so this relies on assignedCards and assignedCardsList
            // being in the same order.
            final int pos2 = j;

            card_image_button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // ACTION_DOWN and ACTION_UP both call onCardSelectInitial. The toggle can
                    // therefore run once on press and again on release. Returning true takes the
                    // whole gesture, so the view's own click handling does not run.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {

                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                    v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            onCardSelectInitial(v, pos2);

                        }
                        break;

                        case MotionEvent.ACTION_UP:
                            onCardSelectInitial(v, pos2);

                            break;

                        default:

                            break;
                    }
                    return true;
                }
            });

            card_image_button.setOnDragListener(new MyDragListener());

            // Sort is offered only while the hand is unsorted, ungrouped and not in the initial
            // grouping.
            if (is_sorted == false)
                if (is_grouped == false)
                    if (initial_group == false)
                        sort.setVisibility(View.VISIBLE);

            if (selectedCardsList.size() == 0) {
                finish.setVisibility(View.GONE);
                drop.setVisibility(View.GONE);
                discard.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                click.setVisibility(View.GONE);
                side_discard.setVisibility(View.GONE);
            }
        }
    }

    View touchView, selectedView;

    @SuppressLint("UseRequireInsteadOfGet")
    private void onCardSelectInitial(View v, int pos) {

        try {

            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {

                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;

                // Views are matched by id, not by reference. The joker badge views have no id set,
                // so they never match and are skipped.
                if (card_View.getId() == v.getId()) {
                    AssignedCards assignedCard11 = assignedCardsList.get(pos);

                    // toggle the card's selection and raise or lower it
                    if (selectedCardsList.contains(assignedCard11)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View
                                .getLayoutParams();
                        params.bottomMargin = 0;
                        card_View.setLayoutParams(params);
                        selectedCardsList.remove(assignedCard11);

                        // Removing by index inside the forward loop skips the element right after
                        // each one removed.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0))
                                selected_parents.remove(ii);
                        }
                    } else {

                        getResources().getDrawable(R.drawable.highlight);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View
                                .getLayoutParams();
                        params.bottomMargin = (int) getActivity()
                                .getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(params);
                        selectedCardsList.add(assignedCard11);
                        selected_parents.add(1);
                    }

                    break;
                }
            }

            String str = turn;

            if (selectedCardsList.size() != 0) {
                if (turn.equals("true")) {
                    // Discard and finish appear only on the player's turn, with exactly one card
                    // selected and 14 cards held, meaning after a draw. Two or more selected cards
                    // offer group, whoever's turn it is.
                    if (selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
                        set_visibility();

                        discard.setVisibility(View.VISIBLE);
                        discard.setEnabled(true);

                        finish.setVisibility(View.VISIBLE);
                        finish.setEnabled(true);

                        side_discard.setEnabled(true);
                    } else if (selectedCardsList.size() > 1) {
                        set_visibility();
                        group.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (selectedCardsList.size() > 1) {
                        set_visibility();
                        group.setVisibility(View.VISIBLE);
                    }
                }
            } else
                set_visibility();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateCards(List<AssignedCards> openCardsList) {

        AssignedCards openCard;

        if (openCardsList.size() > 0) {

            openCard = openCardsList.get(openCardsList.size() - 1);
            String[] openImg = openCard.card_path.split("\\.");

            int opencardimg = Integer.parseInt(openImg[0]);


            open_card.setImageResource(imageArray[opencardimg - 1]);
            showAnimatedCard.setImageResource(imageArray[opencardimg - 1]);
        } else {
            Drawable open_card_background = getResources().getDrawable(
                    R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);

        }
    }

    /**
     * Waits `ticks` seconds, at one tick per second starting at 0, then hides the card-drawing
     * display and deals the hand with the first-deal animation. ticks = 0 deals at once.
     */
    private void callTimer(final int ticks) {


        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {

            int TimeCounter = 0;

            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (TimeCounter == ticks) {

                            t.cancel();
                            first_user_card.clearAnimation();
                            first_opp_card.clearAnimation();
                            first_user_card.setVisibility(View.GONE);
                            first_opp_card.setVisibility(View.GONE);
                            status_message.setVisibility(View.GONE);

                            showCards(FreePappluTwoPlayerGameFragment.this.assignedCardsList, openCardsList, side_joker, true);
                        }

                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);
    }


    private void startBackCountDownTimer() {
        backTimerStart = true;
        int interval = 1;
        backCountDownTimer = new CountDownTimer(miliSecond, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress counts up in milliseconds elapsed. This assumes the bar's max equals
                // miliSecond.
                int progress = miliSecond - (int) millisUntilFinished;

                progressBarCircleBack.setProgress(progress);
            }

            @Override
            public void onFinish() {
                backTimerStart = false;
                progressBarCircleBack.setProgress(0);
                backPieProgressDrawable.setLevel(0);
                progressBackImage.invalidate();
            }
        }.start();
        // start() was already called on the new timer. Calling it again restarts the countdown.
        backCountDownTimer.start();
    }

    private void startFrontCountDownTimer() {
        frontTimeStart = true;
        // controlSpeed is set but never read.
        int[] controlSpeed = new int[1];
        controlSpeed[0] = 2;
        int interval = 1;
        frontCountDownTimer = new CountDownTimer(miliSecond, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = miliSecond - (int) millisUntilFinished;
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
        // As with the back timer, this second start() restarts the countdown.
        frontCountDownTimer.start();
    }
}
