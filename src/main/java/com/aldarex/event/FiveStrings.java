package com.aldarex.event;

public class FiveStrings {
    private String label;
    private String city;
    private String code;
    private String status;
    private String detail;

    /**
     * Argument order is label, city, code, status, detail. All five are plain strings, so a
     * swapped argument still compiles.
     */
    public FiveStrings(String label, String city, String code, String status, String detail){
        this.label=label;
        this.code = code;
        this.city = city;
        this.status = status;
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
