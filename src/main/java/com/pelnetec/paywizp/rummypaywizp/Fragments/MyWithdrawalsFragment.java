/*
 * Lets the user request a withdrawal from their account balance. onCreateView reads the stored
 * user id, wires the submit button and the history link, and calls getUserWithdrawalAmount. That
 * call stores the withdrawable amount in realChips and shows it in rs_text. Submit checks the
 * entered amount against a minimum of 100 and against realChips, asks for confirmation, then
 * withdrawAmount sends the request. After a successful withdrawal, the field is cleared and the
 * amount is fetched again. Every request shows a progress dialog that cannot be cancelled, held in
 * the shared pd field and dismissed by that request's callback.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.WithdrawalHistoryActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWithdrawalsFragment extends Fragment implements View.OnClickListener {

    TextView online_transfer, cheque, rs_text;
    ProgressDialog pd;
    LinearLayout online_transfer_layout, cheque_layout, show_prev_deal_layout;
    Context context;
    Boolean is_show_prev_deal_visible = false;
    SharedPreferences myPreferences;
    String userId;
    Button submit;
    EditText edit_enteramt;

    /**
     * Withdrawable balance from the latest server response; it stays 0 until a response arrives,
     * so any amount entered earlier fails the balance check.
     */
    double realChips = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Cleared each time this view is built, so other code reading the shared flag sees the
        // main page as not showing.
        Constants.is_main_page_visible = false;

        View view = inflater.inflate(R.layout.fragment_my_withdrawals, container, false);

        context = view.getContext();

        show_prev_deal_layout = (LinearLayout) view.findViewById(R.id.show_prev_deal_layout);
        TextView show_prev_deal = (TextView) view.findViewById(R.id.btn_show_prev_deal);

        rs_text = (TextView) view.findViewById(R.id.rs_text);
        edit_enteramt = (EditText) view.findViewById(R.id.edit_enteramt);

        myPreferences = context.getSharedPreferences("RummyStoreLogin",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when no id is stored, and that value is still sent with
        // every request.
        userId = myPreferences.getString("USERID", "");

        submit = (Button) view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Only empty input is caught here; non-numeric or out-of-int-range text makes
                    // parseInt throw, which is just logged below, so the user sees no message.
                    if (edit_enteramt.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
                    } else {
                        int amount = Integer.parseInt(edit_enteramt.getText().toString());

                        // Example: with realChips 350.0, entering 50 fails the minimum, 400 fails
                        // the balance check, and 200 opens the confirmation dialog.
                        if (amount >= 100) {
                            // The int amount is compared with a double balance, so against 249.5
                            // an entry of 250 is rejected while 249 passes.
                            if (amount > realChips) {

                                Toast.makeText(getActivity(), "You don't have sufficient balance", Toast.LENGTH_SHORT).show();
                            } else {
                                new AlertDialog.Builder(context)
                                        .setTitle("Info")
                                        .setMessage("Do you want withdraw Rs. " + edit_enteramt.getText().toString())
                                        .setNegativeButton(android.R.string.no, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {

                                                // withdrawAmount reads the field's text again when
                                                // it runs, rather than using the amount parsed
                                                // above.
                                                withdrawAmount();
                                            }
                                        }).create().show();

                            }
                        } else {
                            Toast.makeText(getActivity(), "Amount should be take 100 & available balance", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (NumberFormatException npxe) {

                    npxe.printStackTrace();
                }


            }
        });


        show_prev_deal.setOnClickListener(this);
        // Runs on every view creation, so realChips and the label are refreshed each time the
        // screen is rebuilt.
        getUserWithdrawalAmount();
        return view;
    }

    /**
     * Fetches the balance from a different endpoint and updates realChips and the label only when
     * the "success" field equals "1".
     */
    private void getUserRealChips() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        // This endpoint takes "user_id", while get_withdrawal_amount.php is sent "userId".
        params.put("user_id", userId);

        AsyncHttpClient client = new AsyncHttpClient();

        client.get(Constants.BASE_URL + "get_user_real_chips.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"

                pd.dismiss();

                try {

                    String bank_details_response = new String(responseBody);

                    Log.e("Response", bank_details_response);

                    JSONObject response = new JSONObject(bank_details_response);

                    if (response.optString("success").equals("1")) {
                        realChips = Double.parseDouble(response.optString("points"));
                        rs_text.setText("You Can Withdraw Upto Rs." + realChips + "" + " From Your Account");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                pd.dismiss();

                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);

            }
        });
    }

    private void getUserWithdrawalAmount() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("userId", userId);

        AsyncHttpClient client = new AsyncHttpClient();

        client.get(Constants.BASE_URL + "get_withdrawal_amount.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"

                pd.dismiss();

                try {

                    String bank_details_response = new String(responseBody);

                    Log.e("Response", bank_details_response);

                    JSONObject response = new JSONObject(bank_details_response);


                    // A missing or non-numeric "withdrawal_amount" becomes 0, which blocks every
                    // withdrawal until a later fetch succeeds.
                    realChips = response.optDouble("withdrawal_amount", 0);
                    rs_text.setText("You Can Withdraw Upto Rs." + realChips + "" + " From Your Account");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                pd.dismiss();

                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);

            }
        });
    }

    private void withdrawAmount() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        // Sends the raw field text, so the server receives the text as typed, not the parsed
        // integer.
        params.put("amount", edit_enteramt.getText().toString());
        AsyncHttpClient client = new AsyncHttpClient();

        client.get(Constants.BASE_URL + "add_withdraw_details.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"

                pd.dismiss();

                try {

                    String bank_details_response = new String(responseBody);

                    Log.e("Response", bank_details_response);

                    JSONObject response = new JSONObject(bank_details_response);

                    // Only a "success" status clears the field and refetches; any other status
                    // leaves the input in place and shows no message.
                    if (response.optString("status").equals("success")) {
                        Toast.makeText(getActivity(), "Your request for withdraw amount is added successfully", Toast.LENGTH_SHORT).show();
                        edit_enteramt.setText("");
                        // Fetches the withdrawable amount again, so realChips and the label come
                        // from the server after the request.
                        getUserWithdrawalAmount();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                pd.dismiss();

                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the history button is registered with this listener, because the submit button has
        // its own handler.
        if (v.getId() == R.id.btn_show_prev_deal) {
            startActivity(new Intent(getActivity(), WithdrawalHistoryActivity.class));
        }

    }
}
