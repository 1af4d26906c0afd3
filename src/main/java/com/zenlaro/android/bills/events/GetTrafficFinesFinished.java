/*
 * Event that carries the traffic fines reply for one ID number. The response may be null when
 * loading failed.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.bills.services.response.TrafficFineResponse;

/**
 * Traffic fines of an ID number, null when they could not be loaded.
 */
public class GetTrafficFinesFinished extends EventBase {

    private TrafficFineResponse trafficFineResponse;
    /**
     * The ID number that was looked up, kept with the reply so a subscriber can match the reply to
     * its own request.
     */
    private String idNumber;

    public GetTrafficFinesFinished(TrafficFineResponse trafficFineResponse, String idNumber) {
        this.trafficFineResponse = trafficFineResponse;
        this.idNumber = idNumber;
    }

    public TrafficFineResponse getTrafficFineResponse() {
        return trafficFineResponse;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
