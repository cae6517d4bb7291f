/*
 * Collects a player's KYC data (email, ten-digit mobile number, ID proof type and image, PAN
 * number and image) and keeps it in sync with the backend under Constants.BASE_URL. onCreateView
 * wires the widgets and starts two parallel loads: saved KYC details, which fill and lock fields,
 * and SMS gateway credentials, which are used later for OTP messages. Saving runs as a chain that
 * shares one ProgressDialog in pd: update the text fields, then upload the ID proof image if one
 * was picked, then the PAN image, then reload the details. Mobile verification also runs in order:
 * store an OTP on the server, send it by SMS, check it in a dialog, then confirm it with the
 * server.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.SpinnerAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields shared by the listeners, the HTTP callbacks and the inner
 * AsyncTasks. pd in particular is replaced by each request that shows progress and is dismissed by
 * whichever callback finishes that request's chain.
 */
public class UpdateKYCFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to results
     * that carry this same code.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    EditText emailid,mobile,pancard;
    Spinner idproof;
    Button save;
    SpinnerAdapter sAdapter;

    SharedPreferences myPreferences;
    Context context;
    ProgressDialog pd;

    String login_username;
    String userId;
    /**
     * Set to "IdProof" or "Pan" just before the picker opens, so onActivityResult knows which slot
     * the picked image fills. Any value other than "IdProof" is treated as PAN.
     */
    String chooseFileType = "";
    /**
     * A non-empty path means an image was picked in this session and still has to be uploaded
     * after the text fields are saved. An empty path skips that upload step.
     */
    String panImagePath = "";
    String idProofImagePath = "";
    /**
     * Updated by the spinner listener. onClick rejects a save while it holds the placeholder text
     * at index 0 of idProofArray.
     */
    String selectedProof = "";
    ArrayList<String> idProofArray = new ArrayList<>();
    Dialog dialog;
    /**
     * Generated once per fragment instance and then reused, so "Resend" and a second tap on verify
     * send the same code. The dialog compares the typed code against this value.
     */
    String otp = "";

    Button btn_id_proof_upload, btn_pan_num_upload;
    TextView txtPanFilePath, txtIdProof;
    Button btn_mobile_verify, btn_email_verify;
    ImageView idProofImage, panImage;

    /**
     * Last decoded picker image. Each pick overwrites it, whichever slot the image was for.
     */
    private Bitmap bitmap;
    private Uri idProofFilePath;
    private Uri panFilePath;
    /**
     * Request code shared by both image pickers; chooseFileType, not this code, tells the two
     * apart.
     */
    private int PICK_IMAGE_REQUEST = 1;

    TextView txtEmailStatus, txtMobileNoStatus, txtIdProofStatus, txtPanCardStatus;

    /**
     * Matches five letters, four digits and one letter. For example, "ABCDE1234F" fits.
     */
    final String pan_pattern = "(([A-Za-z]{5})([0-9]{4})([a-zA-Z]{1}))";
    /**
     * Both values are filled from the first record of the gateway-details response. They are sent
     * as "appkey" and "secretkey" when an OTP SMS goes out.
     */
    String senderId = "";
    String authenticationKey = "";

    /**
     * ba2 and bal1 carry the Base64 JPEG payloads from uploadIdProof and uploadPanCard to their
     * AsyncTasks. pan_card and id_proof hold the values of the last save request.
     */
    String pan_card, ba2,bal1, id_proof;

    public UpdateKYCFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment UpdateKYCFragment.
     */
    public static UpdateKYCFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle, so onCreate can read them back after the
        // system recreates the fragment.
        UpdateKYCFragment fragment = new UpdateKYCFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor, so the two
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_kyc, container, false);
        context = view.getContext();

        txtIdProof = (TextView) view.findViewById(R.id.txtIdProof);
        txtPanFilePath = (TextView) view.findViewById(R.id.txtPanFilePath);
        btn_id_proof_upload = (Button) view.findViewById(R.id.btn_id_proof_upload);
        btn_pan_num_upload = (Button) view.findViewById(R.id.btn_pan_num_upload);

        txtEmailStatus = (TextView) view.findViewById(R.id.txtEmailStatus);
        txtMobileNoStatus = (TextView) view.findViewById(R.id.txtMobileNoStatus);
        txtIdProofStatus = (TextView) view.findViewById(R.id.txtIdProofStatus);
        txtPanCardStatus = (TextView) view.findViewById(R.id.txtPanCardStatus);

        idProofImage = (ImageView) view.findViewById(R.id.idProofImage);
        panImage = (ImageView) view.findViewById(R.id.panImage);

        btn_email_verify = (Button) view.findViewById(R.id.btn_email_verify);
        btn_mobile_verify = (Button) view.findViewById(R.id.btn_mobile_verify);

        // The storage permission is asked for as soon as the view is built, before any image is
        // picked. getPath reads the media store's file paths, and the uploads decode files from
        // those paths.
        requestStoragePermission();

        // These are the login values saved under "RummyStoreLogin". Missing keys become "", and
        // both KYC requests send that empty string unchanged.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);

        login_username = myPreferences.getString("USERNAME", "");
        userId = myPreferences.getString("USERID", "");
        myPreferences.getString("EMAILID", "");
        myPreferences.getString("MOBILENO", "");
        myPreferences.getString("PAN_CODE", "");

        emailid = (EditText) view.findViewById(R.id.etxt_kyc_email_id);
        mobile = (EditText) view.findViewById(R.id.etxt_kyc_mobile_num);
        idproof = (Spinner) view.findViewById(R.id.spinner_id_proof);
        pancard = (EditText) view.findViewById(R.id.etxt_kyc_pan_card_number);

        // Index 0 is a placeholder, not a document type. Saving rejects it, and getKycDetails
        // never locks the spinner on it. The remaining strings must match the server's id_proof
        // values exactly, because getKycDetails looks them up with indexOf.
        idProofArray.add("Please Select an Option");
        idProofArray.add("Aadhar Card");
        idProofArray.add("Ration Card");
        idProofArray.add("Voter ID");
        idProofArray.add("Passport");
        idProofArray.add("Driving License");

        sAdapter = new SpinnerAdapter(getActivity(), idProofArray);
        idproof.setAdapter(sAdapter);

        idproof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into idProofArray, because the adapter was built from
                // that same list.
                selectedProof = idProofArray.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_id_proof_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each upload button records its target before it opens the shared picker; the
                // result callback depends on this.
                chooseFileType = "IdProof";
                showFileChooser();
            }
        });

        btn_pan_num_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFileType = "Pan";
                showFileChooser();
            }
        });

        btn_email_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the address format is left to the server-side
                // mail request.
                if (emailid.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter email id", Toast.LENGTH_SHORT).show();
                } else {
                    sendEmailVerificationMail();
                }
            }
        });

        btn_mobile_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobile.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter mobile no", Toast.LENGTH_SHORT).show();
                } else if (mobile.getText().toString().length() < 10 || mobile.getText().toString().length() > 10) {
                    Toast.makeText(getActivity(), "Invalid mobile no", Toast.LENGTH_SHORT).show();
                } else {
                    addOtp();
                }
            }
        });

        save = (Button) view.findViewById(R.id.btn_kyc_save);
        save.setOnClickListener(this);

        // Both requests run in parallel without ordering. The SMS credentials must arrive before
        // the first OTP is sent, or sendOtp goes out with empty keys.
        getKycDetails();
        getSMSGatewayDetails();

        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_kyc_save:
                // All four inputs are required. The email is checked here even though
                // callSaveKYCDetail does not send it.
                if (!emailid.getText().toString().equals("") && !mobile.getText().toString().equals("") && !pancard.getText().toString().equals("") && !selectedProof.equals("Please Select an Option")) {
                    // The pattern check uses find(), so it only proves that a valid PAN appears
                    // somewhere in the text. The length test that follows pins the whole entry to
                    // exactly 10 characters. For example, "XABCDE1234F" passes the pattern but
                    // fails the length test.
                    if (!regex_matcher(pancard.getText().toString())) {
                        Toast.makeText(getActivity(), "Invalid PAN number", Toast.LENGTH_SHORT).show();
                    } else if (pancard.length() > 10 || pancard.length() < 10) {
                        Toast.makeText(getActivity(), "Invalid PAN number", Toast.LENGTH_SHORT).show();
                    } else {
                        callSaveKYCDetail();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please fill all the details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Compiles the pattern on each call and reports whether any substring matches. group(0) is
     * always non-null after a successful find, so the result equals find().
     */
    private boolean regex_matcher(String pan_cardnumber) {
        Pattern pan_pat = Pattern.compile(pan_pattern);
        Matcher pm = pan_pat.matcher(pan_cardnumber);
        return pm.find() && pm.group(0) != null;
    }

    //Get Sms Gateway Details
    public void getSMSGatewayDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        // The request sends no parameters. Only the first record's fields are used, and an empty
        // array shows "No record found" and leaves the credentials empty.
        client.get(Constants.BASE_URL + "get_sms_gateway_details.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String bank_details_response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // Any status other than "success" is ignored quietly, so the credentials keep
                    // their previous values.
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("sms_gateway_details");
                        if (jsonArray.length() != 0) {
                            senderId = jsonArray.getJSONObject(0).getString("senderid");
                            authenticationKey = jsonArray.getJSONObject(0).getString("userkey");
                        } else {
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Uses getActivity() as the dialog context, while the other failure handlers use
                // the context captured in onCreateView.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    //Get KYC Details
    private void getKycDetails() {
        // This dialog is not cancelable, so the screen stays blocked until onSuccess or onFailure
        // dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", login_username);
        requestParams.put("user_id", userId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_kyc_details.php?", requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // Every field is read from the first record only. getString throws
                    // JSONException when a key is missing, and the catch then skips every field
                    // after that point.
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("kyc_details");
                        if (jsonArray.length() != 0) {
                            // A value already on file fills the field and disables it, so it can
                            // no longer be edited. The literal text "null" counts as no value,
                            // because org.json returns "null" for a JSON null.
                            if (jsonArray.getJSONObject(0).getString("email") != null && !jsonArray.getJSONObject(0).getString("email").equals("") && !jsonArray.getJSONObject(0).getString("email").equals("null")) {
                                emailid.setText(jsonArray.getJSONObject(0).getString("email"));
                                emailid.setEnabled(false);
                            }

                            if (jsonArray.getJSONObject(0).getString("mobile_no") != null && !jsonArray.getJSONObject(0).getString("mobile_no").equals("") && !jsonArray.getJSONObject(0).getString("mobile_no").equals("null")) {
                                mobile.setText(jsonArray.getJSONObject(0).getString("mobile_no"));
                                mobile.setEnabled(false);
                            }

                            // The four status labels show the server's text as it stands. Only the
                            // literal "Verified" (in any case) hides a verify button.
                            txtEmailStatus.setText(jsonArray.getJSONObject(0).getString("email_status"));
                            txtMobileNoStatus.setText(jsonArray.getJSONObject(0).getString("mobile_status"));
                            txtIdProofStatus.setText(jsonArray.getJSONObject(0).getString("id_proof_status"));
                            txtPanCardStatus.setText(jsonArray.getJSONObject(0).getString("pan_status"));

                            if (jsonArray.getJSONObject(0).getString("email_status").equalsIgnoreCase("Verified")) {
                                btn_email_verify.setVisibility(View.GONE);
                            }

                            if (jsonArray.getJSONObject(0).getString("mobile_status").equalsIgnoreCase("Verified")) {
                                btn_mobile_verify.setVisibility(View.GONE);
                            }
                            if (jsonArray.getJSONObject(0).getString("pan_no") != null && !jsonArray.getJSONObject(0).getString("pan_no").equals("") && !jsonArray.getJSONObject(0).getString("pan_no").equals("null")) {
                                pancard.setText(jsonArray.getJSONObject(0).getString("pan_no"));
                                pancard.setEnabled(false);
                            }
                            // The spinner moves only when the server's value is one of the listed
                            // options. For example, "Voter ID" selects index 3 and disables the
                            // spinner. The placeholder text selects index 0 and leaves the spinner
                            // enabled.
                            if (jsonArray.getJSONObject(0).getString("id_proof") != null && idProofArray.contains(jsonArray.getJSONObject(0).getString("id_proof")) && !jsonArray.getJSONObject(0).getString("id_proof").equals("null")) {
                                if (!jsonArray.getJSONObject(0).getString("id_proof").equals("Please Select an Option")) {
                                    idproof.setEnabled(false);
                                }
                                idproof.setSelection(idProofArray.indexOf(jsonArray.getJSONObject(0).getString("id_proof")));
                            }
                            // An uploaded document hides its upload button and shows the remote
                            // image: Picasso loads BASE_IMAGE_URL plus the stored relative path,
                            // and the path is also shown as text.
                            if (jsonArray.getJSONObject(0).getString("id_proof_url") != null && !jsonArray.getJSONObject(0).getString("id_proof_url").equals("") && !jsonArray.getJSONObject(0).getString("id_proof_url").equals("null")) {
                                btn_id_proof_upload.setVisibility(View.GONE);
                                idProofImage.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity()).load(Constants.BASE_IMAGE_URL + jsonArray.getJSONObject(0).getString("id_proof_url")).into(idProofImage);
                                txtIdProof.setText(jsonArray.getJSONObject(0).getString("id_proof_url"));
                            }

                            if (jsonArray.getJSONObject(0).getString("pan_card_url") != null && !jsonArray.getJSONObject(0).getString("pan_card_url").equals("") && !jsonArray.getJSONObject(0).getString("pan_card_url").equals("null")) {
                                btn_pan_num_upload.setVisibility(View.GONE);
                                txtPanFilePath.setText(jsonArray.getJSONObject(0).getString("pan_card_url"));
                                panImage.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity()).load(Constants.BASE_IMAGE_URL + jsonArray.getJSONObject(0).getString("pan_card_url")).into(panImage);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    private void callSaveKYCDetail() {
        // The selected spinner item is read directly instead of selectedProof. The placeholder
        // becomes "", so the server receives an empty id_proof.
        id_proof = idproof.getSelectedItem().toString();

        if (id_proof.equalsIgnoreCase("Please Select an Option")) {
            id_proof = "";
        }

        pan_card = pancard.getText().toString();

        // Both image URLs go out empty; the images themselves are sent afterwards by the separate
        // upload requests.
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", login_username);
        requestParams.put("id_proof", id_proof);
        requestParams.put("pan_no", pan_card);
        requestParams.put("mobile", mobile.getText().toString());
        requestParams.put("id_proof_url", "");
        requestParams.put("pan_url", "");
        invokeSaveKYCDetail(requestParams);
    }

    //Update KYC Details
    private void invokeSaveKYCDetail(RequestParams requestParams) {
        // This pd stays open through the whole save chain. It is dismissed only at the last step,
        // or at the step that fails.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "update_kyc.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String bank_details_response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // Success is recognized only by this exact status sentence. Any other status
                    // dismisses the progress dialog without a message.
                    if (jsonObject.optString("status").equals("KYC Documents Updated Successfully.")) {
                        // The ID proof goes first, and its task's onPostExecute moves on to the
                        // PAN upload. The PAN is uploaded directly here only when no ID proof
                        // image is pending. With neither image, the chain ends at once and the
                        // details are reloaded.
                        if (!idProofImagePath.equals("")) {
                            uploadIdProof();
                        } else if (!panImagePath.equals("")) {
                            uploadPanCard();
                        } else {
                            pd.dismiss();
                            Toast.makeText(getActivity(), "KYC update successfully", Toast.LENGTH_SHORT).show();
                            getKycDetails();
                        }
                    } else {
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    private void sendEmailVerificationMail() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("email", emailid.getText().toString());
        requestParams.put("user_id", userId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "send_email_verification_email.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // Only the status "True" gives feedback. Any other status just closes the
                    // progress dialog.
                    if (jsonObject.optString("status").equals("True")) {
                        Toast.makeText(getActivity(), "Email verification link send to email id", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    private void addOtp() {
        // nextInt(200000) returns 0 to 199999, so the code is always six digits in the range
        // 100000 to 299999. For example, a draw of 23456 gives "123456".
        Random randomNumGenerator = new SecureRandom();
        if (otp.equals("")) {
            otp = String.valueOf(randomNumGenerator.nextInt(200000) + 100000);
        }

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        // The code is stored on the server against the user and number first. verifyMobileNo later
        // sends it back for confirmation.
        RequestParams requestParams = new RequestParams();
        requestParams.put("otp", otp);
        requestParams.put("user_id", userId);
        requestParams.put("mobile_no", mobile.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "add_otp.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Any HTTP success triggers the SMS and the dialog; the response body is not
                // checked.
                pd.dismiss();
                sendOtp();
                openMobileNoVerificationDialog();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    private void sendOtp() {
        // The message text is URL-encoded here before RequestParams adds it. For example,
        // "Verification Code:123456" becomes "Verification+Code%3A123456".
        String s1 = "Verification Code:" + otp;
        String s2 = toURLEncoded(s1);

        RequestParams requestParams = new RequestParams();
        requestParams.put("appkey", senderId);
        requestParams.put("secretkey", authenticationKey);
        requestParams.put("phone", mobile.getText().toString());
        requestParams.put("content", s2);

        AsyncHttpClient client = new AsyncHttpClient();
        // The endpoint can be overridden with the system property "rummy.kyc.sms.url"; without it,
        // the built-in default is used. The response body is only logged.
        client.get(System.getProperty("rummy.kyc.sms.url", "http://api2.nxcloud.com/api/sms/mtsend?"), requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String resp = new String(bytes);
                Log.e("Send Otp response", resp);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    /**
     * Returns "" for null or empty input, and also when encoding throws. The text is first turned
     * into bytes with the platform default charset and read back as UTF-8, then form-encoded as
     * UTF-8.
     */
    public static String toURLEncoded(String s) {
        String encrypt = "";
        if (s != null && !s.equals("")) {
            try {
                String iso = new String(s.getBytes(), "UTF-8");
                encrypt = URLEncoder.encode(iso, "UTF-8");
                return encrypt;
            } catch (Exception e) {
                encrypt = "";
            }
        }
        return encrypt;
    }

    public void openMobileNoVerificationDialog() {
        // The dialog is stored in the field, so the verify listener can dismiss it. Each call
        // builds a new dialog.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_mobile_no_verification);

        final EditText edtOtp = (EditText) dialog.findViewById(R.id.edtOtp);
        Button btnVerify = (Button) dialog.findViewById(R.id.btnVerify);
        Button btnResend = (Button) dialog.findViewById(R.id.btnResend);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code is checked against the local otp before any network call. Only a
                // match closes the dialog and asks the server to confirm.
                if (edtOtp.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else if (!edtOtp.getText().toString().equals(otp)) {
                    Toast.makeText(getActivity(), "OTP is not valid", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    verifyMobileNo();
                }
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same stored otp again. addOtp only generates a code while otp is
                // empty, and nothing here clears it.
                sendOtp();
            }
        });
        dialog.show();
    }

    private void verifyMobileNo() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams requestParams = new RequestParams();
        // The server matches this code and number against the record stored by addOtp. A "True"
        // status reloads the details, so the status label and verify button update.
        requestParams.put("otp", otp);
        requestParams.put("mobile_no", mobile.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "verify_mobile_no.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("True")) {
                        Toast.makeText(getActivity(), "Your mobile no is verified successfully", Toast.LENGTH_SHORT).show();
                        getKycDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    private void showFileChooser() {
        Intent intent = new Intent();
        // Asks for any image type through a chooser. The result comes back to this fragment's
        // onActivityResult with PICK_IMAGE_REQUEST.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result without a URI, leaves both slots untouched.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            if (chooseFileType.equalsIgnoreCase("IdProof")) {
                idProofFilePath = data.getData();
                try {
                    // The bitmap is shown as a preview, and the resolved file path is kept for
                    // upload. If decoding throws IOException, neither the path nor the preview is
                    // set, so the image is not uploaded.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), idProofFilePath);
                    idProofImagePath = getPath(idProofFilePath);
                    txtIdProof.setText(idProofImagePath);
                    idProofImage.setVisibility(View.VISIBLE);
                    idProofImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                panFilePath = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), panFilePath);
                    panImagePath = getPath(panFilePath);
                    txtPanFilePath.setText(panImagePath);
                    panImage.setVisibility(View.VISIBLE);
                    panImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Resolves a picked document URI to the image's file path in the media store
    public String getPath(Uri contentUri) {

        // The first column of the picked URI's row is read as a document id, and only the text
        // after its last ":" is kept. For example, "image:42" becomes "42".
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return "";
        }
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        // The id is looked up among external media-store images. An empty cursor at either step
        // returns "", which the callers treat as "no file".
        cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return "";
        }
        // Returns the DATA column, the absolute file path that uploadIdProof and uploadPanCard
        // decode.
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    private void requestStoragePermission() {
        // Returns early when read access is already granted, so no prompt appears.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(getActivity(), "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs uploadIdProof on a new plain thread instead of the caller's thread.
     */
    private void callUploadIdProof() {
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                uploadIdProof();
            }
        });
        uploadThread.start();
    }

    /**
     * Runs in the calling thread. The first choice is to decode the file at the stored path again.
     */
    private void uploadIdProof() {
        Log.e("path", "----------------" + getPath(idProofFilePath));

        Bitmap bm = BitmapFactory.decodeFile(getPath(idProofFilePath));
        // When the file cannot be decoded, the preview's bitmap from onActivityResult is used
        // instead. This relies on idProofImage holding a BitmapDrawable.
        if (bm == null) {
            bm = ((BitmapDrawable) idProofImage.getDrawable()).getBitmap();
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // The image is re-encoded as JPEG at quality 90. NO_WRAP keeps the Base64 text on one line
        // for the form field.
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bao);
        byte[] ba = bao.toByteArray();
        ba2 = Base64.encodeToString(ba, Base64.NO_WRAP);

        Log.e("base64", "-----" + ba2);

        // The HTTP post runs in an AsyncTask, because a blocking request cannot run on the main
        // thread. The payload is handed over through ba2.
        new uploadIdProofToServer().execute();
    }

    public class uploadIdProofToServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // The path is resolved again in the background, and the name after the last "/" is
            // sent. For example, "/sdcard/DCIM/a.jpg" sends "a.jpg", and an empty path sends "".
            String str = getPath(idProofFilePath);
            String file = str.substring(getPath(idProofFilePath).lastIndexOf("/") + 1);

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("base64", ba2));
            nameValuePairs.add(new BasicNameValuePair("file_name", file));
            nameValuePairs.add(new BasicNameValuePair("username", login_username));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Constants.BASE_URL + "update_id_proof_image.php");
                // The Base64 text, the file name and the username are posted as a URL-encoded form
                // body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                String st = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + st);
                // Any status of 400 or above counts as failure. The body is read first, so it is
                // logged in both cases.
                if (response.getStatusLine().getStatusCode() >= 400) {
                    return "Failure";
                }

            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
                return "Failure";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On failure, the chain stops and the PAN upload is skipped. On success, a pending PAN
            // image continues the chain with pd still showing. Otherwise this is the last step: it
            // reports success and reloads the details.
            if (!"Success".equals(result)) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            } else if (!panImagePath.equals("")) {
                uploadPanCard();
            } else {
                pd.dismiss();
                Toast.makeText(getActivity(), "KYC update successfully", Toast.LENGTH_SHORT).show();
                getKycDetails();
            }
        }
    }

    /**
     * Same as callUploadIdProof, but for the PAN image.
     */
    private void callUploadPanCard() {
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                uploadPanCard();
            }
        });
        uploadThread.start();
    }

    private void uploadPanCard() {
        Log.e("path", "----------------" + getPath(panFilePath));

        // Same steps as uploadIdProof. The fallback reads panImage, and the result is stored in
        // bal1.
        Bitmap bm = BitmapFactory.decodeFile(getPath(panFilePath));
        if (bm == null) {
            bm = ((BitmapDrawable) panImage.getDrawable()).getBitmap();
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bao);
        byte[] ba = bao.toByteArray();
        bal1 = Base64.encodeToString(ba, Base64.NO_WRAP);

        Log.e("base64", "-----" + bal1);

        new uploadPanCardToServer().execute();
    }

    public class uploadPanCardToServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Same file-name rule as the ID proof task: the text after the last "/", or "" when no
            // path resolves.
            String str = getPath(panFilePath);
            String file = str.substring(getPath(panFilePath).lastIndexOf("/") + 1);

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("base64", bal1));
            nameValuePairs.add(new BasicNameValuePair("file_name", file));
            nameValuePairs.add(new BasicNameValuePair("username", login_username));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Constants.BASE_URL + "update_pan_card_image.php?");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                String st = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + st);
                if (response.getStatusLine().getStatusCode() >= 400) {
                    return "Failure";
                }

            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
                return "Failure";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The PAN upload is always the last step of the save chain, so it dismisses pd
            // whatever the result is.
            pd.dismiss();
            if (!"Success".equals(result)) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                return;
            }
            Toast.makeText(getActivity(), "KYC update successfully", Toast.LENGTH_SHORT).show();
            getKycDetails();
        }
    }

    /**
     * A local dialog variant with an OK button. The OK button can also save the PAN when the
     * message equals the save-success status.
     */
    private void callDialog(final String message, Context context) {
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
                // Only the exact save-success sentence saves pan_card as "PAN_CODE" in preferences
                // and locks the PAN field.
                if (message.equals("KYC Documents Updated Successfully.")) {
                    SharedPreferences.Editor editor = myPreferences.edit();
                    // pan_card is set by callSaveKYCDetail, so this branch expects a save to have
                    // been started earlier.
                    if (!pan_card.equals("")) {
                        editor.putString("PAN_CODE", pan_card);
                        pancard.setEnabled(false);
                    }

                    editor.apply();
                }
            }
        });
    }
}
