/*
 * Queries a shipment's status in the background through HttpApi with two strings from the caller,
 * and on success gives the listener a ShipmentStatusEnum. handleShipmentStatusResult reports a
 * null response with the fixed code OB010503 and forwards an error response's code and message.
 * Otherwise it converts the raw status code with ShipmentStatusEnum.fromValue and calls onSuccess.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.status.HttpApi;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.model.ShipmentStatusEnum;
import com.beltara.mdp.response.ShipmentStatusResonse;
import com.beltara.mdp.util.LogUtil;

public class GetShipmentStatusTask extends AsyncTask<String, Void, ShipmentStatusResonse> {

    private OnDownloadResultListener listener;
    private Context context;

    public GetShipmentStatusTask(Context context,
                                 OnDownloadResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ShipmentStatusResonse doInBackground(String... request) {
        LogUtil.i("ALCT", "GetShipmentStatusTask --- OperateShipmentTask...doInBackground");
        // execute() must be given at least two strings, forwarded as request[0] and request[1].
        return new HttpApi().getShipmentStatus(context, request[0], request[1]);
    }

    @Override
    protected void onPostExecute(ShipmentStatusResonse response) {
        handleShipmentStatusResult(response);
    }

    /**
     * 运单状态查询结果
     *
     * @param response
     */
    protected void handleShipmentStatusResult(ShipmentStatusResonse response) {
        LogUtil.i("ALCT", "GetShipmentStatusTask --- onPostExecute");
        // Unlike most tasks in this package, a null response maps to OB010503 rather than the
        // generic SS000000.
        if (response == null) {
            LogUtil.e("ALCT", "GetShipmentStatusTask --- get shipment status error");
            if (listener != null) {
                listener.onFailure("OB010503", "\u8fd0\u5355\u4e0d\u5b58\u5728");
            }
        } else if (response.hasError()) {
            LogUtil.e("ALCT", "GetShipmentStatusTask --- get shipment status error");
            if (listener != null) {
                listener.onFailure(response.getErrorCode(), response.getErrorMessage());
            }
        } else {
            LogUtil.i("ALCT", "GetShipmentStatusTask --- get shipment status success");
            if (listener != null) {
                // The conversion runs only when a listener exists. Whatever fromValue returns for
                // the code is passed on without a check.
                ShipmentStatusEnum statusEnum = ShipmentStatusEnum.fromValue(response.getStatusCode());
                listener.onSuccess(statusEnum);
            }
        }
    }
}
