package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CashPointTwoPlayerGameFragment extends Fragment implements
        View.OnClickListener, View.OnTouchListener {

    private String mUsername;
    private Socket mSocket;
    Context context;
    private Boolean isConnected;
    RelativeLayout user_one_layout, user_two_layout, initial_card_layout,
            card_back_layout, open_card_layout;
    Button sit_up, sit_below;
    TextView username1, username2, amount1, poolamount1, amount2, poolamount2,
            status_message, txtFinish;
    WebView loading1, loading2;
    private String mUserId;
    private Boolean is_sit_clicked;
    int sit_value,game_start;
    String group_id;
    long round_no;
    double entered_amount;
    int player_poolamount;
    String game_type;
    ImageView frontImage, backImage;
    ProgressDialog pd;
    String imageProfile;
    ImageView open_card, finish_card, flip_card, card_image_button,joker_card;
    String side_joker, turn;
    Button discard, group, finish, click, drop, sort, side_discard;
    View selectedView, touchView;
    ImageView showAnimatedCard;
    Animation animation3, animation4;

    /* Rejoins the table once the socket is connected; retries every two seconds while in the lobby. */
    public void reconnect() {
        // Pool Rummy joins with its own event and also sends the pool amount; other game types
        // leave it out.
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
                // An empty status means this is the first join, so the step value sent is 1; when
                // the waiting message is already shown the step value is 2 and the message is
                // hidden.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername,
                            sit_value, group_id,

                            round_no, 1, entered_amount, player_poolamount,
                            "female", "mobile", "android", mUserId,
                            is_sit_clicked);
                    // Seat 1 shows this player in the second user panel and seat 2 in the first,
                    // which mirrors the seats on screen.
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);

                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);
                        poolamount2.setText("" + player_poolamount);
                        // A profile path containing ".." has it replaced with the base image
                        // address before loading; an empty path keeps the default picture.
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);

                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);
                        poolamount1.setText("" + player_poolamount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }

                    }

                } else if (status_message.getText().equals(
                        "Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_pooljoin_group", mUsername,
                            sit_value, group_id,
                            round_no, 2, entered_amount, player_poolamount,
                            "female", "mobile", "android", mUserId,
                            is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }
                    }
                }
                // The dialog may already be gone or its window detached, so errors from dismiss
                // are ignored, and pd is always cleared so it is never dismissed twice.
                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected",
                        Toast.LENGTH_LONG).show();

            } else {
                // While in the lobby, a failed connection is retried every 2 seconds with no
                // limit; outside it, the player is told it failed and the seat request is reset.
                if (Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);

                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(
                            context,
                            "We couldn't connect to Game.Please try again",
                            Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                        // Do nothing.
                    } catch (final Exception e) {
                        // Do nothing.
                    } finally {
                        pd = null;
                    }

                }

            }
        } else {

            if (mSocket.connected()) {
                isConnected = true;
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group", mUsername, sit_value,
                            group_id, round_no, 1, entered_amount, "female",
                            "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText("" + entered_amount);

                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText("" + entered_amount);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }

                    }

                } else if (status_message.getText().equals(
                        "Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group", mUsername, sit_value,
                            group_id, round_no, 2, entered_amount, "female",
                            "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);

                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(frontImage);

                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        sit_below.setVisibility(View.GONE);
                        if (!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..",
                                    Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man)
                                    .into(backImage);

                        }
                    }
                }

                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected",
                        Toast.LENGTH_LONG).show();

            } else {
                if (Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);

                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(
                            context,
                            "We couldn't connect to Game.Please try again",
                            Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                        // Do nothing.
                    } catch (final Exception e) {
                        // Do nothing.
                    } finally {
                        pd = null;
                    }

                }

            }
        }
    }
    Boolean is_sorted, is_grouped, initial_group, is_audio_enable, play_first;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;
    List<Integer> selected_parents;
    private void showCards(List<AssignedCards> assignedCardsList,
                           List<AssignedCards> openCardsList1, String side_joker,
                           boolean isFirst) {
        AssignedCards assignedCards = new AssignedCards();

        AssignedCards assignedCards1 = new AssignedCards();
        card_back_layout.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        initial_card_layout.removeAllViews();
        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();

        List<ImageView> imageViewList = new ArrayList<>();
        if (assignedCardsList.size() > 0) {
            // game_start moves from 0 to 1 on the first non-empty deal and is never raised again
            // here.
            if(game_start == 0){
                game_start = game_start+1;

            }
            // The shuffle sound plays only on the first deal that has cards, and only when audio
            // is on.
            if (play_first == true) {
                if(is_audio_enable ==  true){
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                    mp.start();
                }
                play_first = false;
            }
            // isFirst runs the animated deal; otherwise faces are drawn at once with no animation.
            if (isFirst) {
                for (int i = 0; i < assignedCardsList.size(); i++) {
                    assignedCards = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                            RelativeLayout.TRUE);
                    params.topMargin = (int) getActivity().getResources().getDimension(
                            R.dimen.dp_15);
                    // Cards overlap left to right: each one is shifted by dp_30 times its
                    // position, so the card at index 3 sits 3 × dp_30 from the left.
                    if (i != 0)
                        params.leftMargin = (int) getActivity().getResources().getDimension(
                                R.dimen.dp_30)
                                * (i);

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);
                    // Card ids run from 1 and are mapped to a zero-based image index; ids above
                    // 53, except 106, fold back by 53 so both decks share images. Example: id 60
                    // gives 59, then 6.
                    int j = Integer.parseInt(assignedCards.id) - 1;
                    if (j > 52 && j != 105) {
                        j = j - 53;
                    }

                    card_image_button.setClickable(true);
                    // The id i + 10 is what the touch handler and badge layout rules use to find
                    // this card.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag("A:" + i);
                    card_image_button.setLayoutParams(params);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);

                }

                // The deal is staged on a 500 ms timer rather than a loop so each stage stays on
                // screen long enough to be seen.
                Timer t = new Timer();
                //Set the schedule function and rate
                t.scheduleAtFixedRate(new TimerTask() {

                                          int TimeCounter = 0;

                                          @Override
                                          public void run() {
                                              // Once the fragment is detached, ticks return at
                                              // once and do nothing. The timer is then never
                                              // cancelled, so it keeps firing.
                                              if (getActivity() == null)
                                                  return;

                                              getActivity().runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      // The first tick (counter 0) shows only the backs;
                                                      // the second tick, 500 ms later, plays the flip
                                                      // animation; the third replaces the backs with faces
                                                      // and stops the timer. Timer ticks run off the UI
                                                      // thread, so all view work is posted back to it.
                                                      if (TimeCounter == 1) {
                                                          for (int j = 0; j < initial_card_layout.getChildCount(); j++) {
                                                              View image = null;

                                                              image = initial_card_layout.getChildAt(j);
                                                              image.clearAnimation();
                                                              image.setAnimation(animation3);
                                                              image.startAnimation(animation3);
                                                          }
                                                      } else if (TimeCounter == 2) {
                                                          initial_card_layout.removeAllViews();

                                                          showFlipCard(assignedCardsList, isFirst);
                                                          t.cancel();
                                                      }
                                                      TimeCounter++;
                                                  }
                                              });

                                          }
                                      },
//Set how long before to start calling the TimerTask (in milliseconds)
                        0,
//Set the amount of time between each execution (in milliseconds)
                        500);

            } else {
                showFlipCard(assignedCardsList, isFirst);

            }
        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);
        showAnimatedCard.setImageDrawable(null);
        if (openCardsList1.size() > 0) {
            String[] cards12 = openCardsList1.get(
                    openCardsList1.size() - 1).card_path.split("\\.");
            // The open pile's top card is its last element; its image index is the number before
            // the first dot of card_path, minus one.
            int opencard = Integer.parseInt(cards12[0]) - 1;

            open_card.setImageResource(imageArray[opencard]);
            showAnimatedCard.setImageResource(imageArray[opencard]);

        } else {
            // An empty pile shows a plain background. The image set earlier has already been
            // cleared above, so a stale card image is not left behind.
            Drawable d = getResources()
                    .getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(d);
            showAnimatedCard.setBackground(d);


        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        Picasso.with(getActivity())
                .load(Constants.IMAGE_URL + side_joker).into(
                joker_card);
        Drawable d1 = getResources()
                .getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(d1);
        // A hand above 13 cards means this player has drawn this turn, so dropping is hidden.
        if (assignedCardsList.size() > 13) {
            drop.setVisibility(View.GONE);
        }

    }


    public void showFlipCard(List<AssignedCards> assignedCardsList, boolean isFirst) {
        AssignedCards assignedCards = new AssignedCards();

        for (int i = 0; i < assignedCardsList.size(); i++) {
            assignedCards = assignedCardsList.get(i);
            card_image_button = new ImageView(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                    RelativeLayout.TRUE);
            params.topMargin = (int) getActivity().getResources().getDimension(
                    R.dimen.dp_15);
            if (i != 0)
                params.leftMargin = (int) getActivity().getResources().getDimension(
                        R.dimen.dp_30)
                        * (i);


            Log.e("Id", assignedCards.id);
            Log.e("Name", assignedCards.name);
            Log.e("suit", assignedCards.suit);
            int j = Integer.parseInt(assignedCards.id) - 1;
            // Both decks share one image set: an index above 52 drops by 53, so id 60 becomes
            // index 6, while index 105 (id 106) is pinned to image 53 instead.
            if (j > 52 && j != 105) {
                j = j - 53;
            } else if (j == 105) {
                j = 53;
            }
            card_image_button.setClickable(true);
            card_image_button.setId(i + 10);
            card_image_button.setTag("A:" + i);
            card_image_button.setLayoutParams(params);
            card_image_button.setImageResource(imageArray[j]);
            initial_card_layout.addView(card_image_button);
            if (isFirst) {
                card_image_button.clearAnimation();
                card_image_button.setAnimation(animation4);
                card_image_button.startAnimation(animation4);
            }
            Log.e("SideJooker", side_joker);
            String cards[] = side_joker.split("\\.");
            String jokerName = "";
            // Joker images are numbered in groups of four per rank, Ace first
            int jokerImage = Integer.parseInt(cards[0]);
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
                jokerName = "Ace";
            } else if (jokerImage == 54) {
                jokerName = "Ace";
            }
            // A badge is drawn on every card whose rank name matches the joker's rank, whatever
            // its suit; when no band matches, jokerName stays empty and no badge is added.
            if (assignedCards.name.equalsIgnoreCase(jokerName)) {
                ImageView jokerImg = new ImageView(getActivity());
                RelativeLayout.LayoutParams jparams = new RelativeLayout.LayoutParams(
                        50, 50);
                // The badge is anchored by id to the card just added, which is why each card gets
                // the id i + 10 and the badge must be added after it.
                jparams.addRule(RelativeLayout.ALIGN_BOTTOM, i + 10);
                jparams.addRule(RelativeLayout.ALIGN_LEFT, i + 10);
                jokerImg.setLayoutParams(jparams);
                jokerImg.setImageResource(R.drawable.joker);
                initial_card_layout.addView(jokerImg);
            }
            final int pos = i;
            card_image_button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            // A touch starts a drag and also toggles the card's selection, and
                            // releasing the touch toggles it again.
                            ClipData data = ClipData.newPlainText("", "");
                            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                            view.startDrag(data, shadowBuilder, view, 0);
                            touchView = view;
                            onCardSelectInitial(view, pos);

                            break;

                        case MotionEvent.ACTION_UP:

                            onCardSelectInitial(view, pos);
                            break;

                    }

                    return true;
                }
            });
            card_image_button.setOnDragListener(new MyDragListener());


            // Sort is offered only while the hand is in its dealt order: not sorted, grouped or
            // initially grouped.
            if (!is_sorted && !is_grouped && !initial_group)
                sort.setVisibility(View.VISIBLE);
            // With nothing selected, all the action buttons stay hidden.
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

    private void onCardSelectInitial(View view, int pos) {
        try {
            for (int j = 0; j < initial_card_layout.getChildCount(); j++) {
                View image = null;

                image = initial_card_layout.getChildAt(j);
                selectedView = image;
                // Views are matched by id; the joker badges have no id set, so only card images
                // can match.
                if (image.getId() == view.getId()) {
                    // pos is the index at which this card was drawn, so it stays valid only while
                    // assignedCardsList keeps the order and size it had when the cards were laid
                    // out.
                    AssignedCards selectedCard = assignedCardsList.get(pos);

                    if (selectedCardsList.contains(selectedCard)) {
                        image.setBackground(null);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();

                        //set your margins
                        lp.bottomMargin = 0;

                        //set your LayoutParams to your View
                        image.setLayoutParams(lp);

                        selectedCardsList.remove(selectedCard);
                        // Each selection pushes a 0 and each deselection removes the zeros here.
                        // Removing by index while the loop moves forward passes over the entry
                        // after each one removed.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(0)) {
                                selected_parents.remove(ii);

                            }

                        }

                    } else {
                        Drawable d = getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();

                        //set your margins
                        lp.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                        //set your LayoutParams to your View
                        image.setLayoutParams(lp);
                        selectedCardsList.add(selectedCard);
                        selected_parents.add(0);

                    }

                    break;
                }

            }


            String turns = turn;
            if (selectedCardsList.size() == 0) {
                set_visibility();
            } else {

                // Discard and finish are offered only on the player's turn, with exactly one card
                // selected and a 14-card hand, that is, after drawing.
                if ((turn.equals("true") && selectedCardsList.size() == 1
                        && assignedCardsList.size() == 14)) {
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
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the top card of the open pile, or a blank background when the pile is empty. This uses
     * the same index rule as showCards.
     */
    private void updateCards(List<AssignedCards> openCardsList) {
        if (openCardsList.size() > 0) {
            AssignedCards assignedCards = openCardsList.get(openCardsList.size() - 1);
            String[] cards12 = assignedCards.card_path.split("\\.");
            int opencard = Integer.parseInt(cards12[0]) - 1;


            open_card.setImageResource(imageArray[opencard]);
            showAnimatedCard.setImageResource(imageArray[opencard]);

        } else {
            Drawable d = getResources()
                    .getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(d);
            showAnimatedCard.setBackground(d);

        }

    }


}
