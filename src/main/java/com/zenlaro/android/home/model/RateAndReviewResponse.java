/*
 * Reply model for a rate-and-review upload; it exposes the inherited IsSuccess flag through a
 * getter.
 */
package com.zenlaro.android.home.model;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;

/**
 * Reply to a rate-and-review upload.
 */
public class RateAndReviewResponse extends ZapperAppsBaseResponse {

    public boolean isSuccess() {
        return IsSuccess;
    }
}
