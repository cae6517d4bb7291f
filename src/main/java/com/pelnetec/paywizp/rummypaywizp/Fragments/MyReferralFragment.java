/*
 * Shows the referrals credited to the logged-in player. onCreateView binds the RecyclerView and
 * the no-record label, reads the user id from the "RummyStoreLogin" preferences, and calls
 * callTransaction, which wraps the id in request parameters for invokeTrascationDetailsDetails.
 * That method shows a non-cancelable progress dialog and sends an asynchronous GET to
 * get_my_referral.php. On a "success" status each element of referral_details becomes a
 * ReferralItem; otherwise the no-record label and a toast are shown. In both cases a new
 * MyReferralListAdapter is installed over the list.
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
import com.pelnetec.paywizp.rummypaywizp.Adapters.MyReferralListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.ReferralItem;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReferralFragment extends Fragment{

    RecyclerView myReferralRecyclerView;
    Context context;
    MyReferralListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    TextView txtNoRecordFound;
    /**
     * Reassigned to a fresh object for each parsed element, so every list entry is a distinct
     * item.
     */
    ReferralItem referralItem;

    SharedPreferences preference;
    String userId;

    ProgressDialog pd;

    /**
     * Shared by every response and passed by reference to each new adapter.
     */
    List<ReferralItem> referralData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_referral, container, false);
        context = view.getContext();

        myReferralRecyclerView = (RecyclerView)view.findViewById(R.id.myReferralRecyclerView);
        txtNoRecordFound = (TextView)view.findViewById(R.id.txtNoRecordFound);

        /*Get stored login*/
        preference = context.getSharedPreferences("RummyStoreLogin", 0);
        // Empty when no login is stored; the request is still sent with it.
        userId = preference.getString("USERID", "");

        // Issued on every view creation, including a return from the back stack.
        callTransaction();

        return view;
    }

    private void callTransaction() {

        /*Set request parameter*/
        RequestParams params = new RequestParams();
        params.put("user_id", userId);

        invokeTrascationDetailsDetails(params);
    }

    private void invokeTrascationDetailsDetails(RequestParams params) {

        //Show progress dialog before request
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        // The dialog stays up until one of the callbacks dismisses it.
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();

        client.get(Constants.BASE_URL + "get_my_referral.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Once the fragment is detached, getActivity is null; returning here avoids
                // touching its views, dialog or context.
                if (getActivity() == null) {
                    return;
                }
                //Dismiss dialog after request completed
                pd.dismiss();

                try {
                    // JSON Object
                    String user_detail_response = new String(response);
                    JSONObject jsonObject = new JSONObject(user_detail_response);

                    /*Clear array list for new request*/
                    referralData.clear();

                    // Compared exactly; a missing status becomes "" and takes the no-records
                    // branch.
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {
                        txtNoRecordFound.setVisibility(View.GONE);

                        // JSON Array
                        JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("referral_details");

                        // Parsing data from json array
                        for (int i = 0; i < jsonArray_transaction_details.length(); i++) {
                            referralItem = new ReferralItem();

                            JSONObject jsonObject_transaction_details = jsonArray_transaction_details.optJSONObject(i);

                            referralItem.ref_username = jsonObject_transaction_details.optString("ref_username");
                            referralItem.refrral_name = jsonObject_transaction_details.optString("refrral_name");
                            referralItem.user_id = jsonObject_transaction_details.optString("user_id");
                            referralItem.username = jsonObject_transaction_details.optString("username");
                            referralItem.user_full_name = jsonObject_transaction_details.optString("user_full_name");
                            referralItem.ref_bonus = jsonObject_transaction_details.optString("ref_bonus");
                            referralItem.date = jsonObject_transaction_details.optString("date");

                            // Add new data to array list
                            referralData.add(referralItem);
                        }

                    } else {
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
                    }

                    // Runs for both branches, so the no-records case gets an adapter over the
                    // cleared, empty list.
                    mAdapter = new MyReferralListAdapter(context, referralData);
                    mLayoutManager = new LinearLayoutManager(getActivity());
                    myReferralRecyclerView.setLayoutManager(mLayoutManager);
                    myReferralRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    myReferralRecyclerView.setAdapter(mAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                //Dismiss dialog after request completed
                pd.dismiss();

                // On failure the list and adapter keep the last successful result.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }
}
