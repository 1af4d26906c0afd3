package com.zenlaro.android.history;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.history.events.GetUserHistoryStarted;
import com.zenlaro.android.history.jobs.GetUserHistoryJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * These are the event handlers for the History Events.
 */
public class HistoryHandler extends BaseEventHandler {

    /**
     * Constructor.
     *
     * @param eventBus The eventBus instance for this handler
     * @param jobQueue The jobQueue instance for this handler
     */
    public HistoryHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    /**
     * Moves the history fetch off the event thread; the call id travels with the job so results
     * can be matched to the request.
     */
    @Subscribe
    public void onEvent(GetUserHistoryStarted event) {
        GetUserHistoryJob job = new GetUserHistoryJob(event.getPageSize(), event.getPageNumber(), event.getSearch(), event.getCallId());
        jobQueue.addJobInBackground(job);
    }
}
