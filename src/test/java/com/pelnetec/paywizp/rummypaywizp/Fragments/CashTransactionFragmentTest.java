/*
 * Checks the cash transaction list for user 1, matching row TXN5002 on amount, chip type, order
 * id, payment mode and status. It then checks the empty state shown to user 3, with its view and
 * toast.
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashTransactionFragmentTest {

    @Test
    public void listsThePlayersCashTransactions() throws Exception {
        signIn("1", "demo");
        RecyclerView list = shown(fromDrawer(0, 7)).getView().findViewById(R.id.recyclerView);
        // At least two rows must be laid out before the columns are read, since both TXN5001 and
        // TXN5002 are checked.
        waitFor(() -> list.getChildCount() >= 2);
        List<String> ids = column(list, R.id.txtTranId);
        // The row index comes from the id column and is reused for every other column, so each
        // column must list the rows in the same order.
        int row = ids.indexOf("TXN5002");
        assertTrue(ids.contains("TXN5001"));
        assertEquals(asList("500", "Real Chips", "ORD5002", "Card", "Success"), asList(column(list, R.id.txtAmount).get(row),
                column(list, R.id.txtChipType).get(row), column(list, R.id.txtOrderId).get(row),
                column(list, R.id.txtPaymentMode).get(row), column(list, R.id.txtStatus).get(row)));

        signIn("3", "bob");
        View empty = shown(fromDrawer(0, 7)).getView();
        waitFor(() -> empty.findViewById(R.id.txtNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }
}
