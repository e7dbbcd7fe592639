/*
 * Record of a join or welcome event between a driver and a team: thirteen String fields with plain
 * getters and setters. It carries driver name, phone and image data next to the team leader's
 * name, phone, image and user code. Nothing is validated or converted, and unset fields stay null.
 */
package com.aldarex.model;

/**
 * 加盟或欢迎记录表实体类-com.aldarex.model-JoinOrWelcomeRecordInfo
 */

public class JoinOrWelcomeRecordInfo {

    /**
     * arrierType and driverType are plain text codes; the class does not check them against any
     * list.
     */
    private String arrierType;
    private String createTime;
    private String driverName;
    private String driverPhone;
    private String driverType;
    /**
     * headImg and teamLeaderHeadImg are both image strings stored without any check on their
     * format.
     */
    private String headImg;
    /**
     * The team is identified by teamCode and teamName; the leader by teamLeaderUserCode, kept
     * separate from userCode.
     */
    private String teamCode;
    private String teamLeaderHeadImg;
    private String teamLeaderName;
    private String teamLeaderPhone;
    private String teamLeaderUserCode;
    private String teamName;
    /**
     * Fields and accessors are both declared in alphabetical order, so a new field placed by name
     * keeps that pattern.
     */
    private String userCode;

    public String getArrierType() {
        return arrierType;
    }

    public String getCreateTime() {
        return createTime;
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

    public void setArrierType(String arrierType) {
        this.arrierType = arrierType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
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
}
