/*
 * Holds one bank account record as plain fields with a getter and setter for each of its 21
 * fields. No accessor converts, validates or links values: setters store what they receive,
 * including null, and getters return it as stored. Three fields are int and read 0 until set. The
 * rest are Strings and read null until set, including timestamps and identifiers that callers must
 * parse themselves.
 */
package com.aldarex.model.user;

public class BankListInfo {

    private String code;
    private String driverCode;
    private String bankNo;
    private String name;
    private String account;
    private String branchCode;
    private String bankCode;
    private String createCode;
    /**
     * Timestamps are kept as Strings. No parsing or format check happens here, so ordering by time
     * needs a conversion first.
     */
    private String createTime;
    /**
     * An int that reads 0 if never set. No code in this class gives meaning to any particular
     * value.
     */
    private int isDefault;
    private String province;
    private String city;
    private String bankName;
    private String branche;
    private String accountCity;
    private String mobile;
    private String shipmentCode;
    /**
     * Numeric id kept beside the String code field. Nothing in this class ties the two together or
     * keeps them consistent.
     */
    private int id;
    private String updateCode;
    private String updateTime;
    /**
     * Also an int defaulting to 0. No method here filters or acts on it; it is only stored and
     * returned.
     */
    private int delFlag;

    public String getAccount() {
        return account;
    }

    public String getAccountCity() {
        return accountCity;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranche() {
        return branche;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCreateCode() {
        return createCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getShipmentCode() {
        return shipmentCode;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * This and every other setter assigns its argument directly, with no trimming, null check or
     * copy of the value.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranche(String branche) {
        this.branche = branche;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateCode(String createCode) {
        this.createCode = createCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
