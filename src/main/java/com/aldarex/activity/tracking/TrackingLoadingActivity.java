/*
 * Lets a driver record the loading of an order. Once storage and location permissions are granted,
 * startLocation takes a single location fix and saves it. submitGoods then checks that fix and the
 * entered weight, and sends the loading record. submitGoods starts up to three independent
 * asynchronous chains. The first is a provincial-platform authorization, run when the order is not
 * matchmaking and two server flags are "1". The second registers the driver's identity with the
 * location-collection SDK under the same flags, but only when images were chosen. The third
 * uploads the images (if any) and then calls fillOrder. Only a fillOrder reply with code 100 sets
 * RESULT_OK and closes the screen.
 */
package com.aldarex.activity.tracking;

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
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hdgq.locationlib.LocationOpenApi;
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
import com.aldarex.model.ProvincialPlatformInfo;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.util.CommonUtils;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.PictureUtils;

import app.util.PreferenceStore;
import app.util.DialogHelper;
import app.util.RequestErrorHandler;
import app.util.SafeParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the views, the AMap location client and the matchmaking flag, which are shared by the
 * click handler, the location callback and submitGoods.
 */
public class TrackingLoadingActivity extends TitledLoadActivity implements View.OnClickListener {
    private TextView submitButton;
    private EditText weightInput;
    private GalleryUploadImageView imageGallery;
    /**
     * A new client is created on each startLocation call, destroying any earlier one, and it is
     * released in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationListener locationListener;
    /**
     * Copied from the "isMatchMaking" extra in bindViews; the value "1" skips both third-party
     * chains in submitGoods.
     */
    private String isMatchMaking;

    /**
     * Runs from the location callback after a fix is stored. It reads the keys "la", "lo", "city"
     * and "location_address", the names startLocation writes, through
     * ImageUtils.buildLocationParams.
     */
    private void submitGoods() {
        Map<String, String> addrInfo = ImageUtils.buildLocationParams(getContext());
        String latitude = addrInfo.get("la");
        String longitude = addrInfo.get("lo");
        String city = addrInfo.get("city");
        String address = addrInfo.get("location_address");
        // All four values must be non-empty; a fix without a resolved city or address stops here
        // with a toast, and nothing is sent.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(city) || TextUtils.isEmpty(address)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.no_get_address2);
        } else {
            String weightValue = weightInput.getText().toString().trim();
            // The weight must parse to a positive number. "12.5" passes, while "0" or "-3" are
            // rejected. With the 0.0 default passed here, unparseable text is treated like zero
            // and rejected too.
            if (SafeParser.parseDoubleOrDefault(weightValue, 0.0D) <= 0.0D) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.loading_weight);
            } else {
                String code = getIntent().getStringExtra("code");
                String orderCode = getIntent().getStringExtra("orderCode");
                String mainOrderCode = getIntent().getStringExtra("mainOrderCode");
                List<String> files = new ArrayList<>();
                // Each chosen image contributes its thumbImage path. With no chosen images the
                // list stays empty and the no-image branch below is taken.
                if (imageGallery != null && imageGallery.getChooseImageSize() > 0) {
                    for (int i = 0; i < imageGallery.getChooseImageList().size(); i++) {
                        files.add(((GalleryUploadImageInfo) imageGallery.getChooseImageList().get(i)).getThumbImage());
                    }
                }
                // The dialog cannot be cancelled; it is dismissed only in the upload and fillOrder
                // reply handlers.
                LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.please_wait, false);
                // "1".equals also copes with a missing extra, so null or any other value counts as
                // not matchmaking.
                if (!"1".equals(isMatchMaking)) {
                    OrderApi.getWaybillInformation(code,(call, response) -> {
                        if (response.code == 100) {
                            List<ProvincialPlatformInfo> list = (List<ProvincialPlatformInfo>) response.object;
                            // Only the first platform record is used; an empty or null list ends
                            // this chain silently.
                            if (list != null && list.size() != 0) {
                                ProvincialPlatformInfo provincialPlatformInfo = list.get(0);
                                OrderApi.isAutoUpAl((autoCall, autoResponse) -> {
                                    String autoUpload = (String) autoResponse.object;
                                    // Auto upload must come back as exactly "1"; null, empty or
                                    // any other value skips the third-party step.
                                    if (!TextUtils.isEmpty(autoUpload) && autoUpload.equals("1")) {
                                        //第三方
                                        OrderApi.isUpThird(mainOrderCode, (thirdCall, thirdResponse) -> {
                                            String upThird = (String) thirdResponse.object;
                                            if (!TextUtils.isEmpty(upThird) && upThird.equals("1")) {
                                                // Authorizes with the first record's security value
                                                // and sender code. The environment comes from the
                                                // system property "aldarex.platform.env" and falls
                                                // back to "debug" when it is unset. The listener
                                                // receives the activity and that record.
                                                LocationOpenApi.auth(getContext(),
                                                        "YOUR_APP_ID",
                                                        provincialPlatformInfo.getAppSecurity(),
                                                        provincialPlatformInfo.getEnterpriseSenderCode(),
                                                        System.getProperty("aldarex.platform.env", "debug"),
                                                        new LoadingTrackingListener(TrackingLoadingActivity.this, provincialPlatformInfo));
                                            }
                                        },(thirdCall, thirdError) -> {

                                        });
                                    }
                                },(autoCall, autoError) -> {

                                });

                            }
                        }
                    },(call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call));
                }

                    // This block runs right after the waybill request is queued, not after its
                    // reply, so the chain above and the ones below proceed concurrently.
                    if (!files.isEmpty()) {
                        if (!"1".equals(isMatchMaking)) {
                        // Gated by the same two server flags as the chain above, but reached only
                        // when images were chosen.
                        OrderApi.isAutoUpAl((autoCall, autoResponse) -> {
                            String autoUpload = (String) autoResponse.object;
                            if (!TextUtils.isEmpty(autoUpload) && autoUpload.equals("1")) {
                                //第三方
                                OrderApi.isUpThird(mainOrderCode, (thirdCall, thirdResponse) -> {
                                    String upThird = (String) thirdResponse.object;
                                    if (!TextUtils.isEmpty(upThird) && upThird.equals("1")) {
                                        //安联
                                        //安联装货定位注册、获取配置信息
                                        OrderApi.getAnLianFreightOrderInfo(code,(call2, response2) -> {
                                            if (response2.code == 100) {
                                                // The freight info supplies the enterprise key,
                                                // identity and number plus the driver's ID card
                                                // number, all copied into the Identity passed to
                                                // register.
                                                AnLianFreightOrderInfo anLianFreightOrderInfo = (AnLianFreightOrderInfo) response2.object;

                                                Identity identity = new Identity();
                                                identity.setAppKey(anLianFreightOrderInfo.getEnterprise_key());
                                                identity.setAppIdentity(anLianFreightOrderInfo.getEnterprise_identity());
                                                Log.i("jdoe","getAn_lian_enterprise_num=="+anLianFreightOrderInfo.getAn_lian_enterprise_num());
                                                identity.setEnterpriseCode(anLianFreightOrderInfo.getAn_lian_enterprise_num());
                                                identity.setDriverIdentity(anLianFreightOrderInfo.getId_card_num());

                                                // The listener receives the fix read at the start of
                                                // submitGoods, the freight info, the image paths,
                                                // the city and the order code.
                                                MDPLocationCollectionManager.register(getContext(), identity,
                                                        new RegisterPickupListener(TrackingLoadingActivity.this, latitude, longitude, address,
                                                                anLianFreightOrderInfo, files,
                                                                city, code));
                                            } else {
                                                // A non-100 reply is reported back with the server's
                                                // code and a message of "AL-ERROR" followed by the
                                                // server message; the report's own outcome is
                                                // ignored.
                                                OrderApi.reportProvinceError(code, response2.code + "", "AL-ERROR" + response2.msg,(call3, response3) -> {
                                                },(call3, error3) -> {
                                                });
                                            }
                                        },(call2, error2) -> {
                                            // When the request itself fails there is no server
                                            // code, so the fixed code "100001" is reported
                                            // instead.
                                            OrderApi.reportProvinceError(code, "100001", "AL-ERROR100001",(call3, response3) -> {
                                            },(call3, error3) -> {
                                            });
                                        });
                                    }
                                },(thirdCall, thirdError) -> {

                                });
                            }
                        },(autoCall, autoError) -> {

                        });
                        }
                        // Images go up first so that fillOrder can send the returned image URL;
                        // the call is registered with addCall under "imgUpload".
                        addCall("imgUpload", ApiRequests.uploadImages(files, (call, response) -> {
                            if (response.code == 100) {
                                ImgUploadInfo uploadInfo = (ImgUploadInfo) response.object;
                                String imgUrl = uploadInfo.getImgUrl();
                                Log.i("HH 上传后的装货图片", imgUrl);
                                // Coordinates are read again from buildLocationParams at reply
                                // time rather than reusing the latitude and longitude captured at
                                // the start.
                                OrderApi.fillOrder(code, weightValue, imgUrl, ImageUtils.buildLocationParams(getContext()).get("la"), ImageUtils.buildLocationParams(getContext()).get("lo"),(call1, response1) -> {
                                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                                    LoadingDialogUtils.getInstance().showToast(getContext(), response1.msg);
                                    if (response1.code == 100) {
                                        // The calling screen is told of success
                                        // only when the server returns 100.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                },(call1, error1) -> {
                                    RequestErrorHandler.handleRequestFailure(getContext(), call1);
                                });
                            } else {
                                // On a failed upload the dialog closes and the server message is
                                // shown; the screen stays open, so submit can be tapped again.
                                LoadingDialogUtils.getInstance().dismissProgressDialog();
                                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                            }
                        },(call, error) -> {
                            RequestErrorHandler.handleRequestFailure(getContext(), call);
                        }));

                    } else {
                        // Without images the order is filled directly, with an empty image URL.
                        addCall("loadGoods", OrderApi.fillOrder(code, weightValue, "", ImageUtils.buildLocationParams(getContext()).get("la"), ImageUtils.buildLocationParams(getContext()).get("lo"),(call, response) -> {
                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                            if (response.code == 100) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        },(call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
                    }

            }
        }
    }

    /**
     * Only the submit button is wired here; gallery taps go through the gallery's own listener.
     */
    private void bindClickListeners() {
        this.submitButton.setOnClickListener(this);
    }

    /**
     * Called only from a fully granted permission request; each call builds a new listener and a
     * new client.
     */
    private void startLocation() {
        this.locationListener = location -> {
            if (location != null) {
                // Only error code 0 is treated as a usable fix; any other code shows a toast, and
                // submitGoods is not reached.
                if (location.getErrorCode() == 0) {
                    // Coordinates become strings by concatenation, so a latitude of 30.5 is stored
                    // as "30.5".
                    String la = location.getLatitude() + "";
                    String lo = location.getLongitude() + "";
                    String locationAddress = location.getCity();
                    Log.e("装货", la + " lo = " + lo + " city = " + locationAddress);
                    Map<String, String> addrInfo = new HashMap<>();
                    addrInfo.put("la", la);
                    addrInfo.put("lo", lo);
                    addrInfo.put("city", locationAddress);
                    addrInfo.put("location_address", location.getAddress());
                    // These keys match the ones submitGoods reads, and they are stored before
                    // submitGoods is called.
                    PreferenceStore.putAll(getContext(), addrInfo);
                    submitGoods();
                } else {
                    Log.i("LOCATION_ADDRESS", "ErrorCode" + location.getErrorCode());
                    LoadingDialogUtils.getInstance().showToast(getContext(), "位置信息获取失败，请确保GPS已经打开");
                }

            }

        };
        // Destroying the previous client keeps repeated submit taps from leaving several clients
        // running.
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
        }
        this.locationClient = new AMapLocationClient(this.getApplicationContext());
        this.locationClient.setLocationListener(this.locationListener);
        this.locationOption = new AMapLocationClientOption();
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Once-location mode delivers a single fix per start, so each granted tap leads to one
        // callback.
        this.locationOption.setOnceLocation(true);
        this.locationOption.setInterval(10000L);
        // Address resolution is requested because submitGoods rejects a fix that has no city and
        // address.
        this.locationOption.setNeedAddress(true);
        this.locationOption.setHttpTimeOut(10000L);
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.startLocation();
    }

    private void initImageGallery() {
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(this.getContext());
        // The gallery holds at most 9 images in total.
        builder.setMaxCount(9);
        builder.setItemSpacing(DensityUtils.dip2px(this.getContext(), 10.0F));
        // The gallery width is the screen width minus 20 dp.
        builder.setTotalWidth(ScreenUtils.getScreenWidth(this.getContext()) - DensityUtils.dip2px(this.getContext(), 20.0F));
        builder.setImageOperateListener(new GalleryUploadImageView.OnImageOperateListener() {
            @Override
            public void onAddImage(int position) {
                // The picker limit is whatever remains of the 9: with 4 images already chosen, it
                // allows 5 more.
                PictureUtils.openPicker(TrackingLoadingActivity.this.getContext(), 1, 9 - TrackingLoadingActivity.this.imageGallery.getChooseImageSize(), false);
            }

            @Override
            public void onDeleteImage(int position, String image) {
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
                // Each item's big image is set to its thumb path before the browser opens, so the
                // browser shows the same local files.
                for (int i = 0; i < imageList.size(); ++i) {
                    imageList.get(i).setBigImage(imageList.get(i).thumbImage());
                }
                PictureUtils.openPictureBrowser(TrackingLoadingActivity.this.getContext(), position, (ArrayList<GalleryUploadImageInfo>) imageList);
            }

            @Override
            public void loadImage(String image, ImageView imageView) {
            }
        });
        // init uses the builder configured above, so imageGrid must already have been found by
        // bindViews.
        this.imageGallery.init(builder);
    }

    /**
     * Must run before initImageGallery and bindClickListeners, which use the views found here.
     */
    private void bindViews() {
        this.isMatchMaking = this.getIntent().getStringExtra("isMatchMaking");
        double goodsWeight = this.getIntent().getDoubleExtra("goodsWeight", 0.0);
        this.weightInput = this.findViewById(R.id.et_tracking_loading_weight);
        this.submitButton = this.findViewById(R.id.tv_tracking_loading_submit);
        this.imageGallery = this.findViewById(R.id.gallery_tracking_loading);
    }

    /**
     * Puts every argument into an extra and starts the screen for a result; the screen sets
     * RESULT_OK only after a successful fillOrder.
     */
    public static void startForResult(Activity from, int requestCode, String orderCode, String code, String startCityCode, String endCityCode, String mainOrderCode, String isMatchMaking, double goodsWeight) {
        Intent intent = new Intent(from, TrackingLoadingActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("endCityCode", endCityCode);
        intent.putExtra("mainOrderCode", mainOrderCode);
        intent.putExtra("isMatchMaking", isMatchMaking);
        intent.putExtra("goodsWeight", goodsWeight);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the same extras as startForResult but starts from a fragment, so the result is
     * delivered to that fragment.
     */
    public static void startForResultFromFragment(Fragment fragment, int requestCode, String orderCode, String code, String startCityCode, String endCityCode, String mainOrderCode, String isMatchMaking, double goodsWeight) {
        Intent intent = new Intent(fragment.getContext(), TrackingLoadingActivity.class);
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
        // Fetches the branch company for the order code; the reply only sets the load state and is
        // logged.
        String code = getIntent().getStringExtra("code");
        addCall("getBranchCompany",OrderApi.getBranchCompany(code,(call, response) -> {

            // As elsewhere in this class, 100 is the server's success code.
            if (response.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                BranchCompanyInfo info = (BranchCompanyInfo) response.object;
                Log.i("jdoe","info.getEnterpriseSenderCode()=="+info.getEnterpriseSenderCode());
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        },(call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 188 is handled as a picker result. Each item uses its compressed
            // path when it was compressed, otherwise its original path.
            if (requestCode == 188) {
                List<LocalMedia> list = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                List<String> imageList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    imageList.add(list.get(i).isCompressed() ? list.get(i).getCompressPath() : list.get(i).getPath());
                }

                imageGallery.addImagePaths(imageList);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tap is acted on only when it is the submit button and CommonUtils.isClickAllowed
        // also returns true.
        if (view.getId() == R.id.tv_tracking_loading_submit && CommonUtils.isClickAllowed()) {
            XXPermissions permissionsRequest = XXPermissions.with(getContext());
            // The storage permissions cover the images and the location permissions cover the fix;
            // all four are requested together.
            permissionsRequest.permission(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
            permissionsRequest.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    // When the user has chosen not to be asked again, a settings dialog is shown
                    // instead of a toast.
                    if (doNotAskAgain) {
                        String tip = String.format(TrackingLoadingActivity.this.getString(R.string.no_permission_hint), "装货");
                        DialogHelper.showSettingsDialog(TrackingLoadingActivity.this.getContext(), tip, (dialogView, dialogAction) -> dialogView.dismiss());
                    } else {
                        LoadingDialogUtils.getInstance().showToast(TrackingLoadingActivity.this.getContext(), "请先授权读取SD卡权限和定位权限再操作");
                    }

                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // A partial grant is handled like a refusal: location starts only when all
                    // four permissions are granted.
                    if (allGranted) {
                        TrackingLoadingActivity.this.startLocation();
                    } else {
                        String tip = String.format(TrackingLoadingActivity.this.getString(R.string.no_permission_hint), "装货");
                        DialogHelper.showSettingsDialog(TrackingLoadingActivity.this.getContext(), tip, (dialogView, dialogAction) -> dialogView.dismiss());
                    }

                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getTitleBar().getTitleTextView().setText(R.string.act_tracking_title_loading);
        View contentView = View.inflate(this.getContext(), R.layout.activity_tracking_loading, null);
        this.getFragmentContainer().addView(contentView);
        this.bindViews();
        this.initImageGallery();
        this.bindClickListeners();
        // The load state starts as LOADING; loadData's reply moves it to SUCCESS or FAILED.
        this.getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        // The client is destroyed and the field set to null, so no later code reuses a destroyed
        // client.
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
        super.onDestroy();
    }

}
