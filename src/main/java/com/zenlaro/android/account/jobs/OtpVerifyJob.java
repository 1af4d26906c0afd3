/*
 * Verifies an entered OTP for a phone number through the security broker, passing along the
 * country code and the user's name and email, then posts OtpVerifyFinished. It needs network and
 * retries on every throwable until the retry limit is reached. After that the queue cancels the
 * job and OtpVerifyFailed is posted.
 */
package com.zenlaro.android.account.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.zenlaro.android.account.events.OtpVerifyFailed;
import com.zenlaro.android.account.events.OtpVerifyFinished;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class OtpVerifyJob extends BaseInjectorJob {

    private String msisdn;
    private String otp;
    private String countryIsoCode;
    private String firstName;
    private String lastName;
    private String email;

    public OtpVerifyJob(String msisdn, String otp, String countryIsoCode, String firstName, String lastName, String eMail) {
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.msisdn = msisdn;
        this.otp = otp;
        this.countryIsoCode = countryIsoCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = eMail;
    }

    @Override
    public void onRun() throws Throwable {
        // Any throw from verifyOtp skips the finished event and sends the job back for another
        // run.
        securityBroker.verifyOtp(msisdn, otp, countryIsoCode, firstName, lastName, email);
        eventBus.post(new OtpVerifyFinished());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        // Keeps the inherited limit, which sets how many failed attempts happen before
        // OtpVerifyFailed is posted.
        return super.getRetryLimit();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new OtpVerifyFailed());
    }
}
