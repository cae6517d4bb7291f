package com.pelnetec.paywizp.rummypaywizp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.FinalJoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.TurnCard;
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

public class PlayTournamentActivity
        extends AppCompatActivity
        implements View.OnClickListener, View.OnTouchListener {
    
    private String mUsername, tournamentId;
    private Socket mSocket;
    boolean timerStartUser6 = false;
    boolean timerStartUser5 = false;
    boolean timerStartUser4 = false;
    boolean timerStartUser3 = false;
    boolean timerStartUser2 = false;
    boolean timerStartUser1 = false;
    boolean isJoined = false;
    boolean isWaiting = false;
    Boolean is_sit_clicked = false;
    Boolean is_dialog_button_clicked = false;
    Boolean isConnected = false;
    Boolean is_sort_clicked = false;
    Boolean is_finished = false;
    Boolean is_finish_clicked = false;
    Boolean is_discarded = false;
    Boolean is_discard_clicked = false;
    Boolean is_popup_open = false;
    Boolean is_final_finish = false;
    Boolean is_declare_clicked = false;
    Boolean is_declared = false;
    Boolean is_sorted = false;
    Boolean is_grouped = false;
    Boolean initial_group = false;
    Boolean activity_timer_status = false;
    Boolean dragdrop = false;
    Boolean open_close_click = false;
    Boolean disable_drop = false;
    Boolean is_group_clicked = false;
    Boolean add_here_clicked = false;
    private boolean disselect = false;
    private boolean is_joker_card = false;
    Boolean mUserDropped = false;
    Boolean mUserWrongDeclared = false;
    
    Boolean is_audio_enable = true;
    Boolean is_vibrate_enable = true;
    Boolean isTimerSet = false;
    ImageView side_discard;
    
    int sit_value = 2;
    int group_no = 0;
    
    LinearLayout user1, user2, user3, user4, user5, user6;
    TextView user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect, user6_disconnect;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView username1, username2, username3, username4, username5, username6;
    
    TextView status_message, txtFinish, txtGameCount,txtTimer;
    
    
    Context context;
    Vibrator vibrator;
    RelativeLayout card_back_layout, initial_card_layout;
    ImageView card_image_button, finish_card, open_card, flip_card;
    
    double player_amount, entered_amount;
    int total_card_size = 0;
    
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    
    Button drop, discard, finish, group, btn_declare;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    
    Animation animation3;
    String side_joker;
    int group_size = 0, group_count = 0, poolamt = 0, player_poolamount = 0, poolamount = 0, grpNo = 0;
    
    int miliSecond = 0, gameTime = 0;
    long round_no = 0;
    String group_id = "", game_type = "", turn = "", current_turn_of_user = "", side_joker_name = "", pointValue = "";
    
    
    List<JoinedUsers> joinedUsersList = new ArrayList<>();
    List<JoinedUsers> tempJoinedUsersList = new ArrayList<>();
    List<AssignedCards> assignedCardsList = new ArrayList<>();
    List<AssignedCards> openCardsList = new ArrayList<>();
    List<AssignedCards> closeCardsList = new ArrayList<>();
    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<Integer> selected_parents = new ArrayList<>();
    List<TurnCard> joinedUsersTurnCard = new ArrayList<>();
    List<TurnCard> tempJoinedUsersTurnCard = new ArrayList<>();
    
    List<FinalJoinedUsers> finalJoinedUsersList = new ArrayList<>();
    List<AssignedCards> CardsSuitCList = new ArrayList<>();
    List<AssignedCards> CardsSuitHList = new ArrayList<>();
    List<AssignedCards> CardsSuitDList = new ArrayList<>();
    List<AssignedCards> CardsSuitSList = new ArrayList<>();
    List<AssignedCards> CardsGroup5List = new ArrayList<>();
    List<AssignedCards> CardsGroup6List = new ArrayList<>();
    List<AssignedCards> CardsGroup7List = new ArrayList<>();
    
    List<AssignedCards> group1List = new ArrayList<>();
    List<AssignedCards> group2List = new ArrayList<>();
    List<AssignedCards> group3List = new ArrayList<>();
    List<AssignedCards> group4List = new ArrayList<>();
    List<AssignedCards> group5List = new ArrayList<>();
    List<AssignedCards> group6List = new ArrayList<>();
    List<AssignedCards> group7List = new ArrayList<>();
    
    AssignedCards recentSelectedCards = new AssignedCards();
    
    boolean is_game_dropped = false, is_game_end = false;
    
    int declare = 0;
    String TOURNAMENT_GAME_STATUS_READY = "ready", TOURNAMENT_GAME_STATUS_GAME = "game";
    String ipAddress = "", port = "";
    String sound = "ON", vibrate = "ON";
    boolean isDeclare = false;
    
    boolean isRefresh = false;
    
    public PlayTournamentActivity() {
        isWinnerPlay = false;
        play_first = true;
        
        onConnect = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // poolamt is copied from poolamount each time the socket connects.
                poolamt = poolamount;
                Log.e("POOLAMOUNT", poolamt + "");
                // Asks the server for the joined state only when a username and a tournament id
                // other than "0" are present. This runs on every connect, including reconnects.
                if (!mUsername.equalsIgnoreCase("") && !tournamentId.equalsIgnoreCase("0")) {
                    mSocket.emit("check_if_joined_player", mUsername, tournamentId);
                }
            }
        };
        
        onDisconnect = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket callbacks arrive off the main thread, so every view change is posted with
                // runOnUiThread.
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // args[0] is the username and args[1] the group, which is compared
                                // as a string with group_id.
                                String username = (String) args[0];
                                String group_no = args[1].toString();
                                
                                // Events for other tables in the same tournament are ignored by
                                // comparing group ids.
                                if (group_id.equals(group_no)) {
                                    // Seats are matched by the displayed username text, so a seat
                                    // is found only after displayJoinedUser has filled the name
                                    // views. Only the first matching seat is changed.
                                    if (username.equals(username1.getText().toString())) {
                                        user1_disconnect.setVisibility(View.VISIBLE);
                                        user1_disconnect.setText("Disconnected");
                                        user1.setVisibility(View.GONE);
                                    } else if (username.equals(username2.getText().toString())) {
                                        user2_disconnect.setVisibility(View.VISIBLE);
                                        user2_disconnect.setText("Disconnected");
                                        user2.setVisibility(View.GONE);
                                    } else if (username.equals(username3.getText().toString())) {
                                        user3_disconnect.setVisibility(View.VISIBLE);
                                        user3_disconnect.setText("Disconnected");
                                        user3.setVisibility(View.GONE);
                                    } else if (username.equals(username4.getText().toString())) {
                                        user4_disconnect.setVisibility(View.VISIBLE);
                                        user4_disconnect.setText("Disconnected");
                                        user4.setVisibility(View.GONE);
                                    } else if (username.equals(username5.getText().toString())) {
                                        user5_disconnect.setVisibility(View.VISIBLE);
                                        user5_disconnect.setText("Disconnected");
                                        user5.setVisibility(View.GONE);
                                    } else if (username.equals(username6.getText().toString())) {
                                        user6_disconnect.setVisibility(View.VISIBLE);
                                        user6_disconnect.setText("Disconnected");
                                        user6.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
            }
        };
        
        userJoinGroupCheck = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new group check for this tournament resets the per-game flags before
                        // the join state is asked for again, so a leftover finish, declare or drop
                        // does not carry into the next game.
                        String tournamentid_listening = args[0].toString();
                        if (tournamentId.equalsIgnoreCase(tournamentid_listening)) {
                            is_finished = false;
                            declare = 0;
                            is_game_dropped = false;
                            is_game_end = false;
                            mSocket.emit("check_if_joined_player", mUsername, tournamentId);
                        }
                    }
                });
            }
        };
        
        showSixGameData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        Log.e("userName", username);
                        String btn_clicked = args[1].toString();
                        String tournament_id = args[2].toString();
                        String group_no = args[3].toString();
                        String player_amount = args[4].toString();
                        String player_pool_amount = args[5].toString();
                        // args[6] is read but not used. Index 7 still has to exist, or an
                        // ArrayIndexOutOfBoundsException is thrown.
                        args[6].toString();
                        String is_restart_game = args[7].toString();
                        try {
                            // Only the first deal fills the seats. Restart payloads, where
                            // is_restart_game is not "false", are skipped.
                            if (tournamentId.equals(tournament_id) && is_restart_game.equals("false")) {
                                // Assigning group_id here binds this client to its table, and
                                // every later event is filtered against it.
                                group_id = group_no;
                                is_finished = false;
                                JSONArray jsonArray_username = new JSONArray(username);
                                JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                JSONArray jsonArray_player_amount = new JSONArray(player_amount);
                                JSONArray jsonArray_player_pool_amount = new JSONArray(player_pool_amount);
                                // The four arrays are read in parallel by index. optInt and
                                // optDouble fall back to 0 and NaN when a shorter array runs out
                                // of items.
                                for (int i = 0; i < jsonArray_username.length(); i++) {
                                    String str_username = jsonArray_username.optString(i);
                                    int int_user_click = jsonArray_user_click.optInt(i);
                                    double d_player_amount = jsonArray_player_amount.optDouble(i);
                                    int d_player_pool_amount = jsonArray_player_pool_amount.optInt(i);
                                    playerJoinTable(i, int_user_click, str_username, d_player_amount, d_player_pool_amount, jsonArray_username.length());
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onPlayerLeftSixPlayerGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPlayerLeftSixPlayerGame = (JSONObject) args[0];
                        String username = jsonObject_onPlayerLeftSixPlayerGame.optString("left_user");
                        String btn = jsonObject_onPlayerLeftSixPlayerGame.optString("btn");
                        String group_no = jsonObject_onPlayerLeftSixPlayerGame.optString("group");
                        int joined_player = jsonObject_onPlayerLeftSixPlayerGame.optInt("joined_player");
                        // The user's own leave event is ignored, and other players are removed
                        // only when they are at the same table.
                        if (!mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                playerLeft(username);
                            }
                        }
                    }
                });
            }
        };
        
        onSixplayerTurnCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_cards = (JSONObject) args[0];
                        int card_no = jsonObject_cards.optInt("card_no");
                        String card = jsonObject_cards.optString("card");
                        String group_no = jsonObject_cards.optString("group_id");
                        long round_no = jsonObject_cards.optLong("round_no");
                        String dealer = jsonObject_cards.optString("dealer");
                        
                        if (group_id.equals(group_no)) {
                            // All three lists are cleared first, so a repeated turn-card event
                            // rebuilds the seats and does not append to them.
                            joinedUsersTurnCard.clear();
                            tempJoinedUsersTurnCard.clear();
                            finalJoinedUsersList.clear();
                            
                            JSONArray jsonArray_other_card_path = jsonObject_cards.optJSONArray("other_card_path");
                            JSONArray jsonArray_other_card_no = jsonObject_cards.optJSONArray("other_card_no");
                            
                            // The loop length follows other_card_no. If other_card_path is
                            // shorter, optString gives an empty string for the missing paths.
                            for (int i = 0; i < jsonArray_other_card_no.length(); i++) {
                                TurnCard turnCard = new TurnCard();
                                turnCard.card_no = jsonArray_other_card_no.optInt(i);
                                turnCard.card_path = jsonArray_other_card_path.optString(i);
                                joinedUsersTurnCard.add(turnCard);
                            }
                            // Rotate the cards so that the current card comes first
                            while (!joinedUsersTurnCard.isEmpty()) {
                                TurnCard turnCard = joinedUsersTurnCard.get(0);
                                if (turnCard.card_no == card_no) {
                                    break;
                                } else {
                                    tempJoinedUsersTurnCard.add(turnCard);
                                    joinedUsersTurnCard.remove(turnCard);
                                }
                            }
                            // Re-appends the skipped cards after the matching one, so the order is
                            // a rotation and keeps every card, not a reorder.
                            joinedUsersTurnCard.addAll(tempJoinedUsersTurnCard);
                            
                            // Pairs the rotated cards with joinedUsersList by position, so index i
                            // of both lists must describe the same seat. joinedUsersList needs at
                            // least as many entries as there are cards, or get(i) throws.
                            for (int i = 0; i < joinedUsersTurnCard.size(); i++) {
                                TurnCard turnCard = joinedUsersTurnCard.get(i);
                                JoinedUsers joinedUsers = joinedUsersList.get(i);
                                
                                FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                finalJoinedUsers.username = joinedUsers.username;
                                finalJoinedUsers.group_no = joinedUsers.group_no;
                                finalJoinedUsers.player_amount = joinedUsers.player_amount;
                                finalJoinedUsers.gender = joinedUsers.gender;
                                finalJoinedUsers.card_no = turnCard.card_no;
                                finalJoinedUsers.card_path = turnCard.card_path;
                                finalJoinedUsersList.add(finalJoinedUsers);
                            }
                            displayJoinedUser(finalJoinedUsersList, dealer, true);
                        }
                    }
                });
            }
        };
        
        gameTurn = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_turn = (JSONObject) args[0];
                            String user_trun = jsonObject_turn.getString("myturn");
                            String group_no = jsonObject_turn.optString("group_id");
                            long round_no = jsonObject_turn.optLong("round_no");
                            String turn_of_user = jsonObject_turn.optString("turn_of_user");
                            
                            if (group_id.equals(group_no)) {
                                if (user_trun.equals("true")) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You will Play First.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(turn_of_user + " will play first.");
                                }
                                
                                // Starts the 5-step countdown that is shown before the hand is
                                // displayed.
                                callTimer(5);
                                
                                // getJSONArray throws when a key is missing. The whole deal is
                                // then dropped by the catch below.
                                JSONArray jsonArray_assigned_cards = jsonObject_turn.getJSONArray("assigned_cards");
                                assignedCardsList.clear();
                                for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {
                                    JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(i);
                                    AssignedCards assignedCards = new AssignedCards();
                                    assignedCards.id = jsonObject_cards.optString("id");
                                    assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                    assignedCards.name = jsonObject_cards.optString("name");
                                    assignedCards.suit = jsonObject_cards.optString("suit");
                                    assignedCards.game_points = jsonObject_cards.optString("game_points");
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
                                // closedcards_path is appended to closeCardsList without clearing
                                // it first, so the list keeps whatever it held before.
                                JSONArray jsonArray_closecard = jsonObject_turn.optJSONArray("closedcards_path");
                                // card_size is computed but not read in this block.
                                int card_size = jsonArray_closecard.length();
                                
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onSixPlayerTimer = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_timer = (JSONObject) args[0];
                        String id = jsonObject_timer.optString("id");
                        String myturn = jsonObject_timer.optString("myturn");
                        String turn_of_user = jsonObject_timer.optString("turn_of_user");
                        String table_group_id = jsonObject_timer.optString("group_id");
                        String timer = jsonObject_timer.optString("game_timer");
                        String extraTimer = jsonObject_timer.optString("extra_time");
                        String is_discard = jsonObject_timer.optString("is_discard");
                        long round_id = jsonObject_timer.optLong("round_id");
                        String is_declared = jsonObject_timer.optString("is_declared");
                        String is_dropped = jsonObject_timer.optString("is_dropped");
                        
                        current_turn_of_user = turn_of_user;
                        turn = myturn;
                        
                        // The first timer event fixes the full turn length. Its game_timer value
                        // is taken as the maximum for all six progress bars, in milliseconds.
                        // Example: 30 becomes 30000. Later events never change the maximum,
                        // because isTimerSet stays true.
                        if (!isTimerSet) {
                            isTimerSet = true;
                            // Integer.parseInt throws NumberFormatException on a missing or
                            // non-numeric game_timer, because optString returns an empty string.
                            // Nothing here catches it.
                            gameTime = Integer.parseInt(timer);
                            miliSecond = Integer.parseInt(timer) * 1000;
                            progressBarCircleUser6.setMax(miliSecond);
                            progressBarCircleUser5.setMax(miliSecond);
                            progressBarCircleUser4.setMax(miliSecond);
                            progressBarCircleUser3.setMax(miliSecond);
                            progressBarCircleUser2.setMax(miliSecond);
                            progressBarCircleUser1.setMax(miliSecond);
                            
                        }
                        
                        Log.e("GroupId", group_id);
                        Log.e("table_group_id", table_group_id);
                        Log.e("round_no", round_no + "");
                        Log.e("round_id", round_id + "");
                        
                        if (group_id.equals(table_group_id)) {
                            // Timer updates run unless it is this user's turn and the user has
                            // already discarded, declared or dropped. In other words, updates for
                            // opponents always pass, and the user's own updates stop once the move
                            // is made.
                            boolean cont = ((!(myturn.equals("true")) || !((is_discard.equalsIgnoreCase("true")) || is_declared.equalsIgnoreCase("true") || is_dropped.equalsIgnoreCase("true"))));
                            if (cont) {
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (turn_of_user.equals(finalJoinedUsersList.get(i).username)) {
                                        timerHideViews(i, timer, extraTimer);
                                    }
                                }
                                
                                // A timer value equal to the stored full length marks the start of
                                // a turn, so the turn sound plays once per turn.
                                if (Integer.parseInt(timer) == gameTime) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            // A new MediaPlayer is created for each sound and is
                                            // not kept after start.
                                            final MediaPlayer mp = MediaPlayer.create(context, R.raw.turn);
                                            mp.start();
                                        }
                                    }
                                }
                                // Plays the warning sound on every timer event from 10 down, which
                                // means one sound per tick.
                                if (Integer.parseInt(timer) <= 10) {
                                    if (myturn.equals("true")) {
                                        if (is_audio_enable) {
                                            final MediaPlayer mp = MediaPlayer.create(context, R.raw.player_timer);
                                            mp.start();
                                        }
                                    }
                                }
                                
                                if (myturn.equals("true") && Integer.parseInt(timer) == gameTime) {
                                    disable_drop = false;
                                }
                                
                                // With no extra time left and under 3 seconds remaining, the local
                                // turn flag is cleared early, so actions that check turn are
                                // refused right before the server ends the turn.
                                if (extraTimer.equalsIgnoreCase("0") && Integer.parseInt(timer) < 3) {
                                    turn = "false";
                                }
                                
                                int card_size;
                                // Once cards are grouped or sorted, the hand size comes from
                                // total_card_size, because assignedCardsList may not show the
                                // grouped layout.
                                if (is_grouped || is_sorted || initial_group) {
                                    card_size = total_card_size;
                                } else {
                                    card_size = assignedCardsList.size();
                                }
                                
                                // Drop is offered only on the user's own turn while holding
                                // exactly 13 cards, meaning before a card is picked, and not after
                                // finish or declare.
                                if (myturn.equals("true") && card_size == 13 && !is_finished && !isDeclare) {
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
        
        onUpdateHandCards = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updateHandCardsAfterDiscard = (JSONObject) args[0];
                        String username = jsonObject_updateHandCardsAfterDiscard.optString("user");
                        String group_no = jsonObject_updateHandCardsAfterDiscard.optString("group");
                        long round_id = jsonObject_updateHandCardsAfterDiscard.optLong("round_id");
                        
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                // Replaces the whole hand with the server's list after a discard.
                                // The server's hand is taken as the source of truth over local
                                // state.
                                JSONArray jsonArray_hand_cards = jsonObject_updateHandCardsAfterDiscard.optJSONArray("hand_cards");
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
                                // Redraws in the ungrouped layout using the current open pile and
                                // side joker.
                                showCards(assignedCardsList, openCardsList, side_joker, false);
                            }
                        }
                    }
                });
            }
        };
        
        onUpdatePlayerGroupSort = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_updatePlayerGroupSort = (JSONObject) args[0];
                        String username = jsonObject_updatePlayerGroupSort.optString("user");
                        String group = jsonObject_updatePlayerGroupSort.optString("group");
                        long round_id = jsonObject_updatePlayerGroupSort.optLong("round_id");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group)) {
                                // isRefresh is set by onRefresh for a reconnect with grouped
                                // cards. The first group/sort update after that plays a card-back
                                // animation, and later updates redraw right away.
                                if (isRefresh) {
                                    isRefresh = false;
                                    card_back_layout.setVisibility(View.GONE);
                                    initial_card_layout.setVisibility(View.VISIBLE);
                                    initial_card_layout.removeAllViews();
                                    set_visibility();
                                    List<Integer> card_id_list = new ArrayList<Integer>();
                                    // Draws 13 card backs, each shifted by dp_30 times its index.
                                    // Example: the 3rd card (i=2) sits at 2*dp_30. View ids run
                                    // from 10 to 22.
                                    for (int i = 0; i < 13; i++) {
                                        card_image_button = new ImageView(PlayTournamentActivity.this);
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        params.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                                        
                                        if (i != 0) {
                                            params.leftMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_30) * i;
                                        }
                                        card_image_button.setClickable(true);
                                        card_image_button.setId((10 + i));
                                        card_image_button.setTag("A:" + i);
                                        card_image_button.setLayoutParams(params);
                                        card_image_button.setImageResource(R.drawable.backcard);
                                        initial_card_layout.addView(card_image_button);
                                    }
                                    // The timer runs every 500 ms starting at once. Tick 0 only
                                    // shows the backs, tick 1 starts animation3, and tick 2 swaps
                                    // in the real groups. The timer is never cancelled, so later
                                    // ticks keep firing but do nothing.
                                    Timer t = new Timer();
                                    t.scheduleAtFixedRate(
                                            new TimerTask() {
                                                int TimeCounter = 0;
                                                @Override
                                                public void run() {
                                                    runOnUiThread(
                                                            new Runnable() {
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
                                                                        // After a local drag-and-drop, the locally held
                                                                        // group lists are shown as they are, and the
                                                                        // server's groups are not used.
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
                                                                            
                                                                            // Server groups 1 to 7 map in order onto the C, H, D
                                                                            // and S lists and then groups 5, 6 and 7. Each list
                                                                            // is replaced by the result of setAssignedCardsList,
                                                                            // so the clears above only affect the old objects.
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
                                            },
                                            0,      // run first occurrence immediately
                                            500);
                                } else {
                                    // Same branch as the delayed path, run at once when no refresh
                                    // animation is pending.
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
                            }
                        }
                    }});
            }
        };
        
        onOpenCloseClickCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the joker flag for each pick event. onPickOpenOrCloseCard sets it
                        // again when the server refuses a joker pick.
                        is_joker_card = false;
                        JSONObject jsonObject_openCloseClickCount = (JSONObject) args[0];
                        String username = jsonObject_openCloseClickCount.optString("user");
                        String group_no = jsonObject_openCloseClickCount.optString("group");
                        long round_id = jsonObject_openCloseClickCount.optLong("round_id");
                        String card = jsonObject_openCloseClickCount.optString("card");
                        if (group_id.equals(group_no)) {
                            // "open" carries an array of picked cards, and "close" carries a
                            // single object. Each picked id is removed from the matching local
                            // pile.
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
                                    // Removing by index inside an upward loop skips the element
                                    // that shifts into index ii. Only the first of two adjacent
                                    // matches is certain to be removed.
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
                            
                            
                            String path = jsonObject_openCloseClickCount.optString("path");
                            JSONArray jsonArray_close_cards = jsonObject_openCloseClickCount.optJSONArray("open_arr");
                            // For a close pick, a non-empty open_arr replaces the whole closed
                            // pile. An empty one keeps the pile with only the picked card removed.
                            if (card.equals("close")) {
                                if (jsonArray_close_cards.length() > 0) {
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
                            }
                            
                            JSONArray jsonArray_hand_cards = jsonObject_openCloseClickCount.optJSONArray("hand_cards");
                            // The selection is cleared with the hand, so selected cards never
                            // point to cards that are no longer held.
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
                            
                            // Grouped, sorted or initially grouped hands only refresh the open
                            // pile through updateCards. Otherwise the flat hand is redrawn.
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                // The server refused a pick of the joker. The pick controls are
                                // enabled again so the user can choose the closed pile.
                                is_joker_card = true;
                                Toast.makeText(context, "You are trying to pick Joker Card, Please pick your Card From Closed Cards.", Toast.LENGTH_LONG).show();
                                open_close_click = false;
                                open_card.setEnabled(true);
                                flip_card.setEnabled(true);
                            }
                        }
                    }
                });
                
            }
        };
        
        onFinishCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_finishCard = (JSONObject) args[0];
                        String username = jsonObject_finishCard.optString("user");
                        String group = jsonObject_finishCard.optString("group");
                        long round_id = jsonObject_finishCard.optLong("round_id");
                        final String path = jsonObject_finishCard.optString("path");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group)) {
                                // The finish slot image is loaded from IMAGE_URL plus the server
                                // path, and Finish is enabled again for the next attempt.
                                Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                                is_finish_clicked = false;
                                finish.setEnabled(true);
                            }
                        }
                    }
                });
            }
        };
        
        openCardOnDiscard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_openCardOnDiscard = (JSONObject) args[0];
                        String group_no = jsonObject_openCardOnDiscard.optString("group");
                        long round_id = jsonObject_openCardOnDiscard.optLong("round_id");
                        if (group_id.equals(group_no)) {
                            JSONObject jsonObject_discareded_open_card = jsonObject_openCardOnDiscard.optJSONObject("discareded_open_card");
                            if (is_audio_enable) {
                                final MediaPlayer mp = MediaPlayer.create(context, R.raw.pick_discard);
                                mp.start();
                            }
                            if (is_vibrate_enable) {
                                vibrator.vibrate(500);
                            }
                            // The discard card is added to the open pile only when the payload has
                            // one. contains relies on the equals of AssignedCards, so two new
                            // objects count as the same card only if that class defines it that
                            // way.
                            if(jsonObject_discareded_open_card!=null){
                                AssignedCards discareded_open_card = new AssignedCards();
                                discareded_open_card.id = jsonObject_discareded_open_card.optString("id");
                                discareded_open_card.sub_id = jsonObject_discareded_open_card.optString("sub_id");
                                discareded_open_card.name = jsonObject_discareded_open_card.optString("name");
                                discareded_open_card.suit = jsonObject_discareded_open_card.optString("suit");
                                discareded_open_card.game_points = jsonObject_discareded_open_card.optString("game_points");
                                discareded_open_card.points = jsonObject_discareded_open_card.optString("points");
                                discareded_open_card.card_path = jsonObject_discareded_open_card.optString("card_path");
                                discareded_open_card.suit_id = jsonObject_discareded_open_card.optString("suit_id");
                                if (!openCardsList.contains(discareded_open_card)) {
                                    openCardsList.add(discareded_open_card);
                                }

                            }
                            // A confirmed discard unlocks all pick and discard controls for the
                            // next turn.
                            is_discard_clicked = false;
                            open_close_click = false;
                            open_card.setEnabled(true);
                            flip_card.setEnabled(true);
                            discard.setEnabled(true);
                            side_discard.setEnabled(true);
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
        
        onPickMultiCard = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onPickOpenOrCloseCard = (JSONObject) args[0];
                        String username = jsonObject_onPickOpenOrCloseCard.optString("user");
                        String group_no = jsonObject_onPickOpenOrCloseCard.optString("group");
                        long round_id = jsonObject_onPickOpenOrCloseCard.optLong("round_id");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group_no)) {
                                Toast.makeText(context, "You can pick only 1 card at a time from open/close cards!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                
            }
        };
        
        onPlayerDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
                                // Only seat 1 sets mUserDropped, because seat 1 is the current
                                // user after the rotation elsewhere that puts the user first.
                                mUserDropped = true;
                                status_icon1.setVisibility(View.VISIBLE);
                            } else if (username.equals(username2.getText().toString())) {
                                status_icon2.setVisibility(View.VISIBLE);
                            } else if (username.equals(username3.getText().toString())) {
                                status_icon3.setVisibility(View.VISIBLE);
                            } else if (username.equals(username4.getText().toString())) {
                                status_icon4.setVisibility(View.VISIBLE);
                            } else if (username.equals(username5.getText().toString())) {
                                status_icon5.setVisibility(View.VISIBLE);
                            } else if (username.equals(username6.getText().toString())) {
                                status_icon6.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        };
        
        onDroppedGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDroppedGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDroppedGame.optJSONArray("players");
                            int declared = jsonObject_onDroppedGame.optInt("declared");
                            String group_no = jsonObject_onDroppedGame.optString("group");
                            String winner = jsonObject_onDroppedGame.optString("winner");
                            JSONArray group_status = jsonObject_onDroppedGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDroppedGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDroppedGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDroppedGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = new JSONArray();
                            
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            if (group_id.equals(group_no)) {
                                // Move the entries before the current user to the end
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    final_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    
                                    final_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    
                                    final_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                    
                                    final_players_score.put(players_score.get(0));
                                    players_score.remove(0);
                                    
                                    final_players_amount.put(players_amount.get(0));
                                    players_amount.remove(0);
                                }
                                
                                // Puts the removed leading entries back at the end in their
                                // original order. Example: players [B,A,C] with A as the user
                                // become [A,C] and then [A,C,B].
                                for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(final_jsonArray_player.get(i));
                                    
                                    group_status.put(final_group_status.get(i));
                                    
                                    players_cards.put(final_players_cards.get(i));
                                    
                                    players_score.put(final_players_score.get(i));
                                    
                                    players_amount.put(final_players_amount.get(i));
                                }
                                
                                // players_poolamount is always empty here.
                                displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onGameFinished = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onGameFinished = (JSONObject) args[0];
                        String username = jsonObject_onGameFinished.optString("user");
                        String group_no = jsonObject_onGameFinished.optString("group");
                        long round_id = jsonObject_onGameFinished.optLong("round_id");
                        String playerAmount = jsonObject_onGameFinished.optString("amount");
                        
                        try {
                            JSONArray jsonArray_name = new JSONArray(username);
                            JSONArray jsonArray_amount = new JSONArray(playerAmount);
                            for (int i = 0; i < jsonArray_name.length(); i++) {
                                String name = jsonArray_name.getString(i);
                                String amount = jsonArray_amount.getString(i);
                                // onGameFinished sends names and amounts as JSON-array strings.
                                // Amounts are matched to seats by the displayed name, and an extra
                                // name with no amount makes getString throw.
                                if (name.equals(username1.getText().toString())) {
                                    amount1.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username2.getText().toString())) {
                                    amount2.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username3.getText().toString())) {
                                    amount3.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username4.getText().toString())) {
                                    amount4.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username5.getText().toString())) {
                                    amount5.setText(amount);
                                    updateListAmount(name, amount, "0");
                                } else if (name.equals(username6.getText().toString())) {
                                    amount6.setText(amount);
                                    updateListAmount(name, amount, "0");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs outside the try, so the game state is cleared even when the amount
                        // arrays fail to parse.
                        clearOnFinishGame();
                    }
                });
            }
        };
        
        onUpdateAmount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        String group_no = args[1].toString();
                        String name_array = args[2].toString();
                        String amount_array = args[3].toString();
                        try {
                            JSONArray jsonArray_name = new JSONArray(name_array);
                            JSONArray jsonArray_amount = new JSONArray(amount_array);
                            // Amounts are applied only if this user is in the list, the tournament
                            // matches and the group matches. The user's own amount is also stored
                            // in player_amount.
                            if (checkPlayerExistInGame(mUsername, jsonArray_name)) {
                                if (tournamentId.equalsIgnoreCase(tournament_id)) {
                                    if (group_id.equals(group_no)) {
                                        for (int i = 0; i < jsonArray_name.length(); i++) {
                                            String name = jsonArray_name.getString(i);
                                            String amount = jsonArray_amount.getString(i);
                                            if (mUsername.equals(name)) {
                                                // Double.parseDouble throws on a non-numeric amount,
                                                // and the JSONException catch does not cover that.
                                                player_amount = Double.parseDouble(amount);
                                            }
                                            updateAmount(i, name, amount, "0");
                                        }
                                    }
                                }
                            }
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String winner = jsonObject_onDeclareGame.optString("winner");
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = jsonObject_onDeclareGame.optJSONArray("players_score");
                            JSONArray players_amount = jsonObject_onDeclareGame.optJSONArray("players_amount");
                            JSONArray players_poolamount = new JSONArray();
                            JSONArray final_jsonArray_player = new JSONArray();
                            JSONArray final_group_status = new JSONArray();
                            JSONArray final_players_cards = new JSONArray();
                            JSONArray final_players_score = new JSONArray();
                            JSONArray final_players_amount = new JSONArray();
                            // Move the entries before the current user to the end
                            while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                final_jsonArray_player.put(jsonArray_player.get(0));
                                jsonArray_player.remove(0);
                                
                                final_group_status.put(group_status.get(0));
                                group_status.remove(0);
                                
                                final_players_cards.put(players_cards.get(0));
                                players_cards.remove(0);
                                
                                final_players_score.put(players_score.get(0));
                                players_score.remove(0);
                                
                                final_players_amount.put(players_amount.get(0));
                                players_amount.remove(0);
                            }
                            
                            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                                jsonArray_player.put(final_jsonArray_player.get(i));
                                
                                group_status.put(final_group_status.get(i));
                                
                                players_cards.put(final_players_cards.get(i));
                                
                                players_score.put(final_players_score.get(i));
                                
                                players_amount.put(final_players_amount.get(i));
                            }
                            
                            displayFinalPopup(declared, winner, jsonArray_player, group_status, players_cards, players_score, players_amount, players_poolamount);
                            
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onPlayerDeclareGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String username = args[0].toString();
                        String group_no = args[1].toString();
                        if (group_id.equals(group_no)) {
                            if (username.equals(username1.getText().toString())) {
                                // Seat 1 is the current user, so only that seat sets
                                // mUserWrongDeclared.
                                mUserWrongDeclared = true;
                                declare_status_icon1.setVisibility(View.VISIBLE);
                            } else if (username.equals(username2.getText().toString())) {
                                declare_status_icon2.setVisibility(View.VISIBLE);
                            } else if (username.equals(username3.getText().toString())) {
                                declare_status_icon3.setVisibility(View.VISIBLE);
                            } else if (username.equals(username4.getText().toString())) {
                                declare_status_icon4.setVisibility(View.VISIBLE);
                            } else if (username.equals(username5.getText().toString())) {
                                declare_status_icon5.setVisibility(View.VISIBLE);
                            } else if (username.equals(username6.getText().toString())) {
                                declare_status_icon6.setVisibility(View.VISIBLE);
                            }
                            // After any declare at this table, the finish card, status and declare
                            // button are cleared.
                            finish_card.setImageDrawable(null);
                            status_message.setVisibility(View.GONE);
                            btn_declare.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        
        onPlayerDeclareData = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclareGame = (JSONObject) args[0];
                        try {
                            JSONArray jsonArray_player = jsonObject_onDeclareGame.optJSONArray("players");
                            int declared = jsonObject_onDeclareGame.optInt("declared");
                            String group_no = jsonObject_onDeclareGame.optString("group");
                            String winner = "";
                            JSONArray group_status = jsonObject_onDeclareGame.optJSONArray("group_status");
                            JSONArray players_cards = jsonObject_onDeclareGame.optJSONArray("players_cards");
                            JSONArray players_score = new JSONArray();
                            JSONArray players_amount = new JSONArray();
                            JSONArray players_poolamount = new JSONArray();
                            JSONArray temp_jsonArray_player = new JSONArray();
                            JSONArray temp_group_status = new JSONArray();
                            JSONArray temp_players_cards = new JSONArray();
                            
                            if (group_id.equals(group_no)) {
                                
                                // Move the entries before the current user to the end
                                while (jsonArray_player.length() > 0 && !mUsername.equals(jsonArray_player.get(0).toString())) {
                                    temp_jsonArray_player.put(jsonArray_player.get(0));
                                    jsonArray_player.remove(0);
                                    
                                    temp_group_status.put(group_status.get(0));
                                    group_status.remove(0);
                                    
                                    temp_players_cards.put(players_cards.get(0));
                                    players_cards.remove(0);
                                }
                                
                                for (int i = 0; i < temp_jsonArray_player.length(); i++) {
                                    jsonArray_player.put(temp_jsonArray_player.get(i));
                                    
                                    group_status.put(temp_group_status.get(i));
                                    
                                    players_cards.put(temp_players_cards.get(i));
                                }
                                
                                JSONArray final_jsonArray_player = new JSONArray();
                                JSONArray final_group_status = new JSONArray();
                                JSONArray final_players_cards = new JSONArray();
                                // Builds rows from finalJoinedUsersList rather than the server
                                // arrays. Only row 0, the current user, uses server status and
                                // cards. Other rows get a name and an empty status, with no card
                                // entry, so final_players_cards holds a single element.
                                for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                    if (i == 0) {
                                        final_jsonArray_player.put(jsonArray_player.get(i));
                                        final_group_status.put(group_status.get(i));
                                        final_players_cards.put(players_cards.get(i));
                                    } else {
                                        final_jsonArray_player.put(finalJoinedUsersList.get(i).username);
                                        final_group_status.put("");
                                    }
                                    
                                }
                                displayFinalPopup(declared, winner, final_jsonArray_player, final_group_status, final_players_cards, players_score, players_amount, players_poolamount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onDeclare = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onDeclared = (JSONObject) args[0];
                        String username = jsonObject_onDeclared.optString("user");
                        String group = jsonObject_onDeclared.optString("group");
                        long round_id = jsonObject_onDeclared.optLong("round_id");
                        String declared_user = jsonObject_onDeclared.optString("declared_user");
                        int declare = jsonObject_onDeclared.optInt("declare");
                        if (mUsername.equals(username)) {
                            if (group_id.equals(group)) {
                                // Another player declared. isDeclare hides Drop in the timer
                                // handler, and the user is asked to group and declare.
                                isDeclare = true;
                                set_visibility();
                                status_message.setVisibility(View.VISIBLE);
                                status_message.setText("Player " + declared_user + " has declared game,group your cards and declare");
                                btn_declare.setVisibility(View.VISIBLE);
                                btn_declare.setEnabled(true);
                            }
                        }
                    }
                });
            }
        };
        
        onPlayerReconnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        String group_no = args[1].toString();
                        String username = args[2].toString();
                        String btn_clicked = args[3].toString();
                        String user_amount = args[4].toString();
                        String player_gender = args[5].toString();
                        
                        try {
                            if (tournament_id.equalsIgnoreCase(tournamentId)) {
                                if (group_id.equals(group_no)) {
                                    JSONArray jsonArray_username = new JSONArray(username);
                                    JSONArray jsonArray_user_click = new JSONArray(btn_clicked);
                                    JSONArray jsonArray_player_amount = new JSONArray(user_amount);
                                    JSONArray jsonArray_gender = new JSONArray(player_gender);
                                    
                                    List<FinalJoinedUsers> refreshJoinedUsersList = new ArrayList<>();
                                    finalJoinedUsersList.clear();
                                    for (int i = 0; i < jsonArray_username.length(); i++) {
                                        if (jsonArray_username.getString(i).equalsIgnoreCase(mUsername)) {
                                            // The user's own seat number is taken from the
                                            // position whose name matches, compared without regard
                                            // to case.
                                            sit_value = jsonArray_user_click.getInt(i);
                                        }
                                        
                                        FinalJoinedUsers finalJoinedUsers = new FinalJoinedUsers();
                                        finalJoinedUsers.username = jsonArray_username.getString(i);
                                        finalJoinedUsers.user_click = jsonArray_user_click.getInt(i);
                                        finalJoinedUsers.group_no = group_no;
                                        finalJoinedUsers.player_amount = jsonArray_player_amount.getDouble(i);
                                        finalJoinedUsers.gender = jsonArray_gender.getString(i);
                                        finalJoinedUsersList.add(finalJoinedUsers);
                                    }
                                    
                                    // Move the players before the current user to the end
                                    while (!finalJoinedUsersList.isEmpty()) {
                                        FinalJoinedUsers finalJoinedUsers = finalJoinedUsersList.get(0);
                                        if (mUsername.equals(finalJoinedUsersList.get(0).username)) {
                                            entered_amount = finalJoinedUsersList.get(0).player_amount;
                                            break;
                                        } else {
                                            finalJoinedUsersList.remove(0);
                                            refreshJoinedUsersList.add(finalJoinedUsers);
                                        }
                                    }
                                    
                                    // joinedUsersList is rebuilt from the rotated list so that
                                    // seat indexes used later by the turn-card pairing match the
                                    // refreshed order.
                                    joinedUsersList.clear();
                                    for (int i = 0; i < refreshJoinedUsersList.size(); i++) {
                                        finalJoinedUsersList.add(refreshJoinedUsersList.get(i));
                                    }
                                    
                                    for (int i = 0; i < finalJoinedUsersList.size(); i++) {
                                        JoinedUsers joinedusers = new JoinedUsers();
                                        joinedusers.username = finalJoinedUsersList.get(i).username;
                                        joinedusers.user_click = finalJoinedUsersList.get(i).user_click;
                                        joinedusers.group_no = finalJoinedUsersList.get(i).group_no;
                                        joinedusers.player_amount = finalJoinedUsersList.get(i).player_amount;
                                        joinedusers.gender = finalJoinedUsersList.get(i).gender;
                                        
                                        joinedUsersList.add(joinedusers);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        onOtherPlayerConnected = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String opp_player = args[0].toString();
                        String tournament_id = args[1].toString();
                        String group_no = args[2].toString();
                        // Double.parseDouble throws on a non-numeric args[3] before any check on
                        // tournament or group.
                        double player_amount = Double.parseDouble(args[3].toString());
                        String winAmount = args[4].toString();
                        
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            if (group_id.equals(group_no)) {
                                if (!mUsername.equals(opp_player)) {
                                    // Seat 1 is not restored because it is the current user. An
                                    // opponent's own connect event is the only one acted on.
                                    if (opp_player.equals(username2.getText().toString())) {
                                        user2_disconnect.setVisibility(View.GONE);
                                        user2.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username3.getText().toString())) {
                                        user3_disconnect.setVisibility(View.GONE);
                                        user3.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username4.getText().toString())) {
                                        user4_disconnect.setVisibility(View.GONE);
                                        user4.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username5.getText().toString())) {
                                        user5_disconnect.setVisibility(View.GONE);
                                        user5.setVisibility(View.VISIBLE);
                                    } else if (opp_player.equals(username6.getText().toString())) {
                                        user6_disconnect.setVisibility(View.GONE);
                                        user6.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };
        
        onRefresh = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_onRefreshGame = (JSONObject) args[0];
                            String group_num = jsonObject_onRefreshGame.optString("group_id");
                            String tournament_id = jsonObject_onRefreshGame.optString("tournamentId");
                            long round_no = jsonObject_onRefreshGame.optLong("round_no");
                            // is_sit_clicked is set before the tournament and group checks, so it
                            // changes even for refresh events meant for other tables.
                            is_sit_clicked = true;
                            String dealer = jsonObject_onRefreshGame.optString("dealer");
                            
                            if (tournament_id.equalsIgnoreCase(tournamentId)) {
                                if (group_id.equals(group_num)) {
                                    activity_timer_status = true;
                                    isRefresh = true;
                                    
                                    // Seats are redrawn from the current finalJoinedUsersList.
                                    // onPlayerReconnected has to run first for this to show the
                                    // refreshed order.
                                    displayJoinedUser(finalJoinedUsersList, dealer, false);
                                    
                                    JSONArray jsonArray_assigned_cards = jsonObject_onRefreshGame.getJSONArray("assigned_cards");
                                    assignedCardsList.clear();
                                    for (int i = 0; i < jsonArray_assigned_cards.length(); i++) {
                                        JSONObject jsonObject_cards = jsonArray_assigned_cards.getJSONObject(i);
                                        AssignedCards assignedCards = new AssignedCards();
                                        assignedCards.id = jsonObject_cards.optString("id");
                                        assignedCards.sub_id = jsonObject_cards.optString("sub_id");
                                        assignedCards.name = jsonObject_cards.optString("name");
                                        assignedCards.suit = jsonObject_cards.optString("suit");
                                        assignedCards.game_points = jsonObject_cards.optString("game_points");
                                        assignedCards.points = jsonObject_cards.optString("points");
                                        assignedCards.card_path = jsonObject_cards.optString("card_path");
                                        assignedCards.suit_id = jsonObject_cards.optString("suit_id");
                                        assignedCardsList.add(assignedCards);
                                    }
                                    
                                    // The open pile is filled from the "close_cards" key.
                                    JSONArray jsonArray_opencard = jsonObject_onRefreshGame.optJSONArray("close_cards");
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
                                    JSONArray jsonArray_closecard = jsonObject_onRefreshGame.optJSONArray("closedcards_path");
                                    int card_size = jsonArray_closecard.length();
                                    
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
                                    
                                    Boolean is_grouped_refresh = jsonObject_onRefreshGame.optBoolean("is_grouped");
                                    is_grouped = is_grouped_refresh;
                                    // An ungrouped hand is drawn now and the refresh animation is
                                    // skipped. A grouped hand waits for onUpdatePlayerGroupSort,
                                    // which then plays the animation.
                                    if (!is_grouped_refresh) {
                                        isRefresh = false;
                                        showCards(assignedCardsList, openCardsList, side_joker, true);
                                    } else {
                                        is_sorted = false;
                                    }
                                    
                                    Boolean is_finish_refresh = jsonObject_onRefreshGame.optBoolean("is_finish");
                                    is_finish_clicked = is_finish_refresh;
                                    is_finished = is_finish_refresh;
                                    // If the user had already finished before reconnecting, the
                                    // declare state comes back with the finish card image.
                                    // Otherwise an empty finish slot is shown.
                                    if (is_finish_refresh) {
                                        // optJSONObject returns null when finish_obj is missing,
                                        // and the next line would then throw NullPointerException.
                                        JSONObject jsonObject_closecard = jsonObject_onRefreshGame.optJSONObject("finish_obj");
                                        final String path = jsonObject_closecard.optString("card_path");
                                        set_visibility();
                                        status_message.setVisibility(View.VISIBLE);
                                        status_message.setText("Group your cards and declare.");
                                        btn_declare.setVisibility(View.VISIBLE);
                                        btn_declare.setEnabled(true);
                                        finish_card.setVisibility(View.VISIBLE);
                                        txtFinish.setVisibility(View.VISIBLE);
                                        Picasso.with(context).load(Constants.IMAGE_URL + path).into(finish_card);
                                        is_finish_clicked = false;
                                        finish.setEnabled(true);
                                    } else {
                                        finish_card.setVisibility(View.VISIBLE);
                                        txtFinish.setVisibility(View.VISIBLE);
                                        Drawable finish_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
                                        finish_card.setBackground(finish_card_background);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        
        endTournamentGame = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        String group_no = args[1].toString();
                        String winner = args[2].toString();
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            if (group_no.equalsIgnoreCase(group_id)) {
                                // is_game_end blocks later "ready" countdowns and game-start
                                // events from overwriting the result message.
                                is_game_end = true;
                                clearOnFinishGame();
                                if (winner.equalsIgnoreCase(mUsername)) {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText("You have win this game. Please wait for next game.");
                                } else {
                                    status_message.setVisibility(View.VISIBLE);
                                    status_message.setText(winner + " have win this game. You have loss.Please wait until game finished for position.");
                                }
                            }
                        }
                    }
                });
            }
        };
        
        tournamentPosition = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onTournamentPosition = (JSONObject) args[0];
                        String tournament_id = jsonObject_onTournamentPosition.optString("tournamentId");
                        String title = jsonObject_onTournamentPosition.optString("title");
                        String position = jsonObject_onTournamentPosition.optString("position");
                        String score = jsonObject_onTournamentPosition.optString("score");
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            status_message.setVisibility(View.VISIBLE);
                            status_message.setText(title + " - You get " + position + " pos (" + score + " points)");
                        }
                        
                    }
                });
            }
        };
        
        onTournamentTime = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject_onTournamentTime = (JSONObject) args[0];
                        String tournament_id = jsonObject_onTournamentTime.optString("tournamentId");
                        String status = jsonObject_onTournamentTime.optString("status");
                        String time = jsonObject_onTournamentTime.optString("time");
                        if (tournament_id.equalsIgnoreCase(tournamentId)) {
                            // The ready countdown is shown only while this user's game has not
                            // ended. The game clock then replaces it with txtTimer.
                            if (status.equalsIgnoreCase(TOURNAMENT_GAME_STATUS_READY)&&!is_game_end) {
                                status_message.setVisibility(View.VISIBLE);
                                txtTimer.setVisibility(View.GONE);
                                status_message.setText("Game will be started after " + time + " seconds");

                            } else if (status.equalsIgnoreCase(TOURNAMENT_GAME_STATUS_GAME)) {
                                // Splits seconds into m:ss. Example: 125 becomes 2:05 and 600
                                // becomes 10:00. Integer division already floors, so Math.floor
                                // has no further effect.
                                double minute = Math.floor(Integer.parseInt(time) / 60);
                                double sec = Integer.parseInt(time) % 60;
                                int min = (int) minute;
                                int se = (int) sec;
                                String tim;
                                if (se < 10) {
                                    tim = min + ":0" + se;
                                } else {
                                    tim = min + ":" + se;
                                }
                                txtTimer.setVisibility(View.VISIBLE);
                                txtTimer.setText(tim);
                                Log.e("TIIIIIME : ", tim);
                            }
                        }
                    }
                });
            }
        };
        
        onTournamentGameStart = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tournament_id = args[0].toString();
                        // Starting a game clears the finish and drop flags unless the game has
                        // already ended for this user.
                        if (tournament_id.equalsIgnoreCase(tournamentId)&&!is_game_end) {
                            status_message.setVisibility(View.GONE);
                            status_message.setText("");
                            activity_timer_status = true;
                            is_finished = false;
                            is_game_dropped = false;
                        }
                    }
                });
            }
        };
        
        onShowGameCount = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String groupId = args[0].toString();
                        String gameCnt = args[1].toString();
                        String maxCount = args[2].toString();
                        // The group match here ignores case, unlike most handlers above.
                        if (group_id.equalsIgnoreCase(groupId)) {
                            txtGameCount.setVisibility(View.VISIBLE);
                            txtGameCount.setText(gameCnt + "/" + maxCount);
                        }
                    }
                });
            }
        };
    }
}
