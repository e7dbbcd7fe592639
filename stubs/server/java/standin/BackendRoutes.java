/*
 * The endpoints of the stand-in backend (see BackendServer): one table line per path, relative to /api/v3/
 * unless it starts with '/'. "open" paths take no token; "auth" paths refuse a missing or unknown one. Each
 * reply has the shape of the app's model class for that endpoint (com.aldarex.model*).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.CRC32;

import standin.BackendServer.Fail;
import standin.BackendServer.Handler;
import standin.BackendServer.Page;
import standin.BackendServer.Raw;
import standin.BackendServer.Req;
import standin.BackendServer.Route;
import standin.BackendServer.Upload;

import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.BackendServer.d;
import static standin.BackendServer.matches;
import static standin.BackendServer.merge;
import static standin.BackendServer.now;
import static standin.BackendServer.obj;
import static standin.BackendServer.page;
import static standin.BackendServer.put;
import static standin.BackendServer.s;

final class BackendRoutes {
    /** Waybill status groups of the order tabs, as the order list labels them. */
    static final Map<String, Predicate<JsonObject>> TABS = Map.of(
            "wait_trans", w -> s(w, "status").matches("[01]"),
            "on_trans", w -> s(w, "status").equals("2"),
            "wait_settle", w -> s(w, "status").matches("[3458]"),
            "wait_pay", w -> s(w, "status").equals("7") && s(w, "payStatus").equals("0"),
            "is_finished", w -> !s(w, "status").matches("[0-58]") && !(s(w, "status").equals("7") && s(w, "payStatus").equals("0")));

    final BackendServer s;
    final JsonObject db;

    BackendRoutes(BackendServer s) { this.s = s; this.db = s.db; }

    static void install(BackendServer s) {
        BackendRoutes b = new BackendRoutes(s);
        b.s.where("goods", g -> true).forEach(b::fillGoods);
        b.s.where("waybills", w -> true).forEach(b::fillWaybill);
        b.table();
    }

    void open(String path, Handler h) { s.routes.put(path, new Route(true, h)); }

    void auth(String path, Handler h) { s.routes.put(path, new Route(false, h)); }

    void table() {
        // ---- account ----
        open("user/login", r -> {
            JsonObject u = s.find("users", "phone", r.s("username"));
            if (u == null || !s(u, "password").equals(r.s("password"))) throw new Fail("phone or password is wrong");
            String[] t = s.issue(s(u, "code"));
            put(u, "deviceToken", r.s("deviceToken"));
            long busy = s.where("waybills", w -> mine(w, s(u, "code")) && s(w, "status").matches("[12]")).size();
            return put(new JsonObject(), "access_token", t[0], "refresh_token", t[1], "inProgressCount", String.valueOf(busy),
                    "userInfo", userInfo(u));
        });
        open("user/refreshToken", r -> {
            String user = s.refreshTokens.get(r.s("accessToken"));
            if (user == null) throw new Fail("refresh token unknown");
            String t = s.issue(user)[0];
            return t;
        });
        open("/api/branch/sms/verifyCode/new", r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("phone number is invalid");
            boolean known = s.find("users", "phone", phone) != null;
            if (r.s("from").equals("register") && known) throw new Fail("phone is already registered");
            if (r.s("from").equals("findpwd") && !known) throw new Fail("phone is not registered");
            s.sendSms(phone);
            return null;
        });
        open("user/register", r -> {
            String phone = r.need("phone"), pwd = r.need("newPwd");
            if (s.find("users", "phone", phone) != null) throw new Fail("phone is already registered");
            s.checkSms(phone, r.s("verifyCode"));
            if (!pwd.equals(r.s("confirmPwd"))) throw new Fail("the passwords differ");
            String code = s.next("U"), type = Map.of("2", "4", "3", "3").getOrDefault(r.s("carrierType"), "1");
            s.col("users").add(put(new JsonObject(), "id", String.valueOf(s.seq), "code", code, "phone", phone, "password", pwd,
                    "name", phone, "driverType", type, "carrierType", r.s("carrierType"), "isCarrier", "1", "isEditPwd", "1",
                    "sex", "", "headImg", "", "jpushAlias", code, "balance", "0.00", "advanceFee", "0.00", "isAutoUpAl", "0",
                    "recommendedMan", r.s("recommendedMan"), "createTime", now()));
            s.smsCodes.remove(phone);
            return null;
        });
        open("user/resetPwd", r -> {
            JsonObject u = s.get("users", "phone", r.need("phone"));
            s.checkSms(s(u, "phone"), r.s("verifyCode"));
            put(u, "password", r.need("newPwd"));
            s.smsCodes.remove(s(u, "phone"));
            return null;
        });
        auth("uc/updatePwdByCode", r -> {
            if (!s(r.user, "password").equals(r.s("oldPwd"))) throw new Fail("old password is wrong");
            put(r.user, "password", r.need("newPwd"), "isEditPwd", "1");
            return null;
        });
        auth("uc/balanceCountCard", r -> {
            JsonObject u = r.user, v = vehicleOf(r.me()), m = s.find("members", "userCode", r.me());
            return put(new JsonObject(), "name", s(u, "name"), "phone", s(u, "phone"), "headImg", s(u, "headImg"),
                    "balance", s(u, "balance"), "maxCanWithDraw", s(u, "balance"), "advanceFee", s(u, "advanceFee"),
                    "authStatus", s(cert(u), "authStatus"), "userRole", s(u, "driverType"), "driverType", s(u, "driverType"),
                    "carrierType", s(u, "carrierType"), "isCarrier", s(u, "isCarrier"), "licenseNumber", s(v, "licenseNumber"),
                    "isAllowTeamMemberRecive", m == null ? "1" : s(m, "isAllowTeamMemberRecive"),
                    "cardCount", String.valueOf(s.where("bankCards", c -> s(c, "driverCode").equals(r.me())).size()),
                    "unReadMsgCount", String.valueOf(s.where("messages", m2 -> s(m2, "userCode").equals(r.me())
                            && !s(m2, "isRead").equals("1")).size()));
        });
        auth("uc/feedback", r -> add("feedbacks", put(new JsonObject(), "userCode", r.me(), "content", r.need("content"), "createTime", now())));
        auth("uc/location/collect", r -> { put(r.user, "lat", r.need("lat"), "lon", r.need("lon")); return null; });
        auth("uc/paidRecord", r -> page(r, newest(s.where("paidRecords", p -> s(p, "userCode").equals(r.me())), "create_time")));
        auth("user/isAutoUpAl", r -> s(r.user, "isAutoUpAl").equals("1") ? "1" : "0");
        open("agreement/info", r -> {
            JsonObject a = obj(obj(db, "agreements"), r.s("agreementType"));
            if (a.size() == 0) throw new Fail("no agreement of type " + r.s("agreementType"));
            return a;
        });
        open("branch/aboutus", r -> obj(db, "aboutus"));
        open("kuaiche/contracttmpl", r -> new Raw("text/html; charset=utf-8", s(db, "contractTemplate").getBytes(UTF_8)));

        // ---- dictionaries and areas ----
        auth("combo/configCode", r -> {
            JsonObject dict = obj(obj(db, "dicts"), r.need("codetype"));
            if (dict.size() == 0) throw new Fail("no dictionary " + r.s("codetype"));
            List<JsonObject> l = new ArrayList<>();
            dict.entrySet().forEach(e -> l.add(put(new JsonObject(), "code", e.getKey(), "name", e.getValue().getAsString())));
            return page(r, l);
        });
        auth("combo/getProvinces", r -> areas(obj(db, "areas"), "province", null));
        auth("combo/getCities", r -> self(r, areas(areaChildren(r.need("provinceCode")), "city", "provinceCode"), "city", "provinceCode"));
        auth("combo/getCounties", r -> self(r, areas(areaChildren(r.need("cityCode")), "county", "cityCode"), "county", "cityCode"));

        // ---- images ----
        open("imgUpload/new", r -> {
            List<Upload> ups = new ArrayList<>(r.files);
            ups.sort(Comparator.comparingInt(u -> BackendServer.num(u.field().replaceAll("\\D", ""), 0)));
            if (ups.isEmpty()) throw new Fail("no file uploaded");
            List<String> urls = new ArrayList<>();
            ups.forEach(u -> urls.add(s.store(u)));
            return put(new JsonObject(), "imgUrl", BackendServer.joined(urls));
        });
        auth("imgocr/recognize", this::ocr);

        // ---- goods sources ----
        open("banner", r -> page(r, s.where("banners", b -> r.s("type").isEmpty() || s(b, "type").equals(r.s("type")))));
        open("order/driver/goods/list", r -> page(r, s.where("goods", g -> s(g, "isCancel").equals("0") && d(g, "notReceivedCount") > 0
                && area(obj(g, "orderSendInfo"), r.s("consignorCountyCode")) && area(obj(g, "orderArriveInfo"), r.s("consigneeCountyCode"))
                && (r.s("coalType").isEmpty() || s(g, "coalType").equals(r.s("coalType")))
                && (r.s("isMatchmaking").isEmpty() || s(g, "isMatchmaking").equals(r.s("isMatchmaking")))
                && matches(g, r.s("searchKey")))));
        open("order/driverFindOrderDetail", r -> goodsOf(r.need("code")));
        open("order/expendList", r -> {
            List<JsonObject> l = new ArrayList<>();
            goodsOf(r.need("code")).getAsJsonArray("extendList").forEach(e -> l.add(e.getAsJsonObject()));
            return page(r, l);
        });
        auth("order/driver/receive", r -> receive(goodsOf(r.need("code")), r.user, null));
        auth("order/driver/multiReceive", r -> {
            List<String> made = new ArrayList<>();
            JsonObject w = s.find("waybills", "code", r.need("code"));
            for (String driver : r.need("driverUserCodes").split(",")) {
                if (!isMember(r.me(), driver.trim()))
                    throw new Fail("driver " + driver + " is not in your fleet");
                JsonObject u = s.get("users", "code", driver.trim());
                if (w != null && mine(w, r.me())) { // switch the driver of a waybill
                    put(w, "driverUserCode", s(u, "code"), "driverName", s(u, "name"), "driverPhone", s(u, "phone"),
                            "licenseNumber", s(vehicleOf(s(u, "code")), "licenseNumber"));
                    return s(w, "code");
                }
                made.add(receive(goodsOf(r.s("code")), u, r.me()));
            }
            return BackendServer.joined(made);
        });

        // ---- waybills ----
        auth("order/driver/transport/list", r -> {
            Predicate<JsonObject> tab = TABS.getOrDefault(r.s("search_wuhuma_driver_type"), w -> true);
            return page(r, newest(s.where("waybills", w -> mine(w, r.me()) && tab.test(w)
                    && s(w, "driverName").contains(r.s("name")) && s(w, "driverPhone").contains(r.s("phone"))
                    && s(w, "code").contains(r.s("orderCode")) && inRange(s(w, "receiveTime"), r.s("startTime"), r.s("endTime"))
                    && (r.s("isPayTeamMember").isEmpty() || s(w, "isPayTeamMember").equals(r.s("isPayTeamMember")))), "receiveTime"));
        });
        auth("order/getDetailByDetailCode", r -> detail(waybill(r, r.need("code"))));
        auth("order/driverCancelOrderDetail", r -> {
            JsonObject w = waybill(r, r.need("orderDetailCode"));
            if (!s(w, "status").matches("[01]") || s(w, "isCancel").equals("3")) throw new Fail("this waybill can no longer be cancelled");
            put(w, "isCancel", r.need("isCancel"), "cancelType", r.s("cancelType"), "driverApplyRemark", r.s("driverApplyRemark"));
            if (r.s("isCancel").equals("3")) {
                JsonObject g = goodsOf(s(w, "mainOrderCode"));
                put(w, "cancelTime", now());
                put(g, "notReceivedCount", d(g, "notReceivedCount") + 1, "receivedCount", d(g, "receivedCount") - 1);
            }
            return null;
        });
        auth("order/driver/fill", r -> {
            JsonObject w = waybill(r, r.need("code"));
            if (!s(w, "status").matches("[01]") || s(w, "isCancel").equals("3")) throw new Fail("this waybill is not waiting to load");
            put(w, "status", "2", "detailLoadWeight", r.need("loadWeight"), "fillImage", r.s("url"), "fillTime", now(),
                    "loadLatitude", r.s("latitude"), "loadLongitude", r.s("longitude"));
            return null;
        });
        auth("order/driver/fillImg", r -> { put(waybill(r, r.need("code")), "fillImage", r.need("url")); return null; });
        auth("order/driver/uploadTicketImage", r -> {
            JsonObject w = waybill(r, r.need("code"));
            if (!s(w, "status").equals("2")) throw new Fail("this waybill is not in transit");
            put(w, "status", "3", "detailUnloadWeight", r.need("unloadWeight"), "ticketImageUrl", r.s("imgUrls"),
                    "alPhoto", r.s("alPhoto"), "signTime", now(), "unloadLatitude", r.s("latitude"), "unloadLongitude", r.s("longitude"));
            return null;
        });
        auth("order/driver/unloadImg", r -> {
            put(waybill(r, r.need("code")), "ticketImageUrl", r.need("imgUrls"), "alPhoto", r.s("alPhoto"));
            return null;
        });
        auth("order/driver/confirmReceipt", r -> {
            String code = r.need("code");
            List<JsonObject> l = s.where("waybills", w -> mine(w, r.me()) && s(w, "status").equals("5")
                    && (s(w, "code").equals(code) || s(w, "mainOrderCode").equals(code)));
            if (l.isEmpty()) throw new Fail("no waybill waiting for your confirmation");
            l.forEach(w -> put(w, "status", "9", "payStatus", "2", "payTime", now()));
            return null;
        });
        auth("order/urgeRemit", r -> {
            JsonObject w = waybill(r, r.need("code"));
            if (s(w, "isCuikuan").equals("1")) throw new Fail("already urged");
            put(w, "isCuikuan", "1", "urgeTime", now());
            return null;
        });
        auth("order/trace/queryOrderTraceOrderCode", r -> {
            JsonObject w = waybill(r, r.need("code"));
            List<JsonObject> l = new ArrayList<>();
            obj(db, "traceTexts").entrySet().forEach(e -> {
                if (!s(w, e.getKey()).isEmpty()) l.add(put(new JsonObject(), "id", String.valueOf(l.size() + 1), "code",
                        s(w, "code") + "-" + e.getKey(), "orderCode", s(w, "code"), "content", e.getValue().getAsString(),
                        "createTime", s(w, e.getKey()), "delFlag", "0"));
            });
            l.sort(Comparator.comparing(t -> s(t, "createTime")));
            return page(r, l);
        });
        auth("order/driver/getBranchCompany", r -> branch(goodsOf(r.need("code"))));
        auth("order/anLianFreightOrderInfo", r -> anLian(r.user, waybill(r, r.need("code"))));
        auth("order/alDriverInfo", r -> anLian(r.user, null));
        auth("/api/v2/order/isUpThird", r -> s(goodsOf(r.need("code")), "isUpThird").equals("1") ? "1" : "0");
        auth("order/driver/getWaybillInformation", r -> {
            List<JsonObject> l = new ArrayList<>();
            if (!r.s("code").isEmpty()) l.add(waybill(r, r.s("code")));
            else l.addAll(s.where("waybills", w -> s(w, "driverUserCode").equals(r.me()) && s(w, "status").equals("2")));
            List<JsonObject> out = new ArrayList<>();
            l.forEach(w -> out.add(platform(w)));
            return page(r, out);
        });
        auth("order/driver/provinceErrorMsg", r -> add("provinceErrors", put(new JsonObject(), "userCode", r.me(),
                "orderCode", r.s("orderCode"), "error", r.s("error"), "errorMsg", r.s("errorMsg"), "createTime", now())));
        auth("transportAbnormal/report", r -> {
            waybill(r, r.need("orderDetailCode"));
            return add("abnormals", put(new JsonObject(), "userCode", r.me(), "orderDetailCode", r.s("orderDetailCode"),
                    "sceneImg", r.s("sceneImg"), "description", r.need("description"), "happenTime", r.s("happenTime"),
                    "latitude", r.s("latitude"), "longitude", r.s("longitude"), "createTime", now()));
        });

        // ---- money ----
        auth("transfer/payToTeamMember", r -> {
            JsonObject w = teamWaybill(r), driver = s.get("users", "code", s(w, "driverUserCode"));
            double fee;
            try { fee = Double.parseDouble(r.need("fee")); } catch (NumberFormatException e) { throw new Fail("fee is not a number"); }
            if (fee < d(w, "minPayFee") || fee > d(w, "deliveryCashFee")) throw new Fail("fee must lie between "
                    + d(w, "minPayFee") + " and " + d(w, "deliveryCashFee"));
            if (fee > d(r.user, "balance")) throw new Fail("balance is not enough");
            move(r.user, -fee, "teamPay", w);
            move(driver, fee, "teamIncome", w);
            put(w, "isPayTeamMember", "1", "teamMemberFee", money(fee));
            return null;
        });
        auth("transfer/payToTeamMemberOutLine", r -> { put(teamWaybill(r), "isPayTeamMember", "1", "payOutLine", "1"); return null; });
        auth("transfer/withdrawalsApply", r -> {
            double m;
            try { m = Double.parseDouble(r.need("money")); } catch (NumberFormatException e) { throw new Fail("money is not a number"); }
            if (m <= 0 || m > d(r.user, "balance")) throw new Fail("money must be above 0 and within the balance");
            if (s.where("bankCards", c -> s(c, "driverCode").equals(r.me()) && s(c, "account").equals(r.s("bankNumber"))).isEmpty())
                throw new Fail("no such bank card of yours");
            move(r.user, -m, "withdraw", null);
            return null;
        });
        auth("odc/sumFreightList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : s.where("waybills", w -> mine(w, r.me()) && s(w, "status").matches("[3-9]"))) {
                JsonObject g = goodsOf(s(w, "mainOrderCode"));
                String time = s(w, "signTime").isEmpty() ? s(w, "receiveTime") : s(w, "signTime");
                double weight = d(w, "detailUnloadWeight") > 0 ? d(w, "detailUnloadWeight") : d(w, "weight");
                if (inRange(time, r.s("updateStartTime"), r.s("updateEndTime")))
                    l.add(put(new JsonObject(), "code", s(w, "code"), "shipperName", s(obj(g, "shipment"), "companyName"),
                            "consigneeName", s(obj(g, "orderArriveInfo"), "company"), "totalFreight", money(d(w, "realPrice") * weight),
                            "deliveryCashFee", money(d(w, "deliveryCashFee")), "updateTime", time));
            }
            return page(r, newest(l, "updateTime"));
        });
        auth("bankCard/list", r -> page(r, s.where("bankCards", c -> s(c, "driverCode").equals(r.me()))));
        auth("bankCard/save/new", r -> {
            s.checkSms(r.need("mobile"), r.s("verifyCode"));
            if (!r.need("account").matches("\\d{12,19}")) throw new Fail("card number is invalid");
            int isDefault = r.s("isDefault").equals("1") ? 1 : 0;
            if (isDefault == 1) s.where("bankCards", c -> s(c, "driverCode").equals(r.me())).forEach(c -> put(c, "isDefault", 0));
            s.smsCodes.remove(r.s("mobile"));
            return add("bankCards", put(new JsonObject(), "id", ++s.seq, "code", "BC" + s.seq, "driverCode", r.me(),
                    "account", r.s("account"), "bankNo", r.s("account"), "bankName", r.need("bankName"), "branche", r.s("branche"),
                    "name", r.need("name"), "mobile", r.s("mobile"), "isDefault", isDefault, "delFlag", 0, "createCode", r.me(),
                    "createTime", now()));
        });
        auth("orderContract/list", r -> page(r, newest(s.where("contracts", c -> s(c, "userCode").equals(r.me())
                && matches(c, r.s("search"))), "create_time")));
        auth("sign/driver/myCert", r -> {
            JsonObject c = cert(r.user);
            String licence = s(c, "identificationNumber").isEmpty() ? s(c, "businessLicenseImgNo") : s(c, "identificationNumber");
            if (licence.isEmpty()) throw new Fail("certify first to get a certificate");
            CRC32 crc = new CRC32();
            crc.update((r.me() + licence).getBytes(UTF_8));
            String since = s(r.user, "createTime").isEmpty() ? now() : s(r.user, "createTime");
            return put(new JsonObject(), "userName", s(c, "name").isEmpty() ? s(r.user, "name") : s(c, "name"),
                    "licenceNo", licence, "phone", s(r.user, "phone"), "issuer", s(db, "signIssuer"), "notBefore", since,
                    "notAfter", (BackendServer.num(since.substring(0, 4), 2024) + 2) + since.substring(4),
                    "serialNumber", Long.toHexString(crc.getValue()).toUpperCase(),
                    "sealBase64", Base64.getEncoder().encodeToString(BackendServer.png("seal-" + r.me())));
        });

        // ---- common routes ----
        auth("commonRouteInfo", r -> {
            List<JsonObject> l = newest(s.where("routes", x -> s(x, "userCode").equals(r.me())), "createTime");
            l.forEach(x -> put(x, "count", String.valueOf(s.where("goods", g -> s(g, "isCancel").equals("0")
                    && area(obj(g, "orderSendInfo"), s(x, "consignorCountyCode"))
                    && area(obj(g, "orderArriveInfo"), s(x, "consigneeCountyCode"))).size())));
            return page(r, l);
        });
        auth("commonRouteInfo/save", r -> {
            JsonObject x = put(new JsonObject(), "id", String.valueOf(++s.seq), "code", "RT" + s.seq, "userCode", r.me(),
                    "delFlag", "0", "createCode", r.me(), "createTime", now());
            for (String side : new String[] {"consignor", "consignee"}) {
                for (String k : new String[] {"ProvinceCode", "CityCode", "CountyCode", "Address"}) put(x, side + k, r.s(side + k));
                if (s(x, side + "CountyCode").isEmpty()) throw new Fail(side + "CountyCode is required");
            }
            return add("routes", x);
        });
        auth("commonRouteInfo/delete", r -> {
            if (s.remove("routes", x -> s(x, "id").equals(r.s("id")) && s(x, "userCode").equals(r.me())) == 0)
                throw new Fail("no route " + r.s("id"));
            return null;
        });

        // ---- certification ----
        auth("certify/driver/info", r -> cert(r.user, "driverCert"));
        auth("certify/driver/update", r -> update(r.user, "driverCert", body(r)));
        auth("certify/driver/team/info", r -> cert(r.user, "teamCert"));
        auth("certify/driver/team/update", r -> update(r.user, "teamCert", body(r)));
        auth("certify/vehicle/info", r -> merge(obj(obj(db, "templates"), "vehicle"), teamVehicle(r, r.need("vehicleCode"))));
        auth("certify/vehicle/update", r -> {
            JsonObject in = body(r), v = teamVehicle(r, s(in, "code"));
            in.remove("code");
            merge(v, in).entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
            put(v, "authStatus", "3", "tintMsg", "");
            return null;
        });
        auth("team/vehicle/add", r -> {
            JsonObject in = body(r);
            if (s(in, "licenseNumber").isEmpty()) throw new Fail("licenseNumber is required");
            if (s.find("vehicles", "licenseNumber", s(in, "licenseNumber")) != null) throw new Fail("this vehicle is already registered");
            String code = s.next("V");
            add("vehicles", put(merge(in), "code", code, "vehicleCode", code, "teamCode", r.me(), "userCode", "", "authStatus", "3", "tintMsg", ""));
            add("vehicleChanges", put(new JsonObject(), "teamCode", r.me(), "licenseNumber", s(in, "licenseNumber"), "eventType", "ADD", "createTime", now()));
            return code;
        });

        // ---- messages ----
        auth("msg/list", r -> page(r, newest(s.where("messages", m -> s(m, "userCode").equals(r.me())), "createTime")));
        auth("msg/read", r -> {
            List<JsonObject> l = s.where("messages", m -> s(m, "userCode").equals(r.me())
                    && (s(m, "id").equals(r.s("id")) || s(m, "code").equals(r.s("code")) && !r.s("code").isEmpty()));
            if (l.isEmpty()) throw new Fail("no such message");
            l.forEach(m -> put(m, "isRead", "1"));
            return null;
        });
        auth("msg/read/all", r -> {
            s.where("messages", m -> s(m, "userCode").equals(r.me())).forEach(m -> put(m, "isRead", "1"));
            return null;
        });
        auth("msg/delete", r -> {
            if (s.remove("messages", m -> s(m, "userCode").equals(r.me()) && s(m, "id").equals(r.s("id"))) == 0)
                throw new Fail("no such message");
            return null;
        });

        // ---- evaluations and complaints ----
        auth("order/driver/comment/detail/info", r -> {
            List<JsonObject> l = s.where("comments", c -> s(c, "code").equals(r.s("code")) || s(c, "orderCode").equals(r.s("code"))
                    && (r.s("driverUserCode").isEmpty() || s(c, "driverUserCode").equals(r.s("driverUserCode"))));
            if (l.isEmpty()) throw new Fail("no evaluation " + r.s("code"));
            return l.get(0);
        });
        auth("order/driver/comment/detail/list", r -> page(r, newest(s.where("comments", c -> s(c, "driverUserCode").equals(r.me())
                && s(c, "commentType").equals("1")), "createTime")));
        auth("order/driver/comment/main/info", r -> {
            JsonObject out = put(new JsonObject(), "userCode", r.me(), "code", "SC" + r.me());
            List<JsonObject> mine = s.where("comments", c -> s(c, "driverUserCode").equals(r.me()));
            for (String k : new String[] {"driverTotalScore", "driverServiceScore", "driverQualityScore", "driverLimitationScore",
                    "shipperTotalScore", "shipperServiceScore", "shipperSatisfactionScore", "shipperLoadingScore"}) {
                double[] v = mine.stream().mapToDouble(c -> d(c, k)).filter(x -> x > 0).toArray();
                put(out, k, v.length == 0 ? "0" : String.format(Locale.ROOT, "%.1f", Arrays.stream(v).average().getAsDouble()));
            }
            return put(out, "avgBasicGrade", s(out, "driverTotalScore"), "avgServiceGrade", s(out, "driverServiceScore"),
                    "avgShipmentGrade", s(out, "driverQualityScore"), "avgSpeedGrade", s(out, "driverLimitationScore"));
        });
        auth("order/driver/comment", r -> {
            JsonObject w = waybill(r, r.need("orderCode")), g = goodsOf(s(w, "mainOrderCode"));
            if (s(w, "isComment").equals("1")) throw new Fail("already evaluated");
            double total = (d2(r, "shipperLoadingScore") + d2(r, "shipperServiceScore") + d2(r, "shipperSatisfactionScore")) / 3;
            put(w, "isComment", "1", "driverComment", r.s("commentContent"));
            return add("comments", put(new JsonObject(), "code", s.next("CM"), "orderCode", s(w, "code"), "commentType", "2",
                    "commentContent", r.s("commentContent"), "sceneImg", r.s("sceneImg"),
                    "shipperLoadingScore", r.s("shipperLoadingScore"), "shipperServiceScore", r.s("shipperServiceScore"),
                    "shipperSatisfactionScore", r.s("shipperSatisfactionScore"), "shipperTotalScore", String.format(Locale.ROOT, "%.1f", total),
                    "shipperUserCode", s(g, "shipperUserCode"), "shipperUserName", s(g, "name"), "shipperHeadImg", s(g, "headImg"),
                    "driverUserCode", r.me(), "driverUserName", s(r.user, "name"), "driverHeadImg", s(r.user, "headImg"),
                    "createTime", now()));
        });
        auth("order/driver/complaint/list", r -> page(r, newest(s.where("complaints", c -> s(c, "driverUserCode").equals(r.me())
                && matches(c, r.s("searchKey"))), "createTime")));
        auth("order/driver/complaint", r -> {
            JsonObject w = waybill(r, r.need("orderDetailCode")), g = goodsOf(s(w, "mainOrderCode"));
            return add("complaints", put(new JsonObject(), "code", s.next("CP"), "orderCode", s(w, "code"),
                    "driverUserCode", r.me(), "driverUserName", s(r.user, "name"), "shipperUserCode", s(g, "shipperUserCode"),
                    "shipperUserName", s(g, "name"), "complaintType", "1", "status", "0", "handleResult", "",
                    "sceneImg", r.s("sceneImg"), "description", r.need("description"), "createTime", now()));
        });

        // ---- fleets: the caller's own fleet is the one whose teamCode is the caller's user code ----
        auth("team/list", r -> page(r, s.where("users", u -> s(u, "driverType").matches("[34]") && !s(u, "code").equals(r.me()))
                .stream().map(u -> merge(teamView(s(u, "code")), driverView(s(u, "code"))))
                .filter(t -> matches(t, r.s("skey")) && matches(t, r.s("obj"))).toList()));
        auth("team/driver/list/forInvite", r -> page(r, s.where("users", u -> s(u, "driverType").matches("[12]")
                && !isMember(r.me(), s(u, "code")) && !s(u, "code").equals(r.me()))
                .stream().map(u -> driverView(s(u, "code"))).filter(t -> matches(t, r.s("skey")) && matches(t, r.s("obj"))).toList()));
        auth("team/driver/applyJoin", r -> {
            String team = r.need("teamCode");
            JsonObject leader = s.get("users", "code", team);
            if (!s(leader, "driverType").matches("[234]")) throw new Fail("no fleet " + team);
            return log("applyLogs", team, r.me());
        });
        auth("team/driver/inviteJoin", r -> {
            List<String> made = new ArrayList<>();
            for (String u : r.need("userCodes").split(",")) made.add(log("inviteLogs", r.me(), s(s.get("users", "code", u.trim()), "code")));
            return BackendServer.joined(made);
        });
        auth("team/driver/inviteLog/list", r -> page(r, newest(s.where("inviteLogs", l -> s(l, "userCode").equals(r.me())), "createTime")
                .stream().map(l -> merge(driverView(r.me()), teamView(s(l, "teamCode")), l)).filter(t -> matches(t, r.s("skey"))).toList()));
        auth("team/driver/inviteLog/agree", r -> answer("inviteLogs", r.need("teamCode"), r.me(), true));
        auth("team/driver/inviteLog/refuse", r -> answer("inviteLogs", r.need("teamCode"), r.me(), false));
        auth("team/driver/applyLog/list", r -> page(r, newest(s.where("applyLogs", l -> s(l, "teamCode").equals(r.me())), "createTime")
                .stream().map(l -> merge(teamView(r.me()), driverView(s(l, "userCode")), l)).filter(t -> matches(t, r.s("skey"))).toList()));
        auth("team/driver/applyLog/agree", r -> answer("applyLogs", r.me(), r.need("userCode"), true));
        auth("team/driver/applyLog/refuse", r -> answer("applyLogs", r.me(), r.need("userCode"), false));
        auth("team/driver/hasJoinTeamList", r -> page(r, s.where("members", m -> s(m, "userCode").equals(r.me()))
                .stream().map(m -> teamView(s(m, "teamCode"))).filter(t -> matches(t, r.s("skey"))).toList()));
        auth("team/driver/exit", r -> { leave(r.need("teamCode"), r.me()); return null; });
        auth("team/driver/change/list", r -> page(r, newest(s.where("fleetChanges", c -> s(c, "userCode").equals(r.me())), "createTime")
                .stream().map(c -> merge(teamView(s(c, "teamCode")), c)).toList()));
        auth("team/member/list", r -> page(r, members(r)));
        auth("team/member/list/forSelect", r -> page(r, members(r).stream().filter(m -> !s(m, "vehicleCode").isEmpty()).toList()));
        auth("team/driver/applyRecive", r -> {
            JsonObject m = member(r.me(), r.need("driverUserCode"));
            put(m, "isAllowTeamMemberRecive", r.need("isAllowTeamMemberRecive").equals("1") ? "1" : "0");
            return null;
        });
        auth("team/member/remove", r -> { leave(r.me(), r.need("userCode")); return null; });
        auth("team/member/bind", r -> {
            member(r.me(), r.need("userCode"));
            JsonObject v = teamVehicle(r, r.need("vehicleCode"));
            if (!s(v, "userCode").isEmpty()) throw new Fail("this vehicle already has a driver");
            s.where("vehicles", x -> s(x, "userCode").equals(r.s("userCode"))).forEach(x -> put(x, "userCode", ""));
            put(v, "userCode", r.s("userCode"));
            return s(v, "code");
        });
        auth("team/member/unbind", r -> {
            JsonObject v = teamVehicle(r, r.need("vehicleCode"));
            if (!s(v, "userCode").equals(r.need("userCode"))) throw new Fail("this vehicle is not bound to that driver");
            put(v, "userCode", "");
            return s(v, "code");
        });
        auth("team/vehicle/list", r -> page(r, vehicles(r, v -> true)));
        auth("team/vehicle/list/forSelect", r -> page(r, vehicles(r, v -> s(v, "userCode").isEmpty())));
        auth("team/vehicle/del", r -> {
            JsonObject v = teamVehicle(r, r.need("vehicleCode"));
            s.col("vehicles").remove(v);
            add("vehicleChanges", put(new JsonObject(), "teamCode", r.me(), "licenseNumber", s(v, "licenseNumber"), "eventType", "DEL", "createTime", now()));
            return null;
        });
        auth("team/vehicle/change/list", r -> page(r, newest(s.where("vehicleChanges", c -> s(c, "teamCode").equals(r.me())), "createTime")));
    }

    // ---- views ----

    JsonObject user(String code) { return s.find("users", "code", code); }

    JsonObject vehicleOf(String userCode) { return s.find("vehicles", "userCode", userCode); }

    /** The user as the login's userInfo (model UserInfo). */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "code", "name", "driverType", "carrierType", "phone", "headImg", "sex", "isEditPwd", "isCarrier", "jpushAlias"})
            put(o, k, s(u, k));
        return o;
    }

    /** The user's certification of the given kind: the template's fields, the user's, then what was submitted. */
    JsonObject cert(JsonObject u, String kind) {
        return merge(obj(obj(db, "templates"), kind), put(new JsonObject(), "userCode", s(u, "code"), "name", s(u, "name"),
                "phone", s(u, "phone"), "driverType", s(u, "driverType"), "carrierType", s(u, "carrierType")), obj(u, kind));
    }

    /** The certification that counts for the user's role: the fleet's for roles 3 and 4, else the driver's. */
    JsonObject cert(JsonObject u) { return cert(u, s(u, "driverType").matches("[34]") ? "teamCert" : "driverCert"); }

    Object update(JsonObject u, String kind, JsonObject in) {
        JsonObject c = obj(u, kind);
        for (String k : new String[] {"authStatus", "userCode", "phone", "driverType", "carrierType", "tintMsg"}) in.remove(k);
        in.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        put(c, "authStatus", "3", "tintMsg", "");
        u.add(kind, c);
        return null;
    }

    /** The JSON body; a JSON text sent as the only form field counts too. */
    static JsonObject body(Req r) {
        if (r.json.size() == 0)
            for (String v : r.p.values()) if (v.trim().startsWith("{")) return JsonParser.parseString(v).getAsJsonObject();
        if (r.json.size() == 0) throw new Fail("a JSON body is required");
        return r.json;
    }

    /** A driver as the fleet lists show one (DriverManagerInfo, ChooseTheDriverInfo, DriverOrTeamInfo). */
    JsonObject driverView(String code) {
        JsonObject u = user(code), v = vehicleOf(code);
        String cls = s(v, "classificationCode");
        return put(new JsonObject(), "userCode", code, "driverName", s(u, "name"), "driverPhone", s(u, "phone"),
                "headImg", s(u, "headImg"), "driverType", s(u, "driverType"), "carrierType", s(u, "carrierType"),
                "authStatus", s(cert(u, "driverCert"), "authStatus"), "vehicleCode", s(v, "code"),
                "licenseNumber", s(v, "licenseNumber"), "classificationCode", cls,
                "classificationName", s(obj(obj(db, "dicts"), "vehicleClassification"), cls), "loadWeight", s(v, "loadWeight"));
    }

    /** A fleet as the fleet lists show one (HasAddedFleetsInfo, FleetChangeRecordinfo, JoinOrWelcomeRecordInfo). */
    JsonObject teamView(String code) {
        JsonObject u = user(code);
        String name = s(obj(u, "teamCert"), "teamName");
        return put(new JsonObject(), "teamCode", code, "teamName", name.isEmpty() ? s(u, "name") : name,
                "teamLeaderUserCode", code, "teamLeaderName", s(u, "name"), "teamLeaderPhone", s(u, "phone"),
                "teamLeaderHeadImg", s(u, "headImg"));
    }

    boolean isMember(String team, String user) { return !s.where("members", m -> s(m, "teamCode").equals(team) && s(m, "userCode").equals(user)).isEmpty(); }

    JsonObject member(String team, String user) {
        List<JsonObject> l = s.where("members", m -> s(m, "teamCode").equals(team) && s(m, "userCode").equals(user));
        if (l.isEmpty()) throw new Fail("driver " + user + " is not in fleet " + team);
        return l.get(0);
    }

    List<JsonObject> members(Req r) {
        return s.where("members", m -> s(m, "teamCode").equals(r.me())).stream().map(m -> merge(driverView(s(m, "userCode")), m))
                .filter(m -> matches(m, r.s("obj")) && matches(m, r.s("skey"))).toList();
    }

    /** Adds a pending application or invitation; returns its code. */
    String log(String col, String team, String user) {
        if (team.equals(user)) throw new Fail("that is your own fleet");
        if (isMember(team, user)) throw new Fail("already in this fleet");
        if (!s.where(col, l -> s(l, "teamCode").equals(team) && s(l, "userCode").equals(user)).isEmpty()) throw new Fail("already pending");
        String code = s.next(col.startsWith("apply") ? "AP" : "IV");
        add(col, put(new JsonObject(), "code", code, "teamCode", team, "userCode", user, "createTime", now()));
        return code;
    }

    /** Agrees to or refuses a pending application or invitation. */
    String answer(String col, String team, String user, boolean agree) {
        if (s.remove(col, l -> s(l, "teamCode").equals(team) && s(l, "userCode").equals(user)) == 0) throw new Fail("nothing pending");
        if (agree) {
            add("members", put(new JsonObject(), "teamCode", team, "userCode", user, "isAllowTeamMemberRecive", "0"));
            add("fleetChanges", put(new JsonObject(), "teamCode", team, "userCode", user, "eventType", "ADD", "createTime", now()));
        }
        return team;
    }

    void leave(String team, String user) {
        member(team, user);
        s.remove("members", m -> s(m, "teamCode").equals(team) && s(m, "userCode").equals(user));
        s.where("vehicles", v -> s(v, "teamCode").equals(team) && s(v, "userCode").equals(user)).forEach(v -> put(v, "userCode", ""));
        add("fleetChanges", put(new JsonObject(), "teamCode", team, "userCode", user, "eventType", "DEL", "createTime", now()));
    }

    List<JsonObject> vehicles(Req r, Predicate<JsonObject> p) {
        return s.where("vehicles", v -> s(v, "teamCode").equals(r.me()) && p.test(v)).stream()
                .map(v -> put(merge(v), "vehicleCode", s(v, "code"), "driverName", s(user(s(v, "userCode")), "name")))
                .filter(v -> matches(v, r.s("skey")) && matches(v, r.s("obj"))).toList();
    }

    JsonObject teamVehicle(Req r, String code) {
        JsonObject v = s.get("vehicles", "code", code);
        if (!s(v, "teamCode").equals(r.me())) throw new Fail("vehicle " + code + " is not in your fleet");
        return v;
    }

    // ---- goods and waybills ----

    boolean mine(JsonObject w, String me) { return s(w, "driverUserCode").equals(me) || s(w, "teamCode").equals(me); }

    JsonObject goodsOf(String code) {
        JsonObject g = s.find("goods", "code", code), w = s.find("waybills", "code", code);
        if (g == null && w != null) g = s.find("goods", "code", s(w, "mainOrderCode"));
        if (g == null) throw new Fail("no goods source " + code);
        return g;
    }

    /** The caller's (or the caller's fleet's) waybill with this code, else the first of the main order's. */
    JsonObject waybill(Req r, String code) {
        List<JsonObject> l = s.where("waybills", w -> mine(w, r.me()) && s(w, "code").equals(code));
        if (l.isEmpty()) l = s.where("waybills", w -> mine(w, r.me()) && s(w, "mainOrderCode").equals(code));
        if (l.isEmpty()) throw new Fail("no waybill " + code + " of yours");
        return l.get(0);
    }

    JsonObject teamWaybill(Req r) {
        JsonObject w = waybill(r, r.need("orderDetailCode"));
        if (!s(w, "teamCode").equals(r.me())) throw new Fail("not a waybill of your fleet");
        if (s(w, "isPayTeamMember").equals("1")) throw new Fail("already paid");
        return w;
    }

    String receive(JsonObject g, JsonObject driver, String team) {
        if (!s(g, "isCancel").equals("0") || d(g, "notReceivedCount") < 1) throw new Fail("this goods source is taken");
        JsonObject m = s.find("members", "userCode", s(driver, "code"));
        JsonObject w = put(new JsonObject(), "code", s.next("WB"), "mainOrderCode", s(g, "code"), "driverUserCode", s(driver, "code"),
                "teamCode", team != null ? team : m != null ? s(m, "teamCode") : "", "status", "1", "receiveTime", now());
        s.col("waybills").add(fillWaybill(w));
        put(g, "notReceivedCount", d(g, "notReceivedCount") - 1, "receivedCount", d(g, "receivedCount") + 1);
        return s(w, "code");
    }

    /** Completes a goods source from its send and arrive info (addresses, area names, codes). */
    void fillGoods(JsonObject g) {
        for (String k : new String[] {"orderSendInfo", "orderArriveInfo"}) {
            JsonObject a = obj(g, k);
            put(a, "orderCode", s(g, "code"), "district", district(s(a, "countyCode")));
            put(g, k.equals("orderSendInfo") ? "shipperAddress" : "consigneeAddress", s(a, "district") + s(a, "address"));
            g.add(k, a);
        }
        def(g, "isCancel", "0", "status", 1, "delFlag", 0, "mainOrderNumber", s(g, "code"), "receivedCount", 0,
                "coalTypeName", s(obj(obj(db, "dicts"), "coalType"), s(g, "coalType")));
        if (!g.has("extendList")) g.add("extendList", new JsonArray());
        int i = 0;
        for (JsonElement e : g.getAsJsonArray("extendList"))
            put(e.getAsJsonObject(), "id", String.valueOf(++i), "code", s(g, "code") + "-" + i, "mainOrderCode", s(g, "code"));
    }

    /** Completes a waybill from its goods source and driver (the list's OrderInfo fields). */
    JsonObject fillWaybill(JsonObject w) {
        JsonObject g = goodsOf(s(w, "mainOrderCode")), u = user(s(w, "driverUserCode"));
        double weight = w.has("weight") ? d(w, "weight") : d(g, "perWeight");
        def(w, "isCancel", "0", "cancelType", "0", "payStatus", "0", "isComment", "0", "isCuikuan", "0", "isPayTeamMember", "0",
                "applyStatus", "0", "fillImage", "", "ticketImageUrl", "", "teamCode", "", "minPayFee", 0,
                "driverName", s(u, "name"), "driverPhone", s(u, "phone"), "licenseNumber", s(vehicleOf(s(u, "code")), "licenseNumber"));
        return put(w, "orderCode", s(g, "code"), "coalTypeName", s(g, "coalTypeName"), "shipperAddress", s(g, "shipperAddress"),
                "consigneeAddress", s(g, "consigneeAddress"), "shipperSubdivisionCode", s(obj(g, "orderSendInfo"), "countyCode"),
                "consigneeSubdivisionCode", s(obj(g, "orderArriveInfo"), "countyCode"), "price", d(g, "price"),
                "realPrice", d(g, "realPrice"), "isMatchmaking", s(g, "isMatchmaking"), "isOnline", s(g, "isOnline"),
                "isCharter", s(g, "isCharter"), "weight", weight, "deliveryCashFee", Double.parseDouble(money(d(g, "realPrice") * weight)));
    }

    /** A waybill as order/getDetailByDetailCode gives it (GetDetailByDetailCodeInfo). */
    JsonObject detail(JsonObject w) {
        JsonObject g = goodsOf(s(w, "mainOrderCode")), u = user(s(w, "driverUserCode")), v = vehicleOf(s(w, "driverUserCode"));
        JsonObject driver = put(new JsonObject(), "code", s(u, "code"), "userCode", s(u, "code"), "name", s(u, "name"),
                "phone", s(u, "phone"), "driverType", s(u, "driverType"), "lat", s(u, "lat"), "lon", s(u, "lon"),
                "driverInfo", cert(u, "driverCert"));
        JsonObject vehicle = put(new JsonObject(), "code", s(v, "code"), "licenseNumber", s(w, "licenseNumber"),
                "vehicleOwnerName", s(v, "vehicleOwnerName"), "classificationCode", s(v, "classificationCode"));
        long count = s.where("waybills", x -> s(x, "driverUserCode").equals(s(u, "code"))).size();
        double grade = s.where("comments", c -> s(c, "driverUserCode").equals(s(u, "code"))).stream()
                .mapToDouble(c -> d(c, "driverTotalScore")).filter(x -> x > 0).average().orElse(5);
        return put(merge(w), "mainOrder", g, "orderDetailInfo", merge(w), "driver", driver, "vehicle", vehicle,
                "shipment", obj(g, "shipment"), "extendList", g.get("extendList"), "orderDetailFeeList", new JsonArray(),
                "order_count", String.valueOf(count), "loadWeight", s(w, "detailLoadWeight"), "unloadWeight", s(w, "detailUnloadWeight"),
                "avgBasicGrade", String.format(Locale.ROOT, "%.1f", grade));
    }

    JsonObject branch(JsonObject g) {
        JsonObject b = obj(obj(db, "branches"), s(g, "branchCode"));
        if (b.size() == 0) throw new Fail("no branch company for " + s(g, "code"));
        return put(merge(b), "code", s(g, "branchCode"));
    }

    /** The AnLian logistics data of the driver, for one waybill or (w null) for the driver alone. */
    JsonObject anLian(JsonObject u, JsonObject w) {
        String id = s(cert(u, "driverCert"), "identificationNumber");
        if (id.isEmpty()) throw new Fail("not an AnLian driver: certify first");
        JsonObject g = w == null ? null : goodsOf(s(w, "mainOrderCode"));
        JsonObject b = g == null ? obj(obj(db, "branches"), obj(db, "branches").keySet().iterator().next()) : branch(g);
        return put(new JsonObject(), "id_card_num", id, "freight_unit_name", s(b, "branchCompany"),
                "order_no", s(w, "code"), "enterprise_key", s(b, "enterpriseKey"), "enterprise_identity", s(b, "enterpriseIdentity"),
                "an_lian_enterprise_num", s(b, "anLianEnterpriseNum"), "actual_arriprivate", s(g, "consigneeAddress"),
                "cargo_weight", s(w, "weight"), "is_auto_up_al", s(u, "isAutoUpAl"),
                "sync_invoice_status", s(w, "syncInvoiceStatus").isEmpty() ? "0" : s(w, "syncInvoiceStatus"));
    }

    /** A waybill as the provincial platform needs it (ProvincialPlatformInfo). */
    JsonObject platform(JsonObject w) {
        JsonObject g = goodsOf(s(w, "mainOrderCode")), b = branch(g), from = obj(g, "orderSendInfo"), to = obj(g, "orderArriveInfo");
        return put(new JsonObject(), "code", s(w, "code"), "orderCode", s(w, "code"), "serialOrderSn", s(w, "code"),
                "mainOrderNumber", s(g, "mainOrderNumber"), "branchCompany", s(b, "branchCompany"),
                "enterpriseSenderCode", s(b, "enterpriseSenderCode"), "appSecurity", s(b, "appSecurity"),
                "shipperAddress", s(g, "shipperAddress"), "consigneeAddress", s(g, "consigneeAddress"),
                "shipperSubdivisionCode", s(from, "countyCode"), "consigneeSubdivisionCode", s(to, "countyCode"),
                "loadingLatitude", s(from, "latitude"), "loadingLongitude", s(from, "longitude"),
                "unloadingLatitude", s(to, "latitude"), "unloadingLongitude", s(to, "longitude"), "consigneeLongitude", s(to, "longitude"),
                "driverCode", s(w, "driverUserCode"), "driverName", s(w, "driverName"), "driverPhone", s(w, "driverPhone"),
                "licenseNumber", s(w, "licenseNumber"), "remark", s(g, "remark"));
    }

    /** Changes the user's balance and writes the transaction record (TransactionRecordsListInfo). */
    void move(JsonObject u, double amount, String item, JsonObject w) {
        put(u, "balance", money(d(u, "balance") + amount));
        add("paidRecords", put(new JsonObject(), "code", s.next("PR"), "userCode", s(u, "code"), "order_code", s(w, "mainOrderCode"),
                "detail_code", s(w, "code"), "detailCode", s(w, "code"), "paid_line_type", "1",
                "paid_item", s(obj(db, "paidItems"), item), "paid_remark", "", "paid_amout", money(amount),
                "paid_fee_type", amount < 0 ? "2" : "0", "account_amount", s(u, "balance"),
                "driver_name", w == null ? s(u, "name") : s(w, "driverName"), "driver_phone", w == null ? s(u, "phone") : s(w, "driverPhone"),
                "license_number", w == null ? s(vehicleOf(s(u, "code")), "licenseNumber") : s(w, "licenseNumber"), "create_time", now()));
    }

    // ---- areas ----

    /** The entries under an area code in the seed's nested "CODE name" tree (an object, or an array of leaves). */
    JsonElement areaChildren(String code) {
        for (Map.Entry<String, JsonElement> p : obj(db, "areas").entrySet()) {
            if (p.getKey().startsWith(code + " ")) return p.getValue();
            for (Map.Entry<String, JsonElement> c : p.getValue().getAsJsonObject().entrySet())
                if (c.getKey().startsWith(code + " ")) return c.getValue();
        }
        throw new Fail("no area " + code);
    }

    /** ProvincesInfo items: {kindCode, kindName} plus the parent's code. */
    static JsonArray areas(JsonElement tree, String kind, String parentKey) {
        List<String> names = new ArrayList<>();
        if (tree.isJsonObject()) names.addAll(tree.getAsJsonObject().keySet());
        else tree.getAsJsonArray().forEach(e -> names.add(e.getAsString()));
        JsonArray out = new JsonArray();
        for (String n : names) {
            String code = n.substring(0, n.indexOf(' '));
            JsonObject o = put(new JsonObject(), kind + "Code", code, kind + "Name", n.substring(n.indexOf(' ') + 1));
            if (parentKey != null) put(o, parentKey, parentKey.startsWith("province") ? code.substring(0, 2) + "0000" : code.substring(0, 4) + "00");
            out.add(o);
        }
        return out;
    }

    /** selflag=1 puts the parent area itself first, as a row of the asked kind. */
    JsonArray self(Req r, JsonArray l, String kind, String parentKey) {
        if (!r.s("selflag").equals("1")) return l;
        String code = r.s(parentKey);
        JsonArray out = new JsonArray();
        out.add(put(new JsonObject(), kind + "Code", code, kind + "Name", areaName(code), parentKey, code));
        out.addAll(l);
        return out;
    }

    String areaName(String code) {
        try {
            for (JsonElement e : areas(code.endsWith("0000") ? obj(db, "areas") : areaChildren(code.endsWith("00")
                    ? code.substring(0, 2) + "0000" : code.substring(0, 4) + "00"), "x", null))
                if (s(e.getAsJsonObject(), "xCode").equals(code)) return s(e.getAsJsonObject(), "xName");
        } catch (Fail f) { /* unknown area: no name */ }
        return "";
    }

    /** Province, city and county names of a county code. */
    String district(String county) {
        if (county.length() != 6) return "";
        return areaName(county.substring(0, 2) + "0000") + areaName(county.substring(0, 4) + "00") + areaName(county);
    }

    /** True when no code is asked for, or the place lies in the asked area (a province or city code covers its parts). */
    static boolean area(JsonObject place, String code) {
        return code.isEmpty() || s(place, "countyCode").startsWith(code.replaceAll("(00)+$", ""));
    }

    // ---- OCR ----

    /** Reads the uploaded "photo": a JSON text is taken as the text on it; other bytes give values derived from them. */
    Object ocr(Req r) throws Exception {
        Upload u = s.upload(r.need("picPath"));
        if (u == null) throw new Fail("no uploaded image at " + r.s("picPath"));
        String text = new String(u.bytes(), UTF_8).trim();
        JsonObject res = new JsonObject();
        if (text.startsWith("{")) {
            res = JsonParser.parseString(text).getAsJsonObject();
        } else {
            // No text is read from the image: every value comes from a SHA-256 digest of the
            // uploaded bytes, so the same file always yields the same fields, unlike a recognition
            // service that reads what the picture shows.
            byte[] h = MessageDigest.getInstance("SHA-256").digest(u.bytes());
            String digits = new BigInteger(1, h).toString().substring(0, 18);
            String stem = u.name().replaceAll(".*[/\\\\]", "").replaceAll("\\.[^.]*$", "");
            String date = String.format("%d-%02d-%02d", 2010 + (h[0] & 15), 1 + (h[1] & 0xff) % 12, 1 + (h[2] & 0xff) % 28);
            String fields = s(obj(db, "ocrFields"), r.s("picType"));
            for (String k : (fields.isEmpty() ? "number name" : fields).split(" ")) {
                String v = k.contains("date") || k.startsWith("valid") ? date
                        : k.equals("dimension") ? String.format("%d×%d×%dmm", 4000 + (h[3] & 0xff) * 20, 2300 + (h[4] & 63), 2500 + (h[5] & 0xff))
                        : k.contains("mass") ? (1000 + (h[6] & 0xff) * 40) + "kg"
                        : k.equals("bank_name") ? pick("bank", h[7]) : k.equals("vehicle_type") ? pick("vehicleClassification", h[8])
                        : k.contains("number") || k.endsWith("_no") || k.equals("vin") ? digits : stem;
                res.addProperty(k, v);
            }
        }
        return put(new JsonObject(), "result", res.toString());
    }

    String pick(String dict, byte b) {
        List<String> names = new ArrayList<>();
        obj(obj(db, "dicts"), dict).entrySet().forEach(e -> names.add(e.getValue().getAsString()));
        return names.isEmpty() ? "" : names.get((b & 0xff) % names.size());
    }

    // ---- small helpers ----

    Object add(String col, JsonObject o) {
        s.col(col).add(o);
        return s(o, "code").isEmpty() ? null : s(o, "code");
    }

    static void def(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!o.has((String) kv[i])) put(o, kv[i], kv[i + 1]);
    }

    static List<JsonObject> newest(List<JsonObject> l, String timeKey) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, timeKey)).reversed());
        return out;
    }

    /** True when the time's date lies within [from, to] (either may be empty). */
    static boolean inRange(String time, String from, String to) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    static double d2(Req r, String k) {
        try { return Double.parseDouble(r.s(k)); } catch (NumberFormatException e) { return 0; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
}
