/*
 * Checks the bonus summary list. For user 1, rows BN1 and BN2 must show Registration 25 and
 * Referral 50. For user 3, who has none, the no-record view and its toast must appear.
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
public class BonusSummaryFragmentTest {

    @Test
    public void listsThePlayersBonuses() throws Exception {
        signIn("1", "demo");
        RecyclerView list = shown(fromDrawer(4, 0)).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() >= 2);
        List<String> ids = column(list, R.id.txtTranId);
        // Rows are found by their id column rather than by position, so the assertions hold
        // whatever order the list returns.
        int registration = ids.indexOf("BN1"), referral = ids.indexOf("BN2");
        assertEquals(asList("Registration", "Referral"),
                asList(column(list, R.id.txtPerticulars).get(registration), column(list, R.id.txtPerticulars).get(referral)));
        assertEquals(asList("25", "50"), asList(column(list, R.id.txtAmount).get(registration), column(list, R.id.txtAmount).get(referral)));

        // Signing in as another user and reopening the same drawer entry checks the empty case
        // within the same test.
        signIn("3", "bob");
        View empty = shown(fromDrawer(4, 0)).getView();
        waitFor(() -> empty.findViewById(R.id.txtNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }
}
