/*
 * Keeps one Baidu location client per application context. Creating it registers save as the
 * listener and starts scanning, so each fix the client delivers becomes the last known fix and a
 * new row for the location upload task. restartLocation reapplies the scan interval after the
 * server config is saved.
 */
package com.beltara.mdp.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.dao.DatabaseHelper;
import com.beltara.mdp.entity.LocationDBModel;

/**
 * Collects the driver's fixes through Baidu's location client and stores each one for upload.
 */
public class BDLocationUtil {
    private static BDLocationUtil instance;
    private final Context context;
    private final LocationClient client;
    private BDLocation lastKnowLocation;

    private BDLocationUtil(Context context) {
        this.context = context;
        client = new LocationClient(context);
        client.registerLocationListener(this::save);
        client.setLocOption(option());
        client.start();
    }

    /**
     * The first call per application starts collecting.
     */
    public static synchronized BDLocationUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance and starts a new client.
        if (instance == null || instance.context != app) {
            instance = new BDLocationUtil(app);
        }
        return instance;
    }

    public BDLocation getLastKnowLocation() {
        return lastKnowLocation;
    }

    public boolean isStarted() {
        return client.isStarted();
    }

    /**
     * Restarts collecting with the current collection interval.
     */
    public void restartLocation() {
        client.setLocOption(option());
        client.restart();
    }

    /**
     * Scans at the collection interval set by the server (seconds), once a minute until then.
     */
    private LocationClientOption option() {
        int seconds = new ConfigStore().getCurrentCollectLocationInterval(context);
        LocationClientOption option = new LocationClientOption();
        // Example: an interval of 30 scans every 30000 ms; an interval of 0 or less falls back to
        // 60000 ms.
        option.setScanSpan((seconds > 0 ? seconds : 60) * 1000);
        return option;
    }

    private void save(BDLocation location) {
        // Set before the insert, so a failed insert still updates the last known fix.
        lastKnowLocation = location;
        try {
            // TimeUtil.fromMillis turns an unreadable fix time into the epoch.
            DatabaseHelper.getInstance(context).getDao(LocationDBModel.class).create(new LocationDBModel(
                    TimeUtil.fromMillis(location.getTime()), location.getLatitude(), location.getLongitude(), location.getRadius()));
        } catch (Exception e) {
            LogUtil.e("ALCT", "save location failed, error is " + e.getMessage());
        }
    }
}
