/*
 * Sends a log string as a plain-text body with the basic signed query parameters and reports
 * whether the call succeeded.
 */
package ad.network;

import android.text.TextUtils;

import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.network.NetworkRequests;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class LogUploadChecker {

    public static boolean uploadLog(String log) {
        // Null or empty logs return false without making any request.
        if (TextUtils.isEmpty(log)) {
            return false;
        }

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), log);
        Map<String, String> params = AdRequestParams.buildBasicParams(null);
        //上报数据
        Call<Void> call = AdApi.api.logUpload(body, params);
        // Only InfoCode.SUCCESS counts as uploaded. Every other code gives false.
        return NetworkRequests.execute(call).getError() == InfoCode.SUCCESS;
    }
}
