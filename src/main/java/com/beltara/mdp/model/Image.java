package com.beltara.mdp.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * A shipment photo: Base64 data, where and when it was taken (Baidu coordinates,
 * "yyyy-MM-dd'T'HH:mm:ss").
 */
@Data
public class Image {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("fileData")
    private String fileData;
    @SerializedName("fileExt")
    private String fileExt;
    @SerializedName("imageTakenDate")
    private String imageTakenDate;
    @SerializedName("baiduLatitude")
    private double baiduLatitude;
    @SerializedName("baiduLongitude")
    private double baiduLongitude;
    @SerializedName("location")
    private String location;
    @SerializedName("time")
    private String time;
}
