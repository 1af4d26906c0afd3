// Stand-in for Huawei HMS Maps (not served by Maven): only the members MapBottomSheetFragment
// uses. It draws no map; it keeps the camera position and the markers.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
