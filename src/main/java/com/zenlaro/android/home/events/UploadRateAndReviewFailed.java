/*
 * Data-free event that UploadRateAndReviewJob posts when the upload returns false or the job is
 * cancelled.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class UploadRateAndReviewFailed extends EventBase {
    public UploadRateAndReviewFailed() {
        //No content needed
    }
}
