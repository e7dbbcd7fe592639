/* Stand-in for AMap's AMapLocation: a fix from Android's location service with its city and address. */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private String city = "";
    private String address = "";

    AMapLocation(Location fix, int errorCode) {
        super(fix != null ? fix : new Location("lbs"));
        this.errorCode = errorCode;
    }

    void name(Address found) {
        city = found.getLocality() != null ? found.getLocality() : "";
        address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : "";
    }

    /** 0 when the fix is good. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
