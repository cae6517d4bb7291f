/*
 * Decides what kind of rummy meld a group of cards forms: "PURE" or "IMPURE" sequence, "SET",
 * "JOKER" when nothing but jokers remains, or an empty string when none apply. getGroupStatus
 * sorts a copy of the group by numeric suit_id and tries a plain run, then getImpureStatus (jokers
 * filling gaps), then the same checks with Ace moved from 1 to 14, and finally the set rules. The
 * helper predicates compare cards by suit, name and suit_id, and read the list in the order they
 * are given. makeA_Card_14 and makeA_Card_1 change Ace values in place, so they must run as a
 * pair.
 */
package com.pelnetec.paywizp.rummypaywizp.CommonCode;

import android.util.Log;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ValidateCard {

    private static ValidateCard helper;

    /**
     * Creates the one shared instance on the first call and returns it after that; the class holds
     * no other state, so every caller gets the same stateless helper.
     */
    public static ValidateCard getInstance()
    {
        if(helper == null)
            helper = new ValidateCard();
        return helper;
    }



    /**
     * Returns three strings: the group type, then the pure and impure sequence counts, each "0" or
     * "1" because only this one group is judged. A group of 3 or more is tried as a sequence
     * first, and then, if that fails and it has 3 or 4 cards, as a set. A smaller group can only
     * come out as "JOKER" or "".
     */
    public List<String> getGroupStatus(List<AssignedCards> cardsSuitCList, final String jokerName) {
        int pureSequenceCount=0;
        int impureSequenceCount = 0;
        List<String> result = new ArrayList<String>();
        final List<AssignedCards> tempCard = new ArrayList<>();
        tempCard.addAll(cardsSuitCList);
        String firstGroupIs = "";
        final List<AssignedCards> oneList = new ArrayList<AssignedCards>();
        // The copy holds the caller's card objects, not clones, so sorting and removing here leave
        // the caller's list alone, but a change to a card's suit_id shows through to the caller.
        oneList.addAll(cardsSuitCList);

        // Sort by suit id ascending
        Collections.sort(oneList, new Comparator()
        {

            // suit_id is a numeric string, so any value that is not a number makes parseInt throw
            // NumberFormatException and stops the sort.
            public int compare(Object o1, Object o2) {
                int id1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int id2 = Integer.parseInt(( (AssignedCards) o2).suit_id);
                return (id1 - id2);
            }
        }) ;

        Collections.sort(tempCard, new Comparator()
        {
            public int compare(Object o1, Object o2) {
                int id1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                int id2 = Integer.parseInt(( (AssignedCards) o2).suit_id);
                return (id1 - id2);
            }
        }) ;


        System.out.println("**** After sorting id ascending ***");
        for(AssignedCards employee: oneList)
        {
            System.out.println(employee.suit_id);
            System.out.println(employee.name);
        }

        // CHECKING THE GROUP SUIT COLOUR . IF SIZE OF LIST IS AT LEAST 3
        if (oneList.size() >= 3) {
            // A pure run needs one suit and no repeated suit_id; a repeat such as two 7 of Hearts
            // can never be a run, so it goes straight to the joker check.
            if (isSameSuit(oneList) && !isContainDuplicateCard(oneList)) {

                if (isConsecutive(oneList)) {
                    Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                    pureSequenceCount++;
                    firstGroupIs = "PURE";
                } else {
                    // When the cards are not consecutive with Ace as 1, jokers may still fill the
                    // gaps before Ace is tried as 14.
                    firstGroupIs = getImpureStatus(oneList, jokerName);
                    if(firstGroupIs.equalsIgnoreCase("IMPURE"))
                    {
                        impureSequenceCount++;
                    }
                    else if (isContainAce(oneList)) {
                    Log.e("Is Contain Ace","True");
                    // makeA_Card_14 returns the same list it was given, so newTempCard is oneList
                    // itself; for example Queen 12, King 13, Ace 1 becomes 12, 13, 14 after this
                    // and the sort, and passes isConsecutive.
                    List<AssignedCards> newTempCard = makeA_Card_14(oneList);
                    Collections.sort(newTempCard, new Comparator()
                    {
                        public int compare(Object o1, Object o2) {
                            int id1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                            int id2 = Integer.parseInt(( (AssignedCards) o2).suit_id);
                            return (id1 - id2);
                        }
                    }) ;

                    if (isConsecutive(newTempCard)) {
                        Log.e("GROUP ONE IS-----", "PUREEEEEEEEEEEE");
                        pureSequenceCount++;
                        firstGroupIs = "PURE";
                    } else {
                        firstGroupIs = getImpureStatus(newTempCard, jokerName);
                        Log.e("GROUP ONE IS-----", firstGroupIs);
                        if(firstGroupIs.equalsIgnoreCase("IMPURE"))
                            impureSequenceCount++;
                    }
                   // Puts Ace back to 1 on the shared card objects, so the caller does not keep
                   // seeing 14.
                   makeA_Card_1(oneList);
                  }
                }
            } else {
                // Mixed suits or a repeated value can still form an impure run, because
                // getImpureStatus drops jokers before checking the suit, so a joker of another
                // suit does not spoil the group.
                firstGroupIs = getImpureStatus(oneList, jokerName);
                if (firstGroupIs.equalsIgnoreCase("IMPURE"))
                    impureSequenceCount++;
                else if (isContainAce(oneList)) {

                    List<AssignedCards> newTempCard = makeA_Card_14(oneList);
                    Collections.sort(newTempCard, new Comparator()
                    {

                        public int compare(Object o1, Object o2) {
                            int id1 = Integer.parseInt(((AssignedCards) o1).suit_id);
                            int id2 = Integer.parseInt(( (AssignedCards) o2).suit_id);
                            return (id1 - id2);
                        }
                    }) ;
                    firstGroupIs = getImpureStatus(newTempCard, jokerName);

                    if (firstGroupIs.equalsIgnoreCase("IMPURE"))
                        impureSequenceCount++;
                    makeA_Card_1(oneList);

                }
            }

        // The set check runs only for 3 or 4 cards and only when no sequence label was found.
        if(oneList.size()<=4&&firstGroupIs.equalsIgnoreCase("")) {


            if (isSameName(oneList)) {
                if (isDifferentSuit(oneList)) {
                    Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                    firstGroupIs = "SET";
                }
            } else {
                int jkCount=0;
                // IF CARD SIZE AT MOST 4 AND SAME NAME IS FALSE
                for (int i = 0; i < oneList.size(); i++) {
                    // A card counts as a joker when its name matches the game's jokerName or
                    // either printed joker; i-- re-reads the index that the next card shifts into
                    // after a removal.
                    if (oneList.get(i).name.equalsIgnoreCase(jokerName) || oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")
                            ){
                        oneList.remove(i);
                        jkCount++;
                        i--;
                    }
                }

                // An empty list here means every card was a joker, which is reported as "JOKER"
                // instead of as a set.
                if(oneList.size()!=0)
                {
                    if (isSameName(oneList)&&isDifferentSuit(oneList)) {
                        Log.e("GROUP ONE IS-----", "SEEEEEEEET");
                        firstGroupIs = "SET";
                    }
                }else
                {

                    firstGroupIs = "JOKER";
                }


            }
        }

        } else
        {
            // Fewer than 3 cards can never be a meld; only an all-joker group is labelled. An
            // empty input list also ends up as "JOKER" because nothing is left after the loop.
            int jkCount=0;
            // IF CARD SIZE LESS THAN 3
            for (int i = 0; i < oneList.size(); i++) {
                if (oneList.get(i).name.equalsIgnoreCase(jokerName) || oneList.get(i).name.equalsIgnoreCase("Black Joker") || oneList.get(i).name.equalsIgnoreCase("Red Joker")
                        ){
                    oneList.remove(i);
                    jkCount++;
                    i--;
                }
            }

            if(oneList.size()==0)
            {
                firstGroupIs = "JOKER";
            }

        }


        // The order is fixed: callers read index 0 as the label and indexes 1 and 2 as the counts.
        result.add(firstGroupIs);
        result.add(String.valueOf(pureSequenceCount));
        result.add(String.valueOf(impureSequenceCount));

        return result;
    }

    /**
     * Returns "IMPURE" if the non-joker cards, which must be sorted ascending by suit_id, form a
     * run once jokers fill the gaps; otherwise it returns "". A group with no jokers, or with only
     * jokers, always gives "".
     */
    public String getImpureStatus(List<AssignedCards> cardsSuitCList, String jokerName) {
        List<AssignedCards> tempCard = new ArrayList<>();
        tempCard.addAll(cardsSuitCList);
        String firstGroupIs = "";
        int jkCount=0;
        for (int i = 0; i < tempCard.size(); i++) {
            if (tempCard.get(i).name.equalsIgnoreCase(jokerName) || tempCard.get(i).name.equalsIgnoreCase("Black Joker") || tempCard.get(i).name.equalsIgnoreCase("Red Joker")
                    ){
                tempCard.remove(i);
                jkCount++;
                i--;
            }
        }
        Log.e("Temp Card Size ",tempCard.size()+"");
        // Both counts must be positive; with only jokers, or no joker at all, nothing below runs.
        if (jkCount>0 && tempCard.size() > 0) {

            // One real card plus any number of jokers counts as impure. If only jokers are
            // present, no check runs and the result stays empty.
            if (tempCard.size() == 1) {
                firstGroupIs = "IMPURE";
            } else {
                // The real cards must share one suit and have distinct values; otherwise the
                // result stays empty.
                if (isSameSuit(tempCard)&&!isContainDuplicateCard(tempCard)) {
                    if (isConsecutive(tempCard)) {
                        firstGroupIs = "IMPURE";
                    } else {
                        int totalCount = 0, missingCount = 0;

                            /*
                                e.g. cards 2 and 5: 3 and 4 are missing,
                                so missingCount is 2 and two jokers are needed
                             */

                        int index = 0;
                        // Walks every value from the lowest card up to, but not including, the
                        // highest, and moves index forward whenever the value matches the next
                        // real card. For cards 2 and 5, value 2 matches, while 3 and 4 are each
                        // counted as missing.
                        for (int i = Integer.parseInt(tempCard.get(0).suit_id); i < Integer.parseInt(tempCard.get(tempCard.size() - 1).suit_id); i++) {
                            if (i == Integer.parseInt(tempCard.get(index).suit_id) ) {
                                index++;
                                continue;
                            } else {
                                missingCount++;
                            }
                        }
                        Log.e("Joker Count","Joker Count"+jkCount);
                        Log.e("Missing Count","Missing Count"+missingCount);

                        // Each joker stands in for one missing value, so gaps equal to or fewer
                        // than the jokers make the run impure.
                        if (missingCount <= jkCount) {
                            firstGroupIs = "IMPURE";
                        } else {
                             // With King at the top, an Ace valued 1 opens a gap too wide to fill.
                             // For example, Ace 1, Queen 12, King 13 plus one joker has 10 missing
                             // values; dropping the Ace leaves 12 and 13, which are consecutive.
                             if (tempCard.get(tempCard.size() - 1).suit_id.equalsIgnoreCase("13")) {
                                 int i=0,pos=-1;
                                 for (i=0;i<tempCard.size();i++)
                                 {

                                     if (tempCard.get(i).name.equalsIgnoreCase("Ace")) {
                                         totalCount++;
                                          pos=i;
                                         continue;
                                     }else{
                                         continue;
                                     }
                                 }

                                 // The Ace is dropped only when there is exactly one; pos keeps
                                 // the index of the last Ace seen.
                                 if(totalCount==1)
                                 {
                                   tempCard.remove(pos);
                                   if(tempCard.size()>=2) {
                                       if (isConsecutive(tempCard))
                                           firstGroupIs = "IMPURE";
                                   }

                                 }

                             }
                        }
                    }
                }
            }
        }
        return firstGroupIs;
    }

    // IF ACE IS 1 then make 14
    public List<AssignedCards> makeA_Card_14(List<AssignedCards> list) {
        // Changes suit_id on the card objects themselves and returns the same list, so every list
        // holding these cards sees Ace as 14.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).name.equalsIgnoreCase("Ace")) {
                list.get(j).suit_id = "14";
            }
        }
        return list;
    }

    // IF ACE IS 14 then make 1
    public List<AssignedCards> makeA_Card_1(List<AssignedCards> list) {
        // Undoes makeA_Card_14 in place; every Ace becomes 1, whatever its earlier value.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).name.equalsIgnoreCase("Ace")) {
                list.get(j).suit_id = "1";
            }
        }
        return list;
    }



    // CHECKING THE GROUP CARD SUIT COLOUR
    public  boolean isSameSuit(List<AssignedCards> list) {
        // The list must not be empty, because get(0) throws IndexOutOfBoundsException; suits are
        // compared without regard to case.
        final String firstGroupCard = list.get(0).suit;
        //Iterate through each element array Arr from index 1
        for (int i = 1; i < list.size(); i++) {
            //Check if current element is different then the firstGroupCard
            //then return false else continue 
            if (!(firstGroupCard.equalsIgnoreCase(list.get(i).suit)))
            {
                return false;
            }
        }
        return true;
    }

    // CHECK IF CARDS ARE CONSECUTIVE
    public boolean isConsecutive( List<AssignedCards> list) {
        // Each value must be exactly one more than the one before it, so the result depends on the
        // list order; lists with fewer than two cards always pass.
        for (int i = 0; i < list.size() - 1; i++) {
            Log.e("SUIT ID ",list.get(i).suit_id);
            if (Integer.parseInt(list.get(i).suit_id) != (Integer.parseInt(list.get(i + 1).suit_id) - 1)) {
                return false;
            }
        }
        return true;
    }

    // CHECK SAME NAME (KING OR QUEEN,ACE OR JOKER ETC.)
    public boolean isSameName(List<AssignedCards> list) {
        // Same rule as isSameSuit, applied to names; an empty list throws at get(0).
        final String firstGroupCard = list.get(0).name;
        //Iterate through each element array Arr from index 1
        for (int i = 1; i < list.size(); i++) {
            //Check if current element is different then the firstGroupCard
            //then return false else continue 
            if (!(firstGroupCard.equalsIgnoreCase(list.get(i).name))) {
                return false;
            }
        }
        return true;
    }

    // ALL CARDS SUIT SHOULD BE DIFFERENT
        public  boolean isDifferentSuit(List<AssignedCards> list){
        // Compares every pair, so a single repeated suit anywhere in the list gives false.
        for(int i = 0; i < list.size(); i++){
            String suit = list.get(i).suit;
            for(int j = i+1; j < list.size(); j++){
                if(suit.equalsIgnoreCase(list.get(j).suit))
                    return false;
            }
        }
        return true;
    }

    // CHECKING IF ACE AVAILABLE IN THE LIST
    public  boolean isContainAce(List<AssignedCards> list) {
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }

    //  COUNT THE ACE VALUE IN THE PASSED LIST
    public int aceCount(List<AssignedCards> list) {
        int count=0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase("Ace")) {
                count++;
            }
        }
        return count;
    }

    // CHECKING IF JOKER AVAILABLE IN THE LIST
    public boolean isContainJoker(List<AssignedCards> list,String jokerName) {
        // Only the game's jokerName is matched; the printed "Black Joker" and "Red Joker" are not
        // counted here.
        boolean isAceAvailable = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equalsIgnoreCase(jokerName)) {
                isAceAvailable = true;
            }
        }
        return isAceAvailable;
    }


    // CHECKING IF DUPLICATE CARD AVAILABLE
    public boolean isContainDuplicateCard(List<AssignedCards> list) {
        boolean isContain = false;
       for(int i = 0; i < list.size(); i++){

            // Only suit_id is compared, not suit, so two 7s of different suits count as
            // duplicates; the loop checks every pair and does not stop at the first match.
            String suitId = list.get(i).suit_id;
            for(int j = i+1; j < list.size(); j++){
                if(suitId.equalsIgnoreCase(list.get(j).suit_id))
                   isContain=true;
            }
        }

        return isContain;
    }

}
