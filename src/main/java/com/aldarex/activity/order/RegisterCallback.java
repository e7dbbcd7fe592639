/*
 * Runs the load-side AnLian steps once MDP registration answers. onSuccess converts the fix to
 * Baidu coordinates and calls MDPLocationCollectionManager.pickup. When pickup succeeds,
 * PickupListener uploads each image path on a background thread, giving each image its own
 * PickupImageCallback. A failure at registration, pickup or an image is reported through
 * reportProvinceError with a message naming that stage, then toasted on the OrderLoadActivity.
 */
package com.aldarex.activity.order;

import android.util.Log;

import com.beltara.mdp.MDPLocationCollectionManager;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.model.Image;
import com.beltara.mdp.model.Location;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.api.OrderApi;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.util.ImageUtils;

import java.math.BigDecimal;
import java.util.List;

class RegisterCallback implements OnResultListener {
    final String code;
    final List imagePaths;
    final String location;
    final String latitude;
    final String longitude;
    final OrderLoadActivity activity;

    /**
     * locationName is the text given to pickup, while location is the text stamped on each
     * uploaded image. latitude and longitude must be decimal strings, because onSuccess parses
     * them.
     */
    RegisterCallback(OrderLoadActivity activity, String latitude, String longitude, String locationName, AnLianFreightOrderInfo orderInfo, List imagePaths, String location, String code) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.orderInfo = orderInfo;
        this.imagePaths = imagePaths;
        this.location = location;
        this.code = code;
// 构造方法
    }

    final String locationName;
    final AnLianFreightOrderInfo orderInfo;

    @Override
    public void onSuccess() {
// 注册响应回调
        Location location = new Location();
        CoordinateConverter converter = new CoordinateConverter();
        // new BigDecimal throws NumberFormatException for text that is not numeric, so an empty or
        // malformed coordinate fails here, before pickup.
        LatLng latLng = new LatLng(new BigDecimal(latitude).doubleValue(), new BigDecimal(longitude).doubleValue());
        // Converts from the COMMON coordinate type to Baidu coordinates. Both the pickup location
        // and every image carry the converted values.
        LatLng baiduLatLng = converter.from(CoordinateConverter.CoordType.COMMON).coord(latLng).convert();
// 百度点
        location.setLocation(locationName);
        // 百度坐标
        location.setBaiduLatitude(baiduLatLng.latitude);
        location.setBaiduLongitude(baiduLatLng.longitude);
        Log.i("wu", "info==" + orderInfo.getOrder_no());
        MDPLocationCollectionManager.pickup(activity.getContext(), orderInfo.getOrder_no(), location, new PickupListener(baiduLatLng));
    }

    // 装货回调，成功后在子线程中逐张上传装货图片
    class PickupListener implements OnResultListener {
        /**
         * Explicit handle on the enclosing instance, so PickupImageCallback can reach the activity
         * through owner.outer.
         */
        final RegisterCallback outer = RegisterCallback.this;
        final LatLng baiduLatLng;

        PickupListener(LatLng baiduLatLng) {
            this.baiduLatLng = baiduLatLng;
        }

        @Override
        public void onSuccess() {
            Log.i("wu", "pickup success");
            // With an empty list, pickup succeeds and nothing more happens.
            if (!imagePaths.isEmpty()) {
// 新建一个线程，用于上传前方式主线程阻塞
                Thread pickupThread = new Thread(() -> {
                    for (int i = 0; i < imagePaths.size(); i++) {
                        Image image = new Image();
                        image.setFileName("liandriver" + System.currentTimeMillis());
                        image.setFileData(ImageUtils.encodeImageToBase64((String) imagePaths.get(i)));
                        image.setFileExt("jpeg");
                        // The taken date and the time are both stamped with the moment the image
                        // is encoded, in yyyy-MM-dd'T'HH:mm:ss form.
                        image.setImageTakenDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));
// 百度坐标
                        image.setBaiduLatitude(baiduLatLng.latitude);
                        image.setBaiduLongitude(baiduLatLng.longitude);
                        image.setLocation(location);
                        image.setTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));
                        MDPLocationCollectionManager.uploadPickupImage(activity.getContext(), orderInfo.getOrder_no(), image, new PickupImageCallback(this, code));
                    }
                });
                pickupThread.start();
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            Log.i("wu", "pickup failed==" + errorCode);
            Log.i("wu", "pickup failed==" + errorMessage);
            // 安联入库记录
            OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 pickup onFailure " + errorMessage, (call, response) -> {
            }, (call, t) -> {
            });

            LoadingDialogUtils.getInstance().showToast(activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("wu", "register==" + errorCode);
        Log.i("wu", "register==" + errorMessage);
        // 安联入库记录
        OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 register onFailure " + errorMessage, (call, response) -> {
        }, (call, t) -> {
        });

        LoadingDialogUtils.getInstance().showToast(activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }
}
