/*
 * Immutable event holding a latitude and longitude pair. Both are set once in the constructor and
 * read by bus subscribers through the getters.
 */
package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when a location is available from the local location service.
 */
public class SharedPreferenceLocationLocalServiceStarted extends EventBase {
    /**
     * These are primitive doubles, so they cannot be null, and no range check is made on either
     * one.
     */
    private final double latitude;
    private final double longitude;

    public SharedPreferenceLocationLocalServiceStarted(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
