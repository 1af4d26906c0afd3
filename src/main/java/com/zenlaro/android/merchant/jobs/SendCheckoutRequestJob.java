/*
 * Runs a voucher checkout as a queued job: onRun sends the request through merchantsBroker and
 * posts the result on eventBus. Both an offline run and a cancellation post
 * VoucherCheckoutEventFailed, so a listener needs only one failure handler.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFailed;
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFinished;
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest;
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse;

public class SendCheckoutRequestJob extends BaseInjectorJob {

    private final VoucherCheckoutRequest request;

    public SendCheckoutRequestJob(VoucherCheckoutRequest request) {
        // Not persistent, so the queue keeps this job only in memory and does not serialize the
        // request.
        super(new Params(Priority.HIGH.getId()).setPersistent(false));
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        if (!isConnected()) {
            eventBus.post(new VoucherCheckoutEventFailed());
            return;
        }
        ZapperLog.d("CHECKOUT", "ProductCode " + request.productCode);
        VoucherCheckoutResponse response = merchantsBroker.sendVoucherCheckoutRequest(request);
        // Posted sticky, so a screen that subscribes after the job ends still receives the latest
        // checkout response.
        eventBus.postSticky(new VoucherCheckoutEventFinished(response));
    }

    /**
     * The job queue calls this when the job is cancelled or when onRun throws and the job is not
     * run again, so that path also ends in the failure event.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new VoucherCheckoutEventFailed());
    }
}
