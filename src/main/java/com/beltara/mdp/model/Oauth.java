/*
 * Gson fills this beside BaseResponse's fields. The expiry is relative to receipt, so 7200 means
 * two hours later.
 */
package com.beltara.mdp.model;

import com.beltara.mdp.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * A refreshed token; expiryIn in seconds.
 */
@Getter
public class Oauth extends BaseResponse {
    @SerializedName("token")
    private String token;
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("expiryIn")
    private long expiryIn;
}
