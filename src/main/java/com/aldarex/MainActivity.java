/*
 * Hosts the app's tab screens and drives its background location work. Creation inflates the
 * layout, starts the Baidu and AMap location clients, sets up the SDK, the push alias and the
 * provincial platform, shows the first tab, and only then attaches the tab listener. The AMap
 * listener writes the latest coordinates into preferences. A one-minute timer reads them back and
 * uploads them while a login token exists. Provincial authentication hands a ProvinceAuthCallback
 * that calls back into startProvinceTimer. EventBus events later restart authentication or stop
 * that timer, and onDestroy tears down timers, clients and the subscription.
 */
package com.aldarex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.beltara.mdp.MDPLocationCollectionManager;
import com.beltara.mdp.model.Identity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.utils.version.UpdateChecker;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.api.ApiRequests;
import com.aldarex.api.OrderApi;
import com.aldarex.base.HuahanApplication;
import com.aldarex.event.ProvinceTimerEvent;
import com.aldarex.fragment.GoodsSourceFragment;
import com.aldarex.fragment.GoodsSourceListFragment;
import com.aldarex.fragment.MineFragment;
import com.aldarex.fragment.OrderTabsFragment;
import com.aldarex.fragment.SystemMessageFragment;
import com.aldarex.model.ProvincialPlatformInfo;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.util.UserSession;

import app.util.PreferenceStore;
import app.util.SafeParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TitledActivity implements View.OnClickListener {

    private RadioGroup tabGroup;

    private FragmentManager fragmentManager;
    /**
     * The fragment now shown. switchFragment hides it before showing the next one, and it stays
     * null until the first switch.
     */
    private Fragment currentFragment;
    //记录当前的 tab id
    private int currentTabId;

    /**
     * Time of the last back press in milliseconds. It is compared against a three-second window to
     * decide whether a second press exits.
     */
    private long lastBackPressTime;
    //高德定位
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    public AMapLocationListener aMapListener;
    //百度定位
    private LocationClient mLocationClient;
    /**
     * Timer for the periodic location upload, created in initServices and cancelled in onDestroy.
     */
    private Timer locationTimer;
    private TimerTask locationTimerTask;

    /**
     * Timer for sending shipping notes to the provincial platform. startProvinceTimer replaces it
     * and stopProvinceTimer cancels and nulls it, so at most one runs at a time.
     */
    private Timer provinceTimer;
    private TimerTask provinceTimerTask;

    /**
     * Fetches the driver's platform credentials from the server. When the result code is 100, it
     * builds an identity from them and registers the driver, and InvoiceRegisterCallback then
     * fetches and confirms invoices. Other codes and request errors do nothing.
     */
    private void registerDevice() {
        OrderApi.getAlDriverInfo((call1, baseResult) -> {
            if (baseResult.code == 100) {
                AnLianFreightOrderInfo orderInfo = (AnLianFreightOrderInfo) baseResult.object;
                Identity id = new Identity();
                id.setAppKey(orderInfo.getEnterprise_key());
                id.setAppIdentity(orderInfo.getEnterprise_identity());
                id.setEnterpriseCode(orderInfo.getAn_lian_enterprise_num());
                id.setDriverIdentity(orderInfo.getId_card_num());

                Log.i("test", "an_lian_enterprise_num==" + orderInfo.getAn_lian_enterprise_num());
                //注册司机
                MDPLocationCollectionManager.register(this.getContext(),
                        id, new InvoiceRegisterCallback(this, orderInfo));
            }

        }, (call12, baseExceptionBean) -> {

        });
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click falls through to the default branch.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTopLayout().removeAllViews();
        View view = View.inflate(getContext(), R.layout.activity_main, null);
        getContentFrame().addView(view);
        // Views must be found before initServices, which reads the tab group to show the first
        // tab.
        initViews();
        initServices();
        // The listener is attached after initServices has already checked the first tab, so that
        // initial check does not trigger a second switchFragment.
        setupTabListener();
        EventBus.getDefault().register(this);
        // A stored refresh token is taken as a logged-in session and triggers an access-token
        // refresh on every creation.
        if (UserSession.hasRefreshToken(getContext())) {
            refreshToken();
        }
    }

    private void handleBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms after one at 6000 ms is 4000 ms apart, so it only shows the
        // toast and records the new time. A press at 12000 ms is then 2000 ms later and finishes
        // the activity.
        if (currentTime - lastBackPressTime > 3000) {
            LoadingDialogUtils.getInstance().showToast(this.getContext(), R.string.app_to_tap_quite);
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    private void setupTabListener() {
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The third child of the group is the order tab, which requires login.
            View orderButton = tabGroup.getChildAt(2);
            if (checkedId == orderButton.getId() && !UserSession.hasRefreshToken(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                // Re-checking the previous tab undoes the selection. This fires the listener again
                // with the old id, which switchFragment resolves to the fragment already added
                // under that tag.
                tabGroup.check(currentTabId);
                return;
            }
            switchFragment(checkedId);
        });
    }

    private void initServices() {
        //百度定位

        mLocationClient = new LocationClient(getApplicationContext());
        // Baidu locations are only logged here; nothing in this class reads them.
        mLocationClient.registerLocationListener(bdLocation -> Log.i("wu", "bdLocation==" + bdLocation));
        // 声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        // 是否需要地址信息
        option.setIsNeedAddress(true);
        // 设置是否需要设备方向结果
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        // 启动定位
        mLocationClient.start();

        //安联定位
        MDPLocationCollectionManager.initialize(HuahanApplication.getAppContext(), System.getProperty("aldarex.mdp.host", "https://oapi-staging.alct56.com"));

        // A missing or unparsable has_order value counts as 0, in which case no permission is
        // requested.
        int hasOrder = SafeParser.parseIntOrDefault(PreferenceStore.getString(getContext(), "has_order"), 0);
        if (hasOrder > 0) {
            // Fine and coarse location are requested together under request code 10. This happens
            // only when an order exists and fine location is not yet granted on API 23 or later.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        10);
            }
        }

        String alias = PreferenceStore.getString(getContext(), "jpush_alias");
        Log.i("wu", "alias==" + alias);
        // The push alias is set only when one was stored earlier.
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(getContext(), 2, alias);
        }

        LocationOpenApi.init(getApplication());
        // Device registration needs the logged-in driver's data, so it runs only when a refresh
        // token exists.
        if (UserSession.hasRefreshToken(getContext())) {
            registerDevice();
        }
        aMapListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Only an error code of 0 counts as a fix. Its latitude, longitude, city and
                    // address are stored as strings in preferences, where the upload timer reads
                    // the coordinates back.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功
                        String la = "" + amapLocation.getLatitude();//获取纬度
                        String lo = "" + amapLocation.getLongitude();//获取经度
                        String city = amapLocation.getCity();
                        Map<String, String> map = new HashMap<>();
                        map.put("la", la);
                        map.put("lo", lo);
                        map.put("city", city);
                        map.put("location_address", amapLocation.getAddress());
                        PreferenceStore.putAll(getContext(), map);
                    } else {
                        //定位失败
                        Log.i("LOCATION_ADDRESS", "ErrorCode" + amapLocation.getErrorCode());
                    }
                }

            }
        };
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(aMapListener);
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        //配置定位参数
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(10000);
        // The options take effect only once set on the client, so they are applied before
        // startLocation.
        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();


        // The fragment manager must be set before the first switchFragment. The first tab is shown
        // and its button checked while no tab listener is attached yet.
        fragmentManager = getSupportFragmentManager();
        switchFragment(tabGroup.getChildAt(0).getId());
        RadioButton button = findViewById(tabGroup.getChildAt(0).getId());
        button.setChecked(true);

        //定时上传定位信息

        locationTimer = new Timer();
        // Each run uploads the last stored coordinates while a refresh token exists. "0.00" is
        // seeded for both keys as the default before the stored values are filled in.
        locationTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (UserSession.hasRefreshToken(getContext())) {
                    Map<String, String> location = new HashMap<>();
                    location.put("la", "0.00");
                    location.put("lo", "0.00");
                    PreferenceStore.fillFromPreferences(getContext(), location);
                    ApiRequests.collectLocation(location.get("la"), location.get("lo"));
                }
            }
        };
        // The first upload runs after 5 s and then every 60 s, on the timer's background thread.
        locationTimer.schedule(locationTimerTask, 5 * 1000, 60 * 1000);
        // Provincial authentication starts with a 1000 ms delay, so after a successful auth the
        // first shipping note is sent about one second later.
        authPlatform(1000);

    }

    private void initViews() {
        tabGroup = findViewById(R.id.rg_tabs);
    }

    /**
     * Loads waybill information with an empty argument. When the result code is 100 and the list
     * is non-empty, it authenticates with the first entry only; the environment name comes from a
     * system property defaulting to debug. ProvinceAuthCallback handles the auth result with the
     * given delay. An empty list, another code or a request error stops here.
     */
    private void authPlatform(long delayMillis) {
        OrderApi.getWaybillInformation("", (call, baseResult) -> {
            if (baseResult.code == 100) {
                List<ProvincialPlatformInfo> infoList = (List<ProvincialPlatformInfo>) baseResult.object;
                if (infoList != null && infoList.size() != 0) {
                    ProvincialPlatformInfo info = infoList.get(0);
                    LocationOpenApi.auth(getContext(), "com.aldarex", info.getAppSecurity(), info.getEnterpriseSenderCode(), System.getProperty("aldarex.platform.env", "debug"), new ProvinceAuthCallback(MainActivity.this, info, delayMillis));
                }
            }
        }, (call, baseExceptionBean) -> {

        });
    }

    private void refreshToken() {
        // On code 100 the returned string becomes the new access token. Any other code clears the
        // stored user and restarts at login in a new, cleared task, which also removes this
        // activity. Request errors leave the session as it is.
        addCall("refreshToken", ApiRequests.refreshToken((call, baseResult) -> {
            if (baseResult.code == 100) {
                UserSession.setAccessToken((String) baseResult.object);
            } else {
                UserSession.clearUserInfo(HuahanApplication.getAppContext());
                Intent intent = new Intent(HuahanApplication.getAppContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, (call, baseExceptionBean) -> {

        }));
    }

    /**
     * Wraps one order in a single-element shipping-note array for the provincial platform.
     * Coordinates that fail to parse become 0.0. A send failure is reported to the server against
     * the order code, while success is only logged.
     */
    private void sendShippingNote(ProvincialPlatformInfo info) {
        ShippingNoteInfo shippingNoteInfos[] = new ShippingNoteInfo[1];
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(info.getOrderCode());
        shippingNoteInfo.setSerialNumber(info.getSerialOrderSn());
        shippingNoteInfo.setStartCountrySubdivisionCode(info.getShipperSubdivisionCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(info.getConsigneeSubdivisionCode());
        shippingNoteInfo.setStartLatitude(SafeParser.parseDoubleOrDefault(info.getLoadingLatitude(), 0.00));
        shippingNoteInfo.setStartLongitude(SafeParser.parseDoubleOrDefault(info.getLoadingLongitude(), 0.00));
        shippingNoteInfo.setEndLatitude(SafeParser.parseDoubleOrDefault(info.getUnloadingLatitude(), 0.00));
        shippingNoteInfo.setEndLongitude(SafeParser.parseDoubleOrDefault(info.getUnloadingLongitude(), 0.00));
        shippingNoteInfo.setStartLocationText(info.getShipperAddress());
        shippingNoteInfo.setEndLocationText(info.getConsigneeAddress());
        shippingNoteInfo.setVehicleNumber(info.getLicenseNumber());
        shippingNoteInfo.setDriverName(info.getDriverName());
        shippingNoteInfos[0] = shippingNoteInfo;
        LocationOpenApi.send(getContext(), info.getLicenseNumber(), info.getDriverName(), "", shippingNoteInfos, new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.i("LocationOpenApi", "MainActivity send onSuccess==");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, List<ShippingNoteInfo> list) {
                Log.i("LocationOpenApi", "MainActivity send onFailure==" + errorCode + "==s1==" + errorMessage);
                OrderApi.reportProvinceError(info.getOrderCode(), errorCode, errorMessage, null, null);
            }
        });
    }

    /**
     * Stopping first cancels any old timer and task before a new pair is created, so repeated
     * authentications never stack timers. Runs happen at a fixed rate on the timer thread, and
     * each one posts sendShippingNote to the UI thread.
     */
    void startProvinceTimer(long delayMillis, long intervalMillis, ProvincialPlatformInfo info) {
        Log.i("LocationOpenApi", "startProvinceTimer");
        stopProvinceTimer();
        provinceTimer = new Timer();
        provinceTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("LocationOpenApi", "provinceTimer==null==" + (provinceTimer == null));
                // Reads the field at run time, so once stopProvinceTimer has nulled it, a run that
                // still fires skips the send.
                if (provinceTimer != null) {
                    MainActivity.this.runOnUiThread(() -> sendShippingNote(info));
                }
            }
        };
        if (provinceTimer != null) {
            provinceTimer.scheduleAtFixedRate(provinceTimerTask, delayMillis, intervalMillis);
        }
    }

    /**
     * Works when no timer exists: each part is cancelled only if present, and both fields end up
     * null.
     */
    private void stopProvinceTimer() {
        if (provinceTimerTask != null) {
            provinceTimerTask.cancel();
            provinceTimerTask = null;
        }
        if (provinceTimer != null) {
            provinceTimer.cancel();
            provinceTimer.purge();  // 移除所有已取消的任务
            provinceTimer = null;
        }
        Log.i("LocationOpenApi", "stopTimer==" + (provinceTimer == null));
    }


    /**
     * 切换fragment
     * <p>
     * checkId
     */
    public void switchFragment(int checkedId) {
        Log.i("yyp", "checkId'=====:" + checkedId);
        // Each tab's fragment is created once, tagged with the checked id as a string, and
        // afterwards only hidden and shown, so each tab keeps its state.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment targetFragment = fragmentManager.findFragmentByTag(checkedId + "");
        if (targetFragment == null) {
            if (checkedId == R.id.rb_goods_sources_list) {
                targetFragment = new GoodsSourceListFragment();
            } else if (checkedId == R.id.rb_goods_sources) {
                targetFragment = new GoodsSourceFragment();
            } else if (checkedId == R.id.rb_order) {
                targetFragment = new OrderTabsFragment();
            } else if (checkedId == R.id.ry_system_message) {
                targetFragment = new SystemMessageFragment();
            } else if (checkedId == R.id.rb_mine) {
                targetFragment = new MineFragment();
            }
            transaction.add(R.id.fl_content, targetFragment, checkedId + "");
        }
        if (currentFragment != null) {
            // The outgoing fragment's onPause is invoked directly before hiding it.
            currentFragment.onPause();
            transaction.hide(currentFragment);
        }
        currentFragment = targetFragment;
        currentTabId = checkedId;
        transaction.show(targetFragment);
        transaction.commit();
        // Executing pending transactions applies the switch immediately instead of waiting for the
        // main loop.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers and location clients are cancelled so they stop running after the activity is
        // gone. The EventBus check avoids unregistering a subscriber that is not registered.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (locationTimerTask != null) {
            locationTimerTask.cancel();
            locationTimer = null;
        }
        stopProvinceTimer();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled here; key repeats and other keys go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The index extra picks the tab by its position in the group and defaults to the first
        // tab.
        int index = intent.getIntExtra("index", 0);
        switchFragment(tabGroup.getChildAt(index).getId());
        RadioButton button = findViewById(tabGroup.getChildAt(index).getId());
        button.setChecked(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // An update check runs each time the window gains focus, not just on creation.
        if (hasFocus) {
            UpdateChecker.getInstance().checkVersion(getContext(), this, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void provincePlatFromTimerEvent(ProvinceTimerEvent event) {
        Log.i("LocationOpenApi", "event===" + event.getAction());
        //1，重新认证，其他，停止计时
        if (1 == event.getAction()) {
            // Action 1 restarts authentication with a 1000 ms delay; any other action only stops
            // the shipping-note timer.
            authPlatform(1000);
        } else {
            stopProvinceTimer();
        }
    }
}
