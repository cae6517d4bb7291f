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
public class FreePappluTwoPlayerGameFragmentTest {

    @Test
    public void playsToTheDeclareResult() {
        TwoPlayerTableTestSupport.startStandIn();
        FreePappluTwoPlayerGameFragment fragment = TwoPlayerTableTestSupport.join("Free Game", "13", "Free Papplu 2P #13", "Papplu Rummy", "80", "1");
        View result = TwoPlayerTableTestSupport.playToDeclare(fragment.getView(), () -> fragment.mView);
        assertEquals("demo", ((TextView) result.findViewById(R.id.login_user_name)).getText().toString());
        // The stand-in lets the declarer win: no points for the player.
        assertEquals("0", ((TextView) result.findViewById(R.id.login_user_game_score)).getText().toString());
    }
}
