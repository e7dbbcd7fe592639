/*
 * Extends Location with the shipment code, operation type, list of signed Goods and driver code of
 * a shipment operation, and Gson serializes these alongside Location's own serialized fields.
 * Setters fill the values. equals, hashCode and toString read them back through getters in the
 * order shipmentCode, operationType, signDetails, driverCode.
 */
package com.beltara.mdp.request;

import com.beltara.mdp.model.Goods;
import com.beltara.mdp.model.Location;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperateShipmentRequest extends Location {
    @SerializedName("shipmentCode")
    private String shipmentCode;
    @SerializedName("operationType")
    private String operationType;
    /**
     * setSignDetails stores the given list and the getter returns that same object, so edits a
     * caller makes to it show up in this request.
     */
    @SerializedName("signDetails")
    private List<Goods> signDetails;
    @SerializedName("driverCode")
    private String driverCode;

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    /**
     * Returns true only for OperateShipmentRequest objects; a subclass can override it so that its
     * instances and plain OperateShipmentRequest objects never compare equal.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof OperateShipmentRequest;
    }

    public String getDriverCode() {
        return driverCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OperateShipmentRequest)) return false;
        OperateShipmentRequest other = (OperateShipmentRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$shipmentCode = this.getShipmentCode();
        Object other$shipmentCode = other.getShipmentCode();
        if (this$shipmentCode == null ? other$shipmentCode != null : !this$shipmentCode.equals(other$shipmentCode))
            return false;
        Object this$operationType = this.getOperationType();
        Object other$operationType = other.getOperationType();
        if (this$operationType == null ? other$operationType != null : !this$operationType.equals(other$operationType))
            return false;
        Object this$signDetails = this.getSignDetails();
        Object other$signDetails = other.getSignDetails();
        // signDetails compares as a List, element by element in order, so reordered goods make the
        // requests unequal; a null list equals only a null list.
        if (this$signDetails == null ? other$signDetails != null : !this$signDetails.equals(other$signDetails))
            return false;
        Object this$driverCode = this.getDriverCode();
        Object other$driverCode = other.getDriverCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Four fields fold as result*59 plus their hash, or 43 for null; with all four null this
        // gives 102, 6061, 357642 and then 21100921, and a list's hash comes from its elements.
        final int PRIME = 59;
        int result = 1;
        Object $shipmentCode = this.getShipmentCode();
        result = result * PRIME + ($shipmentCode == null ? 43 : $shipmentCode.hashCode());
        Object $operationType = this.getOperationType();
        result = result * PRIME + ($operationType == null ? 43 : $operationType.hashCode());
        Object $signDetails = this.getSignDetails();
        result = result * PRIME + ($signDetails == null ? 43 : $signDetails.hashCode());
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OperateShipmentRequest(shipmentCode=" + this.getShipmentCode() + ", operationType=" + this.getOperationType() + ", signDetails=" + this.getSignDetails() + ", driverCode=" + this.getDriverCode() + ")";
    }

    public void setSignDetails(List<Goods> signDetails) {
        this.signDetails = signDetails;
    }

    public String getOperationType() {
        return operationType;
    }

    public List<Goods> getSignDetails() {
        return signDetails;
    }

    public String getShipmentCode() {
        return shipmentCode;
    }
}
