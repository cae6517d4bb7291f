/*
 * Builds one ViewPager page per slider item: each page inflates slidingimages_layout and Picasso
 * loads the item's path, appended to Constants.BASE_IMAGE_URL, into it. The page view itself is
 * the key the pager tracks, so destroyItem and isViewFromObject work on that same object.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.SliderItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages of the lobby's slider: one image per slide, loaded from the slide's path under the domain.
 */
public class SlidingImageAdapter extends PagerAdapter {
    private List<SliderItem> sliderData;
    private LayoutInflater inflater;
    private Context context;

    public SlidingImageAdapter(Context context, List<SliderItem> sliderData) {
        this.context = context;
        this.sliderData = sliderData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sliderData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.slider_image);
        // Only spaces are percent-encoded, so a path like banner one.png is requested as
        // banner%20one.png.
        String path = sliderData.get(position).getSimage().replace(" ", "%20");
        Picasso.with(context).load(Constants.BASE_IMAGE_URL + path).into(imageView);
        // The page must be attached to the container before it is returned, or the pager shows
        // nothing for it.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated view itself as the key.
        return view.equals(object);
    }
}
