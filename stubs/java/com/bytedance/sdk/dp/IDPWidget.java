/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * a content widget, shown through its fragment.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    android.app.Fragment getFragment2();

    /** Whether the widget has an inner page to go back from, so it takes the back key. */
    boolean canBackPress();

    void destroy();
}
