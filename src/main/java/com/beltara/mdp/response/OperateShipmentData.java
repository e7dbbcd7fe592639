package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

/**
 * The shipment as the server holds it after a pickup or an unload.
 */
public class OperateShipmentData {
    @SerializedName("shipmentCode")
    private String shipmentCode;
    @SerializedName("statusCode")
    private int statusCode;
}
