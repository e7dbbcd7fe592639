/*
 * Tests RequestBuilder and FixedRequestBuilder against a local HTTP server that is started fresh
 * for each test and records every request it receives. The builder helper points each request at
 * the server's /api/v3/ base, adds a Bearer header and sets callbacks that store the body or error
 * in result. await builds the request and runs Robolectric's main looper until a callback has
 * stored something, and send also takes the request the server saw. The checks cover query
 * encoding, form, JSON and multipart bodies, absent headers, and failures from a 401, a throwing
 * response callback and a missing upload file.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvirix.datamanager.FixedRequestBuilder;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed.RequestBodyType;
import com.zenvirix.datamanager.HHSoftNetReqUtilsFixed.RequestType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    private HttpServer server;
    /** method, URI, Authorization, Content-Type and body of each request */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /**
     * Holds the value the last callback stored; null means no callback has run yet, which is the
     * condition the await loop waits on.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and builder reads it back from getAddress, so
        // runs never depend on a fixed port being free.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            // The body is read in full before replying, so send can compare the exact bytes the
            // builder sent.
            requests.add(new String[]{exchange.getRequestMethod(), uri,
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            byte[] reply = ("reply to " + exchange.getRequestMethod()).getBytes(StandardCharsets.UTF_8);
            // A path containing "denied" gets 401 for the failure test; every other path gets 200
            // with the body "reply to " plus the method, for example "reply to GET".
            exchange.sendResponseHeaders(uri.contains("denied") ? 401 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Generic so a FixedRequestBuilder comes back as its own type and keeps bodyJson and fields. A
     * callback that runs off the main looper stores "off the main thread" instead of its value, so
     * any assertion on the result also catches delivery on the wrong thread.
     */
    private <T extends RequestBuilder> T builder(T builder, RequestType method, RequestBodyType bodyType, String path) {
        builder.baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/v3/");
        builder.path(path);
        builder.method(method);
        builder.bodyType(bodyType);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer t0k");
        builder.headers(headers);
        builder.onResponse((call, body) -> result.set(onMainThread() ? body : "off the main thread"));
        builder.onFailure((call, error) -> result.set(onMainThread() ? error : "off the main thread"));
        return builder;
    }

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Turns key, value pairs into an insertion-ordered map; the order matters because the tests
     * compare encoded query and form text exactly. An odd number of arguments throws on the last
     * key.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until the callback has given its result. */
    private Object await(RequestBuilder builder) throws Exception {
        // Cleared first so a result left by the previous request cannot end the wait early.
        result.set(null);
        builder.build();
        // Gives up after 1000 rounds of 5 ms sleep plus idling, roughly five seconds, and then
        // returns null.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            // The callbacks must run on the main looper, and Robolectric's paused main looper runs
            // posted work only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result.get();
    }

    private String[] send(RequestBuilder builder) throws Exception {
        await(builder);
        // Waits up to five seconds and gives null if the server saw nothing, so the caller's
        // indexing would then throw.
        return requests.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void sendsEachBodyTypeWithHeaders() throws Exception {
        RequestBuilder get = builder(new RequestBuilder(), RequestType.GET, RequestBodyType.MULTIPART, "goods/list");
        get.params(params("offset", "1", "keyword", "煤 a&b"));
        String[] request = send(get);
        assertEquals("GET", request[0]);
        // For a GET the params are expected in the query in insertion order, with non-ASCII text
        // as UTF-8 percent bytes, a space as %20 rather than + and & as %26.
        assertEquals("/api/v3/goods/list?offset=1&keyword=%E7%85%A4%20a%26b", request[1]);
        assertEquals("Bearer t0k", request[2]);
        assertEquals("reply to GET", result.get());

        RequestBuilder form = builder(new RequestBuilder(), RequestType.PUT, RequestBodyType.FORM_URL_ENCODED_FIELD, "user/update");
        // The entry with a null value is expected to be left out, so only name remains, again with
        // the space as %20.
        form.params(params("name", "a b", "empty", null));
        request = send(form);
        assertEquals("PUT", request[0]);
        assertTrue(request[3], request[3].startsWith("application/x-www-form-urlencoded"));
        assertEquals("name=a%20b", request[4]);

        RequestBuilder json = builder(new RequestBuilder(), RequestType.POST, RequestBodyType.BODY_JSON, "user/login");
        json.params(params("username", "13800138000"));
        // With a JSON body, query() supplies the URL parameters while params become the JSON
        // object.
        json.query(new LinkedHashMap<>(params("v", "3")));
        request = send(json);
        assertEquals("/api/v3/user/login?v=3", request[1]);
        assertTrue(request[3].startsWith("application/json"));
        assertEquals("{\"username\":\"13800138000\"}", request[4]);

        File photo = File.createTempFile("slip", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        RequestBuilder multipart = builder(new RequestBuilder(), RequestType.POST, RequestBodyType.MULTIPART, "imgUpload/new");
        multipart.params(params("code", "W1"));
        // In a multipart request the file_0 entry of query is a file path; it is expected to be
        // sent as a file part with its name and image/jpeg type, not in the URL.
        multipart.query(new LinkedHashMap<>(params("file_0", photo.getPath())));
        request = send(multipart);
        assertEquals("/api/v3/imgUpload/new", request[1]);
        assertTrue(request[3].startsWith("multipart/form-data"));
        // (?s) lets .* cross the line breaks of the multipart body, and the pattern also requires
        // the code field to come before the file part.
        assertTrue(request[4], request[4].matches("(?s).*name=\"code\".*W1.*name=\"file_0\"; filename=\"" + photo.getName() + "\".*Content-Type: image/jpeg.*JPEGDATA.*"));

        RequestBuilder bare = builder(new RequestBuilder(), RequestType.POST, RequestBodyType.MULTIPART, "user/logout");
        // Null headers are expected to send no Authorization header at all, and no params to send
        // an empty body.
        bare.headers(null);
        request = send(bare);
        assertEquals("POST", request[0]);
        assertNull(request[2]);
        assertEquals("", request[4]);
        assertEquals("reply to POST", result.get());
    }

    @Test
    public void fixedBuilderSendsItsJsonTextAndFields() throws Exception {
        FixedRequestBuilder json = builder(new FixedRequestBuilder(), RequestType.POST, RequestBodyType.BODY_JSON, "certify/driver/update");
        json.params(params("ignored", "1"));
        // The JSON text is expected to be sent as it is, replacing the params, which are ignored
        // for this body type.
        json.bodyJson("[{\"name\":\"Li\"}]");
        String[] request = send(json);
        assertTrue(request[3].startsWith("application/json"));
        assertEquals("[{\"name\":\"Li\"}]", request[4]);

        FixedRequestBuilder form = builder(new FixedRequestBuilder(), RequestType.POST, RequestBodyType.FORM_URL_ENCODED_FIELD, "msg/read");
        form.params(params("p", "1"));
        // The form body is expected to come only from fields; the params entry p does not appear.
        form.fields(params("f", "2"));
        assertEquals("f=2", send(form)[4]);
    }

    @Test
    public void reportsFailures() throws Exception {
        // A 401 is expected to reach onFailure as Retrofit's HttpException carrying that status
        // code.
        assertEquals(401, ((HttpException) await(builder(new RequestBuilder(), RequestType.GET, RequestBodyType.MULTIPART, "denied"))).code());

        RequestBuilder throwing = builder(new RequestBuilder(), RequestType.GET, RequestBodyType.MULTIPART, "list");
        // This replaces the recording response callback; the exception it throws is expected to
        // arrive at the onFailure callback set in builder.
        throwing.onResponse((call, body) -> {
            throw new IllegalStateException("bad reply " + body);
        });
        assertEquals("bad reply reply to GET", ((IllegalStateException) await(throwing)).getMessage());

        RequestBuilder missingFile = builder(new RequestBuilder(), RequestType.POST, RequestBodyType.MULTIPART, "imgUpload/new");
        // An upload path that does not exist is expected to fail through onFailure with
        // FileNotFoundException.
        missingFile.query(new LinkedHashMap<>(params("file_0", "/no/such/photo.jpg")));
        assertTrue(await(missingFile) instanceof FileNotFoundException);
    }
}
