package com.beltara.mdp.model;

import com.google.gson.annotations.SerializedName;

/**
 * One enterprise's credentials in a registration with several enterprises.
 */
public class EnterpriseIdentity {
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    @SerializedName("appIdentity")
    private String appIdentity;
    @SerializedName("appKey")
    private String appKey;
}
