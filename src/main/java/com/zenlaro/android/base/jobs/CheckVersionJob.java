/*
 * Refreshes the application configuration through configurationBroker and reports the result on
 * eventBus. Success posts a sticky CheckVersionFinished, and a false result or a cancellation
 * posts CheckVersionFailed.
 */
package com.zenlaro.android.base.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.events.CheckVersionFailed;
import com.zenlaro.android.base.events.CheckVersionFinished;

public class CheckVersionJob extends BaseInjectorJob {

    public CheckVersionJob() {
        // High priority, waits for a network, and shares ConfigurationJobGroupId so it runs one at
        // a time with other jobs in that group.
        super(new Params(Priority.HIGH.getId())
                .requireNetwork()
                .setGroupId(JobGroupId.ConfigurationJobGroupId));
    }

    @Override
    public void onRun() throws Throwable {
        boolean updateSuccessful = configurationBroker.updateApplicationConfiguration();
        if (updateSuccessful) {
            eventBus.postSticky(new CheckVersionFinished());
        } else {
            eventBus.post(new CheckVersionFailed());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new CheckVersionFailed());
    }
}
