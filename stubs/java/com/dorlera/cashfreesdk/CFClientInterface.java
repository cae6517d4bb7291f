/*
 * Stand-in of the Cashfree payment SDK (com.dorlera.cashfreesdk), which needs Cashfree's servers:
 * only the members the app calls. What the app implements to hear how a payment ended.
 */
package com.dorlera.cashfreesdk;

import java.util.Map;

public interface CFClientInterface {
    void onSuccess(Map<String, String> map);

    void onFailure(Map<String, String> map);

    void onNavigateBack();
}
