/*
 * Handles the SDK's load and render results for one ElnotoSplashAd. Each load outcome first
 * cancels the owner's timeout message, then reports the response and tells the listener. On
 * success the splash view replaces whatever is in the owner's container, and a SplashShowListener
 * built from this callback takes over show, click and close events. Config, source id and
 * container are read from the owner's fields on each call, so changes such as onDestroy clearing
 * the container are seen here.
 */
package elnoto.feed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.BaseSplashAd;
import com.smart.system.advertisement.JJAdManager;

import log.AdLogger;
import ad.stats.AdEventReporter;

/**
 * Receives the SDK load result and puts the splash view in the container of the owning
 * ElnotoSplashAd.
 */
class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {

    /**
     * SplashShowListener also uses this reference to reach the handler, the config and the jump
     * logic.
     */
    final ElnotoSplashAd elnotoAd;
    final Activity activity;
    final JJAdManager.LoadSplashListener listener;

    SplashLoadCallback(ElnotoSplashAd elnotoAd, Activity activity, JJAdManager.LoadSplashListener listener) {
        this.elnotoAd = elnotoAd;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 请求广告出错
     */
    @MainThread
    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        int errCode = csjAdError.getCode();
        String errMessage = csjAdError.getMsg();
        AdLogger.e("TTGroSplashAd", String.format("onError -> code= %d, msg= %s", errCode, errMessage));
        // Removing the timeout first keeps the timeout path from also running for a request that
        // has already failed.
        elnotoAd.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);
        AdEventReporter.reportAdResponseAdapterCode(activity, elnotoAd.adConfig, elnotoAd.fromId, false, errCode, errMessage, elnotoAd.getReportExtra());
        // The listener is called without a null check, so the load needs a non-null listener.
        listener.onError(errCode + "", errMessage);
        //线上版本不加toast
        if (AdLogger.isDebug()) {
            Toast.makeText(activity, "请求gromore开屏失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 广告加载完毕
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd availableCSJSplashAd) {
        AdLogger.e("TTGroSplashAd", "onSplashAdLoad ->");
        elnotoAd.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);
        // A null ad counts as no fill: it is reported as failed with code 0, and the listener gets
        // an error instead of onAdLoaded.
        if (availableCSJSplashAd == null) {
            AdEventReporter.reportAdResponseAdapterCode(activity, elnotoAd.adConfig, elnotoAd.fromId, false, 0, "no data", elnotoAd.getReportExtra());
            listener.onError("无广告", "wuguanggao");
            return;
        }

        if (AdLogger.isDebug()) {
            Toast.makeText(activity, "请求gromore开屏成功", Toast.LENGTH_LONG).show();
        }
        //获取开屏广告view
        View view = availableCSJSplashAd.getSplashView();
        // The ad is shown only when there is a view to add, the container has not been cleared by
        // onDestroy and the activity is not finishing. If any of these fails, the request is
        // reported as failed with -101.
        if (view != null && elnotoAd.splashContainer != null && !activity.isFinishing()) {
            AdEventReporter.reportAdResponseAdapterCode(activity, elnotoAd.adConfig, elnotoAd.fromId, true, 0, "success", elnotoAd.getReportExtra());
            elnotoAd.splashContainer.removeAllViews();
            //把广告view添加到容器中
            elnotoAd.splashContainer.addView(view);
            listener.onAdLoaded();
            //设置开屏广告事件监听
            availableCSJSplashAd.setSplashAdListener(new SplashShowListener(this));
        } else {
            AdLogger.e("TTGroSplashAd", String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
            AdEventReporter.reportAdResponseAdapterCode(activity, elnotoAd.adConfig, elnotoAd.fromId, false, -101, "other", elnotoAd.getReportExtra());
            listener.onError("-101", "onError -view = null && splashContainer = null && activity.isFinishing()");
        }
    }

    /**
     * Render success is not used; success is decided in onSplashLoadSuccess. A render failure is
     * passed to the listener as an error.
     */
    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        AdLogger.e("TTGroSplashAd", String.format("onSplashRenderFail -> code= %d, msg= %s", csjAdError.getCode(), csjAdError.getMsg()));
        // As with a load failure, the numeric error code goes to the listener as a string.
        listener.onError(csjAdError.getCode() + "", csjAdError.getMsg());
    }
}
