/*
 * Runs the promo code upload as a queued background job, then reports the outcome on the event bus
 * as either a finished event with the server response or a failed event. mAccountBroker and
 * eventBus come from the base job class.
 */
package com.zenlaro.android.account.jobs;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeFailed;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeFinished;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

/**
 * Uploads a waiter referral promo code for a client order.
 */
public class UploadWaiterPromoCodeJob extends BaseInjectorJob {

    private final String mPromoCode;
    private final String mClientOrderId;

    public UploadWaiterPromoCodeJob(String promoCode, String clientOrderId) {
        // Medium priority with requireNetwork keeps the job waiting in the queue until a
        // connection is available.
        super(new Params(Priority.MEDIUM.getId()).requireNetwork());
        mPromoCode = promoCode;
        mClientOrderId = clientOrderId;
    }

    @Override
    public void onRun() throws Throwable {
        ZapperAppsBaseResponse response = mAccountBroker.uploadWaiterPromoCode(mClientOrderId, mPromoCode);
        // The broker returns null for any failure, so null here means the upload failed, not that
        // the response was empty.
        if (response == null) {
            eventBus.post(new UploadWaiterPromoCodeFailed());
        } else {
            eventBus.post(new UploadWaiterPromoCodeFinished(response));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation posts the same failed event whatever the reason, so listeners get one
        // failure signal for both cases.
        eventBus.post(new UploadWaiterPromoCodeFailed());
    }
}
