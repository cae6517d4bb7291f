package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
import android.graphics.drawable.Drawable;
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
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private Socket mSocket;
    private String mUsername;
    long round_no;
    String turn;
    int pureSequenceCount = 0;
    int impureSequenceCount = 0;


    List<AssignedCards> selectedCardsList = new ArrayList<>();
    List<Integer> selected_parents = new ArrayList<>();


    ImageView side_discard;

    View selectedView;

    private boolean disselect;

    Button sort, group, finish, discard;

    Boolean is_grouped, is_sorted, initial_group, add_here_clicked;

    String group_id;

    /**
     * Classifies a group of cards as "PURE" or "IMPURE" sequence, "SET", or "" when it is none of them,
     * counting recognised sequences in pureSequenceCount / impureSequenceCount.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>();
        oneList.addAll(cardsSuitCList);

        // Sorts a copy so the caller's list keeps its order; every later rule assumes ascending
        // suit_id. suit_id must parse as an int or parseInt throws. Subtraction is fine because
        // rank values are small.
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(AssignedCards o, AssignedCards t1) {
                return Integer.parseInt(o.suit_id) - (Integer.parseInt(t1.suit_id));
            }
        });
        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }
        // Fewer than three cards is never classified, so the method returns "" and leaves both
        // counters untouched.
        if (oneList.size() >= 3) {

            if (isSameSuit(oneList)) {
                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                } else {
                    // Only one card matching jokerName may stand in for a gap. With zero or two or
                    // more, the branch falls through to the Ace-high check in the else.
                    int jokerPos = -1;
                    int jokerCount = 0;

                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }

                    if (jokerCount == 1) {
                        // The joker index was found on the sorted list, so after removal jokerPos
                        // marks where the joker sat among the remaining cards.
                        oneList.remove(jokerPos);
                        if (isSameSuit(oneList) && oneList.size() >= 2) {
                            // With two real cards and one joker, a gap of 1 or 2 completes a run.
                            // Example: 5 and 7 (gap 2) become 5-joker-7. Ace (1) with King (13) is
                            // taken as K-A plus the joker.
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
                            } else {
                                // After removal, jokerPos == oneList.size() means the joker had
                                // been the last card. In both cases it sits at an end of the run.
                                if (jokerPos == 0 || jokerPos == oneList.size()) {

                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        // Counts the ranks skipped from 1 up to the highest card.
                                        // Example: 1,2,4 skips only 3, so missingCount is 1.
                                        // Because counting starts at 1, a run that does not begin
                                        // at Ace also counts the ranks below its first card. For
                                        // example, 4,5,7 counts 1,2,3 and 6, which gives 4.
                                        int currentValue = 1;
                                        int missingCount = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                                for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missingCount++;
                                                }
                                            }
                                            currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                        }

                                        // A single missing rank can be filled by the one joker.
                                        if (missingCount == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }

                                    }
                                } else {
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    if (missingCount == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        // aceValue is assigned but never read.
                                        int aceValue = Integer.parseInt(oneList.get(0).suit_id);
                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();

                                        // Splits the cards at the joker's old index: listOne holds
                                        // the cards before it and listTwo the cards from it
                                        // onward.
                                        for (int i = 0; i < jokerPos; i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {
                                            AssignedCards selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);
                                        }

                                        // Covers an Ace-high wrap. One Ace sorts first (suit_id
                                        // 1), the top card is King (13), and the rest run
                                        // consecutively up to it, for example A with joker, Q, K.
                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13 && listOne.size() == 1) {
                                            if (isContainAce(listOne) && isConsecutive(listTwo)) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    } else {
                        // Reached when the same-suit cards are not consecutive and there is not
                        // exactly one named joker. If a single Ace is the low card and King is
                        // high, the Ace is dropped and the rest tested as a run ending at King.
                        // Example: A,Q,K becomes Q,K, which is consecutive, so the result is PURE.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                        int count = 0;
                        int pos = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                count++;
                                pos = i;
                            }
                        }
                        // lastSuitId was read before the Ace is removed, so it is the highest rank
                        // after sorting.
                        if (lastSuitId.equalsIgnoreCase("13") && count == 1) {

                            oneList.remove(pos);

                            if (oneList.size() >= 2) {
                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                                }
                            }
                        }
                    }
                }
            } else {

                // Mixed suits: the named joker or a "Black Joker" / "Red Joker" card may be
                // stripped, so the rest can still form a single-suit run.
                int jokerPos = -1;
                int jokerCount = 0;
                int pureJokerCount = 0;
                int pureJokerPos = -1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPos = i;
                        jokerCount++;
                    }
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount++;
                        pureJokerPos = i;
                    }
                }

                // The named joker is tried first. A Black or Red Joker is considered only when
                // jokerCount is not exactly 1.
                if (jokerCount == 1) {
                    oneList.remove(jokerPos);

                    if (isSameSuit(oneList) && oneList.size() >= 2) {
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
                        } else {
                            if (jokerPos == 0 || jokerPos == oneList.size()) {

                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {
                                    int currentValue = 1;
                                    int missingCount = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                            for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missingCount++;
                                            }
                                        }
                                        currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    if (missingCount == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }

                                }
                            } else {
                                int currentValue = 1;
                                int missingCount = 0;
                                for (int i = 0; i < oneList.size(); i++) {
                                    if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount++;
                                        }
                                    }
                                    currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missingCount == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {
                                    int aceValue = Integer.parseInt(oneList.get(0).suit_id);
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

                                    if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13 && listOne.size() == 1) {
                                        if (isContainAce(listOne) && isConsecutive(listTwo)) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }

                                }
                            }
                        }

                    }
                } else if (pureJokerCount == 1) {
                    // This removes only the one Black/Red Joker. Any card matching jokerName that
                    // is still in the list stays in and must fit the run by its own suit and rank.
                    oneList.remove(pureJokerPos);
                    if (isSameSuit(oneList) && oneList.size() >= 2) {
                        // With the joker removed, the remaining cards form a run only if their
                        // ranks are consecutive. The result is IMPURE because a joker was used.
                        if (isConsecutive(oneList)) {
                            firstGroupIs = "IMPURE";
                            impureSequenceCount++;
                        } else if (oneList.size() == 2) {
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
                        } else {
                            int currentValue = 1;
                            int missingCount = 0;
                            for (int i = 0; i < oneList.size(); i++) {
                                if (Integer.parseInt(oneList.get(i).suit_id) != currentValue) {
                                    for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                        missingCount++;
                                    }
                                }
                                currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                            }

                            if (missingCount == 1) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount++;
                            } else {
                                // If missingCount is not 1, this falls back to the Ace-high wrap:
                                // one Ace plus a consecutive run that ends at King.
                                String lastSuitId = oneList.get(oneList.size() - 1).suit_id;
                                int count = 0;
                                int pos = -1;
                                for (int i = 0; i < oneList.size(); i++) {
                                    if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                        count++;
                                        pos = i;
                                    }
                                }

                                if (lastSuitId.equalsIgnoreCase("13") && count == 1) {

                                    oneList.remove(pos);
                                    if (oneList.size() >= 2) {
                                        if (isConsecutive(oneList)) {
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
            // A group is tested as a set only when no sequence rule matched. Note that oneList may
            // already have lost a joker or an Ace in the branches above, so the set tests run on
            // that reduced list.
            if (firstGroupIs.equalsIgnoreCase("")) {
                if (isSameName(oneList)) {
                    // isDifferentSuit compares each card only against the first card's suit. Two
                    // later cards that share a suit other than the first's still pass.
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }
                else{
                    int jokerPos = -1;
                    int jokerCount = 0;
                    int pureJokerCount = 0;
                    int pureJokerPos = -1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount++;
                            pureJokerPos = i;
                        }
                    }

                    // One named joker or one Black/Red Joker may fill a set. The remaining cards
                    // must share a name and differ from the first card's suit.
                    if(jokerCount == 1){
                        oneList.remove(jokerPos);

                        if(isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    }else if(pureJokerCount == 1){
                        oneList.remove(pureJokerPos);

                        if(isSameName(oneList)) {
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
     * Throws IndexOutOfBoundsException on an empty list. Suits are compared case-insensitively.
     */
    public boolean isSameSuit(List<AssignedCards> list) {
        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs strictly ascending ranks that step by 1. A list that is empty or has one card is
     * always consecutive. Ace counts only as 1 here.
     */
    public boolean isConsecutive(List<AssignedCards> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            if (Integer.parseInt(list.get(i).suit_id) != (Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSameName(List<AssignedCards> list) {

        String firstGroupCard = list.get(0).name;

        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when no later card shares the first card's suit. It does not check later cards
     * against each other.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {

        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    public boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    /**
     * Not called in this class.
     */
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
     * Resets the buttons through set_visibility() and then shows only what the current selection
     * allows. Finish and discard appear only on the player's turn with exactly one card selected
     * and a 14-card hand, meaning a card has been drawn. Sort is shown only before any sort or
     * group has been done.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size() == 0) {
            // turn is a String compared to "true". A null turn here throws NullPointerException,
            // unless the selection is empty, which exits through this first branch.
            set_visibility();
        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {

            set_visibility();

            finish.setVisibility(View.VISIBLE);
            discard.setVisibility(View.VISIBLE);

            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);
        } else if (selectedCardsList.size() > 1) {

            set_visibility();
            group.setVisibility(View.VISIBLE);
        } else if (turn.equals("true") && total_card_size == 13) {

            set_visibility();
        }

        if (!is_sorted && !is_grouped && !initial_group) {

            sort.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles selection of the tapped card inside one group layout. A selected card is raised by
     * dp_15 and recorded together with its group number. Tapping it again lowers it and drops it
     * from the lists.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {
        try {

            for (int i = 0; i < relativeLayout.getChildCount(); i++) {

                View card_View = relativeLayout.getChildAt(i);
                selectedView = card_View;
                int id = card_View.getId();
                int id_v = v.getId();

                // Views are matched by id, while pos is trusted to index the same card within
                // cardsSuitCList.
                if (card_View.getId() == v.getId()) {
                    AssignedCards selectedCard = cardsSuitCList.get(pos);

                    // contains() depends on how AssignedCards defines equals. Without an override
                    // it checks for the same object.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;

                        // Removing inside an index loop skips the entry that follows each removal.
                        // Because of that, when two adjacent entries hold this group, one can be
                        // left behind.
                        for (int ii = 0; ii < selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(group)) {
                                selected_parents.remove(ii);
                            }
                        }

                    } else {
                        // drawable is loaded but never applied to the view.
                        Drawable drawable = getResources().getDrawable(R.drawable.highlight);

                        // Raise the selected card
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        layoutParams.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);

                        card_View.setLayoutParams(layoutParams);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(group);

                    }
                    break;
                }
            }

            for (int i = 0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);
            }
            for (int i = 0; i < selected_parents.size(); i++) {
                Log.e("SELECTED : ", "Parent - " + String.valueOf(selected_parents.get(i)));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the first selected card into another group by emitting "add_here_drop". Only index 0
     * of each list is used, so selectedCardsList and selected_parents must stay in step. An empty
     * selection sends nothing.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {

        if (selectedCardsList.size() > 0) {

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;

            int parent_group_id = selected_parents.get(0);

            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            // The payload is built by string concatenation with unquoted keys and values, and
            // org.json's lenient parser accepts that. A value containing a comma, colon or brace
            // changes how it parses, and a parse failure leaves the object null.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + ",position:" + position + "}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the JSON above failed to parse, the event is still emitted, with a null payload.
            mSocket.emit("add_here_drop", jsonObject_add_here);
        }

    }
}
