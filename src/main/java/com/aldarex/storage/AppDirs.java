/*
 * Central definitions of app storage paths, resolved once when the class loads.
 */
package com.aldarex.storage;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.aldarex.base.HuahanApplication;

/**
 * 应用存储目录集中定义。
 */
public class AppDirs {

    /** 应用根目录：有外部存储时放置于应用外部文件目录下的 Documents，否则使用应用内部目录。 */
    public static final String rootDir = resolveRootDir();
    /** 图片相关全部转移到此文件夹目录下，便于对此文件夹部分清理或全部清理。 */
    public static final String imageDir;

    static {
        // rootDir is declared above, so textual initialization order sets it before this block
        // uses it.
        String logDir = rootDir + "log/";
        String apkPath = rootDir + "aldarex.apk";
        imageDir = rootDir + "saveImage/";
    }

    @SuppressLint("SdCardPath")
    private static String resolveRootDir() {
        // Both branches end with a slash so names can be appended directly; getAppContext must
        // already work when AppDirs first loads.
        return HHSoftFileUtils.hasExternalStorage()
                ? HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/"
                : "/data/data/com.aldarex/aldarex/";
    }
}
