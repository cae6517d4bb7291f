/*
 * Calls ValidateCard.getGroupStatus on hand-built groups and checks the three strings it returns:
 * the group kind, then two flags. In these cases the second flag is "1" only for a pure sequence
 * and the third only for an impure one. Sets, joker-only groups and invalid groups report "0" for
 * both.
 */
package com.pelnetec.paywizp.rummypaywizp.CommonCode;

import static org.junit.Assert.assertEquals;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The group rules a declare rests on: pure and impure sequences, sets, jokers. */
@RunWith(RobolectricTestRunner.class)
public class ValidateCardTest {

    private static AssignedCards card(String name, String suit, int rank) {
        AssignedCards c = new AssignedCards();
        c.name = name;
        c.suit = suit;
        // The rank goes into suit_id as a decimal string; aces use 1 and jokers 0.
        c.suit_id = String.valueOf(rank);
        return c;
    }

    private static List<String> status(String joker, AssignedCards... cards) {
        // The varargs are copied into a new ArrayList, so the list passed in is not backed by the
        // test's array.
        return ValidateCard.getInstance().getGroupStatus(new ArrayList<>(Arrays.asList(cards)), joker);
    }

    @Test
    public void sequencesSetsAndJokers() {
        assertEquals(Arrays.asList("PURE", "1", "0"),
                status("9", card("4", "hearts", 4), card("5", "hearts", 5), card("6", "hearts", 6)));
        // Ace counts high when low fails: Q-K-A of one suit is pure.
        assertEquals(Arrays.asList("PURE", "1", "0"),
                status("9", card("Queen", "spades", 12), card("King", "spades", 13), card("Ace", "spades", 1)));
        // The wild joker (a 9 here) fills the gap between 4 and 6.
        assertEquals(Arrays.asList("IMPURE", "0", "1"),
                status("9", card("4", "clubs", 4), card("9", "hearts", 9), card("6", "clubs", 6)));
        assertEquals(Arrays.asList("SET", "0", "0"),
                status("9", card("7", "clubs", 7), card("7", "hearts", 7), card("7", "spades", 7)));
        // Two cards of one suit never make a set, and two unrelated cards with no joker are nothing.
        assertEquals(Arrays.asList("", "0", "0"),
                status("9", card("7", "clubs", 7), card("7", "clubs", 7), card("7", "spades", 7)));
        // An empty kind string marks a group that is neither a sequence nor a set.
        assertEquals(Arrays.asList("", "0", "0"), status("9", card("2", "clubs", 2), card("8", "spades", 8)));
    }

    @Test
    public void aGroupOfJokersOnly() {
        // Two printed jokers together with the wild 9 count as a group of jokers only.
        assertEquals(Arrays.asList("JOKER", "0", "0"),
                status("9", card("Black Joker", "Black_Joker", 0), card("Red Joker", "Red_Joker", 0), card("9", "clubs", 9)));
    }
}
