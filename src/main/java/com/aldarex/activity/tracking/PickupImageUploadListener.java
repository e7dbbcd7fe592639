/*
 * Receives the result of uploading one pickup image; the pickup upload loop creates one listener
 * per image. Success is only logged. Failure is logged, reported to OrderApi with an AL-ERROR10000
 * prefix and no-op callbacks, and shown in a toast.
 */
package com.aldarex.activity.tracking;

import android.util.Log;

import com.beltara.mdp.callback.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;

class PickupImageUploadListener implements OnResultListener {
    final RegisterPickupListener.PickupCallback holder;
    final String orderCode;

    PickupImageUploadListener(RegisterPickupListener.PickupCallback holder, String orderCode) {
        this.holder = holder;
        this.orderCode = orderCode;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("tracking", "uploadPickupImage failed==" + errorCode);
        Log.i("tracking", "uploadPickupImage failed==" + errorMessage);
        OrderApi.reportProvinceError(this.orderCode, errorCode, "AL-ERROR10000 uploadPickupImage onFailure " + errorMessage, (call, response) -> {
        }, (call, error) -> {
        });
        // The context comes from the activity of the RegisterPickupListener that owns the holder.
        LoadingDialogUtils.getInstance().showToast(holder.outer.activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }

    @Override
    public void onSuccess() {
        Log.i("tracking", "uploadPickupImage success");
    }
}
