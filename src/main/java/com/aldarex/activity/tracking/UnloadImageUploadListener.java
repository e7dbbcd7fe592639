/*
 * Receives the result of uploading an unload image. Success is only logged. Failure is logged,
 * reported to OrderApi against the order code with an AL-ERROR10000 prefix and empty callbacks,
 * and shown in a toast.
 */
package com.aldarex.activity.tracking;

import android.util.Log;

import com.beltara.mdp.callback.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;

class UnloadImageUploadListener implements OnResultListener {
    final RegisterUnloadListener.UnloadCallback holder;
    final String orderCode;

    UnloadImageUploadListener(RegisterUnloadListener.UnloadCallback holder, String orderCode) {
        this.holder = holder;
        this.orderCode = orderCode;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("tracking", "uploadUnloadImage failed");
        OrderApi.reportProvinceError(this.orderCode, errorCode, "AL-ERROR10000 uploadUnloadImage onFailure " + errorMessage, (call, response) -> {
        }, (call, error) -> {
        });

        // The context comes from the activity of the listener that owns the UnloadCallback holder.
        LoadingDialogUtils.getInstance().showToast(holder.outer.activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }

    @Override
    public void onSuccess() {
        Log.i("tracking", "uploadUnloadImage success");
    }
}
