/*
 * Reads the unread message count from the broker, turns it into badge text, and posts it in a
 * finished event with the caller's flag. A cancelled job posts a failed event instead.
 */
package com.zenlaro.android.inbox.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.inbox.events.GetMessageCountFailed;
import com.zenlaro.android.inbox.events.GetMessageCountFinished;

public class GetMessageCountJob extends BaseInjectorJob {

    private boolean updateBadgeCount;

    public GetMessageCountJob(boolean updateBadgeCount) {
        super(new Params(Priority.MEDIUM.getId()));
        this.updateBadgeCount = updateBadgeCount;
    }

    @Override
    public void onRun() throws Throwable {

        long messageCount = mMessageBroker.getUnreadMessageCount();

        String badgeCount;
        // Counts above 99 collapse to one label: 150 gives "99+", 99 gives "99", and 0 gives "0".
        if (messageCount > 99l) {
            badgeCount = "99+";
        } else {
            badgeCount = String.valueOf(messageCount);
        }

        eventBus.post(new GetMessageCountFinished(badgeCount, updateBadgeCount));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new GetMessageCountFailed());
    }

}
