/*
 * Confirms an invoice in the background through the static InvoiceApi.confirmInvoice, scoped by
 * enterpriseCode, and reports to an optional listener on the main thread. handleConfirmResult
 * takes a null response as success and a response whose hasError() is true as failure. A non-null
 * response without an error triggers no callback, so a caller waiting on the listener hears
 * nothing in that case.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.InvoiceApi;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.request.ConfirmInvoiceRequest;
import com.beltara.mdp.response.BaseResponse;
import com.beltara.mdp.util.LogUtil;

/**
 * 确认回单任务，用于异步确认回单
 */
public class ConfirmInvoiceTask extends AsyncTask<ConfirmInvoiceRequest, Void, BaseResponse> {

    private OnResultListener listener;
    private Context context;
    /**
     * Passed to InvoiceApi on every confirm and selects the enterprise the request is made under.
     */
    private String enterpriseCode;

    /**
     * @param context    上下文对象
     * @param listener   回调
     */
    public ConfirmInvoiceTask(Context context, String enterpriseCode,
                              OnResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.enterpriseCode = enterpriseCode;
    }

    @Override
    protected BaseResponse doInBackground(ConfirmInvoiceRequest... requests) {
        LogUtil.i("ALCT","ConfirmInvoiceTask --- doInBackground");
        // Only the first request is sent, and execute() must be given at least one.
        ConfirmInvoiceRequest request = requests[0];
        return InvoiceApi.confirmInvoice(context,enterpriseCode,request);
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        handleConfirmResult(response);
    }

    /**
     * 确认结果处理
     *
     * @param response
     */
    protected void handleConfirmResult(BaseResponse response) {
        LogUtil.i("ALCT","ConfirmInvoiceTask --- onPostExecute");
        // Here null is the success signal, unlike the tasks in this package that report null as
        // the generic failure SS000000.
        if (response == null) {
            LogUtil.i("ALCT","ConfirmInvoiceTask --- succeed");
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (response.hasError()) {
            LogUtil.e("ALCT","ConfirmInvoiceTask --- failed, error message is " + response.getErrorMessage());
            if (listener != null) {
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            }
        }
    }
}
