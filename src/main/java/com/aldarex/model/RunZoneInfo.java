/*
 * Record linking a user to a consignor area and a consignee area, each given as province, city and
 * county codes plus a free-text address. It has sixteen String fields with plain getters and
 * setters; nothing is parsed, so count stays text and unset fields stay null.
 */
package com.aldarex.model;

/**
 * 申请停靠实体类-RunZoneInfo
 */

public class RunZoneInfo {

    /**
     * id, code and userCode are separate strings; the class does not tie the record's code to the
     * user.
     */
    private String id;
    private String code;
    private String userCode;
    /**
     * Consignor location runs from coarse to fine: province, city and county codes, then an
     * address; the class does not check that the city lies in the province.
     */
    private String consignorProvinceCode;
    private String consignorCityCode;
    private String consignorCountyCode;
    private String consignorAddress;
    /**
     * Consignee location uses the same four-part layout as the consignor, with the same lack of
     * cross-checks.
     */
    private String consigneeProvinceCode;
    private String consigneeCityCode;
    private String consigneeCountyCode;
    private String consigneeAddress;
    /**
     * count is a String, so incrementing or comparing it needs parsing first; non-numeric text is
     * accepted.
     */
    private String count;
    /**
     * Bookkeeping fields delFlag, createCode, createTime and updateCode are plain text; this class
     * sets none of them automatically.
     */
    private String delFlag;
    private String createCode;
    private String createTime;
    private String updateCode;

    /**
     * Accessors are listed alphabetically and pass values through unchanged.
     */
    public String getCode() {
        return code;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeCityCode() {
        return consigneeCityCode;
    }

    public String getConsigneeCountyCode() {
        return consigneeCountyCode;
    }

    public String getConsigneeProvinceCode() {
        return consigneeProvinceCode;
    }

    public String getConsignorAddress() {
        return consignorAddress;
    }

    public String getConsignorCityCode() {
        return consignorCityCode;
    }

    public String getConsignorCountyCode() {
        return consignorCountyCode;
    }

    public String getConsignorProvinceCode() {
        return consignorProvinceCode;
    }

    public String getCount() {
        return count;
    }

    public String getCreateCode() {
        return createCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeCityCode(String consigneeCityCode) {
        this.consigneeCityCode = consigneeCityCode;
    }

    public void setConsigneeCountyCode(String consigneeCountyCode) {
        this.consigneeCountyCode = consigneeCountyCode;
    }

    public void setConsigneeProvinceCode(String consigneeProvinceCode) {
        this.consigneeProvinceCode = consigneeProvinceCode;
    }

    public void setConsignorAddress(String consignorAddress) {
        this.consignorAddress = consignorAddress;
    }

    public void setConsignorCityCode(String consignorCityCode) {
        this.consignorCityCode = consignorCityCode;
    }

    public void setConsignorCountyCode(String consignorCountyCode) {
        this.consignorCountyCode = consignorCountyCode;
    }

    public void setConsignorProvinceCode(String consignorProvinceCode) {
        this.consignorProvinceCode = consignorProvinceCode;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreateCode(String createCode) {
        this.createCode = createCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
