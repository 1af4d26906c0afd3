/*
 * Deletes one loyalty card through the merchants broker and reports on the event bus. Every path
 * through onRun, and a cancellation, posts exactly one finished or failed event; neither event
 * carries the id.
 */
package com.zenlaro.android.merchant.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.DeleteLoyaltyCardFailed;
import com.zenlaro.android.merchant.events.DeleteLoyaltyCardFinished;

public class DeleteLoyaltyCardJob extends BaseInjectorJob {

    private String loyaltyId;

    public DeleteLoyaltyCardJob(String loyaltyId) {
        super(new Params(Priority.HIGH.getId()));
        this.loyaltyId = loyaltyId;
    }


    @Override
    public void onRun() throws Throwable {
        // When offline, or with a null or blank id such as "  ", the job fails at once without
        // calling the broker.
        if (!isConnected() ||
                loyaltyId == null || loyaltyId.trim().isEmpty()) {
            eventBus.post(new DeleteLoyaltyCardFailed());
        } else {
            boolean deleted = merchantsBroker.deleteLoyalty(loyaltyId);
            if (!deleted) {
                eventBus.post(new DeleteLoyaltyCardFailed());
            } else {
                eventBus.post(new DeleteLoyaltyCardFinished());
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new DeleteLoyaltyCardFailed());
    }
}
