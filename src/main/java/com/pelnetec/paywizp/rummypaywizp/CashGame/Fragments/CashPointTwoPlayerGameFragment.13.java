package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment holds the two-player cash points table. It shows the finished hand, resets the
 * table between games, shows popups and messages, and tells the server when the player leaves.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener {


    /**
     * These boxed Booleans hold the game-state flags. clearBooleanValues and clearOnFinishGame
     * reset most of them at the end of each game.
     */
    Boolean is_sorted, is_grouped, play_first, initial_group, is_finished,
           is_declared, is_popup_open, is_final_finish, activity_timer_status, is_declare_clicked;
    private Boolean is_sit_clicked, open_close_click;
    /**
     * miliSecond and gameTime describe the same turn length in milliseconds and in seconds, and
     * are reset to 30000 and 30 together.
     */
    int miliSecond, width, group_count, gameTime, sit_value;
    boolean frontTimeStart, backTimerStart, isDeclare, isFinish;
    double entered_amount;
    String game_type, group_id;
    PieProgressDrawable  frontPieProgressDrawable, backPieProgressDrawable;
    private CountDownTimer frontCountDownTimer, backCountDownTimer;
    private Socket mSocket;
    private String mUsername;
    Context context;
    View mView;
    PopupWindow popUp;
    Button btn_standUp, click, declare, drop, finish;
    TextView close, popup_timer, status_message, txtFinish, txtRummyType;
    ImageView card_image_button, delar, delar_top, finish_card, flip_card, joker_card, open_card,
            progressBackImage, progressFrontImage;
    RelativeLayout card_back_layout, initial_card_layout, login_timer_layout, open_card_layout,
            opp_timer_layout;
    ProgressBar progressBarCircleBack, progressBarCircleFront;

    /**
     * The socket event handlers. disconnect() removes them by the event names they are registered
     * under.
     */
    private Emitter.Listener onConnect, onGameNoEnough, onDisconnect, onPlayerConnectTable,
            onPlayerNotConnectTable, userJoinGroupCheck, userJoinGroupCheckPool,
            userJoinGroupCheckWatchPool, userJoinGroupCheckWatch, userPoolJoinGroup, userJoinGroup,
            firstCard, gameTurn, turnTimer, updatePlayerGroupSort, groupLimit, openCloseClickCount,
            onPickOpenOrCloseCard, openCardOnDiscard, updateHandCardsAfterDiscard, onFinishCard,
            onDeclared, onDeclaredData, onFinalDeclare, onGameFinished, onPlayerLeaveTable,
            onUserLowBalance, onDroppedPoolGame, onDroppedGame, onUpdatePoolAmount, onUpdateAmount,
            onUpdatePoolAmountOther, onUpdateAmountOther, onShowPoolGameData, onShowGameData,
            onPlayerReconnectedPool, onPlayerReconnected, onOtherPlayerConnected,
            onOtherPlayerConnectedPool, onRefresh;




    /**
     * Shows the game-type popup centred over mView at the given width. It is touchable but not
     * focusable and does not close on outside touches, so the table underneath still takes input
     * while the popup is open.
     */
    private void callPopUpInflater() {

        // initialize a pop up window type
        popUp = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // make it touchable
        popUp.setTouchable(true);
        // set the focusable option
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                android.R.color.white)));
        // display the pop up window
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        // popup_timer and the other popup views are looked up from mView, the same view the popup
        // is built from.
        popup_timer = mView.findViewById(R.id.txt_timer);
        // is_popup_open tracks the popup state. It is set here and cleared only by the close
        // button below.
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // The hint and the click button are shown only while the final finish has not happened.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        txtRummyType = mView.findViewById(R.id.txtRummyType);
        close = mView.findViewById(R.id.pop_up_close);
        // show the game type in the popup
        txtRummyType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                // dismiss the popup window
                popUp.dismiss();
            }
        });
    }


    /**
     * Rebuilds the logged-in player's hand from up to seven card groups after the game finishes.
     * Empty groups are skipped. Each non-empty group gets its own RelativeLayout inside
     * login_user_card, so the groups appear in order 1 to 7.
     */
    private void showfinalCards( LinearLayout login_user_card, LinearLayout login_user_card2,
            List<AssignedCards> group1List, List<AssignedCards> group2List,List<AssignedCards> group3List,
            List<AssignedCards> group4List,List<AssignedCards> group5List,List<AssignedCards> group6List,
            List<AssignedCards> group7List) {

        // add cards and show
        // first set login user cards
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();

        // The table is reset before the cards are drawn, so the previous timers, buttons and card
        // layouts never show behind the final hand.
        clearOnFinishGame();
        // Counts only the non-empty groups. For example, groups of sizes 3, 4, 0, 6, 0, 0, 0 give
        // 3.
        int groupc = 0;


        if (group1List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group1List
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                // Each card takes the id of its position in the group. These rules anchor it to
                // the card just before it, so each card is placed relative to the previous one.
                // The ids repeat in every group, but each group has its own RelativeLayout, so the
                // anchors are only resolved within that group.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                // The first card has no left margin. Every later card is shifted by dp_16, which
                // is less than the dp_30 card width, so the cards overlap like a fanned hand. For
                // example, four cards span about 30 + 3 × 16 = 78 dp.
                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }

                // The card image is loaded by URL: the server path from AssignedCards is appended
                // to Constants.IMAGE_URL. fit() scales it into the dp_30 × dp_40 view.
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // The id must be set before the next card's rules refer to it through i - 1.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            // This is added to login_user_card only. login_user_card2 is just cleared above.
            login_user_card.addView(relative_layout);
        }


        if (group2List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group2List
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }

        if (group3List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group3List
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }


        if (group4List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group4List
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }


        if (group5List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group5List
            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }


        if (group6List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group6List
            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }


        if (group7List.size() > 0) {
            groupc++;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // display all group7List
            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                        getActivity().getResources().getDimension(R.dimen.dp_30), (int)
                        getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    params.leftMargin = (int)
                            getActivity().getResources().getDimension(R.dimen.dp_16);

                }
                Picasso.with(getActivity()).
                        load(Constants.IMAGE_URL+assignedCards.card_path).fit()
                        .into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);

            }
            login_user_card.addView(relative_layout);
        }
    }

    /**
     * Returns the table to its idle state at the end of a game: game buttons and cards are hidden,
     * flags are reset, both turn timers are stopped, and the progress bars are cleared to an empty
     * 30 second scale.
     */
    private void clearOnFinishGame() {
        // reset the table state when a game finishes
        set_visibility();
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        btn_standUp.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // Resets the per-game flags, so the next game starts with play_first true and nothing
        // sorted, grouped, finished or declared.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;
        isDeclare = false;
        isFinish = false;

        // make progress bar to normal
        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        backTimerStart = false;
        // The null check covers a game ending before this player's timer was ever created.
        if (backCountDownTimer != null)
            backCountDownTimer.cancel();

        // The front timer shows the opponent's turn and is cleared the same way as the back timer.
        opp_timer_layout.setVisibility(View.GONE);
        progressBarCircleFront.setProgress(0);
        frontPieProgressDrawable.setLevel(0);
        progressFrontImage.invalidate();
        progressBarCircleBack.setVisibility(View.GONE);
        progressBackImage.setVisibility(View.GONE);
        progressBarCircleFront.setVisibility(View.GONE);
        progressFrontImage.setVisibility(View.GONE);
        frontTimeStart = false;
        if (frontCountDownTimer != null)
            frontCountDownTimer.cancel();

        delar_top.setVisibility(View.GONE);
        delar.setVisibility(View.GONE);
        // set_visibility() runs again after the individual views above are hidden, so its result
        // is the final visibility state.
        set_visibility();

        // Drop, finish and declare are enabled again because a finished game may have left them
        // disabled.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // gameTime is in seconds and miliSecond is the same span in milliseconds. Both bars use 30
        // × 1000 = 30000 as their max, so progress values must be given in milliseconds.
        gameTime = 30;
        miliSecond = 30 * 1000;
        progressBarCircleBack.setMax(30 * 1000);
        progressBarCircleFront.setMax(miliSecond);

    }

    /**
     * Resets the per-game flags and re-enables the open and closed card piles and the declare
     * button for a new game.
     */
    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        is_declared = false;
        play_first = true;
        is_declare_clicked = false;
        declare.setEnabled(true);
    }

    /**
     * Shows a modal message that can only be closed with its OK button, because touches outside it
     * are ignored.
     */
    private void callSimpledialog(String str) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(str);
        TextView OKButton = dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the message clears is_sit_clicked, so the player can try to sit again.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * The leave notice is sent before the listeners are removed and the socket disconnects,
     * because an emit after disconnect would not reach the server.
     */
    @Override
    public void onDetach() {
        super.onDetach();
       user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

   /**
    * Tells the server the player left the table. Nothing is sent while activity_timer_status is
    * true.
    */
   private void user_detach_table() {
       if (activity_timer_status) {

       } else {
           // A player who never took a seat leaves with joined false and amount 0. A seated player
           // leaves with joined true and the entered_amount they brought to the table, along with
           // the seat number in btnno.
           if (!is_sit_clicked) {
               // The payload is built as a JSON text with unquoted keys, which org.json's parser
               // accepts, and then parsed into a JSONObject.
               String str_leave_table = "{left_user:" + mUsername +
                       ",group:" + group_id + ",joined:false" + ",btnno:" + sit_value +
                       ",amount:" + 0 + "}";
               JSONObject obj_json_leave_table = null;
               try {
                   obj_json_leave_table = new JSONObject(str_leave_table);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               mSocket.emit("player_left", obj_json_leave_table);
           } else {
               String str_leave_table = "{left_user:" + mUsername +
                       ",group:" + group_id + ",joined:true" + ",btnno:" + sit_value +
                       ",amount:" + entered_amount + "}";
               JSONObject obj_json_leave_table = null;
               try {
                   obj_json_leave_table = new JSONObject(str_leave_table);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               mSocket.emit("player_left", obj_json_leave_table);
           }
       }
   }

   /**
    * Disconnects the socket and removes the listeners for the cash and pool game events.
    */
   private void disconnect() {
       // off() with no arguments already drops every listener. The calls below remove each named
       // handler as well.
       mSocket.off();
       mSocket.disconnect();
       //unregister all listener
       mSocket.off(Socket.EVENT_CONNECT, onConnect);
       mSocket.off("game_no_enough", onGameNoEnough);
       mSocket.off("player_disconnected", onDisconnect);
       mSocket.off("player_connecting_to_table", onPlayerConnectTable);
       mSocket.off("player_not_connecting_to_table", onPlayerNotConnectTable);
       mSocket.off("user1_join_group_check", userJoinGroupCheck);
       mSocket.off("user1_join_group_check_pool", userJoinGroupCheckPool);
       mSocket.off("user1_join_group_check_watch", userJoinGroupCheckWatch);
       mSocket.off("user1_join_group", userJoinGroup);
       mSocket.off("firstcard", firstCard);
       mSocket.off("turn", gameTurn);
       mSocket.off("timer", turnTimer);
       mSocket.off("update_player_groups_sort", updatePlayerGroupSort);
       mSocket.off("group_limit", groupLimit);
       mSocket.off("open_card", openCardOnDiscard);
       mSocket.off("open_close_click_count", openCloseClickCount);
       mSocket.off("pick_close_card", onPickOpenOrCloseCard);
       mSocket.off("update_hand_cards", updateHandCardsAfterDiscard);
       mSocket.off("finish_card", onFinishCard);
       mSocket.off("declared", onDeclared);
       mSocket.off("declared_data", onDeclaredData);
       mSocket.off("declared_final", onFinalDeclare);
       mSocket.off("game_finished", onGameFinished);
       mSocket.off("player_left", onPlayerLeaveTable);
       mSocket.off("low_balance", onUserLowBalance);
       mSocket.off("dropped_game", onDroppedGame);
       mSocket.off("update_amount", onUpdateAmount);
       mSocket.off("update_amount_other", onUpdateAmountOther);
       mSocket.off("show_game_data", onShowGameData);

       mSocket.off("player_reconnected", onPlayerReconnected);
       mSocket.off("other_player_reconnected", onOtherPlayerConnected);
       mSocket.off("refresh", onRefresh);

       mSocket.off("player_reconnected_pool", onPlayerReconnectedPool);
       mSocket.off("user1_pooljoin_group", userPoolJoinGroup);
       mSocket.off("update_poolamount", onUpdatePoolAmount);
       mSocket.off("dropped_pool_game", onDroppedPoolGame);
       mSocket.off("show_pool_game_data", onShowPoolGameData);
       mSocket.off("update_pool_amount_other", onUpdatePoolAmountOther);
       mSocket.off("other_player_reconnected_pool", onOtherPlayerConnectedPool);
       mSocket.off("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);

   }

}
