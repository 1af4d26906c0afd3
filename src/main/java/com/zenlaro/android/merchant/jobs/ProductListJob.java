/*
 * Fetches the product list for one provider and posts the response as a sticky finished event, so
 * screens that subscribe later still get it. When offline, or on cancellation, it posts a plain
 * failure event instead.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.ProductListEventFailed;
import com.zenlaro.android.merchant.events.ProductListEventFinished;
import com.zenlaro.android.merchant.services.response.ProductResponse;

public class ProductListJob extends BaseInjectorJob {

    public String providerId;

    public ProductListJob(String providerId) {
        // The job is not persistent, so a pending fetch is dropped if the process restarts.
        super(new Params(Priority.HIGH.getId()).setPersistent(false));
        this.providerId = providerId;
    }

    @Override
    public void onRun() throws Throwable {
        if (!isConnected()) {
            eventBus.post(new ProductListEventFailed());
        } else {
            ProductResponse productResponse = merchantsBroker.getProducts(providerId);
            // The response is posted sticky even when it is null, so subscribers must check it.
            eventBus.postSticky(new ProductListEventFinished(productResponse));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new ProductListEventFailed());
    }
}
