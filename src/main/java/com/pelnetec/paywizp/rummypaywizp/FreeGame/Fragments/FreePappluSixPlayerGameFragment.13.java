package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.ClipData;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    View touchView,selectedView;
    private boolean disselect,is_joker_card;
    List<Integer> selected_parents = new ArrayList<>();


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses getAction without masking, so multi-touch pointer events fall through the switch
        // and are still consumed.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                // The touched view is passed as local state so drop targets can tell which card is
                // being dragged.
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                // Drawing from the piles is blocked once the player has dropped out or declared
                // wrongly.
                if(!mUserWrongDeclared && !mUserDropped){

                    // The open card cannot be picked when it is a joker, while the closed deck is
                    // always allowed.
                    if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                        // Both piles are disabled before drawing so a second tap cannot draw twice
                        // in one turn.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    }else if (touchView.getId() == R.id.img_flip_card) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        close_card_select();
                    }

                }
                break;
        }
        // Always consumes the event, so the view's own click handling never receives it.
        return true;
    }
    String turn;

    ImageView flip_card, open_card;
    ImageView side_discard;

    Button group, sort, finish, discard;
    List<AssignedCards> selectedCardsList =new ArrayList<>();
    int pureSequenceCount = 0, impureSequenceCount = 0;
    Boolean is_sorted = false, is_grouped = false, initial_group = false, mUserDropped=false, mUserWrongDeclared = false;

    public boolean isSameSuit(List<AssignedCards> list)
    {
        String firstGroupCard = list.get(0).suit;
        for (int i=1; i < list.size(); i++) {
            if(!firstGroupCard.equalsIgnoreCase(list.get(i).suit))
                return false;
        }
        return true;
    }
    public boolean isConsecutive(List<AssignedCards> list)
    {
        for (int i=0; i < list.size()-1; i++) {
            int first = Integer.parseInt(list.get(i).suit_id);
            int second = Integer.parseInt(list.get(i+1).suit_id);
            if(first != second-1)
                return false;
        }
        return true;
    }

    public boolean isSameName(List<AssignedCards> list)
    {
        String firstGroupCard = list.get(0).name;
        for (int i=1; i < list.size(); i++) {
            if(!firstGroupCard.equalsIgnoreCase(list.get(i).name))
                return false;
        }
        return true;
    }
    public boolean isDifferentSuit(List<AssignedCards> list)
    {
        String firstGroupCard = list.get(0).suit;
        for (int i=1; i < list.size(); i++) {
            if(firstGroupCard.equalsIgnoreCase(list.get(i).suit))
                return false;
        }
        return true;
    }
    public  boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable=false;
        for (int i=0; i < list.size(); i++) {
            if(list.get(i).name.equalsIgnoreCase("Ace")){
                 isAceAvailable= true;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> list)
    {
        int count=0;
        for (int i=0; i < list.size(); i++) {
            if(list.get(i).name.equalsIgnoreCase("Ace"))
                count++;
        }
        return count;
    }
    public  boolean isContainJoker(List<AssignedCards> list, String jokerName){
        boolean isAceAvailable=false;
        for (int i=0; i < list.size(); i++) {
            if(list.get(i).name.equalsIgnoreCase(jokerName)){
                isAceAvailable= true;
            }
        }
        return isAceAvailable;
    }

    /**
     * Classifies a group of cards as "PURE", "IMPURE" or "SET" and returns "" when none applies or
     * when the group has fewer than three cards. Side effect: increments pureSequenceCount or
     * impureSequenceCount on the first matching sequence rule, so calling it twice for the same
     * group counts it twice.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList,String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>();
        // Works on a copy so the sort and the remove calls below never reorder or shrink the
        // caller's list.
        oneList.addAll(cardsSuitCList);

        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int extId1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int extId2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                // Subtraction is fine here because suit_id is parsed from short rank strings; a
                // non-numeric suit_id throws NumberFormatException out of the whole method.
                return extId1 - extId2;
            }
        });

        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // Groups smaller than three are never classified, so the single-card and empty cases
        // return "" without touching list.get(0).
        if(oneList.size() >= 3)
        {
            if(isSameSuit(oneList))
            {
                if(isConsecutive(oneList))
                {
                    firstGroupIs = "PURE";
                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                    pureSequenceCount++;
                }
                else
                {
                    int jokerPos = -1;
                    int jokerCount = 0;
                    for (int i = 0; i< oneList.size(); i++) {
                        if(oneList.get(i).name.equalsIgnoreCase(jokerName))
                        {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }
                    // Exactly one wild card named jokerName is allowed to fill a gap; with zero or
                    // two or more the code falls to the Ace-high check instead.
                    if(jokerCount == 1) //contain only one joker card
                    {
                        // jokerPos still refers to the sorted list before removal, so the later
                        // "first or last" test compares an index from the longer list against the
                        // shorter list's size.
                        oneList.remove(jokerPos);
                        if(isSameSuit(oneList) && oneList.size() >= 2) {
                            if(oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);
                                int resultNumber = lastPoint - firstPoint;

                                    // An Ace with a King plus the joker counts as impure, as in A,
                                    // joker, K wrapping through Q.
                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }

                            } else { //oneList.size() > 2
                                // After removal oneList.size() is one less than before, so
                                // jokerPos equal to that size means the joker was the last card of
                                // the sorted group.
                                if(jokerPos != 0 && jokerPos != oneList.size()) //joker is neither first nor last in the list
                                {
                                    // Counting starts at 1, so the ranks below the lowest card are
                                    // also counted as missing; for 4,5,7 this gives 3 for 1..3
                                    // plus 1 for 6, total 4.
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i< oneList.size(); i++) {
                                        if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                        {
                                            //missing number detected
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                        currentValue++;
                                    }
                                    // Only accepted when exactly one rank is absent from 1 up to
                                    // the top card, which in practice means runs starting at Ace
                                    // with one gap, such as 1,2,4.
                                    if(missingCount == 1) //contains only one missing number
                                    {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                    else
                                    {
                                        int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();
                                        for (int i = 0; i< jokerPos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listOne.add((selectedCard));
                                        }
                                        for (int i = jokerPos; i< oneList.size(); i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listTwo.add((selectedCard));
                                        }
                                        // The Ace-high fallback only applies when the highest
                                        // remaining card is a King.
                                        if(Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) != 13)
                                        {

                                        }
                                        else
                                        {
                                            // Accepts a lone Ace before the joker followed by a
                                            // consecutive run up to King, for example A, joker, Q,
                                            // K read as Q, K, A with the joker.
                                            if(listOne.size() == 1)
                                            {
                                                    if(isContainAce(listOne))
                                                    {
                                                        if(isConsecutive(listTwo)) {
                                                            firstGroupIs = "IMPURE";
                                                            impureSequenceCount++;
                                                        }
                                                    }
                                            }
                                        }

                                    }

                                }
                                else //joker is at beginning or at last of the list
                                {
                                    // Joker at an end of an already consecutive run extends it by
                                    // one, for example 3,4,5 plus joker.
                                    if(isConsecutive(oneList))
                                    {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                    else
                                    {
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i< oneList.size(); i++) {
                                            if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                            {
                                                //missing number detected
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                            currentValue++;
                                        }
                                        if(missingCount == 1) //contains only one missing number
                                        {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }

                            }


                        }
                    }
                    else
                    {
                        // Without a joker, a same-suit group that is not consecutive may still be
                        // an Ace-high run such as Q, K, A where the Ace sorts first as rank 1.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                        int count = 0;
                        int pos = -1;
                        for (int i = 0; i< oneList.size(); i++) {
                            if(oneList.get(i).name.equalsIgnoreCase("Ace"))
                            {
                                count++;
                                pos = i;
                            }
                        }
                        // Requires a King on top and exactly one Ace; removing that Ace must leave
                        // a consecutive run, so Q, K, A is pure while 2, K, A is not.
                        if(lastSuitId.equalsIgnoreCase("13") && count == 1)
                        {
                            oneList.remove(pos);
                            if(oneList.size() >=2)
                            {
                                if(isConsecutive(oneList))
                                {
                                    firstGroupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Mixed suits: a sequence is only possible if a wild card stands for the off-suit
                // card, so the rest must share one suit.
                int jokerPos = -1;
                int jokerCount = 0;
                int pureJokerCount = 0;
                // pureJokerPos starts at 1, not -1, so it only holds a real index when
                // pureJokerCount is at least one; it is used only after confirming exactly one.
                int pureJokerPos = 1;
                for (int i = 0; i< oneList.size(); i++) {
                    if(oneList.get(i).name.equalsIgnoreCase(jokerName))
                    {
                        jokerPos = i;
                        jokerCount++;
                    }
                    // Printed jokers are counted separately from the cut joker named by jokerName;
                    // a group with both is judged by jokerName alone.
                    if(oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker"))
                    {
                        pureJokerCount++;
                        pureJokerPos = i;
                    }
                }
                // Same rules as the same-suit branch above, applied after removing the one wild
                // card and checking the rest share a suit.
                if(jokerCount == 1) //contain only one joker card
                {
                    oneList.remove(jokerPos);
                    if(isSameSuit(oneList) && oneList.size() >= 2) {
                        if(oneList.size() == 2) { //Check if the resulting list consecutive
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

                        }
                            else { //oneList.size() > 2
                                if(jokerPos != 0 && jokerPos != oneList.size()) //joker is neither first nor last in the list
                            {
                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i< oneList.size(); i++) {
                                    if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                    {
                                        //missing number detected
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                    currentValue++;
                                }
                                if(missingCount == 1) //contains only one missing number
                                {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                                else
                                {
                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();
                                    for (int i = 0; i< jokerPos; i++) {
                                        AssignedCards selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }
                                    for (int i = jokerPos; i< oneList.size(); i++) {
                                        AssignedCards selectedCard = oneList.get(i);
                                        listTwo.add((selectedCard));
                                    }

                                    if(Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) != 13)
                                    {

                                    }
                                    else
                                    if(listOne.size() == 1)
                                    {
                                        if(isContainAce(listOne))
                                        {
                                            if(isConsecutive(listTwo)) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;
                                            }
                                        }
                                    }

                                }

                            }
                            else //joker is at beginning or at last of the list
                            {
                                if(isConsecutive(oneList))
                                {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                                else
                                {
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i< oneList.size(); i++) {
                                        if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                        {
                                            //missing number detected
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                        currentValue++;
                                    }
                                    if(missingCount == 1) //contains only one missing number
                                    {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }

                        }


                    }
                }
                else
                {
                    // With no single cut joker, exactly one printed Black or Red Joker may act as
                    // the wild card instead.
                    if(pureJokerCount == 1)
                    {
                        oneList.remove(pureJokerPos);
                        if(isSameSuit(oneList) && oneList.size() >= 2) {
                            // Remaining same-suit cards already in a run make the group impure,
                            // since a printed joker was used.
                            if(isConsecutive(oneList))
                            {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                            else {

                            if(oneList.size() == 2) { //Check if the resulting list consecutive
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
                                for (int i = 0; i< oneList.size(); i++) {
                                    if(Integer.parseInt(oneList.get(i).suit_id) != currentValue)
                                    {
                                        //missing number detected
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = Integer.parseInt(oneList.get(i).suit_id);
                                    currentValue++;
                                }
                                if(missingCount == 1) //contains only one missing number
                                {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                                else
                                {

                                    // Last resort for printed joker groups: Ace-high run with one
                                    // Ace and a King, still counted impure because a joker was
                                    // involved.
                                    String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                                    int count = 0;
                                    int pos = -1;
                                    for (int i = 0; i< oneList.size(); i++) {
                                        if(oneList.get(i).name.equalsIgnoreCase("Ace"))
                                        {
                                            count++;
                                            pos = i;
                                        }
                                    }
                                    if(lastSuitId.equalsIgnoreCase("13") && count == 1)
                                    {
                                        oneList.remove(pos);
                                        if(oneList.size() >=2)
                                        {
                                            if(isConsecutive(oneList))
                                            {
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
            }

            // Set checks only run when no sequence rule matched, so a group that is both never
            // counts as a set and never changes the sequence counters.
            if(firstGroupIs.equalsIgnoreCase("")) //group is not PURE or IMPURE
            {
                if(isSameName(oneList))
                {
                    // isDifferentSuit only compares every card against the first one's suit, so
                    // two later cards of the same suit still pass.
                    if(isDifferentSuit(oneList))
                    {
                        Log.e("GROUP ONE IS-----","SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }
                else
                {
                    // Same-name check failed, so try again with one wild card removed; a cut joker
                    // takes priority over a printed joker.
                    int jokerPos = -1;
                    int jokerCount = 0;
                    int pureJokerCount = 0;
                    int pureJokerPos = 1;
                    for (int i = 0; i< oneList.size(); i++) {
                        if(oneList.get(i).name.equalsIgnoreCase(jokerName))
                        {
                            jokerPos = i;
                            jokerCount++;
                        }
                        if(oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker"))
                        {
                            pureJokerCount++;
                            pureJokerPos = i;
                        }
                    }
                    if(jokerCount == 1)
                    {
                        oneList.remove(jokerPos);
                        // After removing the joker at least two cards remain because the group had
                        // three or more.
                        if(isSameName(oneList) && isDifferentSuit(oneList)) {
                            Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                            firstGroupIs = "SET";
                        }
                    }
                    else
                    {
                        if(pureJokerCount == 1)
                        {
                            oneList.remove(pureJokerPos);
                            if(isSameName(oneList) && isDifferentSuit(oneList)) {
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
     * Toggles selection of the card view matching v inside relativeLayout; pos indexes
     * cardsSuitCList and group identifies the card's group in selected_parents.
     */
    private void onCardSelectGroup(View v, final RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            final View card_View = relativeLayout.getChildAt(i);
                // selectedView ends up as the last child visited, which is the matched card when
                // one is found before the loop breaks.
                selectedView = card_View;

                try {
                    if (card_View.getId() == v.getId()) {
                        // List membership uses AssignedCards equality, so removing a card that is
                        // not in the list does nothing.
                        if (selectedCardsList.contains(cardsSuitCList.get(pos))) {
                            card_View.setBackground(null);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                            layoutParams.bottomMargin = 0;
                            card_View.setLayoutParams(layoutParams);
                            selectedCardsList.remove(cardsSuitCList.get(pos));

                            disselect = true;
                            // Removing inside a forward loop skips the element that shifts into
                            // slot ii, so back-to-back entries of the same group may not all be
                            // removed.
                            for (int ii = 0; ii < selected_parents.size(); ii++) {
                                if (selected_parents.get(ii).equals(group)) {
                                    selected_parents.remove(ii);
                                }
                            }
                        } else {
                            getResources().getDrawable(R.drawable.highlight);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                            // A selected card is lifted by the dp_15 dimension; deselecting sets
                            // the margin back to 0.
                            layoutParams.bottomMargin = ((int) getActivity().getResources().getDimension(R.dimen.dp_15));
                            card_View.setLayoutParams(layoutParams);
                            selectedCardsList.add(cardsSuitCList.get(pos));
                            selected_parents.add(group);
                        }

                        // Only the first child with a matching id is toggled.
                        break;
                    }
                } catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    /**
     * Shows action buttons for the current selection; total_card_size is 14 while the player holds
     * the drawn card and 13 otherwise.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size()==0) {
            set_visibility();
        } else {
            // Discard and finish appear only on the player's own turn with one card selected and a
            // 14-card hand; turn is compared as the string "true", and a null turn throws here.
            if (turn.equals("true") && selectedCardsList.size()==1 && total_card_size==14) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);

                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);
            }else if(selectedCardsList.size()>1){
                set_visibility();
                group.setVisibility(View.VISIBLE);
            }
            else {
                // One selected card on a 13-card hand, or when it is not the player's turn, only
                // resets the buttons; on another player's turn with 14 cards nothing changes.
                if (turn.equals("true") && total_card_size==13) {
                    set_visibility();
                }
            }
        }

        // Sort stays offered until the hand has been sorted or grouped once, independent of the
        // selection state above.
        if (!(is_sorted) && !(is_grouped) && !(initial_group)) {
            sort.setVisibility(View.VISIBLE);
        }

    }
}
