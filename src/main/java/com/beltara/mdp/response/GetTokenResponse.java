/*
 * Token grant read by Gson: access token, refresh token and "expiryIn", with its own code and
 * message; it has the same keys as OAuthResponse.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GetTokenResponse {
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
