/*
 * Shows HelpFragment inside activity_fragment_host's content_frame.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Fragments.HelpFragment;

/** The user's earlier help requests: HelpFragment's list without its form. */
public class HelpAndSupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a first start: after recreation the fragment manager restores the fragment
        // itself, and adding another here would stack a second copy of the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HelpFragment()).commit();
        }
    }
}
