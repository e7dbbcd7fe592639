/*
 * Logs in to a single enterprise. doInBackground requests a token through AccountApi.getToken, and
 * handleTokenResult counts success as a non-empty returned token. On success the token is saved
 * under the enterprise code read from the Identity at construction. The login, sync, query,
 * shipment-distance and driver-info tasks then start without being awaited, and onSuccess fires. A
 * null response gives failure SS000000, and an empty token forwards the response's own code and
 * message.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.api.AccountApi;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.dao.TokenUtil;
import com.beltara.mdp.model.Identity;
import com.beltara.mdp.request.GetTokenRequest;
import com.beltara.mdp.response.GetTokenResponse;
import com.beltara.mdp.util.LogUtil;
import com.beltara.mdp.util.StringUtil;

/**
 * 登录异步任务，用于异步获取Token登录
 */
public class GetTokenTask extends AsyncTask<GetTokenRequest, Void, GetTokenResponse> {

    private OnResultListener listener;
    private Context context;
    /**
     * Read from the Identity once in the constructor, so the identity must be non-null and later
     * changes to it do not reach this task.
     */
    private String enterpriseCode;

    public GetTokenTask(Context context, Identity identity,
                        OnResultListener listener) {
        this.context = context;
        this.enterpriseCode = identity.getEnterpriseCode();
        this.listener = listener;

    }

    /**
     * 异步获取Token登录
     *
     * @param request
     */
    @Override
    protected GetTokenResponse doInBackground(GetTokenRequest... request) {
        LogUtil.i("ALCT", "GetTokenTask --- GetTokenTask...doInBackground");
        // Only request[0] is sent, and execute() must be given at least one request.
        return new AccountApi().getToken(context,request[0]);
    }

    @Override
    protected void onPostExecute(GetTokenResponse response) {
        handleTokenResult(response);
    }

    /**
     * token登录结果
     *
     * @param response
     */
    protected void handleTokenResult(GetTokenResponse response) {
        LogUtil.i("ALCT", "GetTokenTask --- GetTokenTask...onPostExecute");
        if (response == null) {
            LogUtil.e("ALCT", "GetTokenTask --- get token failed");
            if (listener != null) {
                listener.onFailure("SS000000",
                        "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
            }
        } else {
            // Whether a token is present is the only test of success; the code and message are
            // read only when the token is empty.
            if (!StringUtil.isEmpty(response.getToken())) {
                // The token is saved with the "Bearer " prefix, so later readers of TokenUtil get
                // the value ready to use as a header.
                String token = "Bearer " + response.getToken();
                long expiryIn = response.getExpiryIn();
                String refreshToken = response.getRefreshToken();
                TokenUtil.saveToken(context, enterpriseCode, token, expiryIn, refreshToken);//保存token
                // These tasks start only after saveToken returns. None is awaited, so onSuccess
                // can fire while they are still running.
                new LoginInitTask(context).execute();
                new LoginSyncTask(context).execute();
                new LoginQueryTask(context).execute();
                //异步获取公司运单距离
                new GetRunningShipmentTask(context,enterpriseCode).execute();
                new SaveResponseTask(context).execute();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                LogUtil.e("ALCT", "GetTokenTask --- get token failed");
                if (listener != null) {
                    listener.onFailure(response.getCode(), response.getMessage());
                }
            }
        }
    }
}
