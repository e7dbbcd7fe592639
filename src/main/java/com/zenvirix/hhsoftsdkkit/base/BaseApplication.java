/*
 * Base application that runs subclass setup first and then exposes a LoadModeConfig whose methods
 * call the subclass's isLoadViewEnabled and getLoadMode each time they are asked, so later changes
 * in what those methods return are seen at once.
 */
package com.zenvirix.hhsoftsdkkit.base;

import android.app.Application;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.proxy.LoadModeConfig;

/**
 * APP基类
 */
public abstract class BaseApplication extends Application {

    private LoadModeConfig loadViewProxy;

    /**
     * 获取加载对话框模式配置
     *
     * @return 配置对象
     */
    public LoadModeConfig getLoadViewProxy() {
        return loadViewProxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //实例化
        setupApp();
        // Assigned after setupApp returns, so getLoadViewProxy is still null during setupApp.
        this.loadViewProxy = new LoadModeConfig() {
            @Override
            public boolean isLoadViewEnabled() {
                return BaseApplication.this.isLoadViewEnabled();
            }

            @Override
            public HHSoftLoadViewManager.LoadMode getLoadMode() {
                return BaseApplication.this.getLoadMode();
            }
        };
    }

    /**
     * 应用创建时调用的初始化方法
     */
    protected abstract void setupApp();

    /**
     * 是否展示加载对话框
     *
     * @return 是否展示
     */
    protected abstract boolean isLoadViewEnabled();

    /**
     * 获取加载对话框模式
     *
     * @return 类型
     */
    protected abstract HHSoftLoadViewManager.LoadMode getLoadMode();
}
