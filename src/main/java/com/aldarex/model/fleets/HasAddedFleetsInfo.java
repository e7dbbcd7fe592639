/*
 * Holds one team's six String properties, namely the team code and name plus the leader's user
 * code, name, phone and head image, through plain getters and setters. The same six names appear
 * in FleetChangeRecordinfo and DriverOrTeamInfo, but no shared type or copy method links these
 * classes, so data moves between them only field by field.
 */
package com.aldarex.model.fleets;

public class HasAddedFleetsInfo {
    /**
     * teamCode and teamLeaderUserCode are separate identifiers, and no setter keeps them, or the
     * leader's name and phone, consistent with one another.
     */
    private String teamCode;
    private String teamLeaderHeadImg;
    private String teamLeaderName;
    private String teamLeaderPhone;
    private String teamLeaderUserCode;
    private String teamName;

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
