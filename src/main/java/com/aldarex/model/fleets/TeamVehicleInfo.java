/*
 * One vehicle of a fleet, with its plate, its authorization status and its assigned driver's code
 * and name. Every field is a read-only string, so the status is held as text rather than as a
 * number.
 */
package com.aldarex.model.fleets;

// 车队车辆 (team/vehicle/list, team/vehicle/list/forSelect)
public class TeamVehicleInfo {

    private String vehicleCode;
    private String licenseNumber;
    private String authStatus;
    private String userCode;
    private String driverName;

    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getDriverName() {
        return driverName;
    }
}
