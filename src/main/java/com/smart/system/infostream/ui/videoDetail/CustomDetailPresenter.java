/*
 * Loads the related-item list shown under a video detail page. It uses one of two sources, chosen
 * by the current news bean: a Baidu native loader, or the app's own relation service. Both paths
 * turn the response into news cards, insert ad placeholders described by the intent parameters,
 * and report through a Callback2 with a Result that holds a RelatedDataBean and an InfoCode. The
 * held Activity serves as the loader's context and for the network availability check.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.infostream.baiducpu.BaiduNativeLoader;
import com.smart.system.infostream.baiducpu.BaiduNativeRequestParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.List;
import java.util.Map;

public class CustomDetailPresenter {
    String TAG = "CustomDetailPresenter";
    private Activity mActivity;

    public CustomDetailPresenter(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Annotated to be called on the main thread, with the result delivered through callback. The
     * page argument reaches only the relation service request; the Baidu branch does not use it.
     */
    @MainThread
    public void getRelationFromSer(CustomDetailActivityIntentParams intentParams, ChannelBean mChannelBean,
                                   InfoStreamNewsBean infoStreamNewsBean, int page, Callback2<Result<RelatedDataBean>> callback) {
        DebugLogUtil.d(TAG, "getRelationFromSer");
        if (InfoNewsUtils.isBaiduNews(infoStreamNewsBean)) {
            // Page size and the only-video restriction come from the launch intent; the Baidu
            // channel id comes from the current bean.
            BaiduNativeRequestParams params = BaiduNativeRequestParams.obtain()
                    .setChannel(mChannelBean)
                    .setPageSize(intentParams.getSize())
                    .setIncludeBaiduAd(true)
                    .setBdChannelId(infoStreamNewsBean.getCpChannelId())
                    .setOnlyVideo(intentParams.isRelationOnlyVideo());

            BaiduNativeLoader.getInstance().getNative(getActivity(), params, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    List<NewsCardItem> newsList = infoStreamResult.getNewsList();
                    if (!CommonUtils2.isCollectionEmpty(newsList)) {
                        // Only InfoStreamNewsBean entries are marked with TITLE_AREA as their read
                        // render item view type; other card types pass through unchanged.
                        for (int i = 0; i < newsList.size(); i++) {
                            NewsCardItem item = newsList.get(i);
                            if (item instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                                newsBean.setReadRenderItemViewType(CustomDetailAdapter.ViewType.TITLE_AREA);
                            }

                        }
                        // AD_PLACE items are added at the intent's list_ad_pos positions using
                        // listAdId. The Baidu path always reports true and false for the two
                        // RelatedDataBean flags.
                        NewsPlaceUtils.addAdPlaceItems(newsList, intentParams.getListAdPos(), intentParams.getListAdId(), CustomDetailAdapter.ViewType.AD_PLACE);
                        Callback2.call(callback, new Result<>(new RelatedDataBean(infoStreamResult.getNewsList(), true, false), InfoCode.SUCCESS));
                    } else {
                        // An empty or null list yields InfoCode.ERROR with null data, whether or
                        // not the network is available.
                        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                            Callback2.call(callback, new Result(null, InfoCode.ERROR));
                        } else {
                            Callback2.call(callback, new Result(null, InfoCode.ERROR));
                        }
                    }
                }
            });
        } else {
            AppDataManager.getLoginModel().requestLoginInfo(false, null);
            Service service = Service.INSTANCE;
            final String id = infoStreamNewsBean.getId();
            Integer newsType = intentParams.getNewsType();
            int size = intentParams.getSize();
            Integer cp = intentParams.getCp();
            String cpChannelId = intentParams.getCpChannelId();
            Map<String, String> maps = Constants.getRelationBaseQuery(null);
            RequestConfig networkParams = RequestConfig.create();
            // The request is signed, and its retry count comes from Utils' signature-auth-failure
            // setting.
            networkParams.setSignRequired(true);
            networkParams.setRetryCount(Utils.getSignatureAuthFailedRetryCount());
            ReqResult<InfoRelationResponse> cb = new ReqResult<InfoRelationResponse>() {
                @Override
                public void onSuccess(InfoRelationResponse bean) {
                    if (bean.isSuccessful()) {
                        CiphertextBean ciphertextBean = InfoNewsUtils.parseCipherText(bean.getSecretKey(), bean.getCiphertext());
                        // Every mapped bean shares the one CiphertextBean decoded from this
                        // response's secret key and ciphertext.
                        List<NewsCardItem> lastData = CommonUtils2.mapList(bean.getData(), (input) -> {
                            InfoStreamNewsBean newsBean = InfoNewsUtils.newInfoStreamNewsBean(input, mChannelBean, false);
                            newsBean.setCiphertextBean(ciphertextBean);
                            return newsBean;
                        });
                        if (!CommonUtils2.isCollectionEmpty(lastData)) {
                            // Filtering of invalid items and ad slot insertion happen after the
                            // empty check, using the overload of addAdPlaceItems that takes the
                            // intent parameters.
                            InfoNewsUtils.filterNotValid(lastData);
                            NewsPlaceUtils.addAdPlaceItems(lastData, intentParams, CustomDetailAdapter.ViewType.AD_PLACE);
                            Callback2.call(callback, new Result<>(new RelatedDataBean(lastData, bean.hasMore(), false), InfoCode.SUCCESS));
                        } else {
                            if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                                Callback2.call(callback, new Result<>(new RelatedDataBean(null, bean.hasMore(), false), InfoCode.ERROR));
                            } else {
                                Callback2.call(callback, new Result<>(new RelatedDataBean(null, bean.hasMore(), false), InfoCode.ERROR));
                            }
                        }
                    } else {
                        // An unsuccessful response flagged as no data is still reported as SUCCESS
                        // with null data, and it is the only path that sets the third
                        // RelatedDataBean flag true; any other failure code goes to onError.
                        if (bean.isNoData()) {
                            Callback2.call(callback, new Result<>(new RelatedDataBean(null, bean.hasMore(), true), InfoCode.SUCCESS));
                        } else {
                            onError(InfoCode.fromCode(bean.getCode()));
                        }
                    }
                }

                @Override
                public void onError(Error analysisError) {
                    Callback2.call(callback, new Result(null, InfoCode.ERROR));
                }
            };
            // Requests related items for the current bean's id, using the page argument and the
            // news type, size, cp and cpChannelId taken from the intent parameters.
            NetworkRequests.enqueue(service.getRelation(id, newsType, page, size, cp, cpChannelId, maps, networkParams), cb);
        }
    }
}
