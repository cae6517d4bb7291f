/*
 * Displays one notification's title and description from the launching intent's extras and asks
 * the server to mark it read. The text comes straight from the extras with no fetch. The
 * read-status request is sent once each time onCreate runs, so recreating the activity sends it
 * again. Its reply does not change the screen, and a network failure shows a connection dialog.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetailsActivity extends AppCompatActivity {
    ImageView img_logo;
    TextView txtToolbar, textNotificationTitle, textNotificationDes;
    ProgressDialog pd;
    String notificationId, title, description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification_details);

        txtToolbar = (TextView) findViewById(R.id.txtToolbar);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        textNotificationTitle = (TextView) findViewById(R.id.textNotificationTitle);
        textNotificationDes = (TextView) findViewById(R.id.textNotificationDes);
        //Set the logo from api
        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).
                networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);

        Intent intent = getIntent();
        // Without extras the three strings stay null.
        if (intent.getExtras() != null) {
            // getString with a default returns "" when the key is missing.
            notificationId = intent.getExtras().getString("id", "");
            title = intent.getExtras().getString("title", "");
            description = intent.getExtras().getString("description", "");
        }
        textNotificationTitle.setText(title);
        textNotificationDes.setText(description);
        updateReadStatus();
    }

    private void updateReadStatus() {

        RequestParams params = new RequestParams();
        // Only the notification id is sent, with no user id.
        params.put("notificationId", notificationId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "update_notification_read_status.php?", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            // This endpoint reports its result under the response key and compares
                            // it as the string "true". optString gives "" when the key is absent.
                            String status = jsonObject.optString("response");

                            if (status.equals("true")){

                            } else {

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable
                            e) {
                        // No progress dialog is shown for this request, so a failure only shows
                        // the connection dialog.
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection."
                                , NotificationDetailsActivity.this);
                    }



                });
    }
}
