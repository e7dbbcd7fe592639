/*
 * Ends provincial location tracking for one order after an earlier platform call, logged as auth,
 * succeeds. The listener keeps the activity and the order's ProvincialPlatformInfo. Its onSuccess
 * copies that data into a single ShippingNoteInfo and hands it to LocationOpenApi.stop with a
 * nested listener. Both failure paths, outer and nested, report the error code and message to
 * OrderApi under the order code and show them in a toast. A successful stop posts a
 * ProvinceTimerEvent on the default EventBus, and whichever subscriber receives it handles the
 * timer.
 */
package com.aldarex.activity.tracking;

import android.util.Log;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.model.ProvincialPlatformInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.event.ProvinceTimerEvent;

import app.util.SafeParser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class DischargeTrackingListener implements OnResultListener {
    final TrackingDischargeCargoActivity activity;
    final ProvincialPlatformInfo platformInfo;

    DischargeTrackingListener(TrackingDischargeCargoActivity activity, ProvincialPlatformInfo platformInfo) {
        this.activity = activity;
        this.platformInfo = platformInfo;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // When this outer call fails, stop is never attempted; the error is logged, reported
        // against the order code with null callbacks, and shown to the user.
        Log.i("LocationOpenApi", "auth onFailure===s==" + errorCode + "==s1==" + errorMessage);
        OrderApi.reportProvinceError(this.platformInfo.getOrderCode(), errorCode, errorMessage, null, null);
        LoadingDialogUtils.getInstance().showToast(activity.getContext(),"操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }

    @Override
    public void onSuccess(List<ShippingNoteInfo> list) {
        Log.i("LocationOpenApi", "auth onSuccess===");

        // Every field of the note comes from platformInfo, and the order code becomes the shipping
        // note number.
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(platformInfo.getOrderCode());
        shippingNoteInfo.setSerialNumber(platformInfo.getSerialOrderSn());
        shippingNoteInfo.setStartCountrySubdivisionCode(platformInfo.getShipperSubdivisionCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(platformInfo.getConsigneeSubdivisionCode());
        // Coordinates are held as strings and parsed here, with 0.0 passed as the default for each
        // of the four values.
        shippingNoteInfo.setStartLatitude(SafeParser.parseDoubleOrDefault(platformInfo.getLoadingLatitude(), 0.0));
        shippingNoteInfo.setStartLongitude(SafeParser.parseDoubleOrDefault(platformInfo.getLoadingLongitude(), 0.0));
        shippingNoteInfo.setEndLatitude(SafeParser.parseDoubleOrDefault(platformInfo.getUnloadingLatitude(), 0.0));
        shippingNoteInfo.setEndLongitude(SafeParser.parseDoubleOrDefault(platformInfo.getUnloadingLongitude(), 0.0));
        shippingNoteInfo.setStartLocationText(platformInfo.getShipperAddress());
        shippingNoteInfo.setEndLocationText(platformInfo.getConsigneeAddress());
        shippingNoteInfo.setVehicleNumber(platformInfo.getLicenseNumber());
        shippingNoteInfo.setDriverName(platformInfo.getDriverName());
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        infos[0] = shippingNoteInfo;

        // stop takes an array of notes, here of length one. Plate and driver are passed both as
        // arguments and inside the note, and the fourth argument is an empty string.
        LocationOpenApi.stop(activity.getContext(), platformInfo.getLicenseNumber(), platformInfo.getDriverName(), "", infos, new OnResultListener() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.i("LocationOpenApi", "stop onFailure==" + errorCode + "==s1==" + errorMessage);
                OrderApi.reportProvinceError(platformInfo.getOrderCode(), errorCode, errorMessage, null, null);

                LoadingDialogUtils.getInstance().showToast(activity.getContext(),"操作失败：" + errorMessage + ", 错误码：" + errorCode);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.i("LocationOpenApi", "stop onSuccess");
                // Type 2 with interval 0L marks the stop; the loading listener posts type 1 with
                // the SDK's interval instead.
                EventBus.getDefault().post(new ProvinceTimerEvent(2, 0L));
                Log.i("LocationOpenApi", "stop onSuccess2");
            }
        });
    }
}
