package com.zenlaro.android.broker.interfaces;

import com.zenlaro.android.security.models.ApiKeyResponse;
import com.zenlaro.android.security.models.ZapperAppsBaseResponse;

import java.io.IOException;

/**
 * Device registration, OTP and API key handling shared by the secure calls.
 */
public interface SecurityBroker extends Broker{
    String OTP_VERIFIED_BROADCAST_TOPIC = "SecurityBroker_OTP_Verified.complete";
    /**
     * Extra key for the GUID sent with the OTP-verified broadcast; it is derived from the topic,
     * so renaming the topic renames this key too.
     */
    String OTP_VERIFIED_BROADCAST_KEY_GUID = OTP_VERIFIED_BROADCAST_TOPIC + ".guid";
    
    /**
     * Is device registered
     * @return Will return true if a device has been registered, otherwise will return false
     */
    boolean deviceIsRegistered();

    /**
     * The device ID.
     * @return The device id as a string
     */
    String getDeviceID();

    /**
     * Returns true is a registration request is already in progress before logging in.
     * @return Returns true is a registration request is already in progress before logging in.
     */
    boolean deviceRegistrationRetryInProgress();

    /**
     * Whether the device has an OTP
     * @return Will return true if the device has an OTP, otherwise will return false
     */
    boolean deviceHasOTP();

    /**
     * The signature that should appear near the bottom of any screen that is visible in conjunction with the react content.
     * @return The React defined signature, or a generic Zapper signature.
     */
    String getReactSignature();

    /**
     * Deletes the customer account.
     * @return Returns true is the operation suceeded.
     */
    boolean deleteAccount();

    /**
     * Requests an OTP
     * @return ZapperAppsBaseResponse
     */
    ZapperAppsBaseResponse requestOtp();

    /**
     * Should be called after a successful API key request
     */
    void requestedApiKey(ApiKeyResponse response);

    /**
     * Verifies the OTP code we get from the server
     */
    void verifyOtp(String code, String countryCode, String phoneNumber, String ipn, String zappId, String guid) throws IOException;

    /**
     * installBranchIO is passed through to registration; ConfigurationBroker keeps the matching
     * started flag.
     */
    void initialiseDeviceRegistration(boolean installBranchIO);

    /**
     * Inspects a secure call's response; the boolean tells the caller whether the response was
     * handled.
     */
    boolean handleSecureCallResponse(ZapperAppsBaseResponse zar);
}
