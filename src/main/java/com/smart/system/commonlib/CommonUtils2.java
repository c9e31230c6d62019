/*
 * Collects static helpers used across an Android app: null-tolerant collection checks and
 * transforms, Activity launching that reports success as a boolean, package-manager lookups that
 * turn exceptions into null, and small view, handler, number and string helpers. The URI launch
 * methods share one path: startActivityByUri, startActivityByUriWithFlags and
 * startActivityByUriWithOptions all reach startActivityByUriWithPackage. That method parses the
 * intent string, adds flags, extras and package, then goes through launchActivity into
 * startActivity, which adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts. The only static
 * field that changes is processName, filled by getProcessName on its first successful lookup and
 * read through it by isMainProcess. The list converters take KeyExtractor, Converter or Mapper
 * callbacks and walk lists by index, in order.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class CommonUtils2 {

    /**
     * Supplies one key per element for mapToKeys and toKeyMap; the returned key is stored as is,
     * null included.
     */
    public interface KeyExtractor<K, V> {
        K getKey(V o);
    }

    /**
     * Used by the Converter overload of mapList; a null result is kept in the output list.
     */
    public interface Converter<K, R> {
        R convert(K src);
    }

    /**
     * A conversion given as a subclass; lambdas go to the Converter overloads.
     */
    public abstract static class Mapper<K, R> {
        /**
         * Called once per element, in list order, by mapListFiltered; a null return is either kept
         * or dropped depending on its resultNullable argument.
         */
        public abstract R apply(K src);
    }

    /**
     * Caches the name found by getProcessName for the life of the process; stays null until a
     * lookup succeeds, so failed lookups are retried on every call.
     */
    private static String processName;

    @Deprecated
    public static boolean isListEmpty(List list) {
        // Delegates to isCollectionEmpty, so both null and a size of zero count as empty.
        return isCollectionEmpty(list);
    }

    /**
     * 获取列表实际真实长度
     */
    public static <E> int sizeOfCollection(Collection<E> list) {
        return list != null ? list.size() : 0;
    }

    /**
     * 获取列表实际真实长度
     */
    public static int sizeOfList(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * 数组集合是否为空
     */
    public static <E> boolean isCollectionEmpty(Collection<E> list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isActivityContext(Context context) {
        // True only for real Activity instances; a ContextWrapper around an Activity returns
        // false, so the launch helpers treat it like an application context and add NEW_TASK.
        return context instanceof Activity;
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startActivity(context, intent, null);
    }

    public static boolean startActivity(Context context, Intent intent, @Nullable Bundle options) {
        // Returns false for a null context or intent, or when the start throws, for example
        // ActivityNotFoundException when nothing resolves; the exception is logged, not rethrown.
        if (intent != null && context != null) {
            try {
                // The platform requires FLAG_ACTIVITY_NEW_TASK to start an activity from outside
                // an Activity; the flag is added to the caller's own intent object, so it stays
                // set if that intent is reused.
                if (!isActivityContext(context)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent, options);
                return true;
            } catch (Exception e) {
                LogUtils.error("CommonUtils", "startActivity ", e);
                return false;
            }
        }
        return false;
    }

    public static boolean startActivityForResult(@NonNull Context context, Intent intent, int requestCode) {
        return startActivityForResult(context, intent, requestCode, null);
    }

    /**
     * For an Activity context the result comes back to that Activity's onActivityResult under
     * requestCode; false means null arguments or a thrown exception, which is logged.
     */
    public static boolean startActivityForResult(@NonNull Context context, Intent intent, int requestCode, @Nullable Bundle options) {
        if (intent != null && context != null) {
            try {
                // A non-Activity context cannot receive a result, so the intent is started as a
                // plain new-task launch and neither requestCode nor options are passed on.
                if (!isActivityContext(context)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, requestCode, options);
                }
                return true;
            } catch (Exception e) {
                LogUtils.error("CommonUtils", "startActivityForResult ", e);
                return false;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, @Nullable String packageName) {
        // A null packageName short-circuits to false; otherwise any exception in the PackageInfo
        // lookup, such as the package not being found, also yields false.
        return packageName != null && getPackageInfo2(context, packageName) != null;
    }

    public static Intent getLaunchIntent(Context context) {
        // May return null when the package declares no launcher entry point.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * 清空任务栈后重新拉起启动页
     */
    public static void restartApp(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Does nothing when the package has no launch intent; otherwise the start goes through
        // startActivity, so failures are logged and not thrown.
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(context, launchIntent);
        }
    }

    public static void startLaunchActivity(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            try {
                // Clears any package restriction on the launch intent, leaving its component to
                // name the target.
                launchIntent.setPackage(null);
                // Added regardless of context type here, unlike startActivity, which adds it only
                // for non-Activity contexts.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } catch (Exception e) {
                LogUtils.logError("CommonUtils", "startLaunchActivity err " + e);
            }
        }
    }

    public static ResolveInfo resolveActivitySafely(@NonNull Context context, @NonNull Intent intent) {
        ResolveInfo resolveInfo = null;
        try {
            // Flags 0 asks for default matching; any exception is dropped, so null means either no
            // match or a failed lookup.
            resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        } catch (Exception e) {
        }
        return resolveInfo;
    }


    @Nullable
    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 fetches only basic package info; NameNotFoundException and every other
            // exception collapse to null.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ex) {
        }
        return packageInfo;
    }

    public static Bundle getActivityMetaData(Context context, ComponentName componentName) {
        PackageManager packageManager = context.getPackageManager();
        Bundle metaData = null;
        try {
            // Only NameNotFoundException is caught; metaData itself is null when the activity
            // declares no meta-data entries.
            metaData = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return metaData;
    }


    @Nullable
    public static String getResolvePackageName(ResolveInfo resolve) {
        // Checks activityInfo, then serviceInfo, then providerInfo, and takes the package from the
        // first one set; null when none is set or resolve is null.
        if (resolve != null) {
            if (resolve.activityInfo != null) {
                return resolve.activityInfo.packageName;
            } else if (resolve.serviceInfo != null) {
                return resolve.serviceInfo.packageName;
            } else if (resolve.providerInfo != null) {
                return resolve.providerInfo.packageName;
            }
        }
        return null;
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            // Only a ViewGroup parent can remove a child; a view with no parent, or whose parent
            // is not a ViewGroup (such as the window root), is left untouched.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }
    }

    public static void removeCallbacksSafely(Handler handler, Runnable runnable) {
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static void postDelayedSafely(Handler handler, Runnable runnable, long delay) {
        if (runnable != null && handler != null) {
            // Removing first means repeated calls restart the delay: posting with 500 ms at t=0
            // and again at t=300 runs the runnable once, at t=800.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * 获取{@link Map}的值，如果其中不存在，或者key为空，返回null
     */
    @Nullable
    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        // A null key returns null without touching the map, avoiding exceptions from maps that
        // reject null keys; a null result cannot tell a missing key from a stored null value.
        if (key == null || map == null) {
            return null;
        }
        return map.get(key);
    }

    public static <E> E removeFromCollection(Collection<E> list, E obj) {
        if (list != null) {
            // Collection.remove drops only the first element equal to obj; obj is returned whether
            // or not it was present.
            list.remove(obj);
        }
        return obj;
    }

    /**
     * 添加非空元素
     */
    public static <E> E addIfAbsent(List<E> list, E obj) {
        // The contains check compares with equals and scans the list, so each add costs time in
        // proportion to the list size.
        if (obj != null && list != null && !list.contains(obj)) {
            list.add(obj);
        }
        return obj;
    }

    /**
     * 为List集合添加所有子项
     */
    @Deprecated
    public static void addAllToList(List resultList, List addList) {
        // Raw types with no element filtering: null entries in addList are copied as well.
        if (resultList != null && addList != null) {
            resultList.addAll(addList);
        }
    }

    /**
     * 替换集合里的所有元素
     */
    public static <E> void replaceAll(Collection<E> resultList, Collection<E> addList) {
        if (resultList != null) {
            // The target is cleared even when addList is null, so a null source leaves it empty.
            resultList.clear();
        }
        if (resultList != null && addList != null) {
            resultList.addAll(addList);
        }
    }

    /**
     * 拉起第一个可用市场，返回拉起的成功的包名
     */
    public static String launchFirstAvailableMarket(@NonNull Context context, @Nullable String appId, @Nullable List<String> marketPackages) {
        // A null or empty appId or store list returns null before any package lookup is made.
        if (TextUtils.isEmpty(appId) || CommonUtils2.isListEmpty(marketPackages)) {
            return null;
        }
        // Stores are tried in list order and blank entries are skipped; the first that both
        // resolves the intent and starts successfully is returned, and null means none did.
        for (int i = 0; i < marketPackages.size(); i++) {
            String marketPackage = marketPackages.get(i);
            if (TextUtils.isEmpty(marketPackage)) {
                continue;
            }
            Intent intent = buildMarketIntent(appId, marketPackage);
            if (CommonUtils2.hasActivityToHandle(context, intent)) {
                // Added unconditionally because startActivity only adds it for non-Activity
                // contexts, and the store is launched as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean ok = CommonUtils2.startActivity(context, intent);
                if (ok) {
                    return marketPackage;
                }
            }
        }

        return null;
    }

    private static Intent buildMarketIntent(String appId, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        intent.setPackage(marketPackage);
        return intent;
    }

    public static boolean hasActivityToHandle(@NonNull Context context, @Nullable Intent intent) {
        // A null result from a failed query and an empty result both count as nothing to handle
        // the intent.
        List<ResolveInfo> resolveInfos = queryActivities(context, intent);
        return !CommonUtils2.isListEmpty(resolveInfos);
    }

    /**
     * 获取intent能匹配到的activity集合
     */
    @Nullable
    public static List<ResolveInfo> queryActivities(@NonNull Context context, @Nullable Intent intent) {
        // GET_INTENT_FILTERS asks for filter details in each ResolveInfo; any exception from the
        // query yields null instead of an empty list.
        final int flags = PackageManager.GET_INTENT_FILTERS;
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.queryIntentActivities(intent, flags);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Intent parseIntentUri(String intentUri) {
        Intent sourceIntent = null;
        try {
            // Flags 0 parses the plain form produced by Intent.toUri; a malformed string raises
            // URISyntaxException, which becomes null.
            sourceIntent = Intent.parseUri(intentUri, 0);
        } catch (Exception e) {
        }
        return sourceIntent;
    }

    /**
     * 按列表顺序提取每一项的key
     */
    @NonNull
    public static <K, V> List<K> mapToKeys(List<V> list, KeyExtractor<K, V> keyFactory) {
        // Always returns a new list with one key per element, in order and with duplicates and
        // nulls kept, so its size equals the input size.
        List<K> keys = new ArrayList<>();
        if (!CommonUtils2.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                keys.add(keyFactory.getKey(list.get(i)));
            }
        }
        return keys;
    }

    /**
     * object列表转换成HashMap
     */
    @Nullable
    public static <K, V> HashMap<K, V> toKeyMap(List<V> list, KeyExtractor<K, V> keyFactory) {
        // Null for a null or empty list, never an empty map; a later element with an equal key
        // overwrites an earlier one, so [a with key k1, b with key k1] maps k1 to b.
        HashMap<K, V> keyMap = null;
        if (!CommonUtils2.isListEmpty(list)) {
            keyMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                V value = list.get(i);
                keyMap.put(keyFactory.getKey(value), value);
            }
        }
        return keyMap;
    }

    /**
     * 转换列表中的每一项
     */
    @Nullable
    public static <R, K> List<R> mapList(List<K> list, Converter<K, R> converter) {
        // Unlike toKeyMap, an empty input gives an empty list; null comes back only for null
        // input.
        List<R> resultList = null;
        if (list != null) {
            resultList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                R r = converter.convert(list.get(i));
                resultList.add(r);
            }
        }
        return resultList;
    }

    /**
     * 转换列表中的每一项
     */
    public static <R, K> List<R> mapList(List<K> list, Mapper<K, R> mapper) {
        // Passing resultNullable as false keeps null results, so the output size equals the input
        // size.
        return mapListFiltered(list, false, mapper);
    }

    /**
     * 转换列表中的每一项
     *
     * @param resultNullable 为true时跳过转换结果为null的项
     */
    public static <R, K> List<R> mapListFiltered(List<K> list, boolean resultNullable, Mapper<K, R> mapper) {
        List<R> resultList = null;
        if (list != null) {
            resultList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                R r = mapper.apply(list.get(i));
                // With resultNullable true a null result is skipped; with false every result, null
                // or not, is added.
                if (r != null || !resultNullable) {
                    resultList.add(r);
                }
            }
        }
        return resultList;
    }

    public static int randomInt(int start, int endInclusive) {
        // Math.random is in [0, 1), so the span holds endInclusive + 1 - start values; for start 3
        // and end 5 the span is 3, a draw of 0 gives 3 and a draw of 0.99 gives 3 + 2 = 5.
        return start + (int) (Math.random() * (endInclusive + 1 - start));
    }

    /**
     * 可以利用set的唯一性，生成不同的数
     *
     * @param limit range [0, limit)
     */
    public static Set<Integer> randomIntSet(int start, final int limit, final int num) {
        // Draws from [0, limit) and discards values below start, so results fall in [start,
        // limit); for the loop to end, limit must be positive and num must not exceed limit -
        // start. With start 2, limit 5 and num 2, the candidates are 2, 3 and 4.
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        while (set.size() < num) {
            int rand = random.nextInt(limit);
            if (rand >= start) {
                set.add(rand);
            }
        }
        return set;
    }

    public static int parseIntOrDefault(@Nullable String value, int defaultValue) {
        int result = defaultValue;
        if (null != value) {
            try {
                // parseInt takes an optional sign and decimal digits only; input such as " 12",
                // "1.5" or a value beyond int range throws NumberFormatException and the default
                // is kept.
                result = Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                // 不处理数字错误
            }
        }
        return result;
    }

    public static String urlEncode(String url) {
        try {
            // Form encoding turns spaces into '+' and other reserved characters into %XX escapes;
            // UTF-8 is supported on every Java platform, so the catch is a formality.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Nullable
    public static String urlDecode(String url) {
        // Null or empty input returns null before decoding is attempted.
        if (!TextUtils.isEmpty(url)) {
            try {
                // Catches every exception, including IllegalArgumentException from a malformed
                // escape such as "%zz", and returns null.
                return URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static boolean listContains(List list, Object obj) {
        // A null obj returns false even if the list holds a null element.
        if (list != null && obj != null) {
            return list.contains(obj);
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        String packageName = context.getApplicationContext().getPackageName();

        // The main process is named after the package; a secondary process declared in the
        // manifest gets a different name, such as the package name followed by a colon and a
        // suffix.
        return processName != null && !TextUtils.isEmpty(processName) && !TextUtils.isEmpty(packageName) && processName.equals(packageName);
    }

    /**
     * Tries three sources in order and caches the first non-empty name; null is returned and
     * nothing is cached when all fail.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        final int pid = Process.myPid();
        String resultName = null;

        try {
            // 28 及以上 Application.getProcessName 函数可以获取当前的进程名字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Application.getProcessName exists only from API 28, hence the version check
                // before calling it.
                resultName = Application.getProcessName();
                if (!TextUtils.isEmpty(resultName)) {
                    processName = resultName;
                    return processName;
                }
            }

            // Reads the process name from the kernel's record of this process's command line.
            resultName = readProcessCmdline(pid);
            if (!TextUtils.isEmpty(resultName)) {
                processName = resultName;
                return processName;
            }

            // 3. 通过ActivityManager 遍历所有的进程，如果找到与当前进程processId相同的进程返回该进程
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                if (processInfos != null && processInfos.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo ai : processInfos) {
                        if (ai.pid == pid) {
                            resultName = ai.processName;
                            processName = resultName;
                            return resultName;
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return null;
    }

    private static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds NUL-separated arguments with no newline, so readLine returns
            // the whole content with trailing NUL characters.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes every character with code up to a space, which strips the trailing
                // NUL padding from the name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable exception) {
            }
        }
        return null;
    }

    @Deprecated
    public static int intOrDefault(@Nullable Integer val, int def) {
        return val != null ? val : def;
    }

    @Deprecated
    public static float floatOrDefault(@Nullable Float val, float def) {
        return val != null ? val : def;
    }

    public static String stringOrDefault(Object object, String defaultStr) {
        // Only real String instances are returned; other types such as Integer are not converted,
        // and null gives the default.
        if (object instanceof String) {
            return (String) object;
        }
        return defaultStr;
    }

    /**
     * 获取字符串长度，空字符串返回0
     */
    public static int stringLength(String str) {
        // Null-safe length: null and "" both give 0.
        return TextUtils.isEmpty(str) ? 0 : str.length();
    }

    @Deprecated
    public static boolean booleanOrDefault(@Nullable Boolean val, boolean def) {
        return val != null ? val : def;
    }

    public static boolean launchActivity(Context context, @Nullable Intent intent) {
        return startActivity(context, intent);
    }

    public static void closeQuietly(Closeable closeable) {
        closeIgnoringErrors(closeable, "");
    }

    public static void closeIgnoringErrors(Closeable closeable, String operation) {
        // Both Exception and Error from close are swallowed, and a null closeable is skipped.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            } catch (Error ignored) {
            }
        }
    }

    /**
     * Returns false when uiPath is empty or cannot be parsed, or when the launch fails; each flag
     * is OR-ed into the parsed intent, extras are merged, and the package is set only when
     * non-empty.
     */
    public static boolean startActivityByUriWithPackage(Context context, String uiPath, String packageName, @Nullable int[] flags, @Nullable Bundle extra) {
        if (!TextUtils.isEmpty(uiPath)) {
            Intent intent = parseIntentUri(uiPath);
            if (intent != null) {
                if (flags != null) {
                    for (int flag : flags) {
                        intent.addFlags(flag);
                    }
                }
                if (extra != null) {
                    intent.putExtras(extra);
                }
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
                return launchActivity(context, intent);
            }
        }
        return false;
    }

    public static boolean startActivityByUri(Context context, String uiPath) {
        return startActivityByUriWithOptions(context, uiPath, null, null);
    }

    public static boolean startActivityByUriWithFlags(Context context, String uiPath, int[] flags) {
        return startActivityByUriWithOptions(context, uiPath, flags, null);
    }

    public static boolean startActivityByUriWithOptions(Context context, String uiPath, int[] flags, @Nullable Bundle extra) {
        return startActivityByUriWithPackage(context, uiPath, null, flags, extra);
    }

    /**
     * 获取最大公约数
     */
    public static int gcd(int a, int b) {
        if (a < b) {
            int tmp = a;
            a = b;
            b = tmp;
        }
        int mod = a % b;
        return mod != 0 ? CommonUtils2.gcd(b, mod) : b;
    }

    public static String audioFocusToString(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_NONE:
                return "AUDIOFOCUS_NONE";
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                return "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                return "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
        }

        // Values outside the listed constants keep their number, so 99 becomes
        // "AUDIO_FOCUS_UNKNOWN(99)".
        return "AUDIO_FOCUS_UNKNOWN(" + focusChange + ")";
    }

    public static boolean isContextUsable(Context context) {
        // Non-Activity contexts always count as usable; an Activity counts only until it is
        // finishing or destroyed.
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static int maxOf(int[] array) {
        // The array must hold at least one element; array[0] seeds the running maximum and is
        // visited again by the loop, which does no harm.
        int val = array[0];
        for (int i : array) {
            if (i > val) {
                val = i;
            }
        }
        return val;
    }

    public static int minOf(int[] array) {
        // Same precondition as maxOf: an empty array throws when array[0] is read.
        int val = array[0];
        for (int i : array) {
            if (i < val) {
                val = i;
            }
        }
        return val;
    }

    @Nullable
    public static <T> T getOrNull(List<T> list, int idx) {
        // Bounds-checked access: for a list of size 3, idx 3 or -1 returns null instead of
        // throwing.
        if (list != null && list.size() > idx && idx >= 0) {
            return list.get(idx);
        }
        return null;
    }

    public static <T> T getTypedValue(Map<String, Object> map, String key, Class<T> tClass, T def) {
        T result = def;
        if (map != null) {
            Object obj = map.get(key);
            // Exact class match, not instanceof: a subclass instance falls back to def, and
            // primitive classes such as int.class never match a boxed value, so pass
            // Integer.class.
            if (obj != null && obj.getClass().equals(tClass)) {
                result = (T) obj;
            }
        }
        return result;
    }

    public static void setTypefaceBold(TextView textView, boolean isBold) {
        if (textView != null) {
            // The typeface is compared by reference with DEFAULT_BOLD and DEFAULT to skip
            // redundant setTypeface calls; a bold face from another family is not identical and
            // gets replaced.
            Typeface typeface = textView.getTypeface();
            if (AppContextHolder.isDebug()) {
                LogUtils.debug("CommonUtils", "setTypefaceBold %s --> bold[%s] tf:%s",
                        textView.getText(), isBold, typeface);
            }
            if (isBold) {
                if (Typeface.DEFAULT_BOLD != typeface) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    if (AppContextHolder.isDebug()) {
                        LogUtils.debug("CommonUtils", "setTypefaceBold %s, DEFAULT_BOLD",
                                textView.getText());
                    }
                }
            } else if (Typeface.DEFAULT != typeface) {
                textView.setTypeface(Typeface.DEFAULT);
                if (AppContextHolder.isDebug()) {
                    LogUtils.debug("CommonUtils", "setTypefaceBold %s, DEFAULT",
                            textView.getText());
                }
            }
        }
    }

    private static final List<int[]> workdayDates = CommonUtils2.asList(
            new int[]{2024, 9, 14}, new int[]{2024, 9, 29}, new int[]{2024, 10, 12}
    );

    private static final List<int[]> holidayDates = CommonUtils2.asList(
            new int[]{2024, 9, 16}, new int[]{2024, 9, 17}, new int[]{2024, 10, 1}, new int[]{2024, 10, 2}, new int[]{2024, 10, 3}, new int[]{2024, 10, 4}, new int[]{2025, 1, 1}
    );

    @SuppressWarnings("unchecked")
    public static <T> List<T> asList(T... array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] != null) {
                    list.add(array[i]);
                }
            }
        }

        return list;
    }

    public static void setTextOrHide(@Nullable TextView textView, @Nullable String text) {
        if (textView != null) {
            // Empty or null text hides the view with GONE, so it takes no layout space, and clears
            // any old text.
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
                textView.setText(null);
            }
        }
    }

    public static void clearFragmentState(Bundle bundle) {
        // Overwrites the saved fragment state under the platform and support keys with null, then
        // removes the support key from the nested saved-state bundle, so fragments are not
        // restored from this bundle.
        if (bundle != null) {
            bundle.putParcelable("android:support:fragments", null);
            bundle.putParcelable("android:fragments", null);
            Bundle bundleLifecycle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundleLifecycle != null) {
                bundleLifecycle.remove("android:support:fragments");
            }
        }
    }

    /**
     * 描述一个Intent的flag
     *
     * @param intent Intent
     * @return flag描述字符串
     */
    public static String describeIntentFlags(Intent intent) {
        // Null intent gives null; otherwise each known flag is tested with a mask in fixed order
        // and appended with a trailing ", ", so NEW_TASK plus CLEAR_TASK gives
        // "FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK, " and no listed flag gives an empty
        // string.
        if (intent == null) {
            return null;
        }
        int flags = intent.getFlags();

        StringBuffer buffer = new StringBuffer();
        if ((flags & Intent.FLAG_FROM_BACKGROUND) == Intent.FLAG_FROM_BACKGROUND) {
            buffer.append("FLAG_FROM_BACKGROUND");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_DEBUG_LOG_RESOLUTION) == Intent.FLAG_DEBUG_LOG_RESOLUTION) {
            buffer.append("FLAG_DEBUG_LOG_RESOLUTION");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_EXCLUDE_STOPPED_PACKAGES) == Intent.FLAG_EXCLUDE_STOPPED_PACKAGES) {
            buffer.append("FLAG_EXCLUDE_STOPPED_PACKAGES");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_INCLUDE_STOPPED_PACKAGES) == Intent.FLAG_INCLUDE_STOPPED_PACKAGES) {
            buffer.append("FLAG_INCLUDE_STOPPED_PACKAGES");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_MATCH_EXTERNAL) == Intent.FLAG_ACTIVITY_MATCH_EXTERNAL) {
            buffer.append("FLAG_ACTIVITY_MATCH_EXTERNAL");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_NO_HISTORY) == Intent.FLAG_ACTIVITY_NO_HISTORY) {
            buffer.append("FLAG_ACTIVITY_NO_HISTORY");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == Intent.FLAG_ACTIVITY_SINGLE_TOP) {
            buffer.append("FLAG_ACTIVITY_SINGLE_TOP");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
            buffer.append("FLAG_ACTIVITY_NEW_TASK");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_MULTIPLE_TASK) == Intent.FLAG_ACTIVITY_MULTIPLE_TASK) {
            buffer.append("FLAG_ACTIVITY_MULTIPLE_TASK");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            buffer.append("FLAG_ACTIVITY_CLEAR_TOP");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_FORWARD_RESULT) == Intent.FLAG_ACTIVITY_FORWARD_RESULT) {
            buffer.append("FLAG_ACTIVITY_FORWARD_RESULT");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP) == Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP) {
            buffer.append("FLAG_ACTIVITY_PREVIOUS_IS_TOP");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) == Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) {
            buffer.append("FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            buffer.append("FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) == Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) {
            buffer.append("FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            buffer.append("FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) == Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) {
            buffer.append("FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) == Intent.FLAG_ACTIVITY_NEW_DOCUMENT) {
            buffer.append("FLAG_ACTIVITY_NEW_DOCUMENT");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_NO_USER_ACTION) == Intent.FLAG_ACTIVITY_NO_USER_ACTION) {
            buffer.append("FLAG_ACTIVITY_NO_USER_ACTION");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) {
            buffer.append("FLAG_ACTIVITY_REORDER_TO_FRONT");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_NO_ANIMATION) == Intent.FLAG_ACTIVITY_NO_ANIMATION) {
            buffer.append("FLAG_ACTIVITY_NO_ANIMATION");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == Intent.FLAG_ACTIVITY_CLEAR_TASK) {
            buffer.append("FLAG_ACTIVITY_CLEAR_TASK");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_TASK_ON_HOME) == Intent.FLAG_ACTIVITY_TASK_ON_HOME) {
            buffer.append("FLAG_ACTIVITY_TASK_ON_HOME");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS) == Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS) {
            buffer.append("FLAG_ACTIVITY_RETAIN_IN_RECENTS");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) == Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) {
            buffer.append("FLAG_ACTIVITY_LAUNCH_ADJACENT");
            buffer.append(", ");
        }

        // Receiver flags reuse bit values of activity flags, so FLAG_RECEIVER_REGISTERED_ONLY
        // shares its bit with FLAG_ACTIVITY_NO_HISTORY and one set bit can print both names.
        if ((flags & Intent.FLAG_RECEIVER_REGISTERED_ONLY) == Intent.FLAG_RECEIVER_REGISTERED_ONLY) {
            buffer.append("FLAG_RECEIVER_REGISTERED_ONLY");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_RECEIVER_REPLACE_PENDING) == Intent.FLAG_RECEIVER_REPLACE_PENDING) {
            buffer.append("FLAG_RECEIVER_REPLACE_PENDING");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_RECEIVER_FOREGROUND) == Intent.FLAG_RECEIVER_FOREGROUND) {
            buffer.append("FLAG_RECEIVER_FOREGROUND");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_RECEIVER_NO_ABORT) == Intent.FLAG_RECEIVER_NO_ABORT) {
            buffer.append("FLAG_RECEIVER_NO_ABORT");
            buffer.append(", ");
        }

        if ((flags & Intent.FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS) == Intent.FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS) {
            buffer.append("FLAG_RECEIVER_VISIBLE_TO_INSTANT_APPS");
            buffer.append(", ");
        }
        return buffer.toString();
    }

    public static boolean isClassAvailable(String clzName) {
        Class clz = null;
        try {
            // Class.forName also initializes the class; only ClassNotFoundException is caught, so
            // linkage or initializer errors propagate to the caller.
            clz = Class.forName(clzName);
        } catch (ClassNotFoundException e) {

        }
        return clz != null;
    }

}
