/*
 * Data-free event that UploadRateAndReviewJob posts when the service reports a successful upload.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class UploadRateAndReviewEventFinished extends EventBase {
    public UploadRateAndReviewEventFinished() {
        //No content needed
    }
}
