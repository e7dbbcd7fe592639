/*
 * Models one order response as a tree of mutable beans. The outer object holds code, message and a
 * DataBean, and the DataBean holds order figures plus four nested beans for the send side, the
 * arrive side, order terms and a shipment account. Values go in only through setters, in any
 * order, on objects made by the implicit no-argument constructors, and come out through getters
 * chained from getData(). Each method touches only its own field, so values held twice, such as
 * code and isMonthlyOrder, stay separate. No class overrides equals, hashCode or toString, so
 * beans with identical fields are unequal.
 */
package com.aldarex.model;

import java.util.List;

/**
 * This is a plain holder for a response of code, data and message. It has no logic and no
 * validation, and every setter accepts any value.
 */
public class MainOrderResponse {

    /**
     * code reads 0 when never set, which can't be told apart from a real 0.
     */
    private int code;
    /**
     * data stays null until set, so check it before chaining calls such as
     * getData().getOrderInfo().
     */
    private DataBean data;
    /**
     * message stays null until set. Concatenating it, as in "msg: " + getMessage(), yields the
     * text msg: null rather than throwing, while calling a method on it throws
     * NullPointerException.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        // Hands back the stored DataBean itself. Edits made through the result change this
        // response, and two responses given the same DataBean share every later change.
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        // Any int is stored as given, negatives included. Nothing here maps the number to a
        // meaning or relates it to message.
        this.code = code;
    }

    public void setData(DataBean data) {
        // Keeps the reference passed in rather than a copy, so a caller that later mutates that
        // DataBean changes what getData returns. Passing null puts data back to its starting
        // state.
        this.data = data;
    }

    public void setMessage(String message) {
        // Replaces the text outright. setMessage(null) is accepted and makes getMessage return
        // null again.
        this.message = message;
    }

    /**
     * DataBean is one order record with nested send, arrive, order and shipment parts. Primitive
     * fields read zero until set, and object fields read null.
     */
    public static class DataBean {
        /**
         * Amounts, prices and weights are binary doubles. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display and compare with a tolerance rather than
         * ==. A value that was never set reads 0.0.
         */
        private double actualAllFee;
        /**
         * allFee and actualAllFee are two stored numbers, and nothing here computes either from
         * price, weight or the other. The setters also accept NaN, and NaN == NaN is false, so an
         * equality test on a NaN amount fails even against the same field.
         */
        private double allFee;
        /**
         * arriveInfoId is separate from orderArriveInfo. Nothing here checks that it equals
         * getOrderArriveInfo().getId(), so it can read 0 while a nested bean with another id is
         * set.
         */
        private int arriveInfoId;
        private double barringPrice;
        private String billNumber;
        private String branchCode;
        private String branchCompany;
        private String coalName;
        private int coalNumber;
        private double coalPrice;
        private String coalType;
        private String coalTypeName;
        /**
         * This code is a long, while id is an int. A long holds values above 2,147,483,647, which
         * an int would overflow. ShipmentBean.code is a String, so the two codes can't be compared
         * without an explicit conversion.
         */
        private long code;
        /**
         * This delFlag and ShipmentBean.delFlag are separate ints, and setting either one leaves
         * the other unchanged.
         */
        private int delFlag;
        /**
         * id is an int, so setId accepts negatives and anything up to 2,147,483,647. It is
         * unrelated to orderInfo.id and to the nested beans' own ids, each of which is set on its
         * own.
         */
        private int id;
        /**
         * Flags are held as int, not boolean. Any int is accepted, and a value that was never set
         * reads as 0, so 0 can't be told apart from unset.
         */
        private int isCancel;
        private int isCopy;
        private int isDispatch;
        /**
         * OrderInfoBean has its own isMonthlyOrder. Setting one leaves the other unchanged, so
         * readers must pick one and stay with it.
         */
        private int isMonthlyOrder;
        private int isPayed;
        private int isReturn;
        private int isReturnMoney;
        private int isShare;
        private int isTrunk;
        private int lineId;
        /**
         * Times are stored as raw strings with no parsing or format check. A malformed value is
         * kept as is, and compareTo orders them as text.
         */
        private String loadingTime;
        /**
         * mainOrderNumber, billNumber and the long code are three separate identifiers, and none
         * is derived from another here. Either String can be null while code reads 0.
         */
        private String mainOrderNumber;
        /**
         * The four nested objects stay null until set. Their getters return them without a null
         * check.
         */
        private OrderArriveInfoBean orderArriveInfo;
        private OrderInfoBean orderInfo;
        private OrderSendInfoBean orderSendInfo;
        private int payment;
        /**
         * weight, perWeight and coalNumber are stored separately, and nothing here checks that
         * weight equals perWeight * coalNumber. Such a check would multiply doubles: 0.1 * 3 gives
         * 0.30000000000000004, not 0.3.
         */
        private double perWeight;
        private double price;
        private String pushTarget;
        /**
         * pushType and pushTarget change independently. A pushType of 0 can sit beside a non-null
         * pushTarget, or a set pushType beside a null one.
         */
        private int pushType;
        private double realPrice;
        /**
         * receivedCount is a double, so fractional values such as 2.5 are kept. An (int) cast
         * truncates toward zero, turning 2.9 into 2 and -2.9 into -2.
         */
        private double receivedCount;
        private String remark;
        /**
         * sendInfoId follows the same rule as arriveInfoId: nothing ties it to
         * getOrderSendInfo().getId().
         */
        private int sendInfoId;
        private ShipmentBean shipment;
        private String shipperCode;
        /**
         * status is an int with no allowed set here, and it is independent of orderInfo's
         * loadingStatus and stowageStatus. Updating one of the three never updates the others.
         */
        private int status;
        private double weight;
        /**
         * The element type is left open as List<?>, so elements come back as Object and need a
         * cast. Nothing but null can be added through this reference. Nothing here checks what the
         * list holds.
         */
        private List<?> extendList;

        public double getActualAllFee() {
            return actualAllFee;
        }

        public double getAllFee() {
            return allFee;
        }

        public int getArriveInfoId() {
            return arriveInfoId;
        }

        public double getBarringPrice() {
            return barringPrice;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getBranchCompany() {
            return branchCompany;
        }

        public String getCoalName() {
            return coalName;
        }

        public int getCoalNumber() {
            return coalNumber;
        }

        public double getCoalPrice() {
            return coalPrice;
        }

        public String getCoalType() {
            return coalType;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public long getCode() {
            // Narrowing this to int wraps silently above 2,147,483,647. For example, (int)
            // 3000000000L gives -1294967296, so the value has to stay a long wherever it is passed
            // on.
            return code;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public int getId() {
            return id;
        }

        public int getIsCancel() {
            // Returns the raw int. Tests written as == 1 and as != 0 agree for 0 and 1 but
            // disagree for a stored 2, and the setter accepts every int.
            return isCancel;
        }

        public int getIsCopy() {
            return isCopy;
        }

        public int getIsDispatch() {
            return isDispatch;
        }

        public int getIsMonthlyOrder() {
            return isMonthlyOrder;
        }

        public int getIsPayed() {
            return isPayed;
        }

        public int getIsReturn() {
            return isReturn;
        }

        public int getIsReturnMoney() {
            return isReturnMoney;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getIsTrunk() {
            return isTrunk;
        }

        public int getLineId() {
            return lineId;
        }

        /**
         * loadingTime is independent of OrderInfoBean.loadTime and lastLoadingTime. Nothing here
         * derives one from another.
         */
        public String getLoadingTime() {
            return loadingTime;
        }

        public String getMainOrderNumber() {
            // Returns null until set, unlike the long code, which reads 0, so a null check here
            // and a zero check there test different things.
            return mainOrderNumber;
        }

        /**
         * The stored object itself is returned. Changes made through it alter this DataBean's
         * data.
         */
        public OrderArriveInfoBean getOrderArriveInfo() {
            return orderArriveInfo;
        }

        public OrderInfoBean getOrderInfo() {
            // The OrderInfoBean itself is returned, so two DataBeans given the same instance both
            // see any change made through either.
            return orderInfo;
        }

        public OrderSendInfoBean getOrderSendInfo() {
            return orderSendInfo;
        }

        public int getPayment() {
            return payment;
        }

        public double getPerWeight() {
            return perWeight;
        }

        public double getPrice() {
            return price;
        }

        public String getPushTarget() {
            return pushTarget;
        }

        public int getPushType() {
            return pushType;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public double getReceivedCount() {
            return receivedCount;
        }

        public String getRemark() {
            return remark;
        }

        public int getSendInfoId() {
            return sendInfoId;
        }

        public ShipmentBean getShipment() {
            return shipment;
        }

        public String getShipperCode() {
            return shipperCode;
        }

        public int getStatus() {
            return status;
        }

        public double getWeight() {
            return weight;
        }

        public List<?> getExtendList() {
            // The stored list itself is returned. The wildcard still permits remove and clear, so
            // those calls change what later getters return.
            return extendList;
        }

        public void setActualAllFee(double actualAllFee) {
            // Infinity, NaN and negative amounts are stored as given. Nothing here rejects or
            // rounds them.
            this.actualAllFee = actualAllFee;
        }

        public void setAllFee(double allFee) {
            this.allFee = allFee;
        }

        public void setArriveInfoId(int arriveInfoId) {
            this.arriveInfoId = arriveInfoId;
        }

        public void setBarringPrice(double barringPrice) {
            this.barringPrice = barringPrice;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public void setBranchCompany(String branchCompany) {
            this.branchCompany = branchCompany;
        }

        public void setCoalName(String coalName) {
            this.coalName = coalName;
        }

        public void setCoalNumber(int coalNumber) {
            // coalNumber is an int, so a fractional count has to be rounded or truncated before
            // this call. For example, (int) 2.7 gives 2.
            this.coalNumber = coalNumber;
        }

        public void setCoalPrice(double coalPrice) {
            this.coalPrice = coalPrice;
        }

        public void setCoalType(String coalType) {
            this.coalType = coalType;
        }

        public void setCoalTypeName(String coalTypeName) {
            this.coalTypeName = coalTypeName;
        }

        public void setCode(long code) {
            // An int argument widens to long without loss, so setCode(getId()) compiles. Passing
            // this long into setId needs an explicit cast that can wrap.
            this.code = code;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCancel(int isCancel) {
            // Stores any int, so setIsCancel(2) is kept as 2 and not folded to 1.
            this.isCancel = isCancel;
        }

        public void setIsCopy(int isCopy) {
            this.isCopy = isCopy;
        }

        public void setIsDispatch(int isDispatch) {
            this.isDispatch = isDispatch;
        }

        public void setIsMonthlyOrder(int isMonthlyOrder) {
            this.isMonthlyOrder = isMonthlyOrder;
        }

        public void setIsPayed(int isPayed) {
            this.isPayed = isPayed;
        }

        public void setIsReturn(int isReturn) {
            this.isReturn = isReturn;
        }

        public void setIsReturnMoney(int isReturnMoney) {
            this.isReturnMoney = isReturnMoney;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public void setIsTrunk(int isTrunk) {
            this.isTrunk = isTrunk;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setLoadingTime(String loadingTime) {
            // null and malformed text are stored unchanged. The only ordering on offer is String
            // order, where "10:00" sorts before "9:00" because '1' precedes '9'.
            this.loadingTime = loadingTime;
        }

        public void setMainOrderNumber(String mainOrderNumber) {
            this.mainOrderNumber = mainOrderNumber;
        }

        public void setOrderArriveInfo(OrderArriveInfoBean orderArriveInfo) {
            this.orderArriveInfo = orderArriveInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            // Replacing orderInfo detaches the previous OrderInfoBean from this DataBean. The old
            // object keeps its values and stays usable by anyone still holding it, and null is
            // accepted.
            this.orderInfo = orderInfo;
        }

        public void setOrderSendInfo(OrderSendInfoBean orderSendInfo) {
            this.orderSendInfo = orderSendInfo;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public void setPerWeight(double perWeight) {
            this.perWeight = perWeight;
        }

        public void setPrice(double price) {
            // price, realPrice, coalPrice and barringPrice are set independently. Setting price
            // never updates realPrice or the fee fields.
            this.price = price;
        }

        public void setPushTarget(String pushTarget) {
            this.pushTarget = pushTarget;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public void setReceivedCount(double receivedCount) {
            this.receivedCount = receivedCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSendInfoId(int sendInfoId) {
            this.sendInfoId = sendInfoId;
        }

        public void setShipment(ShipmentBean shipment) {
            // The ShipmentBean is stored by reference. After b.setShipment(a.getShipment()), both
            // DataBeans share one account object, and a setter call through either shows in both.
            this.shipment = shipment;
        }

        public void setShipperCode(String shipperCode) {
            this.shipperCode = shipperCode;
        }

        public void setStatus(int status) {
            // Any int is stored, and nothing here limits how status may move from one value to
            // another.
            this.status = status;
        }

        public void setWeight(double weight) {
            // weight accepts Double.NaN. NaN is neither greater nor less than any value, so weight
            // > 0 and weight <= 0 are both false for it.
            this.weight = weight;
        }

        /**
         * The list reference is stored as given, with no copy. Later changes the caller makes to
         * that list show through getExtendList. Null is accepted and kept.
         */
        public void setExtendList(List<?> extendList) {
            this.extendList = extendList;
        }

        /**
         * These nested classes are static, so new DataBean.OrderArriveInfoBean() works without an
         * enclosing DataBean instance.
         */
        public static class OrderArriveInfoBean {
            private String address;
            /**
             * commonArriveId and id are two separate ints. Nothing here relates one to the other
             * or to DataBean.arriveInfoId.
             */
            private int commonArriveId;
            private String countyCode;
            /**
             * createTime is raw text like the other times. Only setCreateTime writes it, so it
             * reads null until that is called.
             */
            private String createTime;
            private String district;
            private int id;
            /**
             * Coordinates are kept as text. Before any arithmetic, Double.parseDouble is needed,
             * and it throws NumberFormatException on non-numeric text and NullPointerException on
             * null.
             */
            private String latitude;
            private String linkMan;
            /**
             * linkPhone is a String, so leading zeros and a leading + are kept. Parsing "0123" as
             * a number would give 123 and lose the zero.
             */
            private String linkPhone;
            private String longitude;
            /**
             * orderCode is a long like DataBean.code. Nothing here checks that it matches the
             * enclosing record's code.
             */
            private long orderCode;

            public String getAddress() {
                return address;
            }

            public int getCommonArriveId() {
                return commonArriveId;
            }

            public String getCountyCode() {
                return countyCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDistrict() {
                return district;
            }

            public int getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public String getLongitude() {
                return longitude;
            }

            public long getOrderCode() {
                return orderCode;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCommonArriveId(int commonArriveId) {
                this.commonArriveId = commonArriveId;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatitude(String latitude) {
                // Any text is accepted, so the value is checked only when parsed. "30,5" fails
                // with NumberFormatException, while " 30.5 " parses because Double.parseDouble
                // trims surrounding spaces.
                this.latitude = latitude;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public void setLinkPhone(String linkPhone) {
                this.linkPhone = linkPhone;
            }

            public void setLongitude(String longitude) {
                // latitude and longitude are set apart. One can be non-null while the other is
                // still null, so code that uses both must check each.
                this.longitude = longitude;
            }

            public void setOrderCode(long orderCode) {
                // Any long is stored, negatives included, with no comparison to DataBean.code.
                this.orderCode = orderCode;
            }
        }

        /**
         * OrderInfoBean holds order-level terms and status. It mixes int status codes with String
         * status text, as the field types show.
         */
        public static class OrderInfoBean {
            /**
             * baoJiaFee and goodsTotal are independent doubles. Nothing here adds one into another
             * or into DataBean's fee fields.
             */
            private double baoJiaFee;
            /**
             * billingType and valuateWeightType are plain ints with no allowed range here, and
             * each is set and read on its own.
             */
            private int billingType;
            /**
             * Same long type as DataBean.code. These are separate fields, and nothing here keeps
             * them equal.
             */
            private long code;
            private String createCode;
            private String createTime;
            private String effectTime;
            /**
             * effectiveHour and effectTime are independent. Neither is computed from the other
             * here.
             */
            private int effectiveHour;
            private double goodsTotal;
            /**
             * hasShared is kept apart from DataBean.isShare, so the two ints can hold different
             * values for the same order.
             */
            private int hasShared;
            private int id;
            private String invoiceNumber;
            /**
             * invoiceStatus is an int and invoiceNumber a String. Setting one never clears or
             * fills the other, so a status can exist beside a null number.
             */
            private int invoiceStatus;
            private int isCharter;
            private int isInsure;
            /**
             * This is a separate field from DataBean.isMonthlyOrder. The two can disagree.
             */
            private int isMonthlyOrder;
            private int isOftenOrder;
            private int isShipperConfirm;
            private int isStandard;
            /**
             * lastLoadingTime and lastUnloadingTime are independent strings. Nothing here checks
             * that unloading comes after loading, and a text comparison between them is only
             * meaningful when both use the same format.
             */
            private String lastLoadingTime;
            private String lastUnloadingTime;
            /**
             * lastWeight is separate from DataBean.weight and perWeight, and nothing copies a
             * value between them.
             */
            private double lastWeight;
            /**
             * limitWastage is text, so arithmetic on it needs Double.parseDouble first. That call
             * throws NumberFormatException on text such as "1,5".
             */
            private String limitWastage;
            private String loadTime;
            /**
             * loadingStatus is a String while stowageStatus is an int. Compare this one with
             * equals, since == on strings tests identity.
             */
            private String loadingStatus;
            private String mandator;
            private String mandatorPhone;
            private String salesman;
            private int stowageStatus;
            private String unloadTime;
            private String updateCode;
            private String updateTime;
            private int valuateWeightType;
            /**
             * volume is a double stored apart from weight, and nothing here derives one from the
             * other.
             */
            private double volume;

            public double getBaoJiaFee() {
                return baoJiaFee;
            }

            public int getBillingType() {
                return billingType;
            }

            public long getCode() {
                return code;
            }

            public String getCreateCode() {
                return createCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEffectTime() {
                return effectTime;
            }

            public int getEffectiveHour() {
                return effectiveHour;
            }

            public double getGoodsTotal() {
                return goodsTotal;
            }

            public int getHasShared() {
                return hasShared;
            }

            public int getId() {
                return id;
            }

            public String getInvoiceNumber() {
                return invoiceNumber;
            }

            public int getInvoiceStatus() {
                return invoiceStatus;
            }

            public int getIsCharter() {
                return isCharter;
            }

            public int getIsInsure() {
                return isInsure;
            }

            public int getIsMonthlyOrder() {
                return isMonthlyOrder;
            }

            public int getIsOftenOrder() {
                return isOftenOrder;
            }

            public int getIsShipperConfirm() {
                return isShipperConfirm;
            }

            public int getIsStandard() {
                return isStandard;
            }

            public String getLastLoadingTime() {
                return lastLoadingTime;
            }

            public String getLastUnloadingTime() {
                return lastUnloadingTime;
            }

            public double getLastWeight() {
                return lastWeight;
            }

            public String getLimitWastage() {
                return limitWastage;
            }

            public String getLoadTime() {
                return loadTime;
            }

            public String getLoadingStatus() {
                // A switch on this value throws NullPointerException when it is null, so check for
                // null before switching on the returned String.
                return loadingStatus;
            }

            public String getMandator() {
                return mandator;
            }

            public String getMandatorPhone() {
                return mandatorPhone;
            }

            public String getSalesman() {
                return salesman;
            }

            public int getStowageStatus() {
                return stowageStatus;
            }

            public String getUnloadTime() {
                return unloadTime;
            }

            public String getUpdateCode() {
                return updateCode;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getValuateWeightType() {
                return valuateWeightType;
            }

            public double getVolume() {
                return volume;
            }

            public void setBaoJiaFee(double baoJiaFee) {
                this.baoJiaFee = baoJiaFee;
            }

            public void setBillingType(int billingType) {
                this.billingType = billingType;
            }

            public void setCode(long code) {
                this.code = code;
            }

            public void setCreateCode(String createCode) {
                this.createCode = createCode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEffectTime(String effectTime) {
                this.effectTime = effectTime;
            }

            public void setEffectiveHour(int effectiveHour) {
                this.effectiveHour = effectiveHour;
            }

            public void setGoodsTotal(double goodsTotal) {
                this.goodsTotal = goodsTotal;
            }

            public void setHasShared(int hasShared) {
                this.hasShared = hasShared;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInvoiceNumber(String invoiceNumber) {
                this.invoiceNumber = invoiceNumber;
            }

            public void setInvoiceStatus(int invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public void setIsCharter(int isCharter) {
                this.isCharter = isCharter;
            }

            public void setIsInsure(int isInsure) {
                this.isInsure = isInsure;
            }

            public void setIsMonthlyOrder(int isMonthlyOrder) {
                this.isMonthlyOrder = isMonthlyOrder;
            }

            public void setIsOftenOrder(int isOftenOrder) {
                this.isOftenOrder = isOftenOrder;
            }

            public void setIsShipperConfirm(int isShipperConfirm) {
                this.isShipperConfirm = isShipperConfirm;
            }

            public void setIsStandard(int isStandard) {
                this.isStandard = isStandard;
            }

            public void setLastLoadingTime(String lastLoadingTime) {
                this.lastLoadingTime = lastLoadingTime;
            }

            public void setLastUnloadingTime(String lastUnloadingTime) {
                this.lastUnloadingTime = lastUnloadingTime;
            }

            public void setLastWeight(double lastWeight) {
                this.lastWeight = lastWeight;
            }

            public void setLimitWastage(String limitWastage) {
                this.limitWastage = limitWastage;
            }

            public void setLoadTime(String loadTime) {
                this.loadTime = loadTime;
            }

            public void setLoadingStatus(String loadingStatus) {
                // The text is stored exactly as passed, so "A" and "a" are different values, and
                // equals treats them as unequal.
                this.loadingStatus = loadingStatus;
            }

            public void setMandator(String mandator) {
                this.mandator = mandator;
            }

            public void setMandatorPhone(String mandatorPhone) {
                this.mandatorPhone = mandatorPhone;
            }

            public void setSalesman(String salesman) {
                this.salesman = salesman;
            }

            public void setStowageStatus(int stowageStatus) {
                this.stowageStatus = stowageStatus;
            }

            public void setUnloadTime(String unloadTime) {
                this.unloadTime = unloadTime;
            }

            public void setUpdateCode(String updateCode) {
                this.updateCode = updateCode;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setValuateWeightType(int valuateWeightType) {
                this.valuateWeightType = valuateWeightType;
            }

            public void setVolume(double volume) {
                // Any double is stored, including negatives and NaN.
                this.volume = volume;
            }
        }

        /**
         * The send side carries provinceCode and cityCode but no coordinates. The arrive side
         * carries coordinates but only countyCode. Code handling one must not assume the other's
         * fields exist.
         */
        public static class OrderSendInfoBean {
            private String address;
            /**
             * cityCode, provinceCode and countyCode are Strings, so leading zeros survive. Compare
             * them with equals, and expect null for any code never set.
             */
            private String cityCode;
            /**
             * commonSendId and id are independent ints. Nothing here relates them to each other or
             * to DataBean.sendInfoId.
             */
            private int commonSendId;
            private String countyCode;
            private String createTime;
            private String district;
            private int id;
            private String linkMan;
            private String linkPhone;
            /**
             * Same type and rule as OrderArriveInfoBean.orderCode. Nothing links the two values.
             */
            private long orderCode;
            private String provinceCode;

            public String getAddress() {
                return address;
            }

            public String getCityCode() {
                return cityCode;
            }

            public int getCommonSendId() {
                return commonSendId;
            }

            public String getCountyCode() {
                return countyCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDistrict() {
                return district;
            }

            public int getId() {
                return id;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getLinkPhone() {
                return linkPhone;
            }

            public long getOrderCode() {
                return orderCode;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setCommonSendId(int commonSendId) {
                this.commonSendId = commonSendId;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public void setLinkPhone(String linkPhone) {
                this.linkPhone = linkPhone;
            }

            public void setOrderCode(long orderCode) {
                this.orderCode = orderCode;
            }

            public void setProvinceCode(String provinceCode) {
                // Nothing here checks that cityCode or countyCode belong to the provinceCode
                // given, and each of the three is stored as passed.
                this.provinceCode = provinceCode;
            }
        }

        /**
         * ShipmentBean holds account figures as doubles and flags as ints. None of the amounts is
         * checked against another here.
         */
        public static class ShipmentBean {
            /**
             * amount, debtAmount and freezingAmount are separate doubles, and any balance derived
             * from them is left to callers. Subtraction shows rounding: 1.1 - 1.0 gives
             * 0.10000000000000009.
             */
            private double amount;
            /**
             * authStatus is an int with no allowed set here, stored apart from isReviewDriver and
             * isReleaseCheck.
             */
            private int authStatus;
            private double bond;
            private double bondBase;
            /**
             * Nothing here keeps bondFreezeAmount at or below bond, or bond at or above bondBase.
             * Each setter writes its own field alone.
             */
            private double bondFreezeAmount;
            private double bonus;
            /**
             * The image fields are plain Strings with no format check, so any text, including
             * null, is stored.
             */
            private String businessLicenseImg;
            private String businessLicenseImgNo;
            /**
             * This code is a String, unlike the long code on DataBean and OrderInfoBean. Matching
             * it against either of those needs a conversion first, and the conversion can fail on
             * non-numeric text.
             */
            private String code;
            private String companyCode;
            private String companyName;
            private String createCode;
            private String createTime;
            private double debtAmount;
            private int delFlag;
            private String doorImg;
            private double freezingAmount;
            /**
             * frezzBonus is a separate double from bonus, and setting either leaves the other
             * unchanged.
             */
            private double frezzBonus;
            /**
             * grabWarmDays, shipmentWarmDays and warmDaysStatus are three independent ints, and
             * none is computed from the others here.
             */
            private int grabWarmDays;
            private int id;
            private String identificationBackImg;
            private String identificationImg;
            /**
             * identificationNumber is a String, so leading zeros and letters are kept as given,
             * with no format check.
             */
            private String identificationNumber;
            private int isFreeze;
            private int isIndependentCheckout;
            private int isMonthlyClient;
            private int isReleaseCheck;
            private int isReviewDriver;
            private String legalRepresentative;
            private int score;
            private int shipmentWarmDays;
            /**
             * shipperType and staffType are plain ints, each set on its own, with no allowed range
             * here.
             */
            private int shipperType;
            private String shuiNo;
            /**
             * shuiPoint is a double beside the String shuiNo. The two are set separately, and
             * nothing links them.
             */
            private double shuiPoint;
            private int staffType;
            private String updateCode;
            private String updateTime;
            private String userCode;
            private String userName;
            private int warmDaysStatus;

            public double getAmount() {
                return amount;
            }

            public int getAuthStatus() {
                return authStatus;
            }

            public double getBond() {
                return bond;
            }

            public double getBondBase() {
                return bondBase;
            }

            public double getBondFreezeAmount() {
                return bondFreezeAmount;
            }

            public double getBonus() {
                return bonus;
            }

            public String getBusinessLicenseImg() {
                return businessLicenseImg;
            }

            public String getBusinessLicenseImgNo() {
                return businessLicenseImgNo;
            }

            public String getCode() {
                // Long.parseLong("007") gives 7, so numeric matching treats this as equal to a
                // long code of 7, while String.valueOf(7L).equals("007") is false.
                // Long.parseLong(null) throws NumberFormatException.
                return code;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCreateCode() {
                return createCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getDebtAmount() {
                return debtAmount;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public String getDoorImg() {
                return doorImg;
            }

            public double getFreezingAmount() {
                return freezingAmount;
            }

            public double getFrezzBonus() {
                return frezzBonus;
            }

            public int getGrabWarmDays() {
                return grabWarmDays;
            }

            public int getId() {
                return id;
            }

            public String getIdentificationBackImg() {
                return identificationBackImg;
            }

            public String getIdentificationImg() {
                return identificationImg;
            }

            public String getIdentificationNumber() {
                return identificationNumber;
            }

            /**
             * isFreeze is stored apart from freezingAmount, bondFreezeAmount and frezzBonus.
             * Setting one never updates the others.
             */
            public int getIsFreeze() {
                return isFreeze;
            }

            public int getIsIndependentCheckout() {
                return isIndependentCheckout;
            }

            public int getIsMonthlyClient() {
                return isMonthlyClient;
            }

            public int getIsReleaseCheck() {
                return isReleaseCheck;
            }

            public int getIsReviewDriver() {
                return isReviewDriver;
            }

            public String getLegalRepresentative() {
                return legalRepresentative;
            }

            public int getScore() {
                // score is an int, so averaging scores with integer division truncates: (3 + 4) /
                // 2 gives 3. Divide as double when the fraction matters.
                return score;
            }

            public int getShipmentWarmDays() {
                return shipmentWarmDays;
            }

            public int getShipperType() {
                return shipperType;
            }

            public String getShuiNo() {
                return shuiNo;
            }

            public double getShuiPoint() {
                return shuiPoint;
            }

            public int getStaffType() {
                return staffType;
            }

            public String getUpdateCode() {
                return updateCode;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserCode() {
                return userCode;
            }

            public String getUserName() {
                return userName;
            }

            public int getWarmDaysStatus() {
                return warmDaysStatus;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            public void setBond(double bond) {
                this.bond = bond;
            }

            public void setBondBase(double bondBase) {
                this.bondBase = bondBase;
            }

            public void setBondFreezeAmount(double bondFreezeAmount) {
                this.bondFreezeAmount = bondFreezeAmount;
            }

            public void setBonus(double bonus) {
                this.bonus = bonus;
            }

            public void setBusinessLicenseImg(String businessLicenseImg) {
                this.businessLicenseImg = businessLicenseImg;
            }

            public void setBusinessLicenseImgNo(String businessLicenseImgNo) {
                this.businessLicenseImgNo = businessLicenseImgNo;
            }

            public void setCode(String code) {
                // Any text is stored, including null and an empty string. No numeric check is made
                // here, so a bad value only shows up when it is parsed.
                this.code = code;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCreateCode(String createCode) {
                this.createCode = createCode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDebtAmount(double debtAmount) {
                this.debtAmount = debtAmount;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setDoorImg(String doorImg) {
                this.doorImg = doorImg;
            }

            public void setFreezingAmount(double freezingAmount) {
                this.freezingAmount = freezingAmount;
            }

            public void setFrezzBonus(double frezzBonus) {
                this.frezzBonus = frezzBonus;
            }

            public void setGrabWarmDays(int grabWarmDays) {
                this.grabWarmDays = grabWarmDays;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentificationBackImg(String identificationBackImg) {
                this.identificationBackImg = identificationBackImg;
            }

            public void setIdentificationImg(String identificationImg) {
                this.identificationImg = identificationImg;
            }

            public void setIdentificationNumber(String identificationNumber) {
                this.identificationNumber = identificationNumber;
            }

            public void setIsFreeze(int isFreeze) {
                this.isFreeze = isFreeze;
            }

            public void setIsIndependentCheckout(int isIndependentCheckout) {
                this.isIndependentCheckout = isIndependentCheckout;
            }

            public void setIsMonthlyClient(int isMonthlyClient) {
                this.isMonthlyClient = isMonthlyClient;
            }

            public void setIsReleaseCheck(int isReleaseCheck) {
                this.isReleaseCheck = isReleaseCheck;
            }

            public void setIsReviewDriver(int isReviewDriver) {
                this.isReviewDriver = isReviewDriver;
            }

            public void setLegalRepresentative(String legalRepresentative) {
                this.legalRepresentative = legalRepresentative;
            }

            /**
             * score has no bounds here, so negative values are stored as given.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public void setShipmentWarmDays(int shipmentWarmDays) {
                this.shipmentWarmDays = shipmentWarmDays;
            }

            public void setShipperType(int shipperType) {
                this.shipperType = shipperType;
            }

            public void setShuiNo(String shuiNo) {
                this.shuiNo = shuiNo;
            }

            public void setShuiPoint(double shuiPoint) {
                // shuiPoint accepts any double, negatives and NaN included.
                this.shuiPoint = shuiPoint;
            }

            public void setStaffType(int staffType) {
                this.staffType = staffType;
            }

            public void setUpdateCode(String updateCode) {
                this.updateCode = updateCode;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserCode(String userCode) {
                // userCode and userName are set independently, so a non-null userCode can sit
                // beside a null userName.
                this.userCode = userCode;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * The objects are mutable and unsynchronized. Writes from one thread need outside
             * ordering before another thread reads them.
             */
            public void setWarmDaysStatus(int warmDaysStatus) {
                this.warmDaysStatus = warmDaysStatus;
            }
        }
    }
}
