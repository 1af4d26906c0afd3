/*
 * Sends a customer contact number to the server as a queued job and reports the outcome on
 * eventBus. It posts a sticky finished event carrying the ContactsResponse, or a failure event
 * when offline or when the job is cancelled.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.SendContactListJobFailed;
import com.zenlaro.android.merchant.events.SendContactListJobFinished;
import com.zenlaro.android.merchant.services.response.ContactsResponse;

public class SendContactListJob extends BaseInjectorJob {

    private String number;

    public SendContactListJob(String number) {
        // High priority and held in memory only, since the job is not persistent.
        super(new Params(Priority.HIGH.getId()).setPersistent(false));
        this.number = number;
    }

    @Override
    public void onRun() throws Throwable {
        if (!isConnected()) {
            eventBus.post(new SendContactListJobFailed());
            return;
        }
        ContactsResponse response = merchantsBroker.sendCustomerContact(number);
        // Sticky, so a subscriber registering after completion still gets the response.
        eventBus.postSticky(new SendContactListJobFinished(response));
    }

    /**
     * Reached both on explicit cancellation and when a throw in onRun ends the job, giving
     * listeners the same event as the offline case.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new SendContactListJobFailed());
    }

}
