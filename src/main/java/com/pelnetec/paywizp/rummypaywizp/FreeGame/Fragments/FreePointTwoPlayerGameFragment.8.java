package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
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

/**
 * Two-seat free table fragment. The text of status_message acts as the join state: empty means
 * this user is the first to sit, and "Waiting for another user to join table" means one seat is
 * already taken.
 */
public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    Dialog cdialog;
    Context context;
    ProgressDialog pd;
    private Boolean isConnected;

    ImageView flip_card, open_card, card_image_button, showAnimatedCard;
    Button sit_up, sit_below, drop;

    ImageView joker_card, finish_card;
    TextView txtFinish;

    RelativeLayout card_back_layout, card_back_layout_new, initial_card_layout, open_card_layout;

    Boolean is_audio_enable, play_first;
    private Boolean is_sit_clicked;

    TextView status_message;
    String group_id;
    String game_type;

    double entered_amount;
    int player_poolamount;
    private String mUsername, mUserId;

    TextView amount1, amount2, poolamount1, poolamount2;
    TextView username1, username2;

    private Socket mSocket;

    WebView loading1, loading2;

    ImageView frontImage, backImage;
    String imageProfile;

    Animation animation3;

    RelativeLayout user_one_layout, user_two_layout;

    /**
     * Sends the join request for the seat in sit_value and fills in this user's panel. If the
     * socket is not connected, it shows a blocking progress dialog and hands the retry to
     * reconnect() after two seconds.
     */
    @SuppressLint("SetTextI18n")
    public void sitHere() {
        // Pool Rummy uses its own event, "user1_pooljoin_group", which carries player_poolamount
        // as an extra argument after entered_amount. Every other game type uses "user1_join_group"
        // without it, so the argument order differs between the two branches.
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
          
                // This is the first player at the table. The fifth emit argument is 1, and the
                // waiting message is set here so the next call takes the second branch.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    // The seats map across: sit_value 1 fills the user-two layout and frontImage,
                    // and sit_value 2 fills the user-one layout and backImage. Both seat buttons
                    // are hidden so the user cannot sit twice.
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);
                        // With an empty imageProfile, no image load is started. Otherwise every
                        // ".." in the stored path is replaced by Constants.BASE_IMAGE_URL to form
                        // the full image URL. For example, "../img/a.png" becomes BASE_IMAGE_URL +
                        // "/img/a.png". The "man" drawable is shown while loading and if the load
                        // fails.
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                       
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                       
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                  
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // Errors from dismissing a dialog whose window is already gone are swallowed. The
                // finally block clears cdialog either way, so a later call never dismisses it
                // twice.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    cdialog = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                // The retry is posted on a Handler created on the calling thread, so this method
                // must be called from a thread that has a Looper, normally the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        } else {
            if (mSocket.connected()) {
                isConnected = true;
             
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                      
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                      
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);
                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                    
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                      
                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    cdialog = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    cdialog = null;
                }

                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }
    }

    /**
     * This repeats the join logic of sitHere() once the socket is connected. It dismisses pd
     * rather than cdialog, because pd is the dialog sitHere() opened while waiting.
     */
    @SuppressLint("SetTextI18n")
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;
             
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                       
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                  
                    mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }

                       
                    }
                }

                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    pd = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                // While Constants.onGameLoby is true, this keeps retrying every two seconds with
                // no limit. The progress dialog stays up for that whole time.
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // Outside the lobby it gives up: is_sit_clicked is reset so the user can try
                    // to sit again, and the blocking dialog is removed.
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                    } catch (Exception e) {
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
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 1, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                       
                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }

                       
                    }

                } else if (status_message.getText().equals("Waiting for another user to join table")) {
                    status_message.setVisibility(View.GONE);
                  
                    mSocket.emit("user1_join_group", mUsername, sit_value, group_id, round_no, 2, entered_amount, "female", "mobile", "android", mUserId, is_sit_clicked);

                    if (sit_value == 1) {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);


                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    

                    } else if (sit_value == 2) {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);

                        if(!imageProfile.equalsIgnoreCase("")) {
                            String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                      
                    }
                }

                try {
                    if (pd != null) {
                        pd.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                } finally {
                    pd = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                    } catch (Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

   
    /**
     * sit_value is the chosen seat, 1 or 2. game_start changes from 0 to 1 the first time any
     * cards are dealt.
     */
    int sit_value, game_start;
    long round_no;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;

    /**
     * Deals the hand into initial_card_layout. When isFirst is true, it lays out face-down backs
     * and animates them before showFlipCard draws the real faces. Otherwise it calls showFlipCard
     * straight away. It also refreshes the open pile, the joker and the finish slot.
     */
    private void showCards(final List<AssignedCards> assignedCardsList, final List<AssignedCards> openCardsList, String side_joker, final boolean isFirst) {
        AssignedCards assignedCards = new AssignedCards();

        new AssignedCards();

        card_back_layout.setVisibility(View.GONE);
        card_back_layout_new.setVisibility(View.GONE);
        initial_card_layout.setVisibility(View.VISIBLE);
        // Old card views are removed first, so dealing again never stacks a second hand on top of
        // the first.
        initial_card_layout.removeAllViews();

        finish_card.setVisibility(View.VISIBLE);
        txtFinish.setVisibility(View.VISIBLE);
        set_visibility();


        final ArrayList<ImageView> imagess = new ArrayList<ImageView>();

        // With an empty hand, no cards are dealt and no sound plays, but the open pile, the joker
        // and the finish slot are still refreshed below.
        if (assignedCardsList.size() > 0) {

            if (game_start == 0)
                game_start = game_start + 1;

            // The shuffle sound plays only on the first deal. play_first is cleared even when
            // audio is off, so the sound never plays later.
            if (play_first) {
                if (is_audio_enable) {
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                    mp.start();
                }
                play_first = false;
            }

            if (isFirst) {
               int marginleft = 0;


                for (int i = 0; i < assignedCardsList.size(); i++) {

                    assignedCards = assignedCardsList.get(i);
                    card_image_button = new ImageView(getActivity());
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Each card sits at the bottom with a 15dp top margin. From the second card
                    // on, the left margin is 30dp times the index, so the cards overlap in a fan.
                    // For example, card 3 (i = 2) starts at 60dp.
                    rp.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                    if (i != 0) {
                        marginleft = (int) getActivity().getResources().getDimension(R.dimen.dp_30);
                        rp.leftMargin = marginleft * i;
                    }

                    Log.e("Id", assignedCards.id);
                    Log.e("Name", assignedCards.name);
                    Log.e("suit", assignedCards.suit);

                    // Card ids are turned into a 0-based index. Any id above 53, other than 106,
                    // is shifted down by 53 to fold the second deck onto the first. For example,
                    // id 60 gives 59, then 6. Id 106 stays at 105.
                    int card_id = Integer.parseInt(assignedCards.id) - 1;

                    if (card_id > 52) {
                        if (card_id != 105)
                            card_id = card_id - 53;
                    }
                    card_image_button.setClickable(true);
                    // View ids start at 10 and tags take the form "A:<index>", so each card view
                    // can be matched back to its position in the hand.
                    card_image_button.setId(i + 10);
                    card_image_button.setTag(("A:") + i);
                    card_image_button.setLayoutParams(rp);
                    card_image_button.setImageResource(R.drawable.backcard);
                    initial_card_layout.addView(card_image_button);
                }

                // Animate the face-down cards on the second tick, then flip them on the third
                final Timer t = new Timer();
               // The timer fires every 500 ms on a background thread, so view changes go through
               // runOnUiThread. The tick at 0 ms only advances the counter. The animation starts
               // at about 500 ms, and the flip happens at about 1000 ms, when the timer also
               // cancels itself.
               t.scheduleAtFixedRate(new TimerTask() {
                    int TimeCounter = 0;

                    @Override
                    public void run() {
                       // If the fragment is no longer attached, the tick does nothing, because the
                       // views and activity cannot be touched.
                       if(getActivity()==null)
                           return;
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
                                           showFlipCard(assignedCardsList, isFirst);
                                           t.cancel();
                                       }
                                       TimeCounter++;
                                   }
                               });

                    }
                }, 0, 500);

            } else {
               showFlipCard(assignedCardsList, isFirst);
            }
        }
        open_card_layout.setVisibility(View.VISIBLE);
        open_card.setVisibility(View.VISIBLE);
        open_card.setImageDrawable(null);

        if (openCardsList.size() > 0) {
            // card_path is expected to look like "<number>.<extension>". The number minus one
            // indexes imageArray, so "14.png" shows imageArray[13]. The last entry of the list is
            // the top of the open pile.
            String[] listArray = openCardsList.get(openCardsList.size() - 1).card_path.split("\\.");
            int img_id = Integer.parseInt(listArray[0]) - 1;
            open_card.setImageResource(imageArray[img_id]);
            showAnimatedCard.setImageResource(imageArray[img_id]);
        } else {
            Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(background);
            showAnimatedCard.setBackground(background);
        }
        flip_card.setVisibility(View.VISIBLE);
        joker_card.setVisibility(View.VISIBLE);
        // The joker image is loaded from Constants.IMAGE_URL with side_joker appended exactly as
        // given.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(joker_card);

        Drawable background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
        finish_card.setBackground(background);

        // A hand of more than 13 cards hides the drop button.
        if (assignedCardsList.size() > 13)
            drop.setVisibility(View.GONE);
    }

    
}
