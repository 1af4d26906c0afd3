package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.VerifyCardFinished;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;

/**
 * Sends a card holder verification request. The reply is posted sticky so a screen that was
 * paused still gets it.
 */
public class VerifyCardJob extends BaseInjectorJob {

    /**
     * Request and flags are fixed when the job is built and are used unchanged when it runs.
     */
    private VerifyCardRequest verifyCardRequest;
    private boolean statusCheck;
    private int callId;

    public VerifyCardJob(VerifyCardRequest verifyCardRequest, boolean statusCheck, int callId) {
        super(new Params(Priority.HIGH.getId()));
        this.verifyCardRequest = verifyCardRequest;
        this.statusCheck = statusCheck;
        this.callId = callId;
    }

    @Override
    public void onRun() throws Throwable {
        // Sticky, so a subscriber that registers after the reply still receives it. statusCheck
        // and callId go back unchanged so the receiver can match the reply to the request that
        // caused it.
        eventBus.postSticky(new VerifyCardFinished(paymentMethodsApiBroker.verifyCard(verifyCardRequest), statusCheck, callId));
    }
}
