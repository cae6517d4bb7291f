package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnTimer;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener,View.OnTouchListener {


    Animation animation1,animation2,animation3,blinkAnimation;
    View mView;
    ImageView open_card,flip_card,first_user_card,first_opp_card,card_image_button,
            side_discard,finish_card,joker_card;
    TextView close,roundIdTxt,txtFinish,username;
    Button sort,group,finish,declare,discard,drop,click,btn_standUp,sit_up,sit_below;
    TextView username1,amount1,username2,amount2,poolamount1,poolamount2,status_message
            ,opp_timer,popup_timer;


    private String mUsername;
    private String mUserId;
    private Socket mSocket;

    SharedPreferences preference;
    TextView login_timer;
    String username_str,pointValue = "",side_joker_name = "",imageProfile = "";
    double player_amount,entered_amount;
    int join_user_count = 0, sit_value = 2,group_count = 0,group_no=0,game_start=0,group_size
            ,total_card_size=0,poolamt=0,player_poolamount =0,poolamount=0;
    String side_joker;
    int grpNo = 0;
    List<Integer> selected_parents = new ArrayList<>();
    Context context;
    Vibrator vibrator;
    RelativeLayout login_timer_layout,opp_timer_layout,initial_card_layout,
            user_one_layout,user_two_layout,card_back_layout;

    WebView loading1,loading2;

    PopupWindow popUp;
    long round_no;
    boolean dragdrop = false;
    private Boolean isConnected = false,
            is_sit_clicked = false,open_close_click = false,is_discarded=false;

    private Boolean isFirst = false ;

    Boolean is_dialog_button_clicked = false;
    Boolean is_sorted = false,is_grouped=false,initial_group = false,add_here_clicked=false,
            is_finished = false,is_declared=false,is_popup_open=false,is_final_finish = false;

    ImageView backImage,frontImage;
    ImageView delar,delar_top;
    String min_table_value;
    ProgressDialog pdnew;
    String turn = "",turn_of_user = "";
    ImageView progressFrontImage,progressBackImage;
    Boolean activity_timer_status = false;
    PieProgressDrawable frontPieProgressDrawable,backPieProgressDrawable;
    ProgressBar progressBarCircleBack,progressBarCircleFront;

    int gameTime=0,miliSecond=0;
    Boolean isJoined=false;
    String group_id = "1";
    Boolean is_group_clicked = false;
    Boolean disable_drop = false,play_first = true;
    Boolean is_add_here_clicke = false,is_sort_clicked = false,is_finish_clicked = false;
    Boolean card_selected = false,is_declare_clicked=false,is_discard_clicked=false,
            is_drop_clicked=false;
    String game_type;
    Boolean is_joker_card = false;

    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    List<AssignedCards> closeCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();
    AssignedCards recentSelectedCards = new AssignedCards();

    Boolean is_audio_enable = true, is_vibrate_enable = true;
    private boolean disselect = false;
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;
    boolean frontTimeStart,backTimerStart;
    boolean isTimerSet = false, isStandUp = false;
    String ipAddress = "", port = "", sound = "ON", vibrate = "ON";
    boolean isDeclare = false, isFinish = false, isRefresh = false;
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    int pureSequenceCount = 0, impureSequenceCount = 0;


    /**
     * Builds every socket listener. Each one returns early when the fragment has no activity, then
     * does its work on the UI thread, because socket callbacks arrive on a background thread and
     * views may only be touched on the main thread.
     */
    public CashPointTwoPlayerGameFragment(){
        // Socket event listeners for the table, game turns and results.
        userJoinGroup = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    public void run() {
                        // The positional arguments are: name, seat clicked (1 or 2), table id,
                        // round number, countdown seconds (-1 when no countdown), amount, a key,
                        // restart flag, and one more integer. Changing the server order breaks
                        // every index below.
                        String username_str = (String) args[0];
                        int user_click = Integer.parseInt(args[1].toString());
                        String group_no = args[2].toString();
                        // The round number is stored even when the table id does not match. Later
                        // listeners compare against this round to ignore events from earlier
                        // rounds.
                        round_no = Long.parseLong(args[3].toString());
                        int activity_timer = Integer.parseInt(args[4].toString());
                        player_amount = Double.parseDouble(args[5].toString());
                        String key = (String) args[6];
                        String restart_game = args[7].toString();
                        // The value is thrown away, but a non-numeric argument still raises
                        // NumberFormatException and aborts the whole handler.
                        Integer.parseInt(args[8].toString());
                        roundIdTxt.setText("#"+round_no);
                        new GetUserDetails().execute();
                        // Events for other tables go to the same socket, so everything below is
                        // limited to this fragment's group_id.
                        if (group_id.equals(group_no)) {

                            if (restart_game.equals("false")) {
                                // An empty status line means no one is seated yet. The first
                                // joiner is placed and the waiting message is shown. After that, a
                                // second joiner is placed only while that waiting message is still
                                // up.
                                if (status_message.getText().equals("")) {

                                    // Seat 1 fills the top (opponent) layout and seat 2 fills the
                                    // bottom layout.
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username_str);
                                        amount2.setText("" + player_amount);
                                        getUserProfile(frontImage, username_str);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username_str);
                                        amount1.setText("" + player_amount);
                                        getUserProfile(backImage, username_str);
                                    }

                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");

                                } else {
                                    if (status_message.getText().equals("Waiting for another user to " +
                                            "join table")) {
                                        if (user_click == 1) {
                                            loading1.setVisibility(View.GONE);
                                            sit_up.setVisibility(View.GONE);
                                            user_two_layout.setVisibility(View.VISIBLE);
                                            username2.setText(username_str);
                                            amount2.setText("" + player_amount);
                                            getUserProfile(frontImage, username_str);
                                        } else if (user_click == 2) {
                                            loading2.setVisibility(View.GONE);
                                            sit_below.setVisibility(View.GONE);
                                            user_one_layout.setVisibility(View.VISIBLE);
                                            username1.setText(username_str);
                                            amount1.setText("" + player_amount);
                                            getUserProfile(backImage, username_str);
                                        }
                                    }
                                }
                            }

                            // -1 means no countdown. Any other value is the number of seconds left
                            // before the deal.
                            if (activity_timer != -1) {
                                activity_timer_status = false;
                                status_message.setVisibility(View.VISIBLE);
                                set_visibility();
                                status_message.setText("Game will start within "  + activity_timer + " seconds..!");

                                if (is_popup_open) {
                                    popup_timer.setVisibility(View.VISIBLE);
                                    popup_timer.setText("Game will start within "  + activity_timer + " seconds..!");
                                }

                                // Whichever seat is still empty is filled with this joiner, so
                                // both seats are visible before the game starts.
                                if (user_one_layout.getVisibility() == View.GONE) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + player_amount);

                                } else if (user_two_layout.getVisibility() == View.GONE) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + player_amount);

                                }

                                // On the last countdown second the seats are reordered so the
                                // local player is always in slot 1 (bottom) and the opponent in
                                // slot 2. Seat numbers from the server are not kept for display
                                // after this.
                                if (activity_timer == 1) {
                                    if (!username1.getText().equals(mUsername)) {
                                        String opponent = username1.getText().toString();
                                        String opponent_amount = amount1.getText().toString();
                                        username2.setText(opponent);
                                        amount2.setText("" + opponent_amount);
                                        username1.setText(mUsername);
                                        amount1.setText("" + entered_amount);
                                        if (!imageProfile.equalsIgnoreCase("")) {
                                            // The stored profile path begins with "..". That
                                            // prefix is replaced with the image host, for example
                                            // "../a.png" becomes BASE_IMAGE_URL + "/a.png".
                                            String img = imageProfile.replace("..", Constants
                                                    .BASE_IMAGE_URL);
                                            Picasso.with(getActivity())
                                                    .load(img)
                                                    .placeholder(R.drawable.man)
                                                    .error(R.drawable.man)
                                                    .into(backImage);
                                        }
                                        getUserProfile(frontImage,opponent);
                                    }

                                    // isJoined marks that this client took part in the deal that
                                    // is starting.
                                    activity_timer_status = true;
                                    isJoined = true;
                                    status_message.setVisibility(View.GONE);
                                    if (is_popup_open) {
                                        is_popup_open = false;
                                        popUp.dismiss();
                                    }

                                }
                            } else {
                                btn_standUp.setVisibility(View.GONE);

                            }

                        }
                    }
                });
            }
        };

        firstCard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject_cards = (JSONObject) args[0];

                            String group_no = jsonObject_cards.optString("group_id");
                            long round_id = jsonObject_cards.optLong("round_no");

                            // Both the table id and the current round must match, so a late card
                            // reveal from a finished round is ignored.
                            if (group_id.equals(group_no) && round_no == round_id) {

                                first_opp_card.setVisibility(View.VISIBLE);
                                first_user_card.setVisibility(View.VISIBLE);

                                first_opp_card.setImageResource(R.drawable.backcard);
                                first_user_card.setImageResource(R.drawable.backcard);

                                String user_card = jsonObject_cards.getString("card");
                                String opponent_card = jsonObject_cards.getString("opp_pl_card");

                                // Card names look like "N.ext". N - 1 is the index into
                                // imageArray, so "14.png" maps to imageArray[13]. A name without a
                                // leading number throws NumberFormatException.
                                String img_url = Constants.IMAGE_URL + user_card;
                                String check[] = user_card.split("\\.");
                                final int myImage = Integer.parseInt(check[0]) - 1;

                                String img = Constants.IMAGE_URL + opponent_card;
                                String check2[] = opponent_card.split("\\.");
                                final int oppImage = Integer.parseInt(check2[0]) - 1;

                                // Ticks every 500 ms on a Timer thread, so each tick posts back to
                                // the UI thread. Tick 0 does nothing and tick 1 starts the flip.
                                // The timer is cancelled when the first half of the flip ends.
                                final Timer t = new Timer();
                                //Set the schedule function and rate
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

                                                                      if (TimeCounter == 1) {

                                                                          // Only the last setAnimation call takes effect.
                                                                          // startAnimation then runs animation1 regardless.
                                                                          first_opp_card.clearAnimation();
                                                                          first_opp_card.setAnimation(animation1);
                                                                          first_opp_card.setAnimation(animation2);
                                                                          first_opp_card.setAnimation(blinkAnimation);
                                                                          first_opp_card.startAnimation(animation1);

                                                                          first_user_card.clearAnimation();
                                                                          first_user_card.setAnimation(animation1);
                                                                          first_user_card.setAnimation(animation2);
                                                                          first_user_card.setAnimation(blinkAnimation);
                                                                          first_user_card.startAnimation(animation1);

                                                                          // The listener is set after startAnimation, but
                                                                          // before the animation's first frame, so
                                                                          // onAnimationEnd still fires for this run.
                                                                          animation1.setAnimationListener(new Animation.AnimationListener() {
                                                                              @Override
                                                                              public void onAnimationStart(Animation animation) {

                                                                              }

                                                                              @Override
                                                                              public void onAnimationEnd(Animation animation) {
                                                                                  // The face image is swapped in halfway through the
                                                                                  // flip (end of animation1), and animation2 then
                                                                                  // shows the face.
                                                                                  first_user_card.setImageResource(imageArray[myImage]);
                                                                                  first_opp_card.setImageResource(imageArray[oppImage]);
                                                                                  first_opp_card.startAnimation(animation2);
                                                                                  first_user_card.startAnimation(animation2);
                                                                                  t.cancel();
                                                                              }

                                                                              @Override
                                                                              public void onAnimationRepeat(Animation animation) {

                                                                              }
                                                                          });

                                                                          animation2.setAnimationListener(new Animation.AnimationListener() {
                                                                              @Override
                                                                              public void onAnimationStart(Animation animation) {

                                                                              }

                                                                              @Override
                                                                              public void onAnimationEnd(Animation animation) {
                                                                                  first_opp_card.clearAnimation();
                                                                                  first_user_card.clearAnimation();
                                                                              }

                                                                              @Override
                                                                              public void onAnimationRepeat(Animation animation) {

                                                                              }
                                                                          });
                                                                      }
                                                                      TimeCounter++;
                                                                  }
                                                              });
                                                          }
                                                      }
                                        //Set how long before to start calling the TimerTask (in milliseconds)
                                        , 0
                                        //Set the amount of time between each execution (in milliseconds)
                                        , 500);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        gameTurn = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_id = jsonObject_turn.optLong("round_no");
                            new GetUserDetails().execute();

                            // A turn event for another table or an older round is ignored
                            // completely, including its card lists.
                            if (group_id.equals(group_no) && round_no == round_id) {
                                btn_standUp.setVisibility(View.GONE);
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                    delar_top.setVisibility(View.VISIBLE);
                                } else {
                                    String opponent = username2.getText().toString();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(opponent + " will play first.");
                                    delar.setVisibility(View.VISIBLE);
                                }

                                // Starts the 5-second pre-turn timer that follows the "who plays
                                // first" message.
                                callTimer(5);

                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray
                                        ("assigned_cards");

                                // The hand is replaced, not merged. The open pile is also cleared
                                // before refilling, but closeCardsList is only added to here.
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {

                                    JSONObject jsonObject_cards = jsonArray_assigned_cards
                                            .getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();

                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString
                                            ("game_points");
                                    assignedCards.points = jsonObject_cards.optString("points");
                                    assignedCards.card_path = jsonObject_cards.optString("card_path");
                                    assignedCards.suit_id = jsonObject_cards.optString("suit_id");

                                    assignedCardsList.add(assignedCards);

                                }

                                JSONArray jsonArray_opencard = jsonObject_turn.getJSONArray("opencard1");
                                openCardsList.clear();
                                for (int i = 0; i < jsonArray_opencard.length(); i++) {

                                    JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(i);
                                    AssignedCards openCards = new AssignedCards();

                                    openCards.id = jsonObject_opencard.optString("id");
                                    openCards.sub_id = jsonObject_opencard.optString("sub_id");
                                    openCards.name = jsonObject_opencard.optString("name");
                                    openCards.suit = jsonObject_opencard.optString("suit");
                                    openCards.game_points = jsonObject_opencard.optString("game_points");
                                    openCards.points = jsonObject_opencard.optString("points");
                                    openCards.card_path = jsonObject_opencard.optString("card_path");
                                    openCards.suit_id = jsonObject_opencard.optString("suit_id");

                                    openCardsList.add(openCards);

                                }

                                side_joker = jsonObject_turn.getString("sidejoker");

                                // optJSONArray returns null when the key is missing, and length()
                                // would then throw NullPointerException. This path needs the
                                // server to always send the closed cards.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                int size = jsonArray_closecard.length();

                                for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);

                                    AssignedCards closeCards = new AssignedCards();

                                    closeCards.id = jsonObject_closecard.optString("id");
                                    closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                    closeCards.name = jsonObject_closecard.optString("name");
                                    closeCards.suit = jsonObject_closecard.optString("suit");
                                    closeCards.game_points = jsonObject_closecard.optString("game_points");
                                    closeCards.points = jsonObject_closecard.optString("points");
                                    closeCards.card_path = jsonObject_closecard.optString("card_path");
                                    closeCards.suit_id = jsonObject_closecard.optString("suit_id");

                                    closeCardsList.add(closeCards);
                                }

                            }

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        turnTimer = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        final TurnTimer turnTimer = new TurnTimer();
                        turnTimer.id = jsonObject_timer.optString("id");
                        turn = jsonObject_timer.optString("myturn");
                        turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        turnTimer.is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");

                        String trn_discard = jsonObject_timer.optString("is_discard");
                        String trn_declare = jsonObject_timer.optString("is_declared");
                        String trn_drop = jsonObject_timer.optString("is_dropped");
                        boolean flag = false;

                        // Timer ticks are used only for this table and the current round. Note
                        // that this event's round key is "round_id", whereas the turn event uses
                        // "round_no".
                        if (group_id.equals(table_group_id) && round_no == round_id) {

                            btn_standUp.setVisibility(View.GONE);
                            if (!isDeclare) {
                                status_message.setVisibility(View.GONE);
                                status_message.setText("");
                            }

                            // The player's own turn is already over once discarded, declared or dropped.
                            if( turn.equals("true") && (trn_discard.equalsIgnoreCase("true") || trn_declare.equalsIgnoreCase("true") || trn_drop.equalsIgnoreCase("true")) ){
                                flag = true;
                            }

                            if ( flag == false){

                                System.out.println("==================turn in turnTimer="+turn);

                                // The local player's turn uses the back (bottom) timer and hides
                                // the front one. The opponent's turn does the reverse. Each
                                // countdown is started only once per turn via its *Start flag.
                                if (jsonObject_timer.optString("myturn").equals("true")) {
                                    if (!isDeclare) {
                                        if (!backTimerStart) {
                                            startBackCountDownTimer();
                                        }
                                        progressBarCircleFront.setProgress(0);
                                        if (isFinish) {
                                            progressBackImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleBack.setVisibility(View.VISIBLE);
                                            progressBackImage.setVisibility(View.VISIBLE);
                                        }
                                        progressBarCircleFront.setVisibility(View.GONE);
                                        progressFrontImage.setVisibility(View.GONE);
                                        frontPieProgressDrawable.setLevel(0);
                                        progressFrontImage.invalidate();
                                        frontTimeStart = false;
                                        if (frontCountDownTimer != null) {
                                            frontCountDownTimer.cancel();
                                        }
                                    } else {
                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);
                                    }
                                    if (!timer.equals("0")) {
                                        // The pie level grows as time runs out: (gameTime -
                                        // secondsLeft) * 4. For example, gameTime 45 with 20
                                        // seconds left gives 100.
                                        int countDouwn = (gameTime - Integer.parseInt(timer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        login_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText(jsonObject_timer.optString
                                                ("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(extraTimer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        backPieProgressDrawable.setLevel(countDouwn);
                                        progressBackImage.invalidate();
                                        login_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer_layout.setVisibility(View.GONE);
                                        login_timer.setText("Ex : " + jsonObject_timer.optString
                                                ("extra_time"));
                                    }
                                } else {
                                    if (!isDeclare) {
                                        progressBarCircleBack.setProgress(0);
                                        progressBarCircleBack.setVisibility(View.GONE);
                                        progressBackImage.setVisibility(View.GONE);
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }
                                        backPieProgressDrawable.setLevel(0);
                                        progressBackImage.invalidate();
                                        backTimerStart = false;
                                        if (backCountDownTimer != null) {
                                            backCountDownTimer.cancel();
                                        }

                                        if (!frontTimeStart) {
                                            startFrontCountDownTimer();
                                        }
                                    } else {
                                        if (isFinish) {
                                            progressFrontImage.setVisibility(View.GONE);
                                        } else {
                                            progressBarCircleFront.setVisibility(View.VISIBLE);
                                            progressFrontImage.setVisibility(View.VISIBLE);
                                        }
                                    }


                                    if (!timer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(timer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        login_timer_layout.setVisibility(View.GONE);
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText(jsonObject_timer.optString
                                                ("game_timer"));
                                    } else if (!extraTimer.equals("0")) {
                                        int countDouwn = (gameTime - Integer.parseInt(extraTimer)) * 4;
                                        Log.e("countDown", "" + countDouwn);
                                        frontPieProgressDrawable.setLevel(countDouwn);
                                        progressFrontImage.invalidate();
                                        login_timer_layout.setVisibility(View.GONE);
                                        opp_timer_layout.setVisibility(View.VISIBLE);
                                        opp_timer.setText("Ex : " + jsonObject_timer.optString
                                                ("extra_time"));
                                    }
                                }
                                // game_timer must be numeric here, including "0". An empty string
                                // throws NumberFormatException.
                                int game_time = Integer.parseInt(timer);
                                // The turn sound plays only on the first tick of the local
                                // player's turn, when the remaining time equals the full gameTime.
                                if (game_time == gameTime && turn.equals("true") && is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                    mp.start();
                                }
                                // At 10 seconds or less the warning sound is played again on every
                                // tick of the local turn.
                                if (game_time <= 10 && turn.equals("true") && is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw
                                            .player_timer);
                                    mp.start();
                                }

                                // With under 3 seconds left, in main or extra time, the turn is
                                // treated as over so the drop button is hidden. This stops a drop
                                // that would reach the server too late.
                                if(extraTimer.equalsIgnoreCase("0")){
                                    if(game_time < 3){
                                        turn = "false";
                                    }
                                }else if(!extraTimer.equalsIgnoreCase("")){
                                    int exTime = Integer.parseInt(extraTimer);
                                    if(exTime < 3){
                                        turn = "false";
                                    }
                                }

                                // The drop is re-enabled only at the start of a fresh local turn.
                                if (turn.equals("true")&&game_time == gameTime) {
                                    disable_drop = false;
                                }
                                int card_size;
                                // After sorting or grouping, the count lives in total_card_size.
                                // Otherwise it is the raw hand size.
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }

                                // Drop is offered only with exactly 13 cards (before picking), on
                                // the local turn, not finished, not declared, and never in Deal
                                // Rummy.
                                if (turn.equals("true") && card_size == 13 && !is_finished && !game_type.equals("Deal Rummy") && !isDeclare) {
                                    drop.setVisibility(View.VISIBLE);
                                    drop.setEnabled(true);
                                } else {
                                    drop.setVisibility(View.GONE);
                                }

                            }
                        }

                    }
                });
            }
        };

        updatePlayerGroupSort = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        // Group and sort updates apply only to the local user's own hand on this
                        // table and round.
                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {
                            // isRefresh is set by the refresh event when the hand was already
                            // grouped. The deal animation is replayed once, then the server groups
                            // are drawn.
                            if (isRefresh) {
                                isRefresh = false;
                                card_back_layout.setVisibility(View.GONE);
                                initial_card_layout.setVisibility(View.VISIBLE);
                                initial_card_layout.removeAllViews();
                                set_visibility();
                                // The shuffle sound plays only on the first deal shown by this
                                // fragment.
                                if (play_first) {
                                    if (is_audio_enable) {
                                        MediaPlayer mp = MediaPlayer.create(context, R.raw.shuffle);
                                        mp.start();
                                    }
                                    play_first = false;
                                }
                                // Draws 13 face-down placeholders with view ids 10 to 22, each
                                // shifted right by dp_30 times its index.
                                for (int i = 0; i < 13; i++) {
                                    card_image_button = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams params = new RelativeLayout
                                            .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                                            .LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.topMargin = (int) getActivity().getResources().getDimension
                                            (R.dimen.dp_15);
                                    if (i != 0) {
                                        params.leftMargin = (int) getActivity().getResources()
                                                .getDimension(R.dimen.dp_30) * i;
                                    }
                                    card_image_button.setClickable(true);
                                    card_image_button.setId(10 + i);
                                    card_image_button.setTag("A:" + i);
                                    card_image_button.setLayoutParams(params);
                                    card_image_button.setImageResource(R.drawable.backcard);
                                    initial_card_layout.addView(card_image_button);
                                }

                                // Tick 1 animates the placeholders. Tick 2 removes them and draws
                                // the real groups.
                                final Timer t = new Timer();
                                //Set the schedule function and rate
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

                                                                      if (TimeCounter == 1) {
                                                                          for (int i = 0; i < initial_card_layout.getChildCount(); i++){
                                                                              View card_View = initial_card_layout.getChildAt(i);
                                                                              card_View.clearAnimation();
                                                                              card_View.setAnimation(animation3);
                                                                              card_View.startAnimation(animation3);
                                                                          }
                                                                      } else if (TimeCounter == 2) {
                                                                          initial_card_layout.removeAllViews();
                                                                          // dragdrop means the local lists already hold the
                                                                          // new order, so only the selection is reset and the
                                                                          // existing lists are redrawn.
                                                                          if (dragdrop) {
                                                                              selectedCardsList.clear();
                                                                              selected_parents.clear();
                                                                              is_group_clicked = false;
                                                                              is_sort_clicked = false;
                                                                              add_here_clicked = false;
                                                                              dragdrop = false;

                                                                              showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                                                          } else {
                                                                              selectedCardsList.clear();
                                                                              selected_parents.clear();
                                                                              CardsSuitCList.clear();
                                                                              CardsSuitHList.clear();
                                                                              CardsSuitDList.clear();
                                                                              CardsSuitSList.clear();
                                                                              CardsGroup5List.clear();
                                                                              CardsGroup6List.clear();
                                                                              CardsGroup7List.clear();

                                                                              // Up to seven groups come from grp1_cards to
                                                                              // grp7_cards. The first four reuse the suit-named
                                                                              // lists as plain group slots.
                                                                              JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort.optJSONArray("grp1_cards");
                                                                              CardsSuitCList = setAssignedCardsList(jsonArray_group1);

                                                                              JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort.optJSONArray("grp2_cards");
                                                                              CardsSuitHList = setAssignedCardsList(jsonArray_group2);

                                                                              JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort.optJSONArray("grp3_cards");
                                                                              CardsSuitDList = setAssignedCardsList(jsonArray_group3);

                                                                              JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort.optJSONArray("grp4_cards");
                                                                              CardsSuitSList = setAssignedCardsList(jsonArray_group4);

                                                                              JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort.optJSONArray("grp5_cards");
                                                                              CardsGroup5List = setAssignedCardsList(jsonArray_group5);

                                                                              JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort.optJSONArray("grp6_cards");
                                                                              CardsGroup6List = setAssignedCardsList(jsonArray_group6);

                                                                              JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort.optJSONArray("grp7_cards");
                                                                              CardsGroup7List = setAssignedCardsList(jsonArray_group7);

                                                                              is_group_clicked = false;
                                                                              is_sort_clicked = false;
                                                                              add_here_clicked = false;

                                                                              showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                                                          }
                                                                      }
                                                                      TimeCounter++;
                                                                  }
                                                              });

                                                          }
                                                      }
                                        //Set how long before to start calling the TimerTask (in milliseconds)
                                        , 0
                                        //Set the amount of time between each execution (in milliseconds)
                                        , 500);
                            } else {
                                if (dragdrop) {

                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;
                                    dragdrop = false;

                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList,
                                            CardsSuitSList, CardsGroup5List, CardsGroup6List,
                                            CardsGroup7List);
                                } else {


                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    CardsSuitCList.clear();
                                    CardsSuitHList.clear();
                                    CardsSuitDList.clear();
                                    CardsSuitSList.clear();
                                    CardsGroup5List.clear();
                                    CardsGroup6List.clear();
                                    CardsGroup7List.clear();

                                    JSONArray jsonArray_group1 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp1_cards");
                                    CardsSuitCList = setAssignedCardsList(jsonArray_group1);

                                    JSONArray jsonArray_group2 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp2_cards");
                                    CardsSuitHList = setAssignedCardsList(jsonArray_group2);

                                    JSONArray jsonArray_group3 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp3_cards");
                                    CardsSuitDList = setAssignedCardsList(jsonArray_group3);

                                    JSONArray jsonArray_group4 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp4_cards");
                                    CardsSuitSList = setAssignedCardsList(jsonArray_group4);

                                    JSONArray jsonArray_group5 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp5_cards");
                                    CardsGroup5List = setAssignedCardsList(jsonArray_group5);

                                    JSONArray jsonArray_group6 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp6_cards");
                                    CardsGroup6List = setAssignedCardsList(jsonArray_group6);

                                    JSONArray jsonArray_group7 = jsonObject_updatePlayerGroupSort
                                            .optJSONArray("grp7_cards");
                                    CardsGroup7List = setAssignedCardsList(jsonArray_group7);

                                    is_group_clicked = false;
                                    is_sort_clicked = false;
                                    add_here_clicked = false;


                                    showSortCard(CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List);
                                }

                            }

                        }
                    }
                });
            }
        };

        groupLimit = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_groupLimitShow = (JSONObject) args[0];
                        String username = jsonObject_groupLimitShow.optString("user");
                        String group = jsonObject_groupLimitShow.optString("group");
                        long round_id = jsonObject_groupLimitShow.optLong("round_id");
                        if (username.equals(mUsername) && group_id.equals(group) && round_id ==
                                round_no) {
                            // The server limits a hand to 7 groups. This matches the seven group
                            // lists kept here.
                            Toast.makeText(context, "You can make only 7 groups", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
            }
        };

        openCloseClickCount = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reset here. onPickOpenOrCloseCard sets it when the open card is a joker
                        // that may not be picked.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group_no) && round_no == round_id) {
                            // "open" means cards were taken from the open pile. "close" means one
                            // card was drawn from the closed pile, and there card_data is a single
                            // object rather than an array.
                            if (card.equals("open")) {
                                JSONArray jsonArray_card_data = jsonObject_openCloseClickCount.optJSONArray("card_data");
                                for (int i = 0; i < jsonArray_card_data.length(); i++) {
                                    JSONObject jsonObject_open_cards = jsonArray_card_data.optJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();

                                    assignedCards.id = jsonObject_open_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_open_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_open_cards.optString("name");
                                    assignedCards.suit = jsonObject_open_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_open_cards.optString("game_points");
                                    assignedCards.points = jsonObject_open_cards.optString("points");
                                    assignedCards.card_path = jsonObject_open_cards.optString("card_path");
                                    assignedCards.suit_id = jsonObject_open_cards.optString("suit_id");
                                    // Cards are matched by id, so two entries with the same id are
                                    // treated as one card.
                                    for (int ii = 0; ii < openCardsList.size(); ii++) {
                                        if (openCardsList.get(ii).id.equals(assignedCards.id)) {
                                            openCardsList.remove(ii);
                                        }
                                    }
                                }
                            } else if (card.equals("close")) {
                                JSONObject jsonObject_close_cards = jsonObject_openCloseClickCount.optJSONObject("card_data");
                                AssignedCards assignedCards = new AssignedCards();

                                assignedCards.id = jsonObject_close_cards.optString("id");
                                assignedCards.sub_id = jsonObject_close_cards.optString("sub_id");
                                assignedCards.name = jsonObject_close_cards.optString("name");
                                assignedCards.suit = jsonObject_close_cards.optString("suit");
                                assignedCards.game_points = jsonObject_close_cards.optString("game_points");
                                assignedCards.points = jsonObject_close_cards.optString("points");
                                assignedCards.card_path = jsonObject_close_cards.optString("card_path");
                                assignedCards.suit_id = jsonObject_close_cards.optString("suit_id");
                                for (int ii = 0; ii < closeCardsList.size(); ii++) {
                                    if (closeCardsList.get(ii).id.equals(assignedCards.id)) {
                                        closeCardsList.remove(ii);
                                    }
                                }
                            }
                            String open_card_path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // A non-empty open_arr replaces the whole closed-pile list.
                            // optJSONArray returns null when the key is absent, and length() then
                            // throws.
                            if (card.equals("close") && jsonArray_close_cards.length() > 0) {
                                closeCardsList.clear();
                                for (int i = 0; i < jsonArray_close_cards.length(); i++) {
                                    JSONObject jsonObject_updated_close_cards = jsonArray_close_cards.optJSONObject(i);
                                    AssignedCards updated_close_cards = new AssignedCards();

                                    updated_close_cards.id = jsonObject_updated_close_cards.optString("id");
                                    updated_close_cards.sub_id = jsonObject_updated_close_cards.optString("sub_id");
                                    updated_close_cards.name = jsonObject_updated_close_cards.optString("name");
                                    updated_close_cards.suit = jsonObject_updated_close_cards.optString("suit");
                                    updated_close_cards.game_points = jsonObject_updated_close_cards.optString("game_points");
                                    updated_close_cards.points = jsonObject_updated_close_cards.optString("points");
                                    updated_close_cards.card_path = jsonObject_updated_close_cards.optString("card_path");
                                    updated_close_cards.suit_id = jsonObject_updated_close_cards.optString("suit_id");

                                    closeCardsList.add(updated_close_cards);
                                }
                            }

                            // The server's hand is authoritative. Any local selection is dropped
                            // because its indexes no longer match.
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
                            selectedCardsList.clear();
                            selected_parents.clear();
                            assignedCardsList.clear();

                            for (int i = 0; i < jsonArray_hand_cards.length(); i++) {
                                JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(i);
                                AssignedCards assignedCards = new AssignedCards();

                                assignedCards.id = jsonObject_hand_cards.optString("id");
                                assignedCards.sub_id = jsonObject_hand_cards.optString("sub_id");
                                assignedCards.name = jsonObject_hand_cards.optString("name");
                                assignedCards.suit = jsonObject_hand_cards.optString("suit");
                                assignedCards.game_points = jsonObject_hand_cards.optString("game_points");
                                assignedCards.points = jsonObject_hand_cards.optString("points");
                                assignedCards.card_path = jsonObject_hand_cards.optString("card_path");
                                assignedCards.suit_id = jsonObject_hand_cards.optString("suit_id");

                                assignedCardsList.add(assignedCards);
                            }

                            // Grouped or sorted hands keep their layout and only refresh the open
                            // pile. Ungrouped hands are redrawn from the flat list.
                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }
                    }
                });
            }
        };

        onPickOpenOrCloseCard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];

                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no ==
                                round_id) {
                            is_joker_card = true;
                            // Passing 1 as the duration equals Toast.LENGTH_LONG.
                            Toast.makeText(context, "You are trying to pick Joker Card, Please pick your " +
                                    "Card From Closed Cards.", 1).show();
                            // Card picking is unlocked again so the player can draw from the
                            // closed pile.
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                        }
                    }
                });
            }
        };

        openCardOnDiscard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];

                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");

                        if (group_id.equals(group_no) && round_no == round_id) {

                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard
                                    .optJSONObject("discareded_open_card");

                            if (is_audio_enable) {
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.pick_discard);
                                mp.start();
                            }
                            if (is_vibrate_enable) {
                                vibrator.vibrate(500);
                            }

                            if (jsonObject_discareded_open_card != null) {
                                AssignedCards discareded_open_card = new AssignedCards();
                                discareded_open_card.id = jsonObject_discareded_open_card.optString("id");
                                discareded_open_card.sub_id = jsonObject_discareded_open_card.optString("sub_id");
                                discareded_open_card.name = jsonObject_discareded_open_card.optString("name");
                                discareded_open_card.suit = jsonObject_discareded_open_card.optString("suit");
                                discareded_open_card.game_points = jsonObject_discareded_open_card.optString("game_points");
                                discareded_open_card.points = jsonObject_discareded_open_card.optString("points");
                                discareded_open_card.card_path = jsonObject_discareded_open_card.optString("card_path");
                                discareded_open_card.suit_id = jsonObject_discareded_open_card.optString("suit_id");

                                // contains relies on AssignedCards.equals. Without an override
                                // that is identity, and a freshly parsed card never matches.
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }
                            }

                            // A discard reaching the open pile ends the pending discard, so the
                            // discard and pick controls are unlocked.
                            is_discard_clicked = false;
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);

                            if (is_grouped || is_sorted || initial_group) {
                                updateCards(openCardsList);
                            } else {
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }
                    }
                });
            }
        };

        updateHandCardsAfterDiscard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];

                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");

                        if (mUsername.equals(username) && group_id.equals(group_no) && round_no ==
                                round_id) {

                            JSONArray jsonArray_hand_cards = jsonObject_updateHandCardsAfterDiscard
                                    .optJSONArray("hand_cards");
                            assignedCardsList.clear();
                            for (int i = 0; i < jsonArray_hand_cards.length(); i++) {
                                JSONObject jsonObject_hand_cards = jsonArray_hand_cards.optJSONObject(i);
                                AssignedCards discareded_open_card = new AssignedCards();
                                discareded_open_card.id = jsonObject_hand_cards.optString("id");
                                discareded_open_card.sub_id = jsonObject_hand_cards.optString("sub_id");
                                discareded_open_card.name = jsonObject_hand_cards.optString("name");
                                discareded_open_card.suit = jsonObject_hand_cards.optString("suit");
                                discareded_open_card.game_points = jsonObject_hand_cards.optString("game_points");
                                discareded_open_card.points = jsonObject_hand_cards.optString("points");
                                discareded_open_card.card_path = jsonObject_hand_cards.optString("card_path");
                                discareded_open_card.suit_id = jsonObject_hand_cards.optString("suit_id");

                                assignedCardsList.add(discareded_open_card);
                            }
                            showCards(assignedCardsList, openCardsList, side_joker, false);
                        }
                    }
                });
            }
        };

        onFinishCard = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_finishCard = (JSONObject) args[0];

                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        String path = jsonObject_finishCard.optString("path");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {


                            Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                            is_finish_clicked = false;
                            finish.setEnabled(true);
                            // After finishing, both turn timers are stopped and the declare phase
                            // runs on a fresh 45-second clock: max 45 * 1000 = 45000 ms.
                            isFinish = true;
                            progressBarCircleBack.setProgress(0);
                            backPieProgressDrawable.setLevel(0);
                            progressBackImage.invalidate();
                            backTimerStart = false;
                            if (backCountDownTimer != null) {
                                backCountDownTimer.cancel();
                            }
                            progressBarCircleFront.setProgress(0);
                            frontPieProgressDrawable.setLevel(0);
                            progressFrontImage.invalidate();
                            frontTimeStart = false;
                            if (frontCountDownTimer != null) {
                                frontCountDownTimer.cancel();
                            }

                            gameTime = 45;
                            miliSecond = gameTime * 1000;
                            progressBarCircleBack.setMax(miliSecond);
                            progressBarCircleFront.setMax(miliSecond);
                        }
                    }
                });
            }
        };

        onDeclared = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];

                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        jsonObject_onDeclared.optInt("declare");
                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {
                            // isDeclare hides the play controls and stops turnTimer from clearing
                            // the status line and restarting the timers.
                            isDeclare = true;
                            finish.setVisibility(View.GONE);
                            drop.setVisibility(View.GONE);
                            discard.setVisibility(View.GONE);
                            sort.setVisibility(View.GONE);
                            click.setVisibility(View.GONE);
                            side_discard.setVisibility(View.GONE);
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                            declare.setVisibility(View.VISIBLE);
                            declare.setEnabled(true);
                        }
                    }
                });
            }
        };

        onDeclaredData = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onDeclaredData = (JSONObject) args[0];

                        String username = jsonObject_onDeclaredData.optString("user");

                        // declared and group are read but not used. This event is not filtered by
                        // table or round.
                        int declared = jsonObject_onDeclaredData.optInt("declared");
                        int group = jsonObject_onDeclaredData.optInt("group");


                        JSONArray jsonArray_group1 = jsonObject_onDeclaredData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onDeclaredData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onDeclaredData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onDeclaredData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onDeclaredData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onDeclaredData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onDeclaredData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }


                        // The result popup is opened only once. Later result events reuse its
                        // views through mView.
                        if (!is_popup_open) {
                            callPopUpInflater();
                        }

                        LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                .login_user_cards);
                        LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                .login_user_cards2);
                        TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                        txt_login_username.setText(username);

                        WebView opponents_load_cards = (WebView) mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.VISIBLE);
                        // The opponent's cards are shown as a loading animation until the final
                        // declare result arrives.
                        opponents_load_cards.loadUrl("file:///android_asset/loading_bar.gif");
                        opponents_load_cards.setBackgroundColor(0);
                        opponents_load_cards.getSettings().setLoadWithOverviewMode(true);
                        opponents_load_cards.getSettings().setUseWideViewPort(true);

                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                .fit().into(joker_image);

                        is_discard_clicked = false;
                        discard.setEnabled(true);
                        side_discard.setEnabled(true);

                        LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards);
                        opponent_cards.removeAllViews();

                        LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards2);
                        opponent_cards2.removeAllViews();

                        TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText("");

                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                        login_status.setImageResource(0);
                        opponent_status.setImageResource(0);

                        showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);

                    }
                });
            }
        };

        onFinalDeclare = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onFinalDeclareData = (JSONObject) args[0];
                        // is_final_finish is set even when the event belongs to another table,
                        // since there is no group or round check.
                        is_final_finish = true;
                        String username = jsonObject_onFinalDeclareData.optString("user");
                        int declared = jsonObject_onFinalDeclareData.optInt("declared");
                        int group = jsonObject_onFinalDeclareData.optInt("group");
                        // prev_pl is treated as the winner. The local player's result view depends
                        // on whether this equals mUsername.
                        String winner = jsonObject_onFinalDeclareData.optString("prev_pl");
                        String opp_username = jsonObject_onFinalDeclareData.optString("opp_user");


                        JSONArray jsonArray_group1 = jsonObject_onFinalDeclareData.optJSONArray("grp1_cards");
                        List<AssignedCards> group1List = new ArrayList<>();
                        if (jsonArray_group1 != null) {
                            group1List = setAssignedCardsList(jsonArray_group1);
                        }

                        JSONArray jsonArray_group2 = jsonObject_onFinalDeclareData.optJSONArray("grp2_cards");
                        List<AssignedCards> group2List = new ArrayList<>();
                        if (jsonArray_group2 != null) {
                            group2List = setAssignedCardsList(jsonArray_group2);
                        }

                        JSONArray jsonArray_group3 = jsonObject_onFinalDeclareData.optJSONArray("grp3_cards");
                        List<AssignedCards> group3List = new ArrayList<>();
                        if (jsonArray_group3 != null) {
                            group3List = setAssignedCardsList(jsonArray_group3);
                        }

                        JSONArray jsonArray_group4 = jsonObject_onFinalDeclareData.optJSONArray("grp4_cards");
                        List<AssignedCards> group4List = new ArrayList<>();
                        if (jsonArray_group4 != null) {
                            group4List = setAssignedCardsList(jsonArray_group4);
                        }

                        JSONArray jsonArray_group5 = jsonObject_onFinalDeclareData.optJSONArray("grp5_cards");
                        List<AssignedCards> group5List = new ArrayList<>();
                        if (jsonArray_group5 != null) {
                            group5List = setAssignedCardsList(jsonArray_group5);
                        }

                        JSONArray jsonArray_group6 = jsonObject_onFinalDeclareData.optJSONArray("grp6_cards");
                        List<AssignedCards> group6List = new ArrayList<>();
                        if (jsonArray_group6 != null) {
                            group6List = setAssignedCardsList(jsonArray_group6);
                        }

                        JSONArray jsonArray_group7 = jsonObject_onFinalDeclareData.optJSONArray("grp7_cards");
                        List<AssignedCards> group7List = new ArrayList<>();
                        if (jsonArray_group7 != null) {
                            group7List = setAssignedCardsList(jsonArray_group7);
                        }


                        if (username.equals(mUsername)) {
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id.login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id.login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        // Opponent groups use keys "grp1" to "grp7", unlike the local player's
                        // "grp1_cards" to "grp7_cards".
                        JSONArray jsonArray_group11 = jsonObject_onFinalDeclareData.optJSONArray("grp1");
                        List<AssignedCards> group11List = new ArrayList<>();
                        if (jsonArray_group11 != null) {
                            group11List = setAssignedCardsList(jsonArray_group11);
                        }

                        JSONArray jsonArray_group22 = jsonObject_onFinalDeclareData.optJSONArray("grp2");
                        List<AssignedCards> group22List = new ArrayList<>();
                        if (jsonArray_group22 != null) {
                            group22List = setAssignedCardsList(jsonArray_group22);
                        }

                        JSONArray jsonArray_group33 = jsonObject_onFinalDeclareData.optJSONArray("grp3");
                        List<AssignedCards> group33List = new ArrayList<>();
                        if (jsonArray_group33 != null) {
                            group33List = setAssignedCardsList(jsonArray_group33);
                        }

                        JSONArray jsonArray_group44 = jsonObject_onFinalDeclareData.optJSONArray("grp4");
                        List<AssignedCards> group44List = new ArrayList<>();
                        if (jsonArray_group44 != null) {
                            group44List = setAssignedCardsList(jsonArray_group44);
                        }

                        JSONArray jsonArray_group55 = jsonObject_onFinalDeclareData.optJSONArray("grp5");
                        List<AssignedCards> group55List = new ArrayList<>();
                        if (jsonArray_group55 != null) {
                            group55List = setAssignedCardsList(jsonArray_group55);
                        }

                        JSONArray jsonArray_group66 = jsonObject_onFinalDeclareData.optJSONArray("grp6");
                        List<AssignedCards> group66List = new ArrayList<>();
                        if (jsonArray_group66 != null) {
                            group66List = setAssignedCardsList(jsonArray_group66);
                        }

                        JSONArray jsonArray_group77 = jsonObject_onFinalDeclareData.optJSONArray("grp7");
                        List<AssignedCards> group77List = new ArrayList<>();
                        if (jsonArray_group77 != null) {
                            group77List = setAssignedCardsList(jsonArray_group77);
                        }


                        String game_score = jsonObject_onFinalDeclareData.optString("game_score");
                        String amount_won = jsonObject_onFinalDeclareData.optString("amount_won");
                        String opp_game_score = jsonObject_onFinalDeclareData.optString("opp_game_score");
                        String opp_amount_won = jsonObject_onFinalDeclareData.optString("opp_amount_won");

                        if (!is_popup_open) {
                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);
                            showfinalCards(login_user_card, login_user_card2, group1List, group2List, group3List, group4List, group5List, group6List, group7List);
                        }

                        LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards);
                        LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                .opponent_cards2);
                        TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                        txt_opponent_username.setText(opp_username);

                        ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                        ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                        TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                        TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                        TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                        TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);


                        TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                        WebView opponents_load_cards = (WebView) mView.findViewById(R.id.opponents_load_cards);
                        opponents_load_cards.setVisibility(View.GONE);

                        if (winner.equals(mUsername)) {
                            login_status.setImageResource(R.drawable.winner_rummy);
                            opponent_status.setImageResource(0);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare valid sequence");
                            if(is_audio_enable) {
                                MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                mp.start();
                            }
                        } else {
                            opponent_status.setImageResource(R.drawable.winner_rummy);
                            login_status.setImageResource(0);
                            login_user_score.setText(game_score);
                            login_user_amount_won.setText(amount_won);
                            opponent_user_score.setText(opp_game_score);
                            opponent_user_amount_won.setText(opp_amount_won);
                            declare_msg.setText("You have declare wrong sequence");
                        }
                        ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                        Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                .fit().into(joker_image);
                        showfinalCards(opponent_cards, opponent_cards2, group11List, group22List, group33List, group44List, group55List, group66List, group77List);

                    }
                });
            }
        };

        onGameFinished = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];

                        String username = jsonObject_onGameFinished.optString("user");
                        String group = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");


                        if (mUsername.equals(username) && group_id.equals(group) && round_no ==
                                round_id) {
                            // After a finished game the client rejoins its seat for the next
                            // round. The pool variant adds the pool amount as an extra argument,
                            // so the two argument lists differ in length.
                            if (game_type.equals("Pool Rummy")){
                                mSocket.emit("user1_pooljoin_group", mUsername, sit_value, group_id,
                                        round_no, 0, player_amount, player_poolamount, "female", "mobile", "android", mUserId,true);
                            }else {
                                mSocket.emit("user1_join_group", mUsername, sit_value, group_id,
                                        round_no, 0, player_amount, "female", "mobile", "android", mUserId,true);
                            }
                            clearOnFinishGame();
                        }


                    }
                });
            }
        };

        onPlayerLeaveTable = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject_onPlayerLeaveTable = (JSONObject) args[0];

                        String left_user = jsonObject_onPlayerLeaveTable.optString("left_user");
                        int btn = jsonObject_onPlayerLeaveTable.optInt("btn");
                        // Any leave on any table lowers the count and clears both seats. No table
                        // id check is done here.
                        join_user_count--;
                        btn_standUp.setVisibility(View.GONE);
                        username2.setText("");
                        amount2.setText("");
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.VISIBLE);
                        user_two_layout.setVisibility(View.GONE);
                        username1.setText("");
                        amount1.setText("");
                        loading2.setVisibility(View.GONE);
                        sit_below.setVisibility(View.VISIBLE);
                        user_one_layout.setVisibility(View.GONE);
                        if (!mUsername.equals(left_user) && is_popup_open) {
                            is_popup_open = false;
                            popUp.dismiss();
                        }
                        // The waiting message toggles: if it is already showing it is cleared,
                        // otherwise it is set.
                        if(status_message.getText().toString().equals("Waiting for another user to join table")) {
                            status_message.setText("");
                        }else {
                            status_message.setText("Waiting for another user to join table");
                        }
                    }
                });
            }
        };

        onUserLowBalance = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callSimpledialog("You do not have sufficient balance to play game.");
                    }
                });
            }
        };

        onDroppedPoolGame = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                Log.e("Arguments",args.toString());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        // Table state is cleared before the drop result is parsed, so the popup
                        // below shows only server data.
                        clearOnFinishGame();
                        try {

                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            // getString throws JSONException when prev_pl or opp_user is missing,
                            // and the whole result popup is skipped.
                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");


                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }


                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards);
                            LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards2);
                            TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            // The opponent name is opp_user unless that is the local player, in
                            // which case it is the winner.
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else if (!mUsername.equals(winner)) {
                                txt_opponent_username.setText(winner);
                            }
                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);
                            TextView login_user_poolamount_won = (TextView) mView.findViewById(R.id.login_user_poolamount_won);
                            TextView opponent_user_poolamount_won = (TextView) mView.findViewById(R.id.opponent_user_poolamount_won);

                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String pool_amount_won = jsonObject_onDroppedGame.optString("poolamount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");
                            String opp_pool_amount_won = jsonObject_onDroppedGame.optString("opp_poolamount_won");


                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            WebView opponents_load_cards = (WebView) mView.findViewById(R.id.opponents_load_cards);
                            opponents_load_cards.setVisibility(View.GONE);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if(is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
                                }
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare wrong sequence");
                            }
                            ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                            Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                    .fit().into(joker_image);
                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        onDroppedGame = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {

                            JSONArray jsonArray_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1_cards");
                            List<AssignedCards> userGroupList1 = new ArrayList<>();
                            if (jsonArray_user_group1 != null) {
                                userGroupList1 = setAssignedCardsList(jsonArray_user_group1);
                            }

                            JSONArray jsonArray_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2_cards");
                            List<AssignedCards> userGroupList2 = new ArrayList<>();
                            if (jsonArray_user_group2 != null) {
                                userGroupList2 = setAssignedCardsList(jsonArray_user_group2);
                            }

                            JSONArray jsonArray_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3_cards");
                            List<AssignedCards> userGroupList3 = new ArrayList<>();
                            if (jsonArray_user_group3 != null) {
                                userGroupList3 = setAssignedCardsList(jsonArray_user_group3);
                            }

                            JSONArray jsonArray_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4_cards");
                            List<AssignedCards> userGroupList4 = new ArrayList<>();
                            if (jsonArray_user_group4 != null) {
                                userGroupList4 = setAssignedCardsList(jsonArray_user_group4);
                            }

                            JSONArray jsonArray_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5_cards");
                            List<AssignedCards> userGroupList5 = new ArrayList<>();
                            if (jsonArray_user_group5 != null) {
                                userGroupList5 = setAssignedCardsList(jsonArray_user_group5);
                            }

                            JSONArray jsonArray_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6_cards");
                            List<AssignedCards> userGroupList6 = new ArrayList<>();
                            if (jsonArray_user_group6 != null) {
                                userGroupList6 = setAssignedCardsList(jsonArray_user_group6);
                            }

                            JSONArray jsonArray_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7_cards");
                            List<AssignedCards> userGroupList7 = new ArrayList<>();
                            if (jsonArray_user_group7 != null) {
                                userGroupList7 = setAssignedCardsList(jsonArray_user_group7);
                            }

                            String winner = jsonObject_onDroppedGame.getString("prev_pl");
                            String opp_user = jsonObject_onDroppedGame.getString("opp_user");


                            JSONArray jsonArray_opp_user_group1 = jsonObject_onDroppedGame.optJSONArray("grp1");
                            List<AssignedCards> opponentGroupList1 = new ArrayList<>();
                            if (jsonArray_opp_user_group1 != null) {
                                opponentGroupList1 = setAssignedCardsList(jsonArray_opp_user_group1);
                            }

                            JSONArray jsonArray_opp_user_group2 = jsonObject_onDroppedGame.optJSONArray("grp2");
                            List<AssignedCards> opponentGroupList2 = new ArrayList<>();
                            if (jsonArray_opp_user_group2 != null) {
                                opponentGroupList2 = setAssignedCardsList(jsonArray_opp_user_group2);
                            }

                            JSONArray jsonArray_opp_user_group3 = jsonObject_onDroppedGame.optJSONArray("grp3");
                            List<AssignedCards> opponentGroupList3 = new ArrayList<>();
                            if (jsonArray_opp_user_group3 != null) {
                                opponentGroupList3 = setAssignedCardsList(jsonArray_opp_user_group3);
                            }

                            JSONArray jsonArray_opp_user_group4 = jsonObject_onDroppedGame.optJSONArray("grp4");
                            List<AssignedCards> opponentGroupList4 = new ArrayList<>();
                            if (jsonArray_opp_user_group4 != null) {
                                opponentGroupList4 = setAssignedCardsList(jsonArray_opp_user_group4);
                            }

                            JSONArray jsonArray_opp_user_group5 = jsonObject_onDroppedGame.optJSONArray("grp5");
                            List<AssignedCards> opponentGroupList5 = new ArrayList<>();
                            if (jsonArray_opp_user_group5 != null) {
                                opponentGroupList5 = setAssignedCardsList(jsonArray_opp_user_group5);
                            }

                            JSONArray jsonArray_opp_user_group6 = jsonObject_onDroppedGame.optJSONArray("grp6");
                            List<AssignedCards> opponentGroupList6 = new ArrayList<>();
                            if (jsonArray_opp_user_group6 != null) {
                                opponentGroupList6 = setAssignedCardsList(jsonArray_opp_user_group6);
                            }

                            JSONArray jsonArray_opp_user_group7 = jsonObject_onDroppedGame.optJSONArray("grp7");
                            List<AssignedCards> opponentGroupList7 = new ArrayList<>();
                            if (jsonArray_opp_user_group7 != null) {
                                opponentGroupList7 = setAssignedCardsList(jsonArray_opp_user_group7);
                            }

                            callPopUpInflater();
                            LinearLayout login_user_card = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards);
                            LinearLayout login_user_card2 = (LinearLayout) mView.findViewById(R.id
                                    .login_user_cards2);
                            TextView txt_login_username = (TextView) mView.findViewById(R.id.login_user_name);
                            txt_login_username.setText(mUsername);

                            LinearLayout opponent_cards = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards);
                            LinearLayout opponent_cards2 = (LinearLayout) mView.findViewById(R.id
                                    .opponent_cards2);
                            TextView txt_opponent_username = (TextView) mView.findViewById(R.id.opponent_user_name);
                            if (!mUsername.equals(opp_user)) {
                                txt_opponent_username.setText(opp_user);
                            } else if (!mUsername.equals(winner)) {
                                txt_opponent_username.setText(winner);
                            }

                            ImageView login_status = (ImageView) mView.findViewById(R.id.login_user_show_status);
                            ImageView opponent_status = (ImageView) mView.findViewById(R.id.opponent_user_show_status);

                            TextView login_user_score = (TextView) mView.findViewById(R.id.login_user_game_score);
                            TextView opponent_user_score = (TextView) mView.findViewById(R.id.opponent_user_game_score);
                            TextView login_user_amount_won = (TextView) mView.findViewById(R.id.login_user_amount_won);
                            TextView opponent_user_amount_won = (TextView) mView.findViewById(R.id.opponent_user_amount_won);


                            String game_score = jsonObject_onDroppedGame.optString("game_score");
                            String amount_won = jsonObject_onDroppedGame.optString("amount_won");
                            String opp_game_score = jsonObject_onDroppedGame.optString("opp_game_score");
                            String opp_amount_won = jsonObject_onDroppedGame.optString("opp_amount_won");


                            TextView declare_msg = (TextView) mView.findViewById(R.id.txt_declare_msg);

                            if (winner.equals(mUsername)) {
                                login_status.setImageResource(R.drawable.winner_rummy);
                                opponent_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare valid sequence");
                                if(is_audio_enable) {
                                    MediaPlayer mp = MediaPlayer.create(context, R.raw.winner);
                                    mp.start();
                                }
                            } else {
                                opponent_status.setImageResource(R.drawable.winner_rummy);
                                login_status.setImageResource(0);
                                login_user_score.setText(game_score);
                                login_user_amount_won.setText(amount_won);
                                opponent_user_score.setText(opp_game_score);
                                opponent_user_amount_won.setText(opp_amount_won);
                                declare_msg.setText("You have declare wrong sequence");
                            }
                            ImageView joker_image = (ImageView) mView.findViewById(R.id.joker_card);
                            Picasso.with(context).load(Constants.IMAGE_URL + side_joker)
                                    .fit().into(joker_image);

                            WebView opponents_load_cards = (WebView) mView.findViewById(R.id
                                    .opponents_load_cards);
                            opponents_load_cards.setVisibility(View.GONE);

                            showfinalCards(login_user_card, login_user_card2, userGroupList1, userGroupList2, userGroupList3, userGroupList4, userGroupList5, userGroupList6, userGroupList7);
                            showfinalCards(opponent_cards, opponent_cards2, opponentGroupList1, opponentGroupList2, opponentGroupList3, opponentGroupList4, opponentGroupList5, opponentGroupList6, opponentGroupList7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        };

        onUpdatePoolAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Arguments are: own name, index 1 unused, own amount, own pool amount,
                        // index 4 unused, opponent amount, opponent pool amount. Only the named
                        // player applies them.
                        String username = args[0].toString();
                        double login_user_amount = Double.parseDouble(args[2].toString());
                        int login_user_poolamount = Integer.parseInt(args[3].toString());
                        double opponent_user_amount = Double.parseDouble(args[5].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[6].toString());
                        if (username.equals(mUsername)) {
                            player_amount = login_user_amount;
                            entered_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            poolamount1.setText("" + login_user_poolamount);
                            amount2.setText("" + opponent_user_amount);
                            poolamount2.setText("" + opponent_user_poolamount );
                        }
                    }
                });
            }
        };

        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        double login_user_amount = Double.parseDouble(args[2].toString());
                        double opponent_user_amount = Double.parseDouble(args[4].toString());
                        if (username.equals(mUsername)) {
                            player_amount = login_user_amount;
                            amount1.setText("" + login_user_amount);
                            entered_amount = login_user_amount;
                            amount2.setText("" + opponent_user_amount);
                        }
                    }
                });
            }
        };


        onUpdatePoolAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_num = args[1].toString();
                        double user_amount = Double.parseDouble(args[2].toString());
                        int user_poolamount = Integer.parseInt(args[3].toString());
                        String opp_player = args[4].toString();
                        double opponent_user_amount = Double.parseDouble(args[5].toString());
                        int opponent_user_poolamount = Integer.parseInt(args[6].toString());
                        // This path is only for spectators, meaning neither player named is the
                        // local user.
                        if (group_id.equals(group_num) && !mUsername.equals(username) && !mUsername.equals(opp_player)) {
                            if (username1.getText().equals(username)) {
                                username1.setText(username);
                                amount1.setText("" + user_amount);
                                // Each slot shows the other argument's pool amount, crossed with
                                // respect to the cash amount on the same line.
                                poolamount1.setText("" + opponent_user_poolamount);
                            } else {
                                username2.setText(opp_player);
                                amount2.setText("" + opponent_user_amount);
                                poolamount2.setText("" + user_poolamount);

                            }
                        }
                    }
                });
            }
        };

        onUpdateAmountOther = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_num = args[1].toString();
                        double user_amount = Double.parseDouble(args[2].toString());
                        String opp_player = args[3].toString();
                        double opponent_user_amount = Double.parseDouble(args[4].toString());
                        if (group_id.equals(group_num) && !mUsername.equals(username) && !mUsername
                                .equals(opp_player)) {
                            if (username1.getText().equals(username)) {
                                username1.setText(username);
                                amount1.setText("" + user_amount);
                            } else {
                                username2.setText(opp_player);
                                amount2.setText("" + opponent_user_amount);
                            }
                        }
                    }
                });
            }
        };


        // test stays false until the first show-data event has been handled, for any table.
        test = false;

        onShowPoolGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableid_from_server = args[0].toString();
                        String player1_name = args[1].toString();
                        String player2_name = args[2].toString();
                        // Seat positions are kept for the local player even when already seated.
                        // The other seats are drawn only for spectators.
                        if (group_id.equals(tableid_from_server)){
                            int player1_pos = Integer.parseInt(args[7].toString());
                            int player2_pos = Integer.parseInt(args[8].toString());
                            if(mUsername.equalsIgnoreCase(player1_name)) {
                                sit_value = player1_pos;
                            }else if(mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_pos;
                            }
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amt = args[3].toString();
                                String player1_poolamt = args[4].toString();
                                String player2_amt = args[5].toString();
                                String player2_poolamt = args[6].toString();
                                int player1_position = Integer.parseInt(args[7].toString());
                                int player2_position = Integer.parseInt(args[8].toString());
                                String image1 = args[9].toString();
                                String image2 = args[10].toString();
                                // Position 1 is the top slot and position 2 is the bottom slot, as
                                // in the join events.
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amt);
                                    poolamount2.setText("" + player1_poolamt);
                                    getUserProfile(frontImage,player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amt);
                                    poolamount1.setText("" + player1_poolamt);
                                    getUserProfile(backImage,player1_name);
                                }
                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amt);
                                    poolamount2.setText("" + player2_poolamt);
                                    getUserProfile(frontImage,player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amt);
                                    poolamount1.setText("" + player2_poolamt);
                                    getUserProfile(backImage,player2_name);
                                }
                                status_message.setText("");
                            }
                        }
                        test = true;
                    }
                });
            }
        };

        onShowGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tableid_from_server = args[0].toString();
                        String player1_name = args[1].toString();
                        String player2_name = args[2].toString();
                        if (group_id.equals(tableid_from_server)) {
                            int player1_pos = Integer.parseInt(args[5].toString());
                            int player2_pos = Integer.parseInt(args[6].toString());
                            if(mUsername.equalsIgnoreCase(player1_name)) {
                                sit_value = player1_pos;
                                is_sit_clicked = true;
                            }else if(mUsername.equalsIgnoreCase(player2_name)) {
                                sit_value = player2_pos;
                                is_sit_clicked = true;
                            }
                            if (!mUsername.equals(player1_name) && !mUsername.equals(player2_name)) {
                                String player1_amt = args[3].toString();
                                String player2_amt = args[4].toString();
                                int player1_position = Integer.parseInt(args[5].toString());
                                int player2_position = Integer.parseInt(args[6].toString());
                                String image1 = args[7].toString();
                                String image2 = args[8].toString();
                                if (player1_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player1_name);
                                    amount2.setText("" + player1_amt);
                                    getUserProfile(frontImage,player1_name);
                                } else if (player1_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player1_name);
                                    amount1.setText("" + player1_amt);
                                    getUserProfile(backImage,player1_name);
                                }
                                if (player2_position == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(player2_name);
                                    amount2.setText("" + player2_amt);
                                    getUserProfile(frontImage,player2_name);
                                } else if (player2_position == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(player2_name);
                                    amount1.setText("" + player2_amt);
                                    getUserProfile(backImage,player2_name);
                                }
                                status_message.setText("");
                            }
                        }
                        test = true;
                    }
                });
            }
        };

        onPlayerReconnectedPool = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        // On reconnect the server's seat becomes sit_value, and the local player
                        // is always drawn in the bottom slot.
                        sit_value = Integer.parseInt(btn_clicked);
                        double user_amount = Double.parseDouble(args[3].toString());
                        int user_poolamount = Integer.parseInt(args[4].toString());
                        String opp_player = args[5].toString();
                        double opp_player_amount = Double.parseDouble(args[6].toString());
                        double opp_player_poolamount = Double.parseDouble(args[7].toString());
                        String img_nm = args[8].toString();
                        is_sit_clicked = true;
                        // The progress dialog is dismissed before the seats are drawn. The catch
                        // blocks retry the dismiss after an error.
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }


                        if (group_id.equals(group_no)) {
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                            poolamount2.setText(""+opp_player_poolamount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;
                            poolamount1.setText(""+user_poolamount);
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String img = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(img)
                                        .placeholder(R.drawable.man)
                                        .error(R.drawable.man)
                                        .into(backImage);
                            }
                            getUserProfile(frontImage,opp_player);

                        }
                    }
                });
            }
        };

        onPlayerReconnected = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        String btn_clicked = args[2].toString();
                        sit_value = Integer.parseInt(btn_clicked);
                        double user_amount = Double.parseDouble(args[3].toString());
                        String opp_player = args[4].toString();
                        double opp_player_amount = Double.parseDouble(args[5].toString());
                        String img_nm = args[6].toString();
                        is_sit_clicked = true;
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pdnew.dismiss();
                        }


                        if (group_id.equals(group_no)) {

                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(opp_player);
                            amount2.setText("" + opp_player_amount);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username);
                            amount1.setText("" + user_amount);
                            entered_amount = user_amount;
                            if (!imageProfile.equalsIgnoreCase("")) {
                                String img = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                Picasso.with(getActivity())
                                        .load(img)
                                        .placeholder(R.drawable.man)
                                        .error(R.drawable.man)
                                        .into(backImage);
                            }
                            getUserProfile(frontImage,opp_player);
                        }
                    }
                });
            }
        };

        onOtherPlayerConnected = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double opp_player_amount = Double.parseDouble(args[2].toString());
                        String btn_clicked = args[3].toString();
                        String third_player = args[4].toString();
                        if (group_id.equals(group_no)) {
                            // When the local user is either named player, the reconnecting player
                            // is shown in the opponent (top) slot.
                            if (mUsername.equals(opp_player) || mUsername.equals(third_player)) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage,opp_player);
                            } else if (opp_player.equals(username2.getText().toString())) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage,opp_player);
                            }
                            else if (opp_player.equals(username1.getText().toString())) {
                                username1.setText(opp_player);
                                amount1.setText("" + opp_player_amount);
                                entered_amount = opp_player_amount;
                                getUserProfile(backImage,opp_player);
                            }
                        }
                    }
                });
            }
        };

        onOtherPlayerConnectedPool = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String opp_player = args[0].toString();
                        String group_no = args[1].toString();
                        double opp_player_amount = Double.parseDouble(args[2].toString());
                        int  opp_player_poolamount = Integer.parseInt(args[3].toString());
                        String btn_clicked = args[4].toString();
                        String third_player = args[5].toString();
                        if (group_id.equals(group_no)) {
                            if (mUsername.equals(opp_player) || mUsername.equals(third_player)) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                getUserProfile(frontImage,opp_player);
                            } else if (opp_player.equals(username2.getText().toString())) {
                                username2.setText(opp_player);
                                amount2.setText("" + opp_player_amount);
                                poolamount2.setText(""+opp_player_poolamount);
                                getUserProfile(frontImage,opp_player);
                            }
                            else if (opp_player.equals(username1.getText().toString())) {
                                username1.setText(opp_player);
                                amount1.setText("" + opp_player_amount);
                                poolamount1.setText(""+opp_player_poolamount);
                                entered_amount = opp_player_amount;
                                getUserProfile(backImage,opp_player);
                            }
                        }
                    }
                });
            }
        };

        onRefresh = new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {


                            final JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            long round_id = jsonObject_onRefreshGame.optLong("round_no");
                            // Whether this client is seated comes from the server on refresh and
                            // replaces the local flag.
                            is_sit_clicked = jsonObject_onRefreshGame.optBoolean("is_joined_table");
                            final String dealar_name = jsonObject_onRefreshGame.optString("dealer");

                            if (group_id.equals(group_num)) {
                                // Refresh adopts the server's round, so later events from this
                                // round pass the round checks.
                                round_no = round_id;
                                isRefresh = true;
                                roundIdTxt.setText("#" + round_no);
                                JSONArray jsonArray_assigned_cards =
                                        jsonObject_onRefreshGame.getJSONArray("assigned_cards");
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {

                                    JSONObject jsonObject_cards = jsonArray_assigned_cards
                                            .getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();

                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString
                                            ("game_points");
                                    assignedCards.points = jsonObject_cards.optString("points");
                                    assignedCards.card_path = jsonObject_cards.optString
                                            ("card_path");
                                    assignedCards.suit_id = jsonObject_cards.optString("suit_id");

                                    assignedCardsList.add(assignedCards);

                                }

                                // The open pile is read from "close_cards" here, while the turn
                                // event reads it from "opencard1".
                                JSONArray jsonArray_opencard =
                                        jsonObject_onRefreshGame.optJSONArray("close_cards");
                                openCardsList.clear();
                                for (int i = 0; i < jsonArray_opencard.length(); i++) {

                                    JSONObject jsonObject_opencard = jsonArray_opencard.getJSONObject(i);
                                    AssignedCards openCards = new AssignedCards();

                                    openCards.id = jsonObject_opencard.optString("id");
                                    openCards.sub_id = jsonObject_opencard.optString("sub_id");
                                    openCards.name = jsonObject_opencard.optString("name");
                                    openCards.suit = jsonObject_opencard.optString("suit");
                                    openCards.game_points = jsonObject_opencard.optString("game_points");
                                    openCards.points = jsonObject_opencard.optString("points");
                                    openCards.card_path = jsonObject_opencard.optString("card_path");
                                    openCards.suit_id = jsonObject_opencard.optString("suit_id");

                                    openCardsList.add(openCards);

                                }

                                side_joker = jsonObject_onRefreshGame.getString("sidejoker");

                                JSONArray jsonArray_closecard = jsonObject_onRefreshGame
                                        .optJSONArray("closedcards_path");
                                int size = jsonArray_closecard.length();

                                for (int i = 0; i < jsonArray_closecard.length(); i++) {
                                    JSONObject jsonObject_closecard = jsonArray_closecard.optJSONObject(i);

                                    AssignedCards closeCards = new AssignedCards();

                                    closeCards.id = jsonObject_closecard.optString("id");
                                    closeCards.sub_id = jsonObject_closecard.optString("sub_id");
                                    closeCards.name = jsonObject_closecard.optString("name");
                                    closeCards.suit = jsonObject_closecard.optString("suit");
                                    closeCards.game_points = jsonObject_closecard.optString
                                            ("game_points");
                                    closeCards.points = jsonObject_closecard.optString("points");
                                    closeCards.card_path = jsonObject_closecard.optString
                                            ("card_path");
                                    closeCards.suit_id = jsonObject_closecard.optString("suit_id");

                                    closeCardsList.add(closeCards);
                                }

                                final Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean
                                        ("is_grouped");
                                is_grouped = is_grouped_refresh;
                                // An ungrouped hand is drawn straight away. A grouped hand waits
                                // for updatePlayerGroupSort, which sees isRefresh and replays the
                                // deal with the saved groups.
                                if (!is_grouped_refresh) {
                                    isRefresh = false;
                                    showCards(assignedCardsList, openCardsList, side_joker, true);
                                } else {
                                    is_sorted = false;
                                }

                                final Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean
                                        ("is_finish");
                                is_finish_clicked = is_finish_refresh;
                                is_finished = is_finish_refresh;
                                // A refresh mid-declare restores the finish card and the declare
                                // button.
                                if (is_finish_refresh) {
                                    JSONObject jsonObject_closecard = jsonObject_onRefreshGame
                                            .optJSONObject("finish_obj");
                                    String path = jsonObject_closecard.optString("card_path");
                                    set_visibility();
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Group your cards and declare.");
                                    declare.setVisibility(View.VISIBLE);
                                    declare.setEnabled(true);
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);

                                    Picasso.with(context).load(Constants.IMAGE_URL + path)
                                            .into(finish_card);
                                    is_finish_clicked = false;
                                    finish.setEnabled(true);
                                } else {
                                    finish_card.setVisibility(View.VISIBLE);
                                    txtFinish.setVisibility(View.VISIBLE);
                                    Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                    finish_card.setBackground(finish_card_background);
                                }

                                // The dealer marker goes bottom for the local dealer and top
                                // otherwise.
                                if (mUsername.equals(dealar_name)) {
                                    delar.setVisibility(View.VISIBLE);
                                } else {
                                    delar_top.setVisibility(View.VISIBLE);
                                }


                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    /**
     * Runs on the socket thread and only emits. It announces the table open, in pool or normal
     * form, then asks whether the player is already seated.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            poolamt = poolamount;
            Log.e("POOLAMOUNT",""+poolamt);
            if(game_type.equals("Pool Rummy")){
                mSocket.emit("user_opened_pool_join_group",mUsername,group_id);
            }else {
                mSocket.emit("user_opened_join_group",mUsername,group_id);
            }
            mSocket.emit("player_exist_in_table",mUsername,group_id);


        }
    };

    private Emitter.Listener onGameNoEnough = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String username_str = args[0].toString();
                    String group_no = args[1].toString();
                    if(mUsername.equals(username_str) && group_id.equals(group_no)) {
                        final Dialog d = new Dialog(getActivity());
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        d.setContentView(R.layout.dialog_not_enough_point);
                        d.setCancelable(false);

                        Button btnOk = (Button) d.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v){
                                d.dismiss();
                                getActivity().finish();
                            }
                        });
                        d.show();
                        // The socket is closed straight away. The dialog's OK button only closes
                        // the activity.
                        mSocket.close();

                    }
                }
            });
        }
    };


    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    if(group_id.equals(group_no)){
                        // The disconnected player's slot is labelled "disconnected" and their
                        // amount is cleared.
                        if(username2.getText().equals(username)){
                            username2.setText("disconnected");
                            amount2.setText("");
                        }else if(username1.getText().equals(username)){
                            username1.setText("disconnected");
                            amount1.setText("");
                        }
                    }

                }
            });
        }
    };




    private Emitter.Listener onPlayerConnectTable = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();
                    if(group_id.equals(group_no)){
                        if(btn_clicked.equals("1")){
                            loading1.setVisibility(View.VISIBLE);
                            sit_up.setVisibility(View.GONE);
                        }else if(btn_clicked.equals("2")){
                            loading2.setVisibility(View.VISIBLE);
                            sit_below.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    };

    private Emitter.Listener onPlayerNotConnectTable = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String username = (String) args[0];
                    String group_no = args[1].toString();
                    String btn_clicked = args[2].toString();
                    // Reverts another player's pending seat claim and shows the sit button again.
                    if(!mUsername.equals(username) && group_id.equals(group_no)){
                        if(btn_clicked.equals("1")){
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.VISIBLE);
                        }else if(btn_clicked.equals("2")){
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
        }
    };

    private Emitter.Listener userJoinGroupCheck = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();
                    // The server's seat and amount are adopted when the event names the local
                    // user.
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }
                    if (group_id.equals(group_no) && restart_game.equals("false")) {
                        double play_chips = Double.parseDouble(preference.getString(
                                "REAL_CHIPS", "0"));


                        // The buy-in is ten times the table minimum, capped at the REAL_CHIPS
                        // balance. For example, minimum 50 gives 500, and with 300 chips it gives
                        // 300. bal always equals max_balance, so the range check always passes.
                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = min_balance * 10;
                        double avl_balance = play_chips;
                        double bal = min_balance * 10;
                        if (bal >= min_balance && bal <= max_balance) {
                            if (bal <= avl_balance) {
                                entered_amount = bal;
                            } else {
                                entered_amount = avl_balance;
                            }
                        }

                        if (user_click == 1) {
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(username_str);
                            amount2.setText("" + player_value);
                            getUserProfile(frontImage,username_str);
                            // "To see Popup detail" and any other non-empty status are handled the
                            // same way: the waiting message is shown and the opposite seat is
                            // reopened.
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            }

                            // Auto-seat applies only when this client has not sat and has not
                            // stood up. It takes the seat opposite the joiner (2 when they took 1,
                            // and the reverse).
                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }


                                // Strictly more chips than the table minimum are needed. An
                                // exactly equal balance opens the not-enough-points dialog.
                                if (play_chips > Double.parseDouble(min_table_value)){
                                    sit_value = 2;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    // onGameLoby is cleared 15 seconds after seating, on the main
                                    // looper.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }

                            }
                        } else if (user_click == 2) {
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username_str);
                            amount1.setText("" + player_value);
                            getUserProfile(backImage,username_str);
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                            }
                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 1;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }
                            }
                        }
                    }
                }
            });

        }
    };

    private Emitter.Listener userJoinGroupCheckPool = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = args[6].toString();
                    if (username_str.equals(mUsername)) {
                        is_sit_clicked = true;
                        sit_value = user_click;
                        player_amount = player_value;
                    }
                    if (group_id.equals(group_no) && restart_game.equals("false")) {
                        double play_chips = Double.parseDouble(preference.getString(
                                "REAL_CHIPS", "0"));


                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = min_balance * 10;
                        double avl_balance = play_chips;
                        double bal = min_balance * 10;
                        if (bal >= min_balance && bal <= max_balance) {
                            if (bal <= avl_balance) {
                                entered_amount = bal;
                            } else {
                                entered_amount = avl_balance;
                            }
                        }

                        if (user_click == 1) {
                            loading1.setVisibility(View.GONE);
                            sit_up.setVisibility(View.GONE);
                            user_two_layout.setVisibility(View.VISIBLE);
                            username2.setText(username_str);
                            amount2.setText("" + player_value);
                            poolamount2.setText("" + player_poolvalue);
                            getUserProfile(frontImage,username_str);
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;

                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_one_layout.setVisibility(View.GONE);
                                sit_below.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;
                            }

                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }


                                if (play_chips > Double.parseDouble(min_table_value)){
                                    sit_value = 2;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }


                            }
                        } else if (user_click == 2) {
                            loading2.setVisibility(View.GONE);
                            sit_below.setVisibility(View.GONE);
                            user_one_layout.setVisibility(View.VISIBLE);
                            username1.setText(username_str);
                            amount1.setText("" + player_value);
                            poolamount1.setText("" + player_poolvalue);
                            getUserProfile(backImage,username_str);
                            if (status_message.getText().equals("")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                            } else if (status_message.getText().equals("To see Popup detail")) {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;

                            } else {
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");
                                user_two_layout.setVisibility(View.GONE);
                                sit_up.setVisibility(View.VISIBLE);
                                entered_amount = player_value;
                                player_poolamount = player_poolvalue;
                            }
                            if (!is_sit_clicked && !isStandUp) {
                                try {
                                    if (pdnew != null) {
                                        pdnew.dismiss();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pdnew.dismiss();
                                }

                                if (play_chips > Double.parseDouble(min_table_value)) {
                                    sit_value = 1;
                                    is_sit_clicked = true;
                                    mSocket.emit("player_connecting_to_table", mUsername, group_id,
                                            sit_value);
                                    sitHere();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constants.onGameLoby = false;
                                        }
                                    }, 15000);
                                } else {
                                    openPointNotAvailableDialog();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    private Emitter.Listener userJoinGroupCheckWatchPool = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    int player_poolvalue = Integer.parseInt(args[5].toString());
                    String restart_game = args[6].toString();
                    // Watch variants update seats only for other players and never auto-seat the
                    // local user.
                    if (!username_str.equals(mUsername)) {
                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                poolamount2.setText(""+player_poolvalue);
                                getUserProfile(frontImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);
                                poolamount1.setText(""+player_poolvalue);
                                getUserProfile(backImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            }
                        }
                    }
                }
            });

        }
    };

    private Emitter.Listener userJoinGroupCheckWatch = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    join_user_count++;
                    username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    String key = (String) args[3];
                    double player_value = Double.parseDouble(args[4].toString());
                    String restart_game = args[5].toString();
                    if (!username_str.equals(mUsername)) {
                        if (group_id.equals(group_no) && restart_game.equals("false")) {
                            if (user_click == 1) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_value);
                                getUserProfile(frontImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_one_layout.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            } else if (user_click == 2) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_value);
                                getUserProfile(backImage,username_str);
                                if (status_message.getText().equals("")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                } else if (status_message.getText().equals("To see Popup detail")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;

                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("Waiting for another user to join table");
                                    user_two_layout.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.VISIBLE);
                                    entered_amount = player_value;
                                }
                            }
                        }
                    }
                }
            });

        }
    };




    private Emitter.Listener userPoolJoinGroup = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    String username_str = (String) args[0];
                    int user_click = Integer.parseInt(args[1].toString());
                    String group_no = args[2].toString();
                    round_no = Long.parseLong(args[3].toString());
                    int activity_timer = Integer.parseInt(args[4].toString());
                    player_amount = Double.parseDouble(args[5].toString());
                    player_poolamount = Integer.parseInt(args[6].toString());
                    Log.e("POOL AMOUNT",""+player_poolamount);
                    String key = (String) args[7];
                    String restart_game = args[8].toString();
                    Integer.parseInt(args[9].toString());
                    roundIdTxt.setText("#"+round_no);
                    new GetUserDetails().execute();
                    if (group_id.equals(group_no)) {
                        // Only the pool join counts the joiner inside the table check. The plain
                        // join never increments the count.
                        join_user_count++;

                        if (restart_game.equals("false")) {
                            if (status_message.getText().equals("")) {

                                if (user_click == 1) {
                                    loading1.setVisibility(View.GONE);
                                    sit_up.setVisibility(View.GONE);
                                    user_two_layout.setVisibility(View.VISIBLE);
                                    username2.setText(username_str);
                                    amount2.setText("" + player_amount);
                                    poolamount2.setText(""+player_poolamount);
                                    getUserProfile(frontImage, username_str);
                                } else if (user_click == 2) {
                                    loading2.setVisibility(View.GONE);
                                    sit_below.setVisibility(View.GONE);
                                    user_one_layout.setVisibility(View.VISIBLE);
                                    username1.setText(username_str);
                                    amount1.setText("" + player_amount);
                                    poolamount1.setText(""+player_poolamount);
                                    getUserProfile(backImage, username_str);
                                }

                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Waiting for another user to join table");

                            } else {
                                if (status_message.getText().equals("Waiting for another user to " +
                                        "join table")) {
                                    if (user_click == 1) {
                                        loading1.setVisibility(View.GONE);
                                        sit_up.setVisibility(View.GONE);
                                        user_two_layout.setVisibility(View.VISIBLE);
                                        username2.setText(username_str);
                                        amount2.setText("" + player_amount);
                                        poolamount2.setText(""+player_poolamount);
                                        getUserProfile(frontImage, username_str);
                                    } else if (user_click == 2) {
                                        loading2.setVisibility(View.GONE);
                                        sit_below.setVisibility(View.GONE);
                                        user_one_layout.setVisibility(View.VISIBLE);
                                        username1.setText(username_str);
                                        amount1.setText("" + player_amount);
                                        poolamount1.setText(""+player_poolamount);
                                        getUserProfile(backImage, username_str);
                                    }
                                }
                            }
                        }

                        if (activity_timer != -1) {
                            activity_timer_status = false;
                            status_message.setVisibility(View.VISIBLE);
                            set_visibility();
                            status_message.setText("Game will start within "  + activity_timer + " seconds..!");
                            // At the start of a pool countdown the opponent timer is hidden and
                            // reset, so a leftover timer from the previous deal is not shown.
                            progressBarCircleFront.setVisibility(View.GONE);
                            opp_timer_layout.setVisibility(View.GONE);
                            progressFrontImage.setVisibility(View.GONE);
                            progressBarCircleFront.setProgress(0);
                            if (is_popup_open) {
                                popup_timer.setVisibility(View.VISIBLE);
                                popup_timer.setText("Game will start within "  + activity_timer + " seconds..!");
                            }

                            if (user_one_layout.getVisibility() == View.GONE) {
                                loading2.setVisibility(View.GONE);
                                sit_below.setVisibility(View.GONE);
                                user_one_layout.setVisibility(View.VISIBLE);
                                username1.setText(username_str);
                                amount1.setText("" + player_amount);
                                poolamount1.setText(""+player_poolamount);

                            } else if (user_two_layout.getVisibility() == View.GONE) {
                                loading1.setVisibility(View.GONE);
                                sit_up.setVisibility(View.GONE);
                                user_two_layout.setVisibility(View.VISIBLE);
                                username2.setText(username_str);
                                amount2.setText("" + player_amount);
                                poolamount2.setText(""+player_poolamount);

                            }

                            if (activity_timer == 1) {
                                if (!username1.getText().equals(mUsername)) {
                                    String opponent = username1.getText().toString();
                                    String opponent_amount = amount1.getText().toString();
                                    username2.setText(opponent);
                                    amount2.setText("" + opponent_amount);
                                    username1.setText(mUsername);
                                    amount1.setText("" + entered_amount);
                                    if (!imageProfile.equalsIgnoreCase("")) {
                                        String img = imageProfile.replace("..", Constants
                                                .BASE_IMAGE_URL);
                                        Picasso.with(getActivity())
                                                .load(img)
                                                .placeholder(R.drawable.man)
                                                .error(R.drawable.man)
                                                .into(backImage);
                                    }
                                    getUserProfile(frontImage,opponent);
                                }

                                activity_timer_status = true;
                                isJoined = true;
                                status_message.setVisibility(View.GONE);
                                if (is_popup_open) {
                                    is_popup_open = false;
                                    popUp.dismiss();
                                }

                            }
                        } else {
                            btn_standUp.setVisibility(View.GONE);

                        }

                    }
                }
            });
        }
    };

}
