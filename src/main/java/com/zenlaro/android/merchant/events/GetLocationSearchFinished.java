/*
 * Event returning a list of LocationInfo results together with the search string they belong to.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.merchant.model.LocationInfo;

import java.util.List;

public class GetLocationSearchFinished extends EventBase {


    List<LocationInfo> locationInfoList ;
    private String searchString ;

    /**
     * Takes the search string first and the result list second; the list is kept by reference, not
     * copied.
     */
    public GetLocationSearchFinished(String searchString,List<LocationInfo> locationsInfoList){
        this.searchString = searchString ;
        this.locationInfoList = locationsInfoList;
    }

    public List<LocationInfo> getLocationInfoList() {
        return locationInfoList;
    }

    public String getSearchString() {
        return searchString;
    }
}
