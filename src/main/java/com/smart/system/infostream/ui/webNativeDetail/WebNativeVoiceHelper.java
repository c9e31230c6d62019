package com.smart.system.infostream.ui.webNativeDetail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.module.tts.OnTTSProgressListener;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.SpeakItem;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.util.IdUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.webDetail.WebParseBean;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

/**
 * Read-aloud of the web-native article page: once the article is loaded its text is parsed with
 * the configured script, the voice button shows when there is text, and a tap reads it (or stops
 * reading).
 */
public class WebNativeVoiceHelper implements View.OnClickListener {
    private static final String TAG = "WebNativeVoiceHelper";
    private static final String SCENE = "news_detail";
    private final Activity mActivity;
    private final FrameLayout mContentView;
    private final SmartInfoCustomWebView mWebView;
    private final VoiceBtnView mVoiceBtnView;
    private final String mUrl;
    private String mReqIdTTS;
    @Nullable
    private WebParseBean mWebParseBean;
    private boolean mIsGettingTextContent = false;

    private final OnTTSProgressListener mOnProgressListener = new OnTTSProgressListenerAdapter() {
        @Override
        public void onDone(@NonNull SpeakItem utterance, boolean interrupted) {
            updateBtnReadText(false);
        }

        @Override
        public void onError(@NonNull SpeakItem utterance, int errorCode) {
            updateBtnReadText(false);
        }

        @Override
        public void onStart(@NonNull SpeakItem utterance) {
            updateBtnReadText(true);
        }
    };

    public WebNativeVoiceHelper(Activity activity, FrameLayout contentView, SmartInfoCustomWebView webView,
                                VoiceBtnView voiceBtnView, String url) {
        mActivity = activity;
        mContentView = contentView;
        mWebView = webView;
        mVoiceBtnView = voiceBtnView;
        mUrl = url;
        mVoiceBtnView.setOnClickListener(this);
    }

    private boolean isSupportReadTxtNews() {
        return InfoStreamManager.getInstance().isVoiceEnabled();
    }

    private void updateBtnReadText(boolean isSpeaking) {
        mVoiceBtnView.setTag(isSpeaking);
        if (isSpeaking) {
            mVoiceBtnView.voiceAnim.setVisibility(View.VISIBLE);
            mVoiceBtnView.voiceAnim.playAnimation();
            mVoiceBtnView.voiceImg.setVisibility(View.GONE);
        } else {
            mVoiceBtnView.voiceAnim.setVisibility(View.GONE);
            mVoiceBtnView.voiceAnim.stopAnimation();
            mVoiceBtnView.voiceImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != mVoiceBtnView || mWebParseBean == null || TextUtils.isEmpty(mWebParseBean.getContent())) {
            return;
        }
        TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
        boolean isSpeaking = CommonUtils2.booleanOrDefault((Boolean) v.getTag(), false);
        if (isSpeaking) {
            StatsParams statsParams = StatsParams.obtain();
            statsParams.setAction("clickCancel");
            ttsManager.stopByScene(CommonUtils2.asList(SCENE), statsParams);
        } else {
            SpeakParams request = SpeakParams.obtain();
            request.setReqId(mReqIdTTS);
            request.setScene(SCENE);
            request.setSpeakStr(mWebParseBean.getContent());
            StatsParams statsParams = StatsParams.obtain();
            statsParams.setReport(false);
            request.addStatsParams(statsParams);
            ttsManager.start(request, mOnProgressListener);
        }
    }

    public void onCreate() {
        mReqIdTTS = IdUtils.createReqId(mUrl);
        if (isSupportReadTxtNews()) {
            boolean isSpeaking = TextToSpeechManager.getInstance().isSpeaking(mReqIdTTS);
            DebugLogUtil.d(TAG, "onCreate reqId:%s, isSpeaking[%s]", mReqIdTTS, isSpeaking);
            if (isSpeaking) {
                mVoiceBtnView.setVisibility(View.VISIBLE);
                TextToSpeechManager.getInstance().addListener(mReqIdTTS, mOnProgressListener);
            }
            updateBtnReadText(isSpeaking);
        }
    }

    public void onDestroy() {
        TextToSpeechManager.getInstance().removeListener(mReqIdTTS, mOnProgressListener);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Parses the article text once per url, when reading aloud is enabled.
     */
    public void refreshTextContentIfNeed(String action, String url) {
        boolean isCurrentUrlParsed = mWebParseBean != null && url != null && url.equals(mWebParseBean.getUrl());
        DebugLogUtil.d(TAG, "refreshTextContentIfNeed %s, parsing[%s], parsed[%s], url:%s", action, mIsGettingTextContent, isCurrentUrlParsed, url);
        if (TextUtils.isEmpty(url) || !isSupportReadTxtNews() || isCurrentUrlParsed || mIsGettingTextContent) {
            return;
        }
        mIsGettingTextContent = true;
        String runJs = "(" + InfoStreamManager.getConfig().getWebParseJsFunction() + ")()";
        mWebView.getWebView().evaluateJavascript(runJs, value -> {
            mIsGettingTextContent = false;
            WebParseBean webParseBean = JsonUtils.fromJson(value, WebParseBean.class);
            mWebParseBean = webParseBean;
            if (webParseBean != null && webParseBean.getContent() != null) {
                webParseBean.setContent(webParseBean.getContent().replaceAll("\\s*", ""));
            }
            if (webParseBean != null) {
                webParseBean.setUrl(url);
            }
            boolean hasText = webParseBean != null && !TextUtils.isEmpty(webParseBean.getContent());
            mVoiceBtnView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        });
    }
}
