package ad.config;

import store.AdConfigStore;

import android.content.Context;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.analysis.AnalysisCode;
import com.smart.system.commonlib.analysis.AnalysisError;
import com.smart.system.commonlib.bean.ConfigResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestOptions;

import ad.network.AdApi;
import ad.network.AdRequestParams;

import task.NamedTask;
import task.TaskExecutor;

import report.AdEventReporter;

import util.AppUtils;
import util.NetworkUtils;

import log.AdLogger;

import java.util.Map;

public final class AdConfigRequester {

    private boolean needRequest;
    private volatile static AdConfigRequester instance;
    private AdConfigRequester(){}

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
     * A request is allowed only with network access, and then only if the interval since the last
     * request has passed or the app version has changed since the last saved config.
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

    /**
     * This does nothing until setNeedRequest(true) is called. The network work runs on a
     * TaskExecutor task, not on the caller's thread.
     */
    public void requestAdConfig(final Context context){
        AdLogger.e("RequestConfig", "needRequest-> " + needRequest);
        if (!needRequest){
            return;
        }
        TaskExecutor.getInstance().submit(new NamedTask("request_ad_config") {
            @Override
            protected void execute() {
                boolean shouldReq = shouldRequest(context);
                if (shouldReq){
                    AdEventReporter.reportRequest(context);
                    AdApi adApi = AdApi.api;
                    Map<String, String> params = AdRequestParams.buildSignedParams(null);
                    RequestOptions options = RequestOptions.create();
                    options.setSignRequired(true);
                    ConfigResult<JsonObject> tempResult = NetworkRequests.parseResponse(adApi.getSpotList(params, options));
                    JsonObject jsonObject = tempResult.getData();
                    AnalysisError analysisError = tempResult.getError();
                    if (analysisError != AnalysisCode.SUCCESS || jsonObject == null) {
                        AdEventReporter.reportResult(context.getApplicationContext(), "", analysisError);
                    }else {
                        String data = jsonObject.toString();
                        try {
                            // Parsing comes first, so that unparseable data throws before the
                            // stored copy and version are replaced. On failure, the old stored
                            // config stays and a FAILURE result is reported.
                            AdConfigParser.parseConfig(data);
                            AdConfigStore.getInstance(context.getApplicationContext()).clearConfig();
                            AdConfigStore.getInstance(context.getApplicationContext()).saveConfig(data);
                            // Saving the version here means an app update triggers exactly one
                            // refetch, made once the new config has been stored successfully.
                            AdConfigStore.getInstance(context.getApplicationContext()).saveAppVersion(AppUtils.getVersionCode(context));
                            AdEventReporter.reportResult(context.getApplicationContext(), "ok", analysisError);
                        }catch(Exception e){
                            AdEventReporter.reportResult(context.getApplicationContext(), "", AnalysisCode.FAILURE);
                        }

                    }
                }
            }
        });
    }
}
