/*
 * Claims a voucher by id and reports on the event bus. A rejected claim passes the server's
 * message into the failure event, while a successful claim passes the whole response into the
 * finished event.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.model.BaseResponse;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.GetClaimVoucherFailed;
import com.zenlaro.android.merchant.events.GetClaimVoucherFinished;

public class GetClaimVoucherJob extends BaseInjectorJob {

    private String voucherId;

    public GetClaimVoucherJob(final String voucherId) {
        super(new Params(Priority.HIGH.getId()));
        this.voucherId = voucherId;
    }

    @Override
    public void onRun() throws Throwable {
        // When offline, or with a null or blank id, the job fails with a null message without
        // calling the broker; a null response and a cancellation do the same.
        if (!isConnected() ||
                voucherId == null || voucherId.trim().isEmpty()) {
            eventBus.post(new GetClaimVoucherFailed(null));
        } else {
            BaseResponse response = merchantsBroker.getClaimVoucher(voucherId);
            if (response != null) {
                // Only a non-null response whose isSuccess is true counts as a claimed voucher.
                if (response.isSuccess()) {
                    eventBus.post(new GetClaimVoucherFinished(response));
                } else {
                    eventBus.post(new GetClaimVoucherFailed(response.getMessage()));
                }
            } else {
                eventBus.post(new GetClaimVoucherFailed(null));
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // A cancellation writes a debug log line before posting the same failure event.
        ZapperLog.d("MOO", "GetClaimVoucherFailed");
        eventBus.post(new GetClaimVoucherFailed(null));
    }
}
