/*
 * Shows a list of CashTransaction records as rows of lsv_item_bonus_summary in a RecyclerView. The
 * constructor keeps the caller's list and an inflater. onCreateViewHolder inflates a row and
 * caches its six TextViews in MyHolder, and onBindViewHolder fills them from the record at the
 * given position, numbering rows from 1. getItemCount returns the list size, so the passed list
 * decides how many rows appear.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.CashTransaction;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

public class BonusSummaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's own list reference, not a
     * copy, so later edits to that list are what getItemCount and onBindViewHolder read.
     */
    List<CashTransaction> cashTransactionList = Collections.emptyList();
    int currentPos = 0;
    private LayoutInflater inflater;
    private Context context;

    public BonusSummaryListAdapter(Context context, List<CashTransaction> cashTransactionList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cashTransactionList = cashTransactionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
// responsible for setting xml to every cell
        View view = inflater.inflate(R.layout.lsv_item_bonus_summary, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        CashTransaction cashTransaction = cashTransactionList.get(position);
        // Positions start at 0, so the serial number adds 1: the item at position 0 shows "1".
        int pos = position + 1;
        // Concatenating with "" turns the int into text; passing the int itself would make setText
        // treat it as a string resource id.
        myHolder.txtSrNo.setText("" + pos);
        myHolder.txtAmount.setText(cashTransaction.amount);
        myHolder.txtPerticulars.setText(cashTransaction.paymentMode);
        myHolder.txtTranId.setText(cashTransaction.transactionId);
        myHolder.txtStatus.setText(cashTransaction.status);
        String[] arrDate = cashTransaction.date.split(" ");
        // The date string is shown exactly as stored, time part included.
        myHolder.txtDateTime.setText(cashTransaction.date);
    }

    @Override
    public int getItemCount() {
        return cashTransactionList.size();
    }

    /**
     * Looks up each TextView once when the row is inflated, so binding a recycled row only sets
     * text.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView txtSrNo;
        TextView txtTranId;
        TextView txtPerticulars;
        TextView txtStatus;
        TextView txtAmount;
        TextView txtDateTime;

        public MyHolder(View itemView) {
            super(itemView);

            txtSrNo = (TextView) itemView.findViewById(R.id.txtSrNo);
            txtTranId = (TextView) itemView.findViewById(R.id.txtTranId);
            txtPerticulars = (TextView) itemView.findViewById(R.id.txtPerticulars);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            txtDateTime = (TextView) itemView.findViewById(R.id.txtDateTime);
        }
    }

}
