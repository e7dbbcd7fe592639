/*
 * Driver information read by Gson that holds only the "driverCode" value and has no status fields
 * of its own.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GetDriverInfoResponse {

    @SerializedName("driverCode")
    private String driverCode;
}
