package com.smart.system.infostream.ui.newscard;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Keeps whether the page that owns it is resumed; a manager made under a parent counts as resumed
 * only while its parent is too.
 */
public class LifecycleViewManager {
    private static final String TAG = "LifecycleViewManager";
    @Nullable
    private final LifecycleViewManager mParent;
    private boolean mIsResumed = false;

    public LifecycleViewManager(@Nullable LifecycleViewManager parent) {
        mParent = parent;
    }

    public void handleOnResume() {
        mIsResumed = true;
        DebugLogUtil.d(TAG, "handleOnResume resumed[%s]", isResumed());
    }

    public void handleOnPause() {
        mIsResumed = false;
        DebugLogUtil.d(TAG, "handleOnPause");
    }

    public boolean isResumed() {
        return mIsResumed && (mParent == null || mParent.isResumed());
    }
}
