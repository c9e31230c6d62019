/*
 * Turns a parsed push action into an activity launch. handleAction picks a route by action type.
 * openDetail builds a detail deep link from the action's URL and the configured position id, and
 * openUri resolves the string to an Intent and starts it. When the action is null or its route
 * reports failure, the app's launch activity is opened instead. hasAction uses the same per-type
 * fields to check in advance whether an action has a target.
 */
package com.smart.system.commonlib.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;

public class PushActionHelper {

	/**
	 * Example: a news action with only a URL goes through openDetail; if launchActivity returns
	 * false, ok stays false and the launch activity is started.
	 */
	public static void handleAction(Context context, PushAction action) {
		boolean ok = false;
		if (action != null) {
			int type = action.getType();
			if (type == CustomAction.CUSTOM_TYPE_PUSH_NEWS_V1) {
				ok = openDetail(context, action);
			} else if (type == CustomAction.CUSTOM_TYPE_DEEPLINK) {
				ok = openUri(context, action.getDeepLink());
			} else {
				if (!TextUtils.isEmpty(action.getDeepLink())) {
					ok = openUri(context, action.getDeepLink());
				}
			}
		}
		if (!ok) {
			CommonUtils2.startLaunchActivity(context);
		}
	}

	private static boolean openUri(Context context, String uri) {
		Intent intent = CommonUtils2.parseIntentUri(uri);
		if (intent != null && uri.startsWith("smartapp://smartinfo/")) {
			intent.setPackage(context.getPackageName());
		}
		return CommonUtils2.launchActivity(context, intent);
	}

	public static boolean openDetail(Context context, @NonNull PushAction action) {
		String deepLink = action.getDeepLink();
		String url = action.getUrl();
		PushConfig config = PushHelper.getInstance().getConfig();
		String posId = config != null ? config.getPosId() : null;
		if (!TextUtils.isEmpty(deepLink)) {
			// Only detail links get placeholder substitution; other deep links pass through
			// unchanged. A null pos id or encoded URL becomes an empty string in place of
			// __POS_ID__ or __URL__.
			if (deepLink.startsWith("smartapp://smartinfo/detail")) {
				String encodeUrl = CommonUtils2.urlEncode(url);
				deepLink = deepLink
						.replace("__POS_ID__", posId == null ? "" : posId)
						.replace("__URL__", encodeUrl == null ? "" : encodeUrl);
			}
		} else if (!TextUtils.isEmpty(url)) {
			// With no deep link but a URL, the detail link is built from scratch; a null posId
			// gives an empty pos_id value.
			deepLink = String.format("smartapp://smartinfo/detail?pos_id=%s&url=%s", posId == null ? "" : posId, CommonUtils2.urlEncode(url));
		}
		return openUri(context, deepLink);
	}
	
	/**
	 * Expects a non-null action. A news action needs a URL or a deep link; every other type needs
	 * a deep link.
	 */
	public static boolean hasAction(PushAction action) {
		boolean has = false;
		int type = action.getType();
		if (type == CustomAction.CUSTOM_TYPE_PUSH_NEWS_V1) {
			has = !TextUtils.isEmpty(action.getUrl()) || !TextUtils.isEmpty(action.getDeepLink());
		} else if (type == CustomAction.CUSTOM_TYPE_DEEPLINK) {
			has = !TextUtils.isEmpty(action.getDeepLink());
		} else {
			has = !TextUtils.isEmpty(action.getDeepLink());
		}
		return has;
	}

}
