/*
 * Shows a full-size overlay with a progress icon and a message on top of a FrameLayout parent, and
 * removes it when loading succeeds. Each status change first wires the click handlers. Then
 * showStatus picks the hint text, shows the icon only while loading and attaches the overlay if it
 * is absent; SUCCESS detaches it. No drawable is set in code: the icon keeps the background given
 * by the inflated layout, and startAnimation runs it only if it is an AnimationDrawable. A failed
 * state with no custom click config retries by switching back to LOADING, which fires the loading
 * callback.
 */
package com.zenvirix.hhsoftsdkkit.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.model.BackgroundConfig;
import com.zenvirix.hhsoftsdkkit.model.StatusClickConfig;
import com.zenvirix.hhsoftsdkkit.model.StatusStyle;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadViewApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载状态view类型 二
 *
 */
public class LoadStatusViewProgress implements LoadViewApi {

    private Context context;
    /**
     * parentView is cast to FrameLayout every time the overlay is shown or removed, so it must be
     * one. rootView is inflated once and reused across status changes.
     */
    private View parentView, rootView;
    private ImageView iconView;
    private TextView messageView;
    /**
     * Keeps the last started animation so that stopAnimation can stop it on the next status
     * change.
     */
    private AnimationDrawable animation;
    private HHSoftLoadViewManager.LoadingCallback callback;

    /**
     * Custom click handling per status; addClickConfig fills it only for FAILED and NODATA. A
     * missing entry means applyStatusClicks uses its default handling.
     */
    private Map<HHSoftLoadStatus, StatusClickConfig> clickConfigs = new HashMap<>();
    /**
     * When a style is present for a status, showStatus shows its hint instead of the default text
     * and of any passed message.
     */
    private Map<HHSoftLoadStatus, StatusStyle> styles = new HashMap<>();

    public LoadStatusViewProgress(Context context, View parentView, HHSoftLoadViewManager.LoadingCallback callback) {
        this.parentView = parentView;
        this.context = context;
        this.callback = callback;
        // Inflated without a parent so the same view can be attached to and detached from
        // parentView repeatedly.
        rootView = View.inflate(context, R.layout.hhsoft_include_load_view_progress, null);
        iconView = rootView.findViewById(R.id.zenvirix_iv_loading_second);
        messageView = rootView.findViewById(R.id.zenvirix_tv_loading_second);
    }

    @Override
    public void setBackgroundConfig(BackgroundConfig config) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // backgroundColor must be a valid color string.
        rootView.setBackgroundColor(Color.parseColor(config.backgroundColor));
    }

    /**
     * 为控件设置相应的点击事件
     *
     * @param status 　相应的加载状态
     */
    private void applyStatusClicks(HHSoftLoadStatus status) {
        // Each branch sets both listeners, so handlers from an earlier status do not stay on the
        // overlay.
        switch (status) {
            case LOADING:
            case SUCCESS:
                rootView.setOnClickListener(null);
                iconView.setOnClickListener(null);
                break;
            case FAILED:
                if (!applyClickConfig(status)) {
                    // 如果没有,使用默认策略
                    // 设置加载失败状态的点击事件,点击界面刷新,重新加载数据
                    RetryListener retry = new RetryListener();
                    rootView.setOnClickListener(retry);
                    iconView.setOnClickListener(retry);
                }
                break;
            case NODATA:
                // NODATA has no default action; without a custom config, both listeners are
                // cleared.
                if (!applyClickConfig(status)) {
                    iconView.setOnClickListener(null);
                    rootView.setOnClickListener(null);
                }
                break;
        }
    }

    /**
     * 根据传入的状态样式,展示相应的加载状态
     *
     * @param status  加载状态
     * @param message 加载提示语,如果为空,使用状态默认提示语,如果不为空,使用传入提示语
     */
    private void showStatus(HHSoftLoadStatus status, String message) {
        // Stopped first so that a running loading animation does not continue into the next state.
        stopAnimation();
        StatusStyle style = styles.get(status);
        // Example: NODATA with message "Empty list" and no style shows "Empty list". With message
        // null or "" it shows the no-data string. A style replaces either with its hint.
        if (style == null) {
            switch (status) {
                case LOADING:
                    if (TextUtils.isEmpty(message)) {
                        message = resolveString(R.string.zenvirix_load_state_loading);
                    }
                    break;
                case NODATA:
                    if (TextUtils.isEmpty(message)) {
                        message = resolveString(R.string.zenvirix_load_state_no_data);
                    }
                    break;
                case FAILED:
                    if (TextUtils.isEmpty(message)) {
                        message = resolveString(R.string.zenvirix_load_state_failed);
                    }
                    break;
                default:
                    message = "";
            }
        } else {
            message = style.getHint();
        }
        // Outside LOADING only the message text is visible.
        if (HHSoftLoadStatus.LOADING == status) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        FrameLayout contentLayout = (FrameLayout) parentView;
        int index = contentLayout.indexOfChild(rootView);
        // addView with index -1 appends the overlay as the last child, so it is drawn above the
        // parent's content and fills it. The index check keeps repeated calls from adding it
        // twice.
        if (-1 == index) {
            // 说明不存在该view,需要添加
            contentLayout.addView(rootView, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 根据资源id获取文字资源
     *
     * @param resId 资源id
     */
    private String resolveString(int resId) {
        return context.getString(resId);
    }

    /**
     * 开始播放动画
     */
    private void startAnimation() {
        // This class never sets the icon background, so animation happens only when the layout
        // supplies an AnimationDrawable.
        if (iconView.getBackground() instanceof AnimationDrawable) {
            animation = (AnimationDrawable) iconView.getBackground();
            // Posting defers the start until the view's queue runs it, after showStatus has
            // attached the overlay.
            iconView.post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
        }
    }

    /**
     * 停止播放动画
     */
    private void stopAnimation() {
        // Does nothing when no animation was ever started or when it has already stopped.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    /**
     * 根据加载状态对控件设置相应的点击事件
     * 事件来源:使用者使用方法{@link #addClickConfig}设置的点击事件
     *
     * @param status 加载状态
     * @return 是否应用了点击事件
     */
    private boolean applyClickConfig(HHSoftLoadStatus status) {
        if (clickConfigs != null && clickConfigs.get(status) != null) {
            StatusClickConfig config = clickConfigs.get(status);
            // With force, the custom listener goes on the icon and the overlay background stops
            // reacting. Without force, it goes on the overlay and the icon is cleared.
            if (config.isForce()) {
                // 如果设置了它覆盖默认点击事件,那么先把默认的事件移除
                iconView.setOnClickListener(config.getClickListener());
                rootView.setOnClickListener(null);
            } else {
                iconView.setOnClickListener(null);
                rootView.setOnClickListener(config.getClickListener());
            }
            // Returning true tells applyStatusClicks to skip the default handling for this status.
            return true;
        }
        return false;
    }

    private class RetryListener implements View.OnClickListener {
        public RetryListener() {

        }

        @Override
        public void onClick(View v) {
            // 刷新
            LoadStatusViewProgress.this.changeLoadStatus(HHSoftLoadStatus.LOADING);
        }
    }

    @Override
    public void setClickListener(HHSoftLoadStatus status, View.OnClickListener listener) {
        // Registers a non-forced config, so the listener ends up on the overlay background.
        addClickConfig(status, listener, false);
    }

    @Override
    public void changeLoadStatusWithHint(HHSoftLoadStatus status, String message) {
        // Listeners are set before the view changes. For LOADING this removes the retry listener,
        // so another tap during loading does nothing.
        applyStatusClicks(status);
        switch (status) {
            case LOADING:
                showStatus(status, message);
                startAnimation();// 开始播放动画
                if (callback != null) {
                    callback.onLoading();
                }
                break;
            case FAILED:
            case NODATA:
                showStatus(status, message);
                break;
            case SUCCESS:
                // SUCCESS detaches the overlay instead of showing it; if it is not attached,
                // nothing is removed.
                FrameLayout contentLayout = (FrameLayout) parentView;
                int indexOfView = contentLayout.indexOfChild(rootView);
                if (-1 != indexOfView) {
                    contentLayout.removeViewAt(indexOfView);
                }
                stopAnimation();// 停止播放动画
                break;
        }
    }


    @Override
    public void changeLoadStatus(HHSoftLoadStatus status) {
        // Same flow as changeLoadStatusWithHint with a null message, so the default hints or the
        // configured style's hint are shown.
        applyStatusClicks(status);
        switch (status) {
            case LOADING:
                showStatus(status, null);
                startAnimation();// 开始播放动画
                if (callback != null) {
                    callback.onLoading();
                }
                break;
            case FAILED:
            case NODATA:
                showStatus(status, null);
                break;
            case SUCCESS:
                FrameLayout contentLayout = (FrameLayout) parentView;
                int indexOfView = contentLayout.indexOfChild(rootView);
                if (-1 != indexOfView) {
                    contentLayout.removeViewAt(indexOfView);
                }
                stopAnimation();// 停止播放动画
                break;
        }
    }

    /**
     * 添加自定义的点击事件
     *
     * @param status   加载状态
     * @param listener 自定义点击事件
     * @param isForce  是否强制覆盖状态默认的点击事件
     */
    public void addClickConfig(HHSoftLoadStatus status, View.OnClickListener listener, boolean isForce) {
        // LOADING and SUCCESS are ignored because applyStatusClicks never looks up configs for
        // them.
        if (status == HHSoftLoadStatus.LOADING || status == HHSoftLoadStatus.SUCCESS) {
            return;
        }
        StatusClickConfig config = clickConfigs.get(status);
        if (config == null) {
            config = new StatusClickConfig(listener, isForce);
            clickConfigs.put(status, config);
        } else {
            // An existing config object is updated in place, so the last call for a status wins.
            config.setForce(isForce);
            config.setClickListener(listener);
        }
    }

}
