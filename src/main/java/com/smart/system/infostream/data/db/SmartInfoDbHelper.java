/*
 * Opens one database per process through a lazily built instance tied to the application context,
 * and creates all three tables on the first open. Favourites and history are keyed by news id
 * alone, so writing the same id again conflicts with the existing row. Delivered news are keyed by
 * partner and news id together, so one id can be recorded once for each partner.
 */
package com.smart.system.infostream.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The module's SQLite database: favourites, read history and the news already delivered.
 */
class SmartInfoDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "smart_info.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_FAVORITE = "favorite";
    static final String TABLE_HISTORY = "history";
    static final String TABLE_EXP_NEWS = "exp_news";

    static final String COL_NEWS_ID = "news_id";
    static final String COL_JSON = "json";
    static final String COL_TIME = "time";
    static final String COL_CP = "cp";

    /**
     * It is volatile so that a thread taking the unlocked first check in get sees a fully
     * constructed helper.
     */
    private static volatile SmartInfoDbHelper sInstance;

    static SmartInfoDbHelper get(Context context) {
        if (sInstance == null) {
            synchronized (SmartInfoDbHelper.class) {
                if (sInstance == null) {
                    // It keeps the application context rather than the caller's, because the
                    // instance lives as long as the process.
                    sInstance = new SmartInfoDbHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private SmartInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (" + COL_NEWS_ID + " TEXT PRIMARY KEY, "
                + COL_JSON + " TEXT, " + COL_TIME + " INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (" + COL_NEWS_ID + " TEXT PRIMARY KEY, "
                + COL_JSON + " TEXT, " + COL_TIME + " INTEGER)");
        // With the composite key, an insert of a pair already stored fails on conflict, which lets
        // callers ignore the repeat instead of adding a duplicate.
        db.execSQL("CREATE TABLE " + TABLE_EXP_NEWS + " (" + COL_CP + " TEXT, " + COL_NEWS_ID + " TEXT, "
                + COL_TIME + " INTEGER, PRIMARY KEY(" + COL_CP + ", " + COL_NEWS_ID + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
