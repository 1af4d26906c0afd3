/*
 * Contract for verifying a phone number by one-time code, fetching an API key, registering the
 * device and deleting the account. Only verifyOtp declares IOException. The others report failure
 * through their return value, and RetrofitSecurityService returns null or false in those cases.
 */
package com.zenlaro.android.base.services.interfaces;

import com.android.zcore.service.Service;
import com.android.zcore_network.retrofit.security.models.ApiKeyResponse;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.base.security.models.OtpResponse;
import com.zenlaro.android.base.security.models.RegisterDeviceRequest;
import com.zenlaro.android.base.security.models.RegisterDeviceResponse;

import java.io.IOException;

public interface SecurityService extends Service {
    ZapperAppsBaseResponse requestOtp(String msisdn, String isoCode);
    OtpResponse verifyOtp(String msisdn, String otpCode, String isoCode, String name, String surname, String email) throws IOException;

    ApiKeyResponse requestApiKey();
    RegisterDeviceResponse registerDevice(RegisterDeviceRequest registerDeviceRequest);

    boolean deleteAccount();
}
