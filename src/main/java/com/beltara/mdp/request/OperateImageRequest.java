/*
 * Extends Image with the shipmentCode, imageType and driverCode of an image operation. Gson writes
 * these together with the serialized fields that Image declares. It overrides canEqual, equals,
 * hashCode and toString so that they work on the three fields declared here.
 */
package com.beltara.mdp.request;

import com.beltara.mdp.model.Image;
import com.google.gson.annotations.SerializedName;

public class OperateImageRequest extends Image {
    @SerializedName("shipmentCode")
    private String shipmentCode;
    @SerializedName("imageType")
    private String imageType;
    @SerializedName("driverCode")
    private String driverCode;

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    /**
     * Overrides Image's canEqual so that an Image that is not an OperateImageRequest fails the
     * symmetric check in equals.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof OperateImageRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OperateImageRequest)) return false;
        OperateImageRequest other = (OperateImageRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$shipmentCode = this.getShipmentCode();
        Object other$shipmentCode = other.getShipmentCode();
        if (this$shipmentCode == null ? other$shipmentCode != null : !this$shipmentCode.equals(other$shipmentCode))
            return false;
        Object this$imageType = this.getImageType();
        Object other$imageType = other.getImageType();
        if (this$imageType == null ? other$imageType != null : !this$imageType.equals(other$imageType))
            return false;
        Object this$driverCode = this.getDriverCode();
        Object other$driverCode = other.getDriverCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With all three null the hash is 102, then 6061, then 357642. That is the same value
        // other three-field requests get with all nulls, which is allowed because equals still
        // checks the type.
        final int PRIME = 59;
        int result = 1;
        Object $shipmentCode = this.getShipmentCode();
        result = result * PRIME + ($shipmentCode == null ? 43 : $shipmentCode.hashCode());
        Object $imageType = this.getImageType();
        result = result * PRIME + ($imageType == null ? 43 : $imageType.hashCode());
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OperateImageRequest(shipmentCode=" + this.getShipmentCode() + ", operationType=" + this.getImageType() + ", driverCode=" + this.getDriverCode() + ")";
    }

    public String getShipmentCode() {
        return shipmentCode;
    }

    public String getImageType() {
        return imageType;
    }

    public String getDriverCode() {
        return driverCode;
    }
}
