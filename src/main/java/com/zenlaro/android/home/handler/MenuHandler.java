/*
 * Routes message-count requests from the event bus to a GetMessageCountJob on the inherited job
 * queue, forwarding the event's badge-update flag. The account broker is passed in and stored
 * alongside the event bus and job queue.
 */
package com.zenlaro.android.home.handler;

import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.inbox.events.GetMessageCountStarted;
import com.zenlaro.android.inbox.jobs.GetMessageCountJob;

import org.greenrobot.eventbus.Subscribe;

public class MenuHandler extends BaseEventHandler {

    private AccountBroker accountBroker;

    public MenuHandler(EventBus eventBus,
                       JobQueue jobQueue,
                       AccountBroker accountBroker) {
        super(eventBus, jobQueue);
        this.accountBroker = accountBroker;
    }

    @Subscribe
    public void onEvent(GetMessageCountStarted event) {
        // A new job is queued for every event, so rapid repeated requests are not merged here.
        jobQueue.addJobInBackground(new GetMessageCountJob(event.isUpdateBadgeCount()));
    }
}
