/*
 * Binds an InfoStreamNewsBean to a news list row. Binding sets the title and its style and read
 * color, then shows the ad box, the download boxes or neither, depending on whether the item is an
 * app download, an ad or plain news, and passes the bind on to an optional pluggable box. The
 * holder also reads the title aloud through TextToSpeechManager, either when the voice button is
 * tapped or when the list grants it focus. mUtteranceId tracks the current utterance, so focus
 * loss, repeated taps and speech callbacks agree on whether speech is running. Clicks on the row,
 * the title and the close buttons become item-click or "mis_like" events.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.SpeakItem;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.SpannedTextViewTouchListener;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.combox.AbsComBoxDownload;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.combox.IComBoxView;
import com.smart.system.infostream.ui.combox.OnComboxDownClickListener;
import com.smart.system.videoplayer.SmartVideoUtils;

import java.util.Map;

/**
 * 信息流列表基本新闻Item (包括文字,图片,视频等)
 */
public class BaseNewsViewHolder extends BaseViewHolder<InfoStreamNewsBean>{
    /**
     * Ad footer box; null when the layout has no comBoxAdView. Its close button is matched by
     * identity in onClick.
     */
    @Nullable
    protected ComBoxAdViewStyle2 mComBoxAdView;


    /**
     * Title color used while this item's title is being spoken, read once from resources in the
     * constructor.
     */
    protected final int mVoicePlayingTitleColor;
    private SpannedTextViewTouchListener mSpannedTextViewTouchListener = new SpannedTextViewTouchListener();
    /**
     * Cache for getVideoFlagDrawable, loaded on first use and reused across binds.
     */
    private Drawable mVideoFlagDrawable;

    /**
     * Pluggable box inflated into mComBoxViewStub by setComBoxView; it stays null until that call
     * succeeds, so every use checks for null.
     */
    @Nullable
    protected IComBoxView mComBoxViewImpl;
    @Nullable
    protected ComBoxViewStub mComBoxViewStub;

    /**
     * Id of the title utterance this holder started. Non-null means speech is pending or playing:
     * isFocusRunning reports it, and handleClickTitleVoice uses it to choose between stop and
     * start.
     */
    private String mUtteranceId;
    /**
     * Maps the box's named events: the voice button toggles speech and the close button reports
     * "mis_like"; any other event name is ignored.
     */
    private IComBoxView.OnEventListener mComBoxViewOnEventListener = new IComBoxView.OnEventListener() {
        @Override
        public void onCustomEvent(String eventName, Map<String, Object> eventParams) {
            if ("click_btn_voice".equals(eventName)){
                handleClickTitleVoice();
            }else if ("click_btn_close".equals(eventName)){
                notifyCustomEvent("mis_like", null);
            }
        }
    };


    /**
     * Assigned in the constructor with the same values passed to the superclass constructor.
     */
    protected MultiChannel mMultiChannel;
    protected NewsCardParams mNewsCardParams;

    @Nullable
    protected TextView mTvTitle;

    @Nullable
    protected AbsComBoxDownload mComBoxDownload;

    @Nullable
    protected AbsComBoxDownload mComBoxDownload6;

    private View.OnClickListener mTitleVoiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClickTitleVoice();
        }
    };

    /**
     * A bean can outlive this holder's binding, so the identity check against getItem and the
     * recycled check stop a stale progress callback from changing a box that now shows another
     * item.
     */
    private InfoStreamNewsBean.OnNewsStatusListener mOnNewsStatusListener = new InfoStreamNewsBean.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull InfoStreamNewsBean newsBean, @Nullable String taskTag, AppDownStatus status, int downloadProgress) {
            if (newsBean == getItem() && !isViewRecycled()){
                if (mComBoxDownload != null){
                    mComBoxDownload.setDownStatus(status, downloadProgress);
                }
            }
        }
    };

    /**
     * Shared by both download boxes. The three link buttons open the current item's URL in
     * BrowserActivity under a fixed page title, and the close button reports "mis_like".
     */
    private OnComboxDownClickListener mOnComBoxDownloadClickListener = new OnComboxDownClickListener() {
        @Override
        public void onClickDownloadAppFunction() {
            //点击查看产品功能
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.obtain();
            params.setUrl(getItem().getAppFunctionUrl());
            params.setTitle("产品功能");
            BrowserActivity.open(context, params);
        }

        @Override
        public void onClickDownloadAppMisLike() {
            DebugLogUtil.d(TAG, "onClick 点击下载框里的[" + "X" + "]");
            notifyCustomEvent("mis_like", null);
        }

        @Override
        public void onClickDownloadAppPermissions() {
            //点击权限列表
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.obtain();
            params.setUrl(getItem().getAppPermissionUrl());
            params.setTitle("权限列表");
            BrowserActivity.open(context, params);
        }

        @Override
        public void onClickDownloadAppPrivacy() {
            //点击隐私政策
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.obtain();
            params.setUrl(getItem().getAppPrivacyUrl());
            params.setTitle("隐私政策");
            BrowserActivity.open(context, params);
        }
    };

    /**
     * Every child view is looked up by id and may be missing in a given layout, so each one is
     * null-checked before use.
     */
    public BaseNewsViewHolder(Context context, @NonNull View itemView, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, itemView, multiChannel, newsCardParams);
        itemView.setOnClickListener(new OnCustomClickListener(this));

        mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;

        mVoicePlayingTitleColor = context.getResources().getColor(R.color.smart_info_news_title_voice_playing);

        mTvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
        mComBoxAdView = (ComBoxAdViewStyle2)itemView.findViewById(R.id.comBoxAdView);
        mComBoxViewStub = (ComBoxViewStub)itemView.findViewById(R.id.comBox);
        mComBoxDownload = (AbsComBoxDownload) itemView.findViewById(R.id.comBoxDownload);
        mComBoxDownload6 = (AbsComBoxDownload) itemView.findViewById(R.id.comBoxDownload6);

       // The close button gets a listener built on this holder; onClick below recognises the
       // button by identity.
       if (mComBoxAdView != null){
           mComBoxAdView.refreshNewsCardParams(newsCardParams);
           mComBoxAdView.getBtnMisLike().setOnClickListener(new OnCustomClickListener(this));
       }

       if (mComBoxDownload != null){
           mComBoxDownload.refreshNewsCardParams(newsCardParams);
           mComBoxDownload.setOnComBoxDownloadClickListener(mOnComBoxDownloadClickListener);
       }

        if (mComBoxDownload6 != null){
            mComBoxDownload6.refreshNewsCardParams(newsCardParams);
            mComBoxDownload6.setOnComBoxDownloadClickListener(mOnComBoxDownloadClickListener);
        }

       if(mTvTitle != null){
           int titleTextSize = newsCardParams.getTitleTextSize();
           // A size of 0 or less keeps the layout's size; a value such as 48 is applied as 48 raw
           // pixels, not scaled by density.
           if (titleTextSize > 0) {
               mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
           }

           // A null color keeps the layout's color; a max-lines value of 0 or less, or one equal
           // to the current value, is skipped.
           Integer titleTextColor = newsCardParams.getTitleTextColor();
           if (titleTextColor != null) {
               mTvTitle.setTextColor(titleTextColor);
           }

           int titleMaxLines = newsCardParams.getTitleMaxLines();
           if (titleMaxLines > 0 && titleMaxLines != mTvTitle.getMaxLines()) {
               mTvTitle.setMaxLines(titleMaxLines);
           }
       }
    }

    private Drawable getVideoFlagDrawable(){
        if (mVideoFlagDrawable == null){
            mVideoFlagDrawable = getContext().getDrawable(R.drawable.smart_info_lable_video);
        }
        return mVideoFlagDrawable;
    }

    /**
     * Works as a toggle: while an utterance is tracked it is stopped with action "clickCancel";
     * otherwise a non-empty title is spoken at once with focus requested and marked as not
     * auto-read.
     */
    private void handleClickTitleVoice(){
        DebugLogUtil.d(TAG, "handleClickTitleVoice mUtteranceId:%s", mUtteranceId);
        if (mUtteranceId != null){
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            StatsParams statsParams = StatsParams.obtain();
            statsParams.setAction("clickCancel");
            ttsManager.stop(mUtteranceId, statsParams);
        }else{
            InfoStreamNewsBean newsBean = getItem();
            String title = newsBean.getTitle();
            if (!TextUtils.isEmpty(title)){
                startTitleVoice(newsBean, true, false, true);
            }
        }
    }

    /**
     * A tap passes (immediate true, auto-read false, focus true) and auto-read from
     * handleFocusGranted passes (false, true, false). The callbacks capture newsBean and title, so
     * they still refer to the spoken item after the holder has been rebound.
     */
    private void startTitleVoice(InfoStreamNewsBean newsBean, boolean immediate, boolean isAutoRead, boolean requestFocus){
        String title = newsBean.getTitle();
        TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
        Context context = getContext();
        SpeakParams params = SpeakParams.obtain();
        InfoStreamManager.getInstance();
        // 按配置在标题后追加"点击查看"提示语, 界面上的标题保持不变
        String text = InfoStreamManager.getConfig().addClickToReadMore() ? title + "。点击查看文章详情" : title;
        params.setSpeakStr(text);
        params.setForce(immediate);
        // -1 is passed through to TextToSpeechManager unchanged as the stream type.
        params.setStreamType(-1);
        params.setScene("news_title");
        params.setRequestFocus(requestFocus);
        StatsParams statsParams = StatsParams.obtain();
        statsParams.setAutoRead(isAutoRead);
        params.addStatsParams(statsParams);
        // mUtteranceId holds whatever speak returns and is reset to null in onDone and onError of
        // that same utterance, so isFocusRunning and the stop paths see "not speaking" once playback ends.
        mUtteranceId = ttsManager.start(params, new OnTTSProgressListenerAdapter(){
            @Override
            public void onDone(@NonNull SpeakItem utterance, boolean isError) {
                // Only the tracked utterance clears the id, so a late callback from an earlier
                // utterance cannot erase the id of one started after it.
                if (TextUtils.equals(utterance.getUtteranceId(), mUtteranceId)) {
                    mUtteranceId = null;
                }
                DebugLogUtil.d(TAG,"==onDone== utteranceId[%s], errorCode[%s]", utterance.getUtteranceId(), isError);

                // The title view is updated only while this holder still shows the spoken item,
                // so a callback that arrives after rebinding leaves the new item's title untouched;
                // the voice button is reset if nothing else is being read.
                if (newsBean == getItem()) {
                    updateTitleViewImageSpan(mTvTitle, newsBean, title, null, false);
                } else if (mUtteranceId == null && mComBoxViewImpl != null) {
                    mComBoxViewImpl.updateVoiceState(null, false);
                }
                refreshDebugMessage();
            }

            @Override
            public void onError(@NonNull SpeakItem utterance, int errorCode) {
                // Same id and view handling as onDone, except that the debug text is not
                // refreshed.
                if (TextUtils.equals(utterance.getUtteranceId(), mUtteranceId)) {
                    mUtteranceId = null;
                }
                DebugLogUtil.d(TAG,"==onError== utteranceId[%s], errorCode[%d]", utterance.getUtteranceId(), errorCode);
                if (newsBean == getItem()) {
                    updateTitleViewImageSpan(mTvTitle, newsBean, title, null, false);
                } else if (mUtteranceId == null && mComBoxViewImpl != null) {
                    mComBoxViewImpl.updateVoiceState(null, false);
                }
            }

            @Override
            public void onStart(@NonNull SpeakItem utterance) {
                // Overwrites the id with the one the manager reports for the utterance that
                // actually started.
                mUtteranceId = utterance.getUtteranceId();
                DebugLogUtil.d(TAG,"==onStart== utteranceId[%s],  ", utterance.getUtteranceId());
                if (newsBean == getItem()) {
                    updateTitleViewImageSpan(mTvTitle, newsBean, title, null, true);
                }
                // Set even if the holder was rebound meanwhile, so handleFocusGranted never
                // auto-reads this bean again.
                newsBean.setHasPlayTitleVoice(true);
            }
        });
    }

    /**
     * Runs on focus loss. The id is cleared right away rather than waiting for a callback, so
     * isFocusRunning turns false immediately.
     */
    private void stopTitleVoiceIfNeed(){
        if (mUtteranceId != null){
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            StatsParams statsParams = StatsParams.obtain();
            statsParams.setAction("swipeAway");
            ttsManager.stop(mUtteranceId, statsParams);
            mUtteranceId = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateTitleViewImageSpan(TextView view, InfoStreamNewsBean newsBean, String title, Drawable textViewLableDrawable, boolean isVoicePlaying) {
        if (mComBoxViewImpl != null){
           mComBoxViewImpl.updateVoiceState(null, isVoicePlaying);
        }

        if (isVoicePlaying){
            view.setTextColor(mVoicePlayingTitleColor);
        }else{
            updateReadState(view, newsBean.isRead());
        }

    }





    protected final SmartInfoWidgetParams getSmartInfoWidgetParams(){
        return mNewsCardParams.getSmartInfoWidgetParams();
    }

    /**
     * The base handling runs first, then any title speech is stopped.
     */
    @Override
    public void handleFocusDenied(boolean completely) {
        super.handleFocusDenied(completely);
        stopTitleVoiceIfNeed();
    }

    /**
     * Auto-reads only when every condition holds: this bean has not been read aloud, list-page
     * voice is on, card auto-read is on, nothing is tracked, the title is non-empty and the title
     * view exists. It returns true when speech was started; the runnable argument is not used
     * here.
     */
    @Override
    public boolean handleFocusGranted(FnRunnable<Void> runnable) {
        InfoStreamNewsBean newsBean = getItem();
        if (newsBean != null){
            String title = newsBean.getTitle();
            boolean isHasPlayTitleVoice = newsBean.isHasPlayTitleVoice();

            SmartInfoWidgetParams params = getSmartInfoWidgetParams();
            boolean isSupportReadText = params.isListPageVoiceEnabled();

            NewsCardParams newsCardParams = this.mNewsCardParams;
            boolean isAutoReadTextEnable = newsCardParams.isAutoReadTextEnable();

            DebugLogUtil.d(TAG, "==handleFocusGranted== isHasPlayTitleVoice[%s], isSupportReadText[%s], isAutoReadTextEnable[%s], mUtteranceId[%s], title[%s], mTitleTextView[%s]",
                    isHasPlayTitleVoice, isSupportReadText, isAutoReadTextEnable, mUtteranceId, title, mTvTitle);

            if (!isHasPlayTitleVoice && isSupportReadText && isAutoReadTextEnable && mUtteranceId == null && !TextUtils.isEmpty(title) && mTvTitle != null ){
                startTitleVoice(newsBean, false, true, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFocusRunning() {
        // True from the moment start returns an id until the tracked utterance finishes or errors,
        // or focus loss stops it.
        return mUtteranceId != null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == itemView){
            DebugLogUtil.d(TAG, "onClick 点击 itemView");

            CustomArrayMap extra = new CustomArrayMap();
            extra.put("click_area", "itemView");
            notifyItemClick(extra);

            setNewsReadState(getItem(), true);
        }else if (mComBoxAdView != null && mComBoxAdView.getBtnMisLike() == v){
            DebugLogUtil.d(TAG, "onClick 点击ComBox里的[" + "X" + "]");
            notifyCustomEvent("mis_like", null);
        } else if (v == mTvTitle) {
            CustomArrayMap extra = new CustomArrayMap();
            extra.put("click_area", "itemView");
            notifyItemClick(extra);
            setNewsReadState(getItem(), true);
        }
    }
    @Override
    public boolean onInterceptFocus() {
        InfoStreamManager infoStreamManager = InfoStreamManager.getInstance();
        return infoStreamManager.isVoiceEnabled() && getSmartInfoWidgetParams().isListPageVoiceEnabled() && mNewsCardParams.isAutoReadTextEnable();
    }

    @Override
    protected void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        if (visible) {
            notifyCustomEvent("exposure", null);
        }
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        getItem().setOnNewsStatusListener(null);
        if (mComBoxViewImpl != null){
            mComBoxViewImpl.onViewRecycled();
        }
    }

    /**
     * Takes effect only when the layout has the stub and the argument is non-null; otherwise any
     * earlier box stays. Returns this so calls can be chained.
     */
    public BaseNewsViewHolder setComBoxView(IComBoxView comBoxViewImpl) {
        if (mComBoxViewStub != null && comBoxViewImpl != null){
            mComBoxViewImpl = comBoxViewImpl;
            mComBoxViewImpl.setOnEventListener(mComBoxViewOnEventListener);
            mComBoxViewStub.inflate(comBoxViewImpl, mNewsCardParams);
        }
        return this;
    }

    /**
     * The flag is written on the bean, so the read state survives rebinding; then the title is
     * recolored.
     */
    protected void setNewsReadState(InfoStreamNewsBean newsBean, boolean isRead) {
        newsBean.setRead(isRead);
        updateReadState(mTvTitle, isRead);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setSupportReadTxt(boolean isSupportReadText) {
        super.setSupportReadTxt(isSupportReadText);

        InfoStreamNewsBean newsBean = getItem();
        if (newsBean != null){
            String title = newsBean.getTitle();
            if (mTvTitle != null && !TextUtils.isEmpty(title)){
                if (mComBoxViewImpl != null){
                    mComBoxViewImpl.setSupportVoice(isSupportReadText);
                }
            }
        }
    }

    /**
     * For a video item, a playing video shows "正在播放", a positive duration is shown formatted by
     * SmartVideoUtils.stringForTime, and zero or a negative duration hides the label. A non-video
     * item hides both views.
     */
    protected void setVideoOptions(InfoStreamNewsBean newsBean, View videoOptFlag, TextView vOptDuration){
        if(InfoNewsUtils.isVideoTypeNews(newsBean)){
            videoOptFlag.setVisibility(View.VISIBLE);

            if (newsBean.isPlayingVideo()){
                vOptDuration.setText("正在播放");
                vOptDuration.setVisibility(View.VISIBLE);
            }else if (newsBean.getvDuration() > 0){
                vOptDuration.setText(SmartVideoUtils.stringForTime(newsBean.getvDuration()));
                vOptDuration.setVisibility(View.VISIBLE);
            }else{
                vOptDuration.setText(null);
                vOptDuration.setVisibility(View.GONE);
            }
        }else {
            videoOptFlag.setVisibility(View.GONE);
            vOptDuration.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setupTitleView(TextView textView, InfoStreamNewsBean newsBean) {
        if (textView != null){
            String title = newsBean.getTitle();
            if (isSupportTitleVideoFlag() && InfoNewsUtils.isVideoTypeNews(newsBean)){
                CharSequence spanString = UiUtils.newTitleSpannable(title, getVideoFlagDrawable(), null);
                textView.setText(spanString);
            }else{
                textView.setText(title);
            }
            textView.setOnClickListener(new OnCustomClickListener(this));
        }
    }

    /**
     * Defaults to false; a subclass returns true to show the video flag in the title.
     */
    protected boolean isSupportTitleVideoFlag(){
        return false;
    }

    /**
     * A null view is ignored; the color comes from one of two resources chosen by isRead.
     */
    protected void updateReadState(TextView textView, boolean isRead) {
        if(textView != null){
            int textColorId = isRead ? R.color.smart_info_card_item_already_read_text : R.color.smart_info_card_item_no_read_text;
            int textColor = textView.getContext().getResources().getColor(textColorId);
            textView.setTextColor(textColor);
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        super.onBindViewHolder(newsBean, position);

        DebugLogUtil.d(TAG, "onBindViewHolder  position[%d] ad[%d] mComBoxViewImpl[%s]", position, newsBean.getNewsAdType(), mComBoxViewImpl);

        setupTitleView(mTvTitle, newsBean);
        updateReadState(mTvTitle, newsBean.isRead());

        if(!newsBean.isAd()){
            if (mComBoxViewStub != null){
                mComBoxViewStub.setVisibility(View.VISIBLE);
                if (mComBoxViewImpl != null){
                    mComBoxViewImpl.onBindViewHolder(newsBean, position);
                }
            }
        }else{
            if (mComBoxViewStub != null){
                mComBoxViewStub.setVisibility(View.GONE);
            }
        }

        if (mComBoxDownload != null){
            if (newsBean.isAppDownload()){
                mComBoxDownload.onBindViewHolder(newsBean, position);
            }
        }

        if (mComBoxDownload6 != null){
            if (newsBean.isAppDownload()){
                mComBoxDownload6.onBindViewHolder(newsBean, position);
            }
        }

        if (mComBoxAdView != null){
            mComBoxAdView.onBindViewHolder(newsBean, position);
        }

        if (newsBean.isAppDownload()){
            ViewUtils.setVisibility(mComBoxAdView, View.GONE);
            ViewUtils.setVisibility(mComBoxDownload, View.VISIBLE);
            ViewUtils.setVisibility(mComBoxDownload6, View.VISIBLE);
        }else if (newsBean.isAd()){
            ViewUtils.setVisibility(mComBoxAdView, View.VISIBLE);
            ViewUtils.setVisibility(mComBoxDownload, View.GONE);
            ViewUtils.setVisibility(mComBoxDownload6, View.GONE);
        }else{
            ViewUtils.setVisibility(mComBoxAdView, View.GONE);
            ViewUtils.setVisibility(mComBoxDownload, View.GONE);
            ViewUtils.setVisibility(mComBoxDownload6, View.GONE);
        }

        // Registered after the boxes are bound, so status callbacks update the box now showing
        // this item; cleared again in onViewRecycled.
        newsBean.setOnNewsStatusListener(mOnNewsStatusListener);

        //曝光点位
        notifyItemExposure(null);
        newsBean.notifyCpNewsImpression(itemView);
        DebugLogUtil.d(TAG, "onBindViewHolder title:%s, imageUrls:%s", newsBean.getTitle(), newsBean.getImageUrls());
    }
}
