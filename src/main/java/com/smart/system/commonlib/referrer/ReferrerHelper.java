/*
 * Reads install-referrer data for a package from an app-market content provider and returns it as
 * a ReferrerInfo. Fixed cursor columns fill the times, the task ID and the raw referrer string;
 * that string is then URL-decoded twice and, if it is JSON, its keys fill the channel and campaign
 * fields. Query and parse failures are only logged, so the caller always gets an object, with
 * fields left null for whatever could not be read.
 */
package com.smart.system.commonlib.referrer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.commonlib.CommonUtils2;

import org.json.JSONObject;

/**
 * 分包用的渠道信息
 */
public class ReferrerHelper {
    private static final String TAG = "CommonLib-HuaweiUtils";

    public static ReferrerInfo getReferrer(Context context, String pkgName) {
        Log.d(TAG, "getReferrerEx =start= " + pkgName);

        ReferrerInfo referrerInfo = new ReferrerInfo();
        Cursor c = null;
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        ContentResolver resolver = context.getContentResolver();
        String[] selectionArgs = new String[1];
        selectionArgs[0] = pkgName;

        try {
            // The package name is passed as a selection argument with no selection clause; how it
            // is matched is up to the provider.
            c = resolver.query(uri, null, null, selectionArgs, null);
            if (c != null) {
                c.moveToFirst();
                // Column index 5 must exist, so at least six columns are required before any
                // column is read.
                if (c.getColumnCount() > 5) {
                    referrerInfo.setReferrerEx(c.getString(5));
                    referrerInfo.setEnterAppGalleryTime(c.getString(1));  // 在广告位点击安装按钮的时间
                    referrerInfo.setInstalledTime(c.getString(2)); // 安装完成的时间
                    referrerInfo.setDownloadTime(c.getString(3)); // 下载的时间
                    // This task ID is overwritten when referrerEx parses as JSON and carries a
                    // taskId key.
                    referrerInfo.setTaskId(c.getString(4)); // 任务ID
                } else {
                    Log.d(TAG, "AppGallery not support");
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "query referrer failed.", e);
        } finally {
            CommonUtils2.closeQuietly(c);
        }

        // Decoding twice undoes two layers of percent-encoding, e.g. %257B becomes %7B and then {.
        String jsonResult = CommonUtils2.urlDecode(CommonUtils2.urlDecode(referrerInfo.getReferrerEx()));
        if (!TextUtils.isEmpty(jsonResult)) {
            try {
                JSONObject json = new JSONObject(jsonResult);
                // optString gives "" for a missing key, so absent keys set empty strings rather
                // than null; a missing taskId keeps the value read from the cursor.
                referrerInfo.setChannelId(json.optString("channelId"));
                referrerInfo.setChannel(json.optString("channel"));
                if (json.has("taskId")) {
                    referrerInfo.setTaskId(json.optString("taskId"));
                }
                referrerInfo.setCorpId(json.optString("corpId"));
                referrerInfo.setCallback(json.optString("callback"));
                referrerInfo.setCampaignId(json.optString("campaignId"));
                referrerInfo.setContentId(json.optString("contentId"));
            } catch (Exception e) {
                // Non-JSON text fails in the JSONObject constructor, before any setter runs, so
                // every JSON-derived field stays null.
                Log.d(TAG, "parse json failed.", e);
            }
        }
        Log.d(TAG, "getReferrerEx =end= " + referrerInfo);
        return referrerInfo;
    }
}
