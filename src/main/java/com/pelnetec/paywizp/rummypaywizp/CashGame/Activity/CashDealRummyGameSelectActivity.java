/*
 * Places the fragment straight into the window's android.R.id.content, so this screen inflates no
 * layout file of its own.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashDealRummyGameSelectFragment;

/**
 * Hosts CashDealRummyGameSelectFragment (the table list) on its own screen.
 */
public class CashDealRummyGameSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, so after a rotation or other recreation replace swaps the restored
        // fragment for a new instance.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new CashDealRummyGameSelectFragment()).commit();
    }
}
