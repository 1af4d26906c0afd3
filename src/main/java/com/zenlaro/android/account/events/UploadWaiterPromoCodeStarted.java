/*
 * Event that starts a waiter promo code upload, carrying the promo code and the client order id as
 * the strings given at construction.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class UploadWaiterPromoCodeStarted extends EventBase {

	private String mPromoCode;
	private String mClientOrderId;
	
    public UploadWaiterPromoCodeStarted(String promoCode, String clientOrderId) {
    	this.mPromoCode = promoCode;
        this.mClientOrderId = clientOrderId;
    }

    public String getPromoCode() {
        return mPromoCode;
    }

    public String getClientOrderId() {
        return mClientOrderId;
    }
}
