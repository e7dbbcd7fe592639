package com.zenvirix.datamanager;

/**
 * 上传的数据类型
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public enum HHSoftNetReqUtilsFixed$RequestBodyType {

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
