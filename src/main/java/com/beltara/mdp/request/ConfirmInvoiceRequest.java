/*
 * Carries the driverInvoiceCode, enterpriseCode and driverCode of an invoice confirmation,
 * serialized by Gson under the keys in its @SerializedName annotations. Values go in through
 * setters and come out through getters. equals, hashCode and toString use the getters rather than
 * the fields, so a subclass overriding a getter changes all three.
 */
package com.beltara.mdp.request;

import com.google.gson.annotations.SerializedName;

public class ConfirmInvoiceRequest {
    @SerializedName("driverInvoiceCode")
    private String driverInvoiceCode;
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
    @SerializedName("driverCode")
    private String driverCode;

    public void setDriverInvoiceCode(String driverInvoiceCode) {
        this.driverInvoiceCode = driverInvoiceCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    /**
     * Compares driverInvoiceCode, enterpriseCode and driverCode, where null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfirmInvoiceRequest)) return false;
        ConfirmInvoiceRequest other = (ConfirmInvoiceRequest) o;
        // The reverse canEqual check makes equality fail when the other object is a subclass whose
        // canEqual refuses this class.
        if (!other.canEqual(this)) return false;
        Object this$driverInvoiceCode = this.getDriverInvoiceCode();
        Object other$driverInvoiceCode = other.getDriverInvoiceCode();
        if (this$driverInvoiceCode == null ? other$driverInvoiceCode != null : !this$driverInvoiceCode.equals(other$driverInvoiceCode))
            return false;
        Object this$enterpriseCode = this.getEnterpriseCode();
        Object other$enterpriseCode = other.getEnterpriseCode();
        if (this$enterpriseCode == null ? other$enterpriseCode != null : !this$enterpriseCode.equals(other$enterpriseCode))
            return false;
        Object this$driverCode = this.getDriverCode();
        Object other$driverCode = other.getDriverCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and, for each field in declaration order, multiplies by 59 and adds
        // the field's hash or 43 for null, so equal objects get equal hashes as equals requires;
        // all null gives 102, then 6061, then 357642.
        final int PRIME = 59;
        int result = 1;
        Object $driverInvoiceCode = this.getDriverInvoiceCode();
        result = result * PRIME + ($driverInvoiceCode == null ? 43 : $driverInvoiceCode.hashCode());
        Object $enterpriseCode = this.getEnterpriseCode();
        result = result * PRIME + ($enterpriseCode == null ? 43 : $enterpriseCode.hashCode());
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with null ones as the text null.
        return "ConfirmInvoiceRequest(driverInvoiceCode=" + this.getDriverInvoiceCode() + ", enterpriseCode=" + this.getEnterpriseCode() + ", driverCode=" + this.getDriverCode() + ")";
    }

    /**
     * A subclass that adds state can override this to return false for plain ConfirmInvoiceRequest
     * objects, and the check in equals above then honours that.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ConfirmInvoiceRequest;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getDriverInvoiceCode() {
        return driverInvoiceCode;
    }
}
