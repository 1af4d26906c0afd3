package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when a card could not be tokenized.
 */
public class TokenizeCardFailed extends EventBase {
}
