/*
 * A code and display-name pair from a dictionary list, read-only once filled.
 */
package com.aldarex.model;

// 字典项 (combo/configCode): 车型、货物类型、银行名称
public class VehicleTypeInfo {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
