/*
 * Builds the starting state of a detail page from its launch Intent by combining a serialized news
 * bean extra with the query parameters of the Intent's data URI. The constructor resolves
 * everything once. The bean comes from the extra or starts empty, and then each non-empty URI
 * parameter overwrites the matching bean field, so the link wins over the bean for id, type, cp
 * fields and click URL. The from and pos id values work the other way: they prefer the Intent
 * extra and fall back to the URI. Most getters read back through the bean, and URI lookups share
 * one per-key cache.
 */
package com.smart.system.infostream.ui.webDetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * 启动详情页的intent和参数
 */
@Keep
public class DetailActivityIntentParams {

    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";

    public static final String INTENT_POS_ID = "intent_pos_id";

    public static final String QUERY_KEY_FROM = "from";
    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    private static final String EXTRA_KEY_BASE_NEWS = "baseNews";

    private static final String EXTRA_KEY_CP_KEY = "cpKey";
    private static final String EXTRA_KEY_CP_SRC = "cpSrc";

    private static final String EXTRA_KEY_NEWS_ID = "newsId";
    private static final String EXTRA_KEY_NEWS_TYPE = "newsType";
    private static final String EXTRA_KEY_CP_CHANNEL_ID = "cpChId";
    private static final String EXTRA_KEY_CP = "cp";

    public static final String EXTRA_KEY_PAGE_DEPTH = "pageDepth";
    public static final String EXTRA_KEY_FIRST_CP_SRC = "firstCpSrc";

    /**
     * Caches URI query values by parameter name. A null result is stored too, so a missing key is
     * looked up in the URI only once.
     */
    private final ArrayMap<String, String> mQueryParameters = new ArrayMap<>();

    @NonNull
    protected final InfoStreamNewsBean mNewsBean;
    @NonNull
    protected final Intent mIntent;


    @Nullable
    private final Uri mIntentUri;

    protected final String mPosId;
    @Nullable
    protected final String mFrom;
    protected final String mFirstCpSrc;
    protected int mPageDepth;

    @Nullable
    protected String mChannelId;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        mIntent = intent;
        // This must be assigned before the first getQueryParameter call below, which returns null
        // for every key while this field is null.
        mIntentUri = mIntent.getData();

        // 优先从intent解析
        InfoStreamNewsBean news = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        if (news != null) {
            mNewsBean = news;
        } else {
            mNewsBean = new InfoStreamNewsBean();
        }

        String from = intent.getStringExtra(QUERY_KEY_FROM);
        if (!TextUtils.isEmpty(from)) {
            mFrom = from;
        } else {
            // This fallback runs only when the extra is null or empty. Without a data URI it
            // yields null, so mFrom can stay null.
            mFrom = getQueryParameter(QUERY_KEY_FROM);
        }

        // 从URL解析
        String newsId = CommonUtils.decodeUrl(getQueryParameter(EXTRA_KEY_NEWS_ID));
        // Only non-empty URI values overwrite the bean, so a bean passed as an extra keeps its own
        // id when the link has none.
        if (!TextUtils.isEmpty(newsId)) {
            mNewsBean.setId(newsId);
        }
        String cpChannelId = getQueryParameter(EXTRA_KEY_CP_CHANNEL_ID);
        if (!TextUtils.isEmpty(cpChannelId)) {
            mNewsBean.setCpChannelId(cpChannelId);
        }

        // The fallback is -1, and a result of -1 leaves the bean's type untouched. For example,
        // newsType=abc leaves the type as is, and so does a literal newsType=-1.
        int newsType = CommonUtils.parseInt(getQueryParameter(EXTRA_KEY_NEWS_TYPE), -1);
        if (newsType != -1) {
            mNewsBean.setNewsType(newsType);
        }

        int cp = CommonUtils.parseInt(getQueryParameter(EXTRA_KEY_CP), -1);
        if (cp != -1) {
            mNewsBean.setCpId(cp);
        }
        String cpKey = getQueryParameter(EXTRA_KEY_CP_KEY);
        if (!TextUtils.isEmpty(cpKey)) {
            mNewsBean.setCpKey(cpKey);
        }
        String cpSrc = getQueryParameter(EXTRA_KEY_CP_SRC);
        if (!TextUtils.isEmpty(cpSrc)) {
            mNewsBean.setCpSrc(cpSrc);
        }


        // When present, this replaces the bean's click URL, which is what getUrl returns and the
        // detail activity loads.
        String url = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_URL));
        if (!TextUtils.isEmpty(url)) {
            mNewsBean.setClickUrl(url);
        }

        // 从intent解析
        String posId = intent.getStringExtra(INTENT_POS_ID);
        if(!TextUtils.isEmpty(posId)) {
            mPosId = posId;
        } else { // 然后从URL解析
            mPosId = getQueryParameter(QUERY_KEY_POS_ID);
        }
        // The first cp source is carried from an earlier page through the extra. On a first page
        // it defaults to the bean's cp source, including any URI override above, so this step must
        // stay after that override.
        String firstCpSrc = intent.getStringExtra(EXTRA_KEY_FIRST_CP_SRC);
        if(TextUtils.isEmpty(firstCpSrc)) {
            firstCpSrc = mNewsBean.getCpSrc();
        }
        mFirstCpSrc = firstCpSrc;
        // The depth defaults to 1 when the extra is absent; setPageDepth can change it later.
        mPageDepth = intent.getIntExtra(EXTRA_KEY_PAGE_DEPTH, 1);

        mChannelId = intent.getStringExtra(INTENT_CHANNEL_ID);
    }

    /**
     * Stores the bean under the key that the constructor reads and isSupportFav checks. A null
     * bean adds nothing, so such an intent reports no favourite support.
     */
    public static void putExtra(Intent intent, InfoStreamNewsBean newsBean) {
        if(newsBean != null) {
            intent.putExtra(EXTRA_KEY_BASE_NEWS, newsBean);
        }
    }

    @NonNull
    public InfoStreamNewsBean getBaseNews() {
        return mNewsBean;
    }

    @NonNull
    public String getChannelId() {
        // Never returns null: an absent channel extra becomes an empty string.
        return mChannelId != null ? mChannelId : "";
    }

    public int getCp() {
        return mNewsBean.getCpId();
    }

    @Nullable
    public String getCpChannelId() {
        return mNewsBean.getCpChannelId();
    }

    @Nullable
    public String getCpKey() {
        return mNewsBean.getCpKey();
    }

    @Nullable
    public String getCpSrc() {
        return mNewsBean.getCpSrc();
    }

    public String getFirstCpSrc() {
        return mFirstCpSrc;
    }

    @Nullable
    public String getFrom() {
        return mFrom;
    }

    @NonNull
    public Intent getIntent() {
        return  mIntent;
    }

    public String getNewsId() {
        return mNewsBean.getId();
    }

    public int getNewsType() {
        return mNewsBean.getNewsType();
    }

    public int getPageDepth() {
        return mPageDepth;
    }

    @NonNull
    public String getPosId() {
        return mPosId != null ? mPosId : "";
    }

    @Nullable
    public final String getQueryParameter(String key) {
        // Empty keys and intents without data return before the cache is touched, so nothing is
        // cached for them.
        if(TextUtils.isEmpty(key) || mIntentUri == null) {
            return null;
        }

        // containsKey is used instead of a null check on get, so cached null values still count as
        // hits and skip a new URI lookup.
        if(mQueryParameters.containsKey(key)) {
            return mQueryParameters.get(key);
        }

        String value = mIntentUri.getQueryParameter(key);
        mQueryParameters.put(key, value);
        return value;
    }

    @Nullable
    public String getUrl() {
        return mNewsBean.getClickUrl();
    }

    /**
     * The page can favourite its news only when it was opened with the news itself (a card tap),
     * not from a bare link.
     */
    public boolean isSupportFav() {
        return mIntent.hasExtra(EXTRA_KEY_BASE_NEWS);
    }

    public void setPageDepth(int pageDepth) {
        mPageDepth = pageDepth;
    }

    @Override
    public String toString() {
        return "DetailActivityIntentParams{" +
                "mPosId='" + mPosId + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mNewsBean=" + mNewsBean +
                ", mFrom='" + mFrom + '\'' +
                ", mPageDepth=" + mPageDepth +
                ", mFirstCpSrc='" + mFirstCpSrc + '\'' +
                '}';

    }
}
