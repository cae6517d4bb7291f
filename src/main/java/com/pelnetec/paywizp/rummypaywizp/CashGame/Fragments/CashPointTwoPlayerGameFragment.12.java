package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    //    VARIABLE DECLARATION
    ImageView side_discard;
    View selectedView;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    private boolean disselect;

    long round_no;
    Boolean add_here_clicked;
    String group_id,turn;

    Button group,finish,discard,sort;

    //////////////////////////    SOCKET CONNECTION    /////////////////////////////////
    private Socket mSocket;

    //////////////////////////    USER DATA   /////////////////////////////////
    private String mUsername;

    Boolean is_sorted,is_grouped,initial_group;

    //    IMPORTANT GAME CONDITION VARIABLE
    int pureSequenceCount = 0, impureSequenceCount = 0;

    RelativeLayout initial_card_layout;


    /**
     * Classifies one group of cards and returns "PURE", "IMPURE", "SET" or "" when the group is
     * invalid or has fewer than 3 cards. if_joker is the card name that acts as the wild joker.
     * Sequence checks run first, and a set is tried only when no sequence matched.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList,String if_joker) {
        String firstGroupIs = "";

        List<AssignedCards> oneList = new ArrayList<AssignedCards>();
        // Works on a copy because the checks below sort the list and remove jokers and Aces from
        // it. The caller's list keeps its order and contents.
        oneList.addAll(cardsSuitCList);

        // Sorts a copy by numeric rank so that every later check can read the cards left to right.
        // The comparator subtracts two small parsed ranks. parseInt throws NumberFormatException
        // for a suit_id that is not a number, including the empty string that optString returns
        // for a missing key.
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int x1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int x2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                int sComp = x1 - x2;

                return sComp;
            }
        });

        System.out.println("**** After sorting id ascending ***");

        for(AssignedCards employee: oneList)
        {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

//        COMPARE SUIT AND NUMBER
        if (oneList.size() >= 3) {

            if (isSameSuit(oneList)) {

                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    // pureSequenceCount and impureSequenceCount are fields and only ever grow
                    // here. They keep accumulating across calls until they are reset elsewhere.
                    pureSequenceCount += 1;

                } else {
                    //                IF SEQUENCE IS INCOMPLETE OR INSTEAD OF NORMAL PURE SEQUENCE WILDCARD IS USED
                    //                INSTEAD OF JOKER

                    int selected_joker_pos = -1;
                    int selected_joker_size = 0;
                    for (int i = 0; i < oneList.size(); i++) {

                        //                    GET POSITION OF JOKER AND KEEP THE COUNT OF JOKER IN GROUP
                        if (oneList.get(i).name.equalsIgnoreCase(if_joker)) {
                            selected_joker_pos = i;
                            selected_joker_size += 1;
                        }
                    }

                    // Exactly one wild joker is required. A group with none or with two or more
                    // skips to the Ace-high check instead.
                    if (selected_joker_size == 1) {    //GROUP CONTAIN ONLY ONE JOKER.

                        //                    REMOVE JOKER FROM CURRENT GROUP AND CHECK REST OF THE GROUP
                        //                    WHETHER IS CONTAIN SAME SUIT
                        oneList.remove(selected_joker_pos);

                        // Once the joker is removed, the remaining cards must still share one suit
                        // to form a sequence.
                        if (isSameSuit(oneList)) {    //REST OF THE GROUP CONTAIN SAME SUIT

                            if (oneList.size() >= 2) {

                                if (oneList.size() == 2) {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    // The joker removed above can fill either one gap or one end.
                                    // For example, 5,7 (difference 2) and 5,6 (difference 1) both
                                    // become a three-card run.
                                    int resultNumber = lastPoint - firstPoint;

                                    // Ace (1) with King (13) is accepted as a pair that the joker
                                    // completes around the top of the ranks, because the ascending
                                    // sort puts the Ace first and the King last.
                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    }


                                } else {

                                    // selected_joker_pos is the joker's index before it was
                                    // removed. Once the joker is gone, a value equal to
                                    // oneList.size() means it was the last card, and 0 means it
                                    // was the first.
                                    if (selected_joker_pos == 0 || selected_joker_pos == oneList.size()) {    //IN BEGIN OR END OF GROUP. JOKER ALONE

                                        if (isConsecutive(oneList)) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount += 1;

                                        } else {

                                            // Counts the ranks missing from 1 up to the last card,
                                            // so gaps before the first card also count. For
                                            // example, 1,2,4 gives 1 (the 3), while 2,3,5 gives 2
                                            // (the 1 and the 4). Only a total of exactly 1 is
                                            // accepted, because the single joker can fill one
                                            // hole.
                                            int current_pts = 1;
                                            int missing_count = 0;
                                            for (int i = 0; i < oneList.size(); i++) {

                                                if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                                    for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                        missing_count += 1;
                                                    }
                                                }

                                                current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                            }

                                            if (missing_count == 1) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount += 1;

                                            }
                                        }

                                    } else {    //SEQUENCE IS INCOMPLETE SO FIND THAT COMPLETE/CONSECUTIVE SEQUENCE

                                        int current_pts = 1;
                                        int missing_count = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                                for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing_count += 1;
                                                }
                                            }

                                            current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                        }

                                        if (missing_count == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount += 1;

                                        } else {
                                            int first_point = Integer.parseInt(oneList.get(0).suit_id);

                                            List<AssignedCards> listFirst = new ArrayList<AssignedCards>();
                                            List<AssignedCards> listLast = new ArrayList<AssignedCards>();

                                            for (int i = 0; i < selected_joker_pos; i++) {
                                                AssignedCards selectedCard = oneList.get(i);
                                                listFirst.add(selectedCard);
                                            }
                                            for (int i = selected_joker_pos; i < listFirst.size(); i++) {
                                                AssignedCards selectedCard = oneList.get(i);
                                                listLast.add(selectedCard);
                                            }

                                            if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {

                                                if (listFirst.size() == 1) {
                                                    if (isContainAce(listFirst)) {

                                                        if (isConsecutive(listLast)) {

                                                            firstGroupIs = "IMPURE";
                                                            impureSequenceCount += 1;

                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }

                                }
                            }


                        }

                    } else {

                        // Ace-high handling: after the numeric sort an Ace (rank 1) sits first
                        // while the King (13) is last. Removing that single Ace and finding the
                        // rest consecutive counts as a run. For example, A,Q,K becomes Q,K, which
                        // is PURE here because no joker was involved.
                        String last_point = oneList.get(oneList.size() - 1).suit_id;
//                    GET NUMBER 13 IN LAST POSITION OF GROUP
                        int ace_pos = -1;
                        int ace_count = 0;
                        for (int i = 0; i < oneList.size(); i++) {
//                    GET ACE POSITION AND COUNT OF ACE.
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                ace_count += 1;
                                ace_pos = i;
                            }
                        }

                        if (last_point.equalsIgnoreCase("13")) {

                            if (ace_count == 1) {
//                        REMOVE ACE CARD AND CHECK ALL OTHER CONTAIN CONSECUTIVE CARDS
//                        THEN ITS MAKE VALID
                                oneList.remove(ace_pos);

                                if (oneList.size() >= 2) {

                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "PURE";
                                        pureSequenceCount += 1;
                                        Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                                    }
                                }


                            }
                        }
                    }
                }
            } else {
                // In a mixed-suit group a joker may be hiding the suit mismatch, so jokers are
                // counted before the suit is checked again.
                int selected_joker_pos = -1;
                int selected_joker_size = 0;
                int pure_joker_size = 0;
                int pure_joker_pos = 1;
                for (int i = 0; i < oneList.size(); i++) {
//                    GET POSITION OF JOKER AND KEEP THE COUNT OF JOKER IN GROUP
                    if (oneList.get(i).name.equalsIgnoreCase(if_joker)) {
                        selected_joker_pos = i;
                        selected_joker_size += 1;
                    }
                    // Black Joker and Red Joker are printed jokers. They are tracked apart from
                    // the wild joker, and the wild joker takes precedence below when both are
                    // present.
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pure_joker_size += 1;
                        pure_joker_pos = i;
                    }
                }

                // As in the same-suit branch, only a single wild joker is removed. The rest of the
                // cards must then be one suit.
                if (selected_joker_size == 1) {    //GROUP CONTAIN ONLY ONE JOKER.
//                    REMOVE JOKER FROM CURRENT GROUP AND CHECK REST OF THE GROUP
//                    WHETHER IS CONTAIN SAME SUIT
                    oneList.remove(selected_joker_pos);

                    if (isSameSuit(oneList)) {    //REST OF THE GROUP CONTAIN SAME SUIT

                        if (oneList.size() >= 2) {

                            if (oneList.size() == 2) {

                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                } else if (resultNumber == 2 || resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                }


                            } else {

                                if (selected_joker_pos == 0 || selected_joker_pos == oneList.size()) {    //IN BEGIN OR END OF GROUP. JOKER ALONE

                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else {

                                        int current_pts = 1;
                                        int missing_count = 0;
                                        for (int i = 0; i < oneList.size(); i++) {

                                            if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                                for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing_count += 1;
                                                }
                                            }

                                            current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                        }

                                        if (missing_count == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount += 1;

                                        }
                                    }

                                } else {    //SEQUENCE IS INCOMPLETE SO FIND THAT COMPLETE/CONSECUTIVE SEQUENCE

                                    int current_pts = 1;
                                    int missing_count = 0;
                                    for (int i = 0; i < oneList.size(); i++) {

                                        if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                            for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing_count += 1;
                                            }
                                        }

                                        current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                    }

                                    if (missing_count == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else {
                                        int first_point = Integer.parseInt(oneList.get(0).suit_id);

                                        List<AssignedCards> listFirst = new ArrayList<AssignedCards>();
                                        List<AssignedCards> listLast = new ArrayList<AssignedCards>();

                                        for (int i = 0; i < selected_joker_pos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listFirst.add(selectedCard);
                                        }
                                        for (int i = selected_joker_pos; i < listFirst.size(); i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listLast.add(selectedCard);
                                        }

                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {

                                            if (listFirst.size() == 1) {
                                                if (isContainAce(listFirst)) {

                                                    if (isConsecutive(listLast)) {

                                                        firstGroupIs = "IMPURE";
                                                        impureSequenceCount += 1;

                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        }


                    }

                } else if (pure_joker_size == 1) {    //THERE IS A PURE JOKER IN GROUP.  AND NO NORMAL JOKER
//                    REMOVE THE PURE JOKER AND CHECK REST OF THE GROUP WHETHER IS SEQUENCE

                    oneList.remove(pure_joker_pos);

                    if (isSameSuit(oneList)) {

                        if (oneList.size() >= 2) {

                            // With a printed joker removed, an already consecutive remainder is
                            // enough. The joker then extends it at either end.
                            if (isConsecutive(oneList)) {    //REST OF THE GROUP DENOTES SEQUENCE
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else {


                                if (oneList.size() == 2) {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    int resultNumber = lastPoint - firstPoint;

                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    }


                                }else {    //SEQUENCE IS INCOMPLETE SO FIND THAT COMPLETE/CONSECUTIVE SEQUENCE

                                    int current_pts = 1;
                                    int missing_count = 0;
                                    for (int i = 0; i < oneList.size(); i++) {

                                        if (Integer.parseInt(oneList.get(i).suit_id) != current_pts) {
                                            for (int j = current_pts; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing_count += 1;
                                            }
                                        }

                                        current_pts = Integer.parseInt(oneList.get(i).suit_id) + 1;


                                    }

                                    if (missing_count == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    } else {

                                        // Last fallback for the printed-joker case: an Ace-high
                                        // run such as A,Q,K, with the joker filling a slot, scores
                                        // IMPURE rather than PURE.
                                        String last_point = oneList.get(oneList.size() - 1).suit_id;
//                    GET NUMBER 13 IN LAST POSITION OF GROUP
                                        int ace_pos = -1;
                                        int ace_count = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
//                    GET ACE POSITION AND COUNT OF ACE.
                                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                                ace_count += 1;
                                                ace_pos = i;
                                            }
                                        }

                                        if (last_point.equalsIgnoreCase("13")) {

                                            if (ace_count == 1) {
//                        REMOVE ACE CARD AND CHECK ALL OTHER CONTAIN CONSECUTIVE CARDS
//                        THEN ITS MAKE VALID
                                                oneList.remove(ace_pos);

                                                if (oneList.size() >= 2) {

                                                    if (isConsecutive(oneList)) {
                                                        firstGroupIs = "IMPURE";
                                                        impureSequenceCount += 1;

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
            }

//    COMPARE NUMBER AND SUIT
            if (firstGroupIs.equalsIgnoreCase("")) {
//        EMPTY THEN CHECK WHETHER IT IS A SET
                if (isSameName(oneList)) {
//            GROUP CONTAIN SAME NAME
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                } else {
                    int selected_joker_pos = -1;
                    int selected_joker_size = 0;
                    int pure_joker_size = 0;
                    int pure_joker_pos = 1;
                    for (int i = 0; i < oneList.size(); i++) {
//                    GET POSITION OF JOKER AND KEEP THE COUNT OF JOKER IN GROUP
                        if (oneList.get(i).name.equalsIgnoreCase(if_joker)) {
                            selected_joker_pos = i;
                            selected_joker_size += 1;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pure_joker_size += 1;
                            pure_joker_pos = i;
                        }
                    }

                    // One wild joker may stand in for a missing card of the set. After it is
                    // removed, the rest must still share a name and differ in suit.
                    if (selected_joker_size == 1) {
                        oneList.remove(selected_joker_pos);
                        if (isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";

                            }
                        }
                    } else if (pure_joker_size == 1) {
                        oneList.remove(pure_joker_pos);

                        if (isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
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
     * The list must not be empty, because get(0) throws on an empty list. Suits are compared
     * ignoring case.
     */
    public boolean isSameSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;

        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) return false;
        }
        return true;
    }

    /**
     * Ranks must go up by exactly 1 at each step, so the list must already be sorted ascending. An
     * empty list or a single card returns true.
     */
    public boolean isConsecutive(List<AssignedCards> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            if (Integer.parseInt(list.get(i).suit_id) != Integer.parseInt(list.get(i + 1).suit_id) - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares every name with the first card's name, ignoring case. The list must not be empty.
     */
    public boolean isSameName(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).name;

        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) return false;
        }
        return true;
    }

    /**
     * Each card's suit is checked only against the first card's suit. The list must not be empty.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;

        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) return false;
        }
        return true;
    }

    /**
     * Returns true if any card is named "Ace", ignoring case. An empty list gives false.
     */
    public boolean isContainAce(List<AssignedCards> list) {

        boolean is_available_ace = false;

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).name.equalsIgnoreCase("Ace")) is_available_ace = true;

        }

        return is_available_ace;
    }

    /**
     * Counts the cards named "Ace", ignoring case. Returns 0 for an empty list.
     */
    public int aceCount(List<AssignedCards> list) {

        int ace_count = 0;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).name.equalsIgnoreCase("Ace")) ace_count += 1;
        }

        return ace_count;
    }

    /**
     * Returns true when any card's name equals if_joker, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String if_joker) {

        boolean is_available_joker = false;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).name.equalsIgnoreCase(if_joker)) is_available_joker = true;
        }

        return is_available_joker;
    }

    /**
     * The branch order matters. With no selection everything is reset. One selected card on this
     * player's turn while holding 14 cards, meaning the player has drawn, allows discard and
     * finish. Two or more selected cards offer grouping.
     */
    private void buttonVisibilityOnGroup(int total_card_size){

        if(selectedCardsList.size() == 0){

            set_visibility();

        }else if(turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14){

            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);

            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);


        }else if(selectedCardsList.size() > 1){

            set_visibility();
            group.setVisibility(View.VISIBLE);

        }else if(turn.equals("true") && total_card_size == 13){

            set_visibility();

        }

        // The sort button appears only while the hand has not yet been sorted, grouped or
        // initially grouped.
        if(!is_sorted && !is_grouped && !initial_group){
            sort.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Toggles one card's selection. A selected card is raised to top margin 0 and a deselected one
     * drops back to dp_15. selected_parents holds the source group of each selected card, in the
     * same order as selectedCardsList.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, final List<AssignedCards> cardsSuitCList, final int group, final int pos) {

        try {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                View card_View = relativeLayout.getChildAt(i);
                selectedView = card_View;
                final int getCardView = card_View.getId();
                final int getSelectedCardId = v.getId();
                // Card views are matched by view id, and the card itself is read from
                // cardsSuitCList at pos. The view order and the list order must therefore agree.
                if (card_View.getId() == v.getId()) {
                    final AssignedCards selectedCard = cardsSuitCList.get(pos);
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;

//                        NOW CHECK FROM WHICH GROUP THE CURRENT CARD IS DROPPED AND REMOVE FROM LIST

                        for (int ii = 0; ii < selected_parents.size(); ii++) {

                            if (selected_parents.get(ii).equals(group)) {
                                selected_parents.remove(ii);
                            }

                        }
                    } else {
                        getResources().getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.topMargin = 0;
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(group);
                    }

                    // Only the first view with a matching id is toggled.
                    break;
                }
            }

            for (int i = 0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);
            }

            for (int i = 0; i < selected_parents.size(); i++) {
                Log.e("SELECTED : ", "Parent - " + selected_parents.get(i));
            }

        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves only the first selected card. Its source group is read from the first entry of
     * selected_parents, so the two lists must stay aligned. Nothing is sent when no card is
     * selected.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents,int position){

        if(selectedCardsList.size() > 0){

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
//                        get first :0 selected object parent

            int parent_group_id = selected_parents.get(0);
            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            // The payload is assembled as text. JSONObject's lenient parser accepts the unquoted
            // keys and values, and the selected card is embedded as Gson JSON.
            String add_here_str =
                    "{player:"+mUsername+
                            ",group:"+ group_id+
                            ",round_id:"+round_no+
                            ",selected_card:"+selected_card_id+
                            ",selected_card_src:"+json_selected_card+
                            ",add_to_group:"+add_to_group_id+
                            ",remove_from_group:"+parent_group_id+
                            ",position:"+position +
                            "}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed above, the emitted object is null.
            mSocket.emit("add_here_two_drop", jsonObject_add_here);
        }
    }

    /**
     * Sends the discarded card along with the current sort and group flags so the server can
     * update the open card. Afterwards the local selection is cleared and the initial card layout
     * is emptied.
     */
    private void auto_discard_card(String selected_card_id,String selected_card_path,String json_selected_card,int group_num){

        Boolean check= false;

        // This string is built but never sent.
        String s = "{discarded_user:"+mUsername+",group:"+group_id+ ",round_id:"+round_no+"}";
        String show_open_card_str =
                "{user:"+mUsername+
                        ",group:"+group_id+
                        ",open_card_src:"+selected_card_path+
                        ",check:"+check+ ",\nround_id:"+round_no+
                        ",open_card_id:"+selected_card_id +
                        ",discard_card_data:"+selected_card_id+
                        ",discarded_open_data:["+json_selected_card+ "]"+
                        ",\nis_sort:"+is_sorted+
                        ",is_group:"+is_grouped+
                        ",group_from_discarded:"+group_num+
                        ",is_initial_group:"+initial_group+
                        "}";

        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The selection and the initial layout are cleared after emitting, whether or not the
        // parse succeeded.
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();

        initial_card_layout.removeAllViews();

    }

    /**
     * Builds cards from a JSON array of card objects. optString gives "" for a missing key. A
     * non-object entry makes optJSONObject return null, and reading from it then throws.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group){

        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }


}
