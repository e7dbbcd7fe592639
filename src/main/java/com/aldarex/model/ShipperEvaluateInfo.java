/*
 * Carries one evaluation tied to an order: a comment type and text, shipper and driver score
 * components with their totals, a scene image reference, and the code, name and head image of both
 * the shipper and the driver user, plus a creation time. It stores Strings only and computes,
 * validates or converts nothing, so each field stays null until its setter runs and is returned
 * unchanged by its getter. Calls may come in any order.
 */
package com.aldarex.model;

/**
 * It declares no constructor and, unlike UserInfo, does not implement Serializable, so writing an
 * instance through ObjectOutputStream throws NotSerializableException; equals and hashCode are
 * inherited from Object, so equality is identity.
 */
public class ShipperEvaluateInfo {

    private String code;
    private String orderCode;
    /**
     * commentType and commentContent are independent: no allowed set of types is enforced, and an
     * empty or null content is kept as given.
     */
    private String commentType;
    private String commentContent;
    /**
     * Score fields are text, and comparing them as strings puts "10" before "9", so convert them
     * to numbers before ranking; totals are stored beside their components, not computed from
     * them.
     */
    private String shipperSatisfactionScore;
    private String shipperServiceScore;
    private String shipperLoadingScore;
    private String shipperTotalScore;
    private String driverServiceScore;
    private String driverQualityScore;
    private String driverLimitationScore;
    private String driverTotalScore;
    /**
     * sceneImg is one String that the class neither checks nor resolves as a path or address.
     */
    private String sceneImg;
    /**
     * The shipper and driver user groups each keep code, name and head image in separate fields,
     * so a changed code does not bring the matching name or image with it.
     */
    private String shipperUserCode;
    private String shipperUserName;
    private String shipperHeadImg;
    private String driverUserCode;
    private String driverUserName;
    private String driverHeadImg;
    /**
     * createTime is text in whatever format the producer supplied.
     */
    private String createTime;

    /**
     * Setters store arguments unchanged and accept null.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setShipperSatisfactionScore(String shipperSatisfactionScore) {
        this.shipperSatisfactionScore = shipperSatisfactionScore;
    }

    public void setShipperServiceScore(String shipperServiceScore) {
        this.shipperServiceScore = shipperServiceScore;
    }

    public void setShipperLoadingScore(String shipperLoadingScore) {
        this.shipperLoadingScore = shipperLoadingScore;
    }

    public void setShipperTotalScore(String shipperTotalScore) {
        this.shipperTotalScore = shipperTotalScore;
    }

    public void setDriverServiceScore(String driverServiceScore) {
        this.driverServiceScore = driverServiceScore;
    }

    public void setDriverQualityScore(String driverQualityScore) {
        this.driverQualityScore = driverQualityScore;
    }

    public void setDriverLimitationScore(String driverLimitationScore) {
        this.driverLimitationScore = driverLimitationScore;
    }

    public void setDriverTotalScore(String driverTotalScore) {
        this.driverTotalScore = driverTotalScore;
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

    public void setShipperHeadImg(String shipperHeadImg) {
        this.shipperHeadImg = shipperHeadImg;
    }

    public void setDriverUserCode(String driverUserCode) {
        this.driverUserCode = driverUserCode;
    }

    public void setDriverUserName(String driverUserName) {
        this.driverUserName = driverUserName;
    }

    public void setDriverHeadImg(String driverHeadImg) {
        this.driverHeadImg = driverHeadImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Getters return the stored value, null for any field never set.
     */
    public String getCode() {
        return code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getShipperSatisfactionScore() {
        return shipperSatisfactionScore;
    }

    public String getShipperServiceScore() {
        return shipperServiceScore;
    }

    public String getShipperLoadingScore() {
        return shipperLoadingScore;
    }

    public String getShipperTotalScore() {
        return shipperTotalScore;
    }

    public String getDriverServiceScore() {
        return driverServiceScore;
    }

    public String getDriverQualityScore() {
        return driverQualityScore;
    }

    public String getDriverLimitationScore() {
        return driverLimitationScore;
    }

    public String getDriverTotalScore() {
        return driverTotalScore;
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

    public String getShipperHeadImg() {
        return shipperHeadImg;
    }

    public String getDriverUserCode() {
        return driverUserCode;
    }

    public String getDriverUserName() {
        return driverUserName;
    }

    public String getDriverHeadImg() {
        return driverHeadImg;
    }

    public String getCreateTime() {
        return createTime;
    }
}
