package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.LoginHistoryItem;

import java.util.List;

/**
 * Lists the user's login sessions, one row per item, numbered from 1 in list order.
 */
public class LoginHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    List<LoginHistoryItem> loginHistoryData;

    public LoginHistoryListAdapter(Context context, List<LoginHistoryItem> loginHistoryData){
        this.context = context;
        // The inflater is built from the constructor's context, not the parent's, so rows use that
        // context's theme.
        inflater = LayoutInflater.from(context);
        this.loginHistoryData = loginHistoryData;
    }//Constructor

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lsv_item_login_history, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }//onCreateViewHolder

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder= (MyHolder)holder;

        LoginHistoryItem loginHistoryItem=loginHistoryData.get(position);

        // Serial number is derived from position, so it renumbers whenever the list changes.
        int slno = position + 1;
        // Setting SrNo text in Text View
        myHolder.txtSrNo.setText("" + slno);

        // Setting Device text in Text View
        myHolder.txtOs.setText(loginHistoryItem.os);

        // Setting Ip text in Text View
        myHolder.txtIp.setText(loginHistoryItem.ip);

        // Setting City text in Text View
        myHolder.txtCity.setText(loginHistoryItem.city);

        // Setting Region text in Text View
        myHolder.txtRegion.setText(loginHistoryItem.region);

        // Setting Country text in Text View
        myHolder.txtCountry.setText(loginHistoryItem.country);

        // Setting Status text in Text View
        myHolder.txtStatus.setText(loginHistoryItem.status);

        // Setting Login Date text in Text View
        loginHistoryItem.logindate.split(" ");
        // logindate must be non-null; it is shown exactly as stored.
        myHolder.txtLoginDate.setText(loginHistoryItem.logindate);

        // Setting Logout Date text in Text View
        if (loginHistoryItem.logouttime!=null) {
            // The text "null" from the server is treated the same as a missing value, so open
            // sessions show an empty logout cell.
            if (!loginHistoryItem.logouttime.equalsIgnoreCase("null")) {
                myHolder.txtLogoutDate.setText(loginHistoryItem.logouttime);
            } else {
                // Clearing explicitly matters because rows are recycled and could otherwise keep
                // an earlier row's logout time.
                myHolder.txtLogoutDate.setText("");
            }
        }else{
            myHolder.txtLogoutDate.setText("");
        }

    }//onBindViewHolder

    @Override
    public int getItemCount() {
        return loginHistoryData.size();
    }//getItemCount

    private class MyHolder extends RecyclerView.ViewHolder {
        TextView txtSrNo;
        TextView txtOs;
        TextView txtIp;
        TextView txtCity;
        TextView txtRegion;
        TextView txtCountry;
        TextView txtStatus;
        TextView txtLoginDate;
        TextView txtLogoutDate;
        public MyHolder(View itemView) {
            super(itemView);
            // SrNo Text View
            txtSrNo = itemView.findViewById(R.id.txtSrNo);

            // Device Text View
            txtOs = itemView.findViewById(R.id.txtOs);

            // Ip Text View
            txtIp = itemView.findViewById(R.id.txtIp);

            // City Text View
            txtCity = itemView.findViewById(R.id.txtCity);

            // Region Text View
            txtRegion = itemView.findViewById(R.id.txtRegion);

            // Country Text View
            txtCountry = itemView.findViewById(R.id.txtCountry);

            // Status Text View
            txtStatus = itemView.findViewById(R.id.txtStatus);

            // Login Date Text View
            txtLoginDate = itemView.findViewById(R.id.txtLoginDate);

            // Logout Date Text View
            txtLogoutDate = itemView.findViewById(R.id.txtLogoutDate);

        }//MyHolder
    }//MyHolder
}//LoginHistoryListAdapter
