/*
 * Loads invoices in the background through the static InvoiceApi.getInvoices and gives the whole
 * response to an optional listener. The key set at construction is sent together with three
 * Integer arguments passed to execute(). handleInvoicesResult maps a null response to failure
 * SS000000 and an error response to its own code and message. Any other response goes to onSuccess
 * as the full GetInvoicesResponse.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.InvoiceApi;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.response.GetInvoicesResponse;
import com.beltara.mdp.util.LogUtil;

/**
 * 获取回单列表任务，用于异步获取回单列表
 */
public class GetInvoiceListTask extends AsyncTask<Integer, Void, GetInvoicesResponse> {

    private OnDownloadResultListener listener;
    private Context context;
    /**
     * Fixed for the life of the task and sent on the call; querying with another key needs a new
     * task.
     */
    private String key;
    /**
     * @param context    上下文对象
     * @param key
     * @param listener   回调
     */
    public GetInvoiceListTask(Context context, String key,
                              OnDownloadResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.key = key;
    }

    @Override
    protected GetInvoicesResponse doInBackground(Integer... request) {
        LogUtil.i("ALCT","GetInvoiceListTask --- doInBackground");
        // execute() must be given at least three Integers, forwarded in order as request[0] to
        // request[2].
        return InvoiceApi.getInvoices(context,key,request[0],request[1],request[2]);
    }

    @Override
    protected void onPostExecute(GetInvoicesResponse response) {
        handleInvoicesResult(response);
    }

    /**
     * 获取回单列表结果
     *
     * @param response
     */
    protected void handleInvoicesResult(GetInvoicesResponse response) {
        LogUtil.i("ALCT","GetInvoiceListTask --- onPostExecute");
        if (response == null) {
            LogUtil.e("ALCT","GetInvoiceListTask --- get invoice list failed");
            if (listener != null) {
                listener.onFailure("SS000000",
                        "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
            }
        } else if (response.hasError()) {
            LogUtil.e("ALCT","GetInvoiceListTask --- get invoice list failed");
            if (listener != null) {
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            }
        } else {
            LogUtil.i("ALCT","GetInvoiceListTask --- get invoice list succeed");
            if (listener != null) {
                // The listener receives the whole response rather than a list, and reads whatever
                // fields it needs from it.
                listener.onSuccess(response);
            }
        }
    }
}
