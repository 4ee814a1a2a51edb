// Stand-in for the AMap 3D map SDK's MyLocationStyle (not the library itself): the stand-in map draws no
// own-location layer, so the style holds nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle interval(long millis) {
        return this;
    }
}
