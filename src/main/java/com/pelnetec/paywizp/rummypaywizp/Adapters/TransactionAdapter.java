/*
 * Lists game transactions in a RecyclerView, one row per Transaction, showing a 1-based row number
 * and then the transaction id, game type, table id and name, round, status, amount and date as
 * received. onCreateViewHolder inflates transaction_item and MyHolder keeps its text views.
 * onBindViewHolder then copies the Transaction fields at each position into those views.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.Transaction;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
     /**
      * Starts as an empty list so getItemCount can answer before any data is set; the constructor
      * replaces it with the caller's list, which is held by reference.
      */
     List<Transaction> transactionList= Collections.emptyList();
    int currentPos=0;


    public TransactionAdapter(Context context, List<Transaction> data) {
        this.context = context;
        inflater= LayoutInflater.from(context);
        transactionList=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.transaction_item,parent,false);
        TextView id = (TextView) view.findViewById(R.id.txt_id);
        TextView transaction_id = (TextView) view.findViewById(R.id.txt_transaction_id);
        TextView game_type = (TextView) view.findViewById(R.id.txt_game_type);
        TextView table_id = (TextView) view.findViewById(R.id.txt_table_id);
        TextView table_name = (TextView) view.findViewById(R.id.txt_table_name);
        TextView round_no = (TextView) view.findViewById(R.id.txt_round_no);
        TextView status = (TextView) view.findViewById(R.id.txt_status);
        TextView amount = (TextView) view.findViewById(R.id.txt_amount);
        TextView transaction_date = (TextView) view.findViewById(R.id.txt_transaction_date);
        MyHolder holder= new MyHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder=(MyHolder)holder;
        Transaction transaction=transactionList.get(position);
        // Row numbers start at 1, so position 0 shows 1.
        int pos = position + 1;
        // Appending an empty string turns the number into text, so setText takes it as characters
        // rather than as a string resource id.
        myHolder.id.setText(pos+"");
        myHolder.transaction_id.setText(transaction.game_transaction_id);
        myHolder.game_type.setText(transaction.game_type);
        myHolder.table_id.setText(transaction.table_id);
        myHolder.table_name.setText(transaction.table_name);
        myHolder.round_no.setText(transaction.round_no);
        myHolder.status.setText(transaction.status);


        myHolder.amount.setText(transaction.amount );

        String[] strApiDate = transaction.transaction_date.split(" ");

        // The full date string is shown unchanged, with date and time together.
        myHolder.transaction_date.setText(transaction.transaction_date);
    }



    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Caches the nine text views of one row so binding does not look them up again.
     */
    private class MyHolder extends RecyclerView.ViewHolder{
        TextView id,transaction_id,game_type,table_id,table_name,round_no,status,amount,transaction_date;


        public MyHolder(View itemView) {
            super(itemView);

            id = (TextView)itemView.findViewById(R.id.txt_id);
            transaction_id = (TextView)itemView.findViewById(R.id.txt_transaction_id);
            game_type = (TextView)itemView.findViewById(R.id.txt_game_type);
            table_id = (TextView)itemView.findViewById(R.id.txt_table_id);
            table_name = (TextView)itemView.findViewById(R.id.txt_table_name);
            round_no = (TextView)itemView.findViewById(R.id.txt_round_no);
            status = (TextView)itemView.findViewById(R.id.txt_status);
            amount= (TextView)itemView.findViewById(R.id.txt_amount);
            transaction_date=(TextView)itemView.findViewById(R.id.txt_transaction_date);
        }

    }
}
