/*
 * Checks that demo's theme choice is saved and read back. The list starts with the first theme
 * ticked, and tapping the second moves the tick. Select then finishes the screen, and the server
 * reports theme 2. A reopened screen ticks theme 2 and keeps that theme when Select is pressed
 * with no tap.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    /**
     * Returns the row's check box; a row with no bound view holder throws here, so every call
     * comes after a wait for that row.
     */
    private static CheckBox check(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.selectedThemeCheckBox);
    }

    @Test
    public void chosenThemeIsReadBack() throws Exception {
        AccountTestSupport.signIn("1", "demo");
        SelectThemeActivity activity = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.themeRecyclerView);
        // Row 1 being bound means the list has laid out its first rows, which the check on row 0
        // needs.
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(check(list, 0).isChecked());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectThemeRelative).performClick();
        AccountTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && check(list, 1).isChecked());
        // The ticks are exclusive: the tap moves the tick off row 0 instead of adding a second
        // one.
        assertFalse(check(list, 0).isChecked());
        activity.findViewById(R.id.btnSelectTheme).performClick();
        // Select finishes the activity, and the saved theme is only queried after that so the
        // request sees the stored choice.
        AccountTestSupport.waitFor(activity::isFinishing);
        // what the game tables read
        assertTrue(AccountTestSupport.get("get_user_theme.php?user_id=1").contains("\"selected_theme\":\"2\""));

        // reopened, the chosen theme is ticked, and Select without a tap keeps it
        final SelectThemeActivity again = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        final RecyclerView list2 = again.findViewById(R.id.themeRecyclerView);
        AccountTestSupport.waitFor(() -> list2.findViewHolderForAdapterPosition(1) != null && check(list2, 1).isChecked());
        again.findViewById(R.id.btnSelectTheme).performClick();
        AccountTestSupport.waitFor(again::isFinishing);
        assertTrue(AccountTestSupport.get("get_user_theme.php?user_id=1").contains("\"selected_theme\":\"2\""));
    }
}
