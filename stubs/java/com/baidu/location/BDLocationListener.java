/* Stand-in for Baidu's location listener: receives each fix from a LocationClient. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
