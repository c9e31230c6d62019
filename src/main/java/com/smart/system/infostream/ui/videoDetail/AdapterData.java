package com.smart.system.infostream.ui.videoDetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of a video detail page around one video: the player, the title area, the loading/error row
 * of the related list and then the related news, with the related list's paging state and the
 * videos already played.
 */
public class AdapterData extends ArrayList<Object> {
    private final InfoStreamNewsBean mNewsBean;
    private final Set<InfoStreamNewsBean> mAlreadyPlayedNews = new HashSet<>();
    private boolean mRelatedNewsHasMore = true;
    private boolean mIsRequestingRelation = false;
    private int mRelatedNewsPage = 0;

    public AdapterData(@NonNull InfoStreamNewsBean newsBean) {
        mNewsBean = newsBean;
        mAlreadyPlayedNews.add(newsBean);
        add(new DataHolder<Void>(null, CustomDetailAdapter.ViewType.VIDEO_PLAYER));
        add(new DataHolder<Void>(null, CustomDetailAdapter.ViewType.TITLE_AREA));
        add(new DataHolder<Void>(null, CustomDetailAdapter.ViewType.ERROR_PAGE));
    }

    @NonNull
    public InfoStreamNewsBean getNewsBean() {
        return mNewsBean;
    }

    /**
     * @return the first video of the related list not played yet, or null
     */
    @Nullable
    public InfoStreamNewsBean findNextVideoNews() {
        for (Object item : this) {
            if (item instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                if (!bean.isAd() && InfoNewsUtils.isVideoTypeNews(bean) && !mAlreadyPlayedNews.contains(bean)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public void addAlreadyPlayedNews(InfoStreamNewsBean newsBean) {
        mAlreadyPlayedNews.add(newsBean);
    }

    public void addRelationNews(List<NewsCardItem> news) {
        addAll(news);
    }

    public boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    public void setRelatedNewsHasMore(boolean hasMore) {
        mRelatedNewsHasMore = hasMore;
    }

    public boolean isRequestingRelation() {
        return mIsRequestingRelation;
    }

    public void setIsRequestingRelation(boolean requesting) {
        mIsRequestingRelation = requesting;
    }

    public int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    public void addRelatedNewsPage() {
        mRelatedNewsPage++;
    }
}
