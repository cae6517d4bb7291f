/*
 * Checks the game-transactions list opened from drawer entry (0, 4). For demo it waits for at
 * least four rows, then checks their order and the second row's table, amount, status and id. For
 * bob, who has no games, it checks the empty-list text and a toast.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MyTransactionFragmentTest {

    @Test
    public void listsThePlayersGameTransactions() throws Exception {
        signIn("1", "demo");
        RecyclerView list = shown(fromDrawer(0, 4)).getView().findViewById(R.id.recyclerView);
        // Waits for four laid-out rows before any are read, since the list fills asynchronously.
        waitFor(() -> list.getChildCount() >= 4);
        assertEquals(asList("GT0001", "GT0002", "GT0003", "GT0004"), column(list, R.id.txt_transaction_id));   // newest first
        // The remaining checks all read row index 1, the GT0002 transaction.
        assertEquals("Cash Point 2P #17", column(list, R.id.txt_table_name).get(1));
        assertEquals("120", column(list, R.id.txt_amount).get(1));
        assertEquals("Won", column(list, R.id.txt_status).get(1));
        assertEquals("2", column(list, R.id.txt_id).get(1));

        // a player with no games is told so
        signIn("3", "bob");
        View empty = shown(fromDrawer(0, 4)).getView();
        // Reopening the entry after signing in as bob loads bob's data, so the empty view is
        // waited for rather than checked at once.
        waitFor(() -> empty.findViewById(R.id.txtNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }
}
