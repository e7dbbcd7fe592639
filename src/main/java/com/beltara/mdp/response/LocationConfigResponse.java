/*
 * SDK location settings: an upload interval and a collection period, in public fields that also
 * get Lombok getters.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class LocationConfigResponse {
    @SerializedName("sdkUploadInterval")
    public int sdkUploadInterval;
    @SerializedName("sdkCollectLocationPeriod")
    public int sdkCollectLocationPeriod;
}
