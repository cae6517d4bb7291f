/*
 * Lists prize distribution rows in a RecyclerView, each showing a position, a price and a number
 * of players taken from the list passed to the constructor.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.PriceDistributionItem;

import java.util.ArrayList;
import java.util.List;

public class PriceDistributionListAdapter extends RecyclerView.Adapter<PriceDistributionListAdapter.MyViewHolder> {
    Activity context;

    /**
     * Replaced in the constructor by the caller's list, which is kept by reference rather than
     * copied.
     */
    private List<PriceDistributionItem> priceDistributionData = new ArrayList<>();

    public PriceDistributionListAdapter(Activity context, List<PriceDistributionItem> priceDistributionData) {
        this.context = context;
        this.priceDistributionData = priceDistributionData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_price_destribution, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row index maps one-to-one to the list index, and getItemCount reads the same list. They
        // stay aligned only if every change to the list is followed by a notify call.
        PriceDistributionItem priceDistributionItem = priceDistributionData.get(position);

        holder.txtPosition.setText(priceDistributionItem.getPosition());
        holder.txtPrice.setText(priceDistributionItem.getPrice());
        holder.txtNoOfPlayer.setText(priceDistributionItem.getNoPlayers());
    }

    @Override
    public int getItemCount() {
        return priceDistributionData.size();
    }

    /**
     * Finds the three text views once when a row is inflated, so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

       public TextView txtPosition, txtPrice, txtNoOfPlayer;

        public MyViewHolder(View view) {
            super(view);
            txtPosition = (TextView) view.findViewById(R.id.txtPosition);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtNoOfPlayer = (TextView) view.findViewById(R.id.txtNoOfPlayer);
        }
    }
}
