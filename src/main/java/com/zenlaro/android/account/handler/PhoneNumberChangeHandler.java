/*
 * Drives the phone number OTP flow by turning bus events into jobs. An OTP request queues
 * OtpRequestJob, and a verify attempt queues OtpVerifyJob with the number, code, country and
 * profile fields. A verified number starts a version check only when the security broker reports
 * that the device already holds an OTP.
 */
package com.zenlaro.android.account.handler;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.account.events.OtpRequestStarted;
import com.zenlaro.android.account.events.OtpVerifyStarted;
import com.zenlaro.android.account.events.PhoneNumberVerified;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.account.jobs.OtpRequestJob;
import com.zenlaro.android.account.jobs.OtpVerifyJob;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.jobs.JobQueue;

import org.greenrobot.eventbus.Subscribe;

public class PhoneNumberChangeHandler extends BaseEventHandler {

    private SecurityBroker securityBroker;
    private AccountBroker accountBroker;

    public PhoneNumberChangeHandler(EventBus eventBus, JobQueue jobQueue, SecurityBroker securityBroker, AccountBroker accountBroker) {
        super(eventBus, jobQueue);
        this.securityBroker = securityBroker;
        this.accountBroker = accountBroker;
    }

    @Subscribe
    public void onEvent(OtpVerifyStarted event) {
        // All six values are copied from the event in the job constructor's order, with email
        // last.
        jobQueue.addJobInBackground(new OtpVerifyJob(event.getMsisdn(), event.getOtp(), event.getCountryIsoCode(),
                event.getFirstName(), event.getLastName(), event.getEmail()));
    }

    @Subscribe
    public void onEvent(OtpRequestStarted event) {
        ZapperLog.i("PhoneNumberChangeHandler", "-OTP-", "onEvent(OtpRequestStarted)");
        jobQueue.addJobInBackground(new OtpRequestJob());
    }


    @Subscribe
    public void onEvent(PhoneNumberVerified event) {
        // When the device holds no OTP, the verified event is ignored here and no version check
        // starts.
        if(securityBroker.deviceHasOTP()) {
            eventBus.post(new CheckVersionStarted());
        }
    }

}
