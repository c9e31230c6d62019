/*
 * Builds the ordered list of typed rows for a home weather screen. `refresh` asks the config
 * repository for config info and passes a `RefreshCallback`, which picks a location and then calls
 * `loadWeather`. `loadWeather` requests weather, turns it into rows through `buildItems`, and
 * passes the rows under "rvData" and the raw weather under "weather" to the caller in one
 * `CustomArrayMap`. Rows carry the integer type codes 1 to 6 that `MyAdapter` maps to view
 * holders. Ad rows are added after a section only when the config has a matching plate. The
 * constructor and `release` keep no state.
 */
package com.smart.system.weather.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.weather.PermissionUtil;
import com.smart.system.weather.bean.AdItemBean;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.Weather15DayBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.d.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class HomeWeatherActivityPresenter {

    public HomeWeatherActivityPresenter(Context context) {

    }

    public void release() {
    }

    /**
     * Appends at most one ad row (type 4) for the given plate. The first config entry whose plate
     * id equals `plate` wins and later duplicates are ignored, so plates [now_weather→A,
     * now_weather→B] give one row for A. Nothing is added when `plate` or the config is null, when
     * the config is in audit mode, or when there are no plate ads.
     */
    private void addPlateAd(ConfigInfoBean configInfoBean, String plate, List<ListItem<?>> itemList) {
        if (plate == null || configInfoBean == null || configInfoBean.isAuditMode()) {
            return;
        }
        List<ConfigInfoBean.PlateAdConfig> adPlateList =
            configInfoBean.getHomePlateAds();
        if (CommonUtils2.isCollectionEmpty(adPlateList)) {
            return;
        }
        for (int i = 0; i < adPlateList.size(); i++) {
            ConfigInfoBean.PlateAdConfig plateAd = adPlateList.get(i);
            if (plate.equals(plateAd.getPlateId())) {
                itemList.add(new ListItem<>(new AdItemBean(plateAd.getAdId(), "weather_section"), 4));
                return;
            }
        }
    }

    /**
     * Returns null for a null `weatherBean`, and `loadWeather` still stores that null under
     * "rvData". The row order is fixed: current (1), its ad, today/tomorrow (6), its ad, 15-day
     * (2) with its ad only when the 15-day list is non-empty, 24-hour (3), its ad, and an end
     * marker (5) with null data. With no ads and an empty 15-day list the types are 1, 6, 3, 5.
     */
    @Nullable
    private List<ListItem<?>> buildItems(WeatherBean weatherBean) {
        if (weatherBean == null) {
            return null;
        }
        List<Weather15DayBean> weather15DayBeanList = weatherBean.getWeather15DayList();
        ConfigInfoBean configInfoBean = ConfigManager.getConfigInfo();
        List<ListItem<?>> itemList = new ArrayList<>();
        ListItem<WeatherBean> weatherDataBeanItem = new ListItem<>(weatherBean, 1);
        // The current-weather row carries its spoken text as the extra "speakContent", computed
        // here once per build.
        weatherDataBeanItem.putExtra("speakContent", PermissionUtil.getSpeakContent(weatherBean, true));
        itemList.add(weatherDataBeanItem);
        // 当前天气广告
        addPlateAd(configInfoBean, "now_weather", itemList);

        // 今明天气
        itemList.add(new ListItem<>(weatherBean, 6));
        // 今明天气广告
        addPlateAd(configInfoBean, "today_weather", itemList);

        // 15天天气预报
        if (!CommonUtils2.isCollectionEmpty(weather15DayBeanList)) {
            itemList.add(new ListItem<>(weather15DayBeanList, 2));
            // 15天天气预报广告
            addPlateAd(configInfoBean, "weather_15day", itemList);
        }

        // 24小时天气变化
        itemList.add(new ListItem<>(weatherBean, 3));
        // 24小时天气变化广告
        addPlateAd(configInfoBean, "weather_24", itemList);

        // “没有更多数据提示”
        itemList.add(new ListItem<>(null, 5));
        return itemList;
    }

    /**
     * The config used for ad rows is read inside `buildItems` when the weather arrives, not handed
     * over from `refresh`. The result map is built and delivered even when `weatherBean` is null.
     */
    final void loadWeather(boolean forceReFresh, LocationBean locationBean, Callback2<CustomArrayMap> callback2) {
        ConfigManager.getWeatherManager().requestWeather(locationBean, forceReFresh, new Callback2<WeatherBean>() {
            @Override
            public void call(WeatherBean weatherBean) {
                List<ListItem<?>> list = buildItems(weatherBean);
                CustomArrayMap result = new CustomArrayMap();
                result.put("rvData", list);
                result.put("weather", weatherBean);
                Callback2.call(callback2, result);
            }
        });
    }

    /**
     * Only starts the chain: the config result goes to `RefreshCallback`, which holds this
     * presenter, the caller's callback, the force flag and the activity, and later calls
     * `loadWeather`.
     */
    public void refresh(Activity activity, boolean force, Callback2<CustomArrayMap> callback2) {
        ConfigManager.getConfigInfoRepository().requestConfigInfo(activity, true,
                new RefreshCallback(this, callback2, force, activity));
    }
}
