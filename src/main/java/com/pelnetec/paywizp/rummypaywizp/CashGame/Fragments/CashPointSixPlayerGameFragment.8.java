package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    List<JoinedUsers> joinedUsersList = new ArrayList<>();
    RelativeLayout initial_card_layout, card_back_layout, user1_layout,
            user2_layout, user5_layout, user3_layout, user4_layout, user6_layout, open_card_layout;
    ImageView card_image_button, open_card, finish_card, flip_card, side_discard, joker_card;
    TextView username1, status_message, txtFinish, username2, username3, username4, username5, username6;
    Button finish, drop, discard, sort, click, group, sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    String turn;
    String side_joker;
    Animation animation3, animation4;
    Context context;
    View selectedView;
    ImageView first_card1, showAnimatedCard, first_card2, first_card3, first_card4, first_card5, first_card6, status_icon3, status_icon4, status_icon5, status_icon6,
            status_icon1, status_icon2, dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<Integer> selected_parents = new ArrayList<>();
    Boolean is_sorted = false;
    Boolean is_grouped = false;
    Boolean initial_group = false;
    Boolean mUserDropped;
    Boolean mUserWrongDeclared;
    View touchView;
    Boolean is_audio_enable = false;
    boolean play_first = true;
    int total_card_size;

    private void playerLeft(String left_user) {
        // Seats are matched by displayed username text. If the name matches no seat, the layout is
        // left alone, but the list removal and the count check below still run.
        if (left_user.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (left_user.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (left_user.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (left_user.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (left_user.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (left_user.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }
        // Only the first entry with a matching username is removed, so duplicate names leave later
        // entries in the list.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (left_user.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }
        // When a single player is left, every seat is cleared, including the remaining player's,
        // and the table goes back to its waiting state.
        if (joinedUsersList.size() == 1) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);

            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);

            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);

            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);

            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);

            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);

            status_message.setText("Waiting for another Player to join Table!");
        } else {
            status_message.setText("");
            status_message.setVisibility(View.GONE);
        }
    }

    private void callTimer(final int I) {
        final Timer t = new Timer();
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TimeCounter counts one-second ticks starting from 0. With I = 3, the
                        // cards are revealed about 3 seconds after the call, and the timer then
                        // cancels itself.
                        if (TimeCounter == I) {
                            // done with the timer
                            t.cancel();

                            first_card1.setVisibility(View.GONE);
                            first_card2.setVisibility(View.GONE);
                            first_card3.setVisibility(View.GONE);
                            first_card4.setVisibility(View.GONE);
                            first_card5.setVisibility(View.GONE);
                            first_card6.setVisibility(View.GONE);

                            status_message.setVisibility(View.GONE);

                            // The hand is always dealt with shuffle = true here, so the face-down
                            // animation runs first.
                            showCards(assignedCardsList, openCardsList, side_joker, true);
                        }
                        ++TimeCounter;
                    }
                });
            }
        }, 0, 1000);
    }

    private void showCards(List<AssignedCards> assignedCardsList, List<AssignedCards> openCardsList, String openCard, boolean shuffle) {
        AssignedCards assignedCards = new AssignedCards();
        int imageResource;
        AssignedCards a = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();
        final List<ImageView> mList = new ArrayList<>();

        if (assignedCardsList.size() > 0) {
            // The shuffle sound plays only once per fragment instance, because play_first is never
            // set back to true here.
            if (play_first && is_audio_enable) {
                MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                mp.start();
                play_first = false;
            }
            // The hand size is recorded only when the hand is non-empty, so an empty list leaves
            // the previous value in place.
            total_card_size = assignedCardsList.size();
            if (shuffle) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    a = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
                    }
                    Log.e("Id", a.id);
                    Log.e("Name", a.name);
                    Log.e("suit", a.suit);
                    // Card ids are taken as 1-based, so subtracting 1 gives the index into
                    // imageArray; Integer.parseInt throws NumberFormatException on a non-numeric
                    // id, which this method does not catch.
                    imageResource = Integer.parseInt(a.id) - 1;
                    // Indices above 52 are folded back by 53, so a card from the second deck maps
                    // to the same picture as its first-deck twin (for example id 60 gives 59, then
                    // 6). Index 105 is the one exception and is pinned to 53.
                    if (imageResource > 52 && imageResource != 105) {
                        imageResource = imageResource - 53;
                    } else if (imageResource == 105) {
                        imageResource = 53;
                    }
                    card_image_button.setImageResource(imageArray[imageResource]);
                    card_image_button.setClickable(true);
                    // View ids start at 10 so each card id is i + 10. showFlipCard relies on this
                    // offset when it anchors the joker badge, and onCardSelectInitial relies on it
                    // when it matches the touched view.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    // This replaces the face image set just above, so during the shuffle every
                    // card shows its back. The face lookup still runs, which means a bad id fails
                    // here before the animation starts.
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // Two-step sequence on a 500 ms timer. Tick 1 (about 500 ms) plays animation3 on
                // the face-down cards, and tick 2 (about 1000 ms) removes them, deals the face-up
                // hand and cancels the timer. Tick 0 is a no-op.
                final Timer t = new Timer();
                t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                        // The timer thread can outlive the fragment. Once it is detached,
                        // getActivity() is null, so the tick is skipped, but the timer itself is
                        // not cancelled.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TimeCounter == 1) {
                                    for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                                        View card_View = initial_card_layout.getChildAt(i);
                                        card_View.clearAnimation();
                                        card_View.setAnimation(animation3);
                                        card_View.startAnimation(animation3);
                                    }
                                } else if (TimeCounter == 2) {
                                    initial_card_layout.removeAllViews();
                                    // This captures the list passed in at call time and not the
                                    // field, so later changes to the field reference are not seen
                                    // by the delayed deal.
                                    showFlipCard(assignedCardsList, shuffle);
                                    t.cancel();
                                }
                                ++TimeCounter;
                            }
                        });
                    }
                }, 0, 500);
            } else {
                showFlipCard(assignedCardsList, shuffle);
            }
        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList.size() > 0) {
            // The open card's image index comes from the last entry's card_path, taking the number
            // before the first dot minus 1 (for example "14.png" gives 13). Only the top of the
            // discard pile is shown.
            String[] image_name = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int ii = Integer.parseInt(image_name[0]) - 1;
            open_card.setImageResource(imageArray[ii]);
            showAnimatedCard.setImageResource(imageArray[ii]);
        } else {
            // With an empty discard pile, a plain rounded background stands in for the card image,
            // and both the open card and its animated copy get it.
            Drawable op_card = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(op_card);
            showAnimatedCard.setBackground(op_card);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + openCard).into(joker_card);
        Drawable image = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(image);
        // More than 13 cards means the player has just drawn, so drop is hidden for the rest of
        // this turn.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }
    }

    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean shuffle) {
        AssignedCards assignedCards = new AssignedCards();
        int imageResource;
        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
            if (i != 0) {
                params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_30) * i;
            }
            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            imageResource = Integer.parseInt(assignedCards.id) - 1;
            if (imageResource > 52 && imageResource != 105) {
                imageResource = imageResource - 53;
            } else if (imageResource == 105) {
                imageResource = 53;
            }
            card_image_button.setImageResource(imageArray[imageResource]);
            card_image_button.setClickable(true);
            card_image_button.setId(i + 10);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            initial_card_layout.addView(card_image_button);
            if (shuffle) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            // The joker rank is parsed again for every card, and a null side_joker fails here on
            // the first card.
            Log.e("SideJooker", side_joker);
            // The side joker's rank comes from the number before the first dot in its file name.
            // Numbers go in groups of four from Ace down to Two (for example 9 to 12 is Queen),
            // and 53 or 54 also count as Ace.
            String[] array = side_joker.split("\\.");
            int fl = Integer.parseInt(array[0]);
            String side_joker_name = "";
            if (fl <= 4) {
                side_joker_name = "Ace";
            } else if (fl > 4 && fl <= 8) {
                side_joker_name = "King";
            } else if (fl > 8 && fl <= 12) {
                side_joker_name = "Queen";
            } else if (fl > 12 && fl <= 16) {
                side_joker_name = "Jack";
            } else if (fl > 16 && fl <= 20) {
                side_joker_name = "Ten";
            } else if (fl > 20 && fl <= 24) {
                side_joker_name = "Nine";
            } else if (fl > 24 && fl <= 28) {
                side_joker_name = "Eight";
            } else if (fl > 28 && fl <= 32) {
                side_joker_name = "Seven";
            } else if (fl > 32 && fl <= 36) {
                side_joker_name = "Six";
            } else if (fl > 36 && fl <= 40) {
                side_joker_name = "Five";
            } else if (fl > 40 && fl <= 44) {
                side_joker_name = "Four";
            } else if (fl > 44 && fl <= 48) {
                side_joker_name = "Three";
            } else if (fl > 48 && fl <= 52) {
                side_joker_name = "Two";
            } else if (fl == 53) {
                side_joker_name = "Ace";
            } else if (fl == 54) {
                side_joker_name = "Ace";
            }
            // A card whose name matches the joker's rank, ignoring case, gets a 50 by 50 badge
            // aligned to the card's bottom-left corner, found through the card's id i + 10.
            if (assignedCards.name.equalsIgnoreCase(side_joker_name)) {
                ImageView jokerImg = new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(50, 50);
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch both starts a drag and toggles selection. Because ACTION_DOWN and
                    // ACTION_UP each call onCardSelectInitial, one tap toggles the card twice.
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                            v.startDrag(data, shadowBuilder, v, 0);
                            touchView = v;
                            // mUserWrongDeclared and mUserDropped are boxed Booleans with no
                            // initial value, so a touch before they are assigned throws a
                            // NullPointerException.
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!mUserWrongDeclared && !mUserDropped) {
                                onCardSelectInitial(v, pos);
                            }
                    }
                    // Returning true consumes every touch event, so the card's click handling
                    // never runs.
                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());
            if (!is_sorted && !is_grouped && !initial_group) {
                sort.setVisibility(View.VISIBLE);
            }
            // Action buttons are hidden only when nothing is selected, so an existing selection
            // keeps its buttons visible through a redeal.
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


    private void onCardSelectInitial(View v, int pos) {
        try {
            for (int i = 0; i < initial_card_layout.getChildCount(); i++) {
                View card_View = initial_card_layout.getChildAt(i);
                selectedView = card_View;
                // The touched card is matched by view id. Joker badges have no id, so they never
                // match.
                if (card_View.getId() == v.getId()) {
                    Drawable d;
                    RelativeLayout.LayoutParams layoutParams;
                    // pos indexes the current assignedCardsList. If that list has shrunk since the
                    // listener was attached, this throws IndexOutOfBoundsException, which is
                    // caught below and leaves the selection unchanged.
                    AssignedCards selectedCard = assignedCardsList.get(pos);
                    // Selection toggles by list membership. Selected cards are raised by dp_15
                    // through bottomMargin, and deselecting resets the margin to 0.
                    if (selectedCardsList.contains(selectedCard)) {
                        d = null;
                        card_View.setBackground(d);
                        layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.remove(selectedCard);
                        // Every 0 entry is meant to be removed here, but removing while moving
                        // forward skips the element that follows each removal.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        d = (Drawable) getResources().getDrawable(R.drawable.highlight);
                        layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(0);
                    }
                    break;
                }
            }
            if (selectedCardsList.size() == 0) {
                set_visibility();
            } else if (turn.equals("true") && selectedCardsList.size() == 1 && assignedCardsList.size() == 14) {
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
        } catch (IndexOutOfBoundsException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
