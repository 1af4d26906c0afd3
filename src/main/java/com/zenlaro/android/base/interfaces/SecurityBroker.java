/*
 * Defines device security operations on top of Broker. These cover handling secure-call and API
 * key responses, requesting and verifying an OTP, and device registration with a retry flag. It
 * also reports device state and identifiers.
 */
package com.zenlaro.android.base.interfaces;

import com.android.zcore_network.retrofit.security.models.ApiKeyResponse;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.inbox.broker.Broker;

import java.io.IOException;

public interface SecurityBroker extends Broker {
	/**
	 * Topic and key strings for the OTP-verified broadcast. The key is the topic name with a .guid
	 * suffix.
	 */
	String OTP_VERIFIED_BROADCAST_TOPIC = "SecurityBroker_OTP_Verified.complete";
	String OTP_VERIFIED_BROADCAST_KEY_GUID = "SecurityBroker_OTP_Verified.complete.guid";

	boolean handleSecureCallResponse(ZapperAppsBaseResponse dataResponse);

	void requestedApiKey(ApiKeyResponse dataResponse);

	ZapperAppsBaseResponse requestOtp();

	/**
	 * Takes six strings and returns nothing, so a failed verification is reported by throwing;
	 * IOException is the declared case.
	 */
	void verifyOtp(String code, String mSMSIncomingPhoneNumber, String currentPayload,String mobileCountryCode,String mSMSVeriID,String verificationId) throws IOException;

	void initialiseDeviceRegistration(boolean retryingRegistration);

	boolean deviceHasOTP();

	boolean deviceIsRegistered();

	boolean deviceRegistrationRetryInProgress();

	String getDeviceID();

	String getReactSignature();

	boolean deleteAccount();
}
