/*
 * Checks NFC data against a waybill in the background through HttpApi, then reports one success or
 * failure to the listener. doInBackground sends the first request together with nfcCode. A
 * BaseException is turned into a CheckNfcResponse that carries the exception's code and message,
 * so thrown errors and server replies reach the same handler. handleCheckResult tests in order: a
 * null response, then a non-empty error code, then the validated flag.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.HttpApi;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.exception.BaseException;
import com.beltara.mdp.request.CheckNfcRequest;
import com.beltara.mdp.response.CheckNfcResponse;
import com.beltara.mdp.util.LogUtil;
import com.beltara.mdp.util.StringUtil;

/**
 *  校验nfc异步任务，用于校验nfc数据是否与运单数据相匹配
 */
public class CheckNfcTask extends AsyncTask<CheckNfcRequest, Void, CheckNfcResponse> {

    private OnResultListener listener;
    private Context context;
    /**
     * Set once in the constructor and sent with every check this task makes.
     */
    private String nfcCode;

    public CheckNfcTask(Context context, OnResultListener listener,
                        String nfcCode) {
        this.context = context;
        this.listener = listener;
        this.nfcCode = nfcCode;
    }

    @Override
    protected CheckNfcResponse doInBackground(CheckNfcRequest... request) {
        LogUtil.i("ALCT","CheckNfcTask --- CheckNfcTask...doInBackground");
        CheckNfcResponse response = null;
        try {
            // Only request[0] is used, and execute() must be given at least one request.
            response = new HttpApi().checkNfc(context, request[0], nfcCode);
        } catch (BaseException e) {
            // Wrapping the exception stops the worker from throwing, so onPostExecute still runs
            // and the error code reaches the listener.
            response = new CheckNfcResponse();
            response.setErrorCode(e.getErrorCode());
            response.setErrorMessage(e.getMessage());
        }
        return response;
    }

    @Override
    protected void onPostExecute(CheckNfcResponse response) {
        handleCheckResult(response);
    }

    /**
     * 校验结果处理
     *
     * @param response
     */
    protected void handleCheckResult(CheckNfcResponse response) {
        LogUtil.i("ALCT","CheckNfcTask --- CheckNfcTask...onPostExecute");
        // listener is called here without a null check, so this task needs a non-null listener.
        if (response == null) {
            LogUtil.e("ALCT","CheckNfcTask --- Check nfc task failed.");
            listener.onFailure("SS000000", "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
        } else {
            LogUtil.i("ALCT","CheckNfcTask --- CheckNfcTask result is " + response.isValidated());
            //错误信息不为空确认失败
            if (!StringUtil.isEmpty(response.getErrorCode())) {
                LogUtil.e("ALCT","CheckNfcTask --- The error message is " + response.getErrorMessage());
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            } else {
                //nfc不匹配
                if (!response.isValidated()) {
                    LogUtil.e("ALCT","CheckNfcTask --- nfc is not match.");
                    // The fixed code OB010502 means the server answered without error but did not
                    // validate the NFC data.
                    listener.onFailure("OB010502", "NFC\u4e0e\u8fd0\u5355\u4e0d\u5339\u914d");
                } else {
                    LogUtil.i("ALCT","CheckNfcTask --- CheckNfcTask succeed..");
                    listener.onSuccess();
                }
            }
        }

    }
}
