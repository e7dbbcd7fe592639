/* Stand-in for AMap's AMapLocationClientOption: the settings the stand-in client follows. */
package com.amap.api.location;

public class AMapLocationClientOption {
    /** How AMap positions; the stand-in always takes the device's own fix. */
    public enum AMapLocationMode { Battery_Saving }

    boolean onceLocation;
    boolean needAddress = true;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    /** AMap's server timeout; no server is asked here. */
    public AMapLocationClientOption setHttpTimeOut(long millis) {
        return this;
    }
}
