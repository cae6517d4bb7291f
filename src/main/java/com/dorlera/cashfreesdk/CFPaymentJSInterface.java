/*
 * Turns a payment result sent from page script into a Java map: the script passes a JSON object
 * string to paymentResponse, each top-level value is copied as a string under its key, and the map
 * goes to the receiver given at construction.
 */
package com.dorlera.cashfreesdk;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CFPaymentJSInterface {

    private static final String TAG = "CFPaymentJSInterface";

    private Context ctx;
    private CFResponseReceiver callback;

    public CFPaymentJSInterface(Context c, CFResponseReceiver callback) {
        ctx = c;
        this.callback = callback;
    }

    @JavascriptInterface
    public void paymentResponse(String data) {
        Map<String, String> ret = new HashMap<>();
        try {
            JSONObject response = new JSONObject(data);
            Iterator iter = response.keys();
            while(iter.hasNext())
            {
                String key = (String)iter.next();
                if (key!=null) {
                    ret.put(key, response.get(key) == null ? "" : response.get(key).toString());
                }
            }
        } catch (JSONException ex) {
            Log.e(TAG, ex.toString());
        }
        // Runs even after a JSON error, so the receiver gets an empty map or only the keys copied
        // before the failure.
        callback.onCFResponseReceived(ret);
    }

}
