/*
 * Registration result whose "oauthResponse" key holds a list of EnterpriseTokenResponse entries,
 * each pairing an enterprise code with its tokens, plus a code and message.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MultipleRegisterResponse {

    @SerializedName("oauthResponse")
    private List<EnterpriseTokenResponse> oauthResponse;

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;
}
