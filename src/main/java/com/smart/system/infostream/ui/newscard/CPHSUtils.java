/*
 * Builds a signed GET request for a reporting endpoint. buildLogUrl gathers credentials and
 * identifiers from the news item's CiphertextBean, adds the caller's parameters, turns them into a
 * key-sorted query string and passes that string to sign. sign hashes a canonical request and
 * wraps the hash in a string-to-sign with the date and scope. It then signs that with a key
 * derived by chaining HMAC-SHA256 over the day, region and service. The signature covers exactly
 * the query string, host and X-Date value, so the same values must appear in the final URL and
 * headers.
 */
package com.smart.system.infostream.ui.newscard;

import com.smart.system.commonlib.UrlUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.macroreplace.HexUtils;
import com.smart.system.infostream.macroreplace.HttpRequestParams;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密算法工具
 */
public class CPHSUtils {
    static final String TAG = "CPHSUtils";

    /**
     * Returns null when the item has no CiphertextBean. Otherwise the result holds the URL plus
     * Authorization, X-Date, Host and ServiceName headers, and is marked as a monitor URL.
     */
    public static HttpRequestParams buildLogUrl(InfoStreamNewsBean cpInfoStreamNewsBean, long timestamp, Map<String, String> paramsMap) {
        CiphertextBean info = cpInfoStreamNewsBean.getCiphertextBean();
        if (info == null) {
            return null;
        }
        String host = info.getHost();
        String region = info.getRegion();
        // One timestamp feeds both the signature and the X-Date header. The format is
        // yyyyMMdd'T'HHmmss'Z', so its first eight characters are the yyyyMMdd day used in the
        // credential scope.
        String xDate = getCurrentUTC(timestamp);
        String serviceName = info.getServiceName();
        String shortXDate = xDate.substring(0, 8);
        String accessKeyId = info.getAccessKeyId();
        // Insertion order does not matter here because toQueryString sorts by key. putAll runs
        // last, so a caller entry with the same key as one of the five fixed parameters replaces
        // it.
        Map<String, String> treeMap = new HashMap<>();
        treeMap.put("ReqId", info.getReqId());
        treeMap.put("Version", info.getApiVersion());
        treeMap.put("Partner", info.getPartner());
        treeMap.put("AccessToken", info.getAccessToken());
        treeMap.put("GroupId", cpInfoStreamNewsBean.getCpNewsId());
        treeMap.putAll(paramsMap);
        // This exact string is both signed and appended to the URL, so it must not be rebuilt or
        // re-encoded between the two uses.
        String nQueryStr = toQueryString(treeMap);
        String signature = null;
        // A signing failure is only logged, and the request is still built.
        try {
            signature = CPHSUtils.sign(host, "GET", nQueryStr, null,
                    xDate, serviceName, region, info.getSecretAccessKeyId());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "sign Exception", e);
        }
        // Must equal the scope that sign builds from the same day, region and service, for example
        // shortXDate/cn-north-1/serviceName/request.
        String scope = shortXDate + "/" + region + "/" + serviceName + "/request";
        // SignedHeaders lists host;x-date because those are the only headers sign puts into its
        // canonical string, in that order.
        String authorization = "HMAC-SHA256" + " " + "Credential=" + accessKeyId + "/" + scope + ", SignedHeaders=host;x-date, Signature=" + signature;
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Authorization", authorization);
        headersMap.put("X-Date", xDate);
        headersMap.put("Host", host);
        headersMap.put("ServiceName", "content");
        String url = "https://" + host + "/?" + nQueryStr;
        DebugLogUtil.d(TAG, "ctorHuoShanEventLogUrl url:" + url);
        DebugLogUtil.d(TAG, "ctorHuoShanEventLogUrl headers:" + headersMap);
        HttpRequestParams params = new HttpRequestParams(url, headersMap);
        params.setIsHuoShanMonitorUrl(true);
        return params;
    }

    /**
     * 根据各种输入生成签名密钥，并返回签名密钥的字节向量。
     * Generates a signing secret key from the given parameters and returns its bytes.
     *
     * @param shortDate   小日期，如 "20210409"
     * @param region      节点区域，如 "cn-north-1"
     */
    private static byte[] genSigningSecretKeyV4(String secret, String shortDate, String region,
                                                String serviceName) throws Exception {
        // Each HMAC output becomes the key for the next step, so the final key is bound to the
        // secret, day, region and service in that order. Changing any one of them gives an
        // unrelated key. secret.getBytes() uses the platform default charset.
        byte[] kDate = hmacSHA256(secret.getBytes(), shortDate);
        byte[] kRegion = hmacSHA256(kDate, region);
        byte[] kService = hmacSHA256(kRegion, serviceName);
        return hmacSHA256(kService, "request");
    }

    /**
     * 获取 UTC 时间，格式：yyyyMMdd'T'HHmmss'Z'，如 20210418T090409Z
     */
    private static String getCurrentUTC(long now) {
        Date date = new Date(now);
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII, and the GMT zone makes the result independent of the
        // device time zone.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        formatDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        String xDate = formatDate.format(date);
        return xDate;
    }

    /**
     * 使用SHA256算法将输入散列为十六进制编码的摘要。
     * Hashes the given bytes using an SHA-256 hash function, and returns
     * the result as a hex-encoded string.
     */
    public static String hashSHA256(byte[] data) throws Exception {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(data);
            return HexUtils.encodeHexString(digest);
        } catch (Exception e) {
            // Any lower-level failure is rethrown with a signing-specific message, keeping the
            // original as the cause.
            throw new Exception("Unable to compute hash while signing request: "
                    + e.getMessage(), e);
        }
    }

    /**
     * Computes the HMAC-SHA256 of the string's bytes with the given key.
     *
     * @param key  密钥
     * @param data 消息
     * @return HMAC 结果
     */
    public static byte[] hmacSHA256(byte[] key, String data) throws Exception {
        try {
            String algorithm = "HmacSHA256";
            Mac mac = Mac.getInstance(algorithm);
            // A new Mac is made per call, so no state is shared between calls. data.getBytes()
            // uses the platform default charset.
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data.getBytes());
        } catch (Exception e) {
            throw new Exception("Unable to calculate a request signature: "
                    + e.getMessage(), e);
        }
    }

    /**
     * 计算请求签名，返回十六进制编码的签名。
     *
     * @param host        请求的主机
     * @param method      请求的方法，如 GET POST
     * @param query       排序后的请求参数
     * @param body        body
     * @param xDate       时间，如 20210415T101010Z
     * @param serviceName 服务名称
     * @param region      节点区域，如 cn-north-1
     * @param secret      密钥
     */
    public static String sign(String host, String method, String query, byte[] body, String xDate,
                              String serviceName, String region, String secret) throws Exception {
        // A null body is hashed as an empty array, so a GET still gets a payload hash line.
        String xContentSha256 = hashSHA256(body != null ? body : new byte[]{});
        DebugLogUtil.d("MonitorReportManager", "xContentSha256:" + xContentSha256);
        String shortXDate = xDate.substring(0, 8);
        // Canonical request layout, one item per line: method, path "/", query, one line per
        // signed header, an empty line ending the header block, the signed-header list, then the
        // payload hash. Header names stay lowercase and in the same order as SignedHeaders in
        // buildLogUrl.
        String canonicalStr = method + "\n" + "/" + "\n" + query + "\n"
                + "host" + ":" + host + "\n"
                + "x-date" + ":" + xDate + "\n" + "\n"
                + "host;x-date" + "\n" + xContentSha256;
        String hashcanonicalStr = hashSHA256(canonicalStr.getBytes());
        String scope = shortXDate + "/" + region + "/" + serviceName + "/request";
        // String to sign, one item per line: algorithm name, full timestamp, scope, and the hex
        // hash of the canonical request.
        String signStr = "HMAC-SHA256" + "\n" + xDate + "\n" + scope + "\n" + hashcanonicalStr;
        byte[] signKey = genSigningSecretKeyV4(secret, shortXDate, region, serviceName);
        // The derived key signs that string, and the hex result is what buildLogUrl places after
        // Signature=.
        byte[] signature = hmacSHA256(signKey, signStr);
        return HexUtils.encodeHexString(signature);
    }


    /**
     * Percent-encodes the UTF-8 bytes of a string; a non-null input is currently
     * returned unchanged.
     *
     * @param str The {@code String} to be translated.
     */
    public static String signStringEncoder(String str) {
        if (str != null) {
            return str;
        }
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        ByteBuffer bb = StandardCharsets.UTF_8.encode(str);
        while (bb.hasRemaining()) {
            int b = bb.get() & 0xff;
            if (URLENCODER.get(b)) {
                sb.append((char) b);
            } else if (b == ' ') {
                sb.append("%20");
            } else {
                sb.append('%');
                char ch = CONST_ENCODE.charAt(b >> 4);
                sb.append(ch);
                ch = CONST_ENCODE.charAt(b & 0xF);
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static final BitSet URLENCODER = new BitSet(256);

    /**
     * Map<String,String> 按 key 排序后转换为 param=value&param1=value
     */
    public static String toQueryString(Map<String, String> params) {
        // TreeMap orders keys by String.compareTo, so uppercase sorts before lowercase; the fixed
        // keys come out as AccessToken, GroupId, Partner, ReqId, Version. A null key makes the
        // TreeMap constructor throw NullPointerException.
        Map<String, String> sortedParams = new TreeMap<>(params);

        return UrlUtils.buildQuery(sortedParams);
    }

    private static final String CONST_ENCODE = "0123456789ABCDEF";

}
