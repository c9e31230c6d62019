/*
 * Adapter for the search result list with two kinds of rows: search results drawn by
 * ImgTxtViewHolder and ad placeholders drawn by AdViewHolder. getViewType picks the row kind from
 * the class of each data item, and onItemCreateViewHolder builds the matching holder. Every ad
 * holder receives the same MultiChannel, NewsCardParams, AdViewReusableHelper and INativeAdRender,
 * created once in the constructor, so styling and reuse state are shared by all ad rows of the
 * list.
 */
package com.smart.system.infostream.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.databinding.SmartInfoImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.databinding.SmartInfoSearchResultImgTxtBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.viewholders.ImgTxtViewHolder;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.imgTxtDetail.vh.AdViewHolder;

public class SearchResultAdapter extends BaseMultiItemAdapter {

    private MultiChannel mMultiChannel;
    private NewsCardParams mRelatedNewsCardParams;
    private AdViewReusableHelper mAdViewReusableHelper;
    private INativeAdRender mNativeAdRender;

    public SearchResultAdapter(Context context) {
        super(context, true);
        // Channel built from an empty ChannelBean. It is used only when creating ad holders.
        mMultiChannel = new MultiChannel(new ChannelBean(),true);
        Resources res = context.getResources();
        // Card styling is resolved from resources once and reused by every ad row. Text sizes are
        // pixel values from dimension resources and colors come from color resources. The corner
        // radius of 10 and line spacing of 0 are fixed.
        mRelatedNewsCardParams =
                NewsCardParams.obtain()
                        .setImageCornerRadius(10)
                        .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain())
                        .setTitleTextSize(res.getDimensionPixelSize(
                                R.dimen.smart_info_search_result_card_title_textsize))
                        .setTitleTextColor(
                                res.getColor(
                                        R.color.smart_info_detail_related_news_title_textColor))
                        .setDescTextSize(res.getDimensionPixelSize(
                                R.dimen.smart_info_search_result_card_desc_textsize))
                        .setPropertyTextSize(res.getDimensionPixelSize(
                                R.dimen.smart_info_search_result_card_property_textsize))
                        .setPropertyTextColor(res.getColor(
                                R.color.smart_info_detail_related_news_properties_textColor))
                        .setTitleLineSpacingExtra(0);
        mAdViewReusableHelper = new AdViewReusableHelper(5);
        mNativeAdRender = new NativeAdRender();
    }

    @Override
    protected int getViewType(int position) {
        // SearchResultItemBean is tested first, so an item matching both classes becomes a content
        // row. Items of any other class fall back to the base adapter's type.
        Object itemData = mData.get(position);
        if (itemData instanceof SearchResultItemBean) {
            return ViewType.CONTENT;
        }
        if (itemData instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        }

        return super.getViewType(position);
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewType.CONTENT) {
            // Inflated against the parent without attaching it, since the RecyclerView attaches
            // the row itself.
            return new ImgTxtViewHolder(mContext,
                    SmartInfoSearchResultImgTxtBinding.inflate(layoutInflater, parent, false));
        }

        if (viewType == ViewType.AD_PLACE) {
            return new AdViewHolder(mContext,
                    SmartInfoImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel,
                    mRelatedNewsCardParams,
                    mAdViewReusableHelper,
                    mNativeAdRender);
        }

        return null;
    }

    /**
     * These values link getViewType to onItemCreateViewHolder; both must be changed together.
     */
    interface ViewType {
        int AD_PLACE = 1;
        int CONTENT = 2;
    }
}
