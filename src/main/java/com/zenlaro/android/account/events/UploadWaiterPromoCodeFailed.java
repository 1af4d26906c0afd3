/*
 * Event with no data that marks a failed upload of a waiter promo code.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class UploadWaiterPromoCodeFailed extends EventBase {

	public UploadWaiterPromoCodeFailed() {
    }

}
