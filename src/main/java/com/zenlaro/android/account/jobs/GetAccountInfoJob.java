/*
 * Loads the account model from the account broker at high priority and posts it inside
 * GetAccountInfoFinished.
 */
package com.zenlaro.android.account.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.events.GetAccountInfoFinished;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

@SuppressWarnings("unused")
public class GetAccountInfoJob extends BaseInjectorJob {

    private static final String TAG = "GetAccountInfoJob";

    public GetAccountInfoJob() {
        super(new Params(Priority.HIGH.getId()));
    }


    @Override
    public void onRun() throws Throwable {
        AccountModel accountModel = mAccountBroker.getAccountInfo();
        // A null result is replaced with an empty AccountModel, so subscribers never receive null.
        eventBus.post(new GetAccountInfoFinished(accountModel != null ? accountModel : new AccountModel()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation also finishes with an empty model rather than a failure event, so listeners
        // cannot tell a failed load from an empty account.
        eventBus.post(new GetAccountInfoFinished(new AccountModel()));
    }
}
