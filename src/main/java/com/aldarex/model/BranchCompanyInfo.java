/*
 * Read-only holder for one string, enterpriseSenderCode, which stays null unless written by
 * reflection.
 */
package com.aldarex.model;

// 运单所属分公司 (order/driver/getBranchCompany)
public class BranchCompanyInfo {

    private String enterpriseSenderCode;

    public String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }
}
