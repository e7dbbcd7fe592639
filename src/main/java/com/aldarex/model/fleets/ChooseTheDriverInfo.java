/*
 * Holds one driver record as twelve String properties with getters and setters that store and
 * return values without checks, with all getters grouped before all setters. No toString, equals
 * or hashCode is declared, so printing an instance shows the default Object form, and two
 * instances with identical values are not equal.
 */
package com.aldarex.model.fleets;

public class ChooseTheDriverInfo {
    private String authStatus;
    private String carrierType;
    /**
     * classificationCode and classificationName are set separately, and nothing here keeps the
     * name consistent with the code.
     */
    private String classificationCode;
    private String classificationName;
    private String driverName;
    private String driverPhone;
    private String driverType;
    private String headImg;
    private String licenseNumber;
    /**
     * loadWeight is text, so it has to be parsed before any numeric comparison, and a value that
     * is not a number fails only at that point.
     */
    private String loadWeight;
    /**
     * userCode and vehicleCode are independent identifiers. Either can be null while the other is
     * set, because no constructor or setter ties them together.
     */
    private String userCode;
    private String vehicleCode;

    public String getAuthStatus() {
        return authStatus;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public String getClassificationCode() {
        return classificationCode;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverType() {
        return driverType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }
}
