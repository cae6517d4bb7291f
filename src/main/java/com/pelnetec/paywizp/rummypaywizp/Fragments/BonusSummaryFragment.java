/*
 * Lists the user's bonus transactions, fetched from get_bonus_transaction.php one page at a time
 * into cashTransactionList and shown through BonusSummaryListAdapter. onResume resets to page 1
 * and fetches. The scroll listener asks for the next page once the last row is visible and fewer
 * rows are held than the server's total. The listener and the response handlers share page,
 * total_player, loading and the list: the success handler appends rows and rebuilds or refreshes
 * the adapter, and the failure handler rolls page back after a scroll-started load.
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
import com.pelnetec.paywizp.rummypaywizp.Adapters.BonusSummaryListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.CashTransaction;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class BonusSummaryFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Grows across pages; the adapter wraps this same list, so rows appended here appear after
     * notifyDataSetChanged.
     */
    List<CashTransaction> cashTransactionList = new ArrayList<>();

    Context context;
    LinearLayoutManager mLayoutManager;
    BonusSummaryListAdapter bAdapter;

    /**
     * page is the number last requested, total_player holds the server's "total_record" count, and
     * loading is set only by the scroll listener while its request is pending.
     */
    int page = 1;
    int total_player = 0;
    boolean loading = false;

    SharedPreferences preference;
    String userId;

    TextView txtNoRecordFound;

    ProgressDialog pd;



    public BonusSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bonus_summary, container, false);

        context = view.getContext();

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        txtNoRecordFound = (TextView)view.findViewById(R.id.txtNoRecordFound);
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // Empty string when no "USERID" is stored.
        userId =preference.getString("USERID","");

        // Example: with total_player 25 and 10 rows held, settling on row 9 (itemCount - 1) while
        // not loading requests page 2; once 25 rows are held, 25 > 25 fails and no further page is
        // asked for.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int lastvisibleitemposition = mLayoutManager.findLastVisibleItemPosition();

                if (total_player > cashTransactionList.size()) {
                    if (lastvisibleitemposition == bAdapter.getItemCount() - 1) {
                        if (!loading) {
                            // Set before the request so later scroll events during the load can't
                            // request the same page again.
                            loading = true;
                            page = page + 1;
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
        // Each resume reloads from scratch; with page 1 the response builds a new adapter over the
        // cleared list. onResume never sets loading, so a failure of this load does not step page
        // back.
        page = 1;
        total_player = 0;
        cashTransactionList.clear();
        callTransaction();
    }

    private void callTransaction() {
        RequestParams params = new RequestParams();
        params.put("user_id",userId);
        // The page number is sent as text.
        params.put("page", String.valueOf(page));

        invokeTrascationDetailsDetails(params);
    }


    private void invokeTrascationDetailsDetails(RequestParams params) {
        // Each request gets a new dialog that can't be cancelled; both handlers dismiss it first.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_bonus_transaction.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                pd.dismiss();
                loading = false;
                try {
                    String user_detail_response = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    String status = jsonObject.optString("status");

                    // Parsed before the status check; a missing or non-numeric "total_record"
                    // reads as 0.
                    total_player = jsonObject.optInt("total_record", 0);
                    if(status.equals("success")){
                        // getJSONArray throws when the key is missing, which skips the rest of the
                        // try, adapter update included.
                        JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("cash_transaction_details");

                        txtNoRecordFound.setVisibility(View.GONE);

                        for (int i=0;i<jsonArray_transaction_details.length();i++){

                            CashTransaction cashTransaction = new CashTransaction();

                            // Each array entry becomes one row; any key missing from an entry
                            // reads as "".
                            JSONObject jsonObject_transaction_details = jsonArray_transaction_details.optJSONObject(i);

                            cashTransaction.id=jsonObject_transaction_details.optString("id");
                            cashTransaction.amount = jsonObject_transaction_details.optString("amount");
                            cashTransaction.date = jsonObject_transaction_details.optString("created_date");
                            cashTransaction.chipType = jsonObject_transaction_details.optString("chip_type");
                            cashTransaction.transactionId = jsonObject_transaction_details.optString("transaction_id");
                            cashTransaction.paymentMode = jsonObject_transaction_details.optString("payment_mode");
                            cashTransaction.orderId = jsonObject_transaction_details.optString("order_id");
                            cashTransaction.status=jsonObject_transaction_details.optString("status");

                            cashTransactionList.add(cashTransaction);
                        }
                    }
                    else {
                        // The adapter step below still runs, so on page 1 the freshly cleared,
                        // empty list is attached behind this message.
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(),"No records found",Toast.LENGTH_SHORT).show();
                    }

                    // Page 1 gets a new adapter and layout manager; later pages are appended in
                    // place, so the list keeps its scroll position.
                    if (page == 1 || bAdapter == null) {
                        bAdapter = new BonusSummaryListAdapter(context,cashTransactionList);

                        mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(bAdapter);
                    } else {
                        bAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed scroll request clears loading and steps page back, so scrolling asks for
            // the same page again.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                pd.dismiss();
                if (loading) {
                    loading = false;
                    page = page - 1;
                }
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }
}
