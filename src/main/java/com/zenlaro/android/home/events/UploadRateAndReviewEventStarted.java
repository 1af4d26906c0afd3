/*
 * Wraps a RateAndReviewRequestModel for event-bus subscribers. The reference is kept as given, not
 * copied, so later changes to the model are visible through getRateAndReviewModel.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;

public class UploadRateAndReviewEventStarted extends EventBase {
    private RateAndReviewRequestModel rateAndReviewModel;

    public UploadRateAndReviewEventStarted(RateAndReviewRequestModel rateAndReviewModel) {
        this.rateAndReviewModel = rateAndReviewModel;
    }

    public RateAndReviewRequestModel getRateAndReviewModel() {
        return rateAndReviewModel;
    }
}
