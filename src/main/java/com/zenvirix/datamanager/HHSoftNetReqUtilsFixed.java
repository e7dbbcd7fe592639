package com.zenvirix.datamanager;

/**
 * The request settings taken by FixedRequestBuilder and RequestBuilder.
 */
public class HHSoftNetReqUtilsFixed {

    /**
     * HTTP methods used by buildFixedRequest and passed to FixedRequestBuilder.
     */
    @SuppressWarnings("WeakerAccess")
    public enum RequestType {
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

    /**
     * 上传的数据类型
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public enum RequestBodyType {

        // Passed unchanged to FixedRequestBuilder.bodyType by buildFixedRequest, which decides how
        // each type is sent.
        STREAMING,
        /**
         * 表单编码格式，将参数添加到请求体中
         */
        FORM_URL_ENCODED_FIELD,
        /**
         * 表单编码格式，将参数添加到URL 后
         */
        FORM_URL_ENCODED_QUERY,
        /**
         * Body JSON 格式，将参数全部放置到请求体内，格式为JSON
         */
        BODY_JSON,
        /**
         * 多部分格式，可以用表单形式拼接参数
         */
        MULTIPART
    }

    /**
     * 子线程类型
     */
    @SuppressWarnings("unused")
    public enum ThreadType {
        /**
         * 同步线程
         */
        SYNC,
        /**
         * 异步线程
         */
        ASYNC
    }
}
