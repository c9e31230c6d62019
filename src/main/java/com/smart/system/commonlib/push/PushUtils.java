/*
 * Opens content for a push click. handleCustomAction picks a route by the action type,
 * startDetailActivity fills the detail deeplink from the URL and the push position id, and
 * startApp turns the link into an Intent and launches it. With no action, or with no deeplink on
 * the default path, the app's launch activity opens instead. supportCustomOpenType reports whether
 * an action carries what its type needs.
 */
package com.smart.system.commonlib.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils2;

public class PushUtils {

    static final String TAG = "PushUtils";

    public static void handleCustomAction(Context context, CustomAction customAction) {

        if (customAction != null) {
            int type = customAction.getType();
            switch (type) {
                case CustomAction.CUSTOM_TYPE_PUSH_NEWS_V1:
                    startDetailActivity(context, customAction);
                    break;
                case CustomAction.CUSTOM_TYPE_DEEPLINK:
                    startApp(context, customAction.getDeeplink());
                    break;
                // Any other type, including 0 from a missing key, uses the deeplink if there is
                // one and otherwise the launch activity.
                default:
                    if(!TextUtils.isEmpty(customAction.getDeeplink())) {
                        startApp(context, customAction.getDeeplink());
                    }else{
                        CommonUtils2.startLaunchActivity(context);
                    }
                    break;
            }
        } else {
            CommonUtils2.startLaunchActivity(context);
        }


    }

    private static void startApp(Context context, String deepLink){
        final Intent intent = CommonUtils2.parseIntentUri(deepLink);
        if (intent != null) {
            // Clearing the component, the selector and the URI-grant flags leaves only action and
            // data to pick the target, so a pushed link can't name an exact component or pass URI
            // permissions.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (deepLink.startsWith("smartapp://smartinfo/")) {
                intent.setPackage(context.getPackageName());// 限定在当前应用执行，防止多应用同时拉起
            }
        }
        CommonUtils2.launchActivity(context, intent);
    }

    public static void startDetailActivity(final Context context, @NonNull CustomAction customAction) {

        final String deeplink = customAction.getDeeplink();
        final String detailUrl = customAction.getUrl();

        String pushPosId = null;
        // The position id comes from the push config. Without a config it stays null and is
        // written as an empty string.
        PushConfig pushCfg = PushHelper.getInstance().getConfig();
        if (pushCfg != null) {
            pushPosId = pushCfg.getPosId();
        }

        String appSchemaUri = deeplink;

        if (!TextUtils.isEmpty(appSchemaUri)) {
            // 替换deeplink中的宏
            if (appSchemaUri.startsWith("smartapp://smartinfo/detail")) {
                // Example: with pos id p1, __POS_ID__ becomes p1 and __URL__ becomes the encoded
                // detail URL. Links outside the detail path are passed on unchanged.
                String encodeUrl = CommonUtils2.urlEncode(detailUrl);
                appSchemaUri = appSchemaUri.replace(CustomAction.MACRO_POS_ID, pushPosId == null ? "" : pushPosId);
                appSchemaUri = appSchemaUri.replace(CustomAction.MACRO_URL, encodeUrl == null ? "" : encodeUrl);
            }

        } else if (!TextUtils.isEmpty(detailUrl)) {
            // With no deeplink but a URL, the same detail link is built directly. With both empty,
            // the empty or null deeplink goes to startApp as is.
            appSchemaUri = String.format("smartapp://smartinfo/detail?pos_id=%s&url=%s", pushPosId == null ? "" : pushPosId, CommonUtils2.urlEncode(detailUrl));
        }

        startApp(context, appSchemaUri);
    }

    /**
     * 是否支持自定义跳转类型
     */
    public static boolean supportCustomOpenType(CustomAction customAction) {
        boolean support = false;
        // Mirrors handleCustomAction: type 1 needs a URL or a deeplink, and every other type needs
        // a deeplink. customAction must be non-null.
        int type = customAction.getType();
        switch (type) {
            case CustomAction.CUSTOM_TYPE_PUSH_NEWS_V1:
                if (!TextUtils.isEmpty(customAction.getUrl()) || !TextUtils.isEmpty(customAction.getDeeplink())) {
                    support = true;
                }
                break;
            case CustomAction.CUSTOM_TYPE_DEEPLINK:
                if (!TextUtils.isEmpty(customAction.getDeeplink())) {
                    support = true;
                }
                break;
            default:
                if (!TextUtils.isEmpty(customAction.getDeeplink())) {
                    support = true;
                }
                break;
        }

        return support;
    }

}
