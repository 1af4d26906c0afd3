/*
 * Event requesting a group's merchants, keyed by both a voucher id and a loyalty id; the
 * constructor stores each as given, including null, without checks.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetGroupMerchantsStarted extends EventBase {

    String voucherId;
    String loyaltyId;

    public GetGroupMerchantsStarted(String voucherId, String loyaltyId) {
        this.voucherId = voucherId;
        this.loyaltyId = loyaltyId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

}
