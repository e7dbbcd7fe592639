/*
 * Builds request parameter maps for the app's server endpoints and hands each one, with the
 * caller's success and failure callbacks, to RequestManager, returning the resulting Retrofit
 * call. Most methods only fill a map of strings and pick a path, so the server contract is in the
 * keys. getAgreementInfo and getAboutUs instead wrap the success callback: they turn the raw JSON
 * reply into an HHSoftBaseResponse themselves before passing it on. sendVerifyCode is the only
 * call that names a full host, and collectLocation is the only one sent without callbacks.
 */
package com.aldarex.api;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.base.HuahanApplication;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.model.TransactionRecordsListInfo;
import com.aldarex.model.VehicleTypeInfo;
import com.aldarex.model.user.BankListInfo;
import com.aldarex.model.user.FreighStatisticsInfo;
import com.aldarex.model.user.UserAccountInfo;

import app.util.PreferenceStore;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class ApiRequests {

    public static Call<String> submitFeedback(String content, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null content into the literal text "null"
        // rather than dropping the key.
        map.put("content", "" + content);
        return RequestManager.postTokenRequest(true, 0, null, "uc/feedback", map, success, failure);
    }

    public static Call<String> getAgreementInfo(String agreementType, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("agreementType", agreementType);
        // The reply is parsed here instead of by RequestManager, so the server's code is mapped to
        // the app's codes: "200" becomes 100, "400" becomes 101, and anything else, including a
        // missing code, becomes 100001.
        return RequestManager.getRequest(true, 0, null, "agreement/info", map, (c, r1) -> {
            HHSoftBaseResponse r = new HHSoftBaseResponse();
            // A body that is not a JSON object makes this constructor throw JSONException out of
            // the callback before success is called.
            JSONObject json = new JSONObject(r1.result);
            String code = json.optString("code");
            if ("200".equals(code)) {
                r.code = 100;
            } else if ("400".equals(code)) {
                r.code = 101;
            } else {
                r.code = 100001;
            }
            r.msg = json.optString("message");
            // data is passed on as a raw string, so the caller parses it itself.
            r.result = json.optString("data");
            success.accept(c, r);
        }, failure);
    }

    /**
     * @param bankName      银行名称
     * @param branch        所属支行名称
     * @param account       银行帐号
     * @param name          姓名
     * @param verifyCode    短信验证码
     * @param mobile        手机号
     * @param isDefault     1-是，0-否
     */
    public static Call<String> addBankCard(String account, String bankName, String branch, String name, String mobile, String verifyCode, String isDefault, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("bankName", bankName);
        // The branch name is sent under the key "branche", which is the name the server reads.
        map.put("branche", branch);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        map.put("isDefault", isDefault);
        return RequestManager.postTokenRequest(true, 0, null, "bankCard/save/new", map, success, failure);
    }

    /**
     * @param bankAccountName 开户名
     * @param bankName        银行名字
     * @param bankNumber      银行卡号
     * @param money           提现金额
     */
    public static Call<String> applyWithdrawal(String bankAccountName, String bankName, String bankNumber, String money, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        // The key is spelled "bankAcountName"; the remark is always sent as an empty string.
        map.put("bankAcountName", bankAccountName);
        map.put("bankName", bankName);
        map.put("bankNumber", bankNumber);
        map.put("money", money);
        map.put("remark", "");
        return RequestManager.postTokenRequest(true, 0, null, "transfer/withdrawalsApply", map, success, failure);
    }

    public static Call<String> getBankCardList(int offset, int limit, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        return RequestManager.getTokenRequest(true, 2, BankListInfo.class, "bankCard/list", map, success, failure);
    }

    public static Call<String> getBankNameList(BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        // The codetype value selects which config list the combo endpoint returns; the bank names
        // come back in the VehicleTypeInfo model.
        map.put("codetype", "bank");
        return RequestManager.getTokenRequest(true, 2, VehicleTypeInfo.class, "combo/configCode", map, success, failure);
    }

    public static Call<String> getAboutUs(BiConsumer<Call<String>, HHSoftBaseResponse> success,
                                          BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        // The empty map still goes through the token request, and the reply is remapped the same
        // way as in getAgreementInfo: for example {"code":"400","message":"x"} yields code 101,
        // msg "x" and an empty result.
        return RequestManager.getTokenRequest(true, 0, null, "branch/aboutus", map, (call, result) -> {
            HHSoftBaseResponse r = new HHSoftBaseResponse();
            JSONObject json = new JSONObject(result.result);
            String code = json.optString("code");
            if ("200".equals(code)) {
                r.code = 100;
            } else if ("400".equals(code)) {
                r.code = 101;
            } else {
                r.code = 100001;
            }

            r.msg = json.optString("message");
            r.result = json.optString("data");
            success.accept(call, r);
        }, failure);
    }

    public static Call<String> getBalanceCard(BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {

        Map<String, String> map = new HashMap<>();
        return RequestManager.getTokenRequest(true, 1, UserAccountInfo.class, "uc/balanceCountCard", map, success, failure);
    }

    public static Call<String> getFreightStatistics(String startTime, String endTime, int offset, int limit, String sort, String sortType, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {

        Map<String, String> map = new HashMap<>();
        // Null start or end times are sent as the text "null" because of the string concatenation.
        map.put("updateStartTime", "" + startTime);
        map.put("updateEndTime", "" + endTime);
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        // The parameter names cross over: sort is sent as sortType and sortType is sent as
        // sortOrder.
        map.put("sortType", sort);
        map.put("sortOrder", sortType);
        return RequestManager.getPagedRequest(true, 2, FreighStatisticsInfo.class, "odc/sumFreightList", map, success, failure);
    }

    public static Call<String> sendVerifyCode(String from, String phone, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("phone", phone);
        // The host can be overridden with the system property aldarex.sms.host; a slash is
        // appended so the relative path joins it as a base URL.
        return RequestManager.postRequestWithUrl(true, 0, null, System.getProperty("aldarex.sms.host", "https://apptestapi.freight.example") + "/", "api/branch/sms/verifyCode/new", map, success, failure);
    }

    public static Call<String> uploadImages(List<String> images, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        // LinkedHashMap keeps the files in list order, so two images become file_0 and file_1 in
        // that order; an empty list sends no file entries.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        int count = images.size();
        for (int i = 0; i < count; i++) {
            params.put("file_" + i, images.get(i));
        }
        return RequestManager.postQueryRequest(false, 1, ImgUploadInfo.class, "imgUpload/new", new HashMap<>(), params, success, failure);
    }

    public static Call<String> collectLocation(String x, String y) {

        Map<String, String> map = new HashMap<>();
        // y is sent as the longitude and x as the latitude.
        map.put("lon", y);
        map.put("lat", x);
        // Both callbacks are null, so the caller learns nothing about the outcome and only gets
        // the call back.
        return RequestManager.postTokenRequest(true, 0, null, "uc/location/collect", map, null, null);
    }

    /**
     *  刷新token
     */
    public static Call<String> refreshToken(BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {

        // The stored refresh token is sent under the key accessToken; if the preference is
        // missing, the value is whatever PreferenceStore returns for an absent key.
        String token = PreferenceStore.getString(HuahanApplication.getAppContext(), "refresh_token");

        Map<String, String> map = new HashMap<>();
        map.put("accessToken", token);

        return RequestManager.postTokenRequest(false, 0, null, "user/refreshToken", map, success, failure);
    }

    public static Call<String> register(String phone, String code, String pwd, String oldPwd, String recommendedMan, String carrierType, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        map.put("newPwd", pwd);
        // The parameter named oldPwd supplies the confirmation password for registration; dev is
        // always sent with the fixed value "dev".
        map.put("confirmPwd", oldPwd);
        map.put("recommendedMan", recommendedMan);
        map.put("carrierType", carrierType);
        map.put("dev", "dev");

        return RequestManager.postTokenRequest(true, 0, null, "user/register", map, success, failure);
    }

    public static Call<String> resetPassword(String phone, String code, String pwd, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        map.put("newPwd", pwd);

        return RequestManager.postTokenRequest(true, 0, null, "user/resetPwd", map, success, failure);
    }

    /**
     * 分页查询交易记录
     */
    public static Call<String> getPaidRecordList(int offset, int limit, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset + "");
        map.put("limit", limit + "");
        return RequestManager.getTokenRequest(true, 2, TransactionRecordsListInfo.class, "uc/paidRecord", map, success, failure);
    }

    public static Call<String> updatePassword(String oldPwd, String newPwd, BiConsumer<Call<String>, HHSoftBaseResponse> success, BiConsumer<Call<String>, Throwable> failure) {
        Map<String, String> map = new HashMap<>();
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);

        // Only the old and new passwords are sent, to the uc/updatePwdByCode path.
        return RequestManager.postTokenRequest(true, 0, null, "uc/updatePwdByCode", map, success, failure);
    }
}
