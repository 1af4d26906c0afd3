/*
 * Closes the ZapperPayments subscription on a medium-priority job, then posts
 * SubscribeCloseFinished. On cancellation it only logs the throwable's message or a fixed text.
 */
package com.zenlaro.android.payments.jobs;

import com.android.zapperpayments.ZapperPayments;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.events.SubscribeCloseFinished;

public class SubscribeCloseJob extends BaseInjectorJob {

    private static final String TAG = "SubscribeCloseJob";

    public SubscribeCloseJob() {
        super(new Params(Priority.MEDIUM.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        ZapperPayments.getInstance().closeSubscribe();
        // Posted only after closeSubscribe returns; if that call throws, onRun ends and no
        // finished event is posted.
        eventBus.post(new SubscribeCloseFinished());
    }

    @Override
    protected void onCancel(int reason, Throwable throwable) {
        ZapperLog.e(TAG, throwable != null ? throwable.getMessage() : "SubscribeCloseJob cancelled", throwable);
    }
}
