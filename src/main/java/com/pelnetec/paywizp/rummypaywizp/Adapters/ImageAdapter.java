/*
 * Turns a list of discarded card objects into image tiles for a grid. Each card's numeric id
 * string is mapped to a slot in a 54-entry drawable table, so cards with the same face share one
 * image whichever deck they come from. Tiles are sized from a dimension resource and reused when
 * the grid offers one back.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.List;

/**
 * The open deck's grid (open_deck_layout's grid_view): one card image per discarded card, drawn
 * from the same card images, in the same order, as the game tables' imageArray.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private List<AssignedCards> openCardsList;
    /**
     * Exactly 54 drawables, indexed 0 to 53; every mapped id must land in this range, and an id
     * that is not a number makes parseInt throw.
     */
    int[] imageArray = {R.drawable.ac, R.drawable.as, R.drawable.ah, R.drawable.ad, R.drawable.kc, R.drawable.ks, R.drawable.kh, R.drawable.kd, R.drawable.qc, R.drawable.qs, R.drawable.qh, R.drawable.qd, R.drawable.jc, R.drawable.js, R.drawable.jh, R.drawable.jd, R.drawable.tc, R.drawable.ts, R.drawable.th, R.drawable.td, R.drawable.nc, R.drawable.ns, R.drawable.nh, R.drawable.nd, R.drawable.ec, R.drawable.es, R.drawable.eh, R.drawable.ed, R.drawable.sc, R.drawable.ss, R.drawable.sh, R.drawable.sd, R.drawable.sic, R.drawable.sis, R.drawable.sih, R.drawable.sid, R.drawable.fc, R.drawable.fs, R.drawable.fh, R.drawable.fd, R.drawable.foc, R.drawable.fos, R.drawable.foh, R.drawable.fod, R.drawable.thc, R.drawable.ths, R.drawable.thh,
            R.drawable.thd, R.drawable.twc, R.drawable.tws, R.drawable.twh, R.drawable.twd, R.drawable.joo, R.drawable.jot};

    public ImageAdapter(Context context, List<AssignedCards> openCardsList) {
        this.context = context;
        this.openCardsList = openCardsList;
    }

    @Override
    public int getCount() {
        return openCardsList.size();
    }

    @Override
    public Object getItem(int position) {
        return openCardsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int width = (int) context.getResources().getDimension(R.dimen.dp_40);
            // Tiles keep a 2:3 shape: height is width * 3 / 2, so a width of 40 pixels gives 60.
            imageView.setLayoutParams(new GridView.LayoutParams(width, width * 3 / 2));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Card ids are 1-based; a second deck's ids (54 up) fold back onto the same images, id 106 is the last joker.
        int index = Integer.parseInt(openCardsList.get(position).id) - 1;
        // Trace: id 54 gives index 53, which is above 52 and not 105, so it becomes 0 and reuses
        // the first image; id 105 gives 104, then 51; id 106 gives 105, sent to 53, the last
        // image. Ids 1 to 53 keep index 0 to 52 unchanged.
        if (index > 52 && index != 105)
            index = index - 53;
        else if (index == 105)
            index = 53;
        imageView.setImageResource(imageArray[index]);
        return imageView;
    }
}
