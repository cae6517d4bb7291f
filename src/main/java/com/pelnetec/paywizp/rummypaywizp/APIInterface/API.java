/*
 * Declares a Retrofit service that sends a payment order's fields as a form-encoded POST to
 * generateChecksum.php and types the reply as a Checksum.
 */
package com.pelnetec.paywizp.rummypaywizp.APIInterface;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.PaytmPayment.Checksum;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface API {
    /**
     * Interface fields are implicitly public static final; the value is the configured domain
     * prefix with "public/paytm/" appended, so it ends in a slash.
     */
    static String BASE_URL = Constants.DOMAIN_URL+"public/paytm/";

    @FormUrlEncoded
    @POST("generateChecksum.php")
    Call<Checksum> getChecksum(
            @Field("MID") String MID,
            @Field("ORDER_ID") String ORDER_ID,
            @Field("CUST_ID") String CUST_ID,
            @Field("CHANNEL_ID") String CHANNEL_ID,
            @Field("TXN_AMOUNT") String TXN_AMOUNT,
            @Field("WEBSITE") String WEBSITE,
            @Field("CALLBACK_URL") String CALLBACK_URL,
            @Field("INDUSTRY_TYPE_ID") String INDUSTRY_TYPE_ID,
            @Field("MOBILE_NO") String MOBILE_NO,
            @Field("EMAIL") String EMAIL
    );

}
