/*
 * A snapshot of the device's running state, sent as JSON by Gson under the annotated keys:
 * network, permissions, GPS switch and position, app version, count of pending GPS locations and
 * collection service status. The class is plain data: setters fill each field and getters or
 * is-methods read them. equals, hashCode and toString cover all thirteen fields in declaration
 * order. Primitive fields start at false, 0 or 0.0, so Gson sends an unset flag or coordinate as
 * that default instead of leaving it out.
 */
package com.beltara.mdp.request;

import com.google.gson.annotations.SerializedName;

public class UploadAppRunningStatusRequest {
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("network")
    private String network;
    /**
     * networkPermission, gpsSwitch, locationPermission, storageWritePermission and photoPermission
     * are plain flags, each with its own setter; Gson writes them as JSON true or false.
     */
    @SerializedName("networkPermission")
    private boolean networkPermission;
    @SerializedName("gpsSwitch")
    private boolean gpsSwitch;
    @SerializedName("locationPermission")
    private boolean locationPermission;
    @SerializedName("storageWritePermission")
    private boolean storageWritePermission;
    @SerializedName("photoPermission")
    private boolean photoPermission;
    /**
     * When no setter is called, gpsLatitude and gpsLongitude go out as 0.0, the same as a real
     * reading of 0.0.
     */
    @SerializedName("gpsLatitude")
    private double gpsLatitude;
    @SerializedName("gpsLongitude")
    private double gpsLongitude;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("gpsPendingLocations")
    private int gpsPendingLocations;
    @SerializedName("collectionServiceStatus")
    private boolean collectionServiceStatus;
    @SerializedName("driverCode")
    private String driverCode;

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setPhotoPermission(boolean photoPermission) {
        this.photoPermission = photoPermission;
    }

    /**
     * Strings compare with null matching only null, booleans and the int compare with !=, and the
     * two doubles compare with Double.compare; the first field that differs returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadAppRunningStatusRequest)) return false;
        UploadAppRunningStatusRequest other = (UploadAppRunningStatusRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$deviceToken = this.getDeviceToken();
        Object other$deviceToken = other.getDeviceToken();
        if (this$deviceToken == null ? other$deviceToken != null : !this$deviceToken.equals(other$deviceToken))
            return false;
        Object this$network = this.getNetwork();
        Object other$network = other.getNetwork();
        if (this$network == null ? other$network != null : !this$network.equals(other$network)) return false;
        if (this.isNetworkPermission() != other.isNetworkPermission()) return false;
        if (this.isGpsSwitch() != other.isGpsSwitch()) return false;
        if (this.isLocationPermission() != other.isLocationPermission()) return false;
        if (this.isStorageWritePermission() != other.isStorageWritePermission()) return false;
        if (this.isPhotoPermission() != other.isPhotoPermission()) return false;
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0.
        // This matches the bit-based hash below, so equal objects keep equal hashes.
        if (Double.compare(this.getGpsLatitude(), other.getGpsLatitude()) != 0) return false;
        if (Double.compare(this.getGpsLongitude(), other.getGpsLongitude()) != 0) return false;
        Object this$appVersion = this.getAppVersion();
        Object other$appVersion = other.getAppVersion();
        if (this$appVersion == null ? other$appVersion != null : !this$appVersion.equals(other$appVersion))
            return false;
        if (this.getGpsPendingLocations() != other.getGpsPendingLocations()) return false;
        if (this.isCollectionServiceStatus() != other.isCollectionServiceStatus()) return false;
        Object this$driverCode = this.getDriverCode();
        Object other$driverCode = other.getDriverCode();
        if (this$driverCode == null ? other$driverCode != null : !this$driverCode.equals(other$driverCode))
            return false;
        return true;
    }

    public void setCollectionServiceStatus(boolean collectionServiceStatus) {
        this.collectionServiceStatus = collectionServiceStatus;
    }

    public boolean isPhotoPermission() {
        return this.photoPermission;
    }

    public double getGpsLatitude() {
        return this.gpsLatitude;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $deviceToken = this.getDeviceToken();
        result = result * PRIME + ($deviceToken == null ? 43 : $deviceToken.hashCode());
        Object $network = this.getNetwork();
        result = result * PRIME + ($network == null ? 43 : $network.hashCode());
        // Each boolean adds 79 for true and 97 for false; for example, with a running result r, a
        // true networkPermission gives r*59+79.
        result = result * PRIME + (this.isNetworkPermission() ? 79 : 97);
        result = result * PRIME + (this.isGpsSwitch() ? 79 : 97);
        result = result * PRIME + (this.isLocationPermission() ? 79 : 97);
        result = result * PRIME + (this.isStorageWritePermission() ? 79 : 97);
        result = result * PRIME + (this.isPhotoPermission() ? 79 : 97);
        // A double is hashed from its 64 IEEE bits, with the high 32 bits XORed into the low 32
        // before the cast to int; for 1.0 the bits are 0x3FF0000000000000, so the value added is
        // 0x3FF00000, or 1072693248.
        long $gpsLatitude = Double.doubleToLongBits(this.getGpsLatitude());
        result = result * PRIME + (int) ($gpsLatitude >>> 32 ^ $gpsLatitude);
        long $gpsLongitude = Double.doubleToLongBits(this.getGpsLongitude());
        result = result * PRIME + (int) ($gpsLongitude >>> 32 ^ $gpsLongitude);
        Object $appVersion = this.getAppVersion();
        result = result * PRIME + ($appVersion == null ? 43 : $appVersion.hashCode());
        // The int count is added as is, then multiplied by 59 in each of the two later steps, so
        // two statuses that differ only by one pending location differ in hash by 59*59=3481,
        // modulo int wraparound.
        result = result * PRIME + this.getGpsPendingLocations();
        result = result * PRIME + (this.isCollectionServiceStatus() ? 79 : 97);
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    public double getGpsLongitude() {
        return this.gpsLongitude;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getGpsPendingLocations() {
        return this.gpsPendingLocations;
    }

    public boolean isCollectionServiceStatus() {
        return this.collectionServiceStatus;
    }

    public String getDriverCode() {
        return this.driverCode;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order; booleans and numbers print in Java's
        // default text form and null strings print as null.
        return "UploadAppRunningStatusRequest(deviceToken=" + this.getDeviceToken() + ", network=" + this.getNetwork() + ", networkPermission=" + this.isNetworkPermission() + ", gpsSwitch=" + this.isGpsSwitch() + ", locationPermission=" + this.isLocationPermission() + ", storageWritePermission=" + this.isStorageWritePermission() + ", photoPermission=" + this.isPhotoPermission() + ", gpsLatitude=" + this.getGpsLatitude() + ", gpsLongitude=" + this.getGpsLongitude() + ", appVersion=" + this.getAppVersion() + ", gpsPendingLocations=" + this.getGpsPendingLocations() + ", collectionServiceStatus=" + this.isCollectionServiceStatus() + ", driverCode=" + this.getDriverCode() + ")";
    }

    public void setGpsPendingLocations(int gpsPendingLocations) {
        this.gpsPendingLocations = gpsPendingLocations;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setLocationPermission(boolean locationPermission) {
        this.locationPermission = locationPermission;
    }

    public void setStorageWritePermission(boolean storageWritePermission) {
        this.storageWritePermission = storageWritePermission;
    }

    public boolean isLocationPermission() {
        return this.locationPermission;
    }

    public boolean isStorageWritePermission() {
        return this.storageWritePermission;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setGpsSwitch(boolean gpsSwitch) {
        this.gpsSwitch = gpsSwitch;
    }

    public boolean isNetworkPermission() {
        return this.networkPermission;
    }

    public boolean isGpsSwitch() {
        return this.gpsSwitch;
    }

    public void setNetworkPermission(boolean networkPermission) {
        this.networkPermission = networkPermission;
    }

    public String getNetwork() {
        return this.network;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to refuse this class
     * keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UploadAppRunningStatusRequest;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }
}
