/*
 * Holds the three string values of an NFC check call, which Gson writes under the JSON keys named
 * in each @SerializedName. Callers fill it through the setters, and equals, hashCode and toString
 * read the fields back through the getters, so all three methods cover the same three fields.
 */
package com.beltara.mdp.request;

import com.google.gson.annotations.SerializedName;

public class CheckNfcRequest {
    @SerializedName("nfcId")
    private String nfcId;
    @SerializedName("shipmentCode")
    private String shipmentCode;
    @SerializedName("driverCode")
    private String driverCode;

    public void setNfcId(String nfcId) {
        this.nfcId = nfcId;
    }

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    /**
     * Two requests are equal only when each accepts the other through canEqual and nfcId,
     * shipmentCode and driverCode all match, with null matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckNfcRequest)) return false;
        CheckNfcRequest other = (CheckNfcRequest) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to reject plain CheckNfcRequest objects.
        if (!other.canEqual(this)) return false;
        Object this$nfcId = this.getNfcId();
        Object other$nfcId = other.getNfcId();
        if (this$nfcId == null ? other$nfcId != null : !this$nfcId.equals(other$nfcId)) return false;
        Object this$shipmentCode = this.getShipmentCode();
        Object other$shipmentCode = other.getShipmentCode();
        if (this$shipmentCode == null ? other$shipmentCode != null : !this$shipmentCode.equals(other$shipmentCode))
            return false;
        Object this$driverCode = this.getDriverCode();
        Object other$driverCode = other.getDriverCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 used for null; with all three
        // null this gives 1*59+43=102, then 102*59+43=6061, then 6061*59+43=357642.
        final int PRIME = 59;
        int result = 1;
        Object $nfcId = this.getNfcId();
        result = result * PRIME + ($nfcId == null ? 43 : $nfcId.hashCode());
        Object $shipmentCode = this.getShipmentCode();
        result = result * PRIME + ($shipmentCode == null ? 43 : $shipmentCode.hashCode());
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CheckNfcRequest(nfcId=" + this.getNfcId() + ", shipmentCode=" + this.getShipmentCode() + ", driverCode=" + this.getDriverCode() + ")";
    }

    protected boolean canEqual(Object other) {
        return other instanceof CheckNfcRequest;
    }

    public String getShipmentCode() {
        return shipmentCode;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getNfcId() {
        return nfcId;
    }
}
