package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView of the info stream lists: forwards the page's pause and resume to its adapter's
 * holders and tells touch listeners which scroll state a touch move leads to.
 */
public class SmartInfoRecyclerView extends RecyclerView {
    private final List<OnTouchListener> mTouchListeners = new ArrayList<>();

    public SmartInfoRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SmartInfoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTouchListener(OnTouchListener listener) {
        if (listener != null && !mTouchListeners.contains(listener)) {
            mTouchListeners.add(listener);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        for (int i = 0; i < mTouchListeners.size(); i++) {
            mTouchListeners.get(i).onTouchMove(state);
        }
    }

    public void onPause() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof BaseMultiItemAdapter) {
            ((BaseMultiItemAdapter) adapter).onPause();
        }
    }

    public void onResume() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof BaseMultiItemAdapter) {
            ((BaseMultiItemAdapter) adapter).onResume();
        }
    }

    public interface OnTouchListener {
        /**
         * @param newState the RecyclerView scroll state the touch led to (dragging, settling, idle)
         */
        void onTouchMove(int newState);
    }
}
