/*
 * Turns a rightward drag that starts at the left edge into a drag of this whole layout, and
 * finishes the hosting Activity if it is released far enough. onInterceptTouchEvent watches DOWN
 * and MOVE while swiping is enabled. Once the gesture qualifies, it sets mSwiping so that the
 * layout takes the remaining events from its children. onTouchEvent then moves the layout with the
 * finger and decides on release whether to close or snap back. mDownX and mSwiping are shared
 * between the two methods.
 */
package com.smart.system.infostream.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Root of a detail page that closes the page when the user swipes from the left edge to the right
 * over a third of its width.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int mTouchSlop;
    /**
     * Off by default, so touches pass straight through until setSwipeEnable(true) is called.
     */
    private boolean mSwipeEnable = false;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping = false;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each new gesture clears the swipe flag left from the previous one.
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a swipe that starts near the left edge and goes mostly right is taken.
                if (mDownX < getWidth() / 10f && dx > mTouchSlop && dx > Math.abs(dy) * 2) {
                    // Example: a width of 1080 requires a start x under 108. With a slop of 24, dx
                    // 30 and dy 10 qualifies, since 30 > 24 and 30 > 20.
                    mSwiping = true;
                }
                break;
            default:
                break;
        }
        return mSwiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Event x is relative to the already translated view, so adding the current
                // translation gives the finger's travel since DOWN. The result is clamped at 0, so
                // the page never moves left of its place.
                setTranslationX(Math.max(0, ev.getX() + getTranslationX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                // Uses the same travel as above. More than a third of the width, e.g. over 360 px
                // on a 1080 px layout, closes the page.
                if (ev.getX() + getTranslationX() - mDownX > getWidth() / 3f) {
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.finish();
                        return true;
                    }
                }
                // A drag that is too short, or a context chain with no Activity, snaps the page
                // back.
                setTranslationX(0);
                return true;
            default:
                return true;
        }
    }

    @Nullable
    private Activity findActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears, and returns null when the chain
        // ends first.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
