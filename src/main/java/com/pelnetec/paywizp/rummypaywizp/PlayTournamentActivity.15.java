package com.pelnetec.paywizp.rummypaywizp;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnTouchListener {

    TextView username1,amount1,poolamount1,username2,amount2,poolamount2,username3,amount3,poolamount3,
            username4,amount4,poolamount4,username5,amount5,poolamount5,username6,amount6,poolamount6;
    RelativeLayout initial_card_layout, card_back_layout;
    private boolean disselect;
    private Socket mSocket;
    private String mUsername;
    int sit_value;
    Boolean is_sit_clicked=false, mUserDropped=false, mUserWrongDeclared=false;
    private boolean is_joker_card;
    List<JoinedUsers> joinedUsersList;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList,  CardsSuitCList, CardsSuitHList,
            CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List;
    List<Integer> selected_parents;
    ImageView open_card,flip_card,leave_table;
    ImageView discardAnimationImage;
    double entered_amount;
    String group_id;
    ImageView animateCard;
    ImageView showAnimatedCard;
    Boolean dragdrop =false,activity_timer_status=false;
    String side_joker;
    View touchView;


    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The same listener ends all three card animations. Every animated overlay is hidden
            // whichever animation finished.
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);
            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * Finds the seat whose displayed name equals updatedusername and updates that seat's amount
     * and pool labels, plus the matching joinedUsersList entry. sitValue is not used. Only seat 1
     * also updates entered_amount, which is later sent when the player leaves a table they sat at.
     * A name that matches no seat changes nothing.
     */
    private void updateAmount(int sitValue,String updatedusername,String updatedmoney,String updatedpoolamount){
        if (updatedusername.equals(username1.getText().toString())){
            amount1.setText(updatedmoney);
            poolamount1.setText(updatedpoolamount);
            // Throws NumberFormatException if updatedmoney is not numeric, after the labels have
            // already been set.
            entered_amount = Double.parseDouble(updatedmoney);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username2.getText().toString())){
            amount2.setText(updatedmoney);
            poolamount2.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username3.getText().toString())){
            amount3.setText(updatedmoney);
            poolamount3.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username4.getText().toString())){
            amount4.setText(updatedmoney);
            poolamount4.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username5.getText().toString())){
            amount5.setText(updatedmoney);
            poolamount5.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }
        else if (updatedusername.equals(username6.getText().toString())){
            amount6.setText(updatedmoney);
            poolamount6.setText(updatedpoolamount);
            updateListAmount(updatedusername,updatedmoney,updatedpoolamount);
        }

    }

    /**
     * Every entry with a matching username is updated, not only the first. poolamount must parse
     * as an int and amount as a double. A bad value throws after the earlier matches have already
     * been changed.
     */
    private void updateListAmount (String username,String amount, String poolamount){
        for (int z = 0; z < joinedUsersList.size(); z++) {
            if (username.equals(joinedUsersList.get(z).username)) {
                JoinedUsers joinedUser = joinedUsersList.get(z);
                joinedUser.player_amount = Double.parseDouble(amount);
                joinedUser.player_poolamount = Integer.parseInt(poolamount);
                joinedUsersList.set(z, joinedUser);

            }
        }
    }

    /**
     * Announces leaving the table only while activity_timer_status is false. Otherwise it just
     * disables the leave button, and no message is sent.
     */
    private void user_detach_table(){
        if(activity_timer_status==false) {
            if (is_sit_clicked == false) {
                // A player who never took a seat leaves with joined:false and amount 0. A seated
                // player reports joined:true and entered_amount.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    // The text is parsed leniently: unquoted keys and values are read as strings
                    // or numbers. If parsing fails, the object stays null and null is emitted.
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
            else{
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            }
        }
        else{
            leave_table.setEnabled(false);
        }
    }



    /**
     * The activity finishes before the leave message is emitted. off() is called before
     * disconnect(), so no listener reacts while the socket shuts down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must come before mSocket.off() and disconnect(), or the leave event would not be
        // sent.
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * Both drawables are loaded when the listener is created. They are not applied by any drag
         * case in this listener.
         */
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // Drops are ignored once the player has dropped out of the game or has
                    // declared wrongly.
                    if ((mUserWrongDeclared == false) && (mUserDropped ==false)) {
                        // Dropped: move the dragged card to the target position
                        int destId = v.getId();
                        String destTag;
                        String sourceTag;
                        String[] targerSrcPassed;
                        String[] targerDstrPassed;
                        View view = (View) event.getLocalState();
                        int addTo = 1;
                        int last_selected = 0;
                        // addTo is overwritten with v.getId() just below, so only last_selected
                        // depends on this branch.
                        if (selected_parents.size() > 0) {
                            last_selected = selected_parents.get(selected_parents.size() - 1);
                            addTo = v.getId();
                        }
                        addTo = v.getId();
                        // Computed here but not read anywhere else in this listener.
                        Boolean isInitialCardLayoutClicked = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout? true : false;

                        try {
                            // Branch order matters. The touched source view (open or closed pile)
                            // is checked before the target view (discard or finish), so a drag
                            // that starts from a pile always counts as a pick. A drag from the
                            // open pile is not treated as a pick when is_joker_card is set.
                            if (touchView.getId() == R.id.img_show_card && !is_joker_card) {

                                // Both piles are disabled before the pick is handled, so the
                                // player cannot take a second card in the same turn.
                                open_card.setEnabled(false);
                                flip_card.setEnabled(false);
                                open_card_select();

                            } else if (touchView.getId() == R.id.img_flip_card) {
                                open_card.setEnabled(false);
                                flip_card.setEnabled(false);
                                close_card_select();
                            } else if (v.getId() == R.id.img_show_card) {

                                discard_select();
                            } else if (v.getId() == R.id.img_finish_card) {
                                finish_select();
                            } else if (!disselect) {

                                // Destination views whose id is 1 to 7 all resolve to the tag
                                // "Num:1". Any other view supplies its own tag, which may be null
                                // and is checked below.
                                switch (destId) {
                                    case 1:
                                        destTag = "Num:1";
                                        break;
                                    case 2:
                                        destTag = "Num:1";
                                        break;
                                    case 3:
                                        destTag = "Num:1";
                                        break;
                                    case 4:
                                        destTag = "Num:1";
                                        break;
                                    case 5:
                                        destTag = "Num:1";
                                        break;
                                    case 6:
                                        destTag = "Num:1";
                                        break;
                                    case 7:
                                        destTag = "Num:1";
                                        break;
                                    default:
                                        destTag = (String) v.getTag();
                                        Log.e("target", "target :" + destTag);
                                        break;
                                }

                                // Tags split on ':' must give at least two parts. Otherwise
                                // reading index [1] throws an ArrayIndexOutOfBoundsException,
                                // which the generic catch below absorbs, and the drop is lost.
                                if ((view != null) && (destTag != null)) {
                                    // Tags have the form "<group>:<index>"
                                    sourceTag = (String) view.getTag();
                                    Log.e("sourceTag", sourceTag);
                                    Log.e("targerTag", destTag);
                                    targerDstrPassed = destTag.split(":");
                                    targerSrcPassed = sourceTag.split(":");
                                    Log.e("sourceTagZero", targerDstrPassed[0]);
                                    Log.e("sourceTagOne", targerDstrPassed[1]);
                                    Log.e("targerTagZero", targerSrcPassed[0]);
                                    Log.e("targerTagOne", targerSrcPassed[1]);


                                    // Only a single selected card is moved, and dropping a card on
                                    // its own tag does nothing. With more than one card selected
                                    // the drop is ignored here.
                                    if (selectedCardsList.size() == 1 && !destTag.equals(sourceTag)) {

                                        List<AssignedCards> selectacard = new ArrayList<>();
                                        // Group "A" is the unsorted hand. The card is removed,
                                        // then reinserted at the target index, and the whole hand
                                        // is redrawn. The index is applied after the removal. For
                                        // example, moving A:2 to A:5 in an 8-card list takes out
                                        // index 2 (leaving 7) and inserts at 5, so the card ends
                                        // up at position 5 of the new list.
                                        if (targerSrcPassed[0].equals("A")) {
                                            AssignedCards selectacards = assignedCardsList.get(Integer.parseInt(targerSrcPassed[1]));

                                            selectacard.add(selectacards);

                                            // The index is parsed from the tag again. The int
                                            // overload of List.remove is chosen, so the element at
                                            // that position is removed, not an element equal to
                                            // the number.
                                            assignedCardsList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            assignedCardsList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                            selectedCardsList.clear();
                                            selected_parents.clear();
                                            showCards(assignedCardsList, openCardsList, side_joker, false);
                                        } else {
                                            if (targerSrcPassed[0].equals("C")) {
                                                AssignedCards selectacards = CardsSuitCList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitCList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("H")) {
                                                AssignedCards selectacards = CardsSuitHList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitHList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("D")) {
                                                AssignedCards selectacards = CardsSuitDList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitDList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("S")) {
                                                AssignedCards selectacards = CardsSuitSList.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsSuitSList.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("F")) {
                                                AssignedCards selectacards = CardsGroup5List.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsGroup5List.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("Si")) {
                                                AssignedCards selectacards = CardsGroup6List.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsGroup6List.remove(Integer.parseInt(targerSrcPassed[1]));
                                            } else if (targerSrcPassed[0].equals("Se")) {
                                                AssignedCards selectacards = CardsGroup7List.get(Integer.parseInt(targerSrcPassed[1]));
                                                selectacard.add(selectacards);
                                                CardsGroup7List.remove(Integer.parseInt(targerSrcPassed[1]));
                                            }

                                            Log.e("SOURCE LIST : ", "size - "+selectacard.size());
                                            // The destination group is matched by its tag prefix:
                                            // C, H, D, S, F, Si, Se. Each one maps to the group
                                            // number 1 to 7 passed to add_here. A prefix that
                                            // matches none of them leaves the card taken out of
                                            // its source list and not added anywhere.
                                            if (targerDstrPassed[0].equals("C")) {
                                                CardsSuitCList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                // dragdrop is set before add_here, so add_here runs
                                                // with the flag already true for a drag-initiated
                                                // move.
                                                dragdrop=true;
                                                add_here(1, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));
                                            } else if (targerDstrPassed[0].equals("H")) {
                                                CardsSuitHList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(2, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("D")) {
                                                CardsSuitDList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(3, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("S")) {
                                                CardsSuitSList.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(4, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("F")) {
                                                CardsGroup5List.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(5, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("Si")) {
                                                CardsGroup6List.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(6, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            } else if (targerDstrPassed[0].equals("Se")) {
                                                CardsGroup7List.add(Integer.parseInt(targerDstrPassed[1]), selectacard.get(0));
                                                dragdrop=true;
                                                add_here(7, selectedCardsList, selected_parents, Integer.parseInt(targerDstrPassed[1]));

                                            }
                                        }

                                    }
                                }

                            }


                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Cleared after every accepted drop, whether it succeeded or threw. A set
                        // flag therefore skips the rearrange step for one drop only.
                        disselect = false;

                    }

                    break;
                // Falls through to default; nothing is done when the drag ends.
                case DragEvent.ACTION_DRAG_ENDED:

                default:
                    break;
            }
            // Always returns true, so this view keeps receiving the rest of the drag events,
            // including ones it ignores.
            return true;
        }
    }

}
