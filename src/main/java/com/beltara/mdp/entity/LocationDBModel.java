/*
 * Maps one row of the location table: a capture time, coordinates and accuracy. Lombok generates
 * getters but no setters, so a row is fixed once built. ORMLite uses the package-private
 * constructor when reading rows, and the database assigns the id on insert.
 */
package com.beltara.mdp.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import lombok.Getter;

/**
 * A collected fix waiting for upload.
 */
@Getter
@DatabaseTable(tableName = "location")
public class LocationDBModel {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private Date time;
    @DatabaseField
    private double latitude;
    @DatabaseField
    private double longitude;
    @DatabaseField
    private float accuracy;

    LocationDBModel() {
    }

    public LocationDBModel(Date time, double latitude, double longitude, float accuracy) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
