/*
 * Posts an UploadAppRunningStatusRequest as JSON to the app-running-status path under the
 * configured open API base URL, with auth headers built from the stored token.
 */
package com.beltara.mdp.status;

import android.content.Context;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.dao.TokenUtil;
import com.beltara.mdp.request.UploadAppRunningStatusRequest;
import com.beltara.mdp.util.AuthHeaderUtil;
import com.beltara.mdp.util.HttpUtil;
import com.beltara.mdp.util.LogUtil;
import com.google.gson.Gson;

public class AppStatusUploader {
    public static void uploadAppStatus(Context context, UploadAppRunningStatusRequest request) {
        String openApiUrl = new ConfigStore().getOpenApiUrl(context);
        // convert request to string
        Gson gson = new Gson();
        String requestString = gson.toJson(request);
        // Only the token lookup and the POST sit inside the try, so their failures are logged
        // under the tag ALCT and swallowed; a failure reading the URL or building the JSON still
        // reaches the caller.
        try {
            HttpUtil.post(openApiUrl + "/api/v1/openapi/apps/app-running-status", AuthHeaderUtil.buildHeaders(TokenUtil.getToken(context)), requestString);
        } catch (Exception e) {
            LogUtil.e("ALCT", "uploadAppStatus failed, error is: " + e.getMessage());
        }
    }
}
