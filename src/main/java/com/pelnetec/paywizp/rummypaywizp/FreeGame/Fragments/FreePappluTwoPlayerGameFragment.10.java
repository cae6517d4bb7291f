package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

/**
 * Card-group screen for a two-player free Pappu game. It classifies card groups, tracks selected
 * cards and shows or hides the action buttons.
 */
public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener,View.OnTouchListener{

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    List<Integer> selected_parents;
    Boolean is_grouped;
    Boolean is_sorted;
    Boolean initial_group;
    Boolean add_here_clicked;
    String group_id;
    private String mUsername;
    private Socket mSocket;
    long round_no;
    String turn;
    Button sort,group, discard, finish;
    View selectedView;
    int impureSequenceCount,pureSequenceCount;
    private boolean disselect;

    /**
     * Classifies one group of cards. It returns "PURE", "IMPURE", "SET", or "" when the group is
     * none of these or has fewer than 3 cards. Each pure or impure result also increments
     * pureSequenceCount or impureSequenceCount. Nothing here resets those counters, so calling
     * this twice on the same group counts it twice. A suit_id that is not an integer makes this
     * method throw NumberFormatException.
     */
    public String getGroupStatus(List<AssignedCards> assignedCardsList,String jokerType){
        String groupIs = "";

        // Work on a copy because the steps below sort it and remove cards from it. The caller's
        // list keeps its order.
        List<AssignedCards> temporaryList=new ArrayList<AssignedCards>();

        //----Tempory List Add Here For Helping So That Real Sequence Is Not Disturbed----//
        temporaryList.addAll(assignedCardsList);

        //----Group Is Sorting Ascending By Suit ID For Reality Check----//

        Collections.sort(temporaryList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // suit_id is used as the card's rank number. Here 1 is the ace and 13 is the king,
                // as the later 1/13 checks show. Sorting by it lets isConsecutive compare only
                // neighbouring cards.
                int id1=Integer.parseInt((((AssignedCards) o1).suit_id));
                int id2=Integer.parseInt((((AssignedCards) o2).suit_id));
                return id1-id2;
            }
        });
        System.out.println("**** After sorting id ascending ***");
        for(AssignedCards employee: temporaryList) {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // Groups of 0, 1 or 2 cards skip every check and return "".
        if(temporaryList.size()>=3){

            //--------This Is Check PURE SEQUENCE-----------//
            if(isSameSuit(temporaryList)){
                //**Check if In Right Sequence
                if(isConsecutive(temporaryList)){
                    //**if true then it is Pure Sequence

                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                    groupIs = "PURE";
                    pureSequenceCount++;
                } else{
                    //*Check if It is Sequence with Joker
                    int jokerPos=-1, jokerCount=0;

                    for(int i=0;i<temporaryList.size();i++){
                        if(temporaryList.get(i).name.equalsIgnoreCase(jokerType)){
                            jokerPos = i;
                            jokerCount++;
                        }
                    }


                    if(jokerCount==1){

                        //**if Group has a joker
                        //**if true then remove joker from group
                        temporaryList.remove(jokerPos);
                        //**check if is same suit any card is present
                        if(isSameSuit(temporaryList) && temporaryList.size()>=2){
                            //**if Two Cards Are Left Then Check Their Gap
                            if(temporaryList.size()==2){
                                // Only the two remaining ranks decide the result. A difference of
                                // 1 or 2 lets the joker sit beside them or between them. For
                                // example, 5 and 7 with a joker fill in as 5-6-7.
                                int firstPoint = Integer.parseInt(temporaryList.get(0).suit_id);
                                int lastPoint = Integer.parseInt(temporaryList.get(1).suit_id);
                                int resultNumber = lastPoint - firstPoint;

                                // Ace (1) with king (13) is accepted as the top end, so the joker
                                // stands in for the queen.
                                if(firstPoint==1 && lastPoint==13) {
                                    //sequence is here and joker inside it.
                                    groupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else if(resultNumber==2 || resultNumber==1){
                                    groupIs = "IMPURE";
                                    impureSequenceCount++;
                                }


                            } else{
                                //**If size is Greater Than Two
                                //if then there may be a chance for gap between sequence
                                if(jokerPos==0 || jokerPos==temporaryList.size()){
                                    //***if true then joker is in right position then just check consecutive sequence
                                    if(isConsecutive(temporaryList)){

                                        groupIs = "IMPURE";
                                        impureSequenceCount++;

                                    } else{
                                        // Counts the missing ranks from 1 up to the highest card.
                                        // For 1,2,4 the count is 1 (the 3 is missing). For 2,3,4
                                        // it is also 1 (the 1 is missing). For 4,5,7 it is 4 (1,
                                        // 2, 3 and 6). A group passes only when the count is
                                        // exactly 1, the one gap the joker can fill.
                                        int initialNumberToCheck = 1;
                                        int countToCompare = 0;
                                        for(int i=0;i<temporaryList.size();i++){
                                            if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                                for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                                    countToCompare++;
                                                }
                                            }
                                            // The next expected rank is the one just after the
                                            // current card. Duplicate ranks therefore add no gap.
                                            initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                        }

                                        if(countToCompare==1) {
                                            groupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }

                                } else{
                                    //*else then check what is the case.
                                    //**and gap sequence are in immpure seq or not
                                    //*there may be a gap or need to check the joker is valid or not
                                    int initialNumberToCheck = 1;
                                    int countToCompare = 0;
                                    for(int i=0;i<temporaryList.size();i++){
                                        if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                            for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                                countToCompare++;
                                            }
                                        }
                                        initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                    }

                                    if(countToCompare==1) {
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    } else{

                                        //** have to check Ace Is Valid Behind Joker Or Not.
                                        Integer.parseInt(temporaryList.get(0).suit_id);
                                        List<AssignedCards> tempList = new ArrayList<AssignedCards>();
                                        List<AssignedCards> tempList2 = new ArrayList<AssignedCards>();
                                        for(int i=0; i<jokerPos;i++){
                                            AssignedCards listItem = temporaryList.get(i);
                                            tempList.add(listItem);
                                        }

                                        for(int i=jokerPos; i<tempList.size();i++){
                                            AssignedCards listItem = temporaryList.get(i);
                                            tempList2.add(listItem);
                                        }


                                        int lastSeq = Integer.parseInt(temporaryList.get(temporaryList.size() - 1).suit_id);
                                        if(lastSeq==13 && tempList.size()==1 && isContainAce(tempList) &&
                                                isConsecutive(tempList2)){
                                            //**have to check before joker there one ace and sequence is consecutive.
                                            groupIs = "IMPURE";
                                            impureSequenceCount++;
                                        }
                                    }
                                }
                            }
                        }

                    } else{
                        //*joker count is not one
                        //*check last sequence ace is exists or not
                        String lastSeq = temporaryList.get(temporaryList.size() - 1).suit_id;
                        int aceCount = 0;
                        int acePos = -1;
                        for(int i=0;i<temporaryList.size();i++){
                            if(temporaryList.get(i).name.equalsIgnoreCase("Ace")){
                                aceCount++;
                                acePos = i;
                            }
                        }
                        //**if Last Sequence Number Is 13 then also have one ace then remove it
                        //And check else other sequence is consecutive or not.
                        if(lastSeq.equalsIgnoreCase("13") && aceCount == 1){
                            // acePos points into the sorted copy. Because the list is sorted by
                            // rank, the ace is at index 0.
                            temporaryList.remove(acePos);

                            // Both the ace and the king are needed, which is why at least 2 cards
                            // must remain.
                            if(temporaryList.size()>=2){
                                //**after removing aces
                                //**check consecutive sequence
                                if(isConsecutive(temporaryList)){
                                    //**it is right sequence with ace
                                    groupIs = "PURE";
                                    pureSequenceCount++;
                                    Log.e("GROUP ONE IS-----","PUREEEEEEEEEEEE");
                                }
                            }
                        }
                    }
                }
            } else{
                //**If Cards Are Not All Of Same Suit
                //**Then Check Sequence After Removing One Joker

                int jokerPos = -1, jokerCount = 0;
                // pureJokerPos is only read when pureJokerCount is 1, and by then the loop has set
                // it. Its starting value of 1 is never used.
                int pureJokerCount=0,pureJokerPos=1;

                for(int i=0;i<temporaryList.size();i++){
                    if(temporaryList.get(i).name.equalsIgnoreCase(jokerType)){
                        jokerPos = i;
                        jokerCount++;
                    }
                    // Printed jokers are matched by the names "Black Joker" and "Red Joker". They
                    // are counted separately from the wild card named by jokerType.
                    if((temporaryList.get(i).name.equalsIgnoreCase("Black Joker") ||
                            temporaryList.get(i).name.equalsIgnoreCase("Red Joker"))){
                        pureJokerCount++;
                        pureJokerPos=i;
                    }
                }

                // The jokerType card takes priority. The printed joker branch runs only when the
                // jokerType card count is not 1.
                if(jokerCount==1){

                    temporaryList.remove(jokerPos);
                    //**check if is same suit any card is present
                    if(isSameSuit(temporaryList) && temporaryList.size()>=2){
                        //**if Two Cards Are Left Then Check Their Gap
                        if(temporaryList.size()==2){
                            int firstPoint = Integer.parseInt(temporaryList.get(0).suit_id);
                            int lastPoint = Integer.parseInt(temporaryList.get(1).suit_id);
                            int resultNumber = lastPoint - firstPoint;

                            if(firstPoint==1 && lastPoint==13) {
                                //sequence is here and joker inside it.
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            } else if(resultNumber==2 || resultNumber==1){
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                        } else{
                            //**If size is Greater Than Two
                            //if then there may be a chance for gap between sequence
                            if(jokerPos==0 || jokerPos==temporaryList.size()){
                                //***if true then joker is in right position then just check consecutive sequence
                                if(isConsecutive(temporaryList)){

                                    groupIs = "IMPURE";
                                    impureSequenceCount++;

                                } else{
                                    int initialNumberToCheck = 1;
                                    int countToCompare = 0;
                                    for(int i=0;i<temporaryList.size();i++){
                                        if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                            for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                                countToCompare++;
                                            }
                                        }
                                        initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                    }

                                    if(countToCompare==1) {
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }

                            } else{
                                //*else then check what is the case.
                                //**and gap sequence are in immpure seq or not
                                //*there may be a gap or need to check the joker is valid or not
                                int initialNumberToCheck = 1;
                                int countToCompare = 0;
                                for(int i=0;i<temporaryList.size();i++){
                                    if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                        for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                            countToCompare++;
                                        }
                                    }
                                    initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                                }

                                if(countToCompare==1) {
                                    groupIs = "IMPURE";
                                    impureSequenceCount++;
                                } else{

                                    //** have to check Ace Is Valid Behind Joker Or Not.
                                    Integer.parseInt(temporaryList.get(0).suit_id);
                                    List<AssignedCards> tempList = new ArrayList<AssignedCards>();
                                    List<AssignedCards> tempList2 = new ArrayList<AssignedCards>();
                                    for(int i=0; i<jokerPos;i++){
                                        AssignedCards listItem = temporaryList.get(i);
                                        tempList.add(listItem);
                                    }

                                    for(int i=jokerPos; i<tempList.size();i++){
                                        AssignedCards listItem = temporaryList.get(i);
                                        tempList2.add(listItem);
                                    }


                                    int lastSeq = Integer.parseInt(temporaryList.get(temporaryList.size() - 1).suit_id);
                                    if(lastSeq==13 && (tempList.size()==1 && isContainAce(tempList) &&
                                            isConsecutive(tempList2))){
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }
                        }
                    }

                } else if(pureJokerCount==1){
                    temporaryList.remove(pureJokerPos);
                    //**check if is same suit any card is present
                    if(isSameSuit(temporaryList) && temporaryList.size()>=2){
                        // With the printed joker removed, an already consecutive remainder is
                        // accepted as impure. In that case the joker extends the run at one end.
                        if(isConsecutive(temporaryList)){
                            groupIs = "IMPURE";
                            impureSequenceCount++;
                        }else if(temporaryList.size()==2){
                            int firstPoint = Integer.parseInt(temporaryList.get(0).suit_id);
                            int lastPoint = Integer.parseInt(temporaryList.get(1).suit_id);
                            int resultNumber = lastPoint - firstPoint;

                            if(firstPoint==1 && lastPoint==13) {
                                //sequence is here and joker inside it.
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            } else if(resultNumber==2 || resultNumber==1){
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            }
                        } else{
                            int initialNumberToCheck = 1;
                            int countToCompare = 0;
                            for(int i=0;i<temporaryList.size();i++){
                                if (Integer.parseInt(temporaryList.get(i).suit_id) != initialNumberToCheck) {
                                    for (int a = initialNumberToCheck; a < Integer.parseInt(temporaryList.get(i).suit_id); a++) {
                                        countToCompare++;
                                    }
                                }
                                initialNumberToCheck = Integer.parseInt(temporaryList.get(i).suit_id)+1;
                            }

                            if(countToCompare==1) {
                                groupIs = "IMPURE";
                                impureSequenceCount++;
                            } else{
                                //*there may be a gap or need to check the joker is valid or not
                                //** have to check Ace Is Valid After King Or Not.
                                String lastSeq = temporaryList.get(temporaryList.size() - 1).suit_id;
                                int aceCount = 0;
                                int acePos = -1;
                                for(int i=0;i<temporaryList.size();i++){
                                    if(temporaryList.get(i).name.equalsIgnoreCase("Ace")){
                                        aceCount++;
                                        acePos = i;
                                    }
                                }
                                if(lastSeq.equalsIgnoreCase("13") && aceCount == 1) {
                                    temporaryList.remove(acePos);
                                    if(temporaryList.size()>=2 && isConsecutive(temporaryList)) {
                                        groupIs = "IMPURE";
                                        impureSequenceCount++;
                                    }
                                }
                            }
                        }
                    }

                }
            }

            //--------This Is Check SET+IMPURE And COLOR MATCH ----------//
            //**check All Names are Same Then It IS Set
            if(groupIs.equalsIgnoreCase("")) {
                if(isSameName(temporaryList)){

                    // A set needs the same name on every card with different suits. For example,
                    // three 7s of clubs, hearts and spades form a set.
                    if(isDifferentSuit(temporaryList)){
                        Log.e("GROUP ONE IS-----","SEEEEEEEET");
                        groupIs = "SET";
                    }

                } else{

                    //----For Joker In SET----//
                    int jokerPos = -1, jokerCount = 0;
                    int pureJokerCount=0,pureJokerPos=1;

                    for(int i=0;i<temporaryList.size();i++){
                        if(temporaryList.get(i).name.equalsIgnoreCase(jokerType)){
                            jokerPos = i;
                            jokerCount++;
                        }
                        if(temporaryList.get(i).name.equalsIgnoreCase("Black Joker") ||
                                temporaryList.get(i).name.equalsIgnoreCase("Red Joker")){
                            pureJokerCount++;
                            pureJokerPos=i;
                        }
                    }

                    // As with sequences, at most one joker is taken out. A group with two
                    // jokerType cards is not treated as a set here.
                    if(jokerCount==1)
                    {
                        //**if Group has a joker
                        //**if true then remove jokerer from group
                        temporaryList.remove(jokerPos);
                        //**check after joker removing all names are same or not
                        if(isSameName(temporaryList) && isDifferentSuit(temporaryList)){
                            Log.e("GROUP ONE IS-----","SEEEEEEEET");
                            groupIs = "SET";
                        }

                    } else if(pureJokerCount==1){
                        //----For Joker In SET----//
                        temporaryList.remove(pureJokerPos);
                        //**check after joker removing all names are same or not
                        if(isSameName(temporaryList) && isDifferentSuit(temporaryList)){
                            Log.e("GROUP ONE IS-----","SEEEEEEEET");
                            groupIs = "SET";
                        }
                    }

                }

            }

        }

        return groupIs;
    }

    /**---for Check Suit IS Same or Not----*/
    public boolean isSameSuit(List<AssignedCards> group){
        String firstGroupCard = group.get(0).suit;
        for(int i = 1; i<group.size() ;i++){
            if(!firstGroupCard.equalsIgnoreCase(group.get(i).suit)){
                return false;
            }
        }
        return true;
    }

    /**---for Check Suit IDs Are Consecutive or Not----*/
    public boolean isConsecutive(List<AssignedCards> group){

        for(int i = 0; i<group.size()-1 ;i++){
            if(Integer.parseInt(group.get(i).suit_id) !=  (Integer.parseInt(group.get(i+1).suit_id) -1)){

                return false;
            }
        }

        return true;

    }

    /**---for Check Name IS Same or Not----*/
    public boolean isSameName(List<AssignedCards> group){

        String firstGroupCard = group.get(0).name;

        for(int i = 1; i<group.size() ;i++){
            if(!firstGroupCard.equalsIgnoreCase(group.get(i).name)){
                return false;
            }
        }

        return true;
    }

    /**
     * Compares each card only with the first card. For example, hearts, clubs, clubs returns true
     * because the two clubs are never compared with each other. An empty list throws
     * IndexOutOfBoundsException.
     */
    public boolean isDifferentSuit(List<AssignedCards> group){

        String firstGroupCard = group.get(0).suit;

        for(int i = 1; i<group.size() ;i++){
            if(firstGroupCard.equalsIgnoreCase(group.get(i).suit)){
                return false;
            }
        }

        return true;
    }

    /**---for Check Ace Is In Group or Not-----**/
    public boolean isContainAce(List<AssignedCards> groupList){
        boolean dummy = false;

        for(int i=0;i<groupList.size();i++){
            if(groupList.get(i).name.equalsIgnoreCase("Ace")){
                dummy = true;
            }
        }

        return dummy;
    }

    public int aceCount(List<AssignedCards> groupList){
        int dummy = 0;

        for(int i=0;i<groupList.size();i++){
            if(groupList.get(i).name.equalsIgnoreCase("Ace")){
                dummy++;
            }
        }

        return dummy;
    }

    /**---for Check Joker Is In Group or Not-----**/
    public boolean isContainJoker(List<AssignedCards> groupList,String jokerType){
        boolean dummy = false;

        for(int i=0;i<groupList.size();i++){
            if(groupList.get(i).name.equalsIgnoreCase(jokerType)){
                dummy = true;
            }
        }

        return dummy;
    }

    /**----Handle Visibility----**/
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
        } else if(turn.equals("true") && total_card_size == 13) {

            set_visibility();
        }

        // Sort is offered only while the hand has not been sorted or grouped and no initial
        // grouping has been applied.
        if (!is_sorted && !is_grouped && !initial_group) {

            sort.setVisibility(View.VISIBLE);
        }

    }

    /**----Handle select/deselect card while clieck-----**/
    private void onCardSelectGroup(View imageview, RelativeLayout layout, List<AssignedCards> suitList, int suit, int offset) {

        Log.i("TwoPlayerGameActivity", "onCardSelectGroup: "+layout.getChildCount());

        try{
            for(int childIndex = 0 ;childIndex < layout.getChildCount() ;childIndex++){
                final View card_View = layout.getChildAt(childIndex);
                // After the loop, selectedView holds the matched child if one was found. Otherwise
                // it holds the last child visited.
                selectedView = card_View;

                if(card_View.getId() == imageview.getId()){

                    AssignedCards selectedCard = suitList.get(offset);

                    // Card ids appear to cover two decks. For example, id 60 gives 59 and then 6,
                    // which is the same slot as id 7. The value 105 is left unchanged.
                    int reverseIndex = Integer.parseInt(selectedCard.id)-1;
                    if (reverseIndex > 52 && reverseIndex != 105) {
                        reverseIndex = reverseIndex - 53;
                    }

                    // The list's contains check decides between select and deselect, using
                    // AssignedCards equality.
                    if(selectedCardsList.contains(selectedCard)) {

                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams p =
                                (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        p.bottomMargin=0;
                        card_View.setLayoutParams(p);

                        selectedCardsList.remove(selectedCard);
                        disselect = true;

                        for(int i = 0; i < selected_parents.size(); i++){
                            if(selected_parents.get(i).equals(suit)){
                                // remove(i) removes by index here because i is an int, not by the
                                // Integer value.
                                selected_parents.remove(i);
                            }
                        }

                    }else{

                        Resources mResource = getResources();
                        Drawable highlight = mResource.getDrawable(R.drawable.highlight);
                        RelativeLayout.LayoutParams p =
                                (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        p.bottomMargin=(int) getActivity().getResources()
                                .getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(p);

                        selectedCardsList.add(selectedCard);
                        selected_parents.add(suit);
                    }
                    break;
                }
            }

            for (int i=0; i < selectedCardsList.size(); i++) {
                Log.e("SELECTED : ", "CARD No - " + selectedCardsList.get(i).name);

            }
            for(int i = 0; i < selected_parents.size(); i++){
                Log.e("SELECTED : ", "Parent - "+ String.valueOf(selected_parents.get(i)));
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**----click event for add cards after group **/
    private void add_here1(int add_to_group_id,List<AssignedCards> selectedCardsList,List<Integer> selected_parents) {
        if(selectedCardsList.size()>0) {
            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            final AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            // The payload is built as text with unquoted keys and values, and org.json parses it
            // leniently. If parsing fails, the exception is only printed, and null is emitted as
            // the payload.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" +
                    selected_card_id + ",selected_card_src:" + json_selected_card + ",add_to_group:" +
                    add_to_group_id + ",remove_from_group:" + parent_group_id + "}";

            JSONObject jsonObject_add_here = null;
            try
            {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            mSocket.emit("add_here", jsonObject_add_here);

        }
    }

}
