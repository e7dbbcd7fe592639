/*
 * Location-collection settings read by Gson: a distance, a minimum and maximum time in seconds,
 * and its own code and message, since it does not extend BaseResponse.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CollectLocationConfigResponse {

    @SerializedName("distance")
    private int distance;

    @SerializedName("minTimeSeconds")
    private int minTimeSeconds;

    @SerializedName("maxTimeSeconds")
    private int maxTimeSeconds;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;
}
