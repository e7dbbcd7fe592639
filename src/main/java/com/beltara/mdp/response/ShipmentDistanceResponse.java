package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The driver's running shipments of one enterprise with their distances in metres.
 */
@Getter
public class ShipmentDistanceResponse extends BaseResponse {
    @SerializedName("distances")
    private List<ShipmentDistance> distances;

    /**
     * One shipment's distance, also the row ShipmentDao keeps.
     */
    @DatabaseTable(tableName = "shipment_distance")
    public static class ShipmentDistance {
        @DatabaseField(id = true)
        @SerializedName("shipmentCode")
        private String shipmentCode;
        @DatabaseField
        @SerializedName("distance")
        private int distance;
        @Setter
        @DatabaseField
        private Date savedTime;
    }
}
