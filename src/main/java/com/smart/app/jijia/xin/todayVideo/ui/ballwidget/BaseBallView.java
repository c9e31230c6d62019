/*
 * Base class for draggable floating-ball views that are added to an activity's layout. It tracks
 * window visibility, attachment, pause/resume, the shown and mainShown flags and hidden, each
 * stored by its own setter or callback. Every one of those calls updateVisibleToUser, which folds
 * them into visibleToUser and calls setUserVisible only when the result changes. Subclasses
 * override setUserVisible, refresh and setBtnCloseVisible, while mainBall, firstBall and
 * indexOfArray are only stored for the owner.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.DraggableFrameLayout;

/**
 * 悬浮球组件的基类，添加在Activity的界面上
 * setUserVisible 当界面可见性发生变化的时候回调
 */
public abstract class BaseBallView extends DraggableFrameLayout {
    /**
     * The class name plus the hex identity hash, so that logs can tell instances apart.
     */
    protected final String tag;
    protected BallViewListener onBallViewListener;
    private final BallBean ballBean;
    /**
     * The last value computed by updateVisibleToUser; because it starts false,
     * setUserVisible(true) fires the first time all conditions hold.
     */
    private boolean visibleToUser = false;
    private boolean shown = false;
    private boolean windowVisible = false;
    private boolean mainShown = false;
    private boolean enabled = true;
    private boolean mainBall;
    private boolean firstBall;

    private int indexOfArray;
    private boolean hidden = false;
    private boolean attached = false;

    public BaseBallView(@NonNull Context context, BallBean ballBean) {
        super(context);
        this.tag = this.getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());
        this.ballBean = ballBean;
        // Lets children draw outside this view's bounds.
        setClipChildren(false);

        setKeepRightEdge(true);
    }

    public final BallBean getBallBean() {
        return ballBean;
    }

    public interface BallViewListener {
        void onBallClick();
    }

    public boolean isMainBall() {
        return mainBall;
    }

    public int getIndexOfArray() {
        return indexOfArray;
    }

    public boolean isFirstBall() {
        return firstBall;
    }

    public void refresh() {

    }

    public final boolean isVisibleToUser() {
        return visibleToUser;
    }

    /**
     * Hook for subclasses; updateVisibleToUser calls it only on a change, never twice in a row
     * with the same value.
     */
    public void setUserVisible(boolean visible) {

    }

    public void setBtnCloseVisible(boolean visible) {

    }

    public void setMainShown(boolean visible) {
        mainShown = visible;
        updateVisibleToUser();
    }

    public void setShown(boolean visible) {
        shown = visible;
        updateVisibleToUser();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        updateVisibleToUser();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateVisibleToUser();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateVisibleToUser();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not visible.
        windowVisible = (visibility == View.VISIBLE);
        updateVisibleToUser();
    }

    public void pause() {
        // A paused ball stays attached but counts as not visible, so subclasses stop their work.
        enabled = false;
        updateVisibleToUser();
    }

    public void resume() {
        enabled = true;
        updateVisibleToUser();
    }

    public void updateVisibleToUser() {
        // Example: attached, window visible, resumed, shown false, mainShown true and not hidden
        // gives true; a later setHidden(true) gives false and one setUserVisible(false) call.
        boolean visibleToUser = windowVisible && enabled && attached
                && (shown || mainShown) && !hidden;

        // 有变化的时候，才回调
        if (this.visibleToUser != visibleToUser) {
            this.visibleToUser = visibleToUser;
            setUserVisible(this.visibleToUser);
        }
    }

    public void setFirstBall(boolean firstBall) {
        this.firstBall = firstBall;
    }


    public void setIndexOfArray(int indexOfArray) {
        this.indexOfArray = indexOfArray;
    }

    public void setMainBall(boolean mainBall) {
        this.mainBall = mainBall;
    }

    public void setOnBallViewListener(BallViewListener onBallViewListener) {
        this.onBallViewListener = onBallViewListener;
    }

    @Override
    public String toString() {
        return super.toString() + " " + ballBean + ", mainBall:" + mainBall + ", firstBall:" + firstBall;
    }
}
