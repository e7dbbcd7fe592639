/* Stand-in for Baidu's BDLocation: one fix taken from Android's own location service. */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;

    public BDLocation(Location location) {
        this.location = location;
    }

    /** The fix's time in epoch milliseconds, as text. */
    public String getTime() {
        return String.valueOf(location.getTime());
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return location.getAccuracy();
    }

    @Override
    public String toString() {
        return "BDLocation{" + location.getLatitude() + "," + location.getLongitude() + " time=" + location.getTime() + "}";
    }
}
