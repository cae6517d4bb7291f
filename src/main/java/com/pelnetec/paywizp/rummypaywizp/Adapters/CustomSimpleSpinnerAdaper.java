/*
 * Backs a spinner with a fixed array of strings, inflating spinner_text_item both for the closed
 * spinner and for every row of its open drop-down list.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelnetec.paywizp.rummypaywizp.R;

/**
 * Spinner adapter over a plain array of strings (the profile's state list), one text row each.
 */
public class CustomSimpleSpinnerAdaper extends ArrayAdapter<String> {

    public CustomSimpleSpinnerAdaper(Context context, String[] items) {
        super(context, R.layout.spinner_text_item, items);
        setDropDownViewResource(R.layout.spinner_text_item);
    }
}
