package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted once no stored card is default.
 */
public class UnsetDefaultCardFinished extends EventBase {
}
