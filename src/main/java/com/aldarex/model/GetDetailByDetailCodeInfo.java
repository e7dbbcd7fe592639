/*
 * Models one order detail record as a tree of plain beans. The outer object holds scalar fields
 * plus references to a main order, a ShipMentBean, a driver, a vehicle, two order sub-beans and
 * two lists, and each nested static class follows the same pattern. Every accessor only reads or
 * writes one field; nothing computes, validates or copies, so each value is exactly what was last
 * set. Many names recur at several levels with different Java types, and those copies are never
 * kept in step. Callers must fill nested beans before reading through them, because every
 * reference starts out null.
 */
package com.aldarex.model;

import java.util.List;

/**
 * 获取订单明细详情
 */
public class GetDetailByDetailCodeInfo {

    /**
     * This is a plain holder with no logic beyond storing and returning values. Fields start at
     * Java defaults (references null, int 0, double 0.0), so a numeric value that was never set
     * reads the same as a real zero. equals and hashCode are not overridden, so two instances with
     * identical fields are still unequal and count as different keys in a HashSet. The class does
     * not implement Serializable, so ObjectOutputStream.writeObject throws
     * NotSerializableException on it. Fields are not volatile, so an instance filled on one thread
     * and read on another must be handed over through a synchronized or concurrent structure.
     * mainOrder stays null until set, so every read through it needs a null check first.
     */
    private MainOrderBean mainOrder;
    /**
     * shipment here is typed ShipMentBean, while MainOrderBean.shipment is a plain Object. The two
     * are independent; setting one does not fill the other.
     */
    private ShipMentBean shipment;
    /**
     * driver.getVehicle() returns DriverBean.VehicleBean, a different type from this class's
     * vehicle field, even though both carry code and licenseNumber.
     */
    private DriverBean driver;
    /**
     * This branchCode and those on mainOrder, driver and vehicle are separate copies; no setter
     * keeps them in step.
     */
    private String branchCode;
    /**
     * An int id holds at most 2147483647. An id that was never set reads 0.
     */
    private int id;
    /**
     * weight is a double while loadWeight and unloadWeight are Strings, so comparing them needs a
     * parse, e.g. Double.parseDouble("32.5") against 32.5.
     */
    private double weight;
    /**
     * The list is kept by reference: the getter hands back the same list the setter received, so
     * adding or removing through either path changes what this object holds. It is null until set,
     * which code must treat apart from an empty list.
     */
    private List<OrderDetailFeeBean> orderDetailFeeList;
    /**
     * orderDetailInfo is null until set, so a call such as getOrderDetailInfo().getPayType()
     * throws NullPointerException until then. Once a fresh bean is set, the same call returns 0,
     * because payType is an int.
     */
    private OrderDetailInfoBean orderDetailInfo;

    /**
     * driverCode, driverPhone, driverName and vehicleCode duplicate values also held on driver.
     * Nothing here links them, so after a setter on one side the other side keeps its old value.
     */
    private String driverCode;// 运单司机编号

    /**
     * driverPhone is free text with no length or digit check. "12 34" and "1234" are stored as two
     * different values, and equals between them returns false.
     */
    private String driverPhone;
    /**
     * vehicleCode is also separate from vehicle.getCode() on the outer VehicleBean. With
     * vehicleCode "A1" and vehicle code "B2", both are kept as given, and equals between them is
     * false.
     */
    private String vehicleCode;
    /**
     * Compare driverName with equals rather than ==. Two equal names that arrived from different
     * places are usually different String objects, so == can be false for identical text.
     */
    private String driverName;

    /**
     * Every time in this class is a String with no format check. Sorting or comparing them as text
     * gives time order only if all values share one fixed-width, zero-padded format.
     */
    private String createTime;//订单创建时间
    /**
     * licenseNumber here and vehicle.licenseNumber are separate fields with no link between them.
     */
    private String licenseNumber;
    /**
     * Fee and weight values here and on the next three lines are Strings. Double.parseDouble
     * throws NullPointerException on null and NumberFormatException on "" or other non-numeric
     * text, so guard against both before parsing.
     */
    private String unloadFee;
    /**
     * unloadWeight is text, so "31.80" and "31.8" are unequal under equals yet parse to the same
     * double. Compare weights as numbers, not as strings.
     */
    private String unloadWeight;
    /**
     * Double.parseDouble ignores leading and trailing spaces, so " 12.5 " parses to 12.5. Text
     * with a thousands separator such as "1,200" throws NumberFormatException instead.
     */
    private String loadFee;
    /**
     * loadWeight and weight hold the same kind of quantity in two types with no link.
     * setWeight(32.5) leaves loadWeight null, and setLoadWeight("32.5") leaves weight at 0.0.
     */
    private String loadWeight;
    /**
     * createCode and createTime are set by separate calls; setting one never fills the other.
     */
    private String createCode;
    /**
     * Sorting signTime values as text puts "9:05" after "10:00". The comparison goes character by
     * character, and '9' is greater than '1'.
     */
    private String signTime;
    /**
     * delFlag is a primitive int, so it can never hold null. Recording a missing value would need
     * the type changed to Integer, which also changes the getter's return type for every caller.
     */
    private int delFlag;
    /**
     * price is a double here and in MainOrderBean but a String in OrderDetailEditBean, so the same
     * name needs different handling in each class.
     */
    private double price;
    /**
     * ticketImageUrl, fillImage and loadImgUrl are plain Strings; no format is checked when they
     * are set.
     */
    private String ticketImageUrl;
    /**
     * mainOrderCode and mainOrder.code are separate fields, and nothing copies one into the other.
     */
    private String mainOrderCode;
    /**
     * orderDetailEdit carries its own price and realPrice Strings. Calling setPrice("88") on it
     * leaves this outer double price as it was.
     */
    private OrderDetailEditBean orderDetailEdit;
    /**
     * deliveryFeeDeserved is a double while deliveryFeePractical, deliveryCashFee and
     * deliveryCardFee are Strings. No code here relates these values to each other; each is only
     * what was set.
     */
    private double deliveryFeeDeserved;
    /**
     * receiveTime may still be null. Calling compareTo on a null String throws
     * NullPointerException, so sort code has to place nulls itself, for example with
     * Comparator.nullsLast.
     */
    private String receiveTime;// 接单时间
    /**
     * isReassignment is a String while isTransfer is an int. A check written for one type does not
     * fit the other: an unset String reads null, an unset int reads 0.
     */
    private String isReassignment;// 补单类型

    /**
     * extendList is separate from orderDetailFeeList and is null until set. Both null and an empty
     * list must be handled before iterating.
     */
    private List<ExtendListInfo> extendList;// 非标准单位
    /**
     * deliveryOilFee is a String, while some other fees are doubles. String.valueOf(0.0) gives
     * "0.0", so a double written into this field by that route becomes "0.0", not "0".
     */
    private String deliveryOilFee;
    /**
     * insuranceFee keeps its text exactly. new BigDecimal("12.30") keeps both decimals, while
     * parsing to a double and printing it back gives "12.3".
     */
    private String insuranceFee;// 保费

    /**
     * wastage is text, so a value like "-0.5" parses to a negative double; nothing here rejects a
     * sign.
     */
    private String wastage;// 亏吨
    /**
     * Subtracting deliveryFeePractical from deliveryFeeDeserved means parsing this field first.
     * With "950" here and 1000.0 there, the difference is 50.0, which the caller has to compute.
     */
    private String deliveryFeePractical;// 实际运费
    /**
     * With deliveryCashFee "300" and deliveryCardFee "700", the 1000.0 total exists only if the
     * caller parses both and adds them; nothing checks it against deliveryFeePractical.
     */
    private String deliveryCashFee;// 现金金额
    private String deliveryCardFee;// 油卡金额
    /**
     * shortOrderCode is its own field. Nothing here shortens code or mainOrderCode into it, so it
     * stays null unless set.
     */
    private String shortOrderCode;
    /**
     * status is a String here but an int in MainOrderBean, so comparing them needs a conversion.
     * Integer.parseInt throws NumberFormatException on null as well as on non-digit text.
     */
    private String status;// 运单状态
    /**
     * avgBasicGrade holds text such as "4.50" exactly, and no arithmetic is done on it here.
     * Ordering grades needs a parse first, since as text "10" sorts before "9".
     */
    private String avgBasicGrade;
    /**
     * transferTime is independent of isTransfer. A transferTime can be set while isTransfer still
     * reads 0, and neither setter touches the other field.
     */
    private String transferTime;
    /**
     * settleTime and settlementRefuseReason can both be non-null at the same time; nothing here
     * makes them exclusive.
     */
    private String settleTime;
    /**
     * dispatchOrderCode is one more separate code string. It is never compared with code,
     * mainOrderCode or shortOrderCode in this class.
     */
    private String dispatchOrderCode;
    /**
     * This vehicle is the outer VehicleBean. driver.getVehicle() gives a different class, and the
     * two are never linked.
     */
    private VehicleBean vehicle;
    /**
     * businessTypeCode is compared as text, and equals is case-sensitive, so "A" and "a" count as
     * different codes.
     */
    private String businessTypeCode;
    /**
     * code here is separate from orderDetailInfo.code, mainOrder.code and every nested code field;
     * setting one leaves the others unchanged.
     */
    private String code;
    /**
     * Setting fillImage does not stamp fillTime, and the reverse also holds. Either may be null
     * while the other is filled.
     */
    private String fillImage;
    private String fillTime;
    /**
     * isTransfer is an int, so a value never set reads 0 and cannot be told apart from an explicit
     * 0.
     */
    private int isTransfer;
    /**
     * A check using isEmpty alone throws NullPointerException while loadImgUrl is still null. Test
     * for null first, then for "".
     */
    private String loadImgUrl;
    /**
     * The underscore carries through to the accessor names getOrder_count and setOrder_count, and
     * so to the bean property name.
     */
    private String order_count;
    /**
     * settlementRefuseReason is typed Object, so its runtime class is whatever was assigned. Check
     * with instanceof before casting, since a wrong cast throws ClassCastException.
     */
    private Object settlementRefuseReason;

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public void setDispatchOrderCode(String dispatchOrderCode) {
        this.dispatchOrderCode = dispatchOrderCode;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public String getAvgBasicGrade() {
        return avgBasicGrade;
    }

    public void setAvgBasicGrade(String avgBasicGrade) {
        this.avgBasicGrade = avgBasicGrade;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any text is stored, "" included. A later Integer.parseInt(getStatus()) throws
     * NumberFormatException on "" and also on " 3", because parseInt does not trim spaces.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getShortOrderCode() {
        return shortOrderCode;
    }

    public void setShortOrderCode(String shortOrderCode) {
        this.shortOrderCode = shortOrderCode;

    }

    public String getDeliveryCardFee() {
        return deliveryCardFee;
    }

    public void setDeliveryCardFee(String deliveryCardFee) {
        this.deliveryCardFee = deliveryCardFee;
    }

    public String getDeliveryCashFee() {
        return deliveryCashFee;
    }

    public void setDeliveryCashFee(String deliveryCashFee) {
        this.deliveryCashFee = deliveryCashFee;
    }

    public String getDeliveryFeePractical() {
        return deliveryFeePractical;
    }

    public void setDeliveryFeePractical(String deliveryFeePractical) {
        this.deliveryFeePractical = deliveryFeePractical;
    }

    public String getWastage() {
        return wastage;
    }

    public void setWastage(String wastage) {
        this.wastage = wastage;
    }

    public String getDeliveryOilFee() {
        return deliveryOilFee;
    }

    public void setDeliveryOilFee(String deliveryOilFee) {
        this.deliveryOilFee = deliveryOilFee;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public List<ExtendListInfo> getExtendList() {
        // This returns the stored list itself, not a copy, or null if setExtendList was never
        // called.
        return extendList;
    }

    public void setExtendList(List<ExtendListInfo> extendList) {
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // up through getExtendList.
        this.extendList = extendList;
    }

    public String getIsReassignment() {
        return isReassignment;
    }

    public void setIsReassignment(String isReassignment) {
        this.isReassignment = isReassignment;
    }

    /**
     * This is one entry of extendList. It is static, so new
     * GetDetailByDetailCodeInfo.ExtendListInfo() needs no outer instance.
     */
    public static class ExtendListInfo {

        /**
         * Every field of this class is a String, counts and amounts included. Convert only after a
         * null and empty check, because Double.parseDouble fails on both.
         */
        private String yunFee;// 运费
        /**
         * boxNumber is text. Integer.parseInt("12") returns 12, but Integer.parseInt("12.0")
         * throws NumberFormatException, so the parse chosen must match the values actually stored.
         */
        private String boxNumber;// 箱数
        /**
         * name is never checked for uniqueness within extendList. Two entries with equal names
         * remain two list elements, because nothing here merges them.
         */
        private String name;
        /**
         * Any arithmetic on tonnage parses it first; Double.parseDouble("2.5") * 40 gives 100.0.
         */
        private String tonnage;// 吨位
        /**
         * countNumber and boxNumber are separate texts, and no rule ties one to the other.
         */
        private String countNumber;// 数量

        public String getYunFee() {
            return yunFee;
        }

        /**
         * String is immutable, so once this setter stores the text, a caller can only replace it
         * with another set call, never change it in place. The lists of the outer class behave
         * differently.
         */
        public void setYunFee(String yunFee) {
            this.yunFee = yunFee;
        }

        public String getBoxNumber() {
            return boxNumber;
        }

        public void setBoxNumber(String boxNumber) {
            this.boxNumber = boxNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTonnage() {
            return tonnage;
        }

        public void setTonnage(String tonnage) {
            this.tonnage = tonnage;
        }

        public String getCountNumber() {
            return countNumber;
        }

        public void setCountNumber(String countNumber) {
            this.countNumber = countNumber;
        }
    }


    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * This reads 0.0 when the setter was never called, the same as a fee that really is zero.
     */
    public double getDeliveryFeeDeserved() {
        return deliveryFeeDeserved;
    }

    /**
     * Any double is accepted, including negatives, NaN and infinities; no range is checked. A
     * stored NaN compares unequal even to itself, so == checks on it always fail.
     */
    public void setDeliveryFeeDeserved(double deliveryFeeDeserved) {
        this.deliveryFeeDeserved = deliveryFeeDeserved;
    }

    public OrderDetailEditBean getOrderDetailEdit() {
        return orderDetailEdit;
    }

    /**
     * The bean is stored by reference, with no copy. Calling setPrice later on the object passed
     * here also changes what getOrderDetailEdit returns.
     */
    public void setOrderDetailEdit(OrderDetailEditBean orderDetailEdit) {
        this.orderDetailEdit = orderDetailEdit;
    }

    public String getMainOrderCode() {
        return mainOrderCode;
    }

    public void setMainOrderCode(String mainOrderCode) {
        this.mainOrderCode = mainOrderCode;
    }

    public String getTicketImageUrl() {
        return ticketImageUrl;
    }

    public void setTicketImageUrl(String ticketImageUrl) {
        this.ticketImageUrl = ticketImageUrl;
    }

    public double getPrice() {
        return price;
    }

    /**
     * A double such as 0.1 is held as the nearest binary fraction. new BigDecimal(0.1) shows its
     * long exact expansion, while BigDecimal.valueOf(0.1) gives 0.1.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        // delFlag takes any int unchecked; this class defines no set of allowed values.
        this.delFlag = delFlag;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getCreateCode() {
        return createCode;
    }

    public void setCreateCode(String createCode) {
        this.createCode = createCode;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getLoadFee() {
        return loadFee;
    }

    public void setLoadFee(String loadFee) {
        this.loadFee = loadFee;
    }

    public String getUnloadWeight() {
        return unloadWeight;
    }

    public void setUnloadWeight(String unloadWeight) {
        this.unloadWeight = unloadWeight;
    }

    public String getUnloadFee() {
        return unloadFee;
    }

    public void setUnloadFee(String unloadFee) {
        this.unloadFee = unloadFee;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    /**
     * Passing null clears the vehicle, and every later read through getVehicle() then needs a null
     * check before any nested call.
     */
    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    /**
     * An id computed as 2147483647 + 1 has already wrapped to -2147483648 before it reaches here,
     * and the setter stores that negative value without complaint.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public MainOrderBean getMainOrder() {
        return mainOrder;
    }

    /**
     * The MainOrderBean is kept by reference, so its orderInfo, orderSendInfo and orderArriveInfo
     * are shared with any other holder of the same bean.
     */
    public void setMainOrder(MainOrderBean mainOrder) {
        this.mainOrder = mainOrder;
    }

    public DriverBean getDriver() {
        return driver;
    }

    /**
     * The driver's nested vehicle and driverInfo come along by reference. Replacing driver swaps
     * both at once, while the outer vehicle field stays as it was.
     */
    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public ShipMentBean getShipment() {
        return shipment;
    }

    public void setShipment(ShipMentBean shipment) {
        this.shipment = shipment;
    }

    public List<OrderDetailFeeBean> getOrderDetailFeeList() {
        // This returns the stored list itself, so changes made through it change this object's
        // state.
        return orderDetailFeeList;
    }

    public void setOrderDetailFeeList(List<OrderDetailFeeBean> orderDetailFeeList) {
        // The list is stored by reference with no copy; null clears it.
        this.orderDetailFeeList = orderDetailFeeList;
    }

    public OrderDetailInfoBean getOrderDetailInfo() {
        return orderDetailInfo;
    }

    public void setOrderDetailInfo(OrderDetailInfoBean orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFillImage() {
        return fillImage;
    }

    public void setFillImage(String fillImage) {
        this.fillImage = fillImage;
    }

    public String getFillTime() {
        return fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    /**
     * Any int is stored. A test written as isTransfer == 1 treats 2 or -1 the same as 0.
     */
    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public String getLoadImgUrl() {
        return loadImgUrl;
    }

    public void setLoadImgUrl(String loadImgUrl) {
        this.loadImgUrl = loadImgUrl;
    }

    /**
     * Bean introspection sees the property as order_count, underscore included, matching the
     * field. A getter named getOrderCount would describe a different property.
     */
    public String getOrder_count() {
        return order_count;
    }

    /**
     * order_count is text, so "007" keeps its leading zeros and is unequal to "7" under equals,
     * although both parse to 7.
     */
    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    /**
     * The caller gets an Object back and must test its class before using it as anything narrower.
     */
    public Object getSettlementRefuseReason() {
        return settlementRefuseReason;
    }

    /**
     * Accepts any object, null included. The caller of the getter sees exactly the runtime class
     * passed here, whether a String, a List or something else.
     */
    public void setSettlementRefuseReason(Object settlementRefuseReason) {
        this.settlementRefuseReason = settlementRefuseReason;
    }

    /**
     * 运单信息
     */
    public static class OrderDetailInfoBean {

        /**
         * Flags in this class use two types. isCancel, isLoadingConfirm, isComment, isMarkStatus
         * and isMultiOrder are Strings, while isLoadingReport, isCuikuan, isInsure and the other
         * is-prefixed fields are ints. An unset int flag reads 0; an unset String flag reads null.
         */
        private String tintMsg;
        /**
         * isCancel is a String flag. "1".equals(isCancel) returns false when isCancel is null, but
         * isCancel.equals("1") throws NullPointerException in that case.
         */
        private String isCancel;
        /**
         * alShipmentCode and shipmentCode are two unrelated strings. Setting one leaves the other
         * as it was, or null if it was never set.
         */
        private String alShipmentCode;
        /**
         * returnFee, barringPrice, realPrice, extraFeeShipment, timeoutFee, extraFeeDriver and
         * shipperDeliveryFee are separate doubles that this class never combines. Any total is
         * built by the caller and carries the usual double rounding.
         */
        private double returnFee;
        /**
         * barringPrice is a double here but a String in MainOrderBean.
         */
        private double barringPrice;
        private int isLoadingReport;
        /**
         * errMsg and fundErrMsg are separate message strings. Neither is cleared when the other is
         * set, so both can hold text at once.
         */
        private String errMsg;
        /**
         * realPrice is a double here but a String in MainOrderBean and in OrderDetailEditBean.
         */
        private double realPrice;
        private int isCuikuan;
        private int isUploadReport;
        private int isInsure;
        /**
         * This code is separate from the outer class's code field; setting one leaves the other
         * unchanged.
         */
        private String code;
        /**
         * invoiceStatusDriver and invoiceStatus are independent ints. Updating one leaves the
         * other unchanged, so code showing both can find them disagreeing.
         */
        private int invoiceStatusDriver;
        private int payOlifee;
        private String alPhoto;
        /**
         * A switch on payStatus throws NullPointerException while payStatus is still null, so test
         * for null before switching.
         */
        private String payStatus;
        /**
         * driverComment holds free text of any length. Nothing trims or limits it, so a view
         * showing it must cope with long or multi-line values.
         */
        private String driverComment;
        private String shipperDealRemark;
        /**
         * unloadingPayDay takes any int, negative values included, with no range check.
         */
        private int unloadingPayDay;
        /**
         * monthlySettlementStatus is an int with no link to the String settleTime of the outer
         * class; each is stored and returned untouched.
         */
        private int monthlySettlementStatus;
        private String updateCode;
        private String isLoadingConfirm;
        /**
         * payTime can be set while payStatus is still null; no rule here ties a time to a status.
         */
        private String payTime;
        /**
         * payType is an int while payStatus is a String, so each needs its own kind of comparison.
         */
        private int payType;
        /**
         * extraFeeShipment and extraFeeDriver are plain doubles. A sum such as 0.1 + 0.2 gives
         * 0.30000000000000004, so round any total before showing it.
         */
        private double extraFeeShipment;
        /**
         * Coordinates in this class are Strings. They need Double.parseDouble before any distance
         * math, and a null or empty value throws.
         */
        private String unloadLatitude;
        /**
         * isSendFund and isSend are separate ints. Setting isSend to 1 leaves isSendFund as it
         * was, which is 0 if it was never set.
         */
        private int isSendFund;
        /**
         * isComment is a String while shipmentComment is an int, and this class never compares the
         * two.
         */
        private String isComment;
        /**
         * isMarkStatus and isMarkTime are both Strings held apart. A status can be present with no
         * time, and the reverse can also happen.
         */
        private String isMarkStatus;
        /**
         * loadLongitude pairs with loadLatitude by name only. Each is set on its own, so one may
         * be null while the other holds a value.
         */
        private String loadLongitude;
        private int isSend;
        private String paySteamcard;
        /**
         * loadPlace and unloadPlace are free text and are not checked against the coordinate
         * fields. A place can be set while both coordinates stay null.
         */
        private String loadPlace;
        /**
         * This id belongs to this bean alone; it is unrelated to the outer id and to every nested
         * id.
         */
        private int id;
        private String applyTime;
        /**
         * receiptImg, receiptNum and isReceiptReturn are set independently. An image can be
         * present while the number is null and the int reads 0.
         */
        private String receiptImg;
        private String unloadLongitude;
        /**
         * receiptNum is a String, so "03" keeps its leading zero; Integer.parseInt("03") returns 3
         * and loses it.
         */
        private String receiptNum;
        private String unloadPlace;
        /**
         * applyStatus is a String while invoiceStatus, invoiceStatusDriver and returnStatus are
         * ints.
         */
        private String applyStatus;
        /**
         * updateCode and updateTime change only through their own setters. Setting a new
         * updateCode leaves the old updateTime in place.
         */
        private String updateTime;
        private int invoiceStatus;
        private int isMakeMoney;
        /**
         * hasEtcInvoice is an int with no link to invoiceStatus or any other invoice field.
         */
        private int hasEtcInvoice;
        private String shipmentTime;
        private String adminCode;
        /**
         * Nothing stamps adminTime when adminCode changes; the pair is consistent only if the
         * caller sets both.
         */
        private String adminTime;
        /**
         * returnStatus is an int while returnRemark and returnRemarkTime are Strings. Setting a
         * remark leaves returnStatus unchanged.
         */
        private int returnStatus;
        private int isReportAl;
        private String fundErrMsg;
        private int isReceiptReturn;
        private String driverApplyRemark;
        private int isOrderReport;
        private String loadLatitude;
        /**
         * timeoutFee is a separate double. A total such as realPrice 1000.0 plus timeoutFee 50.0,
         * giving 1050.0, is never computed here.
         */
        private double timeoutFee;
        private String customOrderDetailNumber;
        private double extraFeeDriver;
        private String shipmentCode;
        /**
         * sendTime and sendFundTime are separate texts, just as isSend and isSendFund are separate
         * ints.
         */
        private String sendTime;
        /**
         * shipperDeliveryFee has no link to the outer deliveryFeeDeserved. The two hold equal
         * amounts only if the caller sets them that way.
         */
        private double shipperDeliveryFee;
        private int shipmentComment;
        private int accountStatus;
        private String returnRemarkTime;
        private int alTrace;
        /**
         * cancelType can be set while isCancel is null; this class does not make one imply the
         * other.
         */
        private String cancelType;
        private String isMarkTime;
        private String isMultiOrder;
        private int isReportYundan;
        private int isSignReport;
        private int isUnloadingReport;
        /**
         * realPayee is free text and is never compared with the driver's name or any other person
         * field here.
         */
        private String realPayee;
        private String returnRemark;
        private String sendFundTime;
        /**
         * volume here is distinct from OrderInfoBean.volume and MainOrderBean.perVolume; each
         * object keeps its own value.
         */
        private double volume;

        public String getTintMsg() {
            return tintMsg;
        }

        public void setTintMsg(String tintMsg) {
            this.tintMsg = tintMsg;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(String isCancel) {
            this.isCancel = isCancel;
        }

        public String getAlShipmentCode() {
            return alShipmentCode;
        }

        public void setAlShipmentCode(String alShipmentCode) {
            this.alShipmentCode = alShipmentCode;
        }

        public double getReturnFee() {
            return returnFee;
        }

        /**
         * -0.0 is stored like any other double. It compares == to 0.0, yet Double.toString prints
         * it as "-0.0".
         */
        public void setReturnFee(double returnFee) {
            this.returnFee = returnFee;
        }

        public double getBarringPrice() {
            return barringPrice;
        }

        public void setBarringPrice(double barringPrice) {
            this.barringPrice = barringPrice;
        }

        public int getIsLoadingReport() {
            return isLoadingReport;
        }

        public void setIsLoadingReport(int isLoadingReport) {
            this.isLoadingReport = isLoadingReport;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public int getIsCuikuan() {
            return isCuikuan;
        }

        public void setIsCuikuan(int isCuikuan) {
            this.isCuikuan = isCuikuan;
        }

        public int getIsUploadReport() {
            return isUploadReport;
        }

        public void setIsUploadReport(int isUploadReport) {
            this.isUploadReport = isUploadReport;
        }

        public int getIsInsure() {
            return isInsure;
        }

        public void setIsInsure(int isInsure) {
            this.isInsure = isInsure;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getInvoiceStatusDriver() {
            return invoiceStatusDriver;
        }

        public void setInvoiceStatusDriver(int invoiceStatusDriver) {
            this.invoiceStatusDriver = invoiceStatusDriver;
        }

        public int getPayOlifee() {
            return payOlifee;
        }

        public void setPayOlifee(int payOlifee) {
            this.payOlifee = payOlifee;
        }

        public String getAlPhoto() {
            return alPhoto;
        }

        public void setAlPhoto(String alPhoto) {
            this.alPhoto = alPhoto;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getDriverComment() {
            return driverComment;
        }

        public void setDriverComment(String driverComment) {
            this.driverComment = driverComment;
        }

        public String getShipperDealRemark() {
            return shipperDealRemark;
        }

        public void setShipperDealRemark(String shipperDealRemark) {
            this.shipperDealRemark = shipperDealRemark;
        }

        public int getUnloadingPayDay() {
            return unloadingPayDay;
        }

        public void setUnloadingPayDay(int unloadingPayDay) {
            this.unloadingPayDay = unloadingPayDay;
        }

        public int getMonthlySettlementStatus() {
            return monthlySettlementStatus;
        }

        public void setMonthlySettlementStatus(int monthlySettlementStatus) {
            this.monthlySettlementStatus = monthlySettlementStatus;
        }

        public String getUpdateCode() {
            return updateCode;
        }

        public void setUpdateCode(String updateCode) {
            this.updateCode = updateCode;
        }

        public String getIsLoadingConfirm() {
            return isLoadingConfirm;
        }

        public void setIsLoadingConfirm(String isLoadingConfirm) {
            this.isLoadingConfirm = isLoadingConfirm;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getExtraFeeShipment() {
            return extraFeeShipment;
        }

        public void setExtraFeeShipment(double extraFeeShipment) {
            this.extraFeeShipment = extraFeeShipment;
        }

        public String getUnloadLatitude() {
            return unloadLatitude;
        }

        /**
         * The text is stored unparsed, so "39.9N" is accepted here and fails only later, when
         * Double.parseDouble throws NumberFormatException on it.
         */
        public void setUnloadLatitude(String unloadLatitude) {
            this.unloadLatitude = unloadLatitude;
        }

        public int getIsSendFund() {
            return isSendFund;
        }

        public void setIsSendFund(int isSendFund) {
            this.isSendFund = isSendFund;
        }

        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public String getIsMarkStatus() {
            return isMarkStatus;
        }

        public void setIsMarkStatus(String isMarkStatus) {
            this.isMarkStatus = isMarkStatus;
        }

        public String getLoadLongitude() {
            return loadLongitude;
        }

        public void setLoadLongitude(String loadLongitude) {
            this.loadLongitude = loadLongitude;
        }

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public String getPaySteamcard() {
            return paySteamcard;
        }

        public void setPaySteamcard(String paySteamcard) {
            this.paySteamcard = paySteamcard;
        }

        public String getLoadPlace() {
            return loadPlace;
        }

        public void setLoadPlace(String loadPlace) {
            this.loadPlace = loadPlace;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getReceiptImg() {
            return receiptImg;
        }

        public void setReceiptImg(String receiptImg) {
            this.receiptImg = receiptImg;
        }

        public String getUnloadLongitude() {
            return unloadLongitude;
        }

        public void setUnloadLongitude(String unloadLongitude) {
            this.unloadLongitude = unloadLongitude;
        }

        public String getReceiptNum() {
            return receiptNum;
        }

        public void setReceiptNum(String receiptNum) {
            this.receiptNum = receiptNum;
        }

        public String getUnloadPlace() {
            return unloadPlace;
        }

        public void setUnloadPlace(String unloadPlace) {
            this.unloadPlace = unloadPlace;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public int getIsMakeMoney() {
            return isMakeMoney;
        }

        public void setIsMakeMoney(int isMakeMoney) {
            this.isMakeMoney = isMakeMoney;
        }

        public int getHasEtcInvoice() {
            return hasEtcInvoice;
        }

        public void setHasEtcInvoice(int hasEtcInvoice) {
            this.hasEtcInvoice = hasEtcInvoice;
        }

        public String getShipmentTime() {
            return shipmentTime;
        }

        public void setShipmentTime(String shipmentTime) {
            this.shipmentTime = shipmentTime;
        }

        public String getAdminCode() {
            return adminCode;
        }

        public void setAdminCode(String adminCode) {
            this.adminCode = adminCode;
        }

        public String getAdminTime() {
            return adminTime;
        }

        public void setAdminTime(String adminTime) {
            this.adminTime = adminTime;
        }

        public int getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(int returnStatus) {
            this.returnStatus = returnStatus;
        }

        public int getIsReportAl() {
            return isReportAl;
        }

        public void setIsReportAl(int isReportAl) {
            this.isReportAl = isReportAl;
        }

        public String getFundErrMsg() {
            return fundErrMsg;
        }

        public void setFundErrMsg(String fundErrMsg) {
            this.fundErrMsg = fundErrMsg;
        }

        public int getIsReceiptReturn() {
            return isReceiptReturn;
        }

        public void setIsReceiptReturn(int isReceiptReturn) {
            this.isReceiptReturn = isReceiptReturn;
        }

        public String getDriverApplyRemark() {
            return driverApplyRemark;
        }

        public void setDriverApplyRemark(String driverApplyRemark) {
            this.driverApplyRemark = driverApplyRemark;
        }

        public int getIsOrderReport() {
            return isOrderReport;
        }

        public void setIsOrderReport(int isOrderReport) {
            this.isOrderReport = isOrderReport;
        }

        public String getLoadLatitude() {
            return loadLatitude;
        }

        public void setLoadLatitude(String loadLatitude) {
            this.loadLatitude = loadLatitude;
        }

        public double getTimeoutFee() {
            return timeoutFee;
        }

        public void setTimeoutFee(double timeoutFee) {
            this.timeoutFee = timeoutFee;
        }

        public String getCustomOrderDetailNumber() {
            return customOrderDetailNumber;
        }

        public void setCustomOrderDetailNumber(String customOrderDetailNumber) {
            this.customOrderDetailNumber = customOrderDetailNumber;
        }

        public double getExtraFeeDriver() {
            return extraFeeDriver;
        }

        public void setExtraFeeDriver(double extraFeeDriver) {
            this.extraFeeDriver = extraFeeDriver;
        }

        public String getShipmentCode() {
            return shipmentCode;
        }

        public void setShipmentCode(String shipmentCode) {
            this.shipmentCode = shipmentCode;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public double getShipperDeliveryFee() {
            return shipperDeliveryFee;
        }

        public void setShipperDeliveryFee(double shipperDeliveryFee) {
            this.shipperDeliveryFee = shipperDeliveryFee;
        }

        public int getShipmentComment() {
            return shipmentComment;
        }

        public void setShipmentComment(int shipmentComment) {
            this.shipmentComment = shipmentComment;
        }

        public int getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(int accountStatus) {
            this.accountStatus = accountStatus;
        }

        public String getReturnRemarkTime() {
            return returnRemarkTime;
        }

        public void setReturnRemarkTime(String returnRemarkTime) {
            this.returnRemarkTime = returnRemarkTime;
        }

        public int getAlTrace() {
            return alTrace;
        }

        public void setAlTrace(int alTrace) {
            this.alTrace = alTrace;
        }

        public String getCancelType() {
            return cancelType;
        }

        public void setCancelType(String cancelType) {
            this.cancelType = cancelType;
        }

        public String getIsMarkTime() {
            return isMarkTime;
        }

        public void setIsMarkTime(String isMarkTime) {
            this.isMarkTime = isMarkTime;
        }

        public String getIsMultiOrder() {
            return isMultiOrder;
        }

        public void setIsMultiOrder(String isMultiOrder) {
            this.isMultiOrder = isMultiOrder;
        }

        public int getIsReportYundan() {
            return isReportYundan;
        }

        public void setIsReportYundan(int isReportYundan) {
            this.isReportYundan = isReportYundan;
        }

        public int getIsSignReport() {
            return isSignReport;
        }

        public void setIsSignReport(int isSignReport) {
            this.isSignReport = isSignReport;
        }

        public int getIsUnloadingReport() {
            return isUnloadingReport;
        }

        public void setIsUnloadingReport(int isUnloadingReport) {
            this.isUnloadingReport = isUnloadingReport;
        }

        public String getRealPayee() {
            return realPayee;
        }

        public void setRealPayee(String realPayee) {
            this.realPayee = realPayee;
        }

        public String getReturnRemark() {
            return returnRemark;
        }

        public void setReturnRemark(String returnRemark) {
            this.returnRemark = returnRemark;
        }

        public String getSendFundTime() {
            return sendFundTime;
        }

        public void setSendFundTime(String sendFundTime) {
            this.sendFundTime = sendFundTime;
        }

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }
    }

    /**
     * 运单额外信息
     */
    public static class OrderDetailEditBean {

        /**
         * Every field here is a String, including price, realPrice and arriveInfoId. MainOrderBean
         * keeps arriveInfoId as an int and lineId as an Object, so matching the two needs a
         * conversion, e.g. "12" against 12.
         */
        private String arriveInfoId;
        private String code;
        /**
         * createTime here is separate from the outer createTime, so an edit bean can carry a
         * different value or null.
         */
        private String createTime;
        private String lineId;
        /**
         * price and realPrice are Strings here, unlike the outer double price, so parse with a
         * null check before any arithmetic.
         */
        private String price;
        /**
         * Both prices here are text. Double.parseDouble("88.50") - Double.parseDouble("80") gives
         * 8.5.
         */
        private String realPrice;
        private String unloadTime;
        /**
         * lastLoadingTime and unloadTime also exist in OrderInfoBean. The copies are separate, and
         * nothing keeps them in step.
         */
        private String lastLoadingTime;

        public String getArriveInfoId() {
            return arriveInfoId;
        }

        /**
         * The String is stored as given. String.valueOf(12) gives "12", which matches an int
         * arriveInfoId of 12, but a stored "012" would not match.
         */
        public void setArriveInfoId(String arriveInfoId) {
            this.arriveInfoId = arriveInfoId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public void setUnloadTime(String unloadTime) {
            this.unloadTime = unloadTime;
        }

        public String getLastLoadingTime() {
            return lastLoadingTime;
        }

        public void setLastLoadingTime(String lastLoadingTime) {
            this.lastLoadingTime = lastLoadingTime;
        }
    }

    /**
     * 车辆信息
     */
    public static class VehicleBean{

        /**
         * trailer and trailerJSON, like vehicleInfo and vehicleInfoJSON, are separate fields.
         * Setting the typed vehicleInfo leaves vehicleInfoJSON untouched, and the reverse also
         * holds.
         */
        private Object trailer;
        private String code;
        /**
         * isFreeze here is separate from DriverBean.isFreeze and ShipMentBean.isFreeze. A freeze
         * recorded on one bean is not seen on the others.
         */
        private int isFreeze;
        /**
         * Within this class VehicleInfoBean names VehicleBean.VehicleInfoBean, not the like-named
         * class under DriverBean.VehicleBean. A value taken from
         * driver.getVehicle().getVehicleInfo() cannot be passed to setVehicleInfo here.
         */
        private VehicleInfoBean vehicleInfo;
        /**
         * vehicleOwnerName is a String, while vehicleOwnerCode and vehicleOwnerPhone are Objects.
         * Only the name can be used as text without first checking its runtime class.
         */
        private String vehicleOwnerName;
        private Object vehicleOwnerCode;
        /**
         * belongs, loadStatus, authStatus and the is-prefixed ints read 0 when never set, the same
         * as an explicit 0.
         */
        private int belongs;
        /**
         * vehicleTeam, teamCode and teamName are stored separately as Objects, and nothing checks
         * that they agree with each other.
         */
        private Object vehicleTeam;
        private String licenseNumber;
        private int loadStatus;
        /**
         * hasTrailer is an int kept apart from trailer; nothing here makes it follow whether
         * trailer is null.
         */
        private int hasTrailer;
        /**
         * alContractCode and alContractUrl are set one at a time, so either may be null while the
         * other holds text.
         */
        private String alContractCode;
        private String alContractUrl;
        private String authName;
        /**
         * authStatus is an int while authName and authTime are Strings. No setter stamps authTime
         * when authStatus changes.
         */
        private int authStatus;
        private String authTime;
        private String branchCode;
        private String classificationCode;
        private String createCode;
        private String createTime;
        /**
         * The spelling deiverLicenseNumber is shared by the field, the getter, the setter and the
         * same field in DriverBean.VehicleBean. A rename has to change all of them and every
         * caller together.
         */
        private String deiverLicenseNumber;
        private int delFlag;
        private int id;
        private int isAddPhoto;
        private int isEtcFilling;
        private int isLocation;
        private int isReport;
        private int isReportAl;
        private int isReportVehicle;
        /**
         * isReportVehicleDate is an Object, unlike the String authTime and createTime, so date
         * handling differs from field to field.
         */
        private Object isReportVehicleDate;
        /**
         * licensePlateType is text and is never checked against licenseNumber.
         */
        private String licensePlateType;
        /**
         * reportMsg is a String here but an Object in DriverInfoBean, so code that reads both must
         * handle them differently.
         */
        private String reportMsg;
        private String roadTransportCertificateNumber;
        /**
         * If snNumber holds a Double 12.0, its toString gives "12.0", not "12". Check the runtime
         * class before turning it into text.
         */
        private Object snNumber;
        private Object teamCode;
        private Object teamName;
        /**
         * tintMsg appears on several beans in this file, each a separate String with no link to
         * the others.
         */
        private String tintMsg;
        private Object trailerJSON;
        private Object vehicleInfoJSON;
        private Object vehicleOwnerPhone;

        public Object getTrailer() {
            return trailer;
        }

        /**
         * setTrailer leaves hasTrailer as it was, so setTrailer(null) can leave hasTrailer at 1.
         */
        public void setTrailer(Object trailer) {
            this.trailer = trailer;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsFreeze() {
            return isFreeze;
        }

        public void setIsFreeze(int isFreeze) {
            this.isFreeze = isFreeze;
        }

        public VehicleInfoBean getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public String getVehicleOwnerName() {
            return vehicleOwnerName;
        }

        public void setVehicleOwnerName(String vehicleOwnerName) {
            this.vehicleOwnerName = vehicleOwnerName;
        }

        public Object getVehicleOwnerCode() {
            return vehicleOwnerCode;
        }

        public void setVehicleOwnerCode(Object vehicleOwnerCode) {
            this.vehicleOwnerCode = vehicleOwnerCode;
        }

        public int getBelongs() {
            return belongs;
        }

        public void setBelongs(int belongs) {
            this.belongs = belongs;
        }

        public Object getVehicleTeam() {
            return vehicleTeam;
        }

        public void setVehicleTeam(Object vehicleTeam) {
            this.vehicleTeam = vehicleTeam;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public void setLoadStatus(int loadStatus) {
            this.loadStatus = loadStatus;
        }

        public int getHasTrailer() {
            return hasTrailer;
        }

        public void setHasTrailer(int hasTrailer) {
            this.hasTrailer = hasTrailer;
        }

        public String getAlContractCode() {
            return alContractCode;
        }

        public void setAlContractCode(String alContractCode) {
            this.alContractCode = alContractCode;
        }

        public String getAlContractUrl() {
            return alContractUrl;
        }

        public void setAlContractUrl(String alContractUrl) {
            this.alContractUrl = alContractUrl;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthTime() {
            return authTime;
        }

        public void setAuthTime(String authTime) {
            this.authTime = authTime;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getClassificationCode() {
            return classificationCode;
        }

        public void setClassificationCode(String classificationCode) {
            this.classificationCode = classificationCode;
        }

        public String getCreateCode() {
            return createCode;
        }

        public void setCreateCode(String createCode) {
            this.createCode = createCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeiverLicenseNumber() {
            return deiverLicenseNumber;
        }

        public void setDeiverLicenseNumber(String deiverLicenseNumber) {
            this.deiverLicenseNumber = deiverLicenseNumber;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAddPhoto() {
            return isAddPhoto;
        }

        public void setIsAddPhoto(int isAddPhoto) {
            this.isAddPhoto = isAddPhoto;
        }

        public int getIsEtcFilling() {
            return isEtcFilling;
        }

        public void setIsEtcFilling(int isEtcFilling) {
            this.isEtcFilling = isEtcFilling;
        }

        public int getIsLocation() {
            return isLocation;
        }

        public void setIsLocation(int isLocation) {
            this.isLocation = isLocation;
        }

        public int getIsReport() {
            return isReport;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }

        public int getIsReportAl() {
            return isReportAl;
        }

        public void setIsReportAl(int isReportAl) {
            this.isReportAl = isReportAl;
        }

        public int getIsReportVehicle() {
            return isReportVehicle;
        }

        public void setIsReportVehicle(int isReportVehicle) {
            this.isReportVehicle = isReportVehicle;
        }

        public Object getIsReportVehicleDate() {
            return isReportVehicleDate;
        }

        public void setIsReportVehicleDate(Object isReportVehicleDate) {
            this.isReportVehicleDate = isReportVehicleDate;
        }

        public String getLicensePlateType() {
            return licensePlateType;
        }

        public void setLicensePlateType(String licensePlateType) {
            this.licensePlateType = licensePlateType;
        }

        public String getReportMsg() {
            return reportMsg;
        }

        public void setReportMsg(String reportMsg) {
            this.reportMsg = reportMsg;
        }

        public String getRoadTransportCertificateNumber() {
            return roadTransportCertificateNumber;
        }

        public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
            this.roadTransportCertificateNumber = roadTransportCertificateNumber;
        }

        public Object getSnNumber() {
            return snNumber;
        }

        public void setSnNumber(Object snNumber) {
            this.snNumber = snNumber;
        }

        public Object getTeamCode() {
            return teamCode;
        }

        public void setTeamCode(Object teamCode) {
            this.teamCode = teamCode;
        }

        public Object getTeamName() {
            return teamName;
        }

        public void setTeamName(Object teamName) {
            this.teamName = teamName;
        }

        public String getTintMsg() {
            return tintMsg;
        }

        public void setTintMsg(String tintMsg) {
            this.tintMsg = tintMsg;
        }

        public Object getTrailerJSON() {
            return trailerJSON;
        }

        public void setTrailerJSON(Object trailerJSON) {
            this.trailerJSON = trailerJSON;
        }

        public Object getVehicleInfoJSON() {
            return vehicleInfoJSON;
        }

        public void setVehicleInfoJSON(Object vehicleInfoJSON) {
            this.vehicleInfoJSON = vehicleInfoJSON;
        }

        public Object getVehicleOwnerPhone() {
            return vehicleOwnerPhone;
        }

        public void setVehicleOwnerPhone(Object vehicleOwnerPhone) {
            this.vehicleOwnerPhone = vehicleOwnerPhone;
        }

        /**
         * Nested in VehicleBean. Many fields are typed Object, so their runtime class is whatever
         * was assigned; test with instanceof before casting, since a wrong cast throws
         * ClassCastException. Sizes and weights are Strings, while the remaining capacity values
         * are doubles.
         */
        public static class VehicleInfoBean {
            /**
             * vehicleBackImg is an Object while vehicleImg is a String, so only vehicleImg can be
             * used as text without a cast.
             */
            private Object vehicleBackImg;// 车后视图
            /**
             * The date fields of this class mix types: vehicleLicenseIssueDate, registerDate and
             * vehicleRecordDate are Objects, while vehicleDueDate and annualVerificationDate are
             * Strings.
             */
            private Object vehicleLicenseIssueDate;
            /**
             * vehicleChassisNumber (Object) and chassisNumber (String) carry the same note but are
             * separate fields; reading one says nothing about the other.
             */
            private Object vehicleChassisNumber;// 车架号
            /**
             * vehicleEnergyType and vehicleEnergyTypeName are separate Objects; setting one does
             * not fill the other.
             */
            private Object vehicleEnergyTypeName;// 车能源类型名称
            /**
             * locationSource takes any int, and this class defines no fixed set of values for it.
             */
            private int locationSource;// 定位类型
            /**
             * roadTransportCertificateImg is a String while roadTransportCertificateDate is an
             * Object, and nothing requires them to be set together.
             */
            private String roadTransportCertificateImg;// 道路运输证照片
            private Object operationLicenseNumber;// 运营许可证
            /**
             * Integer.parseInt("6") gives 6, but "6 " with a trailing space throws
             * NumberFormatException, because parseInt does not trim.
             */
            private String axisNumber;// 轴数
            private String chassisNumber;// 车架号
            private String engineNumber;// 发动机号
            /**
             * selfRespect is text stored as set and is never compared with totalWeight or
             * loadWeight here.
             */
            private String selfRespect;// 自重
            private Object vehicleTransportMedium;// 车运输介质
            private Object vehiclePower;// 车发动机功率
            /**
             * registerDate is an Object, so its runtime class is whatever was assigned. Formatting
             * it as a date needs an instanceof check before any cast.
             */
            private Object registerDate;// 车注册日期
            private String vehicleImg;// 车身照
            private Object roadTransportCertificateDate;
            /**
             * remainingLoadWeight is a double while loadWeight and totalWeight are Strings, and
             * nothing here computes one from the others. With totalWeight "49" and loadWeight
             * "30", it still reads 0.0 until set.
             */
            private double remainingLoadWeight;// 剩余可承载重量
            private Object vehicleLicenseRecordNumber;// 车辆登记证号
            private Object vehicleRemark;// 车辆备注
            private Object useCharacter;// 车辆使用性质
            private Object vehicleColor;// 车颜色
            /**
             * This code is separate from the code of the VehicleBean that holds this object, one
             * level up.
             */
            private String code;// 车辆规格编号
            /**
             * An expiry check on vehicleDueDate needs the String parsed first, while the
             * Object-typed dates need a class check instead.
             */
            private String vehicleDueDate;// 车辆截止日期
            /**
             * cardType takes any int with no allowed set checked here.
             */
            private int cardType;// 卡类型
            private String totalWeight;// 车辆额定载重量
            private Object issueOrganizations;
            private int vehicleSource;// 车辆来源
            private Object mainOperationDate;
            private String vehicleLicenseImg;// 车行驶证照片
            private Object vehicleOwner;// 车车辆所有人
            /**
             * The spelling vehicleColornName runs through the field, its getter and its setter, so
             * a rename must change all three and every caller together.
             */
            private Object vehicleColornName;// 车颜色名称
            private String road;
            /**
             * height, width and length are Strings with no format check when set.
             */
            private String height;// 车高
            private String width;// 宽
            private Object vehicleEnergyType;// 车能源类型
            private String loadWeight;
            /**
             * loadVolume is an Object while remainingLoadVolume is a double, and the two are not
             * linked.
             */
            private Object loadVolume;
            private String annualVerificationDate;// 车辆年审日期(车年审日期)
            private Object vehicleType;// 车辆类型
            /**
             * dimension is an Object and is not built from length, width and height. With length
             * "13", width "2.5" and height "4" set, it still reads null until set itself.
             */
            private Object dimension;// 车辆尺寸
            private double remainingLoadVolume;// 剩余可承载体积
            private String length;// 车长度
            private String updateTime;
            /**
             * terminalNumber is a String; any leading zeros are kept exactly as received.
             */
            private String terminalNumber;// 车终端号
            private Object vehicleTypeName;// 车类型名称
            private Object mainOperationNumber;
            /**
             * vehicleLicenseColor is a String while vehicleColor is an Object, and nothing keeps
             * them in agreement.
             */
            private String vehicleLicenseColor;
            private Object vehicleBrand;
            private String vehicleLicenseBackImg;// 车行驶证背面
            /**
             * affiliationImg is an Object, unlike the String image fields around it, so test its
             * class before treating it as a path or URL.
             */
            private Object affiliationImg;
            private Object vehicleRecordDate;// 车辆导入日期
            /**
             * This id is separate from the id of the VehicleBean holding it and from every other
             * id in the file.
             */
            private int id;
            private String updateCode;

            public Object getVehicleBackImg() {
                return vehicleBackImg;
            }

            public void setVehicleBackImg(Object vehicleBackImg) {
                this.vehicleBackImg = vehicleBackImg;
            }

            public Object getVehicleLicenseIssueDate() {
                return vehicleLicenseIssueDate;
            }

            public void setVehicleLicenseIssueDate(Object vehicleLicenseIssueDate) {
                this.vehicleLicenseIssueDate = vehicleLicenseIssueDate;
            }

            public Object getVehicleChassisNumber() {
                return vehicleChassisNumber;
            }

            public void setVehicleChassisNumber(Object vehicleChassisNumber) {
                this.vehicleChassisNumber = vehicleChassisNumber;
            }

            public Object getVehicleEnergyTypeName() {
                return vehicleEnergyTypeName;
            }

            public void setVehicleEnergyTypeName(Object vehicleEnergyTypeName) {
                this.vehicleEnergyTypeName = vehicleEnergyTypeName;
            }

            public int getLocationSource() {
                return locationSource;
            }

            public void setLocationSource(int locationSource) {
                this.locationSource = locationSource;
            }

            public String getRoadTransportCertificateImg() {
                return roadTransportCertificateImg;
            }

            public void setRoadTransportCertificateImg(String roadTransportCertificateImg) {
                this.roadTransportCertificateImg = roadTransportCertificateImg;
            }

            public Object getOperationLicenseNumber() {
                return operationLicenseNumber;
            }

            public void setOperationLicenseNumber(Object operationLicenseNumber) {
                this.operationLicenseNumber = operationLicenseNumber;
            }

            public String getAxisNumber() {
                return axisNumber;
            }

            public void setAxisNumber(String axisNumber) {
                this.axisNumber = axisNumber;
            }

            public String getChassisNumber() {
                return chassisNumber;
            }

            public void setChassisNumber(String chassisNumber) {
                this.chassisNumber = chassisNumber;
            }

            public String getEngineNumber() {
                return engineNumber;
            }

            public void setEngineNumber(String engineNumber) {
                this.engineNumber = engineNumber;
            }

            public String getSelfRespect() {
                return selfRespect;
            }

            public void setSelfRespect(String selfRespect) {
                this.selfRespect = selfRespect;
            }

            public Object getVehicleTransportMedium() {
                return vehicleTransportMedium;
            }

            public void setVehicleTransportMedium(Object vehicleTransportMedium) {
                this.vehicleTransportMedium = vehicleTransportMedium;
            }

            public Object getVehiclePower() {
                return vehiclePower;
            }

            public void setVehiclePower(Object vehiclePower) {
                this.vehiclePower = vehiclePower;
            }

            public Object getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(Object registerDate) {
                this.registerDate = registerDate;
            }

            public String getVehicleImg() {
                return vehicleImg;
            }

            public void setVehicleImg(String vehicleImg) {
                this.vehicleImg = vehicleImg;
            }

            public Object getRoadTransportCertificateDate() {
                return roadTransportCertificateDate;
            }

            public void setRoadTransportCertificateDate(Object roadTransportCertificateDate) {
                this.roadTransportCertificateDate = roadTransportCertificateDate;
            }

            public double getRemainingLoadWeight() {
                return remainingLoadWeight;
            }

            /**
             * No setter here adjusts remainingLoadWeight when loadWeight or totalWeight changes;
             * it holds only what this call stores.
             */
            public void setRemainingLoadWeight(double remainingLoadWeight) {
                this.remainingLoadWeight = remainingLoadWeight;
            }

            public Object getVehicleLicenseRecordNumber() {
                return vehicleLicenseRecordNumber;
            }

            public void setVehicleLicenseRecordNumber(Object vehicleLicenseRecordNumber) {
                this.vehicleLicenseRecordNumber = vehicleLicenseRecordNumber;
            }

            public Object getVehicleRemark() {
                return vehicleRemark;
            }

            public void setVehicleRemark(Object vehicleRemark) {
                this.vehicleRemark = vehicleRemark;
            }

            public Object getUseCharacter() {
                return useCharacter;
            }

            public void setUseCharacter(Object useCharacter) {
                this.useCharacter = useCharacter;
            }

            public Object getVehicleColor() {
                return vehicleColor;
            }

            public void setVehicleColor(Object vehicleColor) {
                this.vehicleColor = vehicleColor;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getVehicleDueDate() {
                return vehicleDueDate;
            }

            public void setVehicleDueDate(String vehicleDueDate) {
                this.vehicleDueDate = vehicleDueDate;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(String totalWeight) {
                this.totalWeight = totalWeight;
            }

            public Object getIssueOrganizations() {
                return issueOrganizations;
            }

            public void setIssueOrganizations(Object issueOrganizations) {
                this.issueOrganizations = issueOrganizations;
            }

            public int getVehicleSource() {
                return vehicleSource;
            }

            public void setVehicleSource(int vehicleSource) {
                this.vehicleSource = vehicleSource;
            }

            public Object getMainOperationDate() {
                return mainOperationDate;
            }

            public void setMainOperationDate(Object mainOperationDate) {
                this.mainOperationDate = mainOperationDate;
            }

            public String getVehicleLicenseImg() {
                return vehicleLicenseImg;
            }

            public void setVehicleLicenseImg(String vehicleLicenseImg) {
                this.vehicleLicenseImg = vehicleLicenseImg;
            }

            public Object getVehicleOwner() {
                return vehicleOwner;
            }

            public void setVehicleOwner(Object vehicleOwner) {
                this.vehicleOwner = vehicleOwner;
            }

            public Object getVehicleColornName() {
                return vehicleColornName;
            }

            public void setVehicleColornName(Object vehicleColornName) {
                this.vehicleColornName = vehicleColornName;
            }

            public String getRoad() {
                return road;
            }

            public void setRoad(String road) {
                this.road = road;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public Object getVehicleEnergyType() {
                return vehicleEnergyType;
            }

            public void setVehicleEnergyType(Object vehicleEnergyType) {
                this.vehicleEnergyType = vehicleEnergyType;
            }

            public String getLoadWeight() {
                return loadWeight;
            }

            public void setLoadWeight(String loadWeight) {
                this.loadWeight = loadWeight;
            }

            public Object getLoadVolume() {
                return loadVolume;
            }

            public void setLoadVolume(Object loadVolume) {
                this.loadVolume = loadVolume;
            }

            public String getAnnualVerificationDate() {
                return annualVerificationDate;
            }

            public void setAnnualVerificationDate(String annualVerificationDate) {
                this.annualVerificationDate = annualVerificationDate;
            }

            public Object getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(Object vehicleType) {
                this.vehicleType = vehicleType;
            }

            public Object getDimension() {
                return dimension;
            }

            public void setDimension(Object dimension) {
                this.dimension = dimension;
            }

            public double getRemainingLoadVolume() {
                return remainingLoadVolume;
            }

            public void setRemainingLoadVolume(double remainingLoadVolume) {
                this.remainingLoadVolume = remainingLoadVolume;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getTerminalNumber() {
                return terminalNumber;
            }

            public void setTerminalNumber(String terminalNumber) {
                this.terminalNumber = terminalNumber;
            }

            public Object getVehicleTypeName() {
                return vehicleTypeName;
            }

            public void setVehicleTypeName(Object vehicleTypeName) {
                this.vehicleTypeName = vehicleTypeName;
            }

            public Object getMainOperationNumber() {
                return mainOperationNumber;
            }

            public void setMainOperationNumber(Object mainOperationNumber) {
                this.mainOperationNumber = mainOperationNumber;
            }

            public String getVehicleLicenseColor() {
                return vehicleLicenseColor;
            }

            public void setVehicleLicenseColor(String vehicleLicenseColor) {
                this.vehicleLicenseColor = vehicleLicenseColor;
            }

            public Object getVehicleBrand() {
                return vehicleBrand;
            }

            public void setVehicleBrand(Object vehicleBrand) {
                this.vehicleBrand = vehicleBrand;
            }

            public String getVehicleLicenseBackImg() {
                return vehicleLicenseBackImg;
            }

            public void setVehicleLicenseBackImg(String vehicleLicenseBackImg) {
                this.vehicleLicenseBackImg = vehicleLicenseBackImg;
            }

            public Object getAffiliationImg() {
                return affiliationImg;
            }

            public void setAffiliationImg(Object affiliationImg) {
                this.affiliationImg = affiliationImg;
            }

            public Object getVehicleRecordDate() {
                return vehicleRecordDate;
            }

            public void setVehicleRecordDate(Object vehicleRecordDate) {
                this.vehicleRecordDate = vehicleRecordDate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUpdateCode() {
                return updateCode;
            }

            public void setUpdateCode(String updateCode) {
                this.updateCode = updateCode;
            }
        }
    }

    /**
     * 司机信息
     */
    public static class DriverBean{

        /**
         * code, phone, name and vehicleCode overlap the outer class's driverCode, driverPhone,
         * driverName and vehicleCode, with no link between them. Many fields are Object-typed, so
         * check their runtime class before casting.
         */
        private String code;
        /**
         * workCompany is free text and is not linked to ShipMentBean.companyName or to any company
         * code.
         */
        private String workCompany;// 工作单位
        /**
         * Inside DriverBean the simple name VehicleBean resolves to the nested
         * DriverBean.VehicleBean, not to the outer class's VehicleBean, because the nearest
         * enclosing member type wins. The two are unrelated types, so an instance of one cannot be
         * assigned here; moving data across needs a field-by-field copy.
         */
        private VehicleBean vehicle;// 车辆信息
        /**
         * alCode and alDriverCode are Objects, so their runtime class must be checked before they
         * are used as text or numbers.
         */
        private Object alCode;
        private Object alDriverCode;
        private int alTaxpayer;
        /**
         * authName, authStatus and authTime here are separate from the same-named fields on the
         * nested vehicle, so a driver and its vehicle can show different auth states.
         */
        private String authName;
        private int authStatus;
        private String authTime;
        private String branchCode;
        /**
         * provinceCode, cityCode and countyCode are three separate strings. Nothing checks that
         * the county lies within the city or the city within the province.
         */
        private String cityCode;
        private String countyCode;
        private String createCode;
        private String createTime;
        private int delFlag;
        /**
         * driverCity is text kept apart from cityCode, so one can be set while the other is null.
         */
        private String driverCity;
        /**
         * driverInfo and driverInfoJSON are independent: the typed bean is not rebuilt from the
         * Object field, nor the reverse.
         */
        private DriverInfoBean driverInfo;
        private Object driverInfoJSON;
        /**
         * driverType, fictitious and alTaxpayer are ints that read 0 when never set; no range is
         * checked.
         */
        private int driverType;
        private int fictitious;
        /**
         * fixedPhone and phone are separate fields; setting one never fills the other.
         */
        private String fixedPhone;
        private String homeAddress;
        private int id;
        /**
         * identificationNumber exists here and in DriverInfoBean as two separate fields; setting
         * one leaves the other unchanged.
         */
        private String identificationNumber;
        private int isAddPhoto;
        /**
         * The spelling isCanInvoince carries through to getIsCanInvoince and setIsCanInvoince, so
         * a rename must change all three and every caller.
         */
        private int isCanInvoince;
        /**
         * isFreeze here and isFreeze on the nested vehicle are separate values; setting one leaves
         * the other.
         */
        private int isFreeze;
        private int isLeave;
        private int isReceive;
        /**
         * Five isReport ints sit here side by side with no combined state, and each one is read
         * and written on its own.
         */
        private int isReportAdd;
        private int isReportAddAl;
        private int isReportEnterprise;
        private int isReportPerson;
        private int isReportSettle;
        /**
         * isTaxRegistered is an Object while the other is-prefixed fields here are ints, so read
         * its runtime class before use.
         */
        private Object isTaxRegistered;
        /**
         * lat and lon are Strings that are null when unset; parse them with a null check before
         * any numeric use.
         */
        private String lat;
        private String lon;
        private String name;
        private String phone;
        private String provinceCode;
        /**
         * teamDriverRel and teamName are Objects set independently, and nothing here derives the
         * name from the relation.
         */
        private Object teamDriverRel;
        private Object teamName;
        private String tintMsg;
        /**
         * userCode is separate from code, so a driver bean can hold both with different text.
         */
        private String userCode;
        /**
         * vehicleCode here and vehicle.code are separate values, and no code ties one to the
         * other.
         */
        private String vehicleCode;
        /**
         * workStatus is an Object, unlike the int flags around it, so test its runtime class
         * before comparing it with a number.
         */
        private Object workStatus;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getWorkCompany() {
            return workCompany;
        }

        public void setWorkCompany(String workCompany) {
            this.workCompany = workCompany;
        }

        public VehicleBean getVehicle() {
            return vehicle;
        }

        public void setVehicle(VehicleBean vehicle) {
            this.vehicle = vehicle;
        }

        public Object getAlCode() {
            return alCode;
        }

        public void setAlCode(Object alCode) {
            this.alCode = alCode;
        }

        public Object getAlDriverCode() {
            return alDriverCode;
        }

        public void setAlDriverCode(Object alDriverCode) {
            this.alDriverCode = alDriverCode;
        }

        public int getAlTaxpayer() {
            return alTaxpayer;
        }

        public void setAlTaxpayer(int alTaxpayer) {
            this.alTaxpayer = alTaxpayer;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthTime() {
            return authTime;
        }

        public void setAuthTime(String authTime) {
            this.authTime = authTime;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getCreateCode() {
            return createCode;
        }

        public void setCreateCode(String createCode) {
            this.createCode = createCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getDriverCity() {
            return driverCity;
        }

        public void setDriverCity(String driverCity) {
            this.driverCity = driverCity;
        }

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(DriverInfoBean driverInfo) {
            this.driverInfo = driverInfo;
        }

        public Object getDriverInfoJSON() {
            return driverInfoJSON;
        }

        public void setDriverInfoJSON(Object driverInfoJSON) {
            this.driverInfoJSON = driverInfoJSON;
        }

        public int getDriverType() {
            return driverType;
        }

        public void setDriverType(int driverType) {
            this.driverType = driverType;
        }

        public int getFictitious() {
            return fictitious;
        }

        public void setFictitious(int fictitious) {
            this.fictitious = fictitious;
        }

        public String getFixedPhone() {
            return fixedPhone;
        }

        public void setFixedPhone(String fixedPhone) {
            this.fixedPhone = fixedPhone;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentificationNumber() {
            return identificationNumber;
        }

        public void setIdentificationNumber(String identificationNumber) {
            this.identificationNumber = identificationNumber;
        }

        public int getIsAddPhoto() {
            return isAddPhoto;
        }

        public void setIsAddPhoto(int isAddPhoto) {
            this.isAddPhoto = isAddPhoto;
        }

        public int getIsCanInvoince() {
            return isCanInvoince;
        }

        public void setIsCanInvoince(int isCanInvoince) {
            this.isCanInvoince = isCanInvoince;
        }

        public int getIsFreeze() {
            return isFreeze;
        }

        public void setIsFreeze(int isFreeze) {
            this.isFreeze = isFreeze;
        }

        public int getIsLeave() {
            return isLeave;
        }

        public void setIsLeave(int isLeave) {
            this.isLeave = isLeave;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        public int getIsReportAdd() {
            return isReportAdd;
        }

        public void setIsReportAdd(int isReportAdd) {
            this.isReportAdd = isReportAdd;
        }

        public int getIsReportAddAl() {
            return isReportAddAl;
        }

        public void setIsReportAddAl(int isReportAddAl) {
            this.isReportAddAl = isReportAddAl;
        }

        public int getIsReportEnterprise() {
            return isReportEnterprise;
        }

        public void setIsReportEnterprise(int isReportEnterprise) {
            this.isReportEnterprise = isReportEnterprise;
        }

        public int getIsReportPerson() {
            return isReportPerson;
        }

        public void setIsReportPerson(int isReportPerson) {
            this.isReportPerson = isReportPerson;
        }

        public int getIsReportSettle() {
            return isReportSettle;
        }

        public void setIsReportSettle(int isReportSettle) {
            this.isReportSettle = isReportSettle;
        }

        public Object getIsTaxRegistered() {
            return isTaxRegistered;
        }

        public void setIsTaxRegistered(Object isTaxRegistered) {
            this.isTaxRegistered = isTaxRegistered;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public Object getTeamDriverRel() {
            return teamDriverRel;
        }

        public void setTeamDriverRel(Object teamDriverRel) {
            this.teamDriverRel = teamDriverRel;
        }

        public Object getTeamName() {
            return teamName;
        }

        public void setTeamName(Object teamName) {
            this.teamName = teamName;
        }

        public String getTintMsg() {
            return tintMsg;
        }

        public void setTintMsg(String tintMsg) {
            this.tintMsg = tintMsg;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public Object getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(Object workStatus) {
            this.workStatus = workStatus;
        }

        /**
         * This class repeats the outer VehicleBean's fields but shares no type with it. A field
         * added to or removed from one list does not carry over to the other, so code handling
         * both needs separate paths.
         */
        public static class VehicleBean {

            /**
             * Copying from the outer VehicleBean into this class takes one set call per field, for
             * example setBelongs(outer.getBelongs()), because the two classes share no
             * constructor, interface or copy method.
             */
            private int belongs;
            private String code;// 车辆编号
            private int isFreeze;// 是否冻结
            private int isLocation;// 是否定位
            private Object trailer;// 挂车信息
            /**
             * This vehicleInfo is DriverBean.VehicleBean.VehicleInfoBean, so passing an instance
             * of the outer VehicleBean.VehicleInfoBean to setVehicleInfo fails to compile.
             */
            private VehicleInfoBean vehicleInfo;// 车辆信息
            private String alContractCode;
            private String alContractUrl;
            private String authName;
            private int authStatus;
            private String authTime;
            private String branchCode;
            private String classificationCode;
            private String createCode;
            private String createTime;
            /**
             * This carries the same deiverLicenseNumber spelling as the outer VehicleBean, so code
             * copying between the two classes must use it on both sides.
             */
            private String deiverLicenseNumber;
            private int delFlag;
            private int hasTrailer;
            private int id;
            private int isAddPhoto;
            private int isEtcFilling;
            private int isReport;
            private int isReportAl;
            private int isReportVehicle;
            private Object isReportVehicleDate;
            /**
             * licenseNumber here, on the outer VehicleBean and on the outer class are three copies
             * that nothing links.
             */
            private String licenseNumber;
            private String licensePlateType;
            private int loadStatus;
            private String reportMsg;
            private String roadTransportCertificateNumber;
            private Object snNumber;
            private Object teamCode;
            private Object teamName;
            private String tintMsg;
            /**
             * trailerJSON and vehicleInfoJSON are Objects held apart from trailer and vehicleInfo,
             * just as in the outer VehicleBean.
             */
            private Object trailerJSON;
            private Object vehicleInfoJSON;
            /**
             * vehicleOwnerCode, vehicleOwnerPhone and vehicleTeam are Objects here as well, so the
             * same instanceof checks apply as for the outer VehicleBean.
             */
            private Object vehicleOwnerCode;
            private String vehicleOwnerName;
            private Object vehicleOwnerPhone;
            private Object vehicleTeam;

            public int getBelongs() {
                return belongs;
            }

            public void setBelongs(int belongs) {
                this.belongs = belongs;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getIsFreeze() {
                return isFreeze;
            }

            public void setIsFreeze(int isFreeze) {
                this.isFreeze = isFreeze;
            }

            public int getIsLocation() {
                return isLocation;
            }

            public void setIsLocation(int isLocation) {
                this.isLocation = isLocation;
            }

            public Object getTrailer() {
                return trailer;
            }

            public void setTrailer(Object trailer) {
                this.trailer = trailer;
            }

            public VehicleInfoBean getVehicleInfo() {
                return vehicleInfo;
            }

            public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
                this.vehicleInfo = vehicleInfo;
            }

            public String getAlContractCode() {
                return alContractCode;
            }

            public void setAlContractCode(String alContractCode) {
                this.alContractCode = alContractCode;
            }

            public String getAlContractUrl() {
                return alContractUrl;
            }

            public void setAlContractUrl(String alContractUrl) {
                this.alContractUrl = alContractUrl;
            }

            public String getAuthName() {
                return authName;
            }

            public void setAuthName(String authName) {
                this.authName = authName;
            }

            public int getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            public String getAuthTime() {
                return authTime;
            }

            public void setAuthTime(String authTime) {
                this.authTime = authTime;
            }

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }

            public String getClassificationCode() {
                return classificationCode;
            }

            public void setClassificationCode(String classificationCode) {
                this.classificationCode = classificationCode;
            }

            public String getCreateCode() {
                return createCode;
            }

            public void setCreateCode(String createCode) {
                this.createCode = createCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDeiverLicenseNumber() {
                return deiverLicenseNumber;
            }

            public void setDeiverLicenseNumber(String deiverLicenseNumber) {
                this.deiverLicenseNumber = deiverLicenseNumber;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public int getHasTrailer() {
                return hasTrailer;
            }

            public void setHasTrailer(int hasTrailer) {
                this.hasTrailer = hasTrailer;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsAddPhoto() {
                return isAddPhoto;
            }

            public void setIsAddPhoto(int isAddPhoto) {
                this.isAddPhoto = isAddPhoto;
            }

            public int getIsEtcFilling() {
                return isEtcFilling;
            }

            public void setIsEtcFilling(int isEtcFilling) {
                this.isEtcFilling = isEtcFilling;
            }

            public int getIsReport() {
                return isReport;
            }

            public void setIsReport(int isReport) {
                this.isReport = isReport;
            }

            public int getIsReportAl() {
                return isReportAl;
            }

            public void setIsReportAl(int isReportAl) {
                this.isReportAl = isReportAl;
            }

            public int getIsReportVehicle() {
                return isReportVehicle;
            }

            public void setIsReportVehicle(int isReportVehicle) {
                this.isReportVehicle = isReportVehicle;
            }

            public Object getIsReportVehicleDate() {
                return isReportVehicleDate;
            }

            public void setIsReportVehicleDate(Object isReportVehicleDate) {
                this.isReportVehicleDate = isReportVehicleDate;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public void setLicenseNumber(String licenseNumber) {
                this.licenseNumber = licenseNumber;
            }

            public String getLicensePlateType() {
                return licensePlateType;
            }

            public void setLicensePlateType(String licensePlateType) {
                this.licensePlateType = licensePlateType;
            }

            public int getLoadStatus() {
                return loadStatus;
            }

            public void setLoadStatus(int loadStatus) {
                this.loadStatus = loadStatus;
            }

            public String getReportMsg() {
                return reportMsg;
            }

            public void setReportMsg(String reportMsg) {
                this.reportMsg = reportMsg;
            }

            public String getRoadTransportCertificateNumber() {
                return roadTransportCertificateNumber;
            }

            public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
                this.roadTransportCertificateNumber = roadTransportCertificateNumber;
            }

            public Object getSnNumber() {
                return snNumber;
            }

            public void setSnNumber(Object snNumber) {
                this.snNumber = snNumber;
            }

            public Object getTeamCode() {
                return teamCode;
            }

            public void setTeamCode(Object teamCode) {
                this.teamCode = teamCode;
            }

            public Object getTeamName() {
                return teamName;
            }

            public void setTeamName(Object teamName) {
                this.teamName = teamName;
            }

            public String getTintMsg() {
                return tintMsg;
            }

            public void setTintMsg(String tintMsg) {
                this.tintMsg = tintMsg;
            }

            public Object getTrailerJSON() {
                return trailerJSON;
            }

            public void setTrailerJSON(Object trailerJSON) {
                this.trailerJSON = trailerJSON;
            }

            public Object getVehicleInfoJSON() {
                return vehicleInfoJSON;
            }

            public void setVehicleInfoJSON(Object vehicleInfoJSON) {
                this.vehicleInfoJSON = vehicleInfoJSON;
            }

            public Object getVehicleOwnerCode() {
                return vehicleOwnerCode;
            }

            public void setVehicleOwnerCode(Object vehicleOwnerCode) {
                this.vehicleOwnerCode = vehicleOwnerCode;
            }

            public String getVehicleOwnerName() {
                return vehicleOwnerName;
            }

            public void setVehicleOwnerName(String vehicleOwnerName) {
                this.vehicleOwnerName = vehicleOwnerName;
            }

            public Object getVehicleOwnerPhone() {
                return vehicleOwnerPhone;
            }

            public void setVehicleOwnerPhone(Object vehicleOwnerPhone) {
                this.vehicleOwnerPhone = vehicleOwnerPhone;
            }

            public Object getVehicleTeam() {
                return vehicleTeam;
            }

            public void setVehicleTeam(Object vehicleTeam) {
                this.vehicleTeam = vehicleTeam;
            }

            /**
             * This is distinct from the VehicleInfoBean nested in the outer VehicleBean. The two
             * hold near-identical fields in a different order, and a VehicleInfoBean reference
             * written inside DriverBean.VehicleBean always means this one.
             */
            public static class VehicleInfoBean {
                private String road;
                /**
                 * terminalNumber here is separate from the field of the same name in the outer
                 * VehicleInfoBean, even when both describe one vehicle.
                 */
                private String terminalNumber;// 车终端编号
                private Object vehicleBackImg;// 车后视图
                private Object vehicleChassisNumber;// 车架号
                private String vehicleDueDate;// 车辆截止日期
                /**
                 * loadWeight is a String and remainingLoadWeight a double, and nothing converts
                 * between them.
                 */
                private String loadWeight;// 可用装货重量
                private Object vehiclePower;// 车发动机功率
                private String roadTransportCertificateImg;// 道路运输证
                private Object vehicleTransportMedium;// 车运输介质
                private String code;// 车辆规格编号
                private String vehicleImg;// 车身照片
                private String vehicleLicenseColor;
                private Object vehicleBrand;// 车品牌
                /**
                 * locationSource takes any int, and nothing here restricts its values.
                 */
                private int locationSource;// 车 定位来源
                private Object vehicleColornName;// 车颜色名称
                private String engineNumber;// 车发动机号
                private Object vehicleEnergyType;// 车能源类型
                private String axisNumber;// 车轴数
                /**
                 * remainingLoadWeight reads 0.0 until set, whatever loadWeight and totalWeight
                 * hold; with totalWeight "49" and loadWeight "30" it still reads 0.0.
                 */
                private double remainingLoadWeight;// 剩余可承载重量
                private Object vehicleType;// 车辆类型
                /**
                 * id here is separate from the id of the enclosing DriverBean.VehicleBean and from
                 * the DriverBean's id.
                 */
                private int id;// 车内部编号
                private String totalWeight;// 车额定载重量
                private int vehicleSource;// 车辆来源
                private String width;// 车宽
                /**
                 * loadVolume is an Object while remainingLoadVolume is a double, and nothing
                 * converts between them.
                 */
                private Object loadVolume;
                private Object vehicleRecordDate;// 车导入日期
                private String selfRespect;// 车自重
                private String vehicleLicenseBackImg;// 车行驶证反面
                private String height;// 车高
                private String chassisNumber;// 车架号
                private Object useCharacter;// 车使用性质
                private Object vehicleLicenseIssueDate;// 车行驶证发放日期
                private Object vehicleRemark;// 车备注
                private Object affiliationImg;
                private Object vehicleTypeName;// 车辆类型名称
                private String updateTime;// 车 修改时间
                /**
                 * cardType is an int with no allowed set checked, the same as in the outer
                 * VehicleInfoBean.
                 */
                private int cardType;// 用途类型
                private Object vehicleEnergyTypeName;// 车能源类型名称
                private String length;// 车长
                private Object vehicleLicenseRecordNumber;// 车登记证号
                private Object vehicleOwner;// 车所有人
                private String annualVerificationDate;// 车年审日期
                /**
                 * vehicleColor and vehicleColornName are separate Objects, so reading the color
                 * does not supply its name.
                 */
                private Object vehicleColor;// 车颜色代码
                private double remainingLoadVolume;// 剩余可承载体积
                private Object operationLicenseNumber;// 车营运证号
                private Object roadTransportCertificateDate;// 道路运输证到期日期
                private Object registerDate;
                private Object issueOrganizations;// 车发证机关
                private String vehicleLicenseImg;// 车行驶证照片
                private Object dimension;// 车辆尺寸
                private Object mainOperationDate;
                private Object mainOperationNumber;
                /**
                 * updateCode and updateTime are set separately; changing one does not refresh the
                 * other.
                 */
                private String updateCode;

                public String getRoad() {
                    return road;
                }

                public void setRoad(String road) {
                    this.road = road;
                }

                public String getTerminalNumber() {
                    return terminalNumber;
                }

                public void setTerminalNumber(String terminalNumber) {
                    this.terminalNumber = terminalNumber;
                }

                public Object getVehicleBackImg() {
                    return vehicleBackImg;
                }

                public void setVehicleBackImg(Object vehicleBackImg) {
                    this.vehicleBackImg = vehicleBackImg;
                }

                public Object getVehicleChassisNumber() {
                    return vehicleChassisNumber;
                }

                public void setVehicleChassisNumber(Object vehicleChassisNumber) {
                    this.vehicleChassisNumber = vehicleChassisNumber;
                }

                public String getVehicleDueDate() {
                    return vehicleDueDate;
                }

                public void setVehicleDueDate(String vehicleDueDate) {
                    this.vehicleDueDate = vehicleDueDate;
                }

                public String getLoadWeight() {
                    return loadWeight;
                }

                public void setLoadWeight(String loadWeight) {
                    this.loadWeight = loadWeight;
                }

                public Object getVehiclePower() {
                    return vehiclePower;
                }

                public void setVehiclePower(Object vehiclePower) {
                    this.vehiclePower = vehiclePower;
                }

                public String getRoadTransportCertificateImg() {
                    return roadTransportCertificateImg;
                }

                public void setRoadTransportCertificateImg(String roadTransportCertificateImg) {
                    this.roadTransportCertificateImg = roadTransportCertificateImg;
                }

                public Object getVehicleTransportMedium() {
                    return vehicleTransportMedium;
                }

                public void setVehicleTransportMedium(Object vehicleTransportMedium) {
                    this.vehicleTransportMedium = vehicleTransportMedium;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getVehicleImg() {
                    return vehicleImg;
                }

                public void setVehicleImg(String vehicleImg) {
                    this.vehicleImg = vehicleImg;
                }

                public String getVehicleLicenseColor() {
                    return vehicleLicenseColor;
                }

                public void setVehicleLicenseColor(String vehicleLicenseColor) {
                    this.vehicleLicenseColor = vehicleLicenseColor;
                }

                public Object getVehicleBrand() {
                    return vehicleBrand;
                }

                public void setVehicleBrand(Object vehicleBrand) {
                    this.vehicleBrand = vehicleBrand;
                }

                public int getLocationSource() {
                    return locationSource;
                }

                public void setLocationSource(int locationSource) {
                    this.locationSource = locationSource;
                }

                public Object getVehicleColornName() {
                    return vehicleColornName;
                }

                public void setVehicleColornName(Object vehicleColornName) {
                    this.vehicleColornName = vehicleColornName;
                }

                public String getEngineNumber() {
                    return engineNumber;
                }

                public void setEngineNumber(String engineNumber) {
                    this.engineNumber = engineNumber;
                }

                public Object getVehicleEnergyType() {
                    return vehicleEnergyType;
                }

                public void setVehicleEnergyType(Object vehicleEnergyType) {
                    this.vehicleEnergyType = vehicleEnergyType;
                }

                public String getAxisNumber() {
                    return axisNumber;
                }

                public void setAxisNumber(String axisNumber) {
                    this.axisNumber = axisNumber;
                }

                public double getRemainingLoadWeight() {
                    return remainingLoadWeight;
                }

                /**
                 * The value is stored as passed, including negatives such as -5.0; no floor at
                 * zero is applied.
                 */
                public void setRemainingLoadWeight(double remainingLoadWeight) {
                    this.remainingLoadWeight = remainingLoadWeight;
                }

                public Object getVehicleType() {
                    return vehicleType;
                }

                public void setVehicleType(Object vehicleType) {
                    this.vehicleType = vehicleType;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTotalWeight() {
                    return totalWeight;
                }

                public void setTotalWeight(String totalWeight) {
                    this.totalWeight = totalWeight;
                }

                public int getVehicleSource() {
                    return vehicleSource;
                }

                public void setVehicleSource(int vehicleSource) {
                    this.vehicleSource = vehicleSource;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public Object getLoadVolume() {
                    return loadVolume;
                }

                public void setLoadVolume(Object loadVolume) {
                    this.loadVolume = loadVolume;
                }

                public Object getVehicleRecordDate() {
                    return vehicleRecordDate;
                }

                public void setVehicleRecordDate(Object vehicleRecordDate) {
                    this.vehicleRecordDate = vehicleRecordDate;
                }

                public String getSelfRespect() {
                    return selfRespect;
                }

                public void setSelfRespect(String selfRespect) {
                    this.selfRespect = selfRespect;
                }

                public String getVehicleLicenseBackImg() {
                    return vehicleLicenseBackImg;
                }

                public void setVehicleLicenseBackImg(String vehicleLicenseBackImg) {
                    this.vehicleLicenseBackImg = vehicleLicenseBackImg;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public String getChassisNumber() {
                    return chassisNumber;
                }

                public void setChassisNumber(String chassisNumber) {
                    this.chassisNumber = chassisNumber;
                }

                public Object getUseCharacter() {
                    return useCharacter;
                }

                public void setUseCharacter(Object useCharacter) {
                    this.useCharacter = useCharacter;
                }

                public Object getVehicleLicenseIssueDate() {
                    return vehicleLicenseIssueDate;
                }

                public void setVehicleLicenseIssueDate(Object vehicleLicenseIssueDate) {
                    this.vehicleLicenseIssueDate = vehicleLicenseIssueDate;
                }

                public Object getVehicleRemark() {
                    return vehicleRemark;
                }

                public void setVehicleRemark(Object vehicleRemark) {
                    this.vehicleRemark = vehicleRemark;
                }

                public Object getAffiliationImg() {
                    return affiliationImg;
                }

                public void setAffiliationImg(Object affiliationImg) {
                    this.affiliationImg = affiliationImg;
                }

                public Object getVehicleTypeName() {
                    return vehicleTypeName;
                }

                public void setVehicleTypeName(Object vehicleTypeName) {
                    this.vehicleTypeName = vehicleTypeName;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getCardType() {
                    return cardType;
                }

                public void setCardType(int cardType) {
                    this.cardType = cardType;
                }

                public Object getVehicleEnergyTypeName() {
                    return vehicleEnergyTypeName;
                }

                public void setVehicleEnergyTypeName(Object vehicleEnergyTypeName) {
                    this.vehicleEnergyTypeName = vehicleEnergyTypeName;
                }

                public String getLength() {
                    return length;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public Object getVehicleLicenseRecordNumber() {
                    return vehicleLicenseRecordNumber;
                }

                public void setVehicleLicenseRecordNumber(Object vehicleLicenseRecordNumber) {
                    this.vehicleLicenseRecordNumber = vehicleLicenseRecordNumber;
                }

                public Object getVehicleOwner() {
                    return vehicleOwner;
                }

                public void setVehicleOwner(Object vehicleOwner) {
                    this.vehicleOwner = vehicleOwner;
                }

                public String getAnnualVerificationDate() {
                    return annualVerificationDate;
                }

                public void setAnnualVerificationDate(String annualVerificationDate) {
                    this.annualVerificationDate = annualVerificationDate;
                }

                public Object getVehicleColor() {
                    return vehicleColor;
                }

                public void setVehicleColor(Object vehicleColor) {
                    this.vehicleColor = vehicleColor;
                }

                public double getRemainingLoadVolume() {
                    return remainingLoadVolume;
                }

                public void setRemainingLoadVolume(double remainingLoadVolume) {
                    this.remainingLoadVolume = remainingLoadVolume;
                }

                public Object getOperationLicenseNumber() {
                    return operationLicenseNumber;
                }

                public void setOperationLicenseNumber(Object operationLicenseNumber) {
                    this.operationLicenseNumber = operationLicenseNumber;
                }

                public Object getRoadTransportCertificateDate() {
                    return roadTransportCertificateDate;
                }

                public void setRoadTransportCertificateDate(Object roadTransportCertificateDate) {
                    this.roadTransportCertificateDate = roadTransportCertificateDate;
                }

                public Object getRegisterDate() {
                    return registerDate;
                }

                public void setRegisterDate(Object registerDate) {
                    this.registerDate = registerDate;
                }

                public Object getIssueOrganizations() {
                    return issueOrganizations;
                }

                public void setIssueOrganizations(Object issueOrganizations) {
                    this.issueOrganizations = issueOrganizations;
                }

                public String getVehicleLicenseImg() {
                    return vehicleLicenseImg;
                }

                public void setVehicleLicenseImg(String vehicleLicenseImg) {
                    this.vehicleLicenseImg = vehicleLicenseImg;
                }

                public Object getDimension() {
                    return dimension;
                }

                public void setDimension(Object dimension) {
                    this.dimension = dimension;
                }

                public Object getMainOperationDate() {
                    return mainOperationDate;
                }

                public void setMainOperationDate(Object mainOperationDate) {
                    this.mainOperationDate = mainOperationDate;
                }

                public Object getMainOperationNumber() {
                    return mainOperationNumber;
                }

                public void setMainOperationNumber(Object mainOperationNumber) {
                    this.mainOperationNumber = mainOperationNumber;
                }

                public String getUpdateCode() {
                    return updateCode;
                }

                public void setUpdateCode(String updateCode) {
                    this.updateCode = updateCode;
                }
            }
        }

        /**
         * Money values here are separate doubles, each stored as set with no relation enforced:
         * setting bond to 500.0 and freezingAmount to 100.0 leaves balance unchanged. Dates are
         * Strings except escortLicenseDueDate, isReportEnterpriseDate and permitNumberDate, which
         * are Objects.
         */
        public static class DriverInfoBean {
            private Object affiliationImg;
            /**
             * allowVehicleClass is free text and is never compared with any vehicle's type fields
             * in this file.
             */
            private String allowVehicleClass;
            /**
             * applyTimes is an int. A caller that adds 1 past 2147483647 gets -2147483648, and the
             * setter stores that value.
             */
            private int applyTimes;
            private String archiveNo;
            /**
             * balance, oilCard, natgasCard and etc are independent doubles; nothing here adds them
             * up, and any sum carries double rounding.
             */
            private double balance;
            private double bond;
            /**
             * bondBase here and ShipMentBean.bondBase are separate doubles; a driver bean and a
             * shipment bean never share these values.
             */
            private double bondBase;
            private String businessLicenseImg;
            private String businessLicenseImgNo;
            /**
             * This code is separate from DriverBean.code one level up, so the two can hold
             * different text.
             */
            private String code;
            /**
             * driverDueDate and the other driver dates are Strings, and nothing checks that
             * driverStartDate comes before driverDueDate; any pair of strings is accepted.
             */
            private String driverDueDate;
            private String driverFirstDate;
            private String driverImg;
            private String driverLicense;
            private String driverLicenseBackImg;
            private String driverLicenseImg;
            private String driverLicenseType;
            private String driverStartDate;
            private Object escortLicenseDueDate;
            private Object escortLicenseImg;
            /**
             * escortLicenseNumber, escortLicenseImg and escortLicenseDueDate are all Objects, so
             * each needs a runtime class check before use.
             */
            private Object escortLicenseNumber;
            private double etc;
            private double freezingAmount;
            private int id;
            private String identificationBackImg;
            private String identificationImg;
            private String identificationIssue;
            private String identificationNumber;
            /**
             * No check orders identificationValidFrom before identificationValidTo, so the To
             * value may come first.
             */
            private String identificationValidFrom;
            private String identificationValidTo;
            private Object isReportEnterpriseDate;
            /**
             * isReportPersonDate is a String while isReportEnterpriseDate is an Object.
             */
            private String isReportPersonDate;
            private String issueDriverOrganizations;
            private String legalPerson;
            private String letterOfCredit;
            /**
             * linkMan is an Object here but a String in the two order address beans, so the same
             * name needs different handling.
             */
            private Object linkMan;
            private double natgasCard;
            private double oilCard;
            /**
             * owedAmount is stored apart from balance. A balance of 300.0 with owedAmount 500.0 is
             * held without complaint, and no net figure such as -200.0 is computed here.
             */
            private double owedAmount;
            private String permitNumber;
            /**
             * permitNumberDate is an Object while permitNumber and permitNumberImg are Strings.
             */
            private Object permitNumberDate;
            private String permitNumberImg;
            private String remark;
            /**
             * reportMsg is an Object here but a String in both vehicle beans, so check its class
             * before reading it as text.
             */
            private Object reportMsg;
            private String updateCode;
            private String updateTime;
            private String workLicense;
            /**
             * workLicenseDueDate is a String with no format check, and nothing compares it with
             * any other due date.
             */
            private String workLicenseDueDate;
            private String workLicenseImg;

            public Object getAffiliationImg() {
                return affiliationImg;
            }

            public void setAffiliationImg(Object affiliationImg) {
                this.affiliationImg = affiliationImg;
            }

            public String getAllowVehicleClass() {
                return allowVehicleClass;
            }

            public void setAllowVehicleClass(String allowVehicleClass) {
                this.allowVehicleClass = allowVehicleClass;
            }

            public int getApplyTimes() {
                return applyTimes;
            }

            public void setApplyTimes(int applyTimes) {
                this.applyTimes = applyTimes;
            }

            public String getArchiveNo() {
                return archiveNo;
            }

            public void setArchiveNo(String archiveNo) {
                this.archiveNo = archiveNo;
            }

            public double getBalance() {
                return balance;
            }

            /**
             * Any double is stored, including negatives; nothing floors balance at zero or checks
             * it against owedAmount.
             */
            public void setBalance(double balance) {
                this.balance = balance;
            }

            public double getBond() {
                return bond;
            }

            public void setBond(double bond) {
                this.bond = bond;
            }

            public double getBondBase() {
                return bondBase;
            }

            public void setBondBase(double bondBase) {
                this.bondBase = bondBase;
            }

            public String getBusinessLicenseImg() {
                return businessLicenseImg;
            }

            public void setBusinessLicenseImg(String businessLicenseImg) {
                this.businessLicenseImg = businessLicenseImg;
            }

            public String getBusinessLicenseImgNo() {
                return businessLicenseImgNo;
            }

            public void setBusinessLicenseImgNo(String businessLicenseImgNo) {
                this.businessLicenseImgNo = businessLicenseImgNo;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDriverDueDate() {
                return driverDueDate;
            }

            public void setDriverDueDate(String driverDueDate) {
                this.driverDueDate = driverDueDate;
            }

            public String getDriverFirstDate() {
                return driverFirstDate;
            }

            public void setDriverFirstDate(String driverFirstDate) {
                this.driverFirstDate = driverFirstDate;
            }

            public String getDriverImg() {
                return driverImg;
            }

            public void setDriverImg(String driverImg) {
                this.driverImg = driverImg;
            }

            public String getDriverLicense() {
                return driverLicense;
            }

            public void setDriverLicense(String driverLicense) {
                this.driverLicense = driverLicense;
            }

            public String getDriverLicenseBackImg() {
                return driverLicenseBackImg;
            }

            public void setDriverLicenseBackImg(String driverLicenseBackImg) {
                this.driverLicenseBackImg = driverLicenseBackImg;
            }

            public String getDriverLicenseImg() {
                return driverLicenseImg;
            }

            public void setDriverLicenseImg(String driverLicenseImg) {
                this.driverLicenseImg = driverLicenseImg;
            }

            public String getDriverLicenseType() {
                return driverLicenseType;
            }

            public void setDriverLicenseType(String driverLicenseType) {
                this.driverLicenseType = driverLicenseType;
            }

            public String getDriverStartDate() {
                return driverStartDate;
            }

            public void setDriverStartDate(String driverStartDate) {
                this.driverStartDate = driverStartDate;
            }

            public Object getEscortLicenseDueDate() {
                return escortLicenseDueDate;
            }

            public void setEscortLicenseDueDate(Object escortLicenseDueDate) {
                this.escortLicenseDueDate = escortLicenseDueDate;
            }

            public Object getEscortLicenseImg() {
                return escortLicenseImg;
            }

            public void setEscortLicenseImg(Object escortLicenseImg) {
                this.escortLicenseImg = escortLicenseImg;
            }

            public Object getEscortLicenseNumber() {
                return escortLicenseNumber;
            }

            public void setEscortLicenseNumber(Object escortLicenseNumber) {
                this.escortLicenseNumber = escortLicenseNumber;
            }

            public double getEtc() {
                return etc;
            }

            public void setEtc(double etc) {
                this.etc = etc;
            }

            public double getFreezingAmount() {
                return freezingAmount;
            }

            public void setFreezingAmount(double freezingAmount) {
                this.freezingAmount = freezingAmount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIdentificationBackImg() {
                return identificationBackImg;
            }

            public void setIdentificationBackImg(String identificationBackImg) {
                this.identificationBackImg = identificationBackImg;
            }

            public String getIdentificationImg() {
                return identificationImg;
            }

            public void setIdentificationImg(String identificationImg) {
                this.identificationImg = identificationImg;
            }

            public String getIdentificationIssue() {
                return identificationIssue;
            }

            public void setIdentificationIssue(String identificationIssue) {
                this.identificationIssue = identificationIssue;
            }

            public String getIdentificationNumber() {
                return identificationNumber;
            }

            public void setIdentificationNumber(String identificationNumber) {
                this.identificationNumber = identificationNumber;
            }

            public String getIdentificationValidFrom() {
                return identificationValidFrom;
            }

            public void setIdentificationValidFrom(String identificationValidFrom) {
                this.identificationValidFrom = identificationValidFrom;
            }

            public String getIdentificationValidTo() {
                return identificationValidTo;
            }

            public void setIdentificationValidTo(String identificationValidTo) {
                this.identificationValidTo = identificationValidTo;
            }

            public Object getIsReportEnterpriseDate() {
                return isReportEnterpriseDate;
            }

            public void setIsReportEnterpriseDate(Object isReportEnterpriseDate) {
                this.isReportEnterpriseDate = isReportEnterpriseDate;
            }

            public String getIsReportPersonDate() {
                return isReportPersonDate;
            }

            public void setIsReportPersonDate(String isReportPersonDate) {
                this.isReportPersonDate = isReportPersonDate;
            }

            public String getIssueDriverOrganizations() {
                return issueDriverOrganizations;
            }

            public void setIssueDriverOrganizations(String issueDriverOrganizations) {
                this.issueDriverOrganizations = issueDriverOrganizations;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public void setLegalPerson(String legalPerson) {
                this.legalPerson = legalPerson;
            }

            public String getLetterOfCredit() {
                return letterOfCredit;
            }

            public void setLetterOfCredit(String letterOfCredit) {
                this.letterOfCredit = letterOfCredit;
            }

            public Object getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(Object linkMan) {
                this.linkMan = linkMan;
            }

            public double getNatgasCard() {
                return natgasCard;
            }

            public void setNatgasCard(double natgasCard) {
                this.natgasCard = natgasCard;
            }

            public double getOilCard() {
                return oilCard;
            }

            public void setOilCard(double oilCard) {
                this.oilCard = oilCard;
            }

            public double getOwedAmount() {
                return owedAmount;
            }

            public void setOwedAmount(double owedAmount) {
                this.owedAmount = owedAmount;
            }

            public String getPermitNumber() {
                return permitNumber;
            }

            public void setPermitNumber(String permitNumber) {
                this.permitNumber = permitNumber;
            }

            public Object getPermitNumberDate() {
                return permitNumberDate;
            }

            public void setPermitNumberDate(Object permitNumberDate) {
                this.permitNumberDate = permitNumberDate;
            }

            public String getPermitNumberImg() {
                return permitNumberImg;
            }

            public void setPermitNumberImg(String permitNumberImg) {
                this.permitNumberImg = permitNumberImg;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Object getReportMsg() {
                return reportMsg;
            }

            public void setReportMsg(Object reportMsg) {
                this.reportMsg = reportMsg;
            }

            public String getUpdateCode() {
                return updateCode;
            }

            public void setUpdateCode(String updateCode) {
                this.updateCode = updateCode;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getWorkLicense() {
                return workLicense;
            }

            public void setWorkLicense(String workLicense) {
                this.workLicense = workLicense;
            }

            public String getWorkLicenseDueDate() {
                return workLicenseDueDate;
            }

            public void setWorkLicenseDueDate(String workLicenseDueDate) {
                this.workLicenseDueDate = workLicenseDueDate;
            }

            public String getWorkLicenseImg() {
                return workLicenseImg;
            }

            public void setWorkLicenseImg(String workLicenseImg) {
                this.workLicenseImg = workLicenseImg;
            }
        }
    }

    /**
     * 货主信息类
     */
    public static class ShipMentBean {

        /**
         * Each numeric field holds only what was set. With amount 5000.0 and debtAmount 1200.0,
         * any difference such as 3800.0 has to be worked out by the caller.
         */
        private double amount;// 额度
        private int applyTimes;
        /**
         * authStatus and authTime are set separately, so a status can change while the old
         * authTime remains.
         */
        private int authStatus;// 认证状态
        private String authTime;// 认证时间
        private String businessCardImg;// 名片
        private String businessLicenseImg;// 营业执照
        private String code;// 货主编号
        /**
         * companyCode and companyName are set separately, and nothing looks one up from the other.
         */
        private String companyCode;// 所属企业编号
        private String companyName;// 所属公司名字
        private String createCode;
        private String createTime;// 创建时间
        private double debtAmount;// 负债额度
        private int delFlag;// 删除标识
        private int id;// id编号
        private String identificationImg;// 身份证
        private String identificationIssue;
        private String identificationNumber;// 身份证号码
        private String identificationValidFrom;// 开始日期
        private String identificationValidTo;// 结束日期
        /**
         * isMonthlyClient is an int here, while OrderInfoBean.isMonthlyOrder is a String, and the
         * two are never compared.
         */
        private int isMonthlyClient;// 是否月结
        private int isUpThird;// 是否上传第三方
        private String legalRepresentative;// 法人代表
        private String organizationCodeNo;// 组织机构代码证号
        private String password;// 密码
        /**
         * payAccount is free text stored as given, with no format check.
         */
        private String payAccount;// 支付账户
        private String payPass;// 支付密码
        /**
         * phone here belongs to this bean alone and is not linked to the driver's phone or any
         * link phone in the address beans.
         */
        private String phone;// 联系电话
        /**
         * score and shuiPoint are doubles with no range check; negatives and NaN are stored as
         * given.
         */
        private double score;// 绩效分
        private String shuiNo;// 税号
        private double shuiPoint;// 税点
        /**
         * staffType takes any int, and this class defines no fixed set of values for it.
         */
        private int staffType;// 员工类型
        /**
         * The spelling taxRegistryRum carries into getTaxRegistryRum and setTaxRegistryRum, so a
         * rename must change all three and every caller together.
         */
        private String taxRegistryRum;// 完税证明
        private String tintMsg;// 错误提示信息
        private String updateCode;// 更改编码
        private String updateTime;// 更改时间
        /**
         * userCode and userName are set one at a time, so a bean can hold a name with no code.
         */
        private String userCode;// 用户编号
        private String userName;// 用户名

        /**
         * eCode and eUrl are set independently; either can be null while the other holds text.
         */
        private String eCode;
        private String eUrl;
        /**
         * warmDaysStatus, grabWarmDays and shipmentWarmDays are separate ints; one that was never
         * set reads 0.
         */
        private int  warmDaysStatus;// 预警天数状态
        /**
         * grabWarmDays takes any int, negative values included, with no range check.
         */
        private int grabWarmDays;
        /**
         * shipperType is an int that reads 0 when never set, and no allowed set is checked.
         */
        private int shipperType;
        private int isReviewDriver;
        private int isIndependentCheckout;
        private int isShipmentTuyou;
        private int shipmentWarmDays;
        /**
         * freezingAmount, bondFreezeAmount and insuranceFreezingAmount are three separate values.
         * None is a total of the others, and no setter updates another.
         */
        private double freezingAmount;// 冻结金额
        /**
         * isReleaseCheck is stored on its own, and no setter here changes it as a side effect.
         */
        private int isReleaseCheck;
        /**
         * Nothing in this class derives bondBase from bond and bondFreezeAmount; each holds only
         * what was last set. With bond set to 1000.0 and bondFreezeAmount to 200.0, bondBase still
         * reads 0.0 until it is set itself, so any 800.0 has to come from the caller or the
         * incoming data.
         */
        private double bondBase; // 可用保证金
        private double bond; // 保证金
        private double bondFreezeAmount; // 保证金冻结金额
        private double insuranceFreezingAmount;//保险冻结金额
        /**
         * isFreeze is an int; a value never set reads 0, the same as an explicit 0.
         */
        private int isFreeze;//是否冻结
        /**
         * authorizeCause and authorizeImg are set separately; a cause can be present with no
         * image.
         */
        private String authorizeCause;
        private String authorizeImg;
        private String businessLicenseImgNo;
        /**
         * doorImg is one more plain String image field; no format or emptiness check is made when
         * it is set.
         */
        private String doorImg;
        private String identificationBackImg;
        private String identificationInhandImg;

        public double getBondBase() {
            return bondBase;
        }

        /**
         * Only bondBase changes. bond and bondFreezeAmount keep their values, so the three stay
         * consistent only if the caller sets them that way.
         */
        public void setBondBase(double bondBase) {
            this.bondBase = bondBase;
        }

        public double getBond() {
            return bond;
        }

        public void setBond(double bond) {
            this.bond = bond;
        }

        public double getBondFreezeAmount() {
            return bondFreezeAmount;
        }

        public void setBondFreezeAmount(double bondFreezeAmount) {
            this.bondFreezeAmount = bondFreezeAmount;
        }

        public double getInsuranceFreezingAmount() {
            return insuranceFreezingAmount;
        }

        public void setInsuranceFreezingAmount(double insuranceFreezingAmount) {
            this.insuranceFreezingAmount = insuranceFreezingAmount;
        }

        public int getIsFreeze() {
            return isFreeze;
        }

        public void setIsFreeze(int isFreeze) {
            this.isFreeze = isFreeze;
        }

        public int getIsReleaseCheck() {
            return isReleaseCheck;
        }

        public void setIsReleaseCheck(int isReleaseCheck) {
            this.isReleaseCheck = isReleaseCheck;
        }

        public double getFreezingAmount() {
            return freezingAmount;
        }

        public void setFreezingAmount(double freezingAmount) {
            this.freezingAmount = freezingAmount;
        }

        public int getIsShipmentTuyou() {
            return isShipmentTuyou;
        }

        public void setIsShipmentTuyou(int isShipmentTuyou) {
            this.isShipmentTuyou = isShipmentTuyou;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getApplyTimes() {
            return applyTimes;
        }

        public void setApplyTimes(int applyTimes) {
            this.applyTimes = applyTimes;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthTime() {
            return authTime;
        }

        public void setAuthTime(String authTime) {
            this.authTime = authTime;
        }

        public String getBusinessCardImg() {
            return businessCardImg;
        }

        public void setBusinessCardImg(String businessCardImg) {
            this.businessCardImg = businessCardImg;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCreateCode() {
            return createCode;
        }

        public void setCreateCode(String createCode) {
            this.createCode = createCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getDebtAmount() {
            return debtAmount;
        }

        public void setDebtAmount(double debtAmount) {
            this.debtAmount = debtAmount;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentificationImg() {
            return identificationImg;
        }

        public void setIdentificationImg(String identificationImg) {
            this.identificationImg = identificationImg;
        }

        public String getIdentificationIssue() {
            return identificationIssue;
        }

        public void setIdentificationIssue(String identificationIssue) {
            this.identificationIssue = identificationIssue;
        }

        public String getIdentificationNumber() {
            return identificationNumber;
        }

        public void setIdentificationNumber(String identificationNumber) {
            this.identificationNumber = identificationNumber;
        }

        public String getIdentificationValidFrom() {
            return identificationValidFrom;
        }

        public void setIdentificationValidFrom(String identificationValidFrom) {
            this.identificationValidFrom = identificationValidFrom;
        }

        public String getIdentificationValidTo() {
            return identificationValidTo;
        }

        public void setIdentificationValidTo(String identificationValidTo) {
            this.identificationValidTo = identificationValidTo;
        }

        public int getIsMonthlyClient() {
            return isMonthlyClient;
        }

        public void setIsMonthlyClient(int isMonthlyClient) {
            this.isMonthlyClient = isMonthlyClient;
        }

        public int getIsUpThird() {
            return isUpThird;
        }

        public void setIsUpThird(int isUpThird) {
            this.isUpThird = isUpThird;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public void setLegalRepresentative(String legalRepresentative) {
            this.legalRepresentative = legalRepresentative;
        }

        public String getOrganizationCodeNo() {
            return organizationCodeNo;
        }

        public void setOrganizationCodeNo(String organizationCodeNo) {
            this.organizationCodeNo = organizationCodeNo;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public String getPayPass() {
            return payPass;
        }

        public void setPayPass(String payPass) {
            this.payPass = payPass;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getShuiNo() {
            return shuiNo;
        }

        public void setShuiNo(String shuiNo) {
            this.shuiNo = shuiNo;
        }

        public double getShuiPoint() {
            return shuiPoint;
        }

        public void setShuiPoint(double shuiPoint) {
            this.shuiPoint = shuiPoint;
        }

        public int getStaffType() {
            return staffType;
        }

        public void setStaffType(int staffType) {
            this.staffType = staffType;
        }

        public String getTaxRegistryRum() {
            return taxRegistryRum;
        }

        public void setTaxRegistryRum(String taxRegistryRum) {
            this.taxRegistryRum = taxRegistryRum;
        }

        public String getTintMsg() {
            return tintMsg;
        }

        public void setTintMsg(String tintMsg) {
            this.tintMsg = tintMsg;
        }

        public String getUpdateCode() {
            return updateCode;
        }

        public void setUpdateCode(String updateCode) {
            this.updateCode = updateCode;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Standard bean introspection derives the property name eCode from geteCode, matching the
         * field. A getter renamed to getECode would be reported as ECode instead, because a name
         * whose first two letters are upper case keeps its case.
         */
        public String geteCode() {
            return eCode;
        }

        /**
         * The setter follows the same rule as geteCode: it must keep the lower-case e after set
         * for the property to stay eCode.
         */
        public void seteCode(String eCode) {
            this.eCode = eCode;
        }

        /**
         * geteUrl follows the same naming rule and yields the property eUrl; a getter named
         * getEUrl would yield EUrl.
         */
        public String geteUrl() {
            return eUrl;
        }

        /**
         * Like seteCode, the lower-case e after set keeps the property name eUrl for bean
         * introspection.
         */
        public void seteUrl(String eUrl) {
            this.eUrl = eUrl;
        }

        public int getWarmDaysStatus() {
            return warmDaysStatus;
        }

        public void setWarmDaysStatus(int warmDaysStatus) {
            this.warmDaysStatus = warmDaysStatus;
        }

        public int getGrabWarmDays() {
            return grabWarmDays;
        }

        public void setGrabWarmDays(int grabWarmDays) {
            this.grabWarmDays = grabWarmDays;
        }

        public int getShipperType() {
            return shipperType;
        }

        public void setShipperType(int shipperType) {
            this.shipperType = shipperType;
        }

        public int getIsReviewDriver() {
            return isReviewDriver;
        }

        public void setIsReviewDriver(int isReviewDriver) {
            this.isReviewDriver = isReviewDriver;
        }

        public int getIsIndependentCheckout() {
            return isIndependentCheckout;
        }

        public void setIsIndependentCheckout(int isIndependentCheckout) {
            this.isIndependentCheckout = isIndependentCheckout;
        }

        public int getShipmentWarmDays() {
            return shipmentWarmDays;
        }

        public void setShipmentWarmDays(int shipmentWarmDays) {
            this.shipmentWarmDays = shipmentWarmDays;
        }

        public String getAuthorizeCause() {
            return authorizeCause;
        }

        public void setAuthorizeCause(String authorizeCause) {
            this.authorizeCause = authorizeCause;
        }

        public String getAuthorizeImg() {
            return authorizeImg;
        }

        public void setAuthorizeImg(String authorizeImg) {
            this.authorizeImg = authorizeImg;
        }

        public String getBusinessLicenseImgNo() {
            return businessLicenseImgNo;
        }

        public void setBusinessLicenseImgNo(String businessLicenseImgNo) {
            this.businessLicenseImgNo = businessLicenseImgNo;
        }

        public String getDoorImg() {
            return doorImg;
        }

        public void setDoorImg(String doorImg) {
            this.doorImg = doorImg;
        }

        public String getIdentificationBackImg() {
            return identificationBackImg;
        }

        public void setIdentificationBackImg(String identificationBackImg) {
            this.identificationBackImg = identificationBackImg;
        }

        public String getIdentificationInhandImg() {
            return identificationInhandImg;
        }

        public void setIdentificationInhandImg(String identificationInhandImg) {
            this.identificationInhandImg = identificationInhandImg;
        }
    }

    /**
     * 主单信息类
     */
    public static class MainOrderBean {
        /**
         * Several names repeat across classes with other types. shipment is Object here but
         * ShipMentBean on the outer class, status is int here but String on the outer class, and
         * price is a double while realPrice and barringPrice are Strings.
         */
        private int isShare;// 是否分享
        /**
         * shipperCode is never checked against the outer shipment's getCode(), so the two can
         * differ.
         */
        private String shipperCode;// 货主编号
        private String code;// 总单编号
        /**
         * pushType is an int while pushTarget and pushTime are Strings, and each is set on its
         * own.
         */
        private int pushType;// 推送类型
        /**
         * orderArriveInfo is null until set, like orderSendInfo. getOrderArriveInfo().getAddress()
         * throws NullPointerException before then.
         */
        private OrderArriveInfoBean orderArriveInfo;// 收货地址信息
        private Object shipment;// 货主
        private String payment;// 付款方式
        /**
         * coalTypeName and coalType are separate strings. Setting the type does not look up or
         * fill the name.
         */
        private String coalTypeName;// 货物名称
        private String coalName;
        private int delFlag;// 删除标志
        /**
         * coalNumber is an int while receivedCount and notReceivedCount are doubles. The three are
         * stored independently, and no setter adjusts another.
         */
        private int coalNumber;// 货物数量
        /**
         * isPayed is an int with no link to OrderDetailInfoBean's String payStatus or its payTime.
         */
        private int isPayed;
        private String coalType;// 货物类型
        /**
         * isReturn and isReturnMoney are separate Strings; setting one leaves the other null if it
         * was never set.
         */
        private String isReturn;
        /**
         * coalPrice and price are separate doubles, and price is not computed here. With coalPrice
         * 100.0 and weight 30.0, price still reads whatever was set, or 0.0 if nothing was.
         */
        private double coalPrice;// 货物单价
        private double receivedCount;// 已签收货物数量
        private String isTrunk;
        /**
         * perWeight and perVolume are doubles stored as given. A product such as perWeight 2.5
         * times coalNumber 10, giving 25.0, is left to the caller and is never written into
         * weight.
         */
        private double perWeight;
        /**
         * arriveInfoId and sendInfoId are ints, while OrderDetailEditBean.arriveInfoId is a
         * String, so comparing them needs Integer.parseInt or String.valueOf.
         */
        private int arriveInfoId;// 目的地地址编号
        private String isReturnMoney;
        private String cancelTime;// 取消时间
        /**
         * weight here is separate from the outer class's weight, so the two can hold different
         * values.
         */
        private double weight;// 货物重量
        /**
         * branchCode and branchCompany are set separately, and nothing looks up the company from
         * the code.
         */
        private String branchCode;// 所属子公司code
        private String branchCompany;// 所属子公司
        /**
         * billNumber and mainOrderNumber are separate strings, and neither is derived from code.
         */
        private String billNumber;
        private String loadingTime;// 装货时间
        private String mainOrderNumber;
        private double perVolume;
        /**
         * isCopy and isDispatch are ints while isCancel, isOnline, isReturn and isTrunk are
         * Strings. An unset int reads 0; an unset String reads null.
         */
        private int isCopy;// 是否是复制运单
        /**
         * sendInfoId is never checked against orderSendInfo.getId(); an id of 5 here and 7 on that
         * bean are both kept.
         */
        private int sendInfoId;// 发货地址编号
        private String remark;// 运单备注
        /**
         * isOnline is a String flag, so "1".equals(isOnline) is the form that stays false without
         * throwing when it is null.
         */
        private String isOnline;// 是否是线上发单
        private int id;
        private String isCancel;// 是否取消
        /**
         * lineId is an Object here but a String in OrderDetailEditBean.
         */
        private Object lineId;// 线路编号
        private String webstatus;// 运单状态
        private double price;// 货物总价
        /**
         * barringPrice is a String here but a double in OrderDetailInfoBean.
         */
        private String barringPrice;// 限价
        /**
         * notReceivedCount is not kept equal to coalNumber minus receivedCount. With coalNumber 10
         * and receivedCount 4.0, it reads whatever was set, not 6.0.
         */
        private double notReceivedCount;// 未签收货物数量
        /**
         * orderInfoJSON is a String kept apart from the typed orderInfo; neither is rebuilt from
         * the other.
         */
        private String orderInfoJSON;
        private int isDispatch;// 是否调度
        /**
         * status is an int here, while the outer class keeps status as a String and webstatus here
         * is also a String.
         */
        private int status;
        /**
         * transferCount is a String, unlike the outer int isTransfer, so "0" here and isTransfer 1
         * on the outer class can coexist.
         */
        private String transferCount;
        private String realPrice; //最终钱数
        private String isMatchmaking;
        /**
         * allFee is text and is not computed from price, coalPrice or any other fee field here.
         */
        private String allFee;// 总运费
        /**
         * orderInfo is null until set, separate from the String orderInfoJSON. Reading through
         * getOrderInfo() needs a null check first.
         */
        private OrderInfoBean orderInfo;
        private String pushTarget;
        private String pushTime;

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public String getShipperCode() {
            return shipperCode;
        }

        public void setShipperCode(String shipperCode) {
            this.shipperCode = shipperCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getPushType() {
            return pushType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public OrderArriveInfoBean getOrderArriveInfo() {
            return orderArriveInfo;
        }

        public void setOrderArriveInfo(OrderArriveInfoBean orderArriveInfo) {
            this.orderArriveInfo = orderArriveInfo;
        }

        public Object getShipment() {
            return shipment;
        }

        public void setShipment(Object shipment) {
            this.shipment = shipment;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public void setCoalTypeName(String coalTypeName) {
            this.coalTypeName = coalTypeName;
        }

        public String getCoalName() {
            return coalName;
        }

        public void setCoalName(String coalName) {
            this.coalName = coalName;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getCoalNumber() {
            return coalNumber;
        }

        public void setCoalNumber(int coalNumber) {
            this.coalNumber = coalNumber;
        }

        public int getIsPayed() {
            return isPayed;
        }

        public void setIsPayed(int isPayed) {
            this.isPayed = isPayed;
        }

        public String getCoalType() {
            return coalType;
        }

        public void setCoalType(String coalType) {
            this.coalType = coalType;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public double getCoalPrice() {
            return coalPrice;
        }

        public void setCoalPrice(double coalPrice) {
            this.coalPrice = coalPrice;
        }

        public double getReceivedCount() {
            return receivedCount;
        }

        public void setReceivedCount(double receivedCount) {
            this.receivedCount = receivedCount;
        }

        public String getIsTrunk() {
            return isTrunk;
        }

        public void setIsTrunk(String isTrunk) {
            this.isTrunk = isTrunk;
        }

        public double getPerWeight() {
            return perWeight;
        }

        public void setPerWeight(double perWeight) {
            this.perWeight = perWeight;
        }

        public int getArriveInfoId() {
            return arriveInfoId;
        }

        public void setArriveInfoId(int arriveInfoId) {
            this.arriveInfoId = arriveInfoId;
        }

        public String getIsReturnMoney() {
            return isReturnMoney;
        }

        public void setIsReturnMoney(String isReturnMoney) {
            this.isReturnMoney = isReturnMoney;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getBranchCompany() {
            return branchCompany;
        }

        public void setBranchCompany(String branchCompany) {
            this.branchCompany = branchCompany;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public void setMainOrderNumber(String mainOrderNumber) {
            this.mainOrderNumber = mainOrderNumber;
        }

        public double getPerVolume() {
            return perVolume;
        }

        public void setPerVolume(double perVolume) {
            this.perVolume = perVolume;
        }

        public int getIsCopy() {
            return isCopy;
        }

        public void setIsCopy(int isCopy) {
            this.isCopy = isCopy;
        }

        public int getSendInfoId() {
            return sendInfoId;
        }

        public void setSendInfoId(int sendInfoId) {
            this.sendInfoId = sendInfoId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(String isCancel) {
            this.isCancel = isCancel;
        }

        public Object getLineId() {
            return lineId;
        }

        public void setLineId(Object lineId) {
            this.lineId = lineId;
        }

        public String getWebstatus() {
            return webstatus;
        }

        public void setWebstatus(String webstatus) {
            this.webstatus = webstatus;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getBarringPrice() {
            return barringPrice;
        }

        public void setBarringPrice(String barringPrice) {
            this.barringPrice = barringPrice;
        }

        public double getNotReceivedCount() {
            return notReceivedCount;
        }

        public void setNotReceivedCount(double notReceivedCount) {
            this.notReceivedCount = notReceivedCount;
        }

        public String getOrderInfoJSON() {
            return orderInfoJSON;
        }

        public void setOrderInfoJSON(String orderInfoJSON) {
            this.orderInfoJSON = orderInfoJSON;
        }

        public int getIsDispatch() {
            return isDispatch;
        }

        public void setIsDispatch(int isDispatch) {
            this.isDispatch = isDispatch;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Any int is stored. Comparing it with the outer String status needs String.valueOf, which
         * turns 3 into "3", or a parse of the other side.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTransferCount() {
            return transferCount;
        }

        public void setTransferCount(String transferCount) {
            this.transferCount = transferCount;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getIsMatchmaking() {
            return isMatchmaking;
        }

        public String getAllFee() {
            return allFee;
        }

        public void setIsMatchmaking(String isMatchmaking) {
            this.isMatchmaking = isMatchmaking;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getPushTarget() {
            return pushTarget;
        }

        public void setPushTarget(String pushTarget) {
            this.pushTarget = pushTarget;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public OrderSendInfoBean getOrderSendInfo() {
            return orderSendInfo;
        }

        /**
         * orderSendInfo is stored by reference, so later changes made to the passed bean show up
         * through getOrderSendInfo.
         */
        public void setOrderSendInfo(OrderSendInfoBean orderSendInfo) {
            this.orderSendInfo = orderSendInfo;
        }

        /**
         * This field is declared after its own getter and setter. Java allows that because a
         * method body can read any field of its class regardless of declaration order, so moving
         * the line changes nothing at runtime.
         */
        private OrderSendInfoBean orderSendInfo;// 发货地址信息

        /**
         * company, destination and orderCode are Strings here but Objects in OrderArriveInfoBean,
         * so the two address classes cannot share handling code without a type check.
         */
        public static class OrderSendInfoBean {
            private String address;// 地址信息
            /**
             * commonSendId is an Object, so test its runtime class before comparing it with a
             * number or string.
             */
            private Object commonSendId;
            /**
             * provinceCode, cityCode and countyCode are separate strings here too, and nothing
             * checks that they nest.
             */
            private String cityCode;// 城市代码
            private String company;// 公司
            private String countyCode;// 县代码
            private String createTime;// 创建时间
            private String destination;// 目的地
            private String district;// 区
            /**
             * This id is never compared with MainOrderBean.sendInfoId; the two can disagree.
             */
            private int id;
            /**
             * latitude and longitude are Strings that are null when unset; parse them with a guard
             * before any numeric use.
             */
            private String latitude;// 纬度
            /**
             * linkMan and linkPhone are set separately, so a contact name can be held without a
             * phone.
             */
            private String linkMan;// 联系人
            private String linkPhone;// 联系电话
            private String longitude;// 经度
            /**
             * orderCode here is never checked against MainOrderBean.code.
             */
            private String orderCode;// 总单编号
            private String provinceCode;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getCommonSendId() {
                return commonSendId;
            }

            public void setCommonSendId(Object commonSendId) {
                this.commonSendId = commonSendId;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getCountyCode() {
                return countyCode;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public void setLinkPhone(String linkPhone) {
                this.linkPhone = linkPhone;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }
        }

        /**
         * This mirrors OrderSendInfoBean but types company, destination and orderCode as Object,
         * and holds commonArriveId where the other holds commonSendId.
         */
        public static class OrderArriveInfoBean {
            private String address;// 地址信息（收货地址详细）
            private String cityCode;// 城市代码
            /**
             * commonArriveId is an Object, like commonSendId in the send bean, so a class check
             * comes before any comparison.
             */
            private Object commonArriveId;
            private Object company;// 公司
            private String countyCode;// 县代码
            private String createTime;// 创建时间
            private Object destination;// 目的地
            private String district;// 区
            /**
             * This id is never compared with MainOrderBean.arriveInfoId; the two can disagree.
             */
            private int id;
            /**
             * Coordinates here are Strings too; Double.parseDouble throws on null or empty text.
             */
            private String latitude;// 纬度
            private String linkMan;// 联系人
            private String linkPhone;// 联系电话
            private String longitude;// 经度
            /**
             * If orderCode holds a String, equals with MainOrderBean.getCode() works directly. Any
             * other runtime class makes equals against a String return false.
             */
            private Object orderCode;// 总单编号
            private String provinceCode;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public Object getCommonArriveId() {
                return commonArriveId;
            }

            public void setCommonArriveId(Object commonArriveId) {
                this.commonArriveId = commonArriveId;
            }

            public Object getCompany() {
                return company;
            }

            public void setCompany(Object company) {
                this.company = company;
            }

            public String getCountyCode() {
                return countyCode;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getDestination() {
                return destination;
            }

            public void setDestination(Object destination) {
                this.destination = destination;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public void setLinkPhone(String linkPhone) {
                this.linkPhone = linkPhone;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public Object getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(Object orderCode) {
                this.orderCode = orderCode;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }
        }

        /**
         * Most values are Strings, including distance, goodsTotal and effectiveHour. Only hideFee,
         * id, isInsure, lastCoalNumber and valuateWeightType are ints, and lastVolume, lastWeight
         * and volume are doubles. Parsing a String needs a null and empty check first.
         */
        public static class OrderInfoBean {
            private String baoJiaFee;
            /**
             * billingType is text with no allowed set, and nothing in this class branches on it.
             */
            private String billingType;
            private String code;
            private String createCode;
            private String createTime;
            /**
             * distance is text. Double.parseDouble("120.5") gives 120.5, while text with a unit
             * attached, such as "120.5km", throws NumberFormatException.
             */
            private String distance;
            private String effectTime;
            /**
             * effectiveHour is a String. Integer.parseInt works on "2" but throws on "2.5", which
             * needs Double.parseDouble instead.
             */
            private String effectiveHour;
            private String finishedTime;
            private String goodsTotal;
            /**
             * hasShared is a String while MainOrderBean.isShare is an int, and nothing links the
             * two.
             */
            private String hasShared;
            /**
             * hideFee is an int; a value never set reads 0, the same as an explicit 0.
             */
            private int hideFee;
            private int id;
            private String invoiceNumber;
            /**
             * invoiceStatus is a String here but an int in OrderDetailInfoBean, so matching them
             * needs a conversion on one side.
             */
            private String invoiceStatus;
            private String isCharter;
            private String isIndividualLimitation;
            /**
             * isInsure exists here and in OrderDetailInfoBean as two separate ints; setting one
             * leaves the other.
             */
            private int isInsure;
            /**
             * isMonthlyOrder is a String and is never compared with ShipMentBean's int
             * isMonthlyClient.
             */
            private String isMonthlyOrder;
            private String isOftenOrder;
            private String isShipperConfirm;
            private String isStandard;
            /**
             * lastCoalNumber, lastWeight and lastVolume are stored as set; nothing here derives
             * them from MainOrderBean's coalNumber, weight or perVolume.
             */
            private int lastCoalNumber;
            private String lastLoadingTime;
            /**
             * Nothing checks that lastUnloadingTime comes after lastLoadingTime; any pair of
             * strings is accepted.
             */
            private String lastUnloadingTime;
            private double lastVolume;
            private double lastWeight;
            /**
             * limitWastage is a String, like the outer wastage, and nothing here compares the two.
             */
            private String limitWastage;
            private String loadTime;
            /**
             * loadingStatus and stowageStatus are separate Strings with no allowed values checked.
             */
            private String loadingStatus;
            private String mandator;
            private String mandatorPhone;
            /**
             * orderNumber is separate from MainOrderBean.mainOrderNumber and from code; each holds
             * only its own text.
             */
            private String orderNumber;
            /**
             * perBoxNumber and perCountNumber are Strings, separate from ExtendListInfo's
             * boxNumber and countNumber.
             */
            private String perBoxNumber;
            private String perCountNumber;
            /**
             * remindNumber and remindNumberNow are Strings, so comparing them as counts needs
             * parsing; "10".compareTo("9") is negative.
             */
            private String remindNumber;
            private String remindNumberNow;
            /**
             * remindTime is text with no format check and no link to either remind number.
             */
            private String remindTime;
            private String salesman;
            private String stowageStatus;
            private String unloadTime;
            /**
             * updateCode and updateTime are set separately here, as in the other beans.
             */
            private String updateCode;
            private String updateTime;
            /**
             * valuateWeightType takes any int; this class defines no allowed values.
             */
            private int valuateWeightType;
            /**
             * volume here and lastVolume are separate doubles, and setting one leaves the other
             * unchanged.
             */
            private double volume;

            public String getBaoJiaFee() {
                return baoJiaFee;
            }

            public void setBaoJiaFee(String baoJiaFee) {
                this.baoJiaFee = baoJiaFee;
            }

            public String getBillingType() {
                return billingType;
            }

            public void setBillingType(String billingType) {
                this.billingType = billingType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCreateCode() {
                return createCode;
            }

            public void setCreateCode(String createCode) {
                this.createCode = createCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getEffectTime() {
                return effectTime;
            }

            public void setEffectTime(String effectTime) {
                this.effectTime = effectTime;
            }

            public String getEffectiveHour() {
                return effectiveHour;
            }

            public void setEffectiveHour(String effectiveHour) {
                this.effectiveHour = effectiveHour;
            }

            public String getFinishedTime() {
                return finishedTime;
            }

            public void setFinishedTime(String finishedTime) {
                this.finishedTime = finishedTime;
            }

            public String getGoodsTotal() {
                return goodsTotal;
            }

            public void setGoodsTotal(String goodsTotal) {
                this.goodsTotal = goodsTotal;
            }

            public String getHasShared() {
                return hasShared;
            }

            public void setHasShared(String hasShared) {
                this.hasShared = hasShared;
            }

            public int getHideFee() {
                return hideFee;
            }

            public void setHideFee(int hideFee) {
                this.hideFee = hideFee;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInvoiceNumber() {
                return invoiceNumber;
            }

            public void setInvoiceNumber(String invoiceNumber) {
                this.invoiceNumber = invoiceNumber;
            }

            public String getInvoiceStatus() {
                return invoiceStatus;
            }

            public void setInvoiceStatus(String invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public String getIsCharter() {
                return isCharter;
            }

            public void setIsCharter(String isCharter) {
                this.isCharter = isCharter;
            }

            public String getIsIndividualLimitation() {
                return isIndividualLimitation;
            }

            public void setIsIndividualLimitation(String isIndividualLimitation) {
                this.isIndividualLimitation = isIndividualLimitation;
            }

            public int getIsInsure() {
                return isInsure;
            }

            public void setIsInsure(int isInsure) {
                this.isInsure = isInsure;
            }

            public String getIsMonthlyOrder() {
                return isMonthlyOrder;
            }

            public void setIsMonthlyOrder(String isMonthlyOrder) {
                this.isMonthlyOrder = isMonthlyOrder;
            }

            public String getIsOftenOrder() {
                return isOftenOrder;
            }

            public void setIsOftenOrder(String isOftenOrder) {
                this.isOftenOrder = isOftenOrder;
            }

            public String getIsShipperConfirm() {
                return isShipperConfirm;
            }

            public void setIsShipperConfirm(String isShipperConfirm) {
                this.isShipperConfirm = isShipperConfirm;
            }

            public String getIsStandard() {
                return isStandard;
            }

            public void setIsStandard(String isStandard) {
                this.isStandard = isStandard;
            }

            public int getLastCoalNumber() {
                return lastCoalNumber;
            }

            public void setLastCoalNumber(int lastCoalNumber) {
                this.lastCoalNumber = lastCoalNumber;
            }

            public String getLastLoadingTime() {
                return lastLoadingTime;
            }

            public void setLastLoadingTime(String lastLoadingTime) {
                this.lastLoadingTime = lastLoadingTime;
            }

            public String getLastUnloadingTime() {
                return lastUnloadingTime;
            }

            public void setLastUnloadingTime(String lastUnloadingTime) {
                this.lastUnloadingTime = lastUnloadingTime;
            }

            public double getLastVolume() {
                return lastVolume;
            }

            public void setLastVolume(double lastVolume) {
                this.lastVolume = lastVolume;
            }

            public double getLastWeight() {
                return lastWeight;
            }

            public void setLastWeight(double lastWeight) {
                this.lastWeight = lastWeight;
            }

            public String getLimitWastage() {
                return limitWastage;
            }

            public void setLimitWastage(String limitWastage) {
                this.limitWastage = limitWastage;
            }

            public String getLoadTime() {
                return loadTime;
            }

            public void setLoadTime(String loadTime) {
                this.loadTime = loadTime;
            }

            public String getLoadingStatus() {
                return loadingStatus;
            }

            public void setLoadingStatus(String loadingStatus) {
                this.loadingStatus = loadingStatus;
            }

            public String getMandator() {
                return mandator;
            }

            public void setMandator(String mandator) {
                this.mandator = mandator;
            }

            public String getMandatorPhone() {
                return mandatorPhone;
            }

            public void setMandatorPhone(String mandatorPhone) {
                this.mandatorPhone = mandatorPhone;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getPerBoxNumber() {
                return perBoxNumber;
            }

            public void setPerBoxNumber(String perBoxNumber) {
                this.perBoxNumber = perBoxNumber;
            }

            public String getPerCountNumber() {
                return perCountNumber;
            }

            public void setPerCountNumber(String perCountNumber) {
                this.perCountNumber = perCountNumber;
            }

            public String getRemindNumber() {
                return remindNumber;
            }

            public void setRemindNumber(String remindNumber) {
                this.remindNumber = remindNumber;
            }

            public String getRemindNumberNow() {
                return remindNumberNow;
            }

            public void setRemindNumberNow(String remindNumberNow) {
                this.remindNumberNow = remindNumberNow;
            }

            public String getRemindTime() {
                return remindTime;
            }

            public void setRemindTime(String remindTime) {
                this.remindTime = remindTime;
            }

            public String getSalesman() {
                return salesman;
            }

            public void setSalesman(String salesman) {
                this.salesman = salesman;
            }

            public String getStowageStatus() {
                return stowageStatus;
            }

            public void setStowageStatus(String stowageStatus) {
                this.stowageStatus = stowageStatus;
            }

            public String getUnloadTime() {
                return unloadTime;
            }

            public void setUnloadTime(String unloadTime) {
                this.unloadTime = unloadTime;
            }

            public String getUpdateCode() {
                return updateCode;
            }

            public void setUpdateCode(String updateCode) {
                this.updateCode = updateCode;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getValuateWeightType() {
                return valuateWeightType;
            }

            public void setValuateWeightType(int valuateWeightType) {
                this.valuateWeightType = valuateWeightType;
            }

            public double getVolume() {
                return volume;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }
        }
    }

    /**
     * This is one entry of orderDetailFeeList. Nothing here filters on isDel or isSettle or groups
     * by type, so a caller that sums the list counts every entry unless it checks those ints
     * itself. For example, entries of 120.5 and 30.0 add to 150.5 whatever their isDel values.
     */
    public static class OrderDetailFeeBean {

        /**
         * createTime and updateTime are plain Strings, and neither is stamped automatically when
         * another field changes.
         */
        private String createTime;
        private int id;
        /**
         * isDel and isSettle are ints; an entry where they were never set reads 0 for both.
         */
        private int isDel;
        /**
         * isSettle is an int that reads 0 until set, independent of isDel.
         */
        private int isSettle;
        /**
         * money is a double, so totals over orderDetailFeeList carry binary rounding: adding 0.1
         * ten times gives 0.9999999999999999, not 1.0. Round to the currency's decimals before
         * showing or comparing a total.
         */
        private double money;
        /**
         * orderCode and orderDetailCode are plain Strings, never checked against the outer
         * mainOrderCode or code.
         */
        private String orderCode;
        private String orderDetailCode;
        /**
         * reason is free text, and nothing requires it when money is set.
         */
        private String reason;
        /**
         * type takes any int with no fixed set checked here, so grouping fees by type is left to
         * the caller.
         */
        private int type;
        private String updateTime;
        /**
         * userCode and userName are set separately, so a fee entry can carry a name without a
         * code.
         */
        private String userCode;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsSettle() {
            return isSettle;
        }

        public void setIsSettle(int isSettle) {
            this.isSettle = isSettle;
        }

        public double getMoney() {
            return money;
        }

        /**
         * Any double is stored. A fee entered as 19.99 is held as the nearest binary value, and
         * BigDecimal.valueOf(getMoney()) gives back 19.99 for display.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderDetailCode() {
            return orderDetailCode;
        }

        public void setOrderDetailCode(String orderDetailCode) {
            this.orderDetailCode = orderDetailCode;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
