/*
 * Adapter for the home weather list. It turns each `ListItem` type code into a view holder. The
 * codes match those set by `buildItems`: 1 current, 2 fifteen-day, 3 twenty-four-hour, 4 ad, 5 end
 * marker, 6 today/tomorrow. Ad holders share one card style, one reusable ad view helper and one
 * action handler, all created with the adapter. The helper is released in `onDestroy`, after the
 * base cleanup.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemAdPlaceBinding;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemCurWeatherBinding;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemDay15Binding;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemHour24Binding;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvOverBinding;
import com.smart.system.infostream.databinding.SmartInfoWeatherTodayTomorrowBinding;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.weather.viewHolder.AdPlaceViewHolder;
import com.smart.system.weather.viewHolder.CurrentViewHolder;
import com.smart.system.weather.viewHolder.Day15ViewHolder;
import com.smart.system.weather.viewHolder.Hour24ViewHolder;
import com.smart.system.weather.viewHolder.OverViewHolder;
import com.smart.system.weather.viewHolder.WeatherTodayTomorrowViewHolder;

public class MyAdapter extends BaseMultiItemAdapter {
    /**
     * Built once in the constructor from config and resources; it styles the ad title and property
     * text and is shared by every ad holder.
     */
    private NewsCardParams cardParams;
    /**
     * One helper shared by all ad rows. It lives as long as the adapter and is destroyed in
     * `onDestroy`.
     */
    private AdViewReusableHelper adViewHelper = new AdViewReusableHelper(5);
    private AdActionHandler adActionHandler;

    public MyAdapter(Context context) {
        super(context);
        Resources resources = context.getResources();
        adActionHandler = new AdActionHandler();
        cardParams = NewsCardParams.obtain()
                .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_weather_native_ad_title_size))
                .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0);
    }

    @Override
    protected int getViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof ListItem) {
            return ((ListItem<?>) item).getType();
        }
        return super.getViewType(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adViewHelper.destroy();
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CurrentViewHolder(mContext, SmartInfoWeatherRvItemCurWeatherBinding.inflate(layoutInflater,
                    parent, false));
        } else if (viewType == 2) {
            return new Day15ViewHolder(mContext, SmartInfoWeatherRvItemDay15Binding.inflate(layoutInflater,
                    parent, false));
        } else if (viewType == 3) {
            return new Hour24ViewHolder(mContext, SmartInfoWeatherRvItemHour24Binding.inflate(layoutInflater,
                    parent, false));
        } else if (viewType == 4) {
            return new AdPlaceViewHolder(mContext, SmartInfoWeatherRvItemAdPlaceBinding.inflate(layoutInflater,
                    parent, false), cardParams, adViewHelper, adActionHandler);
        } else if (viewType == 5) {
            return new OverViewHolder(mContext, SmartInfoWeatherRvOverBinding.inflate(layoutInflater,
                    parent, false));
        }else if (viewType == 6) {
            return new WeatherTodayTomorrowViewHolder(mContext, SmartInfoWeatherTodayTomorrowBinding.inflate(layoutInflater,
                    parent, false));
        }
        return super.onItemCreateViewHolder(parent, viewType);
    }
}
