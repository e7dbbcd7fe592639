/*
 * Fetches shipment distance data for the code given at construction, saves it with ShipmentDao,
 * and then deletes expired entries. There is no listener, so outcomes reach only the log and
 * callers start it and move on. Both token tasks in this package start it right after saving
 * tokens, passing an enterprise code.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.HttpApi;
import com.beltara.mdp.dao.ShipmentDao;
import com.beltara.mdp.response.ShipmentDistanceResponse;
import com.beltara.mdp.util.LogUtil;

/**
 * 获取运单距离信息并保存
 */
public class GetRunningShipmentTask extends AsyncTask<String, Void, ShipmentDistanceResponse> {


    private Context context;
    /**
     * Both token tasks pass an enterprise code here, which is forwarded unchanged to
     * getShipmentDistance.
     */
    private String shipmentNo;

    private GetRunningShipmentTask() {
    }

    public GetRunningShipmentTask(Context context, String shipmentNo) {
        this.context = context;
        this.shipmentNo = shipmentNo;

    }

    @Override
    protected ShipmentDistanceResponse doInBackground(String... request) {
        // The execute() parameters are ignored; this field alone decides what is fetched.
        return new HttpApi().getShipmentDistance(context, shipmentNo);
    }

    @Override
    protected void onPostExecute(ShipmentDistanceResponse response) {
        handleShipmentDistanceResult(response);
    }

    /**
     * 对返回结果进行处理
     *
     * @param response
     */
    protected void handleShipmentDistanceResult(ShipmentDistanceResponse response) {
        // Both the response and its distance list must be non-null before anything is saved. An
        // empty list still leads to the save and the deletion of expired entries.
        if (response != null && response.getDistances() != null) {
            LogUtil.i("ALCT"," get shipment distance size is " + response.getDistances().size());
            new ShipmentDao().saveShipmentDistance(context, response);
            // Expired entries are removed after the save and only in this branch, so a failed
            // fetch leaves stored data untouched.
            ShipmentDao.deleteExpired(context);
        } else {
            LogUtil.e("ALCT","GetRunningShipmentTask response is null");
        }
    }
}
