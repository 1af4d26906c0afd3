package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the default payment method.
 */
public class GetDefaultPaymentMethodStarted extends EventBase {
}
