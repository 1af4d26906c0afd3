/*
 * Syncs the message list through the broker with the caller's override flag, only with a network
 * and in the shared message job group. A cancelled job posts SyncMessagesFailed.
 */
package com.zenlaro.android.inbox.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.inbox.events.SyncMessagesFailed;

import java.util.concurrent.atomic.AtomicInteger;

public class GetMessageListJob extends BaseInjectorJob {

    private static final int MAX_RETRY_LIMIT = 1;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    private final int id;

    private boolean mOverride;

    public GetMessageListJob(boolean override) {

        super(new Params(Priority.LOW.getId()).requireNetwork().setGroupId("MessageJobGroupId"));

        // With jobs created as 1, 2 and 3, only job 3 matches the counter when it runs, so jobs 1
        // and 2 return without syncing.
        id = jobCounter.incrementAndGet();

        mOverride = override;
    }

    @Override
    public void onRun() throws Throwable {

        // only the most recently created job syncs; older queued ones are skipped
        if (id != jobCounter.get()) {
            return;
        }
        mMessageBroker.syncMessages(mOverride);
    }

    @Override
    protected int getRetryLimit() {
        return MAX_RETRY_LIMIT;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new SyncMessagesFailed());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable asks for a retry, so the retry limit alone decides when the queue stops
        // and calls onCancel.
        return RetryConstraint.RETRY;
    }

}
