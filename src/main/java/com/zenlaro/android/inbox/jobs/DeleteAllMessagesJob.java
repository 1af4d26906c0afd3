/*
 * Clears the cached merchant data, then deletes all stored messages through the message broker.
 * Runs at medium priority without a network requirement.
 */
package com.zenlaro.android.inbox.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.cache.enums.CacheEnum;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class DeleteAllMessagesJob extends BaseInjectorJob {
    public DeleteAllMessagesJob() {
        super(new Params(Priority.MEDIUM.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        try {
            // Clear the cached merchants; a failure here must not stop the message deletion.
            cacheRepository.deleteCachedData(CacheEnum.MERCHANTS.getId());

        } catch (Exception e) {
            //Continue
            ZapperLog.e("ResetAccountFragment", e.getMessage(), e);
        }
        // Runs whether or not the cache clear threw. An exception thrown here leaves onRun and
        // goes to the job queue.
        mMessageBroker.deleteAllMessages();
    }
}
