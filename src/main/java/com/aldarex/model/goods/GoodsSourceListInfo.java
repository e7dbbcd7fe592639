/*
 * Holds one row of a goods-source listing: its route, cargo, prices, owner contact details and
 * status flags. Every field is a String that the plain getters and setters store and return as
 * given, with no checks or conversion.
 */
package com.aldarex.model.goods;

public class GoodsSourceListInfo {
    private String code;//订单code
    /**
     * The codes are text, so a test written as "1".equals(isCancel) treats a null field as "no
     * match" instead of throwing.
     */
    private String isCancel;//是否撤销（0 未撤销，1 已撤销，2 司机已取消运单）
    private String shipperAddress;//发货地址
    private String consigneeAddress;//收货地址
    private String coalTypeName;//货物名称
    /**
     * Price, weight and realPrice stay as text here. A caller doing arithmetic must parse them,
     * and Double.parseDouble throws on null or on non-numeric text.
     */
    private String price;//货源单价
    private String weight;//货源重量
    private String realPrice;//实提单价
    private String mainOrderNumber;//主单编号
    private String isMatchmaking;//是否撮合单
    private String isCharter;//是否包船
    private String headImg;//货主头像
    private String name;//货主姓名
    private String phone;//货主电话
    /**
     * This count is also text, so three open orders arrive as "3" and must be parsed before they
     * can be compared with a number.
     */
    private String notReceivedCount;//当前未接单数量
    /**
     * This flag works the other way from the others: "0" marks a removed source. A check written
     * as "0".equals(delFlag) therefore treats a null flag as not removed.
     */
    private String delFlag;//货源删除标识 0 删除 其他 正常
    /**
     * No codes are documented for status in this class; the value passes through unchanged.
     */
    private String status;

    public String getCoalTypeName() {
        return coalTypeName;
    }

    public String getCode() {
        return code;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public String getIsCharter() {
        return isCharter;
    }

    public String getIsMatchmaking() {
        return isMatchmaking;
    }

    public String getMainOrderNumber() {
        return mainOrderNumber;
    }

    public String getName() {
        return name;
    }

    public String getNotReceivedCount() {
        return notReceivedCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getShipperAddress() {
        return shipperAddress;
    }

    public String getStatus() {
        return status;
    }

    public String getWeight() {
        return weight;
    }

    public void setCoalTypeName(String coalTypeName) {
        this.coalTypeName = coalTypeName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public void setIsCharter(String isCharter) {
        this.isCharter = isCharter;
    }

    public void setIsMatchmaking(String isMatchmaking) {
        this.isMatchmaking = isMatchmaking;
    }

    public void setMainOrderNumber(String mainOrderNumber) {
        this.mainOrderNumber = mainOrderNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotReceivedCount(String notReceivedCount) {
        this.notReceivedCount = notReceivedCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setShipperAddress(String shipperAddress) {
        this.shipperAddress = shipperAddress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
