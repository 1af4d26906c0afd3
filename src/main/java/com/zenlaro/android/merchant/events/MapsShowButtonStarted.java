/*
 * Event about showing the maps button, carrying a String that names the calling fragment, stored
 * as passed.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class MapsShowButtonStarted extends EventBase {


    private String callingFragment ;

    public MapsShowButtonStarted(String callingFragment) {
        this.callingFragment = callingFragment ;
    }

    public String getCallingFragment() {
        return callingFragment;
    }
}
