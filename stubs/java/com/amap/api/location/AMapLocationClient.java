/*
 * Stand-in for AMap's location client (com.amap.api:location), whose positioning and address lookup
 * run on AMap's servers, which can't be had here. startLocation() takes Android LocationManager's
 * newest last known fix from any provider, names its city and address with Android's Geocoder when
 * the option asks for the address, and hands it to the listener on the main thread: once with
 * setOnceLocation(true), else again every interval. Error codes as AMap's: 12 no location
 * permission, 13 no fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    private void locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        int error = 0;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
        } catch (SecurityException e) {
            error = 12;
        }
        AMapLocation result = new AMapLocation(newest, newest == null && error == 0 ? 13 : error);
        new Thread(() -> {
            if (result.getErrorCode() == 0 && option.needAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) result.name(found.get(0));
                } catch (IOException e) {
                    // no address: the fix goes out without one, as AMap's does when its lookup fails
                }
            }
            handler.post(() -> {
                if (listener != null) listener.onLocationChanged(result);
                if (!option.onceLocation) handler.postDelayed(locate, option.interval);
            });
        }).start();
    }
}
