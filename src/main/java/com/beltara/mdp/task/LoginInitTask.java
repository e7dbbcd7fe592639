/*
 * Fetches the location config in the background. Then, on the UI thread, it stores the upload
 * interval in milliseconds and the collection period in seconds, restarts collection and starts
 * three timers. The timers start even when the fetch failed.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.response.LocationConfigResponse;
import com.beltara.mdp.scheduler.AppStatusScheduler;
import com.beltara.mdp.scheduler.BaiduLocationGuard;
import com.beltara.mdp.scheduler.LocationUploadScheduler;
import com.beltara.mdp.util.BDLocationUtil;
import com.beltara.mdp.util.HttpUtil;

/**
 * After registration: takes the server's upload and collection intervals (seconds), then starts
 * collecting and the location upload, app status and location guard timers.
 */
public class LoginInitTask extends AsyncTask<Void, Void, LocationConfigResponse> {
    private final Context context;

    public LoginInitTask(Context context) {
        this.context = context;
    }

    @Override
    protected LocationConfigResponse doInBackground(Void... params) {
        return HttpUtil.call(context, "GET", "configs/location", "", null, LocationConfigResponse.class);
    }

    @Override
    protected void onPostExecute(LocationConfigResponse response) {
        if (response != null) {
            ConfigStore store = new ConfigStore();
            // Seconds become milliseconds here: 30 is stored as 30000.
            store.saveUploadLocationInterval(context, response.getSdkUploadInterval() * 1000);
            // Stored unconverted, since BDLocationUtil.option multiplies it by 1000 itself.
            store.saveCurrentCollectLocationInterval(context, response.getSdkCollectLocationPeriod());
        }
        // Runs after the save so option() picks up the new period.
        BDLocationUtil.getInstance(context).restartLocation();
        LocationUploadScheduler.getInstance().start(context);
        AppStatusScheduler.getInstance().start(context);
        BaiduLocationGuard.getInstance().start(context);
    }
}
