/*
 * Container that the user drags by finger within its parent, moving it by translation rather than
 * by layout position. onLayout stores the allowed translation range. Touches reach the children
 * until the finger moves past the touch slop; after that the gesture is taken over and the view
 * follows the finger, clamped to that range. On release it snaps horizontally to the nearer side,
 * or always to the right if keepRightEdge is set, with a short animation, then notifies the
 * MoveEndListener. Clicks and long clicks are blocked during a drag or a snap.
 */
package com.smart.system.commonlib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;

/**
 * 支持拖动
 *
 */
public class DraggableFrameLayout extends FrameLayout {
    /**
     * System touch slop in pixels; movement beyond it from the down point turns a touch into a
     * drag.
     */
    private final int touchSlop;
    /**
     * Down coordinates measure the total travel for the slop test; the last coordinates give the
     * per-event step applied to the translation.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging = false;

    private float moveX;
    private float moveY;
    /**
     * When true, release always snaps to maxTx, whichever side is nearer.
     */
    private boolean keepRightEdge;

    private MoveEndListener moveEndListener;
    /**
     * True while the snap animation runs; touch handling returns false early during that time.
     */
    private boolean animating = false;
    /**
     * Translation bounds, zero until the first changed layout, so a drag before then stays pinned
     * at zero.
     */
    private float minTx = 0, maxTx = 0, minTy = 0, maxTy = 0;
    /**
     * When false, both touch methods defer entirely to FrameLayout.
     */
    private boolean draggable = true;
    protected String tag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    public DraggableFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void animateToEdge(final float minTx, final float maxTx, final boolean hasMoved) {
        if (!canDrag()) {
            return;
        }
        LogUtils.logFormat(tag, "animToEdge hasMoved[%s]", hasMoved);
        final float moveX = getMoveX();
        // Animates only when not already at an edge. At an edge, the listener fires at once, and
        // only if a drag happened, so a plain tap reports no move end.
        if (moveX != minTx && moveX != maxTx) {
            animating = true;
            final Runnable endAction = () -> {
                onEdgeAnimationEnd();
            };
            float dest = maxTx;
            // Example: minTx=-100, maxTx=500, moveX=150 gives distances 250 and 350, so dest is
            // -100. A tie goes to maxTx because the test is strict.
            if (!isKeepRightEdge() && Math.abs(moveX - minTx) < Math.abs(maxTx - moveX)) {
                dest = minTx;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(getMoveX(), dest);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                updateMoveX(animation);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
            valueAnimator.setDuration(100);
            valueAnimator.start();
        } else {
            if (hasMoved && moveEndListener != null) {
                moveEndListener.onMoveEnd();
            }
        }
    }

    /**
     * Subclasses may return false to skip the snap on release; dragging itself is not gated by
     * this.
     */
    protected boolean canDrag() {
        return true;
    }

    private void onEdgeAnimationEnd() {
        // Clearing the flag lets touch handling resume.
        animating = false;
        if (moveEndListener != null) {
            moveEndListener.onMoveEnd();
        }
    }

    /**
     * 更新x的位移
     */
    private void updateMoveX(ValueAnimator animation) {
        setMoveX((float) animation.getAnimatedValue());
    }

    /**
     * Counts the snap animation as dragging, so clicks stay blocked until it ends.
     */
    public final boolean isDragging() {
        return animating || dragging;
    }

    public boolean isKeepRightEdge() {
        return keepRightEdge;
    }

    public float getMaxTx() {
        return maxTx;
    }

    public float getMinTx() {
        return minTx;
    }

    public float getMoveX() {
        return moveX;
    }


    public float getMoveY() {
        return moveY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return super.onInterceptTouchEvent(ev);
        }
        // No interception while the snap animation runs.
        if (animating) {
            return false;
        }
        boolean childIntercept = false;
        // Once dragging, the FrameLayout interception check is skipped, since this view now owns
        // the gesture.
        if (!dragging) {
            childIntercept = super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastRawX = downRawX = ev.getRawX();
                lastRawY = downRawY = ev.getRawY();
                // 不拦截此次touch-down事件，这样能正常响应子View的touch-down事件
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because this view's own translation shifts its
                // local coordinates during the drag.
                float dx = ev.getRawX() - downRawX;
                float dy = ev.getRawY() - downRawY;
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    // 已经在拖动了，后面的move事件都拦截
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true steals the rest of the gesture from the children.
        return dragging || childIntercept;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are recomputed only when the layout changed. minTx brings the left edge to the
        // parent's left; maxTx brings the right edge to the parent's right minus the right margin.
        // Example: parent width 1080, left 800, right 1000, rightMargin 20 gives minTx -800 and
        // maxTx 60. The layout params must be MarginLayoutParams or the cast throws.
        if (changed && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
            int rw = parent.getMeasuredWidth();
            int rh = parent.getMeasuredHeight();
            minTx = -left;
            maxTx = rw - marginLayoutParams.rightMargin - right;
            minTy = -top;
            maxTy = rh - bottom;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return super.onTouchEvent(event);
        }
        if (animating) {
            return false;
        }
        boolean childIntercept = false;
        // FrameLayout handling runs only before a drag starts, which keeps press, click and
        // long-press detection working for a tap.
        if (!dragging) {
            childIntercept = super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastRawX = downRawX = event.getRawX();
                lastRawY = downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // The step since the previous event is added to the current translation, not the
                // total travel. The move that first crosses the slop applies only its own step.
                float dx = rawX - lastRawX;
                float dy = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;
                if (dragging || Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop) {
                    dragging = true;
                    // 已经在拖动了，后面的move事件都拦截
                    // 更新坐标
                    float tx = Math.max(
                            Math.min(maxTx, dx + getTranslationX()),
                            minTx);
                    // Example: translationY 50, dy 30, maxTy 60 gives min(60, 80) = 60, so the
                    // view stops at the bottom bound.
                    float ty = Math.max(
                            Math.min(maxTy, dy + getTranslationY()),
                            minTy);
                    setMoveX(tx);
                    setMoveY(ty);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The drag state is captured before reset so animateToEdge knows whether to report
                // a move end. Only X snaps; Y stays where released.
                boolean hasMoved = dragging;
                dragging = false;
                animateToEdge(minTx, maxTx, hasMoved);
                break;
            default:
                break;
        }
        return dragging || childIntercept;

    }

    @Override
    public boolean performClick() {
        LogUtils.logFormat(tag, "performClick isDragging[%s]", isDragging());
        // Returns false during a drag or snap so the finger release does not count as a click.
        if (isDragging()) {
            return false;
        }
        return super.performClick();
    }

    @Override
    public boolean performLongClick() {
        LogUtils.logFormat(tag, "performLongClick isDragging[%s]", isDragging());
        if (isDragging()) {
            return false;
        }
        return super.performLongClick();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setKeepRightEdge(boolean keepRightEdge) {
        this.keepRightEdge = keepRightEdge;
    }

    /**
     * 移动x的位置
     * <p>
     * 注意: 这里是修改了x方向的偏移量, 所以更加方便移动动画
     * </p>
     */
    public void setMoveX(float moveX) {
        // Changes translation only, so the layout bounds from onLayout stay valid while moving.
        this.moveX = moveX;
        setTranslationX(moveX);
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
        setTranslationY(moveY);
    }

    public void setOnMoveListener(MoveEndListener moveEndListener) {
        this.moveEndListener = moveEndListener;
    }

    /**
     * 移动监听
     */
    public interface MoveEndListener {
        void onMoveEnd();
    }
}
