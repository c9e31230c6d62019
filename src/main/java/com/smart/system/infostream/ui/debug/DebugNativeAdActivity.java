/*
 * Debug screen that loads one feed ad for a chosen ad id and shows it in a chosen native ad
 * layout. onCreate fills two spinners, one with ad ids from a string array resource and one with
 * the fixed layout list. Pressing the load button reads both selections, requests the ad, wraps
 * the first result and swaps it into a bordered container. The layout spinner's index is passed
 * straight to render as the view type.
 */
package com.smart.system.infostream.ui.debug;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoActivityDebugNativeAdBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BarrageAdView;
import com.smart.system.infostream.ui.ad.view.BigImgAdView;
import com.smart.system.infostream.ui.ad.view.FullscreenCornerAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView;
import com.smart.system.infostream.ui.ad.view.ThreeImgAdView;
import com.smart.system.infostream.ui.ad.view.TxtImgAdView;
import com.smart.system.infostream.ui.ad.view.TxtImgDownAdView;

import java.util.Arrays;
import java.util.List;

/**
 * 原生广告测试
 */
public class DebugNativeAdActivity extends BaseActivity implements View.OnClickListener{
    private SmartInfoActivityDebugNativeAdBinding mBinding;
    private List<String> mNativeAdIds;
    /**
     * Order matters: each label's index is the viewType that render maps to a view class, so
     * inserting or reordering entries changes which view gets built.
     */
    private List<String> nativeAdPositions = CommonUtils2.asList(new String[]{"列表页左文右图", "列表页3图", "列表页视频", "列表页上文下图"
            , "一览(视频)详情页左图右文", "弹幕广告", "全屏视频Tiny广告"});

    /**
     * Picks the view class for viewType 0 to 6, using the download variant at 0 for app-download
     * ads; indexes 2 and 3 both build BigImgAdView. Example: index 5 gives a BarrageAdView sized
     * to wrap its content.
     */
    private AbsNativeAdView render(Context context, AdSdkNativeAd adNative, int viewType) {
        AbsNativeAdView adWrapperView = null;
        adNative.getAdStyleType();
        if(viewType == 0) {
            if(adNative.isAppDownload()) {
                adWrapperView = new TxtImgDownAdView(context);
            } else {
                adWrapperView = new TxtImgAdView(context);
            }
        } else if(viewType == 1) {
            adWrapperView = new ThreeImgAdView(context);
        } else if(viewType == 2) {
            if (DebugLogUtil.isLogcatEnable()) {
                ConsoleLog.print("[DebugNativeAd] 不是视频广告");
            }
            adWrapperView = new BigImgAdView(context);
        } else if(viewType == 3) {
            adWrapperView = new BigImgAdView(context);

        } else if(viewType == 4) {
            adWrapperView = new ImgTxtAdView(context);
        } else if(viewType == 5) {
            adWrapperView = new BarrageAdView(context, null);
            // Set here so that the default below, which applies only when no layout params exist
            // yet, does not stretch the barrage view to full width.
            adWrapperView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if(viewType == 6) {
            adWrapperView = new FullscreenCornerAdView(context);
        }
        // Every other view gets full width and wrap-content height, and addView later uses these
        // params as they are.
        if (adWrapperView != null && adWrapperView.getLayoutParams() == null) {
            adWrapperView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return adWrapperView;
    }


    @Override
    public void onClick(View v) {
        if(v == mBinding.btnLoadAd) {
            int position = mBinding.spinnerAdId.getSelectedItemPosition();
            String adIdStr = mNativeAdIds.get(position);
            // Only the text before the first full-width comma is used as the id, and the rest of
            // the entry is ignored.
            String adId = adIdStr.split("，")[0];
            // Read before the request and captured by the callback, so changing the spinner while
            // the request runs does not change the layout that is built.
            int adPosSelectedItemPosition = mBinding.spinnerAdPosition.getSelectedItemPosition();
            DebugLogUtil.d(TAG, "开始请求广告 %s, adPosSelectedItemPosition:%d", adId, adPosSelectedItemPosition);
            FeedAdWrapper.loadFeedAd(this, "DebugNativeAdActivity", 0, 0,  adId, new FeedAdWrapper.LoadListener() {
                @Override
                public void loadAdSuccess(List<AdBaseView> viewList, List<AdBaseData> feedsList) {
                    // Only the first returned ad is shown; when there is no first item, the
                    // failure message is logged instead.
                    AdBaseData feedAd = CommonUtils2.getOrNull(feedsList, 0);
                    if(feedAd != null) {
                        AdSdkNativeAd adNative = new AdSdkNativeAd(feedAd);
                        AbsNativeAdView adWrapperView = render(getActivity(), adNative, adPosSelectedItemPosition);
                        adWrapperView.fillAdData(adNative);
                        // Removes the earlier ad view so the container only ever holds the latest
                        // result.
                        ViewUtils.removeAllViews(mBinding.adViewContainer);
                        mBinding.adViewContainer.addView(adWrapperView);
                        ViewUtils.printViewsTree("DebugNativeAdActivity", mBinding.adViewContainer);
                    } else {
                        if (DebugLogUtil.isLogcatEnable()) {
                            ConsoleLog.printf("[DebugNativeAd] %s, 请求失败", adId);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = SmartInfoActivityDebugNativeAdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Makes this activity the layout's click handler; onClick only reacts to btnLoadAd.
        mBinding.setClickListener(this);

        //设置Border
        DrawableCreater creater = DrawableCreater.create(getActivity());
        creater.setStrokeColor(Color.BLACK);
        creater.setStrokeWidth(2);
        creater.applyTo(mBinding.adViewContainer);

        // onClick indexes this same list with the spinner position, so the adapter and the lookup
        // must keep using one list in one order.
        mNativeAdIds = Arrays.asList(getResources().getStringArray(R.array.smart_info_native_ad_id));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mNativeAdIds);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spinnerAdId.setAdapter(adapter);

        ArrayAdapter<String> adapter2 =new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nativeAdPositions);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spinnerAdPosition.setAdapter(adapter2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Console cleanup for this activity only runs when logcat output is enabled, the same
        // condition that guards the prints above.
        if (DebugLogUtil.isLogcatEnable()) {
            ConsoleLog.onActivityDestroy(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
