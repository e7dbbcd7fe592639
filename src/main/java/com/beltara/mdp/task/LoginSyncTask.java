/*
 * Fetches the log settings in the background. Then, on the UI thread, it stores the upload
 * interval in milliseconds and the Wi-Fi-only flag, and starts the log upload timer.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.response.LogConfigResponse;
import com.beltara.mdp.scheduler.LogUploadScheduler;
import com.beltara.mdp.util.HttpUtil;

/**
 * After registration: takes the server's log upload settings (interval in seconds, Wi-Fi only) and
 * starts the log upload timer.
 */
public class LoginSyncTask extends AsyncTask<Void, Void, LogConfigResponse> {
    private final Context context;

    public LoginSyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected LogConfigResponse doInBackground(Void... params) {
        return HttpUtil.call(context, "GET", "configs/log", "", null, LogConfigResponse.class);
    }

    @Override
    protected void onPostExecute(LogConfigResponse response) {
        if (response != null) {
            ConfigStore store = new ConfigStore();
            // Example: 600 seconds is stored as 600000.
            store.saveUploadLogInterval(context, response.getSdkUploadLogInterval() * 1000);
            store.saveIsOnlyWifi(context, response.isOnlyWifi());
        }
        // Starts even without a reply, using whatever settings are already stored.
        LogUploadScheduler.getInstance().start(context);
    }
}
