package com.beltara.mdp.status;

import android.content.Context;

import com.beltara.mdp.request.ConfirmInvoiceRequest;
import com.beltara.mdp.response.BaseResponse;
import com.beltara.mdp.response.GetInvoicesResponse;
import com.beltara.mdp.util.HttpUtil;

/**
 * The driver's invoices at one enterprise.
 */
public class InvoiceApi {

    /**
     * status 0 lists the invoices waiting for confirmation, 1 the confirmed ones.
     */
    public static GetInvoicesResponse getInvoices(Context context, String enterpriseCode, Integer pageSize, Integer page, Integer status) {
        return HttpUtil.call(context, "GET", "invoices" + HttpUtil.query("pageSize", String.valueOf(pageSize),
                "page", String.valueOf(page), "status", String.valueOf(status)), enterpriseCode, null, GetInvoicesResponse.class);
    }

    /**
     * Null when the invoice is confirmed.
     */
    public static BaseResponse confirmInvoice(Context context, String enterpriseCode, ConfirmInvoiceRequest request) {
        return HttpUtil.call(context, "POST", "invoices/confirm", enterpriseCode, request, BaseResponse.class);
    }
}
