/*
 * Reports pickup for an order in three chained steps. When the outer register call succeeds,
 * onSuccess converts the stored latitude and longitude to Baidu coordinates and calls
 * MDPLocationCollectionManager.pickup with a PickupCallback. When pickup succeeds, that callback
 * uploads each stored image path on a new thread, with one PickupImageUploadListener per image.
 * Each failure is logged, reported to OrderApi under the order code with its step name in the
 * message, and shown in a toast.
 */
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

class RegisterPickupListener implements OnResultListener {
    final TrackingLoadingActivity activity;
    final String latitude;
    final String longitude;
    final String location;
    final AnLianFreightOrderInfo orderInfo;
    /**
     * Raw list; each element is cast to String and read as an image file path during upload.
     */
    final List imagePaths;
    final String address;
    final String orderCode;

    RegisterPickupListener(TrackingLoadingActivity activity, String latitude, String longitude, String location, AnLianFreightOrderInfo orderInfo, List imagePaths, String address, String orderCode) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.orderInfo = orderInfo;
        this.imagePaths = imagePaths;
        this.address = address;
        this.orderCode = orderCode;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("tracking", "register==" + errorCode);
        Log.i("tracking", "register==" + errorMessage);

        OrderApi.reportProvinceError(orderCode, errorCode, "AL-ERROR10000 register onFailure " + errorMessage, (call, response) -> {
        }, (call, error) -> {
        });
        LoadingDialogUtils.getInstance().showToast(activity.getContext(),"操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }

    @Override
    public void onSuccess() {
        Location location2 = new Location();
        // latitude and longitude must be decimal strings, since BigDecimal parses them. The point
        // is converted from the SDK's COMMON coordinate type into Baidu coordinates, and both the
        // pickup location and every uploaded image reuse it.
        CoordinateConverter coordinateConverter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                .coord(new LatLng(new BigDecimal(latitude).doubleValue(), new BigDecimal(longitude).doubleValue()));
        LatLng baidu = coordinateConverter.convert();
        location2.setLocation(location);
        location2.setBaiduLatitude(baidu.latitude);
        location2.setBaiduLongitude(baidu.longitude);
        Log.i("tracking", "info==" + orderInfo.getOrder_no());
        // The SDK order number comes from orderInfo, while error reports use the separate
        // orderCode field.
        MDPLocationCollectionManager.pickup(activity.getContext(), orderInfo.getOrder_no(), location2, new PickupCallback(baidu));
    }

    // Result of the pickup report; on success the pickup images are uploaded on a background thread.
    class PickupCallback implements OnResultListener {
        final RegisterPickupListener outer = RegisterPickupListener.this;
        final LatLng baidu;

        PickupCallback(LatLng baidu) {
            this.baidu = baidu;
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            Log.i("tracking", "pickup failed==" + errorCode);
            Log.i("tracking", "pickup failed==" + errorMessage);

            OrderApi.reportProvinceError(orderCode, errorCode, "AL-ERROR10000 pickup onFailure " + errorMessage, (call, response) -> {
            }, (call, error) -> {
            });
            LoadingDialogUtils.getInstance().showToast(activity.getContext(),"操作失败：" + errorMessage + ", 错误码：" + errorCode);
        }

        @Override
        public void onSuccess() {
            Log.i("tracking", "pickup success");

            // With no image paths, no thread is started and the pickup flow ends here.
            if (!imagePaths.isEmpty()) {
                List paths = imagePaths;
                LatLng point = baidu;
                String addr = address;
                AnLianFreightOrderInfo info = orderInfo;
                String code = orderCode;
                // Reading and Base64-encoding the files happens on this thread rather than the
                // callback thread. The loop makes one upload call per path, each with its own
                // listener.
                new Thread(() -> {
                    for (int i = 0; i < paths.size(); i++) {
                        Image image = new Image();
                        // Each image is named from the current millisecond time. Its taken date
                        // and its time are both set to the moment the image object is built.
                        image.setFileName("liandriver" + System.currentTimeMillis());
                        String base64 = ImageUtils.encodeImageToBase64((String) paths.get(i));
                        image.setFileData(base64);
                        image.setFileExt("jpeg");
                        image.setImageTakenDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));

                        image.setBaiduLatitude(point.latitude);
                        image.setBaiduLongitude(point.longitude);
                        image.setLocation(addr);
                        image.setTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));

                        // Inside the lambda, this is still the PickupCallback, which the upload
                        // listener uses to reach the activity for its toast.
                        MDPLocationCollectionManager.uploadPickupImage(activity.getContext(), info.getOrder_no(), image, new PickupImageUploadListener(this, code));
                    }
                }).start();
            }
        }
    }
}
