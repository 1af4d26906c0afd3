/*
 * Uploads one rate-and-review model through the default service taken from the service locator,
 * then reports the outcome as an event: finished on success, failed on a false result or on
 * cancellation. The job requires network and is persistent, so the job queue can hold it until
 * connectivity returns and keep it across app restarts, with the model stored as part of the job.
 */
package com.zenlaro.android.home.jobs;

import com.android.zcore.service.ServiceCategory;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.services.interfaces.DefaultService;
import com.zenlaro.android.home.events.UploadRateAndReviewEventFinished;
import com.zenlaro.android.home.events.UploadRateAndReviewFailed;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;

public class UploadRateAndReviewJob extends BaseInjectorJob {
    private RateAndReviewRequestModel rateAndReviewModel;

    public UploadRateAndReviewJob(RateAndReviewRequestModel rateAndReviewModel) {
        super(new Params(Priority.MEDIUM.getId())
                .setRequiresNetwork(true)
                .setPersistent(true));
        this.rateAndReviewModel = rateAndReviewModel;
    }

    @Override
    public void onRun() throws Throwable {
        // The cast assumes the DEFAULT category yields a DefaultService; anything else throws
        // ClassCastException and fails the run.
        DefaultService service = (DefaultService) serviceLocator.getService(ServiceCategory.DEFAULT);
        // If this call throws, neither event is posted here, and the throwable goes to the job
        // queue.
        boolean isSuccess = service.uploadRateAndReview(rateAndReviewModel);
        if (isSuccess) {
            eventBus.post(new UploadRateAndReviewEventFinished());
        } else {
            eventBus.post(new UploadRateAndReviewFailed());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation, including when retries run out, posts the same failure event as a false
        // upload result, so subscribers see one kind of failure signal.
        eventBus.post(new UploadRateAndReviewFailed());
    }
}
