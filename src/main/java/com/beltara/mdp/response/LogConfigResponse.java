/*
 * SDK log settings: the upload interval and the "onlyWifi" flag, in public fields that also get
 * Lombok getters.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class LogConfigResponse {
    @SerializedName("sdkUploadLogInterval")
    public int sdkUploadLogInterval;

    @SerializedName("onlyWifi")
    public boolean onlyWifi;
}
