package com.smart.system.commonlib.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A screen with no UI that takes a deep link, hands it on and closes. ActivityLifecycleManager
 * leaves such screens out of the app's foreground tracking.
 */
public abstract class BaseDeepLinkHandlerActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLink(getIntent() != null ? getIntent().getData() : null);
        finish();
    }

    protected abstract void handleDeepLink(@Nullable Uri uri);
}
