/*
 * Runs the home weather screen: it loads weather rows into a RecyclerView and keeps one tip line
 * at the top that reports network loss, refresh failure, missing location permission or GPS being
 * off. Every load goes through refreshIfNeed. It blocks overlapping loads with the refreshing flag
 * and, for resume-driven calls, skips loads that come within five minutes of the last weather
 * data. The presenter's callback stores weatherBean, fills the adapter, then calls updateTipsText,
 * which chooses one tip and hands it to setTipsText. Location permission requests go through
 * checkLocationPermission, and preferences record denial, "do not ask again" and the date of the
 * last request. onStart posts a delayed task that refreshes and may show an interstitial ad;
 * onPause and onStop cancel that task.
 */
package com.smart.system.weather.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoWeatherActivityHomeWeatherBinding;
import com.smart.system.infostream.databinding.SmartInfoWeatherReqPermissionTipsBinding;
import com.smart.system.infostream.ui.MyLinearLayoutManager;
import com.smart.system.weather.ad.InterstitialAdWrapper;
import com.smart.system.weather.PermissionUtil;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.c.WeatherAnalytics;
import com.smart.system.weather.d.ConfigInfoRepository;
import com.smart.system.weather.d.ConfigManager;
import com.smart.system.weather.d.PreferenceHelper;
import com.smart.system.weather.ui.HomeWeatherActivityPresenter;
import com.smart.system.weather.ui.MyAdapter;
import com.smart.system.weather.ui.LocationPermissionHelper;
import com.smart.system.weather.ui.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks for the views wired through binding.setClickListener in initView, and onClick
 * tells them apart by comparing references with the binding's views.
 */
public class HomeWeatherActivity extends BaseActivity implements View.OnClickListener {
    private SmartInfoWeatherActivityHomeWeatherBinding binding;

    /**
     * Holds only the "from" extra. It stays null when the intent is null or has no such extra, and
     * it is passed on to the exposure report unchanged.
     */
    private static class LaunchParams {
        private String from;

        public String getFrom() {
            return from;
        }
    }

    private LaunchParams launchParams;
    /**
     * Latest weather from the presenter callback. It is null until the first callback and can go
     * back to null if a callback map has no "weather" entry. It drives the five-minute check and
     * the "already located" test in checkLocationPermission.
     */
    private WeatherBean weatherBean;
    private HomeWeatherActivityPresenter presenter;
    private MyAdapter adapter;
    /**
     * Makes the touch-anywhere permission prompt fire at most once per activity instance, however
     * many taps or flings follow.
     */
    private boolean checkPermTouchAllAreaDone = false;
    /**
     * Set to true just before presenter.refresh and cleared only inside its callback. Until the
     * callback arrives, every refreshIfNeed call returns false, pull-to-refresh included.
     */
    private boolean refreshing = false;
    /**
     * Main-looper handler that only carries resumeRefreshTask here. onDestroy clears all of its
     * callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Passes timeIntervalCheck=true, so a resume soon after a load usually does nothing. The
     * interstitial check still runs whatever refreshIfNeed returns.
     */
    private Runnable resumeRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshIfNeed("onResume", false, true);
            showInterstitialAdIfNeed();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartInfoWeatherActivityHomeWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // launchParams must exist before the exposure report below. initView must create the
        // adapter before refreshIfNeed reads adapter.getData().
        launchParams = parseLaunchParams(getIntent());
        presenter = new HomeWeatherActivityPresenter(this);
        initView();

        //进入即刻刷新天气信息
        refreshIfNeed("onCreate", false, false);

        //上报首页展示
        WeatherAnalytics.reportDetailExposure(launchParams.getFrom());

        //获取最新配置信息
        ConfigManager.getInstance().requestConfigInfo(this, true, new ConfigInfoRepository.ConfigInfoResult() {
            @Override
            public void onResult(ConfigInfoBean configInfoBean, int code) {
                DebugLogUtil.d(TAG, "getConfigInfoBean %s", configInfoBean);
                updateStartAppButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        adapter.onDestroy();
        // Removes the pending resumeRefreshTask so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);


        //释放首页相关的广告
        ConfigInfoBean configInfoBean = ConfigManager.getConfigInfo();
        // Gathers every non-empty plate ad id plus the interstitial id, and empty ids are skipped.
        // For example, plate ids "a", "" and "b" with interstitial id "c" give ["a", "b", "c"].
        List<String> adIds = new ArrayList<>();
        List<ConfigInfoBean.PlateAdConfig> configAds = configInfoBean.getHomePlateAds();
        if (!CommonUtils2.isCollectionEmpty(configAds)) {
            for (int i = 0; i < configAds.size(); i++) {
                ConfigInfoBean.PlateAdConfig item = configAds.get(i);
                if (!TextUtils.isEmpty(item.getAdId())) {
                    adIds.add(item.getAdId());
                }
            }
        }

        if (!TextUtils.isEmpty(configInfoBean.getHomeInterAdId())) {
            adIds.add(configInfoBean.getHomeInterAdId());
        }

        JJAdManager.getInstance().onDestroy(adIds);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only onStart posts this task and onResume does not. After a pause and resume with no
        // stop in between, the delayed refresh and ad check are not scheduled again.
        CommonUtils2.removeCallbacksSafely(handler, resumeRefreshTask);
        adapter.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the text-to-speech manager is attached again each time the
        // screen comes back to the front.
        TextToSpeechControlManager.getInstance().attach(getActivity(), binding.rootView, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();

        DebugLogUtil.d(TAG, "onStart");
        // Refresh and ad check are delayed 1000 ms after start. Stopping before then cancels both.
        CommonUtils2.postDelayedSafely(handler, resumeRefreshTask, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonUtils2.removeCallbacksSafely(handler, resumeRefreshTask);
    }

    /**
     * Never returns null, so callers can read getFrom() without a check.
     */
    static LaunchParams parseLaunchParams(Intent intent) {
        LaunchParams ret = new LaunchParams();
        if (intent != null) {
            ret.from = intent.getStringExtra("from");
        }

        return ret;
    }

    private void onRequestLocationTipsClick(View view) {
        checkLocationPermission(false);
    }

    private void onRequestLocationAnyAreaClick(View view) {
        checkLocationPermission(false);
    }

    private void onEnableGpsClick(View view) {
        openLocationSettings();
    }

    /**
     * The three tip handlers all force a refresh with reason "ClickTips". That reason is neither
     * "onCreate" nor "onResume", so updateTipsText skips its onCreate/onResume offline branch for
     * these loads.
     */
    private void onNetworkTipsClick(View view) {
        refreshIfNeed("ClickTips", true, false);
    }

    private void onRefreshFailTipsClick(View view) {
        refreshIfNeed("ClickTips", true, false);
    }


    private void onRetryTipsClick(View view) {
        refreshIfNeed("ClickTips", true, false);
    }

    /**
     * Returns true only when a load was actually started. force goes to the presenter and later
     * acts as checkOnceOnly in updateTipsText. timeIntervalCheck turns on the five-minute
     * throttle.
     */
    private boolean refreshIfNeed(@NonNull String reason, boolean force, boolean timeIntervalCheck) {
        if (refreshing) {
            DebugLogUtil.d(TAG, "refreshIfNeed[%s] 正在刷新 return", reason);
            return false;
        }

        long curTime = System.currentTimeMillis();
        if (timeIntervalCheck) {
            if (weatherBean != null) {
                // Math.abs keeps the throttle working if the clock moved backwards. Example: data
                // created 3 minutes ago gives dt=180000, which is below 300000, so the call
                // returns false unless permission is held and locationBean exists but is not
                // located. A null locationBean always returns false here.
                long dt = Math.abs(curTime - weatherBean.getCreateTime());
                if (dt < 5 * 60 * 1000) {
                    LocationBean locationBean = weatherBean.getLocationBean();
                    boolean isPermissionGranted = PermissionUtil.hasLocationPermission(getActivity());
                    boolean needRefresh = isPermissionGranted && locationBean != null && !locationBean.isLocated();
                    DebugLogUtil.d(TAG, "refreshIfNeed[%s] 两次刷新间隔小于5分钟 isPermissionGranted[%s] refresh[%s] 位置：%s", reason, isPermissionGranted, needRefresh, locationBean);
                    //已授予定位权限但当前位置尚未定位时继续刷新，
                    //其他情况，直接返回
                    if (!needRefresh) {
                        return false;
                    }
                }
            }
        }

        binding.refreshLayout.autoRefreshAnimationOnly();
        // Captured before the load. Only when the list was empty beforehand do the full-page
        // loading and error views appear; otherwise the old rows stay on screen during and after a
        // failed load.
        final boolean hasData = !CommonUtils2.isCollectionEmpty(adapter.getData());

        if (!hasData) {
            binding.errorPage.showLoadingPage();
        }

        DebugLogUtil.d(TAG, "refreshIfNeed[%s] 开始刷新", reason);
        refreshing = true;
        final long startTime = TimeUtils.currentTimeMillis();
        presenter.refresh(this, force, new Callback2<CustomArrayMap>() {
            @Override
            public void call(CustomArrayMap customMap) {
                // Cleared first so that a refresh started from the error page or a tip click
                // afterwards is not blocked.
                refreshing = false;
                WeatherBean old = weatherBean;
                List data = (List) customMap.get("rvData");
                WeatherBean fetchedWeatherResult = (WeatherBean) customMap.get("weather");
                // Replaced even with null, which makes the next five-minute check pass straight
                // through.
                weatherBean = fetchedWeatherResult;

                binding.tvArea.setText(PermissionUtil.getAreaName(weatherBean));
                DebugLogUtil.d(TAG, "refreshIfNeed[%s].call %d", reason, CommonUtils2.sizeOfCollection(data));
                binding.refreshLayout.finishRefresh();
                // Non-empty data replaces the rows and hides the error page. Empty data with
                // earlier rows keeps them and shows no error. Empty data with no earlier rows
                // shows an error page whose click forces a new load.
                if (!CommonUtils2.isCollectionEmpty(data)) {
                    adapter.setData(data);
                    binding.errorPage.hideSelf();
                } else if (!hasData) {
                    binding.errorPage.showLoadErrorPage("加载失败", R.drawable.smart_info_weather_ic_noweather, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refreshIfNeed("Error", true, false);
                        }
                    });
                }
                // Uses the freshly fetched result rather than the field, together with this call's
                // start time, so the tip reflects this load only.
                updateTipsText(reason, force, startTime, fetchedWeatherResult);
            }
        });
        return true;
    }

    /**
     * The button shows only when not in audit mode, a package name is set and the switch equals 1.
     * The installed check picks the deeplink text, otherwise the web text, and each falls back to
     * a default when empty.
     */
    private void updateStartAppButton() {
        ConfigInfoBean configInfoBean = ConfigManager.getConfigInfo();
        boolean show = !configInfoBean.isAuditMode()
                && !TextUtils.isEmpty(configInfoBean.getDownloadAppPackageName())
                && configInfoBean.getStarAppSwitch() == 1;
        if (show) {
            binding.btnStartApp.setVisibility(View.VISIBLE);
            String text = null;
            boolean isPackageInstalled = CommonUtils2.isPackageInstalled(this, configInfoBean.getDownloadAppPackageName());
            if (isPackageInstalled) {
                text = configInfoBean.getDeeplinkText();
                if (TextUtils.isEmpty(text)) {
                    text = "打开天气app，查看更多天气";
                }
            } else {
                text = configInfoBean.getWebText();
                if (TextUtils.isEmpty(text)) {
                    text = "下载app查看更多天气";
                }
            }
            binding.btnStartApp.setText(text);
        } else {
            binding.btnStartApp.setVisibility(View.GONE);
        }
    }

    /**
     * Text and listener are always replaced, even when hiding, so a hidden tip keeps no earlier
     * handler. Visibility is only written when it differs. An INVISIBLE view counts as not visible
     * and becomes GONE when show is false.
     */
    private void setTipsText(boolean show, @Nullable String text, @Nullable View.OnClickListener onClickListener) {
        DebugLogUtil.d(TAG, "setTipsTextParams visible=%s, text=%s", show, text);
        binding.locationTips.setText(text);
        binding.locationTips.setOnClickListener(onClickListener);

        boolean shouldVisible = binding.locationTips.getVisibility() == View.VISIBLE;
        if (shouldVisible != show) {
            binding.locationTips.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showInterstitialAdIfNeed() {
        ConfigInfoBean configInfoBean = ConfigManager.getConfigInfo();
        if (!configInfoBean.isAuditMode() && !TextUtils.isEmpty(configInfoBean.getHomeInterAdId())) {
            // A stored 0 means the ad has never been shown, and that case always passes the
            // interval test.
            long lastShowTime = PreferenceHelper.get().getLong(this, "last_show_home_inter_ad_time", 0);
            long curTime = System.currentTimeMillis();
            long dt = Math.abs(lastShowTime - curTime);
            long showInterAdInterval = configInfoBean.getHomeInterAdShowInterval();
            DebugLogUtil.d(TAG, "showInterstitialAdIfNeed lastShowTime[%d], curTime[%d], dt[%d], showHomeAdInterval[%d]"
                    , lastShowTime, curTime, dt, showInterAdInterval);
            // A negative interval turns the ad off. Example: interval 3600000 and last shown two
            // hours ago gives dt=7200000, which is above 3600000, so the ad is shown. An ad type
            // of 1 gives mode 1 and any other type gives mode 2.
            if (showInterAdInterval >= 0 && (lastShowTime == 0 || dt > showInterAdInterval)) {
                int mode = (configInfoBean.getHomeInterAdType() == 1 ? 1 : 2);
                DebugLogUtil.d(TAG, "showInterstitialAdIfNeed");
                InterstitialAdWrapper.show(this
                        , "home_inter_ad"
                        , mode
                        , configInfoBean.getHomeInterAdId()
                        , new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
                            @Override
                            public void onADExposure(String posId) {
                                super.onADExposure(posId);
                                DebugLogUtil.d(TAG, "showInterstitialAdIfNeed.onADExposure");
                                // Saves curTime from when the check ran, not from when the
                                // exposure happened, and only after an exposure. An ad that never
                                // shows leaves the old timestamp, so the next resume tries again.
                                PreferenceHelper.get().putLong(HomeWeatherActivity.this.getActivity(), "last_show_home_inter_ad_time", curTime);
                            }
                        });
            }
        }
    }

    private void openLocationSettings() {
        LocationPermissionHelper.requestOpenLocation(getActivity(), new LocationPermissionHelper.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 5 is matched in onActivityResult, which checks permission again
                // once the user returns.
                startActivityForResult(intent, 5);
            }
        });
    }

    /**
     * 根据刷新结果更新顶部提示文案
     *
     * @param checkOnceOnly     为true时，天气数据早于本次刷新开始时间即视为刷新失败
     */
    private void updateTipsText(String refreshFrom, boolean checkOnceOnly, long refreshStartTime, @Nullable WeatherBean lastFetchedResult) {
        String refreshTimeText = PermissionUtil.getRefreshTimeText(lastFetchedResult);
        DebugLogUtil.d(TAG, "updateTipsText[%s] lastRefreshTime[%s]", refreshFrom, refreshTimeText);
        // && binds tighter than ||, so the age test applies only when checkOnceOnly is true.
        // Example: a forced load starting at 1000 that returns data created at 900 counts as a
        // failure.
        if (lastFetchedResult == null || lastFetchedResult.isFromCache() || checkOnceOnly && refreshStartTime > lastFetchedResult.getCreateTime()) {
            if (!NetWorkUtils.isNetworkAvailable(getActivity())) { //无网络
                setTipsText(true, "网络未连接，请联网重试" + (refreshTimeText != null ? "，上次更新" + refreshTimeText : ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNetworkTipsClick(v);
                    }
                });
            } else {
                setTipsText(true, "刷新失败，请下拉刷新重试" + (refreshTimeText != null ? "，上次更新" + refreshTimeText : ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshFailTipsClick(v);
                    }
                });
            }
            return;
        }

        // Reached only with a fresh, non-cached result. The network is checked again because the
        // data can be fresh while the connection has since dropped.
        if (("onCreate".equals(refreshFrom) || "onResume".equals(refreshFrom)) && !NetWorkUtils.isNetworkAvailable(getActivity())) { //无网络
            setTipsText(true, "网络未连接，请联网重试" + (refreshTimeText != null ? "，上次更新" + refreshTimeText : ""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryTipsClick(v);
                }
            });
            return;
        }

        // Location tips are considered only when cached config exists and reports location
        // support. A missing cache hides the tip.
        boolean checkLocation = false;
        {
            ConfigManager configManager = ConfigManager.getInstance();
            ConfigInfoBean bean = configManager.getCachedConfigInfo();
            checkLocation = bean != null && bean.supportLocation();
        }

        if (checkLocation) {
            // lastFetchedResult cannot be null here, because the first branch returns on null.
            LocationBean locationBean = lastFetchedResult.getLocationBean();
            if (!PermissionUtil.hasLocationPermission(getActivity())) { //没有定位权限
                // Users who denied before get the plain tip. Everyone else gets the "any area"
                // wording, which matches the tap and fling handlers in initView.
                if (PreferenceHelper.get().getBoolean(HomeWeatherActivity.this, "location_permission_denied", false)) {
                    setTipsText(true, "点击获取街道、村镇级的精准天气>", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRequestLocationTipsClick(v);
                        }
                    });
                } else {
                    setTipsText(true, "点击任意区域获取街道、村镇级的精准天气>", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRequestLocationAnyAreaClick(v);
                        }
                    });
                }
            } else if ((locationBean != null && locationBean.isLocated()) || PermissionUtil.isLocationEnabled(com.smart.system.commonlib.AppContextHolder.getContext())) { //已定位或定位服务已开启
                setTipsText(false, null, null);
            } else {
                setTipsText(true, "GPS被关闭，影响使用，点击开启>", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEnableGpsClick(v);
                    }
                });
            }
        } else {
            setTipsText(false, null, null);
        }
    }

    private void initView() {
        // Routes the binding's click targets to onClick. setTipsText later replaces the
        // locationTips listener with its own.
        binding.setClickListener(this);

        DrawableCreater helper = DrawableCreater.create(this);
        helper.setGradientColors(new int[]{0xFF2365C5, 0xFF41E2CC});
        helper.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.applyTo(binding.getRoot());

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        adapter = new MyAdapter(this);
        adapter.setRecyclerView(binding.recyclerView);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        helper = DrawableCreater.create(this);
        helper.setSolidColor(0xFF246AC7);
        // Integer.MAX_VALUE is passed as the corner radius for the start-app button's solid
        // background.
        helper.setCornerRadius(Integer.MAX_VALUE);
        helper.applyTo(binding.btnStartApp);

        // Forwards the pull gesture to onPullRefresh, which forces a load.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> HomeWeatherActivity.this.onPullRefresh(refreshLayout));

        // Minimum vertical travel for a fling to count. If dp15 is 45 px, a fling from y=100 to
        // y=160 moves 60, which is above 45, so the permission check runs. isVertical only checks
        // that both events exist, so mostly horizontal flings with enough Y travel count too.
        final int dp15 = ViewUtils.dp2px(getActivity(), 15);
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                DebugLogUtil.d(TAG, "onFling e1:%s, e2:%s", e1, e2);
                final boolean isVertical = e1 != null && e2 != null;
                if (isVertical) {
                    DebugLogUtil.d(TAG, "onFling e1:%.2f, e2:%.2f", e1.getY(), e2.getY());
                    if (Math.abs(e1.getY() - e2.getY()) > dp15) {
                        checkPermissionWhenTouchAny();
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                DebugLogUtil.d(TAG, "onSingleTapUp");
                checkPermissionWhenTouchAny();
                return false;
            }
        });
        binding.recyclerView.setGestureDetector(gestureDetector);
    }

    /**
     * 检测位置权限
     *
     * @param checkOnceADay 是否一天检查一次
     */
    private void checkLocationPermission(boolean checkOnceADay) {
        if (PermissionUtil.hasLocationPermission(getActivity())) {
            if (weatherBean == null || weatherBean.getLocationBean() == null || !weatherBean.getLocationBean().isLocated()) {
                refreshIfNeed("", false, false);
            }
            return;
        }

        boolean doNotAskAgain = PreferenceHelper.get().getBoolean(HomeWeatherActivity.this, "location_permission_denied_do_not_ask_again", false);
        DebugLogUtil.d(TAG, "checkLocationPermission doNotAskAgain:%s, checkOnceADay:%s", doNotAskAgain, checkOnceADay);

        if (doNotAskAgain) {
            PermissionHelper.showPermissionDeniedDialog(this, () -> requestLocationPermissionAgain());
            return;
        }

        final String today = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());

        if (checkOnceADay) {
            String checkLocationPermissionDate = PreferenceHelper.get().getString(getApplicationContext(), "last_req_location_permission_date", null);
            if (checkLocationPermissionDate != null && checkLocationPermissionDate.equals(today)) {
                return;
            }
        }

        final SmartInfoWeatherReqPermissionTipsBinding tipsBinding = SmartInfoWeatherReqPermissionTipsBinding.inflate(getLayoutInflater(), binding.rootView, true);
        // The date is stored before the request on every path, including checkOnceADay=false. A
        // request made from a tip click therefore also blocks the touch-anywhere prompt for the
        // rest of the day.
        PreferenceHelper.get().putString(getApplicationContext(), "last_req_location_permission_date", today);

        XXPermissions helper = XXPermissions.with(this);
        helper.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        helper.request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                DebugLogUtil.d(TAG, "onDenied doNotAskAgain:%s", doNotAskAgain);
                CommonUtils2.removeFromParent(tipsBinding.getRoot());
                PreferenceHelper.get().putBoolean(HomeWeatherActivity.this.getActivity(), "location_permission_denied", true);
                if (doNotAskAgain) {
                    PreferenceHelper.get().putBoolean(HomeWeatherActivity.this.getActivity(), "location_permission_denied_do_not_ask_again", true);
                }
                setTipsText(true, "点击获取街道、村镇级的精准天气>", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRequestLocationTipsClick(v);
                    }
                });
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                DebugLogUtil.d(TAG, "onGranted allGranted:%s", allGranted);
                CommonUtils2.removeFromParent(tipsBinding.getRoot());
                refreshIfNeed("onGranted", true, false);
            }
        });
    }

    /**
     * 检测是否点击空白处触发定位权限申请
     */
    private void checkPermissionWhenTouchAny() {
        DebugLogUtil.d(TAG, "checkPermissionWhenTouchAny mCheckPermTouchAllAreaDone[%s]", checkPermTouchAllAreaDone);
        if (!checkPermTouchAllAreaDone && !PermissionUtil.hasLocationPermission(getActivity())) {
            checkLocationPermission(true);
            checkPermTouchAllAreaDone = true;
        }
    }

    /**
     * Tries the deeplink, then the app store, then the web URL, and reports only the first one
     * that succeeds. If all three fail, nothing happens and nothing is reported.
     */
    private void onStartAppClick() {
        ConfigInfoBean configInfoBean = ConfigManager.getConfigInfo();

        if (CommonUtils2.startActivityByUri(this, configInfoBean.getDownloadAppDeeplink())) {
            WeatherAnalytics.reportDownloadClick("download");
            return;
        }
        if (CommonUtils2.launchFirstAvailableMarket(this, configInfoBean.getDownloadAppPackageName(), configInfoBean.getStorePackageList()) != null) {
            WeatherAnalytics.reportDownloadClick("startAppStore");
            return;
        }

        if (!TextUtils.isEmpty(configInfoBean.getDownloadAppWebUrl())) {
            BrowserActivityParams params = BrowserActivityParams.create();
            String assignedUrlWithProtocol = configInfoBean.getDownloadAppWebUrl();
            params.setUrl(assignedUrlWithProtocol);
            BrowserActivity.start(HomeWeatherActivity.this, params);
            WeatherAnalytics.reportDownloadClick("startWebView");
        }
    }

    private void requestLocationPermissionAgain() {
        // Clears the stored flag first so the next checkLocationPermission does not jump straight
        // back to the denied dialog.
        PreferenceHelper.get().putBoolean(getActivity(), "location_permission_denied_do_not_ask_again", false);
        XXPermissions.startPermissionActivity(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        // With force=true and no interval check, refreshIfNeed returns false only while a load is
        // running. Only then is finishRefresh() called here, because otherwise the presenter callback calls
        // binding.refreshLayout.finishRefresh() itself.
        if (!refreshIfNeed("Pull", true, false)) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 is the request code from openLocationSettings. The check is repeated only if the
        // location service is now on, and it refreshes when permission is already held but the
        // place is not located.
        if (requestCode == 5) {
            if (PermissionUtil.isLocationEnabled(com.smart.system.commonlib.AppContextHolder.getContext())) {
                checkLocationPermission(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The area label honours the once-a-day limit. The tips branch ignores it but runs only
        // while the view still has the listener that initView wired.
        if (v == binding.tvArea) {
            checkLocationPermission(true);
        } else if (v == binding.locationTips) {
            checkLocationPermission(false);
        } else if (v == binding.btnStartApp) {
            onStartAppClick();
        } else if (v == binding.btnBack) {
            finish();
        }
    }

    /**
     * Returns the same layout that text-to-speech attaches to and that the permission-tips overlay
     * is added to.
     */
    public RelativeLayout getRootView() {
        return binding.rootView;
    }
}
