/*
 * Tracks one gesture at a time from its down point. shouldInterceptTouchEvent and
 * processTouchEvent both record the down position and call tryStartDrag on moves. Once a drag
 * starts, the helper keeps reporting deltas from that down point until up or cancel ends it. The
 * callback decides whether a drag may start, and it receives the start, every move and the end
 * with the total delta.
 */
package com.smart.system.infostream.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Detects a downward drag that starts inside a view and reports its phases to a callback (used to
 * pull a video detail page into full screen). The drag starts once the finger moved down more
 * than the slop, more than sideways, and the callback allows it.
 */
public class InfoViewDragHelper {
    private final View mParent;
    /**
     * Converted to pixels once: 8 dp at density 3 gives 24 px.
     */
    private final int mTouchSlop;
    @Nullable
    private Callback mCallback;
    private float mDownX;
    private float mDownY;
    private boolean mDragging = false;

    private InfoViewDragHelper(View parent, int touchSlopDp, @Nullable Callback callback) {
        mParent = parent;
        mTouchSlop = (int) (touchSlopDp * parent.getResources().getDisplayMetrics().density);
        mCallback = callback;
    }

    /**
     * @param touchSlopDp how far in dp the finger must move before a drag starts
     */
    public static InfoViewDragHelper create(View parent, int touchSlopDp, @Nullable Callback callback) {
        return new InfoViewDragHelper(parent, touchSlopDp, callback);
    }

    public void setCallback(@Nullable Callback callback) {
        mCallback = callback;
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each new gesture starts as not dragging.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag(ev);
                }
                break;
            default:
                break;
        }
        // True once a drag has started, so the view takes the rest of the gesture from its
        // children.
        return mDragging;
    }

    public boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The view receives the rest of the gesture only when the callback allows a drag;
                // returning false here lets the gesture pass on.
                return mCallback != null && mCallback.canDrag();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev);
                }
                if (mDragging && mCallback != null) {
                    // Deltas are measured from the down point, not from the previous event.
                    mCallback.onDragging(ev.getX() - mDownX, ev.getY() - mDownY);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag(ev);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    private void tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Only a downward move past the slop that is steeper than it is wide starts a drag. With a
        // 24 px slop, dx 10 and dy 30 start one, dx -40 and dy 30 do not, and an upward move never
        // does.
        if (mCallback != null && dy > mTouchSlop && Math.abs(dy) > Math.abs(dx) && mCallback.canDrag()) {
            mDragging = true;
            // Stops the ancestors of the parent, such as a scrolling list, from taking the gesture
            // once the drag has started.
            mParent.getParent().requestDisallowInterceptTouchEvent(true);
            mCallback.onDragStart();
        }
    }

    private void endDrag(MotionEvent ev) {
        mDragging = false;
        if (mCallback != null) {
            // Reports the total movement since the down point, with no completion runnable.
            mCallback.onDragEnd(ev.getX() - mDownX, ev.getY() - mDownY, null);
        }
    }

    public abstract static class Callback {
        public abstract boolean canDrag();

        public abstract void onDragStart();

        public abstract void onDragEnd(float deltaX, float deltaY, @Nullable Runnable onCompletedRunnable);

        /**
         * Optional; it does nothing unless overridden.
         */
        public void onDragging(float eventDeltaX, float eventDeltaY) {
        }
    }
}
