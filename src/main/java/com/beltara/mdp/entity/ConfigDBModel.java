/*
 * Maps one row of the config table: a generated id, a key and a text value. ORMLite uses the
 * package-private no-argument constructor to build rows it reads back. toString returns the bare
 * value, so printing a setting shows only its value.
 */
package com.beltara.mdp.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One SDK setting, a key and its text value.
 */
@DatabaseTable(tableName = "config")
public class ConfigDBModel {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String key;
    @DatabaseField
    private String value;

    ConfigDBModel() {
    }

    public ConfigDBModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
