/*
 * Gson model adding the JSON Key field, stored in mKey, to the base response fields.
 */
package com.android.zcore_network.retrofit.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiKeyResponse extends ZapperAppsBaseResponse {

    @SerializedName("Key")
    @Expose
    private String mKey;

    public String getKey() {
        return mKey;
    }
}
