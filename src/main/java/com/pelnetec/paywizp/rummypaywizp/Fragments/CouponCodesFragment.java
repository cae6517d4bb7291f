/*
 * Fetches the list of coupon codes as soon as the view is created and shows it in a RecyclerView.
 * onCreateView looks up the list and the empty-state label, then starts an asynchronous GET with
 * no parameters. When the reply's "response" field is "true", each entry of "coupon_details"
 * becomes a CouponCodeItem in couponCodeData. Otherwise the no-record label and a toast are shown.
 * In both cases a new adapter is built over couponCodeData and attached, and a network failure
 * shows the shared connection dialog.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.CouponCodeListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.CouponCodeItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponCodesFragment extends Fragment {

    /**
     * Replaced with a new instance on every successful reply rather than refreshed in place.
     */
    CouponCodeListAdapter cAdapter;

    /**
     * Holds only the entry being parsed. A new object is created on every loop pass, so each list
     * element is distinct.
     */
    CouponCodeItem couponCodeItem;
    Context context;
    ProgressDialog pd;

    RecyclerView couponCodeRecyclerView;
    /**
     * A fragment field, so its contents outlive a view re-creation. It is emptied only on the
     * "true" branch, just before being refilled.
     */
    List<CouponCodeItem> couponCodeData = new ArrayList<>();

    TextView txtNoRecordFound;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_coupon_code,container,false);

        Constants.is_main_page_visible = false;
        context = view.getContext();

        couponCodeRecyclerView = (RecyclerView)view.findViewById(R.id.couponCodeRecyclerView);
        txtNoRecordFound = (TextView) view.findViewById(R.id.txtNoRecordFound);

        // Must follow the view lookups above, because the response callbacks write to
        // couponCodeRecyclerView and txtNoRecordFound.
        getCouponCodes();

        return view;
    }

    private void getCouponCodes() {
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        // Left empty, so the request carries no query values.
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL+"get_coupon_code.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String user_detail_response = new String(response);
                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    // The comparison is exact and case-sensitive. A missing "response" key yields
                    // "" and takes the no-records branch.
                    if(jsonObject.optString("response").equals("true")){
                        couponCodeData.clear();
                        txtNoRecordFound.setVisibility(View.GONE);
                        // getJSONArray throws when the key is missing or not an array. The catch
                        // below then handles it, leaving the list already cleared and no adapter
                        // attached.
                        JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("coupon_details");
                        for(int i=0; i<jsonArray_transaction_details.length(); i++){
                            couponCodeItem = new CouponCodeItem();
                            JSONObject jsonObject_transaction_details = jsonArray_transaction_details.optJSONObject(i);
                            // Each field is read with optString, so a missing key becomes an empty
                            // string instead of failing the whole list.
                            couponCodeItem.id = jsonObject_transaction_details.optString("id");
                            couponCodeItem.title = jsonObject_transaction_details.optString("title");
                            couponCodeItem.coupon = jsonObject_transaction_details.optString("coupon");
                            couponCodeItem.validFrom = jsonObject_transaction_details.optString("valid_from");
                            couponCodeItem.validTo = jsonObject_transaction_details.optString("valid_to");
                            couponCodeItem.discountType = jsonObject_transaction_details.optString("discount_type");
                            couponCodeItem.discountVal = jsonObject_transaction_details.optString("discount_val");
                            // The JSON key is "maxprice", without the underscore the other
                            // multi-word keys use.
                            couponCodeItem.maxPrice = jsonObject_transaction_details.optString("maxprice");

                            couponCodeData.add(couponCodeItem);
                        }
                    }else {
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(),"No records found",Toast.LENGTH_SHORT).show();
                    }
                    // The adapter wraps the same list object. For example, a reply with three
                    // coupon entries gives three rows, while a non-"true" reply shows whatever the
                    // list already held.
                    cAdapter = new CouponCodeListAdapter(getActivity(),couponCodeData);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    couponCodeRecyclerView.setLayoutManager(mLayoutManager);
                    couponCodeRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    couponCodeRecyclerView.setAdapter(cAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                // Uses the context captured in onCreateView for the error dialog.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }
}
