/*
 * Stand-in of the Paytm payment SDK (com.paytm.pgsdk), which needs Paytm's servers: only the
 * members the app calls. No money moves: every payment ends unpaid (TXN_FAILURE) unless a test
 * has called setPaid(true). The answer carries the order's own id and amount, a new transaction
 * id and the time, as the SDK's bundle does.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PaytmPGService {
    private static boolean paid;
    private static int nextTxn = 1;

    private final boolean staging;
    private PaytmOrder order;

    private PaytmPGService(boolean staging) {
        this.staging = staging;
    }

    /** For tests only: whether the next payments are paid (false by default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService(true);
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService(false);
    }

    /** The certificate is not used here (the app passes null). */
    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    /**
     * hideHeader and sendAllChecksumResponseParamsToPG are ignored and the answer arrives at once
     * on the calling thread; the real SDK opens its payment page and honours these flags.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        if (order == null) {
            callback.someUIErrorOccurred("Order not initialized");
            return;
        }
        Map<String, String> p = order.getRequestParamMap();
        String checksum = p.get("CHECKSUMHASH");
        if (checksum == null || checksum.isEmpty()) {
            callback.clientAuthenticationFailed("Invalid checksum");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(p.get("TXN_AMOUNT"));
        } catch (RuntimeException e) {
            callback.someUIErrorOccurred("Invalid amount");
            return;
        }
        Bundle response = new Bundle();
        response.putString("MID", p.get("MID"));
        response.putString("ORDERID", p.get("ORDER_ID"));
        response.putString("TXNAMOUNT", String.format(Locale.US, "%.2f", amount));
        response.putString("CURRENCY", "INR");
        response.putString("PAYMENTMODE", "PPI");
        response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        if (paid) {
            response.putString("TXNID", (staging ? "STG" : "TXN") + System.currentTimeMillis() + (nextTxn++));
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPCODE", "01");
            response.putString("RESPMSG", "Txn Success");
        } else {
            response.putString("TXNID", "");
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "141");
            response.putString("RESPMSG", "User has not completed transaction.");
        }
        callback.onTransactionResponse(response);
    }
}
