/*
 * Wraps the driver and vehicle certification endpoints and the region, dictionary and
 * image-recognition lookups used by those forms, each as a static call that returns the request's
 * Call<String>. Every method builds a fresh String map, hands it to RequestManager together with
 * the caller's onSuccess and onError consumers, and keeps no state between calls. Reads use
 * getTokenRequest with a model class for the response. Updates use buildFixedRequest with POST and
 * BODY_JSON and pass a caller-serialized JSON string. The four lookups that take their own
 * callback (getCities, recognizeImage, getProvinces, getCounties) map the raw reply into an
 * HHSoftBaseResponse before forwarding it to onSuccess.
 */
package com.aldarex.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed;
import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.model.CertifyCarInfo;
import com.aldarex.model.CertifyDriverInfo;
import com.aldarex.model.ProvincesInfo;
import com.aldarex.model.VehicleCertifyInfo;
import com.aldarex.model.VehicleTypeInfo;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class CertifyApi {
	/**
	 * Sends an empty parameter map, so the reply depends only on the request's token; the result
	 * is mapped onto CertifyCarInfo.
	 */
	public static Call<String> getDriverTeamInfo(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		return RequestManager.getTokenRequest(true, 1, CertifyCarInfo.class, "certify/driver/team/info",maps,onSuccess,onError);
	}
	public static Call<String> updateDriverTeam(String teamInfo, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		// The JSON text is handed to buildFixedRequest unchanged next to the BODY_JSON type, so it
		// must already be a serialized JSON document; no query parameters are added.
		return RequestManager.buildFixedRequest(true, HHSoftNetReqUtilsFixed.RequestType.POST,
				HHSoftNetReqUtilsFixed.RequestBodyType.BODY_JSON, 0, null, "certify/driver/team/update",maps,null,teamInfo,null,onSuccess,onError);
	}
	public static Call<String> getDriverInfo(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		return RequestManager.getTokenRequest(true, 1, CertifyDriverInfo.class, "certify/driver/info",maps,onSuccess,onError);
	}
	public static Call<String> updateDriver(String driver, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		maps.put("driver", driver);
		// Only the driver JSON string reaches the request, passed the same way as in
		// updateDriverTeam.
		return RequestManager.buildFixedRequest(true, HHSoftNetReqUtilsFixed.RequestType.POST,
				HHSoftNetReqUtilsFixed.RequestBodyType.BODY_JSON, 0, null, "certify/driver/update",new HashMap<>(),null,driver,null,onSuccess,onError);
	}
	/**
	 * Same POST-with-JSON shape as updateVehicleCertify, but sent to the team vehicle path.
	 */
	public static Call<String> addTeamVehicle(String jsonString, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		return RequestManager.buildFixedRequest(true, HHSoftNetReqUtilsFixed.RequestType.POST,
				HHSoftNetReqUtilsFixed.RequestBodyType.BODY_JSON, 0, null, "team/vehicle/add",maps,null,jsonString,null,onSuccess,onError);
	}
	public static Call<String> getVehicleCertifyInfo(String vehicleCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		// The vehicle code is the only query key; an empty code is still sent as given.
		maps.put("vehicleCode", vehicleCode);
		return RequestManager.getTokenRequest(true, 1, VehicleCertifyInfo.class, "certify/vehicle/info",maps,onSuccess,onError);
	}
	public static Call<String> updateVehicleCertify(String jsonString, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		return RequestManager.buildFixedRequest(true, HHSoftNetReqUtilsFixed.RequestType.POST,
				HHSoftNetReqUtilsFixed.RequestBodyType.BODY_JSON, 0, null, "certify/vehicle/update",maps,null,jsonString,null,onSuccess,onError);
	}

	//获取市
	public static Call<String> getCities(String provinceCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// selflag is "1" here and in getCounties but "0" in getProvinces; keep the value matching
		// the level being requested.
		maps.put("selflag", "1");
		maps.put("provinceCode", provinceCode);
		return RequestManager.getTokenRequest(true, 0, ProvincesInfo.class,
				"combo/getCities", maps, (call, response) -> {
					HHSoftBaseResponse baseResponse = new HHSoftBaseResponse();
					// The reply text is parsed here, so a non-JSON body makes the JSONObject
					// constructor throw JSONException out of this callback, which
					// BiConsumer.accept allows. Server codes are remapped: "200" becomes 100,
					// "400" becomes 101, and anything else becomes 100001. A missing code gives
					// optString's "" and so 100001.
					JSONObject obj = new JSONObject(response.result);
					String code = obj.optString("code");
					if ("200".equals(code)) {
						baseResponse.code = 100;
					} else if ("400".equals(code)) {
						baseResponse.code = 101;
					} else {
						baseResponse.code = 100001;
					}
					baseResponse.msg = obj.optString("message");
					// optString on a JSON array returns its JSON text. For
					// {"code":"200","message":"ok","data":[{..},{..}]}, result holds the array
					// text and the block below builds a two-element list.
					baseResponse.result = obj.optString("data");
					if (100 == baseResponse.code) {
						// getAsJsonArray throws IllegalStateException if data is not an array,
						// even when the code was 200.
						JsonArray array = new JsonParser().parse(baseResponse.result).getAsJsonArray();
						Gson gson = new Gson();
						List<ProvincesInfo> list = new ArrayList<>();
						for (JsonElement jsonElement : array) {
							ProvincesInfo info = gson.fromJson(jsonElement, ProvincesInfo.class);
							list.add(info);
						}
						baseResponse.object = list;
					}else if(101 == baseResponse.code){
						// Code 101 yields an empty list, so callers can render "no entries"
						// without a null check. Code 100001 leaves object unset.
						baseResponse.object = new ArrayList<ProvincesInfo>();
					}
					// onSuccess runs for every mapped code, including 101 and 100001, so callers
					// must test baseResponse.code rather than assume success.
					onSuccess.accept(call, baseResponse);

				}, onError);
	}
	//查询字典配置获取货物类型等
	public static Call<String> getCoalTypes(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Fixed to the coalType dictionary; getVehicleTypes calls the same combo/configCode path
		// with a caller-chosen codetype.
		maps.put("codetype", "coalType");
		return RequestManager.getTokenRequest(true, 2, VehicleTypeInfo.class,
				"combo/configCode", maps, onSuccess, onError);
	}
	//图片识别
	public static Call<String> recognizeImage(String picType, String picPath, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("picType",picType);
		// Both values go to the server as plain parameters; picPath is a path or URL string chosen
		// by the caller, not an uploaded file.
		maps.put("picPath",picPath);
		return RequestManager.getTokenRequest(true, 0, null, "imgocr/recognize", maps,
				(call, response) -> {
					HHSoftBaseResponse baseResponse = new HHSoftBaseResponse();
					JSONObject obj = new JSONObject(response.result);
					String code = obj.optString("code");
					if ("200".equals(code)) {
						baseResponse.code = 100;
					} else if ("400".equals(code)) {
						baseResponse.code = 101;
					} else {
						baseResponse.code = 100001;
					}
					baseResponse.msg = obj.optString("message");
					baseResponse.result = obj.optString("data");
					if (100 == baseResponse.code) {
						// On code 100 the data object is opened and result is replaced by its
						// inner result field. For data {"result":"X"}, result becomes "X"; a
						// missing field gives "". If data is not a JSON object, this constructor
						// throws.
						JSONObject objs = new JSONObject(baseResponse.result);
						baseResponse.result = objs.optString("result");
					}
					onSuccess.accept(call, baseResponse);
				}, onError);
	}

	public static Call<String> getProvinces(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("selflag", "0");
		// Passes null as the model class, so the lambda below is the only place the reply is
		// turned into ProvincesInfo objects.
		return RequestManager.getTokenRequest(true, 0, null, "combo/getProvinces", maps,
				(call, response) -> {
					HHSoftBaseResponse baseResponse = new HHSoftBaseResponse();
					JSONObject obj = new JSONObject(response.result);
					String code = obj.optString("code");
					if ("200".equals(code)) {
						baseResponse.code = 100;
					} else if ("400".equals(code)) {
						baseResponse.code = 101;
					} else {
						baseResponse.code = 100001;
					}
					baseResponse.msg = obj.optString("message");
					baseResponse.result = obj.optString("data");
					if (100 == baseResponse.code) {
						JsonArray array = new JsonParser().parse(baseResponse.result).getAsJsonArray();
						Gson gson = new Gson();
						List<ProvincesInfo> list = new ArrayList<>();
						for (JsonElement jsonElement : array) {
							ProvincesInfo info = gson.fromJson(jsonElement, ProvincesInfo.class);
							list.add(info);
						}
						baseResponse.object = list;
					}else if(101 == baseResponse.code){
						baseResponse.object = new ArrayList<ProvincesInfo>();
					}
					onSuccess.accept(call, baseResponse);

				}, onError);
	}

	public static Call<String> getCounties(String cityCode ,BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("selflag", "1");
		// Counties are filtered by the city code, just as getCities filters by province code, so
		// callers chain province, then city, then county.
		maps.put("cityCode", cityCode);
		return RequestManager.getTokenRequest(true, 0, ProvincesInfo.class,
				"combo/getCounties", maps, (call, response) -> {
					HHSoftBaseResponse baseResponse = new HHSoftBaseResponse();
					JSONObject obj = new JSONObject(response.result);
					String code = obj.optString("code");
					if ("200".equals(code)) {
						baseResponse.code = 100;
					} else if ("400".equals(code)) {
						baseResponse.code = 101;
					} else {
						baseResponse.code = 100001;
					}
					baseResponse.msg = obj.optString("message");
					baseResponse.result = obj.optString("data");
					if (100 == baseResponse.code) {
						JsonArray array = new JsonParser().parse(baseResponse.result).getAsJsonArray();
						Gson gson = new Gson();
						List<ProvincesInfo> list = new ArrayList<>();
						for (JsonElement jsonElement : array) {
							ProvincesInfo info = gson.fromJson(jsonElement, ProvincesInfo.class);
							list.add(info);
						}
						baseResponse.object = list;
					}else if(101 == baseResponse.code){
						baseResponse.object = new ArrayList<ProvincesInfo>();
					}
					onSuccess.accept(call, baseResponse);

				}, onError);
	}

	//查询字典配置
	public static Call<String> getVehicleTypes(String codeType, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// codeType selects which dictionary list comes back; getCoalTypes is this call with
		// "coalType".
		maps.put("codetype", codeType);
		return RequestManager.getTokenRequest(true, 2, VehicleTypeInfo.class,
				"combo/configCode", maps, onSuccess, onError);
	}

}
