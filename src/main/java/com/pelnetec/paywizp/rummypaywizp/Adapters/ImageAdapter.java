package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of the open deck's cards: one image a card, loaded from Constants.IMAGE_URL plus the
 * card's card_path, as the tables load the cards in hand.
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<AssignedCards> cardsList;

    public ImageAdapter(Context context, List<AssignedCards> cardsList) {
        this.mContext = context;
        this.cardsList = cardsList;
    }

    @Override
    public int getCount() {
        return cardsList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams((int) (45 * density), (int) (60 * density)));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView = (ImageView) convertView;
        }
        Picasso.with(mContext).load(Constants.IMAGE_URL + cardsList.get(position).card_path).fit().into(imageView);
        return imageView;
    }
}
