/*
 * Seven snake_case String fields, each with a getter and setter that keeps the same underscore
 * name, such as getContract_no; there is no logic or checking.
 */
package com.aldarex.model;

/**
 * @description: 订单托运合同信息
 */
public class OrderContractInfo {

    private String contract_no;
    private String shipper_name;
    private String consignee_name;
    /**
     * amount is text, not a number, so any arithmetic or formatting needs parsing first.
     */
    private String amount;
    private String create_time;
    /**
     * Two file paths are kept side by side, file_path and file_path_sign; the class does not
     * relate them or check that either exists.
     */
    private String file_path;
    private String file_path_sign;

    public String getAmount() {
        return amount;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getContract_no() {
        return contract_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_path_sign() {
        return file_path_sign;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setFile_path_sign(String file_path_sign) {
        this.file_path_sign = file_path_sign;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }
}
