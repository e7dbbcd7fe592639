/*
 * Receives the result of uploading a POD image for an order. Success only writes a log line.
 * Failure is logged, reported to OrderApi under the order code with an AL-ERROR10000 prefix and
 * empty callbacks, then shown in a toast.
 */
package com.aldarex.activity.tracking;

import android.util.Log;

import com.beltara.mdp.callback.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;

class PodImageUploadListener implements OnResultListener {
    final RegisterUnloadListener.UnloadCallback.FollowUpCallback.PodCallback holder;
    final String orderCode;

    PodImageUploadListener(RegisterUnloadListener.UnloadCallback.FollowUpCallback.PodCallback holder, String orderCode) {
        this.holder = holder;
        this.orderCode = orderCode;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("tracking", "uploadPODImage failed");
        OrderApi.reportProvinceError(this.orderCode, errorCode, "AL-ERROR10000 uploadPODImage onFailure " + errorMessage, (call, response) -> {
        }, (call, error) -> {
        });

        // The toast context is reached by following three outer references up from the POD
        // callback holder to its activity.
        LoadingDialogUtils.getInstance().showToast(holder.outer.outer.outer.activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }

    @Override
    public void onSuccess() {
        Log.i("tracking", "uploadPODImage success");
    }
}
