/*
 * Reacts to the result of authenticating with the provincial location platform. A failure is
 * logged and reported to the server against the order code, and a success starts the activity's
 * periodic shipping-note timer. The delay passed in by the activity and the interval returned by
 * the platform decide when the first send happens and how often it repeats.
 */
package com.aldarex;

import android.util.Log;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.aldarex.api.OrderApi;
import com.aldarex.model.ProvincialPlatformInfo;

import java.util.List;

class ProvinceAuthCallback implements OnResultListener {

    private final MainActivity activity;
    private final ProvincialPlatformInfo info;
    private final long delayMillis;

    ProvinceAuthCallback(MainActivity activity, ProvincialPlatformInfo info, long delayMillis) {
        this.activity = activity;
        this.info = info;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("LocationOpenApi", "auth onFailure===s==" + errorCode + "==s1==" + errorMessage);
        OrderApi.reportProvinceError(info.getOrderCode(), errorCode, errorMessage, null, null);
    }

    @Override
    public void onSuccess(List<ShippingNoteInfo> list) {
        Log.i("LocationOpenApi", "MainActivity auth onSuccess===");
        // The default interval of 300000 ms (five minutes) applies when the platform returns no
        // notes; otherwise the first note's interval replaces it.
        long interval = 300000L;
        if (list != null && list.size() != 0) {
            ShippingNoteInfo noteInfo = list.get(0);
            interval = noteInfo.getInterval();
        }
        // A negative delay makes the first send wait a full interval. With delay 1000 and interval
        // 300000, the first send runs after one second and then every five minutes.
        activity.startProvinceTimer(delayMillis < 0 ? interval : delayMillis, interval, info);
    }
}
