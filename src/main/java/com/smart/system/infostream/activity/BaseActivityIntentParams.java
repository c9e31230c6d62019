/*
 * Reads launch parameters from an Intent, giving a string extra priority over the same key in the
 * data URI's query. The query pairs are read into a map when the object is built. Later lookups
 * use that map first, and a key that misses is read from the URI and then added to the map. The
 * "from" value is resolved once in the constructor, using the same order that getValue applies for
 * subclasses.
 */
package com.smart.system.infostream.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public class BaseActivityIntentParams {
    public static final String QUERY_KEY_FROM = "from";
    public static final String QUERY_KEY_FROM2 = "from2";
    @Nullable
    private final Uri mIntentUri;
    /**
     * 为了防止重复解析uri，我们把query全部转化为map
     */
    private final ArrayMap<String, String> mQueryParameters;
    @NonNull
    protected final Intent mIntent;

    @Nullable
    protected final String mFrom;

    /**
     * The fields are set in this order because getQueryParameter, which supplies mFrom, reads both
     * mIntentUri and the filled map.
     */
    public BaseActivityIntentParams(@NonNull Intent intent) {
        mIntent = intent;
        mIntentUri = mIntent.getData();
        mQueryParameters = convertUriQueryToMap(mIntentUri);
        final String fromIntent = intent.getStringExtra(QUERY_KEY_FROM);
        // An extra equal to "" counts as absent, so a from value in the URI query wins over an
        // empty extra.
        if (!TextUtils.isEmpty(fromIntent)) {
            mFrom = fromIntent;
        } else {
            mFrom = getQueryParameter(QUERY_KEY_FROM);
        }
    }

    /**
     * 预处理:
     * 1、把uri的所有query参数转换为ArrayMap
     * 2、去掉重复的键值
     */
    @NonNull
    private ArrayMap<String, String> convertUriQueryToMap(Uri uri) {
        // When there is no data URI the result is an empty map, never null; an exception from the
        // Uri calls is swallowed and the pairs collected so far are kept.
        ArrayMap<String, String> queryParameters = new ArrayMap<>();
        if (uri == null) {
            return queryParameters;
        }
        try {
            Set<String> paramNames = uri.getQueryParameterNames();
            if (paramNames != null) {
                for (String paramName : paramNames) {
                    String value = uri.getQueryParameter(paramName);
                    if (value != null) {
                        queryParameters.put(paramName, value);
                    }
                }
            }
        } catch (Exception e) {
        }
        return queryParameters;
    }

    @Nullable
    public String getFrom() {
        return mFrom;
    }

    @Nullable
    public final String getQueryParameter(String key) {
        if (TextUtils.isEmpty(key) || mIntentUri == null) {
            return null;
        } else {
            String value = null;
            // This uses containsKey rather than a null check on get, so a key already stored with
            // a null value is not read from the URI again.
            if (mQueryParameters.containsKey(key)) {
                value = mQueryParameters.get(key);
            } else {
                // 未命中缓存时从uri读取，结果（包括null）也放入缓存
                value = mIntentUri.isOpaque() ? null : mIntentUri.getQueryParameter(key);
                mQueryParameters.put(key, value);
            }
            return value;
        }
    }

    /**
     * The live map is returned, including any null values stored by lookups that missed.
     */
    public final ArrayMap<String, String> getQueryParameters() {
        return mQueryParameters;
    }

    /**
     * Intent中直接提取参数
     * Intent中不存在，从uri中提取
     */
    protected final String getValue(String key) {
        String value = mIntent.getStringExtra(key);
        // An empty extra falls through to the URI, as in the constructor's handling of "from".
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return getQueryParameter(key);
    }
}
