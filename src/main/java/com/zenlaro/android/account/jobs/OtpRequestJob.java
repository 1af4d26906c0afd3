/*
 * Asks the security broker to send an OTP once the network is available. It then posts
 * OtpRequestFinished, or OtpRequestFailed carrying the server status.
 */
package com.zenlaro.android.account.jobs;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.events.OtpRequestFailed;
import com.zenlaro.android.account.events.OtpRequestFinished;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;

public class OtpRequestJob extends BaseInjectorJob {

    public OtpRequestJob() {
        super(new Params(Priority.HIGH.getId()).requireNetwork());
    }

    @Override
    public void onRun() throws Throwable {
        ZapperAppsBaseResponse response = securityBroker.requestOtp();
        // IsSuccess decides the branch, and Status is forwarded only on failure.
        if(!response.IsSuccess) {
            eventBus.post(new OtpRequestFailed(response.Status));
        } else {
            eventBus.post(new OtpRequestFinished());
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // No response exists on cancel, so the failure event carries status 0.
        eventBus.post(new OtpRequestFailed(0));
    }
}
