package com.aldarex.api;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.model.AdvertInfo;
import com.aldarex.model.GetDetailByDetailCodeInfo1;
import com.aldarex.model.GoodsListInfo;
import com.aldarex.model.RunZoneInfo;
import com.aldarex.model.GetDetailByDetailCodeInfo1.MainOrderBean;
import com.aldarex.model.goods.GoodsSourceListInfo;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Banner, route, goods and order lookups for the driver side.
 */
public class OrderApi {

	//banner
	public static Call<String> getBanners(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Only banners of the "driver" type are requested.
		maps.put("type", "driver");
		return RequestManager.getTokenRequest(false, 2, AdvertInfo.class,
				"banner", maps, onSuccess, onError);
	}

	//热门路线(运行区间)
	public static Call<String> listRunZones(int reload, int pageSize, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		// The order is fixed to newest first by CREATE_TIME. Callers cannot change it.
		maps.put("sortType", "CREATE_TIME");
		maps.put("sortOrder", "DESC");
		return RequestManager.getTokenRequest(true, 2, RunZoneInfo.class,
				"commonRouteInfo", maps, onSuccess, onError);
	}
	public static Call<String> getOrderDetail(String code, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("code", code);
		return RequestManager.getTokenRequest(false, 1, MainOrderBean.class,
				"order/driverFindOrderDetail", maps, onSuccess, onError);
	}

	//推荐货源
	public static Call<String> listGoods(int reload, int pageSize, String fromCode, String toCode, String type, String searchKey,
			BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		// listGoods and listMatchmakingGoods call the same endpoint with the same model. This
		// method never sends isMatchmaking.
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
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
		// isMatchmaking is passed through as given. It is the only parameter this method adds over
		// listGoods.
		maps.put("isMatchmaking",isMatchmaking);
		maps.put("searchKey", searchKey);
		return RequestManager.getTokenRequest(true, 2, GoodsSourceListInfo.class,
				"order/driver/goods/list", maps, onSuccess, onError);
	}
	//获取订单详情数据
	public static Call<String> getOrderDetailByCode(String orderCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Both order-detail lookups send the code under "code", but they use different endpoints
		// and models.
		maps.put("code", orderCode);
		return RequestManager.getTokenRequest(true, 1, GetDetailByDetailCodeInfo1.class,
				"order/getDetailByDetailCode", maps, onSuccess, onError);
	}
	//获取订单超支金额明细列表
	public static Call<String> listExpendOrders(String orderCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess,
			BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The expense list also takes the order code under "code" and is read into GoodsListInfo.
		maps.put("code", orderCode);
		return RequestManager.getTokenRequest(false, 2, GoodsListInfo.class,
				"order/expendList", maps, onSuccess, onError);
	}


}
