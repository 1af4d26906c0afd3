package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted once the default card is saved.
 */
public class SetDefaultPaymentMethodFinished extends EventBase {
}
