/*
 * Keeps one in-memory combo list, restored from the preferences cache and fetched over the network
 * only when it is absent or a refresh is forced. A fetch first asks the login model for login
 * info, then calls the combo endpoint, wraps the returned list in a ComboInfoBean, persists it and
 * publishes it. Callers that arrive during a fetch are queued, and every exit drains that queue
 * once with the best bean known. mRequesting is the flag that keeps fetches from overlapping.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.ComboInfoBean;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoComboModel {
    private static final String TAG = "InfoComboModel";
    /**
     * Set when a fetch starts and reset by each of its three exits: network error, success, or
     * missing login info. While it is true, fetchIfNeed only queues the callback.
     */
    private boolean mRequesting = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks waiting for the running fetch; notifyCb empties it when the fetch ends.
     */
    private ArrayList<Callback2<ComboInfoBean>> mOnRefreshListeners = new ArrayList();

    /**
     * Assigned only by init and by a successful fetch; null until one of them provides data.
     */
    private ComboInfoBean mComboInfoBean;

    private void notifyCb(ArrayList<Callback2<ComboInfoBean>> list, @Nullable ComboInfoBean result) {
        // Iterates over a copy, so the original list can change while the callbacks run.
        ArrayList<Callback2<ComboInfoBean>> temp = new ArrayList(list);
        for (Callback2<ComboInfoBean> eachCb : temp) {
            Callback2.call(mHandler, eachCb, result);
        }
        temp.clear();
        // Each queued callback is served once, and the next fetch starts with an empty queue.
        list.clear();
    }

    public boolean isEmptyCombo() {
        ComboInfoBean container = mComboInfoBean;
        if (container != null) {
            // True both when there is no bean and when its combo list is empty.
            return CommonUtils2.isCollectionEmpty(container.getComboList());
        }
        return true;
    }

    @Nullable
    public ComboInfoBean getComboInfoBean() {
        return mComboInfoBean;
    }

    public synchronized void fetchIfNeed(String callScene, boolean forceRefresh) {
        fetchIfNeed(callScene, forceRefresh, null);
    }

    public synchronized void fetchIfNeed(String callScene, boolean forceRefresh,
                                         @Nullable Callback2<ComboInfoBean> cb) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], mRequesting[%s], forceRefresh[%s]", callScene, mRequesting, forceRefresh);
        if (mRequesting) {
            CommonUtils2.addIfAbsent(mOnRefreshListeners, cb);
            return;
        }
        ComboInfoBean container = mComboInfoBean;
        // Unless forced, a loaded bean is handed to cb at once with no request, while a missing
        // bean makes even an unforced call fetch.
        boolean requesting = forceRefresh || container == null;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] 是否要请求:%s", callScene, requesting);
        if (!requesting) {
            Callback2.call(mHandler, cb, container);
            return;
        }
        CommonUtils2.addIfAbsent(mOnRefreshListeners, cb);

        mRequesting = true;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <start> 开始请求...", callScene);
        // The combo request waits for login info; a null result ends the fetch without any network
        // call.
        AppDataManager.getLoginModel().requestLoginInfo(false, new Callback2<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                if (loginInfoBean != null) {
                    Service service = Service.INSTANCE;
                    Map<String, String> q = Constants.getBaseQuery();
                    NetworkRequests.execute(service.getComboInfo(q), new ReqResult<JsonResult<List<ComboBean>>>() {
                        @Override
                        public void onError(Error analysisError) {
                            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, analysisError);
                            mRequesting = false;
                            // On failure, listeners still get the previous bean, which may be the
                            // cached one or null.
                            notifyCb(mOnRefreshListeners, mComboInfoBean);
                        }

                        @Override
                        public void onSuccess(JsonResult<List<ComboBean>> result) {
                            if (result.isSuccessful()) {
                                DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onSuccess %s", callScene, result);
                                mRequesting = false;
                                ComboInfoBean data = new ComboInfoBean(result.getData());
                                // Persisted before it is published, so a later init can restore it
                                // as cached data.
                                SmartInfoPrefs.get().putObject(AppContextHolder.getContext(), SmartInfoPrefs.PREF_KEY_COMBO_RESPONSE, data);
                                mComboInfoBean = data;
                                notifyCb(mOnRefreshListeners, data);
                            } else {
                                Error error = InfoCode.fromCode(result.getCode());
                                // A non-success code is turned into an Error and handled exactly
                                // like a transport error.
                                onError(error);
                            }
                        }
                    });
                } else {
                    mRequesting = false;
                    notifyCb(mOnRefreshListeners, mComboInfoBean);
                }
            }
        });
    }

    public void init() {
        Application application = AppContextHolder.getInstance().getApplication();
        String json = SmartInfoPrefs.get().getString3(application, SmartInfoPrefs.PREF_KEY_COMBO_RESPONSE, null);
        ComboInfoBean container = JsonUtils.fromJson(json, ComboInfoBean.class);
        if (container != null) {
            // Marks restored data as cached; a null container is kept, which makes the fetch below
            // request.
            container.setFromCache(true);
        }
        mComboInfoBean = container;
        DebugLogUtil.d(TAG, "init 缓存数据:%s", container);
        // Unforced, so a restored cache prevents any request here until someone forces a refresh.
        fetchIfNeed("init", false);
    }
}
