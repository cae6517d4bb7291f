package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerGameActivityTest {

    @Test
    public void playsATwoSeatTableToItsResult() throws Exception {
        GameTables.start();
        TwoPlayerGameActivity table = Robolectric.buildActivity(TwoPlayerGameActivity.class,
                new Intent().putExtra("Group_Id", "10").putExtra("Min_Table_Value", "50")).setup().get();
        View root = table.getWindow().getDecorView();
        double chips = GameTables.playChips();
        GameTables.sitPlayAndDrop(table);
        View result = GameTables.latestPopup();
        assertEquals("demo", text(result, R.id.login_user_name));
        assertEquals("StandIn" + (1 + Math.abs("10".hashCode() % 90)), text(result, R.id.opponent_user_name));
        assertNotNull(((ImageView) result.findViewById(R.id.opponent_user_show_status)).getDrawable());   // the stand-in won
        // table 10 is a Deal table: the lost game costs its entry fee of 50, not the drop's 40 times 50
        assertEquals(chips - 50, GameTables.playChips(), 0);
        GameTables.leave(root);
    }
}
