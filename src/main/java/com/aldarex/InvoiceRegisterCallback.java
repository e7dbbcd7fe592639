/*
 * Handles the outcome of registering the driver with the location-collection SDK. On success it
 * fetches the driver's invoices for the order's enterprise number and confirms each one in turn.
 * On any failure it only logs. The activity supplies the context for every SDK call and the order
 * info supplies the enterprise number, so both must be given at construction.
 */
package com.aldarex;

import android.util.Log;

import com.beltara.mdp.MDPLocationCollectionManager;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.model.Invoice;
import com.beltara.mdp.response.GetInvoicesResponse;
import com.aldarex.model.order.AnLianFreightOrderInfo;

import java.util.List;

class InvoiceRegisterCallback implements OnResultListener {
    private final MainActivity activity;
    private final AnLianFreightOrderInfo orderInfo;

    InvoiceRegisterCallback(MainActivity activity, AnLianFreightOrderInfo orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSuccess() {
        // The invoice lookup is keyed by the enterprise number from the order info passed at
        // construction, so the same order drives both registration and confirmation.
        MDPLocationCollectionManager.getInvoices(activity.getContext(), orderInfo.getAn_lian_enterprise_num(), 100, 1, new OnDownloadResultListener() {
            @Override
            public void onSuccess(Object o) {
                Log.i("test", "getInvoices onSuccess o==" + (o == null));
                if (o != null) {
                    // The download listener returns an untyped result. A null result skips
                    // confirmation entirely; otherwise it is cast to the invoice response.
                    GetInvoicesResponse response = (GetInvoicesResponse) o;
                    List<Invoice> invoiceList = response.getDriverInvoices();
                    Log.i("test", "invoiceList==" + invoiceList.size());
                    // One confirm request is sent per invoice without waiting for the previous
                    // one. With three invoices, three independent callbacks each log their own
                    // outcome.
                    for (int i = 0; i < invoiceList.size(); i++) {
                        MDPLocationCollectionManager.confirmInvoice(activity.getContext(),
                                invoiceList.get(i).getEnterpriseCode(),
                                invoiceList.get(i).getDriverInvoiceCode(),
                                new OnResultListener() {
                                    @Override
                                    public void onSuccess() {
                                        Log.i("test", "confirmInvoice onSuccess");
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMessage) {
                                        Log.i("test", "confirmInvoice onFailure==" + errorCode + "==s1==" + errorMessage);
                                    }
                                });
                    }

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.i("test", "getInvoices onFailure==" + errorCode + "==s1==" + errorMessage);
            }
        });
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("test","register onFailure==" + errorCode + "==s1==" + errorMessage);
    }
}
