/*
 * Background job that is queued at high priority and logs the cause when it is cancelled.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

import com.android.zcore.logcat.ZapperLog;

public class GetUserLocationJob extends BaseInjectorJob {

    private static final String TAG = "MarkVouchersReadJob";

    public GetUserLocationJob() {
        // The queue schedules the job by this priority id.
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(final int cancelReason, final Throwable throwable) {
        // The error is logged under TAG, with its message and stack trace.
        ZapperLog.e(TAG, throwable.getMessage(), throwable);
    }

}
