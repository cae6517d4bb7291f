package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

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

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{

    ImageView open_card, side_discard, flip_card;

    List<AssignedCards> selectedCardsList;
    Button group;
    Boolean is_grouped, is_sorted, initial_group, mUserDropped, mUserWrongDeclared;
    Button discard, finish, sort;
    private boolean disselect;
    List<Integer> selected_parents;
    View selectedView, touchView;
    int impureSequenceCount, pureSequenceCount;
    String turn;
    private boolean is_joker_card;

    /**
     * Classifies a group of cards as "PURE" or "IMPURE" sequence or "SET", counting
     * found sequences; returns an empty string when the group is none of these.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";

        List<AssignedCards> oneList = new ArrayList<>();

        oneList.addAll(cardsSuitCList);
        // Cards are ordered by the numeric value of suit_id, so every later check can assume
        // ascending rank; a suit_id that is not an integer makes this throw NumberFormatException.
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(final AssignedCards object1, final AssignedCards object2) {
                int c1 = Integer.parseInt(object1.suit_id);
                int c2 = Integer.parseInt(object2.suit_id);
                return c1 - c2;
            }
        });

        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // Groups of fewer than three cards are never classified and always return an empty string
        // without touching either counter.
        if (oneList.size() >= 3) {
            if (isSameSuit(oneList)) {


                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                } else {

                    // Counts the cards whose name matches jokerName; only exactly one such card is
                    // treated as a wild card, so two or more fall through with no result from this
                    // branch.
                    int count = 0;
                    int jokerPostion = -1;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPostion = i;
                            count = count + 1;
                        }
                    }

                    if (count == 1) {
                        // The wild card is removed before re-checking suit and gaps, so the
                        // remaining cards alone must form the run with one hole the joker fills.
                        oneList.remove(jokerPostion);

                        if (isSameSuit(oneList)) {
                            if (oneList.size() >= 2) {
                                if (oneList.size() == 2) {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                    // With two cards left, a difference of 1 lets the joker extend
                                    // the run at either end (for example 5 and 6 make 5-6-joker),
                                    // and a difference of 2 lets it fill the middle (5 and 7 make
                                    // 5-joker-7).
                                    int resultNumber = lastPoint - firstPoint;

                                    // Ace (1) with King (13) is accepted as the high end of a run,
                                    // with the joker standing for the Queen between them.
                                    if (firstPoint == 1 && lastPoint == 13) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2 || resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                } else if (jokerPostion != 0 && jokerPostion!=oneList.size()) {

                                    // Counts the ranks skipped between 1 and each card in order;
                                    // starting at 1 means a run not beginning at Ace also counts
                                    // the ranks below its first card. For example 1, 2, 4 gives
                                    // one missing rank, while 3, 4, 6 gives three.
                                    int current = 1;
                                    int missing = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                            for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing++;
                                            }
                                        }
                                        current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    // Exactly one missing rank is what a single joker can fill, so
                                    // the group is an impure sequence.
                                    if (missing == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;

                                    } else {

                                        int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                        List<AssignedCards> listOne = new ArrayList<>();
                                        List<AssignedCards> listTwo = new ArrayList<>();

                                        AssignedCards selectedCard;
                                        for (int i = 0; i < jokerPostion; i++) {
                                            selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPostion; i < listOne.size(); i++) {
                                            selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);
                                        }

                                        // Handles a run that wraps from King to Ace, where the
                                        // only card before the joker position must be the Ace.
                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            if (listOne.size() == 1 && isContainAce(listOne)) {
                                                if (isConsecutive(listTwo)) {
                                                    firstGroupIs = "IMPURE";
                                                    impureSequenceCount++;

                                                }
                                            }
                                        }
                                    }
                                } else {

                                    // Remaining cards that are already consecutive make an impure
                                    // sequence, since the joker can sit at either end.
                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {

                                        int current = 1;
                                        int missing = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                                for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing++;
                                                }
                                            }
                                            current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                        }

                                        if (missing == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No joker in a same-suit group that is not consecutive: the only
                        // remaining pure case is an Ace used high after the King, for example Ace,
                        // Queen, King.
                        String last = oneList.get(oneList.size() - 1).suit_id;
                        int aceCount = 0;
                        int position = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                aceCount = aceCount + 1;
                                position = i;
                            }
                        }

                        // The Ace is taken out and the rest must be consecutive and end at 13, so
                        // Ace-Queen-King passes while Ace-2-King does not.
                        if (last.equalsIgnoreCase("13") && aceCount == 1) {
                            oneList.remove(position);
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

                // Mixed suits are only reached here, and the same joker removal is tried so that a
                // group which becomes same-suit once the joker is gone can still be a sequence.
                int count = 0;
                int jokerPostion = -1;
                int pureJokerCount = 0;
                int pureJokerPos = 1;
                for (int i = 0; i < oneList.size(); i++) {
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                        jokerPostion = i;
                        count = count + 1;
                    }
                    // Printed jokers named "Black Joker" or "Red Joker" are counted apart from the
                    // cut joker passed in as jokerName.
                    if (oneList.get(i).name.equalsIgnoreCase("Black Joker")
                            || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                        pureJokerCount = pureJokerCount + 1;
                        pureJokerPos = i;
                    }
                }

                // A single cut joker takes priority; the printed jokers are only considered when
                // the cut joker count is not exactly one.
                if (count == 1) {
                    oneList.remove(jokerPostion);

                    if (isSameSuit(oneList)) {
                        if (oneList.size() >= 2) {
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
                            } else if (jokerPostion != 0 && jokerPostion!=oneList.size()) {

                                int current = 1;
                                int missing = 0;
                                for (int i = 0; i < oneList.size(); i++) {
                                    if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                        for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                            missing++;
                                        }
                                    }
                                    current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                }

                                if (missing == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;

                                } else {

                                    int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                    List<AssignedCards> listOne = new ArrayList<>();
                                    List<AssignedCards> listTwo = new ArrayList<>();

                                    AssignedCards selectedCard;
                                    for (int i = 0; i < jokerPostion; i++) {
                                        selectedCard = oneList.get(i);
                                        listOne.add(selectedCard);
                                    }
                                    for (int i = jokerPostion; i < listOne.size(); i++) {
                                        selectedCard = oneList.get(i);
                                        listTwo.add(selectedCard);
                                    }

                                    if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                        if (listOne.size() == 1 && isContainAce(listOne)) {
                                            if (isConsecutive(listTwo)) {
                                                firstGroupIs = "IMPURE";
                                                impureSequenceCount++;

                                            }
                                        }
                                    }
                                }
                            } else {

                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {

                                    int current = 1;
                                    int missing = 0;
                                    for (int i = 0; i < oneList.size(); i++) {
                                        if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                            for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                missing++;
                                            }
                                        }
                                        current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                    }

                                    if (missing == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With exactly one printed joker, it is removed and the rest are judged the
                    // same way as with a cut joker, including the Ace-high case.
                    if (pureJokerCount == 1) {
                        oneList.remove(pureJokerPos);

                        if (isSameSuit(oneList)) {
                            if (oneList.size() >= 2) {
                                if (isConsecutive(oneList)) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else {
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

                                        int current = 1;
                                        int missing = 0;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (Integer.parseInt(oneList.get(i).suit_id) != current) {
                                                for (int j = current; j < Integer.parseInt(oneList.get(i).suit_id); j++) {
                                                    missing++;
                                                }
                                            }
                                            current = Integer.parseInt(oneList.get(i).suit_id) + 1;
                                        }

                                        if (missing == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;

                                        } else {
                                            // Last resort for a printed joker: an Ace is dropped
                                            // so an Ace-high run ending at King can still be
                                            // judged consecutive.
                                            int aceCount = 0;
                                            int position = -1;

                                            String last = oneList.get(oneList.size() - 1).suit_id;

                                            for (int i = 0; i < oneList.size(); i++) {
                                                if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                                    aceCount = aceCount + 1;
                                                    position = i;
                                                }
                                            }

                                            if (last.equalsIgnoreCase("13") && aceCount == 1) {
                                                oneList.remove(position);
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
                    }
                }
            }

            // A set is only tested when no sequence was found, so a group that qualifies as both
            // is reported as a sequence. Note that oneList may already have had a joker or Ace
            // removed by the sequence checks above.
            if(firstGroupIs.equalsIgnoreCase("")){
                // A set needs every card of the same name in a different suit; with no joker in
                // it, the whole group must match.
                if (isSameName(oneList)) {
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                } else {

                    int count = 0;
                    int jokerPostion = -1;
                    int pureJokerCount = 0;
                    int pureJokerPos = 1;

                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPostion = i;
                            count = count + 1;
                        }
                        if (oneList.get(i).name.equalsIgnoreCase("Black Joker")
                                || oneList.get(i).name.equalsIgnoreCase("Red Joker")) {
                            pureJokerCount = pureJokerCount + 1;
                            pureJokerPos = i;
                        }
                    }

                    // One cut joker may stand in for a missing card of the set, so it is removed
                    // before comparing names and suits.
                    if (count == 1) {
                        oneList.remove(jokerPostion);

                        if (isSameName(oneList)) {
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    } else {
                        // Same as above for a single printed joker when no single cut joker is
                        // present.
                        if (pureJokerCount == 1) {
                            oneList.remove(pureJokerPos);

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

        }
        // Returns "PURE", "IMPURE", "SET" or an empty string; pureSequenceCount and
        // impureSequenceCount are instance fields, so repeated calls keep adding to them.
        return firstGroupIs;
    }
    /**
     * Returns true when every card has the first card's suit; the list must not be empty because
     * element 0 is read unconditionally.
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
     * Expects the list already sorted by suit_id; returns true for an empty or one-card list
     * because the loop never runs.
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
     * Returns true when every card has the first card's name, ignoring case; requires a non-empty
     * list.
     */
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
     * Only compares each card with the first one, so two later cards sharing a suit still return
     * true.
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

    /**
     * Ace is matched by the card name, not by suit_id, so this depends on the name being "Ace".
     */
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
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Returns true when any card's name matches jokerName, ignoring case.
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

    // Toggles selection of the touched card: a selected card is lowered, an unselected one is raised.
    private void onCardSelectGroup(View v, RelativeLayout r, List<AssignedCards> cardsSuitCList, int group, int pos) {
        for (int i = 0; i < r.getChildCount(); i++) {
            View card_View = r.getChildAt(i);

            // selectedView ends up as the matching child, or the last child scanned when no id
            // matches.
            selectedView = card_View;

            if (card_View.getId() == v.getId()) {
                AssignedCards selectedCard = cardsSuitCList.get(pos);
                // Selection is tracked by object identity or equals in selectedCardsList, so the
                // same AssignedCards instance must be used for add and remove.
                if (selectedCardsList.contains(selectedCard)) {

                    card_View.setBackground(null);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    // A bottom margin of zero puts the card back in line with the rest of the
                    // hand.
                    params.bottomMargin = 0;
                    card_View.setLayoutParams(params);
                    selectedCardsList.remove(selectedCard);

                    disselect = true;

                    for (int ii = 0; ii < selected_parents.size(); ii++) {

                        if (selected_parents.get(ii).equals(group)) {
                            selected_parents.remove(ii);
                        }
                    }
                } else {
                    getResources().getDrawable(R.drawable.highlight);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    // Raising the card by the dp_15 dimension is how selection is shown in the
                    // layout.
                    params.bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    card_View.setLayoutParams(params);
                    selectedCardsList.add(selectedCard);

                    // Records which group the selected card came from, so deselecting removes that
                    // group's entry again.
                    selected_parents.add(group);

                }

                break;
            }
        }
    }

    private void buttonVisibilityOnGroup(int total_card_size) {

        // Button state is rebuilt from set_visibility each time, then the buttons valid for the
        // current selection are shown.
        if (selectedCardsList.size() == 0) {
            set_visibility();
        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);
        } else if (selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        } else if (turn.equals("true") && total_card_size == 13) {
            set_visibility();
        }
        // Sort stays available only until the hand has been sorted or grouped in any way.
        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Every touch-down starts a drag of the touched view with empty clip data; the
                // view itself is passed as local state so the drop target can identify it.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                // touchView is read on ACTION_UP to decide which pile was picked.
                touchView = v;

                break;

            case MotionEvent.ACTION_UP:
                // Once the user has dropped or declared wrongly, lifting a finger no longer draws
                // a card.
                if( !mUserWrongDeclared  && !mUserDropped){

                    // The open card cannot be taken while is_joker_card is set.
                    if(touchView.getId()== R.id.img_show_card && !is_joker_card){

                        // Both piles are disabled before drawing so only one card can be taken per
                        // turn.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    } else if(touchView.getId()==R.id.img_flip_card){

                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);

                        close_card_select();
                    }

                }
                break;

            default:
                break;
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // run.
        return true;
    }
}
