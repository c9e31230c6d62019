/*
 * Chooses a store-specific review handler for a channel name, which the caller uses to open that
 * store's review page for this app. createCommentHandler needs two things: one of four exact
 * lower-case channel names, and a matching value in MarketConstants.markets. Otherwise it returns
 * null. Each handler pairs canComment, which compares the store app's version code from
 * ChannelUtils2 with a threshold, with requestComment, which sends an explicit ACTION_VIEW intent
 * to that store's package.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;

public class CommentHandlerFactory {
    public interface CommentHandler {
        boolean requestComment(Activity activity);

        boolean canComment(Activity activity);
    }

    /**
     * Only "oppo", "vivo", "xiaomi" and "huawei" pass, and each also needs its AppMarket value
     * listed. "OPPO" or null gives false, and then createCommentHandler returns null.
     */
    private static boolean isMarketSupported(String newsChannel) {
        return ("oppo".equals(newsChannel) && isMarketInstalled(AppMarket.OPPO))
                || ("vivo".equals(newsChannel) && isMarketInstalled(AppMarket.VIVO))
                || ("xiaomi".equals(newsChannel) && isMarketInstalled(AppMarket.XiaoMi))
                || ("huawei".equals(newsChannel) && isMarketInstalled(AppMarket.HuaWei));
    }

    /**
     * Looks the market's value up in MarketConstants.markets; no Context is passed, so the answer
     * comes from that static list and not from the device.
     */
    private static boolean isMarketInstalled(AppMarket market) {
        return ChannelUtils2.contains(MarketConstants.markets, market.getValue());
    }

    /**
     * Returns null when the channel fails isMarketSupported, so callers must handle a missing
     * handler before calling canComment or requestComment.
     */
    @Nullable
    public static CommentHandler createCommentHandler(String newsChannel) {
        if (isMarketSupported(newsChannel)) {
            if ("oppo".equals(newsChannel)) {
                return new OppoCommentHandler();
            } else if ("vivo".equals(newsChannel)) {
                return new VivoCommentHandler();
            } else if ("huawei".equals(newsChannel)) {
                return new HuaweiCommentHandler();
            } else if ("xiaomi".equals(newsChannel)) {
                return new XiaomiCommentHandler();
            }
        }

        return null;
    }

    private static final class OppoCommentHandler implements CommentHandler {

        @Override
        public boolean requestComment(Activity activity) {
            final String uri = "oaps://mk/developer/comment?pkg=" + activity.getPackageName();
            // Tries com.oppo.market first and falls back to com.heytap.market, each needing
            // version code 84000 or more. With 83000 and 90000 respectively, the second package is
            // launched. The review URI is built from this app's own package name at run time.
            if (ChannelUtils2.getVersionCode(activity, "com.oppo.market") >= 84000) {
                return launchMarket(activity, Uri.parse(uri), "com.oppo.market");
            } else if (ChannelUtils2.getVersionCode(activity, "com.heytap.market") >= 84000) {
                return launchMarket(activity, Uri.parse(uri), "com.heytap.market");
            }
            return false;
        }

        @Override
        public boolean canComment(Activity activity) {
            // Uses the same two packages and threshold as requestComment, so true here means
            // requestComment has a package to target.
            return ChannelUtils2.getVersionCode(activity, "com.heytap.market") >= 84000
                    || ChannelUtils2.getVersionCode(activity, "com.oppo.market") >= 84000;
        }

        private boolean launchMarket(Activity activity, Uri uri, String packageName) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(packageName);
            intent.setData(uri);
            try {
                // Any failure to start the activity is caught and reported as false; 100 is the
                // request code results come back under.
                activity.startActivityForResult(intent, 100);
                return true;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            return false;
        }
    }

    private static final class VivoCommentHandler implements CommentHandler {
        @Override
        public boolean requestComment(Activity activity) {
            Uri uri = Uri.parse("market://details?" +
                    "id=com.smart.app.jijia.xin.todayVideo" +
                    "&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is bound to the store package. Unlike OppoCommentHandler, nothing here
            // catches an exception from startActivity, and true is returned whenever that call
            // completes.
            intent.setPackage("com.bbk.appstore");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean canComment(Activity activity) {
            final long version = ChannelUtils2.getVersionCode(activity, "com.bbk.appstore");
            // Needs store version code 5020 or higher, a separate threshold from the 84000 used by
            // OppoCommentHandler.
            return version >= 5020;
        }
    }

    private static final class XiaomiCommentHandler implements CommentHandler {

        @Override
        public boolean requestComment(Activity activity) {
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.xin.todayVideo");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean canComment(Activity activity) {
            final long version = ChannelUtils2.getVersionCode(activity, "com.xiaomi.market");
            // Unlike the OPPO and VIVO thresholds, any version code from 1 upward passes here.
            return version >= 1;
        }
    }

    private static final class HuaweiCommentHandler implements CommentHandler{
        @Override
        public boolean requestComment(Activity activity) {
            // Here th_name carries the app's package id, whereas VivoCommentHandler sends
            // need_comment.
            Uri uri = Uri.parse("market://details?" +
                    "id=com.smart.app.jijia.xin.todayVideo" +
                    "&th_name=com.smart.app.jijia.xin.todayVideo");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean canComment(Activity activity) {
            final long version = ChannelUtils2.getVersionCode(activity, "com.huawei.appmarket");
            return version >= 1;
        }
    }
}
