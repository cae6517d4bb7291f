package com.pelnetec.paywizp.rummypaywizp;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginHistoryActivityTest {

    @Test
    public void listsThePlayersLogins() throws Exception {
        signIn("1", "demo");
        LoginHistoryActivity activity = Robolectric.buildActivity(LoginHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("Login History", text(activity.getWindow().getDecorView(), R.id.txtToolbar));
        waitFor(() -> list.getChildCount() >= 2);
        List<String> ips = column(list, R.id.txtIp);
        int row = ips.indexOf("10.0.0.7");
        assertTrue(ips.contains("10.0.0.5"));
        assertEquals(asList("Android", "Mumbai", "Maharashtra", "India", "Success"), asList(column(list, R.id.txtOs).get(row),
                column(list, R.id.txtCity).get(row), column(list, R.id.txtRegion).get(row),
                column(list, R.id.txtCountry).get(row), column(list, R.id.txtStatus).get(row)));
        assertTrue(column(list, R.id.txtLogoutDate).get(row).endsWith(" 20:30:00"));

        signIn("3", "bob");
        View empty = Robolectric.buildActivity(LoginHistoryActivity.class).setup().get().findViewById(R.id.txtNoRecordFound);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
    }
}
