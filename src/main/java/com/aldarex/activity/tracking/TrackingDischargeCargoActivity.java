/*
 * Records the unloading of an order: an optional unloading photo, picked receipt images, the
 * unloaded weight and the device location. loadData fetches branch-company data for the "code"
 * extra only to move the load view to SUCCESS or FAILED. The photo tile launches the camera and
 * uploads the compressed shot at once, keeping its URL in uploadedImgUrl. The submit button asks
 * for storage and location permissions, takes one location fix, stores it through PreferenceStore
 * and then calls submitDischarge. That method re-reads the stored location, checks the weight,
 * starts provincial reporting calls unless isMatchMaking is "1", then uploads the picked images
 * and sends the unloading ticket. On success it sets RESULT_OK and closes.
 */
package com.aldarex.activity.tracking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.hdgq.locationlib.LocationOpenApi;
import com.hjq.permissions.XXPermissions;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;
import com.aldarex.R;
import com.aldarex.model.BranchCompanyInfo;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.model.ProvincialPlatformInfo;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.api.OrderApi;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.ImageUtils;

import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.RequestErrorHandler;
import app.util.SafeParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卸货
 */
public class TrackingDischargeCargoActivity extends TitledLoadActivity implements View.OnClickListener {
    private TextView submitButton;
    private ImageView photoImage;
    private EditText goodsWeightEdit;
    private GalleryUploadImageView uploadImageView;
    /**
     * Holds the "isMatchMaking" extra; the value "1" turns off both provincial reporting chains in
     * submitDischarge.
     */
    private String matchMakingFlag;
    /**
     * Starts as "" so a ticket sent without taking a photo carries an empty photo URL; only a
     * successful photo upload replaces it.
     */
    private String uploadedImgUrl = "";
    /**
     * Set in the camera permission callback just before the camera starts, and read in
     * uploadUnloadingPhoto when request code 1 returns.
     */
    private String photoPath;

    String compressedPhotoPath;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明定位回调监听器
    public AMapLocationListener locationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * Starts this screen so its result comes back to the activity under requestCode. The extras
     * written here are the keys that loadData, initViews and submitDischarge read back.
     */
    public static void startForActivity(Activity activity, int requestCode, String orderCode, String code, String startCityCode, String endCityCode, String mainOrderCode, String isMatchMaking, double goodsWeight) {
        Intent intent = new Intent(activity, TrackingDischargeCargoActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", endCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startForActivity, but the result is delivered to the fragment instead of its
     * host activity.
     */
    public static void startForFragment(Fragment fragment, int requestCode, String orderCode, String code, String startCityCode, String endCityCode, String mainOrderCode, String isMatchMaking, double goodsWeight) {
        Intent intent = new Intent(fragment.getContext(), TrackingDischargeCargoActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", endCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        fragment.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void loadData() {
        String code = getIntent().getStringExtra("code");
        // The returned branch info is only logged; its job here is to decide the page state: code
        // 100 gives SUCCESS, while any other code or a request error gives FAILED.
        addCall("getBranchCompany", OrderApi.getBranchCompany(code, (type, modelCallObject) -> {
            if (modelCallObject.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                BranchCompanyInfo info = (BranchCompanyInfo) modelCallObject.object;
                Log.i("DischargeCargo", "info.getEnterpriseSenderCode()==" + info.getEnterpriseSenderCode());
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (type, e) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.tracking_unload_cargo);
        View pageView = View.inflate(getContext(), R.layout.activity_tracking_discharge_cargo, null);
        getFragmentContainer().addView(pageView);
        initViews();
        initImageGallery();
        bindListeners();
        // The page starts in LOADING, and the loadData callbacks leave it in SUCCESS or FAILED.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void initViews() {
        matchMakingFlag = getIntent().getStringExtra("isMatchMaking");
        getIntent().getDoubleExtra("goodsWeight", 0.0);

        goodsWeightEdit = findViewById(R.id.edit_goods_weight);
        uploadImageView = findViewById(R.id.guiv_photo_image);
        photoImage = findViewById(R.id.iv_photo_image);
        submitButton = findViewById(R.id.tv_discharge_submit);
    }

    private void initImageGallery() {
        GalleryUploadImageView.Builder config = new GalleryUploadImageView.Builder(getContext());
        config.setMaxCount(9);
        config.setItemSpacing(DensityUtils.dip2px(getContext(), 10.0F));
        // This gallery spans the screen width minus 30dp converted to pixels.
        config.setTotalWidth(ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 30.0F));
        config.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void loadImage(String uri, ImageView imageView) {
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setBigImage(imageList.get(i).thumbImage());
                }
                com.aldarex.util.PictureUtils.openPictureBrowser(getContext(), position, (ArrayList) imageList);
            }

            @Override
            public void onDeleteImage(int position, String imagePath) {

            }

            @Override
            public void onAddImage(int canChooseSize) {
                // The free-slot count is computed here as 9 minus the chosen images, for example 9
                // − 4 = 5, instead of using canChooseSize.
                com.aldarex.util.PictureUtils.openPicker(getContext(), 1, 9 - uploadImageView.getChooseImageSize(), false);
            }
        });
        uploadImageView.init(config);
        // The photo tile is a square a quarter of the width left after a 60dp margin; for example,
        // on a 1080px screen where 60dp is 180px, (1080 − 180) / 4 = 225px. The integer division
        // drops any remainder.
        int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 60.0F)) / 4;
        photoImage.getLayoutParams().width = width;
        photoImage.getLayoutParams().height = width;

    }

    @Override
    protected void onDestroy() {
        // Releases the client created by startLocation; the null check covers a screen closed
        // before submit was ever tapped.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        photoImage.setOnClickListener(this);
    }

    /**
     * Each submit tap builds a fresh listener and client, destroying any earlier client first, so
     * only one request is active. A successful fix is the only path into submitDischarge.
     */
    private void startLocation() {

        //初始化定位
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored without a message. A non-zero error code shows the
                // GPS toast, and nothing is submitted.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        String la = "" + amapLocation.getLatitude();
                        String lo = "" + amapLocation.getLongitude();
                        String city = amapLocation.getCity();
                        Log.e("装货", la + " lo = " + lo + " city = " + city);
                        //存储定位数据
                        Map<String, String> mapLoData = new HashMap<>();
                        mapLoData.put("la", la);
                        mapLoData.put("lo", lo);
                        mapLoData.put("city", city);
                        mapLoData.put("location_address", amapLocation.getAddress());
                        // The values are saved before submitDischarge runs, because it validates
                        // location through ImageUtils.buildLocationParams rather than through this
                        // callback's object.
                        PreferenceStore.putAll(getContext(), mapLoData);
                        submitDischarge();
                    } else {
                        Log.i("LOCATION_ADDRESS", "ErrorCode" + amapLocation.getErrorCode());
                        LoadingDialogUtils.getInstance().showToast(getContext(), "位置信息获取失败，请确保GPS已经打开");
                    }
                }
            }
        };
        //初始化client
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // The application context is passed to the client, not the activity.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        locationOption.setOnceLocation(true);
        locationOption.setInterval(10000);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //连接超时-单位毫秒
        locationOption.setHttpTimeOut(10 * 1000);
        locationClient.setLocationOption(locationOption);
//启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // 1 is the request code passed to ImageUtils.captureImage in onClick, so this branch
            // handles the photo written to photoPath.
            if (requestCode == 1) {
                uploadUnloadingPhoto();
            } else if (requestCode == 188) {
                // Picked images go into the gallery as plain paths, with the compressed copy
                // preferred when one exists.
                List<LocalMedia> selectList = PictureUtils.obtainSelectResult(data);
                List<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    imagePaths.add(selectList.get(i).isCompressed() ? selectList.get(i).getCompressPath() : selectList.get(i).getPath());
                }
                uploadImageView.addImagePaths(imagePaths);
            }
        }
    }

    /**
     * 上传卸货图片
     */
    private void uploadUnloadingPhoto() {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        // The compressed file is what is uploaded, not the raw camera file at photoPath.
        compressedPhotoPath = ImageLoader.compressImageFile(getContext(), photoPath, "");
        List<String> imgList = new ArrayList<>();
        imgList.add(compressedPhotoPath);
        addCall("uploadUnloadingImg", ApiRequests.uploadImages(imgList, (type, modelCallObject) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject.msg);
            // uploadedImgUrl changes only on code 100, so a failed retake keeps the URL of the
            // previous photo, which is still shown in the tile.
            if (modelCallObject.code == 100) {
                ImgUploadInfo info = (ImgUploadInfo) modelCallObject.object;
                uploadedImgUrl = info.getImgUrl();
                ImageLoader.loadImage(getContext(), R.drawable.default_img_squar, uploadedImgUrl, photoImage);
            }
        }, (type, e) -> RequestErrorHandler.handleRequestFailure(getContext(), type)));
    }

    /**
     * 上传卸货数据
     */
    private void submitDischarge() {
        //验证定位数据
        Map<String, String> mapLoData = ImageUtils.buildLocationParams(getContext());
        // These values come back from the store that startLocation filled just before this call.
        // If any one is empty, the method stops with the GPS toast before the progress dialog
        // opens.
        String latitude = mapLoData.get("la");
        String longitude = mapLoData.get("lo");
        String city = mapLoData.get("city");
        String location_address = mapLoData.get("location_address");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(city) || TextUtils.isEmpty(location_address)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.gps_error);
            return;
        }
        String goodsWeightStr = goodsWeightEdit.getText().toString().trim();
        // Blank or non-numeric text parses to the default 0 and is rejected along with negative
        // values: "abc" becomes 0 and shows the weight tip, while "12.5" passes.
        double goodsWeight = SafeParser.parseDoubleOrDefault(goodsWeightStr, 0.0d);
        if (goodsWeight <= 0) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.unload_cargo_weight_tips);
            return;
        }
        List<String> imagePaths = new ArrayList<>();
        if (uploadImageView.getChooseImageSize() > 0) {
            // Collects the thumbnail path of each chosen gallery image; an empty list later
            // selects the no-image ticket branch.
            for (int i = 0; i < uploadImageView.getChooseImageList().size(); i++) {
                imagePaths.add(((GalleryUploadImageInfo) uploadImageView.getChooseImageList().get(i)).getThumbImage());
            }
        }
        String code = getIntent().getStringExtra("code");
        getIntent().getStringExtra("orderCode");
        String mainOrderCode = getIntent().getStringExtra("mainOrderCode");
        // Opened here and closed by the image-upload or ticket callbacks below.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);

        //卸货完成调用下省厅的接口
        if (!"1".equals(matchMakingFlag)) {
            // Runs on its own and is not registered through addCall: it does not block the ticket
            // submission, and all its failures are ignored. Authorization starts only when the
            // waybill list has a first entry and both isAutoUpAl and isUpThird return "1". An
            // empty or null list ends the chain.
            OrderApi.getWaybillInformation(code, (type, modelCallObject1) -> {
                if (modelCallObject1.code == 100) {
                    List<ProvincialPlatformInfo> listData = (List<ProvincialPlatformInfo>) modelCallObject1.object;
                    if (listData == null || listData.size() == 0) return;
                    ProvincialPlatformInfo info = listData.get(0);
                    OrderApi.isAutoUpAl((typeAl, modelCallObject) -> {
                        String autoUpload = (String) modelCallObject.object;
                        if (!TextUtils.isEmpty(autoUpload) && autoUpload.equals("1")) {
                            OrderApi.isUpThird(mainOrderCode, (typeguo, modelCallObjectguo) -> {
                                String upThird = (String) modelCallObjectguo.object;
                                if (!TextUtils.isEmpty(upThird) && upThird.equals("1")) {
                                    // The environment argument is the system property
                                    // "aldarex.platform.env", which defaults to "debug" when
                                    // unset.
                                    LocationOpenApi.auth(getContext(), "com.aldarex",
                                            info.getAppSecurity(), info.getEnterpriseSenderCode(), System.getProperty("aldarex.platform.env", "debug"), new DischargeTrackingListener(this, info));
                                }
                            }, (tye1, e1) -> {
                            });
                        }
                    }, (tye1, e1) -> {
                    });
                }
            }, (tye1, e1) -> {
            });
        }
        if (!imagePaths.isEmpty()) {
            if (!"1".equals(matchMakingFlag)) {
                // A second reporting chain, run only when images were picked. After the same two
                // "1" checks it fetches the AnLian order info, builds an Identity from it and
                // registers with MDPLocationCollectionManager. RegisterUnloadListener receives the
                // location, image paths and code.
                OrderApi.isAutoUpAl((typeAl, modelCallObject) -> {
                    String autoUpload = (String) modelCallObject.object;
                    if (!TextUtils.isEmpty(autoUpload) && autoUpload.equals("1")) {
                        OrderApi.isUpThird(mainOrderCode, (typer, modelCallObjectr) -> {
                            String upThird = (String) modelCallObjectr.object;
                            if (!TextUtils.isEmpty(upThird) && upThird.equals("1")) {
                                OrderApi.getAnLianFreightOrderInfo(code, (typeAn, modelCallObjectAn) -> {
                                    if (modelCallObjectAn.code == 100) {
                                        AnLianFreightOrderInfo orderInfo = (AnLianFreightOrderInfo) modelCallObjectAn.object;
                                        Identity identity = new Identity();
                                        identity.setAppKey(orderInfo.getEnterprise_key());
                                        identity.setAppIdentity(orderInfo.getEnterprise_identity());
                                        Log.i("DischargeCargo", "getAn_lian_enterprise_num==" + orderInfo.getAn_lian_enterprise_num());
                                        identity.setEnterpriseCode(orderInfo.getAn_lian_enterprise_num());
                                        identity.setDriverIdentity(orderInfo.getId_card_num());
                                        MDPLocationCollectionManager.register(getContext(), identity,
                                                new RegisterUnloadListener(this, latitude, longitude, location_address, orderInfo, city, imagePaths, code));
                                    } else {
                                        // A non-100 AnLian response is reported with its own code
                                        // and "AL-ERROR" plus the message. A request failure is
                                        // reported with the fixed code "100001".
                                        OrderApi.reportProvinceError(code, modelCallObjectAn.code + "", "AL-ERROR" + modelCallObjectAn.msg, (typeAn1, modelCallObjectAn1) -> {
                                        }, (typeAn1, eAn1) -> {
                                        });
                                    }
                                }, (typeAn, eAn) -> OrderApi.reportProvinceError(code, "100001", "AL-ERROR100001", (typeAn2, modelCallObjectAn2) -> {
                                }, (typeAn2, eAn2) -> {
                                }));
                            }
                        }, (typet, et) -> {
                        });
                    }
                }, (tye1, e1) -> {
                });
            }
            // All picked images go up in one request. Its single returned URL is sent as the
            // ticket image, uploadedImgUrl as the photo, and the latitude and longitude are read
            // again from the stored location.
            addCall("imgUpload", ApiRequests.uploadImages(imagePaths, (type, modelCallObject) -> {
                if (modelCallObject.code == 100) {
                    ImgUploadInfo imgUploadInfo = (ImgUploadInfo) modelCallObject.object;
                    OrderApi.uploadTicketImage(code, goodsWeightStr, imgUploadInfo.getImgUrl(), uploadedImgUrl,
                            ImageUtils.buildLocationParams(getContext()).get("la"), ImageUtils.buildLocationParams(getContext()).get("lo"), (type1, modelCallObject1) -> {
                                LoadingDialogUtils.getInstance().dismissProgressDialog();
                                LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject1.msg);
                                // RESULT_OK tells the caller that started this screen through
                                // startForActivity or startForFragment that the unloading went
                                // through; on any other code the screen stays open.
                                if (modelCallObject1.code == 100) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }, (type1, e1) -> RequestErrorHandler.handleRequestFailure(getContext(), type1));
                } else {
                    // If the image upload fails, the ticket is never sent.
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject.msg);
                }
            }, (type, e) -> RequestErrorHandler.handleRequestFailure(getContext(), type)));
        } else {
            //不需要传卸货图片
            addCall("unloadGoods", OrderApi.uploadTicketImage(code, goodsWeightStr, "", uploadedImgUrl,
                    ImageUtils.buildLocationParams(getContext()).get("la"), ImageUtils.buildLocationParams(getContext()).get("lo"), (type, modelCallObject) -> {
                        // With no picked images, the ticket goes out straight away with "" as the
                        // image URL, keeping the same success handling as the image branch.
                        LoadingDialogUtils.getInstance().dismissProgressDialog();
                        LoadingDialogUtils.getInstance().showToast(getContext(), modelCallObject.msg);
                        if (modelCallObject.code == 100) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, (type, e) -> RequestErrorHandler.handleRequestFailure(getContext(), type)));
        }

    }

    /**
     * 卸货事件点击方法
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        //卸货图拍照按钮
        if (id == R.id.iv_photo_image) {
            // Camera access is needed for the unloading photo. A permanent denial opens a settings
            // dialog; any other denial does nothing.
            XXPermissions permissionRequest = XXPermissions.with(getContext());
            permissionRequest.permission(Manifest.permission.CAMERA);
            permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        String des = String.format(getString(R.string.no_camera_permission_tips), "卸货");
                        DialogHelper.showSettingsDialog(getContext(), des, (dialog, which) -> dialog.dismiss());
                    }

                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The file name is a millisecond timestamp in the app's external files
                    // directory, so each shot gets a new file.
                    photoPath = getExternalFilesDir("").getPath() + "/" + System.currentTimeMillis() + ".jpeg";
                    //调起相机
                    ImageUtils.captureImage(TrackingDischargeCargoActivity.this, photoPath, 1);
                }
            });
        } else if (id == R.id.tv_discharge_submit) {
            //卸货完成提交按钮
            XXPermissions permissionRequest = XXPermissions.with(getContext());
            // Location starts only when all four permissions are granted. A partial grant or a
            // permanent denial shows the settings dialog, and any other denial shows a toast.
            permissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        String des = String.format(getString(R.string.no_read_external_storage_permission_tips), "装货");
                        DialogHelper.showSettingsDialog(getContext(), des, (dialog, which) -> dialog.dismiss());
                    } else {
                        LoadingDialogUtils.getInstance().showToast(getContext(), "请先授权读取SD卡权限和定位权限再操作");
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    Log.e("卸货按钮", new Gson().toJson(permissions));
                    if (all) {
                        startLocation();
                    } else {
                        String des = String.format(getString(R.string.no_read_external_storage_permission_tips), "装货");
                        DialogHelper.showSettingsDialog(getContext(), des, (dialog, which) -> dialog.dismiss());
                    }
                }
            });
        }
    }
}
