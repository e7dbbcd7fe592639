/*
 * Sends one request in the background, choosing the endpoint by the request's class, and reports
 * the outcome to an OnResultListener on the UI thread.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.request.OperateImageRequest;
import com.beltara.mdp.request.OperateShipmentRequest;
import com.beltara.mdp.response.BaseResponse;
import com.beltara.mdp.status.HttpApi;
import com.beltara.mdp.status.ImageApi;
import com.beltara.mdp.util.LogUtil;

/**
 * Reports a pickup or an unload (an OperateShipmentRequest) or uploads a shipment photo (an
 * OperateImageRequest).
 */
public class OperateShipmentTask extends AsyncTask<Object, Void, BaseResponse> {
    private final Context context;
    /**
     * Called from onPostExecute in every case, so it must be non-null.
     */
    private final OnResultListener listener;

    public OperateShipmentTask(Context context, OnResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected BaseResponse doInBackground(Object... requests) {
        LogUtil.i("ALCT", "OperateShipmentTask...doInBackground");
        // Only the first argument is used; anything that is not an OperateShipmentRequest goes to
        // the image upload.
        if (requests[0] instanceof OperateShipmentRequest) {
            return new HttpApi().operateShipment(context, (OperateShipmentRequest) requests[0]);
        }
        return new ImageApi().uploadImage(context, (OperateImageRequest) requests[0]);
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        // Null means HttpUtil.call failed to connect or to read the reply; the listener gets the
        // generic code SS000000 with a fixed message.
        if (response == null) {
            LogUtil.e("ALCT", "OperateShipmentTask --- failed");
            listener.onFailure("SS000000", "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
        } else if (response.hasError()) {
            LogUtil.e("ALCT", "OperateShipmentTask --- failed, error message is " + response.getErrorMessage());
            listener.onFailure(response.getErrorCode(), response.getErrorMessage());
        } else {
            listener.onSuccess();
        }
    }
}
