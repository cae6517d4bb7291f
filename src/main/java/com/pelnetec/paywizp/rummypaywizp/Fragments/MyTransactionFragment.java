/*
 * Shows the logged-in user's game transactions as a paged list, fetching one page at a time from
 * the server. onCreateView reads the stored username and attaches a scroll listener. onResume
 * resets the paging state and fetches page 1. When the user scrolls to the last row while the
 * server's total is still larger than the rows loaded, the listener asks for the next page.
 * callTransaction builds the request from the shared page counter, and
 * invokeTrascationDetailsDetails sends it and appends the parsed rows to transactionList, which
 * the adapter displays.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.TransactionAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.Transaction;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTransactionFragment extends Fragment {

    Context context;
    RecyclerView recyclerView;
    TextView txtNoRecordFound;
    TransactionAdapter mAdapter;
    ProgressDialog pd;
    String mUsername;
    SharedPreferences preference;
    List<Transaction> transactionList = new ArrayList<>();
    /**
     * One-based page number sent as the "page" parameter; a scroll-triggered fetch increments it
     * first, and a failure of that fetch decrements it again.
     */
    int page=1;
    /**
     * Holds "total_record" from the latest response; paging continues only while this exceeds
     * transactionList.size(), and the default of 0 stops it.
     */
    int total_player=0;


    /**
     * True only between a scroll-triggered request and its response, so further scrolls cannot
     * start a second page request meanwhile.
     */
    boolean loading = false;
    LinearLayoutManager mLayoutManager;

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_my_transaction, container, false);

            context = view.getContext();
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        txtNoRecordFound=(TextView)view.findViewById(R.id.txtNoRecordFound);
        preference=context.getSharedPreferences("RummyStoreLogin",0);
        mUsername=preference.getString("USERNAME","");
        // Reads mLayoutManager and mAdapter, which are assigned only in the response handler once
        // the first page arrives.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int lastvisibleitemposition = mLayoutManager.findLastVisibleItemPosition();
                // Example: total_record 45 with 20 rows loaded gives 45 > 20, so reaching position
                // 19 (itemCount - 1) requests page 2; at 45 rows paging stops.
                if (total_player>transactionList.size()) {
                    if (lastvisibleitemposition == mAdapter.getItemCount() - 1) {

                        if (loading != true) {
                            loading = true;
                            // Advanced before the call because callTransaction reads page when it
                            // builds the parameters.
                            page++;
                            callTransaction();
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on every resume makes a return to this screen reload from page 1 instead of
        // appending to the old rows.
        page=1;
        total_player=0;
        // Cleared in place, not replaced, because an existing adapter still wraps this same list
        // instance.
        transactionList.clear();
        callTransaction();
    }

    private void callTransaction() {
        RequestParams requestParams=new RequestParams();
        requestParams.put("name",mUsername);
        requestParams.put("page",String.valueOf(page));
        invokeTrascationDetailsDetails(requestParams);
    }

    /**
     * The progress dialog cannot be cancelled, so the screen stays blocked until one of the
     * callbacks dismisses it.
     */
    private void invokeTrascationDetailsDetails(RequestParams requestParams) {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        final AsyncHttpClient client = new AsyncHttpClient();

        client.get(Constants.BASE_URL + "get_transaction_list.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                // Cleared on any HTTP success, even if the body then fails to parse, so later
                // scrolls can request pages again.
                loading = false;
                try {
                    String user_detail_response = new String(bytes);
                    JSONObject response = new JSONObject(user_detail_response);
                    String status = response.optString("status");
                    // Read before the status check, so a non-success reply still updates the total
                    // (0 when absent) and can end paging.
                    total_player = response.optInt("total_record", 0);
                    if (status.equals("success")) {
                        JSONArray jsonArray_transaction_details = response.getJSONArray("game_transaction_details");
                        Transaction transaction = new Transaction();
                        txtNoRecordFound.setVisibility(View.GONE);
                        // Rows are appended to the existing list, so pages accumulate in request
                        // order.
                        for (int j = 0; j < jsonArray_transaction_details.length(); j++) {

                            transaction = new Transaction();
                            JSONObject object = jsonArray_transaction_details.optJSONObject(j);
                            transaction.id = object.optString("id");
                            transaction.game_transaction_id = object.optString("game_transaction_id");
                            transaction.game_type = object.optString("game_type");
                            transaction.table_id = object.optString("table_id");
                            transaction.table_name = object.optString("table_name");
                            transaction.round_no = object.optString("round_no");
                            transaction.status = object.optString("status");
                            transaction.amount = object.optString("amount");
                            transaction.transaction_date = object.optString("transaction_date");
                            transaction.record_status = object.optString("record_status");
                            transactionList.add(transaction);
                        }
                        } else{
                            Toast.makeText(getActivity(), "No records found",
                                    Toast.LENGTH_SHORT).show();
                            txtNoRecordFound.setVisibility(View.VISIBLE);
                        }
                        // On the first page, or while no adapter exists, this builds the adapter
                        // and layout manager. Later pages only notify, since the adapter already
                        // wraps transactionList.
                        if (page == 1 || mAdapter == null) {
                            mAdapter = new TransactionAdapter(context, transactionList);
                            mLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                    }
                }


            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                // Only scroll-triggered requests set loading, so only they roll page back; a
                // failed page-1 fetch from onResume leaves page at 1.
                if (loading) {
                    page--;
                    loading = false;
                }
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }
}
