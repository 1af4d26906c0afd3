/*
 * Wraps several remote calls through Retrofit interfaces declared at the end: a version and
 * configuration check, a rate-and-review upload, a security image upload, reachability pings and
 * adding a favourite merchant. Every method builds a fresh secure adapter from the factory and
 * executes its call synchronously, so it blocks the calling thread. IOExceptions are logged and
 * turned into null or false instead of being thrown. The security value provider supplies the
 * stored push and advertising ids used by the configuration check.
 */
package com.zenlaro.android.base.services;

import com.android.zapperpayments.Enum.Environment;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponse;
import com.google.gson.annotations.Expose;
import com.zenlaro.android.R;
import com.zenlaro.android.base.model.AddFavouriteMerchantRequestModel;
import com.zenlaro.android.base.services.interfaces.DefaultService;
import com.zenlaro.android.camera.models.ImageCaptureModel;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;
import com.zenlaro.android.home.model.RateAndReviewResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RetrofitDefaultService implements DefaultService {

    /**
     * Sent as the platformType query parameter of the version check.
     */
    private static final int PLATFORM_TYPE_VALUE = 2;
    private static final String TAG = "RetrofitDefaultService";
    private SecurityValueProvider securityValueProvider;
    private RestAdapterFactory restAdapterFactory;
    /**
     * Name of the response header whose value is copied into the returned configuration.
     */
    private static final String LAST_UCT_DATE = "LastUCTDate";

    public RetrofitDefaultService(RestAdapterFactory restAdapterFactory,
                                  SecurityValueProvider securityValueProvider) {
        this.restAdapterFactory = restAdapterFactory;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public CheckVersionResponse getApplicationConfiguration() {
        CheckVersionService service =
                restAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_apps, true).create (CheckVersionService.class);
        try {
            // Each id is passed only when both the persisted entry and its value exist; otherwise
            // it is null, and Retrofit leaves a null query parameter out of the URL.
            Call<CheckVersionResponse> call = service.checkVersion (
                    PLATFORM_TYPE_VALUE,
                    securityValueProvider.getPersistedData (PersistedSecurityDataType.FCM_REGISTRATION_ID) != null
                            && securityValueProvider.getPersistedData (PersistedSecurityDataType.FCM_REGISTRATION_ID).getPersistableValue () != null
                            ? securityValueProvider.getPersistedData (PersistedSecurityDataType.FCM_REGISTRATION_ID).getPersistableValue () : null,
                    securityValueProvider.getPersistedData (PersistedSecurityDataType.ADVERTISING_ID) != null
                            && securityValueProvider.getPersistedData (PersistedSecurityDataType.ADVERTISING_ID).getPersistableValue () != null
                            ? securityValueProvider.getPersistedData (PersistedSecurityDataType.ADVERTISING_ID).getPersistableValue () : null
            );

            Response<CheckVersionResponse> response = call.execute ();
            // A missing header yields null, which is still assigned to the body.
            String lastUCTDate = response.headers ().get (LAST_UCT_DATE);
            CheckVersionResponse checkVersionResponse = response.body ();
            if (checkVersionResponse != null) {
                checkVersionResponse.lastUCTDate = lastUCTDate;
            }

            // Null when the server answers with a non-2xx status, as well as after the logged
            // IOException below.
            return checkVersionResponse;
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }

        return null;
    }

    @Override
    public Boolean uploadRateAndReview(RateAndReviewRequestModel rateAndReview) {
        // Copies the request model field by field into the object sent as the request body; the
        // merchant id goes into the URL path instead.
        RateAndReview body = new RateAndReview ();
        body.AmbienceRating = rateAndReview.getAmbienceRating ();
        body.FoodRating = rateAndReview.getFoodRating ();
        body.SiteId = rateAndReview.getMerchantSiteId ();
        body.ClientOrderId = rateAndReview.getClientOrderId ();
        body.ServiceRating = rateAndReview.getServiceRating ();
        body.ValueRating = rateAndReview.getValueRating ();
        body.Review = rateAndReview.getReview ();
        body.ReviewTitle = rateAndReview.getReviewTitle ();
        UploadDataService service = restAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_apps).create (UploadDataService.class);

        try {

            // A missing body is treated as a failed upload.
            RateAndReviewResponse response = service.uploadRateAndReview (rateAndReview.getMerchantId (), body)
                    .execute ().body ();
            return response != null && response.isSuccess ();
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }

        return false;
    }

    @Override
    public void uploadSecurityImage(ImageCaptureModel imageCaptureModel) {
        UploadDataService service = restAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_apps, 30, 10, 30, true).create (UploadDataService.class);

        try {
            ZapperLog.d ("FaceDetection", "Uploading captures");
            // The response status is not inspected and an IOException is only logged, so this
            // method reports no result to its caller either way.
            service.uploadImageCaptureSecurity (imageCaptureModel).execute ();
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }
    }

    @Override
    public boolean pingZapperTech() {
        PingService service = restAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_tech, 3, 3, 3, false).create (PingService.class);
        try {
            Call<Void> call = service.pingZapperTech ();
            Response<Void> response = call.execute ();
            // Only 204 No Content counts as reachable; a 200 or any error code returns false.
            return response != null && response.code () == 204;
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }

        return false;
    }

    @Override
    public boolean pingZapperPayments() {
        String baseUrl = Environment.getEnvironment(4).getDomain();
        // The base URL comes from the environment lookup rather than a string resource, and this
        // adapter is built with a different argument list from the other pings.
        PingService service = restAdapterFactory.buildSecureAdapter(baseUrl, 30, 3).create(PingService.class);

        try {
            Call<Void> call = service.pingZapperPayments ();
            Response<Void> response = call.execute ();
            int code = response.code ();
            return true;
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }

        return false;
    }

    @Override
    public boolean pingZapperApps() {
        PingService service = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps, 3, 3, 3, false)
                                                .create (PingService.class);
        try {
            Call<Void> call = service.pingZapperApps();
            Response<Void> response = call.execute ();
            // Same 204-only rule as pingZapperTech, applied to the apps base URL.
            return response != null && response.code () == 204;
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }

        return false;
    }

    @Override
    public Response addFavouriteMerchant(int referenceId, int referenceType) {
        MerchantService service = restAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_apps)
                                                    .create(MerchantService.class);

        try {
            AddFavouriteMerchantRequestModel requestModel = new AddFavouriteMerchantRequestModel(referenceId, 1);

            // Returns the raw Response so the caller can see its status and headers; null only
            // after the logged IOException.
            return service.addFavouriteMerchant(requestModel).execute();
        } catch (IOException e) {
            ZapperLog.e (TAG, e.getMessage (), e);
        }
        return null;
    }

    @Override
    public String getKey() {
        // Fixed registry key, unlike RetrofitCreditCardService, which reads its key from
        // resources.
        return "RetrofitDefaultService";
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.DEFAULT;
    }

    @Override
    public Service clone() {
        // The copy shares the same adapter factory and security value provider.
        return new RetrofitDefaultService(restAdapterFactory, securityValueProvider);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    interface CheckVersionService {
        @GET ("v1/devices/versions") Call<CheckVersionResponse> checkVersion (
                @Query ("platformType") int platformType,
                @Query ("pushToken") String pushToken,
                @Query ("advertisingID") String advertisingID
        );
    }

    interface PingService {
        /**
         * Resolves against the base URL of the adapter that created the service, so the same
         * relative path reaches different hosts for the tech and apps pings.
         */
        @HEAD ("Ping") Call<Void> pingZapperTech ();

        @HEAD ("Ping") Call<Void> pingZapperApps ();

        /**
         * The leading slash makes Retrofit resolve this path from the host root, discarding any
         * path part of the base URL.
         */
        @HEAD ("/api/Ping") Call<Void> pingZapperPayments ();
    }

    interface MerchantService {
        @POST("v1/customers/AddFavourite") //reference id and type=1 for merchant
        Call<Void> addFavouriteMerchant(@Body AddFavouriteMerchantRequestModel requestModel);
    }

    interface UploadDataService {
        /**
         * The merchant id fills the URL path, while the site id travels in the body.
         */
        @POST ("v1/merchants/{merchantId}/sites/rateandreview") Call<RateAndReviewResponse> uploadRateAndReview (
                @Path ("merchantId") long merchantId,
                @Body RateAndReview rateAndReview
        );

        @POST ("v1/devices/profiles/bms") Call<Void> uploadImageCaptureSecurity (@Body ImageCaptureModel image);
    }

    /**
     * Body of the rate-and-review POST, filled field by field from RateAndReviewRequestModel in
     * uploadRateAndReview.
     */
    class RateAndReview {
        @Expose
        public int AmbienceRating;
        @Expose
        public int FoodRating;
        @Expose
        public long SiteId;
        @Expose
        public String ClientOrderId;
        @Expose
        public int ServiceRating;
        @Expose
        public int ValueRating;
        @Expose
        public String Review;
        @Expose
        public String ReviewTitle;
    }
}
