/*
 * Fetches the provider list and posts the response as a sticky finished event for subscribers that
 * register later. When offline, or on cancellation, it posts a plain failure event instead.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.ProviderListEventFailed;
import com.zenlaro.android.merchant.events.ProviderListEventFinished;
import com.zenlaro.android.merchant.services.response.ProviderResponse;

public class ProviderListJob extends BaseInjectorJob {

    public ProviderListJob() {
        // The job is not persistent and takes no arguments.
        super(new Params(Priority.HIGH.getId()).setPersistent(false));
    }

    @Override
    public void onRun() throws Throwable {
        if (!isConnected()) {
            eventBus.post(new ProviderListEventFailed());
        } else {
            ProviderResponse providerResponse = merchantsBroker.getProviders();
            // The response is posted sticky even when it is null, so subscribers must check it.
            eventBus.postSticky(new ProviderListEventFinished(providerResponse));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new ProviderListEventFailed());
    }
}
