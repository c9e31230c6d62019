/*
 * Holds the current info-stream config response, restored from preferences at init and fetched
 * again when a request is forced, when no fetch has succeeded since start, when the request
 * interval has passed, when a caller reports a different config version, or when the app version
 * differs from the one recorded with the config. A successful fetch stamps the response with its
 * time and app version, persists it, and then asks the channel model to check the channel version
 * it carries. A failed fetch keeps the old response, except that a default one is replaced by the
 * JSON given to setDefaultConfigJson.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamListVer;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.Map;

public class InfoConfigModel {
    private static final String TAG = "InfoConfigModel";
    /**
     * Fallback config JSON; it is read only when a request fails while the held config reports
     * isDefault.
     */
    private String mDefaultJson = null;
    private InfoStreamConfigResponse mResponseConfigBean = new InfoStreamConfigResponse();
    /**
     * Stays false until the first successful fetch in this process, so every earlier call
     * requests.
     */
    private boolean mFetchedWhenColdBoot = false;
    /**
     * Stops fetches from overlapping; unlike the combo and user info models, a call made during a
     * request is dropped, not queued.
     */
    private boolean mRequesting = false;

    private static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";

    @NonNull
    public static InfoStreamConfigBean getConfigBean() {
        // A static shortcut that reads the field of the instance returned by
        // InfoDataModel.getConfigModel, not of any particular receiver.
        InfoConfigModel model = InfoDataModel.getConfigModel();
        InfoStreamConfigResponse response = model.mResponseConfigBean;
        return response.getData();
    }

    public void check(String sourceTag) {
        fetchIfNeed(sourceTag, null, false);
    }

    public synchronized void fetchIfNeed(String callScene, @Nullable Long curConfigVersion, boolean force) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], 是否正在请求[%s], curConfigVersion[%s], 是否强制请求[%s]",
                callScene, mRequesting, curConfigVersion, force);
        if (mRequesting) {
            return;
        }

        long now = TimeUtils.currentTimeMillis();
        InfoStreamConfigResponse oldConfigResponse = mResponseConfigBean;
        String appVersion = AppUtils.getVersionName(AppContextHolder.getContext());
        long interval = oldConfigResponse.getData().getRequestConfigInterval();
        // Math.abs makes a clock moved backwards count too. Example: interval 3600000, last
        // request at 1000 and now 3601001 give 3600001 > 3600000, so the config is stale.
        boolean isTimeout = Math.abs(now - oldConfigResponse.getLastRequestTimeMillis()) > interval;
        // Checked only when a caller passes a version, such as one from a list response; a null
        // version never triggers a request.
        boolean isConfigVersionChanged = curConfigVersion != null && curConfigVersion != oldConfigResponse.getVer().getConfigDataVersion();
        // A null app version name counts as unchanged.
        boolean appVerChanged = appVersion != null && !appVersion.equals(oldConfigResponse.getReqAppVersionName());

        // Any one reason is enough. The first call after start requests even with a fresh cache,
        // because mFetchedWhenColdBoot is still false.
        boolean requesting = force ||
                mFetchedWhenColdBoot == false // 冷启动首次拉取
                || isTimeout // 超时
                || isConfigVersionChanged // 列表返回的version变化
                || appVerChanged; // 应用版本号变化
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], app启动时是否请求[%s], 是否超时[%s, %d], 版本号是否有变化[%s], " +
                        "appVerChanged[%s], 是否要请求:%s",
                callScene, mFetchedWhenColdBoot, isTimeout, interval, isConfigVersionChanged, appVerChanged, requesting);
        if (!requesting) {
            return;
        }
        mRequesting = true;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <start> 开始请求...", callScene);
        Service service = Service.INSTANCE;
        Map<String, String> q = Constants.getBaseQuery();
        RequestConfig options = RequestConfig.create();
        options.setCache(true);
        NetworkRequests.execute(service.getConfig(q, options), new ReqResult<InfoStreamConfigResponse>() {
            @Override
            public void onError(Error analysisError) {
                DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <end> onError %s", callScene, analysisError);
                mRequesting = false;
                // oldConfigResponse was captured before the request, so the fallback applies only
                // if the config held then was the default one. A default JSON that parses to null
                // leaves the config unchanged.
                if (oldConfigResponse.getData().isDefault()) {
                    InfoStreamConfigResponse defConfigResponse = JsonUtils.fromJson(mDefaultJson, InfoStreamConfigResponse.class);
                    DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <end> onError 首次请求配置失败，使用内置数据 %s", callScene, defConfigResponse);
                    if (defConfigResponse != null) {
                        mResponseConfigBean = defConfigResponse;
                    }
                }
            }

            @Override
            public void onSuccess(InfoStreamConfigResponse response) {
                if (DebugLogUtil.isLogcatEnable()) {
                    // When logcat logging is on and the INFO_REQ_ERR tag is loggable at DEBUG, a
                    // successful response is treated as REQUEST_ERROR so the failure path can be
                    // exercised.
                    boolean loggable = Log.isLoggable("INFO_REQ_ERR", Log.DEBUG);
                    DebugLogUtil.d(TAG, "isLoggable:%s", loggable);
                    if (loggable) {
                        onError(InfoCode.REQUEST_ERROR);
                        return;
                    }
                }
                if (response.isSuccessful()) {
                    // These stamps feed later checks: the time feeds isTimeout, and the app
                    // version read before the request feeds appVerChanged.
                    response.setLastRequestTimeMillis(TimeUtils.currentTimeMillis());
                    response.setReqAppVersionName(appVersion);
                    LogUtils.i(TAG, "fetchIfNeed callScene[%s], <end> onSuccess %s", callScene, response);
                    mResponseConfigBean = response;
                    SmartInfoPrefs.get().putObject(AppContextHolder.getContext(), SmartInfoPrefs.PREF_KEY_CONFIG_RESPONSE, response);
                    // The flag is cleared only after the new response is stored.
                    // mFetchedWhenColdBoot is set only on success, so a failed start keeps forcing
                    // requests.
                    mRequesting = false;
                    mFetchedWhenColdBoot = true;

                    long versionData = response.getVer().getChannelDataVersion();
                    // Starts a channel check with the channel version from the new config, so
                    // channel data follows config changes.
                    InfoDataModel.getChannelModel().fetchIfNeed("config_model_req_success", versionData, false);
                } else {
                    Error error = InfoCode.fromCode(response.getCode());
                    onError(error);
                }
            }
        });
    }

    /**
     * A null listVer does nothing; otherwise both checks go through InfoDataModel's shared
     * instances, unforced.
     */
    public void fetchIfNeed(InfoStreamListVer listVer) {
        if (listVer != null) {
            InfoDataModel.getConfigModel().fetchIfNeed("list_news_req_success", listVer.getConfigDataVersion(), false);
            InfoDataModel.getChannelModel().fetchIfNeed("list_news_req_success", listVer.getChannelDataVersion(), false);
        }
    }

    @SuppressWarnings("unused")
    public void fetchIfNeed(String callScene) {
        InfoDataModel.getConfigModel().fetchIfNeed(callScene, null, false);
        InfoDataModel.getChannelModel().fetchIfNeed(callScene, null, false);
    }

    public void init() {
        Application application = AppContextHolder.getInstance().getApplication();
        String responseJson = SmartInfoPrefs.get().getString3(application, SmartInfoPrefs.PREF_KEY_CONFIG_RESPONSE, "{}");
        InfoStreamConfigResponse responseBean = JsonUtils.fromJson(responseJson, InfoStreamConfigResponse.class);
        if (responseBean != null) {
            // If parsing yields null, the response created when the field was set up stays in
            // place.
            mResponseConfigBean = responseBean;
        }
        // On the first init mFetchedWhenColdBoot is still false, so this call requests unless a
        // fetch is already running.
        fetchIfNeed("init", null, false);
    }

    public long getChannelDataVersion() {
        return mResponseConfigBean.getVer().getChannelDataVersion();
    }

    @NonNull
    public InfoStreamConfigResponse getConfigResponseBean() {
        return mResponseConfigBean;
    }

    public void setDefaultConfigJson(String json) {
        mDefaultJson = json;
    }

}
