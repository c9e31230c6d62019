/*
 * Builds and keeps the flat list behind a ViewPager2 draw feed, mixing news items with
 * NewsCardItemAd ad placeholders. addBaseNews(List) is the main entry point. It appends each
 * incoming batch to mData. When the widget config allows draw ads, it also slots a placeholder at
 * the configured first position and then after each interval of items. mLastAdIndex carries this
 * spacing across batches. The list it returns holds the objects just appended, in order, and
 * getData reads from the accumulated list.
 */
package com.smart.system.infostream.module.draw;

import android.text.TextUtils;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2Data {
    private static final String TAG = "ViewPager2Data";
    /**
     * Read afresh on each addBaseNews batch for the ad id, ad position id, first ad position and
     * ad interval.
     */
    private final DrawWidgetConfigBean mDrawWidgetConfigBean;
    private List<Object> mData = new ArrayList<>();
    /**
     * Index in mData of the most recently inserted ad placeholder. It is null until the first one
     * is placed, and that first placement switches addBaseNews from first-position mode to
     * interval mode. It persists across batches, so spacing continues where the previous batch
     * ended.
     */
    private Integer mLastAdIndex = null;

    public ViewPager2Data(DrawWidgetConfigBean param) {
        mDrawWidgetConfigBean = param;
    }

    /**
     * Inserts a single item at an absolute index and leaves mLastAdIndex as it is, so later ad
     * slots are still counted from the stored index.
     */
    public void addBaseNews(IBaseNews news, int position) {
        mData.add(position, news);
    }

    public Object getData(int position) {
        return CommonUtils2.getOrNull(mData, position);
    }

    /**
     * Returns the newly appended slice, ads included. For a null or empty input it returns an
     * empty list, and mData and mLastAdIndex stay unchanged.
     */
    public List<?> addBaseNews(List<?> baseDataList) {

        int inSize = CommonUtils2.sizeOfList(baseDataList);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "========addBaseNews=====输入list=== size[%d]", inSize);
            for (int i = 0; i < inSize; i++) {
                Object item = baseDataList.get(i);
                if (item instanceof IBaseNews) {
                    IBaseNews baseNews = (IBaseNews) item;
                    DebugLogUtil.d(TAG, "输入[%d]: title:%s, VideoOrientation[%s]"
                            , i, baseNews.getTitle(), baseNews.getVideoOrientation());
                }
            }

        }


        List<Object> videoDataList = new ArrayList<>();
        if (!CommonUtils2.isCollectionEmpty(baseDataList)) {

            final int drawAdFirstPosition = mDrawWidgetConfigBean.getDrawAdFirstPosition();
            final int drawAdInterval = mDrawWidgetConfigBean.getDrawAdInterval();
            // Positions below are absolute indexes in mData: this stored size plus what the
            // current batch has produced so far.
            int baseDataSize = mData.size();
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "========addBaseNews=====drawAdFirstPosition[%d], drawAdInterval[%d], baseDataSize[%d], mLastAdIndex[%s], DrawAdId[%s]"
                        , drawAdFirstPosition, drawAdInterval, baseDataSize
                        , mLastAdIndex, mDrawWidgetConfigBean.getDrawAdId());
            }

            // Ads are placed only when all of these hold: ad-free mode is off, the first position
            // and interval are both positive, the ad id is non-empty and app market audit mode is
            // off. Otherwise the batch is appended untouched.
            if (!AppContextHolder.isAdlessEnabled() && drawAdFirstPosition > 0
                    && drawAdInterval > 0
                    && !TextUtils.isEmpty(mDrawWidgetConfigBean.getDrawAdId())
                    && !SmartInfoStream.isAppMarketAuditMode()) {
                for (int i = 0; i < baseDataList.size(); i++) {

                    Object item = baseDataList.get(i);
                    // First-position mode, with a first position of 3 and an empty mData: items go
                    // to indexes 0, 1 and 2. At the fourth item the slot is 3, so the placeholder
                    // takes index 3, mLastAdIndex becomes 3 and the item moves to index 4.
                    if (mLastAdIndex == null) {

                        int newsPosition = (baseDataSize + videoDataList.size());
                        int tryAddAdIndex = drawAdFirstPosition - newsPosition;
                        if (tryAddAdIndex > 0) {
                            videoDataList.add(item);
                        } else if (tryAddAdIndex == 0) {
                            NewsCardItemAd newsCardItemAd = new NewsCardItemAd(mDrawWidgetConfigBean.getDrawAdId(), mDrawWidgetConfigBean.getDrawAdPosId());
                            videoDataList.add(newsCardItemAd);
                            // Index of the placeholder just added: the list size after adding it,
                            // minus one.
                            mLastAdIndex = baseDataSize + videoDataList.size() - 1;
                            videoDataList.add(item);
                        } else {
                            videoDataList.add(item);
                        }

                    } else {


                        // Interval mode places the next ad drawAdInterval items after the last
                        // one. With mLastAdIndex 3 and interval 5, adPosition is 9, so items fill
                        // indexes 4 to 8, the ad lands at 9 and the item follows at 10.
                        int newsPosition = (baseDataSize + videoDataList.size());
                        int adPosition = mLastAdIndex + 1 + drawAdInterval;
                        int tryAddAdIndex = adPosition - newsPosition;
                        if (tryAddAdIndex > 0) {
                            videoDataList.add(item);
                        } else if (tryAddAdIndex == 0) {
                            NewsCardItemAd newsCardItemAd = new NewsCardItemAd(mDrawWidgetConfigBean.getDrawAdId(), mDrawWidgetConfigBean.getDrawAdPosId());
                            videoDataList.add(newsCardItemAd);
                            mLastAdIndex = baseDataSize + videoDataList.size() - 1;
                            videoDataList.add(item);
                        }
                    }
                }
            } else {

                videoDataList.addAll(baseDataList);
            }

            // The batch is committed only after the loop, because positions were computed from the
            // snapshot baseDataSize plus videoDataList, not from mData.
            mData.addAll(videoDataList);
        }


        int outSize = CommonUtils2.sizeOfList(videoDataList);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "========addBaseNews=====输出list=== size[%d]", outSize);
            for (int i = 0; i < outSize; i++) {
                Object item = videoDataList.get(i);
                if (item instanceof IBaseNews) {
                    IBaseNews baseNews = (IBaseNews) item;
                    DebugLogUtil.d(TAG, "输出[%d]: title:%s, VideoOrientation[%s]"
                            , i, baseNews.getTitle(), baseNews.getVideoOrientation());
                } else if (item instanceof NewsCardItemAd) {
                    DebugLogUtil.d(TAG, "输出[%d]: 广告位", i);
                }
            }
            DebugLogUtil.d(TAG, "========addBaseNews=====所有数据=== size[%d]", mData.size());
            for (int i = 0; i < mData.size(); i++) {
                Object item = mData.get(i);
                if (item instanceof IBaseNews) {
                    IBaseNews baseNews = (IBaseNews) item;
                    DebugLogUtil.d(TAG, "所有[%d]: title:%s, VideoOrientation[%s]"
                            , i, baseNews.getTitle(), baseNews.getVideoOrientation());
                } else if (item instanceof NewsCardItemAd) {
                    DebugLogUtil.d(TAG, "所有[%d]: 广告位", i);
                }
            }
        }
        return videoDataList;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it bypass the ad spacing
     * tracked in mLastAdIndex.
     */
    public List<Object> getData() {
        return mData;
    }
}
