package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to delete every online payment method of the user.
 */
public class DeleteAllOnlinePaymentMethodsStarted extends EventBase {
}
