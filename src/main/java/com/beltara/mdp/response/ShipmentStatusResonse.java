/*
 * A shipment's enterprise code, shipment code and numeric status code, apart from the base class's
 * string "code".
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ShipmentStatusResonse extends BaseResponse implements Serializable {
    @SerializedName("enterpriseCode")
    private String enterpriseCode;

    @SerializedName("shipmentCode")
    private String shipmentCode;

    @SerializedName("statusCode")
    private int statusCode;

}
