/*
 * Event that starts a merchant search by text, optionally with a latitude and longitude pair and a
 * flag asking for nearby results; hasLocation tells whether the caller supplied coordinates.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetMerchantJobStarted extends EventBase {

    private String searchString ;
    private double latitude ;
    private double longitude ;
    private boolean hasLocation ;
    private boolean getNearby ;

    public GetMerchantJobStarted(String searchString,boolean postSticky,boolean getNearby){
        this(searchString,0.0,0.0,getNearby); // No coordinates supplied
        // This must run after the delegated constructor, which sets hasLocation to true; for
        // example, new GetMerchantJobStarted("cafe", false, true) ends with 0.0, 0.0, hasLocation
        // false and getNearby true.
        hasLocation = false ;
    }

    public GetMerchantJobStarted(String searchString,double latitude,double longitude,boolean getNearby){
        this.searchString = searchString ;
        this.latitude = latitude ;
        this.longitude = longitude ;
        this.hasLocation = true ;
        this.getNearby = getNearby ;
    }

    public String getSearchString() {
        return searchString;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasLocation() {
        return hasLocation;
    }

    public boolean isGetNearby() {
        return getNearby;
    }
}
