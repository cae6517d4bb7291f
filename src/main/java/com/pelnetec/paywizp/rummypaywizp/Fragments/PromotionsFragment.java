/*
 * Shows the list of promotions fetched from the server. onCreateView inflates the layout, finds
 * the list and the empty-state label, then starts getPromotionsDetails. That request runs
 * asynchronously, and its callback fills the shared promotionsData list. The callback then builds
 * a new adapter over that list and attaches it to the RecyclerView. A progress dialog blocks the
 * screen from the moment the request starts until either callback dismisses it.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.pelnetec.paywizp.rummypaywizp.Adapters.PromotionsListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.PromotionsItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsFragment extends Fragment {

    RecyclerView promotionsRecyclerView;
    PromotionsListAdapter pAdapter;
    TextView txtNoRecordFound;
    ProgressDialog pd;
    /**
     * Backing list for the adapter; it is cleared before each refill, so a repeated fetch replaces
     * entries rather than appending to them.
     */
    List<PromotionsItem> promotionsData = new ArrayList<>();
    /**
     * Reused as a scratch reference inside the parse loop, which assigns a fresh object each pass,
     * so every list entry is a distinct item.
     */
    PromotionsItem promotionsItem;

    private int[] imagess = {
            R.drawable.promo_a,
            R.drawable.promo_b,
            R.drawable.promo_c,
            R.drawable.promo_d,
            R.drawable.promo_b,
            R.drawable.promo_c,
    };

    private String[] tour_names = {
            "Club",
            "Special",
            "Jackpots",
            "Cash",
            "Depositors Delight",
            "Weekend Loot",
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        // Clears the shared flag so other code reading Constants can tell the main page is no
        // longer on screen while this fragment is shown.
        Constants.is_main_page_visible = false;
        promotionsRecyclerView = (RecyclerView) view.findViewById(R.id.promotionsRecyclerView);
        txtNoRecordFound = (TextView) view.findViewById(R.id.txtNoRecordFound);
        // Called after both views are bound, because the response callback writes to
        // txtNoRecordFound and promotionsRecyclerView.
        getPromotionsDetails();
        return view;
    }

    public void getPromotionsDetails() {

        // A new dialog is created per call and held in pd, so both callbacks dismiss the one shown
        // for this request.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        // Non-cancelable, so the user cannot dismiss the spinner with back; it closes only when
        // onSuccess or onFailure runs.
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // GET with no parameters; the trailing "?" leaves the query string empty.
        client.get(Constants.BASE_URL + "get_promotions_details.php?",
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                        // Dismissed before parsing, so the spinner also closes when the JSON turns
                        // out to be malformed and the catch below runs.
                        pd.dismiss();

                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);

                            String status = jsonObject.optString("status");
                            // optString returns an empty string when "status" is absent, so a
                            // missing field falls through to the no-record branch rather than
                            // throwing.
                            if (status.equals("success")) {

                                txtNoRecordFound.setVisibility(View.GONE);

                                // getJSONArray throws when the key is absent, and the catch below
                                // only prints it. In that case the list and the adapter stay as
                                // they were.
                                JSONArray jsonArray = jsonObject.getJSONArray("pramotions_details");

                                // Three outcomes reach the adapter setup: a non-empty array fills
                                // the list, while an empty array or a non-success status leaves it
                                // empty and shows the label plus a toast.
                                if (jsonArray.length() != 0) {

                                    promotionsData.clear();

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        promotionsItem = new PromotionsItem();

                                        // Each getString throws JSONException when a key is
                                        // missing. A missing key in element i stops the loop with
                                        // elements 0 to i-1 already added, and the adapter setup
                                        // below is skipped.
                                        promotionsItem.setId(jsonArray.getJSONObject(i).getString("id"));
                                        promotionsItem.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                        promotionsItem.setSlug(jsonArray.getJSONObject(i).getString("slug"));
                                        promotionsItem.setSimage(jsonArray.getJSONObject(i).getString("simage"));
                                        promotionsItem.setDescription(jsonArray.getJSONObject(i).getString("description"));
                                        promotionsItem.setShortdescription(jsonArray.getJSONObject(i).getString("shortdescription"));
                                        promotionsItem.setCreatedDate(jsonArray.getJSONObject(i).getString("created_date"));
                                        promotionsItem.setUpdatedDate(jsonArray.getJSONObject(i).getString("updated_date"));

                                        promotionsData.add(promotionsItem);
                                    }
                                } else {
                                    // Clearing here makes the adapter built below show no rows
                                    // instead of rows left over from an earlier fetch.
                                    promotionsData.clear();
                                    txtNoRecordFound.setVisibility(View.VISIBLE);
                                    Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                promotionsData.clear();
                                txtNoRecordFound.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                            }

                            // The adapter and layout manager are recreated on every successful
                            // parse rather than notified of changes, so the RecyclerView always
                            // shows the current contents of promotionsData.
                            pAdapter = new PromotionsListAdapter(getActivity(), promotionsData);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            promotionsRecyclerView.setLayoutManager(mLayoutManager);
                            promotionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            promotionsRecyclerView.setAdapter(pAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // On network or HTTP failure the list is left untouched and only the
                        // connection dialog is shown.
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                    }
                });
    }
}
