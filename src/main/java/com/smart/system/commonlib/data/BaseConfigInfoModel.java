/*
 * Holds one configuration bean of type T and keeps it current. The constructor starts it from a
 * built-in JSON default, init swaps in an encrypted copy cached in preferences, and a server
 * response replaces both. init loads the cache once and decides whether to refetch;
 * getConfigInfoBean serves callers at once or after an in-flight request ends.
 * requestConfigInfoAsync parses the reply, stamps and stores it, and hands a Result to a callback.
 * That callback replaces the bean, clears mIsRequesting and notifies listeners. mConfigInfoBean
 * and mIsRequesting are shared by the synchronized entry points and these asynchronous callbacks.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.DataCache;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.Prefs;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.StatsUtils;
import com.smart.system.commonlib.analysis.ErrorConverter;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.ServiceGenerator;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.commonlib.util.CipherUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * <p>基方配置类</p>
 */
public abstract class BaseConfigInfoModel<T extends ConfigBean> {
    /**
     * Result code passed to ConfigGetCallback.onResult when the network is unavailable and no
     * request is made; the data argument is then null.
     */
    public static final int CODE_NET_DISABLE = 1;
    public static final int CODE_SUCCESS = 0;
    private static String TAG = "BaseConfigInfoModel";
    /**
     * Not null after construction: the constructor sets it or throws, and later assignments only
     * store non-null cached or server data.
     */
    protected T mConfigInfoBean;
    /**
     * Set before any work, so an init that finds no network or a failed request is not retried by
     * later init calls on this instance.
     */
    private boolean mInit = false;
    private ArrayList<OnConfigChangedListener<T>> mOnChangedListeners = new ArrayList<>();
    /**
     * True from the start of a server request until its callback runs; getConfigInfoBean uses it
     * to make callers wait instead of issuing a second request.
     */
    private boolean mIsRequesting;

    /**
     * getDefaultJson and getTypeOfT run here, before any subclass constructor body, so they must
     * not depend on subclass instance fields. The default is flagged so init and getConfigInfoBean
     * can tell it from server data.
     */
    public BaseConfigInfoModel() {
        String json = getDefaultJson();
        Type type = getTypeOfT();
        T baseInfo = JsonUtils.fromJson(json, type);
        if (baseInfo != null) {
            baseInfo.setDefault(true);
            mConfigInfoBean = baseInfo;
            LogUtils.d(TAG, "内置配置信息 %s", baseInfo);
        } else {
            throw new IllegalArgumentException("内置配置信息解析失败");
        }
    }

    /**
     * 获取内置配置信息
     */
    protected abstract String getDefaultJson();

    /**
     * 获取继承BaseConfigInfoBean对应的Type; <br/>
     * 注意此处没有做处理，调用请用TypeToken将类型保护起来<br/>
     * 参考：<br/>
     * Type beanType = new TypeToken<T>() {}.getType(); // 获取的是AdSdkInfoBean<SinaAdConfigInfoBean>类型。
     */
    protected abstract Type getTypeOfT();

    /**
     * @return Long型数据，单位毫秒
     */
    protected long getRefreshTimeInterval() {
        // 默认12小时.
        long RefreshTimeInterval = 12 * 60 * 60 * 1000L;

        // 12 * 60 * 60 * 1000 = 43,200,000 ms. A subclass returning 0 or less turns off the age
        // check in init, leaving only the version and date checks.
        return RefreshTimeInterval;
    }

    public final void addConfigChangedListener(OnConfigChangedListener<T> listener) {
        addConfigChangedListener(false, listener);
    }

    /**
     * Duplicates are detected with contains, so a listener already present is neither added again
     * nor given the current bean, even when cfgChangeIfNeed is true.
     */
    public final void addConfigChangedListener(boolean cfgChangeIfNeed, OnConfigChangedListener<T> listener) {
        if (listener != null) {
            if (!mOnChangedListeners.contains(listener)) {
                mOnChangedListeners.add(listener);
                if (cfgChangeIfNeed) {
                    listener.onChanged(mConfigInfoBean);
                }
            }
        }
    }

    /**
     * 获取配置信息类对象
     */
    @NonNull
    public T getConfigInfoBean() {
        return mConfigInfoBean;
    }

    /**
     * 从服务器获取配置信息。子类可覆盖
     */
    protected void getConfigInfoFromServer(Context context, ReqResult<JsonResult<JsonObject>> result) {
        // Sends the MD5 package name and the common parameters; the reply reaches result, which
        // requestConfigInfoAsync supplies.
        ServiceGenerator.getService().getNavConfig(
                DataCache.getMd5PackageName(context),
                CommonRequestParams.commonParams())
                .enqueue(result);
    }

    protected String getStringPrefs(Context context) {
        // Key "config_info"; null when nothing was stored. The value is the encrypted text written
        // by setStringPrefs, so overrides of the two methods must agree.
        String str = Prefs.get().getStringPrefs(context, "config_info", null);

        return str;
    }

    /**
     * 初始化配置信息
     */
    public synchronized void init(Context context) {
        if (mInit) {
            return;
        }
        mInit = true;
        String cfgJson = getStringPrefs(context);
        String keyMd5 = DataCache.getMd5PackageName(context);
        // Decrypted with the same key used when saving. If nothing is cached or the JSON does not
        // parse, baseInfo is null and the "first" branch below applies.
        cfgJson = CipherUtils.decrypt(cfgJson, keyMd5);

        Type type = getTypeOfT();
        T baseInfo = JsonUtils.fromJson(cfgJson, type);
        long curTimeStamp = System.currentTimeMillis();

        String curVersion = DataCache.getAppVersion(context);

        String curDate = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
        LogUtils.d(TAG, "init cfgJson %s", cfgJson);
        LogUtils.d(TAG, "init curDate[%s], curVersion[%s] local config %s", curDate, curVersion, baseInfo);
        boolean hasCacheInfo = baseInfo != null && !baseInfo.isDefault();
        //  有缓存则用缓存
        if (hasCacheInfo) {
            mConfigInfoBean = baseInfo;
        }

        String reqReason;
        boolean needReq;
        // Checks run in order: first, appVerChanged, dateChanged, expired. Example with the 12 h
        // default: cache stamped 08:00 today with the same version; at 19:00 the gap of 11 h means
        // no request, at 21:00 the gap of 13 h means "expired". Math.abs also triggers a refresh
        // if the clock moved back more than 12 h.
        if (baseInfo == null || baseInfo.isDefault()) {
            needReq = true;
            reqReason = "first";
        } else {
            if (!curVersion.equals(baseInfo.getReqVersion())) {//版本更新了
                reqReason = "appVerChanged";
                needReq = true;
            } else if (!curDate.equals(baseInfo.getReqDate())) {//日期变了
                needReq = true;
                reqReason = "dateChanged";
            } else if (getRefreshTimeInterval() > 0 && Math.abs(baseInfo.getReqTimeStamp() - curTimeStamp) > getRefreshTimeInterval()) {//过期
                needReq = true;
                reqReason = "expired";
            } else {//用缓存
                needReq = false;
                reqReason = null;
            }
        }
        // Keeps the cached bean as is; listeners are not notified on this path.
        if (!needReq) {
            return;
        }
        boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
        // Only a stats event is sent; mIsRequesting stays false, so a later getConfigInfoBean call
        // can still start a request.
        if (!netWorkAvailable) {
            //统计
            StatsUtils.req_base_config(context, "init", hasCacheInfo, reqReason, InfoCode.netDisable);
            return;
        }

        mIsRequesting = true;
        // On failure data is null, so the cached or default bean stays. Listeners are still
        // notified, so callers waiting in getConfigInfoBean are always released.
        final Callback2<Result<T>> cb = new Callback2<Result<T>>() {
            @Override
            public void call(@NonNull Result<T> tResult) {
                T data = tResult.getData();
                if (data != null) {
                    mConfigInfoBean = data;
                }
                mIsRequesting = false;
                notifyCfgChanged(mConfigInfoBean);
                //统计
                StatsUtils.req_base_config(context, "init", hasCacheInfo, reqReason, tResult.getError());

            }
        };
        requestConfigInfoAsync(context, curDate, cb);
    }

    private void notifyCfgChanged(T bean) {
        // Iterates over a copy because the one-shot listeners from getConfigInfoBean remove
        // themselves inside onChanged; changing the live list during iteration would throw.
        ArrayList<OnConfigChangedListener<T>> listeners = new ArrayList<>(mOnChangedListeners);
        LogUtils.d(TAG, "notifyCfgChanged<start> mCfgChangedListeners: %d", listeners.size());
        for (OnConfigChangedListener<T> listener : listeners) {
            listener.onChanged(bean);
        }
        listeners.clear();
        LogUtils.d(TAG, "notifyCfgChanged<end> mCfgChangedListeners: %d", listeners.size());
    }

    /**
     * 异步获取，callback始终会回调
     */
    public synchronized void getConfigInfoBean(final Context context, boolean syncReqIfNeed, @Nullable final ConfigGetCallback<T> callback) {
        // With syncReqIfNeed the caller waits for the running request even when a non-default bean
        // is already held; without it that bean is returned at once below.
        if (syncReqIfNeed && mIsRequesting) {
            LogUtils.d(TAG, "getConfigInfoBean 等待请求完成...");
            if (callback != null) {
                callback.onReqStart();
            }
            // One-shot listener: it detaches on the first notification and reports whatever bean
            // arrives with CODE_SUCCESS, which is the previous bean when the request failed.
            addConfigChangedListener(new OnConfigChangedListener<T>() {
                @Override
                public void onChanged(@Nullable T data) {
                    removeConfigChangedListener(this);
                    if (callback != null) {
                        callback.onResult(data, CODE_SUCCESS);
                    }
                }
            });
            return;
        }
        // Cached or server data is returned immediately without a network check or a new request.
        if (mConfigInfoBean != null && !mConfigInfoBean.isDefault()) {//不是内置的
            if (callback != null) {
                callback.onResult(mConfigInfoBean, CODE_SUCCESS);
            }
            return;
        }
        // Reached only while the bean is still the default: the caller joins the running request
        // instead of starting another.
        if (mIsRequesting) {
            LogUtils.d(TAG, "getConfigInfoBean 已经在请求数据");
            if (callback != null) {
                callback.onReqStart();
            }
            addConfigChangedListener(new OnConfigChangedListener<T>() {
                @Override
                public void onChanged(@Nullable T data) {
                    removeConfigChangedListener(this);
                    if (callback != null) {
                        callback.onResult(data, CODE_SUCCESS);
                    }
                }
            });
            return;
        }

        boolean netWorkAvailable = NetWorkUtils.isNetworkAvailable(context);
        //网络不可用
        if (!netWorkAvailable) {
            LogUtils.d(TAG, "getConfigInfoBean 无网络");
            if (callback != null) {
                // Reports null, not the default bean; getConfigInfoBean() without arguments still
                // returns the default.
                callback.onResult(null, CODE_NET_DISABLE);
            }

            //统计
            StatsUtils.req_base_config(context, "get", false, "first", InfoCode.netDisable);
        } else {
            LogUtils.d(TAG, "getConfigInfoBean 开始请求...");
            if (callback != null) {
                callback.onReqStart();
            }
            // The callback below reports mConfigInfoBean with CODE_SUCCESS whether or not data
            // arrived, so a failed request yields the default bean.
            mIsRequesting = true;
            String curDate = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
            final Callback2<Result<T>> cb = new Callback2<Result<T>>() {
                @Override
                public void call(@NonNull Result<T> tResult) {
                    LogUtils.d(TAG, "getConfigInfoBean 请求结束 " + tResult);
                    T data = tResult.getData();
                    if (data != null) {
                        mConfigInfoBean = data;
                    }
                    mIsRequesting = false;
                    notifyCfgChanged(mConfigInfoBean);
                    if (callback != null) {
                        callback.onResult(mConfigInfoBean, CODE_SUCCESS);
                    }
                    //统计
                    StatsUtils.req_base_config(context, "get", false, "first", tResult.getError());
                }
            };
            requestConfigInfoAsync(context, curDate, cb);
        }
    }

    public final void removeConfigChangedListener(OnConfigChangedListener<T> listener) {
        mOnChangedListeners.remove(listener);
    }

    /**
     * Turns the raw reply into one Result. A zero code with parseable data is stamped, encrypted,
     * saved and passed on. Any other outcome reaches callback as a Result with null data and an
     * error.
     */
    private void requestConfigInfoAsync(final Context context, final String curDate, final Callback2<Result<T>> callback) {
        ReqResult<JsonResult<JsonObject>> cb = new ReqResult<JsonResult<JsonObject>>() {
            @Override
            public void onSuccess(JsonResult<JsonObject> result) {
                /* http 接口返回 */
                if (result.getCode() == 0) {
                    JsonObject data = result.getData();
                    LogUtils.d(TAG, "requestConfigInfoAsync data:%s", data);
                    T config = data != null ? JsonUtils.<T>fromJson(data.toString(), getTypeOfT()) : null;
                    if (config != null) {
                        // These stamps are what init compares on the next launch to decide whether
                        // to refetch.
                        config.setDefault(false);
                        config.setReqDate(curDate);
                        config.setReqTimeStamp(System.currentTimeMillis());
                        config.setReqVersion(DataCache.getAppVersion(context));
                        //保存缓存
                        String json = JsonUtils.toJson(config);
                        String key = DataCache.getMd5PackageName(context);
                        String jsonEncrypt = CipherUtils.encrypt(json, key);
                        LogUtils.d(TAG, "requestConfigInfoAsync cfg:%s, json:%s", config, json);
                        LogUtils.d(TAG, "requestConfigInfoAsync jsonEncrypt:%s", jsonEncrypt);
                        setStringPrefs(context, jsonEncrypt);
                        callback.call(new Result<>(config, InfoCode.SUCCESS));
                    } else {
                        onError(InfoCode.httpParseJsonError);
                    }
                } else {
                    // A non-zero server code is mapped to an analysis Error and routed through the
                    // same onError path as transport failures.
                    com.smart.system.commonlib.analysis.Error error = ErrorConverter.toError(result.getCode());
                    onError(error);
                }
            }

            @Override
            public void onError(com.smart.system.commonlib.analysis.Error error) {
                callback.call(new Result<T>(null, error));
            }
        };
        getConfigInfoFromServer(context, cb);
    }

    protected void setStringPrefs(Context context, String json) {
        Prefs.get().setStringPrefs(context, "config_info", json);
    }

    public static void main(String[] args) {
    }

    /**
     * Callers override only what they need. onReqStart fires before waiting or requesting;
     * onResult receives the bean with CODE_SUCCESS, or null with CODE_NET_DISABLE.
     */
    protected static class ConfigGetCallback<T> {
        public void onReqStart() {

        }

        public void onResult(T data, int result) {

        }
    }

    public interface OnConfigChangedListener<T> {
        void onChanged(@Nullable T data);
    }
}
