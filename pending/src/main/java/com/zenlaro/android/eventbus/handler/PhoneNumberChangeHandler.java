/*
 * Handles the phone-number OTP flow: OTP request and verify events become queued jobs. Once a
 * phone number is verified, a version check and a vehicle upload are posted, but only if the
 * device holds an OTP. The security broker decides whether that follow-up runs, and the account
 * broker supplies the verified phone number value.
 */
package com.zenlaro.android.eventbus.handler;

import com.zenlaro.android.broker.interfaces.AccountBroker;
import com.zenlaro.android.broker.interfaces.SecurityBroker;
import com.zenlaro.android.eventbus.event.CheckVersionStarted;
import com.zenlaro.android.eventbus.event.OtpRequestStarted;
import com.zenlaro.android.eventbus.event.OtpVerifyStarted;
import com.zenlaro.android.eventbus.event.PhoneNumberVerified;
import com.zenlaro.android.eventbus.event.UploadVehiclesStarted;
import com.zenlaro.android.eventbus.interfaces.EventBus;
import com.zenlaro.android.jobs.OtpRequestJob;
import com.zenlaro.android.jobs.OtpVerifyJob;
import com.zenlaro.android.services.interfaces.JobQueue;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;

public class PhoneNumberChangeHandler extends BaseEventHandler {

    private SecurityBroker securityBroker;
    private AccountBroker accountBroker;

    public PhoneNumberChangeHandler(EventBus eventBus, JobQueue jobQueue,
                                    SecurityBroker securityBroker,
                                    AccountBroker accountBroker) {
        super(eventBus, jobQueue);
        this.securityBroker = securityBroker;
        this.accountBroker = accountBroker;
    }

    @Subscribe
    public void onEvent(OtpVerifyStarted event) {
        // All identity fields from the event go into the verify job together with the MSISDN and
        // the OTP.
        jobQueue.addJobInBackground(new OtpVerifyJob(
                                                        event.getMsisdn(),
                                                        event.getOtp(),
                                                        event.getCountryIsoCode(),
                                                        event.getFirstName(),
                                                        event.getLastName(),
                                                        event.getEmail()));
    }

    @Subscribe
    public void onEvent(OtpRequestStarted event) {
        ZapperLog.i("PhoneNumberChangeHandler", "-OTP-", "onEvent(OtpRequestStarted)");
        // The request job takes no arguments, so everything it needs must come from elsewhere in
        // the app.
        jobQueue.addJobInBackground(new OtpRequestJob());
    }

    @Subscribe
    public void onEvent(PhoneNumberVerified event) {
        // Verification alone is not enough; the follow-up events are posted only when the security
        // broker reports that the device has an OTP.
        if (securityBroker.deviceHasOTP()) {
            eventBus.post(new CheckVersionStarted());
            // Posts the same vehicle-upload event as the startup handler, using the account's
            // verified phone number value.
            eventBus.post(new UploadVehiclesStarted(accountBroker.getAccountInfo().getPhoneNumberVerified()));
        }
    }
}
