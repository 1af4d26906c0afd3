/*
 * Event that starts a location search for the given text, which is stored unchanged and read back
 * by getSearchString.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetLocationsSearchStarted extends EventBase {

    private String searchString ;

    public GetLocationsSearchStarted(String searchString){
        this.searchString = searchString ;
    }

    public String getSearchString() {
        return searchString;
    }
}
