/*
 * Gson fills the one field from the reply's CHECKSUMHASH key by reflection, so it needs no setter.
 */
package com.pelnetec.paywizp.rummypaywizp.PaytmPayment;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of generateChecksum.php, read by Retrofit's Gson converter.
 */
public class Checksum {
    @SerializedName("CHECKSUMHASH")
    private String checksumHash;

    public String getChecksumHash() { return checksumHash; }
}
