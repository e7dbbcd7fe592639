/*
 * Keeps per-enterprise access tokens in TokenDao and hands out a usable one, refreshing it through
 * TokenApi once its stored expiry has passed. saveToken stores an expiry moved two hours ahead of
 * the server's lifetime, and isExpired compares that expiry against the clock. handleRefresh
 * exchanges the old token and refresh token for a new pair, deletes the old row and saves the new
 * pair through saveToken. A missing record surfaces as UnauthorizedException, while database
 * errors are logged and yield null, empty or false results.
 */
package com.beltara.mdp.dao;

import android.content.Context;

import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.entity.TokenDBModel;
import com.beltara.mdp.exception.UnauthorizedException;
import com.beltara.mdp.model.Oauth;
import com.beltara.mdp.status.TokenApi;
import com.beltara.mdp.util.LogUtil;
import com.beltara.mdp.util.StringUtil;

import java.sql.SQLException;
import java.util.Date;

public class TokenUtil {
    public static final int CRITERIA = 120 * 60 * 1000; //提前两小时刷新token

    /**
     * 保存token
     */
    public static void saveToken(Context context, String enterpriseCode, String token, long expiresInLong, String refreshToken) {
        LogUtil.i("ALCT", "saveToken -- enterpriseCode: " + enterpriseCode);
        // Expiry is now + expiresInLong seconds × 1000 − CRITERIA. For expiresInLong = 86400 it
        // lands 22 hours ahead, and any lifetime of 7200 seconds or less gives a date already
        // past, so the next getToken refreshes at once.
        Date expiresIn = new Date(System.currentTimeMillis() + expiresInLong * 1000 - CRITERIA);
        try {
            new TokenDao(context).save(enterpriseCode, token, expiresIn, refreshToken);
        } catch (SQLException e) {
            LogUtil.i("ALCT", "saveToken failed, error is " + e.getMessage());
        }
    }


    public static String getToken(Context context, String enterpriseCode, OnDownloadResultListener listener) {
        String token = null;
        try {
            token = getToken(context, enterpriseCode);
            // onSuccess receives whatever the lookup returned, which is null when the query fails
            // or a refresh yields no token; only a missing record reaches onFailure.
            listener.onSuccess(token);
        } catch (UnauthorizedException e) {
            LogUtil.e("ALCT", "getToken failed... UnauthorizedException");
            listener.onFailure("SS000001", "身份验证已过期");
        }
        return token;
    }


    /**
     * 根据企业码获取token
     */
    public static String getToken(Context context, String enterpriseCode) throws UnauthorizedException {
        LogUtil.i("ALCT", "getToken --- enterpriseCode : " + enterpriseCode);
        String token = null;
        try {
            TokenDao tokenDao = new TokenDao(context);
            TokenDBModel tokenDBModel = tokenDao.queryByEnterpriseCode(enterpriseCode);
            // A row without a token is treated like no row and raises UnauthorizedException.
            if (tokenDBModel != null && tokenDBModel.getToken() != null) {
                if (isExpired(tokenDBModel)) {
                    // handleRefresh returns null if the refresh fails, and that null is passed
                    // back to the caller without an exception.
                    token = handleRefresh(context, tokenDBModel);
                } else {
                    token = tokenDBModel.getToken();
                }
            } else {
                LogUtil.e("ALCT", "tokenDBModel is null, enterprise code is "+ enterpriseCode);
                throw new UnauthorizedException();
            }
        } catch (SQLException e) {
            // Query failures are logged and give null; UnauthorizedException is not caught here,
            // so it reaches the caller.
            LogUtil.i("ALCT","query token for enterprise  "+ enterpriseCode +" failed, root cause"+e.getMessage());
        }
        return token;
    }

    /**
     * 获取token
     */
    public static String getToken(Context context) throws UnauthorizedException {
        // Delegates with an empty enterprise code and throws under the same conditions.
        return getToken(context, "");
    }


    /**
     * 判断token是否过期
     */
    private static boolean isExpired(TokenDBModel tokenDBModel) {
        // A null model or a null expiry counts as expired, and an expiry equal to the current
        // millisecond still counts as valid.
        boolean isExpired = true;
        if (tokenDBModel != null && tokenDBModel.getExpiryDate() != null) {
            long expiryTimeMillis = tokenDBModel.getExpiryDate().getTime();
            long currentTimeMillis = System.currentTimeMillis();
            isExpired = !(expiryTimeMillis >= currentTimeMillis);
            if (isExpired) {
                LogUtil.i("ALCT","isExpired: " + isExpired + ", expiryTimeMillis: " + expiryTimeMillis + ", currentTimeMillis: " + currentTimeMillis);
            }
        }
        return isExpired;
    }

    /**
     * 清除token
     */
    public static void clearToken(Context context) {
        try {
            TokenDao tokenDao = new TokenDao(context);
            tokenDao.clear();
        } catch (SQLException e) {
            LogUtil.i("ALCT", "clearToken failed, error is " + e.getMessage());
        }
    }


    /**
     * token是否存在
     */
    public static boolean isTokenExist(Context context) {
        TokenDBModel model = null;
        try {
            TokenDao tokenDao = new TokenDao(context);
            model = tokenDao.queryByEnterpriseCode("");
        } catch (SQLException e) {
            LogUtil.e("SQLException: " + e.getMessage());
        }
        // True only when the row stored under the empty enterprise code exists and has a non-empty
        // token; query errors give false.
        return model != null && !StringUtil.isEmpty(model.getToken());
    }

    public static String getEnterpriseCode(Context context){
        LogUtil.i("ALCT", "getEnterpriseCode");
        String result = "";

        try{
            TokenDao dao = new TokenDao(context);
            // Returns an empty string if TokenDao throws.
            result = dao.getEnterpriseCode();
        }catch (SQLException e){
            LogUtil.i("ALCT", "getEnterpriseCode failed, error is"+e.getMessage());
        }
        return result;
    }

    private static String handleRefresh(Context context, TokenDBModel tokenDBModel){
        String token= null;
        // The refresh call sends both the current token and the refresh token.
        Oauth oauth = TokenApi.refresh(context, tokenDBModel.getToken(), tokenDBModel.getRefreshToken());
        if (oauth != null && !oauth.hasError()) {
            try {
                // The old row is deleted before the new one is saved; if the deletion throws,
                // token stays null and nothing is saved.
                new TokenDao(context).delete(tokenDBModel);
                // The new token is stored and returned with a "Bearer " prefix, so later getToken
                // calls return it in that form.
                token  =  "Bearer" + " " + oauth.getToken();
                saveToken(context, tokenDBModel.getEnterpriseCode(), token,  oauth.getExpiryIn(), oauth.getRefreshToken());
            } catch (SQLException e) {
                LogUtil.e("ALCT", "delete token failed, root cause" + e.getMessage());
            }
        }
        return token;
    }
}
