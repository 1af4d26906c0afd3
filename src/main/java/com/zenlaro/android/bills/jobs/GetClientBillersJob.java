/*
 * Fetches one page of billers on the job queue and reports the result on the event bus. When the
 * request carries a url, that url alone picks the page; otherwise the category, search text, page
 * size and page number are sent. A null reply becomes a failed event and any other reply a
 * finished event. Both events carry the request's calling fragment, callId, paging flag and url so
 * the screen can match them to its own request.
 */
package com.zenlaro.android.bills.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.bills.events.GetClientBillersFailed;
import com.zenlaro.android.bills.events.GetClientBillersFinished;
import com.zenlaro.android.bills.events.GetClientBillersStarted;
import com.zenlaro.android.bills.services.response.ClientBillersResponse;

/**
 * Loads a page of billers, by search or by the url of the next page.
 */
public class GetClientBillersJob extends BaseInjectorJob {

    private GetClientBillersStarted request;

    public GetClientBillersJob(GetClientBillersStarted request) {
        super(new Params(Priority.HIGH.getId()));
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        // A non-null url wins even if search fields are also set.
        ClientBillersResponse response = request.getUrl() != null
                ? billsBroker.getClientBillersByUrl(request.getUrl())
                : billsBroker.getClientBillers(request.getCategoryId(), request.getSearchString(), request.getPageSize(), request.getPage());
        if (response == null) {
            // Failed and finished take the calling fragment and callId in opposite argument order.
            eventBus.post(new GetClientBillersFailed(request.getCallingFragment(), request.getCallId(), request.isPagingCall(), request.getUrl()));
        } else {
            eventBus.post(new GetClientBillersFinished(response, request.getCallId(), request.getCallingFragment(), request.isPagingCall(), request.getUrl()));
        }
    }
}
