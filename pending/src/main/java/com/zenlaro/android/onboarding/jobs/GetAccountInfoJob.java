/*
 * Runs at high priority on the job queue. It reads the account from the inherited account broker
 * and posts a GetAccountInfoFinished event on the inherited event bus. Both the normal run and a
 * cancellation post that event, so a subscriber waiting for it always gets a non-null model.
 */
package com.zenlaro.android.onboarding.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.jobs.BaseInjectorJob;
import com.zenlaro.android.jobs.Priority;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.onboarding.events.GetAccountInfoFinished;

/**
 * Fetches account information from the broker and posts it; an empty model is posted if none is available.
 */
public class GetAccountInfoJob extends BaseInjectorJob {
    private static final String TAG = "GetAccountInfoJob";
    
    public GetAccountInfoJob() {
        // Passes the HIGH priority id to the job queue Params.
        super(new Params(Priority.HIGH.getId()));
    }
    
    @Override
    public void onRun() throws Throwable {
        AccountModel model = mAccountBroker.getAccountInfo();
        // A null result from the broker is replaced with an empty model, so subscribers never
        // receive null.
        if (model == null) {
            model = new AccountModel();
        }
        eventBus.post(new GetAccountInfoFinished(model));
    }
    
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Posts an empty model when the job is cancelled or fails, so the same finished event
        // still arrives.
        eventBus.post(new GetAccountInfoFinished(new AccountModel()));
    }
}
