/*
 * Reads a page of videos from the external MediaStore, newest modification first, and turns each
 * row into a VideoMedia. The form of the query depends on the API level. A query failure yields an
 * empty list instead of an exception.
 */
package com.smart.system.commonlib.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreHelper {
    /**
     * Columns read back in queryVideos; each name looked up there must be listed here, or
     * getColumnIndex would return -1.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION,
    };

    /**
     * 按修改时间倒序分页获取视频文件
     *
     * @param context  上下文
     * @param page     分页 page
     * @param pageSize 每页数量
     * @return 视频列表
     */
    @WorkerThread
    public static List<VideoMedia> queryVideos(Context context, int page, int pageSize) {
        List<VideoMedia> videos = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        // From API 30 on, paging goes through query-argument keys, and the sort column and
        // direction put the newest modified rows first.
        if (Build.VERSION.SDK_INT >= 30) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, null);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.MediaColumns.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // A non-positive pageSize sets no limit, so all rows from the offset on are returned.
            if (pageSize > 0) {
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
            }
            // The offset counts whole pages to skip: page 2 with pageSize 20 skips 40 rows and
            // returns rows 41 to 60.
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, page * pageSize);
            try {
                cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, queryArgs, null);
            } catch (Exception e) {
                LogUtils.i("MediaStoreUtils", "getVideoMedia exception:" + e);
            }
        } else {
            try {
                // Before API 30 the limit is appended to the sort clause as SQLite's LIMIT offset,
                // count; page 2 with pageSize 20 gives "date_modified DESC LIMIT 40 , 20".
                cursor = contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                        "date_modified DESC LIMIT " + (page * pageSize) + " , " + pageSize);
            } catch (Exception e) {
                LogUtils.i("MediaStoreUtils", "getVideoMedia exception:" + e);
            }
        }
        // A null cursor, left by a failed query, skips straight to returning the empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Size, date taken and duration are read as strings; duration is parsed later by
                // VideoMedia.getDurationText.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String dateTaken = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                videos.add(new VideoMedia.Builder(id, path).setTitle(title)
                        .setWidth(width)
                        .setHeight(height)
                        .setDuration(duration)
                        .setSize(size)
                        .setDateTaken(dateTaken)
                        .setMimeType(mimeType)
                        .build());
            }
        }
        CommonUtils2.closeQuietly(cursor);
        return videos;
    }

}
