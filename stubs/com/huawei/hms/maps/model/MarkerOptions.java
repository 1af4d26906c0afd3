// Stand-in for Huawei HMS Maps (not served by Maven): only the members MapBottomSheetFragment
// uses. It draws no map; calls are accepted and ignored.
package com.huawei.hms.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
