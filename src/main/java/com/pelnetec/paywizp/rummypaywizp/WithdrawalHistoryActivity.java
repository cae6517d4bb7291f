/*
 * Shows the signed-in user's withdrawal history in a RecyclerView, first unfiltered and then for a
 * date range the user picks. onCreate loads the user id from shared preferences and starts the
 * unfiltered request. The two date fields open a shared picker, and dateSelectFor tells its
 * callback which field and range string to fill. The Show button clears the shared withdrawalData
 * list and sends the range to a filter endpoint. Both requests parse the same JSON shape into
 * WithdrawalItem rows and bind a new adapter over that one list.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.pelnetec.paywizp.rummypaywizp.Adapters.WithdrawListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.WithdrawalItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalHistoryActivity extends AppCompatActivity {
     ImageView img_logo;
     Context context;
      SharedPreferences myPreferences;
      /**
       * Read from the "RummyStoreLogin" preferences under "USERID" in onCreate; an empty string
       * when absent, and sent to the server as is in both requests.
       */
      String userId;
     ProgressDialog pd;
     Button btnShow;
     EditText edtFromDate, edtToDate;
     /**
      * Range strings in yyyy-MM-dd form, set only by the picker callback and null until it runs;
      * the Show button checks the visible fields, not these.
      */
     String fromDate, toDate;
    private int year1,month1,day1;
     Date date1,date2,date3;
     /**
      * "From" routes the next picker result to the from field; any other value, including the
      * initial empty string, routes it to the to field.
      */
     String dateSelectFor="";
     WithdrawalItem withdrawalItem;
     /**
      * One list instance shared by both requests and every adapter built over it, so clearing or
      * filling it changes what the current adapter shows.
      */
     ArrayList<WithdrawalItem> withdrawalData=new ArrayList<WithdrawalItem>();
     WithdrawListAdapter wAdapter;
     RecyclerView withdrawalDetailsRecyclerView;
     TextView txtNoRecordFound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_history);
        context=this;

        withdrawalDetailsRecyclerView=(RecyclerView)findViewById(R.id.withdrawalDetailsRecyclerView);
        edtFromDate=(EditText)findViewById(R.id.edtFromDate);
        edtToDate=(EditText)findViewById(R.id.edtToDate);
        btnShow=(Button)findViewById(R.id.btnShow);
        img_logo=(ImageView)findViewById(R.id.img_logo);
        txtNoRecordFound=(TextView)findViewById(R.id.txtNoRecordFound);

        // Both Picasso caches are bypassed, so the logo is fetched from the URL again on every
        // launch.
        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);
        myPreferences=getSharedPreferences("RummyStoreLogin",MODE_PRIVATE);
        userId=myPreferences.getString("USERID","");

        edtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelectFor="From";
                getDate();
            }
        });

        edtToDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dateSelectFor="To";
                getDate();
            }
        });

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the filter only when both fields show text; otherwise it only shows a
                // toast.
                if(!edtFromDate.getText().toString().equals("") && !edtToDate.getText().toString().equals(""))
                {
                    // Rows are cleared and the adapter notified before the request, so the old
                    // rows vanish at once and the adapter's count matches the emptied list; the
                    // filter callback only appends, so it depends on this clear.
                    withdrawalData.clear();
                    if(wAdapter!=null)
                    {
                        wAdapter.notifyDataSetChanged();
                    }
                    getFilterWithdrawalDetails();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please enter both the dates",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Initial unfiltered load; the date fields start empty, so no range is sent.
        getWithdrawalDetails();

    }

    public void getWithdrawalDetails()
    {
        // A new non-cancelable dialog per request, stored in pd and dismissed by whichever
        // callback runs.
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        // GET with user_id only; the handler updates views directly from its callbacks.
        client.get(Constants.BASE_URL + "get_user_withdrawal_details.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // optString returns an empty string when "status" is missing, so a missing
                    // status takes the same no-record branch as any non-success value.
                    if(jsonObject.optString("status").equals("success"))
                    {
                        // Throws when the key is missing; the catch below then skips the adapter
                        // rebind, and the list keeps what it held.
                        JSONArray jsonArray= jsonObject.getJSONArray("withdrawal_details");
                        if(jsonArray.length()!=0) {
                            // The old rows are cleared only when a non-empty array arrives; on the
                            // no-record branches the list is left untouched.
                            withdrawalData.clear();
                            txtNoRecordFound.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                withdrawalItem = new WithdrawalItem();
                                withdrawalItem.setTransactionId(jsonArray.getJSONObject(i).getString("transaction_id"));
                                withdrawalItem.setRequestedAmount(jsonArray.getJSONObject(i).getString("requested_amount"));
                                withdrawalItem.setCreatedOn(jsonArray.getJSONObject(i).getString("created_on"));
                                withdrawalItem.setUpdatedOn(jsonArray.getJSONObject(i).getString("updated_on"));
                                withdrawalItem.setStatus(jsonArray.getJSONObject(i).getString("status"));
                                withdrawalData.add(withdrawalItem);
                            }
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_SHORT).show();
                            txtNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_SHORT).show();
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                    }
                    // The adapter and layout manager are rebuilt on every parsed response, empty
                    // ones included, so the view always reflects withdrawalData afterwards.
                    wAdapter = new WithdrawListAdapter(WithdrawalHistoryActivity.this,withdrawalData);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(WithdrawalHistoryActivity.this);
                    withdrawalDetailsRecyclerView.setLayoutManager(mLayoutManager);
                    withdrawalDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    withdrawalDetailsRecyclerView.setAdapter(wAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }

    /**
     * Opens a date picker preset to today; its callback writes one range string and one field,
     * chosen by dateSelectFor, which the click listeners set just before calling this.
     */
    public void getDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, the same convention DatePickerDialog takes, so these go
        // to the picker unchanged.
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        String[] Monthsarray = new String[]{"","Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        try {
                            // The parse calls below can throw ParseException; the catch then skips
                            // filling the fields.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
                            year1=year;
                            month1=monthOfYear;
                            day1=dayOfMonth;
                            date1 = formatter.parse(String.valueOf(year)+"-"+String.valueOf(monthOfYear)+"-"+String.valueOf(dayOfMonth));
                            date2 = formatter.parse(String.valueOf(mYear)+"-"+String.valueOf(mMonth)+"-"+String.valueOf(mDay));

                            // monthOfYear is zero-based, so one is added, and single digits are
                            // zero-padded: monthOfYear 2 and dayOfMonth 5 give month "03" and day
                            // "05".
                            String month=String.valueOf(monthOfYear+1);
                            String day=String.valueOf(dayOfMonth);

                            if((monthOfYear+1)<10)
                            {
                                month="0"+String.valueOf(monthOfYear+1);
                            }
                            if(dayOfMonth<10)
                            {
                                day="0"+String.valueOf(dayOfMonth);
                            }
                            // The range string uses year-month-day order for the server, while the
                            // field shows day/month/year; with the example above the field shows
                            // 05/03/ followed by the year.
                            if(dateSelectFor.equals("From")) {
                                fromDate=String.valueOf(year)+"-"+month+"-"+day;
                                edtFromDate.setText(day+"/"+month+"/"+String.valueOf(year));
                            }
                            else
                            {
                                toDate=String.valueOf(year)+"-"+month+"-"+day;
                                edtToDate.setText(day+"/"+month+"/"+String.valueOf(year));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Same request and parsing as getWithdrawalDetails, with the chosen range added. Rows are
     * appended to the list the Show button has just cleared.
     */
    private void getFilterWithdrawalDetails() {
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        // Both values come from the picker callback in yyyy-MM-dd form.
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "filter_user_withdrawal_details.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        JSONArray jsonArray= jsonObject.getJSONArray("withdrawal_details");
                        // An empty array shows neither a toast nor the no-record text, so the
                        // cleared list simply stays empty.
                        if(jsonArray.length()!=0) {
                            // Items are appended without clearing, relying on the Show button's
                            // clear before this request.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                withdrawalItem = new WithdrawalItem();
                                withdrawalItem.setTransactionId(jsonArray.getJSONObject(i).getString("transaction_id"));
                                withdrawalItem.setRequestedAmount(jsonArray.getJSONObject(i).getString("requested_amount"));
                                withdrawalItem.setCreatedOn(jsonArray.getJSONObject(i).getString("created_on"));
                                withdrawalItem.setUpdatedOn(jsonArray.getJSONObject(i).getString("updated_on"));
                                withdrawalItem.setStatus(jsonArray.getJSONObject(i).getString("status"));
                                withdrawalData.add(withdrawalItem);
                            }
                        }
                    }
                    else
                    {
                        // Unlike the unfiltered load, this branch leaves txtNoRecordFound in
                        // whatever state the last response set.
                        Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is rebuilt over the same list, as in the unfiltered load.
                    wAdapter = new WithdrawListAdapter(WithdrawalHistoryActivity.this,withdrawalData);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(WithdrawalHistoryActivity.this);
                    withdrawalDetailsRecyclerView.setLayoutManager(mLayoutManager);
                    withdrawalDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    withdrawalDetailsRecyclerView.setAdapter(wAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The list was already cleared by the Show button, so after a failed filter
                // request it stays empty.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }


}
