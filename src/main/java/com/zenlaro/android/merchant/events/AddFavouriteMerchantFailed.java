/*
 * Event carrying the reference id and reference type of an add-favourite-merchant attempt that
 * failed; both ints are set once in the constructor and only read afterwards.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class AddFavouriteMerchantFailed extends EventBase {

    private int referenceId ;
    private int referenceType ;

    public AddFavouriteMerchantFailed(int referenceId , int referenceType) {
        this.referenceId = referenceId ;
        this.referenceType = referenceType ;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }
}
