/*
 * Lets the user redeem reward chips for money. onCreateView loads the user id from shared
 * preferences and wires the submit button, then getUserDetails fetches the current balance into
 * realChips. Submit checks the entered amount against a minimum of 100 and against realChips, asks
 * for confirmation, and then calls redeemChips. A successful redemption clears the input and calls
 * getUserDetails again, so realChips and the label track the server balance. Each request shows
 * its own non-cancelable progress dialog, stored in pd.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemChipsFragment extends Fragment {

    LinearLayout show_prev_deal_layout, online_transfer_layout, cheque_layout;
    TextView online_transfer, cheque, rs_text;
    Boolean is_show_prev_deal_visible = false;
    EditText edit_enteramt;
    Context context;
    ProgressDialog pd;
    Button submit;
    /**
     * Redeemable balance, 0.00 until getUserDetails succeeds. Until then, every amount of 100 or
     * more is rejected as insufficient balance.
     */
    double realChips = 0.00;
    String userId;
    SharedPreferences myPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Constants.is_main_page_visible = false;
        View view = inflater.inflate(R.layout.fragment_redeem_chips, container, false);
        context = view.getContext();
        show_prev_deal_layout = (LinearLayout) view.findViewById(R.id.show_prev_deal_layout);
        rs_text = (TextView) view.findViewById(R.id.rs_text);
        edit_enteramt = (EditText) view.findViewById(R.id.edit_enteramt);

        // Mode 0 is Context.MODE_PRIVATE. The same preferences file name must be used wherever
        // USERID is written, or userId stays at its empty default.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", 0);
        // If no USERID is stored, an empty user_id is sent with both requests.
        userId = myPreferences.getString("USERID", "");

        submit = (Button) view.findViewById(R.id.submit);
        submit.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                // Rejects an empty field before parsing. Text that is not a whole number, or that
                // exceeds int range, is handled by the NumberFormatException catch, which only
                // logs it, so the user sees nothing.
                if (edit_enteramt.getText().toString().equals("")) {

                    Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
                } else {

                    int amt = Integer.parseInt(edit_enteramt.getText().toString());
                        // Worked example with realChips = 250.0: entering 50 gives the
                        // minimum-amount toast, 300 gives insufficient balance, and 150 opens the
                        // confirmation dialog. An amount equal to realChips is allowed.
                        if (amt >= 100) {
                            if (amt > realChips) {
                                Toast.makeText(getActivity(), "You don't have sufficient balance", Toast.LENGTH_SHORT).show();
                            } else {

                                new AlertDialog.Builder(context)
                                        .setTitle("Info")
                                        .setMessage("Do you want redeem " + edit_enteramt.getText().toString() + " chips")
                                        .setNegativeButton(android.R.string.no, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface arg0, int arg1) {

                                                // redeemChips reads the field again when it sends
                                                // the request, so the server receives the text as it
                                                // is at confirmation time, not the parsed amt.
                                                redeemChips();
                                            }
                                        }).create().show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Amount should be take 100 " +
                                    "& available redeem chips", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (NumberFormatException e) {
                    // Input that cannot be parsed is silently ignored here: no toast or dialog
                    // appears.
                    e.printStackTrace();
                }
            }
        });
        getUserDetails();
        return view;
    }

    public void getUserDetails() {
        // Overwrites pd, so if a previous dialog were still showing, its reference would be lost;
        // this call is also made from redeemChips' success callback after that dialog is
        // dismissed.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("user_id", userId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                        // Dismissed before parsing, so the dialog closes even if the JSON is
                        // malformed.
                        pd.dismiss();

                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);

                            String status = jsonObject.optString("status");
                            // A non-success status leaves realChips and rs_text unchanged and
                            // shows nothing.
                            if (status.equals("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("user_details");

                                if (jsonArray.length() != 0) {
                                    // Only the first user entry is read. optDouble falls back to 0
                                    // when rewardPoints is absent or not numeric, which blocks
                                    // every redemption.
                                    realChips = jsonArray.getJSONObject(0).optDouble("rewardPoints", 0);
                                    // Concatenating a double prints at least one decimal, so a
                                    // balance of 250 appears as "Rs.250.0".
                                    rs_text.setText("You Can Redeem chips Upto Rs." + realChips + " From Your Account");

                                } else {
                                    Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                    }
                });
    }

    private void redeemChips() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        // The amount is sent as raw text, not as the parsed int, so leading zeros or spaces that
        // Integer.parseInt accepted are passed through unchanged.
        params.put("amount", edit_enteramt.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "redeem_points.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                        pd.dismiss();

                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);

                            String status = jsonObject.optString("status");
                            String message = jsonObject.optString("message");

                            if (status.equals("success")) {

                                Toast.makeText(getActivity(), "Chips redeem successfully.", Toast.LENGTH_SHORT).show();
                                // The field is cleared and the balance re-fetched so that the next
                                // validation uses the updated realChips.
                                edit_enteramt.setText("");
                                getUserDetails();
                            } else {
                                // Shows the server's message, which may be an empty string when
                                // "message" is missing, since optString defaults to "".
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        // Uses the Context captured in onCreateView rather than getActivity for
                        // the error dialog.
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                    }
                });
    }
}
