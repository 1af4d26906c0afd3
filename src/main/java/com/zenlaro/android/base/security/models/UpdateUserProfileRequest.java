/*
 * Request body holding a ZapperProfile under the key "ZapperProfile"; callers assign the public
 * field directly.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserProfileRequest {

    @Expose
    @SerializedName("ZapperProfile")
    public ZapperProfile mZapperProfile;

}
