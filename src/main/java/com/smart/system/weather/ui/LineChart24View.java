/*
 * Shows a horizontal list of hourly columns and draws one orange polyline with dots through each
 * column's temperature marker (`point1`). `setTemperatureData` stores a temperature range and
 * hands the hours to the adapter. `HourViewHolder` uses that range to size a spacer above and
 * below the marker, which moves the marker up or down. `dispatchDraw` then reads the marker
 * positions after the children are drawn and connects them.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoWeather24HourItemBinding;

import java.util.List;

public class LineChart24View extends RecyclerView {
    private Path path = new Path();
    private Paint linePaint;
    private Paint dotPaint;
    private int dotRadius;
    private HourItemAdapter adapter;
    private int highTempStart;
    private int highTempEnd;

    public LineChart24View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new HourItemAdapter(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFF78103);
        linePaint.setStrokeWidth(ViewUtils.dp2px(context, 3));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFF78103);
        dotRadius = ViewUtils.dp2px(context, 4);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        path.reset();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            LineChart24ViewItemView item = (LineChart24ViewItemView) getChildAt(i);
            View point1 = item.getPoint1();
            int px = item.getLeft() + point1.getLeft();
            int py = item.getTop() + point1.getTop();
            float x1 = px;
            float y1 = py;
            canvas.drawCircle(x1, y1, dotRadius, dotPaint);
            if (i == 0) {
                path.moveTo(x1, y1);
            } else {
                path.lineTo(x1, y1);
            }

        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * Every view type creates an `HourViewHolder`, and binding is left to the base adapter.
     */
    private class HourItemAdapter extends BaseMultiItemAdapter {

        public HourItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
            super.onItemBindViewHolder(holder, data, position);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SmartInfoWeather24HourItemBinding binding =
                    SmartInfoWeather24HourItemBinding.inflate(layoutInflater, parent, false);
            return new HourViewHolder(mContext, binding);
        }
    }

    /**
     * Holds the height limits of 10 dp and 70 dp and one highlight gradient per holder. `point1`
     * is registered on the root so that `dispatchDraw` can find the marker.
     */
    private class HourViewHolder extends BaseViewHolder<HourData> {
        private SmartInfoWeather24HourItemBinding binding;
        int minHeight;
        int maxHeight;
        Drawable todayBackground;

        public HourViewHolder(Context context, @NonNull SmartInfoWeather24HourItemBinding binding) {
            super(context, binding.getRoot());
            this.binding = binding;
            this.minHeight = ViewUtils.dp2px(context, 10);
            this.maxHeight = ViewUtils.dp2px(context, 70);

            binding.getRoot().setPoint1(binding.point1);

            DrawableCreater creater = DrawableCreater.create(context);
            creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            creater.setColors(new int[]{0x00FF672D, 0x80FFBEA5, 0x00FF672D});
            todayBackground = creater.build();
        }

        @Override
        public void onBindViewHolder(HourData item, int position) {
            super.onBindViewHolder(item, position);
            MarginLayoutParams topParams = (MarginLayoutParams) binding.space1.getLayoutParams();
            MarginLayoutParams bottomParams = (MarginLayoutParams) binding.space2.getLayoutParams();
            // The top spacer is minHeight + maxHeight × |t − highStart| / |highStart − highEnd|,
            // and the bottom spacer is maxHeight − top + minHeight. Their sum is always maxHeight
            // + minHeight, so every column keeps the same height. Taking the limits as 70 and 10
            // px with range 30 to 20 and t = 25: top is 10 + 35 = 45, bottom is 35, and the total
            // is 80.
            int top = 0;
            if (highTempStart != highTempEnd) {
                top = maxHeight * Math.abs(item.temperature - highTempStart) / Math.abs(highTempStart - highTempEnd);
            }
            top += minHeight;
            int bottom = maxHeight - top + minHeight;
            topParams.height = top;
            bottomParams.height = bottom;

            binding.tvWeather.setText(item.weather);
            binding.tvTemperature.setText(item.temperature + "°");
            binding.weatherIcon.setImageResource(item.icon);
            // The current hour shows a fixed label instead of its time and gets the highlight.
            // Other rows restore the time and clear the background, since holders are recycled.
            if (item.isNow) {
                binding.tvTime.setText("现在");
                binding.getRoot().setBackground(todayBackground);
            } else {
                binding.tvTime.setText(item.time);
                binding.getRoot().setBackground(null);
            }
        }
    }

    /**
     * Data for one hour's column. `icon` is a drawable resource id.
     */
    public static class HourData {
        // 时间
        public String time;
        // 天气图标
        public int icon;
        // 天气：小雨
        public String weather;
        // 气温 28
        public int temperature;
        // 是否为当前时刻
        public boolean isNow;
    }

    /**
     * Only one range is kept, because the hourly chart has a single line. The range is stored
     * before the data so that binding reads the new values.
     */
    public void setTemperatureData(List<HourData> days, int highTempStart,
                                   int highTempEnd) {
        this.highTempStart = highTempStart;
        this.highTempEnd = highTempEnd;
        adapter.setData(days);
    }
}
