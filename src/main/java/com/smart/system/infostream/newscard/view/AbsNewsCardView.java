/*
 * Base card view that tracks a create/resume/pause/destroy lifecycle with one-shot flags. Each
 * transition logs and reports an "info_newscard_lifecycle" analytics event carrying the lifecycle
 * name, start source and channel name. The final create, resume and pause methods guard the
 * protected hooks: onCreate runs once, and onResumeV2 and onPauseV2 run only when the resumed flag
 * actually changes. Resume and pause are also forwarded to a LifecycleViewManager, and subclasses
 * extend the hooks and the no-op setters.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.newscard.LifecycleViewManager;

import java.util.Locale;

public abstract class AbsNewsCardView extends RelativeLayout {
    /**
     * Per-instance tag built from the runtime class name, the hex identity hash and the channel
     * name, for example "SomeCardView-1a2b3c【Video】", so logs from several cards can be told
     * apart.
     */
    protected final String TAG;
    private final String mPositionId;
    protected final MultiChannel mMultiChannel;
    protected final NewsCardParams mNewsCardParams;
    /**
     * Set by destroy and never cleared.
     */
    private boolean mIsDestroyed = false;
    /**
     * Changed only by resume and pause.
     */
    private boolean mIsResumed = false;
    /**
     * 只走一次create
     */
    private boolean mIsCreated = false;

    /**
     * {@link #mIsResumed}
     */
    public final boolean isCardResume() {
        return mIsResumed;
    }

    /**
     * Returns the same flag as isCardResume.
     */
    public final boolean isResumed() {
        return mIsResumed;
    }

    /**
     * Receives resume and pause from onResumeV2 and onPauseV2.
     */
    private LifecycleViewManager mLifecycleViewManager = new LifecycleViewManager(null);

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel,
                           @NonNull NewsCardParams newsCardParams) {
        super(context);
        final String simpleName = this.getClass().getSimpleName();
        final String channelName = multiChannel.getName();
        // getClass() gives the concrete subclass, so the tag names the real card type.
        this.TAG = String.format(Locale.getDefault(), "%s-%s【%s】", simpleName, Integer.toHexString(this.hashCode()), channelName);
        this.mPositionId = multiChannel.getPositionId();
        this.mNewsCardParams = newsCardParams;
        this.mMultiChannel = multiChannel;
    }

    /**
     * Repeat calls do nothing, so onCreate and its analytics event happen once.
     */
    public final void create() {
        if (!mIsCreated) {
            mIsCreated = true;
            onCreate();
        }
    }

    /**
     * An override that skips super drops the create event.
     */
    protected void onCreate() {
        DebugLogUtil.d(TAG, "onCreate");

        Context context = AppContextHolder.getContext();
        DataMap dataMap = DataMap.obtain();
        dataMap.put("lifecycle", "create");
        dataMap.put("startSource", mMultiChannel.getStartSource());
        dataMap.put("channelName", mMultiChannel.getName());
        AnalysisReporter.onEvent(context, "info_newscard_lifecycle", dataMap);
    }


    /**
     * Only logs; it changes no state.
     */
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "==stop==");
    }

    /**
     * Not guarded, so each call reports another destroy event. It does not call pause, so the
     * resume flag is left as it is.
     */
    public void destroy() {
        DebugLogUtil.d(TAG, "==destroy==");
        mIsDestroyed = true;

        Context context = AppContextHolder.getContext();
        DataMap dataMap = DataMap.obtain();
        dataMap.put("lifecycle", "destroy");
        dataMap.put("startSource", mMultiChannel.getStartSource());
        dataMap.put("channelName", mMultiChannel.getName());
        AnalysisReporter.onEvent(context, "info_newscard_lifecycle", dataMap);
    }

    /**
     * @return 消费了是返回true; 其他返回false
     */
    public boolean onBackPressed(boolean isDoubleClicked) {
        return false;
    }

    @NonNull
    public LifecycleViewManager getLifecycleViewManager() {
        return mLifecycleViewManager;
    }
    /**
     * Reached only through resume when the card was not already resumed. It notifies the lifecycle
     * manager before reporting.
     */
    protected void onResumeV2() {
        final String visibilityInfo = UiUtils.toVisibilityString(getVisibility());
        DebugLogUtil.d(TAG, "==onResumeV2==, parent[%s], visibility[%s]", getParent(), visibilityInfo);

        mLifecycleViewManager.handleOnResume();

        Context context = AppContextHolder.getContext();
        DataMap dataMap = DataMap.obtain();
        dataMap.put("lifecycle", "resume");
        dataMap.put("startSource", mMultiChannel.getStartSource());
        dataMap.put("channelName", mMultiChannel.getName());
        AnalysisReporter.onEvent(context, "info_newscard_lifecycle", dataMap);
    }

    /**
     * Reached only through pause when the card was resumed.
     */
    protected void onPauseV2() {
        final String visibilityInfo = UiUtils.toVisibilityString(getVisibility());
        DebugLogUtil.d(TAG, "==onPauseV2==, parent[%s], visibility[%s]", getParent(), visibilityInfo);

        mLifecycleViewManager.handleOnPause();

        Context context = AppContextHolder.getContext();
        DataMap dataMap = DataMap.obtain();
        dataMap.put("lifecycle", "pause");
        dataMap.put("startSource", mMultiChannel.getStartSource());
        dataMap.put("channelName", mMultiChannel.getName());
        AnalysisReporter.onEvent(context, "info_newscard_lifecycle", dataMap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        DebugLogUtil.d(TAG, "onWindowVisibilityChanged visibility[%s]", UiUtils.toVisibilityString(visibility));
    }

    public final void pause() {
        if (mIsResumed) {
            // The flag is cleared before the hook runs, so isResumed() is already false inside
            // onPauseV2.
            mIsResumed = false;
            onPauseV2();
        }
    }

    public final void resume() {
        if (!mIsResumed) {
            // The flag is set before the hook runs, so isCardResume() is already true inside
            // onResumeV2.
            mIsResumed = true;
            onResumeV2();
        }
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    @Override
    public String toString() {
        return "AbsNewsCardView{" +
                "mMultiChannel=" + mMultiChannel +
                "} " + super.toString();
    }

    /**
     * No-op hooks that subclasses may override.
     */
    public void setAutoReadTextEnable(boolean autoReadTextEnable) {

    }

    public void setSupportReadTxt(boolean bSupportReadTxt) {
    }

    public void setDarkMode(boolean mode) {

    }

    public NewsCardParams getNewsCardParams() {
        return mNewsCardParams;
    }
}
