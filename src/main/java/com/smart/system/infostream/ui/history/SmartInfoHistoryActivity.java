package com.smart.system.infostream.ui.history;

import com.smart.system.infostream.R;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.favorite.SmartInfoFavoriteActivity;

import java.util.List;

/**
 * The read history: the news read from the feed and the detail pages, newest first, on the same
 * list page as the favourites.
 */
public class SmartInfoHistoryActivity extends SmartInfoFavoriteActivity {

    @Override
    protected String getPageId() {
        return "history";
    }

    @Override
    protected int getPageTitle() {
        return R.string.smart_info_history_title;
    }

    @Override
    protected int getEmptyText() {
        return R.string.smart_info_history_empty;
    }

    @Override
    protected void loadNews(FnRunnable<List<InfoStreamNewsBean>> callback) {
        DbUtils.queryHistory(callback);
    }
}
