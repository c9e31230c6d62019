/*
 * Tests the local videos tab hosted in a bare FragmentActivity. setUp registers MediaProvider
 * under the MediaStore authority, so the fragment's queries read the rows each test inserts with
 * addVideo. Each test sets the all-files-access app op before showing the tab, then polls with
 * waitForItems, because loading happens off the main thread. The first test follows a tap into
 * VideoPlayerActivity, answers its storage request and waits for the play_local_video event on the
 * server. The second denies access, checks the empty state and settings request, then grants
 * access and delivers the settings result.
 */
package com.smart.app.jijia.xin.todayVideo.ui.main;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.activity.VideoPlayerActivity;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import stubserver.StubServer;

/**
 * The local videos tab: the device's videos (MediaStore) in the grid, newest first, a tap plays
 * one in VideoPlayerActivity; without all-files access the grid stays empty and access is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMediaFragmentTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        // One server is shared by all tests instead of started per test, so earlier uploads may
        // remain; event checks compare against a count taken first.
        server = StubServer.shared();
        pointAt(server);
        app = RuntimeEnvironment.getApplication();
        // the shared storage whose all-files access Environment.isExternalStorageManager checks
        addDeviceStorage();
        // Has to run before addVideo, which inserts through the resolver into this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private void setAllFilesAccess(boolean granted) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Granted maps to MODE_ALLOWED, otherwise MODE_IGNORED, set for this app's own uid and
        // package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * The stored path is built from the name, so "newest" becomes
     * /storage/emulated/0/Movies/newest.mp4, which the player test expects as a file uri. The
     * duration is in milliseconds, and dateModified sets the grid order.
     */
    private void addVideo(String name, long dateModified, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, "/storage/emulated/0/Movies/" + name + ".mp4");
        values.put(MediaStore.Video.Media.TITLE, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateModified);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static FragmentActivity showTab() {
        // setup() creates, starts and resumes the host first. commitNow then attaches the fragment
        // synchronously, and the idle runs what it posted to the main looper.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, VideoMediaFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The videos are read on a thread of their own. */
    private static void waitForItems(RecyclerView grid, int count) throws InterruptedException {
        // Sleeps at least once and idles the main looper so results posted from the loading thread
        // get delivered. It stops when both the adapter count and the laid-out child count reach
        // count, or after 5 seconds; on timeout it returns silently and the assertions that follow
        // fail.
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((grid.getAdapter().getItemCount() < count || grid.getChildCount() < count)
                && System.currentTimeMillis() < end);
    }

    private static String title(RecyclerView grid, int position) {
        // Returns null until the position is laid out, which is why waitForItems also waits for
        // children.
        View item = grid.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_subtitle)).getText();
    }

    @Test
    public void videosShowNewestFirstAndATapPlaysIt() throws Exception {
        // Inserted out of order: dates 1000, 3000 and 2000 give the grid order newest, middle,
        // old.
        setAllFilesAccess(true);
        addVideo("old", 1000, 65000);
        addVideo("newest", 3000, 3725000);
        addVideo("middle", 2000, 5000);

        FragmentActivity activity = showTab();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitForItems(grid, 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        // 3725000 ms is 3725 s, or 62 min 5 s, shown as "62:05" with no hours field; 5000 gives
        // "00:05" and 65000 gives "01:05".
        assertEquals("newest 62:05", title(grid, 0));
        assertEquals("middle 00:05", title(grid, 1));
        assertEquals("old 01:05", title(grid, 2));

        // Position 0 is the newest video.
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        Uri uri = Uri.parse("file:///storage/emulated/0/Movies/newest.mp4");
        assertEquals(uri, play.getData());
        assertEquals("newest", play.getStringExtra("android.intent.extra.title"));

        // the player, privacy accepted, asks for storage first, then plays that uri and reports it
        PreferenceUtils.putBoolean("user_auth", true);
        // Lets ShadowMediaPlayer prepare this uri: a 10000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The baseline makes the later wait expect exactly one more event than the shared server
        // already holds.
        int events = countEvents("play_local_video");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SmartVideoView video = player.findViewById(R.id.video);
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        // No data source is set while the storage request is unanswered.
        assertNull(video.getDataSource());
        // Answers with two grants for the recorded request; only then does playback start.
        player.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uri.toString(), video.getDataSource().getUrl());
        assertEquals(SmartAbsVideoView.STATE_PLAYING, video.getState());
        waitForEvents("play_local_video", events + 1);
        JsonObject event = lastEvent("play_local_video");
        assertNotNull(event);
        // The caller parameter carries the app's package name.
        assertEquals("com.smart.app.jijia.xin.todayVideo", event.getAsJsonObject("params").get("caller").getAsString());
    }

    @Test
    public void withoutAccessTheGridStaysEmptyAndAccessIsAsked() throws Exception {
        setAllFilesAccess(false);
        addVideo("clip", 1000, 5000);

        FragmentActivity activity = showTab();
        // A single sleep and idle instead of waitForItems, since the expected count is zero.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals("点击获取读取存储器权限", ((TextView) activity.findViewById(R.id.tvMsg)).getText().toString());
        assertNotNull(activity.findViewById(R.id.reqPer));

        // Tapping the empty view asks for all-files access through the settings screen, started
        // for a result.
        activity.findViewById(R.id.empty).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());

        // access granted in the settings screen: the tips go and the videos come
        setAllFilesAccess(true);
        // The app op is set before the result is delivered, so the fragment's recheck on the
        // result sees access and loads the videos.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitForItems(grid, 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The request-permission view is removed from the hierarchy, not merely hidden.
        assertNull(activity.findViewById(R.id.reqPer));
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    /**
     * Counts the server's "event" uploads whose event field equals name; uploads without that
     * field never match.
     */
    private int countEvents(String name) {
        int n = 0;
        for (JsonObject o : server.uploads("event")) {
            if (name.equals(eventName(o))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Keeps the last match in upload order, and returns null when none match.
     */
    private JsonObject lastEvent(String name) {
        JsonObject last = null;
        for (JsonObject o : server.uploads("event")) {
            if (name.equals(eventName(o))) {
                last = o;
            }
        }
        return last;
    }

    private static String eventName(JsonObject o) {
        return o.has("event") ? o.get("event").getAsString() : null;
    }

    /**
     * Checks before sleeping, so it returns at once when enough events already exist; it gives up
     * silently after 5 seconds.
     */
    private void waitForEvents(String name, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (countEvents(name) < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The device's media store, as the "media" provider answers: rows kept in SQLite, sorted,
     * limited and offset by the query arguments.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * An in-memory database made in onCreate, so each provider instance starts empty.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names follow MediaStore's video columns, so the fragment's projection and the
            // values from addVideo map directly onto them.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT,"
                    + " width INTEGER, height INTEGER, _size INTEGER, datetaken INTEGER, duration INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // SQLite reads "offset,count", so offset 20 with limit 10 gives "20,10"; a missing
            // offset counts as 0, and no limit argument means no limit clause.
            String limit = args.containsKey(ContentResolver.QUERY_ARG_LIMIT)
                    ? args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT) : null;
            // Selection, its arguments and the sort order all come from the bundle;
            // createSqlSortClause builds the ORDER BY from the sort-column and direction
            // arguments.
            return db.query("video", projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
                    ContentResolver.createSqlSortClause(args), limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The older overload passes its arguments straight to the table.
            return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id, so the first insert returns the given uri ending in /1.
            return ContentUris.withAppendedId(uri, db.insert("video", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Rows are never deleted or changed; delete and update report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
