/*
 * Calls updateMessageListRESTCall on the broker, needing a network and running in the shared
 * message job group. As in GetMessageListJob, only the newest instance does the work.
 */
package com.zenlaro.android.inbox.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

import java.util.concurrent.atomic.AtomicInteger;

public class UpdateMessageListJob extends BaseInjectorJob {

    private static final int MAX_RETRY_LIMIT = 1;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    private final int id;

    public UpdateMessageListJob() {

        super(new Params(Priority.LOW.getId()).requireNetwork().setGroupId("MessageJobGroupId"));

        // This counter is separate from GetMessageListJob's. For example, after three
        // constructions only the job with id 3 calls the broker.
        id = jobCounter.incrementAndGet();

    }

    @Override
    public void onRun() throws Throwable {

        // only the most recently created job updates; older queued ones are skipped
        if (id != jobCounter.get()) {
            return;
        }

        mMessageBroker.updateMessageListRESTCall();
    }

    @Override
    protected int getRetryLimit() {
        return MAX_RETRY_LIMIT;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable requests a retry, leaving the limit of 1 to decide when the queue gives
        // up.
        return RetryConstraint.RETRY;
    }

}
