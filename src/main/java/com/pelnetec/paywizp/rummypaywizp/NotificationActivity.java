/*
 * Lists the user's notifications, fetched page by page from the server and loaded on demand while
 * scrolling. onResume clears the list and requests page 1. The scroll listener asks for the next
 * page once the last row shows and the server total is larger than the rows held. Every response
 * appends to notificationData, the list the adapter was built on, then either installs the adapter
 * (first page) or notifies it. The loading flag and page counter are shared between the listener
 * and the callbacks: the listener raises the flag and advances the page, success lowers the flag,
 * and failure lowers it and undoes the advance.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.NotificationListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.NotificationItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    ImageView img_logo;
    TextView txtToolbar, txtNoRecordFound;
    RecyclerView notificationRecyclerView;
    ProgressDialog pd;
    /**
     * Shared with nAdapter by reference, so appending here and then notifying is enough to show
     * new rows.
     */
    List<NotificationItem> notificationData = new ArrayList<NotificationItem>();
    NotificationListAdapter nAdapter;
    /**
     * Holds the item most recently parsed. Each loop pass assigns a new instance, so the list
     * entries are distinct objects.
     */
    NotificationItem notificationItem ;
   LinearLayoutManager mLayoutManager;
    SharedPreferences myPreferences;
    String user_id;
    String login_username;
    /**
     * Page counter starting at 1. It is sent as the page parameter and moved only by the scroll
     * listener, the failure rollback and onResume.
     */
    int page = 1;
    /**
     * Guards against overlapping scroll-triggered requests. It is set only by the listener.
     */
    boolean loading = false;
    /**
     * Total from the last response's total_record. At 0, no further pages are requested.
     */
    int total_player = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification);

        txtToolbar = (TextView) findViewById(R.id.txtToolbar);
        txtNoRecordFound = (TextView) findViewById(R.id.txtNoRecordFound);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        notificationRecyclerView = (RecyclerView) findViewById(R.id.notificationRecyclerView);

        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).
                networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);

        // Same preferences file the other screens read. Each missing key yields an empty string.
        myPreferences = getApplicationContext().getSharedPreferences("RummyStoreLogin", Context
                .MODE_PRIVATE);
        login_username = myPreferences.getString("USERNAME", "");
        user_id = myPreferences.getString("USERID", "");
        // Logs the user id at error level under the tag HelpFragment.
        Log.e("HelpFragment", "USERID:" + user_id);

        notificationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Depends on mLayoutManager, which the response handler creates when the first
                // page arrives.
                int lastvisibleitemposition = mLayoutManager.findLastVisibleItemPosition();

                // load the next page once the last item is visible and more records remain
                if (total_player > notificationData.size()) {
                    // Example: with 10 notifications held and a total of 25, the adapter count is
                    // 10, so row 9 being the last visible row triggers the next page.
                    if (lastvisibleitemposition == nAdapter.getItemCount() - 1) {
                        if (!loading) {
                            // Raised before page++ and the request, so repeated scroll-state
                            // changes while waiting do not advance the page twice.
                            loading = true;
                            page++;

                            callTransaction();


                        }

                    }
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over, so returning from the details screen refetches page 1 rather
        // than keeping earlier pages. Clearing first stops page 1 from being added to old rows.
        page =1;
        total_player=0;
        notificationData.clear();
        callTransaction();
    }


    /**
     * Sends the user id and the current page, so the page must already be updated when this is
     * called.
     */
    private void callTransaction() {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", String.valueOf(page));
        invokeTrascationDetailsDetails(params);
    }

    private void invokeTrascationDetailsDetails(RequestParams params) {

        // A dialog that cannot be cancelled stays until one of the callbacks dismisses it.
        pd = new ProgressDialog(NotificationActivity.this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // GET request with the parameters appended as a query string. The handler's callbacks run
        // on the main thread, which is why they update views directly.
        client.get(Constants.BASE_URL + "get_notification_details.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        pd.dismiss();
                        // Lowered on any successful HTTP reply, whatever the JSON says.
                        loading = false;
                        try {
                            String user_detail_response = new String(response);
                            // Logs the raw response body at error level.
                            Log.e("RESPONSE", user_detail_response);
                            JSONObject jsonObject = new JSONObject(user_detail_response);
                            String status = jsonObject.optString("status");
                            // Read before the status check, and 0 when absent, which ends paging.
                            total_player = jsonObject.optInt("total_record", 0);
                            if (status.equals("success")) {
                                JSONArray jsonArray_transaction_details =
                                        jsonObject.getJSONArray("notification_details");
                                txtNoRecordFound.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray_transaction_details.length(); i++) {
                                    // A fresh object each pass, so the list does not hold one
                                    // repeated reference.
                                    notificationItem=new NotificationItem();
                                    JSONObject jsonObject_transaction_details =
                                            jsonArray_transaction_details.optJSONObject(i);
                                    // optString gives "" for a missing key, so fields such as
                                    // read_status and image are never null.
                                    notificationItem.id = jsonObject_transaction_details.optString("id");
                                    notificationItem.title = jsonObject_transaction_details.optString(
                                            "title");
                                    notificationItem.description = jsonObject_transaction_details
                                            .optString("description");
                                    notificationItem.image = jsonObject_transaction_details.optString("image");
                                    notificationItem.readStatus = jsonObject_transaction_details.optString(
                                            "read_status");
                                    notificationItem.createdDate = jsonObject_transaction_details.optString(
                                            "created_date");

                                    notificationData.add(notificationItem);
                                }
                            } else {
                                // Shown for any status other than success, even when earlier pages
                                // are already in the list.
                                txtNoRecordFound.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), "No records found", Toast
                                        .LENGTH_SHORT).show();
                            }

                            // Creating the adapter and layout manager here is what gives the
                            // scroll listener its references. Later pages only call
                            // notifyDataSetChanged on the same list.
                            if (page == 1 || nAdapter == null) {
                                nAdapter = new NotificationListAdapter(NotificationActivity.this,
                                        notificationData);
                                // The layout manager is built from the application context.
                                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                notificationRecyclerView.setLayoutManager(mLayoutManager);
                                notificationRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                notificationRecyclerView.setAdapter(nAdapter);
                            } else {
                                nAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable
                            e) {
                        pd.dismiss();
                        // Only scroll-triggered requests raised loading, so only they roll the
                        // page back. For example, a failed page 4 resets the counter to 3 and the
                        // next scroll retries page 4.
                        if (loading) {
                            page--;
                            loading = false;
                        }
                        // The error dialog is given the application context rather than the
                        // activity.
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection."
                                , NotificationActivity.this.getApplicationContext());
                    }
                });
    }
}
