/*
 * Logs in to several enterprises in one call: doInBackground sends the first
 * MultipleRegisterRequest through AccountApi.multipleRegister, and handleMultipleTokenResult reads
 * the combined reply. A code other than "0" is a failure. It is reported with the top-level code
 * and message when no per-enterprise replies came back, and otherwise with the first enterprise's
 * code and message. A code of "0" with an empty message is success: each enterprise's token is
 * saved with TokenUtil and a shipment-distance task starts for each enterprise. Then the login,
 * sync, query and driver-info tasks start once, followed by onSuccess. Any other combination ends
 * in failure SS000000.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.beltara.mdp.api.AccountApi;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.dao.TokenUtil;
import com.beltara.mdp.request.MultipleRegisterRequest;
import com.beltara.mdp.response.EnterpriseTokenResponse;
import com.beltara.mdp.response.MultipleRegisterResponse;
import com.beltara.mdp.util.LogUtil;
import com.beltara.mdp.util.StringUtil;

public class GetMultipleTokenTask extends AsyncTask<MultipleRegisterRequest, Void, MultipleRegisterResponse> {

    private OnResultListener listener;
    private Context context;

    public GetMultipleTokenTask(Context context, OnResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected MultipleRegisterResponse doInBackground(MultipleRegisterRequest... requests) {
        LogUtil.i("ALCT", "GetMultipleTokenTask --- GetMultipleTokenTask...doInBackground");
        AccountApi accountApi = new AccountApi();
        // Only requests[0] is sent, and execute() must be given at least one request.
        return accountApi.multipleRegister(context, requests[0]);
    }

    @Override
    protected void onPostExecute(MultipleRegisterResponse response) {
        handleMultipleTokenResult(response);
    }

    /**
     * 获取所有token请求
     *
     * @param response
     */
    protected void handleMultipleTokenResult(MultipleRegisterResponse response) {
        // Returning here keeps the getCode() and getMessage() calls below from running on null.
        if (response == null) {
            LogUtil.e("ALCT", "GetMultipleToken failed, response is null");
            if (listener != null) {
                listener.onFailure("SS000000",
                        "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
            }
            return;
        }
        LogUtil.i("ALCT", "GetMultipleTokenTask --- GetMultipleTokenTask...onPostExecute" +
                ", response.code is" + response.getCode() +
                ", response.message is" + response.getMessage() +
                ", response.OauthResponse size is" + (response.getOauthResponse() == null ? 0 : response.getOauthResponse().size()));
        // The "0".equalsIgnoreCase form treats a null code as "not 0" without throwing.
        if ((!"0".equalsIgnoreCase(response.getCode())) && (response.getOauthResponse() == null || response.getOauthResponse().size() == 0)) {//总体失败
            if (listener != null) {
                listener.onFailure(response.getCode(), response.getMessage());
            }
            return;
        } else if ((!"0".equalsIgnoreCase(response.getCode())) //返回第一个公司的失败信息
                && response.getOauthResponse() != null
                && response.getOauthResponse().size() >= 0
                && response.getOauthResponse().get(0) != null) {
            LogUtil.i("ALCT", "GetMultipleTokenTask get token failed");
            // The message joins the first entry's enterprise code and that entry's own message
            // with " | ", so for an enterprise code E1 and a message m the listener receives "E1 |
            // m".
            String message = response.getOauthResponse().get(0).getEnterpriseCode() + " | " +
                    response.getOauthResponse().get(0).getOauthResponse().getMessage();
            String code = response.getOauthResponse().get(0).getOauthResponse().getCode();
            if (listener != null) {
                listener.onFailure(code, message);
            }
            return;
        } else if ("0".equalsIgnoreCase(response.getCode()) && StringUtil.isEmpty(response.getMessage())) {//公司取token成功
            LogUtil.i("ALCT", "GetMultipleTokenTask get token success");
            // A success code with no enterprise entries is still reported as failure, because
            // there is no token to save.
            if (response.getOauthResponse() == null || response.getOauthResponse().size() == 0) {
                if (listener != null) {
                    listener.onFailure("SS000000",
                            "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
                }
                return;
            }
            for (EnterpriseTokenResponse enterpriseTokenResponse : response.getOauthResponse()) {//遍历处理公司token
                // The token is stored with the "Bearer " prefix used in HTTP Authorization
                // headers, so readers of TokenUtil get the prefixed value.
                String token = "Bearer " + enterpriseTokenResponse.getOauthResponse().getToken();
                long expiryIn = enterpriseTokenResponse.getOauthResponse().getExpiryIn();
                String refreshToken = enterpriseTokenResponse.getOauthResponse().getRefreshToken();
                TokenUtil.saveToken(context, enterpriseTokenResponse.getEnterpriseCode(), token, expiryIn, refreshToken);//保存公司token
                //异步获取公司运单距离
                new GetRunningShipmentTask(context, enterpriseTokenResponse.getEnterpriseCode()).execute();
            }
            // These tasks start only after every enterprise token has been saved. None of them is
            // awaited, so onSuccess fires while they may still be running.
            new LoginInitTask(context).execute();
            new LoginSyncTask(context).execute();
            new LoginQueryTask(context).execute();
            new SaveResponseTask(context).execute();
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        if (listener != null) {
            listener.onFailure("SS000000", "\u51fa\u4e86\u70b9\u5c0f\u95ee\u9898\u5566\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5~");
        }
    }
}
