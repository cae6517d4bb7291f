/*
 * Shows CashTransaction records as rows of lsv_item_cash_transaction in a RecyclerView. The
 * constructor keeps the caller's list and an inflater. onCreateViewHolder inflates a row and
 * MyHolder caches its eight TextViews. onBindViewHolder then copies amount, chip type, transaction
 * id, order id, payment mode, status and date from the record at that position, with a 1-based
 * serial number. getItemCount returns the list size.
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

public class CashTransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced in the constructor by the caller's list reference itself, so the caller's later
     * changes to that list are what the adapter reads.
     */
    List<CashTransaction> cashTransactionList = Collections.emptyList();
    int currentPos = 0;
    private LayoutInflater inflater;
    private Context context;

    public CashTransactionListAdapter(Context context, List<CashTransaction> cashTransactionList) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cashTransactionList = cashTransactionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // responsible for setting xml to every cell
        View view = inflater.inflate(R.layout.lsv_item_cash_transaction, parent, false);
        // Each new holder wraps a freshly inflated row; RecyclerView later reuses it for other
        // positions through onBindViewHolder.
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        final MyHolder myHolder = (MyHolder) holder;

        CashTransaction cashTransaction = cashTransactionList.get(position);

        // Position 0 is shown as serial number "1", position 4 as "5".
        int pos = position + 1;
        // The int is turned into a String first; setText with a bare int would look it up as a
        // resource id.
        myHolder.txtSrNo.setText("" + pos);
        myHolder.txtAmount.setText(cashTransaction.amount);
        myHolder.txtChipType.setText(cashTransaction.chipType);
        myHolder.txtTranId.setText(cashTransaction.transactionId);
        myHolder.txtOrderId.setText(cashTransaction.orderId);
        myHolder.txtPaymentMode.setText(cashTransaction.paymentMode);
        myHolder.txtStatus.setText(cashTransaction.status);
        String[] arrDate = cashTransaction.date.split(" ");
        // The whole stored date string, time part included, goes into the date cell.
        myHolder.txtDate.setText(cashTransaction.date);

    }


    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return cashTransactionList.size();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds the row's eight TextViews so findViewById runs once per inflated row rather than on
     * every bind.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView txtSrNo;
        TextView txtAmount;
        TextView txtChipType;
        TextView txtTranId;
        TextView txtOrderId;
        TextView txtPaymentMode;
        TextView txtStatus;
        TextView txtDate;

        public MyHolder(View itemView) {
            super(itemView);

            txtSrNo = (TextView) itemView.findViewById(R.id.txtSrNo);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            txtChipType = (TextView) itemView.findViewById(R.id.txtChipType);
            txtTranId = (TextView) itemView.findViewById(R.id.txtTranId);
            txtOrderId = (TextView) itemView.findViewById(R.id.txtOrderId);
            txtPaymentMode = (TextView) itemView.findViewById(R.id.txtPaymentMode);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);

        }
    }

}
