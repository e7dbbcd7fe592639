/*
 * Holds one record of eight String properties: createTime and eventType, plus the six team
 * properties also declared in HasAddedFleetsInfo. Each property has a plain getter and setter with
 * no checks. No toString, equals or hashCode is declared.
 */
package com.aldarex.model.fleets;

public class FleetChangeRecordinfo {
    /**
     * createTime is stored as text and never parsed. Sorting records by it as strings matches time
     * order only if every value uses the same fixed-width format; otherwise the values must be
     * parsed first.
     */
    private String createTime;
    /**
     * eventType is free text, and this class defines no allowed values for it.
     */
    private String eventType;
    private String teamCode;
    private String teamLeaderHeadImg;
    private String teamLeaderName;
    private String teamLeaderPhone;
    private String teamLeaderUserCode;
    private String teamName;

    public String getCreateTime() {
        return createTime;
    }

    public String getEventType() {
        return eventType;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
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
}
