/*
 * Subscribes to two start events on the event bus and answers each by queuing a background job.
 * The flag in each event is copied into the job's constructor.
 */
package com.zenlaro.android.inbox.handler;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.inbox.events.GetMessagesForCampaignTypeStart;
import com.zenlaro.android.inbox.events.SyncMessagesStarted;
import com.zenlaro.android.inbox.jobs.GetMessageListJob;
import com.zenlaro.android.inbox.jobs.GetMessagesForCampaignJob;

import org.greenrobot.eventbus.Subscribe;

public class MessageHandler extends BaseEventHandler {

    public MessageHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    @Subscribe
    public void onEvent(SyncMessagesStarted event) {
        // A newer GetMessageListJob makes any older queued one skip its sync, so repeated events
        // collapse to the latest.
        jobQueue.addJobInBackground(new GetMessageListJob(event.shouldOverride()));
    }

    @Subscribe
    public void onEvent(GetMessagesForCampaignTypeStart event) {
        jobQueue.addJobInBackground(new GetMessagesForCampaignJob(event.isRefresh()));
    }
}
