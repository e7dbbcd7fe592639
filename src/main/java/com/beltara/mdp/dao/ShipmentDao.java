/*
 * Stores shipment distances from a server response and removes rows older than a day. Each save
 * stamps the whole batch with one timestamp and upserts by shipment code. A shipment in a newer
 * response therefore gets a fresh time and survives the next deleteExpired.
 */
package com.beltara.mdp.dao;

import android.content.Context;

import com.beltara.mdp.response.ShipmentDistanceResponse;
import com.beltara.mdp.response.ShipmentDistanceResponse.ShipmentDistance;
import com.beltara.mdp.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.Date;

/**
 * Distances of the running shipments, refreshed at each registration; a row not refreshed for a
 * day has expired.
 */
public class ShipmentDao {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long LIFETIME = 24 * 60 * 60 * 1000L;

    public void saveShipmentDistance(Context context, ShipmentDistanceResponse response) {
        try {
            Dao<ShipmentDistance, String> dao = DatabaseHelper.getInstance(context).getDao(ShipmentDistance.class);
            Date now = new Date();
            for (ShipmentDistance distance : response.getDistances()) {
                distance.setSavedTime(now);
                // shipmentCode is the table's id, so a shipment seen again replaces its row
                // instead of adding a second one.
                dao.createOrUpdate(distance);
            }
        } catch (Exception e) {
            // Failures, including a null distance list, are only logged, and rows written before
            // the failure stay.
            LogUtil.e("ALCT", "saveShipmentDistance failed, error is " + e.getMessage());
        }
    }

    public static void deleteExpired(Context context) {
        try {
            Dao<ShipmentDistance, String> dao = DatabaseHelper.getInstance(context).getDao(ShipmentDistance.class);
            DeleteBuilder<ShipmentDistance, String> builder = dao.deleteBuilder();
            // Strictly older than now minus a day: a row saved at 09:00 is removed by any call
            // made after 09:00 the next day.
            builder.where().lt("savedTime", new Date(System.currentTimeMillis() - LIFETIME));
            builder.delete();
        } catch (Exception e) {
            LogUtil.e("ALCT", "deleteExpired failed, error is " + e.getMessage());
        }
    }
}
