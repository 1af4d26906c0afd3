/*
 * Sends an onboarding request for the given provider through the payment methods broker and
 * reports the outcome. Success posts a LinkBankFinished event carrying the reply, and failure
 * posts a LinkBankFailed event with an error type. The request comes from buildRequest, which
 * subclasses can reuse for their own broker calls. A cancellation from the queue reports error
 * type 0, the same as a null reply.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.LinkBankFailed;
import com.zenlaro.android.paymentmethods.events.LinkBankFinished;
import com.zenlaro.android.paymentmethods.service.model.GeoLocation;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodRequest;
import com.zenlaro.android.paymentmethods.service.response.OnboardApiResponse;

/**
 * Starts linking a bank account with a provider; the reply carries the provider's pages.
 * Error type 0 means the service could not be reached.
 */
public class LinkBankJob extends BaseInjectorJob {

    private String provider;

    public LinkBankJob(String provider) {
        super(new Params(Priority.HIGH.getId()));
        this.provider = provider;
    }

    @Override
    public void onRun() throws Throwable {
        OnboardApiResponse response = paymentMethodsApiBroker.onBoard(buildRequest(provider));
        if (response == null) {
            eventBus.post(new LinkBankFailed(0));
        } else if (response.getData() == null) {
            eventBus.post(new LinkBankFailed(1));
        } else {
            eventBus.post(new LinkBankFinished(response));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new LinkBankFailed(0));
    }

    /**
     * Request for a provider, from this device and the last known location.
     */
    PaymentMethodRequest buildRequest(String provider) {
        PaymentMethodRequest request = new PaymentMethodRequest();
        request.provider = provider;
        request.deviceId = securityValueProvider.getDeviceId();
        AccountModel account = mAccountBroker.getAccountInfo();
        // Without account info the request goes out with no geo location at all, rather than with
        // zeroed coordinates.
        if (account != null) {
            request.geoLocation = new GeoLocation();
            request.geoLocation.latitude = String.valueOf(account.getLatitude());
            request.geoLocation.longitude = String.valueOf(account.getLongitude());
        }
        return request;
    }
}
