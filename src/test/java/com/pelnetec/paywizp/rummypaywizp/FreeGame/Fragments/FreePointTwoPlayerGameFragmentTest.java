package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.TwoPlayerTableTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreePointTwoPlayerGameFragmentTest {

    @Test
    public void playsToTheDropResult() {
        TwoPlayerTableTestSupport.startStandIn();
        FreePointTwoPlayerGameFragment fragment = TwoPlayerTableTestSupport.join("Free Game", "1", "Free Point 2P #1", "Point Rummy", "80", "1");
        View result = TwoPlayerTableTestSupport.playToDrop(fragment.getView(), () -> fragment.mView);
        assertEquals("demo", ((TextView) result.findViewById(R.id.login_user_name)).getText().toString());
        // A drop after the player's first pick costs the middle drop's 40 points.
        assertEquals("40", ((TextView) result.findViewById(R.id.login_user_game_score)).getText().toString());
    }
}
