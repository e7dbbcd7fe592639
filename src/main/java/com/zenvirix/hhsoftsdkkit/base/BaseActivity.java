/*
 * Base activity that ties network calls, permission requests and handler messages to the activity
 * lifecycle. Subclasses register Retrofit calls with addCall; onPause cancels them, and onDestroy
 * cancels and forgets them and then drops pending handler messages. Runtime permissions go through
 * EasyPermissions under request code 1000, and only results for that code reach the
 * onPermissionDenied and onPermissionGranted hooks. Messages sent to handler are delivered to
 * onMessageReceived while the activity is still reachable, and whether a loading view should show
 * is read from the BaseApplication config.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenvirix.hhsoftsdkkit.proxy.LoadModeConfig;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * 抽象{@link android.app.Activity}基类
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Created in onCreate with the looper of the thread running it, the main thread, so it is null
     * until super.onCreate has run.
     */
    protected Handler handler;
    //正在请求的接口
    private Map<String, Call<String>> requestCalls;
    /**
     * 与所有View进行交互的上下文
     */
    private Context context;

    /**
     * The map is created on the first non-null call; a null call is ignored, and a second call
     * under an existing key replaces the first, which is then no longer cancelled by this class.
     */
    protected void addCall(String key, Call<String> call) {
        if (call != null) {
            if (requestCalls == null) {
                requestCalls = new HashMap<>();
            }
            requestCalls.put(key, call);
        }
    }

    /**
     * 判断是否授权
     *
     * @param permissions 请求的权限
     * @return 授权结果
     */
    protected boolean hasPermissions(String[] permissions) {
        // Relies on context, which is only set in onCreate, so call this after super.onCreate.
        return EasyPermissions.hasPermissions(getContext(), permissions);
    }

    public Context getContext() {
        return context;
    }

    public <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 是否展示加载对话框
     *
     * @return 是否展示
     */
    protected boolean shouldShowLoadView() {
        // Defaults to showing the loading view when the application is not a BaseApplication or
        // its config is still null, for example while setupApp is running.
        if (!(getApplication() instanceof BaseApplication)) {
            return true;
        }
        LoadModeConfig loadViewProxy = ((BaseApplication) getApplication()).getLoadViewProxy();
        return loadViewProxy == null || loadViewProxy.isLoadViewEnabled();
    }

    /**
     * 请求授权
     *
     * @param permissions 请求的权限
     */
    protected void requestRuntimePermissions(String title, String[] permissions) {
        // Uses request code 1000, the only code the result and callback methods below act on;
        // title is the rationale text EasyPermissions shows.
        EasyPermissions.requestPermissions(this, title, 1000, permissions);
    }

    /**
     * 授权失败回调
     *
     * @param requestCode 请求码
     * @param perms       请求的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (1000 == requestCode) {
            onPermissionDenied(perms);
        }
    }

    /**
     * 授权成功回调
     *
     * @param requestCode 请求码
     * @param perms       请求的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (1000 == requestCode) {
            onPermissionGranted();
        }
    }

    /**
     * 分配界面相关变量
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A static handler holding the activity weakly, so queued messages do not keep a finished
        // activity alive.
        handler = new ActivityHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (requestCalls != null && requestCalls.size() > 0) {
            for (Map.Entry<String, Call<String>> entry : requestCalls.entrySet()) {
                Call<String> value = entry.getValue();
                if (value != null && !value.isCanceled()) {
                    value.cancel();
                }
            }
            requestCalls.clear();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing reaches
            // onMessageReceived after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cancels without clearing the map, so the same entries are visited again, and skipped as
        // already cancelled, on the next pause or on destroy.
        if (requestCalls != null && requestCalls.size() > 0) {
            for (Map.Entry<String, Call<String>> entry : requestCalls.entrySet()) {
                Call<String> value = entry.getValue();
                if (value != null && !value.isCanceled()) {
                    value.cancel();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1000 is handed to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        if (1000 == requestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * 授权失败回调
     *
     * @param perms 请求的权限
     */
    protected void onPermissionDenied(List<String> perms) {

    }

    /**
     * 授权成功回调
     */
    protected void onPermissionGranted() {

    }

    /**
     * 处理handler发送的消息
     */
    protected void onMessageReceived(Message msg) {

    }

    /**
     * Static so it holds no implicit reference to the activity; once the activity is collected,
     * incoming messages are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        public ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.onMessageReceived(msg);
            }
        }
    }
}
