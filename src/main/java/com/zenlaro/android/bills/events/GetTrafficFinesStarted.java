package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks for the outstanding traffic fines of an ID number.
 */
public class GetTrafficFinesStarted extends EventBase {

    private String idNumber;

    /**
     * The ID number whose outstanding fines are looked up.
     */
    public GetTrafficFinesStarted(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
