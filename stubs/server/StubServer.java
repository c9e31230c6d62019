/*
 * Replacement for the app's servers (nav, feed, search, user, activation upload, ad config, stats,
 * weather): one small HTTP server on 127.0.0.1 and a free port, on the JDK's
 * com.sun.net.httpserver. Every answer is computed from the request and the data file
 * (ServerData); uploads are kept and read back with uploads(kind). Its threads are daemons, so it
 * ends with the JVM.
 *
 *   StubServer server = StubServer.start();          // or StubServer.shared()
 *   AppContextHolder.setBaseUrl(server.baseUrl());   // and the other base-URL settings
 *
 * Upload kinds: "event" (api/stats/event), "active" (api/nav/transform/data, device ids
 * decrypted), "activeLog" (api/log/upload/active), "feedCheck" (feed/check.do), "pushToken" (api/push/user/bind_token.do),
 * "report" (feed/report.do), "feedback" (feed/feedback.do), "adLog" (lockimage/logUpload.do),
 * "monitor" (stats/monitor.do, the monitor URLs the feed items carry), "order"
 * (api/nav/2/income/reward.do).
 *
 * Signatures: every answer hands out the key of the "Rss" request header (commonlib RssHelper:
 * MD5(pkg&uid&t&key)), which channel, list and relation requests must carry, else code 1003;
 * "s" query signatures of the feed module and the ad layer; the weather "signature" header;
 * the activation upload's signature header and AES-encrypted device ids.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.CRC32;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Code the app's RetryInterceptor takes for a failed signature check. */
    static final int CODE_SIGNATURE_FAILED = 1003;
    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_NOT_FOUND = 404;

    final ServerData data;
    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, List<JsonObject>> uploads = new ConcurrentHashMap<>();
    final FeedEndpoints feed;
    final NavEndpoints nav;

    /** Port of the server started last in this JVM (class loader), 0 before the first. */
    private static int lastPort;
    /** The server running now, if any. */
    private static StubServer current;

    private StubServer(ServerData data) throws IOException {
        this.data = data;
        http = bind();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        feed = new FeedEndpoints(this);
        nav = new NavEndpoints(this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /**
     * The app's Retrofit services keep the base URL they were first built with, so a server
     * started after another one was stopped takes the same port again when it can.
     */
    private static HttpServer bind() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        if (lastPort != 0) {
            try {
                return HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
            } catch (BindException e) {
                // still taken: a free port
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        lastPort = server.getAddress().getPort();
        return server;
    }

    /**
     * Starts a server with the data file and a fresh state (no uploads, users or orders) on
     * 127.0.0.1, in place of the one running in this JVM if any: on the port of the server
     * started before it, else on a free port.
     */
    public static synchronized StubServer start() {
        if (current != null) {
            current.stop();
        }
        final AtomicReference<Object> result = new AtomicReference<>();
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(() -> {
            try {
                StubServer server = new StubServer(ServerData.load());
                server.http.start();
                result.set(server);
            } catch (Throwable e) {
                result.set(e);
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (result.get() instanceof StubServer) {
            current = (StubServer) result.get();
            return current;
        }
        throw new IllegalStateException("stub server did not start", (Throwable) result.get());
    }

    /** The server running in this JVM, started when there is none; for tests that share one. */
    public static synchronized StubServer shared() {
        return current != null ? current : start();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (current == this) {
                current = null;
            }
        }
        http.stop(0);
    }

    /** What was uploaded under one kind (see the list at the top), oldest first. */
    public List<JsonObject> uploads(String kind) {
        List<JsonObject> list = uploads.get(kind);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The push token last bound for a user and vendor, or null. */
    public String pushToken(String uid, String vendor) {
        String token = null;
        for (JsonObject o : uploads("pushToken")) {
            if (eq(uid, str(o, "uid")) && eq(vendor, str(o, "vendor"))) {
                token = str(o, "token");
            }
        }
        return token;
    }

    void record(String kind, JsonObject upload) {
        List<JsonObject> list = uploads.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
        list.add(upload);
    }

    // ---- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            String p = req.path;
            JsonObject answer;
            if (p.startsWith("/media/") || p.startsWith("/page/")) {
                nav.serveFile(exchange, req);
                return;
            } else if (p.startsWith("/feed/") || p.startsWith("/api/nav/2/") || p.equals("/api/nav/ip2region")
                    || p.equals("/api/user/info.do")) {
                answer = feed.handle(req);
            } else {
                answer = nav.handle(req);
            }
            // Every answer hands out the signing key of the "Rss" request header (RssHelper).
            exchange.getResponseHeaders().set("Rss", rssKey());
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (HttpError e) {
            send(exchange, e.status, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** A refusal sent as an HTTP status, for callers that read no result code (ad server). */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, decoded path and query, headers, body, caller address. */
    static final class Req {
        final String method;
        final String path;
        final String rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        final String body;
        final String remoteIp;
        private final HttpExchange exchange;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            rawQuery = exchange.getRequestURI().getRawQuery();
            parsePairs(rawQuery, query);
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        private static void parsePairs(String encoded, Map<String, String> into) {
            if (encoded == null) {
                return;
            }
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** A form-encoded body as an object. */
        static JsonObject form(String body) {
            Map<String, String> map = new LinkedHashMap<>();
            if (body != null && !body.trim().startsWith("{")) {
                parsePairs(body.trim(), map);
            }
            JsonObject o = new JsonObject();
            map.forEach(o::addProperty);
            return o;
        }

        String q(String key) {
            return query.get(key);
        }

        int qInt(String key, int def) {
            try {
                return Integer.parseInt(query.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject jsonBody() {
            try {
                JsonElement e = com.google.gson.JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** The query as an object, for recording. */
        JsonObject queryJson() {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : query.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            return o;
        }
    }

    // ---- answers and helpers shared by the endpoint classes

    static JsonObject result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return result(0, "success", data);
    }

    static JsonObject error(int code, String message) {
        return result(code, message, null);
    }

    /** Copy of a data value in which every "media/..." or "page/..." string is an absolute URL. */
    JsonElement abs(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsJsonPrimitive().isString() ? new JsonPrimitive(url(e.getAsString())) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(abs(x));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (!x.getKey().startsWith("_")) {
                o.add(x.getKey(), abs(x.getValue()));
            }
        }
        return o;
    }

    String url(String s) {
        if (s != null && s.contains("url=page/")) {
            // a deep link whose url parameter names one of these pages
            return s.replace("url=page/", "url=" + baseUrl + "page/");
        }
        return s != null && (s.startsWith("media/") || s.startsWith("page/")) ? baseUrl + s : s;
    }

    /** A positive version number that changes whenever the data value changes. */
    static long version(JsonElement e) {
        CRC32 crc = new CRC32();
        crc.update(GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        return crc.getValue() + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The query signature of the feed module (Constants.getBaseQuery) and of the ad layer
     * (AdRequestParams.buildSignedParams): s = MD5(u&v&m&d&t&aid), a missing value joined as
     * "null". True when the query carries no "s".
     */
    static boolean deviceSignatureOk(Req req) {
        String s = req.q("s");
        if (s == null) {
            return true;
        }
        String plain = String.join("&", orNull(req.q("u")), orNull(req.q("v")), orNull(req.q("m")),
                orNull(req.q("d")), orNull(req.q("t")), orNull(req.q("aid")));
        return s.equalsIgnoreCase(md5(plain));
    }

    String rssKey() {
        return str(data.root, "rssKey");
    }

    /**
     * The "Rss" request header of the commonlib HeaderInterceptor: MD5(pkg&uid&t&key), with the
     * key this server hands out in its answers.
     */
    boolean rssOk(Req req) {
        String rss = req.header("Rss");
        String plain = String.join("&", emptyIfNull(req.q("pkg")), emptyIfNull(req.q("uid")), emptyIfNull(req.q("t")), rssKey());
        return rss != null && rss.equalsIgnoreCase(md5(plain));
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    private static String orNull(String s) {
        return s == null ? "null" : s;
    }
}
