/*
 * Signs in as user 2, opens Login History from the dashboard drawer and checks the rows the server
 * returns. A known earlier login must show its device, place, status and logout time, and the
 * current session must come first with no logout time.
 */
package com.pelnetec.paywizp.rummypaywizp;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginHistoryActivityTest {

    @Test
    public void listsThePlayersLogins() throws Exception {
        signIn("2", "alice");
        // Group 0, entry 8 is the drawer position that NewDashboardActivityTest maps to
        // LoginHistoryActivity.
        AppCompatActivity activity = fromDrawer(0, 8);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("Login History", text(activity.getWindow().getDecorView(), R.id.txtToolbar));
        waitFor(() -> list.getChildCount() >= 2);
        List<String> ips = column(list, R.id.txtIp);
        // The earlier login is found by its IP rather than by position, because the new session
        // sits at the top; that index then reads the same row from every column.
        int row = ips.indexOf("10.0.0.7");
        assertTrue(ips.contains("10.0.0.6"));
        assertEquals(asList("Android", "Mumbai", "Maharashtra", "India", "Success"), asList(column(list, R.id.txtOs).get(row),
                column(list, R.id.txtCity).get(row), column(list, R.id.txtRegion).get(row),
                column(list, R.id.txtCountry).get(row), column(list, R.id.txtStatus).get(row)));
        // Only the time of day is compared, so the date part's format does not matter.
        assertTrue(column(list, R.id.txtLogoutDate).get(row).endsWith(" 20:30:00"));

        // the session the dashboard just recorded has no logout time yet
        assertEquals("", column(list, R.id.txtLogoutDate).get(0));
    }
}
