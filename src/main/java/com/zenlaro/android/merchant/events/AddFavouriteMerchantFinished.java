/*
 * Event reporting that adding a favourite merchant finished; it holds a reference id and reference
 * type pair, the same two ints the started and failed events carry, with no setters.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class AddFavouriteMerchantFinished extends EventBase {

    private int referenceId ;
    private int referenceType ;

    public AddFavouriteMerchantFinished(int referenceId , int referenceType) {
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
