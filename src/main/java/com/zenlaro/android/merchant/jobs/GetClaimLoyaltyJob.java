/*
 * Claims a loyalty card with the given request and reports on the event bus. A rejected claim
 * passes the server's message into the failure event, while a successful claim passes the whole
 * response into the finished event.
 */
package com.zenlaro.android.merchant.jobs;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyFailed;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyFinished;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;

public class GetClaimLoyaltyJob extends BaseInjectorJob {

    AssignLoyaltyRequest request;

    public GetClaimLoyaltyJob(AssignLoyaltyRequest request) {
        super(new Params(Priority.HIGH.getId()));
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        // Being offline or having a null request fails with a null message, as do a null response
        // and a cancellation, so subscribers must handle a missing message.
        if (!isConnected() || request == null) {
            eventBus.post(new GetClaimLoyaltyFailed(null));
        } else {
            BaseResponse response = merchantsBroker.getClaimLoyaltyCard(request);
            if (response != null) {
                // A non-null response that isn't successful still reaches subscribers through its
                // message.
                if (response.isSuccess()) {
                    eventBus.post(new GetClaimLoyaltyFinished(response));
                } else {
                    eventBus.post(new GetClaimLoyaltyFailed(response.getMessage()));
                }
            } else {
                eventBus.post(new GetClaimLoyaltyFailed(null));
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new GetClaimLoyaltyFailed(null));
    }
}
