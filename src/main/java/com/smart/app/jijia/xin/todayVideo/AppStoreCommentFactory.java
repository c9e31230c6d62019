/*
 * Picks an app-store rating launcher for a channel string and runs it. createComment returns an
 * implementation only when the channel is exactly oppo, vivo, xiaomi or huawei and AppUtils
 * reports that store installed; otherwise it returns null. Each Comment pairs isSupported, which
 * checks the store's version code, with comment, which sends an ACTION_VIEW intent restricted to
 * the store's package. createComment never calls isSupported, so a returned Comment can still
 * report itself unsupported.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;

/**
 * 应用商店评论
 */
public class AppStoreCommentFactory {
    /**
     * Matching uses equals, so it is case-sensitive and a null channel yields false; && binds
     * tighter than ||, so each channel name is paired only with its own store's install check.
     */
    private static boolean isSupportedMarket(String channel) {
        return "oppo".equals(channel) && isInstalled(AppMarket.OPPO)
                || "vivo".equals(channel) && isInstalled(AppMarket.VIVO)
                || "xiaomi".equals(channel) && isInstalled(AppMarket.XiaoMi)
                || "huawei".equals(channel) && isInstalled(AppMarket.HuaWei)
                ;
    }

    @Nullable
    public static Comment createComment(String channel) {
        // Branch order does not matter here, since isSupportedMarket already required exactly one
        // of the four names to match.
        if (isSupportedMarket(channel)) {
            if ("oppo".equals(channel)) {
                return new OppoComment();
            } else if ("vivo".equals(channel)) {
                return new VivoComment();
            } else if ("huawei".equals(channel)) {
                return new HuaweiComment();
            } else if ("xiaomi".equals(channel)) {
                return new XiaomiComment();
            }
        }
        return null;
    }

    private static boolean isInstalled(AppMarket appMarket) {
        // Reads the static AppContextHolder.context, so that field must be set before
        // createComment runs.
        return AppUtils.isAppInstalled(AppContextHolder.context, appMarket.getValue());
    }

    private static final class OppoComment implements Comment {
        /**
         * Returns false instead of throwing when startActivityForResult fails, for example when
         * the given package has no activity for the URI; any result returns to the Activity under
         * request code 100.
         */
        private boolean launchMarket(Activity activity, Uri uri, String packageName) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(packageName);
                intent.setData(uri);
                activity.startActivityForResult(intent, 100);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        @Override
        public boolean comment(Activity activity) {
            String serviceUri = "oaps://mk/developer/comment?pkg=" + activity.getPackageName();
            // The oppo package is tried before the heytap one; a store needs version code 84000 or
            // higher, and the same oaps URI carrying this app's package name goes to the first
            // that passes.
            if (AppUtils.getVersionCode(activity, "com.oppo.market") >= 84000) {
                return launchMarket(activity, Uri.parse(serviceUri), "com.oppo.market");
            } else if (AppUtils.getVersionCode(activity, "com.heytap.market") >= 84000) {
                return launchMarket(activity, Uri.parse(serviceUri), "com.heytap.market");
            }

            return false;
        }

        @Override
        public boolean isSupported(Activity activity) {
            return (AppUtils.getVersionCode(activity, "com.heytap.market") >= 84000)
                    || (AppUtils.getVersionCode(activity, "com.oppo.market") >= 84000);
        }

    }

    private static final class VivoComment implements Comment {
        @Override
        public boolean comment(Activity activity) {
            // Here the package in the URI is fixed rather than read from activity, and any
            // exception from startActivity reaches the caller; true only means startActivity
            // returned.
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.xin.todayVideo&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isSupported(Activity activity) {
            // Requires store version code 5020 or higher.
            return AppUtils.getVersionCode(activity, "com.bbk.appstore") >= 5020L;
        }

    }

    private static final class XiaomiComment implements Comment {
        @Override
        public boolean comment(Activity activity) {
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.xin.todayVideo");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isSupported(Activity activity) {
            // Any version code of 1 or more passes, for both this store and Huawei's.
            return AppUtils.getVersionCode(activity, "com.xiaomi.market") >= 1L;
        }

    }

    private static final class HuaweiComment implements Comment {
        @Override
        public boolean comment(Activity activity) {
            Uri uri = Uri.parse("market://details?id=com.smart.app.jijia.xin.todayVideo&th_name=com.smart.app.jijia.xin.todayVideo");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean isSupported(Activity activity) {
            return AppUtils.getVersionCode(activity, "com.huawei.appmarket") >= 1L;
        }
    }

    /**
     * comment returns whether the store launch was started; isSupported reports whether the
     * installed store version can take the request.
     */
    public interface Comment {
        boolean comment(Activity activity);

        boolean isSupported(Activity activity);
    }
}
