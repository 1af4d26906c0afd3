/*
 * Starts device registration through securityBroker, passing on whether messages should be synced,
 * and posts DeviceRegistrationFailed if the job is cancelled.
 */
package com.zenlaro.android.base.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.base.events.DeviceRegistrationFailed;

public class DeviceRegistrationJob extends BaseInjectorJob {

    private final int MAX_RETRY_LIMIT = 3;
    private boolean mShouldSyncMessages;

    public DeviceRegistrationJob(boolean shouldSyncMessages) {
        // Same priority, network need and ConfigurationJobGroupId as CheckVersionJob, so the two
        // never run at the same time.
        super(new Params(Priority.HIGH.getId()).requireNetwork().setGroupId(JobGroupId.ConfigurationJobGroupId));
        mShouldSyncMessages = shouldSyncMessages;
    }

    @Override
    public void onRun() throws Throwable {
        securityBroker.initialiseDeviceRegistration(mShouldSyncMessages);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new DeviceRegistrationFailed());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return MAX_RETRY_LIMIT;
    }
}
