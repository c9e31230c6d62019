/*
 * Requests one page of related news for an article through the signed relation request and turns
 * the response into a RelatedDataBean for the caller. On a successful response, each returned item
 * becomes an InfoStreamNewsBean of the given channel that carries the response's ciphertext bean.
 * Invalid items are then filtered out, and ad place items are inserted as the intent parameters
 * ask, with WebNativeAdapter's relation ad view type. The caller gives the page number; the page
 * size is the configured refresh number.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the related news under an article from the relation service, page by page, with the ad
 * places the detail uri asks for.
 */
public class WebNativeDetailPresenter {
    private static final String TAG = "WebNativeDetailPresenter";
    private final Activity mActivity;

    public WebNativeDetailPresenter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Calls back exactly once: SUCCESS with the page's items, SUCCESS with noData when the server
     * has none, else ERROR.
     */
    @MainThread
    public void getRelatedNewsFromServer(WebNativeDetailActivityIntentParams intentParams, ChannelBean channelBean,
                                         InfoStreamNewsBean baseNews, int page, Callback2<Result<RelatedDataBean>> callback) {
        DebugLogUtil.d(TAG, "getRelatedNewsFromServer page[%d] %s", page, baseNews.getTitle());
        AppDataManager.getLoginModel().requestLoginInfo(false, null);
        Map<String, String> query = Constants.getRelationBaseQuery(null);
        RequestConfig requestConfig = RequestConfig.create();
        // The request is signed and is retried up to the count set for signature auth failures.
        requestConfig.setSignRequired(true);
        requestConfig.setRetryCount(Utils.getSignatureAuthFailedRetryCount());
        int size = InfoStreamManager.getConfig().getRefreshNumber();
        ReqResult<InfoRelationResponse> cb = new ReqResult<InfoRelationResponse>() {
            @Override
            public void onSuccess(InfoRelationResponse bean) {
                if (bean.isSuccessful()) {
                    // One ciphertext bean is parsed per response and set on every news item of the
                    // page.
                    CiphertextBean ciphertextBean = InfoNewsUtils.parseCipherText(bean.getSecretKey(), bean.getCiphertext());
                    List<NewsCardItem> news = new ArrayList<>();
                    // A null data list leaves news empty, which ends in ERROR below.
                    if (bean.getData() != null) {
                        for (InfoNewsApiBean input : bean.getData()) {
                            InfoStreamNewsBean newsBean = InfoNewsUtils.newInfoStreamNewsBean(input, channelBean, false);
                            newsBean.setCiphertextBean(ciphertextBean);
                            news.add(newsBean);
                        }
                    }
                    if (!CommonUtils2.isCollectionEmpty(news)) {
                        InfoNewsUtils.filterNotValid(news);
                        // Ad place items go into the same list with the RelationAd view type, so
                        // the adapter shows them among the related news.
                        NewsPlaceUtils.addAdPlaceItems(news, intentParams, WebNativeAdapter.ViewType.RelationAd);
                        Callback2.call(callback, new Result<>(new RelatedDataBean(news, bean.hasMore(), false), InfoCode.SUCCESS));
                    } else {
                        // A successful response without items is reported as ERROR, with no items
                        // but with the server's hasMore flag.
                        Callback2.call(callback, new Result<>(new RelatedDataBean(null, bean.hasMore(), false), InfoCode.ERROR));
                    }
                } else if (bean.isNoData()) {
                    // No data is reported as SUCCESS with null items and the noData flag set, so
                    // the caller can tell the end of the list from a failure.
                    Callback2.call(callback, new Result<>(new RelatedDataBean(null, bean.hasMore(), true), InfoCode.SUCCESS));
                } else {
                    // Any other code goes through onError, which reports ERROR with a null bean;
                    // the code mapped here does not reach the callback.
                    onError(InfoCode.fromCode(bean.getCode()));
                }
            }

            @Override
            public void onError(Error error) {
                // Network failures and unsuccessful codes both end here, with no RelatedDataBean
                // and so no hasMore flag.
                Callback2.call(callback, new Result<>(null, InfoCode.ERROR));
            }
        };
        // The article is identified by its id together with the intent's news type, cp and cp
        // channel id.
        NetworkRequests.enqueue(Service.INSTANCE.getRelation(baseNews.getId(), intentParams.getNewsType(), page, size,
                intentParams.getCp(), intentParams.getCpChannelId(), query, requestConfig), cb);
    }
}
