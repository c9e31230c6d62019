/*
 * Holds the user info, restored from preferences and refreshed through the login model and the
 * user-info endpoint, and derives from it the app-wide adless flag kept in AppContextHolder.
 * Fetches follow the same single-flight pattern as the combo model: callers that arrive during a
 * request are queued, and all of them are answered when it ends, with the new bean on success or
 * the previous one otherwise. Unlike the combo model, a bean restored from cache is always fetched
 * again. A successful fetch whose combo list version differs from the previous bean's forces the
 * combo model to fetch again.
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
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.infostream.adless.AdlessUtils;
import com.smart.system.infostream.adless.bean.UserInfoBean;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.ArrayList;
import java.util.Map;

public class InfoUserInfoModel {
    private static final String TAG = "InfoUserInfoModel";
    private boolean mRequesting = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<Callback2<UserInfoBean>> mOnRefreshListeners = new ArrayList();

    private UserInfoBean mUserInfoBean;

    /**
     * A change in the combo list version forces the combo model to fetch again. If either bean is
     * null, as on a first load without cache, nothing is compared.
     */
    private void checkApiVersionDiff(UserInfoBean oldBean, UserInfoBean newBean) {
        if (oldBean != null && newBean != null) {
            if (oldBean.getApiVersionBean().getComboListVersion() != newBean.getApiVersionBean().getComboListVersion()) {
                InfoDataModel.getComboModel().fetchIfNeed("checkApiVersionDiff", true);
            }
        }
    }

    private void notifyCb(ArrayList<Callback2<UserInfoBean>> list, @Nullable UserInfoBean result) {
        // Works on a copy and then empties the queue, so each waiting callback is answered once
        // per request.
        ArrayList<Callback2<UserInfoBean>> temp = new ArrayList(list);
        for (Callback2<UserInfoBean> eachCb : temp) {
            Callback2.call(mHandler, eachCb, result);
        }
        temp.clear();
        list.clear();
    }

    /**
     * Adless is on only when there is a bean and the expiration time derived from its user combos
     * is positive and later than now. Example: expiration 5000 with now 4000 enables it, while 0
     * or 3000 disables it.
     */
    private void refreshAdlessEnabled() {
        boolean isComboEffective = false;
        UserInfoBean userInfoBean = mUserInfoBean;
        if (userInfoBean != null) {
            long now = TimeUtils.currentTimeMillis();
            long expirationTime = AdlessUtils.getExpirationTime(userInfoBean.getUserComboBeans());
            if (expirationTime > 0 && expirationTime > now) {
                isComboEffective = true;
            }
            AppContextHolder.getInstance().setAdlessEnabled(isComboEffective);
        } else {
            AppContextHolder.getInstance().setAdlessEnabled(false);
        }
    }

    public boolean isAdlessEnabled() {
        // Reads the flag from AppContextHolder, which refreshAdlessEnabled keeps in step with
        // mUserInfoBean.
        return AppContextHolder.isAdlessEnabled();
    }

    @Nullable
    public UserInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    public void init() {
        Application application = AppContextHolder.getInstance().getApplication();
        String json = SmartInfoPrefs.get().getString3(application, SmartInfoPrefs.PREF_KEY_USER_INFO_RESPONSE, null);
        UserInfoBean container = JsonUtils.fromJson(json, UserInfoBean.class);
        if (container != null) {
            // Marks restored data as cached, which fetchIfNeed treats as a reason to request.
            container.setFromCache(true);
        }
        mUserInfoBean = container;
        // Sets the adless flag from cached data right away, before any network result arrives.
        refreshAdlessEnabled();
        // Forced, so a request is made even when there is no cached bean flag to trigger one.
        fetchIfNeed("init", true);
    }

    public synchronized void fetchIfNeed(String callScene, boolean forceRefresh) {
        fetchIfNeed(callScene, forceRefresh, null);
    }

    public synchronized void fetchIfNeed(String callScene, boolean forceRefresh,
                                         @Nullable Callback2<UserInfoBean> cb) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], mRequesting[%s], forceRefresh[%s]",
                callScene, mRequesting, forceRefresh);
        if (mRequesting) {
            CommonUtils2.addIfAbsent(mOnRefreshListeners, cb);
            return;
        }
        UserInfoBean container = mUserInfoBean;
        boolean requesting;
        if (container == null) {
            requesting = true;
        } else if (forceRefresh) {
            requesting = true;
        } else {
            // A bean restored in init is flagged as cached and so triggers a request even without
            // force; a bean whose isFromCache is false is handed to cb without a request.
            requesting = container.isFromCache();
        }
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] 是否要请求:%s", callScene, requesting);
        if (!requesting) {
            Callback2.call(mHandler, cb, container);
            return;
        }
        // Queued only once a request is certain, so cb is answered when that request ends.
        CommonUtils2.addIfAbsent(mOnRefreshListeners, cb);

        mRequesting = true;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <start> 开始请求...", callScene);
        AppDataManager.getLoginModel().requestLoginInfo(false, new Callback2<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                if (loginInfoBean != null) {
                    Service service = Service.INSTANCE;
                    Map<String, String> q = Constants.getBaseQuery();
                    NetworkRequests.execute(service.getUserInfo(q), new ReqResult<JsonResult<UserInfoBean>>() {
                        @Override
                        public void onError(Error analysisError) {
                            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, analysisError);
                            mRequesting = false;
                            // On failure, the queue gets the previous bean, cached or null, and
                            // the adless flag is left as it was.
                            notifyCb(mOnRefreshListeners, mUserInfoBean);
                        }

                        @Override
                        public void onSuccess(JsonResult<UserInfoBean> result) {
                            if (result.isSuccessful()) {
                                DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onSuccess %s", callScene, result);
                                mRequesting = false;
                                UserInfoBean data = result.getData();
                                SmartInfoPrefs.get().putObject(AppContextHolder.getContext(), SmartInfoPrefs.PREF_KEY_USER_INFO_RESPONSE, data);
                                // The previous bean is kept for the version comparison below,
                                // before it is replaced.
                                UserInfoBean oldBean = mUserInfoBean;
                                mUserInfoBean = data;
                                // Adless is recomputed before listeners are notified, so they see
                                // the updated flag.
                                refreshAdlessEnabled();
                                notifyCb(mOnRefreshListeners, data);
                                // Runs last, after the listeners have the new bean, and may start
                                // a forced combo fetch.
                                checkApiVersionDiff(oldBean, data);
                            } else {
                                Error error = InfoCode.fromCode(result.getCode());
                                onError(error);
                            }
                        }
                    });
                } else {
                    // With no login info the endpoint is skipped, and the queue gets the current
                    // bean.
                    DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, "没有uid");
                    mRequesting = false;
                    notifyCb(mOnRefreshListeners, mUserInfoBean);
                }
            }
        });
    }


}
