/*
 * Stores one vehicle's certification record as a flat set of text properties, each read and
 * written through a plain getter and setter pair that does no checking or conversion. Dates,
 * weights, sizes, flags, amounts and image references are all kept as Strings, so the text a
 * caller sets is exactly what the getters and toString give back. Beyond storage, the only
 * behaviour is toString, which hands the whole object to Gson and returns the resulting JSON text.
 * Calls can come in any order: any property can be set or read at any time, and a property that
 * was never set stays null.
 */
package com.aldarex.model;

import com.google.gson.Gson;

/**
 * No constructor is declared, so the implicit public no-argument constructor creates an instance
 * with every field null. The fields are then filled one by one through the setters, and the
 * instance stays mutable after that.
 */
public class VehicleCertifyInfo {
    /**
     * Field names also serve as the JSON keys in toString, because Gson reads the declared fields
     * by reflection rather than calling the getters. Renaming a field here changes its key in that
     * output even if the accessor names stay the same. affiliationImg and the other fields ending
     * in Img hold only text, and this class never loads or checks what they point to.
     */
    private String affiliationImg;
    private String vehicleOwnerName;
    private String useCharacter;
    /**
     * registerDate and the other date fields below, including vehicleDueDate, insuranceExpiryDate
     * and annualVerificationDate, are plain Strings that are never parsed. No format is enforced,
     * so any comparison or expiry check has to parse them wherever it happens.
     */
    private String registerDate;
    private String licensePlateType;
    private String vehicleEnergyType;
    private String chassisNumber;
    private String engineNumber;
    private String axisNumber;
    private String code;
    private String permitNumberImg;
    private String vehicleOwnerPhone;
    private String licenseNumber;
    private String trailerNum;
    /**
     * authStatus is free text, and this class defines no allowed values. Whatever status
     * vocabulary exists belongs to the code that sets and compares it.
     */
    private String authStatus;
    private String roadTransportCertificateNumber;
    private String vehicleLicenseImg;
    private String classificationCode;
    /**
     * loadWeight, totalWeight and the size fields width, length, height and dimension are held as
     * text, so units and numeric validity are never checked. A value such as "12.5" must be parsed
     * before any arithmetic, and a non-numeric value fails only at that parsing step.
     */
    private String loadWeight;
    private String cardType;
    private String roadTransportCertificateImg;
    private String vehicleDueDate;
    private String tintMsg;
    private String remarks;
    private String permitNumber;
    private String totalWeight;
    /**
     * money is text like the other amounts, so no currency, rounding or decimal handling happens
     * in this class.
     */
    private String money;
    private String dimension;
    /**
     * hasTrailer is a String rather than a boolean, and no setter links it to the trailer fields
     * that follow. Setting it does not clear or require trailerNum or any trailer image field, so
     * those can be filled while hasTrailer says otherwise.
     */
    private String hasTrailer;
    private String trailerVehicleImg;
    private String trailerVehicleLicenseImg;
    private String trailerVehicleLicenseBackImg;
    private String trailerRoadTransportCertificateImg;
    /**
     * The field, both accessors and the JSON key produced by toString all use the spelling
     * deiverLicenseNumber, so any code that reads this value by name must match that spelling
     * exactly.
     */
    private String deiverLicenseNumber;
    private String insuredCompanyName;
    private String insurancePolicyNo;
    private String insuranceExpiryDate;
    private String annualVerificationDate;
    private String permitNumberDate;
    private String vehicleLicenseIssueDate;
    private String road;
    private String width;
    private String vehicleLicenseRecordNumber;
    private String selfRespect;
    private String length;
    private String vehicleLicenseColor;
    private String height;
    private String vehicleImg;
    private String issueOrganizations;
    private String vehicleLicenseBackImg;

    /**
     * Each accessor pair only returns or replaces the stored reference. A setter given null clears
     * the property, and a setter given an empty string stores the empty string as it is.
     */
    public String getAffiliationImg() {
        return affiliationImg;
    }

    /**
     * The setter keeps the caller's String reference; since Strings are immutable, later changes
     * on the caller's side cannot alter the stored value.
     */
    public void setAffiliationImg(String affiliationImg) {
        this.affiliationImg = affiliationImg;
    }

    public String getAnnualVerificationDate() {
        return annualVerificationDate;
    }

    public void setAnnualVerificationDate(String annualVerificationDate) {
        this.annualVerificationDate = annualVerificationDate;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAxisNumber() {
        return axisNumber;
    }

    public void setAxisNumber(String axisNumber) {
        this.axisNumber = axisNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getClassificationCode() {
        return classificationCode;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeiverLicenseNumber() {
        return deiverLicenseNumber;
    }

    public void setDeiverLicenseNumber(String deiverLicenseNumber) {
        this.deiverLicenseNumber = deiverLicenseNumber;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getHasTrailer() {
        return hasTrailer;
    }

    public void setHasTrailer(String hasTrailer) {
        this.hasTrailer = hasTrailer;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getInsuranceExpiryDate() {
        return insuranceExpiryDate;
    }

    public void setInsuranceExpiryDate(String insuranceExpiryDate) {
        this.insuranceExpiryDate = insuranceExpiryDate;
    }

    public String getInsurancePolicyNo() {
        return insurancePolicyNo;
    }

    public void setInsurancePolicyNo(String insurancePolicyNo) {
        this.insurancePolicyNo = insurancePolicyNo;
    }

    public String getInsuredCompanyName() {
        return insuredCompanyName;
    }

    public void setInsuredCompanyName(String insuredCompanyName) {
        this.insuredCompanyName = insuredCompanyName;
    }

    public String getIssueOrganizations() {
        return issueOrganizations;
    }

    public void setIssueOrganizations(String issueOrganizations) {
        this.issueOrganizations = issueOrganizations;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPermitNumber() {
        return permitNumber;
    }

    public void setPermitNumber(String permitNumber) {
        this.permitNumber = permitNumber;
    }

    public String getPermitNumberDate() {
        return permitNumberDate;
    }

    public void setPermitNumberDate(String permitNumberDate) {
        this.permitNumberDate = permitNumberDate;
    }

    public String getPermitNumberImg() {
        return permitNumberImg;
    }

    public void setPermitNumberImg(String permitNumberImg) {
        this.permitNumberImg = permitNumberImg;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getRoadTransportCertificateImg() {
        return roadTransportCertificateImg;
    }

    public void setRoadTransportCertificateImg(String roadTransportCertificateImg) {
        this.roadTransportCertificateImg = roadTransportCertificateImg;
    }

    public String getRoadTransportCertificateNumber() {
        return roadTransportCertificateNumber;
    }

    public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
        this.roadTransportCertificateNumber = roadTransportCertificateNumber;
    }

    public String getSelfRespect() {
        return selfRespect;
    }

    public void setSelfRespect(String selfRespect) {
        this.selfRespect = selfRespect;
    }

    public String getTintMsg() {
        return tintMsg;
    }

    public void setTintMsg(String tintMsg) {
        this.tintMsg = tintMsg;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTrailerNum() {
        return trailerNum;
    }

    public void setTrailerNum(String trailerNum) {
        this.trailerNum = trailerNum;
    }

    public String getTrailerRoadTransportCertificateImg() {
        return trailerRoadTransportCertificateImg;
    }

    public void setTrailerRoadTransportCertificateImg(String trailerRoadTransportCertificateImg) {
        this.trailerRoadTransportCertificateImg = trailerRoadTransportCertificateImg;
    }

    public String getTrailerVehicleImg() {
        return trailerVehicleImg;
    }

    public void setTrailerVehicleImg(String trailerVehicleImg) {
        this.trailerVehicleImg = trailerVehicleImg;
    }

    public String getTrailerVehicleLicenseBackImg() {
        return trailerVehicleLicenseBackImg;
    }

    public void setTrailerVehicleLicenseBackImg(String trailerVehicleLicenseBackImg) {
        this.trailerVehicleLicenseBackImg = trailerVehicleLicenseBackImg;
    }

    public String getTrailerVehicleLicenseImg() {
        return trailerVehicleLicenseImg;
    }

    public void setTrailerVehicleLicenseImg(String trailerVehicleLicenseImg) {
        this.trailerVehicleLicenseImg = trailerVehicleLicenseImg;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getVehicleDueDate() {
        return vehicleDueDate;
    }

    public void setVehicleDueDate(String vehicleDueDate) {
        this.vehicleDueDate = vehicleDueDate;
    }

    public String getVehicleEnergyType() {
        return vehicleEnergyType;
    }

    public void setVehicleEnergyType(String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
    }

    public String getVehicleImg() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    public String getVehicleLicenseBackImg() {
        return vehicleLicenseBackImg;
    }

    public void setVehicleLicenseBackImg(String vehicleLicenseBackImg) {
        this.vehicleLicenseBackImg = vehicleLicenseBackImg;
    }

    public String getVehicleLicenseColor() {
        return vehicleLicenseColor;
    }

    public void setVehicleLicenseColor(String vehicleLicenseColor) {
        this.vehicleLicenseColor = vehicleLicenseColor;
    }

    public String getVehicleLicenseImg() {
        return vehicleLicenseImg;
    }

    public void setVehicleLicenseImg(String vehicleLicenseImg) {
        this.vehicleLicenseImg = vehicleLicenseImg;
    }

    public String getVehicleLicenseIssueDate() {
        return vehicleLicenseIssueDate;
    }

    public void setVehicleLicenseIssueDate(String vehicleLicenseIssueDate) {
        this.vehicleLicenseIssueDate = vehicleLicenseIssueDate;
    }

    public String getVehicleLicenseRecordNumber() {
        return vehicleLicenseRecordNumber;
    }

    public void setVehicleLicenseRecordNumber(String vehicleLicenseRecordNumber) {
        this.vehicleLicenseRecordNumber = vehicleLicenseRecordNumber;
    }

    public String getVehicleOwnerName() {
        return vehicleOwnerName;
    }

    public void setVehicleOwnerName(String vehicleOwnerName) {
        this.vehicleOwnerName = vehicleOwnerName;
    }

    public String getVehicleOwnerPhone() {
        return vehicleOwnerPhone;
    }

    public void setVehicleOwnerPhone(String vehicleOwnerPhone) {
        this.vehicleOwnerPhone = vehicleOwnerPhone;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * The override returns JSON rather than a readable debug form, so anything that logs this
     * object or joins it into a string gets a JSON object literal of its properties.
     */
    @Override
    public String toString() {
        // A new Gson instance is built on each call, so toString shares no state between calls.
        // Under Gson's default settings, null fields are left out, so an instance with only
        // licenseNumber set to "A1" produces {"licenseNumber":"A1"}.
        Gson g=new Gson();
        // toJson walks the declared fields of this class by reflection. Every field is a String,
        // so each non-null one appears as a JSON string value, with characters such as double
        // quotes escaped by Gson.
        return g.toJson(this);
    }
}
