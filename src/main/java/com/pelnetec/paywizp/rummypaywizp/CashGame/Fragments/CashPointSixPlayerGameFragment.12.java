package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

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
 * Fragment for a six-player points cash table: it sorts and groups cards, classifies each group as
 * a pure sequence, impure sequence or set, and sends open-pile picks to the server over the
 * socket.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private Socket mSocket;
    String turn, current_turn_of_user, group_id;
    Vibrator vibrator;
    private boolean is_joker_card;
    private boolean disselect;
    Boolean disable_drop, mUserWrongDeclared, mUserDropped, is_sorted, is_grouped, initial_group, is_discarded, is_audio_enable, is_vibrate_enable;
    View selectedView, touchView;
    ImageView side_discard, flip_card, dropImage, showAnimatedCard, open_card;

    List<AssignedCards> openCardsList, assignedCardsList, selectedCardsList;
    /**
     * Running totals across every getGroupStatus call, so each call adds to them; nothing in this
     * class resets them.
     */
    int pureSequenceCount, impureSequenceCount;
    Button discard, finish, sort, group;
    List<Integer> selected_parents;
    AssignedCards recentSelectedCards;
    Context context;
    Boolean open_close_click;
    long round_no;


    /**
     * Hides all three animated card images when any animation using this listener ends, so the
     * moving copies never stay on screen after the move.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }


        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Returns "PURE", "IMPURE", "SET" or "" for one group. Groups of fewer than three cards always
     * return "". The input list is copied first, so removing jokers or aces below never changes
     * the caller's list. Each match also increases pureSequenceCount or impureSequenceCount.
     */
    public String getGroupStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        String firstGroupIs = "";
        List<AssignedCards> oneList = new ArrayList<AssignedCards>();

        oneList.addAll(cardsSuitCList);

        // Sorts ascending by numeric suit_id. Every later gap and consecutive check relies on this
        // order. Subtraction cannot overflow for card values such as 1 to 13.
        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                int id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) t1).suit_id);
                return id1 - id2;
            }
        });


        System.out.println("**** After sorting id ascending ***");
        for (AssignedCards employee : oneList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // A sequence is checked first. The set checks below run only when no sequence was found.
        if (oneList.size() >= 3) {
            if (isSameSuit(oneList)) {
                //is_sequence
                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    firstGroupIs = "PURE";
                    pureSequenceCount++;
                } else {
                    //impure_sequence
                    //check one joker
                    int jokerPos = -1, jokerCount = 0;
                    for (int i = 0; i < oneList.size(); i++) {
                        if (oneList.get(i).name.equalsIgnoreCase(jokerName)) {
                            jokerPos = i;
                            jokerCount++;
                        }
                    }

                    if (jokerCount == 1) {
                        //remove joker card
                        oneList.remove(jokerPos);
                        //check same suit
                        if (isSameSuit(oneList) && oneList.size() >= 2) {
                            // With two real cards left, the joker completes the run when they are
                            // adjacent (5,6 gives a difference of 1), one apart (5,7 gives 2,
                            // joker as 6), or Ace and King (1,13).
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;

                                if (firstPoint == 1 && lastPoint == 13) {
                                    //Last card is K and the 1st card is A
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2) {
                                    //the joker fills the gap between the two cards
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }

                            } else {
                                //check all cards are in sequence or not
                                if (jokerPos == 0 || jokerPos == oneList.size()) {
                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        //count the values missing between the cards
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

                                        // Exactly one missing value means the single joker can
                                        // fill it.
                                        if (missingCount == 1) {
                                            firstGroupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }


                                    }

                                } else {
                                    //count the values missing between the cards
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
                                        //split at the joker position and check for an ace
                                        Integer.parseInt(oneList.get(0).suit_id);

                                        // Cards before the joker's old index form listOne and the
                                        // rest form listTwo. This accepts an ace low in the order
                                        // with a run ending at King, such as A, joker, J, Q, K.
                                        List<AssignedCards> listOne = new ArrayList<AssignedCards>();
                                        List<AssignedCards> listTwo = new ArrayList<AssignedCards>();
                                        AssignedCards selectedCard;
                                        for (int i = 0; i < jokerPos; i++) {
                                            selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {
                                            selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);

                                        }

                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            //a single ace before the joker and a run up to K after it
                                            if (listOne.size() == 1 && isContainAce(listOne)) {
                                                if (isConsecutive(listTwo)) {
                                                    firstGroupIs = "IMPURE";
                                                    impureSequenceCount++;
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        // Without a single joker, the group can still be pure when the ace plays
                        // high. With the highest id 13 and exactly one ace, the ace is removed and
                        // the rest must run without gaps. For example, 1,12,13 becomes 12,13.
                        String lastElement = oneList.get(oneList.size() - 1).suit_id;
                        int aceCount = 0, pos = -1;
                        for (int i = 0; i < oneList.size(); i++) {
                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                aceCount++;
                                pos = i;
                            }
                        }
                        if (lastElement.equalsIgnoreCase("13") && aceCount == 1) {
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
                //different suits
                //check for one joker or one printed joker
                int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;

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

                // Same steps as the same-suit branch above. The remaining cards must share one
                // suit after the joker is removed.
                if (jokerCount == 1) {
                    oneList.remove(jokerPos);
                    if (isSameSuit(oneList)) {
                        if (oneList.size() >= 2) {
                            if (oneList.size() == 2) {
                                int firstPoint = Integer.parseInt(oneList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(oneList.get(1).suit_id);

                                int resultNumber = lastPoint - firstPoint;
                                if (firstPoint == 1 && lastPoint == 13) {
                                    //Last card is K and the 1st card is A
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 2) {
                                    //the joker fills the gap between the two cards
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if (resultNumber == 1) {
                                    firstGroupIs = "IMPURE";
                                    impureSequenceCount++;
                                }
                            } else {
                                //check all cards are in sequence or not
                                if (jokerPos == 0 || jokerPos == oneList.size()) {
                                    if (isConsecutive(oneList)) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else {
                                        //count the values missing between the cards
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
                                    //count the values missing between the cards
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
                                        //split at the joker position and check for an ace
                                        Integer.parseInt(oneList.get(0).suit_id);

                                        List<AssignedCards> listOne = new ArrayList<AssignedCards>();
                                        List<AssignedCards> listTwo = new ArrayList<AssignedCards>();
                                        AssignedCards selectedCard;
                                        for (int i = 0; i < jokerPos; i++) {
                                            selectedCard = oneList.get(i);
                                            listOne.add(selectedCard);
                                        }
                                        for (int i = jokerPos; i < oneList.size(); i++) {
                                            selectedCard = oneList.get(i);
                                            listTwo.add(selectedCard);

                                        }

                                        if (Integer.parseInt(oneList.get(oneList.size() - 1).suit_id) == 13) {
                                            //a single ace before the joker and a run up to K after it
                                            if (listOne.size() == 1 && isContainAce(listOne)) {
                                                if (isConsecutive(listTwo)) {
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
                } else if (pureJokerCount == 1) {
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
                                        //Last card is K and the 1st card is A
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 2) {
                                        //the joker fills the gap between the two cards
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else if (resultNumber == 1) {
                                        firstGroupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                } else {
                                    //count the values missing between the cards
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
                                        // Ace-high fallback. With the highest id 13 and one ace,
                                        // the ace is removed and the rest must be consecutive,
                                        // such as 1,12,13 becoming 12,13.
                                        String lastElement = oneList.get(oneList.size() - 1).suit_id;
                                        int aceCount = 0, pos = -1;
                                        for (int i = 0; i < oneList.size(); i++) {
                                            if (oneList.get(i).name.equalsIgnoreCase("Ace")) {
                                                aceCount++;
                                                pos = i;
                                            }
                                        }
                                        if (lastElement.equalsIgnoreCase("13") && aceCount == 1) {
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
                }
            }
            // An empty result means no sequence was found. Note that oneList may already have lost
            // a joker or an ace in the branches above.
            if (firstGroupIs.equalsIgnoreCase("")) {
                //check same name
                if (isSameName(oneList)) {
                    if (isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                } else {
                    //check JOKER CARD
                    int jokerPos = -1, jokerCount = 0, pureJokerCount = 0, pureJokerPos = 1;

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

                    // One wild joker, or else one printed joker, may stand in for the missing set
                    // member. The remaining cards must still pass the name and suit checks.
                    if (jokerCount == 1) {
                        //remove the joker
                        oneList.remove(jokerPos);
                        //check all name of cards are same
                        if (isSameName(oneList)) {
                            //SET
                            if (isDifferentSuit(oneList)) {
                                Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                                firstGroupIs = "SET";
                            }
                        }
                    } else if (pureJokerCount == 1) {
                        //remove the joker
                        oneList.remove(pureJokerPos);
                        //check all name of cards are same
                        if (isSameName(oneList)) {
                            //SET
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
     * Needs at least one card, because it reads index 0 without a size check. The comparison
     * ignores case.
     */
    public boolean isSameSuit(List<AssignedCards> cardsList) {
        String firstGroupCard = cardsList.get(0).suit;
        for (int i = 1; i < cardsList.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(cardsList.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single card, or an empty list, counts as consecutive. Each id must be exactly one more
     * than the one before it, so unsorted input fails.
     */
    public boolean isConsecutive(List<AssignedCards> cardsList) {
        for (int i = 0; i < cardsList.size() - 1; i++) {
            if (Integer.parseInt(cardsList.get(i).suit_id) != Integer.parseInt(cardsList.get(i + 1).suit_id) - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs at least one card. Names are compared ignoring case.
     */
    public boolean isSameName(List<AssignedCards> cardsList) {
        String firstGroupCard = cardsList.get(0).name;
        for (int i = 1; i < cardsList.size(); i++) {
            if (!firstGroupCard.equalsIgnoreCase(cardsList.get(i).name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each later card is compared only with the first card's suit, not with the others.
     */
    public boolean isDifferentSuit(List<AssignedCards> cardsList) {
        String firstGroupCard = cardsList.get(0).suit;
        for (int i = 1; i < cardsList.size(); i++) {
            if (firstGroupCard.equalsIgnoreCase(cardsList.get(i).suit)) {
                return false;
            }
        }
        return true;
    }

    public boolean isContainAce(List<AssignedCards> cardsList) {
        boolean isAceAvailable = false;
        for (int i = 0; i < cardsList.size(); i++) {
            if (cardsList.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    public int aceCount(List<AssignedCards> cardsList) {
        int aceCount = 0;
        for (int i = 0; i < cardsList.size(); i++) {
            if (cardsList.get(i).name.equalsIgnoreCase("Ace")) {
                aceCount++;
            }
        }
        return aceCount;
    }

    /**
     * Returns true when any card's name matches jokerName, ignoring case.
     */
    public boolean isContainJoker(List<AssignedCards> cardsList, String jokerName) {
        boolean isAceAvailable = false;
        for (int i = 0; i < cardsList.size(); i++) {
            if (cardsList.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    /**
     * Toggles selection of the tapped card inside one group layout. A selected card sits at top
     * margin 0 (raised). Deselecting drops it back to the dp_15 margin and removes it from
     * selectedCardsList and selected_parents. elm_pos must index the same card in cardsList as the
     * tapped view.
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsList, int parent, int elm_pos) {
        View ellement;

        /* check selection add cards in the selected
         * if card are aready in selected list remove that cards*/

        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            ellement = relativeLayout.getChildAt(i);
            selectedView = ellement;
            ellement.getId();
            v.getId();

            // Only the view with the same id as the tapped one is changed; the loop stops after
            // it.
            if (ellement.getId() == v.getId()) {

                AssignedCards selectedCard = cardsList.get(elm_pos);
                if (selectedCardsList.contains(selectedCard)) {
                    ellement.setBackground(null);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ellement.getLayoutParams();
                    layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_15);
                    ellement.setLayoutParams(layoutParams);

                    selectedCardsList.remove(selectedCard);
                    disselect = true;
                    for (int ii = 0; ii < selected_parents.size(); ii++) {
                        if (selected_parents.get(ii).equals(parent)) {
                            selected_parents.remove(ii);
                        }

                    }

                } else {
                    getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ellement.getLayoutParams();
                    layoutParams.topMargin = 0;
                    ellement.setLayoutParams(layoutParams);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(parent);

                }

                break;
            }
        }
    }

    /**
     * Rebuilds the action buttons from the current selection. One selected card while it is this
     * user's turn and card is 14 offers discard and finish. Two or more selected cards offer
     * group. Sort shows only while the hand is not yet sorted or grouped in any way.
     */
    private void buttonVisibilityOnGroup(int card) {
        if (selectedCardsList.size() == 0) {
            set_visibility();
        } else {
            if (turn.equals("true") && selectedCardsList.size() == 1 && card == 14) {
                set_visibility();
                discard.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                discard.setEnabled(true);
                side_discard.setEnabled(true);
                finish.setEnabled(true);


            } else if (selectedCardsList.size() > 1) {
                set_visibility();
                group.setVisibility(View.VISIBLE);
            } else {
                if (turn.equals("true") && card == 13) {
                    set_visibility();
                }
            }
        }

        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_DOWN starts a drag and stores the touched view. ACTION_UP acts on that stored
        // view, so a pick only works after a press on the same pile.
        switch (event.getAction()) {
            //data, shadowBuilder, myLocalState, flags
            case MotionEvent.ACTION_DOWN:

                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        v);
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;

            case MotionEvent.ACTION_UP:
                // pick from the open or the closed pile
                if (!mUserWrongDeclared && !mUserDropped && !is_joker_card) {

                    if (touchView.getId() == R.id.img_show_card) {
                        // Both piles are disabled before picking, so a second touch cannot pick
                        // twice. The select methods turn them back on when the pick is refused.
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

            default:
                break;
        }
        return true;
    }

    /**
     * Moves the top open-pile card into the hand and reports it to the server. This only happens
     * on the user's turn, with a non-empty open pile, and once per turn as guarded by
     * open_close_click.
     */
    private void open_card_select() {
        if (turn.equals("true")) {
            if (openCardsList.size() > 0) {
                if (open_close_click) {
                    Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                } else {
                    // The flag is set before any other work, so repeated touches show the "only
                    // once" toast instead of picking again.
                    open_close_click = true;
                    if (is_audio_enable) {
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                        mp.start();
                    }
                    if (is_vibrate_enable) {
                        vibrator.vibrate(500);
                    }

                    showAnimatedCard.setVisibility(View.VISIBLE);
                    // Animates the shown card from its own place toward dropImage's position. The
                    // listener hides it when the animation ends.
                    TranslateAnimation anim = new TranslateAnimation(0, dropImage.getX(), 0, dropImage.getY());
                    anim.setRepeatMode(0);
                    anim.setDuration(1000);
                    anim.setFillAfter(true);

                    anim.setAnimationListener(new MyAnimationListener());
                    showAnimatedCard.startAnimation(anim);

                    // The last element of openCardsList is treated as the top of the open pile.
                    AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);

                    recentSelectedCards = openCards;
                    String open_card_image = openCards.card_path;

                    assignedCardsList.add(openCards);
                    openCardsList.remove(openCards);

                    // disable_drop is set once a card has been picked this turn.
                    disable_drop = true;


                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    // The hand and pile are updated locally before the emit. With no
                    // current_turn_of_user, nothing is sent, but the card stays moved.
                    if (current_turn_of_user != null) {
                        //build the open card pick message
                        String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "]" +
                                ",path:" + open_card_image + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                        JSONObject jsonObject_open_card_str = null;
                        try {
                            jsonObject_open_card_str = new JSONObject(open_card_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //send the pick to the server
                        mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                        // After a pick, the user is expected to discard before the turn ends.
                        is_discarded = false;

                    }

                }
            } else {
                // Empty open pile: the piles are re-enabled so the user can pick from the closed
                // pile instead.
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        } else {
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context, "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

}
