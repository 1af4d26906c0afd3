package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to clear the default flag of the stored cards.
 */
public class UnsetDefaultCardStarted extends EventBase {
}
