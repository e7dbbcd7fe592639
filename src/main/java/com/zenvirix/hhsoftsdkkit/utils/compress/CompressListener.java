package com.zenvirix.hhsoftsdkkit.utils.compress;

import java.io.File;

/**
 * Hears how a compression ended.
 */
public interface CompressListener {
    default void onSuccess(File file) {
    }

    default void onError(Throwable e) {
    }
}
