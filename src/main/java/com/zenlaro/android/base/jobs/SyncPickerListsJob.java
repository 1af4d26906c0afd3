/*
 * Syncs picker lists through the seeded data broker on a high-priority job that waits for network,
 * then posts SyncPickerListsFinished; a cancelled job posts SyncPickerListsFailed.
 */
package com.zenlaro.android.base.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.base.events.SyncPickerListsFailed;
import com.zenlaro.android.base.events.SyncPickerListsFinished;

public class SyncPickerListsJob extends BaseInjectorJob {

    public SyncPickerListsJob() {
        // Jobs that share this group id run one at a time, so two syncs do not overlap.
        super(new Params(Priority.HIGH.getId())
                .requireNetwork()
                .groupBy("PICKER_LISTS_JOB_GROUP"));
    }

    @Override
    public void onRun() throws Throwable {
        mSeededDataBroker.syncPickerLists();
        eventBus.post(new SyncPickerListsFinished());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new SyncPickerListsFailed());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable asks for a retry, so getRetryLimit is what bounds the runs before the
        // queue cancels the job.
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
