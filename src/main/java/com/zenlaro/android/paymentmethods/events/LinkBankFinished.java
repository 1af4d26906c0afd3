/*
 * Reply event wrapping an onboarding response. The field and getter are named for a payment method
 * response but hold an OnboardApiResponse, stored exactly as passed, null included.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.service.response.OnboardApiResponse;

/**
 * Onboarding reply with the URLs of the bank linking page.
 */
public class LinkBankFinished extends EventBase {

    private OnboardApiResponse paymentMethodApiResponse;

    public LinkBankFinished(OnboardApiResponse paymentMethodApiResponse) {
        this.paymentMethodApiResponse = paymentMethodApiResponse;
    }

    public OnboardApiResponse getPaymentMethodApiResponse() {
        return paymentMethodApiResponse;
    }
}
