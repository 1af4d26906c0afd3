package com.zenlaro.android.transmog.event;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to open the stream of a loaded code scanned at the given place.
 */
public class TransmogEventStart extends EventBase {

    private String code;
    private double latitude;
    private double longitude;

    /**
     * The coordinates are sent as given, as query parameters beside the code. Nothing checks their
     * range.
     */
    public TransmogEventStart(String code, double latitude, double longitude) {
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCode() {
        return code;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
