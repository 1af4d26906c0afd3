package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to add an Ozow EFT payment method.
 */
public class NewOzowAccountStarted extends EventBase {
}
