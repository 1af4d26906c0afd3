/*
 * Event for a finished waiter promo code upload, carrying the ZapperAppsBaseResponse received,
 * returned unchanged by getPromoCodeResponse.
 */
package com.zenlaro.android.account.events;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class UploadWaiterPromoCodeFinished extends EventBase {

	private ZapperAppsBaseResponse mPromoCodeResponse;
	
    public UploadWaiterPromoCodeFinished(ZapperAppsBaseResponse promoCodeResponse) {
    	this.mPromoCodeResponse = promoCodeResponse;
    	
    }

    public ZapperAppsBaseResponse getPromoCodeResponse() { 
    	return mPromoCodeResponse; 
	}

}
