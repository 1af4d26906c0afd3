/*
 * Event-bus handler that turns each bills request event into a background job on the shared
 * JobQueue. Each handler method only builds a job and queues it; the job later does the broker
 * call and posts its own result event. Results therefore arrive asynchronously, never as a return
 * value from these methods.
 */
package com.zenlaro.android.bills.handler;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.bills.events.GetBillersSummaryStarted;
import com.zenlaro.android.bills.events.GetBillsZapperCodeStarted;
import com.zenlaro.android.bills.events.GetClientBillersStarted;
import com.zenlaro.android.bills.events.GetTrafficFinesStarted;
import com.zenlaro.android.bills.events.GetValidatePaymentStarted;
import com.zenlaro.android.bills.events.GetZapperCodeForFineStarted;
import com.zenlaro.android.bills.jobs.GetBillersSummaryJob;
import com.zenlaro.android.bills.jobs.GetBillsZapperCodeJob;
import com.zenlaro.android.bills.jobs.GetClientBillersJob;
import com.zenlaro.android.bills.jobs.GetTrafficFinesJob;
import com.zenlaro.android.bills.jobs.GetValidatePaymentJob;
import com.zenlaro.android.bills.jobs.GetZapperCodeForFineJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * Queues the bills, traffic fines and bill validation jobs.
 */
public class BillsHandler extends BaseEventHandler {

    public BillsHandler(EventBus eventBus, JobQueue jobQueue) {
        super(eventBus, jobQueue);
    }

    /**
     * The Subscribe annotation registers the method with the greenrobot event bus, which chooses
     * the method by the event's type.
     */
    @Subscribe
    public void onEvent(GetClientBillersStarted event) {
        // addJobInBackground returns before the job is added, so the event thread is never blocked
        // by the queue.
        jobQueue.addJobInBackground(new GetClientBillersJob(event));
    }

    @Subscribe
    public void onEvent(GetBillsZapperCodeStarted event) {
        jobQueue.addJobInBackground(new GetBillsZapperCodeJob(event));
    }

    @Subscribe
    public void onEvent(GetZapperCodeForFineStarted event) {
        jobQueue.addJobInBackground(new GetZapperCodeForFineJob(event));
    }

    @Subscribe
    public void onEvent(GetValidatePaymentStarted event) {
        // Copies only the amount and the reference out of the event, so the job holds no reference
        // to the event itself.
        jobQueue.addJobInBackground(new GetValidatePaymentJob(event.getAmount(), event.getPaymentReference()));
    }

    @Subscribe
    public void onEvent(GetBillersSummaryStarted event) {
        // The event carries no data, so a fresh job with no arguments is queued each time it is
        // posted.
        jobQueue.addJobInBackground(new GetBillersSummaryJob());
    }

    @Subscribe
    public void onEvent(GetTrafficFinesStarted event) {
        // Only the ID number is needed; it is passed on so the result event can carry it back.
        jobQueue.addJobInBackground(new GetTrafficFinesJob(event.getIdNumber()));
    }
}
