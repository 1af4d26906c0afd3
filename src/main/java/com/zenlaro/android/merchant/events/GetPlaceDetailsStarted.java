/*
 * Event that starts a place-details lookup for the id String given to the constructor.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetPlaceDetailsStarted extends EventBase {

    private String id ;

    public GetPlaceDetailsStarted(String id){
        this.id = id ;
    }

    public String getId() {
        return id;
    }
}
