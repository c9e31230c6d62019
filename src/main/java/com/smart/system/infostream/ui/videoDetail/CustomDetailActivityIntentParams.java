/*
 * Turns a video detail page's launch Intent into typed values on top of the base intent
 * parameters. The constructor reads the video's id, title, cover, duration, play count and play
 * address from query parameters, and writes each one that is present into the inherited mNewsBean.
 * It then reads the ad placement settings straight from the Intent's data Uri into its own fields.
 * All state is set once in the constructor and the getters only return it; CustomDetailPresenter
 * reads size, listAdPos, listAdId and the only-video flag when it loads related items.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import java.util.List;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public final static String QUERY_KEY_V_TITLE = "v_title";
    public final static String QUERY_KEY_V_THUMB = "v_thumb";
    public final static String QUERY_KEY_V_DUR = "v_dur";
    public final static String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";
    public final static String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public static final String QUERY_KEY_FULL_BOTTOM_AD_ID = "full_bottom_ad_Id";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_SIZE = "size";
    public static final String EXTRA_KEY_ONLY_VIDEO = "onlyVideo";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    /**
     * Only the exact query value "1" turns floatAdAutoHideAndShow on; a missing parameter or any
     * other value such as "true" leaves it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    static final String FLOAT_AD_TYPE_BANNER = "banner";
    static final String FLOAT_AD_TYPE_FEED = "feed";

    private String vMiddleAdId;  //视频中插广告位Id
    private String vBottomAdId; //视频底部广告位Id
    private String listAdId;// 放在列表中的广告位Id
    private String floatAdId;  //浮层广告位Id
    private String floatBannerAdId; //浮层bannerId
    /**
     * Positions handed to NewsPlaceUtils.addAdPlaceItems for inserting list ad placeholders,
     * parsed from list_ad_pos; null when the Intent has no data Uri.
     */
    private List<Integer> listAdPos;
    /**
     * Page size for related-item requests: 10 is passed as parseInt's fallback when reading the
     * size parameter, but the field stays 0 when the Intent has no data Uri at all.
     */
    private int size;
    private int floatAdDelay;
    private boolean floatAdAutoHideAndShow = false;
    private boolean mRelationOnlyVideo;
    private String fullBottomAdId;
    private String floatAdType;
    private String barrageAdId;

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        // onlyVideo is a boolean extra, not a query parameter, so it is read even when the Intent
        // carries no data Uri.
        mRelationOnlyVideo = intent.getBooleanExtra(EXTRA_KEY_ONLY_VIDEO, false);
        // Each video field below overrides the base bean only when the parameter is non-empty, or
        // above zero for numbers, so values the superclass already set survive a missing
        // parameter.
        String videoId = getQueryParameter(QUERY_KEY_VIDEO_ID);  //音视频Id
        if (!TextUtils.isEmpty(videoId)) {
            mNewsBean.setId(videoId);
        }
        String vTitle = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_V_TITLE));  //音视频标题
        if (!TextUtils.isEmpty(vTitle)) {
            mNewsBean.setTitle(vTitle);
        }
        String vThumb = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_V_THUMB));  //音视频封面
        if (!TextUtils.isEmpty(vThumb)) {
            mNewsBean.setVThumbUrl(vThumb);
        }
        // A parsed value of 0 or below skips the setter, so v_dur=0 leaves the bean's duration
        // untouched.
        int vDura = CommonUtils.parseInt(getQueryParameter(QUERY_KEY_V_DUR), 0);  //音视频时长
        if (vDura > 0) {
            mNewsBean.setvDuration(vDura);
        }
        int vPlayCounts = CommonUtils.parseInt(getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);  //音视频播放量
        if (vPlayCounts > 0) {
            mNewsBean.setPlayCounts(vPlayCounts);
        }

        // Unlike the text fields, the play address is applied whenever decodeUrl returns non-null,
        // even if it is an empty string.
        String playUrl = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_V_PLAY_URL));  //音视频播放Url

        if (playUrl != null) {

            // The user id comes from the cached login info; when there is no login info or no user
            // id, __UID__ is replaced with an empty string.
            LoginInfoBean loginInfoBean = AppDataManager.getLoginModel().getLoginInfo();

            String uid = "";

            if (loginInfoBean != null) {

                if (loginInfoBean.getUserId() != null) {

                    uid = loginInfoBean.getUserId();

                }

            }

            String chaId = SmartInfoStream.getSmartInfoConfig().getSmartLibsChannel();

            // String.replace substitutes every occurrence, so a template ending
            // "ch=__CH__&uid=__UID__" with channel "c1" and user "u9" becomes "ch=c1&uid=u9".
            playUrl = playUrl.replace("__CH__", chaId).replace("__UID__", uid);

            mNewsBean.setVideoUrl(playUrl);
        }

        // The ad fields are read from the data Uri directly rather than through getQueryParameter;
        // without a Uri the strings stay null, size and floatAdDelay stay 0 and the auto-hide flag
        // stays false.
        Uri uri = intent.getData();
        if (null != uri) {
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 10);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // list_ad_pos is URL-decoded before JSON parsing, so an encoded value like %5B3%2C8%5D
            // becomes [3,8] and yields the positions 3 and 8.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));
            fullBottomAdId = uri.getQueryParameter(QUERY_KEY_FULL_BOTTOM_AD_ID);
            // This key is a string literal, not one of the QUERY_KEY constants above.
            barrageAdId = uri.getQueryParameter("barrageAdId");
        }
    }

    public String getBarrageAdId() {
        return barrageAdId;
    }

    public int getFloatAdDelay() {
        return floatAdDelay;
    }

    public String getFloatAdId() {
        return floatAdId;
    }

    public String getFloatAdType() {
        return floatAdType;
    }

    public String getFloatBannerAdId() {
        return floatBannerAdId;
    }

    public String getFullBottomAdId() {
        return fullBottomAdId;
    }

    public String getListAdId() {
        return listAdId;
    }

    public List<Integer> getListAdPos() {
        return listAdPos;
    }

    public int getSize() {
        return size;
    }

    /**
     * Reads the thumbnail from the shared news bean, so it returns v_thumb when that was non-empty
     * and otherwise whatever the superclass stored.
     */
    public String getVideoThumbUrl() {
        return mNewsBean.getVThumbUrl();
    }

    public String getvBottomAdId() {
        return vBottomAdId;
    }

    public String getvMiddleAdId() {
        return vMiddleAdId;
    }

    public boolean isFloatAdAutoHideAndShow() {
        return floatAdAutoHideAndShow;
    }

    public boolean isRelationOnlyVideo() {
        return mRelationOnlyVideo;
    }

    @Override
    public String toString() {
        // Lists most of the ad settings and the only-video flag, then appends the superclass's own
        // string.
        return "CustomDetailActivityIntentParams{" +
                "vBottomAdId='" + vBottomAdId + '\'' +
                ", listAdId='" + listAdId + '\'' +
                ", floatAdId='" + floatAdId + '\'' +
                ", floatAdType='" + floatAdType + '\'' +
                ", floatBannerAdId='" + floatBannerAdId + '\'' +
                ", vMiddleAdId='" + vMiddleAdId + '\'' +
                ", listAdPos=" + listAdPos +
                ", size=" + size +
                ", floatAdDelay=" + floatAdDelay +
                ", floatAdAutoHideAndShow=" + floatAdAutoHideAndShow +
                ", mRelationOnlyVideo=" + mRelationOnlyVideo +
                "} " + super.toString();
    }
}
