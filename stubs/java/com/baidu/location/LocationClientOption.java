/* Stand-in for Baidu's LocationClientOption: what a LocationClient is asked for. */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean needDeviceDirect;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Milliseconds between fixes; 0 for one fix at start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
