/*
 * Holds one row of the region picker as plain strings: a code and a name for a province, a city or
 * a county. Every field starts null and nothing is checked. The province pair and the two names
 * have setters, while cityCode and countyCode are only read here.
 */
package com.aldarex.model;

// 省/市/县 (combo/getProvinces, getCities, getCounties)
public class ProvincesInfo {

    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
}
