/*
 * Backs a spinner with a growable list of strings, using spinner_text_item for the closed spinner
 * and for each row of its drop-down; the given Activity serves as its Context.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.ArrayList;

/**
 * Spinner adapter over a list of strings (the KYC id proof choices), one text row each.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Activity context, ArrayList<String> items) {
        super(context, R.layout.spinner_text_item, items);
        setDropDownViewResource(R.layout.spinner_text_item);
    }
}
