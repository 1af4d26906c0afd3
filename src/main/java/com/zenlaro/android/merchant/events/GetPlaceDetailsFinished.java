/*
 * Event carrying a place id with its latitude and longitude, all set once in the constructor. The
 * id lets a subscriber match the coordinates to the place it asked for.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Coordinates of the place asked for by GetPlaceDetailsStarted.
 */
public class GetPlaceDetailsFinished extends EventBase {

    private String id;
    private double latitude;
    private double longitude;

    public GetPlaceDetailsFinished(String id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
