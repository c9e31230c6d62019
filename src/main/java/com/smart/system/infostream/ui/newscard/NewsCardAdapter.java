package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.constants.ItemViewType;
import com.smart.system.infostream.databinding.SmartInfoNews2ImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNews3ImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsAdplaceBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsBigImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtAdBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtDownloadBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsPureImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsPureTxtBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgAdBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgDownloadBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsVideoBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxNewsImpl2;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.newscard.viewholder.AdPlaceHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BaseNewsViewHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdDownloadHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgDownHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;

/**
 * Adapter of one channel's news list: picks the news card for each item from its render type
 * (text, image, three-image, big-image, video player) and whether it is an ad or a download ad; ad slots
 * get the ad place card that the ad layer fills.
 */
public class NewsCardAdapter extends BaseMultiItemAdapter {
    /** View types of the ad and download variants, outside the ItemViewType values. */
    private static final int TYPE_TXT_IMG_AD = 1006;
    private static final int TYPE_TXT_IMG_DOWNLOAD = 2006;
    private static final int TYPE_IMG_TXT_AD = 1011;
    private static final int TYPE_IMG_TXT_DOWNLOAD = 2011;

    private final MultiChannel mMultiChannel;
    private final NewsCardParams mNewsCardParams;
    /** Whether the cards offer reading their titles aloud (their voice button shows). */
    private boolean mSupportReadTxt = false;
    private final DetailPageListNativeAdRender mNativeAdRender = new DetailPageListNativeAdRender();

    public NewsCardAdapter(Context context, MultiChannel multiChannel, @NonNull NewsCardParams newsCardParams) {
        super(context, true);
        mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;
    }

    @Override
    protected int getViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof NewsCardItemAd) {
            return ItemViewType.AD_PLACE;
        } else if (item instanceof InfoStreamNewsBean) {
            return getNewsViewType((InfoStreamNewsBean) item);
        }
        return super.getViewType(position);
    }

    private int getNewsViewType(InfoStreamNewsBean newsBean) {
        int type = newsBean.getRealItemViewType();
        switch (type) {
            case ItemViewType.PURE_TEXT:
            case ItemViewType.TITLE_BIG_IMAGE:
            case ItemViewType.TITLE_DOUBLE_IMAGE:
            case ItemViewType.TITLE_THREE_IMAGE:
            case ItemViewType.PURE_IMAGE:
            case ItemViewType.VIDEO:
            case ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG:
                return type;
            case ItemViewType.LEFT_TEX_RIGHT_IMG:
                if (newsBean.isAppDownload()) {
                    return TYPE_TXT_IMG_DOWNLOAD;
                }
                return newsBean.isAd() ? TYPE_TXT_IMG_AD : ItemViewType.LEFT_TEX_RIGHT_IMG;
            default:
                if (newsBean.isAppDownload()) {
                    return TYPE_IMG_TXT_DOWNLOAD;
                }
                return newsBean.isAd() ? TYPE_IMG_TXT_AD : ItemViewType.LEFT_IMG_RIGHT_TXT;
        }
    }

    public void setSupportReadTxt(boolean supportReadTxt) {
        mSupportReadTxt = supportReadTxt;
        notifyDataSetChanged();
    }

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
        super.onItemBindViewHolder(holder, data, position);
        Object vh = holder;
        if (vh instanceof BaseNewsViewHolder) {
            ((BaseNewsViewHolder) vh).setSupportReadTxt(mSupportReadTxt);
        }
    }

    @Override
    protected long getItemStableId(int position) {
        Object item = mData.get(position);
        return (item.getClass().getName() + item.hashCode()).hashCode();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseNewsViewHolder vh;
        switch (viewType) {
            case ItemViewType.AD_PLACE: {
                SmartInfoNewsAdplaceBinding binding = SmartInfoNewsAdplaceBinding.inflate(layoutInflater, parent, false);
                AdPlaceHolder adPlaceHolder = new AdPlaceHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                adPlaceHolder.setNativeAdRender(mNativeAdRender);
                return (BaseViewHolder) adPlaceHolder;
            }
            case ItemViewType.PURE_TEXT:
                vh = new PureTxtNewsHolder(mContext, SmartInfoNewsPureTxtBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.VIDEO:
                vh = new VideoNewsHolder(mContext, SmartInfoNewsVideoBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.TITLE_BIG_IMAGE:
                vh = new BigImgNewsHolder(mContext, SmartInfoNewsBigImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.TITLE_DOUBLE_IMAGE:
                vh = new DoubleImgNewsHolder(mContext, SmartInfoNews2ImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.TITLE_THREE_IMAGE:
                vh = new ThreeImgNewsHolder(mContext, SmartInfoNews3ImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.PURE_IMAGE:
                vh = new PureImgNewsHolder(mContext, SmartInfoNewsPureImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG:
                vh = new TopTxtBottomImgHolder(mContext, SmartInfoNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.LEFT_TEX_RIGHT_IMG:
                vh = new TxtImgNewsHolder(mContext, SmartInfoNewsTxtImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case TYPE_TXT_IMG_AD:
                vh = new TxtImgAdHolder(mContext, SmartInfoNewsTxtImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case TYPE_TXT_IMG_DOWNLOAD:
                vh = new TxtImgDownHolder(mContext, SmartInfoNewsTxtImgDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case TYPE_IMG_TXT_AD:
                vh = new ImgTxtAdHolder(mContext, SmartInfoNewsImgTxtAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case TYPE_IMG_TXT_DOWNLOAD:
                vh = new ImgTxtAdDownloadHolder(mContext, SmartInfoNewsImgTxtDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ItemViewType.LEFT_IMG_RIGHT_TXT:
                vh = new ImgTxtNewsHolder(mContext, SmartInfoNewsImgTxtBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            default:
                return null;
        }
        vh.setComBoxView(new ComBoxNewsImpl2(mContext));
        return (BaseViewHolder) vh;
    }
}
