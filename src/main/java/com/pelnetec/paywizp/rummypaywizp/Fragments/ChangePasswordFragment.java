/*
 * Lets the logged-in user change their password. The submit button checks the three text fields in
 * a fixed order. If they pass, it sends the stored username with the old and new passwords to the
 * server's change_password endpoint as an asynchronous GET. If the JSON reply has status "true",
 * every saved login preference is wiped and the login screen replaces the current activity.
 * Otherwise the server's message is shown as a toast. The shared progress dialog field pd is shown
 * before the request and dismissed in whichever callback runs.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.LoginScreenActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    SharedPreferences myPreferences;
    Context context;
    ProgressDialog pd;

    public ChangePasswordFragment() {
    }


    /**
     * Stores both strings in the arguments Bundle so that Android keeps them when it re-creates
     * the fragment; onCreate reads them back into mParam1 and mParam2.
     */
    public static ChangePasswordFragment newInstance(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the no-argument constructor
        // rather than newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        System.out.println("x2");
        context = view.getContext();
        // Sets the shared static flag to false while this screen is built; nothing in this
        // fragment sets it back.
        Constants.is_main_page_visible = false;
        // The same preferences file supplies USERNAME and is the one cleared after a successful
        // change.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);

        final EditText password = view.findViewById(R.id.etxt_password);
        final EditText new_password = (EditText) view.findViewById(R.id.etxt_new_password);
        final EditText confirm_password = (EditText) view.findViewById(R.id.etxt_confirm_password);
        Button submit = (Button) view.findViewById(R.id.btn_submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_password = password.getText().toString();
                String str_new_password = new_password.getText().toString();
                String str_confirm_password = confirm_password.getText().toString();

                // Falls back to an empty string when no username has been stored.
                String username = myPreferences.getString("USERNAME", "");

                // The checks stop at the first failure and mark only that field. For example, old
                // "abc", new "abc" and confirm "xyz" gives only the same-as-old error on the
                // new-password field. An empty confirm field is caught by the mismatch check,
                // because the new password is already known to be non-empty.
                if(str_password.equals("")){
                    password.setError("Please fill Password");
                }else  if(str_new_password.equals("")) {
                    new_password.setError("Please fill Password");
                }else if(str_password.equals(str_new_password)) {
                    new_password.setError("New password same as old. Please enter new password");
                }else if (!str_new_password.equals(str_confirm_password)) {
                    confirm_password.setError("Password Mismatch");
                }else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("username", username);
                    requestParams.put("old_pwd", str_password);
                    requestParams.put("new_pwd", str_new_password);
                    invokeChagePassword(requestParams);
                }

            }
        });
        System.out.println("x3");
        return view;
    }

    private void invokeChagePassword(RequestParams requestParams) {
        // Because the dialog is not cancelable it blocks the screen until onSuccess or onFailure
        // dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // With a GET the parameters, including both passwords, are encoded into the URL query
        // string.
        client.get(Constants.BASE_URL + "change_password.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    // The bytes are decoded with the platform default charset.
                    String change_password_response = new String(response);
                    JSONObject json_object_change_password = new JSONObject(change_password_response);
                    // optString returns "" for a missing key, so a reply without "status" takes
                    // the else branch, and a missing "message" gives an empty toast.
                    String status = json_object_change_password.optString("status");
                    String message = json_object_change_password.optString("message");

                    if (status.equalsIgnoreCase("true")) {
                        Toast.makeText(getActivity(), "Password updated successfully", Toast.LENGTH_SHORT).show();
                        // clear() removes every key in RummyStoreLogin, not only the username, so
                        // the user must sign in again with the new password. apply() writes in the
                        // background.
                        SharedPreferences.Editor editor = myPreferences.edit();
                        editor.clear();
                        editor.apply();
                        // Finishing the host activity after starting the login screen keeps Back
                        // from returning to the logged-in screens.
                        startActivity(new Intent(getActivity(), LoginScreenActivity.class));
                        getActivity().finish();
                    }else{
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                // Uses the context captured in onCreateView.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    /**
     * Shows the given text in a simple dialog that is not dismissed by touches outside it. The OK
     * button closes it.
     */
    private void callDialog(String s, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView dialog_text = dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);

        TextView OKButton = dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only an exact match of this text also pops the activity's fragment back stack.
                // Any other message just closes the dialog.
                if (s.equals("Password Updated Successfully.")) {
                    getActivity().getFragmentManager().popBackStack();
                }
            }
        });

    }

}
