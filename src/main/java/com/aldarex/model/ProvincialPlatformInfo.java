/*
 * Serializable carrier of one shipment's order, route and driver data: twenty-one String fields
 * with plain getters and setters and no other logic. Coordinates, codes and addresses all stay as
 * text, so no parsing, range check or validation happens here, and unset fields stay null.
 */
package com.aldarex.model;

import java.io.Serializable;

/**
 * @description: 承运车辆信息
 */
public class ProvincialPlatformInfo implements Serializable {

    /**
     * Order identifiers code, enterpriseSenderCode, serialOrderSn, mainOrderNumber and orderCode
     * are independent strings, and the class never checks that they refer to the same order.
     */
    private String code;
    private String enterpriseSenderCode;
    private String serialOrderSn;
    private String mainOrderNumber;
    private String orderCode;
    /**
     * branchCompany is free text with no lookup or format rule in this class.
     */
    private String branchCompany;
    /**
     * Shipper and consignee each get an address and a subdivision code; the pairs are set
     * separately, so an address can change without its code following.
     */
    private String shipperAddress;
    private String consigneeAddress;
    private String shipperSubdivisionCode;
    private String consigneeSubdivisionCode;
    /**
     * appSecurity is stored and returned like any other field; the class neither generates nor
     * verifies it.
     */
    private String appSecurity;
    /**
     * Coordinate strings for the loading, consignee and unloading points; none is converted to a
     * number, so a caller must parse them and handle text that is not numeric.
     */
    private String loadingLatitude;
    private String loadingLongitude;
    private String consigneeLongitude;
    private String unloadingLongitude;
    private String unloadingLatitude;
    /**
     * Driver details: code, licenseNumber, phone and name; phone and licence number are not format
     * checked here.
     */
    private String driverCode;
    private String licenseNumber;
    private String driverPhone;
    private String driverName;
    /**
     * remark is free text with no length limit imposed by this class.
     */
    private String remark;

    /**
     * Getters follow alphabetical order rather than field order; each returns its field unchanged,
     * including null.
     */
    public String getAppSecurity() {
        return appSecurity;
    }

    public String getBranchCompany() {
        return branchCompany;
    }

    public String getCode() {
        return code;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeLongitude() {
        return consigneeLongitude;
    }

    public String getConsigneeSubdivisionCode() {
        return consigneeSubdivisionCode;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLoadingLatitude() {
        return loadingLatitude;
    }

    public String getLoadingLongitude() {
        return loadingLongitude;
    }

    public String getMainOrderNumber() {
        return mainOrderNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerialOrderSn() {
        return serialOrderSn;
    }

    public String getShipperAddress() {
        return shipperAddress;
    }

    public String getShipperSubdivisionCode() {
        return shipperSubdivisionCode;
    }

    public String getUnloadingLatitude() {
        return unloadingLatitude;
    }

    public String getUnloadingLongitude() {
        return unloadingLongitude;
    }

    /**
     * Setters also run alphabetically and store the value as given, with no trimming or
     * validation, so setting null clears a field.
     */
    public void setAppSecurity(String appSecurity) {
        this.appSecurity = appSecurity;
    }

    public void setBranchCompany(String branchCompany) {
        this.branchCompany = branchCompany;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeLongitude(String consigneeLongitude) {
        this.consigneeLongitude = consigneeLongitude;
    }

    public void setConsigneeSubdivisionCode(String consigneeSubdivisionCode) {
        this.consigneeSubdivisionCode = consigneeSubdivisionCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setEnterpriseSenderCode(String enterpriseSenderCode) {
        this.enterpriseSenderCode = enterpriseSenderCode;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setLoadingLatitude(String loadingLatitude) {
        this.loadingLatitude = loadingLatitude;
    }

    public void setLoadingLongitude(String loadingLongitude) {
        this.loadingLongitude = loadingLongitude;
    }

    public void setMainOrderNumber(String mainOrderNumber) {
        this.mainOrderNumber = mainOrderNumber;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerialOrderSn(String serialOrderSn) {
        this.serialOrderSn = serialOrderSn;
    }

    public void setShipperAddress(String shipperAddress) {
        this.shipperAddress = shipperAddress;
    }

    public void setShipperSubdivisionCode(String shipperSubdivisionCode) {
        this.shipperSubdivisionCode = shipperSubdivisionCode;
    }

    public void setUnloadingLatitude(String unloadingLatitude) {
        this.unloadingLatitude = unloadingLatitude;
    }

    public void setUnloadingLongitude(String unloadingLongitude) {
        this.unloadingLongitude = unloadingLongitude;
    }
}
