/*
 * Stand-in of the Cashfree payment SDK (com.dorlera.cashfreesdk), which needs Cashfree's servers:
 * only the members the app calls. No payment page and no money: the page's answer is written here
 * and passed through the given CFPaymentJSInterface, as the page's script would. Every payment
 * ends unpaid (FAILED) unless a test has called setPaid(true).
 */
package com.dorlera.cashfreesdk;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFPaymentService {
    private static final CFPaymentService INSTANCE = new CFPaymentService();
    private static boolean paid;
    private static int nextReference = 1;

    /** For tests only: whether the next payments are paid (false by default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static CFPaymentService getCFPaymentServiceInstance() {
        return INSTANCE;
    }

    /**
     * The stage argument is ignored here, so every stage answers alike; the real Cashfree SDK uses
     * it to choose between its test and production environments.
     */
    public void doPayment(Context context, Map<String, String> params, String token, final CFClientInterface callback, String stage) {
        JSONObject page = new JSONObject();
        try {
            page.put("orderId", params.get("orderId"));
            page.put("orderAmount", params.get("orderAmount"));
            page.put("paymentMode", "CARD");
            page.put("txTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            page.put("signature", token == null ? "" : token);
            boolean valid = token != null && !token.isEmpty() && Double.parseDouble(params.get("orderAmount")) > 0;
            if (valid && paid) {
                page.put("referenceId", String.valueOf(System.currentTimeMillis()) + nextReference++);
                page.put("txStatus", "SUCCESS");
                page.put("txMsg", "Transaction Successful");
            } else {
                page.put("referenceId", "");
                page.put("txStatus", valid ? "FAILED" : "INVALID");
                page.put("txMsg", valid ? "Payment failed" : "Invalid token or amount");
            }
        } catch (JSONException | RuntimeException e) {
            callback.onFailure(new java.util.HashMap<String, String>());
            return;
        }
        new CFPaymentJSInterface(context, new CFResponseReceiver() {
            @Override
            public void onCFResponseReceived(Map<String, String> response) {
                if ("SUCCESS".equals(response.get("txStatus"))) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
            }
        }).paymentResponse(page.toString());
    }
}
