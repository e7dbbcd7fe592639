package com.zenvirix.datamanager;

/**
 * 子线程类型
 */
@SuppressWarnings("unused")
public enum HHSoftNetReqUtilsFixed$ThreadType {
    /**
     * 同步线程
     */
    SYNC,
    /**
     * 异步线程
     */
    ASYNC
}
