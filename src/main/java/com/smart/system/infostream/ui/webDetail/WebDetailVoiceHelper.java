/*
 * Extracts readable text from the page in a WebView and reads it aloud on request through the
 * shared TextToSpeechManager. refreshTextContentIfNeed runs a configured JavaScript function in
 * the page, parses its JSON result into a WebParseBean and shows the voice button only when the
 * text is non-empty. The activity calls it many times while a page loads. A click on the button
 * starts speech in the news_detail scene or stops it, and the progress listener keeps the button's
 * tag and playing state in step. onCreate must run first, because it derives from the URL the
 * request id used for speaking and for listener registration.
 */
package com.smart.system.infostream.ui.webDetail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.OnTTSProgressListener;
import com.smart.system.commonlib.module.tts.SpeakItem;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.util.IdUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

public class WebDetailVoiceHelper implements View.OnClickListener {
    final static String TAG = "WebDetailVoiceHelper";

    /**
     * Holds the last parse result, stamped with the URL it was requested for. It stays null until
     * a parse finishes.
     */
    private WebParseBean mWebParseBean;
    private String mReqIdTTS;
    /**
     * Prevents overlapping script runs. It is set before evaluateJavascript and cleared in its
     * callback.
     */
    private boolean mIsGettingTextContent = false;
    private VoiceBtnView mVoiceBtnView;

    private WebView mWebView;
    private String mUrl;
    private OnTTSProgressListener mOnProgressListener = new OnTTSProgressListenerAdapter() {

        @Override
        public void onDone(@NonNull SpeakItem utterance, boolean interrupted) {
            DebugLogUtil.d(TAG, "onDone interrupted[%s] %s", interrupted, utterance);
            updateBtnReadText(false);
        }

        @Override
        public void onError(@NonNull SpeakItem utterance, int errorCode) {
            DebugLogUtil.d(TAG, "onError errorCode[%d] %s", errorCode, utterance);
            updateBtnReadText(false);
        }

        @Override
        public void onStart(@NonNull SpeakItem utterance) {
            DebugLogUtil.d(TAG, "onStart %s", utterance);
            updateBtnReadText(true);
        }

    };


    public WebDetailVoiceHelper(WebView webView, VoiceBtnView voiceBtnView, String url) {
        mWebView = webView;
        mVoiceBtnView = voiceBtnView;
        mUrl = url;
        mVoiceBtnView.setOnClickListener(this);
    }

    private boolean isSupportReadTxtNews() {
        return InfoStreamManager.getInstance().isVoiceEnabled();
    }

    private void updateBtnReadText(boolean isSpeaking) {
        DebugLogUtil.d(TAG, "updateBtnReadText isSpeaking[%s]", isSpeaking);
        // onClick reads this tag to choose between starting and stopping speech.
        mVoiceBtnView.setTag(isSpeaking);
        mVoiceBtnView.showPlaying(isSpeaking);
    }

    @Override
    public void onClick(View v) {
        if (mVoiceBtnView == v) {
            // A missing tag counts as not speaking.
            final boolean isSpeaking = CommonUtils2.booleanOrDefault((Boolean) v.getTag(), false);
            // Starting requires parsed text, but stopping is allowed even when there is none.
            if (!isSpeaking && (mWebParseBean == null || TextUtils.isEmpty(mWebParseBean.getContent()))) {
                //empty content do nothing
                return;
            }

            if (isSpeaking) {
                TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
                java.util.List scenes = CommonUtils2.asList("news_detail");
                StatsParams statsParams = StatsParams.obtain();
                statsParams.setAction("clickCancel");
                // Stops everything in the news_detail scene, not only this page's request.
                ttsManager.stopByScene(scenes, statsParams);
            } else {
                TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
                SpeakParams request = SpeakParams.obtain();
                // Uses the id created in onCreate, which onDestroy also uses to remove the
                // listener.
                request.setReqId(mReqIdTTS);
                request.setScene("news_detail");
                request.setSpeakStr(mWebParseBean.getContent());
                StatsParams statsParams = StatsParams.obtain();
                statsParams.setReport(false);
                request.addStatsParams(statsParams);
                ttsManager.start(request, mOnProgressListener);
            }

        }
    }

    public void onCreate() {
        // This must run before any click or onDestroy, since both depend on this id. If speech for
        // the id is already running, the button is shown as playing and the listener is attached
        // to it.
        mReqIdTTS = IdUtils.createReqId(mUrl);
        if (isSupportReadTxtNews()) {
            String reqId = mReqIdTTS;
            boolean isSpeaking = TextToSpeechManager.getInstance().isSpeaking(reqId);
            DebugLogUtil.d(TAG, "onCreate reqId:%s, isSpeaking[%s]", reqId, isSpeaking);

            mVoiceBtnView.setTag(isSpeaking);
            if (isSpeaking) {
                mVoiceBtnView.setVisibility(View.VISIBLE);
                TextToSpeechManager.getInstance().addListener(reqId, mOnProgressListener);
                mVoiceBtnView.showPlaying(true);
            }
        }
    }

    public void onDestroy() {
        // Only detaches the listener; no stop is requested here.
        TextToSpeechManager.getInstance().removeListener(mReqIdTTS, mOnProgressListener);
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void refreshTextContentIfNeed(String action, String url) {
        // A parse counts as current only when the stored result's URL equals the url passed in. No
        // stored result, or a stored result with a null URL, counts as not current.
        boolean isCurrentUrlParse = false;
        if (mWebParseBean != null) {
            String currentVoiceUrl = mWebParseBean.getUrl();
            if (currentVoiceUrl != null) {
                if (currentVoiceUrl.equals(url)) {
                    isCurrentUrlParse = true;
                } else {
                    isCurrentUrlParse = false;
                }
            }
        }
        DebugLogUtil.d(TAG, "refreshTextContentIfNeed 调用场景 %s, 是否正在解析[%s], 文本内容是否已经获取成功[%s], 资讯内容是否支持播报[%s] Url:%s", action, mIsGettingTextContent, isCurrentUrlParse, isSupportReadTxtNews(), url);

        // At most one script runs at a time, and URLs already parsed are skipped, so repeated
        // calls from progress and title events do no work. A parse that produced no bean never
        // counts as current, so later events retry it.
        if (!TextUtils.isEmpty(url) && isSupportReadTxtNews() && !isCurrentUrlParse && !mIsGettingTextContent) {
            mIsGettingTextContent = true;
            String jsFunction = InfoStreamManager.getConfig().getWebParseJsFunction();
            DebugLogUtil.d(TAG, "JsFunction %s", jsFunction);
            // Wraps the configured function source in an immediate call, so "function(){...}"
            // becomes "(function(){...})()".
            final String run_js = "(" + jsFunction + ")()";
            mWebView.evaluateJavascript(run_js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    DebugLogUtil.d(TAG, "refreshTextContentIfNeed 解析完成 %s, %s", action, value);
                    WebParseBean webParseBean = JsonUtils.fromJson(value, WebParseBean.class);
                    DebugLogUtil.d(TAG, "refreshTextContentIfNeed 解析完成 WebParseBean %s ", webParseBean);
                    // The flag is cleared and the result stored even when parsing gave null, so
                    // the next page event can try again.
                    mIsGettingTextContent = false;
                    mWebParseBean = webParseBean;

                    if(webParseBean != null && webParseBean.getContent() != null) {
                        // Removes all whitespace, so "a b\nc" becomes "abc". Text made only of
                        // whitespace ends up empty and hides the button.
                        webParseBean.setContent(webParseBean.getContent().replaceAll("\\s*",""));
                    }

                    if (webParseBean != null) {
                        // The result is stamped with the url requested, not the web view's current
                        // one, because that is what the next call compares against.
                        webParseBean.setUrl(url);
                        if (!TextUtils.isEmpty(webParseBean.getContent())) {// 有语音播报, 显示按钮。
                            mVoiceBtnView.setVisibility(View.VISIBLE);
                        } else {
                            mVoiceBtnView.setVisibility(View.GONE);
                        }
                    } else {
                        mVoiceBtnView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
