/*
 * Sends the local store of collected fixes to the server, one batch per run. It reads up to BATCH
 * rows with the lowest ids and posts them with the device token and the driver code. It deletes
 * exactly those rows, and only when the reply is present and has no error; when the upload fails
 * the rows stay for the next run.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.dao.DatabaseHelper;
import com.beltara.mdp.entity.LocationDBModel;
import com.beltara.mdp.request.MDPUploadLocationRequest;
import com.beltara.mdp.response.BaseResponse;
import com.beltara.mdp.util.HttpUtil;
import com.beltara.mdp.util.LogUtil;
import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * Uploads the oldest stored fixes, one batch per run, and deletes them once the server has them.
 */
public class LocationUploadTask extends AsyncTask<Void, Void, Void> {
    private static final long BATCH = 100;
    private final Context context;

    public LocationUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Dao<LocationDBModel, Integer> dao = DatabaseHelper.getInstance(context).getDao(LocationDBModel.class);
            // Ascending id gives the rows stored first; the limit caps one request at 100 fixes.
            List<LocationDBModel> batch = dao.queryBuilder().orderBy("id", true).limit(BATCH).query();
            if (batch.isEmpty()) {
                return null;
            }
            ConfigStore store = new ConfigStore();
            BaseResponse response = HttpUtil.call(context, "POST", "locations", "",
                    new MDPUploadLocationRequest(store.getXgToken(context), batch, store.getDriverCode(context)), BaseResponse.class);
            if (response != null && !response.hasError()) {
                // Deleting the fetched list rather than all rows keeps any fixes stored during the
                // upload.
                dao.delete(batch);
                LogUtil.i("ALCT", "uploaded " + batch.size() + " locations");
            } else {
                LogUtil.e("ALCT", "upload locations failed, response is " + response);
            }
        } catch (Exception e) {
            LogUtil.e("ALCT", "upload locations failed, error is " + e.getMessage());
        }
        return null;
    }
}
