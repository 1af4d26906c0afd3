// Stand-in for Huawei HMS Maps (not served by Maven): only the members MapBottomSheetFragment
// uses. It draws no map; it keeps the camera position and the markers.
package com.huawei.hms.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    /** The marker these options describe. */
    public Marker toMarker() {
        return new Marker(position);
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
