/*
 * Backs the video detail page's RecyclerView, which mixes three fixed page sections (player, title
 * area, error page) with related news cards and ad placeholders. getViewType maps each data item
 * to a ViewType code: a DataHolder carries its own type, a NewsCardItemAd becomes AD_PLACE, and an
 * InfoStreamNewsBean is classified by its real item view type together with its download and ad
 * flags. onItemCreateViewHolder then builds a fresh holder for each news or ad type, and every
 * card shares mMultiChannel and mNewsCardParams. The three section types instead return the single
 * holders inflated in the constructor. Callers reach those section holders through the getters and
 * drive the player, title and error page directly.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoNews2ImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNews3ImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsAdplaceBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsBigImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtAdBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtDownloadBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsPureTxtBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgAdBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgBinding;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgDownloadBinding;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhPlayerBinding;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhTitleBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgImpl;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.newscard.viewholder.AdPlaceHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdDownloadHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgDownHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNewsHolder;
import com.smart.system.infostream.ui.videoDetail.view.ErrorPageViewHolder;
import com.smart.system.infostream.ui.videoDetail.view.TitleAreaViewHolder;
import com.smart.system.infostream.ui.videoDetail.view.VideoPlayerViewHolder;

public class CustomDetailAdapter extends BaseMultiItemAdapter {
    /**
     * Created once in the constructor and returned every time VIDEO_PLAYER is requested, so
     * getVideoPlayerViewHolder hands out the same object the list displays.
     */
    private final VideoPlayerViewHolder mVideoPlayerViewHolder;
    private final TitleAreaViewHolder mTitleViewHolder;
    private final ErrorPageViewHolder mErrorPageViewHolder;
    private MultiChannel mMultiChannel;
    private NewsCardParams mNewsCardParams;
    /**
     * One renderer, shared by every AdPlaceHolder this adapter creates.
     */
    private DetailPageListNativeAdRender mNativeAdRender = new DetailPageListNativeAdRender();

    public CustomDetailAdapter(Context context, MultiChannel multiChannel, RecyclerView recyclerView, @NonNull NewsCardParams newsCardParams) {
        super(context, true);
        this.mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;
        // The RecyclerView is registered with the base class before the section holders are
        // inflated against it; each inflate passes false, so RecyclerView, not the inflater,
        // attaches those views.
        setRecyclerView(recyclerView);
        mVideoPlayerViewHolder = new VideoPlayerViewHolder(context, SmartInfoVideoDetailVhPlayerBinding.inflate(layoutInflater, recyclerView, false));
        mTitleViewHolder = new TitleAreaViewHolder(context, multiChannel, SmartInfoVideoDetailVhTitleBinding.inflate(layoutInflater, recyclerView, false));
        mErrorPageViewHolder = new ErrorPageViewHolder(context, SmartInfoVideoDetailVhErrorPageBinding.inflate(layoutInflater, recyclerView, false));

    }

    public ErrorPageViewHolder getErrorPageViewHolder() {
        return mErrorPageViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected long getItemStableId(int position) {
        // Builds an id from the item's class name plus its hashCode. For example, an item of class
        // a.B with hashCode 42 gives the key "a.B42", and that string's hash becomes the long id.
        // Two items of the same class with equal hashCode get the same id, and the id changes if
        // an item's hashCode changes.
        Object item = mData.get(position);
        String key = item.getClass().getName() + item.hashCode();
        return key.hashCode();
    }

    public TitleAreaViewHolder getTitleViewHolder() {
        return mTitleViewHolder;
    }

    public VideoPlayerViewHolder getVideoPlayerViewHolder() {
        return mVideoPlayerViewHolder;
    }

    /**
     * The order of checks decides the type: a DataHolder reports its own stored type, ad items are
     * always AD_PLACE, news beans go through the private classifier, and anything else falls back
     * to the base adapter's choice.
     */
    @Override
    public int getViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof DataHolder) {
            return ((DataHolder) item).getType();
        } else if (item instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        } else if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
            return getViewType(infoStreamNewsBean);
        } else {
            return super.getViewType(position);
        }
    }

    /**
     * Each news and ad type inflates a new holder, the three section types reuse their pre-built
     * holders, and an unrecognised type leaves vh null, which is what this method returns.
     */
    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = null;
        switch (viewType) {
            // Ad placeholders get the adapter's shared native ad renderer before they are
            // returned.
            case ViewType.AD_PLACE:
                SmartInfoNewsAdplaceBinding adplaceBinding = SmartInfoNewsAdplaceBinding.inflate(layoutInflater, parent, false);
                AdPlaceHolder adPlaceHolder = new AdPlaceHolder(mContext, adplaceBinding, mMultiChannel, mNewsCardParams);
                adPlaceHolder.setNativeAdRender(mNativeAdRender);
                vh = adPlaceHolder;
                break;

            // Each news card holder gets its own ComBoxTxtImgImpl right after construction; every
            // card case below repeats the same step.
            case ViewType.TXT_IMG: {
                SmartInfoNewsTxtImgBinding binding = SmartInfoNewsTxtImgBinding.inflate(layoutInflater, parent, false);
                vh = new TxtImgNewsHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((TxtImgNewsHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.TXT_IMG_AD: {
                SmartInfoNewsTxtImgAdBinding binding = SmartInfoNewsTxtImgAdBinding.inflate(layoutInflater, parent, false);
                vh = new TxtImgAdHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((TxtImgAdHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.TXT_IMG_DOWNLOAD: {
                SmartInfoNewsTxtImgDownloadBinding binding = SmartInfoNewsTxtImgDownloadBinding.inflate(layoutInflater, parent, false);
                vh = new TxtImgDownHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((TxtImgDownHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.IMG_TXT: {
                SmartInfoNewsImgTxtBinding binding = SmartInfoNewsImgTxtBinding.inflate(layoutInflater, parent, false);
                vh = new ImgTxtNewsHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((ImgTxtNewsHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.IMG_TXT_AD: {
                SmartInfoNewsImgTxtAdBinding binding = SmartInfoNewsImgTxtAdBinding.inflate(layoutInflater, parent, false);
                vh = new ImgTxtAdHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((ImgTxtAdHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.IMG_TXT_DOWNLOAD: {
                SmartInfoNewsImgTxtDownloadBinding binding = SmartInfoNewsImgTxtDownloadBinding.inflate(layoutInflater, parent, false);
                vh = new ImgTxtAdDownloadHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((ImgTxtAdDownloadHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.VIDEO: {
                SmartInfoNewsBigImgBinding binding = SmartInfoNewsBigImgBinding.inflate(layoutInflater, parent, false);
                vh = new BigImgNewsHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((BigImgNewsHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.TOP_TXT_BOTTOM_SMALL_IMG: {
                SmartInfoNewsTopTxtBottomImgBinding binding = SmartInfoNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false);
                vh = new TopTxtBottomImgHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((TopTxtBottomImgHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            // Returns the constructor's holder instead of inflating a new view, so the same
            // instance comes back however many times this type is created.
            case ViewType.TITLE_AREA: {
                vh = mTitleViewHolder;
                break;
            }

            case ViewType.VIDEO_PLAYER: {
                vh = mVideoPlayerViewHolder;
                break;
            }

            case ViewType.ERROR_PAGE: {
                vh = mErrorPageViewHolder;
                break;
            }
            case ViewType.PURE_TXT: {
                SmartInfoNewsPureTxtBinding binding = SmartInfoNewsPureTxtBinding.inflate(layoutInflater, parent, false);
                vh = new PureTxtNewsHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((PureTxtNewsHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.IMG3: {
                SmartInfoNews3ImgBinding binding = SmartInfoNews3ImgBinding.inflate(layoutInflater, parent, false);
                vh = new ThreeImgNewsHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((ThreeImgNewsHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            case ViewType.IMG2: {
                SmartInfoNews2ImgBinding binding = SmartInfoNews2ImgBinding.inflate(layoutInflater, parent, false);
                vh = new DoubleImgNewsHolder(mContext, binding, mMultiChannel, mNewsCardParams);
                ((DoubleImgNewsHolder) vh).setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            }
            default:
                break;
        }
        return vh;
    }

    /**
     * Classifies a news bean by getRealItemViewType. The value 6 gives the text-image family; 9 or
     * 2 give VIDEO; 12 gives TOP_TXT_BOTTOM_SMALL_IMG; 1 gives PURE_TXT; 4 gives IMG3; and 3 gives
     * IMG2. Within each family the download flag is tested before the ad flag, so a bean of real
     * type 6 that is both a download and an ad becomes TXT_IMG_DOWNLOAD (5).
     */
    private int getViewType(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean.getRealItemViewType() == 6) {
            if (infoStreamNewsBean.isAppDownload()) {
                return ViewType.TXT_IMG_DOWNLOAD;
            } else if (infoStreamNewsBean.isAd()) {
                return ViewType.TXT_IMG_AD;
            } else {
                return ViewType.TXT_IMG;
            }
        } else if (9 == infoStreamNewsBean.getRealItemViewType()
                || 2 == infoStreamNewsBean.getRealItemViewType()) {
            return ViewType.VIDEO;
        } else if (12 == infoStreamNewsBean.getRealItemViewType()) {
            return ViewType.TOP_TXT_BOTTOM_SMALL_IMG;
        } else if (1 == infoStreamNewsBean.getRealItemViewType()) {
            return ViewType.PURE_TXT;
        } else if (4 == infoStreamNewsBean.getRealItemViewType()) {
            return ViewType.IMG3;
        } else if (3 == infoStreamNewsBean.getRealItemViewType()) {
            return ViewType.IMG2;
        } else {
            // Every unmatched real type lands here, including 0 or negative values; for example a
            // plain bean with real type 5 becomes IMG_TXT (6).
            if (infoStreamNewsBean.isAppDownload()) {
                return ViewType.IMG_TXT_DOWNLOAD;
            } else if (infoStreamNewsBean.isAd()) {
                return ViewType.IMG_TXT_AD;
            } else {
                return ViewType.IMG_TXT;
            }

        }
    }

    /**
     * Package-private view type codes, also used by CustomDetailPresenter for inserted AD_PLACE
     * slots and for marking related beans with TITLE_AREA. A DataHolder returns its own type, so
     * its stored type must match one of these codes to get a holder.
     */
    interface ViewType {
        int AD_PLACE = 2;
        int TXT_IMG = 3;
        int TXT_IMG_AD = 4;
        int TXT_IMG_DOWNLOAD = 5;
        int IMG_TXT = 6;
        int IMG_TXT_AD = 7;
        int IMG_TXT_DOWNLOAD = 8;
        int VIDEO = 9;
        int TOP_TXT_BOTTOM_SMALL_IMG = 10;
        int TITLE_AREA = 11;
        int VIDEO_PLAYER = 12;
        int ERROR_PAGE = 13;
        int PURE_TXT = 14;
        int IMG3 = 15;
        int IMG2 = 16;
    }

}
