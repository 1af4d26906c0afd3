/*
 * Saves an account model through the account broker, which validates it against the given context,
 * and reports one of three outcomes on the bus. A non-empty result list means validation failed,
 * and that list is posted. An empty list means the save went through, and the same model is posted
 * back. Cancellation posts SaveAccountDetailsFailed.
 */
package com.zenlaro.android.account.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.events.SaveAccountDetailsFailed;
import com.zenlaro.android.account.events.SaveAccountDetailsFinished;
import com.zenlaro.android.account.events.SaveAccountDetailsValidationFailed;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.model.ValidationResult;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

import java.util.List;

/**
 * Job that stores account details.
 */
public class SaveAccountDetailsJob extends BaseInjectorJob {

    private final AccountModel mAccountModel;
    private ValidationContextEnum mValidationContext;

    public SaveAccountDetailsJob(AccountModel accountModel, ValidationContextEnum validationContext) {
        super(new Params(Priority.MEDIUM.getId()));
        mAccountModel = accountModel;
        mValidationContext = validationContext;
    }

    @Override
    public void onRun() throws Throwable {
        List<ValidationResult> validationResult = mAccountBroker.updateAccountInfo(mAccountModel, mValidationContext);
        // Example: a list holding one result has size 1, so SaveAccountDetailsValidationFailed is
        // posted and SaveAccountDetailsFinished is not.
        if(validationResult.size() > 0) {
            eventBus.post(new SaveAccountDetailsValidationFailed(validationResult));
        } else {
            eventBus.post(new SaveAccountDetailsFinished(mAccountModel));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new SaveAccountDetailsFailed());
    }
}
