/*
 * Runs the fines lookup for one ID number on the job queue and posts the reply, tagged with that
 * number, on the event bus.
 */
package com.zenlaro.android.bills.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.bills.events.GetTrafficFinesFinished;

/**
 * Looks up the outstanding traffic fines of an ID number.
 */
public class GetTrafficFinesJob extends BaseInjectorJob {

    private String idNumber;

    public GetTrafficFinesJob(String idNumber) {
        super(new Params(Priority.HIGH.getId()));
        this.idNumber = idNumber;
    }

    @Override
    public void onRun() throws Throwable {
        // A finished event is posted even when the lookup returns null, so subscribers must handle
        // a null reply.
        eventBus.post(new GetTrafficFinesFinished(billsBroker.getFinesById(idNumber), idNumber));
    }
}
