/*
 * Inserts ad placeholder cards into feed lists in place, in three ways. The first uses ad IDs
 * looked up per item, either from detail-page query parameters or from a caller callback. The
 * second uses 1-based positions repeated every ten news items, skipping date headers. The third
 * uses fixed positions and prefers ad beans already in the list. Each variant returns unchanged in
 * app-market audit mode or when ad-free mode is on. Only NewsCardItemAd placeholders with an ad ID
 * are created here; no ad is loaded.
 */
package com.smart.system.infostream.newscard;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.favorite.FavDateItem;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NewsPlaceUtils {

    private static final String TAG = "NewsPlaceUtils";

    /**
     * For each InfoStreamNewsBean, reads before and after ad IDs from the params query parameters,
     * under keys built by InfoNewsUtils, and surrounds the item with ad cards. Example: [A, B]
     * where only A has an after ID x becomes [A, ad(x), B]. Other element types are copied without
     * ads.
     */
    public static void addAdPlaceItems(List list, DetailActivityIntentParams params, int readRenderItemViewType) {
        if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
            return;
        }
        if (CommonUtils2.isCollectionEmpty(list)) {
            return;
        }
        if(InfoStreamManager.isAdlessEnabled()){
            return;//无广告模式
        }
        final int originSize = list.size();
        List<Object> tempList = new ArrayList<>();
        boolean hasAdded = false;

        for (int i = 0; i < originSize; i++) {
            Object object = list.get(i);

            String adIdBefore = null;
            String adIdAfter = null;
            String title = null;
            if (object instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) object;
                adIdBefore = params.getQueryParameter(InfoNewsUtils.getAdKeyBefore(bean));
                adIdAfter = params.getQueryParameter(InfoNewsUtils.getAdKeyAfter(bean));
                title = bean.getTitle();
            }

            DebugLogUtil.d(TAG, "addAdPlaceItems %s, adIdBefore[%s], adIdAfter[%s]", title, adIdBefore, adIdAfter);
            if (!TextUtils.isEmpty(adIdBefore)) {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adIdBefore);
                newsCardItemAd.setReadRenderItemViewType(readRenderItemViewType);
                tempList.add(newsCardItemAd);
                hasAdded = true;
            }
            tempList.add(object);

            if (!TextUtils.isEmpty(adIdAfter)) {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adIdAfter);
                newsCardItemAd.setReadRenderItemViewType(readRenderItemViewType);
                tempList.add(newsCardItemAd);
                hasAdded = true;
            }
        }

        // The list is rewritten only when at least one ad was added, so a list without any ad IDs
        // keeps its contents untouched.
        if (hasAdded) {
            list.clear();
            list.addAll(tempList);
        }
    }

    /**
     * Same insertion as the method above, except that the callback supplies the IDs for any
     * element type.
     */
    public static void addAdPlaceItems2(List list, int readRenderItemViewType, AddAdPlaceCallBack adPlaceCallBack) {
        if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
            return;
        }
        if (CommonUtils2.isCollectionEmpty(list)) {
            return;
        }
        if(InfoStreamManager.isAdlessEnabled()){
            return;//无广告模式
        }
        final int originSize = list.size();
        List<Object> tempList = new ArrayList<>();
        boolean hasAdded = false;

        for (int i = 0; i < originSize; i++) {
            Object object = list.get(i);

            String adIdBefore = adPlaceCallBack.getAdKeyBefore(object);
            String adIdAfter = adPlaceCallBack.getAdKeyAfter(object);

            if (!TextUtils.isEmpty(adIdBefore)) {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adIdBefore);
                newsCardItemAd.setReadRenderItemViewType(readRenderItemViewType);
                tempList.add(newsCardItemAd);
                hasAdded = true;
            }
            tempList.add(object);

            if (!TextUtils.isEmpty(adIdAfter)) {
                NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                newsCardItemAd.setAdId(adIdAfter);
                newsCardItemAd.setReadRenderItemViewType(readRenderItemViewType);
                tempList.add(newsCardItemAd);
                hasAdded = true;
            }
        }

        if (hasAdded) {
            list.clear();
            list.addAll(tempList);
        }
    }

    /**
     * Supplies per-item ad IDs for addAdPlaceItems2; null or an empty string means no ad on that
     * side.
     */
    public interface AddAdPlaceCallBack {

        @Nullable
        String getAdKeyBefore(Object object);

        @Nullable
        String getAdKeyAfter(Object object);
    }

    /**
     * Inserts a card with adId after each news item whose 1-based position within its group of ten
     * is listed in adPosition. FavDateItem headers are stepped over and not counted.
     */
    public static void addAdPlaceItemsPaging(List<NewsCardItem> itemList, List<Integer> adPosition, String adId){
        //审核模式或去广告模式则不添加广告卡片
        if (InfoStreamManager.getInstance().getConfig().isAppMarketAuditMode()) {
            return;
        }
        if (CommonUtils2.isListEmpty(adPosition)) {
            return;
        }
        if (CommonUtils2.isListEmpty(itemList)) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (InfoStreamManager.isAdlessEnabled()) {
            return; //无广告模式
        }

        // realSize counts news items passed, fixPosition counts date headers passed and addedAdNum
        // counts ads inserted. Their sum is the current index in the growing list, while realSize
        // plus fixPosition tracks progress through the original dataFavSize items.
        int fixPosition = 0;
        int addedAdNum = 0;
        int dataFavSize = itemList.size();
        int realSize = 0;
        while (realSize+fixPosition < dataFavSize ) {
            int viewPosition = addedAdNum + realSize + fixPosition;
            // Example: with adPosition [1, 3] and list [D, N, N, N], D is skipped. The first N has
            // index 1 and gets an ad, the second has index 2, and the third has index 3 and gets
            // one, giving [D, N, ad, N, N, ad]. The eleventh news item has index 1 again.
            int index = realSize % 10 + 1;
            //数据+1后与需要插入广告的位置相符插入数据
            NewsCardItem item = itemList.get(viewPosition);
            if (item instanceof FavDateItem) {
                fixPosition++;
                continue;
            }
            if (adPosition.contains(index)) {
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setAdId(adId);
                itemList.add(viewPosition + 1, adItem);
                addedAdNum++;
            }
            realSize++;
        }
    }

    /**
     * Builds 30 news beans with a date header before items 0, 4, 8 and so on (38 entries in all),
     * runs the paging insertion and logs each index as date, ad or news content.
     */
    public static void test_addAdPlaceItemsPaging(){
        //插入广告位置
        List<Integer> adPosition = Arrays.asList( 1, 2, 3, 4,5,6,7,9);
        List<NewsCardItem> itemList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            if(i%4==0){
                itemList.add(new FavDateItem(i+""));
            }
            itemList.add(new InfoStreamNewsBean());
        }

        addAdPlaceItemsPaging(itemList, adPosition, null);

        for (int i = 0; i < itemList.size(); i++) {
            Object item = itemList.get(i);
            if(item instanceof  FavDateItem){
                DebugLogUtil.d(TAG,i + "日期");
            }else if(item instanceof  NewsCardItemAd){
                DebugLogUtil.d(TAG,i + "广告");
            }else{
                DebugLogUtil.d(TAG,i + "资讯内容");
            }
        }
    }

    /**
     * 添加广告卡片
     */
    public static void addAdPlaceItems(List<NewsCardItem> newsBeanList,
                                        List<Integer> adPosition,
                                        String posId,
                                        int readRenderItemViewType) {

        // Here the audit flag comes from the config response data, and the ad SDK and global ad
        // support must also be enabled.
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        boolean adsdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();

        DebugLogUtil.d(TAG, "addAdPlaceItems adPos:" + adPosition
                + ", adId:" + posId + ", isAppMarketAuditMode:" + isAppMarketAuditMode);
        //审核外发不显示广告
        if (isAppMarketAuditMode) {
            return;
        }
        //广告SDK,成功注册
        if (!adsdkEnable) {
            return;
        }
        if (!SmartInfoStream.getInfoGlobalSettings().isSupportAdFunction()) {
            return;
        }

        //没有广告位置
        if (CommonUtils2.sizeOfList(adPosition) <= 0) {
            return;
        }

        //没有数据
        if (CommonUtils2.sizeOfList(newsBeanList) <= 0) {
            return;
        }

        //ADID为空
        if (TextUtils.isEmpty(posId)) {
            return;
        }

        // Ad beans already in the list are pulled out and reused before new cards are made.
        // Because positions run in reverse, the first bean goes to the last listed position. A
        // NewsCardItemAd with posId is created only once the beans run out, and leftover beans are
        // not put back.
        List<NewsCardItem> realNewsList = new ArrayList<>();
        List<NewsCardItem> adNewsList = new ArrayList<>();

        for (int i = 0; i < newsBeanList.size(); i++) {
            NewsCardItem newsCardItem = newsBeanList.get(i);
            if (newsCardItem instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) newsCardItem).isAd()) {
                adNewsList.add(newsCardItem);
            } else {
                realNewsList.add(newsCardItem);
            }
        }

        //倒序插入广告卡片
        for (int i = adPosition.size() - 1; i >= 0; i--) {
            // Positions run from last to first so that, for ascending adPosition, each insertion
            // lands after the positions still to be handled. Example: five news items and
            // adPosition [2, 4]. Position 4 puts an ad at index 4, then position 2 puts one at
            // index 2, giving N0 N1 ad N2 N3 ad N4.
            int newsBeanListSize = realNewsList.size();
            int addAdPosition = adPosition.get(i);
            // A position beyond the current size is skipped; one equal to the size appends at the
            // end, and 0 puts the ad first.
            if (addAdPosition > newsBeanListSize) {
                continue;
            }
            addAdPosition = Math.min(addAdPosition, newsBeanListSize);
            int fixedPosition = addAdPosition;

            // Moves the target one step right for each ad bean among the first addAdPosition
            // items; the result is then clamped to the list size.
            for (int k = 0; k < addAdPosition; k++) {
                Object object = realNewsList.get(k);
                if (object instanceof InfoStreamNewsBean && ((InfoStreamNewsBean) object).isAd()) {
                    fixedPosition++;
                }
            }

            fixedPosition = Math.min(fixedPosition, newsBeanListSize);

            if (!CommonUtils2.isListEmpty(adNewsList)) {
                NewsCardItem adBean = adNewsList.remove(0);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems index:%d", fixedPosition));
                realNewsList.add(fixedPosition, adBean);
            }else{
                NewsCardItemAd adItem = new NewsCardItemAd();
                adItem.setIndex(fixedPosition);
                adItem.setAdId(posId);
                adItem.setReadRenderItemViewType(readRenderItemViewType);
                DebugLogUtil.d(TAG, String.format(Locale.US, "addAdCardItems () index:%d", fixedPosition));
                realNewsList.add(fixedPosition, adItem);
            }
        }

        // The caller's list object is refilled in place, so existing references see the merged
        // result.
        newsBeanList.clear();
        newsBeanList.addAll(realNewsList);

        realNewsList.clear();
        adNewsList.clear();
    }
}
