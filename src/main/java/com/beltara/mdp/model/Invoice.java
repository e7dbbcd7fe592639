package com.beltara.mdp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

/**
 * A driver invoice waiting for the driver's confirmation.
 */
@Getter
public class Invoice implements Serializable {
    @SerializedName("driverInvoiceCode")
    private String driverInvoiceCode;
    @SerializedName("enterpriseCode")
    private String enterpriseCode;
}
