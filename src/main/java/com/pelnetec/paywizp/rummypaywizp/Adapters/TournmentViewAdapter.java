/*
 * Supplies a grid with tiles from two parallel arrays, names and image resource ids, matched by
 * index. Each tile is grid_item_tournment, reused when the grid passes one back.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetec.paywizp.rummypaywizp.R;

/**
 * Grid of promotion tiles: each tile shows the image and the name at the same index.
 */
public class TournmentViewAdapter extends BaseAdapter {

    private Context mContext;
    private String[] names;
    private int[] images;

    public TournmentViewAdapter(Context context, String[] names, int[] images) {
        this.mContext = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so images must hold at least as many entries or
        // getView throws for the later positions.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile keeps its old image and text until both are set again just below.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_item_tournment, parent, false);
        }
        ((ImageView) view.findViewById(R.id.tournment_image)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.tournment_name)).setText(names[position]);
        return view;
    }
}
