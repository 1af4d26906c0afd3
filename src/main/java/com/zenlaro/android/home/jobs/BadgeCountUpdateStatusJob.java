/*
 * Low-priority job that needs network, asks the message broker to fix the unread message count,
 * and announces success.
 */
package com.zenlaro.android.home.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.home.events.MessageCountUpdateStatusFinished;

public class BadgeCountUpdateStatusJob extends BaseInjectorJob {

    public BadgeCountUpdateStatusJob() {
        super(new Params(Priority.LOW.getId()).requireNetwork());
    }

    @Override
    public void onRun() throws Throwable {
        // Nothing is posted on false, so subscribers only hear about a completed fix; exceptions
        // propagate to the job queue.
        if (mMessageBroker.fixUnreadMessageCount()) {
            eventBus.post(new MessageCountUpdateStatusFinished());
        }
    }
}
