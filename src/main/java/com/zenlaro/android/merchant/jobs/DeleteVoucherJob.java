/*
 * Deletes one voucher through the merchants broker and reports on the event bus. Every path
 * through onRun, and a cancellation, posts exactly one finished or failed event; neither event
 * carries the id.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.DeleteVoucherFailed;
import com.zenlaro.android.merchant.events.DeleteVoucherFinished;

public class DeleteVoucherJob extends BaseInjectorJob {
    private String voucherId;

    public DeleteVoucherJob(final String voucherId) {
        super(new Params(Priority.HIGH.getId()));
        this.voucherId = voucherId;
    }

    @Override
    public void onRun() throws Throwable {
        // When offline, or with a null or blank id such as "  ", the job fails at once without
        // calling the broker.
        if (!isConnected() ||
                voucherId == null || voucherId.trim().isEmpty()) {
            eventBus.post(new DeleteVoucherFailed());
        } else {
            boolean deleted = merchantsBroker.deleteVoucher(voucherId);
            if (!deleted) {
                eventBus.post(new DeleteVoucherFailed());
            } else {
                eventBus.post(new DeleteVoucherFinished());
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new DeleteVoucherFailed());
    }
}
