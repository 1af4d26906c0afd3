package com.zenlaro.android.base.events;

import android.location.Location;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Carries a location update result; the location is stored as passed and may be null.
 */
public class LocationUpdateFinished extends EventBase {
    private Location location;

    /**
     * Signals that a location update is finished.
     *
     * @param location the updated location.
     */
    public LocationUpdateFinished(final Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
