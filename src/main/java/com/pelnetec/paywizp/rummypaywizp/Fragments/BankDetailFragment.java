/*
 * Shows a bank details form for the logged-in user, prefills it from the server and submits new
 * details. onCreateView reads the user id and name parts from the "RummyStoreLogin" preferences.
 * callBankDetail then fetches the saved details and locks each field that already has a value. A
 * submit tap checks that all three fields are filled and sends them through
 * invokeBankDetailSubmit. On success it shows the server's status in callDialog and fetches the
 * details again. Both requests keep their progress dialog in the one pd field, and bank_name,
 * acc_num and ifsc_code hold the last submitted text for callDialog to read.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BankDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BankDetailFragment extends Fragment implements View.OnClickListener{

    /**
     * A field is disabled once the server returns a value for it, so details already saved can't
     * be edited in this form.
     */
    EditText bankname,accountnum,ifsccode;
    Button submitBankDetails;
    /**
     * Sent as "user_id" with every request; falls back to "0" when no "USERID" is stored.
     */
    String user_id;
    SharedPreferences myPreferences;

    TextView customername;
    Context context;

    /**
     * Dialog of the request in flight; each request overwrites it with a new dialog, so a handler
     * must dismiss it before it starts another request.
     */
    ProgressDialog pd;

    /**
     * Text read on the last submit tap, kept so callDialog can decide which fields to lock; the
     * locals of the same names in the fetch handler shadow these and leave them unchanged.
     */
    String bank_name,acc_num,ifsc_code;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public BankDetailFragment() {

    }

    /**
     * Packs the two strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static BankDetailFragment newInstance(String param1, String param2) {
        BankDetailFragment fragment = new BankDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_detail, container, false);

        context = view.getContext();
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);

        Constants.is_main_page_visible=false;

        user_id = myPreferences.getString("USERID", "0");

        String first_name = myPreferences.getString("FIRSTNAME", "");
        String middle_name = myPreferences.getString("MIDDLENAME", "");
        String last_name = myPreferences.getString("LASTNAME", "");


        // Joins the non-empty name parts with single spaces; first "A", empty middle and last "B"
        // give "A B".
        String fullname="";

        if(!first_name.equals("")) {
            fullname = fullname.concat(first_name);
        }

        if(!middle_name.equals("")) {
            fullname = fullname.concat(" "+middle_name);
        }

        if(!last_name.equals("")) {
            fullname = fullname.concat(" "+last_name);
        }

        customername =(TextView)view.findViewById(R.id.customer_name);
        customername.setText(fullname);

        bankname = (EditText)view.findViewById(R.id.etxt_bank_name);
        accountnum = (EditText)view.findViewById(R.id.etxt_ac_num);
        ifsccode =(EditText)view.findViewById(R.id.etxt_ifsc_code);

        submitBankDetails =(Button)view.findViewById(R.id.btn_submit_bank_detail);

        // The fetch starts before the listener is attached, and its dialog can't be cancelled, so
        // the form stays covered until a handler in invokeBankDetail closes it.
        callBankDetail();

        submitBankDetails.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_submit_bank_detail:

                bank_name =bankname.getText().toString();
                acc_num= accountnum.getText().toString();
                ifsc_code = ifsccode.getText().toString();

                // The checks stop at the first empty field, so only that field shows an error; a
                // later empty field is flagged on the next tap.
                if(bank_name.equals("")){
                    bankname.setError("Please fill bank name");
                }
                else if(acc_num.equals("")){
                    accountnum.setError("Please fill account number");
                }
                else if(ifsc_code.equals("")){
                    ifsccode.setError("Please fill IFCS code");
                }
                else {
                    // The user id and all three values go out as query parameters of a GET
                    // request.
                    RequestParams requestParams =new RequestParams();
                    requestParams.put("user_id",user_id);
                    requestParams.put("bank_name",bank_name);
                    requestParams.put("account_no",acc_num);
                    requestParams.put("ifsc_code",ifsc_code);
                    invokeBankDetailSubmit(requestParams);
                }


                break;
        }

    }

    private void callBankDetail() {
        pd = new ProgressDialog(this.getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams param = new RequestParams();
        param.put("user_id",user_id);

        invokeBankDetail(param);
    }

    private void invokeBankDetail(RequestParams param) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_bank_details.php?", param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Dismissed before parsing, so a body that isn't JSON still closes the dialog; the
                // JSONException is only printed.
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);

                    JSONObject json_object_bank_details = new JSONObject(bank_details_response);


                    String status = json_object_bank_details.optString("status");

                    // optString gives "" when the key is absent, so the form is filled only when
                    // the response has no status text; any status value leaves the fields as they
                    // are.
                    if(status.equals("")) {
                        String bank_name = json_object_bank_details.optString("bank_name");
                        String acc_num = json_object_bank_details.optString("account_no");
                        String ifsc_code = json_object_bank_details.optString("ifsc_code");

                        // A value is shown and locked only when it is neither empty nor the text
                        // "null"; a missing key reads as "" and is skipped.
                        if(bank_name!=null && !bank_name.equals("") && !bank_name.equals("null")) {
                            bankname.setText(bank_name);
                            bankname.setEnabled(false);
                        }

                        if(acc_num!=null && !acc_num.equals("") && !acc_num.equals("null")) {
                            accountnum.setText(acc_num);
                            accountnum.setEnabled(false);
                        }

                        if(ifsc_code!=null && !ifsc_code.equals("") && !ifsc_code.equals("null")) {
                            ifsccode.setText(ifsc_code);
                            ifsccode.setEnabled(false);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                // Every failure, whatever its cause, shows the same connection message.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }


    /**
     * Uses the same dialog pattern as callBankDetail; the server's status is reported, then the
     * details are fetched again so newly saved values can be locked.
     */
    private void invokeBankDetailSubmit(RequestParams requestParams){

        pd = new ProgressDialog(this.getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "submit_bank_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String change_password_response = new String(bytes);

                    JSONObject json_object_change_password = new JSONObject(change_password_response);
                    String status = json_object_change_password.optString("status");

                    // The raw "status" text becomes the dialog message; an absent key gives an
                    // empty message.
                    callDialog(status,context);

                    // Runs after pd was dismissed above, since callBankDetail assigns a new dialog
                    // to pd.
                    callBankDetail();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }

    /**
     * An outside tap won't close this dialog; only its OK view dismisses it.
     */
    private void callDialog(final String message, Context context)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);

        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Only this exact message locks fields from the submitted text; any other status
                // leaves them editable unless the re-fetch started after submit locks them.
                if(message.equals("Bank Details Submited Successfully.")){
                    if(!bank_name.equals("") && !bank_name.equals("null")) {
                        bankname.setEnabled(false);
                    }

                    if(!acc_num.equals("") && !acc_num.equals("null")) {
                        accountnum.setEnabled(false);
                    }

                    if(!ifsc_code.equals("") && !ifsc_code.equals("null")) {
                        ifsccode.setEnabled(false);
                    }
                }

            }
        });

    }

}
