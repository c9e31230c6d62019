/*
 * Shows a web page in an AdWebView inside a tab, set up from the posId and URL in its arguments.
 * The web view is created and loaded once, on the first onCreateView. Lifecycle calls and
 * visibility changes pause or resume it, back presses step back through its history, and onDestroy
 * detaches and destroys it.
 */
package com.smart.app.jijia.xin.todayVideo.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.base.BaseFragment;
import com.smart.system.webview.R;
import com.smart.system.webview.view.AdWebView;

public class WebplusFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;
    private AdWebView webView;

    public static WebplusFragment newInstance(String posId, String url) {
        WebplusFragment fragment = new WebplusFragment();
        Bundle args = new Bundle();
        args.putString("posId", posId);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // When there is no page to go back to, this returns false rather than deferring to the
        // base class.
        if(webView != null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is cached, so the page loads only once even if the view is recreated; the
        // arguments are expected from newInstance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.webpuls_fragment_layout, viewGroup, false);

            String posId = getArguments().getString("posId");
            String url = getArguments().getString("url");

            webView = (AdWebView) rootView.findViewById(R.id.webview);
            webView.init(getActivity(),posId,"todayvideo_tab_webview",15);

            webView.loadUrl(url);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The web view is detached from its parent before it is cleared and destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (webView != null) {
            // Pauses or resumes the web view as the tab is hidden or shown, in addition to the
            // onPause and onResume calls.
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
