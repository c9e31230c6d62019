/*
 * Replacement for the app's servers: the nav server (commonlib NavApi: app config with the tab
 * "crystal ball" config, activation and device uploads, login, OAID certificate, push token), the
 * ad server (ad/network/AdApi: spot list, log upload), the weather server (weather/e/WeatherApi),
 * the monitor URLs of feed items, and the files the data names (media/, page/). Signatures are
 * checked and uploads decrypted with the same keys the app's request code uses.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class NavEndpoints {

    /** The key ActiveUploader encrypts device ids with (AES/ECB/PKCS5Padding, Base64). */
    static final String ACTIVE_AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_XXX";
    /** The key that closes the signature of the ad layer's basic parameters (screen.ScreenUtils). */
    static final String AD_SIGN_KEY = "jj_ad_sign_4034003";
    /** Body fields of the activation upload that ActiveUploader encrypts. */
    private static final String[] ENCRYPTED_FIELDS = {"unids", "anons", "anon2s", "toids"};

    private final StubServer server;
    /** Device key -> user id, for login. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final AtomicInteger userSeq = new AtomicInteger(10000);

    NavEndpoints(StubServer server) {
        this.server = server;
    }

    boolean isUser(String uid) {
        return users.containsValue(uid);
    }

    JsonObject handle(StubServer.Req req) {
        String p = req.path;
        if (p.startsWith("/api/nav/") && p.endsWith("/config")) {
            return navConfig(req, p.substring("/api/nav/".length(), p.length() - "/config".length()));
        }
        switch (p) {
            case "/api/cfg/get.do":
                return (JsonObject) server.abs(server.data.object("navConfig"));
            case "/api/stats/event":
                return statsEvent(req);
            case "/api/log/upload/active":
                return activeLog(req);
            case "/api/user/login.do":
                return login(req);
            case "/api/nav/common/cert":
                return cert(req);
            case "/api/nav/transform/data":
                return transform(req);
            case "/api/push/user/bind_token.do":
                return bindToken(req);
            case "/lockimage/spotlist.do":
                return spotList(req);
            case "/lockimage/logUpload.do":
                return logUpload(req);
            case "/api/weather/config/base.do":
                return StubServer.ok(server.abs(server.data.object("weatherConfig")));
            case "/api/weather/forecast/current.do":
                return forecast(req);
            case "/stats/monitor.do":
                return monitor(req);
            default:
                return null;
        }
    }

    // ---- nav

    /** The path names the MD5 of the package the query names. */
    private JsonObject navConfig(StubServer.Req req, String packageMd5) {
        String pkg = req.q("pkg");
        if (pkg == null || !StubServer.md5(pkg).equalsIgnoreCase(packageMd5)) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no config for " + packageMd5);
        }
        return StubServer.ok(server.abs(server.data.object("navConfig")));
    }

    private JsonObject activeLog(StubServer.Req req) {
        JsonObject upload = req.jsonBody();
        upload.add("query", req.queryJson());
        server.record("activeLog", upload);
        return StubServer.ok(null);
    }

    /** A statistics event (commonlib AnalysisReporter): {"event", "time", "params"}. */
    private JsonObject statsEvent(StubServer.Req req) {
        JsonObject event = req.jsonBody();
        String name = StubServer.str(event, "event");
        if (name == null || name.isEmpty()) {
            return StubServer.error(StubServer.CODE_BAD_REQUEST, "no event name");
        }
        event.add("query", req.queryJson());
        server.record("event", event);
        return StubServer.ok(null);
    }

    /** One user per device: the device seed "sedd", else brand, model and app id. */
    private JsonObject login(StubServer.Req req) {
        String device = req.q("sedd");
        if (device == null || device.isEmpty()) {
            device = req.q("b") + "|" + req.q("m") + "|" + req.q("aid");
        }
        String uid = users.computeIfAbsent(device, k -> "u" + userSeq.incrementAndGet());
        JsonObject o = new JsonObject();
        o.addProperty("userId", uid);
        return StubServer.ok(o);
    }

    private JsonObject cert(StubServer.Req req) {
        String pem = StubServer.str(server.data.object("oaidCerts"), req.q("pkg") == null ? "" : req.q("pkg"));
        if (pem == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no certificate for " + req.q("pkg"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("cert", Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8)));
        return StubServer.ok(o);
    }

    /**
     * Activation upload (UploadBehaviorImpl): header signature = MD5(body + timestamp); the
     * device ids in the body are decrypted before the upload is kept.
     */
    private JsonObject transform(StubServer.Req req) {
        String signature = req.header("signature");
        String timestamp = req.header("timestamp");
        if (signature == null || timestamp == null || !signature.equalsIgnoreCase(StubServer.md5(req.body + timestamp))) {
            return StubServer.error(StubServer.CODE_SIGNATURE_FAILED, "signature failed");
        }
        JsonObject upload = req.jsonBody();
        for (String field : ENCRYPTED_FIELDS) {
            String value = StubServer.str(upload, field);
            if (value != null) {
                String plain = decrypt(value);
                if (plain == null) {
                    return StubServer.error(StubServer.CODE_BAD_REQUEST, "cannot decrypt " + field);
                }
                upload.addProperty(field, plain);
            }
        }
        upload.add("query", req.queryJson());
        server.record("active", upload);
        return StubServer.ok(null);
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ACTIVE_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject bindToken(StubServer.Req req) {
        String token = req.q("token");
        if (token == null || token.isEmpty() || req.q("vendor") == null) {
            return StubServer.error(StubServer.CODE_BAD_REQUEST, "token and vendor required");
        }
        server.record("pushToken", req.queryJson());
        return StubServer.ok(null);
    }

    // ---- ad server

    /** Spot list (AdConfigRequester): signed with s = MD5(u&v&m&d&t&aid), upper case. */
    private JsonObject spotList(StubServer.Req req) {
        if (req.q("s") == null || !StubServer.deviceSignatureOk(req)) {
            throw new StubServer.HttpError(403, "signature failed");
        }
        return (JsonObject) server.abs(server.data.object("adConfig"));
    }

    /** Log upload (LogUploadChecker): s = MD5(v&t&signKey); each line is "name {json}". */
    private JsonObject logUpload(StubServer.Req req) {
        String s = req.q("s");
        if (s == null || !s.equalsIgnoreCase(StubServer.md5(req.q("v") + "&" + req.q("t") + "&" + AD_SIGN_KEY))) {
            throw new StubServer.HttpError(403, "signature failed");
        }
        for (String line : req.body.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            JsonObject upload = new JsonObject();
            upload.addProperty("name", space < 0 ? line : line.substring(0, space));
            JsonElement params = new JsonObject();
            if (space >= 0) {
                try {
                    params = JsonParser.parseString(line.substring(space + 1));
                } catch (RuntimeException e) {
                    params = new com.google.gson.JsonPrimitive(line.substring(space + 1));
                }
            }
            upload.add("params", params);
            upload.add("query", req.queryJson());
            server.record("adLog", upload);
        }
        return StubServer.ok(null);
    }

    // ---- weather

    /**
     * Weather of the area code, else of the area name, else (ipSearch=1) of the caller's region.
     * When the weather config has a secret, a "signature" header must be MD5(query + t + secret).
     */
    private JsonObject forecast(StubServer.Req req) {
        String secret = StubServer.str(server.data.object("weatherConfig"), "secret");
        String signature = req.header("signature");
        if (signature != null && secret != null
                && !signature.equalsIgnoreCase(StubServer.md5(req.rawQuery + req.q("t") + secret))) {
            return StubServer.error(StubServer.CODE_SIGNATURE_FAILED, "signature failed");
        }
        JsonObject city = null;
        String code = req.q("areaCode");
        String area = req.q("area");
        if ("1".equals(req.q("ipSearch")) && (code == null || code.isEmpty()) && (area == null || area.isEmpty())) {
            code = StubServer.str(server.feed.region(req.remoteIp), "areaCode");
        }
        for (JsonElement e : server.data.array("weather")) {
            JsonObject c = e.getAsJsonObject();
            if (code != null && code.equals(StubServer.str(c, "code"))) {
                city = c;
                break;
            }
            if (city == null && area != null && !area.isEmpty()
                    && (area.contains(StubServer.str(c, "district")) || area.contains(StubServer.str(c, "city")))) {
                city = c;
            }
        }
        if (city == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no weather for " + (code != null ? code : area));
        }
        return StubServer.ok(weather(city, "1".equals(req.q("needDay15")), "1".equals(req.q("needHour24"))));
    }

    private JsonObject weather(JsonObject city, boolean days, boolean hours) {
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(zone);
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:00", Locale.US);
        hourFormat.setTimeZone(zone);
        long now = System.currentTimeMillis();

        JsonObject o = new JsonObject();
        o.addProperty("areaCode", StubServer.str(city, "code"));
        o.addProperty("province", StubServer.str(city, "province"));
        o.addProperty("city", StubServer.str(city, "city"));
        o.addProperty("district", StubServer.str(city, "district"));
        o.add("current", city.get("current").deepCopy());
        int aqi = StubServer.integer(city, "aqi", 0);
        JsonObject aqiInfo = new JsonObject();
        aqiInfo.addProperty("aqi", aqi);
        aqiInfo.addProperty("quality", aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染"
                : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染");
        o.add("aqiInfo", aqiInfo);

        JsonArray dayList = new JsonArray();
        JsonArray dataDays = city.getAsJsonArray("days");
        for (int i = 0; i < dataDays.size(); i++) {
            JsonObject d = dataDays.get(i).getAsJsonObject().deepCopy();
            d.addProperty("date", dateFormat.format(new Date(now + i * 24L * 3600L * 1000L)));
            dayList.add(d);
        }
        if (dayList.size() > 0) {
            JsonObject today = dayList.get(0).getAsJsonObject().deepCopy();
            today.addProperty("sunup", StubServer.str(city, "sunup"));
            today.addProperty("sunset", StubServer.str(city, "sunset"));
            o.add("today", today);
        }
        if (dayList.size() > 1) {
            o.add("tomorrow", dayList.get(1).deepCopy());
        }
        if (days) {
            o.add("weather15DayList", dayList);
        }
        if (hours) {
            JsonArray hourList = new JsonArray();
            JsonArray dataHours = city.getAsJsonArray("hours");
            for (int i = 0; i < dataHours.size(); i++) {
                JsonObject h = dataHours.get(i).getAsJsonObject().deepCopy();
                h.addProperty("time", hourFormat.format(new Date(now + i * 3600L * 1000L)));
                hourList.add(h);
            }
            o.add("hour24List", hourList);
        }
        return o;
    }

    // ---- monitor URLs and files

    private JsonObject monitor(StubServer.Req req) {
        if (server.data.news(req.q("id")) == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no item " + req.q("id"));
        }
        server.record("monitor", req.queryJson());
        return StubServer.ok(null);
    }

    /** media/NAME from the data folder; page/article/ID.html and page/feedback.html built as HTML. */
    void serveFile(HttpExchange exchange, StubServer.Req req) throws IOException {
        String p = req.path.substring(1);
        if (p.startsWith("media/")) {
            byte[] bytes = ServerData.read(p);
            if (bytes == null) {
                StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = p.endsWith(".png") ? "image/png" : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            StubServer.send(exchange, 200, type, bytes);
            return;
        }
        String html = null;
        if (p.startsWith("page/article/") && p.endsWith(".html")) {
            JsonObject n = server.data.news(p.substring("page/article/".length(), p.length() - ".html".length()));
            if (n != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("<h1>").append(escape(StubServer.str(n, "title"))).append("</h1>");
                sb.append("<p>").append(escape(StubServer.str(n, "source"))).append(" ").append(escape(StubServer.str(n, "time"))).append("</p>");
                if (n.has("video")) {
                    sb.append("<video controls src=\"").append(server.url(StubServer.str(n, "video"))).append("\"></video>");
                }
                if (n.has("images")) {
                    for (JsonElement img : n.getAsJsonArray("images")) {
                        sb.append("<img src=\"").append(server.url(img.getAsString())).append("\">");
                    }
                }
                sb.append("<p>").append(escape(StubServer.str(n, "body"))).append("</p>");
                html = page(StubServer.str(n, "title"), sb.toString());
            }
        } else if (p.equals("page/feedback.html")) {
            html = page("意见反馈", "<form method=\"post\" action=\"" + server.baseUrl() + "feed/feedback.do\">"
                    + "<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form>");
        }
        if (html == null) {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
