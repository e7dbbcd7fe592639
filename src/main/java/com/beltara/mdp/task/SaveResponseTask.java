/*
 * Fetches driver information in the background through the static AccountApi.getDriverInfo and
 * stores the driver code with ConfigStore. Both token tasks in this package start it after saving
 * tokens. It has no listener, and it ignores a null response.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.api.AccountApi;
import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.response.GetDriverInfoResponse;
import com.beltara.mdp.util.LogUtil;

public class SaveResponseTask extends AsyncTask<Void, Void, GetDriverInfoResponse> {

    private Context context;

    public SaveResponseTask(Context context) {
        this.context = context;
    }

    @Override
    protected GetDriverInfoResponse doInBackground(Void... params) {
        LogUtil.i("doInBackground()");
        return AccountApi.getDriverInfo(context);
    }

    @Override
    protected void onPostExecute(GetDriverInfoResponse response) {
        handleInfoResult(response);
    }

    protected void handleInfoResult(GetDriverInfoResponse response) {
        LogUtil.i("onPostExecute()");
        if (response != null) {
            // The driver code is saved exactly as returned; only a null response skips the save.
            new ConfigStore().saveDriverCode2(context, response.getDriverCode());
        }
    }
}
