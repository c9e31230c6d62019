/*
 * Base fragment that logs lifecycle callbacks through DebugLogUtil under the subclass name. It
 * keeps two flags for subclasses: one follows onResume and onPause, the other follows
 * setUserVisibleHint. It also provides a default back-press response of not handling the event.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;

/**
 * 记录可见与 resume 状态的基础 Fragment
 */
public class BaseFragment extends Fragment implements FragmentBackHandler {
    /**
     * Changed only by setUserVisibleHint; onHiddenChanged logs but leaves it alone.
     */
    protected boolean mIsVisibleToUser = false;
    /**
     * True between onResume and onPause.
     */
    protected boolean mIsResume = false;

    /**
     * Computed per instance from the runtime class, so logs show the concrete subclass name.
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.log(TAG, "onCreate");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLogUtil.log(TAG, "onHiddenChanged onHiddenChanged:" + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
        DebugLogUtil.log(TAG, "onPause mIsVisibleToUser:" + mIsVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        DebugLogUtil.log(TAG, "onResume mIsVisibleToUser:" + mIsVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLogUtil.log(TAG, "onViewCreated view:" + view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        DebugLogUtil.log(TAG, "setUserVisibleHint isVisibleToUser:" + isVisibleToUser);
    }

    @Override
    public boolean onBackPressed() {
        // Subclasses return true to consume the back press.
        return false;
    }
}
