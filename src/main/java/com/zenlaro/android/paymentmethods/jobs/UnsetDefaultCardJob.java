package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.legacycreditcard.UnsetDefaultCardFinished;

/**
 * Clears the default flag of the stored cards, when an online method becomes the default.
 */
public class UnsetDefaultCardJob extends BaseInjectorJob {

    public UnsetDefaultCardJob() {
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        creditCardBroker.unsetDefaultCard();
        // The finished event is posted only after the broker call returns, so if the call throws,
        // no UnsetDefaultCardFinished is posted.
        eventBus.post(new UnsetDefaultCardFinished());
    }
}
