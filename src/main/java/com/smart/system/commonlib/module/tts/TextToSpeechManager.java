/*
 * Singleton wrapper around the Android TextToSpeech engine that cuts text into paragraphs of up to
 * 200 characters, queues them under consecutive integer utterance ids and turns the engine's
 * per-utterance callbacks into per-request start, done, stop and error events. start records a
 * SpeakItem in mData, flushes the engine queue and can request transient audio focus and arm a
 * one-second start timeout. Engine and focus callbacks are moved to the main thread, matched back
 * to their item by id, passed to the request's listener and the global listeners, reported to
 * StatsUtils, and the finished item is removed. init must run first, and start fails with
 * ERROR_CODE_TTS_NOT_READY until the asynchronous engine callback sets mInitResult to true. The
 * stop methods act only on the most recent item and call engine stop; the onStop callbacks that
 * follow do the cleanup.
 */
package com.smart.system.commonlib.module.tts;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.StatsUtils;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class TextToSpeechManager {

    static final String TAG = "TextToSpeechManager";
    // 文本转语音引擎是否可用
    public static final int ERROR_CODE_TTS_NOT_READY = 1;
    //正在播报且TTS引擎没有响应
    public static final int ERROR_CODE_PLAYING_NO_RESPONSE = 2;
    // 本次朗读文本为空
    public static final int ERROR_CODE_EMPTY_CONTENT = 3;
    // 本次播报的优先级低于正在播报的，因此不播
    public static final int ERROR_CODE_PRIORITY_TOO_LOW = 4;

    /**
     * Set by init and used for the volume toast and for StatsUtils reporting.
     */
    private Application mContext;
    /**
     * Null until init and again after destroy; start and isSpeaking treat null as not ready.
     */
    private TextToSpeech mTextToSpeech;
    /**
     * Active requests in start order, so the last entry is the current one. Items leave the list
     * on completion, stop, error or start timeout, and only on the main thread.
     */
    private ArrayList<SpeakItem> mData = new ArrayList<>();
    /**
     * Receive events of every request, in addition to each request's own listener, until removed
     * or cleared by destroy.
     */
    private List<OnTTSProgressListener> mGlobalListeners = new ArrayList<>();
    /**
     * Last utterance id handed out. Each start takes one id per paragraph, so id ranges of
     * different requests never overlap.
     */
    private int mAutoIncrementId = 0;
    /**
     * Bound to the main looper; used to move engine callbacks to the main thread and to post the
     * start timeout.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Three states: null while the engine is still initializing, false if init or the language
     * setup failed, true once the engine is ready.
     */
    private Boolean mInitResult = null;
    /**
     * Null until init; every use below checks it before calling.
     */
    @Nullable
    private AudioManager mAudioManager;

    /**
     * Registered only after a successful init. Callbacks may arrive on a non-main thread, so each
     * one is passed through runOnUIThread before mData is touched.
     */
    private final UtteranceProgressListener mUtteranceProgressListenerImpl = new UtteranceProgressListener() {

        // The single-argument onError is ignored; errors are handled by the two-argument overload
        // below.
        @Deprecated
        @Override
        public void onError(String utteranceId) {
            //此方法废弃
        }

        @Override
        public void onStart(final String utteranceId) {
            LogUtils.d(TAG, "回调函数==onStart== utteranceId[%s] ", utteranceId);
            runOnUIThread(() -> dispatchStart(utteranceId));
        }

        @Override
        public void onDone(final String utteranceId) {
            LogUtils.d(TAG, "回调函数==onDone== utteranceId[%s] ", utteranceId);
            runOnUIThread(() -> dispatchDone(utteranceId));
        }

        @Override
        public void onStop(final String utteranceId, final boolean interrupted) {
            super.onStop(utteranceId, interrupted);
            LogUtils.d(TAG, "回调函数==onStop== utteranceId[%s], interrupted[%s]", utteranceId, interrupted);
            runOnUIThread(() -> dispatchStop(utteranceId, interrupted));
        }

        @Override
        public void onError(final String utteranceId, final int errorCode) {
            super.onError(utteranceId, errorCode);
            LogUtils.d(TAG, "回调函数==onError== utteranceId[%s], interrupted[%d]", utteranceId, errorCode);
            runOnUIThread(() -> dispatchError(utteranceId, errorCode));
        }

        private void dispatchStart(String utteranceId) {
            handleOnStart(utteranceId);
        }

        private void dispatchDone(String utteranceId) {
            handleOnDone(utteranceId);
        }

        private void dispatchStop(String utteranceId, boolean interrupted) {
            handleOnStop(utteranceId, interrupted);
        }

        private void dispatchError(String utteranceId, int errorCode) {
            handleOnError(utteranceId, errorCode);
        }

    };

    /**
     * The same listener object is used to request and to abandon focus, so the abandon call
     * matches the request.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int focusChange) {
            LogUtils.d(TAG, "onAudioFocusChange %s", CommonUtils2.audioFocusToString(focusChange));
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    handleAudioFocusChange(focusChange);
                }
            });
        }
    };

    ////////////////////////////////////////////////////////////////////// private methods

    private void handleAudioFocusChange(int focusChange) {
        // Only permanent and transient loss stop speech; LOSS_TRANSIENT_CAN_DUCK and focus gains
        // are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                ) {
            stopAll(StatsParams.obtain().setEndReason("audioFocusLoss"));
        }

    }

    /**
     * start appends to mData, so the last element is the most recently started request.
     */
    @Nullable
    private SpeakItem getLastSpeakItem() {
        SpeakItem result = CommonUtils2.getOrNull(mData, mData.size()-1);
        return result;
    }

    /**
     * Linear search for the first item whose SpeakParams carry this reqId; a null reqId or no
     * match gives null.
     */
    private SpeakItem getSpeakItemByReqId(String reqId) {
        SpeakItem result = null;
        if (reqId != null) {
            for (int i = 0; i < mData.size(); i++) {
                SpeakItem item = mData.get(i);
                if (reqId.equals(item.getSpeakParams().getReqId())) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Unparsable utterance ids become -1 and skip the search; otherwise the first item whose
     * containsId accepts the number wins.
     */
    @Nullable
    private SpeakItem getSpeakItemByUtteranceId(String utteranceId) {
        SpeakItem result = null;

        int id = CommonUtils2.parseIntOrDefault(utteranceId, -1);
        if (id != -1 && !CommonUtils2.isCollectionEmpty(mData)) {
            for (int i=0; i<mData.size(); i++) {
                SpeakItem item = mData.get(i);
                if (item.containsId(id)) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Each paragraph reports onStart, but request-level listeners and tts_start fire only when
     * isFirstOne accepts the id. The other paragraphs only update the item through callStart.
     * Unknown ids are ignored.
     */
    @MainThread
    private void handleOnStart(String utteranceId) {
        SpeakItem key = getSpeakItemByUtteranceId(utteranceId);
        LogUtils.d(TAG, "==handleOnStart== [%s], key:%s, %s", utteranceId, key, mData);
        //如果含有这个key
        if (key != null) {
            SpeakParams scene = key.getSpeakParams();
            key.callStart(utteranceId);
            if (key.isFirstOne(utteranceId)) {
                OnProgressListener listener = key.listener;
                LogUtils.d(TAG, "==handleOnStart== 是首个语音 adapter:%s, mListenerByScenes[%d]", listener, mGlobalListeners.size());
                if (listener != null) {
                    listener.callStart(key);
                }
                // 全局监听
                for (int i=0; i<mGlobalListeners.size(); i++) {
                    mGlobalListeners.get(i).onStart(key);
                }

                StatsUtils.tts_start(mContext, scene.getScene(), key.getParagraphCount(), scene.getStatsParams());
            }
        }
    }

    /**
     * Reached when the engine is stopped, either by a stop method or by the flush of a newer
     * start.
     */
    @MainThread
    private void handleOnStop(String utteranceId, boolean interrupted) {
        SpeakItem key = getSpeakItemByUtteranceId(utteranceId);
        LogUtils.d(TAG, "==handleOnStop== [%s], %s interrupted[%s]", utteranceId, key, interrupted);

        if (key != null) {
            SpeakParams scene = key.getSpeakParams();
            key.callStop(utteranceId, interrupted);
            // Stopping the engine sends onStop for each queued paragraph. The item is finalized
            // once isStopped reports true; it is then removed and destroyed, and audio focus is
            // released once no item remains.
            if (key.isStopped()) {
                LogUtils.d(TAG, "==handleOnStop== 分段播报全部结束");
                OnProgressListener adapter = key.listener;
                if (adapter != null) {
                    // The true flag marks a stop rather than a natural completion; tts_end
                    // receives the same flag.
                    adapter.callDone(key, true);
                }
                // 全局监听
                for (int i = 0; i < mGlobalListeners.size(); i++) {
                    mGlobalListeners.get(i).onDone(key, true);
                }

                // Elapsed time since the item's recorded start time, on the elapsedRealtime clock.
                long duration = SystemClock.elapsedRealtime() - key.getStartTime();
                StatsUtils.tts_end(mContext, scene.getScene(), true, duration, key.getParagraphCount(), scene.getStatsParams());

                mData.remove(key);
                key.destroy();
                if (mData.isEmpty()) {
                    abandonAudioFocus();
                }
            }
        }
    }

    /**
     * Per-paragraph completion. Only the last paragraph, as judged by isLastOne, finishes the
     * request with the flag false, reports tts_end and removes the item.
     */
    @MainThread
    private void handleOnDone(String utteranceId) {
        SpeakItem key = getSpeakItemByUtteranceId(utteranceId);
        LogUtils.d(TAG, "==handleOnDone== [%s] key:%s", utteranceId, key);
        if (key == null) {
            return;
        }
        SpeakParams scene = key.getSpeakParams();
        key.callDone(utteranceId);
        if (key.isLastOne(utteranceId)) {
            OnProgressListener adapter = key.listener;
            if (adapter != null) {
                adapter.callDone(key, false);
            }
            // 全局监听
            for (int i = 0; i < mGlobalListeners.size(); i++) {
                mGlobalListeners.get(i).onDone(key, false);
            }
            // 统计
            long duration = SystemClock.elapsedRealtime() - key.getStartTime();
            StatsUtils.tts_end(mContext, scene.getScene(), false, duration, key.getParagraphCount(), scene.getStatsParams());
            mData.remove(key);
            key.destroy();
            abandonAudioFocus();
        }
    }

    /**
     * The first error from any paragraph ends the whole request, and no tts_end is reported.
     * Callbacks for its other paragraph ids then find no item and return early.
     */
    @MainThread
    private void handleOnError(String utteranceId, int errorCode) {
        SpeakItem key = getSpeakItemByUtteranceId(utteranceId);
        LogUtils.d(TAG, "==handleOnError== [%s], %s errorCode[%d]", utteranceId, key, errorCode);
        if (key == null) {
            return;
        }

        OnProgressListener adapter = key.listener;
        if (adapter != null) {
            adapter.callError(key, errorCode);
        }
        // 全局监听
        for (int i = 0; i < mGlobalListeners.size(); i++) {
            mGlobalListeners.get(i).onError(key, errorCode);
        }

        // On error the item is dropped, and audio focus is abandoned once no item remains.
        mData.remove(key);
        key.destroy();
        if (mData.isEmpty()) {
            abandonAudioFocus();
        }
    }

    /**
     * Transient focus on the music stream, requested only for requests that ask for it.
     */
    private void requestAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            );
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Shows a short toast when the music stream volume is exactly zero.
     */
    private void checkVolumeIfNeed() {
        // 检查音量, 保证用户听的到
        if (mAudioManager != null) {
            int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (curVolume == 0) {
                Toast.makeText(mContext, "音量过小，请调大到合适的音量", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void runOnUIThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 文本转语音引擎初始化结果的回调方法
     *
     * @param status 来自于初始化结果
     */
    private void handleTtsInit(int status) {
        LogUtils.d(TAG, "initTextToSpeech status[%d]", status);
        // A failed engine init leaves mInitResult false, so start reports ERROR_CODE_TTS_NOT_READY
        // from then on.
        if (status != TextToSpeech.SUCCESS) {
            mInitResult = false;
            return;
        }

        // 语种设置
        int result = mTextToSpeech.setLanguage(Locale.CHINESE);
        LogUtils.d(TAG, "initTextToSpeech setLanguage result[%d]", result);

        // Only LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE are accepted; any other result, such as
        // missing language data, counts as a failed init.
        if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
            mInitResult = false;
            return;
        }
        // 降低语速
        mTextToSpeech.setSpeechRate(0.75f);
        // The progress listener is set only on this success path, so an engine that failed init
        // never delivers callbacks here.
        mInitResult = true;
        mTextToSpeech.setOnUtteranceProgressListener(mUtteranceProgressListenerImpl);
    }

    /**
     * Runs one second after start, only for requests with a listener. If the adapter never saw
     * onStart, the item is dropped and only the request's listener gets
     * ERROR_CODE_PLAYING_NO_RESPONSE; global listeners are not told.
     */
    private void handleStartTimeout(OnProgressListener startAdapter, SpeakItem key, OnTTSProgressListener listener, SpeakParams speakParams, String utteranceId) {
        // 超时仍未开始播报时, 认为无法播放
        if (!startAdapter.isStarted()) {
            LogUtils.d(TAG, "==start== 过了1秒钟还没有回调[onStart]方法, 因此认为无法播放, 回调[onError]");
            key.destroy();
            mData.remove(key);
            if (mData.isEmpty()) {
                abandonAudioFocus();
            }
            listener.onError(new SpeakItem(speakParams, utteranceId, 0, 0, null, null), ERROR_CODE_PLAYING_NO_RESPONSE);
        }
    }

    /**
     * Trims the text and cuts it at fixed 200-character offsets, with no regard to sentence
     * breaks, then trims each piece and drops blank ones. For example, 450 characters give pieces
     * 0–200, 200–400 and 400–450, so three paragraphs. Null or empty text gives an empty list.
     */
    private List<String> toArray(String speakStr) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(speakStr)) {
            speakStr = speakStr.trim();
            final int maxLengthPerParagraph = 200;
            int start = 0;
            while (start < speakStr.length()) {
                String text;
                // The remaining tail fits in one piece, so take everything from start.
                if (speakStr.length() <= start + maxLengthPerParagraph) {
                    text = speakStr.substring(start);
                } else {
                    text = speakStr.substring(start, start + maxLengthPerParagraph);
                }
                start += maxLengthPerParagraph;
                text = text.trim();
                if (!TextUtils.isEmpty(text)) {
                    result.add(text);
                }
            }
        }
        return result;
    }

    ////////////////////////////////////////////////////////////////////// public methods

    public void addListener(OnTTSProgressListener listener) {
        // Global listeners stay registered until removeListener or destroy.
        CommonUtils2.addIfAbsent(mGlobalListeners, listener);
    }

    public void removeListener(OnTTSProgressListener listener) {
        mGlobalListeners.remove(listener);
    }

    /**
     * Attaches a listener to one active request through its OnProgressListener. Nothing happens if
     * no active item has this reqId.
     */
    public void addListener(String reqId, OnTTSProgressListener listener) {
        SpeakItem key = getSpeakItemByReqId(reqId);
        if (key != null && key.listener != null) {
            key.listener.addListener(listener);
        }
    }

    public void removeListener(String reqId, OnTTSProgressListener listener) {
        SpeakItem key = getSpeakItemByReqId(reqId);
        if (key != null && key.listener != null) {
            key.listener.removeListener(listener);
        }
    }

    /**
     * A second call is ignored while an engine exists. Engine init is asynchronous, so a start
     * made right after init can still fail as not ready.
     */
    public void init(final Application application) {
        if (mTextToSpeech != null) {
            return;
        }
        this.mContext = application;
        mAudioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        mTextToSpeech = new TextToSpeech(application, status -> handleTtsInit(status));
    }

    /**
     * After destroy, start fails until init builds a new engine. mData and mInitResult are left as
     * they are.
     */
    public void destroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mGlobalListeners.clear();
    }

    /**
     * False before init or after a failed init; otherwise the engine's own speaking state.
     */
    public boolean isSpeaking() {
        boolean result = false;
        if (mTextToSpeech == null || !CommonUtils2.booleanOrDefault(mInitResult, false)) {
            return result;
        }
        result = mTextToSpeech.isSpeaking();
        return result;
    }

    /**
     * Compares only with the most recent item, so true means this request is the current one in
     * mData, not that audio is playing.
     */
    public boolean isSpeaking(String reqId) {
        boolean result = false;
        if (reqId == null) {
            return result;
        }

        SpeakItem key = CommonUtils2.getOrNull(mData, mData.size()-1);
        if (key == null) {
            return result;
        }
        result = reqId.equals(key.getSpeakParams().getReqId());
        return result;
    }

    /**
     * 开始播报, 返回本次播报的 utteranceId, 无法播报时返回 null
     */
    @MainThread
    @Nullable
    public synchronized String start(@NonNull SpeakParams speakParams, @Nullable final OnTTSProgressListener listener) {
        LogUtils.d(TAG, "==start== 参数：%s,  初始化结果[%s]", speakParams, mInitResult);
        if (LogUtils.DEBUG) {
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.start")));
        }

        //如果没有初始化或者初始化失败, 语音播放无效
        if (mTextToSpeech == null || !CommonUtils2.booleanOrDefault(mInitResult, false)) {
            LogUtils.d(TAG, "==start== 初始化异常, 回调[onError], 确认是否忘了在 Application 里初始化 TextToSpeechManager!");
            if (listener != null) {
                listener.onError(new SpeakItem(speakParams, "", 0, 0, null, null), ERROR_CODE_TTS_NOT_READY);
            }
            return null;
        }

        // No paragraphs means the text was null, empty or only whitespace.
        List<String> paragraphs = toArray(speakParams.getSpeakStr());
        if (CommonUtils2.isCollectionEmpty(paragraphs)) {
            LogUtils.d(TAG, "==start== 本次要播报的文本无效, 回调[onError]");
            if (listener != null) {
                listener.onError(new SpeakItem(speakParams, "", 0, 0, null, null), ERROR_CODE_EMPTY_CONTENT);
            }
            return null;
        }

        // 优先级处理
        SpeakItem lastSpeakItem = getLastSpeakItem();
        // A new request replaces the current one when forced or when its priority is equal or
        // higher. For example, current 5 and new 5 replaces it, while new 3 without force gets
        // ERROR_CODE_PRIORITY_TOO_LOW. The replaced item is not removed here; the QUEUE_FLUSH
        // below stops its utterances, and its onStop callbacks finish it with end reason
        // startNewContent.
        if (lastSpeakItem != null) {
            if (speakParams.isForce() || speakParams.getPriority() >= lastSpeakItem.getSpeakParams().getPriority()) {
                lastSpeakItem.getSpeakParams().addStatsParams(StatsParams.obtain().setEndReason("startNewContent"));
            } else {
                LogUtils.d(TAG, "==start== 本次要播报的优先级低于正在播报的，因此不能播报, 回调[onError], 正在播报的... %s", lastSpeakItem);
                if (listener != null) {
                    listener.onError(new SpeakItem(speakParams, "", 0, 0, null, null), ERROR_CODE_PRIORITY_TOO_LOW);
                }
                return null;
            }
        }

        // Ids for this request continue from the counter. For example, with the counter at 5 and
        // three paragraphs, the map keys are 6, 7 and 8, the counter becomes 8 and the returned
        // utteranceId is "8", the last paragraph's id.
        int sInitialId = mAutoIncrementId + 1;
        HashMap<Integer, ParagraphBean> paragraphMap = new HashMap<>();
        paragraphMap.put(sInitialId, new ParagraphBean());
        int id = sInitialId;
        for (int i=1; i<paragraphs.size(); i++) {
            final int id1 = ++id;
            paragraphMap.put(id1, new ParagraphBean());
        }
        mAutoIncrementId = id;
        String utteranceId = String.valueOf(id);
        // Wraps the caller's listener, which may be null. It is kept so the timeout can ask
        // whether onStart arrived.
        final OnProgressListener startAdapter = new OnProgressListener(listener);
        SpeakItem key = new SpeakItem(speakParams, utteranceId, sInitialId, id, paragraphMap, startAdapter);
        // Added before speak so that engine callbacks, which may come quickly, can find the item.
        mData.add(key);

        Bundle ttsParams = null;
        // A stream type of -1 means the engine's default stream; any other value is passed as
        // KEY_PARAM_STREAM.
        if (speakParams.getStreamType() != -1) {
            ttsParams = new Bundle();
            ttsParams.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, speakParams.getStreamType());
        }
        // The first paragraph flushes the engine queue and the rest are appended. Their ids,
        // sInitialId+i, match the keys in paragraphMap.
        mTextToSpeech.speak(paragraphs.get(0), TextToSpeech.QUEUE_FLUSH, ttsParams, String.valueOf(sInitialId));
        for (int i=1; i<paragraphs.size(); i++) {
            mTextToSpeech.speak(paragraphs.get(i), TextToSpeech.QUEUE_ADD, ttsParams, String.valueOf(sInitialId+i));
        }

        LogUtils.d(TAG, "==start== scene[%s] UtteranceId[%s], isSpeaking[%s], speakStr:%s, 分组：%d", speakParams.getScene(), utteranceId, mTextToSpeech.isSpeaking(), speakParams.getSpeakStr(), paragraphs.size());
        // 检查音量, 保证用户听的到
        checkVolumeIfNeed();
        if (speakParams.isRequestFocus()) {
            requestAudioFocus();
        }
        if (listener != null) {
            // The timeout is armed only when someone is waiting for a result.
            mHandler.postDelayed(() -> {
                handleStartTimeout(startAdapter, key, listener, speakParams, utteranceId);
            }, 1000);
        }

        // The last paragraph's id, the value given to the SpeakItem as its utteranceId. stop
        // compares against it.
        return utteranceId;
    }

    /**
     * 停止当前播放
     */
    public void stop(String utteranceId, @Nullable StatsParams statsParams) {
        SpeakItem key = getLastSpeakItem();
        LogUtils.d(TAG, "==stop== utteranceId[%s] 正在进行的... %s", utteranceId, key);
        if (LogUtils.DEBUG) {
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.stop")));
        }
        if (utteranceId == null || key == null || !utteranceId.equals(key.getUtteranceId())) {
            return;
        }
        key.getSpeakParams().addStatsParams(statsParams);

        // mTextToSpeech is null-checked here, as in stopAll.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    /**
     * 停止当前播放
     */
    public void stopAll(@Nullable StatsParams statsParams) {
        // Without an engine, or without a current item, nothing is stopped and the stats params
        // are discarded.
        if (mTextToSpeech == null) {
            return;
        }

        SpeakItem key = getLastSpeakItem();
        if (LogUtils.DEBUG) {
            LogUtils.d(TAG, "==stopAll==  正在进行的 %s", key);
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.stopAll")));
        }
        if (key == null) {
            return;
        }

        key.getSpeakParams().addStatsParams(statsParams);
        // Stops all engine output; handleOnStop then finishes and removes the current item.
        mTextToSpeech.stop();
    }

    /**
     * Stops only when the current item's scene equals one of the given names; null entries are
     * skipped and an empty list never stops.
     */
    public void stopByScene(List<String> scenes, @Nullable StatsParams statsParams) {
        SpeakItem key = getLastSpeakItem();
        if (LogUtils.DEBUG) {
            LogUtils.d(TAG, "==stopByScene== scene:%s, 正在进行的 %s", scenes, key);
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.stopByScene")));
        }
        if (key == null) {
            return;
        }

        key.getSpeakParams().addStatsParams(statsParams);
        String scene = key.getSpeakParams().getScene();
        boolean contain = false;
        for (String scene1 : scenes) {
            if (scene1 != null && scene1.equals(scene)) {
                contain = true;
                break;
            }
        }
        if (contain && mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final TextToSpeechManager INSTANCE = new TextToSpeechManager();
    }

    public static TextToSpeechManager getInstance() {
        return TextToSpeechManager.InstanceHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager; init is still required before
     * use.
     */
    private TextToSpeechManager() {

    }

}
