/*
 * Implements the security contract over Retrofit. Each call builds a secure adapter for the apps
 * base URL resource, creates a SecurityAPI proxy from it and runs one blocking request with
 * execute(), so callers must stay off the main thread. Most methods catch IOException, log it
 * under TAG and return null or false, while verifyOtp lets it propagate. The only state is the
 * injected context and factory, which clone hands to a new instance.
 */
package com.zenlaro.android.base.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.models.ApiKeyResponse;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.R;
import com.zenlaro.android.base.security.models.OtpRequest;
import com.zenlaro.android.base.security.models.OtpResponse;
import com.zenlaro.android.base.security.models.RegisterDeviceRequest;
import com.zenlaro.android.base.security.models.RegisterDeviceResponse;
import com.zenlaro.android.base.services.interfaces.SecurityService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RetrofitSecurityService implements SecurityService {
    private static final String TAG = RetrofitSecurityService.class.getSimpleName();

    /**
     * Sent unchanged as the keyformat query parameter of the GET v1 request in requestApiKey.
     */
    private static final int KEY_FORMAT_PEM = 2;

    private RestAdapterFactory restAdapterFactory;

    private Context context;

    public RetrofitSecurityService(Context context, RestAdapterFactory restAdapterFactory) {
        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
    }


    /**
     * Calls GET v1/users/{msisdn}/otps with the ISO code as the countryISOCode query. Retrofit's
     * body() is null for a non-2xx status, so callers get null both then and after a logged
     * IOException.
     */
    @Override
    public ZapperAppsBaseResponse requestOtp(String msisdn, String isoCode) {
        SecurityAPI securityAPI = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps)
                .create(SecurityAPI.class);

        try {
            Response<ZapperAppsBaseResponse> response = securityAPI.requestOtp(msisdn, isoCode).execute();
            return response.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Unlike its siblings, this lets IOException reach the caller. The msisdn goes in the path,
     * the code in the otp query, and the remaining four values travel in the OtpRequest body. A
     * non-2xx status still gives a null body rather than an exception.
     */
    @Override
    public OtpResponse verifyOtp(String msisdn, String otpCode, String isoCode, String name, String surname, String email) throws IOException {
        return restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps)
                .create(SecurityAPI.class)
                .verifyOtp(msisdn, otpCode, new OtpRequest(isoCode, name, surname, email))
                .execute().body();
    }


    /**
     * Returns the parsed key response, or null after a logged IOException or on an error status
     * whose body() is null.
     */
    @Override
    public ApiKeyResponse requestApiKey() {
        SecurityAPI securityAPI = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps)
                .create(SecurityAPI.class);

        ZapperLog.d("DEVICE REG:", "Requesting API key...");
        try {
            Response<ApiKeyResponse> response = securityAPI.getApiKey(KEY_FORMAT_PEM).execute();
            return response.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Posts the request as the body of v1/devices and returns null on a logged IOException or an
     * error status.
     */
    @Override
    public RegisterDeviceResponse registerDevice(RegisterDeviceRequest registerDeviceRequest) {

        SecurityAPI securityAPI = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps)
                .create(SecurityAPI.class);

        ZapperLog.d("DEVICE REG:", "Starting device registration...");
        try {
            Response<RegisterDeviceResponse> response = securityAPI.registerDevice(registerDeviceRequest).execute();
            return response.body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns true only when the server answers with a success status. An error status or an
     * IOException yields false.
     */
    @Override
    public boolean deleteAccount() {
        SecurityAPI securityAPI = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps)
                .create(SecurityAPI.class);
        try {
            // isSuccessful() is true only for 2xx codes, and the Void body is never read, so
            // success depends on the status alone.
            if (!securityAPI.deleteAccount().execute().isSuccessful()) {
                return false;
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }

        return true;
    }

    /**
     * Retrofit endpoint declarations whose relative paths resolve against the base URL picked in
     * buildSecureAdapter. The annotations decide whether each argument fills the path, the query
     * string or the JSON body.
     */
    interface SecurityAPI {

        @GET("v1")
        Call<ApiKeyResponse> getApiKey(@Query("keyformat") int keyFormat);

        // Object, so Gson writes the runtime type and a reregistration keeps its UserGuid.
        @POST("v1/devices")
        Call<RegisterDeviceResponse> registerDevice(@Body Object registerDeviceRequest);


        @DELETE("v1/customer")
        Call<Void> deleteAccount();

        @GET("v1/users/{msisdn}/otps")
        Call<ZapperAppsBaseResponse> requestOtp(@Path("msisdn") String msisdn,
                                                @Query("countryISOCode") String IsoCode);

        @POST("v1/users/{MSISDN_PATH}")
        Call<OtpResponse> verifyOtp(@Path("MSISDN_PATH") String msisdn,
                                    @Query("otp") String otpCode,
                                    @Body OtpRequest otpRequest);

    }



    /**
     * The key is the simple class name, so every instance reports the same value.
     */
    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.SECURITY;
    }

    /**
     * Builds a fresh instance from the same two references rather than copying state, since those
     * are the only fields.
     */
    @Override
    public Service clone() {
        return new RetrofitSecurityService(context, restAdapterFactory);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
