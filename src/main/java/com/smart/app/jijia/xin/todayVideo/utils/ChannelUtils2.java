/*
 * Static helpers the app calls for null-tolerant list and array checks, lenient parsing of
 * numbers, JSON and deeplinks, toasts, and opening system settings or a WeChat chat. Several
 * methods only forward to CommonUtils2 or AppUtils, so their null and empty behaviour is whatever
 * those give. The parsing helpers share one rule: bad input yields the caller's default or null
 * plus a debug log line instead of an exception, so callers must check what they get back.
 */
package com.smart.app.jijia.xin.todayVideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.s.GsonHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.List;

/**
 * The app's general helpers (lists, parsing, intents, toasts, WeChat customer service).
 */
public class ChannelUtils2 {
    /**
     * Log tag for the debug lines written when parsing or opening a page fails.
     */
    private static final String TAG = "ChannelUtils2";

    /**
     * Predicate for findFirst, called once per item in list order until it returns true.
     */
    public interface Matcher<T> {
        boolean matches(T item);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CommonUtils2.isCollectionEmpty(collection);
    }

    public static boolean isEmptyList(List<?> list) {
        return CommonUtils2.isCollectionEmpty(list);
    }

    public static int getSize(List<?> list) {
        return CommonUtils2.sizeOfList(list);
    }

    /**
     * Does nothing when either list is null, so callers need no check; items are appended in their
     * order, duplicates included.
     */
    public static <T> void addAll(List<T> list, List<T> items) {
        if (list != null && items != null) {
            list.addAll(items);
        }
    }

    @Nullable
    public static <T> T findFirst(List<T> list, Matcher<T> matcher) {
        // A null list gives null, as does no match, so null cannot tell "none" apart from a
        // matched null item; matcher is called without a null check, so it must not be null for a
        // non-empty list.
        if (list != null) {
            for (T item : list) {
                if (matcher.matches(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static boolean contains(String[] array, String value) {
        if (array != null) {
            // TextUtils.equals treats two nulls as equal, so a null value is found when the array
            // holds a null entry; a null array gives false.
            for (String s : array) {
                if (TextUtils.equals(s, value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The parts of text around each separator, or null for null text.
     */
    @Nullable
    public static String[] split(String text, String separator) {
        if (text == null) {
            return null;
        }
        // TextUtils.split takes a regular expression, so the separator is quoted to match
        // literally: splitting "a.b" on "." gives "a" and "b" instead of the dot matching any
        // character.
        return TextUtils.split(text, java.util.regex.Pattern.quote(separator));
    }

    public static int parseInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42; other non-numeric text,
            // or a number outside the int range such as "3000000000", gives def.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Nullable
    public static <T> T parseJson(String json, Type type) {
        // Null or empty text gives null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.gson.fromJson(json, type);
        } catch (RuntimeException e) {
            DebugLogUtil.d(TAG, "parseJson " + e);
            return null;
        }
    }

    @Nullable
    public static <T> T parseObject(String json, Class<T> clazz) {
        // Same rules as parseJson; the Class gives the target type, so callers get a typed result
        // without building a Type.
        return parseJson(json, clazz);
    }

    public static long getVersionCode(Context context, String packageName) {
        return AppUtils.getVersionCode(context, packageName);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        AppUtils.postDelayed(handler, runnable, delayMillis);
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        AppUtils.removeCallbacks(handler, runnable);
    }

    public static void removeFromParent(View view) {
        CommonUtils2.removeFromParent(view);
    }

    /**
     * An intent for a deeplink: "intent:" URIs are parsed as intents, anything else is viewed.
     * Null for empty or malformed links.
     */
    @Nullable
    public static Intent parseDeeplink(String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return null;
        }
        try {
            // Both the "intent:" scheme and the bare "#Intent" fragment form go through
            // Intent.parseUri, which reads the action, package and extras encoded in the link.
            if (deeplink.startsWith("intent:") || deeplink.startsWith("#Intent")) {
                return Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
            }
            // Any other text, such as an https or custom-scheme link, becomes a view intent;
            // Uri.parse does not validate, so only the parseUri branch can end in the catch below.
            return new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        } catch (URISyntaxException e) {
            DebugLogUtil.d(TAG, "parseDeeplink " + e);
            return null;
        }
    }

    public static boolean canHandleIntent(Context context, @Nullable Intent intent) {
        // Gives false for null, so a parseDeeplink result can be passed straight in;
        // resolveActivity asks the package manager for a matching activity.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void showToast(Context context, String text, int duration, @Nullable Integer gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        // A null gravity keeps the toast's default placement; a given gravity is applied with no x
        // or y offset.
        if (gravity != null) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
     * Opens the system page of this app's notification settings, or its app details page before
     * Android 8.
     */
    public static void goToNotificationSettings(Activity activity) {
        Intent intent;
        // The per-app notification page exists from API 26 and takes the package as an extra,
        // while the older app details page takes it as a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // startActivity throws ActivityNotFoundException, a RuntimeException, when the device has
        // no such page; the failure is only logged, so the caller gets no signal.
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            DebugLogUtil.d(TAG, "goToNotificationSettings " + e);
        }
    }

    /**
     * Opens the WeChat customer service chat of corpId at url; false when WeChat is missing.
     */
    public static boolean openWxCustomerService(Activity activity, String wxAppId, String corpId, String url) {
        // A fresh API object is made on every call; when WeChat is not installed a short toast is
        // shown and no request is built.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
        if (!api.isWXAppInstalled()) {
            showToast(activity, "请先安装微信", Toast.LENGTH_SHORT, null);
            return false;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        // The result is sendReq's own boolean.
        return api.sendReq(req);
    }

    /**
     * Same call and result as openWxCustomerService with the same arguments.
     */
    public static boolean launchWechatMiniProgram(Activity activity, String wxAppId, String corpId, String url) {
        return openWxCustomerService(activity, wxAppId, corpId, url);
    }
}
