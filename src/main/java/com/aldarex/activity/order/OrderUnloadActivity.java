/*
 * Screen where the driver submits an order's unloading record: one unload photo taken with the
 * camera, plus up to nine POD images chosen in a gallery. Tapping the photo tile asks for camera
 * permission and captures to a file. onActivityResult with request 1 compresses and uploads that
 * file and keeps the returned URL in imageUrl. Tapping submit asks for storage and location
 * permissions and starts a one-shot AMap fix. The fix's listener stores
 * la/lo/city/location_address and then calls submitUnload. submitUnload may start the AnLian
 * reporting chain, and separately uploads the gallery images and posts both URLs, ending with
 * RESULT_OK on success.
 */
package com.aldarex.activity.order;

import android.Manifest;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;
import com.aldarex.api.OrderApi;
import com.aldarex.model.BranchCompanyInfo;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.PictureUtils;

import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its content inside TitledLoadActivity's fragment container. The load state stays LOADING
 * from onCreate until loadData's branch-company reply switches it.
 */
public class OrderUnloadActivity extends TitledLoadActivity implements View.OnClickListener {

    /**
     * Unload photo tile; it is both the click target for the camera and where the uploaded photo
     * is shown.
     */
    private ImageView thumbView;
    private GalleryUploadImageView imageGallery;
    private TextView submitButton;

    /**
     * Set just before each camera launch and read by uploadPhoto after the camera returns, so it
     * must keep its value until onActivityResult.
     */
    private String photoPath;
    String unloadImagePath;
    /**
     * Server URL of the uploaded unload photo. It is empty until uploadPhoto gets code 100, and
     * submitUnload will not proceed while it is empty.
     */
    private String imageUrl = "";

    /**
     * Created anew on each submit tap in initLocation and released in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationListener locationListener;

    /**
     * Read from the Intent in initViews; exactly "1" skips the AnLian chain in submitUnload, while
     * any other value, null included, runs it.
     */
    private String isMatchMaking;

    /**
     * Starts the screen for a result, passing resultCode as the request code. The caller receives
     * RESULT_OK only after uploadUnloadImg answers with code 100. The extras are read back in
     * initViews, loadData and submitUnload.
     */
    public static void start(Activity context, int resultCode, String orderCode, String code, String startCityCode, String endCityCode, String mainOrderCode, String isMatchMaking, double goodsWeight) {
        Intent intent = new Intent(context, OrderUnloadActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", endCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * Same extras as the Activity variant, but the result is delivered to the fragment that called
     * it.
     */
    public static void start(Fragment context, int resultCode, String orderCode, String code, String startCityCode, String endCityCode, String mainOrderCode, String isMatchMaking, double goodsWeight) {
        Intent intent = new Intent(context.getContext(), OrderUnloadActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", endCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        context.startActivityForResult(intent, resultCode);
    }

    /**
     * Runs from the location listener, not from the button directly. Checks run in order: location
     * first, then gallery, then unload photo, and the first failing check toasts and returns
     * before any dialog or request starts.
     */
    private void submitUnload() {
        Map<String, String> sMap = ImageUtils.buildLocationParams(getContext());
        String la = sMap.get("la");
        String lo = sMap.get("lo");
        String city = sMap.get("city");
        String address = sMap.get("location_address");
        // All four values must be non-empty, so a fix that has coordinates but no address or city
        // still fails here.
        if (TextUtils.isEmpty(la) || TextUtils.isEmpty(lo) || TextUtils.isEmpty(city) || TextUtils.isEmpty(address)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.order_current_location_error);
            return;
        }
        // At least one POD image must be chosen, and the unload photo must have finished
        // uploading.
        if (imageGallery.getChooseImageSize() == 0) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.order_unload_pod_info);
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.order_unload_img_info);
            return;
        }
        // Builds the upload list from each chosen item's getThumbImage value, in gallery order.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imageGallery.getChooseImageList().size(); i++) {
            images.add(imageGallery.getChooseImageList().get(i).getThumbImage());
        }
        String code = getIntent().getStringExtra("code");
        String orderCode = getIntent().getStringExtra("orderCode");
        String mainOrderCode = getIntent().getStringExtra("mainOrderCode");
        // Only the imgUpload callbacks below dismiss this dialog; the AnLian chain never touches
        // it.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.load_submitting, false);
        // The AnLian chain runs asynchronously alongside the image upload started below, and its
        // outcome never changes whether the submission continues or succeeds.
        if (!"1".equals(isMatchMaking)) {
            //查询是否要传安联
            OrderApi.isAutoUpAl((call, response) -> {
                // The gates run one after another: isAutoUpAl must return "1", then isUpThird for
                // mainOrderCode must return "1", and only then is the freight info fetched. A
                // failure or any other value at the first two gates ends the chain silently.
                String autoUp = (String) response.object;
                if (!TextUtils.isEmpty(autoUp) && autoUp.equals("1")) {
                    //查询是否要传第三方
                    OrderApi.isUpThird(mainOrderCode, (thirdCall, thirdResponse) -> {
                        String upThird = (String) thirdResponse.object;
                        if (!TextUtils.isEmpty(upThird) && upThird.equals("1")) {
                            //获取安联相关信息
                            OrderApi.getAnLianFreightOrderInfo(code, (infoCall, infoResponse) -> {
                                // On code 100, the freight info fills an Identity (app key and
                                // identity, enterprise number, driver ID card number) and
                                // registers with MDPLocationCollectionManager.
                                // UnloadRegisterCallback carries the location, images and code
                                // into the following steps.
                                if (infoResponse.code == 100) {
                                    AnLianFreightOrderInfo info = (AnLianFreightOrderInfo) infoResponse.object;
                                    Identity identity = new Identity();
                                    //1、集成标识
                                    identity.setAppKey(info.getEnterprise_key());
                                    identity.setAppIdentity(info.getEnterprise_identity());
                                    //2、企业编号
                                    Log.i("wu", "getAn_lian_enterprise_num==" + info.getAn_lian_enterprise_num());
                                    identity.setEnterpriseCode(info.getAn_lian_enterprise_num());
                                    //3、司机身份证号
                                    identity.setDriverIdentity(info.getId_card_num());
                                    MDPLocationCollectionManager.register(getContext(), identity,
                                            new UnloadRegisterCallback(this, la, lo, address, info, city, images, code));
                                } else {
                                    // Any code other than 100 is reported with the server message.
                                    // A network failure of the info request is reported with the
                                    // fixed code "100001" instead, and the outcomes of both
                                    // reports are ignored.
                                    OrderApi.reportProvinceError(code, infoResponse.code + "", "AL-ERROR" + infoResponse.msg,
                                            (reportCall, reportResponse) -> {
                                            }, (reportCall, e) -> {
                                            });
                                }
                            }, (infoCall, e) -> OrderApi.reportProvinceError(code, "100001", "AL-ERROR100001",
                                    (reportCall, reportResponse) -> {
                                    }, (reportCall, reportError) -> {
                                    }));
                        }
                    }, (thirdCall, e) -> {
                    });
                }
            }, (call, e) -> {
            });
        }
        // All gallery images go up in one request, which addCall tracks under "imgUpload".
        addCall("imgUpload", ApiRequests.uploadImages(images, (call, response) -> {
            if (response.code == 100) {
                // The returned URL is the POD image URL, and it is sent together with imageUrl
                // from the earlier photo upload. The reply's message is always toasted, but only
                // code 100 sets RESULT_OK and closes the screen.
                String podImageUrl = ((ImgUploadInfo) response.object).getImgUrl();
                Log.e("HH 卸货磅单", code + "\n" + podImageUrl + "\n" + imageUrl);
                OrderApi.uploadUnloadImg(code, podImageUrl, imageUrl, (submitCall, submitResponse) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getContext(), submitResponse.msg);
                    if (submitResponse.code == 100) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, (submitCall, e) -> RequestErrorHandler.handleRequestFailure(getContext(), submitCall));
            } else {
                // The upload was rejected, so the dialog closes and the server message is shown;
                // tapping submit again starts a new location fix.
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, e) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * Compresses the file at photoPath and uploads it as a one-item list. On code 100 it stores
     * the URL in imageUrl and shows it in thumbView. On any other reply or failure imageUrl keeps
     * its earlier value, so a photo that uploaded before still satisfies submitUnload.
     */
    private void uploadPhoto() {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.load_submitting, false);
        unloadImagePath = ImageLoader.compressImageFile(getContext(), photoPath, "");
        List<String> images = new ArrayList<>();
        images.add(unloadImagePath);
        addCall("uploadUnloadingImg", ApiRequests.uploadImages(images, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (response.code == 100) {
                imageUrl = ((ImgUploadInfo) response.object).getImgUrl();
                ImageLoader.loadRoundedImage(getContext(), R.drawable.ic_order_unload_add, imageUrl, thumbView);
            }
        }, (call, e) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * Both views send clicks to onClick, which tells them apart by view id.
     */
    private void bindClicks() {
        submitButton.setOnClickListener(this);
        thumbView.setOnClickListener(this);
    }

    /**
     * Called after each full permission grant on submit. It replaces any earlier client with a
     * fresh one set to battery-saving, once-only mode with address lookup and a 10000 ms HTTP
     * timeout, then starts it. A successful fix, not the button, is what calls submitUnload.
     */
    private void initLocation() {
        //设置定位回调监听
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored. Error code 0 means success; any other code only logs
                // and toasts a GPS hint, and submitUnload is not called.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        String latitude = amapLocation.getLatitude() + "";
                        String longitude = amapLocation.getLongitude() + "";
                        String city = amapLocation.getCity();
                        Log.e("装货", latitude + " lo = " + longitude + " city = " + city);
                        Map<String, String> sMap = new HashMap<>();
                        sMap.put("la", latitude);
                        sMap.put("lo", longitude);
                        sMap.put("city", city);
                        sMap.put("location_address", amapLocation.getAddress());
                        // Stored under the same keys that submitUnload reads back from
                        // ImageUtils.buildLocationParams just after this.
                        PreferenceStore.putAll(getContext(), sMap);
                        submitUnload();
                    } else {
                        Log.i("LOCATION_ADDRESS", "ErrorCode" + amapLocation.getErrorCode());
                        LoadingDialogUtils.getInstance().showToast(getContext(), "位置信息获取失败，请确保GPS已经打开");
                    }
                }
            }
        };
        //初始化AMapLocationClient，并绑定监听
        if (locationClient != null) {
            // Releases the client from an earlier tap before the field is replaced.
            locationClient.onDestroy();
        }
        // Uses the application context, so the client does not hold a reference to this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //只定位一次
        locationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(10000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Sets up the POD gallery with at most 9 images, 10dp spacing, and a total width of the screen
     * width minus 30dp. It also sizes the unload photo tile.
     */
    private void initGallery() {
        GalleryUploadImageView.Builder configure = new GalleryUploadImageView.Builder(getContext());
        configure.setMaxCount(9);
        configure.setItemSpacing(DensityUtils.dip2px(getContext(), 10.0F));
        configure.setTotalWidth(ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 30.0F));
        configure.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void onImageClick(int i, List<GalleryUploadImageInfo> list) {
                // Sets each item's big image to its thumbnail value before the browser opens at
                // the tapped index i.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setBigImage(list.get(j).thumbImage());
                }
                PictureUtils.openPictureBrowser(getContext(), i, (ArrayList) list);
            }

            @Override
            public void onDeleteImage(int i, String s) {

            }

            @Override
            public void onAddImage(int i) {
                // Asks only for the free slots, for example 9 - 3 = 6 when three images are
                // already chosen. The picked files come back in onActivityResult under request
                // code 188.
                PictureUtils.openPicker(getContext(), 1, 9 - imageGallery.getChooseImageSize(), false);
            }

            @Override
            public void loadImage(String s, ImageView imageView) {

            }
        });
        imageGallery.init(configure);
        // Makes the tile square at a quarter of (screen width minus 60dp); for example, 1080px at
        // density 3 gives (1080 - 180) / 4 = 225px.
        int imageWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 60.0F)) / 4;
        thumbView.getLayoutParams().width = imageWidth;
        thumbView.getLayoutParams().height = imageWidth;
    }

    /**
     * Must run before initGallery and bindClicks, because it finds the views they use. The
     * inflated layout is activity_order_load, so its load notice is hidden here and the button
     * text is changed.
     */
    private void initViews() {
        isMatchMaking = getIntent().getStringExtra("isMatchMaking");
        double goodsWeight = getIntent().getDoubleExtra("goodsWeight",0);
        imageGallery = findViewById(R.id.igv_order_unload);
        findViewById(R.id.ll_order_load_notice).setVisibility(View.GONE);
        thumbView = findViewById(R.id.iv_order_unload_add_pic);
        submitButton = findViewById(R.id.tv_contact_us_button);
        submitButton.setText("提交");
    }

    /**
     * The branch-company request for the order code decides the screen state: code 100 shows
     * SUCCESS, while any other code or a network failure shows FAILED.
     */
    @Override
    protected void loadData() {
        // 查询分公司信息
        addCall("getBranchCompany", OrderApi.getBranchCompany(
                getIntent().getStringExtra("code"),
                (call, response) -> {
                    if (response.code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        BranchCompanyInfo info = (BranchCompanyInfo) response.object;
                        Log.i("wu", "info.getEnterpriseSenderCode()==" + info.getEnterpriseSenderCode());
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker changes nothing. Request 1 is the
     * capture started in onClick, and 188 is the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    uploadPhoto();
                    break;
                case 188:
                    List<LocalMedia> images = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        // For each picked item the compressed path is used when isCompressed is
                        // true; otherwise the original path is used.
                        paths.add(images.get(i).isCompressed() ? images.get(i).getCompressPath() : images.get(i).getPath());
                    }
                    imageGallery.addImagePaths(paths);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_order_unload_add_pic) {
            // The photo tile asks only for CAMERA.
            XXPermissions permissionUtils = XXPermissions.with(getContext());
            permissionUtils.permission(Manifest.permission.CAMERA);
            permissionUtils.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean neverAsk) {
                    // Only a permanent denial opens the settings dialog; an ordinary camera denial
                    // does nothing.
                    if (neverAsk) {
                        String tip = String.format(getString(R.string.camera_permission_content), "卸货");
                        DialogHelper.showSettingsDialog(getContext(), tip, (dialog, which) -> {
                            dialog.dismiss();
                        });
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // A millisecond timestamp under the app's external files directory gives each
                    // capture its own file name. The path is kept in photoPath for uploadPhoto.
                    photoPath = getExternalFilesDir("").getPath() + "/" + System.currentTimeMillis() + ".jpeg";
                    ImageUtils.captureImage(OrderUnloadActivity.this, photoPath, 1);
                }
            });
        } else if (viewId == R.id.tv_contact_us_button) {
            // Submit needs storage access and both location permissions before a fix is attempted.
            XXPermissions permissionUtils = XXPermissions.with(getContext());
            permissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionUtils.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean neverAsk) {
                    if (neverAsk) {
                        String tip = String.format(getString(R.string.str_order_unload_permission_content), "装货");
                        DialogHelper.showSettingsDialog(getContext(), tip, (dialog, which) -> {
                            dialog.dismiss();
                        });
                    } else {
                        LoadingDialogUtils.getInstance().showToast(getContext(), "请先授权读取SD卡权限和定位权限再操作");
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    Log.e("卸货按钮",new Gson().toJson(permissions));
                    // A partial grant shows the settings dialog instead of locating. Only a full
                    // grant calls initLocation, which in turn leads to submitUnload.
                    if(allGranted){
                        initLocation();
                    } else {
                        String tip = String.format(getString(R.string.str_order_unload_permission_content), "装货");
                        DialogHelper.showSettingsDialog(getContext(), tip, (dialog, which) -> {
                            dialog.dismiss();
                        });
                    }
                }
            });
        }
    }

    /**
     * Inflates the layout into the base container, then runs initViews, initGallery and bindClicks
     * in that order, since the later steps use views found by initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText("卸货磅单");
        View loadView = View.inflate(getContext(), R.layout.activity_order_load, null);
        getFragmentContainer().addView(loadView);
        initViews();
        initGallery();
        bindClicks();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and clears the field before the base class tears down.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
