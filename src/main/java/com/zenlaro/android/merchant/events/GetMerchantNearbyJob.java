/*
 * Event describing a nearby-merchant lookup with String coordinates, a search term, an
 * establishment value, a preview flag and a query string.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetMerchantNearbyJob extends EventBase {

    private String latitude ;
    private String longitude ;
    private String search;
    private String establishment ;
    private boolean preview ;
    private String queryString ;

    /**
     * Stores each argument in the field of the same meaning exactly as passed; lat and lng are
     * never parsed or checked.
     */
    public GetMerchantNearbyJob(String lat,String lng,String search,String establishment,
                                boolean preview,String queryString){
        this.latitude = lat ;
        this.longitude = lng ;
        this.search = search ;
        this.establishment = establishment ;
        this.preview = preview ;
        this.queryString = queryString ;

    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Longitude is the only field with a setter, so it alone can change after construction.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSearch() {
        return search;
    }

    public String getEstablishment() {
        return establishment;
    }

    public boolean isPreview() {
        return preview;
    }

    public String getQueryString() {
        return queryString;
    }
}
