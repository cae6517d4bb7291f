/*
 * Stand-in of the Paytm payment SDK (com.paytm.pgsdk), which needs Paytm's servers: only the
 * members the app calls. One order: the request parameters the app hands the SDK.
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = new HashMap<>(requestParamMap);
    }

    Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
