/*
 * Holds one driver row as ten String properties with plain getters and setters that neither
 * validate nor convert values. Nine of those property names also appear in ChooseTheDriverInfo,
 * but no conversion exists between the two classes, so moving data across means calling each
 * setter by hand. No toString, equals or hashCode is declared.
 */
package com.aldarex.model.fleets;

/*车队综合管理*/
public class DriverManagerInfo {

    private String authStatus;
    private String carrierType;
    private String driverName;
    private String driverPhone;
    private String driverType;
    private String headImg;
    /**
     * isAllowTeamMemberRecive is a String, not a boolean, so its accessors keep the Is prefix, as
     * in getIsAllowTeamMemberRecive. Any meaning of its text is decided by the code that stores
     * and compares it.
     */
    private String isAllowTeamMemberRecive;
    private String licenseNumber;
    private String userCode;
    private String vehicleCode;

    public String getAuthStatus() {
        return authStatus;
    }

    public String getCarrierType() {
        return carrierType;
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

    public String getIsAllowTeamMemberRecive() {
        return isAllowTeamMemberRecive;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    /**
     * Setters come after all getters. Each one replaces the stored reference, so passing null
     * clears the property.
     */
    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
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

    public void setIsAllowTeamMemberRecive(String isAllowTeamMemberRecive) {
        this.isAllowTeamMemberRecive = isAllowTeamMemberRecive;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }
}
