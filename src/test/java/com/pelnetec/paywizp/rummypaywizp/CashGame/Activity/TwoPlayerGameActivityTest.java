/*
 * Opens a two-seat cash table for group 18 with a minimum table value of 400 and plays it through
 * a drop with the GameTables helpers. It then checks the result popup, the real-chip balance and
 * the newest game transaction.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import static com.pelnetec.paywizp.rummypaywizp.GameTables.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelnetec.paywizp.rummypaywizp.AccountTestSupport;
import com.pelnetec.paywizp.rummypaywizp.GameTables;
import com.pelnetec.paywizp.rummypaywizp.R;

import org.json.JSONObject;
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
                new Intent().putExtra("Group_Id", "18").putExtra("Min_Table_Value", "400")).setup().get();
        View root = table.getWindow().getDecorView();
        // Read before play, so the loss can be measured as a difference.
        double chips = GameTables.realChips();
        GameTables.sitPlayAndDrop(table);
        View result = GameTables.latestPopup();
        assertEquals("demo", text(result, R.id.login_user_name));
        // The opponent's name follows from the group id: "18".hashCode() is 1575 and 1575 % 90 is
        // 45, so the expected name is StandIn46.
        assertEquals("StandIn" + (1 + Math.abs("18".hashCode() % 90)), text(result, R.id.opponent_user_name));
        assertNotNull(((ImageView) result.findViewById(R.id.opponent_user_show_status)).getDrawable());   // the stand-in won
        // table 18 plays at 5 points: the middle drop's 40 cost 200 chips, and the game is a Lost transaction, newest first
        assertEquals(chips - 200, GameTables.realChips(), 0);
        // Read straight from the server's transaction list rather than from any screen, so the
        // check covers what was recorded.
        JSONObject game = new JSONObject(AccountTestSupport.get("get_transaction_list.php?name=demo")).getJSONArray("game_transaction_details").getJSONObject(0);
        assertEquals("Cash Point 2P #18 Lost -200", game.getString("table_name") + " " + game.getString("status") + " " + game.getString("amount"));
        GameTables.leave(root);
    }
}
