/*
 * Wraps the driver-side order endpoints as static calls: banners and common routes, goods-source
 * lists, order detail and transport lists, cancellation, load and unload filling, exception
 * reports, payments to team members and reminders. Each method fills a new String map from its
 * arguments and fixed values, then returns the Call<String> from RequestManager.getTokenRequest or
 * postTokenRequest. The caller's onSuccess and onError consumers are passed through unchanged. No
 * state is kept between calls. The only outside values read are the device token argument and the
 * stored user_code preference in saveCommonRoute.
 */
package com.aldarex.api;

import android.text.TextUtils;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.base.HuahanApplication;
import com.aldarex.model.AdvertInfo;
import com.aldarex.model.BranchCompanyInfo;
import com.aldarex.model.GetDetailByDetailCodeInfo;
import com.aldarex.model.GoodsListInfo;
import com.aldarex.model.ProvincialPlatformInfo;
import com.aldarex.model.RunZoneInfo;
import com.aldarex.model.TraceOrderInfo;
import com.aldarex.model.GetDetailByDetailCodeInfo.MainOrderBean;
import com.aldarex.model.goods.GoodsSourceListInfo;
import com.aldarex.model.order.AnLianFreightOrderInfo;
import com.aldarex.model.order.OrderInfo;

import app.util.PreferenceStore;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class OrderApi {

	//banner
	public static Call<String> getBanners(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The type is fixed to "driver", so only the driver-side banner set is requested.
		maps.put("type", "driver");
		return RequestManager.getTokenRequest(false, 2, AdvertInfo.class,
				"banner", maps, onSuccess, onError);
	}

	//热门路线(运行区间)
	public static Call<String> listRunZones(int reload, int pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The argument named reload is sent as the offset, and pageSize as the limit; both are
		// turned into decimal strings, e.g. 0 and 10 become "0" and "10".
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		// Results are sorted newest first by creation time, fixed here rather than chosen by the
		// caller.
		maps.put("sortType", "CREATE_TIME");
		maps.put("sortOrder", "DESC");
		return RequestManager.getTokenRequest(true, 2, RunZoneInfo.class,
				"commonRouteInfo", maps, onSuccess, onError);
	}
	public static Call<String> getOrderDetail(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The order key is sent as code; the reply is mapped onto MainOrderBean, the nested order
		// type of GetDetailByDetailCodeInfo.
		maps.put("code", code);
		return RequestManager.getTokenRequest(false, 1, MainOrderBean.class,
				"order/driverFindOrderDetail", maps, onSuccess, onError);
	}

	//推荐货源
	public static Call<String> listGoods(int reload, int pageSize, String fromCode, String toCode, String type, String searchKey,
			BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		// From and to county codes filter by consignor and consignee county. Null values are put
		// into the HashMap as they are, and the request builder decides how to send them.
		maps.put("consignorCountyCode", fromCode);
		maps.put("consigneeCountyCode", toCode);
		maps.put("coalType", type);
		maps.put("searchKey", searchKey);
		return RequestManager.getTokenRequest(true, 2, GoodsSourceListInfo.class,
				"order/driver/goods/list", maps, onSuccess, onError);
	}

	//获取货源列表 -  推荐货源和指派货源
	public static Call<String> listMatchmakingGoods(int reload, int pageSize,
													String isMatchmaking,
													String consignorCountyCode,
													String consigneeCountyCode,
													String coalType,
													String searchKey,
													BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>,
															Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("consignorCountyCode", consignorCountyCode);
		maps.put("consigneeCountyCode", consigneeCountyCode);
		maps.put("coalType", coalType);
		// This call is listGoods on the same path plus the isMatchmaking flag, which chooses
		// between the recommended and the assigned goods lists.
		maps.put("isMatchmaking",isMatchmaking);
		maps.put("searchKey", searchKey);
		return RequestManager.getTokenRequest(true, 2, GoodsSourceListInfo.class,
				"order/driver/goods/list", maps, onSuccess, onError);
	}
	//获取订单详情数据
	public static Call<String> getOrderDetailByCode(String orderCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Same code key as getOrderDetail, but on the detail-code path and mapped to the full
		// GetDetailByDetailCodeInfo.
		maps.put("code", orderCode);
		return RequestManager.getTokenRequest(true, 1, GetDetailByDetailCodeInfo.class,
				"order/getDetailByDetailCode", maps, onSuccess, onError);
	}
	//获取订单超支金额明细列表
	public static Call<String> listExpendOrders(String orderCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("code", orderCode);
		// Returns the overspend line items for the order, mapped as a list of GoodsListInfo.
		return RequestManager.getTokenRequest(false, 2, GoodsListInfo.class,
				"order/expendList", maps, onSuccess, onError);
	}

	/**
	 * 查询用户是否为安联司机
	 */
	public static Call<String> getAlDriverInfo(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		// No parameters; the reply for the current token tells whether the user is a driver on
		// that platform.
		return RequestManager.getTokenRequest(true, 1, AnLianFreightOrderInfo.class, "order/alDriverInfo", new HashMap<>(), onSuccess, onError);
	}

	/**
	 * 查询安联物流订单
	 * @param code 订单编号
	 */
	public static Call<String> getAnLianFreightOrderInfo(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		return RequestManager.getTokenRequest(true, 1, AnLianFreightOrderInfo.class, "order/anLianFreightOrderInfo", param, onSuccess, onError);
	}

	/**
	 * 确认收货
	 * @param code 订单编号
	 */
	public static Call<String> confirmReceipt(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		// Posts only the order code, and no model class is given, so callers read just the status
		// fields of the reply.
		return RequestManager.postTokenRequest(true, 0, null, "order/driver/confirmReceipt", param, onSuccess, onError);
	}

	/**
	 * 删除常用路线
	 */
	public static Call<String> deleteCommonRoute(String id, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// The route is chosen by its id alone.
		param.put("id", id);
		return RequestManager.postTokenRequest(true, 0, null, "commonRouteInfo/delete", param, onSuccess, onError);
	}

	/**
	 * 保存常用路线
	 */
	public static Call<String> saveCommonRoute(String consignorProvinceCode, String consignorCityCode, String consignorCountyCode, String consignorAddress,
											   String consigneeProvinceCode, String consigneeCityCode, String consigneeCountyCode, String consigneeAddress,
											   BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// id, code and the time and update fields are sent blank, and delFlag is "0", so the
		// server fills them in when the route is created.
		param.put("id", "");
		param.put("code", "");
		// The stored user_code is read twice, once as the owner and once as the creator. Both come
		// from the same preference, so they always match.
		param.put("userCode", PreferenceStore.getString(HuahanApplication.getAppContext(), "user_code"));
		param.put("consignorProvinceCode", consignorProvinceCode);
		param.put("consignorCityCode", consignorCityCode);
		param.put("consignorCountyCode", consignorCountyCode);
		param.put("consignorAddress", consignorAddress);
		param.put("consigneeProvinceCode", consigneeProvinceCode);
		param.put("consigneeCityCode", consigneeCityCode);
		param.put("consigneeCountyCode", consigneeCountyCode);
		param.put("consigneeAddress", consigneeAddress);
		param.put("delFlag", "0");
		param.put("createCode", PreferenceStore.getString(HuahanApplication.getAppContext(), "user_code"));
		param.put("createTime", "");
		param.put("updateCode", "");
		param.put("updateTime", "");
		return RequestManager.postTokenRequest(true, 0, null, "commonRouteInfo/save", param, onSuccess, onError);
	}

	/**
	 * 获取已完成的运输列表
	 */
	public static Call<String> getTransportList(String token, int offset, int maxResult,
			BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("offset", offset + "");
		param.put("limit", maxResult + "");
		// Fixed to finished transports, with every text filter blank and isPayTeamMember "0"; use
		// getTransportListByFilter for other states or searches.
		param.put("search_wuhuma_driver_type", "is_finished");
		param.put("name", "");
		param.put("phone", "");
		param.put("orderCode", "");
		param.put("startTime", "");
		param.put("endTime", "");
		param.put("isPayTeamMember", "0");
		// TextUtils.isEmpty is true for both null and "", so a missing token is sent as "" rather
		// than omitted.
		token = TextUtils.isEmpty(token) ? "" : token;
		param.put("deviceToken", token);
		return RequestManager.getTokenRequest(true, 2, OrderInfo.class, "order/driver/transport/list", param, onSuccess, onError);
	}

	/**
	 * 获得运输列表
	 */
	public static Call<String> getTransportListByFilter(String token, int offset, int maxResult, String type, String name, String phone,
														String orderCode, String startTime, String endTime,
														BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {

		Map<String, String> param = new HashMap<>();
		param.put("offset", offset + "");
		param.put("limit", maxResult + "");
		// The caller's type sets the state filter. isPayTeamMember is not sent here, unlike in
		// getTransportList.
		param.put("search_wuhuma_driver_type", type);
		param.put("name", name);
		param.put("phone", phone);
		param.put("orderCode", orderCode);
		param.put("startTime", startTime);
		param.put("endTime", endTime);
		token = TextUtils.isEmpty(token) ? "" : token;
		param.put("deviceToken", token);
		return RequestManager.getTokenRequest(true, 2, OrderInfo.class, "order/driver/transport/list", param, onSuccess, onError);
	}

	/**
	 * 取消订单/申诉
	 */
	public static Call<String> cancelOrderDetail(String orderDetailCode, String message,
												 BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// Fixed to cancelType "0" and isCancel "1", with the driver's message as the remark;
		// cancelOrderDetailWithType uses the same path but lets the caller pick both flags.
		param.put("cancelType", "0");
		param.put("orderDetailCode", orderDetailCode);
		param.put("driverApplyRemark", message);
		param.put("isCancel", "1");
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/driverCancelOrderDetail", param, onSuccess, onError);
	}

	/**
	 * 取消订单
	 */
	public static Call<String> cancelOrderDetailWithType(String orderDetailCode, String cancelType, String isCancel,
														 BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("cancelType", cancelType);
		param.put("orderDetailCode", orderDetailCode);
		// The remark is always blank in this variant.
		param.put("driverApplyRemark", "");
		param.put("isCancel", isCancel);
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/driverCancelOrderDetail", param, onSuccess, onError);
	}

	/**
	 * 获取分公司信息
	 */
	public static Call<String> getBranchCompany(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		// The reply is read as a single BranchCompanyInfo for the given order code.
		return RequestManager.getTokenRequest(true, 1, BranchCompanyInfo.class, "order/driver/getBranchCompany", param, onSuccess, onError);
	}

	/**
	 * 是否自动上传安联物流订单
	 */
	public static Call<String> isAutoUpAl(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		// Takes no parameters; the answer for the token's user comes back in the raw response.
		return RequestManager.getTokenRequest(true, 0, null, "user/isAutoUpAl", new HashMap<>(), onSuccess, onError);
	}

	/**
	 * 是否同步第三方平台
	 */
	public static Call<String> isUpThird(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		return RequestManager.getTokenRequest(true, 0, null, "/api/v2/order/isUpThird", param, onSuccess, onError);
	}

	/**
	 * 获得运单信息
	 */
	public static Call<String> getWaybillInformation(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		// Mapped as a list of ProvincialPlatformInfo, even though it is queried by a single code.
		return RequestManager.getTokenRequest(true, 2, ProvincialPlatformInfo.class, "order/driver/getWaybillInformation", param, onSuccess, onError);
	}


	/**
	 * 装货填单
	 */
	public static Call<String> fillOrder(
			String orderDetailCode,
			String loadWeight, String photo, String latitude, String longitude,
			BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {

		Map<String, String> param = new HashMap<>();
		// The order detail code goes out under the key code, and the photo under url; the weight
		// and coordinates are sent as the caller formatted them.
		param.put("code", orderDetailCode);
		param.put("loadWeight", loadWeight);
		param.put("url", photo);
		param.put("latitude", latitude);
		param.put("longitude", longitude);
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/driver/fill", param, onSuccess, onError);
	}

	/**
	 * 装货填单图片
	 */
	public static Call<String> fillOrderImg(String orderDetailCode, String photo, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		// Sends only the photo for the same order under the same keys as fillOrder, without weight
		// or location.
		Map<String, String> param = new HashMap<>();
		param.put("code", orderDetailCode);
		param.put("url", photo);
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/driver/fillImg", param, onSuccess, onError);
	}

	/**
	 * 上报省平台错误信息
	 */
	public static Call<String> reportProvinceError(String orderCode, String error, String errorMsg, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// Passes the error and its message on to the server exactly as given, for the order
		// identified by orderCode.
		param.put("orderCode", orderCode);
		param.put("error", error);
		param.put("errorMsg", errorMsg);
		return RequestManager.postTokenRequest(true, 0, null, "order/driver/provinceErrorMsg", param, onSuccess, onError);
	}

	/**
	 * 查询订单的运输轨迹
	 */
	public static Call<String> queryOrderTrace(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("code", code);
		// Returns the trace points for the order, mapped as a list of TraceOrderInfo.
		return RequestManager.getTokenRequest(true, 2, TraceOrderInfo.class, "order/trace/queryOrderTraceOrderCode", param, onSuccess, onError);
	}


	/**
	 * 支付给车队成员
	 */
	public static Call<String> payToTeamMember(String orderDetailCode, String fee, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		param.put("orderDetailCode", orderDetailCode);
		// The fee is sent as the caller's string, with no parsing or rounding here.
		param.put("fee", fee);
		return RequestManager.postTokenRequest(true, 0, null, "transfer/payToTeamMember", param, onSuccess, onError);
	}

	public static Call<String> payToTeamMemberOutLine(String orderDetailCode,
													  BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// Only the order detail code is sent; no amount is passed, unlike payToTeamMember.
		param.put("orderDetailCode", orderDetailCode);

		return RequestManager.postTokenRequest(true, 0, null, "transfer/payToTeamMemberOutLine", param, onSuccess, onError);
	}

	/**
	 * 提交异常上报信息
	 */
	public static Call<String> reportAbnormal(String orderDetailCode, String sceneImg, String description, String happenTime, String latitude, String longitude,
											  BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// All fields are strings, so the format of happenTime and of the coordinates is set by the
		// caller.
		param.put("orderDetailCode", orderDetailCode);
		param.put("sceneImg", sceneImg);
		param.put("description", description);
		param.put("happenTime", happenTime);
		param.put("latitude", latitude);
		param.put("longitude", longitude);

		return RequestManager.postTokenRequest(true, 0, null, "transportAbnormal/report", param, onSuccess, onError);
	}

	//卸货填单
	public static Call<String> uploadTicketImage(String code, String unloadWeight, String imgUrls, String alPhoto,
												 String latitude, String longitude,
												 BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// Weight, image URLs and the separate alPhoto value are posted together with the unload
		// position.
		param.put("code", code);
		param.put("unloadWeight", unloadWeight);
		param.put("imgUrls", imgUrls);
		param.put("alPhoto", alPhoto);
		param.put("latitude", latitude);
		param.put("longitude", longitude);
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/driver/uploadTicketImage", param, onSuccess, onError);
	}

	//卸货填单图片
	public static Call<String> uploadUnloadImg(String code, String imgUrls, String alPhoto,
											   BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// Same image keys as uploadTicketImage, without weight or location.
		param.put("code", code);
		param.put("imgUrls", imgUrls);
		param.put("alPhoto", alPhoto);
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/driver/unloadImg", param, onSuccess, onError);
	}

	/**
	 * 催到账
	 */
	public static Call<String> urgeRemit(String orderCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> param = new HashMap<>();
		// The order code is sent under the key code, as in most order calls here.
		param.put("code", orderCode);
		return RequestManager.postTokenRequest(true, 0, OrderInfo.class, "order/urgeRemit", param, onSuccess, onError);
	}
}
