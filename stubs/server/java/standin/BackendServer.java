/*
 * Stand-in for the app's backend, which can't be had here: https://apptestapi.example/api/v3/ (plus
 * /api/v2/order/isUpThird on that host) and the SMS host's /api/branch/sms/verifyCode/new. A plain server on
 * 127.0.0.1 (the JDK's HttpServer and Gson), not the real service. Its data lives in memory, seeded from
 * stubs/server/seed.json (or the file named by -Dstandin.seed); every reply is computed from that data and the
 * request. The endpoints are in BackendRoutes. Uploaded files are served back under /files/.
 *
 * Start: mvn -q test-compile exec:java   (prints the port and the host settings to use)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final Gson GSON = new Gson();

    /** An endpoint: computes the reply's data (JsonElement, String, Page, Raw or null) from the request. */
    interface Handler { Object on(Req r) throws Exception; }

    record Route(boolean open, Handler h) { }
    /** A list reply: one page of items plus the count of all that matched. */
    record Page(int total, JsonArray items) { }
    /** A reply that is not the JSON envelope. */
    record Raw(String type, byte[] body) { }
    record Upload(String field, String name, byte[] bytes) { }

    /** A business refusal: the envelope's code 400 with this message. */
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    /** One request: query, form, multipart and JSON-body fields in one map, the uploaded files, the caller. */
    static class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        JsonObject json = new JsonObject();
        JsonObject user;
        Req(String path) { this.path = path; }
        /** The parameter, trimmed; "" when absent or sent as the text "null". */
        String s(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        String need(String k) { String v = s(k); if (v.isEmpty()) throw new Fail(k + " is required"); return v; }
        String me() { return BackendServer.s(user, "code"); }
    }

    final HttpServer http;
    /** The location SDK's open API, served at /mdp/. */
    public final MdpOpenApi mdp = new MdpOpenApi();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), refreshTokens = new HashMap<>(), smsCodes = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final Random random = new Random();
    JsonObject db;
    String lastSms;
    int seq = 5000;

    public BackendServer() throws IOException { this(0); }

    /** Binds 127.0.0.1 on the given port, 0 for a free one. */
    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
        mount("/mdp/", mdp);
    }

    public BackendServer start() throws IOException {
        String seed = System.getProperty("standin.seed", "stubs/server/seed.json");
        db = JsonParser.parseString(Files.readString(Paths.get(seed), UTF_8).replace("{host}", url())).getAsJsonObject();
        BackendRoutes.install(this);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Serves another stand-in on this port, e.g. the location SDK's open API. */
    public void mount(String contextPath, HttpHandler handler) { http.createContext(contextPath, handler); }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** The last SMS code sent to any phone, or null. */
    public synchronized String lastSmsCode() { return lastSms; }

    /** The live data (the seed as changed by the requests); read it under synchronized (server). */
    public JsonObject data() { return db; }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("BackendServer on " + s.url() + " (port " + s.port() + ")");
        System.out.println("  -Daldarex.api.host=" + s.url() + " -Daldarex.sms.host=" + s.url()
                + " -Daldarex.mdp.host=" + s.url() + "/mdp");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    void serve(HttpExchange x) throws IOException {
        int status = 200;
        JsonObject env = new JsonObject();
        try {
            Req r = parse(x);
            String key = r.path.startsWith("/api/v3/") ? r.path.substring(8) : r.path;
            Route route = routes.get(key);
            Object out;
            synchronized (this) {
                String auth = x.getRequestHeaders().getFirst("Authorization");
                String tok = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
                r.user = find("users", "code", tokens.get(tok));
                if (route == null) {
                    status = 404;
                    throw new Fail("no such endpoint: " + r.path);
                }
                if (!route.open() && r.user == null) {
                    status = 401;
                    throw new Fail(tok.isEmpty() ? "token missing" : "token unknown");
                }
                out = route.h().on(r);
            }
            if (out instanceof Raw raw) {
                send(x, 200, raw.type(), raw.body());
                return;
            }
            env.addProperty("code", 200);
            env.addProperty("message", "success");
            if (out instanceof Page page) {
                env.addProperty("total", page.total());
                out = page.items();
            }
            env.add("data", out instanceof JsonElement e ? e : GSON.toJsonTree(out));
        } catch (Fail f) {
            env.addProperty("code", status == 200 ? 400 : status);
            env.addProperty("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            env.addProperty("code", 500);
            env.addProperty("message", String.valueOf(e));
        }
        send(x, status, "application/json; charset=utf-8", env.toString().getBytes(UTF_8));
    }

    void serveFile(HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/files/".length());
        Upload u;
        synchronized (this) { u = files.get(name); }
        if (u != null) send(x, 200, type(u.name()), u.bytes());
        else if (name.startsWith("seed/")) send(x, 200, "image/png", png(name));
        else send(x, 404, "text/plain", "no such file".getBytes(UTF_8));
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
        x.close();
    }

    static Req parse(HttpExchange x) throws IOException {
        Req r = new Req(x.getRequestURI().getPath());
        form(r.p, x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), val = part.substring(h + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                String name = group(head, "[; ]name=\"([^\"]*)\""), file = group(head, "filename=\"([^\"]*)\"");
                if (name == null) continue;
                if (file != null) r.files.add(new Upload(name, file, val.getBytes(ISO_8859_1)));
                else r.p.put(name, new String(val.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            String text = new String(body, UTF_8).trim();
            if (text.startsWith("{")) {
                r.json = JsonParser.parseString(text).getAsJsonObject();
                r.json.entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
                });
            } else {
                form(r.p, text);
            }
        }
        return r;
    }

    static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    /** A plain 48x48 square, its colour taken from the name, for the images the seed names. */
    static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) im.setRGB(i % 48, i / 48, name.hashCode() & 0x7f7f7f | 0x303030);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    // ---- data helpers (called under the server's lock) ----

    /** Stores an upload and returns the URL it is served at. */
    String store(Upload u) {
        String name = (++seq) + "-" + u.name().replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, u);
        return url() + "/files/" + name;
    }

    /** The upload behind a URL this server returned, or null. */
    Upload upload(String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? null : files.get(url.substring(i + 7));
    }

    /** Generates, keeps and returns a 6-digit code for the phone. */
    String sendSms(String phone) {
        lastSms = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, lastSms);
        return lastSms;
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail("verification code is wrong");
    }

    /** Issues an access and a refresh token for the user; returns {access, refresh}. */
    String[] issue(String userCode) {
        String a = "at-" + UUID.randomUUID(), r = "rt-" + UUID.randomUUID();
        tokens.put(a, userCode);
        refreshTokens.put(r, userCode);
        return new String[] {a, r};
    }

    String next(String prefix) { return prefix + (++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    JsonArray col(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> where(String col, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : col(col)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String col, String key, String val) {
        if (val == null || val.isEmpty()) return null;
        List<JsonObject> l = where(col, o -> val.equals(s(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String col, String key, String val) {
        JsonObject o = find(col, key, val);
        if (o == null) throw new Fail("no " + col + " with " + key + " " + val);
        return o;
    }

    int remove(String col, Predicate<JsonObject> p) {
        List<JsonObject> gone = where(col, p);
        gone.forEach(col(col)::remove);
        return gone.size();
    }

    /** The field as text; "" when absent or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** A new object holding the fields of all parts, later parts winning. */
    static JsonObject merge(JsonObject... parts) {
        JsonObject out = new JsonObject();
        for (JsonObject p : parts) if (p != null) p.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** Sets each key (even positions) to the value after it. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) o.add((String) kv[i], e);
            else if (v instanceof Number n) o.addProperty((String) kv[i], n.doubleValue() == Math.rint(n.doubleValue()) ? n.longValue() : n);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    /** True when the text is empty or some plain field of the item contains it. */
    static boolean matches(JsonObject o, String text) {
        if (text.isEmpty()) return true;
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(text)) return true;
        return false;
    }

    /** One page of the list: offset is the page number from 1, limit the page size (all when absent). */
    static Page page(Req r, List<JsonObject> list) {
        int limit = num(r.s("limit"), 0), page = Math.max(1, num(r.s("offset"), 1));
        JsonArray out = new JsonArray();
        list.stream().skip(limit > 0 ? (long) (page - 1) * limit : 0).limit(limit > 0 ? limit : Integer.MAX_VALUE)
                .forEach(out::add);
        return new Page(list.size(), out);
    }

    static int num(String s, int def) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String joined(List<String> l) { return l.stream().collect(Collectors.joining(",")); }
}
