/*
 * Lays out a RecyclerView as headers first, then data items, then a single load-more row that
 * exists only when load-more support is on and the data list is not empty. Conversions between
 * adapter positions and data indexes, item IDs and view types all follow that order, and
 * subclasses supply data view types, holders and stable IDs through getViewType,
 * onItemCreateViewHolder and getItemStableId. Created holders and bound holders are tracked in two
 * lists so the lifecycle calls reach them. setRecyclerView must be called first, or
 * notifyItemChanged(Object) and removeItem return without doing anything.
 */
package com.smart.system.commonlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 多ItemType适配器
 */
public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    // 通用item类型 - header 与 加载更多
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    /**
     * Header view types are 100000 plus the header's order, so a subclass data type in either
     * range would be taken for a header or the load-more row.
     */
    private static final int BASE_ITEM_TYPE_LOAD_MORE = 200000;
    // 控制调试的日志
    protected String TAG = BaseMultiItemAdapter.class.getSimpleName();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected List<Object> mData = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    /**
     * Holders bound and not yet recycled; onPause and onResume reach only these.
     */
    protected List<BaseViewHolder<Object>> mAddedViewHolders = new ArrayList<>();
    /**
     * Every holder ever created, kept until onDestroy so each one gets its onDestroy call.
     */
    protected List<BaseViewHolder<Object>> mAllViewHolders = new ArrayList<>();
    private final boolean mSupportLoadMore;
    private OnRvItemEventListener mOnRvItemEventListener;
    // Header 的缓存
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    /**
     * Created only when load-more support is on; otherwise null.
     */
    private LoadMoreView mLoadMoreView;

    public BaseMultiItemAdapter(Context context) {
        this(context, false);
    }

    public BaseMultiItemAdapter(Context context, boolean supportLoadMore) {
        this.TAG = getClass().getSimpleName();
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mSupportLoadMore = supportLoadMore;
        if (mSupportLoadMore) {
            this.mLoadMoreView = new LoadMoreView(mContext);
            this.mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    private void postNotifyItemChanged(Object bean) {
        // Goes back through the item lookup, so a delayed retry uses the item's index at the time
        // it runs.
        notifyItemChanged(bean);
    }

    /**
     * 获取Header的数量
     */
    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void addData(@Nullable List<?> list) {
        LogUtils.log(TAG, "addData  :" + CommonUtils2.sizeOfList(list));

        if (CommonUtils2.isCollectionEmpty(list)) {
            return;
        }
        // Inserted rows start after the headers and the existing data; the load-more row moves
        // down, or comes in with the first data.
        int positionStart = mData.size() + getHeadersCount();
        // For example, with 2 headers, no data, load-more on and 3 new items, insertion starts at
        // position 2 and covers 4 rows: the 3 items plus the load-more row.
        int itemCount = mSupportLoadMore && mData.isEmpty() ? list.size() + 1 : list.size();
        mData.addAll(list);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * 添加header
     */
    public void addHeaderView(View view) {
        // Keys grow with each header (100000, 100001, ...), and SparseArray keeps keys sorted, so
        // headers are shown in the order they were added.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public final List<Object> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        int itemCount = mData.size();
        if (mSupportLoadMore) {
            // E.g. 2 headers and 5 items with load-more give 8 rows; with no items the load-more
            // row is dropped and only the 2 headers remain.
            return itemCount > 0 ? itemCount + 1 + getHeadersCount() : 0 + getHeadersCount();
        } else {
            return itemCount + getHeadersCount();
        }
    }

    @Override
    public long getItemId(int position) {
        int numberOfHeaders = getHeadersCount();
        if (position < numberOfHeaders) {
            View headerView = mHeaderViews.valueAt(position);
            // Header IDs combine the view type key and the view's hash, then use that string's int
            // hash as the long ID.
            String itemIdUniqueString = mHeaderViews.keyAt(position) + "-" + headerView.hashCode();
            return itemIdUniqueString.hashCode();
        }

        int numberOfData = mData.size();
        int headerAndDataCount = numberOfHeaders + numberOfData;
        if (position < headerAndDataCount) {
            // Data rows pass their data index; the default getItemStableId returns NO_ID.
            return getItemStableId(position - numberOfHeaders);
        }

        String itemIdUniqueString = BASE_ITEM_TYPE_LOAD_MORE + "-" + (mLoadMoreView != null ? mLoadMoreView.hashCode() : 0);
        return itemIdUniqueString.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int headerAndDataCount = mData.size() + headersCount;
        if (position < headersCount) {
            // A header's view type is its SparseArray key, which onCreateViewHolder uses to look
            // up the header view.
            return mHeaderViews.keyAt(position);

        } else if (position < headerAndDataCount) {
            int dataViewType = getViewType(position - headersCount);
            return dataViewType;

        } else {
            return BASE_ITEM_TYPE_LOAD_MORE;
        }
    }

    public LoadMoreCallback getLoadMoreUIHandler() {
        return mLoadMoreView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void notifyItemChanged(@Nullable Object item) {
        LogUtils.log(TAG, "notifyItemChanged item:" + item);

        // Without an attached RecyclerView there is nothing to notify, so the call is dropped.
        if (item == null || mRecyclerView == null) {
            return;
        }

        // indexOf uses equals, so the first equal item is the one refreshed.
        int index = mData.indexOf(item);
        LogUtils.log(TAG, "notifyItemChanged index:" + index);
        if (index == -1) {
            return;
        }

        // RecyclerView rejects change notifications during a layout pass, so the update is retried
        // 200 ms later through a fresh lookup.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(() -> postNotifyItemChanged(item), 200);

        } else {
            notifyItemChanged(toAdapterPosition(index));
        }
    }

    public void onDestroy() {
        for (int i = 0; i < mAllViewHolders.size(); i++) {
            mAllViewHolders.get(i).onDestroy();
        }
        // Holders are forgotten after onDestroy, so a second onDestroy call reaches none of them.
        mAllViewHolders.clear();
    }

    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
        holder.onBindViewHolder(data, position);
    }

    public void onPause() {
        for (int i = 0; i < mAddedViewHolders.size(); i++) {
            mAddedViewHolders.get(i).onPause();
        }
    }

    public void onResume() {
        for (int i = 0; i < mAddedViewHolders.size(); i++) {
            mAddedViewHolders.get(i).onResume();
        }
    }

    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }

    public void removeItem(@Nullable Object item) {
        LogUtils.log(TAG, "removeItem item:" + item);

        if (item == null || mRecyclerView == null) {
            return;
        }

        int index = mData.indexOf(item);
        LogUtils.log(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }

        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry repeats every check, so an item removed in the meantime is
                    // ignored.
                    removeItem(item);
                }
            }, 200);

        } else {
            // Removes by object; with duplicates it removes the first match, which is the one at
            // index. The load-more row goes with the last data.
            mData.remove(item);
            // E.g. with 1 header, load-more on and one item left at index 0, positions 1 and 2 are
            // removed together.
            notifyItemRangeRemoved(toAdapterPosition(index), mSupportLoadMore && mData.isEmpty() ? 2 : 1);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(@Nullable List<?> list) {
        LogUtils.log(TAG, "setData  :" + CommonUtils2.sizeOfList(list));
        mData.clear();
        CommonUtils2.addAllToList(mData, list);
        // Replaces the whole list, so a full refresh is sent rather than range updates.
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * 索引转适配器位置
     */
    public int toAdapterPosition(int index) {
        // E.g. with 2 headers, data index 0 is adapter position 2.
        return index + getHeadersCount();
    }

    /**
     * 适配器位置转索引
     *
     * @return 返回值小于0时为header，返回-1也可能是没有数据或加载更多项
     */
    public int toDataPosition(int position) {
        int headersCount = getHeadersCount();

        int size = mData.size();
        int itemCount = getItemCount();
        boolean isLastItem = mSupportLoadMore && position == (itemCount - 1);
        // E.g. with 2 headers, 3 items and load-more (6 rows): position 5 gives -1, position 3
        // gives 1, and position 0 gives -2, a header.
        return size == 0 || isLastItem ? -1 : position - headersCount;
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Records the holder without duplicates and hands it the adapter and the item listener on
        // every bind.
        CommonUtils2.addIfAbsent(mAddedViewHolders, holder);
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);

        int dataPosition = toDataPosition(position);
        Object bean = CommonUtils2.getOrNull(mData, dataPosition);
        // Header and load-more rows map to negative indexes; onItemBindViewHolder is called only
        // when a non-null bean comes back.
        if (bean != null) {
            onItemBindViewHolder(holder, bean, dataPosition);
        }
    }

    @Override
    public final @NonNull
    BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View headerView = mHeaderViews.get(viewType);
        BaseViewHolder<Object> viewHolder = onItemCreateViewHolder(parent, viewType);

        // The subclass gets the first chance; otherwise a header view, then the load-more view,
        // then a zero-height Space is used, so an unhandled type still gets a holder.
        if (viewHolder == null) {
            if (headerView != null) {
                viewHolder = new BaseViewHolder<>(mContext, headerView);

            } else if (viewType == BASE_ITEM_TYPE_LOAD_MORE) {
                viewHolder = new BaseViewHolder<>(mContext, mLoadMoreView);

            } else {
                Space space = new Space(mContext);
                space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                viewHolder = new BaseViewHolder<>(mContext, space);
            }
        }

        // Every holder is recorded, fallbacks included, so onDestroy reaches all of them.
        mAllViewHolders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        // A recycled holder no longer shows data, so it drops out of the onPause and onResume
        // list.
        mAddedViewHolders.remove(holder);
        holder.onViewRecycled();
    }

    protected long getItemStableId(int position) {
        return RecyclerView.NO_ID;
    }

    /**
     * Item 类型
     */
    protected int getViewType(int position) {
        // Unless overridden, data rows get INVALID_TYPE and are created as empty Space holders.
        return RecyclerView.INVALID_TYPE;
    }

    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returning null leaves creation to the header, load-more and Space fallbacks.
        return null;
    }
}
