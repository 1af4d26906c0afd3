package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks whether any stored card has expired.
 */
public class HasExpiredCardStartedEvent extends EventBase {
}
