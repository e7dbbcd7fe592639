/*
 * Result listener for an unload image upload, created by UnloadRegisterCallback.UnloadListener.
 * Success is only logged. On failure it reports the code and message against the order code
 * through reportProvinceError and ignores that call's result. It then toasts them on the activity
 * reached through owner.outer.
 */
package com.aldarex.activity.order;

import android.util.Log;

import com.beltara.mdp.callback.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;

class UnloadImageCallback implements OnResultListener {
    final String code;

    UnloadImageCallback(UnloadRegisterCallback.UnloadListener obj, String code) {
        this.code = code;
        owner = obj;
// 构造方法
    }

    final UnloadRegisterCallback.UnloadListener owner;

    @Override
    public void onSuccess() {
// 上传卸货图片响应回调
        Log.i("wu", "uploadUnloadImage success");
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("wu", "uploadUnloadImage failed");
        OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 uploadUnloadImage onFailure " + errorMessage, (call, response) -> {
        }, (call, t) -> {
        });

        LoadingDialogUtils.getInstance().showToast(owner.outer.activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }
}
