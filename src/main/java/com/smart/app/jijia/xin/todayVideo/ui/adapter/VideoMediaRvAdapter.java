/*
 * Feeds a list of local videos to a RecyclerView, with each row showing a 16:9 rounded thumbnail
 * loaded from the file path, a title and a duration badge. setData copies the given list into the
 * adapter's own list and refreshes everything. onCreateViewHolder always builds a VideoViewHolder,
 * and onBindViewHolder pushes the item and then the current listener into it. Each holder listens
 * for taps on its root view and forwards them with the item and position it last received.
 */
package com.smart.app.jijia.xin.todayVideo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.widget.RatioImageView;
import com.smart.system.commonlib.media.VideoMedia;
import com.smart.system.webview.R;

import java.util.ArrayList;
import java.util.List;

public class VideoMediaRvAdapter extends RecyclerView.Adapter<VideoMediaRvAdapter.BaseViewHolder> {
    /**
     * Owned copy of the data: setData fills this list rather than keeping the caller's list, so
     * later changes to that list do not reach the adapter.
     */
    private List<VideoMedia> items = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public VideoMediaRvAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoMediaRvAdapter.BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
        // The listener is handed over on every bind, so a listener set through
        // setItemClickListener reaches rows already on screen only once they are bound again.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.video_rv_item, parent, false);

        return new VideoMediaRvAdapter.VideoViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(@Nullable List<VideoMedia> list) {
        // A list that ChannelUtils2.isEmpty reports as empty is ignored and the previous items
        // stay shown; only a non-empty list replaces them.
        if (!ChannelUtils2.isEmpty(list)) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View root, int position, VideoMedia data);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected VideoMedia media;
        protected int position;
        private OnItemClickListener listener;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(VideoMedia media, int position) {
            this.media = media;
            this.position = position;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The itemView check limits the callback to taps on the row root; with no listener
            // set, taps do nothing.
            if (v == itemView && listener != null) {
                listener.onItemClick(itemView, position, media);
            }
        }
    }

    public static class VideoViewHolder extends BaseViewHolder {
        private RatioImageView thumbnail;
        private TextView titleView;
        private TextView subtitleView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            titleView = itemView.findViewById(R.id.tvTitle);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            thumbnail.setRatio(16, 9);
            thumbnail.setCornerRadius(4);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0x99000000);
            // The badge background is semi-transparent black with 4dp corners, converted to pixels
            // for the device density.
            drawable.setCornerRadius(StatusBarUtils.dp2px(itemView.getContext(), 4));
            subtitleView.setBackground(drawable);
        }

        @Override
        public void bind(VideoMedia media, int position) {
            super.bind(media, position);
            titleView.setText(media.getTitle());
            subtitleView.setText(media.getDurationText());
            String path = "file://" + media.getPath();
            try {
                // Glide.with throws IllegalArgumentException for a context whose activity is
                // already destroyed; the catch lets the bind finish with title and duration set
                // and no thumbnail request.
                Glide.with(itemView.getContext()).load(path).into(thumbnail);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
