package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted after a new location has been saved to the account.
 */
public class SharedPreferenceLocationSavedStarted extends EventBase {
    /**
     * Both values are stored unchecked. Out-of-range or NaN coordinates pass through.
     */
    private final double latitude;
    private final double longitude;

    public SharedPreferenceLocationSavedStarted(double latitude, double longitude) {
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
