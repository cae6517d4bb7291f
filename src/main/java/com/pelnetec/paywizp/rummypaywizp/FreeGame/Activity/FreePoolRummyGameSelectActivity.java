/*
 * Places the fragment straight into the window's android.R.id.content, so this screen inflates no
 * layout file of its own.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePoolRummyGameSelectFragment;

/**
 * Hosts FreePoolRummyGameSelectFragment (the table list) on its own screen.
 */
public class FreePoolRummyGameSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, so after a rotation or other recreation replace swaps the restored
        // fragment for a new instance.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new FreePoolRummyGameSelectFragment()).commit();
    }
}
