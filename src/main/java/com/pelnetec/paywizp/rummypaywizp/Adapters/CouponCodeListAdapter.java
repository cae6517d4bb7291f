/*
 * Shows coupon codes as rows of lsv_item_coupon_code in a RecyclerView. onBindViewHolder writes
 * the title and code, labels the discount value as a percentage or a fixed amount depending on
 * discountType, and shows the maximum value. It turns validTo from its leading year-month-day part
 * into "day MonthName year". MyViewHolder caches the five TextViews for reuse.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.CouponCodeItem;

import java.util.ArrayList;
import java.util.List;

public class CouponCodeListAdapter extends RecyclerView.Adapter<CouponCodeListAdapter.MyViewHolder> {

    private List<CouponCodeItem> couponCodeData = new ArrayList<>();
    /**
     * Slot 0 is empty so a parsed month number 1 to 12 indexes its name directly, e.g. 3 gives
     * "March".
     */
    String[] monthArray = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    Activity context;

    public CouponCodeListAdapter(Activity context, List<CouponCodeItem> couponCodeData) {

        this.context = context;
        this.couponCodeData = couponCodeData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored Activity, attaching nothing
        // yet (false) since RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_coupon_code, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CouponCodeItem couponCodeItem = couponCodeData.get(position);
        holder.txtCouponCodeTitle.setText(couponCodeItem.title);
        holder.txtCouponCode.setText(couponCodeItem.coupon);

        // The match ignores letter case, so "Percent" also gives e.g. "10 %"; any other type text
        // shows as e.g. "50 Fixed".
        if (couponCodeItem.discountType.equalsIgnoreCase("percent")) {
            holder.txtPoints.setText(couponCodeItem.discountVal + " %");

        } else {
            holder.txtPoints.setText(couponCodeItem.discountVal + " Fixed");
        }
        holder.txtMaxPoints.setText(couponCodeItem.maxPrice);
        // validTo begins with year-month-day; shown as "day MonthName year"
        String[] arrDate = couponCodeItem.validTo.split(" ");
        // The part before the first space is split on "-" into year, month and day; validTo needs
        // that shape and a month from 1 to 12, or the indexing or parse throws.
        String[] arrDate1 = arrDate[0].split("-");
        // Integer.parseInt accepts a leading zero, so a month part "03" with day part "15" gives
        // "15 March " followed by the year part.
        String validDate = arrDate1[2] + " " + monthArray[Integer.parseInt(arrDate1[1])] + " " + arrDate1[0];
        holder.txtValidTill.setText(validDate);
    }

    @Override
    public int getItemCount() {
        return couponCodeData.size();
    }

    /**
     * Public because the adapter's generic type names it; one holder per inflated row keeps the
     * five lookups out of onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCouponCodeTitle;
        public TextView txtCouponCode;
        public TextView txtPoints;
        public TextView txtMaxPoints;
        public TextView txtValidTill;

        public MyViewHolder(View view) {
            super(view);
            txtCouponCodeTitle = (TextView) view.findViewById(R.id.txtCouponCodeTitle);
            txtCouponCode = (TextView) view.findViewById(R.id.txtCouponCode);
            txtPoints = (TextView) view.findViewById(R.id.txtPoints);
            txtMaxPoints = (TextView) view.findViewById(R.id.txtMaxPoints);
            txtValidTill = (TextView) view.findViewById(R.id.txtValidTill);
        }
    }

}
