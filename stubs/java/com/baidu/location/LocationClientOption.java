package com.baidu.location;

/** Stand-in for Baidu's LocationClientOption: what a LocationClient is asked for. */
public class LocationClientOption {
    int scanSpan;

    /** Milliseconds between fixes; 0 for one fix at start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
