/*
 * Singleton holding the server's crystal-ball config as a CfgGetResponse, starting from a built-in
 * default marked isDefault. init restores the last fetched JSON from preferences and refetches on
 * a worker thread when nothing is cached, the day changed or the config is still default. loadCfg
 * answers callers at once, joins an in-flight request, reports no network, or starts a request.
 * Results are posted to the main-looper handler, which clears requesting, replaces the response
 * field only with non-null results and notifies listeners.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.smart.app.jijia.xin.todayVideo.network.NetException;
import com.smart.app.jijia.xin.todayVideo.network.request.CfgRequest;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * 获取服务器水晶球配置
 */
public class SerCfgManager {
    private static String TAG = "SerCfgManager";

    /**
     * Makes init run its body only once per instance.
     */
    private boolean initialized = false;

    /**
     * True while a fetch started by init or loadCfg is pending; cleared in the posted result
     * callback, so loadCfg can join it instead of starting another.
     */
    private boolean requesting = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    private ArrayList<CfgChangedListener> listeners = new ArrayList<>();

    /**
     * Default config parsed at construction; its isDefault true makes init and loadCfg treat it as
     * not yet fetched.
     */
    private CfgGetResponse response = CfgGetResponse.parseJson("{\n" +
            "  \"isDefault\": true,\n" +
            "  \"cfg\": {\n" +
            "    \"qq\": \"100000000\",\n" +
            "    \"qqKey\": \"YOUR_QQ_KEY\",\n" +
            "    \"tabPos\": [\n" +
            "      {\n" +
            "        \"typeName\": \"推荐\",\n" +
            "        \"typeId\": 1,\n" +
            "        \"crystalBallId\": [\n" +
            "          1\n" +
            "        ],\n" +
            "        \"selected\": 1\n" +
            "      },\n" +
            "      {\n" +
            "        \"typeName\": \"我的\",\n" +
            "        \"typeId\": 3,\n" +
            "        \"crystalBallId\": [\n" +
            "          2\n" +
            "        ],\n" +
            "        \"selected\": 0\n" +
            "      }\n" +
            "    ]\n" +
            "  },\n" +
            "  \"crystalBall\": [\n" +
            "    {\n" +
            "      \"iconNormal\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691838947618.png.webp\",\n" +
            "      \"iconSelected\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691839028331.png.webp\",\n" +
            "      \"deeplink\": \"smartapp://todayvideo/home/info?posId=YOUR_POS_ID\",\n" +
            "      \"name\": \"推荐\",\n" +
            "      \"iconDef\": \"tab_rec\",\n" +
            "      \"id\": 1\n" +
            "    },\n" +
            "    {\n" +
            "      \"iconNormal\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691839141261.png.webp\",\n" +
            "      \"iconSelected\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691839161521.png.webp\",\n" +
            "      \"deeplink\": \"smartapp://todayvideo/home/mine\",\n" +
            "      \"name\": \"我的\",\n" +
            "      \"iconDef\": \"tab_mine\",\n" +
            "      \"id\": 2\n" +
            "    },\n" +
            "    {\n" +
            "      \"iconNormal\": \"http://cdn.example/nav/20220421/lockimage/typeIcon/1650511938728.png.webp\",\n" +
            "      \"iconSelected\": \"http://cdn.example/nav/20220421/lockimage/typeIcon/1650511938728.png.webp\",\n" +
            "      \"deeplink\": \"smartapp://todayvideo/home/local\",\n" +
            "      \"name\": \"本地\",\n" +
            "      \"iconDef\": \"tab_local\",\n" +
            "      \"id\": 4\n" +
            "    }\n" +
            "  ]\n" +
            "}");

    private static SerCfgManager INSTANCE = new SerCfgManager();

    private SerCfgManager() {
    }

    /**
     * Runs on the worker thread from requestCfgAsync; each branch posts onResult to the main
     * handler, carrying the fetched response, a fresh default, or null.
     */
    private void requestCfg(FnRunnable<CfgGetResponse> onResult, boolean isCacheDirCfg) {
        CfgGetResponse response = null;

        try {
            CfgRequest request = new CfgRequest();
            response = request.request();
        } catch (NetException ex) {

            // A NetException leaves response null and falls through to the fallback branches.
            DebugLogUtil.d(TAG, "reqCfgAsync NetException " + ex);
        }

        if (response != null) {
            // Stores the JSON and fetch time that init reads on the next launch for its cache and
            // day-change check.
            PreferenceUtils.putString("crystal_ball_from_ser", CfgGetResponse.toJsonString(response));
            PreferenceUtils.putLong("last_req_crystal_ball_time", System.currentTimeMillis());
            onResult.setValue(response);
            handler.post(onResult);
        } else if (isCacheDirCfg) {
            CfgGetResponse defaultResponse = CfgGetResponse.parseJson("{\n" +
                    "  \"isDefault\": true,\n" +
                    "  \"cfg\": {\n" +
                    "    \"qq\": \"100000000\",\n" +
                    "    \"qqKey\": \"YOUR_QQ_KEY\",\n" +
                    "    \"tabPos\": [\n" +
                    "      {\n" +
                    "        \"typeName\": \"推荐\",\n" +
                    "        \"typeId\": 1,\n" +
                    "        \"crystalBallId\": [\n" +
                    "          1\n" +
                    "        ],\n" +
                    "        \"selected\": 1\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"typeName\": \"我的\",\n" +
                    "        \"typeId\": 3,\n" +
                    "        \"crystalBallId\": [\n" +
                    "          2\n" +
                    "        ],\n" +
                    "        \"selected\": 0\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  },\n" +
                    "  \"crystalBall\": [\n" +
                    "    {\n" +
                    "      \"iconNormal\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691838947618.png.webp\",\n" +
                    "      \"iconSelected\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691839028331.png.webp\",\n" +
                    "      \"deeplink\": \"smartapp://todayvideo/home/info?posId=YOUR_POS_ID\",\n" +
                    "      \"name\": \"推荐\",\n" +
                    "      \"iconDef\": \"tab_rec\",\n" +
                    "      \"id\": 1\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"iconNormal\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691839141261.png.webp\",\n" +
                    "      \"iconSelected\": \"http://cdn.example/nav/20230812/lockimage/typeIcon/1691839161521.png.webp\",\n" +
                    "      \"deeplink\": \"smartapp://todayvideo/home/mine\",\n" +
                    "      \"name\": \"我的\",\n" +
                    "      \"iconDef\": \"tab_mine\",\n" +
                    "      \"id\": 2\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"iconNormal\": \"http://cdn.example/nav/20220421/lockimage/typeIcon/1650511938728.png.webp\",\n" +
                    "      \"iconSelected\": \"http://cdn.example/nav/20220421/lockimage/typeIcon/1650511938728.png.webp\",\n" +
                    "      \"deeplink\": \"smartapp://todayvideo/home/local\",\n" +
                    "      \"name\": \"本地\",\n" +
                    "      \"iconDef\": \"tab_local\",\n" +
                    "      \"id\": 4\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}");
            onResult.setValue(defaultResponse);
            handler.post(onResult);
        } else {
            // Null tells the caller to keep its existing response.
            onResult.setValue(null);
            handler.post(onResult);
        }

    }

    private void notifyListeners(CfgGetResponse response) {
        // Iterates a copy because listeners may remove themselves during the callback, as
        // loadCfg's one-shot listener does.
        ArrayList<CfgChangedListener> copy = new ArrayList<>(listeners);

        CfgChangedListener l;
        // Each pass assigns l in the body, then the update clause calls l.onCfgChanged, so each
        // listener in the copy is called once, in order.
        for (Iterator iterator = copy.iterator(); iterator.hasNext(); l.onCfgChanged(response)) {
            l = (CfgChangedListener) iterator.next();
        }

    }

    private void requestCfgAsync(boolean isCacheDirCfg, FnRunnable<CfgGetResponse> onResult) {
        (new Thread(() -> {
            requestCfg(onResult, isCacheDirCfg);
        })).start();
    }

    public static SerCfgManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CfgChangedListener l) {
        // Ignores null and listeners already present by equals.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }

    }

    public CfgGetResponse getResponse() {
        return response;
    }

    public void loadCfg(@Nullable final SerCfgManager.CfgCallback callback) {
        DebugLogUtil.d(TAG, "getCfg:" + response + ", mIsRequestingCfg:" + requesting);
        // Only a fetched, non-default config is returned immediately, with status 0.
        if (response != null && !response.isDefault()) {
            if (callback != null) {
                callback.onCfgResult(response, 0);
            }

        } else if (requesting) {
            DebugLogUtil.d(TAG, "getCfg 已经在请求数据");
            if (callback != null) {
                callback.onRequesting();
            }

            // Removes itself on its first notification, so the callback receives the result of the
            // pending request once.
            this.addListener(new CfgChangedListener() {
                @Override
                public void onCfgChanged(@Nullable CfgGetResponse response) {
                    SerCfgManager.this.removeListener(this);
                    if (callback != null) {
                        callback.onCfgResult(response, 0);
                    }

                }
            });
        } else if (!NetWorkUtils.isNetworkAvailable(MyApplication.getContext())) {
            DebugLogUtil.d(TAG, "getCfg 无网络");
            if (callback != null) {
                // Status 1 signals no network; every other result uses 0.
                callback.onCfgResult(null, 1);
            }

        } else {
            DebugLogUtil.d(TAG, "getCfg 开始请求...");
            if (callback != null) {
                callback.onRequesting();
            }

            requesting = true;
            // Passes true so a failed fetch hands back a default config rather than null.
            requestCfgAsync(true, new FnRunnable<CfgGetResponse>() {
                @Override
                public void onResult(@Nullable CfgGetResponse response) {
                    DebugLogUtil.d(TAG, "getCfg 请求结束 " + response);
                    requesting = false;
                    if (response != null) {
                        // The field changes only on a non-null result, while listeners get the
                        // field and the callback gets the raw result.
                        SerCfgManager.this.response = response;
                    }

                    notifyListeners(SerCfgManager.this.response);
                    if (callback != null) {
                        callback.onCfgResult(response, 0);
                    }

                }
            });
        }
    }


    public CfgGetResponse.Cfg getCfg() {
        return response.getCfg();
    }

    public void init() {
        if (!initialized) {
            initialized = true;
            // lastReqTime is 0 when no fetch time was ever stored.
            String jsonStr = PreferenceUtils.getString("crystal_ball_from_ser", (String) null);
            long lastReqTime = PreferenceUtils.getLong("last_req_crystal_ball_time", 0L);
            boolean isDifferentDay = AppUtils.isDifferentDay(lastReqTime, System.currentTimeMillis());
            if (!TextUtils.isEmpty(jsonStr)) {
                CfgGetResponse cbResponse = CfgGetResponse.parseJson(jsonStr);
                // Cached JSON that parses to null leaves the built-in default in place.
                if (cbResponse != null) {
                    response = cbResponse;
                }
            }

            if (response == null || isDifferentDay || response.isDefault()) {
                if (NetWorkUtils.isNetworkAvailable(MyApplication.getContext())) {
                    requesting = true;
                    DebugLogUtil.d(TAG, "init 开始请求...");
                    // isCacheDirCfg is true only when response is null here, so a failed refetch
                    // posts null and keeps the existing config.
                    requestCfgAsync(response != null ? false : true, new FnRunnable<CfgGetResponse>() {
                        @Override
                        public void onResult(@Nullable CfgGetResponse response) {
                            requesting = false;
                            DebugLogUtil.d(TAG, "init 请求结束 " + response);
                            if (response != null) {
                                SerCfgManager.this.response = response;
                            }

                            notifyListeners(SerCfgManager.this.response);
                        }
                    });
                }

            }
        }
    }

    public void removeListener(CfgChangedListener l) {
        listeners.remove(l);
    }

    /**
     * Extends FnRunnable so it can be posted as a Runnable: run passes the stored value to
     * onCfgResult with status 0; onRequesting and onCfgResult do nothing unless overridden.
     */
    public static class CfgCallback extends FnRunnable<CfgGetResponse> {

        public CfgCallback() {
        }

        @Override
        public void onResult(@Nullable CfgGetResponse response) {
            this.onCfgResult(response, 0);
        }

        public void onRequesting() {
        }

        public void onCfgResult(CfgGetResponse response, int status) {
        }
    }

    /**
     * Called with the current response field after each completed fetch started by init or
     * loadCfg.
     */
    public interface CfgChangedListener {
        void onCfgChanged(@Nullable CfgGetResponse response);
    }
}
