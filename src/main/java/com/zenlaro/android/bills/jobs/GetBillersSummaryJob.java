/*
 * Background job that asks the bills broker for the summary and posts it in a
 * GetBillersSummaryFinished event, even when the result is null.
 */
package com.zenlaro.android.bills.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.bills.events.GetBillersSummaryFinished;

/**
 * Loads the start page of the bills screen.
 */
public class GetBillersSummaryJob extends BaseInjectorJob {

    public GetBillersSummaryJob() {
        // Runs at HIGH priority because it loads what the bills screen shows first.
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        eventBus.post(new GetBillersSummaryFinished(billsBroker.getBillersSummary()));
    }
}
