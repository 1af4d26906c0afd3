/*
 * Event carrying the user's tip percentage, kept as the String it was given and not parsed here.
 */
package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetUserTipPercentageFinished extends EventBase {

    private String percentage;

    public GetUserTipPercentageFinished(String aPercentage){
        percentage = aPercentage;
    }

    public String getPercentage() {
        return percentage;
    }

}
