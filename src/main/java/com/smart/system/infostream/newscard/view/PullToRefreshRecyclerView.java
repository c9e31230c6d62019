package com.smart.system.infostream.newscard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

/**
 * A news list with pull to refresh: pulling the list down while it is at its top shows a header
 * line, and releasing it far enough starts a refresh until finishRefresh is called. Loading more
 * is done by the list itself.
 */
public class PullToRefreshRecyclerView extends FrameLayout {
    private final SmartInfoRecyclerView mRecyclerView;
    private final TextView mHeader;
    private final int mTouchSlop;
    private final int mRefreshDistance;
    @Nullable
    private OnRefreshListener mOnRefreshListener;
    private float mDownY;
    private boolean mDragging = false;
    private boolean mRefreshing = false;

    public PullToRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (56 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setText(R.string.smart_info_pull_refreshing);
        mHeader.setTextColor(Color.GRAY);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshDistance, Gravity.TOP));
        mRecyclerView = new SmartInfoRecyclerView(context);
        mRecyclerView.setId(R.id.smart_info_recycler_view);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public SmartInfoRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * Ends the refresh and moves the list back to the top of the view.
     */
    public void finishRefresh(boolean success) {
        mRefreshing = false;
        animateOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mOnRefreshListener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRecyclerView.canScrollVertically(-1) && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset((int) offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (offset >= mRefreshDistance) {
                    startRefresh();
                } else {
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        animateOffset(mRefreshDistance);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void setOffset(int offset) {
        mHeader.setVisibility(offset > 0 ? VISIBLE : GONE);
        mRecyclerView.setTranslationY(offset);
    }

    private void animateOffset(int to) {
        ValueAnimator animator = ValueAnimator.ofInt((int) mRecyclerView.getTranslationY(), to);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public interface OnRefreshListener {
        void onRefresh(@NonNull PullToRefreshRecyclerView view);
    }
}
