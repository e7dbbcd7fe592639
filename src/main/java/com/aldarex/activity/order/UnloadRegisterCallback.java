/*
 * Chains SDK steps through nested listeners, each started only from the previous step's onSuccess.
 * First comes the unload report, then, on a new thread, one unload-image call per photo, then one
 * POD-image call per photo. Every nested class reads the outer instance's fields, so the order,
 * address text, photo list and code are fixed at construction and shared by every step. Each
 * onFailure reports the error against code, shows a toast and starts nothing further.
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

/**
 * The unload twin of RegisterCallback: after SDK registration succeeds, convert the position to
 * Baidu coordinates, report unload for the order, then upload each POD photo as an unload image and
 * as a POD image.
 */
class UnloadRegisterCallback implements OnResultListener {
    /**
     * Supplies the Context for every SDK call and every toast in the chain.
     */
    final OrderUnloadActivity activity;
    final String latitude;
    final String longitude;
    final String locationName;
    final AnLianFreightOrderInfo orderInfo;
    final String location;
    /**
     * Raw list of photo file paths. Each element is cast to String when its image is built, and
     * both upload loops walk it in the same order.
     */
    final List imagePaths;
    /**
     * Passed to reportProvinceError on any failure and to every image callback.
     */
    final String code;

    /**
     * locationName is the address text of the unload Location; location is the text stored on
     * every image.
     */
    UnloadRegisterCallback(OrderUnloadActivity activity, String latitude, String longitude, String locationName, AnLianFreightOrderInfo orderInfo, String location, List imagePaths, String code) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.orderInfo = orderInfo;
        this.location = location;
        this.imagePaths = imagePaths;
        this.code = code;
    }

    @Override
    public void onSuccess() {
        Location location = new Location();
        // latitude and longitude must parse as decimal strings, because new BigDecimal throws
        // otherwise, before unload is reached.
        LatLng latLng = new LatLng(new BigDecimal(latitude).doubleValue(), new BigDecimal(longitude).doubleValue());
        // The converted point is handed on to UnloadListener, so every image carries the same
        // Baidu coordinates as the unload report.
        LatLng baiduLatLng = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(latLng).convert();
        location.setLocation(locationName);
        location.setBaiduLatitude(baiduLatLng.latitude);
        location.setBaiduLongitude(baiduLatLng.longitude);
        Log.i("wu", "info==" + orderInfo.getOrder_no());
        MDPLocationCollectionManager.unload(activity.getContext(), orderInfo.getOrder_no(), location, new UnloadListener(baiduLatLng));
    }

    /**
     * Builds a fresh Image on each call, so each photo is read and Base64-encoded twice, once for
     * the unload upload and once for the POD upload. Both timestamps read the current time
     * separately in the yyyy-MM-dd'T'HH:mm:ss pattern.
     */
    Image image(String path, LatLng baiduLatLng) {
        Image image = new Image();
        image.setFileName("liandriver" + System.currentTimeMillis());
        image.setFileData(ImageUtils.encodeImageToBase64(path));
        image.setFileExt("jpeg");
        image.setImageTakenDate(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));
        image.setBaiduLatitude(baiduLatLng.latitude);
        image.setBaiduLongitude(baiduLatLng.longitude);
        // location here is the String field, the text given for images, not the Location object
        // built in onSuccess.
        image.setLocation(location);
        image.setTime(DateUtils.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss"));
        return image;
    }

    // 卸货回调，成功后在子线程中逐张上传卸货图片和回单图片
    class UnloadListener implements OnResultListener {
        final UnloadRegisterCallback outer = UnloadRegisterCallback.this;
        final LatLng baiduLatLng;

        UnloadListener(LatLng baiduLatLng) {
            this.baiduLatLng = baiduLatLng;
        }

        @Override
        public void onSuccess() {
            Log.i("wu", "unload success");
            // An empty list starts no thread, so the chain ends at the unload report. Otherwise
            // every upload runs off the callback's thread.
            if (!imagePaths.isEmpty()) {
                new Thread(new UploadListener()).start();
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            Log.i("wu", "unload failed==" + errorCode);
            Log.i("wu", "unload failed==" + errorMessage);
            // Both result lambdas are empty, so the outcome of the error report itself is ignored.
            OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 unload onFailure " + errorMessage, (call, response) -> {
            }, (call, t) -> {
            });

            LoadingDialogUtils.getInstance().showToast(activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
        }

        // Uploads each photo, in list order, as an unload image, then hands over to the POD uploads.
        class UploadListener implements Runnable {
            /**
             * Handed to each UnloadImageCallback as its link back to this listener.
             */
            final UnloadListener middle = UnloadListener.this;

            @Override
            public void run() {
                for (Object path : imagePaths) {
                    // The loop moves on as soon as each call returns and never checks a callback's
                    // result before the next photo.
                    MDPLocationCollectionManager.uploadUnloadImage(activity.getContext(), orderInfo.getOrder_no(), image((String) path, baiduLatLng), new UnloadImageCallback(middle, code));
                }
                // Called directly, not on another thread, so the POD uploads begin on this same
                // worker thread once every unload-image call has returned.
                new PodListener().run();
            }

            // Uploads each photo, in list order, as a POD image.
            class PodListener implements Runnable {
                final UploadListener inner = UploadListener.this;

                @Override
                public void run() {
                    for (Object path : imagePaths) {
                        // this is the PodListener, passed into each PodImageCallback.
                        MDPLocationCollectionManager.uploadPODImage(activity.getContext(), orderInfo.getOrder_no(), image((String) path, baiduLatLng), new PodImageCallback(this, code));
                    }
                }
            }
        }
    }

    /**
     * A registration failure ends the chain, so neither unload nor any image upload runs.
     */
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i("wu", "register==" + errorCode);
        Log.i("wu", "register==" + errorMessage);
        // Same report as the unload failure but tagged "register", so the two failing steps can be
        // told apart.
        OrderApi.reportProvinceError(code, errorCode, "AL-ERROR10000 register onFailure " + errorMessage, (call, response) -> {
        }, (call, t) -> {
        });

        LoadingDialogUtils.getInstance().showToast(activity.getContext(), "操作失败：" + errorMessage + ", 错误码：" + errorCode);
    }
}
