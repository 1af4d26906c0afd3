/*
 * Search result that holds an id, a display name and a flag telling a location from a merchant.
 * The id, name and flag are fixed when the object is built. Latitude and longitude are not
 * constructor arguments: they stay 0.0 until the setters fill them in.
 */
package com.zenlaro.android.merchant.model;

/**
 * One search result: a merchant name, or a location whose coordinates come from place details.
 */
public class LocationInfo {

    private String id;
    private String name;
    private boolean isLocation;
    private double latitude;
    private double longitude;

    /**
     * A new location reads as 0.0, 0.0 until its coordinates are set.
     */
    public LocationInfo(String id, String name, boolean isLocation) {
        this.id = id;
        this.name = name;
        this.isLocation = isLocation;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
