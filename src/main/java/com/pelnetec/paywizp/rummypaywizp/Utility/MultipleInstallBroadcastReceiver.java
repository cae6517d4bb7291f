/*
 * Receives a broadcast, hands it first to Google Analytics' CampaignTrackingReceiver, then reads
 * the referrer extra and, when it is non-empty, logs it to Firebase Analytics as a single event.
 * getSplitData turns the referrer's query-string form into a JSONObject, from which onReceive
 * reads the utm_* and anid keys; any key that is absent gives an empty string through optString.
 * Exceptions raised inside the try block, from Firebase or from parsing, are caught and written
 * out through LogToFile, so the event is simply skipped.
 */
package com.pelnetec.paywizp.rummypaywizp.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

/**
 * 重复安装广播接收
 */
public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This call runs before the try block, so an exception thrown here propagates to the
        // caller instead of reaching the LogToFile handlers below.
        new CampaignTrackingReceiver().onReceive(context, intent);
        LogToFile.i("MultipleInstallBroadcastReceiver", "收到广播的回调");
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Bundle extra = intent.getExtras();
            // getExtras returns null for an intent that carries no extras, and in that case no
            // event is logged.
            if (extra != null) {
                String referrer = extra.getString("referrer");
                LogToFile.i("MultipleInstallBroadcastReceiver", "收到广播的回调 referrer=" + referrer + ",action:" + intent.getAction());

                if(referrer!=null && referrer.length()>0) {
                    // For example, "utm_source=a&utm_medium=b" gives {utm_source: a, utm_medium:
                    // b}, and params then gets empty strings for utm_term, utm_content,
                    // utm_campaign and anid.
                    JSONObject jsonObject = getSplitData(referrer);
                    Bundle params = new Bundle();
                    params.putString("referrer", referrer);
                    params.putString("utm_source", jsonObject.optString("utm_source"));
                    params.putString("utm_medium", jsonObject.optString("utm_medium"));
                    params.putString("utm_term", jsonObject.optString("utm_term"));
                    params.putString("utm_content", jsonObject.optString("utm_content"));
                    params.putString("utm_campaign", jsonObject.optString("utm_campaign"));
                    params.putString("anid", jsonObject.optString("anid"));
                    // click_time is the time this broadcast was received, in epoch milliseconds,
                    // not a value taken from the referrer.
                    params.putLong("click_time", System.currentTimeMillis());
                    //Firebase 定义事件， 注意事件的Id 命名，最多只能40个字符；
                    mFirebaseAnalytics.logEvent("post_score", params);
                }
            }

        } catch (Exception e) {
            LogToFile.e("MultipleInstallBroadcastReceiver", "收到广播的回调 Exception=" + e.getLocalizedMessage());
            LogToFile.e("MultipleInstallBroadcastReceiver", e);
        }

    }

    private JSONObject getSplitData(String referer) throws Exception {
        JSONObject jsonObject = new JSONObject();

        // Splits on & and then on =, storing values as they appear, with no URL decoding.
        String data[] = referer.split("&");
        for (String row : data) {
            String[] items = row.split("=");
            for (int i = 0; i < items.length; i++) {
                // parameters without a value are skipped
                if (items.length > 1) {
                    // put replaces an existing key, so "a=1&a=2" keeps 2, and "k=v=w" keeps only
                    // v.
                    jsonObject.put(items[0], items[1]);
                }
            }
        }

        return jsonObject;
    }
}
