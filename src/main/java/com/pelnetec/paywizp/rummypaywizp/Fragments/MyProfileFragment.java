/*
 * Shows the signed-in user's profile, lets them fill in personal and contact details, and lets
 * them pick and upload an avatar. onCreateView reads the username and user id from shared
 * preferences, wires the listeners and fills the state spinner, then starts two independent async
 * GETs: one loads the avatar and one fills and locks the form fields. Each submit button checks
 * its fields, sends a GET to an update endpoint, shows the server's status text in a dialog, and
 * reloads the details; pressing OK on the exact success message copies the submitted values into
 * preferences. The avatar path runs from a permission check to a system chooser to
 * onActivityResult (preview and upload button), then uploadImage (JPEG to Base64 in ba2), then the
 * uploadImageToServer task. State shared across these steps includes pd, which every request
 * replaces and dismisses, and year/month/day, which either the server date or the picker fills.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.CustomSimpleSpinnerAdaper;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick, switching on the view id, handles the
 * birthday field and both submit buttons.
 */
public class MyProfileFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final int STORAGE_PERMISSION_CODE = 123;
    private static final String ARG_PARAM2 = "param2";
    EditText firstname,lastname,email_id,phone,address,city,pin_code,pan_num;
    /**
     * Submit stores these values here so that callDialog's OK handler can later write them to
     * preferences after the server answers.
     */
    String str_first_name,str_last_name,str_gender,str_dob,str_pan_num,str_address,strr_city,str_pin_code,login_username;
    Spinner gender,spinner_state;
    Context context;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Starts at the current date and holds the last picked birthday, so the picker reopens on that
     * date.
     */
    Calendar myCalendar;
    TextView edittext;
    SharedPreferences myPreferences;
    /**
     * One reference that each request overwrites with a new dialog; each response handler
     * dismisses whichever dialog is current at that moment.
     */
    ProgressDialog pd;
    /**
     * Full-size bitmap of the picked image, used for the preview and as the fallback source in
     * uploadImage.
     */
    private Bitmap bitmap;
    private CustomSimpleSpinnerAdaper customSipnnerAdapter;
    Button btnUploadProfile;
    /**
     * Sent as dob_year/dob_month/dob_day. They stay empty until getUserDetails splits a server
     * date or updateLabel runs after a pick.
     */
    String year = "",day = "",month = "";
    /**
     * selectedState starts as the placeholder text that the contact submit rejects (compared
     * ignoring case). imageProfile holds the avatar path the server returned.
     */
    String imageFilePath = "",imageProfile = "",selectedState = "Select Your State";
    /**
     * Content URI of the last picked image. onActivityResult sets it, and uploadImage and the
     * upload task read it.
     */
    private Uri imageFilePathURI;
    ImageView editProfileImage, profileImage;
    /**
     * Request code that ties the chooser launched in showFileChooser to its result in
     * onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * ba2 holds the Base64 JPEG that uploadImage builds on the UI thread and the background task
     * posts.
     */
    String userId,ba2;
    /**
     * Filled from the same array as the spinner adapter, so spinner position i maps to
     * stateList.get(i).
     */
    ArrayList<String> stateList = new ArrayList<>();

    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings into the arguments bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static MyProfileFragment newInstance(String param1, String param2) {
        MyProfileFragment fragment = new MyProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MyProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor, which
        // leaves mParam1 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);

        Constants.is_main_page_visible = false;
        context = view.getContext();

        // Mode 0 is MODE_PRIVATE. A missing key yields "", so userId and login_username can be
        // empty strings sent as-is to the server.
        myPreferences = view.getContext().getSharedPreferences("RummyStoreLogin",0);
        login_username = myPreferences.getString("USERNAME","");
        userId = myPreferences.getString("USERID","");
        editProfileImage = (ImageView) view.findViewById(R.id.editProfileImage);
        profileImage = (ImageView) view.findViewById(R.id.profileImage);
        btnUploadProfile = (Button) view.findViewById(R.id.btnUploadProfile);

        TextView username = (TextView) view.findViewById(R.id.txt_profile_username);
        username.setText(login_username);
        phone = (EditText) view.findViewById(R.id.etxt_phone);

        Button submit_personal_detail = (Button) view.findViewById(R.id.btn_submit_personal_detail);

        firstname = (EditText) view.findViewById(R.id.etxt_first_name);
        lastname = (EditText) view.findViewById(R.id.etxt_last_name);
        email_id = (EditText) view.findViewById(R.id.etxt_email);
        phone = (EditText) view.findViewById(R.id.etxt_phone);
        gender = (Spinner) view.findViewById(R.id.spinner_gender);
        edittext = (TextView) view.findViewById(R.id.birthday);
        address = (EditText) view.findViewById(R.id.etxt_address);
        city = (EditText) view.findViewById(R.id.etxt_city);
        pin_code = (EditText) view.findViewById(R.id.etxt_pin_code);
        spinner_state = (Spinner) view.findViewById(R.id.spinner_state);

        Button submit_contact_detail = (Button) view.findViewById(R.id.btn_submit_contact_detail);


        //Date Picker
        myCalendar = Calendar.getInstance();
        // Writes the chosen date into myCalendar first, then updateLabel derives the label and the
        // year/month/day strings from it.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        // The birthday text view is not disabled by getUserDetails, so the user can always re-pick
        // the date.
        edittext.setOnClickListener(this);

        submit_personal_detail.setOnClickListener(this);

        submit_contact_detail.setOnClickListener(this);

        // One resource array feeds both the adapter and stateList, which keeps spinner positions
        // and list indexes aligned.
        String[] state_list = getResources().getStringArray(R.array.state_arrays);
        stateList.addAll(Arrays.asList(state_list));
        customSipnnerAdapter = new CustomSimpleSpinnerAdaper(getActivity(),state_list);
        spinner_state.setAdapter(customSipnnerAdapter);

        editProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) //Newer than Lollipop: check storage permission first
                {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 must match the check in onRequestPermissionsResult, or
                        // the chooser never opens after the user grants access.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else
                        showFileChooser();
                } else //Lollipop or older
                {
                    showFileChooser();
                }
            }
        });

        // The button is only visible after onActivityResult received an image, so imageFilePathURI
        // has normally been set by then.
        btnUploadProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage();

            }
        });

        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // This also fires for the initial selection and after getUserDetails calls
                // setSelection, so selectedState follows the server's state without a user tap.
                selectedState = stateList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both requests run at the same time, and neither depends on the other's result.
        getUserTheme();

        getUserDetails();

        return view;
    }

    /**
     * Shows a non-cancelable dialog and GETs get_user.php with user_id, then reads only the first
     * element of user_details. Each non-empty field is written and disabled, so a value the server
     * already holds can't be edited here. Both submit handlers call this again after an update.
     */
    public void getUserDetails() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", userId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user.php?", requestParams,
                new AsyncHttpResponseHandler() {
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {
                        pd.dismiss();
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            String status = jsonObject.optString("status");
                            // Any other status dismisses the dialog and leaves the form as it was,
                            // with no message.
                            if (status.equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("user_details");
                                if (jsonArray.length() != 0) {
                                    // All values are read before any view is touched. A missing
                                    // key throws JSONException, which is caught below, so the
                                    // whole form stays untouched rather than half-filled.
                                    String emailId = jsonArray.getJSONObject(0).getString("email");
                                    String  phoneNumber = jsonArray.getJSONObject(0).getString("mobile_no");
                                    String first_name = jsonArray.getJSONObject(0).getString("first_name");
                                    jsonArray.getJSONObject(0).getString("middle_name");
                                    String last_name = jsonArray.getJSONObject(0).getString("last_name");
                                    jsonArray.getJSONObject(0).getString("pan_card_no");
                                    String user_gender = jsonArray.getJSONObject(0).getString("gender");
                                    String str_dofb = jsonArray.getJSONObject(0).getString("date_of_birth");
                                    String addr = jsonArray.getJSONObject(0).getString("address");
                                    String str_city = jsonArray.getJSONObject(0).getString("city");
                                    String pin = jsonArray.getJSONObject(0).getString("pincode");
                                    String state = jsonArray.getJSONObject(0).getString("state");
                                    // The server may send the literal text "null", so it is
                                    // treated like an empty value. The same test guards every
                                    // field below.
                                    if(first_name != null && !first_name.equals("null") && !first_name.equals("")) {
                                        firstname.setText(first_name);
                                        firstname.setEnabled(false);
                                    }
                                    if(last_name != null && !last_name.equals("null") && !last_name.equals("")) {
                                        lastname.setText(last_name);
                                        lastname.setEnabled(false);
                                    }
                                    if(emailId != null && !emailId.equals("null") && !emailId.equals("")) {
                                        email_id.setText(emailId);
                                        email_id.setEnabled(false);
                                    }
                                    if(phoneNumber != null && !phoneNumber.equals("null") && !phoneNumber.equals("")) {
                                        phone.setText(phoneNumber);
                                        phone.setEnabled(false);
                                    }

                                    // Male maps to spinner index 1 and Female to index 2. Any
                                    // other value leaves the spinner where it is.
                                    if(user_gender != null && !user_gender.equals("null") && !user_gender.equals("")){
                                        if(user_gender.equals("Male")){
                                            gender.setSelection(1);
                                        }
                                        else if(user_gender.equals("Female")){
                                            gender.setSelection(2);
                                        }
                                    }

                                    // Expects yyyy-MM-dd and keeps the parts as text, so
                                    // "1990-05-07" gives year "1990", month "05", day "07", with
                                    // leading zeros, unlike updateLabel.
                                    if(str_dofb != null && !str_dofb.equals("") && !str_dofb.equals("null")) {
                                        String[] splitDate = str_dofb.split("-");
                                        year = splitDate[0];
                                        month = splitDate[1];
                                        day = splitDate[2];
                                        edittext.setText(str_dofb);
                                    }
                                    if(addr != null && !addr.equals("null") && !addr.equals("")){
                                        address.setText(addr);
                                        address.setEnabled(false);
                                    }
                                    if(str_city != null && !str_city.equals("null") && !str_city.equals("")){
                                        city.setText(str_city);
                                        city.setEnabled(false);
                                    }

                                    if(pin != null && !pin.equals("null") && !pin.equals("")){
                                        pin_code.setText(pin);
                                        pin_code.setEnabled(false);
                                    }
                                    // Matches the exact string in stateList. A state not in the
                                    // array leaves the spinner, and so selectedState, unchanged.
                                    if(state != null && !state.equals("null") && !state.equals("")){
                                        int pos = -1;
                                        if(stateList.contains(state)) {
                                            pos = stateList.indexOf(state);
                                        }
                                        if(pos != -1) {
                                            spinner_state.setSelection(pos);
                                        }
                                    }
                                                                    }

                                else{
                                    // Reached when the status is success but user_details is an
                                    // empty array.
                                    Toast.makeText(getActivity(),"No record found",Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        // Failure only dismisses the loading dialog, and the fields stay empty and
                        // editable.
                        pd.dismiss();
                    }

                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the permission is denied, nothing further happens and the user must tap the edit icon
        // again.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser();
            }
        }
    }

    public void startSelectImageActivity() {

    }

    /**
     * Asks for any image through ACTION_GET_CONTENT wrapped in a chooser. The result comes back to
     * onActivityResult with PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The upload button is shown only on a successful pick with a URI. Cancelling or any other
        // request code hides it again.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            imageFilePathURI = data.getData();
            try {
                // Decodes the whole image at full size on the UI thread. On IOException the
                // preview and button visibility stay as they were.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageFilePathURI);
                imageFilePath = getPath(imageFilePathURI);
                Log.e("File Path ", String.valueOf(imageFilePath));
                profileImage.setImageBitmap(bitmap);
                btnUploadProfile.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            btnUploadProfile.setVisibility(View.GONE);
        }
    }
    /**
     * Two content-resolver lookups. The first takes column 0 of the picked URI and keeps the text
     * after the last ':' (for example "image:42" gives "42"). The second finds that _ID in the
     * external MediaStore images table and returns its DATA path. Returns null when either query
     * gives no cursor or no rows, and closes each cursor before moving on.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return null;
        }
        String document_id = cursor.getString(0);
        // With no ':', lastIndexOf returns -1, so the +1 keeps the whole string as the id.
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return null;
        }
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * Shows a DatePickerFragment through the fragment manager under the tag "Date".
     */
    public void showDatePickerDialog(){
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getFragmentManager(),"Date");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.birthday:{
                // The picker opens on myCalendar, which is today until a date is picked. A
                // birthday loaded from the server does not move it.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case R.id.btn_submit_personal_detail:{
                str_first_name = firstname.getText().toString();
                str_last_name = lastname.getText().toString();
                email_id.getText().toString();
                phone.getText().toString();
                str_dob = edittext.getText().toString();
                // The gender placeholder "Select Gender" is sent as an empty string. Gender is not
                // among the required fields.
                str_gender = gender.getSelectedItem().toString();
                if(str_gender.equals("Select Gender")){
                    str_gender = "";
                }

                // The name fields lock as soon as they are submitted non-empty, before and
                // regardless of the server's answer.
                if(!str_first_name.equals("")){
                    firstname.setEnabled(false);
                }
                if(!str_last_name.equals("")){
                    lastname.setEnabled(false);
                }
                // First name, last name, email, phone and birthday text must all be non-empty
                // before anything is sent.
                if (! firstname.getText().toString().equals("") && !lastname.getText().toString().equals("") &&
                        !email_id.getText().toString().equals("") &&
                        !phone.getText().toString().equals("") &&
                        !edittext.getText().toString().equals("")) {

                    RequestParams confirmParams = new RequestParams();
                    confirmParams.put("username",login_username);
                    confirmParams.put("fname", str_first_name);
                    // Middle name and PAN number are always sent empty from this screen.
                    confirmParams.put("mname", "");
                    confirmParams.put("lname", str_last_name);
                    confirmParams.put("mobile", phone.getText().toString());
                    confirmParams.put("gender", str_gender);
                    confirmParams.put("pan_no", "");
                    // These come from the server date split or the picker, so the same date can be
                    // sent as "05" or "5" depending on its source.
                    confirmParams.put("dob_day", day);
                    confirmParams.put("dob_month", month);
                    confirmParams.put("dob_year", year);
                    callPersonalDetailAPI(confirmParams);
                }
                else {
                    Toast.makeText(getActivity(), "Please fill all the details", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_submit_contact_detail:{
                str_address = address.getText().toString();
                strr_city = city.getText().toString();
                str_pin_code = pin_code.getText().toString();
                if(!address.getText().toString().equals("") && !city.getText().toString().equals("") &&
                        !pin_code.getText().toString().equals("")){
                    // Address, city and pin code are already non-empty here, so the only remaining
                    // check is that a real state was chosen.
                    if(selectedState.equalsIgnoreCase("Select Your State")){
                        Toast.makeText(getActivity(), "Please select state", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        RequestParams confirmParams = new RequestParams();
                        confirmParams.put("username", login_username);
                        confirmParams.put("address", str_address);
                        confirmParams.put("state", selectedState);
                        confirmParams.put("city", strr_city);
                        confirmParams.put("pincode", str_pin_code);
                        callContactDetailAPI(confirmParams);
                    }
                }
                else {
                    Toast.makeText(getActivity(), "Please fill all the details", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * GETs update_personal_details.php with the built params. The response's status field is shown
     * as the dialog text, so the server sends a readable message there and callDialog compares
     * against it.
     */
    private void callPersonalDetailAPI(RequestParams requestParams) {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "update_personal_details.php?", requestParams,
                new AsyncHttpResponseHandler() {

                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {

                        pd.dismiss();
                        try {
                            String personal_detail_response = new String(response);
                            JSONObject personal_response = new JSONObject(personal_detail_response);
                            String status = personal_response.optString("status");

                            callDialog(status,context,"personal_detail");
                            // Reloads the form right after opening the result dialog, so fields
                            // the server now holds become locked, and a second loading dialog
                            // replaces pd.
                            getUserDetails();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        // A network error or failed HTTP response shows the connection message
                        // through Utility.callDialog, using the context captured in onCreateView.
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
                    }
                });

    }

    /**
     * Same flow as callPersonalDetailAPI, but it GETs update_contact_details.php and tags the
     * dialog "contact_detail" so OK saves the address keys.
     */
    private void callContactDetailAPI(RequestParams requestParams) {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "update_contact_details.php?", requestParams,
                new AsyncHttpResponseHandler() {

                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {

                        pd.dismiss();
                        try {
                            String contact_detail_response = new String(response);
                            JSONObject contact_response = new JSONObject(contact_detail_response);
                            String status = contact_response.optString("status");
                            callDialog(status,context,"contact_detail");
                            getUserDetails();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
                    }
                });
    }

    /**
     * For a pick of 7 May 1990 this gives year "1990", month "5", day "7" and the label
     * "1990-05-07". The label is zero-padded, but the three strings are not.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        year = String.valueOf(myCalendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based; the stored month is one-based like the server date
        month = String.valueOf(myCalendar.get(Calendar.MONTH) + 1);
        day = String.valueOf(myCalendar.get(Calendar.DAY_OF_MONTH));

        edittext.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * The dialog cannot be closed by an outside touch, but the back key can still cancel it, and
     * then the OK handler never runs and preferences stay unchanged.
     */
    private void callDialog(final String message, Context context, final String detailType){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);
        TextView OKButton= (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Preferences are written only when the message equals this exact text. Any other
                // status text just closes the dialog.
                if(message.equals("Profile Updated Successfully.")){
                    SharedPreferences.Editor editor = myPreferences.edit();
                    // detailType decides which group of keys is written. The values are the str_
                    // fields captured at the last submit, not the current screen.
                    if(detailType.equals("personal_detail")){
                        editor.putString("FIRSTNAME", str_first_name);
                        // Always blank, matching the empty mname sent by the personal submit.
                        editor.putString("MIDDLENAME", "");
                        editor.putString("LASTNAME", str_last_name);
                        editor.putString("DOB", str_dob);
                        editor.putString("PAN_CODE", str_pan_num);
                        editor.putString("GENDER", str_gender);
                    }
                    else{
                        editor.putString("ADDRESS", str_address);
                        editor.putString("CITY", strr_city);
                        editor.putString("PINCODE", str_pin_code);
                    }
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                }
            }
        });
    }

    /**
     * Loads the avatar with no progress dialog. When the server returns a non-empty user_avatar
     * path, Picasso loads it into profileImage, and the man drawable shows while loading and on
     * error.
     */
    public void getUserTheme(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", requestParams,
                new AsyncHttpResponseHandler() {

                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            String status = jsonObject.optString("status");
                            if (status.equals("success")) {
                                imageProfile = jsonObject.optString("user_avatar");
                                if(!imageProfile.equalsIgnoreCase("")) {
                                    // Replaces every ".." in the path, so "../avatars/a.jpg"
                                    // becomes BASE_IMAGE_URL followed by "/avatars/a.jpg".
                                    String filePath = imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                                    Picasso.with(getActivity()).load(filePath)
                                            .placeholder(R.drawable.man)
                                            .error(R.drawable.man)
                                            .into(profileImage);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        // Uses getActivity() rather than the stored context, unlike the other
                        // failure handlers.
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
                    }
                });
    }

    /**
     * Inner AsyncTask that posts the avatar. onPreExecute and onPostExecute run on the UI thread
     * around a background form POST, and the task reads userId, login_username, ba2 and
     * imageFilePathURI from the enclosing fragment.
     */
    public class uploadImageToServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("\tUploading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String path = params[0];
            String file_path = getPath(imageFilePathURI);
            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg". When getPath returns null, the URI's
            // last path segment is used as the name instead.
            String file_name = file_path != null ? file_path.substring(file_path.lastIndexOf("/") + 1) : imageFilePathURI.getLastPathSegment();
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("userId", userId));
            nameValuePairs.add(new BasicNameValuePair("username", login_username));
            // The whole JPEG goes as one URL-encoded form field next to the ids and file name.
            nameValuePairs.add(new BasicNameValuePair("base64", ba2));
            nameValuePairs.add(new BasicNameValuePair("file_name",file_name));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Constants.BASE_URL + "upload_user_avatar.php");
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                // The reply body is only logged, and exceptions are only logged too. onPostExecute
                // does not look at the result.
                String st = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + st);

            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
            }
            return "Success";

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // Hides the upload button after every attempt, so uploading again requires a new pick.
            btnUploadProfile.setVisibility(View.GONE);
        }
    }
    /**
     * Decodes the original file from its MediaStore path and falls back to the preview bitmap when
     * the path is null or cannot be decoded. It then re-encodes the image as JPEG at quality 90,
     * stores it in ba2 as Base64 with NO_WRAP so the text has no line breaks, and starts the
     * upload task.
     */
    private void uploadImage(){
        Log.e("path","----------------" +getPath(imageFilePathURI));
        Bitmap bm = BitmapFactory.decodeFile(getPath(imageFilePathURI));
        if (bm == null) {
            bm = bitmap;
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG,90,bao);
        byte [] ba = bao.toByteArray();
        ba2= Base64.encodeToString(ba,Base64.NO_WRAP);
        Log.e("base64", "-----" + ba2);
        new uploadImageToServer().execute("");
    }
}
