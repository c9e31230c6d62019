/*
 * Adapts one native feed ad from the ad SDK to the app's common ad model. bindResponse copies the
 * response's text, images, logos, compliance data and play flags into the base class, picks a
 * layout style, and builds an inline video view for some video ads. registerViewForInteraction
 * then connects the SDK's exposure, click, status and download-window callbacks to event
 * reporting, the caller's listener, the global exposure counter and the app download listener. The
 * video view and the downloading flag are shared by these callbacks, and the pause, resume and
 * destroy methods forward to the video view when one exists.
 */
package ad.bmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigHelper;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import log.AdLogger;
import ad.stats.AdEventReporter;
import screen.ScreenUtils;

/**
 * Holds the SDK's NativeResponse as its partner ad, so every SDK call below goes through
 * getPartnerAd() and assumes bindResponse has run first.
 */
public class BmobFeedData extends AdBaseData<NativeResponse> {

    /**
     * Created only by initVideoView, so it stays null for ads without a playable video, and every
     * use checks for null.
     */
    private XNativeView nativeView;
    private String logTag = "BMobFeedData";
    /**
     * True once onDownloadStart has been sent to the download listener. It lets status callbacks
     * tell a first start from a progress update and report a pause only for a download that was
     * reported as started.
     */
    private boolean downloading = false;

    /**
     * Builds a muted player bound to the current partner ad, with progress shown and the SDK's
     * download frame off, renders it and stores it with setVideoView. The partner ad must already
     * be set, because setNativeItem and the listener logging read it. Storing the view makes
     * getVideoView non-null, which bindResponse uses to mark the ad as video.
     */
    private void initVideoView(Context context) {
        nativeView = new XNativeView(context);
        nativeView.setNativeItem(getPartnerAd());
        nativeView.setUseDownloadFrame(false);
        nativeView.setVideoMute(true);
        nativeView.setShowProgress(true);
        nativeView.setNativeVideoListener(new INativeVideoListener() {
            @Override
            public void onCompletion() {
            }

            @Override
            public void onError() {
                AdLogger.v(logTag, "onError: " + getPartnerAd().getTitle());
            }

            @Override
            public void onPause() {
                AdLogger.v(logTag, "onPause: " + getPartnerAd().getTitle());
            }

            @Override
            public void onRenderingStart() {
                AdLogger.v(logTag, "onRenderingStart: " + getPartnerAd().getTitle());

            }

            @Override
            public void onResume() {
                AdLogger.v(logTag, "onResume: " + getPartnerAd().getTitle());

            }
        });
        nativeView.render();
        setVideoView(nativeView);
    }

    /**
     * Builds an ordered list of candidate style codes from the SDK style type and passes it, with
     * the configured styles, a default code and the configured anim percent, to
     * AdConfigHelper.matchStyle. The result is stored with setNativeAdStyleResult. The config data
     * must already be set. For a style type not listed in the switch, no result is set.
     */
    private void applyStyleType(Context context, NativeResponse nativeResponse) {

        int baiDuAdType = nativeResponse.getStyleType();
        List<NativeAdStyleBean> adStyle = getmAdConfigData().getAdStyle();
        AdLogger.e(logTag, "getStyleType= " + baiDuAdType);
        // Maps the SDK's style type to the candidate local styles and the preferred one
        switch (baiDuAdType) {
            // Style type 0 derives its candidates from the images. Example: three multi-pic URLs,
            // a 1080-wide screen (half is 540), and a 800x450 main picture give ["4", "1", "6",
            // "2", "3"], with "4" as the default.
            case 0:
                String imageUrl = nativeResponse.getImageUrl();
                List<String> multiPicUrls = nativeResponse.getMultiPicUrls();
                int mainPicWidth = nativeResponse.getMainPicWidth();
                int mainPicHeight = nativeResponse.getMainPicHeight();
                List<String> testStyleTypes = new ArrayList<>();
                // Three or more pictures make "4" the first candidate, and so the default.
                if (CommonUtils2.sizeOfList(multiPicUrls) >= 3) {
                    testStyleTypes.add("4");
                }
                // With no image URL and no multi-pic URLs, the list can stay empty and no style is
                // matched.
                boolean hasBigImg = !TextUtils.isEmpty(imageUrl) || !CommonUtils2.isCollectionEmpty(multiPicUrls);
                if (hasBigImg) {
                    int halfScreenWidth = ScreenUtils.getScreenWidth(context) / 2;
                    AdLogger.printf(logTag,"halfScreenWidth:%d", halfScreenWidth);
                    // A main picture at least half the screen wide and not taller than it is wide
                    // puts "1" and "6" ahead of "2" and "3".
                    if (mainPicWidth >= halfScreenWidth && mainPicWidth >= mainPicHeight) {
                        testStyleTypes.add("1");
                        testStyleTypes.add("6");
                    }
                    testStyleTypes.add("2");
                    testStyleTypes.add("3");
                    // This needs height greater than width, and the earlier check needs width at
                    // least height, so at most one of the two branches adds "1" and "6" and the
                    // list has no duplicates. A 400x600 picture with fewer than three pictures
                    // gives ["2", "3", "5", "1", "6"], so the default is "2".
                    if (mainPicWidth > 0 && (mainPicHeight > mainPicWidth)) {
                        testStyleTypes.add("5");
                        testStyleTypes.add("1");
                        testStyleTypes.add("6");
                    }
                }
                AdLogger.printf(logTag, "setStyleType 有效样式 %s", testStyleTypes);
                if (!CommonUtils2.isCollectionEmpty(testStyleTypes)) {
                    // The first candidate is the default, so the insertion order above decides the
                    // fallback style.
                    String defaultStyleType = CommonUtils2.getOrNull(testStyleTypes, 0);
                    setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, testStyleTypes, defaultStyleType, getmAdConfigData().getAnimPercent()));
                }
                break;
            // The fixed lists below give each SDK style type its own candidates and default. For
            // example, 33 and 34 share ["3", "2"] but default to "3" and "2" respectively.
            case 41:
            case 42:
                List<String> cloneTypes = CommonUtils2.asList(new String[]{"5", "1", "6", "3", "2"});
                setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, cloneTypes, "5", getmAdConfigData().getAnimPercent()));
                break;
            case 33:
                setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, CommonUtils2.asList(new String[]{"3", "2"}), "3", getmAdConfigData().getAnimPercent()));
                break;
            case 34:
                setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, CommonUtils2.asList(new String[]{"3", "2"}), "2", getmAdConfigData().getAnimPercent()));
                break;
            case 35:
            case 36:
                setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, CommonUtils2.asList(new String[]{"4", "3", "2"}), "4", getmAdConfigData().getAnimPercent()));
                break;
            case 37:
                setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, CommonUtils2.asList(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
                break;
            case 28:
            case 29:
            case 30:
                setNativeAdStyleResult(AdConfigHelper.matchStyle(adStyle, CommonUtils2.asList(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
                break;
        }
        AdLogger.e(logTag, "myType= " + getAdStyleType());
    }


    /**
     * Returns the SDK download status only when it lies in 0..100, the range it uses for a
     * progress percentage. Any other value, or a missing partner ad, gives 0.
     */
    @Override
    public int getDownloadProgress() {
        NativeResponse nativeResponse = getPartnerAd();
        if (null != nativeResponse) {
            int downloadProgress = nativeResponse.getDownloadStatus();
            if (downloadProgress >= 0 && downloadProgress <= 100) {
                return downloadProgress;
            }
        }
        return 0;
    }

    /**
     * The SDK value -1 and any unknown value give 1, 0..100 give 4, 101 gives 5, 102 gives 7, 103
     * gives 2 and 104 gives 6. onADStatusChanged switches on these local codes.
     */
    @Override
    public int getDownloadStatus() {
        NativeResponse nativeResponse = getPartnerAd();
        if (null != nativeResponse) {
            // Maps the SDK's download status to the local status codes
            int downloadProgress = nativeResponse.getDownloadStatus();
            if (downloadProgress == -1) {
                return 1;
            } else if (downloadProgress >= 0 && downloadProgress <= 100) {
                return 4;
            } else {
                switch (downloadProgress) {
                    case 101:
                        return 5;
                    case 102:
                        return 7;
                    case 103:
                        return 2;
                    case 104:
                        return 6;
                    default:
                        return 1;
                }
            }
        }
        return 1;
    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    /**
     * Example: action type 2 with version, publisher, privacy link and permission link all
     * non-empty returns true; an empty publisher alone returns false, and any other action type
     * returns false.
     */
    @Override
    public boolean isNeedDownloadApp() {
        boolean isNeed = false;
        NativeResponse nativeResponse = getPartnerAd();
        if (null != nativeResponse) {
            if (nativeResponse.getAdActionType() == 2) {//是否需要下载
                String appVersion = nativeResponse.getAppVersion();
                String publisher = nativeResponse.getPublisher();
                String appPrivacyLink = nativeResponse.getAppPrivacyLink();
                String appPermissionLink = nativeResponse.getAppPermissionLink();
                //信息完善的返回true，信息不完善的返回false
                isNeed = !TextUtils.isEmpty(appVersion) && !TextUtils.isEmpty(publisher) && !TextUtils.isEmpty(appPrivacyLink) && !TextUtils.isEmpty(appPermissionLink);
            }
        }
        return isNeed;
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }

    /**
     * The base class is notified first. The video player, if any, is stopped; the close button
     * handler also calls this.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (null != nativeView) {
            nativeView.stop();
        }
    }

    /**
     * Pauses inline playback along with the host; a null check is needed because only some ads
     * have a player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != nativeView) {
            nativeView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != nativeView) {
            nativeView.resume();
        }
    }

    /**
     * Both download controls do nothing when no partner ad is bound.
     */
    @Override
    public void pauseAppDownload() {
        if (getPartnerAd() != null) {
            getPartnerAd().pauseAppDownload();
        }
    }

    /**
     * Calls the base registration first, then registers the views with the SDK so that its
     * callbacks drive reporting and listeners. It returns early, without wiring any listener, if
     * no partner ad is bound. adViewBinder must be non-null, since its dislikeId is read
     * unconditionally at the end.
     */
    @Override
    public void registerViewForInteraction(final Activity activity, final View adView, List<View> clickViews, List<View> creativeViews, final AdBaseData.AdInteractionListener interactionListener, JJAdNativeBaseViewBinder adViewBinder) {
        super.registerViewForInteraction(activity, adView, clickViews, creativeViews, interactionListener, adViewBinder);
        NativeResponse nativeResponse = getPartnerAd();
        if (nativeResponse == null) {
            AdLogger.e(logTag, "registerViewForInteraction ->NativeResponse is null");
            return;
        }
        nativeResponse.registerViewForInteraction(adView, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                AdLogger.e(logTag, "onADExposed ->");
                // On each exposure the order is: report it when config data exists, tell the
                // caller, then increment the manager's total exposure count and pass the new total
                // to the manager's callback if one is set.
                if (mAdConfigData != null) {
                    AdEventReporter.reportAdExposureWithStyle(adView.getContext(), mAdConfigData, getFromID(), BmobFeedData.this);
                }
                if (interactionListener != null) {
                    interactionListener.onAdExposure();
                }
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onAdClick() {
                AdLogger.e(logTag, "onAdClick ->");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
                // Unlike exposure, the caller is notified before the click is reported.
                if (mAdConfigData != null) {
                    AdEventReporter.reportAdClick(adView.getContext(), mAdConfigData, getFromID(), BmobFeedData.this);
                }
            }

            @Override
            public void onAdUnionClick() {
                AdLogger.e(logTag, "onADUnionClick ->");
            }

            @Override
            public void onADStatusChanged() {
                AdLogger.e(logTag, "onADStatusChanged ->");
                if (interactionListener != null) {
                    interactionListener.onADStatusChanged();
                }
                // Download events are only translated when a download listener is set. Progress is
                // derived from the percentage: a total size of 2000 at 35 percent gives 2000 * 35
                // / 100 = 700. The multiplication is done in long because totalSize is long.
                NativeResponse nativeResponse = getPartnerAd();
                if (mAppDownloadListener != null && nativeResponse != null) {
                    long totalSize = nativeResponse.getAppSize();
                    String name = nativeResponse.getTitle();
                    String packageName = nativeResponse.getAppPackage();
                    long progress = totalSize * getDownloadProgress() / 100;
                    int status = getDownloadStatus();
                    // Local codes 1 and 7 are treated alike as a pause, but only reported while a
                    // download is running, so repeated idle statuses produce no callbacks.
                    switch (status) {
                        case 7:
                        case 1:
                            if (downloading) {
                                mAppDownloadListener.onDownloadPaused(totalSize, progress, packageName, name);
                                downloading = false;
                            }
                            break;
                        case 4:
                            // The first in-progress status reports a start and sets the flag;
                            // later ones report updates until a pause, finish or failure clears
                            // it.
                            if (!downloading) {
                                mAppDownloadListener.onDownloadStart(totalSize, progress, packageName, name);
                                downloading = true;
                            } else {
                                mAppDownloadListener.onDownloadUpdate(totalSize, progress, packageName, name);
                            }
                            break;
                        case 5:
                            mAppDownloadListener.onDownloadFinished(totalSize, packageName, name);
                            downloading = false;
                            break;
                        case 6:
                            mAppDownloadListener.onDownloadFailed(totalSize, progress, packageName, name);
                            downloading = false;
                            break;
                        // Code 2 reports installation without touching the flag.
                        case 2:
                            mAppDownloadListener.onInstalled(packageName, name);
                            break;
                    }
                }
            }
        });

        // These privacy callbacks only log, apart from the empty function-click handler.
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPermissionClose() {
                AdLogger.e(logTag, "onADPermissionClose ->");
            }

            @Override
            public void onADPermissionShow() {
                AdLogger.e(logTag, "onADPermissionShow ->");
            }

            @Override
            public void onADPrivacyClick() {
                AdLogger.e(logTag, "onADPrivacyClick ->");
            }

            @Override
            public void onADFunctionClick() {

            }
        });

        // While the SDK's download window is shown the inline video is paused, and it resumes when
        // the window closes, so playback does not run behind the window.
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {

            @Override
            public void adDownloadWindowClose() {
                if (null != nativeView) {
                    nativeView.resume();
                }
            }

            @Override
            public void adDownloadWindowShow() {
                if (null != nativeView) {
                    nativeView.pause();
                }
            }

            @Override
            public void onADPermissionShow() {
                AdLogger.v(logTag, "onADPermissionShow: " + getPartnerAd().getTitle());
            }

            @Override
            public void onADPermissionClose() {
                AdLogger.v(logTag, "onADPermissionClose: " + getPartnerAd().getTitle());
            }

            @Override
            public void onADPrivacyClick() {
            }

            @Override
            public void onADFunctionClick() {
            }
        });


        AdLogger.v(logTag, "BmobFeedData ...click close" + adViewBinder.dislikeId);
        // A dislikeId of 0 means the binder names no close view, and no close handler is
        // installed.
        if (adViewBinder.dislikeId != 0) {
            View mDislikeView = adView.findViewById(adViewBinder.dislikeId);
            AdLogger.v(logTag, "BmobFeedData ...click close...mDislikeView" + mDislikeView);
            mDislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLogger.v(logTag, "BmobFeedData ...click close");
                    // Closing removes the ad view from its parent, stops playback through
                    // onDestory, then tells the caller the ad was closed.
                    removeFromParent(adView);
                    onDestory();
                    if (interactionListener != null) {
                        interactionListener.onAdClosed();
                    }
                }
            });

        }

    }

    @Override
    public void resumeAppDownload() {
        if (getPartnerAd() != null) {
            getPartnerAd().resumeAppDownload();
        }
    }

    /**
     * The logo click handler is installed only when both the logo view and the partner ad exist,
     * and forwards the click to the SDK's logo action.
     */
    @Override
    public void setAdLogoClick(View mAdLogoView) {
        super.setAdLogoClick(mAdLogoView);
        if (mAdLogoView != null && getPartnerAd() != null) {
            mAdLogoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLogger.e(logTag, "bmob logo1 click ->");
                    getPartnerAd().unionLogoClick();
                }
            });
        }
    }


    /**
     * Installed after the base call; a click is reported only when both the config data and the
     * source ID are present. target must be non-null.
     */
    @Override
    public void setOnClick(final View target) {
        super.setOnClick(target);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.e(logTag, "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null) {
                    AdEventReporter.reportAdClick(target.getContext(), mAdConfigData, getFromID(), BmobFeedData.this);
                }
            }
        });
    }

    /**
     * Does nothing for a null view or for a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }

    /**
     * Stores the config, partner ad and source ID before anything else, because the style matching
     * and video setup below read them. Returns true only when a style type other than -1 ends up
     * set.
     */
    public boolean bindResponse(Context context, NativeResponse nativeResponse, AdConfigData adConfigData, String fromID) {
        setmAdConfigData(adConfigData);
        setPartnerAd(nativeResponse);
        setFromID(fromID);


        // Title and description each fall back to the other, so an ad with only one of them shows
        // the same text in both places.
        String title = nativeResponse.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = nativeResponse.getDesc();
        }
        AdLogger.e(logTag, "bmob title = "+title);
        setTitle(title);


        AdLogger.e(logTag, "bmob desc = "+nativeResponse.getDesc());
        String desc = nativeResponse.getDesc();
        if(TextUtils.isEmpty(desc)){
            desc = nativeResponse.getTitle();
        }
        setDesc(desc);

        // The main image URL wins; otherwise the first multi-pic URL is used. If both are empty,
        // no image URL is set here.
        if (!TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            setAdImageUrl(nativeResponse.getImageUrl());
        } else {
            if(!CommonUtils2.isListEmpty(nativeResponse.getMultiPicUrls())){
                setAdImageUrl(CommonUtils2.getOrNull(nativeResponse.getMultiPicUrls(), 0));
            }
        }

        AdLogger.printf(logTag,"imageUrl:%s", nativeResponse.getImageUrl());
        AdLogger.printf(logTag,"multiPicUrls:%s", nativeResponse.getMultiPicUrls());
        AdLogger.printf(logTag,"mainPicWidth:%d, MainPicHeight:%d", nativeResponse.getMainPicWidth(), nativeResponse.getMainPicHeight());

        setMultiPicUrls(nativeResponse.getMultiPicUrls());
        // Style matching runs after the image fields are copied but reads them directly from the
        // response.
        applyStyleType(context, nativeResponse);
        setActionType(nativeResponse.getAdActionType());
        // The ad logo URL is used when present; otherwise the SDK's fallback logo URL is used.
        setAdLogoUrl(TextUtils.isEmpty(nativeResponse.getAdLogoUrl()) ? nativeResponse.getBaiduLogoUrl() : nativeResponse.getAdLogoUrl());
        setDuration(nativeResponse.getDuration());
        setVideoUrl(nativeResponse.getVideoUrl());
        setSourcelogoUrl(nativeResponse.getIconUrl());
        setIconUrl(nativeResponse.getIconUrl());
        setNonWifiAutoPlay(nativeResponse.isNonWifiAutoPlay());
        setAudoPlay(nativeResponse.isAutoPlay());

        setBrandName(nativeResponse.getBrandName());
        setSource(nativeResponse.getBrandName());

        JJComplianceInfo complianceInfo = new JJComplianceInfo();
        complianceInfo.setAppName(nativeResponse.getBrandName());
        complianceInfo.setDeveloperName(nativeResponse.getPublisher());
        complianceInfo.setPrivacyUr(nativeResponse.getAppPrivacyLink());
        complianceInfo.setAppVersion(nativeResponse.getAppVersion());
        complianceInfo.setFunctionDescUrl(nativeResponse.getAppFunctionLink());
        complianceInfo.setPermissionUrl(nativeResponse.getAppPermissionLink());

        setComplianceInfo(complianceInfo);

        // An inline player is built only for a response with a video URL and SDK style type 41, 37
        // or 0.
        if (!TextUtils.isEmpty(nativeResponse.getVideoUrl())
                && (nativeResponse.getStyleType() == 41
                || nativeResponse.getStyleType() == 37
                || nativeResponse.getStyleType() == 0
        )) {
            initVideoView(context);
        }
        // The category is 1 when a player was built, 2 when there is neither an image URL nor any
        // multi-pic URL, and 0 otherwise; an ad with a video URL but another style type therefore
        // counts as an image ad.
        if (getVideoView() != null) {
            setCp_ad_category(1);
        } else if (TextUtils.isEmpty(getAdImageUrl()) && CommonUtils2.isCollectionEmpty(getMultiPicUrls())) {
            setCp_ad_category(2);
        } else {
            setCp_ad_category(0);
        }

        // A bind counts as successful only when style matching produced a style type other than
        // -1.
        return getAdStyleType() != -1;
    }
}
