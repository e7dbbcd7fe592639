/*
 * Stand-in for Baidu's LocationClient (a device here): start() hands Android LocationManager's newest
 * last known location, from any provider, to each registered listener on the main thread, then every
 * scan span a newer one if the device has it, until stop() or restart().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::scan;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private long delivered = Long.MIN_VALUE;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void restart() {
        handler.removeCallbacks(scan);
        started = false;
        start();
    }

    public void stop() {
        handler.removeCallbacks(scan);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void scan() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission", e);
        }
        if (newest != null && newest.getTime() > delivered) {
            delivered = newest.getTime();
            BDLocation location = new BDLocation(newest);
            for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
        }
        // Any positive scanSpan repeats here, unlike Baidu's SDK, where a span under 1000 ms gives
        // a single location.
        if (option.scanSpan > 0) handler.postDelayed(scan, option.scanSpan);
    }
}
