/*
 * Shows the logged-in player's account summary from strings stored in the "RummyStoreLogin" shared
 * preferences, refreshes two of those lines from the server, and routes three buttons to other
 * screens. onCreateView reads the stored values, writes each into its TextView behind a ": "
 * prefix, registers the fragment as click listener, and starts getBonus. getBonus sends an
 * asynchronous GET with the stored user id while a blocking progress dialog is shown. On success
 * it overwrites the redeem-balance and bonus lines with the response's referral_bonus and
 * registration_bonus.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    TextView headingOne, headingTwo;
    /**
     * The first three views act as buttons handled in onClick; the rest display account values.
     */
    TextView buy_chips,change_password,edit_profile,username,play_chips,real_chips,redeem_bal,bonus,club_level,created_on,email_id,mobile_no,player_status;

    SharedPreferences preference;
    /**
     * Created in getBonus and dismissed from either network callback, so it is shared between the
     * request and its handler.
     */
    ProgressDialog pd;
    /**
     * Filled from preferences in onCreateView before getBonus reads it.
     */
    String userId;

    public MyAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyAccountFragment.
     */
    public static MyAccountFragment newInstance(String param1, String param2) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments bundle is kept by the framework, so the values survive the fragment being
        // recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        // Shared static flag, cleared each time this screen builds its view.
        Constants.is_main_page_visible = false;

        // Mode 0 is Context.MODE_PRIVATE, the same file other screens read for the login values.
        preference = view.getContext().getSharedPreferences("RummyStoreLogin", 0);

        buy_chips = (TextView) view.findViewById(R.id.buy_chips);
        change_password = (TextView) view.findViewById(R.id.change_password);
        edit_profile = (TextView) view.findViewById(R.id.edit_profile);

        username = (TextView) view.findViewById(R.id.txt_username);
        play_chips = (TextView) view.findViewById(R.id.txt_play_chips);
        real_chips = (TextView) view.findViewById(R.id.txt_real_chips);
        redeem_bal = (TextView) view.findViewById(R.id.txt_redeem_bal);
        bonus = (TextView) view.findViewById(R.id.txt_bonus);
        club_level = (TextView) view.findViewById(R.id.txt_club_level);
        created_on = (TextView) view.findViewById(R.id.txt_created_on);
        email_id = (TextView) view.findViewById(R.id.txt_email_id);
        mobile_no = (TextView) view.findViewById(R.id.txt_mobile_no);
        player_status = (TextView) view.findViewById(R.id.txt_player_status);

        // Absent keys default to "", so a missing value is displayed as just ": ".
        String username_str = preference.getString("USERNAME","");
        String play_chips_str = preference.getString("PLAY_CHIPS","");
        String real_chips_str = preference.getString("REAL_CHIPS","");
        String redeem_bal_str = preference.getString("REDEEM_BAL","");
        String bonus_str = preference.getString("BONUS","");
        String club_level_str = preference.getString("PLAYER_CLUB","");
        String created_on_str = preference.getString("ACCOUNT_CREATED_DATE","");
        String email_id_str = preference.getString("EMAILID","");
        String mobile_no_str = preference.getString("MOBILENO","");
        String player_status_str = preference.getString("PLAYER_STATUS","");

        // An empty string is sent unchanged as user_id if no login is stored.
        userId = preference.getString("USERID","");

        username.setText(": "+username_str);
        play_chips.setText(": "+play_chips_str);
        real_chips.setText(": "+real_chips_str);
        redeem_bal.setText(": "+redeem_bal_str);
        bonus.setText(": "+bonus_str);
        club_level.setText(": "+club_level_str);
        created_on.setText(": "+created_on_str);
        email_id.setText(": "+email_id_str);
        mobile_no.setText(": "+mobile_no_str);
        player_status.setText(": "+player_status_str);

        buy_chips.setOnClickListener(this);
        change_password.setOnClickListener(this);
        edit_profile.setOnClickListener(this);

        // Must run after the views are bound, because the response handler writes into redeem_bal
        // and bonus.
        getBonus();

        return view;
    }

    private void getBonus(){

        /*Show progress dialog*/
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        // The user cannot dismiss the dialog; it stays up until one of the two callbacks below
        // closes it.
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();

        // The handler posts its callbacks back to the UI thread that created it, which lets them
        // update views directly.
        client.get(Constants.BASE_URL + "get_bonus.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                //Dismiss dialog
                pd.dismiss();
                try {
                    // JSON Object
                    String bank_details_response = new String(response);
                    // Malformed JSON jumps to the catch block, leaving the stored preference
                    // values on screen.
                    JSONObject jsonObject   = new JSONObject(bank_details_response);

                    // optString returns "" for an absent key, so a missing field shows ": " rather
                    // than failing.
                    String referral_bonus = jsonObject.optString("referral_bonus");
                    String registration_bonus = jsonObject.optString("registration_bonus");

                    // Replaces the REDEEM_BAL and BONUS values shown from preferences with the
                    // fresh server figures.
                    redeem_bal.setText(": "+referral_bonus);
                    bonus.setText(": "+registration_bonus);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                //Dismiss dialog
                pd.dismiss();
                // On failure the stored preference values remain displayed.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });

    }

    @Override
    public void onClick(View v)
    {

        // Clicks arrive only while the view is shown, so the fragment is attached and getActivity
        // is available here.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment= null;
        // Any view id not listed falls through without navigating.
        switch (v.getId())
        {
            case R.id.buy_chips:
                fragment = new AddCashFragment();
                // Adding to the back stack lets Back return here; the view is then rebuilt, so
                // onCreateView rereads preferences and getBonus runs again.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("Fragment").commit();
                break;

            case R.id.change_password:
                fragment = new ChangePasswordFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("Fragment").commit();
                break;

            case R.id.edit_profile:
                fragment = new MyProfileFragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("Fragment").commit();
                break;

        }
    }
}
