/*
 * One fix as sent in a location upload, with Lombok getters and setters. The time here is a
 * string, while the stored LocationDBModel keeps a Date.
 */
package com.beltara.mdp.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One fix in a location upload.
 */
@Data
public class MDPLocation {
    @SerializedName("time")
    private String time;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("accuracy")
    private float accuracy;
}
