/*
 * Job that holds a place id; its onRun does nothing and posts no event, and a cancellation only
 * logs the throwable.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class GetPlaceDetailsJob extends BaseInjectorJob {

    private static final String TAG = MarkVouchersReadJob.class.getSimpleName();
    private String id;

    public GetPlaceDetailsJob(String id) {
        super(new Params(Priority.HIGH.getId()));
        this.id = id;
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        ZapperLog.e(TAG, throwable.getMessage(), throwable);
    }
}
