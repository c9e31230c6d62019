/*
 * Keeps a small stored list of the days the info stream was requested, newest first, and answers
 * which day before today was the latest. The list is read lazily from SmartInfoPrefs as JSON and
 * cached in the singleton. updateLastReqDate puts today at the front, keeps two entries and writes
 * the list back under the same key. getLastDateString and getLastDate read the cached list and
 * skip today's entry.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.SmartInfoPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最近请求信息流接口的日期
 */
public class RecentReqDateUtils {
    static final String TAG = "RecentReqDateUtils";
    private static volatile RecentReqDateUtils instance;
    private List<String> mRecentReqDateList;

    public static RecentReqDateUtils getInstance() {
        if (instance == null) {
            synchronized (RecentReqDateUtils.class) {
                if (instance == null) {
                    instance = new RecentReqDateUtils();
                }
            }
        }
        return instance;
    }

    private RecentReqDateUtils() {
    }

    //最多2个元素，最新的日期在队列前面
    private synchronized List<String> getRecentReqDateList(Context context) {
        // Loaded only once. A null result from JsonUtils.fromJson becomes an empty list, so
        // callers never get null.
        if (mRecentReqDateList == null) {
            String str = SmartInfoPrefs.get().getString3(context, "recent_req_date", null);
            List<String> list = JsonUtils.fromJson(str, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                mRecentReqDateList = list;
            } else {
                mRecentReqDateList = new ArrayList<>();
            }
        }
        return mRecentReqDateList;
    }

    @Nullable
    public Date getLastDate(Context context) {
        String dateStr = getLastDateString(context);
        if (dateStr == null) {
            return null;
        }
        try {
            // A parse failure returns null, the same as a missing date.
            return DateUtils.yyyyMMdd.get().parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取最近有效的日期
     */
    @Nullable
    public String getLastDateString(Context context) {
        List<String> list = getRecentReqDateList(context);
        String currentDateStr = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
        DebugLogUtil.d(TAG, "getLastDateString 日期队列:%s, 当前日期:%s", list, currentDateStr);
        // Example: with [today, D] the loop skips index 0 and returns D. With [D1, D2], neither
        // being today, it returns D1. With [today] or an empty list it returns null.
        int i = 0;
        String lastDateStr = null;
        for (int size = CommonUtils2.sizeOfList(list); i < size; i++) {
            //取队列中第一个不是当前日期的日期
            String temp = CommonUtils2.getOrNull(list, i);
            if (temp != null && !currentDateStr.equals(temp)) {
                lastDateStr = temp;
                break;
            }
        }
        DebugLogUtil.d(TAG, "getLastDateString 日期队列:%s, curDateStr:%s, result:%s", list, currentDateStr, lastDateStr);
        return lastDateStr;
    }

    /**
     * 更新日期
     */
    public synchronized void updateLastReqDate() {
        Context context = SmartInfoStream.getAppCtx();
        List<String> list = getRecentReqDateList(context);
        String currentDateStr = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
        DebugLogUtil.d(TAG, "updateLastReqDate 日期队列:%s, 当前日期:%s", list, currentDateStr);
        //当前日期是否已经插入过 (非严格的校验)
        String currentDateInList = CommonUtils2.getOrNull(list, 0);
        // Only the front entry is checked. Today is added at most once as long as the front always
        // holds the newest day.
        if (currentDateInList != null && currentDateInList.equals(currentDateStr)) {
            DebugLogUtil.d(TAG, "updateLastReqDate 日期队列:%s, 当前日期:%s 已经保存成功", list, currentDateStr);
            return;
        }
        // With two stored entries, the insert makes three, and one removal at index 2 then drops
        // the oldest.
        list.add(0, currentDateStr);
        //最多只保留2条
        if (list.size() > 2) {
            for (int i = 2; i < list.size(); i++) {
                list.remove(2);
            }
        }
        DebugLogUtil.d(TAG, "updateLastReqDate 日期队列:%s, 当前日期:%s", list, currentDateStr);
        //日期队列保存到本地
        String listStr = JsonUtils.toJson(list);
        SmartInfoPrefs.get().putString3(context, "recent_req_date", listStr);
    }

}
