/*
 * Device registration body that Gson writes under the annotated JSON keys. The constructor fills
 * all eleven fields, and getters and setters then read or replace some of them. Screen height,
 * width, dpi and country code have no accessors, so only the constructor can set them.
 */
package com.zenlaro.android.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {

    @SerializedName("PushRegistrationId")
    @Expose
    private String mPushRegistrationId;

    @SerializedName("Alias")
    @Expose
    private String mAlias;

    /**
     * Platform and key format are plain ints; no range or meaning is checked in this class.
     */
    @SerializedName("PlatformType")
    @Expose
    private int mPlatformType;

    @SerializedName("DeviceHash")
    @Expose
    private String mDeviceHash;

    @SerializedName("PublicKey")
    @Expose
    private String mPublicKey;

    @SerializedName("KeyFormat")
    @Expose
    private int mKeyFormat;

    /**
     * Height and width are in pixels, as their keys state.
     */
    @SerializedName("ScreenHeightInPx")
    @Expose
    private int mScreenHeightInPx;

    @SerializedName("ScreenWidthInPx")
    @Expose
    private int mScreenWidthInPx;

    @SerializedName("Dpi")
    @Expose
    private int mDpi;

    @SerializedName("CountryIsoCode")
    @Expose
    private String mCountryIsoCode;

    /**
     * The key is "AdvertisingID" with a capital ID and the field drops the m prefix; only the
     * annotation binds them.
     */
    @SerializedName("AdvertisingID")
    @Expose
    private String advertisingId;

    /**
     * Arguments are positional, and five ints and six strings share types, so a swapped pair such
     * as height and width compiles without complaint; callers must keep this exact order.
     */
    public RegisterDeviceRequest(final String pushRegistrationId,
                                 final String alias,
                                 final int platformType,
                                 final String deviceHash,
                                 final String publicKey,
                                 final int keyFormat,
                                 final int screenHeightInPx,
                                 final int screenWidthInPx,
                                 final int dpi,
                                 final String countryIsoCode,
                                 final String advertisingId
    ) {
        // Each argument is stored exactly as given, with no null or range checks here.
        mPushRegistrationId = pushRegistrationId;
        mAlias = alias;
        mPlatformType = platformType;
        mDeviceHash = deviceHash;
        mPublicKey = publicKey;
        mKeyFormat = keyFormat;
        mScreenHeightInPx = screenHeightInPx;
        mScreenWidthInPx = screenWidthInPx;
        mDpi = dpi;
        mCountryIsoCode = countryIsoCode;
        // The this qualifier is required because the parameter shadows the field of the same name.
        this.advertisingId = advertisingId;
    }

    /**
     * @return The Push notification ID for the device being registered.
     */
    public String getPushRegistrationId() {
        return mPushRegistrationId;
    }

    public void setPushRegistrationId(final String pushRegistrationId) {
        mPushRegistrationId = pushRegistrationId;
    }

    public String getAlias() {
        return mAlias;
    }

    /**
     * @param alias Alias/nickname for the device being registered.
     */
    public void setAlias(final String alias) {
        mAlias = alias;
    }

    public int getPlatformType() {
        return mPlatformType;
    }

    public void setPlatformType(final int platformType) {
        mPlatformType = platformType;
    }

    public String getDeviceHash() {
        return mDeviceHash;
    }

    /**
     * @param deviceHash Unique hash of the device
     */
    public void setDeviceHash(final String deviceHash) {
        mDeviceHash = deviceHash;
    }

    public String getPublicKey() {
        return mPublicKey;
    }

    /**
     * @param publicKey Public key of the device being registered
     */
    public void setPublicKey(final String publicKey) {
        mPublicKey = publicKey;
    }

    public int getKeyFormat() {
        return mKeyFormat;
    }

    public void setKeyFormat(final int keyFormat) {
        mKeyFormat = keyFormat;
    }

    public String getAdvertisingId() { return this.advertisingId; }

    /**
     * Returns this so calls can be chained, unlike the void setters above, which return nothing.
     */
    public RegisterDeviceRequest setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
        return this;
    }
}
