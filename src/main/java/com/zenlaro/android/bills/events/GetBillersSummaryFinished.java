/*
 * Event that carries the broker's biller summary from GetBillersSummaryJob to its subscribers. The
 * response is stored exactly as passed in, so a null from the broker reaches subscribers unchanged
 * and they have to check for it.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.bills.services.response.BillerSummaryResponse;

/**
 * Biller summary, null when it could not be loaded.
 */
public class GetBillersSummaryFinished extends EventBase {

    private BillerSummaryResponse billerSummaryResponse;

    public GetBillersSummaryFinished(BillerSummaryResponse billerSummaryResponse) {
        this.billerSummaryResponse = billerSummaryResponse;
    }

    public BillerSummaryResponse getBillerSummaryResponse() {
        return billerSummaryResponse;
    }
}
