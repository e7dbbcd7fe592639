/*
 * Holds one transaction row: order and detail codes, paid line type, item, remark, amount and fee
 * type, an account amount, the driver's name, phone and license number, and a creation time. Every
 * value is a String, so amounts keep whatever decimal text they were given and need parsing before
 * arithmetic.
 */
package com.aldarex.model;

public class TransactionRecordsListInfo {

    private String code;
    /**
     * Fields use underscore names and the accessors copy them, so the methods are getOrder_code
     * and setOrder_code; under JavaBeans naming the property is order_code, not orderCode.
     */
    private String order_code;
    /**
     * detailCode and detail_code are two separate fields with separate accessors; setting one
     * leaves the other unchanged, so readers must use the same one the writer filled.
     */
    private String detailCode;
    private String paid_line_type;
    private String paid_item;
    private String paid_remark;
    /**
     * paid_amout and account_amount are text, and comparing them as strings orders "10.00" before
     * "9.00", so convert to a number type such as BigDecimal before sorting or summing.
     */
    private String paid_amout;
    private String paid_fee_type;
    private String account_amount;
    private String driver_name;
    private String driver_phone;
    private String license_number;
    private String create_time;
    private String detail_code;

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public void setPaid_line_type(String paid_line_type) {
        this.paid_line_type = paid_line_type;
    }

    public void setPaid_item(String paid_item) {
        this.paid_item = paid_item;
    }

    public void setPaid_remark(String paid_remark) {
        this.paid_remark = paid_remark;
    }

    public void setPaid_amout(String paid_amout) {
        this.paid_amout = paid_amout;
    }

    public void setPaid_fee_type(String paid_fee_type) {
        this.paid_fee_type = paid_fee_type;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCode() {
        return code;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public String getPaid_line_type() {
        return paid_line_type;
    }

    public String getPaid_item() {
        return paid_item;
    }

    public String getPaid_remark() {
        return paid_remark;
    }

    public String getPaid_amout() {
        return paid_amout;
    }

    public String getPaid_fee_type() {
        return paid_fee_type;
    }

    public String getAccount_amount() {
        return account_amount;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public String getLicense_number() {
        return license_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * The detail_code pair is declared after the other accessors but behaves like them: the getter
     * returns null until setDetail_code runs.
     */
    public String getDetail_code() {
        return detail_code;
    }

    public void setDetail_code(String detail_code) {
        this.detail_code = detail_code;
    }
}
