/*
 * Base fragment with the same call handling as BaseActivity: Retrofit calls registered through
 * addCall are cancelled in onPause and cancelled and cleared in onDestroy. Permission callbacks
 * and results are handled only for request code 1001, which is forwarded to EasyPermissions and
 * then to the onPermissionDenied and onPermissionGranted hooks. The loading-view check reads the
 * config of the hosting activity's application.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import com.zenvirix.hhsoftsdkkit.proxy.LoadModeConfig;

import retrofit2.Call;

/**
 * 抽象{@link Fragment}基类
 */
public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    //正在请求的接口
    private Map<String, Call<String>> requestCalls;

    public BaseFragment() {
        new FragmentHandler(this);
    }

    /**
     * The map is created on first use; null calls are ignored and an existing key is overwritten
     * without cancelling the earlier call.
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
     * 授权失败回调
     *
     * @param requestCode 请求码
     * @param perms       请求的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (1001 == requestCode) {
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
        if (1001 == requestCode) {
            onPermissionGranted();
        }
    }

    /**
     * Returns the Fragment's own context, which is null while the fragment is not attached.
     */
    protected Context getHostContext() {
        return this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to the Fragment default; subclasses such as TitledFragment return their own
        // view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (requestCalls != null && requestCalls.size() > 0) {
            for (Map.Entry<String, Call<String>> entry : requestCalls.entrySet()) {
                Call<String> value = entry.getValue();
                if (value != null && !value.isCanceled()) {
                    value.cancel();
                }
            }
            requestCalls.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancels without clearing, so the entries stay registered until onDestroy.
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

    public <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 是否展示加载对话框
     *
     * @return 是否展示
     */
    protected boolean shouldShowLoadView() {
        // Dereferences getActivity(), so the fragment must be attached; without a BaseApplication,
        // or before its config exists, the loading view defaults to shown.
        if (!(this.getActivity().getApplication() instanceof BaseApplication)) {
            return true;
        }
        LoadModeConfig loadViewProxy = ((BaseApplication) this.getActivity().getApplication()).getLoadViewProxy();
        return loadViewProxy == null || loadViewProxy.isLoadViewEnabled();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1001 is passed to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        if (1001 == requestCode) {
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
     * Holds the fragment weakly and, while it is still reachable, passes each message to the
     * enclosing fragment's onMessageReceived.
     */
    private class FragmentHandler extends Handler {
        private WeakReference<BaseFragment> fragmentRef;

        public FragmentHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                onMessageReceived(msg);
            }
        }
    }
}
