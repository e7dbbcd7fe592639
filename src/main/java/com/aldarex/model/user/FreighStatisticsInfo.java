/*
 * Carries one freight statistics record as six String fields with a plain getter and setter for
 * each. It performs no computation, and values are returned exactly as set.
 */
package com.aldarex.model.user;

public class FreighStatisticsInfo {

    private String code;
    private String consigneeName;
    /**
     * Amounts are Strings, so any sum or comparison needs parsing and a null check first, because
     * an unset field reads null.
     */
    private String totalFreight;
    private String deliveryCashFee;
    private String shipperName;
    private String updateTime;

    public String getCode() {
        return code;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getDeliveryCashFee() {
        return deliveryCashFee;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setDeliveryCashFee(String deliveryCashFee) {
        this.deliveryCashFee = deliveryCashFee;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
