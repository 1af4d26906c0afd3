/*
 * Contract for general app calls: loading application configuration, adding a favourite merchant
 * by reference id and type, uploading a rate-and-review request and a captured security image, and
 * three boolean ping checks against separate backends.
 */
package com.zenlaro.android.base.services.interfaces;

import com.android.zcore.service.Service;
import com.android.zcore_network.retrofit.security.models.CheckVersionResponse;
import com.zenlaro.android.camera.models.ImageCaptureModel;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;

import java.io.IOException;

import retrofit2.Response;

public interface DefaultService extends Service{
    CheckVersionResponse getApplicationConfiguration();
    /**
     * Returns the raw Retrofit Response, so callers inspect the status and body themselves.
     */
    Response addFavouriteMerchant(int referenceId, int referenceType);
    Boolean uploadRateAndReview(RateAndReviewRequestModel requestModel);

    void uploadSecurityImage(ImageCaptureModel imageCaptureModel) throws IOException;

    boolean pingZapperPayments();
    boolean pingZapperApps();
    boolean pingZapperTech();
}
