/*
 * Holds eight strings for one certificate record, readable only through getters. With no setters
 * and no constructor arguments, each field stays null unless written by reflection, so callers
 * must check for null before use. notBefore and notAfter are plain text and are never parsed into
 * times here.
 */
package com.aldarex.model;

// 电子签章证书 (sign/driver/myCert); sealBase64 为 Base64 编码的印章图片
public class ElectronicSignatureInfo {

    private String userName;
    private String licenceNo;
    private String phone;
    private String issuer;
    private String notBefore;
    private String notAfter;
    private String serialNumber;
    private String sealBase64;

    public String getUserName() {
        return userName;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSealBase64() {
        return sealBase64;
    }
}
