/*
 * Shows the results of a keyword search page by page: onCreate reads the keyword and scene extras,
 * loadSearchResult fetches the first page, and loadMoreSearchResult appends further pages when the
 * list is scrolled to its end while the server still reports more. Both requests share the current
 * keyword, the page counter, the has-more flag and the last search id kept in SearchModel, and
 * each successful response advances them. Submitting a different keyword in the search box resets
 * the counter and flag and reloads from page 0. Item exposure and click events from the adapter
 * are turned into stats tagged with the start scene, and a clicked result opens its URL in
 * BrowserActivity.
 */
package com.smart.system.infostream.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.R;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.databinding.SmartInfoActivitySearchResultBinding;
import com.smart.system.infostream.entity.BeforeAndAfterAdAble;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.app.jijia.xin.todayVideo.search.SimpleItemDecoration;
import com.smart.system.infostream.newscard.view.RecyclerViewDecoration;
import com.smart.system.infostream.search.data.SearchModel;
import com.smart.system.infostream.search.data.SearchResultBean;
import com.smart.system.infostream.search.data.SearchResultBodyBean;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.UiUtils;

import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Copied from isMore of each successful response and checked in onLoadMore. It is cleared when
     * a new keyword is searched, so scrolling cannot trigger a load-more for the new word before
     * its first page has arrived.
     */
    private boolean mIsRelatedNewsHasMore = false;
    /**
     * Page number sent in every request body. It is 0 for the first page of a keyword and is
     * incremented only after a successful response, so a page that failed is requested again with
     * the same number.
     */
    private int mSearchResultPaging = 0; // 搜索结果 页码
    /**
     * Keyword of the results currently shown. searchKeyWord compares against it to skip repeated
     * searches, and load-more uses it.
     */
    private String mCurKeyWord;
    /**
     * Scene passed in through start. It is only forwarded to the exposure and click stats.
     */
    private String mStartScene;
    private SmartInfoActivitySearchResultBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);

        mBinding = SmartInfoActivitySearchResultBinding.inflate(getLayoutInflater());
        View contentView = mBinding.getRoot();
        setContentView(contentView);

        Intent intent = getIntent();
        // These keys are the ones written by start.
        mCurKeyWord = intent.getStringExtra("title");
        mStartScene = intent.getStringExtra("scene");
        mBinding.searchBox.setEditText(mCurKeyWord);

        // The views and adapter must exist before loading, because the request callback writes
        // into the list, progress bar and error layer.
        initSearchResultViews();
        loadSearchResult(mCurKeyWord);

        mBinding.searchBox.setOnEventListener(keyWord -> searchKeyWord(keyWord));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is acted on; any other view delivered here is ignored.
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the result list; onPause mirrors it.
        mBinding.rvSearchResult.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.rvSearchResult.onPause();
    }

    /**
     * 搜索某个词
     *
     * @param keyWord 关键词
     */
    private void searchKeyWord(String keyWord) {
        UiUtils.hideSoftInputFromWindow(getActivity());
        // Searching the word already shown only hides the keyboard and logs; no request is sent
        // and no history is added.
        if (!keyWord.equals(mCurKeyWord)) {
            mCurKeyWord = keyWord;
            // Must be reset before loadSearchResult, which puts this counter into the request
            // body. Otherwise a new keyword would start from the previous word's next page.
            mSearchResultPaging = 0;
            mIsRelatedNewsHasMore = false;
            loadSearchResult(keyWord);

            SearchModel.getInstance().addHistoryWord("在搜索结果页，点击搜索", keyWord);
        } else {
            DebugLogUtil.d(TAG, "搜索同一个词:%s", keyWord);
        }
    }


    private void initSearchResultViews() {

        // Divider decoration filled with a light gray drawable. A second spacing decoration is
        // added after the adapter is set.
        SimpleItemDecoration spaceItemDecoration = new SimpleItemDecoration(getApplicationContext(), 1, 1, new
                int[]{ViewUtils.dp2px(this, 33), 0});
        spaceItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#d9d9d9")));

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mSearchResultAdapter = new SearchResultAdapter(this);
        mBinding.rvSearchResult.addItemDecoration(spaceItemDecoration);
        mBinding.rvSearchResult.setLayoutManager(manager);
        mBinding.rvSearchResult.setAdapter(mSearchResultAdapter);
        mBinding.rvSearchResult.addItemDecoration(new RecyclerViewDecoration(getActivity(), DeviceUtils.dp2px
                (getActivity(), 5)));
        mBinding.rvSearchResult.addOnScrollListener(new EndlessRecyclerOnScrollListener(mBinding.rvSearchResult) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(SearchResultActivity.this.TAG, "onLoadMore mAdapterData:%s", mIsRelatedNewsHasMore);
                // The end-of-list callback only requests more when the last response said more
                // pages exist; otherwise scrolling to the end does nothing.
                if (mIsRelatedNewsHasMore) {
                    loadMoreSearchResult(mCurKeyWord);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only delegates to the base listener.
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 搜索结果条目的曝光与点击事件
        mSearchResultAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {

            @Override
            public void onCustomEvent(String eventName, View view, Object dataModel, int position, int
                    posInChildren, Map<String, Object> payload) {
                super.onCustomEvent(eventName, view, dataModel, position, posInChildren, payload);
                // Every exposure event bumps the item's strict exposure count, but the stat is
                // sent only when the count becomes 1. Each item object is therefore reported once,
                // however often it scrolls back into view. Items from a new search are new objects
                // and report again.
                if ("exposure".equals(eventName) && dataModel instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) dataModel;
                    newsCardItem.addStrictExpCount();

                    if (newsCardItem.getStrictExpCount() == 1) {
                        SmartInfoStatsUtils.search_result_exp(getActivity(), mStartScene, newsCardItem);
                    }
                }
            }

            @Override
            public void onItemClick(View view, Object dataModel, int position, int posInChildren, Map<String,
                    Object> payload) {
                super.onItemClick(view, dataModel, position, posInChildren, payload);

                UiUtils.hideSoftInputFromWindow(getActivity());

                // Every NewsCardItem gets a click count and a click stat. Only
                // SearchResultItemBean items also open the browser, so other card items, such as
                // ad rows, are just counted.
                if (dataModel instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) dataModel;
                    newsCardItem.addClickCount();

                    SmartInfoStatsUtils.search_result_click(getActivity(), mStartScene, newsCardItem);
                    if (dataModel instanceof SearchResultItemBean) {
                        SearchResultItemBean resultItemBean = (SearchResultItemBean) dataModel;
                        Activity context = getActivity();
                        BrowserActivityParams params = BrowserActivityParams.obtain();
                        params.setUrl(resultItemBean.getUrl());           // Url
                        // The page text zoom is taken from the app's font scale setting, so the
                        // article follows the user's chosen size.
                        int fontSize = FontScaleSetting.getInstance().getWebDetailHtmlTextZoom();
                        params.setTextZoom(fontSize);                    // 网页文字缩放
                        BrowserActivity.open(context, params);
                    }
                }
            }
        });
    }

    /**
     * 加载更多搜索结果
     *
     * @param keyWord 关键词
     */
    private void loadMoreSearchResult(final String keyWord) {
        // The footer shows loading before the request is queued; every callback path below
        // replaces it with a hint or an end message.
        mSearchResultAdapter.getLoadMoreUIHandler().onLoadingMoreStart("正在获取更多内容...");

        // Body holds the page number, a page size of 10, the keyword and the search id returned by
        // the previous response, carried through SearchModel.
        SearchResultBodyBean body = new SearchResultBodyBean(mSearchResultPaging, 10, keyWord, SearchModel
                .getInstance().getLastSearchId());
        RequestConfig requestConfig = RequestConfig.create();
        requestConfig.setEnabled(true);
        NetworkRequests.enqueue(Service.INSTANCE.getSearchResult(body, Constants
                .getBaseQueryV2025(), requestConfig), new ReqResult<JsonResult<SearchResultBean>>() {

            @Override
            public void onError(Error error) {
                // A failed page leaves the loaded items, the has-more flag and the page number
                // unchanged. Only the footer shows a failure hint, and the next scroll to the end
                // asks for the same page again.
                mSearchResultAdapter.getLoadMoreUIHandler().onLoadingMoreEnd("加载失败");
            }

            @Override
            public void onSuccess(JsonResult<SearchResultBean> result) {
                // A page for a keyword that is no longer shown is dropped.
                if (!TextUtils.equals(keyWord, mCurKeyWord)) {
                    return;
                }
                SearchResultBean data = result.getData();
                // An unsuccessful result code and a missing data object are both sent through
                // onError, so one failure path updates the footer.
                if (!result.isSuccessful()) {
                    onError(InfoCode.fromCode(result.getCode()));
                } else if (data == null) {
                    onError(InfoCode.DATA_EMPTY);
                } else {
                    List<SearchResultItemBean> result_ = data.getResults();
                    // Each item is stamped with the keyword it was found by before it reaches the
                    // adapter.
                    if (!CommonUtils2.isCollectionEmpty(result_)) {
                        for (int i = 0; i < result_.size(); i++) {
                            result_.get(i).setKeyWord(keyWord);
                        }
                    }
                    // Ad placeholders are inserted into this same list, so appending it adds ad
                    // rows between the new results.
                    addAdPlaceItems2(result_);

                    mSearchResultAdapter.addData(result_);
                    mIsRelatedNewsHasMore = data.isMore();
                    SearchModel.getInstance().setLastSearchId(data.getSearchId());
                    // The counter moves on only after the items, flag and search id have been
                    // stored. Example: after page 0 succeeds, the next load-more sends page 1.
                    mSearchResultPaging++;

                    // With no more pages the footer shows the end text; otherwise it shows a
                    // completion hint and waits for the next scroll.
                    if (!data.isMore()) {
                        mSearchResultAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(getResources().getString(R.string
                                .smart_info_load_end), false);
                    } else {
                        mSearchResultAdapter.getLoadMoreUIHandler().onLoadingMoreEnd("加载完成");
                    }
                }
            }
        });
    }

    /**
     * 获取搜索结果
     */
    private void loadSearchResult(final String keyWord) {
        // Full-page loading state plus a timed progress animation. Every callback path ends or
        // cancels the animation.
        mBinding.layerError.showLoadingPage();
        // 创建一个进度条动画
        mBinding.progressBar.start(2000, 80);

        // Uses the current counter: 0 for a fresh keyword, and the same value again when retried
        // after a failure, since failures do not increment it.
        SearchResultBodyBean body = new SearchResultBodyBean(mSearchResultPaging, 10, keyWord, SearchModel
                .getInstance().getLastSearchId());
        RequestConfig requestConfig = RequestConfig.create();
        requestConfig.setEnabled(true);
        NetworkRequests.enqueue(Service.INSTANCE.getSearchResult(body, Constants
                .getBaseQueryV2025(), requestConfig), new ReqResult<JsonResult<SearchResultBean>>() {

            @Override
            public void onError(Error error) {
                // The message is chosen by a connectivity check at the time of failure: a
                // no-network text when offline, a generic retry text otherwise.
                mBinding.progressBar.cancel(true);

                String msg = "加载失败，请点击重试";
                if (!NetWorkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                    msg = "网络未连接，请联网重试";
                }
                // Tapping the error page reloads with the keyword captured by this request.
                mBinding.layerError.showLoadErrorPage(msg, R.drawable.smart_info_search_img_load_fail, view ->
                        retryFromErrorPage(keyWord, view));
            }

            @Override
            public void onSuccess(JsonResult<SearchResultBean> result) {
                SearchResultBean data = result.getData();
                if (!result.isSuccessful()) {
                    onError(InfoCode.fromCode(result.getCode()));
                } else if (data == null) {
                    onError(InfoCode.DATA_EMPTY);
                } else {
                    List<SearchResultItemBean> result_ = data.getResults();
                    // A successful response with no items shows the same retry page as a failure
                    // instead of an empty list.
                    if (CommonUtils2.isCollectionEmpty(result_)) {
                        mBinding.progressBar.cancel(true);
                        mBinding.layerError.showLoadErrorPage("加载失败，请点击重试", R.drawable
                                .smart_info_search_img_load_fail, view -> retryFromEmptyPage(keyWord, view));
                    } else {
                        if (!CommonUtils2.isCollectionEmpty(result_)) {
                            for (int i = 0; i < result_.size(); i++) {
                                result_.get(i).setKeyWord(keyWord);
                            }
                        }
                        // The list is made visible and the error layer hidden before data is set,
                        // so the first page appears in place of the loading page.
                        mBinding.rvSearchResult.setVisibility(View.VISIBLE);
                        mBinding.progressBar.end(500, true);
                        mBinding.layerError.hideSelf();

                        addAdPlaceItems2(result_);

                        // setData replaces the adapter contents, dropping results of the previous
                        // keyword. Load-more instead appends with addData.
                        mSearchResultAdapter.setData(result_);
                        mIsRelatedNewsHasMore = data.isMore();
                        SearchModel.getInstance().setLastSearchId(data.getSearchId());
                        mSearchResultPaging++;

                        // When the first page is also the last, the end footer is shown at once,
                        // because no load-more will follow to set it.
                        if (!data.isMore() && !CommonUtils2.isCollectionEmpty(result_)) {
                            mSearchResultAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(getResources().getString(R.string
                                    .smart_info_load_end), false);
                        }
                    }
                }
            }

            // Both retry paths simply rerun the first-page load with the same keyword; the clicked
            // view is not used.
            private void retryFromEmptyPage(String keyWord, View view) {
                loadSearchResult(keyWord);
            }

            private void retryFromErrorPage(String keyWord, View view) {
                loadSearchResult(keyWord);
            }
        });
    }

    /**
     * Works on the list in place: the same list object is handed to the adapter afterwards. The
     * callback maps an item's before and after ad keys to ad ids through SearchModel. Items that
     * are not BeforeAndAfterAdAble give null for both.
     */
    private void addAdPlaceItems2(List list) {
        NewsPlaceUtils.addAdPlaceItems2(list, 1, new NewsPlaceUtils.AddAdPlaceCallBack() {
            @Nullable
            @Override
            public String getAdKeyAfter(Object dataModel) {
                if (dataModel instanceof BeforeAndAfterAdAble) {
                    BeforeAndAfterAdAble beforeAndAfterAdAble = (BeforeAndAfterAdAble) dataModel;
                    String adKey = beforeAndAfterAdAble.getAdKeyAfter();
                    return SearchModel.getInstance().getSearchResultAdId(adKey);
                }

                return null;
            }

            @Nullable
            @Override
            public String getAdKeyBefore(Object dataModel) {
                if (dataModel instanceof BeforeAndAfterAdAble) {
                    BeforeAndAfterAdAble beforeAndAfterAdAble = (BeforeAndAfterAdAble) dataModel;
                    String adKey = beforeAndAfterAdAble.getAdKeyBefore();
                    return SearchModel.getInstance().getSearchResultAdId(adKey);
                }

                return null;
            }
        });
    }

    /**
     * Puts the keyword and scene under the keys onCreate reads and starts the page for a result
     * with the given request code. The search-enter stat is then sent with the same scene.
     */
    public static void start(Context context, String title, String scene, int requestCode) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene", scene);
        CommonUtils2.startActivityForResult(context, intent, requestCode);

        SmartInfoStatsUtils.search_enter(context, scene);
    }
}
