package com.aldarex.activity.tracking;

import android.util.Log;

import com.beltara.mdp.MDPLocationCollectionManager;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.model.Image;
import com.beltara.mdp.model.Location;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.util.ImageUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * First step of the unload flow, the twin of RegisterPickupListener: register, then unload, then
 * upload each receipt photo as an unload image and as a POD image. Each later step runs only from
 * the previous step's onSuccess; a failure is reported against orderCode with its own
 * "AL-ERROR10000 <step>" prefix and ends the chain.
 */
class RegisterUnloadListener implements OnResultListener {
    final TrackingDischargeCargoActivity activity;
    final String latitude;
    final String longitude;
    final String location;
    final AnLianFreightOrderInfo orderInfo;
    final String address;
    final List imagePaths;
    final String orderCode;

    RegisterUnloadListener(TrackingDischargeCargoActivity activity, String latitude, String longitude, String location, AnLianFreightOrderInfo orderInfo, String address, List imagePaths, String orderCode) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.orderInfo = orderInfo;
        this.address = address;
        this.imagePaths = imagePaths;
        this.orderCode = orderCode;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("tracking", "register==" + errorCode);
        Log.i("tracking", "register==" + errorMessage);

        OrderApi.reportProvinceError(orderCode, errorCode, "AL-ERROR10000 register onFailure " + errorMessage, (call, response) -> {
        }, (call, error) -> {
        });
        LoadingDialogUtils.getInstance().showToast(activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }

    @Override
    public void onSuccess() {
        Location location2 = new Location();
        LatLng baidu = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                .coord(new LatLng(new BigDecimal(latitude).doubleValue(), new BigDecimal(longitude).doubleValue())).convert();
        location2.setLocation(location);
        location2.setBaiduLatitude(baidu.latitude);
        location2.setBaiduLongitude(baidu.longitude);
        Log.i("tracking", "info==" + orderInfo.getOrder_no());
        MDPLocationCollectionManager.unload(activity.getContext(), orderInfo.getOrder_no(), location2, new UnloadCallback(baidu));
    }

    Image image(String path, LatLng baidu) {
        Image image = new Image();
        image.setFileName("liandriver" + System.currentTimeMillis());
        image.setFileData(ImageUtils.encodeImageToBase64(path));
        image.setFileExt("jpeg");
        image.setImageTakenDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));
        image.setBaiduLatitude(baidu.latitude);
        image.setBaiduLongitude(baidu.longitude);
        image.setLocation(address);
        image.setTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));
        return image;
    }

    // Result of the unload report; on success the photos are uploaded on a background thread.
    class UnloadCallback implements OnResultListener {
        final RegisterUnloadListener outer = RegisterUnloadListener.this;
        final LatLng baidu;

        UnloadCallback(LatLng baidu) {
            this.baidu = baidu;
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            Log.i("tracking", "unload failed==" + errorCode);
            Log.i("tracking", "unload failed==" + errorMessage);

            OrderApi.reportProvinceError(orderCode, errorCode, "AL-ERROR10000 unload onFailure " + errorMessage, (call, response) -> {
            }, (call, error) -> {
            });
            LoadingDialogUtils.getInstance().showToast(activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
        }

        @Override
        public void onSuccess() {
            Log.i("tracking", "unload success");
            // With no photos, the flow ends after the unload report.
            if (!imagePaths.isEmpty()) {
                new Thread(new FollowUpCallback()).start();
            }
        }

        // Uploads each photo, in list order, as an unload image, then hands over to the POD uploads.
        class FollowUpCallback implements Runnable {
            final UnloadCallback outer = UnloadCallback.this;

            @Override
            public void run() {
                for (Object path : imagePaths) {
                    MDPLocationCollectionManager.uploadUnloadImage(activity.getContext(), orderInfo.getOrder_no(), image((String) path, baidu), new UnloadImageUploadListener(outer, orderCode));
                }
                new PodCallback().run();
            }

            // Uploads each photo, in list order, as a POD image.
            class PodCallback implements Runnable {
                final FollowUpCallback outer = FollowUpCallback.this;

                @Override
                public void run() {
                    for (Object path : imagePaths) {
                        MDPLocationCollectionManager.uploadPODImage(activity.getContext(), orderInfo.getOrder_no(), image((String) path, baidu), new PodImageUploadListener(this, orderCode));
                    }
                }
            }
        }
    }
}
