/*
 * Response to an NFC check: the base status code and message plus the "isValidated" flag read by
 * Gson.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CheckNfcResponse extends BaseResponse {
    @SerializedName("isValidated")
    private boolean isValidated;
}
