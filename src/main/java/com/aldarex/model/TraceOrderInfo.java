/*
 * Holds one text entry linked to an order and a company, with id and code keys, a deletion flag,
 * creator and updater codes, their times and a branch, all as Strings. It has no behaviour beyond
 * paired setters and getters, so each field is null until set and is returned exactly as stored.
 */
package com.aldarex.model;

public class TraceOrderInfo {

    private String id;
    private String code;
    /**
     * orderCode and companyCode link to other records by value only; nothing here checks that they
     * exist or are non-empty.
     */
    private String orderCode;
    /**
     * content has no length limit or trimming applied here.
     */
    private String content;
    private String companyCode;
    private String delFlag;
    private String createCode;
    /**
     * Times are strings, so ordering them needs a known, sortable format.
     */
    private String createTime;
    private String updateCode;
    private String updateTime;
    private String branchCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setCreateCode(String createCode) {
        this.createCode = createCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getContent() {
        return content;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getCreateCode() {
        return createCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getBranchCode() {
        return branchCode;
    }
}
