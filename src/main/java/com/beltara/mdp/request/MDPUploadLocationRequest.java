/*
 * Turns stored location rows into the JSON body of a location upload. The constructor maps each
 * LocationDBModel into an MDPLocation that has a formatted time and copies of latitude, longitude
 * and accuracy, then stores the device token and driver code. Gson writes the three fields under
 * their annotated keys. equals, hashCode and toString read through getters, so the converted list,
 * not the source rows, decides equality.
 */
package com.beltara.mdp.request;

import com.beltara.mdp.entity.LocationDBModel;
import com.beltara.mdp.model.MDPLocation;
import com.beltara.mdp.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MDPUploadLocationRequest {
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("locations")
    private List<MDPLocation> locations;
    @SerializedName("driverCode")
    private String driverCode;

    /**
     * The locations argument must not be null, because the for-each loop throws
     * NullPointerException on it; an empty list yields an empty locations list. The loop makes one
     * MDPLocation per row and keeps the input order.
     */
    public MDPUploadLocationRequest(String deviceToken, List<LocationDBModel> locations, String driverCode) {
        // set locations
        List<MDPLocation> mdpLocations = new ArrayList<>();
        for (LocationDBModel location : locations) {
            MDPLocation mdpLocation = new MDPLocation();
            // The row's time goes through TimeUtil.DateFormatter, so the upload carries the
            // formatter's text form rather than the raw time value.
            mdpLocation.setTime(TimeUtil.DateFormatter.format(location.getTime()));
            mdpLocation.setLatitude(location.getLatitude());
            mdpLocation.setLongitude(location.getLongitude());
            mdpLocation.setAccuracy(location.getAccuracy());
            mdpLocations.add(mdpLocation);
        }
        // The request holds the list built here, not the caller's list, so adding or removing rows
        // later does not change it.
        this.setLocations(mdpLocations);

        this.setDeviceToken(deviceToken);
        this.setDriverCode(driverCode);
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getDriverCode() {
        return driverCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MDPUploadLocationRequest)) return false;
        MDPUploadLocationRequest other = (MDPUploadLocationRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$deviceToken = this.getDeviceToken();
        Object other$deviceToken = other.getDeviceToken();
        if (this$deviceToken == null ? other$deviceToken != null : !this$deviceToken.equals(other$deviceToken))
            return false;
        Object this$locations = this.getLocations();
        Object other$locations = other.getLocations();
        // List equality compares element by element in order, so the same locations in another
        // order make two requests unequal.
        if (this$locations == null ? other$locations != null : !this$locations.equals(other$locations)) return false;
        Object this$driverCode = this.getDriverCode();
        Object other$driverCode = other.getDriverCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $deviceToken = this.getDeviceToken();
        result = result * PRIME + ($deviceToken == null ? 43 : $deviceToken.hashCode());
        Object $locations = this.getLocations();
        result = result * PRIME + ($locations == null ? 43 : $locations.hashCode());
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MDPUploadLocationRequest(deviceToken=" + this.getDeviceToken() + ", deviceLocations=" + this.getLocations() + ", driverCode=" + this.getDriverCode() + ")";
    }

    public void setLocations(List<MDPLocation> locations) {
        this.locations = locations;
    }

    public List<MDPLocation> getLocations() {
        return locations;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MDPUploadLocationRequest;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
