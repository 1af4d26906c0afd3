/*
 * Background job that fetches one page of user history through the inherited historyBroker and
 * reports the outcome on the inherited eventBus. A non-null result is posted as
 * GetUserHistoryFinished, with the request values copied back. A null result and a cancellation
 * each post GetUserHistoryFailed.
 */
package com.zenlaro.android.history.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.history.events.GetUserHistoryFailed;
import com.zenlaro.android.history.events.GetUserHistoryFinished;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;

public class GetUserHistoryJob extends BaseInjectorJob {
    int pageSize;
    int pageNumber;
    String search;
    int callId;

    public GetUserHistoryJob(int pageSize, int pageNumber, String search, int callId) {
        // Queued at high priority and not held back when the device is offline, so an offline run
        // still reaches the broker and ends with whatever the broker returns.
        super(new Params(Priority.HIGH.getId()).setRequiresNetwork(false));
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.search = search;
        this.callId = callId;
    }

    @Override
    public void onRun() throws Throwable {
        WebHistoryListResponse historyList = historyBroker.getUserHistory(pageSize, pageNumber, search);
        if(historyList != null) {
            // pageNumber and pageSize are passed in the event constructor's order, which differs
            // from this job's own constructor.
            eventBus.post(new GetUserHistoryFinished(historyList, pageNumber, pageSize, search, callId));

        } else {
            eventBus.post(new GetUserHistoryFailed());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation also posts a failure, so listeners waiting on this request are not left
        // without an outcome.
        eventBus.post(new GetUserHistoryFailed());
    }
}
