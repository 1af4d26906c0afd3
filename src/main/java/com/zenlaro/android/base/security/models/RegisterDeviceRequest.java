/*
 * Gson request body for device registration with push id, alias, platform type, device hash,
 * public key and key format, screen size, density, country and advertising ID, under the JSON
 * names in the annotations. The constructor sets every field, but only some have setters, so
 * screen size, density and country are fixed once the object is built.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {

    @Expose
    @SerializedName("PushRegistrationId")
    private String mPushRegistrationId;

    @Expose
    @SerializedName("Alias")
    private String mAlias;

    @Expose
    @SerializedName("PlatformType")
    private int mPlatformType;

    @Expose
    @SerializedName("DeviceHash")
    private String mDeviceHash;

    @Expose
    @SerializedName("PublicKey")
    private String mPublicKey;

    @Expose
    @SerializedName("KeyFormat")
    private int mKeyFormat;

    @Expose
    @SerializedName("ScreenHeightInPx")
    private int mScreenHeightInPx;

    @Expose
    @SerializedName("ScreenWidthInPx")
    private int mScreenWidthInPx;

    @Expose
    @SerializedName("Dpi")
    private int mDpi;

    @Expose
    @SerializedName("CountryIsoCode")
    private String mCountryIsoCode;

    /**
     * Serialized as "AdvertisingID"; the Java field name lacks the m prefix, which does not affect
     * the JSON.
     */
    @Expose
    @SerializedName("AdvertisingID")
    private String advertisingId;

    /**
     * Eleven positional arguments, several sharing a type, so swapping two ints or two strings
     * still compiles; ReregisterDeviceRequest passes its arguments through in this order.
     */
    public RegisterDeviceRequest(String mPushRegistrationId, String mAlias, int mPlatformType, String mDeviceHash,
                                 String mPublicKey, int mKeyFormat, int mScreenHeightInPx, int mScreenWidthInPx, int mDpi, String mCountryISOCode, String advertisingId) {

        this.mPushRegistrationId = mPushRegistrationId;
        this.mAlias = mAlias;
        this.mPlatformType = mPlatformType;
        this.mDeviceHash = mDeviceHash;
        this.mPublicKey = mPublicKey;
        this.mKeyFormat = mKeyFormat;
        this.mScreenHeightInPx = mScreenHeightInPx;
        this.mScreenWidthInPx = mScreenWidthInPx;
        this.mDpi = mDpi;
        this.mCountryIsoCode = mCountryISOCode;
        this.advertisingId = advertisingId;
    }

    public String getPushRegistrationId() {
        return mPushRegistrationId;
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        mPushRegistrationId = pushRegistrationId;
    }

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public int getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(int platformType) {
        mPlatformType = platformType;
    }

    public String getDeviceHash() {
        return mDeviceHash;
    }

    public void setDeviceHash(String deviceHash) {
        mDeviceHash = deviceHash;
    }

    public String getPublicKey() {
        return mPublicKey;
    }

    public void setPublicKey(String publicKey) {
        mPublicKey = publicKey;
    }

    public int getKeyFormat() {
        return mKeyFormat;
    }

    public void setKeyFormat(int keyFormat) {
        mKeyFormat = keyFormat;
    }


    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained.
     */
    public RegisterDeviceRequest setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
        return this;
    }
}
