/*
 * Fetches the ad config from the server on a background task, hands the body to AdConfigParser,
 * then persists it through AdConfigStore. requestAdConfig does nothing until setNeedRequest(true)
 * has been called. Even then the fetch runs only if shouldRequest allows it, which combines
 * network state, the last request time and the app version stored by AdConfigStore.
 */
package ad.config;

import store.AdConfigStore;

import android.content.Context;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestConfig;

import ad.network.AdApi;
import ad.network.AdRequestParams;

import task.NamedTask;
import task.TaskExecutor;

import ad.stats.AdEventReporter;

import util.AppUtils;
import util.NetworkUtils;

import log.AdLogger;

import java.util.Map;

public final class AdConfigRequester {

    private boolean needRequest;
    private volatile static AdConfigRequester instance;
    private AdConfigRequester(){}

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AdConfigRequester getInstance(){
        if (instance == null){
            synchronized(AdConfigRequester.class){
                if (instance == null){
                    instance = new AdConfigRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with the 15-minute default, a request 10 minutes after the last one goes ahead only
     * if the version code differs from the saved one. Without a network, no request goes ahead.
     */
    private boolean shouldRequest(Context context) {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
        boolean intervalPassed = System.currentTimeMillis() - AdConfigStore.getInstance(context.getApplicationContext()).getLastRequestTime() > AdConfigParser.requestInterval;
        int lastAppVersion = AdConfigStore.getInstance(context.getApplicationContext()).getLastAppVersion();
        int versionCode = AppUtils.getVersionCode(context);
        AdLogger.e("RequestConfig", "isAccess --> suitTime = " + intervalPassed + "currentAppVersion=" + versionCode +"oldAppVersionCode="+lastAppVersion);
        return networkAvailable && (intervalPassed || versionCode != lastAppVersion);
    }

    public void setNeedRequest(boolean need){
        this.needRequest = need;
    }

    public void requestAdConfig(final Context context){
        AdLogger.e("RequestConfig", "needRequest-> " + needRequest);
        if (!needRequest){
            return;
        }
        TaskExecutor.getInstance().submit(new NamedTask("request_ad_config") {
            @Override
            protected void execute() {
                // This runs on the executor thread, so the network and disk work stay off the
                // caller's thread.
                boolean shouldReq = shouldRequest(context);
                if (shouldReq){
                    AdEventReporter.reportConRequest(context);
                    AdApi adApi = AdApi.api;
                    Map<String, String> params = AdRequestParams.buildSignedParams(null);
                    RequestConfig options = RequestConfig.create();
                    options.setSignRequired(true);
                    Result<JsonObject> tempResult = NetworkRequests.execute(adApi.getSpotList(params, options));
                    JsonObject jsonObject = tempResult.getData();
                    Error analysisError = tempResult.getError();
                    // A non-success error and an empty body are both reported as failures, and the
                    // stored config is not touched.
                    if (analysisError != InfoCode.SUCCESS || jsonObject == null) {
                        AdEventReporter.reportConResponse(context.getApplicationContext(), "", analysisError);
                    }else {
                        String data = jsonObject.toString();
                        try {
                            // Parsing comes first, so if it throws, the saved config and app
                            // version stay as they were and FAILURE is reported.
                            AdConfigParser.parseConfig(data);
                            AdConfigStore.getInstance(context.getApplicationContext()).clearConfig();
                            AdConfigStore.getInstance(context.getApplicationContext()).saveConfig(data);
                            AdConfigStore.getInstance(context.getApplicationContext()).saveAppVersion(AppUtils.getVersionCode(context));
                            AdEventReporter.reportConResponse(context.getApplicationContext(), "ok", analysisError);
                        }catch(Exception e){
                            AdEventReporter.reportConResponse(context.getApplicationContext(), "", InfoCode.FAILURE);
                        }

                    }
                }
            }
        });
    }
}
