// Stand-in for the AMap location SDK's AMapLocationClientOption (not the library itself): what the stand-in
// client reads. No request goes to AMap's servers, so the mode and the protocol change nothing here.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving }

    public enum AMapLocationProtocol { HTTP }

    boolean gpsFirst;
    long timeout = 30000;
    long interval = 2000;
    boolean needAddress = true;
    boolean once;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    /** Asks the phone's GPS provider before its network provider. */
    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    /** How long to wait for a fix before reporting that none came. */
    public void setHttpTimeOut(long millis) {
        timeout = millis;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    /** Whether the city is looked up for the fix. */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean once) {
        this.once = once;
    }

    /** The phone's last known fix counts as the latest one. */
    public void setOnceLocationLatest(boolean latest) {
    }
}
