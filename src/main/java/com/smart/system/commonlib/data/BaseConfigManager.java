/*
 * Keeps one config object of type T per subclass, starting from a built-in JSON default and
 * replacing it with a saved or freshly requested server copy. The constructor parses the string
 * from getConfigKey as the built-in default and throws if that fails. init loads and optionally
 * decrypts the saved copy, then calls refresh, which requests a new copy when the current one is
 * the default, was fetched under another app version or on another day, or is older than the
 * refresh interval. A successful response is stamped, optionally encrypted, saved by the subclass
 * and pushed to listeners. getConfigAsync hands out the server copy or waits on a running or new
 * request, with the refreshing flag keeping requests from overlapping.
 */
package com.smart.system.commonlib.data;

import android.app.AlarmManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.AnalysisReporter2;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.util.CipherUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseConfigManager<T extends ConfigBean> {
    /**
     * Result callback for getConfigAsync; the protected constructor means it is created as an
     * anonymous subclass, and because the base onResult throws, every subclass must override it.
     */
    public static class ConfigCallback<T> {
        protected ConfigCallback() {
        }

        public void onStart() {
        }

        public void onResult(@NonNull T config, int code) { //code 0:有网络 1：无网络
            throw new NullPointerException();
        }
    }

    /**
     * Called with the config when a refresh or request finishes, whether or not a new copy
     * arrived.
     */
    public interface ConfigChangedListener<T> {

        void onChanged(@NonNull T cfg);
    }

    /**
     * The same answer must hold for saving and loading: responses are encrypted with
     * AppUtils.getEncryptKey before saveLocalConfig, and init decrypts what loadLocalConfig
     * returns with the same key.
     */
    protected boolean shouldEncrypt() {
        return true;
    }

    /**
     * getConfigKey and getConfigType are called from this class's constructor, before subclass
     * field initializers run, so they must not depend on subclass instance fields.
     */
    protected abstract void saveLocalConfig(Context context, String cfgStr);
    protected abstract String loadLocalConfig(Context context);
    protected abstract String getFeatureName();
    protected abstract String getConfigKey();
    protected abstract Type getConfigType();
    protected abstract void requestConfig(Context context, ReqResult<JsonResult<JsonObject>> callback);

    /**
     * Default is 12 hours; zero or less turns off time-based expiry, leaving only the first-run,
     * version and date triggers in refresh.
     */
    protected long getRefreshIntervalMillis() {
        return AlarmManager.INTERVAL_HOUR * 12;
    }

    /**
     * Held until removed; the one-shot listeners added by getConfigAsyncInternal remove themselves
     * on their first notification.
     */
    private ArrayList<ConfigChangedListener<T>> listeners = new ArrayList<>();

    /**
     * Never null after construction: the constructor throws if the built-in JSON fails to parse,
     * and later updates only replace it with a non-null result.
     */
    protected T config;
    /**
     * True while a request is in flight; stops refresh and getConfigAsyncInternal from sending a
     * second one and makes callers wait on a listener instead.
     */
    private boolean refreshing;

    private boolean initialized = false;
    /**
     * Class name plus identity hash, so log lines from several managers can be told apart.
     */
    private final String tag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    public BaseConfigManager() {
        // The built-in copy is flagged as default, so refresh treats it as a reason to request and
        // getConfigAsyncInternal does not hand it out as a server result.
        ConfigBean configBean = JsonUtils.parseJson(getConfigKey(), getConfigType());
        if (configBean != null) {
            configBean.setDefault(true);
            config = (T) configBean;
            LogUtils.debug(tag, "内置配置信息 %s", configBean);
        } else {
            throw new IllegalArgumentException("内置配置信息解析失败");
        }
    }

    public final void addListener(ConfigChangedListener<T> listener) {
        addListener(false, listener);
    }

    public final void addListener(boolean notifyImmediately, ConfigChangedListener<T> listener) {
        // Duplicates by equals are ignored; with notifyImmediately the new listener receives the
        // current config at once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (notifyImmediately) {
                listener.onChanged(config);
            }
        }
    }

    private void notifyChanged(@NonNull T cfg) {
        // Iterates over a copy because the waiting listeners remove themselves inside onChanged,
        // which would otherwise change the list during the loop.
        ArrayList<ConfigChangedListener<T>> listeners = new ArrayList<>(this.listeners);
        LogUtils.debug(tag, "notifyCfgChanged<start> mCfgChangedListeners: %d", listeners.size());
        for (ConfigChangedListener<T> listener : listeners) {
            listener.onChanged(cfg);
        }
        listeners.clear();
        LogUtils.debug(tag, "notifyCfgChanged<end> mCfgChangedListeners: %d", listeners.size());
    }

    /**
     * Each path through onSuccess ends in one callback call: a parsed config with SUCCESS, or null
     * data with an error. A non-zero server code becomes InfoCode.serverError, missing or
     * unparsable data PARSE_FAILED, and a null result RESULT_NULL.
     */
    private void requestConfigAsync(final Context context, final String curDate, final Callback2<Result<T>> callback) {
        requestConfig(context, new ReqResult<JsonResult<JsonObject>>() {

            @Override
            public void onSuccess(JsonResult<JsonObject> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        JsonObject data = result.getData();
                        LogUtils.debug(tag, "requestConfigInfoAsync data:%s", data);
                        ConfigBean cfg = null;
                        if (data != null) {
                            cfg = JsonUtils.parseJson(data.toString(), getConfigType());
                        }
                        if (cfg != null) {
                            // Marking it non-default and stamping the request date, time and app
                            // version lets refresh judge staleness later and lets init accept the
                            // saved copy.
                            cfg.setDefault(false);
                            cfg.setReqDate(curDate);
                            cfg.setReqTimeStamp(System.currentTimeMillis());
                            cfg.setReqVersion(AppUtils.getVersionName(context));
                            String cfgStr = JsonUtils.toJson(cfg);
                            String encryptedStr = cfgStr;
                            if (shouldEncrypt()) {
                                encryptedStr = CipherUtils.encrypt(cfgStr, AppUtils.getEncryptKey(context));
                            }
                            LogUtils.debug(tag, "requestConfigInfoAsync cfg:%s, json:%s", cfg, cfgStr);
                            LogUtils.debug(tag, "requestConfigInfoAsync jsonEncrypt:%s", encryptedStr);
                            saveLocalConfig(context, encryptedStr);
                            callback.call(new Result(cfg, InfoCode.SUCCESS));
                        } else {
                            onError(InfoCode.PARSE_FAILED);
                        }
                    } else {
                        onError(InfoCode.serverError(result.getCode()));
                    }
                } else {
                    onError(InfoCode.RESULT_NULL);
                }
            }

            @Override
            public void onError(Error error) {
                callback.call(new Result<T>(null, error));
            }
        });
    }

    private void reportAnalysis(Context context, String from, boolean hasLocalCache, String requestReason, @Nullable Error error) {
        String featureName = getFeatureName();
        if (featureName != null) {
            AnalysisReporter2.reportConfigRequest(context, from, featureName, hasLocalCache, requestReason, error);
        }
    }

    public synchronized void refresh(final Context context, final String from) {
        // refreshing is checked and set under the same lock as getConfigAsyncInternal.
        if (refreshing) {
            LogUtils.debug(tag, "check[%s] isRequesting & return", from);
            return;
        }

        long curTime = System.currentTimeMillis();
        String curVersion = AppUtils.getVersionName(context);
        String curDate = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
        T localCfg = config;
        boolean hasLocalCache = localCfg != null && !localCfg.isDefault();
        String requestReason = null;
        // The first matching reason wins: a default config gives "first", another app version
        // "appVerChanged", another day "dateChanged", and with the 12-hour default a request made
        // 13 hours earlier gives "expired".
        if (localCfg == null || localCfg.isDefault()) {
            requestReason = "first";
        } else if (!curVersion.equals(localCfg.getReqVersion())) {
            requestReason = "appVerChanged";
        } else if (!curDate.equals(localCfg.getReqDate())) {
            requestReason = "dateChanged";
        } else {
            // 判断时间是否超过
            long refreshInterval = getRefreshIntervalMillis();
            if (refreshInterval > 0) {
                // Math.abs also expires a config stamped more than the interval in the future,
                // such as after the clock was set back.
                long delta = Math.abs(localCfg.getReqTimeStamp() - curTime);
                if (delta > refreshInterval) {
                    requestReason = "expired";
                }
            }
        }
        LogUtils.debug(tag, "check[%s] curDate[%s], curVersion[%s] reqReason[%s], local config %s", from, curDate, curVersion, requestReason, localCfg);
        if (requestReason != null) {
            // Offline, nothing is requested and the skip is only reported; refreshing stays false,
            // so a later call can try again.
            if (NetWorkUtils.isNetworkAvailable(context)) {
                refreshing = true;
                final boolean finalHasLocalCache = hasLocalCache;
                final String finalRequestReason = requestReason;
                requestConfigAsync(context, curDate, new Callback2<Result<T>>() {
                    @Override
                    public void call(@NonNull Result<T> configResult) {
                        // A failed request keeps the current config, but listeners are still
                        // notified so that waiting getConfigAsync callers are released.
                        if (configResult.getData() != null) {
                            config = configResult.getData();
                        }
                        refreshing = false;
                        notifyChanged(config);
                        reportAnalysis(context, from, finalHasLocalCache, finalRequestReason, configResult.getError());
                    }
                });
            } else {
                reportAnalysis(context, from, hasLocalCache, requestReason, InfoCode.NO_NETWORK);
            }
        }
    }

    @NonNull
    public T getConfig() {
        return config;
    }

    /**
     * waitIfRequesting lets a caller that already has a server copy wait for a running refresh
     * instead of receiving the older copy.
     */
    public synchronized void getConfigAsync(final Context context, boolean waitIfRequesting, @Nullable final ConfigCallback<T> callback) {
        getConfigAsyncInternal(context, waitIfRequesting, false, callback);
    }

    public synchronized void getConfigAsyncInternal(final Context context, boolean waitIfRequesting, boolean forceRequest, @Nullable final ConfigCallback<T> callback) {
        // Waiting callers get onStart now and onResult with code 0 when the running request ends,
        // even if it failed and the config is unchanged.
        if (waitIfRequesting && refreshing) {
            LogUtils.log(tag, "getConfigInfoBean 等待请求完成...");
            if (callback != null) {
                callback.onStart();
            }
            addListener(new ConfigChangedListener<T>() {
                @Override
                public void onChanged(@NonNull T mConfig) {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(mConfig, 0);
                    }
                }
            });
        } else {
            // A server config is returned at once unless forceRequest is set; a default config or
            // a forced call goes on to join or start a request.
            if (config != null && !config.isDefault() && !forceRequest) {
                if (callback != null) {
                    callback.onResult(config, 0);
                }
            } else {
                if (refreshing) {
                    LogUtils.log(tag, "getConfigInfoBean 已经在请求数据");
                    if (callback != null) {
                        callback.onStart();
                    }
                    addListener(new ConfigChangedListener<T>() {
                        @Override
                        public void onChanged(@NonNull T mConfig) {
                            removeListener(this);
                            if (callback != null) {
                                callback.onResult(mConfig, 0);
                            }
                        }
                    });
                } else {
                    // Offline, the caller receives the current config, possibly the built-in
                    // default, with code 1.
                    if (!NetWorkUtils.isNetworkAvailable(context)) {
                        LogUtils.log(tag, "getConfigInfoBean 无网络");
                        if (callback != null) {
                            callback.onResult(config, 1);
                        }
                        reportAnalysis(context, "get", false, "first", InfoCode.NO_NETWORK);
                    } else {
                        LogUtils.log(tag, "getConfigInfoBean 开始请求...");
                        final String finalCurDate = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
                        if (callback != null) {
                            callback.onStart();
                        }
                        // Set before the request starts, so concurrent calls join as listeners
                        // instead of sending another request.
                        refreshing = true;
                        requestConfigAsync(context, finalCurDate, new Callback2<Result<T>>() {
                            @Override
                            public void call(@NonNull Result<T> configResult) {
                                LogUtils.log(tag, "getConfigInfoBean 请求结束 " + configResult);
                                if (configResult.getData() != null) {
                                    config = configResult.getData();
                                }
                                refreshing = false;
                                notifyChanged(config);
                                if (callback != null) {
                                    callback.onResult(config, 0);
                                }
                                reportAnalysis(context, "get", false, "first", configResult.getError());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Runs once per instance. The saved copy replaces the built-in one only if it parses and is
     * not flagged default, and refresh then decides whether to request.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;

        String cfgJson = loadLocalConfig(context);
        if (shouldEncrypt()) {
            cfgJson = CipherUtils.decrypt(cfgJson, AppUtils.getEncryptKey(context));
        }
        ConfigBean parsedConfig = JsonUtils.parseJson(cfgJson, getConfigType());
        if (parsedConfig != null && !parsedConfig.isDefault()) {
            config = (T)parsedConfig;
        }
        LogUtils.debug(tag, "init cfgJson %s", cfgJson);
        refresh(context, "init");
    }

    public final void removeListener(ConfigChangedListener<T> listener) {
        listeners.remove(listener);
    }

}
