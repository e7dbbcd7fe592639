package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class EnterpriseTokenResponse {

    @SerializedName("enterpriseCode")
    private String enterpriseCode;

    /**
     * The JSON key is lowercase oauthResponse; the Lombok getter is getOauthResponse().
     */
    @SerializedName("oauthResponse")
    private OAuthResponse oauthResponse;
}
