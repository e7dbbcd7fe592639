package com.beltara.mdp.status;

import android.content.Context;

import com.beltara.mdp.model.Oauth;
import com.beltara.mdp.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class TokenApi {
    /**
     * Trades the refresh token for a new token; the old pair is void afterwards.
     */
    public static Oauth refresh(Context context, String token, String refreshToken) {
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("refreshToken", refreshToken);
        return HttpUtil.call(context, "POST", "oauth/refresh", null, body, Oauth.class);
    }
}
