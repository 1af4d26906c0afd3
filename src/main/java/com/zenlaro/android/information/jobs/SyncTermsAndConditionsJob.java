/*
 * Runs a terms-and-conditions sync as a low-priority background job that needs network. If the
 * user had accepted the terms and the sync saved new ones, it clears that acceptance and marks the
 * terms for reset, so the user must accept again. A static counter gives each job an id at
 * construction, and only the most recently created job does any work. A finished event is posted
 * after a run, and a failed event on cancellation.
 */
package com.zenlaro.android.information.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.SyncTermsAndConditionsFailed;
import com.zenlaro.android.base.events.SyncTermsAndConditionsFinished;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

import java.util.concurrent.atomic.AtomicInteger;

public class SyncTermsAndConditionsJob extends BaseInjectorJob {

    private final int MAX_RETRY_LIMIT = 1;
    private boolean mOverrideLastSyncCheck;

    public SyncTermsAndConditionsJob(boolean pOverrideLastSyncCheck) {
        super(new Params(Priority.LOW.getId()).requireNetwork());
        // Example: three jobs built in a row get ids 1, 2 and 3; when jobs 1 and 2 run the counter
        // reads 3, so they return at once without syncing or posting any event.
        id = jobCounter.incrementAndGet();
        this.mOverrideLastSyncCheck = pOverrideLastSyncCheck;
    }

    private final int id;
    //ensures only the latest syncTC will be performed by this job - older ones skip their run since TC data
    //should be the same after each of them
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    @Override
    public void onRun() throws Throwable {
        if (id != jobCounter.get()) {
            return;
        }

        // The flag given at construction becomes the broker's force argument, so true skips the
        // server date check.
        final boolean finalResult =
                mTermsAndConditionsBroker.syncTermsAndConditions(this.mOverrideLastSyncCheck);
        // Users who had not accepted are left untouched, since there is no acceptance to revoke.
        if (mAccountBroker.getAccountInfo().hasAcceptedTermsAndConditions()) {
            if (finalResult) {
                final AccountModel account = mAccountBroker.getAccountInfo();
                // since TC has been updated they have to be accepted again
                account.setResetTermsAndCondition(true);
                account.setAcceptedTermsAndConditions(false);
                // save the new state of the account
                mAccountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
            }
        }

        eventBus.post(new SyncTermsAndConditionsFinished());
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new SyncTermsAndConditionsFailed());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable asks for a retry; the retry limit below decides how many runs are
        // allowed before the queue cancels the job and onCancel posts the failure event.
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return MAX_RETRY_LIMIT;
    }
}
