// Stand-in for the AMap 3D map SDK's AMap (not the library itself): the map of the stand-in MapView, which draws
// no tiles, so the camera and markers it is given have nothing to show. The own-location layer is not drawn (the
// app keeps it off).
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    AMap() {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }
}
