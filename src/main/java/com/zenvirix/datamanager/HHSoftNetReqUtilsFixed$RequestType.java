package com.zenvirix.datamanager;

/**
 * HTTP methods used by buildFixedRequest and passed to FixedRequestBuilder.
 */
@SuppressWarnings("WeakerAccess")
public enum HHSoftNetReqUtilsFixed$RequestType {
    /**
     * GET请求
     */
    GET,
    /**
     * POST请求
     */
    POST,
    /**
     * PUT请求
     */
    PUT,
    /**
     * DELETE请求
     */
    DELETE
}
