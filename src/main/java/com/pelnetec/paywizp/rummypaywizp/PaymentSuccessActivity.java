/*
 * Shows the result of a payment passed in the intent extras and, when the status means success,
 * sends the transaction details to the server's add-cash endpoint. The screen fields are filled
 * from the extras before that request starts. The Play button opens the dashboard and finishes
 * this screen. A payment that did not succeed only shows a toast, and nothing is sent.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class PaymentSuccessActivity extends AppCompatActivity {

  private TextView txt_status, txt_transaction_id, txt_order_id, txt_txnAmount, txt_txnDate;
  private Button btn_play_rummy;
  private SharedPreferences preferences;
  /**
   * onCreate later declares a local of the same name that shadows this field. Both hold
   * getIntent().
   */
  private Intent intent;
  /**
   * Filled from the extras, each "" when its key is missing. All eight values except status are
   * forwarded to the server by addCash.
   */
  String userId, status, transactionDate, transactionId, amount,orderId,
      paymentMode, couponCode,couponAmount;
  ProgressDialog pd;
  ImageView img_logo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_success);

    intent=getIntent();
    txt_status=(TextView)findViewById(R.id.txt_status);
    txt_transaction_id=(TextView)findViewById(R.id.txt_transaction_id);
    txt_order_id=(TextView)findViewById(R.id.txt_order_id);
    txt_txnAmount=(TextView)findViewById(R.id.txt_txnAmount);
    txt_txnDate = (TextView)findViewById(R.id.txt_txnDate);
    btn_play_rummy = (Button) findViewById(R.id.btn_play_rummy);
    img_logo = (ImageView) findViewById(R.id.img_logo);

    Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).networkPolicy(NetworkPolicy
        .NO_CACHE)
        .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);

    preferences = getSharedPreferences("RummyStoreLogin", MODE_PRIVATE);
    // When no user id is stored, the literal "userId" is used and sent as the user id.
    userId = preferences.getString("USERID", "userId");

    Intent intent = getIntent();
    if(intent.getExtras()!=null) {
      // A missing STATUS key gives "", which matches neither success value and leads to the
      // failure toast.
      status = intent.getExtras().getString("STATUS", "");
      transactionId = intent.getExtras().getString("TXNID", "");
      orderId = intent.getExtras().getString("ORDERID", "");
      amount = intent.getExtras().getString("TXNAMOUNT", "");
      transactionDate = intent.getExtras().getString("TXNDATE", "");
      paymentMode = intent.getExtras().getString("PAYMENTMODE", "");
      couponCode = intent.getExtras().getString("COUPONCODE", "");
      couponAmount = intent.getExtras().getString("COUPONAMOUNT", "");
    }
    txt_status.setText(status);
    txt_transaction_id.setText(transactionId);
    txt_order_id.setText(orderId);
    txt_txnAmount.setText(amount);
    txt_txnDate.setText(transactionDate);

    btn_play_rummy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), NewDashboardActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from the dashboard does not return to the payment
        // result.
        finish();
      }
    });

    // Compared without regard to case, so "txn_success" or "Success" also leads to addCash.
    if(status.equalsIgnoreCase("TXN_SUCCESS") || status.equalsIgnoreCase("SUCCESS")){
      addCash();
    }
    else{
      Toast.makeText(getApplicationContext(),"Payment failed",Toast.LENGTH_SHORT).show();
    }


  }


  /**
   * Sends the payment values as the query parameters of a GET, while a dialog that cannot be
   * cancelled blocks the screen until the reply.
   */
  private void addCash(){
    pd = new ProgressDialog(this);
    pd.setMessage("\tLoading...");
    pd.setCancelable(false);
    pd.show();

    RequestParams params = new RequestParams();
    params.put("user_id", userId);
    params.put("amount", amount);
    params.put("transactionDate", transactionDate);
    params.put("transactionId", transactionId);
    params.put("paymentMode", paymentMode);
    params.put("orderId", orderId);
    params.put("couponCode", couponCode);
    params.put("couponAmount", couponAmount);

    AsyncHttpClient client = new AsyncHttpClient();
    client.get(Constants.BASE_URL + "add_cash.php?", params, new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Dismissed first, so the dialog closes whatever the response contains.
        pd.dismiss();
        try {
          String bank_details_response = new String(response);
          Log.e("Response", bank_details_response);
          JSONObject jsonObject = new JSONObject(bank_details_response);
          // This local status shadows the field holding the payment status.
          String status = jsonObject.optString("status");
          // Any status other than success produces no message.
          if (status.equals("success")){
            Toast.makeText(getApplicationContext(),"Payment added successfully",
                Toast.LENGTH_SHORT).show();
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable
          e) {
          pd.dismiss();
        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection."
            , PaymentSuccessActivity.this);
      }

    });


  }
}
