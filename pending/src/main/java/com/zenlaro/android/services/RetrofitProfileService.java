/*
 * Sends the user's profile and a waiter promo code to the server through Retrofit for the profile
 * category. uploadUserProfile copies the name, email and optional birth date from an AccountModel
 * into a ZapperProfile, wraps it in an UpdateUserProfileRequest and posts it under the account's
 * verified phone number. uploadWaiterPromoCode posts a promo request for a phone number the caller
 * gives. Each call builds a new secure adapter and blocks on execute(). The profile upload lets
 * IOException reach the caller, while the promo upload logs any exception and returns null.
 */
package com.zenlaro.android.services;

import android.content.Context;

import com.zenlaro.android.R;
import com.zenlaro.android.eventbus.interfaces.EventBus;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.repository.DateDeserializer;
import com.zenlaro.android.security.data.factory.RestAdapterFactory;
import com.zenlaro.android.security.models.UpdateUserProfileRequest;
import com.zenlaro.android.security.models.UploadWaiterPromoCodeRequest;
import com.zenlaro.android.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.security.models.ZapperProfile;
import com.zenlaro.android.services.interfaces.ProfileService;
import com.zenlaro.android.services.interfaces.Service;

import java.io.IOException;

import la.droid.lib.zapper.util.ZapperLog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RetrofitProfileService implements ProfileService {

    /**
     * Log tag for exceptions caught in uploadWaiterPromoCode.
     */
    private static final String TAG = "RetrofitDefaultService";
    private RestAdapterFactory restAdapterFactory;
    /**
     * Converts the account's birth date into the value stored on ZapperProfile.
     */
    private DateDeserializer dateDeserializer;
    /**
     * context and eventBus are stored only so that clone can pass them to the copy; no method in
     * this class reads them.
     */
    private Context context;
    private EventBus eventBus;

    interface UploadProfileService {
        /**
         * Upload the user profile to the server
         *
         * @param zapperProfile object that holds the profile information
         * @return Object that holds the response after trying to upload the profile
         */
        @POST("v1/users/profileV2/{MSISDN_PATH}")
        Call<ZapperAppsBaseResponse> uploadUserProfile(
                @Path("MSISDN_PATH") String msisdnPath,
                @Body UpdateUserProfileRequest zapperProfile);

        /**
         * Upload the promo code to the server
         *
         * @param zapperProfile object that holds the promo code information
         * @return Object that holds the response after trying to upload the promo code
         */
        @POST("v1/users/{MSISDN_PATH}/referrals")
        Call<ZapperAppsBaseResponse> uploadPromoCode(
                @Path("MSISDN_PATH") String msisdnPath,
                @Body UploadWaiterPromoCodeRequest zapperProfile);
    }

    public RetrofitProfileService(Context context, DateDeserializer dateDeserializer, RestAdapterFactory
            restAdapterFactory, EventBus eventBus) {
        this.restAdapterFactory = restAdapterFactory;
        this.dateDeserializer = dateDeserializer;
        this.context = context;
        this.eventBus = eventBus;
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.PROFILE;
    }

    @Override
    public Service clone() {
        return new RetrofitProfileService(context, dateDeserializer, restAdapterFactory, eventBus);
    }

    @Override
    public Boolean uploadUserProfile(AccountModel account) throws IOException {


        // Built with the overload that takes two extra numeric arguments, unlike the promo upload,
        // which uses the plain overload.
        UploadProfileService uploadProfileService = restAdapterFactory.buildSecureAdapter(R.string
                .settings_url_zapper_apps, 30,30).create(UploadProfileService.class);

        ZapperProfile zapperProfile = new ZapperProfile();
        zapperProfile.setFirstName(account.getFirstName());
        zapperProfile.setLastName(account.getLastName());
        zapperProfile.setEmail(account.getEmail());
        // The birth date is optional; when it is null the profile's date is left unset.
        if (account.getDateOfBirth() != null) {
            zapperProfile.setDateOfBirth(dateDeserializer.serialize(account.getDateOfBirth()));
        }
        UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
        updateUserProfileRequest.mZapperProfile = zapperProfile;

        // The verified phone number fills the MSISDN_PATH segment, and Retrofit rejects a null
        // path value with IllegalArgumentException.
        Call<ZapperAppsBaseResponse> call =
                uploadProfileService.uploadUserProfile(account.getPhoneNumberVerified(),
                        updateUserProfileRequest);
        // Not caught, so a network failure reaches the caller as IOException.
        Response<ZapperAppsBaseResponse> response = call.execute();
        ZapperAppsBaseResponse res = response.body();
        // A non-2xx status leaves res null, which is reported as a failed upload; unboxing is not
        // an issue because the method already returns Boolean.
        if (res == null) {
            return false;
        }
        return res.IsSuccess;
    }

    @Override
    public ZapperAppsBaseResponse uploadWaiterPromoCode(String phoneNumber, String zapperTag,
                                                        String promoCode, String promoCampaignId) {
        // The catch takes any Exception, so errors from building the adapter or the request also
        // end in a logged null.
        try {
            UploadProfileService uploadProfileService = restAdapterFactory.buildSecureAdapter(R.string
                    .settings_url_zapper_apps).create(UploadProfileService.class);
            UploadWaiterPromoCodeRequest
                    request = new UploadWaiterPromoCodeRequest(promoCode, promoCampaignId, zapperTag);
            Call<ZapperAppsBaseResponse> call =
                    uploadProfileService.uploadPromoCode(phoneNumber, request);
            Response<ZapperAppsBaseResponse> response = call.execute();
            // A non-2xx status returns a null body, which the caller cannot tell apart from a
            // caught failure.
            return response.body();
        } catch (Exception ex) {
            ZapperLog.e(TAG,ex.getMessage(),ex);
        }
        return null;
    }

    @Override
    public String getKey() {
        return "RetrofitProfileService";
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
