// Stand-in for the AMap location SDK's AMapLocationListener (not the library itself).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
