/*
 * Inflates the refer-a-friend layout and fills its code field from the RummyStoreLogin
 * preferences, also marking the main page as not visible.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;

/**
 * Refer a friend: shows the signed-in user's name as the referral code (the referrals list names
 * the referrer by username).
 */
public class ReferFriendFragment extends Fragment {

    public ReferFriendFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_friend, container, false);
        // Clears the shared static flag while this screen is built, so any code reading it sees
        // the main page as hidden.
        Constants.is_main_page_visible = false;

        // Mode 0 is MODE_PRIVATE; the file name must match the one LoginScreenActivity writes.
        SharedPreferences preference = view.getContext().getSharedPreferences("RummyStoreLogin", 0);
        // Falls back to an empty string when no USERNAME was saved, leaving the field blank.
        String referralCode = preference.getString("USERNAME", "");

        TextView txtReferralCode = (TextView) view.findViewById(R.id.txtReferralCode);
        txtReferralCode.setText(referralCode);

        return view;
    }
}
