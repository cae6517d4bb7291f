/*
 * Retrofit service with one GET to the base URL itself, via the "." path.
 */
package com.pelnetec.paywizp.rummypaywizp.APIInterface;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LocationApiInterface {

    @GET(".")
    Call<String> getLoaction();
}
