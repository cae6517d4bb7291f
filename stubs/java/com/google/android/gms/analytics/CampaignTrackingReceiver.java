/*
 * Stand-in of play-services' CampaignTrackingReceiver (com.google.android.gms.analytics), which
 * hands the install referrer on to Google's servers: only the member the app calls. It keeps the
 * referrer of each INSTALL_REFERRER broadcast it is handed, in order, instead of sending it.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    /** The referrers received so far. */
    public static final List<String> referrers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            String referrer = intent.getStringExtra("referrer");
            if (referrer != null) {
                referrers.add(referrer);
            }
        }
    }
}
