/*
 * Gathers a snapshot of the device's state in the background and sends it through
 * AppStatusUploader. The snapshot holds connectivity, four permission checks, the GPS provider
 * switch, the last fix from Baidu's client, whether that client is running, the app version and
 * the count of fixes still waiting in the local database. It shares the location client singleton
 * and the database with the collection and upload code.
 */
package com.beltara.mdp.task;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.baidu.location.BDLocation;
import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.dao.DatabaseHelper;
import com.beltara.mdp.entity.LocationDBModel;
import com.beltara.mdp.request.UploadAppRunningStatusRequest;
import com.beltara.mdp.status.AppStatusUploader;
import com.beltara.mdp.util.BDLocationUtil;
import com.beltara.mdp.util.LogUtil;

/**
 * Reports the network, the permissions, the GPS switch, the last fix and the pending fixes.
 */
public class AppStatusUploadTask extends AsyncTask<Void, Void, Void> {
    private final Context context;

    public AppStatusUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ConfigStore store = new ConfigStore();
        UploadAppRunningStatusRequest request = new UploadAppRunningStatusRequest();
        request.setDeviceToken(store.getXgToken(context));
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not connected, reports NONE; otherwise the network's
        // type name is reported, such as WIFI or MOBILE.
        request.setNetwork(network == null || !network.isConnected() ? "NONE" : network.getTypeName());
        request.setNetworkPermission(granted(Manifest.permission.ACCESS_NETWORK_STATE));
        request.setGpsSwitch(((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER));
        request.setLocationPermission(granted(Manifest.permission.ACCESS_FINE_LOCATION));
        request.setStorageWritePermission(granted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        request.setPhotoPermission(granted(Manifest.permission.CAMERA));
        // getInstance starts collection if no client exists yet for this application.
        BDLocationUtil locationUtil = BDLocationUtil.getInstance(context);
        BDLocation last = locationUtil.getLastKnowLocation();
        // Before the first fix the coordinates stay unset.
        if (last != null) {
            request.setGpsLatitude(last.getLatitude());
            request.setGpsLongitude(last.getLongitude());
        }
        request.setCollectionServiceStatus(locationUtil.isStarted());
        // The version and the pending count share one try, so a failure reading the version also
        // leaves the count unset; the report is still sent.
        try {
            request.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            request.setGpsPendingLocations((int) DatabaseHelper.getInstance(context).getDao(LocationDBModel.class).countOf());
        } catch (Exception e) {
            LogUtil.e("ALCT", "AppStatusUploadTask, error is " + e.getMessage());
        }
        request.setDriverCode(store.getDriverCode(context));
        AppStatusUploader.uploadAppStatus(context, request);
        return null;
    }

    private boolean granted(String permission) {
        // Context.checkSelfPermission exists from API level 23.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
