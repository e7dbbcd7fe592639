/*
 * Holds the full state of one order: addresses, cargo, weights, fees, driver and vehicle, times,
 * and payment and review flags. Most fields are Strings; deliveryCashFee, minPayFee and weight are
 * primitive doubles. Values are stored and returned exactly as given, with no validation, derived
 * values or cross-field checks.
 */
package com.aldarex.model.order;

//订单信息
public class OrderInfo {
    private String applyStatus;
    /**
     * cancelType is set separately from isCancel, and nothing here keeps the two consistent. Read
     * isCancel before relying on cancelType.
     */
    private String cancelType;//撤销类型 1 司机2货主
    private String coalTypeName;
    /**
     * code, orderCode and mainOrderCode are three independent fields. Each accessor reads or
     * writes only its own field.
     */
    private String code;
    private String consigneeAddress;
    private String consigneeSubdivisionCode;
    /**
     * As a primitive double, this field starts at 0.0. An order whose fee was never set therefore
     * reads the same as one with a zero fee; minPayFee and weight behave the same way.
     */
    private double deliveryCashFee;//制单单价
    /**
     * The load and unload weights are text while weight is a double. Comparing them means parsing
     * first, for example "30.5" becomes 30.5, and Double.parseDouble throws on null.
     */
    private String detailLoadWeight;
    private String detailUnloadWeight;
    private String driverApplyRemark;
    private String driverComment;
    private String driverName;
    private String driverPhone;
    /**
     * Image references are kept as given; no format or reachability check happens here.
     */
    private String fillImage;
    /**
     * fillTime, payTime, receiveTime, settleTime and signTime are plain strings with no enforced
     * format. Sorting them as text matches time order only if every writer uses one fixed-width
     * pattern.
     */
    private String fillTime;
    /**
     * The is* flags are strings, so compare them as "1".equals(isCancel) to keep a null flag from
     * throwing.
     */
    private String isCancel;
    private String isCharter;
    private String isComment;
    private String isCuikuan;
    private String isMatchmaking;
    private String isOnline;
    private String licenseNumber;
    private String mainOrderCode;
    /**
     * minPayFee is a separate stored value. This class does not compare it with deliveryCashFee or
     * derive it from any other field.
     */
    private double minPayFee;
    private String orderCode;
    private String payStatus;
    private String payTime;
    /**
     * Price and realPrice are text while weight is a double, so an amount needs a parse first. For
     * example, price "100" times weight 30.0 gives 3000.0.
     */
    private String price;
    private String realPrice;
    private String receiveTime;
    private String settleTime;
    private String shipmentComment;
    private String shipperAddress;
    private String shipperDealRemark;
    private String shipperSubdivisionCode;
    private String signTime;
    private String status;
    private String ticketImageUrl;
    /**
     * weight is a primitive and can never be null. Unlike detailLoadWeight, it reads as 0.0 until
     * set.
     */
    private double weight;

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getCoalTypeName() {
        return coalTypeName;
    }

    public String getCode() {
        return code;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeSubdivisionCode() {
        return consigneeSubdivisionCode;
    }

    /**
     * Returns the primitive value and never null, so a caller cannot tell an unset fee from a real
     * 0.0.
     */
    public double getDeliveryCashFee() {
        return deliveryCashFee;
    }

    public String getDetailLoadWeight() {
        return detailLoadWeight;
    }

    public String getDetailUnloadWeight() {
        return detailUnloadWeight;
    }

    public String getDriverApplyRemark() {
        return driverApplyRemark;
    }

    public String getDriverComment() {
        return driverComment;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getFillImage() {
        return fillImage;
    }

    public String getFillTime() {
        return fillTime;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public String getIsCharter() {
        return isCharter;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getIsCuikuan() {
        return isCuikuan;
    }

    public String getIsMatchmaking() {
        return isMatchmaking;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getMainOrderCode() {
        return mainOrderCode;
    }

    public double getMinPayFee() {
        return minPayFee;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public String getShipmentComment() {
        return shipmentComment;
    }

    public String getShipperAddress() {
        return shipperAddress;
    }

    public String getShipperDealRemark() {
        return shipperDealRemark;
    }

    public String getShipperSubdivisionCode() {
        return shipperSubdivisionCode;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketImageUrl() {
        return ticketImageUrl;
    }

    public double getWeight() {
        return weight;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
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

    public void setConsigneeSubdivisionCode(String consigneeSubdivisionCode) {
        this.consigneeSubdivisionCode = consigneeSubdivisionCode;
    }

    /**
     * Accepts any double, including negative values and NaN; nothing here rejects them.
     */
    public void setDeliveryCashFee(double deliveryCashFee) {
        this.deliveryCashFee = deliveryCashFee;
    }

    public void setDetailLoadWeight(String detailLoadWeight) {
        this.detailLoadWeight = detailLoadWeight;
    }

    public void setDetailUnloadWeight(String detailUnloadWeight) {
        this.detailUnloadWeight = detailUnloadWeight;
    }

    public void setDriverApplyRemark(String driverApplyRemark) {
        this.driverApplyRemark = driverApplyRemark;
    }

    public void setDriverComment(String driverComment) {
        this.driverComment = driverComment;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setFillImage(String fillImage) {
        this.fillImage = fillImage;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public void setIsCharter(String isCharter) {
        this.isCharter = isCharter;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setIsCuikuan(String isCuikuan) {
        this.isCuikuan = isCuikuan;
    }

    public void setIsMatchmaking(String isMatchmaking) {
        this.isMatchmaking = isMatchmaking;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setMainOrderCode(String mainOrderCode) {
        this.mainOrderCode = mainOrderCode;
    }

    /**
     * Stores the value as given; no lower or upper bound is applied.
     */
    public void setMinPayFee(double minPayFee) {
        this.minPayFee = minPayFee;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public void setShipmentComment(String shipmentComment) {
        this.shipmentComment = shipmentComment;
    }

    public void setShipperAddress(String shipperAddress) {
        this.shipperAddress = shipperAddress;
    }

    public void setShipperDealRemark(String shipperDealRemark) {
        this.shipperDealRemark = shipperDealRemark;
    }

    public void setShipperSubdivisionCode(String shipperSubdivisionCode) {
        this.shipperSubdivisionCode = shipperSubdivisionCode;
    }

    /**
     * The time text is stored verbatim, so a malformed value only surfaces when some caller parses
     * it.
     */
    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketImageUrl(String ticketImageUrl) {
        this.ticketImageUrl = ticketImageUrl;
    }

    /**
     * Any double is accepted, so negative or NaN weights pass through to whoever reads getWeight.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
