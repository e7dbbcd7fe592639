/*
 * Holds a user's identity and profile: code, name, driver and carrier types, phone, head image,
 * sex, two flag fields and a push alias, all stored as Strings through plain setters and getters.
 * It implements Serializable, and since every field is a String the whole object can be written
 * with Java serialization.
 */
package com.aldarex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding,
 * removing or renaming members changes it, and previously serialized instances then fail to read
 * back.
 */
public class UserInfo implements Serializable{

    private String id;
    private String code;
    private String name;
    private String driverType;
    private String carrierType;
    private String phone;
    private String headImg;
    private String sex;
    /**
     * isEditPwd and isCarrier are Strings, not booleans, so their accessors are getIsEditPwd and
     * getIsCarrier rather than is-style getters, and any meaning of their values is left to
     * callers.
     */
    private String isEditPwd;
    private String isCarrier;
    private String jpushAlias;


    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIsEditPwd(String isEditPwd) {
        this.isEditPwd = isEditPwd;
    }

    public void setIsCarrier(String isCarrier) {
        this.isCarrier = isCarrier;
    }

    public void setJpushAlias(String jpushAlias) {
        this.jpushAlias = jpushAlias;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDriverType() {
        return driverType;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getSex() {
        return sex;
    }

    public String getIsEditPwd() {
        return isEditPwd;
    }

    public String getIsCarrier() {
        return isCarrier;
    }

    public String getJpushAlias() {
        return jpushAlias;
    }
}
