/*
 * Result listener for one pickup image upload, created by RegisterCallback.PickupListener, with
 * one instance for each image. Success is only logged. On failure it logs the code and message and
 * reports them against the order code through reportProvinceError, ignoring that call's result. It
 * then toasts them on the load activity, reached through owner.outer.
 */
package com.aldarex.activity.order;

import android.util.Log;

import com.beltara.mdp.callback.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;

class PickupImageCallback implements OnResultListener {
    final String code;

    PickupImageCallback(RegisterCallback.PickupListener obj, String code) {
        this.code = code;
        this.owner = obj;
// 构造方法
    }

    final RegisterCallback.PickupListener owner;

    @Override
    public void onSuccess() {
// 上传装货图片响应回调
        Log.i("wu", "uploadPickupImage success");
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("wu", "uploadPickupImage failed==" + errorCode);
        Log.i("wu", "uploadPickupImage failed==" + errorMessage);
        // 安联入库记录
        OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 uploadPickupImage onFailure " + errorMessage, (call, response) -> {
        }, (call, t) -> {
        });

        LoadingDialogUtils.getInstance().showToast(owner.outer.activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }
}
