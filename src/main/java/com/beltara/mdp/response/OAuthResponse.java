/*
 * Token set nested in EnterpriseTokenResponse: access token, refresh token, "expiryIn", and its
 * own code and message, the same keys GetTokenResponse reads.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class OAuthResponse {
    @SerializedName("token")
    private String token;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("expiryIn")
    private long expiryIn;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;
}
