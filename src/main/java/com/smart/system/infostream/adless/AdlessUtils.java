package com.smart.system.infostream.adless;

import androidx.annotation.Nullable;

import com.smart.system.infostream.adless.bean.UserInfoBean;

import java.util.List;

/**
 * Rules of the ad-free combos a user has bought.
 */
public class AdlessUtils {

    /**
     * The latest expiration time of the user's combos in ms, or 0 when there is none.
     */
    public static long getExpirationTime(@Nullable List<UserInfoBean.UserComboBean> combos) {
        long latest = 0;
        if (combos != null) {
            for (UserInfoBean.UserComboBean combo : combos) {
                if (combo != null && combo.getExpirationTime() > latest) {
                    latest = combo.getExpirationTime();
                }
            }
        }
        return latest;
    }
}
