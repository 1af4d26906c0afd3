/*
 * Event wrapping the DeepLinkPaymentModel of a deep-link payment that failed; the model is set in
 * the constructor and exposed read-only.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;

public class DeepLinkPaymentFailed extends EventBase {
    private DeepLinkPaymentModel mDeepLinkPaymentModel;

    public DeepLinkPaymentFailed(DeepLinkPaymentModel deepLinkPayment){
        mDeepLinkPaymentModel = deepLinkPayment;
    }

    public DeepLinkPaymentModel getDeepLinkPayment() {
        return mDeepLinkPaymentModel;
    }
}
