/*
 * Asks the security broker to delete the account at high priority and reports the outcome on the
 * bus. It posts DeleteUserProfileFinished when the result is true and DeleteUserProfileFailed when
 * it is false.
 */
package com.zenlaro.android.account.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.events.DeleteUserProfileFailed;
import com.zenlaro.android.account.events.DeleteUserProfileFinished;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class DeleteUserProfileJob extends BaseInjectorJob {



    public DeleteUserProfileJob() {
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        boolean deleteSuccess = securityBroker.deleteAccount();
        if( deleteSuccess) {
            eventBus.post(new DeleteUserProfileFinished());
        } else {
            eventBus.post(new DeleteUserProfileFailed());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation, including a stop after a thrown error, posts the same failure event as a
        // false result, so listeners see a single failure path.
        eventBus.post(new DeleteUserProfileFailed());
    }
}
