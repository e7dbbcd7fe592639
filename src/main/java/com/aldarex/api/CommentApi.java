/*
 * Static helpers that build the parameters for the driver comment, complaint and order-receiving
 * endpoints, hand them to RequestManager and return the Retrofit Call it builds. Each method fills
 * a fresh HashMap of string parameters. Reads go through getTokenRequest and writes through
 * postTokenRequest, each with the endpoint path, a model class or null, and the caller's onSuccess
 * and onError consumers passed on unchanged. The methods share no state and need no call order.
 */
package com.aldarex.api;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.aldarex.base.HuahanApplication;
import com.aldarex.model.DriverComplaintInfo;
import com.aldarex.model.ShipperEvaluateDriverInfo;
import com.aldarex.model.ShipperEvaluateInfo;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CommentApi {

    /**
     * 对司机评价信息
     *
     * @param code           订单编号
     * @param driverUserCode 司机编号
     */
    public static Call<String> getCommentDetailInfo(String code, String driverUserCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("driverUserCode", driverUserCode);
        // getCommentDetailInfoByCode uses the same pair on this path, 1 with
        // ShipperEvaluateInfo.class. That method sends only code, while this one adds
        // driverUserCode.
        return RequestManager.getTokenRequest(true, 1, ShipperEvaluateInfo.class, "order/driver/comment/detail/info", param, onSuccess, onError);
    }

    // order/driver/complaint/list

    public static Call<String> getComplaintList(int offset,
                                                int limit,
                                                String sortType, String sortOrder, String obj, String searchOrderCode,
                                                BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        // Numbers are sent as decimal text, so offset 20 and limit 10 become "20" and "10". The
        // list reads here pass 2 with the item class, and the single-object reads pass 1.
        param.put("offset", "" + offset);
        param.put("limit", "" + limit);
        param.put("sortType", sortType);
        param.put("sortOrder", sortOrder);
        param.put("obj", obj);
        // The search value goes out under the key searchKey, not under its parameter name.
        param.put("searchKey", searchOrderCode);
        return RequestManager.getTokenRequest(true, 2, DriverComplaintInfo.class, "order/driver/complaint/list", param, onSuccess, onError);
    }


    public static Call<String> submitComplaint(String orderCode, String photos, String content,
                                               BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        // Concatenating with "" turns each argument into text, so a null argument is sent as the
        // characters null rather than being left out.
        param.put("orderDetailCode", "" + orderCode);
        param.put("sceneImg", "" + photos);
        param.put("description", "" + content);
        // Posts here that read no model pass 0 and a null class.
        return RequestManager.postTokenRequest(true, 0, null, "order/driver/complaint", param, onSuccess, onError);
    }


    /**
     * 对司机评价
     */
    public static Call<String> submitComment(String code, String commentContent, String commentUrls, String loadingAppraise, String serviceAppraise, String manner,
                                             BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("orderCode", "" + code);
        param.put("commentContent", "" + commentContent);
        param.put("sceneImg", "" + commentUrls);
        // The three scores are sent as given, with no range check here. The manner argument fills
        // shipperSatisfactionScore.
        param.put("shipperLoadingScore", "" + loadingAppraise);
        param.put("shipperServiceScore", "" + serviceAppraise);
        param.put("shipperSatisfactionScore", "" + manner);
        return RequestManager.postTokenRequest(true, 0, null, "order/driver/comment", param, onSuccess, onError);
    }

    /**
     * 接单
     */
    public static Call<String> receiveOrder(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        // The app's own version name, read from the application context, is sent with each receive
        // request.
        param.put("versionName", AppInfoUtils.getVersionName(HuahanApplication.getAppContext()));
        return RequestManager.postTokenRequest(true, 0, null, "order/driver/receive", param, onSuccess, onError);
    }

    /**
     * 获取司机评价详情信息
     */
    public static Call<String> getCommentDetailInfoByCode(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        return RequestManager.getTokenRequest(true, 1, ShipperEvaluateInfo.class, "order/driver/comment/detail/info", param, onSuccess, onError);
    }

    public static Call<String> getCommentDetailList(int offset,
                                                    int limit,
                                                    String sortType, String sortOrder, String obj,
                                                    BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Uses the same paging and sort parameters as getComplaintList, but without a search key,
        // and reads ShipperEvaluateInfo items.
        Map<String, String> param = new HashMap<>();
        param.put("offset", "" + offset);
        param.put("limit", "" + limit);
        param.put("sortType", sortType);
        param.put("sortOrder", sortOrder);
        param.put("obj", obj);
        return RequestManager.getTokenRequest(true, 2, ShipperEvaluateInfo.class, "order/driver/comment/detail/list", param, onSuccess, onError);
    }

    public static Call<String> getMainCommentInfo(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // No parameters are needed, so the map argument is null. SignatureApi passes an empty map
        // in the same situation.
        return RequestManager.getTokenRequest(true, 1, ShipperEvaluateDriverInfo.class, "order/driver/comment/main/info", null, onSuccess, onError);
    }

    public static Call<String> multiReceive(String code, String codes, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("code", "" + code);
        // codes is sent as one string under driverUserCodes, so several driver codes must already
        // be joined before the call.
        param.put("driverUserCodes", "" + codes);
        return RequestManager.postTokenRequest(true, 0, null, "order/driver/multiReceive", param, onSuccess, onError);
    }

}
