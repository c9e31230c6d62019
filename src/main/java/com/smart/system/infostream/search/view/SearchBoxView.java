/*
 * Shows a rounded search box whose hint text rotates through a hot-search list and opens the
 * search screen when tapped. setHotListEnabled turns rotation on: it fetches the hot list
 * asynchronously, then updateHintText shows a random entry and schedules itself every 10 seconds.
 * The entry on show is kept in mCurHotInfo, and onClick uses it. A tap on the box opens the search
 * home with that entry. A tap on the search button runs the search for that entry at once.
 */
package com.smart.system.infostream.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoSearchBoxBinding;
import com.smart.system.infostream.search.SearchHomeActivity;
import com.smart.app.jijia.xin.todayVideo.search.HotInfo;
import com.smart.system.infostream.search.data.SearchModel;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.OnCustomClickListener;

import java.util.List;

public class SearchBoxView extends LinearLayout implements View.OnClickListener {
    static final String TAG = "SearchBoxView";
    private SmartInfoSearchBoxBinding mBinding;
    /**
     * Hot entry whose title is on show. It stays null until rotation has picked one, and onClick
     * reads it to choose between opening the search home and running a search.
     */
    private HotInfo mCurHotInfo;
    /**
     * Changed only by setHotListEnabled. While it is false, updateHintText shows the default text
     * and returns before rescheduling, so rotation stops.
     */
    private boolean mHotListEnabled = false;

    public SearchBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflating with this as the parent puts the layout's children directly inside this
        // LinearLayout.
        mBinding = SmartInfoSearchBoxBinding.inflate(LayoutInflater.from(context), this);

        DrawableCreater drawableCreater = DrawableCreater.with(context);
        drawableCreater.strokeWidth(ViewUtils.dp2px(context, 1));
        drawableCreater.strokeColor(0xFF666666);
        drawableCreater.solidColor(Color.WHITE);
        drawableCreater.cornerRadius(Integer.MAX_VALUE);
        drawableCreater.applyTo(this);

        // One listener serves both the box and the button. onClick tells them apart by view
        // identity.
        OnCustomClickListener onCustomClickListener = new OnCustomClickListener(this);
        setOnClickListener(onCustomClickListener);
        mBinding.btnSearch.setOnClickListener(onCustomClickListener);
    }

    /**
     * SearchHomeActivity receives the hot entry, which may be null, and whether to run the search
     * at once.
     */
    private void startSearchActivity(HotInfo hotInfo, boolean execSearch) {
        Intent intent = new Intent();
        intent.setClass(getContext(), SearchHomeActivity.class);
        intent.putExtra("hot_info", hotInfo);
        intent.putExtra("exec_search", execSearch);
        CommonUtils2.launchActivity(getContext(), intent);
    }

    /**
     * Posted 10 seconds after each successful update, and rotates the hint with the animation.
     */
    private Callback2<String> mRunnableUpdateHintText = new Callback2<String>() {
        @Override
        public void call(@Nullable String msg) {
            updateHintText(true);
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

        } else {
            int size = hotInfos.size();
            // The modulo keeps the index in 0..size-1 even if randomInt can return its upper
            // bound. For example, size 4 and a draw of 4 give index 0. The same entry can be
            // picked twice in a row.
            int mHotInfoIndex = CommonUtils2.randomInt(0, size) % size;
            mCurHotInfo = hotInfos.get(mHotInfoIndex);
            DebugLogUtil.d(TAG, "updateHintText mHotInfoIndex:" + mHotInfoIndex + ", withAnim:" + needAnimator);
            if (needAnimator) {
                // First half slides the hint up by its own measured height while fading out over
                // 500 ms. Before the view is measured the height is 0, so only the fade plays.
                PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationY", 0, 0 - tvHint.getMeasuredHeight());
                PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator pvhAnimator1 = ObjectAnimator.ofPropertyValuesHolder(tvHint, propertyValuesHolder1, propertyValuesHolder2).setDuration(500);

                // Second half starts one height below and slides back to 0, so the text seems to
                // scroll upward.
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
        // Removing first keeps at most one pending tick, so repeated calls do not stack timers.
        // The early returns above skip this, which ends the cycle.
        removeCallbacks(mRunnableUpdateHintText);
        postDelayed(mRunnableUpdateHintText, 10 * 1000);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            startSearchActivity(mCurHotInfo, false);
            SmartInfoStatsUtils.search_box_click(getContext(), "open_search_home");

        } else if (v == mBinding.btnSearch) {
            // With a hint entry the button searches it directly. Without one it falls back to the
            // plain search home.
            if (mCurHotInfo != null) {
                startSearchActivity(mCurHotInfo, true);
                SmartInfoStatsUtils.search_box_click(getContext(), "open_search_result");

            } else {
                startSearchActivity(null, false);
                SmartInfoStatsUtils.search_box_click(getContext(), "open_search_home");
            }
        }
    }

    public void setHotListEnabled(boolean enabled) {
        // Reacts only to a change of state. Enabling shows the first entry without animation once
        // the list arrives, which also starts the 10-second cycle. Disabling only flips the flag,
        // and the next pending tick then shows the default text and stops.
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
}
