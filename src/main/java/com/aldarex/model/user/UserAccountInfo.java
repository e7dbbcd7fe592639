/*
 * Holds a user's account summary as 15 String fields, each with a plain getter and setter. Values
 * that look numeric or boolean, such as balances, counts and flags, are kept as Strings. No method
 * converts or checks them, and nothing relates one field to another. Each setter overwrites its
 * field directly, and an unset field reads null, so callers must parse and null-check before using
 * these values in arithmetic or conditions.
 */
package com.aldarex.model.user;

public class UserAccountInfo {

    /**
     * Counts such as this and cardCount are Strings, so showing them as a number or comparing them
     * needs parsing and a null check.
     */
    private String unReadMsgCount;
    private String phone;
    /**
     * The class keeps no relation between this amount and balance or advanceFee; each is set and
     * read on its own.
     */
    private String maxCanWithDraw;
    private String advanceFee;
    private String authStatus;
    private String balance;
    private String userRole;
    private String cardCount;
    private String driverType;
    private String licenseNumber;
    /**
     * Flags like this and isAllowTeamMemberRecive are Strings rather than booleans, and this class
     * defines no accepted values for them.
     */
    private String isCarrier;
    private String carrierType;
    private String isAllowTeamMemberRecive;
    private String name;
    private String headImg;

    public String getAdvanceFee() {
        return advanceFee;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getCarrierType() {
        return carrierType;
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

    public String getIsCarrier() {
        return isCarrier;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getMaxCanWithDraw() {
        return maxCanWithDraw;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setAdvanceFee(String advanceFee) {
        this.advanceFee = advanceFee;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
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

    public void setIsCarrier(String isCarrier) {
        this.isCarrier = isCarrier;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setMaxCanWithDraw(String maxCanWithDraw) {
        this.maxCanWithDraw = maxCanWithDraw;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUnReadMsgCount(String unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
