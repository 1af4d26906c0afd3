/*
 * Event with no payload; its type alone signals the startup payment check.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class CheckPaymentOnStartupStarted extends EventBase {

    public CheckPaymentOnStartupStarted (){}

}
