/*
 * Holds a driver's own properties and a team's properties side by side in one object: twelve
 * String fields behind getters and setters with no checks. Unlike the other fleet classes in this
 * package, it overrides toString with a hand-built string that lists every field in declaration
 * order.
 */
package com.aldarex.model.fleets;

/**
 * 车队身份数据实体类
 */
public class DriverOrTeamInfo {
    /**
     * The driver fields and the team fields are filled separately. An instance can carry team data
     * without driver data or the reverse, and nothing compares teamLeaderUserCode with userCode.
     */
    private String userCode;
    private String driverName;
    private String driverPhone;
    private String headImg;
    private String driverType;
    private String carrierType;
    private String teamCode;//车队code
    private String teamName;//车队名称
    private String teamLeaderUserCode;//队长usercode
    private String teamLeaderHeadImg;//队长头像
    private String teamLeaderName;//队长名字
    private String teamLeaderPhone;//队长电话

    /**
     * Getters are grouped first and setters after them, and neither group follows the field order.
     * The setters store their arguments unchanged.
     */
    public String getCarrierType() {
        return carrierType;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverType() {
        return driverType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamLeaderHeadImg() {
        return teamLeaderHeadImg;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public String getTeamLeaderPhone() {
        return teamLeaderPhone;
    }

    public String getTeamLeaderUserCode() {
        return teamLeaderUserCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamLeaderHeadImg(String teamLeaderHeadImg) {
        this.teamLeaderHeadImg = teamLeaderHeadImg;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public void setTeamLeaderPhone(String teamLeaderPhone) {
        this.teamLeaderPhone = teamLeaderPhone;
    }

    public void setTeamLeaderUserCode(String teamLeaderUserCode) {
        this.teamLeaderUserCode = teamLeaderUserCode;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }


    /**
     * A field added to the class shows up in this string only if it is also added here by hand.
     */
    @Override
    public String toString() {
        // Values are printed in declaration order, each wrapped in single quotes with no escaping,
        // and nulls are printed as the text null. For example, with userCode "U1" and everything
        // else unset, the output begins DriverOrTeamInfo{userCode='U1', driverName='null'. A value
        // that itself contains a single quote is printed unchanged.
        return "DriverOrTeamInfo{" +
                "userCode='" + userCode + '\'' +
                ", driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", headImg='" + headImg + '\'' +
                ", driverType='" + driverType + '\'' +
                ", carrierType='" + carrierType + '\'' +
                ", teamCode='" + teamCode + '\'' +
                ", teamName='" + teamName + '\'' +
                ", teamLeaderUserCode='" + teamLeaderUserCode + '\'' +
                ", teamLeaderHeadImg='" + teamLeaderHeadImg + '\'' +
                ", teamLeaderName='" + teamLeaderName + '\'' +
                ", teamLeaderPhone='" + teamLeaderPhone + '\'' +
                '}';
    }
}
