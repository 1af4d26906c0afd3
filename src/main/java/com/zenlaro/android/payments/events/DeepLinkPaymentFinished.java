/*
 * Event wrapping the DeepLinkPaymentModel of a finished deep-link payment; it has the same shape
 * as the failed event, and only the event type tells the two apart.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.payments.model.DeepLinkPaymentModel;

public class DeepLinkPaymentFinished extends EventBase {

    private DeepLinkPaymentModel mDeepLinkPaymentModel;

    public DeepLinkPaymentFinished(DeepLinkPaymentModel deepLinkPayment){
        mDeepLinkPaymentModel = deepLinkPayment;
    }

    public DeepLinkPaymentModel getDeepLinkPayment(){
        return mDeepLinkPaymentModel;
    }
}
