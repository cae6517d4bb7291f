/*
 * Feeds a spinner from a string array, one custom_spinner_item row per entry, and reuses rows the
 * spinner hands back. BaseAdapter's default drop-down view calls getView, so the open list uses
 * the same row layout.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnetec.paywizp.rummypaywizp.R;

/**
 * Spinner of plain labels (the first one is the prompt); each row is custom_spinner_item, whose
 * text view spinner_textView the screens look up in the selected row.
 */
public class CustomSpinnerAdaper extends BaseAdapter {
    private String[] items;
    private LayoutInflater inflater;

    public CustomSpinnerAdaper(Context context, String[] items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids last only as long as the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds spinner_textView, so only its text needs resetting below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.spinner_textView);
        textView.setText(items[position]);
        return convertView;
    }
}
