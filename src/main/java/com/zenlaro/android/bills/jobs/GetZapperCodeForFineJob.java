/*
 * Requests the payment code for one traffic fine on the job queue and posts the outcome on the
 * event bus. The ID number, notice number, amount and base64 flag come from the start event. A
 * null reply posts a failed event holding only the calling fragment. Any other reply reuses the
 * bill payment finished event, so bill and fine codes reach the same subscribers.
 */
package com.zenlaro.android.bills.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFailed;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFinished;
import com.zenlaro.android.bills.events.GetZapperCodeForFineStarted;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

/**
 * Gets the payment code of a traffic fine; the reply carries the notice number as reference.
 */
public class GetZapperCodeForFineJob extends BaseInjectorJob {

    private GetZapperCodeForFineStarted request;

    public GetZapperCodeForFineJob(GetZapperCodeForFineStarted request) {
        super(new Params(Priority.HIGH.getId()));
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        ZapperCodeForBillPaymentResponse response = billsBroker.getZapperCodeForFine(request.getIdNumber(),
                request.getNoticeNumber(), request.getAmount(), request.isAsBase64());
        if (response == null) {
            eventBus.post(new GetBillsZapperCodeFailed(request.getCallingFragment()));
        } else {
            // The 0 and false are fixed values passed to the shared bill payment event.
            eventBus.post(new GetBillsZapperCodeFinished(response, 0, request.getNoticeNumber(), request.getCallingFragment(), false));
        }
    }
}
