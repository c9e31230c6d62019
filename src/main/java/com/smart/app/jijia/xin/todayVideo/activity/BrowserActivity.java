/*
 * In-app WebView browser that loads the URL carried in the launching intent's data, with an
 * optional POST body. `LinkWebViewClient` keeps ordinary web schemes inside the WebView, sends
 * tel, sms, mailto and geo links to the system, and hands other schemes to an installed app if one
 * resolves. `ProgressChromeClient` drives the progress bar and the title. Load errors show a
 * lazily inflated error page that reloads on tap when the network is available, and back
 * navigation walks the WebView history first. Both clients hold the activity weakly and are
 * released in `onDestroy`.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.app.jijia.xin.todayVideo.utils.NetWorkUtils;
import com.smart.app.jijia.xin.todayVideo.utils.DensityUtils;
import com.smart.system.webview.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 打开各种资讯链接的内置浏览器
 */
public class BrowserActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private View errorPage;
    private View backButton;
    private TextView titleView;

    private ProgressChromeClient chromeClient;
    private LinkWebViewClient webClient;

    // 原始的页面URL
    private String url = null;
    /**
     * True while the error page is visible. It keeps `showErrorPage` idempotent and lets
     * `reloadPage` act only after an error.
     */
    private boolean errorShown = false;

    /**
     * 内嵌的WebView
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attr) {
            super(context, attr);
        }
    }

    /**
     * 处理页面链接跳转与加载错误
     */
    private static class LinkWebViewClient extends WebViewClient {
        private static final Pattern LINK_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");
        /**
         * A weak reference, so the WebView holding this client does not keep a finished activity
         * alive.
         */
        private WeakReference<BrowserActivity> activityRef = null;

        public LinkWebViewClient(BrowserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // 只处理电话、短信、邮件等内置服务
        private boolean handleCommonLink(String url) {
            // Once the scheme matches, the method returns true even when no app handles it (the
            // exception is logged), so the WebView never tries to load it. It returns false only
            // when the activity is already gone.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return false;
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("InfoBrowser", "handleCommonLink", e);
                }
                return true;
            }
            return false;
        }

        /**
         * 尝试打开外部应用
         */
        private boolean tryOpenExternalApp(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    // With no activity there is nothing to launch from; the caller ignores this
                    // result anyway.
                    return true;
                }
                PackageManager pm = activity.getPackageManager();
                Intent intent = parseBrowsableIntent(url);
                // The intent is started only when a default activity resolves, which avoids
                // `ActivityNotFoundException`. `Throwable` below also covers parse failures and
                // security errors.
                ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null) {
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Throwable t) {
                Log.e("InfoBrowser", "lookup", t);
            }
            return false;
        }

        /**
         * 查询该URL所支持的应用数量
         */
        private int countActivities(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return 0;
                }
                Intent intent = parseBrowsableIntent(url);
                PackageManager manager = activity.getPackageManager();
                List<ResolveInfo> resolveInfoList = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // Every activity matching the browsable intent counts. The caller uses only
                // whether the count is zero.
                return resolveInfoList.size();
            } catch (URISyntaxException e) {
                Log.e("InfoBrowser", "queryActivitiesNumber", e);
                return 0;
            }
        }

        /**
         * 解析链接为只面向可浏览应用的Intent
         */
        private static Intent parseBrowsableIntent(String url) throws URISyntaxException {
            // `URI_INTENT_SCHEME` also accepts "intent:" URIs with extras. Forcing
            // `CATEGORY_BROWSABLE` and clearing the component and selector means the link can
            // reach only activities declared browsable, never a named component.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }

        public void release() {
            activityRef.clear();
        }

        /**
         * 加载页面资源发生错误时
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("InfoBrowser", String.format("onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl));
            BrowserActivity activity = activityRef.get();
            if (activity != null) {
                // Forwards to the activity, which shows the error page whatever the error code.
                activity.onLoadError(errorCode, description, failingUrl);
            }
        }

        /**
         * 取消加载https页面发生的证书错误
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("InfoBrowser", String.format("onReceivedSslError failingUrl[%s]", error.getUrl()));
            // Cancelling aborts the load of any page whose certificate fails; no user prompt is
            // offered.
            handler.cancel();
        }

        /**
         * 非网页链接交由系统匹配的应用打开
         *
         * @return 是否由自己处理了(true)
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 属于浏览器打开的URL，由WebView自行加载
            boolean matched = LINK_PATTERN.matcher(url).matches();
            // Web-style URLs return false so the WebView loads them itself.
            if (matched) {
                return false;
            }

            if (handleCommonLink(url)) {
                return true;
            }

            // 只尝试调用1个可用应用来打开链接
            int count = countActivities(url);
            Log.d("InfoBrowser", String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", count, url));
            // No app can open the link: true still consumes it, so the page does not navigate to
            // an unloadable scheme.
            if (count <= 0) {
                return true;
            }
            // Always returns true afterwards, whether or not the external app actually started.
            tryOpenExternalApp(url);
            return true;
        }
    }

    /**
     * Unlike `LinkWebViewClient`, this is an inner class, so `onReceivedTitle` reaches `titleView`
     * through the outer instance, while progress goes through the weak reference.
     */
    private class ProgressChromeClient extends WebChromeClient {
        private WeakReference<BrowserActivity> activityRef = null;

        public ProgressChromeClient(BrowserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void release() {
            activityRef.clear();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            BrowserActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
        }
    }

    private void hideErrorPage() {
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
            errorPage.setClickable(false);
        }
    }

    private String parseUrl(Intent intent) {
        Uri data = intent.getData();
        // The data is the address itself; its percent-escapes and plus signs stay as sent.
        return data != null ? data.toString() : null;
    }

    /**
     * 更新进度条显示
     *
     * @param progress [1, 100]
     */
    public void updateProgress(int progress) {
        // `INVISIBLE` rather than `GONE` keeps the bar's layout space, so the page does not shift
        // when loading finishes.
        if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    /**
     * 加载出错时显示错误提示页
     */
    public void onLoadError(int errorCode, String description, String failingUrl) {
        showErrorPage();
    }

    private void reloadPage() {
        if (errorShown) {
            // The reload runs only with a network; otherwise the error page stays and a toast asks
            // the user to check settings.
            if (NetWorkUtils.isNetworkAvailable(this)) {
                webView.reload();
                hideErrorPage();
                errorShown = false;
            } else {
                Toast.makeText(BrowserActivity.this, "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void configureWebSettings() {
        // A private app directory, used below as the geolocation database path.
        File databaseFolder = getApplication().getDir("database", Context.MODE_PRIVATE);
        String dbPath = databaseFolder.getPath();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JS
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true); // 加载网页自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 双指缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dbPath);
        settings.setPluginState(WebSettings.PluginState.ON);

        // 默认缓存策略
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        // File access stays on, but file URLs may not read other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDefaultTextEncodingName("utf-8");
        // 允许https页面中加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setStatusBarColor(this, -1, -1, true);

        Intent parentIntent = getIntent();
        if (parentIntent == null) {
            finish();
            return;
        }
        // Optional extras: show over the lock screen, and a POST body that switches `loadUrl` to
        // `postUrl`.
        boolean showWhenLocked = parentIntent.getBooleanExtra("showWhenLocked", false);
        String postData = parentIntent.getStringExtra("post_data");

        if (showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(com.smart.app.jijia.xin.todayVideo.R.layout.activity_browser);
        webView = findViewById(R.id.webview);

        progressBar = findViewById(R.id.webview_progress_bar);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(com.smart.system.cps.R.id.actionbar_layout);
        titleView = findViewById(R.id.title_view);

        chromeClient = new ProgressChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webClient = new LinkWebViewClient(this);
        webView.setWebViewClient(webClient);
        configureWebSettings();

        // 解析URL
        url = parseUrl(parentIntent);
        Log.d("InfoBrowser", "url：" + url);
        // With a null URL the activity stays open showing an empty WebView.
        if (url != null) {
            if (postData == null) {
                webView.loadUrl(url);
            } else {
                // `getBytes()` encodes the body with the platform default charset.
                webView.postUrl(url, postData.getBytes());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before the clients drop their activity references, so late
        // callbacks find either a live activity or null.
        webView.destroy();
        chromeClient.release();
        webClient.release();
    }

    /**
     * 展示全局的页面级别的加载错误页面（如404、网络错误等），不影响页面的其它显示
     */
    private void showErrorPage() {
        if (errorShown) { // 已经显示
            return;
        }
        if (errorPage == null) {
            // A `ViewStub` can be inflated only once, so the inflated view is kept in `errorPage`
            // and reused afterwards.
            ViewStub stub = findViewById(R.id.webview_error_page);
            errorPage = stub.inflate();
            errorPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 重新加载当前URL
                    reloadPage();
                }
            });
        }
        errorPage.setClickable(true);
        errorPage.setVisibility(View.VISIBLE);
        errorShown = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // Leaving a failed page through history also hides the error page; back closes the
            // activity only when there is no history.
            webView.goBack();

            if (errorShown) {
                hideErrorPage();
                errorShown = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Launches this activity explicitly; a null `postData` extra leads to a plain GET in
     * `onCreate`.
     */
    public static void start(Activity context, String url, String postData) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("post_data", postData);
        context.startActivity(intent);
    }


}
