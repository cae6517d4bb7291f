/*
 * Displays promotions as rows with a title, an HTML-formatted description and an optional image
 * fetched with Picasso from the promotions upload folder under the base image URL. Each row's
 * read-more link opens PromotionDetailsActivity with that row's title, description and image name.
 * The layout inflater is created once from the activity given to the constructor and reused for
 * every row.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.PromotionDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.PromotionsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PromotionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PromotionsItem> promotionsData;

    private Activity mContext;
    private LayoutInflater inflater;


    public PromotionsListAdapter(Activity applicationContext,
                                 List<PromotionsItem> promotionsData) {

        this.mContext = applicationContext;
        this.promotionsData = promotionsData;
        // The inflater is created only for a non-null activity, and onCreateViewHolder uses it, so
        // the adapter must be built with one.
        if (applicationContext!= null)
            inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lsv_item_promotions, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;

        myHolder.txtPromotionTitle.setText(promotionsData.get(position).title);
        myHolder.txtPromotionsDescription.setText(promotionsData.get(position).description);

        // On API 24 and above, the fromHtml overload that takes flags is used in compact mode;
        // older versions have only the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myHolder.txtPromotionsDescription.setText(Html.fromHtml(promotionsData.get(position).description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            myHolder.txtPromotionsDescription.setText(Html.fromHtml(promotionsData.get(position).description));
        }

        // The image is loaded only for a non-empty image name. A null name throws here. Otherwise
        // a recycled holder's pending load is cancelled and its image cleared.
        if (!promotionsData.get(position).getSimage().equalsIgnoreCase("")) {
            // Only spaces are percent-encoded, so "summer offer.png" becomes "summer%20offer.png";
            // other characters go into the URL unchanged.
            String stringArray = promotionsData.get(position).getSimage().replace(" ", "%20");
            String url = Constants.BASE_IMAGE_URL + "uploads/promotions/" +  stringArray;

            // Picasso loads asynchronously and replaces any earlier request on the same view, so a
            // recycled row does not end up showing the previous promotion's image.
            Picasso.with(mContext)
                    .load(url)
                    .into(myHolder.promotionImage);
        } else {
            Picasso.with(mContext).cancelRequest(myHolder.promotionImage);
            myHolder.promotionImage.setImageDrawable(null);
        }

        // A new listener is set on every bind and reads the list at the bound position when
        // clicked.
        myHolder.txtReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtra("title", promotionsData.get(position).getTitle());
                intent.putExtra("description", promotionsData.get(position).getDescription());
                // The raw image name is passed, not the encoded URL built above.
                intent.putExtra("imageName", promotionsData.get(position).getSimage());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promotionsData.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row.
     */
    private class MyHolder extends RecyclerView.ViewHolder {

        ImageView promotionImage;
        TextView txtPromotionTitle, txtPromotionsDescription, txtReadMore;

        public MyHolder(View itemView) {
            super(itemView);
            txtPromotionTitle = (TextView) itemView.findViewById(R.id.txtPromotionTitle);
            txtPromotionsDescription = (TextView) itemView.findViewById(R.id.txtPromotionsDescription);
            txtReadMore = (TextView) itemView.findViewById(R.id.txtReadMore);
            promotionImage = (ImageView) itemView.findViewById(R.id.promotionImage);
        }
    }
}
