/*
 * Wraps the message endpoints for deleting, listing and marking messages read. Each method builds
 * a string map and passes it, with a path and the caller's consumers, to RequestManager. Marking
 * all messages read goes through buildFixedRequest instead, which takes the request type and body
 * type explicitly.
 */
package com.aldarex.api;

import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed;
import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.model.SystemInfo;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MessageApi {

    /**
     * 删除消息
     *
     * @param id 消息编号
     */
    public static Call<String> deleteMessage(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        return RequestManager.postTokenRequest(true, 0, null, "msg/delete", param, onSuccess, onError);
    }

    /**
     * 获取消息列表
     */
    public static Call<String> getMessageList(int offset, int limit, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("offset", "" + offset);
        param.put("limit", "" + limit);
        // The sort fields and obj are always sent, as empty strings, since this method takes no
        // sort arguments.
        param.put("sortType", "");
        param.put("sortOrder", "");
        param.put("obj", "");
        return RequestManager.getTokenRequest(true, 2, SystemInfo.class, "msg/list", param, onSuccess, onError);
    }

    /**
     * 标记消息为已读
     */
    public static Call<String> markMessageRead(String code, String codes, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        // The codes argument is sent under the key id, alongside code.
        param.put("id", codes);
        return RequestManager.postTokenRequest(true, 0, null, "msg/read", param, onSuccess, onError);
    }

    /**
     * 标记所有的消息为已读
     */
    public static Call<String> markAllMessagesRead(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        // Built by hand as a POST with a JSON body and an empty parameter map. The remaining null
        // and empty-string arguments are passed as they stand.
        return RequestManager.buildFixedRequest(true, HHSoftNetReqUtilsFixed.RequestType.POST,
                HHSoftNetReqUtilsFixed.RequestBodyType.BODY_JSON, 0, null,
                "msg/read/all", new HashMap<>(), null, "", null, onSuccess, onError);
    }
}
