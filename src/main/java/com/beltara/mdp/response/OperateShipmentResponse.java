/*
 * Result of a shipment operation: the base status fields plus an OperateShipmentData object from
 * the "data" key.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class OperateShipmentResponse extends BaseResponse {

    @SerializedName("data")
    private OperateShipmentData data;
}
