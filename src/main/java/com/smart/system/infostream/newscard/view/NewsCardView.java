/*
 * Keeps a single-request guard (mRequesting) and paging counters (mPage, mLoadMoreCount) that
 * every entry point goes through: resume, pull, scroll, refresh() and the error view's retry.
 * requestNews sets the guard, fetches and converts items on a ThreadUtils worker, then posts
 * onNewsLoaded to the main handler. onNewsLoaded clears the guard, and only on success does it
 * update the counters and the adapter. A failure leaves the page numbers alone and shows the
 * footer text, the full error view or nothing, depending on the kind of request and whether the
 * list is empty.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.ThreadUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.constants.ItemViewType;
import com.smart.system.infostream.databinding.SmartInfoCardViewTemplateBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.InternetManager;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.NewsCardAdapter;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One channel's news list of the feed: the first page loads when the card is first resumed, a pull
 * refreshes it, a scroll near the end loads the next page, a failed first load shows the error
 * view with a retry, and a tap on a card opens its detail page.
 */
public class NewsCardView extends AbsNewsCardView {
    /** Use scene of a plain list request (see InfoNewsUtils.getDebugUseSceneDesc). */
    private static final int USE_SCENE_LIST = 3;

    private final SmartInfoCardViewTemplateBinding mBinding;
    private final SmartInfoRecyclerView mRecyclerView;
    private final NewsCardAdapter mAdapter;
    private final NewsCardPagerErrorView mErrorView;
    /**
     * Set in requestNews and cleared at the start of onNewsLoaded. While true, every new request
     * is refused, so at most one runs per view.
     */
    private boolean mRequesting = false;
    /**
     * Becomes true after the first successful load and is never reset. It gates the automatic load
     * on resume and paging by scroll.
     */
    private boolean mLoaded = false;
    /** The last page loaded, 0 before the first load. */
    private int mPage = 0;
    /** How many pages were loaded by scrolling down since the last refresh. */
    private int mLoadMoreCount = 0;

    /**
     * Wires the list, adapter, scroll paging, pull refresh and a hidden error view; no data is
     * requested here, as the first request waits for onResumeV2.
     */
    public NewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams newsCardParams) {
        super(context, multiChannel, newsCardParams);
        mBinding = SmartInfoCardViewTemplateBinding.inflate(LayoutInflater.from(context), this);
        mRecyclerView = mBinding.pullRefreshRecyclerView.getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(context));
        mAdapter = new NewsCardAdapter(context, multiChannel, newsCardParams);
        mAdapter.setRecyclerView(mRecyclerView);
        mAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {
            @Override
            public void onItemClick(View view, Object data, int position, int type, Map<String, Object> params) {
                DebugLogUtil.d(TAG, "onItemClick position[%d] %s", position, data);
                if (data instanceof InfoStreamNewsBean) {
                    ((InfoStreamNewsBean) data).handleNewsClick(view);
                }
            }

            @Override
            public void onCustomEvent(String eventName, View view, Object data, int position, int type, Map<String, Object> params) {
                // A "mis_like" event only removes the item from the adapter; no new request is
                // made.
                if ("mis_like".equals(eventName)) {
                    mAdapter.removeItem(data);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView) {
            @Override
            protected void onLoadMore() {
                // Scroll paging waits for a first page, so page 2 is never requested before page 1
                // has arrived.
                if (mLoaded && !mRequesting) {
                    requestNews(true, "bottom_load");
                }
            }
        });
        mBinding.pullRefreshRecyclerView.setOnRefreshListener(layout -> {
            // If a request is already running, none is started. The spinner is stopped at once,
            // because no callback from this pull would ever stop it.
            if (!requestNews(false, "top_refresh")) {
                mBinding.pullRefreshRecyclerView.finishRefresh();
            }
        });
        mBinding.cardReturnTopView.attachRecyclerView(mRecyclerView);

        // The error view is added last, so it is drawn above the list and covers it fully when
        // visible.
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(getResources().getColor(R.color.smart_info_page_bg));
        mErrorView.setVisibility(View.GONE);
        addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        // Only a resume with nothing loaded and nothing running starts a load; later resumes keep
        // the list as it is.
        if (!mLoaded && !mRequesting) {
            mErrorView.showLoadingPage();
            requestNews(false, "auto_refresh");
        }
        mRecyclerView.onResume();
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        mRecyclerView.onPause();
    }

    @Override
    public void destroy() {
        super.destroy();
        mAdapter.onDestroy();
        // Also destroys the ad view cache held by mNewsCardParams.
        mNewsCardParams.getAdSdkViewCache().destroy();
    }

    @Override
    public void setSupportReadTxt(boolean bSupportReadTxt) {
        mAdapter.setSupportReadTxt(bSupportReadTxt);
    }

    /**
     * Reloads the first page, as a pull does, e.g. after the personal recommendation switch
     * changed.
     */
    public void refresh() {
        // Ignored while a request runs. The loading page appears only when the list is empty, so
        // existing items stay visible during the reload.
        if (!mRequesting) {
            if (mAdapter.getData().isEmpty()) {
                mErrorView.showLoadingPage();
            }
            requestNews(false, "auto_refresh");
        }
    }

    /**
     * @return false when a request is already running and nothing was started
     */
    private boolean requestNews(final boolean isLoadMore, final String refreshType) {
        if (mRequesting) {
            return false;
        }
        mRequesting = true;
        final ChannelBean channel = mMultiChannel.getFirstChannel();
        final String posId = getPositionId();
        // Example: after page 3 loaded with two scroll loads, a load-more asks for page 4 with
        // dpage 3, while a refresh asks for page 1 with dpage 0.
        final int page = isLoadMore ? mPage + 1 : 1;
        final int dpage = isLoadMore ? mLoadMoreCount + 1 : 0;
        final int size = InfoStreamManager.getConfig().getRefreshNumber();
        DebugLogUtil.d(TAG, "requestNews page[%d], dpage[%d], size[%d], refreshType[%s]", page, dpage, size, refreshType);
        if (isLoadMore) {
            mAdapter.getLoadMoreUIHandler().onLoadingMoreStart(getResources().getString(R.string.smart_info_loading_more));
        }
        // Network and conversion run off the main thread; the result is posted back to the main
        // handler, so onNewsLoaded can touch views.
        ThreadUtils.execute(() -> {
            Result<InfoStreamListResponse> result = InternetManager.getInfoStreamListData(posId, channel.getId(),
                    channel.getAccessType(), channel.getSdkChannelId(), page, dpage, size, USE_SCENE_LIST, refreshType, null);
            InfoStreamListResponse response = result.getData();
            List<NewsCardItem> items = null;
            // Any error code, missing response or null data list gives items == null, which
            // onNewsLoaded treats as failure. An empty data list is a success with no items.
            if (result.getError() == InfoCode.SUCCESS && response != null && response.getData() != null) {
                items = toNewsItems(channel, response.getData());
            }
            final List<NewsCardItem> newsItems = items;
            ThreadUtils.getMainHandler().post(() -> onNewsLoaded(isLoadMore, page, newsItems));
        });
        return true;
    }

    /**
     * Turns the api items into news beans, drops those with sensitive words or no valid style and
     * puts the channel's ad slots in.
     */
    private List<NewsCardItem> toNewsItems(ChannelBean channel, List<InfoNewsApiBean> apiBeans) {
        List<NewsCardItem> items = new ArrayList<>();
        for (InfoNewsApiBean apiBean : apiBeans) {
            InfoStreamNewsBean newsBean = InfoNewsUtils.newInfoStreamNewsBean(apiBean, channel, false);
            // Ads are checked only against the ad word list, and other news only against the
            // general list.
            String filterReason = newsBean.isAd() ? DataCheckHelper.filterAdSensitiveWords(newsBean) : DataCheckHelper.filterSensitiveWords(newsBean);
            if (filterReason != null) {
                DebugLogUtil.d(TAG, "toNewsItems filter[%s] %s", filterReason, newsBean.getTitle());
                continue;
            }
            items.add(newsBean);
        }
        // Runs before the ad slots are inserted, so the inserted slots do not pass through this
        // filter.
        InfoNewsUtils.filterNotValid(items);
        NewsPlaceUtils.addAdPlaceItems(items, channel.getListADPositionIds(), channel.getListADPlaceId(), ItemViewType.AD_PLACE);
        return items;
    }

    private void onNewsLoaded(boolean isLoadMore, int page, List<NewsCardItem> items) {
        // The guard is cleared even for a destroyed view, before anything else.
        mRequesting = false;
        if (isDestroyed()) {
            return;
        }
        DebugLogUtil.d(TAG, "onNewsLoaded isLoadMore[%s], page[%d], items[%s]", isLoadMore, page, items == null ? null : items.size());
        if (!isLoadMore) {
            // Only refreshes own the pull header, and finishRefresh is told whether the load
            // succeeded.
            mBinding.pullRefreshRecyclerView.finishRefresh(items != null);
        }
        if (items == null) {
            // A failed load-more shows error text in the footer. A failed refresh keeps the
            // existing items and shows the full error view only when the list is empty.
            if (isLoadMore) {
                mAdapter.getLoadMoreUIHandler().onLoadingMoreEnd(getResources().getString(R.string.smart_info_error_load));
            } else if (mAdapter.getData().isEmpty()) {
                // The retry goes through requestNews, so it starts nothing if another request
                // began in the meantime.
                View.OnClickListener retry = v -> {
                    mErrorView.showLoadingPage();
                    requestNews(false, "auto_refresh");
                };
                // The network page is chosen when no network is available; otherwise the generic
                // load error page is shown.
                if (NetWorkUtils.isNetworkAvailable(getContext())) {
                    mErrorView.showLoadErrorPage(retry);
                } else {
                    mErrorView.showNetErrorPage(retry);
                }
            }
            return;
        }
        mErrorView.hideSelf();
        // Page and loaded state advance only on success, so a failed load-more retried by
        // scrolling asks for the same page again.
        mLoaded = true;
        mPage = page;
        if (isLoadMore) {
            mLoadMoreCount++;
            mAdapter.addData(items);
            // An empty page shows the end-of-list text in the footer.
            if (items.isEmpty()) {
                mAdapter.getLoadMoreUIHandler().onLoadingMoreEnd(getResources().getString(R.string.smart_info_load_end));
            }
        } else {
            // A refresh replaces all items, resets the scroll-load count so the next dpage is 1,
            // and jumps back to the top.
            mLoadMoreCount = 0;
            mAdapter.setData(items);
            mRecyclerView.scrollToPosition(0);
        }
        // The empty view follows the adapter's whole data set, so a successful refresh with zero
        // items shows it.
        mBinding.infoStreamEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
