/*
 * Opens the app's browser screen with module-specific extras and then applies two of them when the
 * screen is created. start puts the URL in the intent data, the POST body under "post_data", and
 * the title, text zoom and device id as extras, then launches through CommonUtils2.startActivity.
 * open is the same call. onCreate lets the parent build the screen first, then sets the title view
 * and the web view's text zoom from the extras.
 */
package com.smart.system.commonlib.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

/**
 * The common library's browser screen for the modules: the app's browser screen (URL as the
 * intent data, "post_data" for a POST) with the module's parameters added: a title shown until
 * the page brings its own, and the text zoom.
 */
public class BrowserActivity extends com.smart.app.jijia.xin.todayVideo.activity.BrowserActivity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TEXT_ZOOM = "text_zoom";
    static final String EXTRA_DEVICE_ID = "device_id";

    public static boolean start(Context context, BrowserActivityParams params) {
        // Returns false without launching when the context or params is null, or the URL is null
        // or empty.
        if (context == null || params == null || TextUtils.isEmpty(params.getUrl())) {
            LogUtils.log("BrowserActivity", "start without url: " + params);
            return false;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setData(Uri.parse(params.getUrl()));
        intent.putExtra("post_data", params.getPostData());
        intent.putExtra(EXTRA_TITLE, params.getTitle());
        intent.putExtra(EXTRA_TEXT_ZOOM, params.getTextZoom());
        intent.putExtra(EXTRA_DEVICE_ID, params.getDeviceId());
        return CommonUtils2.startActivity(context, intent);
    }

    public static boolean open(Context context, BrowserActivityParams params) {
        return start(context, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the screen is already finishing after the parent's onCreate, no extras are applied.
        if (intent == null || isFinishing()) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        TextView titleView = findViewById(R.id.title_view);
        // An empty or missing title leaves the title view as the parent set it.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // A missing extra reads as 0, and only positive values are applied, so 0 keeps the web
        // view's default zoom; e.g. 120 sets text to 120 percent.
        int textZoom = intent.getIntExtra(EXTRA_TEXT_ZOOM, 0);
        WebView webView = findViewById(R.id.webview);
        if (webView != null && textZoom > 0) {
            webView.getSettings().setTextZoom(textZoom);
        }
    }
}
