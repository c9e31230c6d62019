/*
 * Builds the RecyclerView content of a native news detail page: a title ad, the article body in a
 * WebView, a "read more" button, an ad under the body, an error page for related news, and related
 * news cards or ads. The constructor creates one instance each of the title ad, body, read-more,
 * bottom ad and error page holders, and onItemCreateViewHolder hands back those same instances for
 * their types. Related news cards and ads get a new holder on each create call. The WebView starts
 * collapsed to about one screen, and a layout listener keeps it sized while it stays collapsed.
 * handleExpandTextClick then grows it step by step or fully expands it and hides the read-more
 * row, and onDestroy removes the listener and releases the shared ad view pool.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.databinding.SmartInfoImgtxtDetailRelatedBinding;
import com.smart.system.infostream.databinding.SmartInfoNews2ImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNews3ImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsBigImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsPureTxtBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgBinding;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.databinding.SmartInfoWebnativeDetailReadMoreBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxNewsImpl2;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgRelatedNewsImpl;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTitleNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTxtBottomNativeAdRender;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.imgTxtDetail.vh.AdViewHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNewsHolder;
import com.smart.system.infostream.ui.videoDetail.view.ErrorPageViewHolder;
import com.smart.system.infostream.ui.webNativeDetail.view.ReadMoreViewHolder;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;
import com.smart.system.infostream.ui.webNativeDetail.view.WebViewHolder;

public class WebNativeAdapter extends BaseMultiItemAdapter {
    /**
     *  图文详情 viewType
     */
    interface ViewType {
        /**
         * 标题广告
         */
        int TitleAd = 1;
        /**
         * 正文
         */
        int WebView = 2;
        /**
         * 阅读更多
         */
        int ReadMore = 3;
        /***
         * 正文底部大广告
         */
        int TxtBottomAd = 4;
        /**
         * 图文详情相关推荐-加载失败
         */
        int RelatedErrorPage = 5;
        /**
         * 图文详情相关推荐--标题
         */
        int RelatedRecommendLabel = 6;
        /**
         * 图文详情相关推荐-广告
         */
        int RelationAd = 7;
        /**
         * 图文详情相关推荐-图文
         */
        int NewsTxtImg = 8;
        /**
         * 图文详情相关推荐-三图
         */
        int NewsImg3 = 9;
        /**
         * 图文详情相关推荐-大图
         */
        int NewsBigImg = 10;
        /**
         * 图文详情相关推荐--文图
         */
        int NewsImgTxt = 11;
        /**
         * 图文详情相关推荐-上下文，下一个小图
         */
        int NewsTopTxtBottomSmallImg = 12;
        /**
         * 图文详情相关推荐-纯文字
         */
        int NewsPureTxt = 13;
        /**
         * 图文详情相关推荐-双图
         */
        int NewsImg2 = 14;
    }

    /**
     * Both constants are negative, so they can never equal a click count, which is also stored in
     * mWebViewExpandState after a partial expansion and starts at 1.
     */
    public static final int WEBVIEW_EXPAND_STATE_COLLAPSED = -1; // WebView全部收起
    public static final int WEBVIEW_EXPAND_STATE_FULL_EXPANDED = -2; // WebView全部展开

    /**
     * This is the fallback height used whenever the RecyclerView has not been measured yet or is
     * no taller than the button margin.
     */
    private final int mWebViewCollapsedHeight;// WebView收起时的默认高度

    /**
     * Each fixed holder is created once in the constructor and returned on every create call for
     * its type, so its view is reused rather than inflated again.
     */
    private final ReadMoreViewHolder mReadMoreViewHolder;
    private final AdViewHolder mBottomAdViewHolder;// 正文底部广告
    private final AdViewHolder mTitleAdViewHolder;// 标题广告
    private final ErrorPageViewHolder mErrorPageViewHolder;// 推荐列表加载失败
    private final WebViewHolder mWebViewHolder;

    private MultiChannel mMultiChannel;
    /**
     * This pool is shared by the title ad, bottom ad and every related ad holder, is built with
     * the argument 100, and is destroyed in onDestroy.
     */
    private final AdViewReusableHelper mAdViewReusableHelper; // 广告复用类
    private NewsCardParams mBodyNewsAdParams;
    /**
     * It is used only for related ad rows, because the title ad and bottom ad holders get their
     * own render instances in the constructor.
     */
    private DetailPageListNativeAdRender mNativeAdRender; // 图文详情-详情列表广告的渲染类实例
    private NewsCardParams mRelatedNewsCardParams; // 相关推荐刷新列表Adapter卡片参数

    private final WebNativeDetailActivityIntentParams mIntentParams;
    /**
     * Null means one click expands the whole body, because handleExpandTextClick then takes the
     * full-expand path.
     */
    private final Integer mWebViewExpandTextHeight; // 详情页展开更多设置的高度,为null表示全部展开

    /**
     * Holds COLLAPSED, FULL_EXPANDED, or a positive click count once the body has been expanded by
     * at least one step.
     */
    private int mWebViewExpandState = WEBVIEW_EXPAND_STATE_COLLAPSED; // WebView展开情况
    /**
     * It only counts clicks that reach the expansion logic, because clicks made after full
     * expansion return before the increment.
     */
    private int mWebViewExpandClickCount = 0; // WebView点击次数, 点击一次展开一次的高度。

    /**
     * Registered on both the title ad view and the RecyclerView. While the body is still
     * collapsed, a height change in either one sets the WebView row to the collapsed height minus
     * the title ad height. Example: a 2000px list with a 60px button margin gives 1940, and a
     * 300px title ad leaves a 1640px WebView.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int newHeight = bottom - top;
            int oldHeight = oldBottom - oldTop;
            // Only height changes count, so a change in width or position does not trigger another
            // setLayoutParams and relayout.
            boolean isChange = newHeight != oldHeight;
            // After the first expansion the state is no longer COLLAPSED, so later layouts never
            // shrink an expanded body back.
            if(isChange && mWebViewExpandState == WEBVIEW_EXPAND_STATE_COLLAPSED){
                int titleHeight = mTitleAdViewHolder.itemView.getMeasuredHeight();
                int realCollapsedHeight = getWebViewCollapsedHeight();
                DebugLogUtil.d(TAG, "onLayoutChange oldHeight[%d] --> newHeight[%d] WebView收起高度:%d, 标题广告高度:%d, v:%s",
                        oldHeight, newHeight, realCollapsedHeight, titleHeight, v);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mWebViewHolder.itemView.getLayoutParams();
                layoutParams.height = realCollapsedHeight - titleHeight;
                mWebViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * The adapter attaches itself to the RecyclerView before any holder is built, so
     * getRecyclerView and the inflation parent are already available. setHasStableIds must run
     * before setAdapter, because RecyclerView rejects that call once the adapter has observers.
     */
    public WebNativeAdapter(Context context, RecyclerView rv,
                            MultiChannel multiChannel,
                            WebNativeDetailActivityIntentParams intentParams) {
        super(context, true);
        setRecyclerView(rv);
        if(InfoStreamManager.getConfig().isRvStableIds()){
            setHasStableIds(true);
        }
        rv.setAdapter(this);

        mMultiChannel = multiChannel;
        mIntentParams = intentParams;

        Resources res = context.getResources();
        // These card parameters are shared by every related news card holder and every related ad
        // holder created later.
        mRelatedNewsCardParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_title_textSize))
                .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0);

        // These are the parameters for the ad under the body. They use the body text size, a plain
        // shadow and zero padding so the ad lines up with the article text.
        mBodyNewsAdParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize))
                .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
                .setNativeAdShadowDrawableResId(R.drawable.smart_info_card_shadow)
                .setNewsLayoutPadding(new Rect(0, 0, 0, 0));


        mAdViewReusableHelper = new AdViewReusableHelper(100);
        mNativeAdRender = new DetailPageListNativeAdRender();

        // The holders are inflated against the RecyclerView for layout params only and are not
        // attached; RecyclerView attaches them when their rows are bound.
        mReadMoreViewHolder = new ReadMoreViewHolder(context,
                SmartInfoWebnativeDetailReadMoreBinding.inflate(layoutInflater, rv, false));
        mBottomAdViewHolder = new AdViewHolder(mContext, SmartInfoImgtxtDetailAdCntrBinding.inflate(layoutInflater, rv, false), mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, new DetailPageTxtBottomNativeAdRender());
        mTitleAdViewHolder = new AdViewHolder(mContext, SmartInfoImgtxtDetailAdCntrBinding.inflate(layoutInflater, rv, false), mMultiChannel, NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain())
                .setTitleMaxLines(2)
                .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize))
                .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
                .setNativeAdShadowDrawableResId(R.drawable.smart_info_card_shadow_bluebg)
                .setNewsLayoutPadding(new Rect(0, 0, 0, 0)), mAdViewReusableHelper, new DetailPageTitleNativeAdRender());
        mErrorPageViewHolder = new ErrorPageViewHolder(context,
                SmartInfoVideoDetailVhErrorPageBinding.inflate(layoutInflater, rv, false));


        // The expand step and the fallback collapsed height are read once, so configuration
        // changes after construction do not affect this adapter.
        mWebViewExpandTextHeight = WebNativeUtils.getWebViewExpandTextHeight(context);
        mWebViewCollapsedHeight = WebNativeUtils.getWebViewCollapsedHeight(context);
        SmartInfoCustomWebView smartInfoCustomWebView = new SmartInfoCustomWebView(mContext);
        // At construction the RecyclerView is usually not measured yet, so
        // getWebViewCollapsedHeight normally returns the fallback here. The layout listener
        // corrects the height after the first layout; the log prints both values for comparison.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWebViewCollapsedHeight());
        DebugLogUtil.d(TAG, "mWebViewCollapsedHeight:%d, rvMh:%d", mWebViewCollapsedHeight, rv.getMeasuredHeight());
        smartInfoCustomWebView.setLayoutParams(layoutParams);
        mWebViewHolder = new WebViewHolder(mContext, smartInfoCustomWebView);

        // This registers the layout listener on the title ad and the list, and onDestroy removes
        // it.
        initView();
    }

    private void handleFullExpand(){
        // The state is set before the layout params change, so the relayout this causes finds the
        // state not COLLAPSED and the listener does not reapply the collapsed height.
        mWebViewExpandState = WEBVIEW_EXPAND_STATE_FULL_EXPANDED;

        // 设置WebView全部展开
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mWebViewHolder.getWebView().getLayoutParams();
        // WRAP_CONTENT lets the WebView take its full content height, which ends the step-by-step
        // expansion.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWebViewHolder.getWebView().setLayoutParams(layoutParams);

        // 文字
        layoutParams = (RecyclerView.LayoutParams) mReadMoreViewHolder.itemView.getLayoutParams();
        // Zero height and zero margin, together with GONE, leave no gap where the button row was.
        layoutParams.height = 0;
        layoutParams.topMargin = 0;
        mReadMoreViewHolder.itemView.setLayoutParams(layoutParams);
        mReadMoreViewHolder.itemView.setVisibility(View.GONE);
    }

    private void initView(){
        // The title ad is watched because its height is subtracted from the body height, and the
        // list is watched because its measured height sets the collapsed height.
        mTitleAdViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        getRecyclerView().addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    public AdViewReusableHelper getAdViewReusableHelper() {
        return mAdViewReusableHelper;
    }

    /**
     * 获取相关推荐加载失败的视图
     */
    public ErrorPageViewHolder getErrorPageViewHolder() {
        return mErrorPageViewHolder;
    }

    @Override
    public long getItemId(int position) {
        // This delegates to the base class; stable ids are only switched on when the config
        // enables them in the constructor.
        return super.getItemId(position);
    }

    @Override
    protected long getItemStableId(int position) {
        Object data = mData.get(position);
        // The id hashes the class name joined with the item's hashCode. Two items of the same
        // class with equal hashCode therefore get the same id, and the id is a 32-bit int widened
        // to long.
        return (data.getClass().getName() + data.hashCode()).hashCode();
    }

    public SmartInfoCustomWebView getSmartInfoCustomWebView(){
        return mWebViewHolder.getWebView();
    }

    @Override
    public int getViewType(int position) {
        // Ads report their own real view type, news beans are mapped to related card types,
        // DataHolder rows use their stored type, and anything else is left to the base class.
        Object obj = mData.get(position);
        if(obj instanceof NewsCardItemAd){
            NewsCardItemAd itemAd = (NewsCardItemAd) obj;
            return itemAd.getRealItemViewType();
        }else if(obj instanceof InfoStreamNewsBean){
            InfoStreamNewsBean bean = (InfoStreamNewsBean) obj;
            // 新闻卡片类型映射为相关推荐的 viewType
            if(bean.getItemViewType() == 6){
                return WebNativeAdapter.ViewType.NewsTxtImg;
            }else if(bean.getItemViewType() == 3){
                return WebNativeAdapter.ViewType.NewsImg2;
            }else if(bean.getItemViewType() == 4){
                return WebNativeAdapter.ViewType.NewsImg3;
            }else if(bean.getItemViewType() == 2 ||
                    bean.getItemViewType() == 9){
                return WebNativeAdapter.ViewType.NewsBigImg;
            }else if(bean.getItemViewType() == 11){
                return WebNativeAdapter.ViewType.NewsImgTxt;
            }else if(bean.getItemViewType() == 1){
                return WebNativeAdapter.ViewType.NewsPureTxt;
            }else if(bean.getItemViewType() == 12){
                return WebNativeAdapter.ViewType.NewsTopTxtBottomSmallImg;
            }else {
                return WebNativeAdapter.ViewType.NewsTxtImg;
            }
        }else if(obj instanceof DataHolder){
            DataHolder dataHolder = (DataHolder) obj;
            return dataHolder.getType();
        }else{
            return super.getViewType(position);
        }
    }

    /**
     * The button margin is converted from dp to px and subtracted from the list's measured height.
     * Example: a 50dp margin at density 3 is 150px, and a 2200px list gives 2050. An unmeasured
     * list (0) or one no taller than the margin uses the fallback height.
     */
    public int getWebViewCollapsedHeight() {
        // 根据屏幕高度, 设置默认展开高度
        int btnH = ViewUtils.dp2px(mContext, InfoStreamManager.getConfig().getDetailExpandTxtMarginBottom());
        int rvMeasuredH = getRecyclerView().getMeasuredHeight();
        return rvMeasuredH > btnH ? (rvMeasuredH - btnH) : mWebViewCollapsedHeight;
    }

    public final int getWebViewExpandState() {
        return mWebViewExpandState;
    }

    public WebViewHolder getWebViewHolder() {
        return mWebViewHolder;
    }

    /**
     * "展开继续阅读"按钮点击事件
     */
    public void handleExpandTextClick() {
        DebugLogUtil.d(TAG, "handleExpandTextClick mWebViewExpandState[是否完全展开]:%d, mWebViewExpandTextHeight[每次展开高度]:%s", mWebViewExpandState, mWebViewExpandTextHeight);
        // Returning here also skips the click counter and the stats call, so only clicks that can
        // expand the body are counted.
        if (mWebViewExpandState == WEBVIEW_EXPAND_STATE_FULL_EXPANDED) {
            // webview 已全部展开, 不需要继续做任何动作
            return;
        }
        mWebViewExpandClickCount++;

        // The whole body opens at once when no step height is configured or ad-less mode is on.
        boolean isExpandFullText = mWebViewExpandTextHeight == null ||
                InfoStreamManager.isAdlessEnabled();
        boolean isExpandedAllText = false;
        if (isExpandFullText) {
            // 点击展开全文, 全部展开
            handleFullExpand();
            isExpandedAllText = true;
        } else {
            WebViewHolder holder = mWebViewHolder;
            // Unboxing is safe here because the null case was handled by the full-expand branch.
            int expandTextHeight = mWebViewExpandTextHeight;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getWebView().getLayoutParams();
            // The current pixel height serves as the visible height; it is an explicit value here
            // because WRAP_CONTENT is only set on full expansion.
            int visibleContentHeight = layoutParams.height;
            int webViewContentHeight = holder.getWebView().getWebViewContentHeight();
            boolean supportRefreshBottom = InfoStreamManager.getConfig().supportDetailRefreshTextBottomAd();
            // If growing by one step would leave less than one more step hidden, everything is
            // opened now. Example: with a step of 800, a visible height of 1640 and 3000 content,
            // 1600+1640=3240 ≥ 3000, so the body expands fully. With 4000 content, 3240 < 4000, so
            // the height becomes 2440.
            isExpandedAllText = expandTextHeight * 2 + visibleContentHeight >= webViewContentHeight;
            DebugLogUtil.d(TAG, "handleExpandTextClick 是否支持刷新正文底部广告:%s, 第%d次点击【展开继续阅读】, 当前已展开高度:%d, 每次展开高度:%d, 内容高度:%d, 本次点击展开剩余全部:%s",
                    supportRefreshBottom, mWebViewExpandClickCount, visibleContentHeight, expandTextHeight, webViewContentHeight, isExpandedAllText);
            if(supportRefreshBottom){
                // The bottom ad refresh runs before the height changes and only on the step path.
                // It is tagged with the reason string.
                mBottomAdViewHolder.refreshIfExposed("click_expand_text");
            }
            if (isExpandedAllText) {
                // 展开全部
                handleFullExpand();
            } else {
                layoutParams.height += expandTextHeight;
                holder.getWebView().setLayoutParams(layoutParams);
                // Storing the positive click count moves the state off COLLAPSED, which stops the
                // layout listener from resetting the height.
                mWebViewExpandState = mWebViewExpandClickCount;
            }
        }

        // Stats are reported on every counted click from both paths, with the click number and
        // whether this click opened the rest of the body.
        SmartInfoStatsUtils.info_detail_all_click("web_native_detail",
                mIntentParams.getPosId(),
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc(),
                mIntentParams.getFrom(),
                isExpandFullText,
                mWebViewExpandClickCount, isExpandedAllText);

    }

    @Override
    public void onDestroy() {
        // After the base cleanup, the shared ad view pool is released and the listener added in
        // initView is detached from both views.
        super.onDestroy();
        mAdViewReusableHelper.destroy();

        mTitleAdViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        getRecyclerView().removeOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
        // The view type is read before the base bind, so the switch below does not depend on
        // anything the base bind does.
        int itemViewType = holder.getItemViewType();
        super.onItemBindViewHolder(holder, data, position);

        boolean showItemDivider;
        // The fixed rows and the error page get no divider, while related ads and most card types
        // do. NewsImg2 is not listed, so double-image rows get false through the default branch.
        switch (itemViewType){
            case ViewType.TitleAd:
            case ViewType.WebView:
            case ViewType.ReadMore:
            case ViewType.TxtBottomAd:
            case ViewType.RelatedErrorPage:
            case ViewType.RelatedRecommendLabel:
                // 标题广告,正文区域,阅读更多, 正文底部广告
                showItemDivider = false;
                break;
            case ViewType.RelationAd:
            case ViewType.NewsTxtImg:
            case ViewType.NewsImg3:
            case ViewType.NewsBigImg:
            case ViewType.NewsImgTxt:
            case ViewType.NewsTopTxtBottomSmallImg:
            case ViewType.NewsPureTxt:
                showItemDivider = true;
                break;
            default:
                showItemDivider = false;
                break;
        }
        // The flag is stored as a view tag under this id, so code holding only the view can read
        // it.
        holder.itemView.setTag(R.id.smart_info_tag_rv_divider, showItemDivider);
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fixed types return their prebuilt instance whatever parent is passed. Every other
        // branch inflates a new binding into the parent without attaching it.
        if (viewType == ViewType.TitleAd) {
            return mTitleAdViewHolder;
        }else if(viewType == ViewType.WebView){
            return mWebViewHolder;
        }else if (viewType == ViewType.TxtBottomAd) {
            return mBottomAdViewHolder;
        }else if(viewType == ViewType.ReadMore){
            return mReadMoreViewHolder;
        }else if (viewType == ViewType.RelatedRecommendLabel) {
            SmartInfoImgtxtDetailRelatedBinding binding = SmartInfoImgtxtDetailRelatedBinding.inflate(layoutInflater, parent, false);
            return new BaseViewHolder<Object>(mContext, binding.getRoot());
        } else if (viewType == ViewType.RelationAd) {
            SmartInfoImgtxtDetailAdCntrBinding binding = SmartInfoImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false);
            return new AdViewHolder(mContext, binding,
                    mMultiChannel, mRelatedNewsCardParams, mAdViewReusableHelper, mNativeAdRender);
        } else if (viewType == ViewType.NewsTxtImg) {
            // 新闻卡片 1张小图
            SmartInfoNewsTxtImgBinding binding = SmartInfoNewsTxtImgBinding.inflate(layoutInflater, parent, false);
            return new TxtImgNewsHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        }else if (viewType == ViewType.NewsImg2) {
            // 新闻卡片 2张小图
            SmartInfoNews2ImgBinding binding = SmartInfoNews2ImgBinding.inflate(layoutInflater, parent, false);
            return new DoubleImgNewsHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImg3) {
            // 新闻卡片 3张小图
            SmartInfoNews3ImgBinding binding = SmartInfoNews3ImgBinding.inflate(layoutInflater, parent, false);
            return new ThreeImgNewsHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsBigImg) {
            // 新闻卡片大图
            SmartInfoNewsBigImgBinding binding = SmartInfoNewsBigImgBinding.inflate(layoutInflater, parent, false);
            return new BigImgNewsHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        }else if (viewType == ViewType.NewsImgTxt) {
            // 新闻卡片:1张小图(右),文图
            SmartInfoNewsImgTxtBinding binding = SmartInfoNewsImgTxtBinding.inflate(layoutInflater, parent, false);
            return new ImgTxtNewsHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        }else if (viewType == ViewType.NewsPureTxt) {
            // 新闻卡片:纯文字
            SmartInfoNewsPureTxtBinding binding = SmartInfoNewsPureTxtBinding.inflate(layoutInflater, parent, false);
            // The pure text card alone uses the related-news combox; every other card type gets
            // ComBoxNewsImpl2.
            return new PureTxtNewsHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxTxtImgRelatedNewsImpl(mContext));
        }else if (viewType == ViewType.NewsTopTxtBottomSmallImg) {
            // 新闻卡片:上字，下小图
            SmartInfoNewsTopTxtBottomImgBinding binding = SmartInfoNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false);
            return new TopTxtBottomImgHolder(mContext, binding, mMultiChannel,mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.RelatedErrorPage) {
            // 推荐列表加载失败显示的视图
            return mErrorPageViewHolder;
        }
        // Any view type not handled above yields null here.
        return null;
    }
}
