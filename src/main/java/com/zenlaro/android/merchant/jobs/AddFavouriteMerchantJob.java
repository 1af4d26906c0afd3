/*
 * Job that asks the default service to add a merchant favourite, identified by reference id and
 * type, and reports the outcome on the event bus. Both the finished and failed events carry the
 * same id and type, so subscribers can tell which favourite the result is for.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.services.interfaces.DefaultService;
import com.zenlaro.android.merchant.events.AddFavouriteMerchantFailed;
import com.zenlaro.android.merchant.events.AddFavouriteMerchantFinished;

import retrofit2.Response;

public class AddFavouriteMerchantJob extends BaseInjectorJob {
    private static final String TAG = AddFavouriteMerchantJob.class.getSimpleName();

    private int referenceId;
    private int referenceType;

    public AddFavouriteMerchantJob(int referenceId, int referenceType) {
        // requireNetwork makes the queue hold the job until a network is available, which is why
        // onRun has no isConnected check of its own.
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.referenceId = referenceId;
        this.referenceType = referenceType;
    }

    @Override
    public void onRun() throws Throwable {
        // The service is looked up from the locator on each run and cast to DefaultService.
        DefaultService service = (DefaultService) serviceLocator.getService(ServiceCategory.DEFAULT);
        Response<?> response = service.addFavouriteMerchant(referenceId, referenceType);
        ZapperLog.d(TAG, response.toString());
        // Only HTTP 200 counts as success; any other code, including another 2xx such as 201 or
        // 204, posts the failure event.
        if (response.code() == 200) {
            eventBus.post(new AddFavouriteMerchantFinished(referenceId, referenceType));
        } else {
            eventBus.post(new AddFavouriteMerchantFailed(referenceId, referenceType));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // If the queue cancels the job, such as after onRun throws, subscribers still get the
        // failure event.
        eventBus.post(new AddFavouriteMerchantFailed(referenceId, referenceType));
    }
}
