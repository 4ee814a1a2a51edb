// Stand-in for the AMap 3D map SDK's CameraUpdate (not the library itself): a camera move, which the stand-in map,
// drawing no tiles, does not keep.
package com.amap.api.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
