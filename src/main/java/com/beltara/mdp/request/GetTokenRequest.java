/*
 * Bundles enterpriseCode, appIdentity, appKey and driverIdentity for a token request, serialized
 * by Gson under the keys in its annotations. It has setters for writing and getters for reading.
 * equals, hashCode and toString go through the getters and cover all four fields in the same
 * order.
 */
package com.beltara.mdp.request;

import com.google.gson.annotations.SerializedName;

public class GetTokenRequest {
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    @SerializedName("appIdentity")
    private String appIdentity;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("driverIdentity")
    private String driverIdentity;

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setAppIdentity(String appIdentity) {
        this.appIdentity = appIdentity;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDriverIdentity(String driverIdentity) {
        this.driverIdentity = driverIdentity;
    }

    /**
     * Returns true only when the other object is a GetTokenRequest that accepts this one through
     * canEqual and all four fields match pairwise, with null matching only null; the first
     * mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetTokenRequest)) return false;
        GetTokenRequest other = (GetTokenRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$enterpriseCode = this.getEnterpriseCode();
        Object other$enterpriseCode = other.getEnterpriseCode();
        if (this$enterpriseCode == null ? other$enterpriseCode != null : !this$enterpriseCode.equals(other$enterpriseCode))
            return false;
        Object this$appIdentity = this.getAppIdentity();
        Object other$appIdentity = other.getAppIdentity();
        if (this$appIdentity == null ? other$appIdentity != null : !this$appIdentity.equals(other$appIdentity))
            return false;
        Object this$appKey = this.getAppKey();
        Object other$appKey = other.getAppKey();
        if (this$appKey == null ? other$appKey != null : !this$appKey.equals(other$appKey)) return false;
        Object this$driverIdentity = this.getDriverIdentity();
        Object other$driverIdentity = other.getDriverIdentity();
        if (this$driverIdentity == null ? other$driverIdentity != null : !this$driverIdentity.equals(other$driverIdentity))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds four fields as result*59 plus the field hash, using 43 for null, and int overflow
        // wraps silently; with all four null the steps give 102, 6061, 357642 and then 21100921.
        final int PRIME = 59;
        int result = 1;
        Object $enterpriseCode = this.getEnterpriseCode();
        result = result * PRIME + ($enterpriseCode == null ? 43 : $enterpriseCode.hashCode());
        Object $appIdentity = this.getAppIdentity();
        result = result * PRIME + ($appIdentity == null ? 43 : $appIdentity.hashCode());
        Object $appKey = this.getAppKey();
        result = result * PRIME + ($appKey == null ? 43 : $appKey.hashCode());
        Object $driverIdentity = this.getDriverIdentity();
        result = result * PRIME + ($driverIdentity == null ? 43 : $driverIdentity.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, with null ones as the text null.
        return "GetTokenRequest(enterpriseCode=" + this.getEnterpriseCode() + ", appIdentity=" + this.getAppIdentity() + ", appKey=" + this.getAppKey() + ", driverIdentity=" + this.getDriverIdentity() + ")";
    }

    /**
     * equals calls this from the other side, so a subclass that overrides it to refuse
     * GetTokenRequest keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetTokenRequest;
    }

    public String getAppIdentity() {
        return appIdentity;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDriverIdentity() {
        return driverIdentity;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }
}
