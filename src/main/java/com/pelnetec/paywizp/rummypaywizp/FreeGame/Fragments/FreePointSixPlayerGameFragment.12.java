package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a six-player points game. It holds the player's hand, the open pile and the current
 * card selection, checks whether a group of cards makes a sequence or a set, and sends open-card
 * picks to the server over the socket.
 */
public class FreePointSixPlayerGameFragment extends Fragment  implements View.OnClickListener, View.OnTouchListener {

    int pureSequenceCount;
    int impureSequenceCount;
    Context context;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    private Socket mSocket;
    AssignedCards recentSelectedCards;
    View selectedView;

    Button group, finish, sort;
    ImageView dropImage,flip_card, open_card;
    Button discard;
    ImageView side_discard;
    ImageView showAnimatedCard;

    String group_id;
    long round_no;
    Boolean open_close_click;

    Vibrator vibrator;

    // Turn identifier
    String turn;
    // Get info who the current user
    String current_turn_of_user;
    Boolean is_sorted, is_grouped, initial_group;

    Boolean mUserDropped, mUserWrongDeclared;
    private boolean disselect;
    Boolean disable_drop;

    Boolean is_discarded;

    // When open_card/flip card pick by user
    View touchView;

    private boolean is_joker_card;

    Boolean is_audio_enable, is_vibrate_enable;

    /**
     * Classifies one group of cards. It returns "PURE" for a same-suit run with no joker, "IMPURE"
     * for a run completed by one joker, "SET" for same-name cards of different suits, and "" when
     * the group is none of these. It also increments pureSequenceCount or impureSequenceCount, so
     * classifying the same group twice counts it twice. Groups of fewer than 3 cards always return
     * "".
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>(); //Make a copy of original list

        oneList.addAll(cardsSuitCList);
        // Sorts the copy by numeric suit_id, ascending, so every run check below can compare
        // neighbours in order. The caller's list is never reordered or shortened. Integer.parseInt
        // throws NumberFormatException if any suit_id is not a number.
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int x1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int x2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                int sComp = x1 - x2;
                return sComp;
            }
        });
        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // This 3-card minimum applies to sets as well, because the set check further down is
        // inside this block.
        if(oneList.size()>=3) {

            if (isSameSuit(oneList) == true) {
                if(isConsecutive(oneList)==true){
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");

                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                }else{
                    // The group is same-suit but not consecutive, so it may still be a run with
                    // one wild joker card. Only exactly one card named jokerName is handled; with
                    // two or more of them this branch leaves the result "".
                    int jokerPos = -1;
                    int jokerCount = 0;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }
                    if(jokerCount==1){
                        oneList.remove(jokerPos);

                        if (isSameSuit(oneList) == true) {
                            // Once the joker is removed, 2 cards form an impure run when they are
                            // 1 or 2 apart: 5 and 6, or 5 and 7 (joker stands for 6). Ace with
                            // King (1 and 13) is also accepted, which lets Ace count as high.
                            if(oneList.size()>=2){
                                if (oneList.size() == 2) {
                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    int resultNumber = lastPoint - firstPoint;

                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }else{
                                    // jokerPos is the joker's index before removal. Comparing it
                                    // with the size after removal is true only when the joker was
                                    // the last card in sorted order.
                                    if((jokerPos==0) || (jokerPos==oneList.size())){
                                        if (isConsecutive(oneList) == true) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }else{
                                            // Counts the ranks missing between the cards, starting
                                            // from 1. For 1,2,4 only rank 3 is missing, so
                                            // missingCount is 1 and the single joker fills the
                                            // gap. Ranks below the lowest card are counted too:
                                            // 3,4,6 gives 1,2 and 5, so missingCount is 3.
                                            int currentValue = 1;
                                            int missingCount = 0;
                                            for (int i = 0; i < oneList.size(); i++) {

                                                if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                    for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                        missingCount++;
                                                    }
                                                }
                                                currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                            }
                                            if (missingCount == 1) {   //if one card are missing
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;

                                            }
                                        }
                                    }else{
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                        }

                                        if (missingCount == 1) {   //if one card are missing
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;

                                        } else {
                                            // The joker splits the remaining cards into listOne
                                            // (before it) and listTwo (from it onward). With King
                                            // as the highest card and a lone Ace in listOne, the
                                            // Ace is treated as high and only listTwo needs to be
                                            // consecutive.
                                            int firstNumber = Integer.parseInt(oneList.get(0).suit_id);

                                            List<AssignedCards> listOne = new ArrayList<>();
                                            List<AssignedCards> listTwo = new ArrayList<>();
                                            for (int i = 0; i < jokerPos; i++) {
                                                AssignedCards selectedCard = oneList.get(i);
                                                listOne.add(selectedCard);
                                            }
                                            for (int i = jokerPos; i < oneList.size(); i++) {

                                                AssignedCards selectedCard = oneList.get(i);
                                                listTwo.add(selectedCard);
                                            }
                                            if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                                if (listOne.size() == 1) {
                                                    if (isContainAce(listOne) == true) {
                                                        if (isConsecutive(listTwo) == true) {
                                                            firstGroupIs = "IMPURE";
                                                            impureSequenceCount++;
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // There is no single joker here, so this checks for an Ace-high pure run.
                        // If King is the top card and there is exactly one Ace, the Ace (sorted
                        // first as 1) is removed and the rest must be consecutive. For example,
                        // A,Q,K becomes Q,K, which is consecutive.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                        int count=0;
                        int pos=-1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                count++;
                                pos=i;
                            }
                        }
                        if(lastSuitId.equalsIgnoreCase("13") && count==1){
                            oneList.remove(pos);
                            if(oneList.size()>=2){
                                if (isConsecutive(oneList) == true) {
                                    firstGroupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                                }
                            }

                        }
                    }
                }

            }else{
                // The cards are of mixed suits. Runs are still tried with one wild joker
                // (jokerName) or one printed joker ("Black Joker" or "Red Joker"), removing it
                // before checking that the other cards share a suit. If there are several jokers,
                // only the last position found is kept.
                int jokerPos = -1;
                int jokerCount = 0;
                int pureJokerCount=0;
                // pureJokerPos is used only when pureJokerCount is 1, and in that case the loop
                // has already overwritten this starting value.
                int pureJokerPos =1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPos = i;
                        jokerCount++;
                    }
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount++;
                        pureJokerPos =i;
                    }
                }
                // A wild joker takes priority here. A printed joker is tried only when jokerCount
                // is not 1.
                if(jokerCount==1){
                    oneList.remove(jokerPos);

                    if (isSameSuit(oneList) == true) {
                        if(oneList.size()>=2){
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            }else{
                                if((jokerPos==0) || (jokerPos==oneList.size())){
                                    if (isConsecutive(oneList) == true) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }else{
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                        }
                                        if (missingCount == 1) {   //if one card are missing
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;

                                        }
                                    }
                                }else{
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i < oneList.size(); i++) {

                                        if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                    }

                                    if (missingCount == 1) {   //if one card are missing
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;

                                    } else {
                                        int firstNumber = Integer.parseInt(oneList.get(0).suit_id);

                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();
                                        for (int i = 0; i < jokerPos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {

                                            AssignedCards selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);
                                        }
                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            if (listOne.size() == 1) {
                                                if (isContainAce(listOne) == true) {
                                                    if (isConsecutive(listTwo) == true) {
                                                        firstGroupIs = "IMPURE";
                                                        impureSequenceCount++;
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }else if(pureJokerCount==1){
                    // Same checks as the wild-joker path, plus a final Ace-high retry. The Ace is
                    // removed and the rest must be consecutive, and the result is still "IMPURE"
                    // because a joker was used.
                    oneList.remove(pureJokerPos);

                    if (isSameSuit(oneList) == true) {
                        if(oneList.size()>=2){
                            if (isConsecutive(oneList) == true) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            }else if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            }else{

                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i < oneList.size(); i++) {

                                    if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = (Integer.parseInt(oneList.get(i).suit_id) + 1);
                                }
                                if (missingCount == 1) {   //if one card are missing
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }else{
                                    String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                                    int count=0;
                                    int pos=-1;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                            count++;
                                            pos=i;
                                        }
                                    }
                                    if(lastSuitId.equalsIgnoreCase("13") && count==1){
                                        oneList.remove(pos);
                                        if(oneList.size()>=2){
                                            if (isConsecutive(oneList) == true) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Sets are tried only when no run matched. oneList may already be shorter here,
            // because a joker or Ace removed by the run checks above is not restored.
            if(firstGroupIs.equalsIgnoreCase("")){
                if(isSameName(oneList)==true){
                    if(isDifferentSuit(oneList)==true){
                    Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }else{
                    // A set may contain one joker: the wild joker is tried first, then a printed
                    // one. The remaining cards must share a name and all differ in suit from the
                    // first card.
                    int jokerPos = -1;
                    int jokerCount = 0;
                    int pureJokerCount=0;
                    int pureJokerPos =1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount++;
                            pureJokerPos =i;
                        }
                    }
                    if(jokerCount==1){
                        oneList.remove(jokerPos);
                        if(isSameName(oneList)==true){
                            if(isDifferentSuit(oneList)==true){
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }else if(pureJokerCount==1){
                        oneList.remove(pureJokerPos);
                        if(isSameName(oneList)==true){
                            if(isDifferentSuit(oneList)==true){
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }
                }
            }
        }
        return firstGroupIs;

    }

    /**
     * Returns true when every card has the same suit as the first one, ignoring case. It throws on
     * an empty list because it reads element 0.
     */
    public boolean isSameSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;
        // To compare one with all members
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {

                return false;
            }
        }
        return true;
    }
    /**
     * Returns true when each suit_id is exactly one more than the one before it, so the list must
     * already be sorted ascending. Empty lists and one-card lists return true.
     */
    public boolean isConsecutive(List<AssignedCards> list) {
        // To compare one with all members
        for (int i = 0; i < list.size() - 1; i++) {
            if (!(Integer.parseInt(list.get(i).suit_id) == Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when every card has the same name as the first one. It throws on an empty list.
     */
    public boolean isSameName(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).name;
        // To compare one with all members
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Only compares each card with the first one, so the second and third cards may still share a
     * suit with each other. It throws on an empty list.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;
        // To compare one with all members
        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Ace is detected by name, not by suit_id.
     */
    public boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true ;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Matches by name against the joker name passed in, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String jokerName) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true ;
            }
        }
        return isAceAvailable;
    }

    /**
     * Toggles selection of the card whose view id matches v. A selected card is raised by setting
     * its top margin to 0, and an unselected card is lowered back to dp_15. pos indexes
     * cardsSuitCList, so it must match that card's place in the group.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View card_View = relativeLayout.getChildAt(i);
            selectedView = card_View;

            int childId = card_View.getId();
            int viewId = v.getId();
            try {
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = cardsSuitCList.get(pos);
                    // A card that is already selected is deselected. Its group number is also
                    // removed from selected_parents, which is kept in step with selectedCardsList.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);

                        // Before moving up, i need to get the
                        // layout params of the view. IT WILL BE
                        // RELATIVE layout params. Note that it is
                        // not just  "LayoutParams" which is for
                        // elements in linear layout
                        RelativeLayout.LayoutParams paramsUnselected = (RelativeLayout.LayoutParams) card_View.getLayoutParams();

                        // You need to reset the position of the layout manually.
                        paramsUnselected.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(paramsUnselected);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            Integer line = selected_parents.get(ii);
                            if (line.equals(group)) {

                                selected_parents.remove(ii);
                            }
                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);

                        // Before moving up, i need to get the
                        // layout params of the view. IT WILL BE
                        // RELATIVE layout params. Note that it is
                        // not just  "LayoutParams" which is for
                        // elements in linear layout
                        RelativeLayout.LayoutParams paramsSelected = (RelativeLayout.LayoutParams) card_View.getLayoutParams();

                        // You need to reset the position of the layout manually.
                        paramsSelected.topMargin = 0;
                        card_View.setLayoutParams(paramsSelected);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(group);
                    }
                    // Only one view can match, so the method stops after handling it.
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the bottom buttons that fit the current selection. With 14 cards in hand, the player
     * has picked a card and still owes a discard, so one selected card enables Discard and Finish.
     * Two or more selected cards enable Group. set_visibility() runs first so every branch starts
     * from the same baseline.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {

        if (selectedCardsList.size() == 0){
            //Bottom buttons visibility group
            set_visibility();
        }else if (turn.equals("true")&& selectedCardsList.size() ==1 && total_card_size==14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);

        }else if ( selectedCardsList.size() >1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }else{
            if(turn.equals("true")) {
                if (total_card_size == 13) {
                    set_visibility();
                }
            }
        }
        // Sort is offered only while the hand has never been sorted or grouped, including the
        // initial grouping.
        if(is_sorted==false && is_grouped==false && initial_group==false) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    // Touch over card listener
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN starts a drag and remembers the touched view. ACTION_UP relies on touchView
        // from that earlier DOWN event. Returning true consumes every event so the UP event is
        // delivered.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);

                touchView= v;

                break;

            case MotionEvent.ACTION_UP:
                // Picking is blocked after the player has dropped out or declared wrongly. Both
                // pick sources are disabled at once, so only one pick is possible until they are
                // re-enabled.
                if(mUserWrongDeclared==false && mUserDropped==false) {
                    // The open card cannot be picked while is_joker_card is set.
                    if (touchView.getId() == R.id.img_show_card && is_joker_card==false) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    } else if (touchView.getId() == R.id.img_flip_card) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        close_card_select();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Moves the top (last) open card into the hand and reports the pick to the server. The open
     * and closed pick sources are re-enabled only when there is no pick, because it is not the
     * player's turn or the pile is empty.
     */
    private void open_card_select() {
        if (turn.equals("true")) {

            if (openCardsList.size() > 0) {

                // open_close_click limits the player to one pick from either pile per turn. It is
                // set before any other work so a repeated tap sees it.
                if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();

                } else {
                    open_close_click = true;
                    if(is_audio_enable) {
                        final MediaPlayer mp= MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if(is_vibrate_enable){
                        vibrator.vibrate(500);
                    }

                    showAnimatedCard.setVisibility(View.VISIBLE);
                    // Moves the card image by the drop target's coordinates over 1000 ms.
                    // MyAnimationListener hides it when the animation ends.
                    TranslateAnimation transAnim=new TranslateAnimation(0,dropImage.getX(),0,dropImage.getY());
                    transAnim.setRepeatMode(0);
                    transAnim.setDuration(1000);
                    transAnim.setFillAfter(true);

                    transAnim.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(transAnim);

                    int currentAdapterSize = openCardsList.size();
                    int currentAdapterIndex =  currentAdapterSize-1;
                    AssignedCards openCards = openCardsList.get(currentAdapterIndex);
                    recentSelectedCards =openCards;
                    String open_card_src = openCards.card_path;

                    // The card is added to the hand before it is removed from the open pile, so it
                    // always sits in one of the two lists. disable_drop is set after a pick.
                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);
                    disable_drop=true;
                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    // The server is told only when the current user is known. Without it, the card
                    // still moves locally.
                    if (current_turn_of_user != null) {
                        // Report the open card pick to the server
                        String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:"+open_card_src +",round_id:" + round_no +",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);

                        // After a pick the player owes a discard again.
                        is_discarded = false;

                    }
                }


            } else {
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }
        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Clears and hides the pick and discard animation images once the animation finishes, so no
     * copy of the card stays on screen.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }
        @Override
        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);
            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }
    }
}
