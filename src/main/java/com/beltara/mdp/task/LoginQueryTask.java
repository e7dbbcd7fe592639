/*
 * Fetches the collection limits in the background. On the UI thread it stores the shortest
 * interval, the longest interval and the critical distance as received, with no unit conversion.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.response.CollectLocationConfigResponse;
import com.beltara.mdp.util.HttpUtil;
import com.beltara.mdp.util.LogUtil;

/**
 * After registration: takes the server's collection limits (shortest and longest interval in
 * seconds, critical shipment distance in metres).
 */
public class LoginQueryTask extends AsyncTask<Void, Void, CollectLocationConfigResponse> {
    private final Context context;

    public LoginQueryTask(Context context) {
        this.context = context;
    }

    @Override
    protected CollectLocationConfigResponse doInBackground(Void... params) {
        // The empty enterprise code sends the current token.
        return HttpUtil.call(context, "GET", "configs/collect-location", "", null, CollectLocationConfigResponse.class);
    }

    @Override
    protected void onPostExecute(CollectLocationConfigResponse response) {
        // A reply that is missing, or whose code is not "0", stores nothing and leaves the earlier
        // values in place.
        if (response == null || !"0".equals(response.getCode())) {
            LogUtil.e("ALCT", "LoginQueryTask failed, response is " + response);
            return;
        }
        ConfigStore store = new ConfigStore();
        store.saveCollectLocationIntervalShort(context, response.getMinTimeSeconds());
        store.saveCollectLocationIntervalLong(context, response.getMaxTimeSeconds());
        store.saveShipmentDistanceCritical(context, response.getDistance());
    }
}
