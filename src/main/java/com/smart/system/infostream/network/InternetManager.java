/*
 * Fetches one page of the feed list and keeps the last request date current. getInfoStreamListData
 * loads login info synchronously, builds the query with Constants.getNewsQuery, and runs
 * Service.getNews with signature authentication enabled. Only on InfoCode.SUCCESS does it call
 * RecentReqDateUtils.updateLastReqDate, the date that Constants later sends as lrd.
 */
package com.smart.system.infostream.network;

import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.ui.newscard.RecentReqDateUtils;

import java.util.List;
import java.util.Map;

/**
 * 管理接口调用
 */
public final class InternetManager {

    @WorkerThread
    public static Result<InfoStreamListResponse> getInfoStreamListData(String pid, String cid, int accessType, String cci, int page, int dpage, int size, int scene, String refreshType, List<String> hids) {
        // Called only for its effect before the query is built; the returned value is discarded.
        AppDataManager.getLoginModel().getLoginInfoSync();
        Service service = Service.INSTANCE;

        Map<String, String> params = Constants.getNewsQuery(pid, cid, accessType, cci, page, dpage, size, scene, refreshType, hids);
        RequestConfig requestConfig = RequestConfig.create();
        requestConfig.setSignatureAuthEnabled(true);
        // The retry count for failed signature authentication is read from Utils on every call.
        requestConfig.setSignatureAuthFailedRetryCount(Utils.getSignatureAuthFailedRetryCount());
        Result<InfoStreamListResponse> response = NetworkRequests.execute(service.getNews(params, requestConfig));
        // This compares by reference against the SUCCESS instance. On any other error the stored
        // date is left unchanged.
        if (InfoCode.SUCCESS == response.getError()) {
            //更新成功本次请求时间
            RecentReqDateUtils.getInstance().updateLastReqDate();
        }
        return response;

    }
}
