/*
 * Scroll listener that acts each time scrolling settles. It fills the shared VisibleItemPositions
 * from the layout manager, calls onLoadMore when the last visible item is within four of the end,
 * then calls onScrollStateIdle. Subclasses override the two empty hooks. The static helper reads
 * visible positions for any RecyclerView.
 */
package com.smart.system.commonlib.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.system.commonlib.CommonUtils2;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    static final String TAG = "EndlessRecyclerOnScrollListener";

    /**
     * One instance is overwritten on each idle and passed to onScrollStateIdle, so its values
     * change after every settle.
     */
    protected VisibleItemPositions mItemPosition = new VisibleItemPositions();
    private RecyclerView mRv;

    public EndlessRecyclerOnScrollListener(RecyclerView rv) {
        mRv = rv;
    }

    /**
     * 获取RecyclerView可视区域上下的itemPosition
     */
    public static void getRvVisiblePosition(RecyclerView recyclerView, VisibleItemPositions itemPosition) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // With no layout manager, itemPosition keeps whatever values it had.
        if (lm == null) {
            return;
        }
        // Grid is tested before Linear because GridLayoutManager is a LinearLayoutManager; both
        // branches fill all four positions.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gm = (GridLayoutManager) lm;
            itemPosition.setFirstVisiblePosition(gm.findFirstVisibleItemPosition());
            itemPosition.setLastVisiblePosition(gm.findLastVisibleItemPosition());
            itemPosition.setFirstCompletelyVisiblePosition(gm.findFirstCompletelyVisibleItemPosition());
            itemPosition.setLastCompletelyVisiblePosition(gm.findLastCompletelyVisibleItemPosition());
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) lm;
            // 获取第一个可见view的位置
            itemPosition.setFirstVisiblePosition(mLinearLayoutManager.findFirstVisibleItemPosition());
            // 获取最后一个可见view的位置
            itemPosition.setLastVisiblePosition(mLinearLayoutManager.findLastVisibleItemPosition());
            // 获取第一个完全可见view的位置
            itemPosition.setFirstCompletelyVisiblePosition(mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());
            // 获取最后一个完全可见view的位置
            itemPosition.setLastCompletelyVisiblePosition(mLinearLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Only first and last visible are set for staggered grids; the completely-visible
            // values keep their previous contents.
            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) lm;
            // 因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
            // 得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
            int[] lastPositions = new int[sgm.getSpanCount()];
            sgm.findLastVisibleItemPositions(lastPositions);
            // Each span reports its own last item. The largest is the true last, for example spans
            // [7, 9] give 9; the first uses the smallest.
            itemPosition.setLastVisiblePosition(CommonUtils2.maxOf(lastPositions));
            // 获取第一个可见item位置值
            int[] firstPositions = new int[sgm.getSpanCount()];
            sgm.findFirstVisibleItemPositions(firstPositions);
            itemPosition.setFirstVisiblePosition(CommonUtils2.minOf(firstPositions));
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Works only once scrolling has stopped, so a fling does not trigger loading midway.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            getRvVisiblePosition(recyclerView, mItemPosition);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // An empty list with no laid-out children never triggers load-more.
                if (visibleItemCount > 0) {
                    // 滑动到距离末尾4个条目以内时加载更多
                    if (mItemPosition.getLastVisiblePosition() >= totalItemCount - 4) {
                        // Example: 20 items and last visible 16 gives 16 >= 16, so it loads. It
                        // fires on every settle within that range, so onLoadMore can run again
                        // while a load is still pending.
                        onLoadMore();
                    }
                }
            }

            // Runs on every idle, even when no layout manager was found.
            onScrollStateIdle(mItemPosition);
        }
    }

    protected void onLoadMore() {

    }

    protected void onScrollStateIdle(VisibleItemPositions itemPosition) {

    }
}
