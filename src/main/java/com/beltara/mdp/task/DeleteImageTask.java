/*
 * Deletes an order image in the background through ImageApi and reports to an optional listener.
 * doInBackground forwards four strings from the caller, plus the orderNo given at construction.
 * handleDeleteResult treats a null response as success and a response with an error as failure. A
 * non-null response without an error produces no callback.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.ImageApi;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.response.BaseResponse;
import com.beltara.mdp.util.LogUtil;

/**
 * 删除订单图片的异步任务
 */
public class DeleteImageTask extends AsyncTask<String, Void, BaseResponse> {
    private OnResultListener listener;
    private Context context;
    /**
     * Used in the delete call and in the log lines, so each log entry names the order it concerns.
     */
    private String orderNo;

    public DeleteImageTask(Context context, String orderNo, OnResultListener listener) {
        this.context = context;
        this.orderNo = orderNo;
        this.listener = listener;

    }

    @Override
    protected BaseResponse doInBackground(String... request) {
        LogUtil.i("ALCT","DeleteImageTask --- DeleteImageTask...doInBackground");

        // execute() must be given at least four strings, forwarded in order as request[0] to
        // request[3]; fewer throw ArrayIndexOutOfBoundsException.
        BaseResponse response = new ImageApi().deleteImage(context, request[0], request[1],
                request[2], request[3], orderNo);
        return response;
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        handleDeleteResult(response);
    }

    /**
     * 删除订单图片结果
     *
     * @param response
     */
    protected void handleDeleteResult(BaseResponse response) {
        LogUtil.i("ALCT","DeleteImageTask --- DeleteImageTask...onPostExecute");
        if (response == null) {
            LogUtil.i("ALCT","DeleteImageTask --- DeleteImageTask...delete " + orderNo + " image succeed");
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (response.hasError()) {
            // The listener is notified before the failure is logged, and the log line runs even
            // when there is no listener.
            if (listener != null) {
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            }
            LogUtil.e("ALCT","DeleteImageTask --- DeleteImageTask...delete " + orderNo + " image failed");
        }
    }
}
