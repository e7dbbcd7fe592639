/*
 * Wraps three open API calls, each a single HttpUtil.call given a method, a path under the API
 * root, a request body and the response class to parse. Token and multi-enterprise registration
 * POST a request, while driver info is a GET with no body. getDriverInfo is static, so it needs no
 * AccountApi instance.
 */
package com.beltara.mdp.api;

import android.content.Context;

import com.beltara.mdp.request.GetTokenRequest;
import com.beltara.mdp.request.MultipleRegisterRequest;
import com.beltara.mdp.response.GetDriverInfoResponse;
import com.beltara.mdp.response.GetTokenResponse;
import com.beltara.mdp.response.MultipleRegisterResponse;
import com.beltara.mdp.util.HttpUtil;

/**
 * Registration of the driver and the driver's own data.
 */
public class AccountApi {

    public GetTokenResponse getToken(Context context, GetTokenRequest request) {
        return HttpUtil.call(context, "POST", "oauth/token", null, request, GetTokenResponse.class);
    }

    public MultipleRegisterResponse multipleRegister(Context context, MultipleRegisterRequest request) {
        return HttpUtil.call(context, "POST", "oauth/multiple-register", null, request, MultipleRegisterResponse.class);
    }

    public static GetDriverInfoResponse getDriverInfo(Context context) {
        return HttpUtil.call(context, "GET", "drivers/info", "", null, GetDriverInfoResponse.class);
    }
}
