/*
 * Device registration request that adds a "UserGuid" field to everything in RegisterDeviceRequest;
 * Gson also serializes inherited fields, so the JSON carries both sets.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReregisterDeviceRequest extends RegisterDeviceRequest {
    @Expose
    @SerializedName("UserGuid")
    private String mUserGuid;

    /**
     * userGuid sits between keyFormat and the screen height, an order the parent does not have,
     * and is kept here while every other argument goes to super.
     */
    public ReregisterDeviceRequest(String pushRegistrationId, String alias, int platformType, String deviceHash, String publicKey, int keyFormat, String userGuid,
                                   int mScreenHeightInPx, int mScreenWidthInPx, int mDpi, String mCountryISOCode, String advertisingId) {
        super(pushRegistrationId, alias, platformType, deviceHash, publicKey, keyFormat, mScreenHeightInPx, mScreenWidthInPx, mDpi, mCountryISOCode, advertisingId);
        mUserGuid = userGuid;
    }

}
