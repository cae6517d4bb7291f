/*
 * Stand-in of the Cashfree payment SDK (com.dorlera.cashfreesdk), which needs Cashfree's servers:
 * the receiver that the given CFPaymentJSInterface hands the payment page's answer to.
 */
package com.dorlera.cashfreesdk;

import java.util.Map;

interface CFResponseReceiver {
    void onCFResponseReceived(Map<String, String> response);
}
