package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the open API of the bundled location SDK (com.beltara.mdp), whose server can't be
 * had. Serves {mount}/api/v1/openapi/... as the SDK's HTTP classes call it, data in memory:
 * registration issues an access token and a refresh token per driver and enterprise (any non-empty
 * credentials pass); every other call needs "Authorization: Bearer <token>" with a known, unexpired
 * token (else 401, code SS000001). A pickup starts a shipment (again: moves its pickup point), the
 * first unload ends it and bills an invoice that the driver confirms; photos, fixes, app status and logs are kept per driver.
 * Tests shorten {@link #lifetime} or call {@link #expire}.
 */
public class MdpOpenApi implements HttpHandler {
    private static final Gson GSON = new Gson();
    /** The state a shipment must have reached before photos of each type. */
    private static final Map<String, Integer> IMAGE_STATES = Map.of("pickup", 1, "unload", 2, "pod", 2);

    /** Lifetime in seconds of the access tokens issued from now on. */
    public volatile long lifetime = 24 * 3600;
    /** Uploaded fixes by driver code. */
    public final Map<String, List<JsonObject>> locations = new ConcurrentHashMap<>();

    private final Map<String, Session> tokens = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> driverCodes = new ConcurrentHashMap<>();
    private final Map<String, Shipment> shipments = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> invoices = new ConcurrentHashMap<>();
    private final Map<String, String> nfcTags = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> appStatus = new ConcurrentHashMap<>();
    private final Map<String, List<String>> logs = new ConcurrentHashMap<>();

    private static class Session {
        String enterprise, identity, driver, token, refresh;
        long expiry;
    }

    private static class Shipment {
        String enterprise, code, driver;
        int status;
        double lat, lng;
        final Map<String, Map<String, JsonObject>> images = new ConcurrentHashMap<>();
    }

    private static class Refused extends Exception {
    }

    /** Expires every access token the driver (identity card number) holds; refresh tokens stay valid. */
    public void expire(String driverIdentity) {
        tokens.values().stream().filter(s -> s.identity.equals(driverIdentity)).forEach(s -> s.expiry = 0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length()).replaceFirst("^/", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        int status = 200;
        Object reply;
        try {
            reply = route(exchange.getRequestMethod() + " " + path.replaceFirst("^api/v1/openapi/", ""), body, query,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (Refused e) {
            status = 401;
            reply = result("SS000001", "token unknown or expired");
        }
        byte[] out = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String call, JsonObject body, Map<String, String> q, String auth) throws Refused {
        switch (call) {
            case "POST oauth/token":
                return register(str(body, "driverIdentity"), body);
            case "POST oauth/multiple-register": {
                JsonArray list = new JsonArray();
                String code = "0";
                for (JsonElement e : body.getAsJsonArray("appAuthentications")) {
                    JsonObject one = new JsonObject();
                    one.addProperty("enterpriseCode", str(e.getAsJsonObject(), "enterpriseCode"));
                    one.add("oauthResponse", register(str(body, "driverIdentity"), e.getAsJsonObject()));
                    code = one.getAsJsonObject("oauthResponse").get("code").getAsString().equals("0") ? code : "400";
                    list.add(one);
                }
                JsonObject reply = result(code, code.equals("0") ? "" : "invalid credentials");
                reply.add("oauthResponse", list);
                return reply;
            }
            case "POST oauth/refresh": {
                Session old = refreshTokens.get(str(body, "refreshToken"));
                if (old == null || !str(body, "token").replaceFirst("^Bearer ", "").equals(old.token)) {
                    return result("SS000001", "refresh token unknown");
                }
                tokens.remove(old.token);
                refreshTokens.remove(old.refresh);
                return issue(old.enterprise, old.identity);
            }
        }
        Session s = tokens.get(auth == null ? "" : auth.replaceFirst("^Bearer ", ""));
        if (s == null || s.expiry < System.currentTimeMillis()) {
            throw new Refused();
        }
        String shipmentKey = s.enterprise + "/" + q.getOrDefault("shipmentCode", str(body, "shipmentCode"));
        Shipment shipment = shipments.get(shipmentKey);
        if (shipment != null && !shipment.driver.equals(s.driver)) {
            shipment = null;
        }
        switch (call) {
            case "GET drivers/info": {
                JsonObject reply = result("0", "");
                reply.addProperty("driverCode", s.driver);
                return reply;
            }
            case "GET configs/location":
                return GSON.fromJson("{sdkUploadInterval:300,sdkCollectLocationPeriod:60}", JsonObject.class);
            case "GET configs/log":
                return GSON.fromJson("{sdkUploadLogInterval:1800,onlyWifi:false}", JsonObject.class);
            case "GET configs/collect-location":
                return GSON.fromJson("{distance:5000,minTimeSeconds:30,maxTimeSeconds:300,code:'0',message:''}", JsonObject.class);
            case "POST locations":
                if (!body.has("locations")) {
                    return result("400", "no locations");
                }
                body.getAsJsonArray("locations").forEach(l -> locations.computeIfAbsent(s.driver, k -> new ArrayList<>()).add(l.getAsJsonObject()));
                return result("0", "");
            case "POST apps/app-running-status":
                appStatus.put(s.driver, body);
                return result("0", "");
            case "POST logs":
                logs.computeIfAbsent(s.driver, k -> new ArrayList<>()).add(new String(Base64.getDecoder().decode(str(body, "FileData")), StandardCharsets.UTF_8));
                return result("0", "");
            case "GET shipments/distances": {
                JsonArray list = new JsonArray();
                List<JsonObject> fixes = locations.getOrDefault(s.driver, new ArrayList<>());
                JsonObject last = fixes.isEmpty() ? null : fixes.get(fixes.size() - 1);
                shipments.values().stream().filter(x -> x.driver.equals(s.driver) && x.enterprise.equals(s.enterprise) && x.status == 1).forEach(x -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("shipmentCode", x.code);
                    d.addProperty("distance", last == null ? 0 : metres(x.lat, x.lng, last.get("latitude").getAsDouble(), last.get("longitude").getAsDouble()));
                    list.add(d);
                });
                JsonObject reply = result("0", "");
                reply.add("distances", list);
                return reply;
            }
            case "POST shipments/operate": {
                boolean pickup = "pickup".equals(str(body, "operationType"));
                if (!pickup && !"unload".equals(str(body, "operationType")) || str(body, "shipmentCode").isEmpty()) {
                    return result("400", "unknown operation");
                }
                if (pickup && shipment == null && !shipments.containsKey(shipmentKey)) {
                    shipment = new Shipment();
                    shipment.enterprise = s.enterprise;
                    shipment.code = str(body, "shipmentCode");
                    shipment.driver = s.driver;
                    shipments.put(shipmentKey, shipment);
                }
                if (shipment == null) {
                    return result("OB010503", "shipment not found");
                }
                if (pickup && shipment.status == 2) {
                    return result("409", "shipment already unloaded");
                }
                if (pickup) {
                    shipment.status = 1;
                    shipment.lat = body.get("baiduLatitude").getAsDouble();
                    shipment.lng = body.get("baiduLongitude").getAsDouble();
                } else if (shipment.status == 1) {
                    shipment.status = 2;
                    JsonObject invoice = new JsonObject();
                    invoice.addProperty("driverInvoiceCode", "INV-" + shipment.code);
                    invoice.addProperty("enterpriseCode", s.enterprise);
                    invoice.addProperty("driver", s.driver);
                    invoice.addProperty("status", 0);
                    invoices.put(s.enterprise + "/INV-" + shipment.code, invoice);
                }
                JsonObject reply = result("0", "");
                reply.add("data", GSON.toJsonTree(Map.of("shipmentCode", shipment.code, "statusCode", shipment.status)));
                return reply;
            }
            case "GET shipments/status": {
                if (shipment == null) {
                    return result("OB010503", "shipment not found");
                }
                JsonObject reply = result("0", "");
                reply.addProperty("enterpriseCode", s.enterprise);
                reply.addProperty("shipmentCode", shipment.code);
                reply.addProperty("statusCode", shipment.status);
                return reply;
            }
            case "POST shipments/nfc-check": {
                if (shipment == null) {
                    return result("OB010503", "shipment not found");
                }
                JsonObject reply = result("0", "");
                String nfcCode = q.getOrDefault("nfcCode", "");
                reply.addProperty("isValidated", nfcCode.equals(nfcTags.computeIfAbsent(str(body, "nfcId"), k -> nfcCode)));
                return reply;
            }
            case "POST shipments/images": {
                String type = str(body, "imageType");
                Integer needed = IMAGE_STATES.get(type);
                if (shipment == null) {
                    return result("OB010503", "shipment not found");
                }
                if (needed == null || str(body, "fileName").isEmpty()) {
                    return result("400", "unknown image type or no file name");
                }
                if (shipment.status < needed) {
                    return result("409", type + " photos before the shipment got there");
                }
                try {
                    Base64.getMimeDecoder().decode(str(body, "fileData"));
                } catch (IllegalArgumentException e) {
                    return result("400", "file data is not Base64");
                }
                shipment.images.computeIfAbsent(type, k -> new ConcurrentHashMap<>()).put(str(body, "fileName"), body);
                return result("0", "");
            }
            case "GET shipments/images/names":
            case "GET shipments/images/file":
            case "DELETE shipments/images": {
                if (shipment == null) {
                    return result("OB010503", "shipment not found");
                }
                Map<String, JsonObject> images = shipment.images.getOrDefault(q.get("imageType"), new HashMap<>());
                JsonObject reply = result("0", "");
                if (call.endsWith("names")) {
                    reply.add("imageNames", GSON.toJsonTree(new ArrayList<>(images.keySet())));
                    return reply;
                }
                JsonObject image = images.get(q.get("fileName"));
                if (image == null) {
                    return result("404", "image not found");
                }
                if (call.startsWith("DELETE")) {
                    images.remove(q.get("fileName"));
                    return null;
                }
                reply.add("fileData", image.get("fileData"));
                return reply;
            }
            case "GET invoices": {
                List<JsonObject> mine = new ArrayList<>();
                invoices.values().stream().filter(i -> str(i, "driver").equals(s.driver) && str(i, "enterpriseCode").equals(s.enterprise)
                        && str(i, "status").equals(q.get("status"))).sorted((a, b) -> str(a, "driverInvoiceCode").compareTo(str(b, "driverInvoiceCode"))).forEach(mine::add);
                int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
                int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
                JsonObject reply = result("0", "");
                reply.add("driverInvoices", GSON.toJsonTree(mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))));
                reply.addProperty("pageSize", size);
                reply.addProperty("currentPage", page);
                reply.addProperty("totalCount", mine.size());
                reply.addProperty("totalPage", (mine.size() + size - 1) / size);
                return reply;
            }
            case "POST invoices/confirm": {
                JsonObject invoice = invoices.get(s.enterprise + "/" + str(body, "driverInvoiceCode"));
                if (invoice == null || !str(invoice, "driver").equals(s.driver)) {
                    return result("404", "invoice not found");
                }
                if (!str(invoice, "status").equals("0")) {
                    return result("409", "invoice already confirmed");
                }
                invoice.addProperty("status", 1);
                return null;
            }
            default:
                return result("404", "no such call: " + call);
        }
    }

    /** A token pair for the driver at the enterprise, or the reason there is none. */
    private JsonObject register(String identity, JsonObject credentials) {
        for (String field : new String[]{"enterpriseCode", "appIdentity", "appKey"}) {
            if (str(credentials, field).isEmpty() || identity.isEmpty()) {
                return result("400", "missing " + (identity.isEmpty() ? "driverIdentity" : field));
            }
        }
        return issue(str(credentials, "enterpriseCode"), identity);
    }

    private JsonObject issue(String enterprise, String identity) {
        Session s = new Session();
        s.enterprise = enterprise;
        s.identity = identity;
        s.driver = driverCodes.computeIfAbsent(identity, k -> "D" + (driverCodes.size() + 1));
        s.token = UUID.randomUUID().toString();
        s.refresh = UUID.randomUUID().toString();
        s.expiry = System.currentTimeMillis() + lifetime * 1000;
        tokens.put(s.token, s);
        refreshTokens.put(s.refresh, s);
        JsonObject reply = result("0", "");
        reply.addProperty("token", s.token);
        reply.addProperty("refreshToken", s.refresh);
        reply.addProperty("expiryIn", lifetime);
        return reply;
    }

    private static JsonObject result(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) (12742000 * Math.asin(Math.sqrt(a)));
    }
}
