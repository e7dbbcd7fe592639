/*
 * One page of a driver's invoices with the base status fields, plus page size, current page, sort
 * field and direction, total count and total pages.
 */
package com.beltara.mdp.response;

import com.beltara.mdp.model.Invoice;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetInvoicesResponse extends BaseResponse implements Serializable {

    @SerializedName("driverInvoices")
    private List<Invoice> driverInvoices;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("currentPage")
    private int currentPage;

    @SerializedName("sortField")
    private String sortField;

    @SerializedName("sortDirection")
    private String sortDirection;

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("totalPage")
    private int totalPage;
}
