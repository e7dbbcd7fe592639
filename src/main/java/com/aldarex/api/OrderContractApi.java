/*
 * Fetches a page of order contracts from orderContract/list and returns the request Call. It sends
 * the search text, the offset and limit as decimal text, and the app's version name. It passes 2
 * with OrderContractInfo.class, as the other list reads do.
 */
package com.aldarex.api;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.aldarex.base.HuahanApplication;
import com.aldarex.model.OrderContractInfo;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 合同管理
 */
public class OrderContractApi {

    /**
     * 获取合同列表
     */
    public static Call<String> getContractList(int offset, int limit, String searchKey,
                                               BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("search", searchKey);
        param.put("offset", "" + offset);
        param.put("limit", "" + limit);
        // The version name is read from the application context on every call.
        param.put("versionName", AppInfoUtils.getVersionName(HuahanApplication.getAppContext()));
        return RequestManager.getTokenRequest(true, 2, OrderContractInfo.class, "orderContract/list", param, onSuccess, onError);
    }
}
