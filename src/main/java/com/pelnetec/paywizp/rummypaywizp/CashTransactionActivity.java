/*
 * Shows CashTransactionFragment inside activity_fragment_host's content_frame.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Fragments.CashTransactionFragment;

/** Hosts CashTransactionFragment in its own screen. */
public class CashTransactionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a first start: after recreation the fragment manager restores the fragment
        // itself, and adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new CashTransactionFragment()).commit();
        }
    }
}
