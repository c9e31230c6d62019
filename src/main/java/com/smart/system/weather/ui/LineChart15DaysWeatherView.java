/*
 * Shows a horizontal, scrolling list of daily forecast columns and draws two orange polylines with
 * dots over them. One line runs through each column's high-temperature marker (`point1`) and one
 * through each low marker (`point2`). `setTemperatureData` stores the high and low temperature
 * ranges and hands the days to the adapter. `DayViewHolder` reads those ranges from the outer
 * fields to set the markers' margins while binding. `dispatchDraw` then reads where the markers
 * ended up and connects them.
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
import com.smart.system.infostream.databinding.SmartInfoWeather15DaysItemBinding;

import java.util.List;

public class LineChart15DaysWeatherView extends RecyclerView {
    private Path upperPath = new Path();
    private Path lowerPath = new Path();
    private Paint linePaint;
    private Paint dotPaint;
    private int dotRadius;
    private WeatherItemAdapter adapter;

    /**
     * Range ends used while binding: a day's temperature is scaled by its distance from one end
     * relative to the full span |start - end|, and equal ends give a zero offset.
     */
    private int highTempStart;
    private int highTempEnd;
    private int lowTempStart;
    private int lowTempEnd;

    public LineChart15DaysWeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new WeatherItemAdapter(context);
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
        upperPath.reset();
        lowerPath.reset();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            LineChat15DayItemView item = (LineChat15DayItemView) getChildAt(i);
            View point1 = item.getPoint1();
            View point2 = item.getPoint2();
            // Each dot sits at the marker's top-left corner in this view's coordinates, not its
            // centre; item left 120 and marker left 30 give x = 150.
            int px1 = item.getLeft() + point1.getLeft();
            int py1 = item.getTop() + point1.getTop();
            float x1 = px1;
            float y1 = py1;
            canvas.drawCircle(x1, y1, dotRadius, dotPaint);
            // The first attached child starts the path with `moveTo`, and every later child
            // extends it, so the line spans only the visible columns.
            if (i == 0) {
                upperPath.moveTo(x1, y1);
            } else {
                upperPath.lineTo(x1, y1);
            }

            int px2 = item.getLeft() + point2.getLeft();
            int py2 = item.getTop() + point2.getTop();
            float x2 = px2;
            float y2 = py2;
            canvas.drawCircle(x2, y2, dotRadius, dotPaint);
            if (i == 0) {
                lowerPath.moveTo(x2, y2);
            } else {
                lowerPath.lineTo(x2, y2);
            }

        }
        // The paths are stroked after every dot is drawn, so the lines pass over the dots.
        canvas.drawPath(upperPath, linePaint);
        canvas.drawPath(lowerPath, linePaint);
    }

    /**
     * Every view type creates a `DayViewHolder`, and binding is left to the base adapter.
     */
    private class WeatherItemAdapter extends BaseMultiItemAdapter {

        public WeatherItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
            super.onItemBindViewHolder(holder, data, position);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SmartInfoWeather15DaysItemBinding binding =
                    SmartInfoWeather15DaysItemBinding.inflate(layoutInflater, parent, false);
            return new DayViewHolder(mContext, binding);
        }
    }

    /**
     * Builds the 33 dp and 80 dp height limits and the gradient for today once per holder.
     * Registering `point1` and `point2` on the root lets `dispatchDraw` find the markers.
     */
    private class DayViewHolder extends BaseViewHolder<DayData> {
        private SmartInfoWeather15DaysItemBinding binding;
        int minHeight;
        int maxHeight;
        Drawable todayBackground;

        public DayViewHolder(Context context, @NonNull SmartInfoWeather15DaysItemBinding binding) {
            super(context, binding.getRoot());
            this.binding = binding;
            this.minHeight = ViewUtils.dp2px(context, 33);
            this.maxHeight = ViewUtils.dp2px(context, 80);

            binding.getRoot().setPoint1(binding.point1);
            binding.getRoot().setPoint2(binding.point2);

            DrawableCreater creater = DrawableCreater.create(context);
            creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            creater.setColors(new int[]{0x00FF672D, 0x80FFBEA5, 0x00FF672D});
            todayBackground = creater.build();
        }

        @Override
        public void onBindViewHolder(DayData item, int position) {
            super.onBindViewHolder(item, position);
            ViewGroup.MarginLayoutParams topMargin = (ViewGroup.MarginLayoutParams)
                    binding.point1.getLayoutParams();
            ViewGroup.MarginLayoutParams bottomMargin = (ViewGroup.MarginLayoutParams)
                    binding.point2.getLayoutParams();

            // Point1's top margin is minHeight × |max − highStart| / |highStart − highEnd|, using
            // integer division. Taking minHeight as 33 px with highStart 30, highEnd 20 and max 25
            // gives 33·5/10 = 16.
            int top = 0;
            int bottom = 0;
            if (highTempStart != highTempEnd) {
                top = minHeight * Math.abs(item.maxTemperature - highTempStart) / Math.abs(highTempStart - highTempEnd);
            }
            topMargin.topMargin = top;

            if (lowTempStart != lowTempEnd) {
                // Point2's bottom margin is measured from `lowEnd`. With lowStart 15, lowEnd 5 and
                // min 10 it is 33·5/10 = 16.
                bottom = minHeight * Math.abs(item.minTemperature - lowTempEnd) / Math.abs(lowTempStart - lowTempEnd);
            }
            bottomMargin.bottomMargin = bottom;
            // Point2's top margin is what remains of maxHeight after both offsets, so it is placed
            // relative to point1. Taking maxHeight as 80 px in the example above gives 80 − 16 −
            // 16 = 48.
            bottomMargin.topMargin = maxHeight - bottom - top;

            binding.tvWeek.setText(item.week);
            binding.tvDate.setText(item.date);
            binding.tvDayWeather.setText(item.dayWeather);
            binding.dayWeatherIcon.setImageResource(item.dayIcon);
            binding.tvMaxTemperature.setText(item.maxTemperature + "°");
            binding.tvMinTemperature.setText(item.minTemperature + "°");
            binding.nightWeatherIcon.setImageResource(item.nightIcon);
            binding.tvNightWeather.setText(item.nightWeather);
            binding.tvWind.setText(item.wind);
            binding.tvWindPower.setText(item.windPower);
            // Only the row whose week label equals the today string gets the gradient. Other rows
            // clear their background so that a recycled holder does not keep it.
            if ("今天".equals(item.week)) {
                binding.getRoot().setBackground(todayBackground);
            } else {
                binding.getRoot().setBackground(null);
            }
        }

    }

    /**
     * Data for one day's column. `dayIcon` and `nightIcon` are drawable resource ids passed to
     * `setImageResource`, and the temperatures are shown with a degree sign.
     */
    public static class DayData {
        // 星期
        public String week;
        // 日期
        public String date;
        // 白天天气：雨
        public String dayWeather;
        // 白天天气图标
        public int dayIcon;
        // 最高气温
        public int maxTemperature;
        // 最低气温
        public int minTemperature;
        // 夜间天气图标
        public int nightIcon;
        // 夜间天气：雨
        public String nightWeather;
        // 风：东
        public String wind;
        // 风力大小：5级
        public String windPower;

    }

    /**
     * The ranges are stored before the data is handed over, so any bind of the new days reads the
     * new ranges rather than the old ones.
     */
    public void setTemperatureData(List<DayData> days, int highTempStart,
                                   int highTempEnd, int lowTempStart, int lowTempEnd) {
        this.highTempStart = highTempStart;
        this.highTempEnd = highTempEnd;
        this.lowTempStart = lowTempStart;
        this.lowTempEnd = lowTempEnd;
        adapter.setData(days);
    }


}
