/*
 * Wraps the team endpoints: joining, inviting and applying, member and vehicle binding, and paged
 * lists of drivers, teams, vehicles and change records. Each static method builds a new String map
 * from its arguments and returns the Call<String> from RequestManager. Actions go through
 * postTokenRequest, with either String.class or no model class. Lists go through getTokenRequest
 * mapped to a per-endpoint model class. Most lists share one paging shape: offset, limit,
 * sortType, sortOrder, obj and skey. The caller's onSuccess and onError consumers are passed
 * straight through, and no state is shared between calls.
 */
package com.aldarex.api;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.model.JoinOrWelcomeRecordInfo;
import com.aldarex.model.fleets.ChooseTheDriverInfo;
import com.aldarex.model.fleets.DriverManagerInfo;
import com.aldarex.model.fleets.DriverOrTeamInfo;
import com.aldarex.model.fleets.FleetChangeRecordinfo;
import com.aldarex.model.fleets.HasAddedFleetsInfo;
import com.aldarex.model.fleets.TeamVehicleInfo;
import com.aldarex.model.fleets.VehicleChangeRecordInfo;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class TeamApi {
	/**
	 * 拒绝---我的司机邀请
	 */
//	team/driver/applyLog/refuse
	public static Call<String> refuseDriverApply(String driverUserCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Appending "" turns a null code into the text "null" instead of leaving a null value in
		// the map; the same holds for every +"" in this class.
		maps.put("userCode", driverUserCode+"");
		return RequestManager.postTokenRequest(true, 1, String.class,"team/driver/applyLog/refuse", maps, onSuccess, onError);
	}
	/**
	 * 接受---我的司机邀请
	 */
	public static Call<String> receiveDriverApply(String teamCode, String vehicleCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The first argument goes out as driverUserCode and the second as isAllowTeamMemberRecive,
		// whatever their parameter names suggest.
		maps.put("driverUserCode", teamCode);
		maps.put("isAllowTeamMemberRecive", vehicleCode);
		return RequestManager.postTokenRequest(true, 0, null, "team/driver/applyRecive", maps, onSuccess, onError);
	}

	//team/member/list/forSelect
	public static Call<String> listDriversForSelect(int reload, int pageSize,
													String sortType, String sortOrder,
													String obj, String skey,
													BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The argument named reload is the offset and pageSize the limit, e.g. 20 and 10 become
		// "20" and "10". The sort and search strings are passed through, including nulls.
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		return RequestManager.getTokenRequest(true, 2, ChooseTheDriverInfo.class, "team/member/list/forSelect", maps, onSuccess, onError);
	}

	/**
	 * 退出---我的车队
	 * team/driver/exit
	 */
	public static Call<String> exitTeam(String teamCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The team to leave is chosen by its code alone.
		maps.put("teamCode", teamCode+"");
		return RequestManager.postTokenRequest(true, 0, null, "team/driver/exit", maps, onSuccess, onError);
	}

	/**
	 * 已添加的车队/team/driver/hasJoinTeamList
	 */
	public static Call<String> listJoinedTeams(int reload, int pageSize,
											   String sortType, String sortOrder, String obj,
											   String skey, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// The reply is mapped as a list of HasAddedFleetsInfo.
		return RequestManager.getTokenRequest(true, 2, HasAddedFleetsInfo.class, "team/driver/hasJoinTeamList", maps, onSuccess, onError);
	}

	/**
	 *  同意---我的车队邀请
	 */
	public static Call<String> agreeDriverInvite(String teamCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Same teamCode key as refuseTeamInvite, but on the agree path.
		maps.put("teamCode", teamCode+"");
		return RequestManager.postTokenRequest(true, 1, String.class, "team/driver/inviteLog/agree", maps, onSuccess, onError);
	}
	/**
	 * 申请加入/车队--搜索结果/team/driver/applyJoin
	 */
	public static Call<String> applyJoinTeam(String teamCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("teamCode", teamCode+"");
		// Sends the same single teamCode key as the invite answers, on the apply path.
		return RequestManager.postTokenRequest(true, 1, String.class, "team/driver/applyJoin", maps, onSuccess, onError);
	}
	/**
	 * 拒绝---我的车队邀请
	 */
	public static Call<String> refuseTeamInvite(String teamCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("teamCode", teamCode+"");
		return RequestManager.postTokenRequest(true, 1, String.class,"team/driver/inviteLog/refuse", maps, onSuccess, onError);
	}
	//team/vehicle/list/forSelect 车队车辆列表搜索
	public static Call<String> listTeamVehiclesForSelect(int reload, int pageSize,
													String sortType, String sortOrder,
													String obj, String skey,
													BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// The same six paging and search keys as the driver selection list, mapped to
		// TeamVehicleInfo.
		return RequestManager.getTokenRequest(true, 2, TeamVehicleInfo.class, "team/vehicle/list/forSelect", maps, onSuccess, onError);
	}
	//team/driver/change/list 车队变更记录
	public static Call<String> listFleetChangeRecords(int reload, int pageSize,
													  String sortType, String sortOrder,
													  String obj, String skey,
													  BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// The reply is mapped to FleetChangeRecordinfo; the class name's lower-case "info" must
		// match that model exactly.
		return RequestManager.getTokenRequest(true, 2, FleetChangeRecordinfo.class, "team/driver/change/list", maps, onSuccess, onError);
	}

	/**
	 * 邀请记录--我的车队/team/driver/inviteLog/list
	 */
	public static Call<String> listInviteRecords(int reload, int pageSize,
												 String sortType, String sortOrder,
												 String obj, String skey,
												 BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// Both inviteLog/list and applyLog/list map to JoinOrWelcomeRecordInfo, so one model
		// serves both record screens.
		return RequestManager.getTokenRequest(true, 2, JoinOrWelcomeRecordInfo.class, "team/driver/inviteLog/list", maps, onSuccess, onError);
	}

	/**
	 * 车队 司机列表
	 */
	public static Call<String> listTeamMembers(int reload, int pageSize,
											   String sortType, String sortOrder,
											   String driverName, String vehicleCode,
											   BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		// The driver name is sent under obj and the vehicle code under skey, the two generic
		// search keys of the shared list shape.
		maps.put("obj", driverName);
		maps.put("skey", vehicleCode);
		return RequestManager.getTokenRequest(true, 2, DriverManagerInfo.class, "team/member/list", maps, onSuccess, onError);
	}

	/**
	 * 移除-我的车队
	 */
	//team/member/remove
	public static Call<String> removeMember(String memberCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// The member is identified under the key userCode, as in bind and unbind.
		maps.put("userCode", memberCode+"");
		return RequestManager.postTokenRequest(true, 0, null,"team/member/remove", maps, onSuccess, onError);
	}

	/**
	 * 删除---我的车队
	 */
	//team/vehicle/del
	public static Call<String> deleteVehicle(String vehicleCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("vehicleCode", vehicleCode+"");
		return RequestManager.postTokenRequest(true, 0, null,"team/vehicle/del", maps, onSuccess, onError);
	}

	/**
	 * 车队车辆列表/team/vehicle/list
	 */
	public static Call<String> listTeamVehicles(int reload, int pageSize, String searchKey,
												BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		// Only paging and skey are sent, with no sort keys, unlike the forSelect vehicle list.
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("skey", searchKey);
		return RequestManager.getTokenRequest(true, 2, TeamVehicleInfo.class, "team/vehicle/list", maps, onSuccess, onError);

	}
	/**
	 * 邀请---车队或司机/team/driver/list/forInvite
	 */
	public static Call<String> listDriversOrTeamsForInvite(int reload, int pageSize,
														   String sortType, String sortOrder,
														   String obj, String skey,
														   BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// Shares DriverOrTeamInfo with listTeams, so one model class parses both lists.
		return RequestManager.getTokenRequest(true, 2, DriverOrTeamInfo.class, "team/driver/list/forInvite", maps, onSuccess, onError);

	}
	/**
	 * 申请记录--我的车队/team/driver/applyLog/list
	 */
	public static Call<String> listDriverApplyRecords(int reload, int pageSize,
													  String sortType, String sortOrder,
													  String obj, String skey,
													  BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		return RequestManager.getTokenRequest(true, 2, JoinOrWelcomeRecordInfo.class, "team/driver/applyLog/list", maps, onSuccess, onError);
	}
	/**
	 * 同意---我的车队
	 * team/driver/applyLog/agree
	 */
	public static Call<String> agreeDriverApply(String userCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("userCode", userCode+"");
		// The applying driver is identified by userCode, the same key refuseDriverApply uses.
		return RequestManager.postTokenRequest(true, 1, String.class,"team/driver/applyLog/agree", maps, onSuccess, onError);
	}
	/**
	 * 邀请---我的车队
	 * team/driver/inviteJoin
	 */
	public static Call<String> inviteDrivers(String codes, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		// All invitees go out as one string under userCodes; the caller sets how the codes are
		// joined.
		maps.put("userCodes", codes+"");
		return RequestManager.postTokenRequest(true, 1, String.class,"team/driver/inviteJoin", maps, onSuccess, onError);
	}

	/**
	 * 解绑--我的车队
	 * team/member/unbind
	 */
	public static Call<String> unbindMemberVehicle(String memberCode, String vehicleCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		maps.put("userCode", memberCode+"");
		maps.put("vehicleCode", vehicleCode+"");
		// Unbinding sends the same two keys as bindMemberVehicle and differs only in the path.
		return RequestManager.postTokenRequest(true, 1, String.class,"team/member/unbind", maps, onSuccess, onError);
	}

	/**
	 *   绑定--我的车队
	 *   team/member/bind
	 */
	public static Call<String> bindMemberVehicle(String memberCode, String vehicleCode, BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError){
		Map<String, String> maps = new HashMap<>();
		maps.put("userCode", memberCode+"");
		maps.put("vehicleCode", vehicleCode+"");
		return RequestManager.postTokenRequest(true, 1, String.class,"team/member/bind", maps, onSuccess, onError);
	}

	/**
	 * 车队列表/team/list
	 */
	public static Call<String> listTeams(int reload, int pageSize,
										 String sortType, String sortOrder,
										 String obj, String skey,
										 BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// The same paging keys as the other lists, mapped to DriverOrTeamInfo.
		return RequestManager.getTokenRequest(true, 2, DriverOrTeamInfo.class, "team/list", maps, onSuccess, onError);
	}

	/**
	 *  车队历史车辆列表
	 */
	public static Call<String> listVehicleChangeRecords(int reload, int pageSize,
														   String sortType, String sortOrder,
														   String obj, String skey,
														   BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
		Map<String, String> maps = new HashMap<>();
		maps.put("offset", reload+"");
		maps.put("limit", pageSize+"");
		maps.put("sortType", sortType);
		maps.put("sortOrder", sortOrder);
		maps.put("obj", obj);
		maps.put("skey", skey);
		// Past vehicles come from the vehicle change path and are mapped to
		// VehicleChangeRecordInfo.
		return RequestManager.getTokenRequest(true, 2, VehicleChangeRecordInfo.class, "team/vehicle/change/list", maps, onSuccess, onError);
	}

}
