/*
 * Checks promotions from the dashboard. Tapping the promotions entry brings up a list of two
 * promotions, the first titled First Deposit Bonus. Its read-more link starts the details screen,
 * which is built from the captured intent and must show the same title and description.
 * PromotionActivity is then built on its own to check its six-tile grid.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.AccountTestSupport;
import com.pelnetec.paywizp.rummypaywizp.NewDashboardActivity;
import com.pelnetec.paywizp.rummypaywizp.PromotionActivity;
import com.pelnetec.paywizp.rummypaywizp.PromotionDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionsFragmentTest {

    @Test
    public void promotionsListOpensDetails() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        NewDashboardActivity host = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        host.findViewById(R.id.promotionsLinear).performClick();
        // The list's fragment appears asynchronously after the click, so the view is waited for
        // before it is looked up.
        AccountTestSupport.waitFor(() -> host.findViewById(R.id.promotionsRecyclerView) != null);
        final RecyclerView list = host.findViewById(R.id.promotionsRecyclerView);
        // Waiting for a holder at position 1 ensures both rows are bound, not only that the
        // adapter is set.
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtPromotionTitle);
        assertEquals("First Deposit Bonus", title.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtReadMore).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the details activity is
        // built from that intent to show the same promotion.
        PromotionDetailsActivity details = Robolectric.buildActivity(PromotionDetailsActivity.class, intent).setup().get();
        assertEquals("First Deposit Bonus", ((TextView) details.findViewById(R.id.txtPromotionTitle)).getText().toString());
        // trim keeps surrounding whitespace in the displayed description from failing the match.
        assertEquals("Get 20% extra on your first deposit.",
                ((TextView) details.findViewById(R.id.txtPromotionsDescription)).getText().toString().trim());

        // PromotionActivity: a tile a promotion kind
        GridView grid = Robolectric.buildActivity(PromotionActivity.class).setup().get().findViewById(R.id.gridview);
        assertEquals(6, grid.getAdapter().getCount());
        // getView with a null convertView inflates tile 0 directly, with no layout pass needed.
        assertEquals("Club", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tournment_name)).getText().toString());
    }
}
