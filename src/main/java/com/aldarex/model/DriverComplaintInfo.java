/*
 * Serializable holder for a driver complaint record: twelve String fields, each with a plain
 * getter and setter, plus a toString that prints every field. Nothing is parsed or checked, so
 * values such as status, complaint type and creation time stay as the text they were set with, and
 * unset fields stay null.
 */
package com.aldarex.model;

import java.io.Serializable;

/**
 * @description: 司机投诉信息
 */
public class DriverComplaintInfo implements Serializable {

    /**
     * Identifier fields: code for the record, orderCode for the related order, and a user code
     * plus name pair for the driver and another for the shipper.
     */
    private String code;
    private String orderCode;
    private String driverUserCode;
    private String driverUserName;
    private String shipperUserCode;
    private String shipperUserName;
    /**
     * complaintType, status and handleResult are free text; this class enforces no set of allowed
     * values.
     */
    private String complaintType;
    private String status;
    private String handleResult;
    /**
     * sceneImg holds one String; the class does not split or validate it.
     */
    private String sceneImg;
    private String description;
    /**
     * createTime is text, not a date type, so ordering or comparing records needs parsing by the
     * caller.
     */
    private String createTime;

    public String getCode() {
        return code;
    }

    public String getComplaintType() {
        return complaintType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDriverUserCode() {
        return driverUserCode;
    }

    public String getDriverUserName() {
        return driverUserName;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public String getShipperUserCode() {
        return shipperUserCode;
    }

    public String getShipperUserName() {
        return shipperUserName;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriverUserCode(String driverUserCode) {
        this.driverUserCode = driverUserCode;
    }

    public void setDriverUserName(String driverUserName) {
        this.driverUserName = driverUserName;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public void setShipperUserCode(String shipperUserCode) {
        this.shipperUserCode = shipperUserCode;
    }

    public void setShipperUserName(String shipperUserName) {
        this.shipperUserName = shipperUserName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds a debug string in field declaration order, quoting each value; a null field prints as
     * null inside the quotes, e.g. status='null'.
     */
    @Override
    public String toString() {
        return "DriverComplaintInfo{" +
                "code='" + code + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", driverUserCode='" + driverUserCode + '\'' +
                ", driverUserName='" + driverUserName + '\'' +
                ", shipperUserCode='" + shipperUserCode + '\'' +
                ", shipperUserName='" + shipperUserName + '\'' +
                ", complaintType='" + complaintType + '\'' +
                ", status='" + status + '\'' +
                ", handleResult='" + handleResult + '\'' +
                ", sceneImg='" + sceneImg + '\'' +
                ", description='" + description + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
