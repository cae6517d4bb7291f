/*
 * Opens the dashboard at once when a saved sign-in exists, and otherwise shows a username and
 * password form. The button checks both fields, then sends them to user_details.php. When the
 * reply's status.user is valid, its user and account fields are copied into the RummyStoreLogin
 * preferences with ISLOGIN set, and the dashboard replaces this screen. Later launches read
 * ISLOGIN and skip the form.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/** The launcher: signs in through user_details.php and keeps the user in "RummyStoreLogin". */
public class LoginScreenActivity extends AppCompatActivity {

    EditText edtUsername, edtPassword;
    Button btnLogin;
    SharedPreferences preferences;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("RummyStoreLogin", 0);
        // ISLOGIN is written true only after a valid reply below, so a fresh install reaches the
        // form.
        if (preferences.getBoolean("ISLOGIN", false)) {
            openDashboard();
            // Returning here skips setContentView and the view bindings; the activity is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_login_screen);
        edtUsername = (EditText) findViewById(R.id.edtUsername);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username is trimmed, but the password is kept exactly as typed, spaces
                // included.
                String username = edtUsername.getText().toString().trim();
                String password = edtPassword.getText().toString();
                // The checks run in order, so the dialog reports only the first empty field.
                if (TextUtils.isEmpty(username)) {
                    Utility.callDialog("Please enter username", LoginScreenActivity.this);
                } else if (TextUtils.isEmpty(password)) {
                    Utility.callDialog("Please enter password", LoginScreenActivity.this);
                } else {
                    invokeUserLogin(username, password);
                }
            }
        });
    }

    private void invokeUserLogin(final String username, final String password) {
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        // Not cancelable, so the form cannot be used again until a callback dismisses the dialog.
        pd.setCancelable(false);
        pd.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);
        AsyncHttpClient client = new AsyncHttpClient();
        // Sends both fields as query parameters of a GET. The handler runs on the thread that made
        // the call, here the main thread, so it may touch views.
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Dismissed first, so every outcome below, a parse error included, leaves the
                // screen usable.
                pd.dismiss();
                try {
                    JSONObject json_object_user_details = new JSONObject(new String(bytes));
                    // A reply without a status object makes optJSONObject return null and this
                    // line throw; any user value other than valid counts as bad credentials.
                    if (!(json_object_user_details.optJSONObject("status").optString("user").equals("valid"))) {
                        Utility.callDialog("Invalid username or password", LoginScreenActivity.this);
                        return;
                    }
                    JSONObject json_user_detail = json_object_user_details.optJSONObject("user_details");
                    JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("ISLOGIN", true);
                    // Stores the username as typed, not a value taken from the reply.
                    editor.putString("USERNAME", username);
                    editor.putString("PASSWORD", password);
                    editor.putString("USERID", json_user_detail.optString("user_id"));
                    editor.putString("EMAILID", json_user_detail.optString("email"));
                    editor.putString("MOBILENO", json_user_detail.optString("mobile_no"));
                    editor.putString("FIRSTNAME", json_user_detail.optString("first_name"));
                    editor.putString("LASTNAME", json_user_detail.optString("last_name"));
                    editor.putString("ACCOUNT_ID", json_user_account_detail.optString("account_id"));
                    editor.putString("PLAY_CHIPS", json_user_account_detail.optString("play_chips"));
                    editor.putString("REAL_CHIPS", json_user_account_detail.optString("real_chips"));
                    editor.putString("REDEEM_BAL", json_user_account_detail.optString("redeemable_balance"));
                    editor.putString("BONUS", json_user_account_detail.optString("bonus"));
                    editor.putString("PLAYER_CLUB", json_user_account_detail.optString("player_club"));
                    editor.putString("PLAYER_STATUS", json_user_account_detail.optString("player_status"));
                    editor.putString("ACCOUNT_CREATED_DATE", json_user_account_detail.optString("created_date"));
                    editor.putString("ACCOUNT_UPDATED_DATE", json_user_account_detail.optString("updated_date"));
                    editor.putString("REWARD_POINTS", json_user_account_detail.optString("rewardPoints"));
                    // apply writes to disk in the background, but the new values are readable at
                    // once by the next screen.
                    editor.apply();
                    openDashboard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", LoginScreenActivity.this);
            }
        });
    }

    private void openDashboard() {
        // finish removes this screen, so Back from the dashboard does not return to the form.
        startActivity(new Intent(this, NewDashboardActivity.class));
        finish();
    }
}
