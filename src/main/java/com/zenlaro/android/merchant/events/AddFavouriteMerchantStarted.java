/*
 * Event marking the start of adding a favourite merchant; it names the target by an int reference
 * id plus an int reference type, fixed at construction with no setters.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class AddFavouriteMerchantStarted extends EventBase {

    private int referenceId ;
    private int referenceType ;

    public AddFavouriteMerchantStarted(int referenceId , int referenceType) {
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
