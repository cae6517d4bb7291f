/*
 * Checks that the My Games screen lists the table the signed-in player already sits at, and that
 * tapping its join action reopens that table. The login preferences are written before the
 * fragment is attached. The test then polls until the list's adapter has rows, lays the list out
 * so a row view exists, reads the row's table and round numbers, and clicks join to capture the
 * started activity's intent. Constants.number_of_table_joined is static and outlives a single
 * test, so it is emptied first and checked last.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** My Games: the tables the user sits at (my_joined_table), and joining one from there. */
@RunWith(RobolectricTestRunner.class)
public class MyGameFragmentTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any fragment exists, so the fragment's requests find
        // StandInServer already running.
        StandInServer.ensureStarted();
    }

    @Test
    public void joinedTableReopensItsTab() throws InterruptedException {
        Constants.number_of_table_joined.clear();
        // alice sits at free table 2 in the stand-in's data.
        RuntimeEnvironment.getApplication().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE).edit()
                .putString("USERID", "2").putString("USERNAME", "alice").commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view and the recyclerView exist
        // when the next line looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyGameFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Polls at most 100 times, 100 ms apart (about 10 s). Sleeping lets the background load
        // finish, and idling the main looper runs the callbacks it posted to fill the adapter.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric does not lay views out by itself. Measuring and laying out a 1000-pixel
        // square makes the RecyclerView create the first row's view, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.txt_table_id)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.txt_round_no)).getText().toString());

        row.findViewById(R.id.txt_action_join).performClick();
        // Joining goes through startActivityForResult, so the intent is read from the for-result
        // queue.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(FreePlayerBaseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("Group_Id"));
        // The click also records the table as joined, so the first entry of the list cleared above
        // is table 2.
        assertTrue(Constants.number_of_table_joined.get(0).table_id.equals("2"));
    }
}
