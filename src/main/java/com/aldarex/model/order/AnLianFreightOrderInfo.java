/*
 * Carries one freight record for reporting to an external risk platform. Its fields and accessors
 * use snake_case names, and every value is a String that is stored and returned without
 * validation.
 */
package com.aldarex.model.order;

//安联数据对象
public class AnLianFreightOrderInfo {
    /**
     * The identity-card number is held as plain text, and any code that reads every getter, such
     * as a serializer, will emit it along with the rest.
     */
    private String id_card_num;//身份证号
    private String freight_unit_name;//运费单位名称：默认同货主名称【key】
    /**
     * Code that maps this object by its accessor names sees a property called order_no. Renaming a
     * field together with its getter and setter changes that key.
     */
    private String order_no;                     //货运数据单编号：TMS平台相应货运数据编码【key】
    private String enterprise_key;               //运输企业名称：TMS系统录入的企业名称【key】
    private String enterprise_identity;          //运输企业工商统一社会信用代码【key】
    private String an_lian_enterprise_num;       //安联平台企业编号【选填-key】
    /**
     * The accessors are getActual_arriprivate and setActual_arriprivate, so accessor-based mapping
     * derives the key actual_arriprivate. Keep those names in step with each other.
     */
    private String actual_arriprivate;          //实际到达时间【非key】：单据到达时间
    private String cargo_weight;                  //货运重量【非key】
    /**
     * This flag holds "0" or "1" as text. It starts as null until a setter runs.
     */
    private String is_auto_up_al;                 //货运数据是否自动上报【选填-key】：0-否，1-是，企业设定该服务后，TMS平台流转到“已完成”状态的货运数据支持自动上报到安联风控平台进行赔付理赔计算
    /**
     * Nothing in this class applies the default of "0" noted here. An object that never calls
     * setSync_invoice_status returns null from its getter.
     */
    private String sync_invoice_status;           //是否开具发票【非key】默认0：0-否，1-是

    public String getActual_arriprivate() {
        return actual_arriprivate;
    }

    public String getAn_lian_enterprise_num() {
        return an_lian_enterprise_num;
    }

    public String getCargo_weight() {
        return cargo_weight;
    }

    public String getEnterprise_identity() {
        return enterprise_identity;
    }

    public String getEnterprise_key() {
        return enterprise_key;
    }

    public String getFreight_unit_name() {
        return freight_unit_name;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public String getIs_auto_up_al() {
        return is_auto_up_al;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSync_invoice_status() {
        return sync_invoice_status;
    }

    public void setActual_arriprivate(String actual_arriprivate) {
        this.actual_arriprivate = actual_arriprivate;
    }

    public void setAn_lian_enterprise_num(String an_lian_enterprise_num) {
        this.an_lian_enterprise_num = an_lian_enterprise_num;
    }

    public void setCargo_weight(String cargo_weight) {
        this.cargo_weight = cargo_weight;
    }

    public void setEnterprise_identity(String enterprise_identity) {
        this.enterprise_identity = enterprise_identity;
    }

    public void setEnterprise_key(String enterprise_key) {
        this.enterprise_key = enterprise_key;
    }

    public void setFreight_unit_name(String freight_unit_name) {
        this.freight_unit_name = freight_unit_name;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public void setIs_auto_up_al(String is_auto_up_al) {
        this.is_auto_up_al = is_auto_up_al;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setSync_invoice_status(String sync_invoice_status) {
        this.sync_invoice_status = sync_invoice_status;
    }
}
