/*
 * Uploads the user's profile to the server as a persistent, network-bound ReliableJob that retries
 * on any throwable. If no model was given, it loads the stored one from the account broker. It
 * stops without posting an event when the phone-verified value is present but empty, a name or the
 * email is empty, the device has no OTP, or the profile was already sent. Otherwise it posts
 * SaveAccountDetailsOnlineFinished or SaveAccountDetailsOnlineFailed depending on the upload
 * result.
 */
package com.zenlaro.android.account.jobs;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.account.events.SaveAccountDetailsOnlineFailed;
import com.zenlaro.android.account.events.SaveAccountDetailsOnlineFinished;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.jobs.ReliableJob;

public class SaveAccountDetailsOnlineJob extends ReliableJob {

    private AccountModel mAccountModel;

    public SaveAccountDetailsOnlineJob(AccountModel accountModel) {
        // Persistent means the job queue keeps the job across app restarts until it runs.
        super(new Params(Priority.MEDIUM.getId()).setRequiresNetwork(true).setPersistent(true));
        mAccountModel = accountModel;
    }

    @Override
    public void onRunReliably() throws Throwable {
        if(mAccountModel == null) {
            // A null model is replaced by the stored account, so the checks below read current
            // data.
            mAccountModel = mAccountBroker.getAccountInfo();
        }

        // A phone-verified value that is present but empty ends the run silently, while a null
        // value lets the run continue.
        if(mAccountModel.getPhoneNumberVerified() != null && mAccountModel.getPhoneNumberVerified().isEmpty()) {
            return;
        }

        if(TextUtils.isEmpty(mAccountModel.getFirstName()) || TextUtils.isEmpty(mAccountModel.getLastName()) || TextUtils.isEmpty(mAccountModel.getEmail()) || !this.securityBroker.deviceHasOTP() || mAccountModel.isUserProfileDetailsSentToApi()) {
            return;
        }

        Boolean sentToApi = mAccountBroker.uploadUserProfile(mAccountModel);
        // A false upload result posts the failure event without a rerun; only a throwable leads to
        // a retry.
        if (!sentToApi) {
            eventBus.post(new SaveAccountDetailsOnlineFailed());
            return;
        }

        eventBus.post(new SaveAccountDetailsOnlineFinished());
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new SaveAccountDetailsOnlineFailed());
    }


    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return super.getRetryLimit();
    }

    public class SaveAccountDetailsException extends Throwable {
    }
}
