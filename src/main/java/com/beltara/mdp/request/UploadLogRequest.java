/*
 * Carries a log payload: driverIdentity, driverCode, the file data as a string and its file
 * extension. Gson writes these under driverIdentity, driverCode, FileData and FileExt, the last
 * two capitalised on the wire. There are no setters, so values come only from the constructors or
 * from Gson filling the fields when it reads JSON.
 */
package com.beltara.mdp.request;

import com.google.gson.annotations.SerializedName;

public class UploadLogRequest {
    @SerializedName("driverIdentity")
    private String driverIdentity;
    @SerializedName("driverCode")
    private String driverCode;
    @SerializedName("FileData")
    private String fileData;
    @SerializedName("FileExt")
    private String fileExt;

    /**
     * Leaves all four fields null, so Gson, which omits nulls by default, serializes it as an
     * empty JSON object.
     */
    public UploadLogRequest() {}

    protected boolean canEqual(Object other) {
        return other instanceof UploadLogRequest;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileData() {
        return fileData;
    }

    public String getDriverCode() {
        return driverCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadLogRequest)) return false;
        UploadLogRequest other = (UploadLogRequest) o;
        if (!other.canEqual(this)) return false;
        // Fields compare in the order driverIdentity, fileExt, fileData, driverCode, which is not
        // declaration order but gives the same result; null matches only null.
        Object this$driverIdentity = this.getDriverIdentity();
        Object other$driverIdentity = other.getDriverIdentity();
        if (this$driverIdentity == null ? other$driverIdentity != null : !this$driverIdentity.equals(other$driverIdentity))
            return false;
        Object this$fileExt = this.getFileExt();
        Object other$fileExt = other.getFileExt();
        if (this$fileExt == null ? other$fileExt != null : !this$fileExt.equals(other$fileExt)) return false;
        Object this$fileData = this.getFileData();
        Object other$fileData = other.getFileData();
        if (this$fileData == null ? other$fileData != null : !this$fileData.equals(other$fileData)) return false;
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
        Object $driverIdentity = this.getDriverIdentity();
        result = result * PRIME + ($driverIdentity == null ? 43 : $driverIdentity.hashCode());
        Object $fileExt = this.getFileExt();
        result = result * PRIME + ($fileExt == null ? 43 : $fileExt.hashCode());
        Object $fileData = this.getFileData();
        // The first time, String's hash walks every character of fileData, so hashing a large log
        // costs time linear in its length.
        result = result * PRIME + ($fileData == null ? 43 : $fileData.hashCode());
        Object $driverCode = this.getDriverCode();
        result = result * PRIME + ($driverCode == null ? 43 : $driverCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UploadLogRequest(driverIdentity=" + this.getDriverIdentity() + ", fileExt=" + this.getFileExt() + ", fileData=" + this.getFileData() + ", driverCode=" + this.getDriverCode() + ")";
    }

    /**
     * Takes driverCode and fileData from the arguments and fixes fileExt to "txt"; driverIdentity
     * stays null, so Gson leaves it out of the JSON.
     */
    public UploadLogRequest(String fileData, String driverCode) {
        this.driverCode = driverCode;
        this.fileData = fileData;
        this.fileExt = "txt";
    }

    public String getDriverIdentity() {
        return driverIdentity;
    }
}
