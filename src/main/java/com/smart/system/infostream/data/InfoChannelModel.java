/*
 * Keeps the current channel configuration in memory, restores it from preferences and refreshes it
 * from the network when needed. init loads the stored response, then calls fetchIfNeed, which
 * requests only when forced, when the app version name differs, when the remote version is higher
 * or when no version is held. handleChannelResponseChanged adopts a response only if its version
 * or app version name differs. It then persists the response, initialises the SDKs and notifies
 * the per-posId listeners. Callers arriving during a request are queued and answered when it ends.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelAnalysisBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.sdks.ks.KsSDKInitUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.weather.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InfoChannelModel {
    private static final String TAG = "InfoChannelModel";

    /**
     * Fallback configuration JSON, read only when a fetch fails while no configuration version is
     * held; it has effect only if set before such a fetch ends.
     */
    private String mDefaultJson = null;
    /**
     * True while a channel request is in flight. It is set in fetchIfNeed and cleared in the
     * request callbacks, and callers arriving meanwhile are queued instead of starting a second
     * request.
     */
    private boolean mRequesting = false;
    /**
     * Current configuration, never null: it starts as a freshly constructed response and is only
     * replaced by a parsed or fetched one. fetchIfNeed and onError treat a version of 0 as nothing
     * loaded.
     */
    private InfoStreamChannelResponse mResponseChannelBean = new InfoStreamChannelResponse();
    /**
     * Listeners keyed by posId; each one gets the channel list of its own posId.
     */
    private HashMap<String, ArrayList<OnChannelChangedListener>> mOnChannelChangedCallbacks = new HashMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks waiting for the running fetch; notifyCb answers them and empties the list.
     */
    private ArrayList<Callback2<InfoStreamChannelResponse>> mOnRefreshListeners = new ArrayList<>();

    /**
     * 频道分析并，后处理操作
     */
    private void handleChannelAnalysisResult(InfoStreamChannelResponse result) {
        // Runs after a response is adopted, from init and handleChannelResponseChanged, and hands
        // it to each SDK initialiser in turn.
        Application app = AppContextHolder.getInstance().getApplication();
        ChannelAnalysisBean bean = null;
        if (result != null) {
            bean = result.getChannelAnalysisBean();
        } else {
            // With a null result, an empty ChannelAnalysisBean supplies the DouYin ids and the
            // local-channel flag, so the calls below still run; both current callers pass a
            // non-null result.
            bean = new ChannelAnalysisBean();
        }
        //初始化百度sdk
        CpuManager.getInstance().initBdCpu(app, result);
        //初始化穿山甲sdk
        DPHolder.getInstance().initWhenChannelChanged(result);
        //初始化快手sdk
        KsSDKInitUtil.getInstance().initSDK(app, result);
        //初始化抖音sdk
        DouYinSDKManager.getInstance().initSdk(
                AppContextHolder.getInstance().getApplication(),
                bean.getDouYinAppId(),
                bean.getDouYinDrawAdId());
        //存在本地频道，则请求定位
        if (bean.isExistLocalChannel()) {
            LocationManager.getInstance().requestLocation(SmartInfoStream.getAppCtx(), 10 * 1000L, null);
        }
    }

    /**
     * 频道改变时的回调和配置信息存储
     */
    private void handleChannelResponseChanged(@NonNull InfoStreamChannelResponse newResponse) {
        // Example: old version 5 with app name 1.0 and new version 5 with app name 1.1 differ, so
        // the new response is adopted. The same version and name change nothing and notify nobody.
        InfoStreamChannelResponse oldResponse = mResponseChannelBean;
        long oldVer = oldResponse.getVer();
        long newVer = newResponse.getVer();
        DebugLogUtil.d(TAG, "handleChannelResponseChanged oldVer[%d] --> newVer[%d], AppVer: %s --> %s",
                oldVer, newVer, oldResponse.getReqAppVersionName(), newResponse.getReqAppVersionName());
        if (oldVer != newVer || !Objects.equals(oldResponse.getReqAppVersionName(), newResponse.getReqAppVersionName())) {
            //  存储配置
            SmartInfoPrefs.get().putObject(AppContextHolder.getContext(), "pref_key_channel_response", newResponse);
            // The response is stored before transformMultiChannel runs; init calls
            // transformMultiChannel after loading it, so both paths hold transformed channels in
            // memory.
            newResponse.transformMultiChannel();
            mResponseChannelBean = newResponse;
            handleChannelAnalysisResult(newResponse);
            notifyChannelsChanged(oldVer, newVer, newResponse);
        }
    }

    /**
     * 通知所有回调，然后清空
     */
    private void notifyCb(ArrayList<Callback2<InfoStreamChannelResponse>> mOnRefreshListeners,
                          InfoStreamChannelResponse response) {
        // Iterates over a copy, then clears the passed list, so each queued callback is answered
        // once and later ones wait for the next fetch.
        ArrayList<Callback2<InfoStreamChannelResponse>> tmps = new ArrayList<>(mOnRefreshListeners);
        for (Callback2<InfoStreamChannelResponse> inl : tmps) {
            Callback2.call(mHandler, inl, response);

        }
        tmps.clear();
        mOnRefreshListeners.clear();
    }

    public void addOnChannelChangedListener(String posId, OnChannelChangedListener l) {
        DebugLogUtil.d(TAG, "addOnChannelChangedListener posId[%s], l:%s", posId, l);
        if (TextUtils.isEmpty(posId) || l == null) {
            return;
        }
        // The list for a posId is created on first registration and kept even after its listeners
        // are removed.
        ArrayList<OnChannelChangedListener> listeners = mOnChannelChangedCallbacks.get(posId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mOnChannelChangedCallbacks.put(posId, listeners);
        }
        CommonUtils2.addIfAbsent(listeners, l);
    }

    /**
     * @param callScene            调用场景
     * @param remoteChannelVersion 通道版本
     * @param forceRefresh         是否强制更新
     */
    public synchronized void fetchIfNeed(String callScene, @Nullable Long remoteChannelVersion, boolean forceRefresh) {
        fetchIfNeed(callScene, remoteChannelVersion, forceRefresh, null);
    }

    public void getChannels(String posId, int timeOut, @NonNull Callback2<List<MultiChannel>> callback) {
        InfoStreamChannelResponse response = mResponseChannelBean;
        DebugLogUtil.d(TAG, "getChannels posId[%s], timeOut[%d], mRequesting[%s] 频道版本号:%d, ReqAppVersionName[%s]",
                posId, timeOut, mRequesting, response.getVer(), response.getReqAppVersionName());

        // A positive version means configuration is loaded, so the list is answered at once:
        // synchronously on the main thread, otherwise through mHandler. The isBuiltIn extra is set
        // before the call.
        if (response.getVer() > 0) {
            List<MultiChannel> list = response.getChannelsByPosId(posId);
            callback.putExtra("isBuiltIn", response.isBuiltIn());
            if (Looper.getMainLooper() == Looper.myLooper()) {
                DebugLogUtil.d(TAG, "getChannels 主线程");
                Callback2.call(callback, list);
            } else {
                Callback2.call(mHandler, callback, list);
            }
        } else {
            fetchIfNeed("getChannels", InfoDataModel.getConfigModel().getChannelDataVersion(), false, new Callback2<InfoStreamChannelResponse>() {
                @Override
                public void call(InfoStreamChannelResponse infoStreamChannelResponse) {
                    // If the fetch still left version 0, as when it fails with no usable fallback,
                    // the callback gets null instead of a list.
                    if (infoStreamChannelResponse.getVer() > 0) {
                        List<MultiChannel> list = infoStreamChannelResponse.getChannelsByPosId(posId);
                        callback.putExtra("isBuiltIn", infoStreamChannelResponse.isBuiltIn());
                        Callback2.call(mHandler, callback, list);
                    } else {
                        Callback2.call(mHandler, callback, null);
                    }
                }
            });
        }
    }

    /**
     * Returns the live field, never null; callers see whichever response is current at the time of
     * the call.
     */
    public @NonNull
    InfoStreamChannelResponse getChannelsBean() {
        return mResponseChannelBean;
    }

    public void init() {
        Application app = AppContextHolder.getInstance().getApplication();
        String channelResponseDataJson =
                SmartInfoPrefs.get().getString3(app, "pref_key_channel_response", null);
        InfoStreamChannelResponse response = JsonUtils.fromJson(channelResponseDataJson, InfoStreamChannelResponse.class);
        // A restored response is adopted and the SDKs initialised without notifying listeners. The
        // fetchIfNeed below runs in any case and sends a new request when its conditions hold.
        if (response != null) {
            response.transformMultiChannel();
            mResponseChannelBean = response;
            handleChannelAnalysisResult(response);
        }
        //初始化
        //这里要重新触发一次刷新
        fetchIfNeed("init", InfoDataModel.getConfigModel().getChannelDataVersion(), false);

    }

    @MainThread
    public void notifyChannelsChanged(long oldVer, long newVer, InfoStreamChannelResponse response) {
        if (response == null) {
            return;
        }
        DebugLogUtil.d(TAG, "notifyChannelsChanged oldVer[%d] --> newVer[%d], ChannelChangedCallbacks[%d]",
                oldVer, newVer, mOnChannelChangedCallbacks.size());
        // For every registered posId, reads that posId's channels from the response and calls each
        // of its listeners with the old and new versions and the built-in flag.
        for (Map.Entry<String, ArrayList<OnChannelChangedListener>> entry : mOnChannelChangedCallbacks.entrySet()) {
            String k = entry.getKey();
            ArrayList<OnChannelChangedListener> v = entry.getValue();
            DebugLogUtil.d(TAG, "notifyChannelsChanged posId[%s], listeners:%s", k, v);
            List<MultiChannel> list = response.getChannelsByPosId(k);
            for (OnChannelChangedListener l : v) {
                l.onChanged(k, oldVer, newVer, list, response.isBuiltIn());
            }
        }
    }

    public void removeOnChannelChangedListener(String posId, OnChannelChangedListener l) {
        DebugLogUtil.d(TAG, "removeOnChannelChangedListener posId[%s], l:%s", posId, l);
        if (TextUtils.isEmpty(posId) || l == null) {
            return;
        }
        ArrayList<OnChannelChangedListener> listeners = mOnChannelChangedCallbacks.get(posId);
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public void setDefaultChannelsJson(String json) {
        mDefaultJson = json;
    }

    /**
     * @param remoteChannelVersion 远端的频道版本
     * @param callScene            何种场景。调试和分析用。无意义
     * @param forceRefresh         是否强制刷新
     * @param callback             回调
     */
    public synchronized void fetchIfNeed(String callScene, @Nullable Long remoteChannelVersion, boolean forceRefresh,
                                         @Nullable Callback2<InfoStreamChannelResponse> callback) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], mRequesting[%s], remoteChannelVersion[%s], forceRefresh[%s]",
                callScene, mRequesting, remoteChannelVersion, forceRefresh);
        // While a request is in flight, the callback is only queued and is answered with that
        // request's outcome.
        if (mRequesting) {
            CommonUtils2.addIfAbsent(mOnRefreshListeners, callback);
            return;
        }

        TimeUtils.currentTimeMillis();
        final String appVer = AppUtils.getVersionName(AppContextHolder.getContext());
        // Snapshot used both for the decision below and later in onError, to tell whether any
        // configuration was held when this fetch began.
        InfoStreamChannelResponse curBean = mResponseChannelBean;

        //  频道版本是否 变化
        boolean channelVerChanged = remoteChannelVersion != null && remoteChannelVersion > curBean.getVer();
        //  App版本号 是否 变化
        boolean appVerChanged = appVer != null && !appVer.equals(curBean.getReqAppVersionName());
        // Example: local version 3 and remote 5 give channelVerChanged true; a remote of 3 or null
        // gives false. A null app version name never counts as changed. A held version of 0 always
        // leads to a request.
        boolean needReq = forceRefresh || appVerChanged || channelVerChanged || curBean.getVer() == 0;

        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] 本地频道版本:%s, channelVerChanged[%s], appVerChanged[%s], 是否要请求:%s",
                    callScene, curBean.getVer(), channelVerChanged, appVerChanged, needReq);
        }
        // Nothing to fetch: the callback gets the current response through mHandler without being
        // queued.
        if (!needReq) {
            Callback2.call(mHandler, callback, curBean);
            return;
        }
        CommonUtils2.addIfAbsent(mOnRefreshListeners, callback);

        mRequesting = true;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <start> 开始请求...", callScene);
        Service service = Service.INSTANCE;
        Map<String, String> queries = Constants.getBaseQuery();
        RequestConfig options = RequestConfig.create();
        options.setNeedAuth(true);
        options.setRetryCount(Utils.getSignatureAuthFailedRetryCount());
        NetworkRequests.request(service.getChannels(queries, options), new ReqResult<InfoStreamChannelResponse>() {
            @Override
            public void onSuccess(InfoStreamChannelResponse res) {
                if (DebugLogUtil.isLogcatEnable()) {
                    // When logcat output is enabled and the INFO_REQ_ERR log tag is loggable at
                    // DEBUG, a success is turned into a REQ_ERR failure and handled by onError.
                    boolean loggable = Log.isLoggable("INFO_REQ_ERR", Log.DEBUG);
                    DebugLogUtil.d(TAG, "isLoggable:%s", loggable);
                    if (loggable) {
                        onError(InfoCode.REQ_ERR);
                        return;
                    }
                }

                // A response whose own status is not successful goes through onError, with its
                // code mapped by InfoCode.fromCode.
                if (res.isSuccessful()) {
                    DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onSuccess %s", callScene, res);
                    // Stamping the app version name here lets the next fetchIfNeed detect an app
                    // update against the adopted response.
                    res.setReqAppVersionName(appVer);
                    handleChannelResponseChanged(res);
                    // Cleared after the response is adopted and before the queued callbacks run,
                    // so they see the new configuration.
                    mRequesting = false;
                    notifyCb(mOnRefreshListeners, res);
                } else {
                    onError(InfoCode.fromCode(res.getCode()));
                }
            }

            @Override
            public void onError(Error e) {
                DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, e);
                mRequesting = false;

                // The built-in fallback applies only when no configuration existed when this fetch
                // began. With version 0 held and a built-in version of 1, for example, the
                // fallback is adopted and flagged as built-in. The queued callbacks then get the
                // current field: the fallback if adopted, otherwise the previous configuration.
                if (curBean.getVer() == 0) {
                    //  首次安装，网络请求配置接口失败，使用内置数据
                    InfoStreamChannelResponse beanTmp = JsonUtils.fromJson(mDefaultJson, InfoStreamChannelResponse.class);
                    DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <end> onError 首次请求配置失败，使用内置数据 %s", callScene, beanTmp);
                    if (beanTmp != null) {
                        beanTmp.setBuiltIn(true);
                        handleChannelResponseChanged(beanTmp);
                    }
                }
                //  回调
                notifyCb(mOnRefreshListeners, mResponseChannelBean);
            }
        });
    }

    /**
     * Called for each registered posId with that posId's channel list, the versions before and
     * after the change, and whether the configuration is the built-in one.
     */
    public interface OnChannelChangedListener {
        void onChanged(String posId, long oldVer, long newVer, List<MultiChannel> list, boolean isBuiltIn);
    }
}
