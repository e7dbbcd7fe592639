/*
 * Lets the user attach photos to a loading order and submit them together with the device's
 * current position. onCreate builds the screen and puts the load view into LOADING, and loadData's
 * callback later moves it to SUCCESS or FAILED. A submit tap passes a click throttle, asks for
 * storage and location permissions, then takes one AMap fix. The fix is saved to preferences and
 * submitLoadOrder runs. That method checks location and images, may start a side chain that
 * registers a location-collection identity, and uploads the photos; the returned URL is attached
 * to the order and the screen finishes with RESULT_OK.
 */
package com.aldarex.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltara.mdp.MDPLocationCollectionManager;
import com.beltara.mdp.model.Identity;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.XXPermissions;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.aldarex.R;
import com.aldarex.model.BranchCompanyInfo;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.PictureUtils;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.CommonUtils;

import app.util.RequestErrorHandler;
import app.util.PreferenceStore;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderLoadActivity extends TitledLoadActivity implements View.OnClickListener {

    private GalleryUploadImageView imageUploadView;
    private TextView submitButton;

    /**
     * Recreated on every startLocation call and released in onDestroy; kept as a field so a
     * previous client can be stopped before a new one starts.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationListener locationListener;
    /**
     * Raw "isMatchMaking" extra; the value "1" skips the third-party registration chain in
     * submitLoadOrder, and any other value, null included, runs it.
     */
    private String matchMaking;

    /**
     * Starts this screen for a result; RESULT_OK comes back only after the photo URL is saved on
     * the order. Keys differ from parameter names: orderOrCode is stored under "code", which
     * loadData and submitLoadOrder use as the order key, and receiveCityCode under "endCityCode".
     */
    public static void launch(Activity activity, int requestCode,
                              String orderCode, String orderOrCode, String startCityCode, String receiveCityCode, String mainOrderCode, String isMatchMaking,double goodsWeight) {
        Intent intent = new Intent(activity, OrderLoadActivity.class);
        intent.putExtra("code", orderOrCode);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", receiveCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as launch, but started through the fragment so the result goes to that
     * fragment's onActivityResult.
     */
    public static void launchFromFragment(Fragment fragment, int requestCode, String orderCode, String orderOrCode, String startCityCode, String receiveCityCode, String mainOrderCode, String isMatchMaking,double goodsWeight) {

        Intent intent = new Intent(fragment.getContext(), OrderLoadActivity.class);
        intent.putExtra("code", orderOrCode);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", receiveCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void loadData() {
        // Only response code 100 moves the load view to SUCCESS; any other code or a transport
        // failure shows FAILED. The fetched info is only logged, not kept.
        addCall("getBranchCompany", OrderApi.getBranchCompany(getIntent().getStringExtra("code"), (call, response) -> {
            int responseCode = response.code;
            if (responseCode == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                BranchCompanyInfo info = (BranchCompanyInfo) response.object;
                Log.i("wu", "info.getEnterpriseSenderCode()==" + info.getEnterpriseSenderCode());
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            // Picker results come back under request code 188. Each selected item contributes its
            // compressed path when it was compressed, otherwise its original path, and the paths
            // are appended to the gallery.
            if (requestCode == 188) {
                List<LocalMedia> result = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    list.add(result.get(i).isCompressed() ? result.get(i).getCompressPath() : result.get(i).getPath());
                }
                imageUploadView.addImagePaths(list);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText("装货磅单");
        View contentView = View.inflate(getContext(), R.layout.activity_order_load_bill, null);
        getFragmentContainer().addView(contentView);
        initViews();
        initImageUpload();
        bindListeners();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void initViews() {
        // Read once here; submitLoadOrder uses this cached value.
        matchMaking = getIntent().getStringExtra("isMatchMaking");
        getIntent().getDoubleExtra("goodsWeight", 0.0);
        findViewById(R.id.include_empty_page).setVisibility(View.GONE);
        submitButton = findViewById(R.id.tv_order_load_submit);
        submitButton.setText("提交");
        imageUploadView = findViewById(R.id.gallery_image_upload);
    }

    private void initImageUpload() {
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(getContext());
        // Caps the gallery at 9 images; onAddImage derives the remaining picker count from the
        // same number.
        builder.setMaxCount(9);
        builder.setItemSpacing(DensityUtils.dip2px(getContext(), 10.0F));
        // Grid width is the screen width minus 20dp in pixels, e.g. a 1080px screen at density 3
        // gives 1080 - 60 = 1020px.
        builder.setTotalWidth(ScreenUtils.getScreenWidth(getContext()) -
                DensityUtils.dip2px(getContext(), 20.0F));
        builder.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void loadImage(String imgUrl, ImageView iv) {
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> infoList) {
                for (int i = 0; i < infoList.size(); i++) {
                    // The browser shows each item's big image, so it is filled from the thumb path
                    // before opening.
                    infoList.get(i).setBigImage(infoList.get(i).thumbImage());
                }
                PictureUtils.openPictureBrowser(getContext(), position, (ArrayList) infoList);
            }

            @Override
            public void onDeleteImage(int position, String imgUrl) {
            }

            @Override
            public void onAddImage(int maxImgCount) {
                // Asks the picker for 9 minus the images already chosen: with 3 chosen it allows 6
                // more, and with 9 chosen the count is 0.
                PictureUtils.openPicker(getContext(), 1, 9 - imageUploadView.getChooseImageSize(), false);
            }
        });
        imageUploadView.init(builder);

    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_load_submit:
                // Rapid repeat taps stop here, before any permission or location work starts.
                if (!CommonUtils.isClickAllowed()) {
                    return;
                }
                XXPermissions permissionRequest = XXPermissions.with(getContext());
                // All four permissions must be granted for submission to go on; the denial toast
                // names both storage and location.
                permissionRequest.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedPermissions, boolean all) {
                        // A partial grant does not start location; a settings dialog is shown
                        // instead, and its click handler only dismisses it.
                        if (all) {
                            startLocation();
                        } else {
                            String message = String.format(getString(R.string.location_permission_content), "装货");
                            DialogHelper.showSettingsDialog(getContext(), message,
                                    (dialog, which) -> dialog.dismiss());
                        }
                    }

                    @Override
                    public void onDenied(List<String> noGrantedPermissions, boolean never) {
                        // never is true when a permission was permanently denied, so only the
                        // settings dialog is offered; otherwise a toast asks the user to grant and
                        // try again.
                        if (never) {
                            String message = String.format(getString(R.string.location_permission_content), "装货");
                            DialogHelper.showSettingsDialog(getContext(), message,
                                    (dialog, which) -> dialog.dismiss());
                        } else {
                            LoadingDialogUtils.getInstance().showToast(getContext(), "请先授权读取SD卡权限和定位权限再操作");
                        }
                    }
                });
                break;
        }

    }

    /**
     * Runs only from the location listener after a successful fix. It reads location through
     * ImageUtils.buildLocationParams under the same four keys the listener just stored. An empty
     * value for any of them aborts with a toast before any dialog or request starts.
     */
    private void submitLoadOrder() {

        Map<String, String> locationParams = ImageUtils.buildLocationParams(getContext());
        String lat = locationParams.get("la");
        String lon = locationParams.get("lo");
        String city = locationParams.get("city");
        String location_address = locationParams.get("location_address");

        if (TextUtils.isEmpty(lat) ||
                TextUtils.isEmpty(lon) ||
                TextUtils.isEmpty(city) ||
                TextUtils.isEmpty(location_address)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.order_current_location_error);
            return;
        }

        String code = getIntent().getStringExtra("code");
        getIntent().getStringExtra("orderCode");
        String mainOrderCode = getIntent().getStringExtra("mainOrderCode");

        // At least one photo is required; the list then holds each chosen item's thumb image.
        if (imageUploadView.getChooseImageSize() == 0) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.load_bill_image_empty);
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageUploadView.getChooseImageList().size(); i++) {
            list.add(((GalleryUploadImageInfo) imageUploadView.getChooseImageList().get(i)).getThumbImage());
        }
        // Dismissed in the upload branch below, either when fillOrderImg answers or when the
        // upload returns a non-100 code.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);

        // For orders that are not matchmaking, a three-step check runs alongside the upload and
        // does not gate it. Automatic upload must be "1", the main order's third-party flag must
        // be "1", and then freight info is fetched for code. Failures of the first two calls fall
        // into empty handlers.
        if (!"1".equals(matchMaking)) {
            OrderApi.isAutoUpAl((call,response) ->{
                String isAutoUpAl = (String) response.object;
                if (!TextUtils.isEmpty(isAutoUpAl) && isAutoUpAl.equals("1")) {
                    OrderApi.isUpThird( mainOrderCode, (call1, response1) -> {
                        String isUpThird = (String) response1.object;
                        if (!TextUtils.isEmpty(isUpThird) && isUpThird.equals("1")) {
                            OrderApi.getAnLianFreightOrderInfo(code, (call2, response2) -> {
                                if(response2.code == 100){
                                    AnLianFreightOrderInfo anLianFreightOrderInfo = (AnLianFreightOrderInfo) response2.object;

                                    // The identity is built from the fetched freight info and
                                    // passed to MDPLocationCollectionManager.register together
                                    // with a RegisterCallback holding the fix, address, photo
                                    // list, city and order code.
                                    Identity identity = new Identity();
                                    identity.setAppKey(anLianFreightOrderInfo.getEnterprise_key()); // 填入授权的appKey
                                    identity.setAppIdentity(anLianFreightOrderInfo.getEnterprise_identity()); // 填入授权的appIdentity
                                    Log.i("wu", "getAn_lian_enterprise_num==" + anLianFreightOrderInfo.getAn_lian_enterprise_num());
                                    identity.setEnterpriseCode(anLianFreightOrderInfo.getAn_lian_enterprise_num()); // 填入运输公司编码
                                    identity.setDriverIdentity(anLianFreightOrderInfo.getId_card_num()); // 填入司机身份证信息


                                    MDPLocationCollectionManager.register(getContext(), identity, new RegisterCallback(OrderLoadActivity.this, lat, lon, location_address, anLianFreightOrderInfo, list, city, code));
                                } else {
                                    // A non-100 freight-info response is reported with its own
                                    // code and its message prefixed "AL-ERROR"; a transport
                                    // failure below reports the fixed code "100001" instead.
                                    OrderApi.reportProvinceError(code, "" + response2.code,"AL-ERROR" + response2.msg, (call3, response3) -> {}, (call3, t3) ->{});
                                }

                            }, (call2, t2) -> {
                                OrderApi.reportProvinceError(code, "100001","AL-ERROR100001", (call4, response4) -> {}, (call4, t4) ->{});
                            });
                        }
                    }, (call5,t5)->{});
                }

            },(call,t)->{});
        }

        // The upload runs whatever the side chain does. On code 100 the returned URL goes to
        // fillOrderImg, and only a 100 from that call sets RESULT_OK and closes the screen. Other
        // codes leave the user on this screen with the server message shown.
        addCall("imgUpload", ApiRequests.uploadImages(list, (call5, response5) -> {
            if (response5.code == 100) {
                String imgUrl = ((ImgUploadInfo) response5.object).getImgUrl();
                Log.e("HH 装货磅单", code + "\n" + imgUrl);
                OrderApi.fillOrderImg(code,  imgUrl, (call1, response1) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getContext(), response1.msg);
                    if (response1.code == 100) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (call1, t1) -> {
                    RequestErrorHandler.handleRequestFailure(getContext(), call1);
                });
            } else {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), response5.msg);
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * Starts one location request per submit tap. A result with error code 0 saves la, lo, city
     * and location_address to preferences and then runs submitLoadOrder. A non-zero code only logs
     * and shows a toast, and a null result does nothing.
     */
    private void startLocation() {
        locationListener = aMapLocation -> {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    String lat = "" + aMapLocation.getLatitude();
                    String lon = "" + aMapLocation.getLongitude();
                    String city = aMapLocation.getCity();
                    Log.e("装货", lat + " lo = " + lon + " city = " + city);
                    Map<String, String> locationAddr = new HashMap<>();
                    locationAddr.put("la", lat);
                    locationAddr.put("lo", lon);
                    locationAddr.put("city", city);
                    locationAddr.put("location_address", aMapLocation.getAddress());
                    PreferenceStore.putAll(getContext(), locationAddr);
                    submitLoadOrder();
                } else {
                    //定位失败
                    Log.i("LOCATION_ADDRESS", "ErrorCode" + aMapLocation.getErrorCode());
                    LoadingDialogUtils.getInstance().showToast(getContext(), "位置信息获取失败，请确保GPS已经打开");
                }
            }
        };
        // Any client from an earlier tap is stopped and destroyed first, so at most one client is
        // active.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Single-shot mode: the listener gets one fix per startLocation call, so each tap submits
        // at most once.
        locationOption.setOnceLocation(true);
        locationOption.setInterval(10000L);// 设置定位间隔
        locationOption.setNeedAddress(true);// 设置是否返回逆地理地址信息
        locationOption.setHttpTimeOut(10000L);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the client before super.onDestroy and clears the field so nothing reuses a
        // destroyed client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
