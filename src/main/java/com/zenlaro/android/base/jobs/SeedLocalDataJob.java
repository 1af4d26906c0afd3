/*
 * Re-seeds local data through the seeded data broker on a high-priority job and posts
 * SeedLocalDataFinished once that returns; if the queue cancels the job, SeedLocalDataFailed is
 * posted instead.
 */
package com.zenlaro.android.base.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.events.SeedLocalDataFailed;
import com.zenlaro.android.base.events.SeedLocalDataFinished;

public class SeedLocalDataJob extends BaseInjectorJob {

    public SeedLocalDataJob() {
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        mSeededDataBroker.reSeedLocalData();
        eventBus.post(new SeedLocalDataFinished());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new SeedLocalDataFailed());
    }
}
