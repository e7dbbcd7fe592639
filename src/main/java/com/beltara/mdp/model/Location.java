package com.beltara.mdp.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Where a shipment operation takes place, in Baidu coordinates.
 */
@Data
public class Location {
    @SerializedName("location")
    private String location;
    @SerializedName("baiduLatitude")
    private double baiduLatitude;
    @SerializedName("baiduLongitude")
    private double baiduLongitude;
}
