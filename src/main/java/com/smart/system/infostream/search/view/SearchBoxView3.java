/*
 * Works like the rotating-hint search box and adds a collapsed state, tracked by mIsExpended.
 * Collapsing shrinks the box to wrap its content and hides the icon and hint. Expanding restores
 * full width, shows them again and restarts rotation through updateHintText. A LayoutTransition
 * animates these visibility changes. While collapsed, the rotation callback and updateHintText do
 * nothing and do not reschedule. The search button also stops running the shown entry and opens
 * the search home instead.
 */
package com.smart.system.infostream.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoSearchBox3Binding;
import com.smart.system.infostream.search.SearchHomeActivity;
import com.smart.app.jijia.xin.todayVideo.search.HotInfo;
import com.smart.system.infostream.search.data.SearchModel;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.OnCustomClickListener;

import java.util.List;

public class SearchBoxView3 extends LinearLayout implements View.OnClickListener {
    static final String TAG = "SearchBoxView";
    private SmartInfoSearchBox3Binding mBinding;
    private HotInfo mCurHotInfo;
    private boolean mHotListEnabled = false;
    /**
     * Starts true. Only startCollapseAnimator and startExpendAnimator change it, and each acts
     * only when the state actually flips.
     */
    private boolean mIsExpended = true;

    public SearchBoxView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The default LayoutTransition animates children appearing and disappearing when the icon
        // and hint toggle between GONE and VISIBLE.
        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);

        int padding = ViewUtils.dp2px(context, 5);
        setPadding(padding, padding, padding, padding);
        mBinding = SmartInfoSearchBox3Binding.inflate(LayoutInflater.from(context), this);

        DrawableCreater drawableCreater = DrawableCreater.with(context);
        drawableCreater.strokeWidth(ViewUtils.dp2px(context, 1));
        drawableCreater.strokeColor(0xFFFF0000);
        drawableCreater.solidColor(Color.WHITE);
        drawableCreater.cornerRadius(Integer.MAX_VALUE);
        drawableCreater.applyTo(this);

        OnCustomClickListener onCustomClickListener = new OnCustomClickListener(this);
        setOnClickListener(onCustomClickListener);
        mBinding.btnSearch.setOnClickListener(onCustomClickListener);
    }

    private void startSearchActivity(HotInfo hotInfo, boolean execSearch) {
        Intent intent = new Intent();
        intent.setClass(getContext(), SearchHomeActivity.class);
        intent.putExtra("hot_info", hotInfo);
        intent.putExtra("exec_search", execSearch);
        CommonUtils2.launchActivity(getContext(), intent);
    }

    private Callback2<String> mRunnableUpdateHintText = new Callback2<String>() {
        @Override
        public void call(@Nullable String msg) {
            // A tick that lands while collapsed is dropped without reposting. Rotation stays
            // stopped until startExpendAnimator calls updateHintText.
            if (mIsExpended) {
                updateHintText(true);
            }
        }
    };

    private void updateHintText(boolean needAnimator) {
        final TextView tvHint = mBinding.tvSearchHint;
        if (!mHotListEnabled) {
            tvHint.setText("搜索感兴趣的内容");
            return;
        }
        List<HotInfo> hotInfos = SearchModel.getInstance().getHotInfos();
        if (CommonUtils2.isCollectionEmpty(hotInfos)) {
            tvHint.setText("搜索感兴趣的内容");
            return;

        } else if (!mIsExpended) {
            return;

        } else {
            int size = hotInfos.size();
            // The modulo keeps the index in 0..size-1. For example, size 3 and a draw of 3 give
            // index 0.
            int mHotInfoIndex = CommonUtils2.randomInt(0, size) % size;
            mCurHotInfo = hotInfos.get(mHotInfoIndex);
            DebugLogUtil.d(TAG, "updateHintText mHotInfoIndex:" + mHotInfoIndex + ", withAnim:" + needAnimator);
            if (needAnimator) {
                // Slide up by the measured height while fading out over 500 ms, then enter from
                // one height below while fading in.
                PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationY", 0, 0 - tvHint.getMeasuredHeight());
                PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator pvhAnimator1 = ObjectAnimator.ofPropertyValuesHolder(tvHint, propertyValuesHolder1, propertyValuesHolder2).setDuration(500);

                PropertyValuesHolder propertyValuesHolder3 = PropertyValuesHolder.ofFloat("translationY", tvHint.getMeasuredHeight(), 0);
                PropertyValuesHolder propertyValuesHolder4 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
                ObjectAnimator pvhAnimator2 = ObjectAnimator.ofPropertyValuesHolder(tvHint, propertyValuesHolder3, propertyValuesHolder4).setDuration(500);
                pvhAnimator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        tvHint.setText(mCurHotInfo.getTitle());
                    }
                });

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(pvhAnimator1);
                animatorSet.play(pvhAnimator2).after(pvhAnimator1);
                animatorSet.start();

            } else {
                tvHint.setText(mCurHotInfo.getTitle());
            }
        }
        // At most one tick is ever pending, because the previous one is removed before posting.
        removeCallbacks(mRunnableUpdateHintText);
        postDelayed(mRunnableUpdateHintText, 10 * 1000);
    }

    public boolean isExpended() {
        return mIsExpended;
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // A box tap passes mCurHotInfo even when collapsed. That entry is the last one chosen
            // before collapsing, or null.
            startSearchActivity(mCurHotInfo, false);
            SmartInfoStatsUtils.search_box_click(getContext(), "open_search_home");

        } else if (v == mBinding.btnSearch) {
            // When collapsed the hint is hidden, so the button opens the home without an entry
            // even if one was chosen.
            if (mCurHotInfo != null && mIsExpended) {
                startSearchActivity(mCurHotInfo, true);
                SmartInfoStatsUtils.search_box_click(getContext(), "open_search_result");

            } else {
                startSearchActivity(null, false);
                SmartInfoStatsUtils.search_box_click(getContext(), "open_search_home");
            }
        }
    }

    public void setHotListEnabled(boolean enabled) {
        // Enabling fetches the hot list asynchronously and then shows an entry without animation,
        // which starts the cycle if expanded. Disabling stops rotation at the next tick.
        if (mHotListEnabled != enabled) {
            mHotListEnabled = enabled;
            if (mHotListEnabled) {
                SearchModel.getInstance().getHotInfosAsync(new Callback2<List<HotInfo>>() {
                    @Override
                    public void call(List<HotInfo> entity) {
                        updateHintText(false);
                    }
                });
            }
        }
    }

    /**
     * getLayoutParams must be non-null here, so the view needs layout params from a parent first.
     * The width change takes effect on the relayout caused by the visibility changes.
     */
    public void startCollapseAnimator() {
        if (mIsExpended) {
            mIsExpended = false;
            getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mBinding.searchIcon.setVisibility(GONE);
            mBinding.tvSearchHint.setVisibility(GONE);
        }
    }

    /**
     * Restores full width and the hidden views. updateHintText(false) then picks a fresh entry
     * right away and starts a new 10-second cycle.
     */
    public void startExpendAnimator() {
        if (!mIsExpended) {
            mIsExpended = true;
            getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBinding.searchIcon.setVisibility(VISIBLE);
            mBinding.tvSearchHint.setVisibility(VISIBLE);
            updateHintText(false);
        }
    }
}
