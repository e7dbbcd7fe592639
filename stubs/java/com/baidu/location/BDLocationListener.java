package com.baidu.location;

/** Stand-in for Baidu's location listener: receives each fix from a LocationClient. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
