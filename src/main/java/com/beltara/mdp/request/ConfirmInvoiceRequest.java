package com.beltara.mdp.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for confirming a driver invoice. The JSON keys come from SerializedName, not from the field
 * names.
 */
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
     * Compares driverInvoiceCode, enterpriseCode and driverCode, where null matches only null. The
     * locals named this$driverCode hold the invoice code and this$driverCode1 holds the driver
     * code, so go by the getter called.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfirmInvoiceRequest)) return false;
        ConfirmInvoiceRequest other = (ConfirmInvoiceRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$driverCode = this.getDriverInvoiceCode();
        Object other$driverCode = other.getDriverInvoiceCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        Object this$enterpriseCode = this.getEnterpriseCode();
        Object other$enterpriseCode = other.getEnterpriseCode();
        if (this$enterpriseCode == null ? other$enterpriseCode != null : !this$enterpriseCode.equals(other$enterpriseCode))
            return false;
        Object this$driverCode1 = this.getDriverCode();
        Object other$driverCode1 = other.getDriverCode();
        if (this$driverCode1 == null ? other$driverCode1 != null : !this$driverCode1.equals(other$driverCode1))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $driverCode = this.getDriverInvoiceCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        Object $enterpriseCode = this.getEnterpriseCode();
        result = result * PRIME + ($enterpriseCode == null ? 43 : $enterpriseCode.hashCode());
        Object $driverCode1 = this.getDriverCode();
        result = result * PRIME + ($driverCode1 == null ? 43 : $driverCode1.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ConfirmInvoiceRequest(driverInvoiceCode=" + this.getDriverInvoiceCode() + ", enterpriseCode=" + this.getEnterpriseCode() + ", driverCode=" + this.getDriverCode() + ")";
    }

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
