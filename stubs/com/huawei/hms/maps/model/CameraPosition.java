// Stand-in for Huawei HMS Maps (not served by Maven): only the members MapBottomSheetFragment
// uses. It draws no map; calls are accepted and ignored.
package com.huawei.hms.maps.model;

public class CameraPosition {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
