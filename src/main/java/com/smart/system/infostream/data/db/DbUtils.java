package com.smart.system.infostream.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Favourites and read history on SQLite. Each news item is kept as the JSON of its exposed
 * fields with the time it was saved; lists come newest first. The work runs on one background
 * thread, in the order asked, and callbacks run on the main thread.
 */
public class DbUtils {
    private static final String TAG = "DbUtils";
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    static SQLiteDatabase db() {
        return SmartInfoDbHelper.get(SmartInfoStream.getAppCtx()).getWritableDatabase();
    }

    /**
     * Adds the news to the favourites, or removes it. The callback runs after the write: a
     * FnRunnable is given whether the write succeeded, a plain Runnable runs only on success.
     */
    public static void updateFavorite(InfoStreamNewsBean bean, boolean isFav, @Nullable Runnable callback) {
        final String newsId = bean.getId();
        final String json = isFav ? GSON.toJson(bean) : null;
        EXECUTOR.execute(() -> {
            boolean success;
            try {
                if (isFav) {
                    success = db().insertWithOnConflict(SmartInfoDbHelper.TABLE_FAVORITE, null,
                            values(newsId, json), SQLiteDatabase.CONFLICT_REPLACE) != -1;
                } else {
                    db().delete(SmartInfoDbHelper.TABLE_FAVORITE, SmartInfoDbHelper.COL_NEWS_ID + "=?", new String[]{newsId});
                    success = true;
                }
            } catch (RuntimeException e) {
                DebugLogUtil.d(TAG, "updateFavorite %s failed: %s", newsId, e);
                success = false;
            }
            DebugLogUtil.d(TAG, "updateFavorite newsId:%s, isFav:%s, success:%s", newsId, isFav, success);
            deliver(callback, success);
        });
    }

    /**
     * Tells whether the news is among the favourites.
     */
    public static void checkFavoriteStatus(String newsId, @Nullable FnRunnable<Boolean> callback) {
        EXECUTOR.execute(() -> {
            boolean exists = false;
            try (Cursor c = db().query(SmartInfoDbHelper.TABLE_FAVORITE, new String[]{SmartInfoDbHelper.COL_NEWS_ID},
                    SmartInfoDbHelper.COL_NEWS_ID + "=?", new String[]{newsId}, null, null, null)) {
                exists = c.moveToFirst();
            } catch (RuntimeException e) {
                DebugLogUtil.d(TAG, "checkFavoriteStatus %s failed: %s", newsId, e);
            }
            FnRunnable.invoke(MAIN, callback, exists);
        });
    }

    /**
     * Tells whether any favourite is stored.
     */
    public static void hasFavorite(@Nullable FnRunnable<Boolean> callback) {
        EXECUTOR.execute(() -> {
            boolean exists = false;
            try (Cursor c = db().query(SmartInfoDbHelper.TABLE_FAVORITE, new String[]{SmartInfoDbHelper.COL_NEWS_ID},
                    null, null, null, null, null, "1")) {
                exists = c.moveToFirst();
            } catch (RuntimeException e) {
                DebugLogUtil.d(TAG, "hasFavorite failed: %s", e);
            }
            FnRunnable.invoke(MAIN, callback, exists);
        });
    }

    /**
     * The favourites, newest first.
     */
    public static void queryFavorites(FnRunnable<List<InfoStreamNewsBean>> callback) {
        EXECUTOR.execute(() -> FnRunnable.invoke(MAIN, callback, queryAll(SmartInfoDbHelper.TABLE_FAVORITE, true)));
    }

    /**
     * Records the news as read now; reading it again moves it to the top of the history.
     */
    public static void insertOrUpdateHistory(InfoStreamNewsBean bean) {
        final String newsId = bean.getId();
        // the time of reading is now, not when the executor gets to it
        final ContentValues cv = values(newsId, GSON.toJson(bean));
        EXECUTOR.execute(() -> {
            try {
                db().insertWithOnConflict(SmartInfoDbHelper.TABLE_HISTORY, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (RuntimeException e) {
                DebugLogUtil.d(TAG, "insertOrUpdateHistory %s failed: %s", newsId, e);
            }
        });
    }

    /**
     * The read history, newest first.
     */
    public static void queryHistory(FnRunnable<List<InfoStreamNewsBean>> callback) {
        EXECUTOR.execute(() -> FnRunnable.invoke(MAIN, callback, queryAll(SmartInfoDbHelper.TABLE_HISTORY, false)));
    }

    private static List<InfoStreamNewsBean> queryAll(String table, boolean fav) {
        List<InfoStreamNewsBean> list = new ArrayList<>();
        try (Cursor c = db().query(table, new String[]{SmartInfoDbHelper.COL_JSON}, null, null, null, null,
                SmartInfoDbHelper.COL_TIME + " DESC")) {
            while (c.moveToNext()) {
                InfoStreamNewsBean bean = GSON.fromJson(c.getString(0), InfoStreamNewsBean.class);
                if (bean != null) {
                    if (fav) {
                        bean.setFavStatus(true);
                    }
                    list.add(bean);
                }
            }
        } catch (RuntimeException e) {
            DebugLogUtil.d(TAG, "queryAll %s failed: %s", table, e);
        }
        return list;
    }

    private static ContentValues values(String newsId, String json) {
        ContentValues cv = new ContentValues();
        cv.put(SmartInfoDbHelper.COL_NEWS_ID, newsId);
        cv.put(SmartInfoDbHelper.COL_JSON, json);
        cv.put(SmartInfoDbHelper.COL_TIME, System.currentTimeMillis());
        return cv;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(@Nullable Runnable callback, boolean success) {
        if (callback instanceof FnRunnable) {
            FnRunnable.invoke(MAIN, (FnRunnable<Boolean>) callback, success);
        } else if (callback != null && success) {
            MAIN.post(callback);
        }
    }
}
