/*
 * Keeps search state in one process-wide instance: the history word list, the hot-word list and
 * the search configuration, with the first two backed by SearchPrefs. History words are loaded
 * lazily from prefs, kept most-recent-first, written back after each change and passed to
 * registered listeners. Hot words come from memory or the prefs cache while the last request is
 * under ten minutes old. Otherwise one network request is made, and callers arriving while it runs
 * are queued and answered together when it completes. Ad ids and the hot-list switch are read from
 * the SearchConfigBean set through setSearchConfigBean.
 */
package com.smart.system.infostream.search.data;

import com.smart.app.jijia.xin.todayVideo.search.HotInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchModel {
    private static final String TAG = "SearchModel";

    /**
     * Listeners receive the cached history list object itself on each change, not a copy.
     */
    private List<OnHistoryWordsChangedListener> mHistoryWordsChangedListeners;
    private static final int HISTORY_WORDS_MAX_NUM = 20;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private List<String> mHistoryWords = null;
    /**
     * Cleared and refilled in place, never replaced, so a list obtained from getHotInfos keeps
     * showing the current hot words.
     */
    private List<HotInfo> mHotInfos = new ArrayList<>();
    /**
     * Boxed so that null means the value has not yet been read from prefs.
     */
    private Long mLastReqTime;
    private boolean mIsRequestingHotInfos = false;
    /**
     * Callers that asked while a request was in flight wait here until that request completes.
     */
    private final List<Callback2<List<HotInfo>>> mWaitReqHotInfosResult = new ArrayList<>();
    private String mLastSearchId = null;
    private SearchConfigBean mSearchConfigBean = new SearchConfigBean();

    private SearchModel() {
        mHistoryWordsChangedListeners = new ArrayList<>();
    }

    private static class SingletonHolder {
        /**
         * The instance is created on the first getInstance call, and the JVM's class
         * initialisation makes that creation happen once even across threads.
         */
        private final static SearchModel INSTANCE = new SearchModel();
    }

    public static SearchModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private long getLastReqTime() {
        // A missing pref gives 0, so on first run the gap to now is huge and hot words are
        // requested.
        if (mLastReqTime == null) {
            mLastReqTime = SearchPrefs.get().getLong(AppContextHolder.getContext(), "last_req_time", 0L);
        }
        return mLastReqTime;
    }

    /**
     * Null-safe lookup: a null map or a null key gives null instead of calling get.
     */
    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        if (key == null || map == null) {
            return null;
        }
        return map.get(key);
    }

    @Nullable
    private List<HotInfo> loadSpHotInfos() {
        // Reads the JSON that reqHotInfosAsync stored under "hot_infos"; this can be null when
        // nothing has been stored yet.
        String json = SearchPrefs.get().getString(AppContextHolder.getContext(), "hot_infos", null);
        DebugLogUtil.d(TAG, "loadSpHotInfos json:" + json);
        return (List<HotInfo>) JsonUtils.fromJson(json, new TypeToken<List<HotInfo>>() {
        }.getType());
    }

    private void notifyHistoryWordsChanged(List<String> words) {
        if (!CommonUtils2.isCollectionEmpty(mHistoryWordsChangedListeners)) {
            for (int i = 0; i < mHistoryWordsChangedListeners.size(); i++) {
                mHistoryWordsChangedListeners.get(i).onHistoryWordsChanged(words);
            }
        }
    }

    private void reqHotInfosAsync(final Callback2<List<HotInfo>> cb) {
        Map<String, String> baseQuery = Constants.getBaseQueryV2025();
        RequestConfig params = RequestConfig.create();
        params.setCommonParams(true);
        NetworkRequests.request(Service.INSTANCE.getHotList(baseQuery, params),
                new ReqResult<JsonResult<List<HotInfo>>>() {
                    @Override
                    public void onError(Error error) {
                        // Network errors and unsuccessful responses both reach the caller as null
                        // data.
                        Callback2.call(cb, null);
                    }

                    @Override
                    public void onSuccess(JsonResult<List<HotInfo>> result) {
                        if (result.isSuccessful()) {
                            List<HotInfo> data = result.data;
                            // The caller is answered before caching. Empty lists are not written,
                            // so an earlier non-empty cache in prefs survives.
                            Callback2.call(cb, data);
                            if (!CommonUtils2.isCollectionEmpty(data)) {
                                SearchPrefs.get().putObject(AppContextHolder.getContext(), "hot_infos", data);
                            }
                        } else {
                            // An unsuccessful response is turned into an Error from its code and
                            // sent through onError, so the caller again gets null.
                            onError(InfoCode.fromCode(result.getCode()));
                        }
                    }
                });
    }

    private void setLastReqTime(long reqTime) {
        // Stored in memory and in prefs so the ten-minute window carries over to the next start.
        mLastReqTime = reqTime;
        SearchPrefs.get().putLong(AppContextHolder.getContext(), "last_req_time", reqTime);
    }

    public static void setSearchConfigBean(SearchConfigBean config) {
        // Null is ignored, so the config is never cleared to null through here.
        if (config != null) {
            getInstance().mSearchConfigBean = config;
        }
    }

    public void addHistoryWord(String tag, String word) {
        DebugLogUtil.d(TAG, "addHistoryWord callScene[%s], word:%s", tag, word);

        // Null or empty words return early, with no storage write and no notification.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        List<String> historyWords = getHistoryWords();
        boolean changed = true;
        final int historyWordIndex = historyWords.indexOf(word);
        if (historyWordIndex >= 0) {
            // The word is already first, so nothing moves, and storage and listeners are skipped.
            if (historyWordIndex == 0) {
                changed = false;
            } else {
                // Moves an existing word to the front without changing the size. For example, [a,
                // b, c] plus "c" gives [c, a, b].
                historyWords.remove(word);
                historyWords.add(0, word);
            }
        } else {
            historyWords.add(0, word);
            // Trimming happens once the size exceeds the limit, so at most 20 words are kept: with
            // 20 stored, adding a 21st drops the oldest.
            if (historyWords.size() > HISTORY_WORDS_MAX_NUM) {
                historyWords.remove(historyWords.size() - 1);
            }
        }

        DebugLogUtil.d(TAG, "addHistoryWord callScene[%s], word:%s, changed[%s]， mHistoryWords：%s", tag, word, changed, historyWords);
        if (changed) {
            // The whole list is rewritten on each change.
            SearchPrefs.get().putObject(AppContextHolder.getContext(), "history_words", historyWords);
            notifyHistoryWordsChanged(historyWords);
        }
    }

    public void addHistoryWordsChangedListener(boolean notifyDirectly, OnHistoryWordsChangedListener listener) {
        if (listener != null) {
            mHistoryWordsChangedListeners.add(listener);
            // With notifyDirectly, the new listener gets the current list right away. A listener
            // added twice is notified twice.
            if (notifyDirectly) {
                listener.onHistoryWordsChanged(getHistoryWords());
            }
        }
    }

    public void clearHistoryWords() {
        List<String> words = getHistoryWords();
        // Cleared in place, so the cached list and any reference handed out earlier both become
        // empty before the prefs key is removed.
        words.clear();
        SearchPrefs.get().edit(AppContextHolder.getContext()).remove("history_words").apply();
        notifyHistoryWordsChanged(words);
    }

    @NonNull
    public List<String> getHistoryWords() {
        // Loaded once, and later calls return the same mutable list. Edits that callers make to it
        // change the cache, but they are written to prefs only when addHistoryWord stores the
        // list.
        if (mHistoryWords == null) {
            List<String> temp = (List<String>) SearchPrefs.get().getObject(AppContextHolder.getContext(), "history_words", new TypeToken<List<String>>() {
            }.getType());
            mHistoryWords = temp == null ? new ArrayList<>() : temp;
        }
        return mHistoryWords;
    }

    @NonNull
    public List<HotInfo> getHotInfos() {
        // Empty until getHotInfosAsync has filled it from prefs or the network.
        return mHotInfos;
    }

    /**
     * 异步获取热词列表
     * 缓存有效时间10min
     *
     * @param cb 热词结果回调
     */
    public synchronized boolean getHotInfosAsync(@NonNull final Callback2<List<HotInfo>> cb) {
        // The prefs cache fills memory only while memory is empty, for example on the first call
        // after start.
        if (CommonUtils2.isCollectionEmpty(mHotInfos)) {
            List<HotInfo> temp = loadSpHotInfos();
            CommonUtils2.addAllToList(mHotInfos, temp);
        }
        final long curTime = System.currentTimeMillis();
        long gap = curTime - getLastReqTime();
        DebugLogUtil.d(TAG, "getHotInfos dt:" + Math.abs(gap) + ", mHotInfos size:" + CommonUtils2.sizeOfList(mHotInfos));
        // Math.abs keeps a clock moved backwards inside the window. For example, a last request 5
        // minutes ago gives 300000 ≤ 600000, so the answer comes from memory. An empty list always
        // leads to a request.
        if (!CommonUtils2.isCollectionEmpty(mHotInfos) && Math.abs(gap) <= 10 * 60 * 1000) {
            cb.call(mHotInfos);
            return false; // 无需网络请求直接返回
        }

        // Only one request runs at a time, and later callers join the queue.
        if (mIsRequestingHotInfos) {
            mWaitReqHotInfosResult.add(cb);
            return false; // 已经在请求中
        }
        mIsRequestingHotInfos = true;
        reqHotInfosAsync(new Callback2<List<HotInfo>>() {
            @Override
            public void call(@Nullable List<HotInfo> data) {
                mIsRequestingHotInfos = false;
                // A null or empty result keeps the previous hot words, and those are what every
                // waiter receives.
                if (!CommonUtils2.isListEmpty(data)) {
                    mHotInfos.clear();
                    mHotInfos.addAll(data);
                }
                // Queued callers are answered first, then the caller that started the request.
                for (Callback2<List<HotInfo>> waitCB : mWaitReqHotInfosResult) {
                    waitCB.call(mHotInfos);
                }
                mWaitReqHotInfosResult.clear();
                cb.call(mHotInfos);
                // curTime is the time of the call, not of the response, and it is saved even after
                // a failure. With a non-empty list this holds off the next request for ten
                // minutes; with an empty list the next call requests again.
                setLastReqTime(curTime);
            }
        });
        // True only when this call started a network request.
        return true; // 需要网络请求返回
    }

    /**
     * 获取上次搜索id
     */
    public String getLastSearchId() {
        return mLastSearchId;
    }

    /**
     * 获取搜索结果广告位id
     */
    @Nullable
    public String getSearchResultAdId(String key) {
        // Returns null when the key is null or when the config has no ad map.
        if (key == null || mSearchConfigBean == null) {
            return null;
        }
        return getMapValue(mSearchConfigBean.getAdConfig(), key);
    }

    /**
     * 是否开启热词
     */
    public boolean isHotListEnabled() {
        if (mSearchConfigBean != null) {
            return mSearchConfigBean.isHotListEnabled();
        }
        return true;
    }

    public void removeHistoryWordsListener(OnHistoryWordsChangedListener listener) {
        if (listener != null) {
            // List.remove drops only one registration, so a listener added twice is still
            // registered once.
            mHistoryWordsChangedListeners.remove(listener);
        }
    }

    /**
     * 设置上次搜索id
     */
    public void setLastSearchId(String searchId) {
        mLastSearchId = searchId;
    }


    public interface OnHistoryWordsChangedListener {
        void onHistoryWordsChanged(List<String> historyWords);
    }

}
