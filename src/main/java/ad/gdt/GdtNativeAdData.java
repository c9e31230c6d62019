/*
 * Wraps one GDT NativeUnifiedADData as an AdBaseData for the shared rendering code. bindAdData
 * must run first: it creates the NativeAdContainer, copies title, text, images and compliance
 * info, and picks a style from the image shape and the configured styles. It also creates a
 * MediaView for video ads and sets the content category. When the host later calls
 * registerViewForInteraction, bindNativeView attaches the ad to that container and wires the
 * exposure, click, video and close callbacks, while the destroy paths release the partner ad.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigHelper;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils;

import log.AdLogger;
import ad.stats.AdEventReporter;
import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流的广告数据
 */

public class GdtNativeAdData extends AdBaseData<NativeUnifiedADData>
{
    /**
     * Created in bindAdData only for video ads (pattern type 2) and bound to the SDK in
     * bindNativeView.
     */
    private MediaView mediaView;
    /**
     * Gets a fresh SDK container in each bindAdData call, which bindNativeView hands to
     * bindAdToView, so binding the data must come before binding views.
     */
    private NativeAdContainer adContainer;
    private int downloadStatus = 1;
    private int downloadProgress;

    @Override
    public void pauseAppDownload()
    {
    }

    @Override
    public void resumeAppDownload()
    {
    }

    @Override
    public void closeAd()
    {
        // Runs the base close and the base destroy, then destroys the partner ad directly; this
        // skips the overriding onDestory but releases the same partner ad.
        super.closeAd();
        super.onDestory();
        if (getPartnerAd() != null)
        {
            getPartnerAd().destroy();
        }

    }

    /**
     * Each branch passes AdConfigHelper.matchStyle the configured styles, an ordered list of
     * candidate style ids, a fallback id and the animation percent, then stores the result.
     * bindAdData treats a resulting style type of -1 as no match.
     */
    private void resolveAdStyle(Context context, NativeUnifiedADData ad)
    {
        int adPatternType = ad.getAdPatternType();
        List<NativeAdStyleBean> jjAdStyles = getmAdConfigData().getAdStyle();
        int imgHeight = ad.getPictureHeight();
        int imgWidth = ad.getPictureWidth();
        AdLogger.logFormat("GDTNativeData", "setStyleType styleType:%d, mainImageWidth:%d, mainImageHeight:%d", adPatternType, imgWidth, imgHeight);
        AdLogger.logFormat("GDTNativeData", "setStyleType jjAdStyles:%s", jjAdStyles);
        // 2: video ad
        if (ad.getAdPatternType() == 2)
        {
            // Integer division makes this true only for portrait media: 720x1280 gives 720/1280 =
            // 0, so style 5 is tried, while 1280x720 or a square image gives 1 and takes the other
            // list. The height check keeps a zero height from dividing by zero.
            if (imgHeight > 0 && imgWidth / imgHeight < 1)
            {
                setNativeAdStyleResult(AdConfigHelper.matchStyle(jjAdStyles, CommonUtils2.asList(new String[]{"5"}), "5", getmAdConfigData().getAnimPercent()));
            }else{
                // Landscape or square video tries 1, 6, 3 and 2, with 1 as the fallback.
                setNativeAdStyleResult(AdConfigHelper.matchStyle(jjAdStyles, CommonUtils2.asList(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
            }
        }else{
            // An ad with three or more images tries 4, then 3, then 2, with 4 as the fallback.
            if (CommonUtils2.sizeOfList(ad.getImgList()) >= 3)
            {
                setNativeAdStyleResult(AdConfigHelper.matchStyle(jjAdStyles, CommonUtils2.asList(new String[]{"4", "3", "2"}), "4", getmAdConfigData().getAnimPercent()));
            }else if(imgHeight > 0 && imgWidth / imgHeight < 1)
            {
                setNativeAdStyleResult(AdConfigHelper.matchStyle(jjAdStyles, CommonUtils2.asList(new String[]{"5"}), "5", getmAdConfigData().getAnimPercent()));
            }else {
                AdLogger.e("GDTNativeData", "topon.....");
                // A single landscape image at least half the screen width gets the wider candidate
                // list, and narrower ones only 3 and 2. Example: on a 1080 px screen the threshold
                // is 540, so a 600 px image takes the first list and a 300 px image the second.
                if(imgWidth >= ScreenUtils.getScreenWidth(context) / 2){
                    setNativeAdStyleResult(AdConfigHelper.matchStyle(jjAdStyles, CommonUtils2.asList(new String[]{"1", "6", "3", "2"}), "1", getmAdConfigData().getAnimPercent()));
                }else{
                    setNativeAdStyleResult(AdConfigHelper.matchStyle(jjAdStyles, CommonUtils2.asList(new String[]{"3", "2"}), "3", getmAdConfigData().getAnimPercent()));
                }
            }
        }
        AdLogger.e("GDTNativeData", "myType= " + getAdStyleType());

    }

    private void onBindData(NativeUnifiedADData ad)
    {
    }

    @Override
    public LinearLayout getRefinedActButton(Context context)
    {
        return super.getRefinedActButton(context);
    }

    @Override
    public void registerViewForInteraction(Activity activity, View view, List<View> clickViews, List<View> creativeViews, AdBaseData.AdInteractionListener interactionListener, JJAdNativeBaseViewBinder binder)
    {
        super.registerViewForInteraction(activity, view, clickViews, creativeViews, interactionListener, binder);
        // The base registration runs first, then the SDK-specific binding to the container and
        // callbacks.
        bindNativeView(activity, view, clickViews, creativeViews, interactionListener, binder);
    }

    /**
     * Needs the partner ad and adContainer from bindAdData; with no partner ad it returns without
     * binding anything.
     */
    private void bindNativeView(final Activity activity, final View adView, List<View> clickViews, List<View> creativeViews, final AdInteractionListener interactionListener, JJAdNativeBaseViewBinder binder)
    {
        final NativeUnifiedADData ad = getPartnerAd();
        if (ad == null)
        {
            return;
        }

        // The SDK tracks clicks and exposure on the given click and creative views inside
        // adContainer.
        ad.bindAdToView(activity, adContainer, null, clickViews, creativeViews);
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed()
            {
                AdLogger.e("GDTNativeData", "onADExposed -->");
                // Each exposure is reported, raises the manager-wide exposure total and pushes the
                // new total to the global callback before the host listener is told.
                AdEventReporter.reportAdExposureWithStyle(activity, getmAdConfigData(), getFromID(), GdtNativeAdData.this);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null)
                {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());

                }
                if (interactionListener != null)
                {
                    interactionListener.onAdExposure();
                }
            }

            @Override
            public void onADStatusChanged()
            {
                // Status changes are only forwarded, not reported.
                if (interactionListener != null)
                {
                    interactionListener.onADStatusChanged();
                }
            }

            @Override
            public void onADClicked()
            {
                AdLogger.e("GDTNativeData", "onAdClicked -->");
                // SDK-detected clicks go to the stats reporter first, then to the host listener.
                AdEventReporter.reportAdClick(activity, getmAdConfigData(), getFromID(), GdtNativeAdData.this);
                if (interactionListener != null)
                {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onADError(AdError adError)
            {
            }
        });
        ad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess()
            {
                AdLogger.e("GDTNativeData", "onComplainSuccess ");
            }
        });

        // Video binding needs both the video pattern type and the MediaView made in bindAdData;
        // image ads skip it.
        if (ad.getAdPatternType() == 2 && mediaView != null)
        {

            VideoOption.Builder builder = new VideoOption.Builder();
            // Autoplay policy 1 goes to the SDK unchanged; a cover image and progress bar are
            // requested as well.
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true);//自动播放时为静音
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableUserControl(false);//不支持用户点击控制播放和暂停
            VideoOption option = builder.build();

            // The media listener only logs playback events and changes no state here.
            ad.bindMediaView(mediaView, option, new NativeADMediaListener() {
                @Override
                public void onVideoCompleted()
                {
                    AdLogger.e("GDTNativeData", "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError adError)
                {
                    AdLogger.e("GDTNativeData", "onVideoError: ");
                }

                @Override
                public void onVideoPause()
                {
                    AdLogger.e("GDTNativeData", "onVideoPause: ");
                }

                @Override
                public void onVideoStart()
                {
                    AdLogger.e("GDTNativeData", "onVideoStart:" + ad.getVideoCurrentPosition());

                }

                @Override
                public void onVideoResume()
                {
                    AdLogger.e("GDTNativeData", "onVideoResume: ");
                }

                @Override
                public void onVideoClicked()
                {
                    AdLogger.e("GDTNativeData", "onVideoClicked");
                }

                @Override
                public void onVideoReady()
                {
                    AdLogger.e("GDTNativeData", "onVideoReady");
                }

                @Override
                public void onVideoInit()
                {
                    AdLogger.e("GDTNativeData", "onVideoInit: ");
                }

                @Override
                public void onVideoLoading()
                {
                    AdLogger.e("GDTNativeData", "onVideoLoading: ");
                }

                @Override
                public void onVideoLoaded(int i)
                {
                    AdLogger.e("GDTNativeData", "onVideoLoaded: ");
                }

                @Override
                public void onVideoStop()
                {
                    AdLogger.e("GDTNativeData", "onVideoStop");
                }
            });

        }

        // A non-zero dislikeId must name a view inside adView, since the click listener is
        // attached to the lookup result directly.
        int dislikeId = binder.dislikeId;
        if (dislikeId != 0)
        {
            View closeView = adView.findViewById(dislikeId);
            AdLogger.v("GDTNativeData", "GDT ...click close...mDislikeView" + closeView);
            closeView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AdLogger.v("GDTNativeData", "GDT ...click close");
                    // Closing removes adView from its parent, destroys the partner ad through
                    // onDestory and only then tells the host listener.
                    detachFromParent(adView);
                    onDestory();
                    if (interactionListener != null)
                    {
                        interactionListener.onAdClosed();
                    }
                }
            });
        }



    }

    @Override
    public void setAdLogoClick(final View view)
    {
        super.setAdLogoClick(view);
    }

    @Override
    public void setOnClick(final View view)
    {
        super.setOnClick(view);
        // A view keeps one click listener, so this replaces any listener already on it; the new
        // one reports a click only when both config and source id are set.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AdLogger.e("GDTNativeData", "bmob ad click ->");
                if (mAdConfigData != null && getFromID() != null)
                {
                    AdEventReporter.reportAdClick(view.getContext(), mAdConfigData, getFromID(), GdtNativeAdData.this);
                }
            }
        });
    }

    @Override
    public boolean isNeedDownloadApp()
    {
        // Without a partner ad no app download is needed; otherwise the SDK's isAppAd decides.
        final NativeUnifiedADData ad = getPartnerAd();
        if (ad != null)
        {
           return ad.isAppAd();
        }
        return false;
    }

    @Override
    public int getDownloadProgress()
    {
        return downloadProgress;
    }

    @Override
    public int getDownloadStatus()
    {
        return downloadStatus;
    }

    @Override
    public AdConfigData getmAdConfigData()
    {
        return super.getmAdConfigData();
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData)
    {
        super.setmAdConfigData(mAdConfigData);
    }

    @Override
    public void onDestory()
    {
        // Base cleanup runs first, then the partner ad is destroyed; the close-button handler
        // reaches this through onDestory.
        super.onDestory();
        if (getPartnerAd() != null)
        {
            getPartnerAd().destroy();
        }
    }

    /**
     * Does nothing for a null view or a parent that is not a ViewGroup.
     */
    public static void detachFromParent(View view)
    {
        if (view != null)
        {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup)
            {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }


    /**
     * Fills this wrapper from the partner ad and returns true only when resolveAdStyle produced a
     * style type other than -1; loadAdView drops the wrapper on false.
     */
    public boolean bindAdData(Context context, final NativeUnifiedADData ad, AdConfigData mAdConfigData, String fromId, final JJAdManager.LoadListener adCallback)
    {

        // Each bind gets a new container, registered with the base class as the third-party
        // container and flagged as needed.
        ViewUtils.removeFromParent(adContainer = new NativeAdContainer(context));
        setThirdParteAdContainer(adContainer);
        setNeedThirdAdContainer(true);
        //绑定AdContainer
        setmAdConfigData(mAdConfigData);
        // The config set just above must precede resolveAdStyle, which reads it; the partner ad
        // set here is what bindNativeView and the destroy paths use later.
        setPartnerAd(ad);
        setFromID(fromId);
        setTitle(ad.getTitle());
        setDesc(ad.getDesc());
        setIconUrl(ad.getIconUrl());

        // The SDK image list is copied into a new list, so a null or empty list becomes an empty
        // list.
        List<String> realMultiPicUrls = new ArrayList<>();
        List<String> multiPicUrls = ad.getImgList();
        if (!CommonUtils2.isCollectionEmpty(multiPicUrls))
        {
            realMultiPicUrls.addAll(multiPicUrls);
        }
        setMultiPicUrls(realMultiPicUrls);
        setAdImageUrl(ad.getImgUrl());
        resolveAdStyle(context, ad);
        onBindData(ad);
        // Compliance details are copied only when the SDK supplies them; otherwise no compliance
        // info is set.
        NativeUnifiedADAppMiitInfo adAppMiitInfo = ad.getAppMiitInfo();
        if (adAppMiitInfo != null)
        {
            JJComplianceInfo complianceInfo = new JJComplianceInfo();
            complianceInfo.setAppName(adAppMiitInfo.getAppName());
            //开发者
            complianceInfo.setDeveloperName(adAppMiitInfo.getAuthorName());
            //隐私政策/授权协议
            complianceInfo.setPrivacyUr(adAppMiitInfo.getPrivacyAgreement());
            //版本
            complianceInfo.setAppVersion(adAppMiitInfo.getVersionName());
            //功能说明页面地址
            complianceInfo.setFunctionDescUrl(adAppMiitInfo.getDescriptionUrl());
            //权限列表页面地址
            complianceInfo.setPermissionUrl(adAppMiitInfo.getPermissionsUrl());
            setComplianceInfo(complianceInfo);
            //如果品牌名为空，则替换品牌名和来源
            if(TextUtils.isEmpty(getBrandName())){
                setBrandName(adAppMiitInfo.getAppName());
                setSource(adAppMiitInfo.getAppName());
            }
        }
        // Video ads get a MediaView with a generated view id, which bindNativeView later binds the
        // video to.
        if (ad.getAdPatternType() == 2)
        {
            mediaView = new MediaView(context);
            mediaView.setId(View.generateViewId());
            setVideoView(mediaView);
        }
        // The content category is 1 when a video view is set, 2 when there is neither a main image
        // URL nor any listed image, and 0 otherwise. Example: an image ad with only a three-image
        // list and no main URL gets 0.
        if (getVideoView() != null)
        {
            setCp_ad_category(1);
        }else{
            if (TextUtils.isEmpty(getAdImageUrl()) && CommonUtils2.isCollectionEmpty(getMultiPicUrls())) {
                setCp_ad_category(2);
            } else {
                setCp_ad_category(0);
            }
        }

        AdLogger.e("GDTNativeData", "initAdData....videoView is " + (getVideoView() == null ? "null" : getVideoView()));

        return getAdStyleType() != -1;
    }
}
