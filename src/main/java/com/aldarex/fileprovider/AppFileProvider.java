package com.aldarex.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自定义 FileProvider 类（无额外逻辑，继承自 Android 官方 FileProvider）
 */
public class AppFileProvider extends FileProvider {
}
