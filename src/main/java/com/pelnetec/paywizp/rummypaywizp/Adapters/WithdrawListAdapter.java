/*
 * Shows a user's withdrawal requests as rows with a serial number, amount, creation date and
 * status, and lets the user ask to reverse a pending request. Binding gives each pending row a
 * button. Tapping it asks for confirmation, and a yes calls getFilterWithdrawalDetails, which
 * sends the stored user id with that row's transaction id and amount to the server. A success
 * status makes the hosting WithdrawalHistoryActivity reload its list, so the adapter must be built
 * with that activity. The user id is read once from the RummyStoreLogin preferences when the
 * adapter is created.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.WithdrawalHistoryActivity;
import com.pelnetec.paywizp.rummypaywizp.model.WithdrawalItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawListAdapter extends RecyclerView.Adapter<WithdrawListAdapter.MyViewHolder> {

    /**
     * Replaced by the constructor with the caller's list, held by reference, so getItemCount and
     * the reversal request both index that same list.
     */
    private List<WithdrawalItem> withdrawalData = new ArrayList<>();
    Activity context;
    SharedPreferences myPreferences;
    String userId;
    ProgressDialog pd;

    public WithdrawListAdapter(Activity context, List<WithdrawalItem> withdrawalData) {
        this.context = context;
        this.withdrawalData = withdrawalData;
        // The context must be non-null here, since the preferences are read straight from it.
        myPreferences = context.getSharedPreferences(
                "RummyStoreLogin", Context.MODE_PRIVATE);
        userId = myPreferences.getString("USERID", "");


    }

    /**
     * Holds one row's views; btnFollowback is the reversal button shown only for pending items.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSrNo, txtAmount, txtDate, txtStatus;
        Button btnFollowback;

        public MyViewHolder(View view) {
            super(view);
            txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            btnFollowback = (Button) view.findViewById(R.id.btnFollowback);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_withdrawal, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final WithdrawalItem withdrawalItem = withdrawalData.get(position);
        // Serial numbers are 1-based with a trailing dot, so position 0 shows "1.".
        holder.txtSrNo.setText((position + 1) + ".");
        holder.txtAmount.setText(withdrawalItem.getRequestedAmount());
        holder.txtDate.setText(withdrawalItem.getCreatedOn());
        holder.txtStatus.setText(withdrawalItem.getStatus());
        // The button is shown for pending items and hidden otherwise, so recycled rows stay correct. A
        // null status throws.
        if (withdrawalItem.getStatus().equalsIgnoreCase("Pending")) {
            holder.btnFollowback.setVisibility(View.VISIBLE);
        } else {
            holder.btnFollowback.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled row's button acts on the position that row now shows.
        holder.btnFollowback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Info")
                        .setMessage("Do you want to reverse this payment")
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface arg0, int arg1) {
                                // The request reads the item at this index when the user confirms,
                                // so if the list changes after binding it uses whatever item is
                                // now at that position.
                                getFilterWithdrawalDetails(position);
                            }
                        }).create().show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return withdrawalData.size();
    }

    private void getFilterWithdrawalDetails(int position) {
        // A fresh dialog that the user cannot cancel is stored in pd, and the callbacks dismiss
        // whatever dialog pd holds when they run.
        pd = new ProgressDialog(context);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("transactionId", withdrawalData.get(position).getTransactionId());
        params.put("amount", withdrawalData.get(position).getRequestedAmount());


        AsyncHttpClient client = new AsyncHttpClient();

        // For a GET, AsyncHttpClient encodes the params into the query string after the base URL
        // and this script name.
        client.get(Constants.BASE_URL + "flow_back_withdrawal_amount.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {

                        // Dismissed before parsing so the dialog closes even when the body is not
                        // valid JSON.
                        pd.dismiss();

                        try {

                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jObject = new JSONObject(bank_details_response);
                            // optString yields an empty string when status is absent, so a missing
                            // field falls through to the error toast.
                            String status = jObject.optString("status");
                            // The cast ties this adapter to WithdrawalHistoryActivity, and the
                            // reload is left to that activity's getWithdrawalDetails; any other
                            // host activity would throw ClassCastException here.
                            if (status.equals("success")) {
                                ((WithdrawalHistoryActivity) context).getWithdrawalDetails();
                            } else {
                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged; the dialog is already gone and no
                            // message is shown to the user.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {

                        // Network and HTTP errors also dismiss the dialog, then show a connection
                        // message.
                        pd.dismiss();

                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                    }
                });
    }
}
