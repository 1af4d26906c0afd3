/*
 * Event that carries a location as a LatLng, which subscribers read back through getLatLng.
 */
package com.zenlaro.android.merchant.events;

import com.google.android.gms.maps.model.LatLng;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetUserLocationFinished extends EventBase {

    private LatLng latLng;

    public GetUserLocationFinished(final LatLng latLng){
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
