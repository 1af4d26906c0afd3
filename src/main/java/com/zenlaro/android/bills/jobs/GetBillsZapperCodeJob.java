/*
 * Background job that gets a payment code for a bill through one of two broker calls and reports
 * the outcome on the event bus. A null response posts a failure event; any other response posts a
 * finished event that echoes the request's details.
 */
package com.zenlaro.android.bills.jobs;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFailed;
import com.zenlaro.android.bills.events.GetBillsZapperCodeFinished;
import com.zenlaro.android.bills.events.GetBillsZapperCodeStarted;
import com.zenlaro.android.bills.services.response.ZapperCodeForBillPaymentResponse;

/**
 * Gets the payment code of a bill: verified against the customer's reference when one is given,
 * else the biller's own code.
 */
public class GetBillsZapperCodeJob extends BaseInjectorJob {

    private GetBillsZapperCodeStarted request;

    public GetBillsZapperCodeJob(GetBillsZapperCodeStarted request) {
        super(new Params(Priority.HIGH.getId()));
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        // An empty or null customer reference leads to the call keyed by biller id and aggregator;
        // any non-empty reference leads to the verify call with that reference.
        ZapperCodeForBillPaymentResponse response = TextUtils.isEmpty(request.getCustomerReference())
                ? billsBroker.getZapperCodeForBillPayment(request.getBillerId(), request.getBillerAggregator(), true)
                : billsBroker.getVerifyBillsPayment(request.getBillerId(), request.getCustomerReference());
        // Only null counts as failure here; the calling fragment is passed along so the screen
        // that asked can react.
        if (response == null) {
            eventBus.post(new GetBillsZapperCodeFailed(request.getCallingFragment()));
        } else {
            // Echoes the request's biller id, reference, caller and validation flag, so
            // subscribers need no copy of the original request.
            eventBus.post(new GetBillsZapperCodeFinished(response, request.getBillerId(), request.getCustomerReference(),
                    request.getCallingFragment(), request.isValidationRequired()));
        }
    }
}
