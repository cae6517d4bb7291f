/*
 * Shows one support thread as a chat list and lets the user reply with text or with a picked
 * image. On start it seeds the list with the opening message from the launching intent, fetches
 * the replies for that support ID, rebuilds the list, and then marks the thread read on the
 * server. When the server accepts a text reply or an image upload, the input box is cleared and
 * the thread is fetched again, so the list is rebuilt from the server rather than appended to
 * locally. The progress dialog field pd is shared by the three requests that show one, and each
 * request replaces the dialog the last one stored.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.HelpSupportDetailsListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.HelpSupportDetailItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state lives in fields so the async callbacks and the upload task can still read the
 * support ID, the picked image and the encoded payload after the method that set them has
 * returned.
 */
public class HelpSupportDetailsActivity extends AppCompatActivity {

    ImageView img_logo;
    ImageView imgSendMessage;
    ImageView imgAttachment;
    EditText edtMessage;
    RecyclerView helpSupportDetailsRecyclerView;
    /**
     * Content URI of the last picked image, set in onActivityResult; uploadImage and the upload
     * task read it again to resolve a path and a file name.
     */
    private Uri imageFilePathURI;

    /**
     * The opening message and its date come from the launching intent, default to empty strings,
     * and are used to rebuild the first list row on every reload.
     */
    String message = "";
    String createDate = "";
    /**
     * Thread ID from the intent extra "id"; it is sent as supportId to the fetch, reply and upload
     * requests and as ticketId to the unread update.
     */
    String supportId;
    /**
     * The reply bar is hidden when this equals "Close" in any letter case.
     */
    String status;
    String imageFilePath="";
    /**
     * Base64 of the JPEG-compressed image with no line breaks; uploadImage fills it before the
     * upload task starts, and the task reads it on its background thread.
     */
    String ba2;
    LinearLayout replyLinear;

    HelpSupportDetailItem helpSupportDetailItem;
    /**
     * Rows shown by the adapter: index 0 is the local opening message, followed by the server
     * replies in response order.
     */
    List<HelpSupportDetailItem> helpSupportDetailData = new ArrayList<>();
    HelpSupportDetailsListAdapter hAdapter;

    ProgressDialog pd;
    /**
     * Request code that onActivityResult matches to recognise the chooser's result.
     */
    private int PICK_IMAGE_REQUEST = 1;

    TextView txtToolbar;
    private Bitmap bitmap;

    private static final int STORAGE_PERMISSION_CODE = 123;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support_details);
        txtToolbar = findViewById(R.id.txtToolbar);
        img_logo = findViewById(R.id.img_logo);
        imgSendMessage = findViewById(R.id.imgSendMessage);
        imgAttachment = findViewById(R.id.imgAttachment);
        helpSupportDetailsRecyclerView=findViewById(R.id.helpSupportDetailsRecyclerView);
        edtMessage = findViewById(R.id.edtMessage);
        replyLinear = findViewById(R.id.replyLinear);
        // The logo skips both Picasso's memory cache and the HTTP cache, so it is fetched fresh
        // each time the screen opens.
        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img_logo);

        Intent intent = getIntent();
        // Each key falls back to an empty string; when the intent has no extras at all, message
        // and createDate stay empty and supportId and status stay unset.
        if (intent.getExtras() != null) {
            supportId = intent.getExtras().getString("id", "");
            status = intent.getExtras().getString("status", "");
            message = intent.getExtras().getString("message", "");
            createDate = intent.getExtras().getString("createDate", "");
        }

        // The opening message becomes a synthetic first row with ID and ticket ID "-1", msgBy "0"
        // and type "0", so it is listed before the network reply arrives.
        helpSupportDetailItem = new HelpSupportDetailItem();
        helpSupportDetailItem.id = "-1";
        helpSupportDetailItem.ticketId = "-1";
        helpSupportDetailItem.msg = message;
        helpSupportDetailItem.msgBy = "0";
        helpSupportDetailItem.createdDate = createDate;
        helpSupportDetailItem.type = "0";
        helpSupportDetailItem.imagePath = "";
        helpSupportDetailItem.fileType = "";
        helpSupportDetailData.add(helpSupportDetailItem);

        if(status.equalsIgnoreCase("Close"))
            replyLinear.setVisibility(View.GONE);

        imgSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box is rejected before any request is made; text made only of spaces
                // passes this check and is sent.
                if (edtMessage.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please insert message", Toast.LENGTH_SHORT).show();
                } else {
                    // updateLoginHistory posts the typed text as a reply.
                    updateLoginHistory();
                }
            }
        });

        imgAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above API 21 the storage permission is checked first: the chooser opens at once
                // if the permission is held, otherwise it opens from onRequestPermissionsResult
                // once the user grants it.
                if (android.os.Build.VERSION.SDK_INT > 21) {

                    if (ActivityCompat.checkSelfPermission(HelpSupportDetailsActivity.this
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Request code 1 is the one onRequestPermissionsResult checks.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        showFileChooser();
                    }
                } else {
                    showFileChooser();
                }
            }
        });

        callHelpSupport();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // A denial does nothing, so the user has to tap the attach icon again to be asked again.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser();        }
        }
    }

    public void startSelectImageActivity() {
        startActivity(new Intent(this, SelectImageActivity.class));
    }

    //method to show file chooser
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_IMAGE_REQUEST);
    }

    //handling the image chooser activity result


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageFilePathURI = data.getData();
            try {
                // The bitmap is decoded here for the preview and kept as the fallback source for
                // uploadImage.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageFilePathURI);
                // Resolved here as well as in uploadImage; it is null when getPath cannot resolve
                // the URI.
                imageFilePath = getPath(imageFilePathURI);
                // imageFilePath is only logged; later steps resolve the path again from the URI.
                Log.e("File Path ", String.valueOf(imageFilePath));

                // A title-less dialog with a transparent background previews the image and holds
                // an editable caption seeded from the main text box; it closes only through its
                // own two buttons.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_send_image);
                dialog.setCancelable(false);

                ImageView replyImage = dialog.findViewById(R.id.replyImage);
                final EditText edtReplyMessage = dialog.findViewById(R.id.edtReplyMessage);
                Button btnSendImage = dialog.findViewById(R.id.btnSendImage);
                Button btnCancelDialog = dialog.findViewById(R.id.btnCancelDialog);

                replyImage.setImageBitmap(bitmap);
                edtReplyMessage.setText(edtMessage.getText().toString());

                btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });

                btnSendImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The caption from the dialog, not the main box, is what gets uploaded.
                        uploadImage(edtReplyMessage.getText().toString());
                    }
                });

                dialog.show();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a picker URI into a file path in two queries: take the part after the last ":" in the
     * first column as the media ID, then read the DATA column of that ID from the external images
     * table. Example: "image:1234" gives ID "1234". The first query must return at least one row;
     * null is returned when the second finds none.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst())
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        return path;
    }

    /**
     * Loads or reloads the thread; it is called from onCreate and after each successful reply or
     * upload.
     */
    private void callHelpSupport() {
        RequestParams params = new RequestParams();
        params.put("supportId", supportId);

        invokeHelpSupport(params);
    }

    private void invokeHelpSupport(RequestParams params) {
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        // A successful body is JSON with status "success" and an array help_support_details, and
        // each element's fields are copied into a row by key.
        client.get(com.pelnetec.paywizp.rummypaywizp.Constants.Constants.BASE_URL + "get_help_support_reply_details.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                pd.dismiss();
                try {
                    String user_detail_response = new String(response);
                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    // On any other status the list keeps its current rows, but the adapter is
                    // still rebuilt over them below.
                    if (jsonObject.optString("status").equals("success")) {
                        // Clearing and re-adding the opening row keeps it at index 0 and drops the
                        // previous fetch's rows, so replies are not listed twice.
                        helpSupportDetailData.clear();

                        helpSupportDetailItem = new HelpSupportDetailItem();
                        helpSupportDetailItem.id = "-1";
                        helpSupportDetailItem.ticketId = "-1";
                        helpSupportDetailItem.msg = message;
                        helpSupportDetailItem.msgBy = "0";
                        helpSupportDetailItem.createdDate = createDate;
                        helpSupportDetailItem.type = "0";
                        helpSupportDetailItem.imagePath = "";
                        helpSupportDetailItem.fileType = "";
                        helpSupportDetailData.add(helpSupportDetailItem);

                        JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("help_support_details");
                        for (int i = 0; i < jsonArray_transaction_details.length(); i++) {
                            JSONObject jsonobject = jsonArray_transaction_details.getJSONObject(i);

                            helpSupportDetailItem = new HelpSupportDetailItem();
                            // optString gives an empty string for a missing key, so a reply with
                            // absent fields still becomes a row.
                            helpSupportDetailItem.id = jsonobject.optString("id");
                            helpSupportDetailItem.ticketId = jsonobject.optString("ticketid");
                            helpSupportDetailItem.msg = jsonobject.optString("msg");
                            helpSupportDetailItem.msgBy = jsonobject.optString("msgby");
                            helpSupportDetailItem.createdDate = jsonobject.optString("created_date");
                            helpSupportDetailItem.type = jsonobject.optString("type");
                            helpSupportDetailItem.imagePath = jsonobject.optString("imagePath");
                            helpSupportDetailItem.fileType = jsonobject.optString("fileType");
                            helpSupportDetailData.add(helpSupportDetailItem);
                        }
                    }
                    // A new adapter and layout manager are set on every load rather than notifying
                    // the old adapter.
                    hAdapter = new HelpSupportDetailsListAdapter(HelpSupportDetailsActivity.this, helpSupportDetailData);
                    helpSupportDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    helpSupportDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The target is the last index, for example 2 for the opening row plus two
                    // replies, so the newest message is in view.
                    helpSupportDetailsRecyclerView.scrollToPosition(helpSupportDetailData.size() - 1);
                    helpSupportDetailsRecyclerView.setAdapter(hAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The thread is marked read after any successful HTTP response, whatever its body
                // contains.
                updateUnreadMessage();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", HelpSupportDetailsActivity.this);
            }
        });
    }

    /**
     * Sends the main box text as a reply through a GET request with supportId and message
     * parameters.
     */
    private void updateLoginHistory() {

        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("supportId", supportId);
        params.put("message", edtMessage.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(com.pelnetec.paywizp.rummypaywizp.Constants.Constants.BASE_URL + "insert_help_support_reply.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // This endpoint reports success as "True", unlike the fetch's "success"; any
                    // other value leaves the typed text in place and skips the reload.
                    if (jsonObject.optString("status").equals("True")) {
                        edtMessage.setText("");
                        callHelpSupport();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", HelpSupportDetailsActivity.this);
            }
        });
    }

    /**
     * Sends the support ID under the key ticketId without showing a progress dialog; the parsed
     * response changes nothing, but a connection failure still shows the error dialog.
     */
    private void updateUnreadMessage() {

        RequestParams params = new RequestParams();
        params.put("ticketId", supportId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(com.pelnetec.paywizp.rummypaywizp.Constants.Constants.BASE_URL + "update_unread_message.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("response");
                    if (status.equals("true")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", HelpSupportDetailsActivity.this);
            }
        });
    }

    private void callUploadImage() {
        Thread uploadThread;
        uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        uploadThread.start();
    }


    /**
     * Prefers re-reading the file at the resolved path, compresses the image to JPEG at quality 90
     * and stores the Base64 text in ba2; the task must start only after ba2 is set.
     */
    private void uploadImage(String message) {
        Log.e("path", "----------------" + getPath(imageFilePathURI));
        // decodeFile returns null for a file it cannot read, so the picked bitmap is used then.
        Bitmap bm = BitmapFactory.decodeFile(getPath(imageFilePathURI));
        if (bm == null) bm = bitmap;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bao);
        byte[] ba = bao.toByteArray();
        ba2 = Base64.encodeToString(ba, Base64.NO_WRAP);
        Log.e("base64", "-----" + ba2);
        new uploadImageToServer().execute(message);
    }

    /**
     * The upload runs off the main thread, while onPreExecute and onPostExecute run on the main
     * thread and share pd with the other requests.
     */
    public class uploadImageToServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(HelpSupportDetailsActivity.this);
            pd.setMessage("\tUploading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... param) {

            // param[0] is the caption passed to execute.
            String message=param[0];
            String path = getPath(imageFilePathURI);
            // The file name is the text after the last "/" of the path, for example
            // "/sdcard/DCIM/a.jpg" gives "a.jpg"; without a path, the URI's last segment is used.
            String filename = path != null ? path.substring(path.lastIndexOf("/") + 1) : imageFilePathURI.getLastPathSegment();
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("supportId", supportId));
            nameValuePairs.add(new BasicNameValuePair("base64", ba2));
            nameValuePairs.add(new BasicNameValuePair("file_name", filename));
            nameValuePairs.add(new BasicNameValuePair("message", message));
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Constants.BASE_URL + "upload_user_reply_imges.php");
                // All four fields are sent as a URL-encoded form body, so any "+", "/" and "=" in
                // the Base64 text are escaped once more.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                String st = EntityUtils.toString(response.getEntity());
                Log.v("log_tag", "In the try Loop" + st);
                // A status of 400 or more counts as failure; the body is read and logged before
                // this check.
                if (response.getStatusLine().getStatusCode() >= 400) return "Failure";
            } catch (Exception e) {
                Log.v("log_tag", "Error in http connection " + e.toString());
                return "Failure";
            }
            // Returns "Success" only when the request got no error status, so onPostExecute
            // clears the box and reloads only then.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // Any result other than "Success", including one caused by an exception during the
            // request, shows the connection error dialog.
            if ("Success".equals(result)) {
                edtMessage.setText("");
                callHelpSupport();
            } else {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", HelpSupportDetailsActivity.this);
            }

        }
    }

}
