package com.smart.system.infostream.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.IExpNewsAble;

import java.util.List;

/**
 * Remembers which news of a content partner were already delivered. A news seen before gets an
 * ExpNewsBean with the time it was first seen; a new one is stored with the time now.
 */
public class DbExpNewsUtils {
    private static final String TAG = "DbExpNewsUtils";

    /**
     * Runs on the calling thread (the callers map results off the main thread).
     */
    public static void checkExpNewsBean(String cp, List<? extends IExpNewsAble> newsList) {
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        try {
            SQLiteDatabase db = DbUtils.db();
            for (IExpNewsAble news : newsList) {
                String newsId = news.getId();
                if (newsId == null) {
                    continue;
                }
                try (Cursor c = db.query(SmartInfoDbHelper.TABLE_EXP_NEWS, new String[]{SmartInfoDbHelper.COL_TIME},
                        SmartInfoDbHelper.COL_CP + "=? AND " + SmartInfoDbHelper.COL_NEWS_ID + "=?",
                        new String[]{cp, newsId}, null, null, null)) {
                    if (c.moveToFirst()) {
                        news.setExpNewsBean(new ExpNewsBean(c.getLong(0)));
                        continue;
                    }
                }
                ContentValues cv = new ContentValues();
                cv.put(SmartInfoDbHelper.COL_CP, cp);
                cv.put(SmartInfoDbHelper.COL_NEWS_ID, newsId);
                cv.put(SmartInfoDbHelper.COL_TIME, now);
                db.insertWithOnConflict(SmartInfoDbHelper.TABLE_EXP_NEWS, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } catch (RuntimeException e) {
            DebugLogUtil.d(TAG, "checkExpNewsBean %s failed: %s", cp, e);
        }
    }
}
