/*
 * Pairs a driverIdentity with a list of EnterpriseIdentity entries for one registration that
 * covers several enterprises, serialized by Gson under the keys driverIdentity and
 * appAuthentications. equals, hashCode and toString cover only these two fields.
 */
package com.beltara.mdp.request;

import com.beltara.mdp.model.EnterpriseIdentity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleRegisterRequest {
    @SerializedName("driverIdentity")
    private String driverIdentity;
    /**
     * setAppAuthentications stores the given list and the getter returns that same object, so
     * callers share it with this request.
     */
    @SerializedName("appAuthentications")
    private List<EnterpriseIdentity> appAuthentications;

    public void setDriverIdentity(String driverIdentity) {
        this.driverIdentity = driverIdentity;
    }

    public List<EnterpriseIdentity> getAppAuthentications() {
        return appAuthentications;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MultipleRegisterRequest)) return false;
        MultipleRegisterRequest other = (MultipleRegisterRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$driverIdentity = this.getDriverIdentity();
        Object other$driverIdentity = other.getDriverIdentity();
        if (this$driverIdentity == null ? other$driverIdentity != null : !this$driverIdentity.equals(other$driverIdentity))
            return false;
        Object this$appAuthentications = this.getAppAuthentications();
        Object other$appAuthentications = other.getAppAuthentications();
        // List equality is order-sensitive, so the same identities in another order make two
        // requests unequal.
        if (this$appAuthentications == null ? other$appAuthentications != null : !this$appAuthentications.equals(other$appAuthentications))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 1*59+43=102, then 102*59+43=6061; when a field is set,
        // its own hash takes the place of 43.
        final int PRIME = 59;
        int result = 1;
        Object $driverIdentity = this.getDriverIdentity();
        result = result * PRIME + ($driverIdentity == null ? 43 : $driverIdentity.hashCode());
        Object $appAuthentications = this.getAppAuthentications();
        result = result * PRIME + ($appAuthentications == null ? 43 : $appAuthentications.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MultipleRegisterReuqest(driverIdentity=" + this.getDriverIdentity() + ", enterpriseIdentities=" + this.getAppAuthentications() + ")";
    }

    public void setAppAuthentications(List<EnterpriseIdentity> enterpriseIdentities) {
        this.appAuthentications = enterpriseIdentities;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MultipleRegisterRequest;
    }

    public String getDriverIdentity() {
        return driverIdentity;
    }
}
