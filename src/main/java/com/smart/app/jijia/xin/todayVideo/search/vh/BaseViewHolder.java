/*
 * Base holder that turns a tap on the whole item view into a listener callback. It carries the
 * item and position stored by the last onBindViewHolder call.
 */
package com.smart.app.jijia.xin.todayVideo.search.vh;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.app.jijia.xin.todayVideo.search.OnItemClickListener;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Nullable
    protected OnItemClickListener<T> clickListener;
    protected T item;
    protected int position;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // The holder itself handles clicks, so each tap reaches dispatchClick.
        itemView.setOnClickListener(this);
    }

    public void setClickListener(OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    protected final void dispatchClick() {
        // With no listener set, taps are ignored.
        if (clickListener != null) {
            clickListener.onItemClick(itemView, item, position);
        }
    }

    /**
     * Subclasses that override this must call super, or clicks report a stale or null item.
     */
    public void onBindViewHolder(T data, int position) {
        this.item = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dispatchClick();
    }

    public final void onViewRecycled() {

    }
}
