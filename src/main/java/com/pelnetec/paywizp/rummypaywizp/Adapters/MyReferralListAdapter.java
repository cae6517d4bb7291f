/*
 * Shows a list of ReferralItem records as numbered rows inflated from lsv_item_my_referral, with
 * the referrer's and user's names, the bonus and the date. The list is kept by reference, and its
 * size drives getItemCount.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.ReferralItem;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

public class MyReferralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    int currentPos = 0;
    List<ReferralItem> referralData = Collections.emptyList();
    private LayoutInflater inflater;

    public MyReferralListAdapter(Context context, List<ReferralItem> referralData) {
        // The context is only used to build the inflater, once, for every row.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.referralData = referralData;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lsv_item_my_referral, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyHolder myHolder = (MyHolder) holder;
        final ReferralItem current = referralData.get(position);

        // The serial number is position plus one, so the first row shows "1". Concatenating with
        // an empty string turns the int into text, because setText with an int argument would
        // treat it as a string resource id.
        myHolder.txtSrNo.setText((position+1)+"");
        myHolder.txtRefUsername.setText(current.ref_username);
        myHolder.txtRefName.setText(current.refrral_name);
        myHolder.txtUsername.setText(current.username);
        myHolder.txtUserFullName.setText(current.user_full_name);
        // The bonus is shown as stored, with no number or currency formatting.
        myHolder.txtBonus.setText(current.ref_bonus);

        current.date.split(" ");
        myHolder.txtDate.setText(current.date);

    }

    @Override
    public int getItemCount() {
        return referralData.size();
    }

    /**
     * Private holder that looks up all seven text views of a row once, so binds only set text.
     */
    private class MyHolder extends RecyclerView.ViewHolder
    {
        TextView txtSrNo, txtRefUsername, txtRefName, txtUsername, txtUserFullName, txtBonus, txtDate;

        public MyHolder(View itemView) {
            super(itemView);

            txtSrNo = (TextView) itemView.findViewById(R.id.txtSrNo);
            txtRefUsername = (TextView) itemView.findViewById(R.id.txtRefUsername);
            txtRefName = (TextView) itemView.findViewById(R.id.txtRefName);
            txtUsername = (TextView) itemView.findViewById(R.id.txtUsername);
            txtUserFullName = (TextView) itemView.findViewById(R.id.txtUserFullName);
            txtBonus = (TextView) itemView.findViewById(R.id.txtBonus);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }
    }
}
