/*
 * Reads the stored user name and id once in onCreateView and sends them with two HTTP GET calls
 * made through AsyncHttpClient. One call submits the form; the other loads earlier requests into
 * the RecyclerView through HelpSupportAdapter. Each call shows a non-cancelable progress dialog
 * kept in the pd field, and both callbacks dismiss it first. The list is refilled only when the
 * fetch reports "success". A submit leads to a fetch only after the user closes the result dialog,
 * and only when the server's status text matches one fixed sentence.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.HelpSupportAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.HelpSupport;
import com.pelnetec.paywizp.rummypaywizp.HelpAndSupportActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Help and support form. It sends a subject and message to the backend, and after a successful
 * submit it reloads the user's earlier requests into the list.
 * HelpAndSupportActivity shows only that list.
 */
public class HelpFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both read from "RummyStoreLogin" in onCreateView and sent with every request; each is ""
     * when not stored.
     */
    String login_username, user_id;
    SharedPreferences myPreferences;
    HelpSupportAdapter mAdapter;
    TextView btn_show_prev_help;
    /**
     * Shared by every fetch and cleared only when a fetch reports success, so a reply without
     * success leaves the previous entries in place.
     */
    List<HelpSupport> helpSupportList =new ArrayList<HelpSupport>();
    Context context;
    Spinner subject;

    /**
     * Each request replaces this with a new dialog; the callbacks dismiss whichever dialog the
     * field holds when they run.
     */
    ProgressDialog pd;
    private String mParam1;
    private String mParam2;
    RecyclerView recycleview;
    EditText helpSupportMessage;
    public HelpFragment() {
    }


    public static HelpFragment newInstance(String param1, String param2) {
        HelpFragment fragment = new HelpFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);

        context = view.getContext();
        Constants.is_main_page_visible = false;

        // The same preferences file from which GameOptionsFragment reads the player club.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        login_username = myPreferences.getString("USERNAME", "");
        user_id =myPreferences.getString("USERID","");
        Log.e("HelpFragment","USERID:"+user_id);

        recycleview = view.findViewById(R.id.recyclerView);
        btn_show_prev_help = view.findViewById(R.id.btn_show_prev_help);
        helpSupportMessage= view.findViewById(R.id.etxt_help_support_msg);
        subject = view.findViewById(R.id.spinner_subject);
        Button viewMessage=view.findViewById(R.id.viewMessage);

       Button help_sapport = view.findViewById(R.id.btn_send_help_support);
       help_sapport.setOnClickListener(this);
       btn_show_prev_help.setOnClickListener(this);

        // In HelpAndSupportActivity the screen is only the list of the user's earlier requests.
        if (getActivity() instanceof HelpAndSupportActivity) {
            // Only direct children of the root are checked, so the root must be a ViewGroup and
            // the list must sit directly in it; a container wrapping the list would be hidden
            // along with the form.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (((ViewGroup) view).getChildAt(i) != recycleview) ((ViewGroup) view).getChildAt(i).setVisibility(View.GONE);
            callHelpSupport();
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id; only the send button and the show-previous button are registered
        // here.
        switch (v.getId()){

            case R.id.btn_send_help_support:{

                callSubmitHelpSupport();
                break;
            }

            case R.id.btn_show_prev_help:{

                // Opens HelpAndSupportActivity; where that activity hosts this fragment,
                // onCreateView hides the form and fetches the list.
                Intent intent = new Intent(getActivity(), HelpAndSupportActivity.class);
                startActivity(intent);
                break;

            }



        }



        }

    /**
     * Fetches the earlier requests: when HelpAndSupportActivity opens, and after a successful submit.
     */
    private void callHelpSupport() {
        // Same two credentials a submit sends, without subject or message.
        RequestParams params = new RequestParams();
        params.put("username", login_username);
        params.put("user_id", user_id);
        invokeHelpSupport(params);
    }

    private void invokeHelpSupport(RequestParams params) {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // The parameters travel as the query string of a GET request.
        client.get(Constants.BASE_URL + "get_help_support.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String user_detail_response = new String(response);
                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    // Any status but "success", including a missing one for which optString gives
                    // "", keeps the old list and shows a toast.
                    if (jsonObject.optString("status").equals("success")) {

                        helpSupportList.clear();
                        // If this array is missing, getJSONArray throws, so the catch is reached
                        // with the list already cleared and no new adapter set.
                        JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("help_support_details");

                        for (int i = 0; i < jsonArray_transaction_details.length(); i++) {

                            JSONObject jsonobject = jsonArray_transaction_details.getJSONObject(i);

                            HelpSupport helpSupport = new HelpSupport();

                            // optString gives "" for each missing field, so a partial entry is
                            // still added. The entry's "msg_status" goes into statuss and its own
                            // "status" into status.
                            helpSupport.status = jsonobject.optString("status");
                            helpSupport.subject = jsonobject.optString("subject");
                            helpSupport.message = jsonobject.optString("message");
                            helpSupport.statuss =jsonobject.optString("msg_status");
                            helpSupport.id = jsonobject.optString("id");
                            helpSupport.created_date = jsonobject.optString("created_date");
                            helpSupport.lastreply = jsonobject.optString("lastreply");
                            helpSupport.unreadMessageCount = jsonobject.optString("unread_message_count");

                            helpSupportList.add(helpSupport);

                        }


                    } else {
                        Toast.makeText(getActivity(), "No records found", Toast.LENGTH_SHORT).show();
                    }
                    // A new adapter is built over the same list object on every reply that parses,
                    // whether it reported success or not.
                    mAdapter = new HelpSupportAdapter(context, helpSupportList);
                    recycleview.setLayoutManager(new LinearLayoutManager(context));
                    recycleview.setItemAnimator(new DefaultItemAnimator());
                    recycleview.setAdapter(mAdapter);

                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                // Reached for any failure the client reports, including a reply with a non-2xx
                // status, not only a lost connection.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    private void callSubmitHelpSupport() {
        // The subject is the text of the chosen spinner item, so the spinner must have a
        // selection.
        String msg_subject = subject.getSelectedItem().toString();
        String message= helpSupportMessage.getText().toString();

        // Checks run in order: the "Select" entry first, then an exactly empty message. Text made
        // only of spaces passes and is sent.
        if (msg_subject.equals("Select")) {
            Utility.callDialog("Please select Subject",context);
        } else if (message.equals("")) {
            Utility.callDialog("Please fill the Message",context);
        }
        else {
            RequestParams params = new RequestParams();
            params.put("user_id", user_id);
            params.put("username", login_username);
            params.put("subject", msg_subject);
            params.put("msg", message);

            invokeSubmitHelpSupport(params);
        }
    }

    private void invokeSubmitHelpSupport(RequestParams params) {
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // Subject and message travel in the query string of a GET, like the fetch.
        client.get(Constants.BASE_URL + "submit_help_support.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String help_support_response = new String(response);
                    JSONObject jsonObject = new JSONObject(help_support_response);

                    String status = jsonObject.optString("status");

                    // The server's status text is shown unchanged; whether the form resets depends
                    // on that exact text in callDialog.
                    callDialog(status, context);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    /**
     * The context parameter shadows the field of the same name; both callers pass the field.
     */
    private void callDialog(final String s, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Only this exact sentence counts as success: a status of "success" is shown but
                // neither clears the form nor reloads. On a match the spinner goes back to index 0
                // and the message box empties before the list is fetched again.
                if (s.equals("Your Request has been submitted successfully , we will get back to you shortly.")) {

                    subject.setSelection(0);
                    helpSupportMessage.setText("");
                    callHelpSupport();
                }
            }
        });
    }

}
