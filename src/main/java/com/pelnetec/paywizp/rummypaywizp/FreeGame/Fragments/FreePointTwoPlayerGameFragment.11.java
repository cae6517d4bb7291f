package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private String mUsername;
    private Socket mSocket;
    View selectedView;

    String turn;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    long round_no;
    Boolean add_here_clicked;

    Button discard, group, sort, finish;
    String group_id;
    int pureSequenceCount = 0, impureSequenceCount = 0;
    List<Integer> selected_parents;
    private boolean disselect;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> assignedCardsList;

    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;

    /**
     * Classifies a group of cards as "PURE" or "IMPURE" sequence or "SET",
     * or returns an empty string when the group is none of these.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {

        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<>();
        oneList.addAll(cardsSuitCList);

        // Sorting by the numeric suit_id puts the cards in ascending rank order, which every
        // isConsecutive check and gap count below depends on. suit_id must parse as an int, or
        // this throws NumberFormatException.
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(AssignedCards assignedCards, AssignedCards t1) {
                AssignedCards c1 = assignedCards;
                AssignedCards c2 = t1;
                int suit1 = Integer.parseInt(c1.suit_id);
                int suit2 = Integer.parseInt(c2.suit_id);
                return suit1 - suit2;
            }
        });

        for (AssignedCards assignedCards : oneList) {
        }

        // A group of fewer than three cards is never classified and always returns "".
        if (oneList.size() >= 3) {

            if (isSameSuit(oneList)) {

                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount += 1;

                } else {

                    int jokerPos = -1;
                    int jokerCount = 0;

                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount += 1;
                        }
                    }

                    // Only a group with exactly one card named jokerName is tried as a joker
                    // sequence. With zero or two or more such cards, only the ace-high check below
                    // is tried.
                    if (jokerCount == 1) {
                        oneList.remove(jokerPos);

                        if (isSameSuit(oneList) && oneList.size() >= 2) {

                            // With a joker and two real cards, the pair must be one or two ranks
                            // apart, so the joker fills the end or the middle gap. For example, 5
                            // and 7 give 7 - 5 = 2. An ace and a king (1 and 13) also count,
                            // because the joker can stand in for the queen.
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

                            } else if (jokerPos != 0 && jokerPos != oneList.size() - 1) {

                                int missingCount = 0;

                                for (int i = Integer.parseInt(oneList.get(0).suit_id); i < Integer.parseInt(oneList.get(oneList.size() - 1).suit_id); i++) {
                                    if (!(i == Integer.parseInt(oneList.get(i).suit_id))) {
                                        missingCount += 1;
                                    }
                                }

                                if (missingCount == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;
                                } else {

                                    Integer.parseInt(oneList.get(0).suit_id);
                                    AssignedCards selectedCard;

                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();

                                    for (int i = 0; i < jokerPos; i++) {
                                        selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }

                                    for (int i = jokerPos; i < listOne.size(); i++) {
                                        selectedCard = oneList.get(i);
                                        listTwo.add(selectedCard);
                                    }

                                    if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13 &&
                                            (listOne.size() == 1 && isContainAce(listOne) && isConsecutive(listTwo))) {

                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;

                                    }

                                }

                            } else {

                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                } else {
                                    int missingCount = 0;
                                    int positionTracker = 0;

                                    // Walks every rank from the lowest card up to the highest and
                                    // counts the ranks no card holds. For example, 5, 6, 8 skips
                                    // only 7, so missingCount is 1 and the one joker fills it.
                                    for (int i = Integer.parseInt(oneList.get(0).suit_id); i < Integer.parseInt(oneList.get(oneList.size() - 1).suit_id); i++) {
                                        if (i == Integer.parseInt(oneList.get(positionTracker).suit_id)) {
                                            positionTracker += 1;
                                        } else {
                                            missingCount += 1;
                                        }
                                    }

                                    if (missingCount == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount += 1;
                                    }
                                }
                            }
                        }

                    } else {

                        // Without a wild card, a same-suit run can still be pure when the ace
                        // plays high. Sorted, Q-K-A is 1, 12, 13. The highest card is 13, so the
                        // single ace is removed, and 12, 13 is consecutive.
                        String lastSuitId = oneList.get(oneList.size() - 1).suit_id;

                        int count = 0, pos = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                count += 1;
                                pos = i;
                            }
                        }

                        if (lastSuitId.equalsIgnoreCase("13") && count == 1) {
                            oneList.remove(pos);
                            if (oneList.size() >= 2 && isConsecutive(oneList)) {
                                firstGroupIs = "PURE";
                                pureSequenceCount += 1;
                                Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                            }
                        }
                    }
                }

            } else {

                // This branch handles mixed suits, where a sequence is possible only after taking
                // out a joker. Cards named "Black Joker" or "Red Joker" are counted separately
                // from the wild jokerName. pureJokerPos is read only when exactly one was found,
                // so its starting value of 1 is never used.
                int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPos = i;
                        jokerCount += 1;
                    }

                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount += 1;
                        pureJokerPos = i;
                    }
                }

                // The wild joker takes priority. If one is present, a printed joker in the same
                // group is not removed, and isSameSuit then has to pass with it still in the list.
                if (jokerCount == 1) {

                    oneList.remove(jokerPos);

                    if (isSameSuit(oneList) && oneList.size() >= 2) {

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

                        } else if (jokerPos != 0 && jokerPos != oneList.size() - 1) {

                            // Gaps are counted from rank 1 upward, including the ranks below the
                            // lowest card. For example, 1, 2, 4 gives 1, but 3, 4, 6 gives 3: the
                            // missing 1, 2 and 5. After each card, currentValue moves to one past
                            // that card's rank.
                            int currentValue = 1;
                            int missingCount = 0;

                            for (int i = 0; i < oneList.size(); i++) {

                                if (!(Integer.parseInt(oneList.get(i).suit_id) == currentValue)) {

                                    for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                        missingCount += 1;
                                    }
                                }

                                currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;

                            }

                            if (missingCount == 1) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else {

                                Integer.parseInt(oneList.get(0).suit_id);
                                AssignedCards selectedCard;

                                List<AssignedCards> listOne = new ArrayList<>();
                                List<AssignedCards> listTwo = new ArrayList<>();

                                for (int i = 0; i < jokerPos; i++) {
                                    selectedCard = oneList.get(i);
                                    listOne.add(selectedCard);
                                }

                                for (int i = jokerPos; i < listOne.size(); i++) {
                                    selectedCard = oneList.get(i);
                                    listTwo.add(selectedCard);
                                }

                                if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13
                                        && (listOne.size() == 1 && isContainAce(listOne) && isConsecutive(listTwo))) {

                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;
                                }

                            }

                        } else {
                            if (isConsecutive(oneList)) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else {
                                int currentValue = 1;
                                int missingCount = 0;

                                for (int i = 0; i < oneList.size(); i++) {

                                    if (!(Integer.parseInt(oneList.get(i).suit_id) == currentValue)) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount += 1;
                                        }
                                    }

                                    currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missingCount == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;
                                }
                            }
                        }
                    }

                } else {
                    // The printed joker is used only when no wild joker is present, and exactly
                    // one printed joker is required.
                    if (pureJokerCount == 1) {

                        oneList.remove(pureJokerPos);

                        if (isSameSuit(oneList) && oneList.size() >= 2) {

                            // Once the printed joker is removed, already-consecutive cards are
                            // still reported "IMPURE", because the group held a joker.
                            if (isConsecutive(oneList)) {
                                firstGroupIs = "IMPURE";
                                impureSequenceCount += 1;

                            } else if (oneList.size() == 2) {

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
                                int currentValue = 1;
                                int missingCount = 0;

                                for (int i = 0; i < oneList.size(); i++) {

                                    if (!(Integer.parseInt(oneList.get(i).suit_id) == currentValue)) {
                                        for (int j = currentValue; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missingCount += 1;
                                        }
                                    }

                                    currentValue = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missingCount == 1) {

                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount += 1;

                                } else {
                                    // As a last try for the printed-joker case, the ace may play
                                    // high. The single ace is dropped when the highest card is a
                                    // king, and the remaining cards must then run consecutively.
                                    String lastSuitId = oneList.get(oneList.size() - 1).suit_id;

                                    int count = 0;
                                    int pos = -1;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                            count += 1;
                                            pos = i;
                                        }
                                    }

                                    if (lastSuitId.equalsIgnoreCase("13") && count == 1) {
                                        oneList.remove(pos);
                                        if (oneList.size() >= 2 && isConsecutive(oneList)) {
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

            // A set is checked only when no sequence matched, so a group that qualifies as both is
            // reported as a sequence.
            if (firstGroupIs.equalsIgnoreCase("")) {

                // A set needs every card to share one name, and no other card may share the first
                // card's suit. isDifferentSuit compares each card only with the first one. A match
                // here does not change either sequence counter.
                if (isSameName(oneList)) {

                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }

                } else {

                    int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount += 1;
                        }

                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount += 1;
                            pureJokerPos = i;
                        }
                    }

                    // In a set, one wild joker or one printed joker may stand in for a missing
                    // card. As with sequences, the wild joker is tried first.
                    if (jokerCount == 1) {

                        oneList.remove(jokerPos);

                        if (isSameName(oneList) && isDifferentSuit(oneList)) {
                            Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                            firstGroupIs = "SET";
                        }

                    } else {

                        if (pureJokerCount == 1) {

                            oneList.remove(pureJokerPos);

                            if (isSameName(oneList) && isDifferentSuit(oneList)) {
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
     * Precondition: the list is non-empty, because get(0) throws IndexOutOfBoundsException on an
     * empty list. Suits are compared case-insensitively.
     */
    public boolean isSameSuit(List<AssignedCards> list) {

        boolean isSame = true;
        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    /**
     * Returns true for an empty or single-card list. Otherwise each rank must be exactly one more
     * than the card before it, so the list must already be sorted. Duplicates fail, and an ace (1)
     * never follows a king (13).
     */
    public boolean isConsecutive(List<AssignedCards> list) {

        boolean isConsecutive = true;
        for (int i = 0; i < list.size() - 1; i++) {
            if (Integer.parseInt(list.get(i).suit_id) != (Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                isConsecutive = false;
                break;
            }
        }
        return isConsecutive;
    }

    /**
     * Precondition: the list is non-empty. Card names are compared case-insensitively.
     */
    public boolean isSameName(List<AssignedCards> list) {
        boolean isSame = true;
        String firstGroupCard = list.get(0).name;
        for (int i = 1; i < list.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(list.get(i).name)) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    /**
     * Only checks that no later card repeats the first card's suit. Two later cards may still
     * share a suit with each other. Precondition: the list is non-empty.
     */
    public boolean isDifferentSuit(List<AssignedCards> list) {
        boolean isDifferent = true;
        String firstGroupCard = list.get(0).suit;
        for (int i = 1; i < list.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(list.get(i).suit)) {
                isDifferent = false;
                break;
            }
        }
        return isDifferent;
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

    public int aceCount(List<AssignedCards> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Returns true if any card's name matches jokerName, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> list, String jokerName) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    /**
     * A 14-card hand with exactly one card selected on this player's turn shows discard and
     * finish. With more than one card selected, group is shown instead. set_visibility runs first
     * in every branch that changes buttons. turn must be non-null, and is_sorted, is_grouped and
     * initial_group must be non-null, or unboxing them throws NullPointerException.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {

        if (selectedCardsList.size() == 0) {
            set_visibility();
        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            finish.setEnabled(true);
        } else if (selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        } else if (turn.equals("true") && total_card_size == 13) {
            set_visibility();
        }

        // Sort stays available only while the hand has not been sorted, grouped by the player, or
        // grouped at the start.
        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles selection of the card at pos in cardsSuitCList when its view matches v by id. A
     * selected card is raised to a top margin of 0. A deselected card drops back to dp_15, and the
     * entry for its group is removed from selected_parents. selectedCardsList and selected_parents
     * are kept in step, one parent entry per selected card. Index errors and other exceptions are
     * caught and only printed, so a bad pos leaves the selection unchanged.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group, int pos) {

        Log.i("TwoPlayerGameActivity", "onCardSelectGroup: " + relativeLayout.getChildCount());
        try {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                View card_View = relativeLayout.getChildAt(i);
                selectedView = card_View;
                if (card_View.getId() != v.getId()) {
                    continue;
                }

                AssignedCards selectedCard = cardsSuitCList.get(pos);

                // Card ids start at 1, so position is id - 1. Positions above 52, other than 105,
                // are reduced by 53. For example, id 60 gives 59, then 6.
                int position = (Integer.parseInt(selectedCard.id) - 1);

                if (position > 52 && position != 105) {
                    position = position - 53;
                }

                // contains relies on AssignedCards equality, so the same card object must be used
                // for selecting and deselecting.
                if (selectedCardsList.contains(selectedCard)) {

                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.remove(selectedCard);
                    disselect = true;

                    for (int ii = 0; ii < selected_parents.size(); ii++) {
                        if (selected_parents.get(ii).equals(group)) {
                            selected_parents.remove(ii);
                        }
                    }
                } else {
                    getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    layoutParams.topMargin = (int) (0);
                    card_View.setLayoutParams(layoutParams);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(group);
                }
                break;
            }

            for (int i = 0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);
            }

            for (int i = 0; i < selected_parents.size(); i++) {
                Log.e("SELECTED : ", "Parent - " + String.valueOf(selected_parents.get(i)));
            }
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "add_here" to move only the first selected card from the group in the first
     * selected_parents entry into add_to_group_id. Nothing is sent when no card is selected.
     */
    private void add_here1(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selectedCardsList1) {
        if (selectedCardsList.size() > 0) {

            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selectedCardsList1.get(0);
            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);

            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            // The payload is built as text with unquoted keys and values, which org.json reads
            // leniently. A username, group id or card field containing a comma, colon or brace
            // changes how it parses.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + "}";
            JSONObject jsonObject_add_here = null;
            try {
                // If parsing fails, the exception is only printed, and emit is still called with
                // null.
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here", jsonObject_add_here);
        }
    }

    /**
     * Same as add_here1, but emits "add_here_two_drop" and adds the target position within the
     * destination group. add_here_clicked is set before the emit whether or not the payload
     * parsed.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {

            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);

            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + ",position:" + position + "}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_two_drop", jsonObject_add_here);
        }
    }

}
