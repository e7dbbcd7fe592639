/*
 * Sets up the app process. setupApp writes style values into the shared load and title view
 * settings. The font scale is forced back to 1.0 whenever resources are read or the configuration
 * changes. onCreate stores the static instance before starting the libraries.
 */
package com.aldarex.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.jpush.android.api.JPushInterface;

import com.zenvirix.hhsoftsdkkit.base.BaseApplication;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.model.LoadViewConfig;
import com.aldarex.R;
import com.aldarex.api.UserInfoStore;
import com.tencent.bugly.crashreport.CrashReport;

import boot.context.ContextHelper;

/**
 * Application entry point. It holds the static instance, styles the loading views, pins the font
 * scale, and starts crash reporting, push and UserInfoStore.
 */
public class HuahanApplication extends BaseApplication {

	/**
	 * Assigned in onCreate, so getAppContext can only be used after the application has been
	 * created.
	 */
	private static HuahanApplication	instance;

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super, so the helper gets an application that already has its base context.
		ContextHelper.attach(this);
	}

	@Override
	protected HHSoftLoadViewManager.LoadMode getLoadMode() {
		return HHSoftLoadViewManager.LoadMode.PROGRESS;
	}

	@Override
	protected void setupApp() {
		// loadViewConfig is a static field, so these values are shared by everything that reads
		// it.
		LoadViewConfig style = TitleBarManager.loadViewConfig;
		style.textSize = 18;
		style.textColor = "#323232";
		style.backgroundColor = "#F7F7F7";
		style.loadingStyle = 1;
		style.loadingBackgroundRes = R.drawable.frame_loading_view_bg;
		style.themeColor = "#FFFFFF";
		HHSoftLoadViewManager.defaultStyle.backgroundColor = "#FFFFFF";
		applyStyle();
	}

	private void applyStyle() {
	}

	@Override
	protected boolean isLoadViewEnabled() {
		// The application reports the load view as disabled.
		return false;
	}

	/**
	 * 避免系统字体改变，影响显示效果
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		
		// If the system font scale is, say, 1.3, it is reset to 1.0 and the resources are updated,
		// so text is drawn at its default size; at exactly 1.0 nothing changes.
		if (resources!=null&&resources.getConfiguration().fontScale != 1.0f) {
			Configuration configuration = resources.getConfiguration();
			configuration.fontScale = 1.0f;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.fontScale != 1) {
			// Calling getResources applies the 1.0 scale again before the base class handles the
			// new configuration.
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set after super.onCreate and before the libraries below start.
		instance=this;
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
		UserInfoStore.init(this);
        com.hjq.permissions.XXPermissions.setCheckMode(true);

    }
}
