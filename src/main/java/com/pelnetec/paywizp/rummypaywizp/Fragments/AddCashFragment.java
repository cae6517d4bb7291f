/*
 * Runs the add-cash screen. It loads the user's profile names, the active payment gateways and the
 * coupon list, lets the user pick an amount, sends and verifies a one-time SMS code, and then
 * starts a payment. After the code verifies, an empty promo field sends the amount to the backend,
 * which returns a pay_url that is opened with a view intent. A filled promo field is first checked
 * against the backend, its discount is stored in couponAmount, and payment goes to the Paytm SDK
 * (checksum fetched through Retrofit) or the Cashfree SDK (token fetched through Volley). Both SDK
 * success callbacks open PaymentSuccessActivity with the same extra keys. Fields such as
 * first_name, jrn_no, couponAmount and the shared pd dialog are written by asynchronous callbacks
 * and read by later clicks, so what a click does depends on which responses have already arrived.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorlera.cashfreesdk.CFClientInterface;
import com.dorlera.cashfreesdk.CFPaymentService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.pelnetec.paywizp.rummypaywizp.APIInterface.API;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.PaymentSuccessActivity;
import com.pelnetec.paywizp.rummypaywizp.PaytmPayment.Checksum;
import com.pelnetec.paywizp.rummypaywizp.PaytmPayment.Paytm;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.TermsAndCondition.Terms_Condition;
import com.pelnetec.paywizp.rummypaywizp.Utility.MyApplication;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.firebaseservices.CountDownTimerUtils;
import com.pelnetec.paywizp.rummypaywizp.model.CouponCodeItem;
import com.pelnetec.paywizp.rummypaywizp.model.PaymentGatewayItem;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the click listener for its own buttons and implements both SDK callback interfaces, so
 * this fragment instance is passed directly as the result listener to Paytm and to Cashfree.
 */
public class AddCashFragment extends Fragment implements View.OnClickListener, PaytmPaymentTransactionCallback,CFClientInterface {

    /**
     * Progress dialog shared by startPay, getPaymentGatewayDetails, getCouponCode and getToken.
     * Each of them replaces it with a new non-cancelable dialog, and a callback dismisses
     * whichever dialog the field points to when that callback runs.
     */
    ProgressDialog pd;
    /**
     * Preset amount buttons, plus the add-cash, offers and send-OTP buttons. A preset's label text
     * is copied verbatim into the amount field, so the labels must be plain integers for the later
     * Integer.parseInt in the add-cash check.
     */
    private Button five_h, one_h, five_t, btn_twp_five_t, ten_h, btn_add_cash,btnOffers,codeBtn;

    /**
     * amount holds the sum to pay as typed or preset, and code holds the one-time code the user
     * typed.
     */
    private EditText amount, code;
    private EditText promo_code;
    /**
     * userId is read from preferences in onCreateView. str_amount keeps the last preset picked.
     * name is sent to Cashfree as customerName.
     */
    private String userId, name = "", str_amount,   phonecode = "";
    /**
     * jrn_no is set only when an OTP send returns ret_code "0000", and it is posted back with the
     * verify request. A verify sent before any successful send therefore carries null.
     */
    private String mobile,jrn_no;
    /**
     * Amount string for the Paytm checksum request and the Paytm order map. It is captured from
     * the amount field in generateCheckSum, so both Paytm requests use one value.
     */
    private String txnAmount;
    private String email;
    private SharedPreferences preferences;
    /**
     * Cancelable spinner shown by getCouponCode before the Paytm checksum request. Only a
     * successful checksum response dismisses it in code.
     */
    private ProgressDialog progressBar;
    private String TAG = "AddCashFragment";

    TextView phone;


    /**
     * Each mode is compared case-insensitively with "TEST" to choose staging or production. Any
     * other value selects production.
     */
    private String paytmMode = "";
    private String cashFreeMode = "";

    Button btnUpdateProfile;
    /**
     * Filled by getUserDetails. They stay null until that response arrives. The OTP and add-cash
     * actions refuse to run while the first or last name is null, empty or the text "null".
     */
    private String first_name,last_name,middle_name;

    LinearLayout updateProfileLinear;

    RadioButton paytmRadio,cashFreeRadio;
    TextView txtAddCashTermCondition;

    List<PaymentGatewayItem> paymentGatewayData = new ArrayList<>();
    PaymentGatewayItem paymentGatewayItem;
    /**
     * Discount worked out by getCouponCode. It is reset to 0 at every add-cash attempt that passes
     * validation, so a coupon from an earlier attempt is not reported to the success screen.
     */
    double couponAmount = 0;


    /**
     * Coupons shown in couponCodeRecyclerView. The adapter keeps a reference to this same list
     * object, and getCouponCodes clears and refills it.
     */
    List<CouponCodeItem> couponCodeData = new ArrayList<>();
    CouponCodeItem couponCodeItem;
    RecyclerView couponCodeRecyclerView;
    ApplyCouponCodeListAdapter acAdapter;
    TextView txtNoRecordFound;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_cash, container, false);
        preferences = getActivity().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // Clears a shared flag so the rest of the app sees that the main page is not showing while
        // this screen is up.
        Constants.is_main_page_visible = false;
        ten_h = view.findViewById(R.id.btn_ten_h);
        five_h = view.findViewById(R.id.btn_five_h);
        codeBtn = view.findViewById(R.id.cashbuttoncode);
        one_h = view.findViewById(R.id.btn_one_h);
        five_t = view.findViewById(R.id.btn_five_t);
        btn_twp_five_t = view.findViewById(R.id.btn_twp_five_t);
        btn_add_cash = view.findViewById(R.id.add_cash);
        amount = view.findViewById(R.id.amount);
        code = view.findViewById(R.id.phonecode);
        phone = view.findViewById(R.id.phomecodetext);

        promo_code = view.findViewById(R.id.txt_promocode);

        updateProfileLinear = view.findViewById(R.id.updateProfileLinear);
        btnUpdateProfile = view.findViewById(R.id.btnUpdateProfile);
        paytmRadio = view.findViewById(R.id.paytmRadio);
        cashFreeRadio = view.findViewById(R.id.cashFreeRadio);
        txtAddCashTermCondition = view.findViewById(R.id.txtAddCashTermCondition);

        btnOffers = view.findViewById(R.id.btnOffers);
        couponCodeRecyclerView = view.findViewById(R.id.couponCodeRecyclerView);
        txtNoRecordFound = view.findViewById(R.id.txtNoRecordFound);

        five_h.setOnClickListener(this);
        one_h.setOnClickListener(this);
        five_t.setOnClickListener(this);
        btn_twp_five_t.setOnClickListener(this);
        ten_h.setOnClickListener(this);
        btn_add_cash.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        txtAddCashTermCondition.setOnClickListener(this);
        // progressBar is built once here. Only the Paytm branch of getCouponCode shows it, later.
        progressBar = new ProgressDialog(getContext());
        progressBar.setCancelable(true);
        progressBar.setMessage("Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        // Missing keys fall back to the placeholder strings passed as defaults, not to null. A
        // user with no stored id therefore sends the text "userId" to every endpoint.
        userId = preferences.getString("USERID", "userId");
        mobile = preferences.getString("MOBILENO", "mobileno");
        email = preferences.getString("EMAILID", "email");

        phone.setText(mobile);
        // Swaps the profile screen in for this fragment, so the user can fill in the names the
        // payment actions require. No back-stack entry is added here.
        btnUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, new MyProfileFragment(), "My Profile");
                ft.commit();
            }
        });

        // Only toggles visibility of the list that getCouponCodes has already loaded; no request
        // is made. If that load has not finished or returned nothing, the user sees the toast
        // instead.
        btnOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (couponCodeData.size() != 0) {
                    couponCodeRecyclerView.setVisibility(View.VISIBLE);
                    txtNoRecordFound.setVisibility(View.GONE);
                } else {
                    couponCodeRecyclerView.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "No offers avilable", Toast.LENGTH_LONG).show();
                }

            }
        });

        // All three loads run asynchronously and independently, and their callbacks can finish in
        // any order. Clicks made before they finish see null names, unchecked gateway radios or an
        // empty coupon list.
        getUserDetails();
        getPaymentGatewayDetails();
        getCouponCodes();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the listeners registered in onCreateView. The profile and
        // offers buttons have their own listeners above.
        switch (v.getId()) {
            case R.id.btn_five_h:
                // Each preset writes its label both into str_amount and into the amount field; the
                // field is what the add-cash check reads.
                str_amount = five_h.getText().toString();
                amount.setText(str_amount);
                break;
            case R.id.btn_one_h:
                str_amount = one_h.getText().toString();
                amount.setText(str_amount);
                break;
            case R.id.btn_five_t:
                str_amount = five_t.getText().toString();
                amount.setText(str_amount);
                break;
            case R.id.btn_twp_five_t:
                str_amount = btn_twp_five_t.getText().toString();
                amount.setText(str_amount);
                break;
            case R.id.btn_ten_h:
                str_amount = ten_h.getText().toString();
                amount.setText(str_amount);
                break;
            case R.id.cashbuttoncode:
                // names stay null until the user details have loaded
                if (first_name != null && last_name != null && !first_name.equals("") && !last_name.equals("") && !first_name.equals("null") && !last_name.equals("null")) {
                    // Starts a 60000 ms countdown with 1000 ms ticks on the send-OTP button before
                    // the request goes out. The countdown runs whether or not the send succeeds.
                    new CountDownTimerUtils(codeBtn, 60000, 1000).start();
                    RequestParams params=new RequestParams();
                    params.put("mobile",mobile);
                    // Sends the parameters as a JSON body instead of as form fields. The verify
                    // request below does the same.
                    params.setUseJsonStreamer(true);
                    AsyncHttpClient client=new AsyncHttpClient();
                    // The base URL comes from the system property rummy.sms.url when it is set,
                    // otherwise from the built-in default.
                    client.post(System.getProperty("rummy.sms.url", "https://www.sms-gateway.example/") + "gateway/api/sendSmsCode", params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            try {
                                String bank_details_response = new String(response);
                                Log.e("Response", bank_details_response);
                                JSONObject jsonObject = new JSONObject(bank_details_response);
                                // Only ret_code "0000" counts as sent. Any other code, or a
                                // missing one (optString returns ""), shows the failure toast and
                                // leaves jrn_no as it was.
                                if (jsonObject.optString("ret_code").equals("0000")) {
                                    jrn_no=jsonObject.optString("jrn_no");
                                    Toast.makeText(getActivity(),"OTP send successful.",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(getActivity(),"OTP send fail.",Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Please update your profile first", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_cash:
                // Same profile gate as the send-OTP button. A user whose name fetch failed or is
                // still pending cannot add cash.
                if (first_name != null && last_name != null && !first_name.equals("") && !last_name.equals("") && !first_name.equals("null") && !last_name.equals("null")) {
                    // The checks run in a fixed order: names, amount present, OTP present, amount
                    // range, gateway chosen. The first check that fails shows its toast, and
                    // nothing is sent.
                    if (!amount.getText().toString().equals("")) {
                        if (!code.getText().toString().equals("")) {
                            int val = Integer.parseInt(amount.getText().toString());
                            // The range is inclusive. For example, 20 and 10000 pass, while 19 and
                            // 10001 are rejected.
                            if (val >= 20 && val <= 10000) {
                                if (cashFreeRadio.isChecked() || paytmRadio.isChecked()) {
                                    // Cleared before any request so that the success screen
                                    // reports 0 unless this attempt applies a coupon.
                                    couponAmount = 0;
                                    RequestParams params=new RequestParams();
                                    params.put("mobile",mobile);
                                    params.put("jrn_no",jrn_no);
                                    params.put("sms_code",code.getText().toString());
                                    params.setUseJsonStreamer(true);
                                    AsyncHttpClient client2=new AsyncHttpClient();
                                    // The verify request carries the jrn_no from the send step
                                    // plus the typed code. Nothing is paid unless it returns
                                    // "0000".
                                    client2.post(System.getProperty("rummy.sms.url", "https://www.sms-gateway.example/") + "gateway/api/verify", params, new AsyncHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                                            try {
                                                String bank_details_response = new String(response);
                                                Log.e("Response", bank_details_response);
                                                JSONObject jsonObject = new JSONObject(bank_details_response);
                                                if (jsonObject.optString("ret_code").equals("0000")) {
                                                    // An empty promo field skips the coupon check and
                                                    // both SDKs and goes to the backend pay link. Any
                                                    // promo text goes through getCouponCode, which picks
                                                    // Paytm or Cashfree from the checked radio.
                                                    if (promo_code.getText().toString().equals("")) {
                                                        startPay(amount.getText().toString());
                                                    } else {
                                                        getCouponCode(promo_code.getText().toString(),amount.getText().toString());
                                                    }
                                                }else{
                                                    Toast.makeText(getActivity(),"OTP verify fail.",Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                                            Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                                        }
                                    });
                                } else {
                                    Toast.makeText(getContext(), "Please select payment type", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "Amount should take in between 25 to 10000", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "OTP required", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Amount should take inbetween 25 to 10000", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please update your profile first", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtAddCashTermCondition:
                final Intent intent = new Intent(getActivity(), Terms_Condition.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Creates a backend order for the amount with act=create. On status "success", it opens the
     * returned pay_url with an ACTION_VIEW intent, leaving payment to whichever app handles the
     * link. No coupon is applied on this route. The parameter named amount hides the EditText
     * field of the same name inside this method.
     */
    public void startPay(String amount) {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tGenerating Payment...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("orderAmount", amount);
        params.put("act", "create");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Constants.BASE_URL + "add_cash.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed before parsing, so a malformed body cannot leave the non-cancelable
                // dialog on screen.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // Any other status shows the server's message text as a toast.
                    if (jsonObject.optString("status").equals("success")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("pay_url"))));
                    } else {
                        Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Loads the profile for userId and keeps the names from the first entry only. It reveals the
     * update-profile panel when the first or last name is blank or "null", the same test the
     * payment actions apply.
     */
    public void getUserDetails() {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // A status other than "success" is ignored without a message. The names stay
                    // null, so the payment actions keep asking for a profile update.
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("user_details");
                        if (jsonArray.length() != 0) {
                            // On Android, org.json getString returns the text "null" for a JSON
                            // null. That is why the checks treat "null" like an empty name.
                            first_name = jsonArray.getJSONObject(0).getString("first_name");
                            middle_name = jsonArray.getJSONObject(0).getString("middle_name");
                            last_name = jsonArray.getJSONObject(0).getString("last_name");
                            if (first_name.equals("") || last_name.equals("") || first_name.equals("null") || last_name.equals("null")) {
                                updateProfileLinear.setVisibility(View.VISIBLE);
                            }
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
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });

    }



    /**
     * Shows a non-cancelable dialog and fetches the gateway list. Each entry that is active and
     * not deleted reveals and checks one radio, chosen by its id. Entries with any other id are
     * skipped.
     */
    public void getPaymentGatewayDetails() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_payment_gateway_details.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed first in both callbacks, so a parse failure still releases the screen.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("payment_gateway_details");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // status must equal "active" and deleted must equal "0", both
                                // compared case-insensitively as strings.
                                if (jsonArray.getJSONObject(i).getString("status").equalsIgnoreCase("active") && jsonArray.getJSONObject(i).getString("deleted").equalsIgnoreCase("0")) {
                                    // Id "1" maps to the Cashfree radio and id "2" to the Paytm
                                    // radio. When both are active, both are shown and checked in
                                    // array order, so the later entry is checked last.
                                    if (jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase("1")) {
                                        cashFreeRadio.setVisibility(View.VISIBLE);
                                        cashFreeRadio.setChecked(true);
                                    } else if (jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase("2")) {
                                        paytmRadio.setVisibility(View.VISIBLE);
                                        paytmRadio.setChecked(true);
                                    }
                                }
                            }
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

    /**
     * Validates the coupon with the backend, checks its date window against today, computes
     * couponAmount and then starts the SDK payment for the checked gateway. The amount argument is
     * the text of the amount field, parsed as a double only for percent coupons.
     */
    public void getCouponCode(String couponCode,final String amount) {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("couponCode",couponCode );
        params.put("userId", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "check_coupon_code.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    String status = jsonObject.optString("response");
                    String message = jsonObject.optString("message");
                    // This endpoint signals success with the string "true" in its response field,
                    // not with status "success" like the others. On any other value the server's
                    // message is shown.
                    if (status.equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("coupon_details");
                        if (jsonArray.length() != 0) {
                            Calendar c = Calendar.getInstance();
                            System.out.println("Current time =&gt; " + c.getTime());

                            // Today is formatted and then parsed back, which drops the time of
                            // day, so the comparison below is by calendar date only.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            String currentDateTime = df.format(c.getTime());

                            String validFrom = jsonArray.getJSONObject(0).getString("valid_from");
                            String validTo = jsonArray.getJSONObject(0).getString("valid_to");
                            try {
                                Date currentDT = df.parse(currentDateTime);
                                // parse reads only the leading yyyy-MM-dd, so a stored value with
                                // a trailing time part still parses. A value that does not start
                                // in that shape throws ParseException, which is only logged, and
                                // no payment starts.
                                Date validFromDT = df.parse(validFrom);
                                Date validToDt = df.parse(validTo);

                                // Both ends are inclusive: a coupon is accepted on its first day
                                // and on its last day. Outside the window the expired toast is
                                // shown.
                                if ((currentDT.after(validFromDT) || currentDT.equals(validFromDT)) && (currentDT.before(validToDt) || currentDT.equals(validToDt))) {
                                    String amountMode = jsonArray.getJSONObject(0).getString("discount_type");
                                    double couponPoints =  Double.parseDouble(jsonArray.getJSONObject(0).getString("discount_val"));
                                    double maxValue =Double.parseDouble(jsonArray.getJSONObject(0).getString("maxprice"));
                                   if(amountMode.equalsIgnoreCase("percent")){
                                       // Percent example: an amount of 500 with discount_val 10
                                       // gives 500/100*10 = 50.
                                       couponAmount = ((Double.parseDouble(amount)/100)*couponPoints);
                                   }
                                   else {
                                       couponAmount = couponPoints;
                                   }

                                    // maxprice caps the discount. With maxprice 40, the 50 above
                                    // becomes 40, and a fixed discount_val of 100 also becomes 40.
                                    if (maxValue < couponAmount) {
                                        couponAmount = maxValue;
                                    }
                                    Log.e("Coupon Amount", String.valueOf(couponAmount));
                                    // The gateway is charged the full entered amount on both
                                    // branches; couponAmount only travels to the success screen as
                                    // an extra. The add-cash check already required one of the two
                                    // radios to be checked, so the else branch means Cashfree.
                                    if (paytmRadio.isChecked()) {
                                        progressBar.show();
                                        generateCheckSum();

                                    } else
                                        getToken(amount);

                                } else {
                                    Toast.makeText(getActivity(), "This coupon code has been expired", Toast.LENGTH_SHORT).show();
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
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




    //PAYTM


    @Override
    public void onTransactionResponse(Bundle inResponse) {
        // Paytm calls this with the transaction result. Its fields are copied into extras and
        // PaymentSuccessActivity is opened without branching on STATUS, so failed transactions
        // reach that screen too.
        String PAYMENTMODE = inResponse.getString("PAYMENTMODE");
        final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("STATUS", inResponse.getString("STATUS"));
        intent.putExtra("TXNID", inResponse.getString("TXNID"));
        intent.putExtra("ORDERID", inResponse.getString("ORDERID"));
        intent.putExtra("TXNAMOUNT", inResponse.getString("TXNAMOUNT"));
        intent.putExtra("TXNDATE", inResponse.getString("TXNDATE"));
        // The mode is fixed to "Paytm" instead of using the bundle's PAYMENTMODE value read above.
        intent.putExtra("PAYMENTMODE", "Paytm");
        // The promo text and couponAmount are read from fragment state at callback time, so they
        // reflect the attempt that started this payment.
        intent.putExtra("COUPONCODE", promo_code.getText().toString());
        intent.putExtra("COUPONAMOUNT", String.valueOf(couponAmount));
        startActivity(intent);
    }

    @Override
    public void networkNotAvailable() {
        // This and the Paytm error callbacks below only show a toast and log. None of them
        // retries, resets couponAmount or dismisses a dialog.
        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
        Log.i(TAG, "networkNotAvailable: ");
    }

    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        Toast.makeText(getContext(), inErrorMessage, Toast.LENGTH_LONG).show();
        Log.i(TAG, "clientAuthenticationFailed: " + inErrorMessage);
    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        Toast.makeText(getContext(), inErrorMessage, Toast.LENGTH_LONG).show();
        Log.i(TAG, "someUIErrorOccurred: " + inErrorMessage);
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
        Toast.makeText(getContext(), inErrorMessage, Toast.LENGTH_LONG).show();
        Log.i(TAG, "onErrorLoadingWebPage: " + inErrorMessage);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        Toast.makeText(getContext(), "Back Pressed", Toast.LENGTH_LONG).show();
        Log.i(TAG, "onBackPressedCancelTransaction: ");

    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        // Shows the message joined with the whole response bundle's toString to the user.
        Toast.makeText(getContext(), inErrorMessage + inResponse.toString(), Toast.LENGTH_LONG).show();
        Log.i(TAG, "onTransactionCancel: " + inErrorMessage + inResponse.toString());
    }

    /**
     * Builds a Paytm request description and asks the backend, through Retrofit, for its checksum.
     * On a 2xx response it hands the hash to initializePaytmPayment and dismisses progressBar. A
     * failed call is only logged, and a non-2xx response does nothing, so the cancelable
     * progressBar stays up.
     */
    public void generateCheckSum() {
        // Reads the amount field again instead of using the amount passed to getCouponCode; both
        // come from the same field.
        txnAmount = amount.getText().toString();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        API apiService = retrofit.create(API.class);
        Paytm paytm = new Paytm(Constants.M_ID, "WAP", txnAmount, "WEBSTAGING", Constants.CALLBACK_URL, "Retail", mobile, email);
        // The order id is taken from the Paytm object here and again in the order map below, so
        // both requests carry the value that object reports.
        Call<Checksum> call = apiService.getChecksum(paytm.getmId(), paytm.getOrderId(), userId, paytm.getChannelId(), txnAmount, paytm.getWebsite(), paytm.getCallBackUrl(), paytm.getIndustryTypeId(), paytm.getMobile(), paytm.getEmail());
        call.enqueue(new retrofit2.Callback<Checksum>() {
            @Override
            public void onResponse(Call<Checksum> call, Response<Checksum> response) {
                if (response.isSuccessful()) {
                    initializePaytmPayment(response.body().getChecksumHash(), paytm);
                    progressBar.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Checksum> call, Throwable t) {
                Log.i(TAG, "onFailure: " + t.toString());
            }
        });

    }

    /**
     * Picks the staging or production service by paytmMode. It then passes the same values sent to
     * the checksum request, plus the returned hash, in the order map.
     */
    public void initializePaytmPayment(String checksumHash, Paytm paytm) {
        //getting paytm service
        PaytmPGService Service;
        if (paytmMode.equalsIgnoreCase("TEST")) {
            Service = PaytmPGService.getStagingService();
        } else {
            Service = PaytmPGService.getProductionService();
        }

        //creating a hashmap and adding all the values required
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", Constants.M_ID);
        paramMap.put("ORDER_ID", paytm.getOrderId());
        paramMap.put("CUST_ID", userId);
        paramMap.put("CHANNEL_ID", paytm.getChannelId());
        paramMap.put("TXN_AMOUNT", txnAmount);
        paramMap.put("WEBSITE", paytm.getWebsite());
        paramMap.put("CALLBACK_URL", paytm.getCallBackUrl());
        paramMap.put("CHECKSUMHASH", checksumHash);
        paramMap.put("INDUSTRY_TYPE_ID", paytm.getIndustryTypeId());
        paramMap.put("MOBILE_NO", paytm.getMobile());
        paramMap.put("EMAIL", paytm.getEmail());
        //creating a paytm order object using the hashmap
        PaytmOrder order = new PaytmOrder((HashMap<String, String>) paramMap);
        //intializing the paytm service
        Service.initialize(order, null);
        //finally starting the payment transaction
        Service.startPaymentTransaction(getActivity(), true, true, this);

    }



    //CashFree

    public void getToken(final String amount) {
        // Requests a Cashfree order token for a random order id and, on reply, calls doPayment
        // with the same amount and id. A Volley error only dismisses the dialog, with no message
        // to the user.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tGenerating Token...");
        pd.setCancelable(false);
        pd.show();

        String url = "";
        // The system property rummy.cashfree.url, when set, overrides the base URL in both modes.
        // Without it, each mode uses its own default host.
        if (cashFreeMode.equalsIgnoreCase("TEST")) {
            url = System.getProperty("rummy.cashfree.url", "https://test.cashfree.com/") + "api/v2/cftoken/order";
        } else {
            url = System.getProperty("rummy.cashfree.url", "https://api.cashfree.com/") + "api/v2/cftoken/order";
        }

        org.json.JSONObject postparams = new org.json.JSONObject();
        long range = 99999999L;
        Random r = new Random();
        // nextDouble is in [0,1), so the id falls in 100000000 to 199999998 and always has nine
        // digits. For example, 0.5 gives (long)49999999.5 = 49999999, plus 99999999 plus 1, which
        // is 149999999.
        final long orderId = (long) (r.nextDouble() * range) + range + 1;
        try {
            postparams = new org.json.JSONObject();
            postparams.put("orderId", orderId);
            postparams.put("orderAmount", amount);
            postparams.put("orderCurrency", "INR");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams,
                new com.android.volley.Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        Log.e("RESPONSE", response.toString());
                        pd.dismiss();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.toString());
                            // getString throws if cftoken is missing. The exception is only
                            // logged, and the dialog is already dismissed.
                            String token = jsonObject.getString("cftoken");
                            Log.e("token", token);
                            doPayment(amount, String.valueOf(orderId), token);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }) {
            // Adds JSON content type and the client credential headers from Constants to the token
            // request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("x-client-id", Constants.APPID);
                headers.put("x-client-secret", Constants.SECREATEKEY);
                return headers;
            }
        };

        // Queued on the app-wide Volley queue under the tag "json_obj_req".
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Builds the Cashfree parameter map, reusing the order id and amount that went into the token
     * request. It starts the SDK with this fragment as the callback and cashFreeMode as the stage
     * argument.
     */
    public void doPayment(String amount, String orderId, String token) {
        Map<String, String> params = new HashMap<>();

        params.put("appId", Constants.APPID);
        params.put("orderId", orderId);
        params.put("orderAmount", amount);
        params.put("orderNote", "Get Chips");
        params.put("customerName", name);
        params.put("customerPhone", mobile);
        params.put("customerEmail", email);
        params.put("paymentModes", "");

        // Logs every parameter sent to the SDK, one debug line per entry.
        for (Map.Entry entry : params.entrySet()) {
            Log.d("CFSKDSample", entry.getKey() + " " + entry.getValue());
        }

        CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
        cfPaymentService.doPayment(getActivity(), params, token, this, cashFreeMode);
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        Log.d("CFSDKSample", "Payment Success");
        Log.e("orderId", map.get("orderId"));
        Log.e("orderAmount", map.get("orderAmount"));
        Log.e("referenceId", map.get("referenceId"));
        Log.e("txStatus", map.get("txStatus"));
        Log.e("paymentMode", map.get("paymentMode"));
        Log.e("txMsg", map.get("txMsg"));
        Log.e("txTime", map.get("txTime"));
        Log.e("signature", map.get("signature"));

        final Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
        // The SDK's txStatus is passed through unchanged as STATUS; this method does not check it.
        intent.putExtra("STATUS", map.get("txStatus"));
        intent.putExtra("TXNID", map.get("referenceId"));
        intent.putExtra("ORDERID", map.get("orderId"));
        intent.putExtra("TXNAMOUNT", map.get("orderAmount"));
        intent.putExtra("TXNDATE", map.get("txTime"));
        intent.putExtra("PAYMENTMODE", "Cashfree");
        intent.putExtra("COUPONCODE", promo_code.getText().toString());
        intent.putExtra("COUPONAMOUNT", String.valueOf(couponAmount));
        startActivity(intent);
    }

    @Override
    public void onFailure(Map<String, String> map) {
        Log.d("CFSDKSample", "Payment Failure");
        Log.d("CFSDKSampleMap", map.toString());
    }

    @Override
    public void onNavigateBack() {

    }


    /**
     * Fetches every coupon with no parameters. When the response is "true", it clears and refills
     * couponCodeData. It then always builds a fresh adapter and layout manager, so a reply other
     * than "true" leaves the list showing whatever couponCodeData already held.
     */
    private void getCouponCodes() {


        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_coupon_code.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String user_detail_response = new String(response);


                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    if (jsonObject.optString("response").equals("true")) {
                        // Cleared first so that repeated loads replace the list instead of
                        // appending duplicates.
                        couponCodeData.clear();

                        JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("coupon_details");
                        for (int i = 0; i < jsonArray_transaction_details.length(); i++) {

                            couponCodeItem = new CouponCodeItem();
                            JSONObject jsonObject_transaction_details = jsonArray_transaction_details.optJSONObject(i);

                            // optString returns "" for missing keys, so absent fields become empty
                            // text in the row instead of throwing here.
                            couponCodeItem.id = jsonObject_transaction_details.optString("id");
                            couponCodeItem.title = jsonObject_transaction_details.optString("title");
                            couponCodeItem.coupon = jsonObject_transaction_details.optString("coupon");
                            couponCodeItem.validFrom = jsonObject_transaction_details.optString("valid_from");
                            couponCodeItem.validTo = jsonObject_transaction_details.optString("valid_to");
                            couponCodeItem.discountType = jsonObject_transaction_details.optString("discount_type");
                            couponCodeItem.discountVal = jsonObject_transaction_details.optString("discount_val");
                            couponCodeItem.maxPrice = jsonObject_transaction_details.optString("maxprice");

                            couponCodeData.add(couponCodeItem);


                        }

                    }

                    // The adapter receives the same list object that this fragment clears and
                    // refills.
                    acAdapter = new ApplyCouponCodeListAdapter(getActivity(), couponCodeData);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    couponCodeRecyclerView.setLayoutManager(mLayoutManager);
                    couponCodeRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    couponCodeRecyclerView.setAdapter(acAdapter);


                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {

                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());

            }
        });

    }


    /**
     * Inner, non-static adapter, so the Apply button can write to the fragment's promo field and
     * hide its list. Each row shows the title, the code, the discount, the cap and the end date.
     */
    public class ApplyCouponCodeListAdapter extends RecyclerView.Adapter<ApplyCouponCodeListAdapter.MyViewHolder> {
        Activity context;
        private List<CouponCodeItem> couponCodeData = new ArrayList<>();
        /**
         * Index 0 is blank so that month numbers 1 to 12 index their names directly.
         */
        String[] monthArray = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtCouponCodeTitle, txtCouponCode, txtPoints, txtMaxPoints, txtValidTill;
            Button btnApply;

            /**
             * Caches the row's views once, so binding only sets text and the click listener.
             */
            public MyViewHolder(View view) {
                super(view);
                txtCouponCodeTitle = view.findViewById(R.id.txtCouponCodeTitle);
                txtCouponCode = view.findViewById(R.id.txtCouponCode);
                txtPoints = view.findViewById(R.id.txtPoints);
                txtMaxPoints = view.findViewById(R.id.txtMaxPoints);
                txtValidTill = view.findViewById(R.id.txtValidTill);
                btnApply = view.findViewById(R.id.btnApply);
                // Forces the Apply button visible in every row, whatever the layout default is.
                btnApply.setVisibility(View.VISIBLE);

            }
        }


        public ApplyCouponCodeListAdapter(Activity context, List<CouponCodeItem> couponCodeData) {
            this.context = context;
            this.couponCodeData = couponCodeData;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lsv_item_coupon_code, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Binding reads from the shared list, so its contents must not change between
            // getItemCount and this call.
            final CouponCodeItem couponCodeItem = couponCodeData.get(position);

            holder.txtCouponCodeTitle.setText(couponCodeItem.title);
            holder.txtCouponCode.setText(couponCodeItem.coupon);
            // Percent coupons show the value with " %", and every other type shows " Fixed",
            // matching the percent/other split in getCouponCode.
            if(couponCodeItem.discountType.equalsIgnoreCase("percent")) {
            holder.txtPoints.setText(couponCodeItem.discountVal + " %");
            }
            else {
                holder.txtPoints.setText(couponCodeItem.discountVal + " Fixed");
            }
            holder.txtMaxPoints.setText(couponCodeItem.maxPrice);


            // Takes the part of validTo before the first space, then splits it on "-" into year,
            // month and day. For example, yyyy-03-dd is shown as "dd March yyyy".
            String splitDate[] = couponCodeItem.validTo.split(" ")[0].split("-");
            String validDate = splitDate[2] + " " + monthArray[Integer.parseInt(splitDate[1])] + " " + splitDate[0];

            holder.txtValidTill.setText(validDate);

            holder.btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Apply only fills the promo field and hides the list. The coupon is checked
                    // by the backend when add-cash is pressed.
                    promo_code.setText(couponCodeItem.coupon);
                    couponCodeRecyclerView.setVisibility(View.GONE);
                }
            });


        }

        @Override
        public int getItemCount() {
            return couponCodeData.size();
        }
    }

}
