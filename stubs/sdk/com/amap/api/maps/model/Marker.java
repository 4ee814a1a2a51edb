// Stand-in for the AMap 3D map SDK's Marker (not the library itself): a marker on the stand-in map, which draws
// neither it nor its info window.
package com.amap.api.maps.model;

public class Marker {
    public void showInfoWindow() {
    }
}
