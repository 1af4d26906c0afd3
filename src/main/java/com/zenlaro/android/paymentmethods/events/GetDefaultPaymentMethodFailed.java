package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when the default payment method could not be read.
 */
public class GetDefaultPaymentMethodFailed extends EventBase {
}
