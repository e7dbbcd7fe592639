package com.beltara.mdp.util;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderUtil {
    /**
     * The stored token already carries its "Bearer " prefix; without a token no header is sent.
     */
    public static Map<String, String> buildHeaders(String token) {
        Map<String, String> headers = new HashMap<>();
        if (!StringUtil.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        return headers;
    }
}
