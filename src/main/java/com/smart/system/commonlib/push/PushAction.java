package com.smart.system.commonlib.push;

import androidx.annotation.Nullable;

/**
 * The custom action of a push message, as {@link CustomAction} parses it from the message's
 * custom JSON ({"type":..,"url":..,"deeplink":..}).
 */
public class PushAction extends CustomAction {

    private PushAction(int type, String url, String deeplink) {
        super(type, url, deeplink);
    }

    @Nullable
    public static PushAction parse(@Nullable String custom) {
        CustomAction action = custom != null ? CustomAction.fromJson(custom) : null;
        return action != null ? new PushAction(action.getType(), action.getUrl(), action.getDeeplink()) : null;
    }

    public String getDeepLink() {
        return getDeeplink();
    }
}
