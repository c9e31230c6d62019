/*
 * Sends an activity upload for a device identifier to a remote endpoint and reports whether it
 * succeeded. Each public upload method picks an integer day code and passes it to requestUpload: 1
 * for normal, 2 to 8 for days 1 to 7, and 101 for special. requestUpload builds a text body, signs
 * it with the current timestamp, executes the request and turns the transport and server results
 * into an UploadResult. The instance holds no state, so calls are independent of one another.
 */
package com.smart.app.jijia.xin.todayVideo.analysis.uploadactive;

import androidx.annotation.IntRange;
import androidx.annotation.WorkerThread;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.analysis.UniqueId;
import com.smart.app.jijia.xin.todayVideo.s.c.ActiveUploader;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NavApi;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.util.DigestUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadBehaviorImpl implements UploadBehavior {
    public UploadBehaviorImpl() {
    }

    @WorkerThread
    private UploadResult requestUpload(UniqueId uniqueId, int dayOfActive) {
        long timeMillis = System.currentTimeMillis();
        String bodyString = ActiveUploader.buildBody(dayOfActive, uniqueId, timeMillis);
        DebugLogUtil.debug("UploadBehaviorJiJiaImpl", "body:%s", bodyString);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), bodyString);
        Map<String, String> queryPara = new HashMap();
        // The signature is the lowercased hex digest of the body text followed by the decimal
        // timestamp; for body B and time T it digests the string B + T. Changing the body after
        // this line would make the signature no longer match it.
        queryPara.put("signature", DigestUtils.hexDigest(bodyString + timeMillis).toLowerCase());
        queryPara.put("timestamp", String.valueOf(timeMillis));
        Result<JsonResult<Void>> resultConfigResult = NetworkRequests.execute(
                NavApi.instance.transformData(queryPara, body, CommonRequestParams.buildParams(timeMillis, null)));
        // Success needs three checks to pass in turn: the transport reported InfoCode.SUCCESS, a
        // parsed JSON result exists, and that result itself reports success.
        if (resultConfigResult.getError() == InfoCode.SUCCESS) {
            JsonResult jsonResult = resultConfigResult.getData();
            if (null != jsonResult) {
                if (jsonResult.isSuccessful()) {
                    return new UploadResult(true, resultConfigResult.getError());
                }
            }
        }

        // Every other case is a failure carrying the transport error, which is still SUCCESS when
        // the request went through but the server result was null or unsuccessful.
        return new UploadResult(false, resultConfigResult.getError());
    }

    @Override
    public UploadResult uploadForDay(@IntRange(from = 1L, to = 7L) int day, UniqueId uniqueId) {
        int dayOfActive = this.mapDayIndex(day);
        return this.requestUpload(uniqueId, dayOfActive);
    }

    @Override
    public UploadResult uploadNormal(UniqueId uniqueId) {
        return this.requestUpload(uniqueId, 1);
    }

    @Override
    public UploadResult uploadSpecial(UniqueId uniqueId) {
        return this.requestUpload(uniqueId, 101);
    }

    /**
     * Moves days 1 to 7 up by one to codes 2 to 8, which keeps them apart from the normal code 1;
     * for example, day 3 gives 4. Any day outside 1 to 7 falls to the default 0.
     */
    private int mapDayIndex(@IntRange(from = 1L, to = 7L) final int day) {
        switch (day) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
                return 0;
        }
    }

    @Override
    public boolean isSupported(long appVersionCode) {
        // Plain threshold test: 10003001 and higher are supported, while 10003000 is not.
        return appVersionCode >= 10003001;
    }
}
