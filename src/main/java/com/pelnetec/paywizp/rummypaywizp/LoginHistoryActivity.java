/*
 * Shows the signed-in user's login sessions in a list that loads more pages from the server as the
 * user scrolls. onResume resets the paging state and asks for page 1. The scroll listener asks for
 * the next page when the last row is visible and the server's reported total is larger than the
 * number of rows held. Each response appends items to one shared list, which the adapter reads
 * directly. The loading flag keeps only one scroll-triggered request in flight, and the failure
 * handler steps the page counter back so the same page is requested again.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.pelnetec.paywizp.rummypaywizp.Adapters.LoginHistoryListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.LoginHistoryItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHistoryActivity extends AppCompatActivity {
  ImageView img_logo;

  TextView txtToolbar, txtNoRecordFound;
  RecyclerView recyclerView;

  SharedPreferences preference;
  String userId;
  /**
   * Backing list handed to the adapter by reference. Responses append to it and onResume clears
   * it, so the adapter always shows its current contents.
   */
  List<LoginHistoryItem> loginHistoryData = new ArrayList<LoginHistoryItem>();
  ProgressDialog pd;
  LoginHistoryListAdapter lAdapter;
  LinearLayoutManager mLayoutManager;
   /**
    * Page number, counted from 1 and sent with each request. It is incremented before a
    * scroll-triggered fetch and decremented if that fetch fails.
    */
   int page = 1;
   /**
    * Record count last reported by the server under total_record. It stays 0 until a response
    * arrives, which keeps the scroll listener from asking for more.
    */
   int total_player = 0;
   /**
    * True while a scroll-triggered page request is pending. The listener sets it and either
    * response callback clears it.
    */
   boolean loading = false;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_login_history);

    img_logo = (ImageView) findViewById(R.id.img_logo);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    txtNoRecordFound = (TextView) findViewById(R.id.txtNoRecordFound);

    txtToolbar = (TextView) findViewById(R.id.txtToolbar);
    txtToolbar.setText("Login History");
    preference = getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
    // An empty string is stored here when no user id was saved, and it is sent to the server
    // unchanged.
    userId = preference.getString("USERID", "");
    // Picasso's NO_CACHE network and memory policies make the logo load fresh instead of coming
    // from the disk or memory cache.
    Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).
        networkPolicy(NetworkPolicy.NO_CACHE)
        .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // mLayoutManager and lAdapter are created in the response handler, so this listener
        // depends on a page having been loaded first.
        int lastvisibleitemposition = mLayoutManager.findLastVisibleItemPosition();

        // load the next page once the last item is visible and more records remain
        if (total_player > loginHistoryData.size()) {
          // Example: with 20 rows held at positions 0 to 19, the adapter count is 20. If row 19 is
          // the last one visible and total_record is 45, page 2 is requested.
          if (lastvisibleitemposition == lAdapter.getItemCount() - 1) {
            if (!loading) {
              // Set before the request so that further scroll events are ignored until a callback
              // clears it.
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
    // Every resume reloads from page 1 instead of keeping earlier pages. The list is cleared
    // before the fetch so page 1 is not appended to old rows.
    page =1;
    total_player=0;
    loginHistoryData.clear();
    callTransaction();
  }


  /**
   * Reads page when called, so callers must update it first.
   */
  private void callTransaction() {
    RequestParams params = new RequestParams();
    params.put("user_id", userId);
    params.put("page", String.valueOf(page));
    invokeTrascationDetailsDetails(params);
  }

  private void invokeTrascationDetailsDetails(RequestParams params) {

    // A new dialog that cannot be cancelled is shown for each request, and it blocks the screen
    // until one of the callbacks dismisses it.
    pd = new ProgressDialog(LoginHistoryActivity.this);
    pd.setMessage("\tLoading...");
    pd.setCancelable(false);
    pd.show();
    AsyncHttpClient client = new AsyncHttpClient();
    client.get(Constants.BASE_URL + "get_login_history_details.php?", params,
        new AsyncHttpResponseHandler() {

          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            pd.dismiss();
            // Cleared on any success, even when the status is not success or the JSON fails to
            // parse, so later scrolling can still request pages.
            loading = false;
            try {
              String user_detail_response = new String(response);
              JSONObject jsonObject = new JSONObject(user_detail_response);
              String status = jsonObject.optString("status");
              // Read before the status check, so the total is updated even for responses that are
              // not a success. A missing field gives 0, which stops further paging.
              total_player = jsonObject.optInt("total_record", 0);
              if (status.equals("success")) {
                JSONArray jsonArray_transaction_details =
                    jsonObject.getJSONArray("login_history_details");
                txtNoRecordFound.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray_transaction_details.length(); i++) {
                  LoginHistoryItem loginHistoryItem =new LoginHistoryItem();
                  JSONObject jsonObject_transaction_details =
                      jsonArray_transaction_details.optJSONObject(i);

                  // optString returns "" for a missing key, so every field of the item is a
                  // non-null string.
                  loginHistoryItem.id = jsonObject_transaction_details.optString("id");
                  loginHistoryItem.os = jsonObject_transaction_details.optString("os");
                  loginHistoryItem.ip = jsonObject_transaction_details.optString("ip");
                  loginHistoryItem.city = jsonObject_transaction_details.optString("city");
                  loginHistoryItem.region = jsonObject_transaction_details.optString("region");
                  loginHistoryItem.country = jsonObject_transaction_details.optString("country");
                  loginHistoryItem.platform = jsonObject_transaction_details.optString("platform");
                  loginHistoryItem.status = jsonObject_transaction_details.optString("status");
                  loginHistoryItem.logindate = jsonObject_transaction_details.optString("logindate");
                  loginHistoryItem.logouttime = jsonObject_transaction_details.optString
                      ("logouttime");

                  loginHistoryData.add(loginHistoryItem);
                }
              } else {
                // Shown for any status other than success, including a response for a later page.
                txtNoRecordFound.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "No records found", Toast
                    .LENGTH_SHORT).show();
              }

              // On page 1, or when no adapter exists yet, a new adapter and layout manager are
              // installed, and this is where the scroll listener's references are set. Later pages
              // only notify, because the adapter shares loginHistoryData.
              if (page == 1 || lAdapter == null) {
                lAdapter = new LoginHistoryListAdapter(LoginHistoryActivity.this,
                    loginHistoryData);
                mLayoutManager = new LinearLayoutManager(LoginHistoryActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(lAdapter);
              } else {
                lAdapter.notifyDataSetChanged();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }


          }

          @Override
          public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable
              e) {
            pd.dismiss();
            // Only scroll-triggered requests set loading, so only they roll the page back. For
            // example, a failed page 3 returns the counter to 2, so the next scroll asks for 3
            // again. The request made from onResume leaves page at 1.
            if (loading) {
              page--;
              loading = false;
            }
            Utility.callDialog("Sorry,Unable to connect. Please check your internet connection."
                , LoginHistoryActivity.this);
          }
        });
  }
}
