/*
 * Event with no payload; its type alone marks the start of a deep-link payment.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class DeepLinkPaymentStarted extends EventBase {

    public DeepLinkPaymentStarted(){}
}
