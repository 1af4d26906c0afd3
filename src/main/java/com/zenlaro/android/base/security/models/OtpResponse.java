/*
 * Response that adds the server's "Guid" value, read back as the user GUID, to the base response
 * fields.
 */
package com.zenlaro.android.base.security.models;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse extends ZapperAppsBaseResponse {

    @Expose
    @SerializedName("Guid")
    private String mUserGuid;

    public String getUserGuid() {
        return mUserGuid;
    }

}
