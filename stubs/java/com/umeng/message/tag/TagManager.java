package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Umeng push's tag manager: the device's tags are kept in SharedPreferences; each
 * operation answers on the main thread.
 */
public class TagManager {

    private static final int MAX_TAGS = 1024;

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TagManager(Context context) {
        prefs = context.getSharedPreferences("upush_tags", Context.MODE_PRIVATE);
    }

    private Set<String> tags() {
        return new HashSet<>(prefs.getStringSet("tags", new HashSet<String>()));
    }

    public void getTags(final UPushTagCallback<List<String>> callback) {
        final List<String> result = new ArrayList<>(tags());
        handler.post(() -> callback.onMessage(true, result));
    }

    public void addTags(final UPushTagCallback<ITagManager.Result> callback, String... add) {
        Set<String> set = tags();
        set.addAll(Arrays.asList(add));
        save(set, callback);
    }

    public void deleteTags(final UPushTagCallback<ITagManager.Result> callback, String... delete) {
        Set<String> set = tags();
        set.removeAll(Arrays.asList(delete));
        save(set, callback);
    }

    private void save(Set<String> set, final UPushTagCallback<ITagManager.Result> callback) {
        // Tags are kept only in this device's SharedPreferences, and every call reports success.
        // The Umeng SDK sends tag changes to Umeng's servers, where a call can fail.
        prefs.edit().putStringSet("tags", set).apply();
        final ITagManager.Result result = new ITagManager.Result("ok", MAX_TAGS - set.size());
        handler.post(() -> callback.onMessage(true, result));
    }
}
