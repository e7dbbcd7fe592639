/*
 * One entry of a vehicle's change history: the plate, the kind of event and when it happened. All
 * three are kept as unparsed strings.
 */
package com.aldarex.model.fleets;

// 车辆变更记录 (team/vehicle/change/list)
public class VehicleChangeRecordInfo {

    private String licenseNumber;
    private String eventType;
    private String createTime;

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getEventType() {
        return eventType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
