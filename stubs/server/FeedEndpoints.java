/*
 * Replacement for the app's servers: the feed server of the news module (infostream
 * network/Service.java): channels, feed config, feed pages by channel, detail, related items,
 * highlights, reports and feedback, region by IP, hot words and keyword search, user info, ad-free
 * combos and their orders. Answers are built from the data file and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each request is first checked for the device signature and then routed by exact path. The
 * answers are built from server.data. The only state held here is the search counts, orders and
 * bought ad-free time, kept in memory, so they last only as long as this object.
 */
final class FeedEndpoints {

    private final StubServer server;
    /** Searches counted per hot word, on top of the data's click counts. */
    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    /** Orders by tid. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Ad-free time bought per user: uid -> comboId -> expiration (ms). */
    private final Map<String, Map<String, Long>> userCombos = new ConcurrentHashMap<>();
    /**
     * Numbers the tids made for rewards that arrive without one, so two such orders in the same
     * millisecond do not share a tid.
     */
    private final AtomicInteger orderSeq = new AtomicInteger();

    FeedEndpoints(StubServer server) {
        this.server = server;
    }

    /**
     * The signature check runs before the path is matched, so a bad signature gets the signature
     * error even on a path not listed here. A listed path gets an answer; any other path gives
     * null.
     */
    JsonObject handle(StubServer.Req req) {
        // Queries of Constants.getBaseQuery carry the "s" signature.
        if (!StubServer.deviceSignatureOk(req)) {
            return signatureFailed();
        }
        switch (req.path) {
            case "/feed/2025/channel.do":
                // Besides the device signature, the channel list also needs server.rssOk. list and
                // relation check it in their own bodies; the other paths do not.
                return server.rssOk(req) ? channels() : signatureFailed();
            case "/feed/config.do":
                return config();
            case "/feed/2025/list.do":
                return list(req);
            case "/feed/detail.do":
                return detail(req);
            case "/feed/2025/relation.do":
                return relation(req);
            case "/feed/report.do":
                return report(req);
            case "/feed/high.do":
                return high(req);
            case "/feed/feedback.do":
                return feedback(req);
            case "/feed/check.do":
                return feedCheck(req);
            case "/api/nav/ip2region":
                return StubServer.ok(region(req.remoteIp));
            case "/api/nav/2/search/top":
                return hotList();
            case "/api/nav/2/search/list":
                return search(req);
            case "/api/user/info.do":
                return userInfo(req);
            case "/api/nav/2/income/combo/list.do":
                return StubServer.ok(server.abs(server.data.array("combos")));
            case "/api/nav/2/income/order/info.do":
                return orderInfo(req);
            case "/api/nav/2/income/reward.do":
                return reward(req);
            default:
                return null;
        }
    }

    // ---- channels and config

    private JsonObject channels() {
        // Channels come sorted by their "s" value. "ver" is taken from the data's channel array as
        // stored, not from this sorted and rewritten copy, so it changes only when the data does.
        JsonArray channels = sortedChannels();
        JsonObject o = StubServer.ok(channels);
        o.addProperty("ver", StubServer.version(server.data.array("channels")));
        return o;
    }

    private JsonArray sortedChannels() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.array("channels")) {
            list.add(e.getAsJsonObject());
        }
        // A missing "s" counts as 0. List.sort is stable, so channels with equal "s" keep their
        // order in the data.
        list.sort((a, b) -> Integer.compare(StubServer.integer(a, "s", 0), StubServer.integer(b, "s", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            out.add(server.abs(c));
        }
        return out;
    }

    /**
     * The same cfg and cha pair goes under "ver" in both the config and the list answers, while
     * the channel answer puts only the channel version there.
     */
    private JsonObject versions() {
        JsonObject ver = new JsonObject();
        ver.addProperty("cfg", StubServer.version(server.data.object("feedConfig")));
        ver.addProperty("cha", StubServer.version(server.data.array("channels")));
        return ver;
    }

    private JsonObject config() {
        JsonObject o = StubServer.ok(server.abs(server.data.object("feedConfig")));
        o.add("ver", versions());
        return o;
    }

    // ---- feed pages

    /** News of one channel (by channel id "cid", else cp channel id "cci"), newest first. */
    private List<JsonObject> channelNews(String channelId) {
        // The channel found by cid or cci is matched to news through its own "i" id, so either
        // kind of id gives the same items. An unknown channel gives an empty list.
        JsonObject channel = server.data.channel(channelId);
        List<JsonObject> list = new ArrayList<>();
        if (channel == null) {
            return list;
        }
        String id = StubServer.str(channel, "i");
        for (JsonElement e : server.data.array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (id.equals(StubServer.str(n, "channel"))) {
                list.add(n);
            }
        }
        // Newest first; an item with no time, or one that cannot be read, counts as 0 and so sorts
        // last.
        list.sort((a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static JsonObject signatureFailed() {
        return StubServer.error(StubServer.CODE_SIGNATURE_FAILED, "signature failed");
    }

    private JsonObject list(StubServer.Req req) {
        if (!server.rssOk(req)) {
            return signatureFailed();
        }
        // When both cid and cci are given, cid is used.
        String channelId = req.q("cid") != null ? req.q("cid") : req.q("cci");
        if (server.data.channel(channelId) == null) {
            return StubServer.error(StubServer.CODE_BAD_REQUEST, "unknown channel " + channelId);
        }
        Set<String> hidden = new HashSet<>();
        // Hidden ids are dropped before paging, so the pages close up: with size 10 and one item
        // of the first page hidden, the 11th item moves onto page 1.
        if (req.q("hids") != null) {
            hidden.addAll(Arrays.asList(req.q("hids").split(",")));
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject n : channelNews(channelId)) {
            if (!hidden.contains(StubServer.str(n, "id"))) {
                news.add(n);
            }
        }
        // Page and size are clamped to at least 1, so page=0 and a missing page both give the
        // first page.
        int page = Math.max(1, req.qInt("page", 1));
        int size = Math.max(1, req.qInt("size", 10));
        JsonArray items = new JsonArray();
        for (JsonObject n : page(news, page, size)) {
            items.add(apiItem(n));
        }
        JsonObject o = StubServer.ok(items);
        o.add("ver", versions());
        // The high block covers highlighted items of every channel and of any time. "s" is 1 when
        // there is at least one. "v" is a version of their comma-joined ids, which changes when
        // the set or its order in the data changes. "c" is their count.
        List<String> highIds = highIds(null, Long.MIN_VALUE, Long.MAX_VALUE);
        JsonObject high = new JsonObject();
        high.addProperty("s", highIds.isEmpty() ? 0 : 1);
        high.addProperty("v", StubServer.version(new JsonPrimitive(String.join(",", highIds))));
        high.addProperty("c", highIds.size());
        o.add("high", high);
        return o;
    }

    /** Page number page (from 1) of size items. */
    private static <T> List<T> page(List<T> all, int page, int size) {
        // Pages start at 1. With 25 items and size 10, page 3 gives from 20 and items 20 to 24;
        // page 4 gives from 30, past the end, and an empty list. The result is a new list in
        // either case.
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A news item in the list format of the app (InfoNewsApiBean). */
    private JsonObject apiItem(JsonObject n) {
        // The channel fields are added only when the item's channel is found in the data; image
        // paths and other links go through server.abs or server.url.
        JsonObject channel = server.data.channel(StubServer.str(n, "channel"));
        String id = StubServer.str(n, "id");
        JsonArray images = n.has("images") ? server.abs(n.get("images")).getAsJsonArray() : new JsonArray();
        String video = StubServer.str(n, "video");
        JsonObject o = new JsonObject();
        o.addProperty("i", id);
        o.addProperty("t", StubServer.str(n, "title"));
        o.addProperty("s", StubServer.str(n, "summary"));
        o.addProperty("o", StubServer.str(n, "source"));
        o.addProperty("cu", detailUrl(id));
        // Display style: 9 video, 4 three images, 6 one image, 1 text only.
        int display = video != null ? 9 : images.size() >= 3 ? 4 : images.size() >= 1 ? 6 : 1;
        // Video wins over images: an item with a video and three images is 9, and one with two
        // images and no video is 6.
        o.addProperty("d", display);
        o.add("tag", n.has("tags") ? n.get("tags") : new JsonArray());
        if (video != null) {
            o.addProperty("v", server.url(video));
            o.addProperty("vd", n.has("videoDuration") ? n.get("videoDuration").getAsLong() : 0L);
        }
        o.add("img", images);
        o.addProperty("type", video != null ? 1 : 0);
        o.addProperty("pt", time(n));
        if (channel != null) {
            o.addProperty("ac", StubServer.integer(channel, "ac", -1));
            o.addProperty("dp", StubServer.integer(channel, "dp", 0));
            o.addProperty("tcid", StubServer.str(channel, "cci"));
            o.addProperty("cpsrc", StubServer.str(channel, "cp"));
        }
        o.addProperty("tid", id);
        // The detail page the item opens ("it") and the query keys of the ads around it there.
        for (String[] key : new String[][]{{"it", "it"}, {"adKeyBefore", "alb"}, {"adKeyAfter", "ala"}}) {
            // Each pair maps a data key to an answer key. The value is made into a URL by
            // server.url, and a key missing from the item is left out of the answer.
            if (n.has(key[0])) {
                o.addProperty(key[1], server.url(StubServer.str(n, key[0])));
            }
        }
        // The show and click monitor lists each hold one URL on this server's stats path, carrying
        // the event name and the item id.
        o.add("pm", monitorUrls("show", id));
        o.add("cm", monitorUrls("click", id));
        return o;
    }

    private JsonArray monitorUrls(String event, String id) {
        JsonArray a = new JsonArray();
        a.add(server.baseUrl() + "stats/monitor.do?ev=" + event + "&id=" + id);
        return a;
    }

    String detailUrl(String id) {
        return server.baseUrl() + "page/article/" + id + ".html";
    }

    /**
     * Times are read as yyyy-MM-dd HH:mm in Shanghai time and returned as epoch milliseconds. A
     * missing or unreadable time gives 0, which sorts such items last in the newest-first lists.
     */
    static long time(JsonObject n) {
        String t = StubServer.str(n, "time");
        if (t == null) {
            return 0L;
        }
        try {
            // parse(String) reads only from the start of the text, so anything after the minutes
            // is ignored.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return f.parse(t).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * Detail needs only an existing article id, with no rssOk check. The author is the item's
     * source and the content is its body.
     */
    private JsonObject detail(StubServer.Req req) {
        JsonObject n = server.data.news(req.q("articleid"));
        if (n == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no article " + req.q("articleid"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("articleid", StubServer.str(n, "id"));
        o.addProperty("title", StubServer.str(n, "title"));
        o.addProperty("author", StubServer.str(n, "source"));
        o.addProperty("content", StubServer.str(n, "body"));
        return StubServer.ok(o);
    }

    /** Items of the same channel as the given one, without it, paged. */
    private JsonObject relation(StubServer.Req req) {
        if (!server.rssOk(req)) {
            return signatureFailed();
        }
        // The related items come from the source item's own channel, looked up from its stored
        // channel field.
        JsonObject source = server.data.news(req.q("id"));
        if (source == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no article " + req.q("id"));
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject n : channelNews(StubServer.str(source, "channel"))) {
            // The source item itself is left out, so it never shows among its own related items.
            if (!StubServer.str(n, "id").equals(req.q("id"))) {
                related.add(n);
            }
        }
        // Related pages count from 0 (WebNativeDetailActivity: first page 0, then 1, ...).
        int page = Math.max(0, req.qInt("page", 0)) + 1;
        // The client's 0-based page becomes the 1-based page that page() takes: with size 10,
        // page=0 gives items 0 to 9 and page=1 gives items 10 to 19.
        int size = Math.max(1, req.qInt("size", 10));
        List<JsonObject> pageItems = page(related, page, size);
        if (pageItems.isEmpty()) {
            // InfoRelationResponse.isNoData: code 404 ends the list.
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no data");
        }
        JsonArray items = new JsonArray();
        for (JsonObject n : pageItems) {
            items.add(apiItem(n));
        }
        JsonObject o = StubServer.ok(items);
        // "more" is true while items remain past this page. With 25 related items and size 10,
        // client page 1 (internal 2) gives 20 < 25, true; client page 2 ends the list with 30 <
        // 25, false.
        o.addProperty("more", page * size < related.size());
        return o;
    }

    /** Ids of the highlighted items published between st and et (ms), of one cp channel or all. */
    private List<String> highIds(String cci, long st, long et) {
        // A null cci takes every channel; otherwise an item counts only if its channel is found
        // and has that cci. Both time bounds are inclusive, and an item needs a "high" value of
        // true to count.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server.data.array("news")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject channel = server.data.channel(StubServer.str(n, "channel"));
            boolean inChannel = cci == null || (channel != null && cci.equals(StubServer.str(channel, "cci")));
            long t = time(n);
            if (n.has("high") && n.get("high").getAsBoolean() && inChannel && t >= st && t <= et) {
                ids.add(StubServer.str(n, "id"));
            }
        }
        return ids;
    }

    /**
     * A missing or non-numeric st or et leaves that side open. The ids come in data order, not
     * sorted by time.
     */
    private JsonObject high(StubServer.Req req) {
        long st = parseLong(req.q("st"), Long.MIN_VALUE);
        long et = parseLong(req.q("et"), Long.MAX_VALUE);
        JsonArray ids = new JsonArray();
        for (String id : highIds(req.q("cci"), st, et)) {
            ids.add(id);
        }
        return StubServer.ok(ids);
    }

    /**
     * Long.parseLong throws NumberFormatException, a RuntimeException, for null as well as for bad
     * text, so both give def.
     */
    private static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- uploads

    private JsonObject report(StubServer.Req req) {
        // articleid is taken over videoid when both are sent. Only an existing item is reported,
        // and what is recorded is the query as JSON.
        String articleId = req.q("articleid") != null ? req.q("articleid") : req.q("videoid");
        if (server.data.news(articleId) == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no article " + articleId);
        }
        server.record("report", req.queryJson());
        return StubServer.ok(null);
    }

    /** A JSON body (FeedbackBodyBean), or the form of page/feedback.html. */
    private JsonObject feedback(StubServer.Req req) {
        // The JSON body is tried first, and the form encoding of the raw body only when that gives
        // an empty object. If both are empty, the feedback is refused.
        JsonObject upload = req.jsonBody();
        if (upload.size() == 0) {
            upload = StubServer.Req.form(req.body);
        }
        if (upload.size() == 0) {
            return StubServer.error(StubServer.CODE_BAD_REQUEST, "empty feedback");
        }
        // FeedbackBodyBean names the news item it is about.
        if (upload.has("id") && server.data.news(StubServer.str(upload, "id")) == null) {
            // An id is checked only when the upload has one; feedback without an id is recorded as
            // it is.
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no article " + StubServer.str(upload, "id"));
        }
        // The request query is kept under "query", replacing any field of that name in the upload.
        upload.add("query", req.queryJson());
        server.record("feedback", upload);
        return StubServer.ok(null);
    }

    /** Feed check (NavApi.checkFeed, FeedCheckBody), kept as uploaded. */
    private JsonObject feedCheck(StubServer.Req req) {
        // Nothing in the upload is checked; whatever the body holds is recorded along with the
        // query.
        JsonObject upload = req.jsonBody();
        upload.add("query", req.queryJson());
        server.record("feedCheck", upload);
        return StubServer.ok(null);
    }

    // ---- region

    JsonObject region(String ip) {
        // The first entry whose prefix starts the ip wins, so order in the data matters: a "10."
        // entry placed before "10.1." hides it. Prefixes match as plain text, so "1.2" also
        // matches 1.23.4.5. No match gives null.
        for (JsonElement e : server.data.array("ipRegions")) {
            JsonObject r = e.getAsJsonObject();
            String prefix = StubServer.str(r, "prefix");
            if (prefix != null && ip.startsWith(prefix)) {
                // The entry is copied so that removing its prefix and adding the ip leave the data
                // unchanged.
                JsonObject o = r.deepCopy();
                o.remove("prefix");
                o.addProperty("ip", ip);
                return o;
            }
        }
        return null;
    }

    // ---- search

    private JsonObject hotList() {
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : server.data.array("hotWords")) {
            JsonObject w = e.getAsJsonObject();
            String title = StubServer.str(w, "title");
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            o.addProperty("label", StubServer.str(w, "label"));
            // The count adds this run's searches to the data's clicks: a word with 5 clicks that
            // is searched twice shows 7. Searches are counted under the trimmed keyword, so only a
            // keyword equal to a word's title adds to that word.
            o.addProperty("click_cnt", StubServer.integer(w, "clicks", 0) + searchCounts.getOrDefault(title, 0));
            words.add(o);
        }
        // Highest count comes first; the sort is stable, so equal counts keep their data order.
        words.sort((a, b) -> Integer.compare(b.get("click_cnt").getAsInt(), a.get("click_cnt").getAsInt()));
        JsonArray out = new JsonArray();
        words.forEach(out::add);
        return StubServer.ok(out);
    }

    /** News whose title, summary, body or source contains the keyword, newest first, paged. */
    List<JsonObject> match(String keyword) {
        // A null or blank keyword matches nothing.
        List<JsonObject> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        // The keyword is trimmed and both sides are lowercased, so the match is a case-insensitive
        // substring test. The break adds each item at most once, even when several fields match.
        // No channel or hidden ids apply here.
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : server.data.array("news")) {
            JsonObject n = e.getAsJsonObject();
            for (String field : new String[]{"title", "summary", "body", "source"}) {
                String v = StubServer.str(n, field);
                if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                    found.add(n);
                    break;
                }
            }
        }
        found.sort((a, b) -> Long.compare(time(b), time(a)));
        return found;
    }

    private JsonObject search(StubServer.Req req) {
        JsonObject body = req.jsonBody();
        String keyword = StubServer.str(body, "title");
        // The keyword is the "title" field of the JSON body, not a query parameter.
        if (keyword == null || keyword.trim().isEmpty()) {
            return StubServer.error(StubServer.CODE_BAD_REQUEST, "no keyword");
        }
        // Search pages count from 0 (SearchResultActivity).
        int page = Math.max(0, StubServer.integer(body, "page", 0)) + 1;
        // Search pages count from 0, so page() is given the client's page plus 1. "more" below
        // uses the same test as relation.
        int size = Math.max(1, StubServer.integer(body, "size", 10));
        String searchId = StubServer.str(body, "searchId");
        // A request without a searchId starts a new search. It gets a new id, the first 16
        // characters of an MD5 over the keyword and the current nanoTime, and it is counted once
        // for the hot list. Later pages that send that id back are not counted again.
        if (searchId == null || searchId.isEmpty()) {
            searchId = StubServer.md5(keyword.trim() + "|" + System.nanoTime()).substring(0, 16);
            searchCounts.merge(keyword.trim(), 1, Integer::sum);
        }
        List<JsonObject> found = match(keyword);
        JsonArray results = new JsonArray();
        for (JsonObject n : page(found, page, size)) {
            JsonObject o = new JsonObject();
            o.addProperty("source", StubServer.str(n, "source"));
            o.addProperty("title", StubServer.str(n, "title"));
            o.addProperty("brief", StubServer.str(n, "summary"));
            o.addProperty("url", detailUrl(StubServer.str(n, "id")));
            o.addProperty("author", StubServer.str(n, "source"));
            o.addProperty("publishTime", time(n));
            o.add("images", n.has("images") ? server.abs(n.get("images")) : new JsonArray());
            results.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.addProperty("more", page * size < found.size());
        data.addProperty("searchId", searchId);
        return StubServer.ok(data);
    }

    // ---- user, combos, orders

    private JsonObject userInfo(StubServer.Req req) {
        // Only a uid known to server.nav gets an answer. The combos listed are those bought
        // through reward during this run, and a user with none gets an empty array.
        String uid = req.q("uid");
        if (uid == null || !server.nav.isUser(uid)) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "unknown user " + uid);
        }
        JsonObject o = new JsonObject();
        JsonObject apiVersion = new JsonObject();
        apiVersion.addProperty("comboListVersion", StubServer.version(server.data.array("combos")));
        o.add("apiVersion", apiVersion);
        JsonArray combos = new JsonArray();
        // getOrDefault with a fresh map leaves userCombos unchanged for a user who has bought
        // nothing.
        for (Map.Entry<String, Long> e : userCombos.getOrDefault(uid, new ConcurrentHashMap<>()).entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("comboId", e.getKey());
            c.addProperty("expirationTime", e.getValue());
            combos.add(c);
        }
        o.add("userCombos", combos);
        return StubServer.ok(o);
    }

    /**
     * A linear search of the data's combos by id; no match gives null.
     */
    private JsonObject combo(String id) {
        for (JsonElement e : server.data.array("combos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Rewards an order (RequestOrderInfo: tid, comboId): the combo's days are added to the user's
     * ad-free time, once per tid.
     */
    private JsonObject reward(StubServer.Req req) {
        // Orders are looked up by tid before anything else. A repeated tid returns the stored
        // order unchanged, even when the uid or comboId differ, and adds no time.
        JsonObject body = req.jsonBody();
        // String.valueOf turns a missing tid into the text "null", because ConcurrentHashMap.get
        // throws on a null key. A missing tid is later replaced by a made-up one, so it does not
        // store an order under that text.
        JsonObject done = orders.get(String.valueOf(StubServer.str(body, "tid")));
        if (done != null) {
            return StubServer.ok(done);
        }
        String uid = req.q("uid");
        JsonObject combo = combo(StubServer.str(body, "comboId"));
        if (uid == null || !server.nav.isUser(uid)) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "unknown user " + uid);
        }
        if (combo == null) {
            return StubServer.error(StubServer.CODE_BAD_REQUEST, "unknown combo " + StubServer.str(body, "comboId"));
        }
        String comboId = StubServer.str(combo, "id");
        long now = System.currentTimeMillis();
        Map<String, Long> combos = userCombos.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
        // Unexpired time is extended from its end, and expired or absent time from now: with 10
        // days left on a combo, a 30-day reward leaves 40 days from now.
        long from = Math.max(now, combos.getOrDefault(comboId, 0L));
        // 24L makes the product a long, since 30 days is 2,592,000,000 ms, more than an int holds.
        // A combo without "days" adds nothing.
        long expiration = from + StubServer.integer(combo, "days", 0) * 24L * 3600L * 1000L;
        combos.put(comboId, expiration);
        String tid = StubServer.str(body, "tid");
        // A missing tid is made as "T" plus the time and the next sequence number, so it is new
        // and never matches an earlier order.
        if (tid == null || tid.isEmpty()) {
            tid = "T" + now + "-" + orderSeq.incrementAndGet();
        }
        JsonObject order = new JsonObject();
        order.addProperty("tid", tid);
        order.addProperty("uid", uid);
        order.addProperty("comboId", comboId);
        order.addProperty("status", 1);
        order.addProperty("expirationTime", expiration);
        orders.put(tid, order);
        server.record("order", order.deepCopy());
        return StubServer.ok(order);
    }

    private JsonObject orderInfo(StubServer.Req req) {
        // Only orders made through reward during this run are known.
        JsonObject order = orders.get(req.q("tid"));
        if (order == null) {
            return StubServer.error(StubServer.CODE_NOT_FOUND, "no order " + req.q("tid"));
        }
        return StubServer.ok(order);
    }
}
