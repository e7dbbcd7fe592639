/*
 * Cargo list entry: thirteen String fields with plain getters and setters and no other logic.
 * Quantities and fees such as tonnage, boxNumber, countNumber and yunFee are kept as text, so
 * summing or comparing them needs parsing by the caller, and any field left unset stays null.
 */
package com.aldarex.model;

/**
 * 货物清单：com.aldarex.model.GoodsListInfo
 */

public class GoodsListInfo {

    /**
     * The class keeps id, code and mainOrderCode independently and never checks that they agree.
     */
    private String id;
    private String mainOrderCode;
    private String name;
    private String tonnage;
    private String boxNumber;
    private String countNumber;
    private String yunFee;
    private String code;
    private String branchCode;
    /**
     * delFlag is a String, not a boolean; this class gives no meaning to its values and does not
     * filter on it.
     */
    private String delFlag;
    /**
     * Audit fields: times are text rather than dates, and createCode sits next to createTime with
     * no link between them enforced here.
     */
    private String createTime;
    private String updateTime;
    private String createCode;

    public String getBoxNumber() {
        return boxNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCode() {
        return code;
    }

    public String getCountNumber() {
        return countNumber;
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

    public String getMainOrderCode() {
        return mainOrderCode;
    }

    public String getName() {
        return name;
    }

    public String getTonnage() {
        return tonnage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getYunFee() {
        return yunFee;
    }

    public void setBoxNumber(String boxNumber) {
        this.boxNumber = boxNumber;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountNumber(String countNumber) {
        this.countNumber = countNumber;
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

    public void setMainOrderCode(String mainOrderCode) {
        this.mainOrderCode = mainOrderCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setYunFee(String yunFee) {
        this.yunFee = yunFee;
    }
}
