// Stand-in for the AMap location SDK's AMapLocation (not the library itself): the phone's fix, with the city
// the phone's geocoder names for it (null when there is no fix or no city); a failed locating gives 0, 0.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city;

    AMapLocation(Location fix) {
        super(fix);
    }

    public String getCity() {
        return city;
    }
}
