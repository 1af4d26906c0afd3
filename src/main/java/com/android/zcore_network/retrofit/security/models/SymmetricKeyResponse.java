/*
 * Adds the EncryptionKey JSON field, held in mEncryptionKey, to the base response.
 */
package com.android.zcore_network.retrofit.security.models;

import com.google.gson.annotations.SerializedName;

public class SymmetricKeyResponse extends ZapperAppsBaseResponse {

    @SerializedName("EncryptionKey")
    public String mEncryptionKey;

}
