/*
 * Marks loyalty cards as read in one broker call. On success it posts GetMerchantJobStarted with
 * an empty search and both flags false, followed by the read-finished event. When offline it posts
 * the loyalty failure event instead.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.model.BaseResponse;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.GetLoyaltyJobFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.events.MarkLoyaltyReadFinished;

public class MarkLoyaltyReadJob extends BaseInjectorJob {

    private static final String TAG = MarkVouchersReadJob.class.getSimpleName();
    private long[] loyaltyIds;

    public MarkLoyaltyReadJob(long[] loyaltyIds) {
        super(new Params(Priority.HIGH.getId()));
        this.loyaltyIds = loyaltyIds;
    }

    @Override
    public void onRun() throws Throwable {
        try {
            if (!isConnected()) {
                eventBus.post(new GetLoyaltyJobFailed());
            } else {
                // A null or empty id array makes the run do nothing and post no event.
                if (loyaltyIds != null && loyaltyIds.length != 0) {
                    BaseResponse response = merchantsBroker.markLoyaltyAsRead(loyaltyIds);
                    // A rejected response posts nothing. A null response throws here and is caught
                    // below.
                    if (response.isSuccess()) {
                        eventBus.post(new GetMerchantJobStarted("", false, false));
                        eventBus.post(new MarkLoyaltyReadFinished());
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        ZapperLog.e(TAG, throwable.getMessage(), throwable);
    }
}
